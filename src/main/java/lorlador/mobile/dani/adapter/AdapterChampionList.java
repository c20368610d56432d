/*
 * Binds Champion entries to rows that show the full name, score, rank and an avatar. Rows are
 * inflated through data binding so the layout can use the current app theme, while the text and
 * the avatar are set by hand through the holder's fields. The avatar path is turned into a full
 * URL by Config.getCompleteUrl and passed to loadImage. loadImage tries Picasso's cache first,
 * then the network, and falls back to a default image.
 */
package lorlador.mobile.dani.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import lorlador.mobile.dani.Global;
import lorlador.mobile.dani.R;
import lorlador.mobile.dani.databinding.ListItemChampionBinding;
import lorlador.mobile.dani.entities.Champion;
import lorlador.mobile.dani.networking.Config;
import lorlador.mobile.eaf.utility.Utils;

import java.util.List;

public class AdapterChampionList extends RecyclerView.Adapter<AdapterChampionList.MyViewHolder> {

    private List<Champion> listItems;
    private onItemClickListener mItemClickListener;
    private Picasso picasso ;
    private Context context;

    public AdapterChampionList(Context context, List<Champion> listItems) {
        this.listItems = listItems;
        this.context = context;
        this.picasso = Picasso.with(context);
    }

    public interface onItemClickListener {
        void onItemClicked(Champion champion, View view);
    }

    @Override
    public AdapterChampionList.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // DataBindingUtil is used instead of a plain inflate so that setAppTheme can pass
        // Global.getAppTheme() into the layout. The theme is fixed when the holder is created and
        // is not refreshed on later binds.
        ListItemChampionBinding listItemChampionBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.list_item_champion, parent, false);
        listItemChampionBinding.setAppTheme(Global.getAppTheme());
        View itemView = listItemChampionBinding.getRoot();
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final Champion champion = listItems.get(position);
        holder.fullName.setText(champion.fullName);
        // Score and rank are converted to text so that setText treats them as strings; an int
        // passed directly would be read as a string resource id.
        holder.score.setText(String.valueOf(champion.score));
        holder.rank.setText(String.valueOf(champion.rank));

        // default_avatar_boy serves as the placeholder during loading and as the error image if
        // both attempts fail.
        loadImage(holder.avatar, Config.getCompleteUrl(champion.avatar), R.drawable.default_avatar_boy);
    }


    /**
     * Loads imageUrl into imageView, showing imageDefault meanwhile. A null or empty URL starts no
     * request, so the view keeps the image it already has.
     */
    private void loadImage(final ImageView imageView, final String imageUrl, final int imageDefault){

        if (!Utils.IsNullOrEmpty(imageUrl)) {
            // The first request is cache-only because of NetworkPolicy.OFFLINE. On a miss, onError
            // retries with network access allowed and imageDefault as the error image, and a
            // second failure is only logged.
            picasso
                    .load(imageUrl)
                    .placeholder(imageDefault)
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(imageView, new Callback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError() {
                            //Try again online then
                            picasso
                                    .load(imageUrl)
                                    .error(imageDefault)
                                    .into(imageView, new Callback() {
                                        @Override
                                        public void onSuccess() {

                                        }

                                        @Override
                                        public void onError() {
                                            Log.v("Picasso", "Could not fetch imageUrl");
                                        }
                                    });
                        }
                    });
        }
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public void setOnItemClickListener(final onItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }


    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView fullName;
        TextView score;
        TextView rank;
        ImageView avatar;

        MyViewHolder(View itemView) {
            super(itemView);

            fullName = itemView.findViewById(R.id.full_name);
            score = itemView.findViewById(R.id.score);
            rank = itemView.findViewById(R.id.rank);
            // The avatar view uses the id user_avatar, not avatar, in list_item_champion.
            avatar = itemView.findViewById(R.id.user_avatar);
        }
    }
}

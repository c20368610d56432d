/*
 * Lists coin packs, with each row showing the coin count, the price and the pack image, and
 * reports a row tap with its CoinPack to an optional listener. The constructor builds one static
 * rounded background with a primary-coloured stroke, which every MyViewHolder applies on creation.
 * onBindViewHolder fills the text and hands the image to loadImage, which tries the cache before
 * the network.
 */
package lorlador.mobile.dani.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import lorlador.mobile.dani.Global;
import lorlador.mobile.dani.R;
import lorlador.mobile.dani.entities.CoinPack;
import lorlador.mobile.dani.networking.Config;
import lorlador.mobile.dani.utils.MyOnClickListener;
import lorlador.mobile.eaf.utility.Utils;

import java.util.List;

public class AdapterCoinPackList extends RecyclerView.Adapter<AdapterCoinPackList.MyViewHolder> {


    /**
     * Static and shared by every row; a later adapter replaces it for holders created after that
     * point.
     */
    private static GradientDrawable itemBackground;
    private List<CoinPack> listItems;
    private Picasso picasso;
    private onItemClickListener mItemClickListener;
    private Context context;

    public AdapterCoinPackList(Context context, List<CoinPack> listItems) {
        this.listItems = listItems;
        this.context = context;
        this.picasso = Picasso.with(context);

        itemBackground = new GradientDrawable();
        int radius = context.getResources().getDimensionPixelSize(R.dimen.radius_normal);
        // Eight values, an x and a y radius for each of the four corners, all set to radius_normal
        // so every corner is rounded equally.
        itemBackground.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
        itemBackground.setStroke(context.getResources().getDimensionPixelSize(R.dimen.stroke), Global.getAppTheme().colorPrimary);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_coin_pack, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final CoinPack coinPack = listItems.get(position);

        holder.coinCount.setText(String.valueOf(coinPack.coinCount));
        holder.price.setText(String.valueOf(coinPack.price));

        // The URL comes from Config.getCompleteUrl applied to the pack's imageUrl; ic_coins
        // appears only when the network attempt fails.
        loadImage(holder.imageView, Config.getCompleteUrl(coinPack.imageUrl), R.drawable.ic_coins);

        // Reattached on each bind so the lambda captures the pack now at this position.
        holder.container.setOnClickListener(new MyOnClickListener(context, R.raw.click_2, v -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClicked(coinPack, v);
            }
        }));

    }

    /**
     * Tries Picasso's cache only, then the network with placeHolder as the error image; a second
     * failure is only logged. With a null or empty url nothing is loaded, and the view keeps its
     * current drawable.
     */
    private void loadImage(final ImageView imageView, final String url, final int placeHolder) {
        if (!Utils.IsNullOrEmpty(url)) {
            picasso.load(url).networkPolicy(NetworkPolicy.OFFLINE)
                    .into(imageView, new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError() {
                            picasso.load(url)
                                    .error(placeHolder)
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


    /**
     * The null check runs at click time, so replacing or clearing the listener takes effect on the
     * next tap.
     */
    public void setOnItemClickListener(onItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface onItemClickListener {
        void onItemClicked(CoinPack c, View v);
    }


    static class MyViewHolder extends RecyclerView.ViewHolder {
        View container;
        TextView coinCount;
        TextView price;
        ImageView imageView;

        /**
         * Views are looked up once, and the shared itemBackground and the primary-coloured count
         * and label text are applied here rather than on every bind.
         */
        MyViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            container.setBackgroundDrawable(itemBackground);
            coinCount = (TextView) itemView.findViewById(R.id.count);
            coinCount.setTextColor(Global.getAppTheme().colorPrimary);
            TextView coins = (TextView) itemView.findViewById(R.id.coins);
            coins.setTextColor(Global.getAppTheme().colorPrimary);
            price = (TextView) itemView.findViewById(R.id.price);
            imageView = (ImageView) itemView.findViewById(R.id.image);
        }
    }
}

/*
 * Binds Slide items to cards that each show one image, whose address is built from the slide's
 * path through Config.getCompleteUrl. The image is loaded from Picasso's cache first and from the
 * network only when that fails. A card tap is passed, together with the slide, to an optional
 * listener.
 */
package lorlador.mobile.dani.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import lorlador.mobile.dani.R;
import lorlador.mobile.dani.entities.Slide;
import lorlador.mobile.dani.networking.Config;
import lorlador.mobile.dani.utils.MyOnClickListener;

import java.util.List;

public class AdapterSlider extends RecyclerView.Adapter<AdapterSlider.MyViewHolder> {

    private List<Slide> listItems;
    private onItemClickListener mItemClickListener;
    private Context context;
    private Picasso picasso;

    public AdapterSlider(Context context, List<Slide> listItems) {
        this.listItems = listItems;
        this.context = context;
        this.picasso = Picasso.with(context);
    }

    @Override
    public AdapterSlider.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_slide, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final Slide slide = listItems.get(position);
        // Set on every bind, replacing the listener from the holder's previous slide, so a tap
        // reports the slide currently shown.
        holder.cardView.setOnClickListener(new MyOnClickListener(context, R.raw.click_1, view -> {
            if (mItemClickListener != null) {
                // The view passed on is the one MyOnClickListener hands to this lambda for the
                // tapped card.
                mItemClickListener.onItemClicked(slide, view);
            }
        }));

        // Computed once and captured as final, so the online retry requests exactly the same
        // address as the cache attempt.
        final String url = Config.getCompleteUrl(slide.imageUrl);
        picasso.load(url)
                .networkPolicy(NetworkPolicy.OFFLINE)
                .into(holder.imageView, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    // Unlike the other list adapters, no error drawable is set on this retry, so
                    // Picasso has no fallback image to show when both attempts fail.
                    @Override
                    public void onError() {
                        //Try again online if cache failed
                        picasso.load(url)
                                .into(holder.imageView, new Callback() {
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

    @Override
    public int getItemCount() {
        // Live size of the list passed to the constructor, so callers must notify the adapter
        // after changing that list.
        return listItems.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        CardView cardView;

        MyViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            cardView = itemView.findViewById(R.id.cv);
        }
    }

    public void setOnItemClickListener(onItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface onItemClickListener {
        void onItemClicked(Slide slide, View view);
    }
}

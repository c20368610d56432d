/*
 * Lays out Book covers in fixed-size cards whose size is computed once from the screen width, so
 * that five cards fit across. Each bind toggles the audio and free badges and wires the card tap
 * to an optional listener, which receives the book and its cover ImageView. It then loads a
 * resized cover through Picasso, trying the cache first and the network second. A Book with no
 * image URL is given the placeholder "__" before the resized URL is built.
 */
package lorlador.mobile.dani.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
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
import lorlador.mobile.dani.entities.Book;
import lorlador.mobile.dani.utils.MyOnClickListener;
import lorlador.mobile.dani.utils.Tools;
import lorlador.mobile.eaf.utility.Utils;

import java.util.List;

public class AdapterLargeBookList extends RecyclerView.Adapter<AdapterLargeBookList.MyViewHolder> {

    private List<Book> listItems;
    private onItemClickListener mItemClickListener;
    private Picasso picasso;
    /**
     * Cover width and height in pixels, taken from the list_item_book_large integer dp resources;
     * imageWidth is also the width requested in the resize URL, and the ratio of the two sets the
     * card height.
     */
    private int imageWidth;
    private int imageHeight;
    private final int bookHeight;
    private final int bookWidth;
    private Activity activity;

    public AdapterLargeBookList(Activity activity, List<Book> listItems) {
        this.activity = activity;
        this.listItems = listItems;
        this.picasso = Picasso.with(activity);

        imageWidth = Utils.dpToPX(activity, activity.getResources().getInteger(R.integer.list_item_book_large_width));
        imageHeight = Utils.dpToPX(activity, activity.getResources().getInteger(R.integer.list_item_book_large_height));

        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Full display width in pixels, not the RecyclerView's width, so any padding around the
        // list is not accounted for.
        int width = displayMetrics.widthPixels;

        int margin = activity.getResources().getDimensionPixelSize(R.dimen.margin_high);

        // Five margins are removed and the rest is divided by five; for example, a 1080 px display
        // with a 16 px margin gives (1080 - 80) / 5 = 200 px per card.
        int requestedWidth = width - (margin * 5);
        int thumbWidth = requestedWidth / 5;

        // Height keeps the cover's aspect ratio using integer division: with imageWidth 300 and
        // imageHeight 450, a 200 px card is 200 * 450 / 300 = 300 px tall. imageWidth must be
        // non-zero.
        int tHeight = (thumbWidth * imageHeight) / imageWidth;
        bookHeight = tHeight;
        bookWidth = thumbWidth;
    }

    @Override
    public AdapterLargeBookList.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_book_large, parent, false);
        return new MyViewHolder(view, activity, bookWidth, bookHeight);
    }

    @Override
    public void onBindViewHolder(final AdapterLargeBookList.MyViewHolder holder, int position) {
        final Book book = listItems.get(position);
        // Visibility is set in both directions on every bind, since recycled holders keep the
        // badges of the previous book.
        holder.audio.setVisibility(book.isAudioBook() ? View.VISIBLE : View.GONE);
        holder.free.setVisibility(book.isFreeBook() ? View.VISIBLE : View.GONE);
        holder.cardView.setOnClickListener(new MyOnClickListener(activity, R.raw.click_2, view -> {

            if (mItemClickListener != null) {
                mItemClickListener.onItemClicked(book, holder.imageView);
            }
        }));

        // The substitute is written back into the Book itself, so the shared list entry keeps "__"
        // afterwards.
        book.setImageUrl((TextUtils.isEmpty(book.getImageUrl()) ? "__" : book.getImageUrl()));
        // Only the width is given to Tools.getResizedImageUrl; the height argument is 0.
        final String imageUrl = Tools.getResizedImageUrl(book.getImageUrl(), imageWidth, 0);

        if (holder.imageView != null) {

            picasso.load(imageUrl)
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(holder.imageView, new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError() {
                            //Try again online if cache failed
                            String imageUrl = Tools.getResizedImageUrl(book.getImageUrl(), imageWidth, 0);
                            // This rebuilds the same URL as the cache attempt, and the error
                            // drawable is applied only on this online attempt.
                            picasso.load(imageUrl)
                                    .error(R.drawable.logo_transparent)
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
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        View container;
        ImageView imageView;
        CardView cardView;
        ImageView audio;
        ImageView free;

        MyViewHolder(View itemView, Context context, int thumbWidth, int thumbHeight) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            audio = itemView.findViewById(R.id.audio);
            free = itemView.findViewById(R.id.free);
            container = itemView.findViewById(R.id.container);
            cardView = itemView.findViewById(R.id.cv);
            cardView.setCardBackgroundColor(context.getResources().getColor(R.color.blue_light));

            // Replaces the inflated layout params with the computed card size, so every item gets
            // the same width and height whatever the layout file declares.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(thumbWidth, thumbHeight);
            itemView.setLayoutParams(params);
        }
    }

    public void setOnItemClickListener(onItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface onItemClickListener {
        void onItemClicked(Book book, View view);
    }
}

/*
 * Displays book covers in a RecyclerView and marks audio books and free books with badge icons.
 * Each cover is loaded through Picasso from the cache first and then from the network, and each
 * row is animated as it is bound. The row layout defaults to list_item_book, and the
 * three-argument constructor replaces it. Click, drag and touch listeners are stored by setters
 * but only attached during binding, so drag and touch listeners must be set before rows are bound
 * to reach them. lastPosition carries over from one bind to the next and picks the animation
 * direction.
 */
package lorlador.mobile.dani.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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

public class AdapterBookList extends RecyclerView.Adapter<AdapterBookList.MyViewHolder> {

    private onItemClickListener mItemClickListener;

    private View.OnDragListener mItemDragListener;
    private View.OnTouchListener mOnTouchListener;

    private List<Book> listItems;
    private Picasso picasso;
    private Activity activity;

    private int imageWidth;
    private int imageHeight;

    /**
     * This layout is inflated for every row. The three-argument constructor first runs the
     * two-argument one, so the image sizes are still computed when the layout is replaced.
     */
    private int resourceId = R.layout.list_item_book;

    public AdapterBookList(Activity context, List<Book> listItems) {
        this.listItems = listItems;
        this.picasso = Picasso.with(context);
        this.activity = context;

        // The cover width is converted from a dp integer resource to pixels and later passed to
        // Tools.getResizedImageUrlWithDomain when the image URL is built.
        this.imageWidth = Utils.dpToPX(context, context.getResources().getInteger(R.integer.list_item_book_large_width));
        this.imageHeight = Utils.dpToPX(context, context.getResources().getInteger(R.integer.list_item_book_large_height));

    }

    public AdapterBookList(Activity context, List<Book> listItems, int itemId) {
        this(context, listItems);
        this.resourceId = itemId;
    }

    @Override
    public AdapterBookList.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(resourceId, parent, false);
        return new MyViewHolder(view, activity);
    }

    /**
     * Holds the position of the previously bound row. It starts at 0, so the first bind, at
     * position 0, uses down_from_top.
     */
    private int lastPosition;

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final Book book = listItems.get(position);

        // Both branches set visibility because holders are recycled. Otherwise a badge shown for
        // one audio book would stay visible on the next non-audio book bound into the same row.
        if(book.isAudioBook()) {
            holder.audio.setVisibility(View.VISIBLE);
        } else {
            holder.audio.setVisibility(View.GONE);
        }

        if(book.isFreeBook()) {
            holder.free.setVisibility(View.VISIBLE);
        } else {
            holder.free.setVisibility(View.GONE);
        }

        // The listener field is read when the card is tapped, so a listener set after binding
        // still receives clicks. The cover ImageView is passed along with the book.
        holder.cardView.setOnClickListener(new MyOnClickListener(activity, R.raw.click_2, view -> {
            if (mItemClickListener != null)
                mItemClickListener.onItemClicked(book, holder.image);
        }));

        // Drag and touch listeners are attached only when they are set. Nothing here removes a
        // listener that a recycled image already has.
        if (mItemDragListener != null) {
            holder.image.setOnDragListener(mItemDragListener);
        }

        if (mOnTouchListener != null) {
            holder.image.setOnTouchListener(mOnTouchListener);
        }

        // The resized URL is built from the book's image URL and the pixel width. If the result is
        // null or empty, the else branch clears the image instead of loading anything.
        final String imageUrl = Tools.getResizedImageUrlWithDomain(book.getImageUrl(), imageWidth, 0);
        if (!Utils.IsNullOrEmpty(imageUrl)) {
            // The first request uses NetworkPolicy.OFFLINE, so it reads only Picasso's caches. On
            // a miss, onError starts a second request that may use the network, shows the logo on
            // failure, and only logs if that request also fails.
            picasso
                    .load(imageUrl)
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .placeholder(R.drawable.logo_transparent)
                    .into(holder.image, new Callback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError() {
                            //Try again online then
                            picasso
                                    .load(imageUrl)
                                    .error(R.drawable.logo_transparent)
                                    .placeholder(R.drawable.logo_transparent)
                                    .into(holder.image, new Callback() {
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
        } else {
            // Cancelling matters for recycled rows: a load still pending for an earlier book would
            // otherwise finish into this image after it had been cleared.
            picasso.cancelRequest(holder.image);
            holder.image.setImageDrawable(null);
        }

        // The direction comes from comparing with the last bound position. Scrolling down binds
        // rising positions, such as 5 after 4, and uses up_from_bottom; going back, such as 3
        // after 4, uses down_from_top.
        final Animation animation = AnimationUtils.loadAnimation(activity, (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);
        holder.itemView.startAnimation(animation);

        lastPosition = position;

    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onViewDetachedFromWindow(MyViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

        // Clearing the animation on detach keeps a row that scrolls off mid-animation from
        // carrying the running animation into its next binding.
        holder.itemView.clearAnimation();
    }

    public void setOnItemClickListener(final onItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public void setItemDragListener(final View.OnDragListener mItemDragListener) {
        this.mItemDragListener = mItemDragListener;
    }

    public void setOnTouchListener(View.OnTouchListener onTouchListener) {
        this.mOnTouchListener = onTouchListener;
    }

    public interface onItemClickListener {
        void onItemClicked(Book book, View view);
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView audio;
        ImageView free;
        CardView cardView;
        View container;

        MyViewHolder(View itemView, Context context) {
            super(itemView);

            image = itemView.findViewById(R.id.image);
            audio = itemView.findViewById(R.id.audio);
            free = itemView.findViewById(R.id.free);
            container = itemView.findViewById(R.id.container);
            cardView = itemView.findViewById(R.id.cv);

            // The card background is set once per holder rather than on every bind, because it is
            // the same for every book.
            int blueColor = context.getResources().getColor(R.color.blue_light);
            cardView.setCardBackgroundColor(blueColor);
        }
    }
}

/*
 * Shows offline books as cover cards sized so that five fit across the screen, with an edit mode
 * in which cards shake and can be flipped to a checked state. setRemoveItemsEnabled switches the
 * mode and rebinds every row. A flip writes into the Book's selected flag, and removeCheckedItems
 * later reads that flag to drop each selected book from the list. It also deletes the book's
 * OfflineBookController record and, if no other record uses the book, its folder. Covers come from
 * the local cover folder when the file exists; otherwise Picasso loads them cache-first, then from
 * the network.
 */
package lorlador.mobile.dani.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import lorlador.mobile.dani.Global;
import lorlador.mobile.dani.R;
import lorlador.mobile.dani.authentication.Authentication;
import lorlador.mobile.dani.controllers.OfflineBookController;
import lorlador.mobile.dani.entities.Book;
import lorlador.mobile.dani.utils.Tools;
import lorlador.mobile.dani.utils.views.FlipCheckBox;
import lorlador.mobile.dani.utils.views.OnFlipCheckedChangeListener;
import lorlador.mobile.eaf.utility.FileManager;
import lorlador.mobile.eaf.utility.Utils;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public class AdapterCheckableBookList extends RecyclerView.Adapter<AdapterCheckableBookList.MyViewHolder> {

    private final String TAG = "AdapterCheckableBookList";

    private boolean removingEnabled = false;
    private onItemClickListener mItemClickListener;

    private List<Book> listItems;
    private Context context;
    private Picasso picasso;
    private int imageWidth;
    private int imageHeight;
    private final int bookWidth;
    private final int bookHeight;

    public AdapterCheckableBookList(Activity context, List<Book> listItems) {
        this.context = context;
        this.listItems = listItems;
        this.picasso = Picasso.with(context);

        imageWidth = Utils.dpToPX(context, context.getResources().getInteger(R.integer.list_item_book_large_width));
        imageHeight = Utils.dpToPX(context, context.getResources().getInteger(R.integer.list_item_book_large_height));

        DisplayMetrics displayMetrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int margin = context.getResources().getDimensionPixelSize(R.dimen.margin_high);
        // There are five margins for five columns. For example, with a screen width of 1080 px and
        // a margin of 16 px, the total is 80 and bookWidth is (1080 - 80) / 5 = 200.
        int totalMargin = margin*5;
        bookWidth = (displayMetrics.widthPixels - totalMargin) / 5;
        // Keeps the aspect ratio of the large cover. With a 300 x 450 px image, 450 * 200 / 300 =
        // 300. Multiplying before dividing keeps the integer result exact.
        bookHeight = imageHeight*bookWidth/imageWidth;
    }

    @Override
    public AdapterCheckableBookList.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_book_checkable, parent, false);
        return new MyViewHolder(itemView, context, bookWidth, bookHeight);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final Book book = listItems.get(position);
        holder.flipCard.setFlipAnimationDuration(150L);
        // Flipping is allowed only in removal mode. Because this is set on every bind, toggling
        // the mode takes effect once the rows are rebound.
        holder.flipCard.setFlipEnabled(removingEnabled);
        holder.flipCard.setOnFlipClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null)
                    mItemClickListener.onItemClicked(book, holder.imageView);
            }
        });
        holder.flipCard.setOnFlipCheckedChangeListener(new OnFlipCheckedChangeListener() {
            @Override
            public void onCheckedChanged(FlipCheckBox flipCheckBox, boolean checked) {
                // The checked state is stored on the Book rather than on the holder, so it
                // survives recycling and is what removeCheckedItems reads.
                book.setSelected(checked);
            }
        });

        // An empty URL is overwritten in the Book itself, so the replacement stays for later binds
        // and for the file lookup in loadBookImage.
        if (TextUtils.isEmpty(book.getImageUrl())) {
            book.setImageUrl("__");
        }

        if (holder.imageView != null) {
            loadBookImage(holder.imageView, book.getImageUrl());
        }

        // In removal mode every bound card shakes. Outside it, the animation is cleared and the
        // card is shown unchecked, which applies to every row because setRemoveItemsEnabled
        // rebinds them all.
        if (removingEnabled) {
            holder.flipCard.startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake));
        } else {
            holder.flipCard.clearAnimation();
            holder.flipCard.setChecked(false);
        }
    }

    private void loadBookImage(final ImageView imageView, final String imageUrl) {
        // The local cover path is the books directory plus /cover/ plus the file name taken from
        // the URL. When that file exists it is shown directly, without resizing or Picasso.
        String filename = Global.getBooksDirectory(context) + "/cover/" + lorlador.mobile.dani.utils.Utils.getFilenameFromUrl(imageUrl);
        if (FileManager.fileExist(filename)) {
            // Cover is stored locally
            imageView.setImageURI(Uri.parse(filename));
        } else {
            final String url = Tools.getResizedImageUrlWithDomain(imageUrl, imageWidth, 0);
            // The first request is cache-only. On a miss, onError retries over the network with
            // the logo as the error image, and a second failure is only logged.
            picasso
                    .load(url)
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(imageView, new Callback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError() {
                            //Try again online then
                            picasso
                                    .load(url)
                                    .error(R.drawable.logo_transparent)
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

    public void setRemoveItemsEnabled(boolean enabled) {
        this.removingEnabled = enabled;
        // Each row is marked changed so that onBindViewHolder reapplies the flip setting and the
        // shake or reset for the new mode.
        for (int i = 0; i < listItems.size(); i++) {
            notifyItemChanged(i);
        }
    }

    public boolean isRemovingEnabled() {
        return this.removingEnabled;
    }

    public void removeCheckedItems() {
        // Removing through the iterator avoids the ConcurrentModificationException that calling
        // list.remove inside a for-each loop would raise.
        Iterator<Book> iterator = listItems.iterator();
        while(iterator.hasNext()){
            Book book = iterator.next();
            if(book.isSelected()) {
                removeOfflineBook(book);
                iterator.remove();
            }
        }
        // A single full refresh runs after the loop, since any number of positions may have been
        // removed.
        notifyDataSetChanged();
    }

    private void removeOfflineBook(Book book) {
        try {
            final int bookId = book.getId();
            // The count is read before the delete, so it includes the entry being removed. A count
            // of 1 means only this entry used the book and its files are removed; a count of 2
            // means another entry remains and the files are kept.
            final int count = OfflineBookController.getInstance(context).getProductCount(bookId);
            OfflineBookController.getInstance(context).delete(Authentication.getInstance(context).getCurrentUserId(), bookId);
            // Files are removed only when no other entry uses this book
            if (count <= 1) {
                removeFromSdCard(bookId);
            }
        } catch (Exception ex) { ex.printStackTrace(); }
    }

    private void removeFromSdCard(int bookId) {
        try {
            // A book's files live in a folder named after its id; for example, id 42 maps to the
            // books directory plus /42, which is then passed to Global.deleteDir.
            String filename = Global.getBooksDirectory(context) + "/" + bookId;
            Global.deleteDir(new File(filename));
        } catch (Exception ex) { ex.printStackTrace(); }
    }

    public interface onItemClickListener {
        void onItemClicked(Book book, View view);
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        FlipCheckBox flipCard;
        ImageView imageView;

        MyViewHolder(View itemView, Context context, int bookWidth, int bookHeight) {
            super(itemView);

            flipCard = itemView.findViewById(R.id.flip_card);
            if (flipCard.getFrontView() != null) {
                imageView = flipCard.getFrontView().findViewById(R.id.image);
            }
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

            CardView cardView = itemView.findViewById(R.id.cv);
            int blueColor = context.getResources().getColor(R.color.blue_light);
            cardView.setCardBackgroundColor(blueColor);

            // Every row receives the fixed size bookWidth by bookHeight, which replaces whatever
            // size the inflated layout declared.
            itemView.setLayoutParams(new ViewGroup.LayoutParams(bookWidth, bookHeight));
        }
    }
}

/*
 * Shows each Collection as a row with its name, its book count and two cover images. A tap on the
 * row goes to the click listener and a tap on delete goes to the delete listener, each receiving
 * the Collection. onBindViewHolder reattaches its click handlers on every bind, so each handler
 * captures the collection now at that position.
 */
package lorlador.mobile.dani.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import lorlador.mobile.dani.R;
import lorlador.mobile.dani.entities.Collection;
import lorlador.mobile.dani.utils.MyOnClickListener;

import java.util.List;

public class AdapterCollectionList extends RecyclerView.Adapter<AdapterCollectionList.MyViewHolder> {

    private List<Collection> listItems;
    private Picasso picasso;

    private onCollectionClickListener mCollectionClickListener;
    private onCollectionDeleteListener mCollectionDeleteListener;
    private Context context;

    /**
     * The Activity is kept as the Context for formatting strings and for building each
     * MyOnClickListener.
     */
    public AdapterCollectionList(Activity activity, List<Collection> listItems) {
        this.listItems = listItems;
        this.picasso = Picasso.with(activity);
        this.context = activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.lis_item_vertical_collection_list, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final Collection collection = listItems.get(position);
        // The whole row container is the target for opening the collection.
        holder.container.setOnClickListener(new MyOnClickListener(context, R.raw.click_2,v -> {
            if (mCollectionClickListener != null) {
                mCollectionClickListener.onClicked(collection);
            }
        }));

        holder.collectionName.setText(collection.name);

        // When bookList is null, this bind sets neither the count text nor the two images.
        if (collection.bookList != null) {
            holder.bookCount.setText(String.format(context.getString(R.string.book_count), collection.bookList.size()));
            // Two or more books show the first two covers, and exactly one book shows its cover in
            // both slots. An empty list cancels any pending loads and fills the slots with the
            // gray_light and gray_dark colour resources.
            if (collection.bookList.size() >= 2) {
                picasso.load(collection.bookList.get(0).getImageUrl()).into(holder.image1);
                picasso.load(collection.bookList.get(1).getImageUrl()).into(holder.image2);
            } else if (collection.bookList.size() == 1) {
                picasso.load(collection.bookList.get(0).getImageUrl()).into(holder.image1);
                picasso.load(collection.bookList.get(0).getImageUrl()).into(holder.image2);
            } else {
                picasso.cancelRequest(holder.image1);
                holder.image1.setImageResource(R.color.gray_light);
                picasso.cancelRequest(holder.image2);
                holder.image2.setImageResource(R.color.gray_dark);
            }
        }

        // Delete taps reach the delete listener only if one is set at click time.
        holder.delete.setOnClickListener(new MyOnClickListener(context, R.raw.click_1,v -> {
            if(mCollectionDeleteListener!=null){
                mCollectionDeleteListener.onDelete(collection);
            }
        }));
        holder.edit.setOnClickListener(new MyOnClickListener(context, R.raw.click_1,v -> {

        }));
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
     * Each setter replaces the previous listener, and the null check happens when the tap occurs.
     */
    public void setOnCollectionClickListener(onCollectionClickListener mCollectionClickListener) {
        this.mCollectionClickListener = mCollectionClickListener;
    }

    public void setOnCollectionDeleteListener(onCollectionDeleteListener mCollectionDeleteListener) {
        this.mCollectionDeleteListener = mCollectionDeleteListener;
    }

    public interface onCollectionClickListener {
        void onClicked(Collection c);
    }

    public interface onCollectionDeleteListener {
        void onDelete(Collection c);
    }


    static class MyViewHolder extends RecyclerView.ViewHolder {
        View container;
        ImageView image1;
        ImageView image2;
        TextView collectionName;
        TextView bookCount;
        View delete;
        View edit;

        /**
         * Every row view is looked up once at creation; no theme colours are applied here.
         */
        MyViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            image1 = (ImageView) itemView.findViewById(R.id.image_1);
            image2 = (ImageView) itemView.findViewById(R.id.image_2);
            collectionName = (TextView) itemView.findViewById(R.id.collection_name);
            bookCount = (TextView) itemView.findViewById(R.id.book_count);
            delete = itemView.findViewById(R.id.delete);
            edit = itemView.findViewById(R.id.edit);

        }
    }
}

/*
 * Shows a list of Block entries in two layouts, chosen by each block's type: type 0 becomes a
 * single tappable image, and any other type becomes a named row with three images.
 * onBindViewHolder sends a tap to the item listener with the block and the tapped view. It routes
 * every image through loadImage, which tries Picasso's cache before the network. Image URLs are
 * built by Tools.getResizedImageUrlWithDomain from imageWidth, which the constructor computes once
 * from the large-collection width dimension.
 */
package lorlador.mobile.dani.adapter;

import android.app.Activity;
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
import lorlador.mobile.dani.entities.Block;
import lorlador.mobile.dani.utils.MyOnClickListener;
import lorlador.mobile.dani.utils.Tools;
import lorlador.mobile.eaf.utility.Utils;

import java.util.List;

public class AdapterCollections extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Codes from getItemViewType: only a block type of 0 maps to SIMPLE, and every other type maps
     * to MULTI_ICON.
     */
    private static final int ITEM_TYPE_SIMPLE = 0;
    private static final int ITEM_TYPE_MULTI_ICON = 1;
    private List<Block> listItems;
    private Picasso picasso;

    private onItemClickListener mItemClickListener;
    private Activity activity;
    /**
     * The width given to the URL resizer for every image; set once from
     * list_item_collection_large_width through Utils.dpToPX.
     */
    private int imageWidth;
    private int imageHeight;

    public AdapterCollections(Activity activity, List<Block> listItems) {
        this.listItems = listItems;
        this.picasso = Picasso.with(activity);
        this.activity = activity;

        imageWidth=Utils.dpToPX(activity, (int) activity.getResources().getDimension(R.dimen.list_item_collection_large_width));
        imageHeight=Utils.dpToPX(activity, (int) activity.getResources().getDimension(R.dimen.list_item_collection_large_height));
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any other viewType throws; getItemViewType never produces such a value.
        if (viewType == ITEM_TYPE_SIMPLE) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_collection_1, parent, false);
            return new SimpleViewHolder(v);
        } else if (viewType == ITEM_TYPE_MULTI_ICON) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_collection_2, parent, false);
            return new MultiIconViewHolder(v);
        } else {
            throw new RuntimeException("there is no type that matches the type " + viewType + " make sure your using types correctly");
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The block is read before the type check, so both branches use the same entry.
        final Block block = listItems.get(position);

        if (getItemViewType(position) == ITEM_TYPE_SIMPLE) {
            final SimpleViewHolder simpleViewHolder = (SimpleViewHolder) holder;


            // In the simple layout the image itself is the tap target and is also the view passed
            // to the listener.
            simpleViewHolder.image.setOnClickListener(new MyOnClickListener(activity, R.raw.click_2, v -> {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClicked(block, simpleViewHolder.image);
                }
            }));

            // The resizer receives imageWidth and a height of 0; the collection drawable serves as
            // both the placeholder and the error image.
            final String resizedImageUrlWithDomain=Tools.getResizedImageUrlWithDomain(block.imageUrl,imageWidth,0);
            loadImage(simpleViewHolder.image, resizedImageUrlWithDomain,R.drawable.collection);

        } else if (getItemViewType(position) == ITEM_TYPE_MULTI_ICON) {
            final MultiIconViewHolder multiIconViewHolder = (MultiIconViewHolder) holder;

            multiIconViewHolder.collectionName.setText(block.text);


            // In the multi-icon layout the whole container is the tap target.
            multiIconViewHolder.container.setOnClickListener(new MyOnClickListener(activity, R.raw.click_2, v -> {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClicked(block, multiIconViewHolder.container);
                }
            }));

            // Only the first three imageList slots are used, and a null slot is cleared. Slots 0
            // and 1 fall back to logo_transparent, slot 2 to collection.
            if (block.imageList[0] != null) {
                // block.imageList must hold at least three entries, since indices 0 to 2 are read
                // without a length check.
                final String resizedImageUrlWithDomain = Tools.getResizedImageUrlWithDomain(block.imageList[0], imageWidth, 0);
                loadImage(multiIconViewHolder.image1, resizedImageUrlWithDomain,R.drawable.logo_transparent);
            } else {
                loadImage(multiIconViewHolder.image1, null, R.drawable.logo_transparent);
            }
            if (block.imageList[1] != null) {
                final String resizedImageUrlWithDomain = Tools.getResizedImageUrlWithDomain(block.imageList[1], imageWidth, 0);
                loadImage(multiIconViewHolder.image2, resizedImageUrlWithDomain,R.drawable.logo_transparent);
            } else {
                loadImage(multiIconViewHolder.image2, null, R.drawable.logo_transparent);
            }
            if (block.imageList[2] != null) {
                final String resizedImageUrlWithDomain = Tools.getResizedImageUrlWithDomain(block.imageList[2], imageWidth, 0);
                loadImage(multiIconViewHolder.image3, resizedImageUrlWithDomain,R.drawable.collection);
            } else {
                loadImage(multiIconViewHolder.image3, null, R.drawable.collection);
            }
        }
    }

    /**
     * The placeholder shows while loading. The cache is tried first, then the network, with the
     * placeholder doubling as the error image. A null or empty url cancels any pending load and
     * clears the view.
     */
    private void loadImage(final ImageView imageView, final String url,final int placeHolder) {
        // Cancelling first keeps an earlier request for this recycled view from filling it after
        // it is cleared.
        if (Utils.IsNullOrEmpty(url)) {
            picasso.cancelRequest(imageView);
            imageView.setImageDrawable(null);
        } else {
            // NetworkPolicy.OFFLINE limits this first attempt to Picasso's cache; onError then
            // retries with the default network policy.
            picasso.load(url)
                    .placeholder(placeHolder)
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(imageView, new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError() {
                            picasso.load(url)
                                    .placeholder(placeHolder)
                                    .error(placeHolder)
                                    .into(imageView, new Callback() {
                                        @Override
                                        public void onSuccess() {

                                        }

                                        @Override
                                        public void onError() {
                                            // Both attempts have failed; the error setting leaves
                                            // placeHolder in the view.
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
    public int getItemViewType(int position) {
        // Reads the block at position, so position must lie within listItems; a type of 1, 2 or
        // any other non-zero value gives MULTI_ICON.
        if (listItems.get(position).type == 0) {
            return ITEM_TYPE_SIMPLE;
        } else {
            return ITEM_TYPE_MULTI_ICON;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * The null check runs at tap time, so replacing or clearing the listener takes effect on the
     * next tap.
     */
    public void setOnItemClickListener(onItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface onItemClickListener {
        void onItemClicked(Block block, View v);
    }


    /**
     * Holder for type-0 blocks, which have only a single image view.
     */
    static class SimpleViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        SimpleViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);
        }
    }

    static class MultiIconViewHolder extends RecyclerView.ViewHolder {
        View container;
        TextView collectionName;
        ImageView image1;
        ImageView image2;
        ImageView image3;

        /**
         * Views are looked up once, and the name is coloured colorDarkBlue at creation rather than
         * on every bind.
         */
        MultiIconViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            collectionName = (TextView) itemView.findViewById(R.id.collection_name);
            image1 = (ImageView) itemView.findViewById(R.id.image_1);
            image2 = (ImageView) itemView.findViewById(R.id.image_2);
            image3 = (ImageView) itemView.findViewById(R.id.image_3);
            collectionName.setTextColor(Global.getAppTheme().colorDarkBlue);
        }
    }
}

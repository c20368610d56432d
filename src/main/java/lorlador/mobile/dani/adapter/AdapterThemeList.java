/*
 * Shows theme thumbnails resized to a fixed pixel size and reports the tapped theme and its
 * position to the listener. Each thumbnail is first requested from Picasso's cache only. If that
 * fails, it is requested again without the offline policy.
 */
package lorlador.mobile.dani.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import lorlador.mobile.dani.R;
import lorlador.mobile.dani.entities.AppTheme;
import lorlador.mobile.dani.networking.Config;
import lorlador.mobile.dani.utils.MyOnClickListener;
import lorlador.mobile.eaf.utility.Utils;

import java.util.List;

public class AdapterThemeList extends RecyclerView.Adapter<AdapterThemeList.MyViewHolder> {

    private List<AppTheme> listItems;
    private Context context;
    /**
     * These sizes are computed once, by converting dp values from integer resources to pixels, and
     * every bind reuses them for Picasso's resize.
     */
    private final int itemWidth, itemHeight;
    private onItemClickListener mItemClickListener;

public AdapterThemeList(Context context, List<AppTheme> listItems) {
        this.listItems = listItems;
        this.context = context;
        itemWidth = Utils.dpToPX(context, context.getResources().getInteger(R.integer.list_item_theme_width));
        itemHeight = Utils.dpToPX(context, context.getResources().getInteger(R.integer.list_item_theme_height));
        }

@Override
public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_theme, parent, false);
        return new MyViewHolder(view);
        }

@Override
public void onBindViewHolder(final MyViewHolder holder, int position) {
final AppTheme theme = listItems.get(position);
        final Picasso picasso = Picasso.with(context);
        // The thumbnail path is turned into a full URL. The same string is used by both the cache
        // attempt and the retry.
        final String url = Config.getCompleteUrl(theme.thumbnailUrl);
        picasso.load(url).networkPolicy(NetworkPolicy.OFFLINE).resize(itemWidth, itemHeight).into(holder.background, new Callback() {
@Override
public void onSuccess() {}

@Override
public void onError() {
        // The retry has no callback and no error drawable, so if it fails the view keeps whatever
        // it showed before.
        picasso.load(url).resize(itemWidth, itemHeight).into(holder.background);
        }
        });
        holder.background.setOnClickListener(new MyOnClickListener(context, R.raw.click_2, v -> {
        // getAdapterPosition is read at tap time. It can be RecyclerView.NO_POSITION (-1) while
        // the item is being removed and the layout has not yet been updated.
        if (mItemClickListener != null) mItemClickListener.onItemClicked(theme, holder.getAdapterPosition());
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

public void setOnItemClickListener(onItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
        }

/**
 * View holder
 */
static class MyViewHolder extends RecyclerView.ViewHolder {

    ImageView background;

    MyViewHolder(View v) {
        super(v);
        background = v.findViewById(R.id.background);
    }

}

/**
 * Select item listener
 */
public interface onItemClickListener {
    /**
     * Receives the tapped theme and its adapter position at the moment of the tap.
     */
    void onItemClicked(AppTheme theme, int position);
}
        }

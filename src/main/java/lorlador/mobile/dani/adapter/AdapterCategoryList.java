/*
 * Shows category blocks as text chips with a single selection. Tapping a chip unchecks the
 * previously checked block, checks the tapped one and rebinds both rows. The selection lives in
 * each Block's checked flag, and currentSelectedItem caches the position of the checked block so
 * it can be cleared without scanning the list. A selected chip is tinted with the theme's darker
 * colour and disabled, so it cannot be tapped again.
 */
package lorlador.mobile.dani.adapter;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import lorlador.mobile.dani.Global;
import lorlador.mobile.dani.R;
import lorlador.mobile.dani.entities.Block;
import lorlador.mobile.dani.utils.MyOnClickListener;

import java.util.List;

public class AdapterCategoryList extends RecyclerView.Adapter<AdapterCategoryList.MyViewHolder> {

    private onItemClickListener mItemClickListener;

    private List<Block> listItems;
    private Activity activity;
    /**
     * The value -1 means no selection is known. Binding also sets it when a checked block is
     * drawn, so a block that was checked before the list appeared is found.
     */
    private int currentSelectedItem = -1;

    public AdapterCategoryList(Activity activity, List<Block> listItems) {
        this.activity = activity;
        this.listItems = listItems;
    }

    @Override
    public AdapterCategoryList.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_category, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final Block block = listItems.get(position);
        final Drawable drawable = activity.getResources().getDrawable(R.drawable.bg_radius_green_extra);
        holder.text.setText(block.text);
        holder.text.setOnClickListener(new MyOnClickListener(activity, R.raw.click_2, view -> {
            if (mItemClickListener != null)
                mItemClickListener.onItemClicked(block);

            // The old selection is cleared before the new one is set. For example, tapping
            // position 3 while position 1 is selected unchecks 1, checks 3, rebinds both and
            // stores 3.
            if (currentSelectedItem != -1) {
                listItems.get(currentSelectedItem).checked = false;
                notifyItemChanged(currentSelectedItem);
            }

            block.checked = true;
            notifyItemChanged(holder.getAdapterPosition());
            currentSelectedItem = holder.getAdapterPosition();
        }));
        if (block.checked) {

            drawable.setColorFilter(Global.getAppTheme().colorAlterDark , PorterDuff.Mode.SRC_ATOP);
            holder.text.setBackgroundDrawable(drawable);
            // Disabling the checked chip blocks a second tap on the category that is already
            // selected, so the listener fires only when the selection changes.
            holder.text.setEnabled(false);
            // Records a checked block found during binding, so a later tap on another chip can
            // uncheck it.
            currentSelectedItem = holder.getAdapterPosition();

        } else {

            // Unchecked chips are tinted with colorAlter and re-enabled, which resets a recycled
            // row that last showed the selected block.
            drawable.setColorFilter(Global.getAppTheme().colorAlter , PorterDuff.Mode.SRC_ATOP);
            holder.text.setBackgroundDrawable(drawable);
            holder.text.setEnabled(true);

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

    public interface onItemClickListener {
        void onItemClicked(Block block);
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView text;

        MyViewHolder(View itemView) {
            super(itemView);

            text = itemView.findViewById(R.id.text);
        }
    }
}

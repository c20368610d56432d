/*
 * Shows tags as toggles. A tap flips the selected flag on the Tag object itself, restyles the row
 * and notifies the registered listener. getTagsArrayStr later reads those flags back from the same
 * list to build a comma-separated id string. Rows are inflated through data binding, with the app
 * theme bound to each row.
 */
package lorlador.mobile.dani.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import lorlador.mobile.dani.Global;
import lorlador.mobile.dani.R;
import lorlador.mobile.dani.databinding.ListItemBookTagBinding;
import lorlador.mobile.dani.entities.Tag;

import java.util.List;

public class AdapterTagList extends RecyclerView.Adapter<AdapterTagList.MyViewHolder> {

    private Context context;
    /**
     * Selection state lives in these Tag objects, not in the adapter. Reusing the list elsewhere
     * shares that state.
     */
    private List<Tag> listItems;
    private onItemClickListener mItemClickListener;

    public AdapterTagList(Context context, List<Tag> listItems) {
        this.context = context;
        this.listItems = listItems;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ListItemBookTagBinding listItemBookTagBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.list_item_book_tag,
                parent,
                false
        );
        // The theme is bound once per inflated row, not per item.
        listItemBookTagBinding.setAppTheme(Global.getAppTheme());
        View view = listItemBookTagBinding.getRoot();
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final Tag tag = listItems.get(position);
        holder.text.setText(tag.text);
        // The style is reapplied on every bind, because a recycled holder may still carry the
        // colours of a tag with the opposite state.
        showSelection(holder, tag);

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model is changed directly, so the choice survives scrolling and
                // getTagsArrayStr can see it.
                tag.selected = !tag.selected;
                showSelection(holder, tag);
                // This call has no null check, so setOnItemClickListener must be called before any
                // tag can be tapped.
                mItemClickListener.onItemClicked(tag, v);
            }
        });
    }

    /**
     * A selected tag shows white text on the transparent_light colour. An unselected tag shows the
     * theme's primary colour on white.
     */
    private void showSelection(MyViewHolder holder, Tag tag) {
        if (tag.selected) {
            holder.text.setBackgroundColor(context.getResources().getColor(R.color.transparent_light));
            holder.text.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.text.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.text.setTextColor(Global.getAppTheme().colorPrimary);
        }
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }

    /**
     * Joins the ids of selected tags in list order. For example, tags 3, 7 and 9 with 3 and 9
     * selected give "3,9". With no tag selected, the result is the empty string.
     */
    public String getTagsArrayStr() {
        String tagsArray = "";
        for (Tag tag : listItems) {
            if (tag.selected)
                if (tagsArray.isEmpty())
                    tagsArray += tag.id;
                else
                    tagsArray += "," + tag.id;
        }
        return tagsArray;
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

        TextView text;
        View container;

        MyViewHolder(View v) {
            super(v);
            text = v.findViewById(R.id.text);
            container = v.findViewById(R.id.container);
        }
    }

    /**
     * Select a tag listener
     */
    public interface onItemClickListener {
        /**
         * Called after the tag's selected flag has already been flipped and its row restyled.
         */
        void onItemClicked(Tag tag, View view);
    }
}

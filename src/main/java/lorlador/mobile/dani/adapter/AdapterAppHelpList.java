/*
 * Binds a list of help-page entries to RecyclerView rows, showing each entry's title and passing
 * row taps to one optional listener. The list is held by reference, so a caller that changes it
 * must notify the adapter itself. The listener is read when a row is tapped rather than when it is
 * bound, so it can be set before or after rows appear.
 */
package lorlador.mobile.dani.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import lorlador.mobile.dani.R;
import lorlador.mobile.dani.base.BaseActivity;
import lorlador.mobile.dani.utils.views.TextViewCustom;

import java.util.List;

public class AdapterAppHelpList extends RecyclerView.Adapter<AdapterAppHelpList.MyViewHolder> {

    private Context context;
    private List<BaseActivity.PageHelpInfo> listItems;
    private AdapterAppHelpList.OnItemClickListener onItemClickListener;

    public AdapterAppHelpList(Context context, List<BaseActivity.PageHelpInfo> listItems) {
        this.context = context;
        this.listItems = listItems;
    }

    @Override
    public AdapterAppHelpList.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_app_help, parent, false);
        return new AdapterAppHelpList.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The entry is captured in the click lambda, so a recycled row reports the entry it was
        // last bound to, not an earlier one.
        final BaseActivity.PageHelpInfo pageHelpInfo = listItems.get(position);
        holder.title.setText(pageHelpInfo.getTitle());

        holder.container.setOnClickListener(v -> {
            // The listener is null until setOnItemClickListener is called, and taps are ignored
            // until then.
            if (onItemClickListener != null) {
                onItemClickListener.onClicked(pageHelpInfo);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public void setOnItemClickListener(final AdapterAppHelpList.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClicked(BaseActivity.PageHelpInfo obj);
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        View container;
        TextViewCustom title;

        MyViewHolder(View v) {
            super(v);
            // Both ids must exist in list_item_app_help; otherwise the fields stay null and the
            // setText call in binding throws.
            container = v.findViewById(R.id.container);
            title = v.findViewById(R.id.title);
        }
    }
}

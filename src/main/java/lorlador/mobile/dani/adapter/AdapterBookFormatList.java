package lorlador.mobile.dani.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import lorlador.mobile.dani.Global;
import lorlador.mobile.dani.databinding.ListItemBookFormatBinding;
import lorlador.mobile.dani.entities.BookFormat;

import java.util.List;

/**
 * Check boxes of book formats; a change is kept on the shared BookFormat and told to the listener.
 */
public class AdapterBookFormatList extends RecyclerView.Adapter<AdapterBookFormatList.MyViewHolder> {

    private final List<BookFormat> listItems;
    private onCheckChangedListener mOnCheckChangedListener;

    public AdapterBookFormatList(List<BookFormat> listItems) {
        this.listItems = listItems;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(ListItemBookFormatBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final BookFormat format = listItems.get(position);
        holder.binding.text.setText(format.text);
        holder.binding.text.setTextColor(Global.getAppTheme().colorDarkBlue);
        // The old listener is dropped first, so restoring a recycled row's state reports nothing.
        holder.binding.check.setOnCheckedChangeListener(null);
        holder.binding.check.setChecked(format.checked);
        holder.binding.check.setOnCheckedChangeListener((button, isChecked) -> {
            format.checked = isChecked;
            if (mOnCheckChangedListener != null)
                mOnCheckChangedListener.onChanged(isChecked, holder.getAdapterPosition());
        });
        holder.binding.getRoot().setOnClickListener(v -> holder.binding.check.toggle());
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }

    public void setOnCheckChangedListener(onCheckChangedListener mOnCheckChangedListener) {
        this.mOnCheckChangedListener = mOnCheckChangedListener;
    }

    public interface onCheckChangedListener {
        void onChanged(boolean isChecked, int position);
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        final ListItemBookFormatBinding binding;

        MyViewHolder(ListItemBookFormatBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

package lorlador.mobile.dani.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import lorlador.mobile.dani.Global;
import lorlador.mobile.dani.R;
import lorlador.mobile.dani.databinding.ListItemVerticalBookListBinding;
import lorlador.mobile.dani.entities.Book;
import lorlador.mobile.dani.utils.MyOnClickListener;
import lorlador.mobile.dani.utils.Tools;
import lorlador.mobile.eaf.utility.Utils;

import java.util.List;

/**
 * One book a row: its cover, name, writer and age range.
 */
public class AdapterVerticalBookList extends RecyclerView.Adapter<AdapterVerticalBookList.MyViewHolder> {

    private final List<Book> listItems;
    private final Context context;
    private final int imageWidth;
    private onItemClickListener mItemClickListener;

    public AdapterVerticalBookList(Context context, List<Book> listItems) {
        this.context = context;
        this.listItems = listItems;
        this.imageWidth = Utils.dpToPX(context, context.getResources().getInteger(R.integer.list_item_book_large_width));
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ListItemVerticalBookListBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.list_item_vertical_book_list, parent, false);
        binding.setAppTheme(Global.getAppTheme());
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final Book book = listItems.get(position);
        holder.binding.title.setText(book.getName());
        holder.binding.subTitle.setText(book.getWriter());
        holder.binding.ageRange.setText(context.getString(R.string.reader_age_range, book.getAgeFrom(), book.getAgeTo()));
        holder.binding.getRoot().setOnClickListener(new MyOnClickListener(context, R.raw.click_2, view -> {
            if (mItemClickListener != null)
                mItemClickListener.onItemClicked(book, holder.binding.image);
        }));
        final String imageUrl = Tools.getResizedImageUrlWithDomain(book.getImageUrl(), imageWidth, 0);
        if (Utils.IsNullOrEmpty(imageUrl)) {
            Picasso.with(context).cancelRequest(holder.binding.image);
            holder.binding.image.setImageResource(R.drawable.logo_transparent);
            return;
        }
        // The cache first, then the network, as the other book lists do.
        Picasso.with(context).load(imageUrl).networkPolicy(NetworkPolicy.OFFLINE).placeholder(R.drawable.logo_transparent)
                .into(holder.binding.image, new Callback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError() {
                        Picasso.with(context).load(imageUrl).error(R.drawable.logo_transparent).into(holder.binding.image);
                    }
                });
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }

    public void setOnItemClickListener(onItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface onItemClickListener {
        void onItemClicked(Book obj, View view);
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        final ListItemVerticalBookListBinding binding;

        MyViewHolder(ListItemVerticalBookListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

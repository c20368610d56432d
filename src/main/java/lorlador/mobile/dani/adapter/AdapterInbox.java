/*
 * Binds a list of Notification items into inbox rows, showing title, text and a date produced by
 * Tools.getPersianDate, and styling each row by its seen flag. Row taps and delete taps go to two
 * optional listeners set through the setters, and each receives the notification and the holder's
 * current adapter position. The list is held by reference, so the caller must notify the adapter
 * after changing it. Each view holder applies the theme's primary colour to its row container
 * once, when the holder is created.
 */
package lorlador.mobile.dani.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import lorlador.mobile.dani.Global;
import lorlador.mobile.dani.R;
import lorlador.mobile.dani.entities.Notification;
import lorlador.mobile.dani.utils.MyOnClickListener;
import lorlador.mobile.dani.utils.Tools;
import lorlador.mobile.dani.utils.views.TextViewCustom;

import java.util.List;

public class AdapterInbox extends RecyclerView.Adapter<AdapterInbox.MyViewHolder> {

    private List<Notification> listItems;
    private onItemClickListener mItemClickListener;
    private onRemoveClickListener mRemoveClickListener;
    /**
     * Context passed in by the caller and used for resources and for the delete button's click
     * handler, while rows are inflated from the parent's context instead.
     */
    private Context context;

    public AdapterInbox(Context context, List<Notification> listItems) {
        this.listItems = listItems;
        this.context = context;
    }

    @Override
    public AdapterInbox.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_inbox_massage, parent, false);
        return new MyViewHolder(view, context);
    }

    @Override
    public void onBindViewHolder(final AdapterInbox.MyViewHolder holder, int position) {
        final Notification notification = listItems.get(position);
        holder.title.setText(notification.title);
        holder.text.setText(notification.text);
        holder.date.setText(Tools.getPersianDate(notification.createDate));

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read on each click, so a listener set after binding still takes
                // effect.
                if (mItemClickListener != null) {
                    // getAdapterPosition is read at click time rather than the bind-time position,
                    // so the index stays correct after earlier rows are inserted or removed; it is
                    // RecyclerView.NO_POSITION (-1) while a layout update is pending.
                    mItemClickListener.onItemClicked(notification, holder.getAdapterPosition());
                }
            }
        });
        holder.deleteBtn.setOnClickListener(new MyOnClickListener(context, R.raw.click_1, view -> {
            if (mRemoveClickListener != null) {
                mRemoveClickListener.onRemoveClicked(notification, holder.getAdapterPosition());
            }
        }));

        // Both branches set every colour and drawable, because a recycled holder keeps the styling
        // of the row it showed before.
        if (notification.seen) {
            holder.title.setTextColor(context.getResources().getColor(R.color.dim_white_nabat));
            holder.text.setTextColor(context.getResources().getColor(R.color.dim_white_nabat));
            holder.date.setTextColor(context.getResources().getColor(R.color.dim_white_nabat));
            holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_inbox_gray));
            holder.deleteBtn.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_garbage_not_active));
        } else {
            holder.title.setTextColor(Global.getAppTheme().colorDarkBlue);
            holder.text.setTextColor(Global.getAppTheme().colorDarkBlue);
            holder.date.setTextColor(Global.getAppTheme().colorDarkBlue);
            holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_inbox));
            holder.deleteBtn.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_garbage_active));
        }
    }

    @Override
    public int getItemCount() {
        // Read live from the shared list, so the list's size must match what the adapter was last
        // notified about.
        return listItems.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextViewCustom title;
        TextViewCustom text;
        TextViewCustom date;
        ImageView deleteBtn;
        ImageView icon;
        View container;

        MyViewHolder(View itemView, Context context) {
            super(itemView);

            title = itemView.findViewById(R.id.title);
            text = itemView.findViewById(R.id.text);
            date = itemView.findViewById(R.id.date);
            deleteBtn = itemView.findViewById(R.id.delete);
            icon = itemView.findViewById(R.id.image);
            container = itemView.findViewById(R.id.container);

            // Runs once per holder, so a theme change after holders exist does not restyle them
            // until they are recreated.
            Tools.setContainerBackground(context, container, Global.getAppTheme().colorPrimary);
        }

    }

    public void setOnItemClickListener(onItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public void setOnRemoveClickListener(onRemoveClickListener mRemoveClickListener) {
        this.mRemoveClickListener = mRemoveClickListener;
    }

    public interface onItemClickListener {
        void onItemClicked(Notification notification, int pos);
    }

    public interface onRemoveClickListener {
        void onRemoveClicked(Notification notification, int pos);
    }
}

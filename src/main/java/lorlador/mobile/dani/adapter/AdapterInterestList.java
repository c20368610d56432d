/*
 * Shows Interest items as toggleable tiles: tapping a tile flips the item's checked flag in place,
 * restyles that tile and reports the new state to an optional listener. Each tile image is first
 * requested from Picasso's cache only, and if that fails it is fetched again over the network with
 * a fallback drawable. setItemCheckStatus is the single place that maps the checked flag to
 * colours and backgrounds, and it is used both on bind and on tap.
 */
package lorlador.mobile.dani.adapter;

import android.content.Context;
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
import lorlador.mobile.dani.entities.Interest;
import lorlador.mobile.dani.utils.MyOnClickListener;

import java.util.List;

public class AdapterInterestList extends RecyclerView.Adapter<AdapterInterestList.MyViewHolder> {

    private List<Interest> listItems;
    private Picasso picasso;
    private onCheckChangedListener mOnCheckChangedListener;
    private Context context;

    public AdapterInterestList(Context context, List<Interest> listItems) {
        this.listItems = listItems;
        this.picasso = Picasso.with(context);
        this.context = context;
    }

    @Override
    public AdapterInterestList.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_interest, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AdapterInterestList.MyViewHolder holder, final int position) {
        final Interest interest = listItems.get(position);
        holder.text.setText(interest.text);
        holder.container.setOnClickListener(new MyOnClickListener(context, R.raw.click_2, view -> {
            // The flag is changed on the shared Interest object, so the caller's list reflects the
            // selection without any callback; the adapter is not notified, and the tile is
            // restyled directly instead.
            interest.checked = !interest.checked;
            setItemCheckStatus(holder, interest);
            if (mOnCheckChangedListener != null) {
                // position is the value captured when this holder was bound, not
                // getAdapterPosition, so it goes stale if rows move without a rebind.
                mOnCheckChangedListener.onChanged(interest.checked, position);
            }
        }));

        // NetworkPolicy.OFFLINE limits this first attempt to Picasso's caches; a miss lands in
        // onError below, which retries with a normal request.
        picasso.load(interest.imageUrl)
                .networkPolicy(NetworkPolicy.OFFLINE)
                .into(holder.image, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    // The retry uses a fresh Picasso.with(context) lookup rather than the picasso
                    // field, and the error drawable is only applied on this second attempt, so a
                    // cache miss alone never shows it.
                    @Override
                    public void onError() {
                        //Try again online if cache failed
                        Picasso.with(context)
                                .load(interest.imageUrl)
                                .error(R.drawable.logo_transparent)
                                .into(holder.image, new Callback() {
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

        // Applied on every bind because recycled holders keep the previous tile's styling.
        setItemCheckStatus(holder, interest);
    }

    /**
     * Checked tiles get a green check tint, a bordered image background and dark text; unchecked
     * ones get the theme's primary tint, a white bordered background and white text.
     */
    private void setItemCheckStatus(AdapterInterestList.MyViewHolder holder, Interest interest) {
        if (interest.checked) {
            holder.check.setColorFilter(context.getResources().getColor(R.color.holo_green_dark));
            holder.image.setBackgroundResource(R.drawable.bg_radius_bordered_2);
            holder.text.setTextColor(context.getResources().getColor(R.color.gray_dark));
        } else {
            holder.check.setColorFilter(Global.getAppTheme().colorPrimary);
            holder.image.setBackgroundResource(R.drawable.bg_radius_bordered_white_15);
            holder.text.setTextColor(context.getResources().getColor(R.color.white));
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

    static class MyViewHolder extends RecyclerView.ViewHolder {
        View container;
        TextView text;
        ImageView check;
        ImageView image;

        MyViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            text = itemView.findViewById(R.id.text);
            check = itemView.findViewById(R.id.check_back);
            image = itemView.findViewById(R.id.image);
        }
    }

    public void setOnCheckChangedListener(onCheckChangedListener mOnCheckChangedListener) {
        this.mOnCheckChangedListener = mOnCheckChangedListener;
    }

    public interface onCheckChangedListener {
        void onChanged(boolean status, int pos);
    }
}

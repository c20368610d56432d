/*
 * Shows subscription plans as tappable cards with a title, a child limit, a price and an optional
 * offer label, and passes the tapped Subscription to the registered listener. Work that does not
 * depend on the item happens once per holder: the theme text colour and the subscribe-button
 * selector. onBindViewHolder fills in only the per-item text, the offer visibility and the click
 * handler.
 */
package lorlador.mobile.dani.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import lorlador.mobile.dani.Global;
import lorlador.mobile.dani.R;
import lorlador.mobile.dani.entities.Subscription;
import lorlador.mobile.dani.utils.MyOnClickListener;
import lorlador.mobile.dani.utils.Tools;

import java.util.List;

public class AdapterSubscriptionList extends RecyclerView.Adapter<AdapterSubscriptionList.MyViewHolder> {

    /**
     * This is the caller's list object, read directly by getItemCount and onBindViewHolder. The
     * caller must notify the adapter after editing it.
     */
    private List<Subscription> listItems;
    private Context context;
    private onItemClickListener mItemClickListener;

    public AdapterSubscriptionList(Context context, List<Subscription> listItems) {
        this.listItems = listItems;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_subscription, parent, false);
        return new MyViewHolder(view, context);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final Subscription subscription = listItems.get(position);
        holder.title.setText(subscription.title);
        holder.maxChildren.setText(String.format(context.getString(R.string.max_children), subscription.maxChildren));
        // The price is divided by 1000 and turned into text with String.valueOf, without adding a
        // unit or digit grouping.
        holder.price.setText(String.valueOf(subscription.price / 1000));
        // This runs on every bind, because a recycled holder may still show the label from an
        // earlier offer row.
        holder.enableOfferLabel(subscription.isOffer);
        // The listener is checked at tap time, so taps before setOnItemClickListener is called do
        // nothing.
        holder.cardView.setOnClickListener(new MyOnClickListener(context, R.raw.click_2, v -> {
            if (mItemClickListener != null) mItemClickListener.onItemClicked(subscription, v);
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

        CardView cardView;
        TextView title, price, maxChildren;
        View subscription, offer, offerBack, offerFront;

        /**
         * The context is passed in so the constructor can build the selector drawable for the
         * subscribe button.
         */
        MyViewHolder(View v, Context context) {
            super(v);
            cardView = v.findViewById(R.id.cv);
            title = v.findViewById(R.id.title);
            price = v.findViewById(R.id.price);
            maxChildren = v.findViewById(R.id.max_children);
            subscription = v.findViewById(R.id.subscribe);
            offer = v.findViewById(R.id.offer);
            offerBack = v.findViewById(R.id.offer_back);
            offerFront = v.findViewById(R.id.offer_front);

            // This is applied when the holder is created, not on bind. Holders that already exist
            // keep the theme colour they were created with.
            title.setTextColor(Global.getAppTheme().colorPrimary);
            subscription.setBackgroundDrawable(Tools.getBtnSelector(context));
        }


        /**
         * The three offer views are always shown or hidden together, so the label never appears
         * partly drawn.
         */
        void enableOfferLabel(boolean enable) {
            offer.setVisibility(enable ? View.VISIBLE : View.GONE);
            offerBack.setVisibility(enable ? View.VISIBLE : View.GONE);
            offerFront.setVisibility(enable ? View.VISIBLE : View.GONE);
        }

    }


    /**
     * Select item listener
     */
    public interface onItemClickListener {
        /**
         * Receives the Subscription of the tapped card and the card view.
         */
        void onItemClicked(Subscription subscription, View view);
    }
}

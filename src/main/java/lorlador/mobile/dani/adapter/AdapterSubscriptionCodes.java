/*
 * Renders a list of subscription codes as cards and styles each card by the code's integer status.
 * onBindViewHolder chooses one of four branches. Status 0 uses theme-coloured text and shows the
 * use and share buttons. Status 1, status 2 and any other value use white text on a background
 * specific to that status and show only a delete button. Button taps go to whichever of the three
 * listener interfaces the host registered through the setters. The list is kept by reference, so
 * the host must call a notify method after changing it.
 */
package lorlador.mobile.dani.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import lorlador.mobile.dani.Global;
import lorlador.mobile.dani.R;
import lorlador.mobile.dani.entities.AppTheme;
import lorlador.mobile.dani.entities.SubscriptionCode;
import lorlador.mobile.dani.utils.MyOnClickListener;
import lorlador.mobile.dani.utils.Tools;
import lorlador.mobile.dani.utils.views.TextViewCustom;

import java.util.List;

public class AdapterSubscriptionCodes extends RecyclerView.Adapter<AdapterSubscriptionCodes.MyViewHolder> {

    /**
     * This is the caller's own list object. getItemCount and onBindViewHolder read it directly, so
     * edits by the caller appear only after a notify call.
     */
    private List<SubscriptionCode> listItems;
    private Context context;
    /**
     * Read from Global once, when the adapter is built. A theme change after construction does not
     * reach this adapter.
     */
    private AppTheme appTheme;
    private StateListDrawable btnSelectorGreen, btnSelectorRed;
    /**
     * Any of these listeners may stay null. The click lambdas check for null at tap time, so a
     * listener set after rows are bound still receives taps on those rows.
     */
    private onShareClickListener onShareClickListener;
    private onUseClickListener onUseClickListener;
    private onRemoveListener onRemoveListener;

    public AdapterSubscriptionCodes(Context context, List<SubscriptionCode> listItems) {
        this.listItems = listItems;
        this.context = context;
        appTheme = Global.getAppTheme();
        btnSelectorGreen = Tools.getBtnSelector(Color.parseColor("#75CB18"), Color.parseColor("#6CBA16"), context.getResources().getDimensionPixelSize(R.dimen.radius_extra));
        btnSelectorRed = Tools.getBtnSelector(Color.parseColor("#FF1D25"), Color.parseColor("#D31921"), context.getResources().getDimensionPixelSize(R.dimen.radius_extra));
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_subscription_code, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // code.subscription must be non-null, because the title and price are read from it below.
        final SubscriptionCode code = listItems.get(position);
        holder.code.setText(code.code);
        holder.title.setText(code.subscription.title);
        // The string resource is a format pattern, and the price is filled into it with
        // String.format.
        holder.price.setText(String.format(context.getString(R.string._price), code.subscription.price));
        holder.expireDate.setText(String.format(context.getString(R.string._expire), code.expireDate));
        // A new drawable is built on every bind. Recycled rows therefore never share one mutable
        // background whose colour a later bind would change.
        GradientDrawable gd = new GradientDrawable();
        int radius = context.getResources().getDimensionPixelSize(R.dimen.radius_normal);
        // setCornerRadii takes an x and a y radius for each of the four corners, so these eight
        // equal values round every corner the same way.
        gd.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
        // Any status other than 0, 1 or 2 falls to the default branch. For example, status 3 shows
        // the status_unknown text with a delete button.
        switch (code.status) {
            case 0:
                //active
                holder.code.setTextColor(appTheme.colorPrimary);

                holder.codeTitle.setTextColor(appTheme.colorDarkBlue);
                holder.title.setTextColor(appTheme.colorDarkBlue);
                holder.price.setTextColor(appTheme.colorDarkBlue);
                holder.status.setTextColor(appTheme.colorPrimary);
                holder.statusTitle.setTextColor(appTheme.colorDarkBlue);
                holder.expireDate.setTextColor(appTheme.colorDarkBlue);
                holder.divider.setColorFilter(appTheme.colorDarkBlue);

                gd.setColor(Color.parseColor("#EDF4F2"));

                holder.container.setBackgroundDrawable(gd);
                holder.status.setText(context.getString(R.string.status_active));
                holder.icon.setImageResource(R.drawable.ic_credit_card);
                // The lambda captures the code of this bind. Because each bind sets a new
                // listener, a recycled holder's tap refers to the item it currently shows.
                holder.useCode.setOnClickListener(new MyOnClickListener(context, R.raw.click_1, v -> {
                    if (onUseClickListener != null) onUseClickListener.onUseCode(code, v);
                }));
                holder.shareWIthFriends.setOnClickListener(new MyOnClickListener(context, R.raw.click_1, v -> {
                    if (onShareClickListener != null) onShareClickListener.onShare(code, v);
                }));
                // Every branch sets all three visibilities. Without that, a holder last bound to a
                // used code would keep its delete button when reused for an active code.
                holder.useCode.setVisibility(View.VISIBLE);
                holder.shareWIthFriends.setVisibility(View.VISIBLE);
                holder.delete.setVisibility(View.GONE);
                break;
            case 1:
                //used
                holder.code.setTextColor(Color.WHITE);

                holder.codeTitle.setTextColor(Color.WHITE);
                holder.title.setTextColor(Color.WHITE);
                holder.price.setTextColor(Color.WHITE);
                holder.status.setTextColor(Color.WHITE);
                holder.statusTitle.setTextColor(Color.WHITE);
                holder.expireDate.setTextColor(Color.WHITE);
                holder.divider.setColorFilter(Color.WHITE);

                gd.setColor(Color.parseColor("#FFAF13"));

                holder.container.setBackgroundDrawable(gd);
                holder.status.setText(context.getString(R.string.status_used));
                holder.icon.setImageResource(R.drawable.ic_credit_used);
                // The delete listener is assigned only in the non-active branches. In the active
                // branch the delete view is GONE, so any listener it still holds from an earlier
                // bind cannot be tapped.
                holder.delete.setOnClickListener(new MyOnClickListener(context, R.raw.click_1, v -> {
                    if (onRemoveListener != null) onRemoveListener.onRemove(code, v);
                }));
                holder.useCode.setVisibility(View.GONE);
                holder.shareWIthFriends.setVisibility(View.GONE);
                holder.delete.setVisibility(View.VISIBLE);
                break;
            // Expired codes are styled like used ones apart from the background colour and the
            // status text.
            case 2:
                //expired
                holder.code.setTextColor(Color.WHITE);

                holder.codeTitle.setTextColor(Color.WHITE);
                holder.title.setTextColor(Color.WHITE);
                holder.price.setTextColor(Color.WHITE);
                holder.status.setTextColor(Color.WHITE);
                holder.statusTitle.setTextColor(Color.WHITE);
                holder.expireDate.setTextColor(Color.WHITE);
                holder.divider.setColorFilter(Color.WHITE);

                gd.setColor(Color.parseColor("#E94C88"));

                holder.container.setBackgroundDrawable(gd);
                holder.status.setText(context.getString(R.string.status_expired));
                holder.icon.setImageResource(R.drawable.ic_credit_used);
                holder.delete.setOnClickListener(new MyOnClickListener(context, R.raw.click_1, v -> {
                    if (onRemoveListener != null) onRemoveListener.onRemove(code, v);
                }));
                holder.useCode.setVisibility(View.GONE);
                holder.shareWIthFriends.setVisibility(View.GONE);
                holder.delete.setVisibility(View.VISIBLE);
                break;
            // The fallback keeps unexpected status values visible and still removable.
            default:
                //unknown status
                holder.code.setTextColor(Color.WHITE);

                holder.codeTitle.setTextColor(Color.WHITE);
                holder.title.setTextColor(Color.WHITE);
                holder.price.setTextColor(Color.WHITE);
                holder.status.setTextColor(Color.WHITE);
                holder.statusTitle.setTextColor(Color.WHITE);
                holder.expireDate.setTextColor(Color.WHITE);
                holder.divider.setColorFilter(Color.WHITE);

                gd.setColor(Color.parseColor("#F59C2F"));

                holder.container.setBackgroundDrawable(gd);
                holder.status.setText(context.getString(R.string.status_unknown));
                holder.icon.setImageResource(R.drawable.ic_credit_used);
                holder.delete.setOnClickListener(new MyOnClickListener(context, R.raw.click_1, v -> {
                    if (onRemoveListener != null) onRemoveListener.onRemove(code, v);
                }));
                holder.useCode.setVisibility(View.GONE);
                holder.shareWIthFriends.setVisibility(View.GONE);
                holder.delete.setVisibility(View.VISIBLE);
                break;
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

    /**
     * Replaces any earlier listener. Passing null turns share taps into no-ops.
     */
    public void setOnShareClickListener(AdapterSubscriptionCodes.onShareClickListener onShareClickListener) {
        this.onShareClickListener = onShareClickListener;
    }

    public void setOnUseClickListener(AdapterSubscriptionCodes.onUseClickListener onUseClickListener) {
        this.onUseClickListener = onUseClickListener;
    }

    public void setOnRemoveListener(AdapterSubscriptionCodes.onRemoveListener onRemoveListener) {
        this.onRemoveListener = onRemoveListener;
    }

    /**
     * View holder
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * All views are looked up once per holder, so binding never calls findViewById.
         */
        TextViewCustom codeTitle, statusTitle, expireDate;
        TextViewCustom code, title, price, status, useCode, shareWIthFriends, delete;
        ImageView icon, divider;
        View container;

        MyViewHolder(View v) {
            super(v);
            container = v.findViewById(R.id.container);
            code = v.findViewById(R.id.code);
            codeTitle = v.findViewById(R.id.code_title);
            title = v.findViewById(R.id.title);
            useCode = v.findViewById(R.id.use_for_me);
            shareWIthFriends = v.findViewById(R.id.share_with_friend);
            delete = v.findViewById(R.id.delete);
            price = v.findViewById(R.id.price);
            status = v.findViewById(R.id.status);
            statusTitle = v.findViewById(R.id.status_title);
            expireDate = v.findViewById(R.id.expire_date);
            icon = v.findViewById(R.id.icon);
            divider = v.findViewById(R.id.divider);
        }
    }


    /**
     * Listeners
     */
    public interface onShareClickListener {
        /**
         * Receives the code and the tapped view when the share button of an active code is
         * pressed.
         */
        void onShare(SubscriptionCode code, View view);
    }

    public interface onUseClickListener {
        /**
         * Receives the code and the tapped view when the use button of an active code is pressed.
         */
        void onUseCode(SubscriptionCode code, View view);
    }

    public interface onRemoveListener {
        /**
         * Called from the delete button, which is shown only for statuses other than 0.
         */
        void onRemove(SubscriptionCode code, View view);
    }

}

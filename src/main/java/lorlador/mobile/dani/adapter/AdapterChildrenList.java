/*
 * Shows a list of children followed by one trailing add-child row in a RecyclerView.
 * getItemViewType treats only the position equal to the list size as the add row.
 * onCreateViewHolder inflates the matching layout. onBindViewHolder either fills a child row with
 * its first name and avatar and wires its four action buttons to the item listener, or wires the
 * add row to the add-button listener. The constructor builds three tinted circle drawables into
 * static fields, and ChildViewHolder reads them when it is created, so an adapter must be
 * constructed before its holders exist.
 */
package lorlador.mobile.dani.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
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
import lorlador.mobile.dani.entities.UserInfo;
import lorlador.mobile.dani.enums.EnumGender;
import lorlador.mobile.dani.utils.MyOnClickListener;
import lorlador.mobile.dani.utils.Tools;
import lorlador.mobile.eaf.utility.Utils;
import lorlador.mobile.erunapi.Config;

import java.util.List;

public class AdapterChildrenList extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int ITEM_TYPE_CHILD = 0;
    private static final int ITEM_TYPE_ADD_BUTTON = 1;
    /**
     * Static, so each new adapter replaces these for every ChildViewHolder created afterwards;
     * each is loaded from shape_circle and tinted with one theme colour.
     */
    private static Drawable circleShapePrimary;
    private static Drawable circleShapeDarkBLue;
    private static Drawable circleShapeLightBlue;
    /**
     * Held by reference, so its current size decides both getItemCount and which position is the
     * add row.
     */
    private List<UserInfo> listItems;
    private Picasso picasso;
    private onItemClickListener mItemClickListener;
    private onAddButtonClickListener mAddButtonClickListener;
    private Activity activity;


    public AdapterChildrenList(Activity activity, List<UserInfo> listItems) {
        this.listItems = listItems;
        this.picasso = Picasso.with(activity);
        this.activity = activity;

        // SRC_ATOP paints the theme colour only where the circle shape itself is drawn, so the
        // area outside the circle stays transparent.
        circleShapePrimary = activity.getResources().getDrawable(R.drawable.shape_circle);
        circleShapePrimary.setColorFilter(Global.getAppTheme().colorPrimary, PorterDuff.Mode.SRC_ATOP);

        circleShapeDarkBLue = activity.getResources().getDrawable(R.drawable.shape_circle);
        circleShapeDarkBLue.setColorFilter(Global.getAppTheme().colorDarkBlue, PorterDuff.Mode.SRC_ATOP);

        circleShapeLightBlue = activity.getResources().getDrawable(R.drawable.shape_circle);
        circleShapeLightBlue.setColorFilter(Global.getAppTheme().colorLightBlue, PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any viewType other than the two codes throws; getItemViewType returns only those two, so
        // this branch is reached only if another value is passed in.
        if (viewType == ITEM_TYPE_ADD_BUTTON) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_add_child, parent, false);
            return new MyViewHolder(v, activity);
        } else if (viewType == ITEM_TYPE_CHILD) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_child_2, parent, false);
            return new ChildViewHolder(v, activity);
        } else {
            throw new RuntimeException("there is no type that matches the type " + viewType + " make sure your using types correctly");
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // The position equals listItems.size() only for the add row, so listItems.get(position) is
        // reached only with a valid child index.
        if (getItemViewType(position) == ITEM_TYPE_CHILD) {
            final UserInfo childInfo = listItems.get(position);

            final ChildViewHolder childViewHolder = (ChildViewHolder) holder;

            // Listeners are reattached on every bind so each lambda captures the childInfo now
            // bound to this recycled holder; a click reports that child and the button view
            // pressed.
            childViewHolder.edit.setOnClickListener(new MyOnClickListener(activity, R.raw.click_1, v -> {

                if (mItemClickListener != null) {
                    mItemClickListener.onEditClicked(childInfo, childViewHolder.edit);
                }
            }));
            childViewHolder.remove.setOnClickListener(new MyOnClickListener(activity, R.raw.click_1, v -> {
                if (mItemClickListener != null) {
                    mItemClickListener.onRemoveClicked(childInfo, childViewHolder.remove);
                }

            }));
            childViewHolder.readingLog.setOnClickListener(new MyOnClickListener(activity, R.raw.click_1, v -> {
                if (mItemClickListener != null) {
                    mItemClickListener.onReadingLogClicked(childInfo, childViewHolder.readingLog);
                }
            }));
            childViewHolder.switchUser.setOnClickListener(new MyOnClickListener(activity, R.raw.click_1, v -> {
                if (mItemClickListener != null) {
                    mItemClickListener.onSwitchUserClicked(childInfo, childViewHolder.switchUser);
                }
            }));

            childViewHolder.name.setText(childInfo.getFirstName());
            // The first load reads only Picasso's cache because of NetworkPolicy.OFFLINE; its
            // onError retries over the network with a gender-based avatar as the error image, and
            // a second failure is only logged.
            if (!Utils.IsNullOrEmpty(childInfo.getPictureUrl())) {
                picasso.load(Config.getDomainUrl(childInfo.getPictureUrl()))
                        .networkPolicy(NetworkPolicy.OFFLINE)
                        .into(childViewHolder.image, new Callback() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onError() {
                                //Try again online if cache failed
                                picasso.load(Config.getDomainUrl(childInfo.getPictureUrl()))
                                        .error(childInfo.getGender() == EnumGender.boy.getValue() ? R.drawable.default_avatar_boy : R.drawable.default_avatar_girl)
                                        .into(childViewHolder.image, new Callback() {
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
            } else {
                // With no picture URL, any pending load for this view is cancelled and the default
                // avatar is set directly.
                picasso.cancelRequest(childViewHolder.image);
                childViewHolder.image.setImageDrawable(activity.getResources().getDrawable(childInfo.getGender() == EnumGender.boy.getValue() ? R.drawable.default_avatar_boy : R.drawable.default_avatar_girl));
            }


        } else if (getItemViewType(position) == ITEM_TYPE_ADD_BUTTON) {
            ((MyViewHolder) holder).container.setOnClickListener(new MyOnClickListener(activity, R.raw.click_2, v -> {
                if (mAddButtonClickListener != null) {
                    mAddButtonClickListener.onAddButtonClicked(v);
                }
            }));
        }

    }

    @Override
    public int getItemCount() {
        // One extra slot holds the add row: with three children, positions 0 to 2 are children and
        // 3 is the add row, giving 4; an empty list still shows the add row alone.
        return listItems.size() + 1;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == listItems.size()) {
            return ITEM_TYPE_ADD_BUTTON;
        } else {
            return ITEM_TYPE_CHILD;
        }
    }

    /**
     * Replaces any earlier listener; the null check runs at click time, so passing null makes the
     * child buttons do nothing.
     */
    public void setOnItemClickListener(onItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public void setOnAddButtonClickListener(onAddButtonClickListener mAddButtonClickListener) {
        this.mAddButtonClickListener = mAddButtonClickListener;
    }

    /**
     * Each callback receives the bound child and the specific button view that was clicked.
     */
    public interface onItemClickListener {

        void onEditClicked(UserInfo child, View v);

        void onRemoveClicked(UserInfo child, View v);

        void onReadingLogClicked(UserInfo child, View v);

        void onSwitchUserClicked(UserInfo child, View v);
    }

    public interface onAddButtonClickListener {
        void onAddButtonClicked(View view);
    }


    /**
     * Holder for the add row; its text colour and background are applied once at creation, not on
     * bind.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        View container;

        MyViewHolder(View itemView, Context context) {
            super(itemView);
            container = itemView.findViewById(R.id.container);

            TextView addChild = (TextView) itemView.findViewById(R.id.add_child);
            addChild.setTextColor(Global.getAppTheme().colorDarkBlue);

            Tools.setContainerBackground(context, container, Global.getAppTheme().colorPrimary);
        }
    }

    /**
     * Looks up every view once and applies the theme colours at creation; the four action buttons
     * all get circleShapeDarkBLue and the avatar background gets circleShapePrimary.
     */
    private static class ChildViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        View container;
        TextView name;
        View remove;
        View edit;
        View readingLog;
        View switchUser;

        ChildViewHolder(View itemView, Context context) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            image = (ImageView) itemView.findViewById(R.id.user_avatar);
            name = (TextView) itemView.findViewById(R.id.name);
            remove = itemView.findViewById(R.id.remove);
            edit = itemView.findViewById(R.id.edit);
            readingLog = itemView.findViewById(R.id.reading_log);
            switchUser = itemView.findViewById(R.id.switch_user);


            name.setTextColor(Global.getAppTheme().colorDarkBlue);
            remove.setBackgroundDrawable(circleShapeDarkBLue);
            edit.setBackgroundDrawable(circleShapeDarkBLue);
            readingLog.setBackgroundDrawable(circleShapeDarkBLue);
            switchUser.setBackgroundDrawable(circleShapeDarkBLue);
            ImageView avatarBG = (ImageView) itemView.findViewById(R.id.avatar_background);
            avatarBG.setBackgroundDrawable(circleShapePrimary);

            Tools.setContainerBackground(context, container, Global.getAppTheme().colorPrimary);
        }
    }
}

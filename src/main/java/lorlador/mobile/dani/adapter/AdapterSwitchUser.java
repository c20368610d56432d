/*
 * Lists user profiles with an avatar and a name. Subclasses react to taps by overriding
 * OnItemClickListener, which does nothing here. Picasso first loads each avatar from its cache
 * only. If that fails, a second, normal request runs, and Tools supplies a default avatar as its
 * error image. Users with no picture URL get the default avatar at once. setListItems only swaps
 * the list reference, so the caller must trigger a refresh.
 */
package lorlador.mobile.dani.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import lorlador.mobile.dani.Global;
import lorlador.mobile.dani.R;
import lorlador.mobile.dani.entities.UserInfo;
import lorlador.mobile.dani.utils.MyOnClickListener;
import lorlador.mobile.dani.utils.Tools;
import lorlador.mobile.eaf.utility.Utils;
import lorlador.mobile.erunapi.Config;

import java.util.List;

public class AdapterSwitchUser extends RecyclerView.Adapter<AdapterSwitchUser.MyViewHolder> {

    Activity activity;
    /**
     * One Picasso instance is obtained at construction and shared by every bind, including the
     * retry callbacks.
     */
    private Picasso picasso;
    private List<UserInfo> listItems;

    public AdapterSwitchUser(Activity activity, List<UserInfo> listItems) {
        this.listItems = listItems;
        this.picasso = Picasso.with(activity);
        this.activity = activity;
    }

    /**
     * Only the reference is replaced, with no notify call. The RecyclerView keeps showing the old
     * rows until the caller notifies it.
     */
    public void setListItems(List<UserInfo> items) {
        this.listItems = items;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_child_1, parent, false);
        return new MyViewHolder(view, activity);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final UserInfo childInfo = listItems.get(position);
        // The position from bind time is passed on, and the user is looked up again in listItems
        // when the row is tapped.
        holder.container.setOnClickListener(new MyOnClickListener(activity, R.raw.click_2, v
                -> this.OnItemClickListener(listItems.get(position), position)));
        // A user whose parent id is 0 is labelled with the parent string instead of a first name.
        holder.name.setText(childInfo.getParentId() == 0 ? activity.getString(R.string.parent) : childInfo.getFirstName());
        if (!Utils.IsNullOrEmpty(childInfo.getPictureUrl())) {
            // NetworkPolicy.OFFLINE limits this first attempt to Picasso's cache, so cached
            // avatars appear without a network request.
            picasso.load(Config.getDomainUrl(childInfo.getPictureUrl()))
                    .networkPolicy(NetworkPolicy.OFFLINE).into(holder.image, new Callback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError() {
                    // The retry has no offline policy, so it may use the network. If it fails too,
                    // the default avatar for this user is shown as the error drawable.
                    picasso.load(Config.getDomainUrl(childInfo.getPictureUrl()))
                            .error(activity.getResources().getDrawable(Tools.getDefaultAvatar(childInfo)))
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
        } else {
            // The pending request is cancelled so that an avatar load from a previous bind of this
            // recycled view cannot later replace the default avatar.
            picasso.cancelRequest(holder.image);
            holder.image.setImageDrawable(activity.getResources().getDrawable(Tools.getDefaultAvatar(childInfo)));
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
     * This is a hook for subclasses and receives the tapped user and its position.
     */
    protected void OnItemClickListener(UserInfo userInfo, int position) {
        //do nothing
    }

    /**
     * View holder
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView name;
        LinearLayout container;

        MyViewHolder(View v, Context context) {
            super(v);
            container = v.findViewById(R.id.container);
            image = v.findViewById(R.id.user_avatar);
            name = v.findViewById(R.id.name);
            // The container background is built once per holder from the theme's primary colour.
            Tools.setContainerBackground(context, container,
                    Global.getAppTheme().colorPrimary);
        }

    }
}

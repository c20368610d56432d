/*
 * Shows avatar drawables in a RecyclerView. Tapping an avatar flips its checked flag and then
 * tells an optional listener which avatar and adapter position were tapped. The adapter only flips
 * the flag; it neither rebinds rows nor clears other avatars, so any single-choice behaviour or
 * visual refresh is left to the listener. Clicks are wrapped in MyOnClickListener together with
 * the context.
 */
package lorlador.mobile.dani.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import lorlador.mobile.dani.R;
import lorlador.mobile.dani.simplecropview.ActivityCropImagePicker;
import lorlador.mobile.dani.utils.MyOnClickListener;

import java.util.List;

public class AdapterAvatars extends RecyclerView.Adapter<AdapterAvatars.MyViewHolder> {

    private onItemClickListener mItemClickListener;

    private List<ActivityCropImagePicker.AvatarModel> listItems;
    private Context context;
    private Picasso picasso;

    public AdapterAvatars(Context context, List<ActivityCropImagePicker.AvatarModel> listItems) {
        this.listItems = listItems;
        this.picasso = Picasso.with(context);
        this.context = context;
    }

    @Override
    public AdapterAvatars.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_avatars, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final ActivityCropImagePicker.AvatarModel avatarModel = listItems.get(position);
        holder.container.setOnClickListener(new MyOnClickListener(context, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The flag is flipped before the callback, so the listener sees the new state; for
                // example, an avatar that was unchecked arrives with checked set to true.
                avatarModel.checked = !avatarModel.checked;
                if (mItemClickListener != null) {
                    // The position is read at click time instead of using the bound position, so
                    // it stays correct after items move. It is RecyclerView.NO_POSITION while the
                    // row is being removed.
                    mItemClickListener.onItemClicked(avatarModel, holder.getAdapterPosition());
                }
            }
        }));

        // The image is the drawable stored on the model, so binding starts no network or disk
        // load.
        holder.image.setImageDrawable(avatarModel.image);
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public void setOnItemClickListener(final onItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface onItemClickListener {
        void onItemClicked(ActivityCropImagePicker.AvatarModel avatarModel, int position);
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        View container;

        MyViewHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.container);
            image = itemView.findViewById(R.id.image);
        }
    }
}

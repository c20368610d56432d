/*
 * Renders reading-history entries as a mixed list: entries whose isDateTime() is true become date
 * header rows, and all others become book rows. getItemViewType returns 1 or 0 for these,
 * onCreateViewHolder inflates the matching data-binding layout with the current app theme, and
 * onBindViewHolder casts the holder by that same type. Book rows show a rounded cover, title, read
 * percentage, time spent and page count, and they report taps to an optional listener. Header rows
 * show the date and the day's total reading time, and getTime turns the stored second counts into
 * readable text for both row types.
 */
package lorlador.mobile.dani.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import lorlador.mobile.dani.Global;
import lorlador.mobile.dani.R;
import lorlador.mobile.dani.databinding.ListItemVerticalReadBookLogsBinding;
import lorlador.mobile.dani.databinding.ListItemVerticalReadBookLogsTimeBinding;
import lorlador.mobile.dani.entities.BookLog;
import lorlador.mobile.dani.utils.MyOnClickListener;
import lorlador.mobile.dani.utils.RoundedTransformation;
import lorlador.mobile.dani.utils.Tools;
import lorlador.mobile.dani.utils.views.TextViewCustom;
import lorlador.mobile.eaf.utility.Utils;

import java.util.List;

public class AdapterReadBookLogs extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<BookLog> listItems;
    private onItemClickListener mItemClickListener;
    private Picasso picasso;
    private Context context;
    private int imageWidth;
    /**
     * Pixel sizes for 100 x 125 dp covers, passed only to the resize URL; the displayed size is
     * set separately by resize() in onBindViewHolder.
     */
    private int imageHeight;

    public AdapterReadBookLogs(Context context, List<BookLog> listItems) {
        this.listItems = listItems;
        this.picasso = Picasso.with(context);
        this.context = context;
        imageWidth = Utils.dpToPX(context, 100);
        imageHeight = Utils.dpToPX(context, 125);
    }

    @Override
    public int getItemViewType(int position) {
        // The numbers returned here must match the case labels in onCreateViewHolder and
        // onBindViewHolder.
        if (listItems.get(position).isDateTime()) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0: {
                ListItemVerticalReadBookLogsBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.list_item_vertical_read_book_logs, parent, false);
                // The theme is set on the binding only at inflation, so an existing row keeps the
                // theme it was created with.
                binding.setAppTheme(Global.getAppTheme());
                View view = binding.getRoot();
                return new MyViewHolder(view);
            }
            case 1: {
                ListItemVerticalReadBookLogsTimeBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.list_item_vertical_read_book_logs_time, parent, false);
                binding.setAppTheme(Global.getAppTheme());
                View view = binding.getRoot();
                return new MyViewHolder_time(view);
            }
            default:
                return null;
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final BookLog bookInfo = listItems.get(position);

        switch (holder.getItemViewType()) {
            case 0: {
                // The cast relies on onCreateViewHolder having built a MyViewHolder for type 0;
                // the cover below is resized to a square 40 percent of the width on each side,
                // center-cropped, then rounded.
                final MyViewHolder mHolder = (MyViewHolder) holder;

                // With no image URL nothing is loaded and the ImageView is cleared.
                if (!lorlador.mobile.dani.utils.Utils.IsNullOrEmpty(bookInfo.getImageUrl()))
                    picasso.load(Tools.getResizedImageUrlWithDomain(bookInfo.getImageUrl(), imageWidth, imageHeight))
                            .transform(new RoundedTransformation(50, 0))
                            .resize(lorlador.mobile.dani.utils.Utils.getWidthPercent(context, 40), lorlador.mobile.dani.utils.Utils.getWidthPercent(context, 40))
                            .centerCrop()
                            .into(mHolder.ivBook);
                else {
                    // Cancelling matters because a recycled holder may still have a load pending
                    // for its previous book, which would otherwise land in this row later.
                    picasso.cancelRequest(mHolder.ivBook);
                    mHolder.ivBook.setImageDrawable(null);
                }

                mHolder.tvTitle.setText(bookInfo.getName());
                // The percentage is shown as the raw value followed by " %", with no rounding or
                // formatting here.
                mHolder.tvPercent.setText(bookInfo.getReadPercent() + " %");
                mHolder.tvTime.setText(getTime(bookInfo.getTime()));
                mHolder.tvPage.setText(bookInfo.getTotalPage());

                mHolder.container.setOnClickListener(new MyOnClickListener(context, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mItemClickListener != null) {
                            mItemClickListener.onItemClicked(bookInfo, mHolder.container);
                        }
                    }
                }));
                break;
            }
            case 1: {
                final MyViewHolder_time holder_time = (MyViewHolder_time) holder;
                holder_time.tvDate.setText(bookInfo.getDate());
                // The header's total time goes through the same getTime formatting and is then
                // inserted into the readTime string.
                holder_time.tvTime.setText(String.format(context.getString(R.string.readTime), getTime(bookInfo.getTotalTime())));
                break;
            }
        }
    }

    // Formats a duration in seconds as hours, minutes and seconds; other input is returned as is
    private String getTime(String totalTime) {
        String time = totalTime;
        try {
            // Non-numeric input becomes 0 through toInt32's default, so it skips the block and the
            // original string is returned; zero and negative counts do the same.
            int total = Utils.toInt32(totalTime, 0);
            if (total > 0) {
                int hours = total / 3600;
                int rem = total - (hours * 3600);
                int mins = rem / 60;
                // For example, 3725 seconds gives hours 1, rem 125, mins 2 and secs 5.
                int secs = rem - (mins * 60);

                String hourStr = "";
                String minStr;
                String secStr;

                if (hours > 0) {
                    hourStr = String.format(context.getString(R.string.hour), hours);
                }

                minStr = mins > 0 ? String.format(context.getString(R.string.mins), mins) : "";
                // Each part gets a leading comma only when an earlier part exists, so 3725 seconds
                // reads as hours, comma, minutes, comma, seconds, 65 seconds reads as minutes,
                // comma, seconds, and 3600 gives the hour text alone.
                minStr = mins > 0 ? (hours > 0 ? "," + minStr : minStr) : "";

                time = hourStr + minStr;

                secStr = secs > 0 ? String.format(context.getString(R.string.secs), secs) : "";
                secStr = secs > 0 ? ((mins > 0 || hours > 0) ? "," + secStr : secStr) : "";
                time = time + secStr;
            }
        } catch (Exception ex) {
            // On a failure during formatting, time still holds either the unformatted input or the
            // part built so far.
            ex.printStackTrace();
        }

        return time;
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
        ImageView ivBook;
        TextViewCustom tvTitle, tvPage, tvTime, tvPercent;
        View container;

        MyViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            ivBook = itemView.findViewById(R.id.ivBook);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvPercent = itemView.findViewById(R.id.tvPercent);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvPage = itemView.findViewById(R.id.tvPage);
        }
    }

    static class MyViewHolder_time extends RecyclerView.ViewHolder {
        TextViewCustom tvDate, tvTime;

        MyViewHolder_time(View itemView) {
            super(itemView);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvTime = itemView.findViewById(R.id.tvTime);
        }
    }

    public void setOnItemClickListener(onItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface onItemClickListener {
        void onItemClicked(BookLog book, View view);
    }
}

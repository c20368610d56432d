package lorlador.mobile.dani.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import lorlador.mobile.dani.Global;
import lorlador.mobile.dani.R;
import lorlador.mobile.dani.databinding.ListItemChatTypeReceivedBinding;
import lorlador.mobile.dani.databinding.ListItemChatTypeSentBinding;
import lorlador.mobile.dani.entities.ChatMessage;
import lorlador.mobile.dani.enums.EnumChatType;
import lorlador.mobile.dani.enums.EnumMessageStatus;

import java.util.List;

/**
 * Chat rows: the user's own messages with their sending status, and the support's answers.
 */
public class AdapterChatList extends RecyclerView.Adapter<AdapterChatList.MyViewHolder> {

    private static final int TYPE_SENT = 0;
    private static final int TYPE_RECEIVED = 1;
    private final List<ChatMessage> listItems;

    public AdapterChatList(Context context, List<ChatMessage> listItems) {
        this.listItems = listItems;
    }

    @Override
    public int getItemViewType(int position) {
        return listItems.get(position).getChatType() == EnumChatType.Received ? TYPE_RECEIVED : TYPE_SENT;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_RECEIVED) {
            ListItemChatTypeReceivedBinding b = ListItemChatTypeReceivedBinding.inflate(inflater, parent, false);
            return new MyViewHolder(b.getRoot(), b.text, b.date, b.status);
        }
        ListItemChatTypeSentBinding b = ListItemChatTypeSentBinding.inflate(inflater, parent, false);
        return new MyViewHolder(b.getRoot(), b.text, b.date, b.status);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ChatMessage message = listItems.get(position);
        holder.text.setText(message.getMess_body());
        holder.text.setTextColor(Global.getAppTheme().colorDarkBlue);
        holder.date.setText(message.getMess_datetime());
        if (getItemViewType(position) == TYPE_RECEIVED) {
            holder.status.setVisibility(View.GONE);
            return;
        }
        // Grey while pending, then green when sent or red when it failed.
        int status = message.getMess_status();
        int color;
        if (status == EnumMessageStatus.Sent.getValue())
            color = Color.rgb(0x43, 0xA0, 0x47);
        else if (status == EnumMessageStatus.Error.getValue())
            color = Color.rgb(0xE5, 0x39, 0x35);
        else
            color = Color.GRAY;
        holder.status.setVisibility(View.VISIBLE);
        holder.status.setImageResource(R.drawable.chat_status_dot);
        holder.status.setColorFilter(color);
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        final TextView text;
        final TextView date;
        final ImageView status;

        MyViewHolder(View itemView, TextView text, TextView date, ImageView status) {
            super(itemView);
            this.text = text;
            this.date = date;
            this.status = status;
        }
    }
}

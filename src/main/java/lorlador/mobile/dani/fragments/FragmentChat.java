/*
 * Shows the chat of one group: on start it fills a RecyclerView with messages stored through
 * ChatController, then asks ServiceHelper for server messages, and it lets the user send new text.
 * listItems is the one list handed to AdapterChatList, ServiceHelper.getChatList and sendMessage,
 * so each change to it is followed by an adapter notify call. Sending is optimistic: the message
 * is shown at once as Pending and is later marked Sent and stored, or marked Error, when the
 * server answers. Server callbacks switch to the UI thread before they touch the adapter.
 */
package lorlador.mobile.dani.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import lorlador.mobile.dani.Global;
import lorlador.mobile.dani.R;
import lorlador.mobile.dani.adapter.AdapterChatList;
import lorlador.mobile.dani.authentication.Authentication;
import lorlador.mobile.dani.base.BaseFragment;
import lorlador.mobile.dani.controllers.ChatController;
import lorlador.mobile.dani.entities.ChatMessage;
import lorlador.mobile.dani.enums.EnumChatType;
import lorlador.mobile.dani.enums.EnumMessageStatus;
import lorlador.mobile.dani.enums.EnumToastType;
import lorlador.mobile.dani.helper.ServiceHelper;
import lorlador.mobile.dani.receiver.ReceiverResult;
import lorlador.mobile.dani.utils.MySharedPreferences;
import lorlador.mobile.dani.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FragmentChat extends BaseFragment {
    private View rootView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.send)
    ImageView send;
    @BindView(R.id.input)
    EditText inputText;

    AdapterChatList adapter;
    /**
     * Backing list that the adapter was built with. It is appended to here and passed to
     * getChatList, so the field should keep this same instance rather than be reassigned.
     */
    private ArrayList<ChatMessage> listItems = new ArrayList<>();
    /**
     * Group whose messages are queried locally, loaded from the server and sent to. Because it is
     * static, every instance of this fragment shares it.
     */
    public static int groupId = 1138;
    /**
     * Page number sent to getChatList. Nothing here changes it, so each request asks for page 1
     * with 20 items.
     */
    private int page = 1;
    /**
     * Last known message id. It is reset to 0 in onActivityCreated and then read by initViews to
     * choose how to load.
     */
    private int lastMessageId = 0;
    ChatController chatController;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_chat, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reset before initViews runs, so the load decision below starts from zero each time the
        // activity is created.
        lastMessageId = 0;
        Authentication.getInstance(getActivity()).getCurrentUserId();

        initViews();
    }

    private void initViews() {
        chatController = ChatController.getInstance(getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // Stacking from the end keeps the newest message, which is the last item in the list, at
        // the bottom of the screen.
        linearLayoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new AdapterChatList(getActivity(), listItems);
        recyclerView.setAdapter(adapter);
        // Local messages are added after the adapter is attached. The branch below then either
        // fetches from the server or only redraws.
        listItems.addAll(chatController.getChatMessagesByGroupId(groupId));

        // A non-zero lastMessageId that is missing from local storage fetches from the group's
        // last stored id. An empty list or a zero lastMessageId fetches from 0. Otherwise the
        // local list is only redrawn. For example, with lastMessageId 0 the second branch runs
        // loadMessagesFromServer(0).
        if ((lastMessageId != 0 && chatController.get(lastMessageId) == null)) { // با تحلیل آخرین پیام در دسترس
            int startId = chatController.getLastMessageId(groupId);
            loadMessagesFromServer(startId);
        } else if (listItems.size() == 0 || lastMessageId == 0) {
            loadMessagesFromServer(0);
        } else {
            adapter.notifyDataSetChanged();
        }

        send.setOnClickListener(v -> {
            String msg = inputText.getText().toString();
            // Empty input is ignored, and the field is cleared only after a non-empty message has
            // been handed to sendMessage.
            if (!msg.equals("")) {
                sendMessage(msg);
                inputText.setText("");
            }

        });
        send.setColorFilter(Global.getAppTheme().colorPrimary);

        // Opening the chat resets the stored "message_count" preference to 0.
        new MySharedPreferences(getActivity()).saveToPreferences("message_count", 0);
    }

    /**
     * Requests 20 messages for the current page, starting at startId, and passes chatController
     * and listItems along with the request. onReceiveList ignores its list argument and only
     * redraws the adapter, so the screen shows whatever listItems holds at that moment. The
     * loading indicator is shown in beforeDo and hidden on both error and success.
     */
    private void loadMessagesFromServer(int startId) {
        ServiceHelper.getInstance(getActivity()).getChatList(chatController, groupId, startId, page, 20, listItems, new ReceiverResult.ReceiverChatMessages() {
            @Override
            public void beforeDo() {
                super.beforeDo();
                Tools.showLoading(getActivity());
            }

            @Override
            public void onError(JSONObject error, String errorMessage) {
                super.onError(error, errorMessage);
                Tools.hideLoading(getActivity());
                Tools.showToast(getActivity(), errorMessage, EnumToastType.TOAST_TYPE_ERROR);
            }

            @Override
            public void onReceiveList(List<ChatMessage> list) {
                Tools.hideLoading(getActivity());
                getActivity().runOnUiThread(() -> {
                    adapter.notifyDataSetChanged();
                });
            }


            @Override
            public void onReceiveJsResult(JSONObject jsRes) {

            }
        });
    }

    /**
     * Builds a ChatMessage with the current user as publisher, an empty datetime and Pending
     * status, appends it and scrolls to it, then sends the text to the group. position is captured
     * now and reused in the response to redraw the same row, and the message object itself is
     * changed in place.
     */
    private void sendMessage(String msg) {
        int senderId = Authentication.getInstance(getActivity()).getCurrentUserId();

        ChatMessage message = new ChatMessage();
        message.setPublisher_id(senderId);
        message.setMess_body(msg);
        message.setMess_datetime("");
        message.setMess_status(EnumMessageStatus.Pending.getValue());
        message.setChatType(EnumChatType.Sent);
        message.setGroup_id(groupId);

        listItems.add(message);
        int position = listItems.size() - 1;
        adapter.notifyItemInserted(position);
        recyclerView.scrollToPosition(position);

        ServiceHelper.getInstance(getActivity()).sendMessageToGroup(groupId, "", msg, new ReceiverResult.ReceiverSendGroupChatMessage() {
            @Override
            public void beforeDo() {
                super.beforeDo();
                Tools.showLoading(getActivity());
            }

            @Override
            public void onError(JSONObject error, String errorMessage) {
                super.onError(error, errorMessage);
                Tools.hideLoading(getActivity());
                Tools.showToast(getActivity(), errorMessage, EnumToastType.TOAST_TYPE_ERROR);
            }

            @Override
            public void onResponse(boolean isSuccessful, int msgId) {
                Tools.hideLoading(getActivity());
                getActivity().runOnUiThread(() -> {
                    // On success the server id is set on the message and the message is persisted
                    // with addOrUpdate. On failure it stays in the list marked Error with id 0 and
                    // is not persisted.
                    if (isSuccessful) {
                        message.setMess_status(EnumMessageStatus.Sent.getValue());
                        message.setMessage_id_pk(msgId);
                        adapter.notifyItemChanged(position);
                        chatController.addOrUpdate(message);
                    } else {
                        message.setMess_status(EnumMessageStatus.Error.getValue());
                        message.setMessage_id_pk(0);
                        adapter.notifyItemChanged(position);
                    }
                });

            }

            @Override
            public void onReceiveJsResult(JSONObject jsRes) {

            }
        });
    }


}

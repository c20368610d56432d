package lorlador.mobile.dani.receiver;

import lorlador.mobile.dani.entities.ChatMessage;
import lorlador.mobile.dani.helper.ServiceHelper;

import java.util.List;

/**
 * Callbacks of the chat calls of ServiceHelper, beside those of every call.
 */
public class ReceiverResult {

    /**
     * Gets the messages of one reply of ServiceHelper.getChatList.
     */
    public static abstract class ReceiverChatMessages extends ServiceHelper.IReceiverResult {
        public abstract void onReceiveList(List<ChatMessage> list);
    }

    /**
     * Gets the outcome of ServiceHelper.sendMessageToGroup: whether the server took the message,
     * and its id there (0 when not).
     */
    public static abstract class ReceiverSendGroupChatMessage extends ServiceHelper.IReceiverResult {
        public abstract void onResponse(boolean isSuccessful, int msgId);
    }
}

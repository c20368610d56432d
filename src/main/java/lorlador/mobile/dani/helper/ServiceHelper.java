package lorlador.mobile.dani.helper;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import lorlador.mobile.dani.IAB.utils.Purchase;
import lorlador.mobile.dani.R;
import lorlador.mobile.dani.authentication.Authentication;
import lorlador.mobile.dani.controllers.ChatController;
import lorlador.mobile.dani.entities.ChatMessage;
import lorlador.mobile.dani.entities.ReadPageInfo;
import lorlador.mobile.dani.entities.ReadPageTimeInfo;
import lorlador.mobile.dani.networking.Do;
import lorlador.mobile.dani.receiver.ReceiverResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's calls to the server. Each goes through Do with the current user's token, and its reply
 * comes back as the callbacks of IReceiverResult on the main thread.
 */
public class ServiceHelper {
    private static final String TAG = "ServiceHelper";
    private static final int PAGE_SIZE = 20;
    private final Context context;

    private ServiceHelper(Context context) {
        this.context = context;
    }

    /**
     * @return a helper bound to the given context, which is used for the request and its messages.
     */
    public static ServiceHelper getInstance(Context context) {
        return new ServiceHelper(context);
    }

    /**
     * Callbacks of a call, all optional: beforeDo runs just before the request; onReceiveResult
     * always gets the raw reply first (null when there is no connection); then either onError (with
     * the error object, if any, and a message to show) or onReceiveJsResult (the reply object).
     */
    public static class IReceiverResult {
        public void beforeDo() {
        }

        public void onReceiveResult(StringBuffer result) {
        }

        public void onReceiveJsResult(JSONObject jsResult) {
        }

        public void onError(JSONObject error, String errorMessage) {
        }
    }

    /**
     * Work done on a reply after the callbacks; obj is null when the call failed.
     */
    private interface OnReply {
        void onReply(JSONObject obj) throws JSONException;
    }

    private static JSONObject params(Object... keysAndValues) {
        JSONObject params = new JSONObject();
        try {
            for (int i = 0; i < keysAndValues.length; i += 2)
                params.put((String) keysAndValues[i], keysAndValues[i + 1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    private void call(String className, String methodName, JSONObject params, IReceiverResult receiver) {
        call(className, methodName, params, receiver, null);
    }

    private void call(final String className, final String methodName, JSONObject params,
                      final IReceiverResult receiver, final OnReply then) {
        if (receiver != null) receiver.beforeDo();
        new Do(context, Authentication.getInstance(context).getAuthToken(), className, methodName, params,
                (sender, result, filePath) -> receive(className + "/" + methodName, result, receiver, then), null);
    }

    private void receive(String name, StringBuffer result, IReceiverResult receiver, OnReply then) {
        Log.v(TAG, name + ":result=" + result);
        if (receiver == null)
            return;
        JSONObject obj = null;
        try {
            receiver.onReceiveResult(result);
            if (result == null || result.toString().equals("invalid")) {
                receiver.onError(null, context.getString(R.string.no_connect_to_server));
            } else {
                JSONObject reply = new JSONObject(result.toString());
                if (reply.has("error")) {
                    receiver.onError(reply, reply.optString("error_description"));
                } else {
                    receiver.onReceiveJsResult(reply);
                    obj = reply;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            receiver.onError(null, context.getString(R.string.no_connect_to_server));
        }
        if (then != null) {
            try {
                then.onReply(obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    //========================================APP AND DEVICE======================================

    public void getTemplates(IReceiverResult receiver) {
        call("Theme", "getTemplates", params(), receiver);
    }

    public void sendDeviceInfo(WindowManager windowManager, IReceiverResult receiver) {
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        call("Device", "sendInfo", params("model", Build.MODEL, "manufacturer", Build.MANUFACTURER,
                "sdk", Build.VERSION.SDK_INT, "width", metrics.widthPixels, "height", metrics.heightPixels,
                "density", metrics.density), receiver);
    }

    //========================================LIBRARY AND BOOKS===================================

    public void getSlides(IReceiverResult receiver) {
        call("Library", "getSlides", params(), receiver);
    }

    public void getLibraryBookCategories(int parentId, IReceiverResult receiver) {
        call("Library", "getCategories", params("parent_id", parentId), receiver);
    }

    public void getBlockBooks(String blockId, int page, int count, IReceiverResult receiver) {
        call("Library", "getBlockBooks", params("block_id", blockId, "page", page, "count", count), receiver);
    }

    /**
     * Books by keyword and tags (comma separated); writer and publisher may be null.
     */
    public void searchLibraryBooks(String keyword, String tags, String writerId, String publisherId,
                                   int page, int count, IReceiverResult receiver) {
        call("Library", "search", params("keyword", keyword, "tags", tags, "writer_id", writerId,
                "publisher_id", publisherId, "page", page, "count", count), receiver);
    }

    public void getUserPreferences(IReceiverResult receiver) {
        call("User", "getPreferences", params(), receiver);
    }

    public void getBookLikes(int page, IReceiverResult receiver) {
        call("Book", "getLikes", params("page", page, "count", PAGE_SIZE), receiver);
    }

    public void getRecentBooks(int page, IReceiverResult receiver) {
        call("Book", "getRecent", params("page", page, "count", PAGE_SIZE), receiver);
    }

    public void getReadBooks(String userId, int page, IReceiverResult receiver) {
        call("Book", "getReadLogs", params("user_id", userId, "page", page, "count", PAGE_SIZE), receiver);
    }

    //========================================READER==============================================

    /**
     * The book with its pages, whether it is a favourite, its bookmark and its audio.
     */
    public void getBookDetails(int bookId, IReceiverResult receiver) {
        call("Book", "getDetails", params("book_id", bookId), receiver);
    }

    public void likeBook(int bookId, boolean like, IReceiverResult receiver) {
        call("Book", "like", params("book_id", bookId, "like", like), receiver);
    }

    public void bookmarkBook(int bookId, int page, IReceiverResult receiver) {
        call("Book", "bookmark", params("book_id", bookId, "page", page), receiver);
    }

    /**
     * Sends the ids of the read pages.
     */
    public void sendReadPages(List<ReadPageInfo> pages, IReceiverResult receiver) {
        JSONArray ids = new JSONArray();
        for (ReadPageInfo page : pages)
            ids.put(page.getPageId());
        call("Book", "readPages", params("pages", ids), receiver);
    }

    /**
     * Sends the reading time of each book.
     */
    public void sendReadTime(List<ReadPageTimeInfo> items, IReceiverResult receiver) {
        JSONArray array = new JSONArray();
        for (ReadPageTimeInfo item : items)
            array.put(params("book_id", item.getBookId(), "read_time", item.getReadTime()));
        call("Book", "readTime", params("items", array), receiver);
    }

    /**
     * Marks the book as finished; the reply carries the point (badge) earned.
     */
    public void finishBook(int bookId, IReceiverResult receiver) {
        call("Book", "finish", params("book_id", bookId), receiver);
    }

    //========================================REGISTER============================================

    public void getRegisterCode(String mobile, IReceiverResult receiver) {
        call("Register", "getCode", params("mobile", mobile), receiver);
    }

    public void verifyRegisterCode(String code, IReceiverResult receiver) {
        call("Register", "verifyCode", params("verify_code", code), receiver);
    }

    //========================================GAMIFICATION, COINS AND WALLET======================

    public void getGamificationInfo(IReceiverResult receiver) {
        call("Gamification", "getInfo", params(), receiver);
    }

    public void getLeaderBoard(int page, IReceiverResult receiver) {
        call("Gamification", "getLeaderBoard", params("page", page, "count", PAGE_SIZE), receiver);
    }

    public void getCoinPackages(IReceiverResult receiver) {
        call("Coin", "getPackages", params(), receiver);
    }

    /**
     * Reports the coins earned by watching an ad.
     */
    public void sendTaplighReward(int reward, IReceiverResult receiver) {
        call("Coin", "adReward", params("reward", reward), receiver);
    }

    /**
     * Hands a store purchase of a coin pack to the server, which checks it and adds the coins.
     */
    public void consumeBazaarCoinPack(Purchase purchase, IReceiverResult receiver) {
        call("Coin", "consumePurchase", purchaseParams(purchase), receiver);
    }

    private static JSONObject purchaseParams(Purchase purchase) {
        return params("sku", purchase.getSku(), "token", purchase.getToken(),
                "order_id", purchase.getOrderId(), "payload", purchase.getDeveloperPayload());
    }

    /**
     * Asks for a payment page that adds the amount to the wallet.
     */
    public void increaseBalance(Integer amount, IReceiverResult receiver) {
        call("Wallet", "increaseBalance", params("amount", amount), receiver);
    }

    //========================================SUBSCRIPTION========================================

    public void getSubscriptionPlans(IReceiverResult receiver) {
        call("Subscription", "getPlans", params(), receiver);
    }

    public void getSubscriptionCodeInfo(String code, IReceiverResult receiver) {
        call("Subscription", "getCodeInfo", params("code", code), receiver);
    }

    public void registerSubscriptionCode(String code, IReceiverResult receiver) {
        call("Subscription", "registerCode", params("code", code), receiver);
    }

    public void subscribeByCoins(String subscriptionId, IReceiverResult receiver) {
        call("Subscription", "subscribeByCoins", params("subscription_id", subscriptionId), receiver);
    }

    public void subscribeByCredit(String subscriptionId, IReceiverResult receiver) {
        call("Subscription", "subscribeByCredit", params("subscription_id", subscriptionId), receiver);
    }

    /**
     * Hands a store purchase of a plan to the server: it subscribes the user, or makes a code of
     * the plan when generateCode is set.
     */
    public void consumeBazaarSubscription(Purchase purchase, IReceiverResult receiver, boolean generateCode) {
        JSONObject params = purchaseParams(purchase);
        try {
            params.put("generate_code", generateCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        call("Subscription", "consumePurchase", params, receiver);
    }

    public void getSubscriptionCodeList(int page, IReceiverResult receiver) {
        call("Subscription", "getCodes", params("page", page, "count", PAGE_SIZE), receiver);
    }

    public void getSubscriptionInfo(IReceiverResult receiver) {
        call("Subscription", "getInfo", params(), receiver);
    }

    public void getSubscriptionExpireDate(IReceiverResult receiver) {
        call("Subscription", "getExpireDate", params(), receiver);
    }

    //========================================USER, INBOX AND CHAT================================

    public void getUserDashboard(IReceiverResult receiver) {
        call("User", "getDashboard", params(), receiver);
    }

    public void getUserNotifications(int page, int count, IReceiverResult receiver) {
        call("Notification", "getList", params("page", page, "count", count), receiver);
    }

    /**
     * Gets messages of a chat group from startId on. They are stored through the controller when
     * one is given, put into the list (replacing a message with the same id) and handed to
     * onReceiveList.
     */
    public void getChatList(final ChatController chatController, int groupId, int startId, int page, int count,
                            final List<ChatMessage> list, final ReceiverResult.ReceiverChatMessages receiver) {
        final int userId = Authentication.getInstance(context).getCurrentUserId();
        call("Chat", "getMessages", params("group_id", groupId, "start_id", startId, "page", page, "count", count),
                receiver, obj -> {
                    if (obj == null)
                        return;
                    JSONArray array = obj.optJSONArray("Result");
                    List<ChatMessage> messages = new ArrayList<>();
                    for (int i = 0; array != null && i < array.length(); i++) {
                        ChatMessage message = new ChatMessage(array.getJSONObject(i), userId);
                        messages.add(message);
                        if (chatController != null)
                            chatController.addOrUpdate(message);
                        if (list != null)
                            putMessage(list, message);
                    }
                    receiver.onReceiveList(messages);
                });
    }

    private static void putMessage(List<ChatMessage> list, ChatMessage message) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getMessage_id_pk() == message.getMessage_id_pk()) {
                list.set(i, message);
                return;
            }
        }
        list.add(message);
    }

    /**
     * Sends a message to a chat group; onResponse tells whether the server took it and its id.
     */
    public void sendMessageToGroup(int groupId, String title, String message,
                                   final ReceiverResult.ReceiverSendGroupChatMessage receiver) {
        call("Chat", "sendMessage", params("group_id", groupId, "title", title, "message", message),
                receiver, obj -> {
                    JSONObject result = obj != null ? obj.optJSONObject("Result") : null;
                    int messageId = result != null ? result.optInt("message_id") : 0;
                    receiver.onResponse(messageId > 0, messageId);
                });
    }
}

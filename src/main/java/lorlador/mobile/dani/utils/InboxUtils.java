/*
 * Static helpers that fetch inbox content from the server and surface new items to the user.
 * requestNotifications runs the same fetch, store and alert flow as the notification service,
 * using whatever Context the caller supplies. loadMessagesFromServer fetches chat messages and
 * stores each through ChatController. Each newly added received message bumps the "message_count"
 * preference, is broadcast as "message.received" and is shown as a system notification. Both flows
 * finish inside asynchronous callbacks, so callers get no result back.
 */
package lorlador.mobile.dani.utils;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import lorlador.mobile.dani.MainActivity;
import lorlador.mobile.dani.R;
import lorlador.mobile.dani.controllers.AppController;
import lorlador.mobile.dani.controllers.ChatController;
import lorlador.mobile.dani.controllers.NotificationController;
import lorlador.mobile.dani.entities.ChatMessage;
import lorlador.mobile.dani.entities.Notification;
import lorlador.mobile.dani.enums.EnumChatType;
import lorlador.mobile.dani.fragments.FragmentChat;
import lorlador.mobile.dani.helper.ServiceHelper;
import lorlador.mobile.dani.receiver.ReceiverResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InboxUtils {

    /**
     * The callback captures the caller's context. A missing or empty "Result" array does nothing,
     * and a JSONException abandons the remaining entries.
     */
    public static void requestNotifications(Context context) {
        Log.i("Notifications", "--- Getting notifications from server...");

        ServiceHelper.getInstance(context).getUserNotifications(1, 5, new ServiceHelper.IReceiverResult() {
            @Override
            public void onReceiveJsResult(JSONObject result) {
                JSONArray notifications = result.optJSONArray("Result");
                if (notifications == null || notifications.length() == 0)
                    return;
                try {
                    int status;
                    Notification notification;
                    for (int i = 0; i < notifications.length(); i++) {
                        notification = new Notification(notifications.getJSONObject(i));
                        status = NotificationController.getInstance(context).addOrUpdate(notification);
                        // Only status 1 from addOrUpdate is treated as new; other statuses are
                        // stored silently.
                        if (status == 1) {
                            createNotification(context, notification);
                            sendNotificationBroadcast(context, notification);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The request code and notify id are both notification.id, so a repeat id replaces the shown
     * notification. FLAG_ONE_SHOT makes the tap intent usable once.
     */
    public static void createNotification(Context context, Notification notification) {
        Intent notificationIntent = new Intent(context, MainActivity.class);
        notificationIntent.putExtra(MainActivity.DEFAULT_MENUID, R.id.profile);
        notificationIntent.putExtra("notification_id",notification.id);

        final PendingIntent contentIntent = PendingIntent.getActivity(context, notification.id, notificationIntent, PendingIntent.FLAG_ONE_SHOT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(notification.title)
                .setContentText(Tools.limitString(notification.text, 50))
                .setAutoCancel(true)
                .setSound(Uri.parse("android.resource://" + AppController.getInstance().getPackageName() + "/raw/glass_clink"))
                .setContentIntent(contentIntent);

        // The Context constant is spelled out because this static helper class is not itself a
        // Context.
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(notification.id, builder.build());
    }

    /**
     * The broadcast carries only the id, so receivers must load the notification themselves.
     */
    public static void sendNotificationBroadcast(Context context, Notification notification) {
        Intent intent = new Intent("notification.received");
        intent.putExtra("notification_id", notification.id);
        context.sendBroadcast(intent);
    }

    /**
     * Carries only the message's primary key under "message_id".
     */
    public static void sendMessageBroadcast(Context context, ChatMessage message) {
        Intent intent = new Intent("message.received");
        intent.putExtra("message_id", message.getMessage_id_pk());
        context.sendBroadcast(intent);
    }

    /**
     * The results arrive through onReceiveList, and raw JSON responses are ignored.
     * FragmentChat.groupId is read from a static field at call time.
     */
    public static void loadMessagesFromServer(Context context, int clientId, int gsId) {
        ServiceHelper.getInstance(context).getChatList(null, FragmentChat.groupId, 0, clientId, gsId, new ArrayList<>(), new ReceiverResult.ReceiverChatMessages() {
            @Override
            public void onReceiveList(List<ChatMessage> messages) {
                ChatController controller = ChatController.getInstance(context);
                int status;
                for (ChatMessage message : messages) {
                    status = controller.addOrUpdate(message);
                    // Messages that were only updated, or that are not of type Received, are
                    // stored without any count change, broadcast or notification.
                    if (status == 1 && message.getChatType() == EnumChatType.Received) {
                        MySharedPreferences sp = new MySharedPreferences(context);
                        // Read, increment and write happen once per qualifying message, so two new
                        // received messages starting from a count of 3 leave 5.
                        int count = sp.getFromIntegerPreferences("message_count");
                        sp.saveToPreferences("message_count", ++count);

                        sendMessageBroadcast(context, message);
                        Intent notificationIntent = new Intent(context, MainActivity.class);
                        notificationIntent.putExtra(MainActivity.DEFAULT_MENUID, R.id.profile);
                        // The message id is stored under the "notification_id" key, so
                        // MainActivity receives it under the same key used for notifications.
                        notificationIntent.putExtra("notification_id", message.getMessage_id_pk());

                        // The message id doubles as request code and notify id, so a later notify
                        // with the same id replaces this one.
                        final PendingIntent contentIntent = PendingIntent.getActivity(context, message.getMessage_id_pk(), notificationIntent, PendingIntent.FLAG_ONE_SHOT);

                        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                                .setSmallIcon(R.mipmap.ic_launcher)
                                .setContentTitle(context.getString(R.string.support_response))
                                .setContentText(Tools.limitString(message.getMess_body(), 50))
                                .setAutoCancel(true)
                                .setSound(Uri.parse("android.resource://" + AppController.getInstance().getPackageName() + "/raw/glass_clink"))
                                .setContentIntent(contentIntent);

                        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                        manager.notify(message.getMessage_id_pk(), builder.build());
                    }
                }
            }

            @Override
            public void onReceiveJsResult(JSONObject result) {

            }
        });
    }
}

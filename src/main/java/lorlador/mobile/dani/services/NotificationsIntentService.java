/*
 * Polls the server for the user's notifications and surfaces new ones as a started service. Each
 * entry in the response is stored through the notification controller, and only entries for which
 * addOrUpdate returns 1 become a system notification and a "notification.received" broadcast.
 * Every start command reloads the poll interval from the "notification_retry" preference. A start
 * carrying "instance_run" does a single fetch. The first other start fetches at once and schedules
 * a self-reposting Handler loop, guarded by the triggered flag, and onDestroy removes that loop's
 * pending callback.
 */
package lorlador.mobile.dani.services;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import lorlador.mobile.dani.MainActivity;
import lorlador.mobile.dani.R;
import lorlador.mobile.dani.controllers.AppController;
import lorlador.mobile.dani.controllers.NotificationController;
import lorlador.mobile.dani.entities.Notification;
import lorlador.mobile.dani.helper.ServiceHelper;
import lorlador.mobile.dani.utils.MySharedPreferences;
import lorlador.mobile.dani.utils.Tools;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationsIntentService extends Service {

    /**
     * Delay in milliseconds between loop fetches; the runnable reads it on every re-post, so a new
     * value loaded by a later start command applies from the next scheduled run.
     */
    private int requestRetry = 300000;//300000-> 5 minutes
    /**
     * Becomes true once the repeating loop is scheduled and never resets for this instance, so
     * later plain starts only log instead of stacking a second loop.
     */
    private boolean triggered = false;
    private Handler handler=new Handler();
    private Runnable runnable;
    private MySharedPreferences sp;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The preferences wrapper is created lazily on the first start and reused afterwards.
        if (sp == null) sp = new MySharedPreferences(NotificationsIntentService.this);
        String requestServiceStr = sp.getFromPreferences("notification_retry");
        // An empty string means no stored interval, so the current value is kept; a stored
        // "60000", for example, makes the loop fetch once a minute.
        if (!requestServiceStr.equals(""))
            requestRetry = Integer.parseInt(requestServiceStr);

        // A one-off fetch request that leaves the loop and the triggered flag untouched.
        if (intent.hasExtra("instance_run")) {
            requestNotifications();
        } else if (!triggered) {
            triggered = true;
            // This immediate fetch covers time zero, so the loop's first run is delayed by one
            // full interval below.
            requestNotifications();
            runnable = new Runnable() {
                @Override
                public void run() {
                    requestNotifications();
                    handler.postDelayed(this, requestRetry); // one minutes = 60000 --> 3 minutes = 180000 --> 5 minutes = 300000
                }
            };
            handler.postDelayed(runnable, requestRetry);
        }
        else Log.i("Notifications", "--- Notification Service Already Triggered");

        // The system will not recreate the service after killing it, so polling resumes only when
        // something starts it again.
        return Service.START_NOT_STICKY;
    }

    /**
     * The fetch is asynchronous and its results are handled in the callback. A missing or empty
     * "Result" array does nothing, and a JSONException stops processing of the remaining entries.
     */
    private void requestNotifications() {
        Log.i("Notifications", "--- Getting notifications from server...");

        ServiceHelper.getInstance(NotificationsIntentService.this).getUserNotifications(1, 5, new ServiceHelper.IReceiverResult() {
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
                        status = NotificationController.getInstance(NotificationsIntentService.this).addOrUpdate(notification);
                        // Only status 1 from addOrUpdate counts as new; entries returning any
                        // other status are stored without alerting the user.
                        if (status == 1) {
                            createNotification(NotificationsIntentService.this, notification);
                            sendNotificationBroadcast(NotificationsIntentService.this, notification);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Tapping the notification opens MainActivity with the profile menu id and the notification id
     * as extras. Both the PendingIntent request code and the notify id are notification.id, so a
     * later notification with the same id replaces the one shown. FLAG_ONE_SHOT lets the intent
     * fire once.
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

        NotificationManager manager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        manager.notify(notification.id, builder.build());
    }

    public static void sendNotificationBroadcast(Context context, Notification notification) {
        Intent intent = new Intent("notification.received");
        intent.putExtra("notification_id", notification.id);
        context.sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        // Removing the pending runnable stops the polling loop when the service is destroyed.
        if(handler!=null) handler.removeCallbacks(runnable);
        super.onDestroy();
    }
}

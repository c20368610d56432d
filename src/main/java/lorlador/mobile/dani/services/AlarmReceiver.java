package lorlador.mobile.dani.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import lorlador.mobile.dani.authentication.Authentication;
import lorlador.mobile.dani.utils.Tools;

/**
 * Woken at the subscription's expiry date (the alarm Tools.updateSubscriptionInfo sets). The
 * stored subscription info is dropped, so the fresh check counts as a change: an expired
 * subscription raises the expiry notification there, a renewed one sets the next alarm.
 */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Authentication authentication = Authentication.getInstance(context);
        if (!authentication.isLogin())
            return;
        authentication.updateSubscriptionInfo(null);
        Tools.updateSubscriptionInfo(context);
    }
}

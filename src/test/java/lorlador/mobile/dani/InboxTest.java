package lorlador.mobile.dani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import lorlador.mobile.dani.authentication.Authentication;
import lorlador.mobile.dani.controllers.NotificationController;
import lorlador.mobile.dani.entities.Notification;
import lorlador.mobile.dani.fragments.FragmentInbox;
import lorlador.mobile.dani.services.NotificationsIntentService;
import lorlador.server.DaniServer;

/** Server notifications reach the inbox on the profile tab, with its badge. */
public class InboxTest extends AppTestCase {

    private static FragmentInbox inboxOf(MainActivity main) {
        for (Fragment tab : main.getSupportFragmentManager().getFragments())
            for (Fragment child : tab.getChildFragmentManager().getFragments())
                if (child instanceof FragmentInbox)
                    return (FragmentInbox) child;
        return null;
    }

    @Test
    public void aServerNotificationRaisesTheBadgeAndIsOpenedAndArchivedInTheInbox() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        signUpAndSignIn(host, newMobile(), "secret12");
        MainActivity.navigate(host, R.id.library);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        settle();
        View profileTab = ((ViewGroup) main.get().findViewById(R.id.menu_items_container)).getChildAt(0);
        TextView badge = profileTab.findViewById(R.id.count);
        NotificationController notifications = NotificationController.getInstance(host);
        int unread = notifications.getNewCount();
        assertEquals(String.valueOf(unread), badge.getText().toString());

        DaniServer.sendNotification(Authentication.getInstance(host).getCurrentUserId(), "کتاب تازه", "کتاب «ماه و ماهی» رسید.");
        main.pause().resume();
        waitFor(() -> badge.getText().toString().equals(String.valueOf(unread + 1)));

        profileTab.performClick();
        settle();
        FragmentInbox inbox = inboxOf(main.get());
        RecyclerView list = inbox.getView().findViewById(R.id.recycler_view);
        waitFor(() -> visibleText(list).contains("کتاب تازه"));
        // the expiry notice that Tools.updateSubscriptionInfo raised for this unsubscribed family
        assertTrue(visibleText(list).contains(main.get().getString(R.string.subscription_expire_alert)));
        int row = 0;
        while (!visibleText(list.getChildAt(row)).contains("کتاب تازه"))
            row++;
        list.getChildAt(row).findViewById(R.id.container).performClick();
        settle();
        Dialog message = ShadowDialog.getLatestDialog();
        assertTrue(visibleText(message.getWindow().getDecorView()).contains("کتاب «ماه و ماهی» رسید."));
        assertEquals(String.valueOf(unread), badge.getText().toString());

        message.findViewById(R.id.delete).performClick();
        settle();
        // and stays deleted when the main screen fetches the server's notifications again
        main.pause().resume();
        settle();
        assertFalse(visibleText(list).contains("کتاب تازه"));
        for (Notification n : notifications.getAll())
            assertFalse(n.title.equals("کتاب تازه"));
        assertEquals(String.valueOf(unread), badge.getText().toString());
    }

    @Test
    public void theNotificationServiceThatTheMainScreenStartsShowsANewNotification() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        signUpAndSignIn(host, newMobile(), "secret12");
        MainActivity.navigate(host, R.id.library);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        Intent start = shadowOf(main).getNextStartedService();
        assertEquals(NotificationsIntentService.class.getName(), start.getComponent().getClassName());
        assertFalse(start.hasExtra(Global.NOTIFICATION_INSTANCE_RUN));
        Robolectric.buildService(NotificationsIntentService.class, start).create().startCommand(0, 1);
        settle();

        DaniServer.sendNotification(Authentication.getInstance(host).getCurrentUserId(), "مسابقه", "مسابقه‌ی کتاب‌خوانی آغاز شد.");
        idleFor(Duration.ofMinutes(5));
        NotificationManager manager = (NotificationManager) host.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent[] open = new Intent[1];
        waitFor(() -> {
            for (android.app.Notification shown : shadowOf(manager).getAllNotifications())
                if ("مسابقه".equals(shadowOf(shown).getContentTitle().toString()))
                    open[0] = shadowOf(shown.contentIntent).getSavedIntent();
            return open[0] != null;
        });
        boolean stored = false;
        for (Notification n : NotificationController.getInstance(host).getAll())
            stored |= n.title.equals("مسابقه") && !n.seen;
        assertTrue(stored);
        assertEquals(MainActivity.class.getName(), open[0].getComponent().getClassName());
        assertEquals(R.id.profile, open[0].getIntExtra(MainActivity.DEFAULT_MENUID, 0));
    }
}

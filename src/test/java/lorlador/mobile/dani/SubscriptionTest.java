package lorlador.mobile.dani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import lorlador.mobile.dani.IAB.utils.PaidBilling;
import lorlador.mobile.dani.IAB.utils.Purchase;
import lorlador.mobile.dani.authentication.Authentication;
import lorlador.mobile.dani.entities.SubscriptionInfo;
import lorlador.mobile.dani.enums.EnumStoreName;
import lorlador.mobile.dani.helper.ServiceHelper;
import lorlador.mobile.dani.networking.Config;
import lorlador.mobile.dani.services.AlarmReceiver;

/** The subscription tab, the plans, codes bought and redeemed, and the expiry alarm. */
public class SubscriptionTest extends AppTestCase {

    @After
    public void storeBack() {
        Config.storeName = EnumStoreName.DANI.getValue();
    }

    /** The subscription tab as the children's screen opens it: ActivityWithFragment with its subscription tab. */
    private ActivityWithFragment openSubscriptionTab(AppCompatActivity host) {
        ActivityWithFragment.navigate(host, ActivityWithFragment.FRAGMENT_SUBSCRIPTION, host.getString(R.string.subscription));
        ActivityWithFragment tab = Robolectric.buildActivity(ActivityWithFragment.class, shadowOf(host).getNextStartedActivity()).setup().get();
        settle();
        return tab;
    }

    private static <T extends Activity> T startNext(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T next = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return next;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    /** Taps the first plan of the list and returns its dialog. */
    private static Dialog openFirstPlan(ActivitySubscription plans) {
        RecyclerView list = plans.findViewById(R.id.recycler_view);
        list.getChildAt(0).findViewById(R.id.cv).performClick();
        settle();
        return ShadowDialog.getLatestDialog();
    }

    private static boolean toasted(String text) {
        return String.valueOf(latestToast()).contains(text);
    }

    @Test
    @org.robolectric.annotation.Config(shadows = PaidBilling.class)
    public void aCodeBoughtInMyCodesIsRedeemedFromTheSubscriptionTab() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        signUpAndSignIn(host, newMobile(), "secret12");
        ActivityWithFragment tab = openSubscriptionTab(host);
        assertTrue(visibleText(tab).contains(tab.getString(R.string.no_subscription)));

        click(tab, R.id.my_codes);
        ActivityMyCodes myCodes = startNext(tab, ActivityMyCodes.class);
        Config.storeName = EnumStoreName.CAFEBAZAAR.getValue();
        click(myCodes, R.id.add_btn);
        ActivitySubscription plans = startNext(myCodes, ActivitySubscription.class);
        waitFor(() -> ((RecyclerView) plans.findViewById(R.id.recycler_view)).getChildCount() > 0);
        openFirstPlan(plans).findViewById(R.id.subscribe).performClick();
        waitFor(() -> toasted(plans.getString(R.string.consuming_subscription_sucseed)));
        assertTrue(plans.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(plans).getResultCode());

        shadowOf(myCodes).receiveResult(shadowOf(myCodes).getNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(plans).getResultIntent());
        RecyclerView codes = myCodes.findViewById(R.id.recycler_view);
        waitFor(() -> codes.getChildCount() == 1);
        String code = ((TextView) codes.getChildAt(0).findViewById(R.id.code)).getText().toString();
        assertTrue(code.matches("[0-9]{10}"));
        assertTrue(visibleText(codes).contains(myCodes.getString(R.string.status_active)));
        codes.getChildAt(0).findViewById(R.id.share_with_friend).performClick();
        settle();
        Intent share = shadowOf(myCodes).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(code));

        click(tab, R.id.use_code);
        ((EditText) tab.findViewById(R.id.code)).setText(code);
        click(tab, R.id.submit);
        ActivitySubscription redeem = startNext(tab, ActivitySubscription.class);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.subscribe_by_code).performClick();
        waitFor(redeem::isFinishing);
        assertTrue(toasted(redeem.getString(R.string.your_account_subscribed_successfully)));
        assertEquals(Activity.RESULT_OK, shadowOf(redeem).getResultCode());

        shadowOf(tab).receiveResult(shadowOf(tab).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        waitFor(() -> !Authentication.getInstance(tab).isSubscriptionExpired());
        settle();
        String expiry = new SubscriptionInfo(new JSONObject(Authentication.getInstance(tab).getSubscriptionInfo())).expireDate;
        assertTrue(visibleText(tab).contains(tab.getString(R.string.subscription_expire_date, expiry)));
        ShadowAlarmManager alarms = shadowOf(tab.getSystemService(AlarmManager.class));
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(AlarmReceiver.class.getName(), shadowOf(alarms.getScheduledAlarms().get(0).operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    @org.robolectric.annotation.Config(shadows = PaidBilling.class)
    public void myCodesPagesOnPastTheFirstPage() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        signUpAndSignIn(host, newMobile(), "secret12");
        String payload = "subscription_" + Authentication.getInstance(host).getCurrentUserId();
        for (int i = 0; i < 21; i++) {
            Purchase purchase = paidInStore(host, "subscription_30", payload);
            reply(r -> ServiceHelper.getInstance(host).consumeBazaarSubscription(purchase, r, true));
        }

        ActivityMyCodes myCodes = Robolectric.buildActivity(ActivityMyCodes.class).setup().get();
        RecyclerView codes = myCodes.findViewById(R.id.recycler_view);
        waitFor(() -> codes.getAdapter().getItemCount() == 20);
        codes.scrollBy(0, 100000);
        waitFor(() -> codes.getAdapter().getItemCount() == 21);
    }

    @Test
    public void aWrongCodeGivesItsMessage() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        signUpAndSignIn(host, newMobile(), "secret12");
        ActivityWithFragment tab = openSubscriptionTab(host);

        click(tab, R.id.use_code);
        ((EditText) tab.findViewById(R.id.code)).setText("1234567890");
        click(tab, R.id.submit);
        ActivitySubscription redeem = startNext(tab, ActivitySubscription.class);
        waitFor(redeem::isFinishing);
        assertTrue(toasted(redeem.getString(R.string.wrong_subscription_code)));
    }

    @Test
    public void aPlanUnpaidForGrantsNothing() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        signUpAndSignIn(host, newMobile(), "secret12");
        ActivityWithFragment tab = openSubscriptionTab(host);

        // too few coins, then an empty wallet: the server refuses and the screen closes
        for (int[] pay : new int[][]{{R.id.subscribe_by_coins, 0}, {R.id.subscribe_by_credit, 1}}) {
            click(tab, R.id.buy_subscription);
            ActivitySubscription plans = startNext(tab, ActivitySubscription.class);
            waitFor(() -> ((RecyclerView) plans.findViewById(R.id.recycler_view)).getChildCount() > 0);
            openFirstPlan(plans).findViewById(pay[0]).performClick();
            waitFor(plans::isFinishing);
            assertTrue(latestToast(), toasted(pay[1] == 0 ? "سکه‌های شما برای این اشتراک کافی نیست." : "اعتبار کیف پول شما برای این اشتراک کافی نیست."));
            assertEquals(Activity.RESULT_CANCELED, shadowOf(plans).getResultCode());
        }

        // with this store the plan is paid on its payment page, which the browser opens
        click(tab, R.id.buy_subscription);
        ActivitySubscription plans = startNext(tab, ActivitySubscription.class);
        waitFor(() -> ((RecyclerView) plans.findViewById(R.id.recycler_view)).getChildCount() > 0);
        openFirstPlan(plans).findViewById(R.id.subscribe).performClick();
        settle();
        Intent page = shadowOf(plans).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getDataString().startsWith(System.getProperty("dani.server") + "payment/plan/"));

        // with the store's billing, which is unavailable here, the app offers to install the store
        Config.storeName = EnumStoreName.CAFEBAZAAR.getValue();
        click(tab, R.id.buy_subscription);
        ActivitySubscription billed = startNext(tab, ActivitySubscription.class);
        waitFor(() -> ((RecyclerView) billed.findViewById(R.id.recycler_view)).getChildCount() > 0);
        openFirstPlan(billed).findViewById(R.id.subscribe).performClick();
        settle();
        assertTrue(visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(billed.getString(R.string.install_cafebazaar)));

        ActivityWithFragment again = openSubscriptionTab(host);
        assertTrue(visibleText(again).contains(again.getString(R.string.no_subscription)));
    }
}

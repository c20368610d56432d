package lorlador.mobile.dani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.Consumer;

import lorlador.mobile.dani.IAB.utils.IabHelper;
import lorlador.mobile.dani.enums.EnumStoreName;
import lorlador.mobile.dani.helper.ServiceHelper;
import lorlador.mobile.dani.networking.Config;

/** The gamification tab: the header, the leaderboard, coins and the wallet (J19-J23). */
public class GamificationTest extends AppTestCase {

    /** Signs a new parent up and in, and opens the main screen as the splash does. */
    private MainActivity signedInMain() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        signUpAndSignIn(activity, newMobile(), "secret12");
        Intent intent = new Intent(app, MainActivity.class).putExtra(MainActivity.DEFAULT_MENUID, R.id.library);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        settle();
        return main;
    }

    /** Clicks the tab of the main screen's tab bar that shows the given title. */
    private static void clickTab(MainActivity main, int title) {
        ViewGroup tabs = main.findViewById(R.id.menu_items_container);
        for (int i = 0; i < tabs.getChildCount(); i++)
            if (main.getString(title).equals(((TextView) tabs.getChildAt(i).findViewById(R.id.text)).getText().toString()))
                tabs.getChildAt(i).performClick();
    }

    /** Makes one of the app's own server calls and waits for its reply. */
    private static void call(Consumer<ServiceHelper.IReceiverResult> request) {
        boolean[] done = new boolean[1];
        request.accept(new ServiceHelper.IReceiverResult() {
            @Override
            public void onReceiveJsResult(JSONObject result) {
                done[0] = true;
            }

            @Override
            public void onError(JSONObject result, String message) {
                done[0] = true;
            }
        });
        waitFor(() -> done[0]);
    }

    /** A click through the app's click listener, which acts when its animation ends. */
    private static void click(View view) {
        view.performClick();
        idleFor(Duration.ofSeconds(1));
    }

    private static boolean toastSays(MainActivity main, int message) {
        return latestToast() != null && latestToast().contains(main.getString(message));
    }

    private static String text(View root, int id) {
        TextView view = root.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    /** The view of the gamification tab's sub-tab now shown (the child fragment's). */
    private static View subTab(MainActivity main) {
        Fragment gamification = main.getSupportFragmentManager().findFragmentByTag("others");
        return gamification.getChildFragmentManager().findFragmentById(R.id.fragment_container).getView();
    }

    /** Opens the gamification tab, then one of its sub-tabs (R.id.coins_tab, R.id.wallet_tab...). */
    private static View openSubTab(MainActivity main, int tab) {
        clickTab(main, R.string.gamification);
        settle();
        main.getSupportFragmentManager().findFragmentByTag("others").getView().findViewById(tab).performClick();
        settle();
        return subTab(main);
    }

    @After
    public void storeAndBillingAsShipped() {
        Config.storeName = EnumStoreName.DANI.getValue();
        IabHelper.testOnlyNextPurchaseSucceeds = false;
    }

    @Test
    public void theHeaderShowsPointsCoinsAndWalletFromTheServer() throws Exception {
        MainActivity main = signedInMain();
        call(r -> ServiceHelper.getInstance(main).finishBook(1, r));
        call(r -> ServiceHelper.getInstance(main).sendTaplighReward(25, r));

        clickTab(main, R.string.gamification);
        waitFor(() -> text(main.getWindow().getDecorView(), R.id.score).equals("10"));
        System.out.println(visibleText(main));
        assertEquals("25", text(main.getWindow().getDecorView(), R.id.coins));
        assertEquals("0", text(main.getWindow().getDecorView(), R.id.wallet));
    }

    @Test
    public void watchingAnAdWhenNoneIsReadySaysSo() throws Exception {
        MainActivity main = signedInMain();
        View coins = openSubTab(main, R.id.coins_tab);
        click(coins.findViewById(R.id.watch_clips));
        waitFor(() -> toastSays(main, R.string.no_ad_ready));
    }

    @Test
    public void invitingFriendsSharesTheInvitationWithTheDownloadLink() throws Exception {
        MainActivity main = signedInMain();
        click(openSubTab(main, R.id.coins_tab).findViewById(R.id.invite_friends));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityInvitePeople.class.getName(), started.getComponent().getClassName());

        ActivityInvitePeople invite = Robolectric.buildActivity(ActivityInvitePeople.class, started).setup().get();
        click(invite.findViewById(R.id.invite_share));
        Intent chooser = shadowOf(app).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains(System.getProperty("dani.server") + "store/apk/download?pkg=lorlador.mobile.dani"));
        assertTrue(visibleText(invite).contains(text));
    }

    @Test
    public void coinPacksAreListedByPriceAndBoughtThroughTheirLink() throws Exception {
        MainActivity main = signedInMain();
        View coins = openSubTab(main, R.id.coins_tab);
        RecyclerView packs = coins.findViewById(R.id.recycler_view);
        waitFor(() -> packs.getAdapter() != null && packs.getChildCount() == 3);
        System.out.println(visibleText(coins));
        click(packs.findViewHolderForAdapterPosition(0).itemView);
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        System.out.println(browser.getData());
        settle();
        assertEquals("0", text(main.getWindow().getDecorView(), R.id.coins));
    }

    @Test
    public void aCoinPackFromTheStoreIsCreditedOnlyWhenPaid() throws Exception {
        Config.storeName = EnumStoreName.CAFEBAZAAR.getValue();
        MainActivity main = signedInMain();
        View coins = openSubTab(main, R.id.coins_tab);
        RecyclerView packs = coins.findViewById(R.id.recycler_view);
        waitFor(() -> packs.getAdapter() != null && packs.getChildCount() == 3);
        click(packs.findViewHolderForAdapterPosition(0).itemView);
        settle();
        System.out.println(visibleText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        assertEquals("0", text(main.getWindow().getDecorView(), R.id.coins));

        IabHelper.testOnlyNextPurchaseSucceeds = true;
        coins = openSubTab(main, R.id.wallet_tab);
        coins = openSubTab(main, R.id.coins_tab);
        RecyclerView packs2 = coins.findViewById(R.id.recycler_view);
        waitFor(() -> packs2.getAdapter() != null && packs2.getChildCount() == 3);
        click(packs2.findViewHolderForAdapterPosition(0).itemView);
        waitFor(() -> toastSays(main, R.string.consuming_coin_pack_sucseed));
        waitFor(() -> text(main.getWindow().getDecorView(), R.id.coins).equals("10000"));
    }

    @Test
    public void theWalletIsToppedUpThroughTheServersPaymentPage() throws Exception {
        MainActivity main = signedInMain();
        View wallet = openSubTab(main, R.id.wallet_tab);
        wallet.findViewById(R.id.p2).performClick();
        System.out.println(text(wallet, R.id.value));
        click(wallet.findViewById(R.id.increase_balance));
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent browser = shadowOf(app).getNextStartedActivity();
        System.out.println(browser);
    }

    @Test
    public void deepLinkWarm() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        signUpAndSignIn(activity, newMobile(), "secret12");
        Intent intent = new Intent(app, MainActivity.class).putExtra(MainActivity.DEFAULT_MENUID, R.id.library);
        org.robolectric.android.controller.ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, intent).setup();
        settle();
        c.pause().stop();
        c.newIntent(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("dani://app/wallet_charged")));
        c.start().resume();
        settle();
        System.out.println("WARM " + subTab(c.get()).findViewById(R.id.increase_balance));
    }

    @Test
    public void deepLinkCold() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        signUpAndSignIn(activity, newMobile(), "secret12");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("dani://app/wallet_charged"))).setup().get();
        settle();
        System.out.println("COLD " + subTab(main).findViewById(R.id.increase_balance));
    }
}

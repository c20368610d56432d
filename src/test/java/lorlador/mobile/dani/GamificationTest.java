package lorlador.mobile.dani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lorlador.mobile.dani.IAB.utils.PaidBilling;
import lorlador.mobile.dani.authentication.AccountGeneral;
import lorlador.mobile.dani.enums.EnumStoreName;
import lorlador.mobile.dani.helper.ServiceHelper;
import lorlador.mobile.dani.networking.Config;
import lorlador.mobile.dani.networking.Do;
import lorlador.server.DaniServer;

/** The gamification tab: the header, the leaderboard, coins and the wallet. */
public class GamificationTest extends AppTestCase {

    @After
    public void storeAndBillingAsShipped() {
        Config.storeName = EnumStoreName.DANI.getValue();
    }

    /** Signs a new parent up and in, and opens the main screen as the splash does. */
    private ActivityController<MainActivity> signedInMain() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        signUpAndSignIn(activity, newMobile(), "secret12");
        Intent intent = new Intent(app, MainActivity.class).putExtra(MainActivity.DEFAULT_MENUID, R.id.library);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        settle();
        return main;
    }

    /** Opens the gamification tab from the tab bar. */
    private static void openGamification(MainActivity main) {
        ViewGroup tabs = main.findViewById(R.id.menu_items_container);
        for (int i = 0; i < tabs.getChildCount(); i++)
            if (main.getString(R.string.gamification).equals(((TextView) tabs.getChildAt(i).findViewById(R.id.text)).getText().toString()))
                click(tabs.getChildAt(i));
        settle();
    }

    /** The view of the gamification tab's sub-tab now shown. */
    private static View subTab(MainActivity main) {
        Fragment gamification = main.getSupportFragmentManager().findFragmentByTag("others");
        return gamification.getChildFragmentManager().findFragmentById(R.id.fragment_container).getView();
    }

    /** Opens the gamification tab, then one of its sub-tabs by its header tab (e.g. R.id.coins_tab). */
    private static View openSubTab(MainActivity main, int tab) {
        openGamification(main);
        main.getSupportFragmentManager().findFragmentByTag("others").getView().findViewById(tab).performClick();
        settle();
        return subTab(main);
    }

    /** A click through the app's click listener, which acts when its animation ends. */
    private static void click(View view) {
        view.performClick();
        idleFor(Duration.ofSeconds(1));
    }

    private static String text(View root, int id) {
        TextView view = root.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    private static String header(MainActivity main, int id) {
        return text(main.getSupportFragmentManager().findFragmentByTag("others").getView(), id);
    }

    private static boolean toastSays(Activity activity, int message) {
        return latestToast() != null && latestToast().contains(activity.getString(message));
    }

    /** Another family signs up (through the app's calls) and its parent reads a free book to the end. */
    private static void anotherReader(Activity activity) throws Exception {
        String mobile = newMobile();
        reply(r -> ServiceHelper.getInstance(activity).getRegisterCode(mobile, r));
        reply(r -> ServiceHelper.getInstance(activity).verifyRegisterCode(DaniServer.lastSmsCode(mobile), r));
        JSONObject user = reply(r -> AccountGeneral.sServerAuthenticate.userRegister(activity, new JSONObject().put("mobile", mobile)
                .put("username", mobile).put("password", "x").put("first_name", "خواننده"), r));
        boolean[] done = new boolean[1];
        new Do(activity, user.getString("access_token"), "Book", "finish", new JSONObject().put("book_id", 1),
                (sender, result, path) -> done[0] = true, null);
        waitFor(() -> done[0]);
    }

    @Test
    public void theHeaderShowsPointsCoinsAndWalletFromTheServer() throws Exception {
        MainActivity main = signedInMain().get();
        reply(r -> ServiceHelper.getInstance(main).finishBook(1, r));

        openGamification(main);
        waitFor(() -> header(main, R.id.score).equals("10"));
        assertEquals("0", header(main, R.id.coins));
        assertEquals(0, reply(r -> ServiceHelper.getInstance(main).getGamificationInfo(r)).getJSONObject("Result").getInt("wallet"));
    }

    @Test
    public void theLeaderboardShowsTheMonthsChampionsPageByPage() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        for (int i = 0; i < 41; i++)
            anotherReader(activity);
        MainActivity main = signedInMain().get();
        openGamification(main);
        RecyclerView champions = subTab(main).findViewById(R.id.recycler_view);
        waitFor(() -> champions.getAdapter().getItemCount() == 20);
        assertEquals("قهرمانان این ماه", text(subTab(main), R.id.title));
        assertTrue(visibleText(champions.getChildAt(0)).startsWith("1 | "));

        // each scroll to the end brings the next page, ranked on from the last
        for (int page = 2; page <= 3; page++) {
            int shown = champions.getAdapter().getItemCount();
            champions.scrollBy(0, 100000);
            waitFor(() -> champions.getAdapter().getItemCount() > shown);
            champions.scrollToPosition(shown);
            idleFor(Duration.ofMillis(100));
            assertTrue(visibleText(champions.findViewHolderForAdapterPosition(shown).itemView).startsWith((shown + 1) + " | "));
        }
    }

    @Test
    public void watchingAnAdWhenNoneIsReadySaysSo() throws Exception {
        MainActivity main = signedInMain().get();
        click(openSubTab(main, R.id.coins_tab).findViewById(R.id.watch_clips));
        waitFor(() -> toastSays(main, R.string.no_ad_ready));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void invitingFriendsSharesTheInvitationWithTheDownloadLink() throws Exception {
        MainActivity main = signedInMain().get();
        click(openSubTab(main, R.id.coins_tab).findViewById(R.id.invite_friends));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityInvitePeople.class.getName(), started.getComponent().getClassName());

        ActivityInvitePeople invite = Robolectric.buildActivity(ActivityInvitePeople.class, started).setup().get();
        click(invite.findViewById(R.id.invite_share));
        Intent send = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains(System.getProperty("dani.server") + "store/apk/download?pkg=lorlador.mobile.dani"));
        assertTrue(visibleText(invite).contains(text));
    }

    private static RecyclerView coinPacks(MainActivity main) {
        RecyclerView packs = openSubTab(main, R.id.coins_tab).findViewById(R.id.recycler_view);
        waitFor(() -> packs.getAdapter() != null && packs.getChildCount() == 3);
        return packs;
    }

    private static View pack(RecyclerView packs, int position) {
        return packs.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void coinPacksAreListedByPriceAndBoughtThroughTheirLink() throws Exception {
        MainActivity main = signedInMain().get();
        RecyclerView packs = coinPacks(main);
        List<String> prices = new ArrayList<>();
        for (int i = 0; i < 3; i++)
            prices.add(text(pack(packs, i), R.id.price));
        assertEquals(List.of("10000", "22000", "50000"), prices);

        click(pack(packs, 0));
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(System.getProperty("dani.server") + "payment/coins/1", browser.getDataString());
        shadowOf(main).receiveResult(browser, Activity.RESULT_CANCELED, null);
        settle();
        assertEquals(0, reply(r -> ServiceHelper.getInstance(main).getGamificationInfo(r)).getJSONObject("Result").getInt("coin"));
    }

    @Test
    public void aCoinPackFromTheStoreWithoutBillingOffersToInstallTheStore() throws Exception {
        Config.storeName = EnumStoreName.CAFEBAZAAR.getValue();
        MainActivity main = signedInMain().get();
        click(pack(coinPacks(main), 0));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(main.getString(R.string.install_cafebazaar), text(dialog, R.id.title));
        dialog.findViewById(R.id.confirm).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());
        assertEquals(0, reply(r -> ServiceHelper.getInstance(main).getGamificationInfo(r)).getJSONObject("Result").getInt("coin"));
    }

    @Test
    @org.robolectric.annotation.Config(shadows = PaidBilling.class)
    public void aCoinPackPaidInTheStoreIsCredited() throws Exception {
        Config.storeName = EnumStoreName.CAFEBAZAAR.getValue();
        MainActivity main = signedInMain().get();
        click(pack(coinPacks(main), 0));
        waitFor(() -> toastSays(main, R.string.consuming_coin_pack_sucseed));
        waitFor(() -> header(main, R.id.coins).equals("10000"));
    }

    @Test
    public void theWalletIsToppedUpThroughThePaymentPageWhichLinksBackToTheWalletTab() throws Exception {
        ActivityController<MainActivity> controller = signedInMain();
        MainActivity main = controller.get();
        View wallet = openSubTab(main, R.id.wallet_tab);
        click(wallet.findViewById(R.id.increase_balance));
        waitFor(() -> latestToast() != null);
        assertTrue(latestToast().contains("مبلغ را وارد کنید."));
        assertNull(shadowOf(app).getNextStartedActivity());
        // an amount too large for the app's number is not sent, and the screen stays
        ((TextView) wallet.findViewById(R.id.value)).setText("99999999999");
        click(wallet.findViewById(R.id.increase_balance));
        assertNull(shadowOf(app).getNextStartedActivity());

        click(wallet.findViewById(R.id.p2));
        assertEquals("100,000", text(wallet, R.id.value));
        click(wallet.findViewById(R.id.increase_balance));
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString().startsWith(System.getProperty("dani.server") + "payment/wallet/"));

        // the payment page, which pays nothing, links back into the app
        String page;
        try (InputStream in = new URL(browser.getDataString()).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(page, page.contains("100000"));
        Matcher back = Pattern.compile("href=\"(dani://[^\"]+)\"").matcher(page);
        assertTrue(page, back.find());
        click(main.getSupportFragmentManager().findFragmentByTag("others").getView().findViewById(R.id.score_tab));
        controller.pause().stop();
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(back.group(1))));
        controller.start().resume();
        settle();
        assertTrue(subTab(main).findViewById(R.id.increase_balance) != null);
        assertEquals(0, reply(r -> ServiceHelper.getInstance(main).getGamificationInfo(r)).getJSONObject("Result").getInt("wallet"));
    }
}

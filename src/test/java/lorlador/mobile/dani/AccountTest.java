package lorlador.mobile.dani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import lorlador.mobile.dani.IAB.utils.PaidBilling;
import lorlador.mobile.dani.authentication.AccountGeneral;
import lorlador.mobile.dani.authentication.Authentication;
import lorlador.mobile.dani.controllers.DefaultErrorActivity;
import lorlador.mobile.dani.controllers.OfflineBookController;
import lorlador.mobile.dani.controllers.UserController;
import lorlador.mobile.dani.entities.AppTheme;
import lorlador.mobile.dani.entities.UserInfo;
import lorlador.mobile.dani.enums.EnumGender;
import lorlador.mobile.dani.enums.EnumStoreName;
import lorlador.mobile.dani.fragments.my_library.FragmentBookReadLogs;
import lorlador.mobile.dani.helper.LoginHelper;
import lorlador.mobile.dani.helper.ServiceHelper;
import lorlador.mobile.dani.simplecropview.ActivityCropImagePicker;
import lorlador.mobile.dani.utils.MySharedPreferences;
import lorlador.mobile.eaf.db.setting.SystemSettingController;
import lorlador.mobile.erunapi.utility.Utils;
import lorlador.server.DaniServer;

/**
 * The account, family and settings jobs: a forgotten or changed password, completing and editing
 * the profile, themes, children, switching members, settings, the update, the crash screen and the
 * no-network dialog.
 */
public class AccountTest extends AppTestCase {

    @After
    public void noNewerApkAndTheAppsOwnStore() {
        DaniServer.publishApk(0, false, null);
        lorlador.mobile.dani.networking.Config.storeName = EnumStoreName.DANI.getValue();
    }

    @Test
    public void aForgottenPasswordIsSentBySmsFromSignIn() throws Exception {
        String mobile = newMobile();
        signedIn(mobile);
        Authentication.getInstance(app).logOut();

        ActivityIntro intro = Robolectric.buildActivity(ActivityIntro.class).setup().get();
        settle();
        tap(intro.findViewById(R.id.sign_in));
        settle();
        tap(intro.findViewById(R.id.frSignin_tvForgotPassword));
        ActivityForgetPassword screen = next(ActivityForgetPassword.class);

        tap(screen.findViewById(R.id.btn_submit));
        assertEquals(toast(R.string.enter_phone), latestToast());
        type(screen, R.id.etMobile, mobile.substring(1));
        tap(screen.findViewById(R.id.btn_submit));
        waitFor(() -> toast(R.string.sendPassForYou).equals(latestToast()));
        idleFor(Duration.ofSeconds(1));
        assertTrue(screen.isFinishing());
        assertEquals("", token(mobile, "secret12"));
        assertNotEquals("", token(mobile, DaniServer.lastSmsCode(mobile)));
    }

    @Test
    public void aParentChangesThePasswordFromSettingsAndTheServerChecksTheOldOne() throws Exception {
        String mobile = newMobile();
        MainActivity main = main(signedIn(mobile), R.id.setting);
        tap(near(main, R.string.change_password, R.id.btn));
        ActivityChangePassword screen = next(ActivityChangePassword.class);
        View submit = screen.findViewById(R.id.btn_submit);

        tap(submit);
        assertEquals(toast(R.string.enter_password), latestToast());
        type(screen, R.id.currentPassword, "wrong1");
        tap(submit);
        assertEquals(toast(R.string.enter_new_password), latestToast());
        type(screen, R.id.newPassword, "fresh34");
        tap(submit);
        assertEquals(toast(R.string.enter_confirmPassword), latestToast());
        type(screen, R.id.confirmNewPassword, "fresh35");
        tap(submit);
        assertEquals(toast(R.string.confirmPasswordIsNotValid), latestToast());
        type(screen, R.id.confirmNewPassword, "fresh34");
        tap(submit);
        waitFor(() -> "رمز عبور فعلی درست نیست. | ".equals(latestToast()));
        assertFalse(screen.isFinishing());

        type(screen, R.id.currentPassword, "secret12");
        tap(submit);
        waitFor(() -> toast(R.string.password_changed_successfully).equals(latestToast()));
        assertTrue(screen.isFinishing());
        assertEquals("fresh34", AccountManager.get(app).getPassword(Authentication.getInstance(app).getCurrentUser()));
        assertEquals("", token(mobile, "secret12"));
        assertNotEquals("", token(mobile, "fresh34"));
    }

    @Test
    public void theProfileTabAsksAnIncompleteProfileToBeCompleted() throws Exception {
        String mobile = newMobile();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // a parent whose account has no name yet, signed in as the sign-in screen does
        reply(r -> ServiceHelper.getInstance(host).getRegisterCode(mobile, r));
        reply(r -> ServiceHelper.getInstance(host).verifyRegisterCode(DaniServer.lastSmsCode(mobile), r));
        reply(r -> AccountGeneral.sServerAuthenticate.userRegister(host, new JSONObject().put("username", mobile)
                .put("mobile", mobile).put("password", Utils.toMD5("secret12")).put("parent_id", 0), r));
        boolean[] in = new boolean[1];
        LoginHelper.getInstance(host).login(mobile, "secret12", new LoginHelper.IReceiverLoginResult() {
            @Override
            public void isLoginSuccessful(boolean ok) {
                in[0] = ok;
            }

            @Override
            public void onErrorMessage(String message) {
            }
        });
        waitFor(() -> in[0]);
        settle();
        Authentication auth = Authentication.getInstance(app);
        assertFalse(auth.isProfileCompleted());

        MainActivity main = main(host, R.id.library);
        tap(tab(main, R.string.my_profile));
        ActivityCompleteProfile screen = next(ActivityCompleteProfile.class);
        View submit = screen.findViewById(R.id.btn_submit);
        tap(submit);
        assertEquals(toast(R.string.enter_first_name), latestToast());
        type(screen, R.id.f_name, "مریم");
        tap(submit);
        assertEquals(toast(R.string.enter_last_name), latestToast());
        type(screen, R.id.l_name, "رضایی");
        tap(submit);
        assertEquals(toast(R.string.enter_password), latestToast());
        type(screen, R.id.password, "new45678");
        tap(screen.findViewById(R.id.mother));
        tap(submit);
        waitFor(screen::isFinishing);
        settle();

        assertTrue(auth.isProfileCompleted());
        UserInfo user = UserController.getInstance(app).getByUserId(auth.getCurrentUserId());
        assertEquals("مریم رضایی", user.getFirstName() + " " + user.getLastname());
        assertEquals(EnumGender.girl.getValue(), user.getGender());
        assertNotEquals("", token(mobile, "new45678"));
        tap(tab(main, R.string.my_profile));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(visibleText(main).contains(app.getString(R.string.children_management)));
    }

    @Test
    public void aParentSeesItsStatisticsAndEditsItsProfileWithAnAvatarAndBirthDate() throws Exception {
        String mobile = newMobile();
        AppCompatActivity host = signedIn(mobile);
        reply(r -> ServiceHelper.getInstance(host).finishBook(1, r));
        MainActivity main = main(host, R.id.profile);
        selectTab(main, R.string.profile_details);
        assertEquals("10", ((TextView) main.findViewById(R.id.score)).getText().toString());
        assertEquals("1", ((TextView) main.findViewById(R.id.read_books)).getText().toString());

        tap(main.findViewById(R.id.edit));
        Dialog edit = ShadowDialog.getLatestDialog();
        EditText firstName = edit.findViewById(R.id.f_name);
        assertEquals("سارا", firstName.getText().toString());
        firstName.setText("ساره");
        String birthDate = pickDate(edit);

        // the avatar: one of the built-in pictures, chosen in the picker the fragment starts
        tap(edit.findViewById(R.id.user_avatar));
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        ActivityCropImagePicker picker = Robolectric.buildActivity(ActivityCropImagePicker.class, pick.intent).setup().get();
        Dialog avatars = ShadowDialog.getLatestDialog();
        RecyclerView list = avatars.findViewById(R.id.recycler_view);
        tap(list.getChildAt(0).findViewById(R.id.container));
        tap(avatars.findViewById(R.id.btn_submit));
        assertTrue(picker.isFinishing());
        shadowOf(main).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        tap(edit.findViewById(R.id.btn_submit));
        waitFor(() -> visibleText(main).contains("ساره احمدی"));
        idleFor(Duration.ofSeconds(2));
        assertFalse(edit.isShowing());
        UserInfo user = UserController.getInstance(app).getByUserId(Authentication.getInstance(app).getCurrentUserId());
        assertEquals("ساره", user.getFirstName());
        assertEquals(birthDate, user.getBirthday());
        assertTrue(user.getPictureUrl().startsWith(DaniServer.start() + "files/avatar/"));
        JSONObject account = reply(r -> AccountGeneral.sServerAuthenticate.userLogin(host, mobile, "secret12", r));
        assertEquals(user.getPictureUrl(), account.optString("image"));
        assertEquals(birthDate, account.optString("birth_date"));
    }

    @Test
    public void aChosenThemeIsDownloadedAndRecoloursTheMainScreen() throws Exception {
        AppCompatActivity host = signedIn(newMobile());
        // the theme list as the splash keeps it
        new MySharedPreferences(app).saveToPreferences("app_theme_list", reply(r -> ServiceHelper.getInstance(host).getTemplates(r)).toString());
        MainActivity main = main(host, R.id.profile);
        selectTab(main, R.string.profile_details);

        RecyclerView list = near(main, R.string.choose_theme, R.id.recycler_view);
        assertEquals(3, list.getAdapter().getItemCount());
        tap(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.background));
        waitFor(() -> Authentication.getInstance(app).getCurrentUserTheme() != null);

        AppTheme theme = Authentication.getInstance(app).getCurrentUserTheme();
        assertEquals(2, theme.id);
        assertTrue(theme.exist());
        assertEquals(Color.parseColor("#66bb6a"), Global.getAppTheme().colorPrimary);
        View library = tab(main, R.string.library_dani).findViewById(R.id.container);
        assertEquals(Color.parseColor("#66bb6a"), ((ColorDrawable) library.getBackground()).getColor());
        assertNotNull(BitmapFactory.decodeFile(theme.tabIconLibrary));
    }

    @Test
    public void addingAChildWithoutASubscriptionLeadsToTheSubscriptionScreen() throws Exception {
        MainActivity main = main(signedIn(newMobile()), R.id.profile);
        selectTab(main, R.string.children_management);
        tap((View) main.findViewById(R.id.add_child).getParent());

        assertEquals(toast(R.string.need_app_subscription), latestToast());
        ActivityWithFragment screen = next(ActivityWithFragment.class);
        assertEquals(ActivityWithFragment.FRAGMENT_SUBSCRIPTION, screen.getIntent().getIntExtra(ActivityWithFragment.FRAGMENT_ID, 0));
        assertTrue(visibleText(screen).contains(app.getString(R.string.no_subscription)));
        assertTrue(UserController.getInstance(app).getAllChild(Authentication.getInstance(app).getParentId() + "").isEmpty());
    }

    @Test
    @Config(shadows = PaidBilling.class)
    public void aSubscribedFamilyAddsEditsFollowsSwitchesToAndRemovesChildren() throws Exception {
        AppCompatActivity host = signedIn(newMobile());
        // a plan paid in the store (PaidBilling, for this test alone)
        lorlador.mobile.dani.networking.Config.storeName = EnumStoreName.CAFEBAZAAR.getValue();
        ActivitySubscription.navigate(host, false, 100);
        ActivitySubscription plans = Robolectric.buildActivity(ActivitySubscription.class, shadowOf(host).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView planList = plans.findViewById(R.id.recycler_view);
        waitFor(() -> planList.getChildCount() > 0);
        tap(planList.getChildAt(0).findViewById(R.id.cv));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.subscribe));
        waitFor(() -> toast(R.string.consuming_subscription_sucseed).equals(latestToast()));

        MainActivity main = main(host, R.id.profile);
        Authentication auth = Authentication.getInstance(app);
        waitFor(() -> !auth.isSubscriptionExpired());
        selectTab(main, R.string.children_management);

        // add: the first name and the birth date are asked for, the last name is the parent's
        tap((View) main.findViewById(R.id.add_child).getParent());
        Dialog add = ShadowDialog.getLatestDialog();
        assertEquals("احمدی", ((EditText) add.findViewById(R.id.l_name)).getText().toString());
        tap(add.findViewById(R.id.btn_submit));
        assertEquals(toast(R.string.enter_child_first_name), latestToast());
        ((EditText) add.findViewById(R.id.f_name)).setText("علی");
        tap(add.findViewById(R.id.btn_submit));
        assertEquals(toast(R.string.enter_child_birth_year), latestToast());
        pickDate(add);
        ((SwitchCompat) add.findViewById(R.id.switch_compat_gender)).setChecked(true);
        tap(add.findViewById(R.id.btn_submit));
        View child = children(main, 1).getChildAt(0);
        assertEquals("علی", ((TextView) child.findViewById(R.id.name)).getText().toString());
        UserInfo ali = UserController.getInstance(app).getAllChild(auth.getParentId() + "").get(0);
        assertEquals(EnumGender.boy.getValue(), ali.getGender());

        // edit
        tap(child.findViewById(R.id.edit));
        Dialog edit = ShadowDialog.getLatestDialog();
        assertEquals("علی", ((EditText) edit.findViewById(R.id.f_name)).getText().toString());
        ((EditText) edit.findViewById(R.id.f_name)).setText("علیرضا");
        tap(edit.findViewById(R.id.btn_submit));
        waitFor(() -> "علیرضا".equals(UserController.getInstance(app).getByUserId(ali.getUserId()).getFirstName()));
        child = children(main, 1).getChildAt(0);
        assertEquals("علیرضا", ((TextView) child.findViewById(R.id.name)).getText().toString());

        // the child's reading log
        tap(child.findViewById(R.id.reading_log));
        Intent log = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityWithFragment.FRAGMENT_BOOK_READ_LOGS, log.getIntExtra(ActivityWithFragment.FRAGMENT_ID, 0));
        assertEquals(ali.getUserId(), log.getIntExtra(FragmentBookReadLogs.KEY_USER_ID, 0));

        // switching to the child, then back to the parent with its password
        tap(child.findViewById(R.id.switch_user));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        assertEquals(ali.getUserId(), auth.getCurrentUserId());
        assertEquals(R.id.profile, shadowOf(app).getNextStartedActivity().getIntExtra(MainActivity.DEFAULT_MENUID, 0));
        assertTrue(auth.switchUserWithPassword(auth.getParentId() + "", "secret12"));

        // remove
        tap(child.findViewById(R.id.remove));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        children(main, 0);
        assertTrue(UserController.getInstance(app).getAllChild(auth.getParentId() + "").isEmpty());

        // and another is added after it (the removal began a new server session)
        tap((View) main.findViewById(R.id.add_child).getParent());
        add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.f_name)).setText("زهرا");
        pickDate(add);
        tap(add.findViewById(R.id.btn_submit));
        assertEquals("زهرا", ((TextView) children(main, 1).getChildAt(0).findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void switchingToTheParentAsksItsPasswordWhichCanBeSentAgain() throws Exception {
        String mobile = newMobile();
        MainActivity main = main(signedIn(mobile), R.id.setting);
        tap(near(main, R.string.switch_accoumt, R.id.btn));
        ActivitySwitchUser screen = next(ActivitySwitchUser.class);
        assertEquals(app.getString(R.string.parent), ((TextView) screen.findViewById(R.id.name)).getText().toString());
        tap(((RecyclerView) screen.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.container));
        Dialog dialog = ShadowDialog.getLatestDialog();
        View submit = dialog.findViewById(R.id.btn_submit);

        tap(submit);
        assertEquals(toast(R.string.enter_password), latestToast());
        ((EditText) dialog.findViewById(R.id.password)).setText("secret13");
        tap(submit);
        assertEquals(toast(R.string.invalid_password), latestToast());

        // the parent's password is sent again, to the account's own number
        tap(dialog.findViewById(R.id.forget_password));
        ActivityForgetPassword forget = next(ActivityForgetPassword.class);
        EditText number = forget.findViewById(R.id.etMobile);
        assertEquals(mobile, number.getText().toString());
        assertFalse(number.isEnabled());
        tap(forget.findViewById(R.id.btn_submit));
        waitFor(() -> toast(R.string.sendPassForYou).equals(latestToast()));

        ((EditText) dialog.findViewById(R.id.password)).setText(DaniServer.lastSmsCode(mobile));
        tap(submit);
        idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(R.id.profile, next.getIntExtra(MainActivity.DEFAULT_MENUID, 0));
        assertTrue(screen.isFinishing());
        assertEquals("0", SystemSettingController.getInstance(app).get("SWITCH_USER").getValue());
    }

    @Test
    public void settingsClearTheCacheOpenSupportAndSignOut() throws Exception {
        File cached = bookFolder(5, 2048), kept = bookFolder(7, 1024);
        // another member keeps book 7 for offline reading
        OfflineBookController.getInstance(app).addOrUpdate(999, 7, "{}", "{}");
        MainActivity main = main(signedIn(newMobile()), R.id.setting);
        TextView cache = near(main, R.string.delete_cache, R.id.description);
        waitFor(() -> cache.getText().toString().equals(app.getString(R.string.cache) + " 2kB"));

        tap(near(main, R.string.delete_cache, R.id.btn));
        waitFor(() -> cache.getText().toString().equals(app.getString(R.string.cache) + " 0.0B"));
        assertFalse(cached.exists());
        assertTrue(kept.exists());

        tap(near(main, R.string.support, R.id.btn));
        Intent support = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityWithFragment.FRAGMENT_CHAT, support.getIntExtra(ActivityWithFragment.FRAGMENT_ID, 0));

        tap(near(main, R.string.my_account, R.id.btn));
        assertFalse(Authentication.getInstance(app).isLogin());
        assertTrue(main.isFinishing());
        assertEquals(ActivityIntro.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anUpdateFromSettingsIsRefusedWhenTheApkIsNotSignedLikeTheApp() throws Exception {
        MainActivity main = main(signedIn(newMobile()), R.id.setting);
        View update = near(main, R.string.update, R.id.btn);
        tap(update);
        waitFor(() -> toast(R.string.update_not_needed).equals(latestToast()));

        DaniServer.publishApk(2, false, "not an apk of this app".getBytes(StandardCharsets.UTF_8));
        tap(update);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.newVersionFounded), ((TextView) offer.findViewById(R.id.text)).getText().toString());
        tap(offer.findViewById(R.id.btn_1));
        waitFor(() -> toast(R.string.download_failed).equals(latestToast()));
        assertFalse(new File(main.getExternalCacheDir(), "store.apk").exists());
        // downloaded and refused, not lost on the way: a failed download is logged
        assertFalse(new File(Environment.getExternalStorageDirectory(), "log.txt").exists());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aCrashShowsTheCrashScreenWhichRestartsTheApp() throws Exception {
        signedIn(newMobile());
        Thread crash = new Thread(() -> {
            throw new IllegalStateException("a crash");
        });
        crash.start();
        crash.join();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(DefaultErrorActivity.class.getName(), intent.getComponent().getClassName());
        ShadowProcess.clearKilledProcesses();

        DefaultErrorActivity screen = Robolectric.buildActivity(DefaultErrorActivity.class, intent).setup().get();
        assertEquals(Global.getAppTheme().colorPrimary, ((ColorDrawable) screen.findViewById(R.id.root).getBackground()).getColor());
        assertThrows(IllegalStateException.class, () -> tap(screen.findViewById(R.id.btn_confirm)));
        assertTrue(screen.isFinishing());
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivitySplash.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void afterTheNoNetworkDialogsRetryTheScreensNextCallStillGoesOut() throws Exception {
        AppCompatActivity host = signedIn(newMobile());
        ActivityWithFragment.navigate(host, ActivityWithFragment.FRAGMENT_SUBSCRIPTION, app.getString(R.string.subscription));
        ActivityWithFragment subscription = next(ActivityWithFragment.class);
        tap(subscription.findViewById(R.id.buy_subscription));
        Intent plansIntent = shadowOf(subscription).getNextStartedActivityForResult().intent;

        network(false);
        ActivitySubscription plans = Robolectric.buildActivity(ActivitySubscription.class, plansIntent).setup().get();
        Dialog offline = ShadowDialog.getLatestDialog();
        assertTrue(offline.isShowing());
        assertEquals(View.VISIBLE, offline.findViewById(R.id.btn_close).getVisibility());
        assertEquals(View.GONE, offline.findViewById(R.id.offline).getVisibility());
        tap(offline.findViewById(R.id.try_again));
        Dialog stillOffline = ShadowDialog.getLatestDialog();
        assertNotSame(offline, stillOffline);
        assertTrue(stillOffline.isShowing());

        network(true);
        tap(stillOffline.findViewById(R.id.try_again));
        RecyclerView list = plans.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        settle();
        tap(list.getChildAt(0).findViewById(R.id.cv));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.subscribe_by_coins));
        waitFor(() -> "سکه‌های شما برای این اشتراک کافی نیست. | ".equals(latestToast()));
    }

    @Test
    public void aTabsNoNetworkDialogOffersOnlyToTryAgain() throws Exception {
        AppCompatActivity host = signedIn(newMobile());
        network(false);
        main(host, R.id.library);
        boolean shown = false;
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            if (dialog.isShowing() && dialog.findViewById(R.id.try_again) != null) {
                shown = true;
                assertEquals(View.GONE, dialog.findViewById(R.id.offline).getVisibility());
            }
        assertTrue(shown);
    }

    // ---------------------------------------------------------------- helpers of these tests

    /** The token the server gives for this password, or "" when it refuses it. */
    private static String token(String mobile, String password) throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        return reply(r -> AccountGeneral.sServerAuthenticate.userLogin(host, mobile, password, r)).optString("access_token");
    }

    /** A new parent (password secret12), signed in; returns the activity it signed in from. */
    private static AppCompatActivity signedIn(String mobile) throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        signUpAndSignIn(host, mobile, "secret12");
        return host;
    }

    /** The main screen on a tab, started as MainActivity.navigate starts it. */
    private static MainActivity main(Activity from, int tab) {
        MainActivity.navigate(from, tab);
        return next(MainActivity.class);
    }

    /** The screen the app started last, built from the intent it started it with. */
    private static <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(application()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return screen;
    }

    private static Application application() {
        return RuntimeEnvironment.getApplication();
    }

    /** A tap as a user makes it: the app's click listeners act when their zoom animation ends. */
    private static void tap(View view) {
        assertTrue(view.performClick());
        idleFor(Duration.ofMillis(600));
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** A toast's text as latestToast gives it. */
    private static String toast(int text) {
        return application().getString(text) + " | ";
    }

    /** Confirms the date picker of a profile dialog; returns the date it wrote. */
    private static String pickDate(Dialog dialog) {
        tap(dialog.findViewById(R.id.choose_date));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn));
        String date = ((TextView) dialog.findViewById(R.id.birth_date)).getText().toString();
        assertTrue(date, date.matches("1[34]\\d\\d-\\d+-\\d+"));
        return date;
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text))
            return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null)
                return found;
        }
        return null;
    }

    /** The view with this id nearest to the text, e.g. the button of the settings row with this title. */
    private static <T extends View> T near(Activity screen, int text, int id) {
        View view = withText(screen.getWindow().getDecorView(), screen.getString(text));
        while (view.findViewById(id) == null)
            view = (View) view.getParent();
        return view.findViewById(id);
    }

    /** The tab of MainActivity's bar with this title. */
    private static View tab(Activity main, int title) {
        View view = withText(main.getWindow().getDecorView(), main.getString(title));
        while (!view.hasOnClickListeners())
            view = (View) view.getParent();
        return view;
    }

    /** Selects the tab of a TabLayout with this title. */
    private static void selectTab(Activity activity, int title) {
        View view = withText(activity.getWindow().getDecorView(), activity.getString(title));
        while (!(view instanceof TabLayout.TabView))
            view = (View) view.getParent();
        view.performClick();
        settle();
    }

    /** The children tab's list, once it shows this many children (and the add cell). */
    private static RecyclerView children(MainActivity main, int count) {
        RecyclerView list = (RecyclerView) main.findViewById(R.id.add_child).getParent().getParent();
        waitFor(() -> list.getAdapter().getItemCount() == count + 1);
        settle();
        return list;
    }

    /** A book folder of this size, as the reader leaves one. */
    private static File bookFolder(int bookId, int bytes) throws Exception {
        File folder = new File(Global.getBooksDirectory(application()), String.valueOf(bookId));
        folder.mkdirs();
        Files.write(new File(folder, "1").toPath(), new byte[bytes]);
        return folder;
    }

    private void network(boolean up) {
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo info : network.getAllNetworkInfo())
            shadowOf(network).setNetworkInfo(info.getType(), ShadowNetworkInfo.newInstance(
                    up ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED, info.getType(), 0, up,
                    up ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }
}

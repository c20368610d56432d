package lorlador.mobile.dani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import lorlador.mobile.dani.authentication.Authentication;
import lorlador.mobile.dani.controllers.UserController;
import lorlador.mobile.dani.entities.UserInfo;
import lorlador.mobile.dani.utils.MySharedPreferences;
import lorlador.mobile.eaf.db.setting.SystemSettingController;
import lorlador.server.DaniServer;

/** The start: splash, guest library, sign-up, sign-in, the main tabs, sign-out and leaving. */
public class StartTest extends AppTestCase {

    @Test
    public void theSplashPreparesTheAppAndSendsANewUserToTheIntro() throws Exception {
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        waitFor(splash::isFinishing);

        assertEquals(ActivityIntro.class.getName(), nextStarted().getComponent().getClassName());
        idleFor(Duration.ofSeconds(6));
        assertNull(nextStarted());
        MySharedPreferences sp = new MySharedPreferences(app);
        assertEquals("done", sp.getFromPreferences("data_reset"));
        assertTrue(sp.getFromPreferences("app_theme_list").contains("Result"));
        assertTrue(sp.getFromPreferences("app_help").startsWith("["));
        waitFor(() -> SystemSettingController.getInstance(app).get("DEVICEINFO") != null);
        assertEquals("1", SystemSettingController.getInstance(app).get("DEVICEINFO").getValue());

        signUpAndSignIn(splash, newMobile(), "secret12");
        ActivitySplash again = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        waitFor(again::isFinishing);
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(R.id.library, main.getIntExtra(MainActivity.DEFAULT_MENUID, 0));
    }

    @Test
    public void aGuestBrowsesTheLibraryAndAPaidBookAsksToSignUp() {
        ActivityIntro intro = Robolectric.buildActivity(ActivityIntro.class).setup().get();
        waitFor(() -> visibleText(intro).contains("کتاب‌های رایگان"));
        String text = visibleText(intro);
        assertTrue(text, text.contains("ورود") && text.contains("خردسالان") && text.contains("تازه‌ها"));

        clickBook(intro, "تازه‌ها", 4);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(R.id.sign_up_free));
        assertNotNull(intro.findViewById(R.id.frSignup_etMobile));

        intro.onBackPressed();
        waitFor(() -> visibleText(intro).contains("کتاب‌های رایگان"));
        clickBook(intro, "کتاب‌های رایگان", 1);
        Intent reader = nextStarted();
        assertEquals(ActivityBookDetail_Flip.class.getName(), reader.getComponent().getClassName());
        assertEquals(2, reader.getIntExtra("book_id", 0));
    }

    @Test
    public void aNewUserSignsUpWithTheCodeSentToTheirMobile() {
        ActivityIntro intro = Robolectric.buildActivity(ActivityIntro.class).setup().get();
        waitFor(() -> intro.findViewById(R.id.sign_up_free).isShown());
        click(intro.findViewById(R.id.sign_up_free));

        String mobile = newMobile();
        type(intro, R.id.frSignup_etMobile, "0812345678");
        click(intro.findViewById(R.id.btn_submit));
        assertEquals(app.getString(R.string.validation_username) + " | ", latestToast());
        type(intro, R.id.frSignup_etMobile, mobile.substring(1));
        click(intro.findViewById(R.id.btn_submit));
        waitFor(() -> intro.findViewById(R.id.acGetRegisterCode_etCode) != null);

        click(intro.findViewById(R.id.btn_submit));
        assertEquals(app.getString(R.string.enter_confirmation_code) + " | ", latestToast());
        type(intro, R.id.acGetRegisterCode_etCode, DaniServer.lastSmsCode(mobile));
        click(intro.findViewById(R.id.btn_submit));
        waitFor(() -> intro.findViewById(R.id.password_repeat) != null);

        EditText phone = intro.findViewById(R.id.phone);
        assertEquals(mobile, phone.getText().toString());
        assertFalse(phone.isEnabled());
        type(intro, R.id.password, "secret12");
        type(intro, R.id.password_repeat, "secret13");
        settle();
        click(intro.findViewById(R.id.btn_submit));
        assertEquals(app.getString(R.string.wrong_password_repeat) + " | ", latestToast());
        type(intro, R.id.password_repeat, "secret12");
        type(intro, R.id.f_name, "مینا");
        type(intro, R.id.l_name, "رضایی");
        click(intro.findViewById(R.id.btn_submit));
        waitFor(intro::isFinishing);

        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(R.id.library, main.getIntExtra(MainActivity.DEFAULT_MENUID, 0));
        assertEquals("done", new MySharedPreferences(app).getFromPreferences("preview_mode"));
        Authentication auth = Authentication.getInstance(app);
        assertTrue(auth.isLogin());
        UserInfo user = UserController.getInstance(app).getByUserId(auth.getCurrentUserId());
        assertEquals(mobile + " مینا", user.getMobileNum() + " " + user.getFirstName());
    }

    @Test
    public void aUserSignsInWithUsernameAndPassword() throws Exception {
        String mobile = newMobile();
        signUpAndSignIn(Robolectric.buildActivity(ActivityIntro.class).setup().get(), mobile, "secret12");
        Authentication.getInstance(app).logOut();

        ActivityIntro intro = Robolectric.buildActivity(ActivityIntro.class).setup().get();
        waitFor(() -> intro.findViewById(R.id.sign_in).isShown());
        click(intro.findViewById(R.id.sign_in));

        click(intro.findViewById(R.id.btn_submit));
        assertEquals(app.getString(R.string.error_empty_username_or_password) + " | ", latestToast());
        type(intro, R.id.frSignin_etUserName, mobile);
        type(intro, R.id.frSignin_etPassword, "wrong1");
        click(intro.findViewById(R.id.btn_submit));
        waitFor(() -> "نام کاربری یا رمز عبور درست نیست. | ".equals(latestToast()));
        assertFalse(Authentication.getInstance(app).isLogin());

        type(intro, R.id.frSignin_etPassword, "secret12");
        click(intro.findViewById(R.id.btn_submit));
        waitFor(intro::isFinishing);
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(R.id.library, main.getIntExtra(MainActivity.DEFAULT_MENUID, 0));
        assertTrue(Authentication.getInstance(app).isLogin());
        String token = new MySharedPreferences(app).getFromPreferences("token");
        assertFalse(token.isEmpty());
        assertEquals(token, Authentication.getInstance(app).getAuthToken());
    }

    @Test
    public void eachTabOpensItsScreen() throws Exception {
        // started on the profile tab, so the library is made only when its tab is tapped last
        MainActivity main = signedInMain(R.id.profile);
        String[][] tabs = {{app.getString(R.string.my_profile), "FragmentProfile"}, {app.getString(R.string.gamification), "FragmentGamification"},
                {app.getString(R.string.search), "FragmentSearch"},
                {app.getString(R.string.my_library), "FragmentMyLibrary"},
                {app.getString(R.string.setting), "FragmentSetting"},
                {app.getString(R.string.library_dani), "FragmentLibrary"}};
        for (String[] tab : tabs) {
            clickText(main.findViewById(R.id.menu_items_container), tab[0]);
            idleFor(Duration.ofMillis(300));
            assertEquals(tab[1], shownFragment(main).getClass().getSimpleName());
        }
    }

    @Test
    public void theLibraryShowsCategoriesBlocksSlidesAndMore() throws Exception {
        MainActivity main = signedInMain();
        waitFor(() -> visibleText(main).contains("کتاب‌های رایگان"));
        assertFalse(main.findViewById(R.id.header).isShown());
        RecyclerView slider = main.findViewById(R.id.slider_layout);
        waitFor(() -> slider.getChildCount() > 0);
        click(slider.getChildAt(0));
        Intent slideList = nextStarted();
        assertEquals("1", slideList.getStringExtra("tag_id"));

        main.<ScrollView>findViewById(R.id.scroll_view).scrollTo(0, 100000);
        waitFor(() -> visibleText(main).contains("مجموعه‌ها"));
        clickText(moduleTitled(main, "مجموعه‌ها"), "قصه‌های حیوانات");
        assertEquals("131", nextStarted().getStringExtra("block_id"));

        clickText(main.findViewById(R.id.recycler_view_category), "خردسالان");
        waitFor(() -> visibleText(main).contains("۳ تا ۶ سال"));
        assertFalse(visibleText(main).contains("تازه‌ها"));
        click(moduleTitled(main, "۳ تا ۶ سال").findViewById(R.id.more_btn));
        Intent list = nextStarted();
        assertEquals(ActivityVerticalBookList.class.getName(), list.getComponent().getClassName());
        ActivityVerticalBookList books = Robolectric.buildActivity(ActivityVerticalBookList.class, list).setup().get();
        RecyclerView grid = books.findViewById(R.id.recycler_view);
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        click(grid.findViewHolderForAdapterPosition(2).itemView);
        assertEquals(4, nextStarted().getIntExtra("book_id", 0));
    }

    @Test
    public void searchFindsBooksByTextTagsAndAges() throws Exception {
        MainActivity main = signedInMain();
        clickText(main.findViewById(R.id.menu_items_container), app.getString(R.string.search));
        waitFor(() -> visibleText(main).contains("قصه‌های کهن") && visibleText(main).contains("۰ تا ۳ سال"));

        type(main, R.id.search_text, "ما");
        click(main.findViewById(R.id.search_btn));
        assertEquals(app.getString(R.string.enter_atleast_three_characters) + " | ", latestToast());

        type(main, R.id.search_text, "ماه");
        click(main.findViewById(R.id.search_btn));
        waitFor(() -> visibleText(main).contains("خرگوش کوچولو و ماه"));

        click(main.findViewById(R.id.filter_btn));
        type(main, R.id.search_text, "");
        clickText(main.findViewById(R.id.recycler_view_tags), "شعر");
        clickText(main.findViewById(R.id.ages_list), "۰ تا ۳ سال");
        click(main.findViewById(R.id.search_btn));
        waitFor(() -> visibleText(main).contains("لالایی‌های مادربزرگ"));
        String found = visibleText(main);
        assertTrue(found, found.contains("باران که می‌بارد") && !found.contains("ماه"));

        click(main.findViewById(R.id.filter_btn));
        type(main, R.id.search_text, "زرافه");
        click(main.findViewById(R.id.search_btn));
        waitFor(() -> "جستجو نتیجه ای در بر نداشت. | ".equals(latestToast()));
        assertTrue(main.findViewById(R.id.tags_container).isShown());
    }

    @Test
    public void signingOutReturnsToTheIntro() throws Exception {
        MainActivity main = signedInMain();
        clickText(main.findViewById(R.id.menu_items_container), app.getString(R.string.setting));
        idleFor(Duration.ofMillis(300));
        clickText(main.findViewById(R.id.fragment_container), app.getString(R.string.exit_account));

        assertTrue(main.isFinishing());
        assertEquals(ActivityIntro.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(Authentication.getInstance(app).isLogin());
    }

    @Test
    public void leavingTheAppAsksForARating() throws Exception {
        MainActivity main = signedInMain();
        lorlador.mobile.dani.utils.Tools.exitCalled = false;
        main.onBackPressed();
        assertEquals(app.getString(R.string.alert_exit) + " | ", latestToast());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        click(rating.findViewById(R.id.dialog_btn_later));
        waitFor(main::isFinishing);
        assertEquals(1, new MySharedPreferences(app).getFromIntegerPreferences("request_comment_counter"));
    }

    private MainActivity signedInMain() throws Exception {
        return signedInMain(R.id.library);
    }

    private MainActivity signedInMain(int tab) throws Exception {
        signUpAndSignIn(Robolectric.buildActivity(ActivityIntro.class).setup().get(), newMobile(), "secret12");
        Intent intent = new Intent(app, MainActivity.class).putExtra(MainActivity.DEFAULT_MENUID, tab);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        settle();
        return main;
    }

    /** Clicks as a finger would: the app's buttons act when their press animation ends. */
    private static void click(View view) {
        assertTrue(view.performClick());
        idleFor(Duration.ofMillis(300));
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static Fragment shownFragment(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments())
            if (fragment.isVisible())
                return fragment;
        return null;
    }

    /** Clicks the first clickable view holding the given text. */
    private static void clickText(View root, String text) {
        View view = textView(root, text);
        assertNotNull(text, view);
        while (!view.isClickable())
            view = (View) view.getParent();
        click(view);
    }

    private static TextView textView(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown())
            return (TextView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }

    private static View moduleTitled(Activity activity, String title) {
        ViewGroup blocks = activity.findViewById(R.id.book_blocks_container);
        for (int i = 0; i < blocks.getChildCount(); i++)
            if (textView(blocks.getChildAt(i), title) != null)
                return blocks.getChildAt(i);
        throw new AssertionError(title);
    }

    /** Clicks the book at the given place in the block with the given title. */
    private static void clickBook(Activity activity, String block, int position) {
        RecyclerView books = moduleTitled(activity, block).findViewById(R.id.recycler_view);
        waitFor(() -> books.getAdapter().getItemCount() > position);
        books.scrollToPosition(position);
        idleFor(Duration.ofMillis(100));
        click(books.findViewHolderForAdapterPosition(position).itemView);
    }
}


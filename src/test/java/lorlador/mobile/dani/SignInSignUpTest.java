package lorlador.mobile.dani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;

import lorlador.mobile.dani.authentication.Authentication;
import lorlador.mobile.dani.fragments.signin_singup.FragmentSignIn;
import lorlador.mobile.dani.fragments.signin_singup.FragmentSignUp;
import lorlador.mobile.dani.fragments.signin_singup.FragmentSignUpStep1;
import lorlador.mobile.dani.fragments.signin_singup.FragmentSignUpStep2;
import lorlador.mobile.dani.fragments.signin_singup.FragmentSignUpStep3;
import lorlador.server.DaniServer;

/** The sign-up pager of ActivitySignInSignUp, started by its own intent (nothing in the app starts it). */
public class SignInSignUpTest extends AppTestCase {

    private ActivitySignInSignUp activity;

    private FragmentSignUp signUp() {
        return (FragmentSignUp) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private <T extends Fragment> T page(Class<T> type) {
        for (Fragment f : signUp().getChildFragmentManager().getFragments())
            if (type.isInstance(f))
                return type.cast(f);
        throw new AssertionError(type.getSimpleName() + " not in the pager");
    }

    private int currentPage() {
        return ((ViewPager) signUp().getView().findViewById(R.id.viewpager)).getCurrentItem();
    }

    private static void type(Fragment page, int id, String text) {
        ((EditText) page.getView().findViewById(id)).setText(text);
    }

    private static void submit(Fragment page) {
        page.getView().findViewById(R.id.btn_submit).performClick();
    }

    /**
     * Intro, step 1 (mobile), step 2 (the SMS code), step 3 (names and password). Step 2 only
     * confirms the mobile (Global.confirmMobileAndRegister), so step 3 edits a user no one signed
     * in as: the server refuses and the user stays signed out on step 3.
     */
    @Test
    public void signUpPagerRunsToStep3WhichTheServerRefusesUnsignedIn() {
        shadowOf(app).grantPermissions(Manifest.permission.RECEIVE_SMS);
        activity = Robolectric.buildActivity(ActivitySignInSignUp.class, new Intent(app, ActivitySignInSignUp.class)).setup().get();
        settle();
        assertEquals(0, currentPage());
        assertTrue(visibleText(activity).contains(app.getString(R.string.signup_intro_title)));

        signUp().getView().findViewById(R.id.next_step).performClick();
        settle();
        assertEquals(1, currentPage());

        String mobile = newMobile();
        FragmentSignUpStep1 step1 = page(FragmentSignUpStep1.class);
        type(step1, R.id.frSignup_etMobile, mobile.substring(1));
        submit(step1);
        waitFor(() -> currentPage() == 2);

        FragmentSignUpStep2 step2 = page(FragmentSignUpStep2.class);
        type(step2, R.id.acGetRegisterCode_etCode, DaniServer.lastSmsCode(mobile));
        submit(step2);
        waitFor(() -> currentPage() == 3);
        assertEquals(mobile, Global.mobileNumber);

        FragmentSignUpStep3 step3 = page(FragmentSignUpStep3.class);
        submit(step3);
        assertTrue(latestToast().contains(app.getString(R.string.enter_first_name)));
        type(step3, R.id.f_name, "مریم");
        type(step3, R.id.l_name, "کریمی");
        submit(step3);
        assertTrue(latestToast().contains(app.getString(R.string.enter_password)));
        type(step3, R.id.password, "secret12");
        submit(step3);
        waitFor(() -> latestToast().contains("ابتدا وارد حساب کاربری خود شوید."));
        assertFalse(Authentication.getInstance(activity).isLogin());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(3, currentPage());

        // Back from the sign-up pager leaves the screen.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void signInShowsFromSignUpAndBackReturnsToSignUp() {
        activity = Robolectric.buildActivity(ActivitySignInSignUp.class, new Intent(app, ActivitySignInSignUp.class)).setup().get();
        settle();
        signUp().getView().findViewById(R.id.sign_in).performClick();
        settle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FragmentSignIn);
        activity.onBackPressed();
        settle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FragmentSignUp);
        assertFalse(activity.isFinishing());
    }
}

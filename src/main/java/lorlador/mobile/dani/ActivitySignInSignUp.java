/*
 * Hosts the sign-up and sign-in fragments in one container, starting on sign-up after applying the
 * default theme. Every swap goes through replaceFragment, which records the shown fragment so
 * onBackPressed can tell whether to close the activity or go back to sign-up. Sign-in gets the
 * same way back through its own back-button listener.
 */
package lorlador.mobile.dani;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import lorlador.mobile.dani.base.BaseActivity;
import lorlador.mobile.dani.base.BaseFragment;
import lorlador.mobile.dani.databinding.ActivitySigninSignupBinding;
import lorlador.mobile.dani.entities.AppTheme;
import lorlador.mobile.dani.fragments.signin_singup.FragmentSignIn;
import lorlador.mobile.dani.fragments.signin_singup.FragmentSignUp;

public class ActivitySignInSignUp extends BaseActivity {

    public static void navigate(Activity activity) {
        activity.startActivity(new Intent(activity, ActivitySignInSignUp.class));
    }

    /**
     * Last fragment passed to replaceFragment; onBackPressed checks its type to decide what back
     * does.
     */
    BaseFragment _currentFragment;

    public ActivitySignInSignUp() {
        super("ActivitySignInSignUp");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The default theme is stored in Global before inflating, so binding.setAppTheme below
        // reads this template.
        Global.setAppTheme(AppTheme.getDefaultTemplate());

        //region initialize binding
        ActivitySigninSignupBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_signin_signup, null, false);
        setContentView(binding.getRoot());
        binding.setAppTheme(Global.getAppTheme());
        //endregion

        //region initialize view
        showSignUpFragment();
        //endregion
    }

    public void showSignUpFragment() {
        replaceFragment(new FragmentSignUp());
    }

    public void showSignInFragment() {
        FragmentSignIn in = new FragmentSignIn();
        // The back-button listener is attached only once the fragment reports it is ready, and it
        // swaps in a fresh sign-up fragment.
        in.setOnReadyListener(() ->
                in.setOnBackBtnPressedListener(() ->
                        showSignUpFragment()));

        replaceFragment(in);
    }

    private void replaceFragment(BaseFragment fragment) {
        _currentFragment = fragment;

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, _currentFragment)
                .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                .commit();
    }

    @Override
    public void onBackPressed() {
        // From sign-up, back leaves the activity; from any other fragment it replaces it with a
        // new sign-up fragment instead.
        if (_currentFragment instanceof FragmentSignUp) {
            super.onBackPressed();
        } else {
            replaceFragment(new FragmentSignUp());
        }
    }
}

/*
 * Runs the intro flow: one container shows a library preview first, then the sign-in screen or the
 * sign-up steps. showHome builds new fragments and links them through listeners. The library leads
 * to sign-in or to step 1, step 1 leads to step 2, and step 2 either goes back to step 1 to resend
 * or moves on to the completion screen. Finishing the flow marks the preview as done and opens
 * MainActivity on the library tab. replaceFragment records the shown fragment, and onBackPressed
 * uses that record to go home or to exit.
 */
package lorlador.mobile.dani;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import lorlador.mobile.dani.base.BaseActivity;
import lorlador.mobile.dani.base.BaseFragment;
import lorlador.mobile.dani.fragments.FragmentLibrary;
import lorlador.mobile.dani.fragments.signin_singup.FragmentSignIn;
import lorlador.mobile.dani.fragments.signin_singup.FragmentSignUpComplete;
import lorlador.mobile.dani.fragments.signin_singup.FragmentSignUpStep1;
import lorlador.mobile.dani.fragments.signin_singup.FragmentSignUpStep2;
import lorlador.mobile.dani.fragments.signin_singup.FragmentSignUpStep3;
import lorlador.mobile.dani.helper.FabricAnswerHelper;
import lorlador.mobile.dani.interfaces.onCompleteListener;
import lorlador.mobile.dani.interfaces.onReadyListener;
import lorlador.mobile.dani.utils.MyOnClickListener;
import lorlador.mobile.dani.utils.MySharedPreferences;
import lorlador.mobile.dani.utils.Tools;

public class ActivityIntro extends BaseActivity {
    private BaseFragment currentFragment;
    private ImageView appBackground;

    public ActivityIntro() {
        super("MainActivity");
    }

    public static void navigate(Activity activity) {
        Intent intent = new Intent(activity, ActivityIntro.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);

        FabricAnswerHelper.getInstance().logActivityIntro();

        appBackground = (ImageView) findViewById(R.id.app_background);
        appBackground.setImageBitmap(BitmapFactory.decodeFile(Global.getAppTheme().appBackground));
        appBackground.setBackgroundColor(Global.getAppTheme().appBackgroundColor);

        ImageView backButton = (ImageView) findViewById(R.id.back_btn);
        // The circle shape is tinted with the theme's primary colour using SRC_ATOP, so only its
        // drawn pixels take the colour.
        Drawable drawable = getResources().getDrawable(R.drawable.shape_circle);
        drawable.setColorFilter(Global.getAppTheme().colorPrimary, PorterDuff.Mode.SRC_ATOP);
        backButton.setBackgroundDrawable(drawable);

        backButton.setOnClickListener(new MyOnClickListener(this, R.raw.click_1, new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                ActivityIntro.this.onBackPressed();
            }
        }));

        showHome();
    }

    /**
     * Each call makes new fragment instances and listeners, so state held by earlier step
     * fragments is not carried over.
     */
    private void showHome() {
        final FragmentLibrary libraryFragment = new FragmentLibrary();
        libraryFragment.setOnReadyListener(new onReadyListener() {
            @Override
            public void onReady() {
                // Preview mode is set only once the library fragment reports it is ready.
                libraryFragment.setPreviewMode(true);
            }
        });
        libraryFragment.setOnSignInListener(new FragmentLibrary.onSignInListener() {
            @Override
            public void onSignIn() {
                FabricAnswerHelper.getInstance().logSignInFromIntro();
                replaceFragment(new FragmentSignIn());
            }
        });
        // Within one showHome call the listeners share these instances, so going from step 2 back
        // to step 1 for a resend reuses the same step 1 fragment.
        final FragmentSignUpStep1 SignUpStep1Fragment = new FragmentSignUpStep1();
        final FragmentSignUpStep2 signUpStep2Fragment = new FragmentSignUpStep2();
        FragmentSignUpStep3 signUpStep3Fragment = new FragmentSignUpStep3();
        SignUpStep1Fragment.setOnCompleteListener(new onCompleteListener() {
            @Override
            public void onComplete() {
                replaceFragment(signUpStep2Fragment);
            }
        });
        signUpStep2Fragment.setOnReadyListener(new onReadyListener() {
            @Override
            public void onReady() {
                // The resend button on step 2 is set up only after that fragment reports it is
                // ready.
                signUpStep2Fragment.initResendButton(true);
            }
        });
        signUpStep2Fragment.setOnResendRequestListener(new FragmentSignUpStep2.onResendRequestListener() {
            @Override
            public void onResend() {
                replaceFragment(SignUpStep1Fragment);
            }
        });
        // Step 3's completion ends the intro the same way as the completion screen.
        signUpStep3Fragment.setOnCompleteListener(new onCompleteListener() {
            @Override
            public void onComplete() {
                (new MySharedPreferences(ActivityIntro.this)).saveToPreferences("preview_mode", "done");
                // After saving the "preview_mode" flag, the intro opens MainActivity on the
                // library tab and finishes, so Back from there does not return here.
                MainActivity.navigate(ActivityIntro.this, R.id.library);
                ActivityIntro.this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                ActivityIntro.this.finish();
            }
        });
        final FragmentSignUpComplete signUpComplete = new FragmentSignUpComplete();
        signUpStep2Fragment.setOnCompleteListener(new onCompleteListener() {
            @Override
            public void onComplete() {
                replaceFragment(signUpComplete);
            }
        });
        libraryFragment.setOnSignUpListener(new FragmentLibrary.onSignUpListener() {
            @Override
            public void onSignUp() {
                replaceFragment(SignUpStep1Fragment);
            }
        });
        signUpComplete.setOnCompleteListener(new onCompleteListener() {
            @Override
            public void onComplete() {
                (new MySharedPreferences(ActivityIntro.this)).saveToPreferences("preview_mode", "done");
                MainActivity.navigate(ActivityIntro.this, R.id.library);
                ActivityIntro.this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                ActivityIntro.this.finish();
            }
        });
        // The library preview is always the first fragment shown, both at launch and after Back.
        replaceFragment(libraryFragment);
    }

    private void replaceFragment(BaseFragment fragment) {
        // Recorded so onBackPressed can tell whether the library preview is showing.
        currentFragment = fragment;
        // animations only apply to operations added after them
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                .replace(R.id.fragment_container, currentFragment)
                .commit();
    }

    @Override
    public void onBackPressed() {
        // From any sign-in or sign-up screen, Back rebuilds the whole flow from the library
        // preview, not from the previous step.
        if (!(currentFragment instanceof FragmentLibrary)) {
            showHome();
        } else {
            // From the library preview, Back leaves the app through Tools.exitApp.
            if (Tools.exitCalled) {
                Tools.exitApp(this);
            } else {
                Tools.exitApp(this);
            }
        }
    }
}

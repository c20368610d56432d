/*
 * Shows the crash screen that CustomActivityOnCrash opens after an uncaught exception and gives
 * the user a single button. The library's intent extras decide what the button does. With a
 * restart activity it restarts the app, going to that activity when a user is logged in and to
 * ActivitySplash otherwise; without one it closes the app. The full error details are written to
 * the log each time the screen is created.
 */
package lorlador.mobile.dani.controllers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import cat.ereza.customactivityoncrash.CustomActivityOnCrash;

import lorlador.mobile.dani.ActivitySplash;
import lorlador.mobile.dani.Global;
import lorlador.mobile.dani.R;
import lorlador.mobile.dani.authentication.Authentication;
import lorlador.mobile.dani.utils.MyOnClickListener;

/**
 * Default activity to show when an uncaught exception happens.
 */
public final class DefaultErrorActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default_error_handler);

        findViewById(R.id.root).setBackgroundColor(Global.getAppTheme().colorPrimary);
        View restartButton = findViewById(R.id.btn_confirm);

        final DefaultErrorActivity activity = this;

        // Both values come from the extras the crash library put on the launching intent; the
        // restart class may be null.
        final Class<? extends Activity> restartActivityClass = CustomActivityOnCrash.getRestartActivityClassFromIntent(getIntent());
        final CustomActivityOnCrash.EventListener eventListener = CustomActivityOnCrash.getEventListenerFromIntent(getIntent());

        if (restartActivityClass != null) {
            restartButton.setOnClickListener(new MyOnClickListener(activity, R.raw.click_2, click -> {

                // Logged-out users restart at ActivitySplash instead of the recorded restart
                // activity.
                if(Authentication.getInstance(activity).isLogin()) {
                    Intent restartIntent = new Intent(activity, restartActivityClass);
                    CustomActivityOnCrash.restartApplicationWithIntent(activity, restartIntent, eventListener);
                }else{
                    Intent restartIntent = new Intent(activity, ActivitySplash.class);
                    CustomActivityOnCrash.restartApplicationWithIntent(activity, restartIntent, eventListener);
                }

            }));

        } else {
            restartButton.setOnClickListener(new MyOnClickListener(activity, R.raw.click_2, click -> {
                CustomActivityOnCrash.closeApplication(activity, eventListener);
            }));
        }

        // Logs at error level under the DefaultErrorActivity tag.
        Log.e("DefaultErrorActivity", CustomActivityOnCrash.getAllErrorDetailsFromIntent(this, getIntent()));
    }

}

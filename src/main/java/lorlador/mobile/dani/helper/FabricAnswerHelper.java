package lorlador.mobile.dani.helper;

import android.util.Log;

import lorlador.mobile.dani.entities.UserInfo;

/**
 * Analytics events of the sign-in, sign-up and search flows, written to the log.
 */
public class FabricAnswerHelper {
    private static final String TAG = "Answers";
    private static FabricAnswerHelper instance;

    public static FabricAnswerHelper getInstance() {
        if (instance == null)
            instance = new FabricAnswerHelper();
        return instance;
    }

    private void log(String event, String detail) {
        Log.i(TAG, detail == null ? event : event + ": " + detail);
    }

    private static String user(UserInfo userInfo) {
        return userInfo != null ? "user " + userInfo.getUserId() : null;
    }

    public void logActivityIntro() {
        log("intro", null);
    }

    public void logSignInFromIntro() {
        log("sign in from intro", null);
    }

    public void logSignIn(UserInfo userInfo) {
        log("sign in", user(userInfo));
    }

    public void logSignOut() {
        log("sign out", null);
    }

    public void logSignUpStep1() {
        log("sign up step 1", null);
    }

    public void logSignUpStep2() {
        log("sign up step 2", null);
    }

    public void logSignUpStep3() {
        log("sign up step 3", null);
    }

    public void logSignUp(UserInfo userInfo) {
        log("sign up", user(userInfo));
    }

    public void logForgetPassword() {
        log("forget password", null);
    }

    public void logSearch(String keyword) {
        log("search", keyword);
    }
}

/*
 * Handles the completeProfile reply for ActivityCompleteProfile. A JSON result is passed to
 * LoginHelper.responseLogin along with the password the user typed. One second later the activity
 * closes and subscription info is refreshed. Errors appear as a short toast on the UI thread.
 */
package lorlador.mobile.dani;

import android.widget.Toast;

import lorlador.mobile.dani.enums.EnumToastType;
import lorlador.mobile.dani.helper.LoginHelper;
import lorlador.mobile.dani.helper.ServiceHelper;
import lorlador.mobile.dani.utils.Tools;

import org.json.JSONObject;

class CompleteProfileReceiver extends ServiceHelper.IReceiverResult {
    @Override
    public void onReceiveResult(StringBuffer output) {
        // Hides the indicator that beforeDo showed, using the same application context.
        Tools.hideLoading(profile.getApplicationContext());
    }

    @Override
    public void onReceiveJsResult(JSONObject jsResult) {
        profile.runOnUiThread(() -> {
            try {
                LoginHelper.getInstance(profile).responseLogin(jsResult, pass, null);

                // The close step is kept in the activity's runnable field and posted on its
                // handler. If responseLogin throws, nothing is scheduled and the screen stays
                // open.
                profile.runnable = () -> {
                    profile.overridePendingTransition(R.anim.slide_out_to_left, R.anim.nude);
                    profile.finish();
                    Tools.updateSubscriptionInfo(profile);
                };
                profile.handler.postDelayed(profile.runnable, 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void beforeDo() {
        Tools.showLoading(profile.getApplicationContext());
    }

    @Override
    public void onError(JSONObject errResult, String errMsg) {
        profile.runOnUiThread(() -> Tools.showToast(profile, errMsg, Toast.LENGTH_SHORT, EnumToastType.TOAST_TYPE_ERROR));
    }

    //region Constructor
    private final ActivityCompleteProfile profile;
    private final String pass;

    CompleteProfileReceiver(ActivityCompleteProfile profile, String pass) {
        this.profile = profile;
        this.pass = pass;
    }
    //endregion
}

/*
 * Sends a password-reset request for a phone number and reports the server's answer. The callers
 * use navigate to open the screen, and can ask for the number field to be filled and locked.
 * Tapping submit normalises the typed number, shows a loading indicator and passes the number with
 * a receiver from recieverSendActivationCode to the shared authenticator. The receiver hides the
 * loading indicator, shows an error or success toast through showMessageUI, and after a success
 * may store a returned password and closes the screen.
 */
package lorlador.mobile.dani;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import lorlador.mobile.dani.authentication.AccountGeneral;
import lorlador.mobile.dani.authentication.Authentication;
import lorlador.mobile.dani.base.BaseActivity;
import lorlador.mobile.dani.databinding.ActivityForgetPasswordBinding;
import lorlador.mobile.dani.enums.EnumToastType;
import lorlador.mobile.dani.helper.FabricAnswerHelper;
import lorlador.mobile.dani.utils.MyOnClickListener;
import lorlador.mobile.dani.utils.Tools;
import lorlador.mobile.erunapi.webservice.RequestSender;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityForgetPassword extends BaseActivity {

    /**
     * Intent extra key read in findViews; when missing, getBooleanExtra falls back to false, so
     * the field stays editable.
     */
    private static final String USE_ACCOUNT_PHONE = "use_account_phone";

    private EditText etMobile;
    private View btnSubmit;

    public ActivityForgetPassword() {
        super("ActivityForgetPassword");
    }

    /**
     * Opens the screen with an editable, empty number field.
     */
    public static void navigate(Activity activity) {
        navigate(activity, false);
    }

    public static void navigate(Activity activity,
                                boolean useAccountPhone) {
        Intent intent = new Intent(activity, ActivityForgetPassword.class);
        intent.putExtra(USE_ACCOUNT_PHONE, useAccountPhone);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and then set as the content view, so the binding's root is the
        // whole screen.
        ActivityForgetPasswordBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_forget_password, null, false);
        setContentView(binding.getRoot());

        FabricAnswerHelper.getInstance().logForgetPassword();

        binding.setAppTheme(Global.getAppTheme());

        findViews();
        setViewListeners();
    }

    private void findViews() {
        Tools.setContainerBackground(this, findViewById(R.id.container), Global.getAppTheme().colorPrimary);
        findViewById(R.id.action_bar).setBackgroundColor(Global.getAppTheme().colorPrimary);

        ((TextView) findViewById(R.id.title)).setText(getString(R.string.forgetPassword));

        etMobile = (EditText) findViewById(R.id.etMobile);
        btnSubmit = findViewById(R.id.btn_submit);

        // The back button closes only this screen, sliding it out to the left.
        findViewById(R.id.back_btn).setOnClickListener(new MyOnClickListener(this, R.raw.click_1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityForgetPassword.this.finish();
                ActivityForgetPassword.this.overridePendingTransition(R.anim.nude, R.anim.slide_out_to_left);
            }
        }));

        ImageView appBackground = (ImageView) findViewById(R.id.app_background);
        appBackground.setImageBitmap(BitmapFactory.decodeFile(Global.getAppTheme().appBackground));
        appBackground.setBackgroundColor(Global.getAppTheme().appBackgroundColor);

        // In account-phone mode the field is filled from the current user's name field and
        // disabled, so that value is always the one submitted.
        if (getIntent().getBooleanExtra(USE_ACCOUNT_PHONE, false)) {
            etMobile.setText(Authentication.getInstance(this).getCurrentUser().name);
            etMobile.setEnabled(false);
        }
    }

    private void setViewListeners() {
        btnSubmit.setOnClickListener(new MyOnClickListener(this, R.raw.click_2, new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                String etMobileText = etMobile.getText().toString().trim();
                // A 10-character entry gets a leading zero, e.g. "9123456789" becomes
                // "09123456789"; other lengths are sent as typed after trimming.
                if (etMobileText.length() == 10)
                    etMobileText = "0" + etMobileText;
                // Blank or spaces-only input never reaches the server and only shows an error
                // toast.
                if (!etMobileText.equals("")) {
                    Tools.showLoading(ActivityForgetPassword.this);

                    // The authenticator is a shared static object, so its context is set to this
                    // activity right before each request.
                    AccountGeneral.sServerAuthenticate.setContext(ActivityForgetPassword.this);
                    AccountGeneral.sServerAuthenticate.forgetPassword(etMobileText, recieverSendActivationCode());
                } else {
                    Tools.showToast(ActivityForgetPassword.this, getString(R.string.enter_phone), Toast.LENGTH_LONG, EnumToastType.TOAST_TYPE_ERROR);
                }
            }
        }));
    }

    /**
     * Every response first hides the loading indicator shown on submit, including the silently
     * ignored empty-result reply.
     */
    private RequestSender.ResponseReceiver recieverSendActivationCode() {
        RequestSender.ResponseReceiver responseReciever = new RequestSender.ResponseReceiver() {
            @Override
            public void gotResponse(Object returnObject, StringBuffer response, StringBuffer error) {
                Tools.hideLoading(ActivityForgetPassword.this);
                // A null body or the literal text "invalid" is treated as a failed connection.
                if (response == null || response.toString().equals("invalid")) {
                    Log.d("deb2", "error:Invalid Request");
                    showMessageUI(getString(R.string.no_connect_to_server), EnumToastType.TOAST_TYPE_ERROR);
                } else {
                    if (response.toString().equals("{\"Result\":null}")) {
                        // an empty result is ignored silently
                    } else
                        try {
                            JSONObject json = new JSONObject(response.toString());
                            // "error" is checked before "result", so a body with both shows only
                            // the error; a body with neither shows nothing and leaves the screen
                            // open.
                            if (json.has("error")) {
                                String errorMessage = json.getString("error_description");
                                showMessageUI(errorMessage, EnumToastType.TOAST_TYPE_ERROR);
                            } else if (json.has("result")) {
                                showMessageUI(getString(R.string.sendPassForYou), EnumToastType.TOAST_TYPE_SUCCESS);

                                // A non-empty "password" in a successful reply is saved through
                                // Authentication as the user's new password.
                                if (json.has("password") && !Tools.isEmpty(json.optString("password")))
                                    Authentication.getInstance(ActivityForgetPassword.this).changePassword(json.optString("password"));

                                // The screen closes 700 ms after the success toast is posted, with
                                // the same slide-out animation as the back button.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        ActivityForgetPassword.this.finish();
                                        ActivityForgetPassword.this.overridePendingTransition(R.anim.nude, R.anim.slide_out_to_left);
                                    }
                                }, 700);
                            }
                        } catch (JSONException e) {
                            // Malformed JSON is reported to the user as a connection failure.
                            e.printStackTrace();
                            showMessageUI(getString(R.string.no_connect_to_server), EnumToastType.TOAST_TYPE_ERROR);
                        }
                }
            }
        };
        return responseReciever;
    }

    /**
     * Shows the toast on the UI thread through runOnUiThread; a null or empty message, such as an
     * empty error_description, shows nothing.
     */
    final void showMessageUI(final String message, final EnumToastType enumToastType) {
        runOnUiThread(new Runnable() {
            public void run() {
                if (message != null && !message.equals(""))
                    Tools.showToast(ActivityForgetPassword.this, message, Toast.LENGTH_LONG, enumToastType);
            }
        });
    }
}

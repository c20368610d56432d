/*
 * Lets a signed-in user change their password. Three fields are checked on submit, and the current
 * user id with the current and new passwords is sent through OAuth2ServerAuthenticate.changePass.
 * A ResponseReceiver built for each submit reads the reply. On success the new password is stored
 * through Authentication.changePassword, and 1.5 seconds later a success toast shows and the
 * screen closes. findViews must run before setViewListeners, because the listeners read the fields
 * it assigns.
 */
package lorlador.mobile.dani;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import lorlador.mobile.dani.authentication.Authentication;
import lorlador.mobile.dani.authentication.OAuth2ServerAuthenticate;
import lorlador.mobile.dani.base.BaseActivity;
import lorlador.mobile.dani.databinding.ActivityChangePasswordBinding;
import lorlador.mobile.dani.enums.EnumToastType;
import lorlador.mobile.dani.utils.MyOnClickListener;
import lorlador.mobile.dani.utils.Tools;
import lorlador.mobile.eaf.utility.Utils;
import lorlador.mobile.erunapi.webservice.RequestSender;

import org.json.JSONObject;

public class ActivityChangePassword extends BaseActivity {
    public ActivityChangePassword() {
        super("ActivityChangePassword");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and bound to the app theme, so theme colours in the layout come
        // from Global.getAppTheme().
        ActivityChangePasswordBinding passwordBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_change_password, null, false);
        setContentView(passwordBinding.getRoot());
        passwordBinding.setAppTheme(Global.getAppTheme());

        findViews();
        setViewListeners();
    }

    private void findViews() {
        etCurrentPassword = findViewById(R.id.currentPassword);
        etNewPassword = findViewById(R.id.newPassword);
        etConfirmNewPassword = findViewById(R.id.confirmNewPassword);
        btnSubmit = findViewById(R.id.btn_submit);

        findViewById(R.id.action_bar).setBackgroundColor(Global.getAppTheme().colorPrimary);

        TextView txt = findViewById(R.id.title);
        txt.setText(getString(R.string.change_password));

        findViewById(R.id.back_btn)
                .setOnClickListener(new MyOnClickListener(this, R.raw.click_1, view -> {
                    finish();
                    overridePendingTransition(R.anim.nude, R.anim.slide_out_to_left);
                }));

        Tools.setContainerBackground(this, findViewById(R.id.container), Global.getAppTheme().colorPrimary);
        ImageView v = findViewById(R.id.app_background);
        v.setImageBitmap(BitmapFactory.decodeFile(Global.getAppTheme().appBackground));
        v.setBackgroundColor(Global.getAppTheme().appBackgroundColor);
    }

    /**
     * The receiver captures newPass, so a successful reply stores exactly the value that was sent,
     * not whatever the field holds later.
     */
    private RequestSender.ResponseReceiver getReceiver(String newPass) {
        ActivityChangePassword act = this;

        return new RequestSender.ResponseReceiver() {
            @Override
            public void gotResponse(Object Caller, StringBuffer Message, StringBuffer Destination) {
                // Whatever the outcome, the loading indicator shown on submit is hidden first,
                // posted to the UI thread.
                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Tools.hideLoading();
                    }
                });

                try {
                    // A null body, the literal {"Result":null} or the word invalid are all
                    // reported as no connection to the server.
                    if (Message == null || Message.toString().equals("{\"Result\":null}") || Message.toString().equals("invalid"))
                        Tools.showToast(act, getString(R.string.no_connect_to_server), EnumToastType.TOAST_TYPE_ERROR);
                    else {
                        JSONObject js = new JSONObject(Message.toString());

                        // An error reply shows its error_description; if that key is missing,
                        // getString throws and the catch below reports no connection instead.
                        if (js.has("error")) {
                            js.getString("error");
                            String errDesc = js.getString("error_description");

                            Tools.showToast(act, errDesc, EnumToastType.TOAST_TYPE_ERROR);
                        } else {
                            // Only a result of exactly "success" counts; any other value, or no
                            // result key at all, gives the generic error toast.
                            if (js.has("result")) {
                                String result = js.getString("result");

                                if (result.equals("success")) {
                                    Authentication.getInstance(act).changePassword(newPass);

                                    // The delayed step is posted on the submit button, so it runs
                                    // on the UI thread after the new password has already been
                                    // saved locally.
                                    btnSubmit.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            Tools.showToast(act, getString(R.string.password_changed_successfully), EnumToastType.TOAST_TYPE_SUCCESS);
                                            finish();
                                            overridePendingTransition(R.anim.nude, R.anim.slide_out_to_left);
                                        }
                                    }, 1500);
                                } else
                                    Tools.showToast(act, getString(R.string.error_occurred), EnumToastType.TOAST_TYPE_ERROR);
                            } else
                                Tools.showToast(act, getString(R.string.error_occurred), EnumToastType.TOAST_TYPE_ERROR);
                        }
                    }
                } catch (Exception e) {
                    // Any exception, including a body that is not valid JSON, ends here and is
                    // shown as no connection.
                    e.printStackTrace();
                    Tools.showToast(act, getString(R.string.no_connect_to_server), EnumToastType.TOAST_TYPE_ERROR);
                }
            }
        };
    }

    private void setViewListeners() {
        btnSubmit.setOnClickListener(new MyOnClickListener(this, R.raw.click_2, view -> {
            // The current password is digit-converted only after its empty check, while the new
            // and confirm values are converted before comparison. This way, digits typed in either
            // script compare equal.
            String currentPass = etCurrentPassword.getText().toString().trim();
            String newPass = Tools.toEnglishDigit(etNewPassword.getText().toString().trim());
            String confirmPas = Tools.toEnglishDigit(etConfirmNewPassword.getText().toString().trim());

            // Checks run in order: current, new, confirm, then match. The first failure shows a
            // toast and moves focus to that field, and nothing is sent.
            if (Utils.IsNullOrEmpty(currentPass)) {
                Tools.makeToast(this, getString(R.string.enter_password), Toast.LENGTH_SHORT, EnumToastType.TOAST_TYPE_ERROR.getValue());
                etCurrentPassword.requestFocus();
            } else {
                currentPass = Tools.toEnglishDigit(currentPass);

                if (newPass.equals("")) {
                    Tools.makeToast(this, getString(R.string.enter_new_password), Toast.LENGTH_SHORT, EnumToastType.TOAST_TYPE_ERROR.getValue());
                    etNewPassword.requestFocus();
                } else if (confirmPas.equals("")) {
                    Tools.makeToast(this, getString(R.string.enter_confirmPassword), Toast.LENGTH_SHORT, EnumToastType.TOAST_TYPE_ERROR.getValue());
                    etConfirmNewPassword.requestFocus();
                } else if (!newPass.equals(confirmPas)) {
                    Tools.makeToast(this, getString(R.string.confirmPasswordIsNotValid), Toast.LENGTH_SHORT, EnumToastType.TOAST_TYPE_ERROR.getValue());
                    etConfirmNewPassword.requestFocus();
                } else {
                    // The indicator stays up until the receiver hides it.
                    Tools.showLoading(this);

                    RequestSender.ResponseReceiver receiver = getReceiver(newPass);
                    new OAuth2ServerAuthenticate(getApplicationContext()).changePass(Authentication.getInstance(this).getCurrentUserId(), currentPass, newPass, receiver);
                }
            }
        }));
    }

    /**
     * Assigned in findViews and used by the submit listener and the response receiver.
     */
    private EditText etCurrentPassword, etNewPassword, etConfirmNewPassword;
    private View btnSubmit;
}

/*
 * Collects first name, last name, password and a mother/father choice to complete a user's
 * profile. The two checkboxes act as a single choice whose selection sets gender. Submit checks
 * that each text field is non-empty, then builds a JSON payload and passes it to
 * AccountGeneral.sServerAuthenticate.completeProfile. CompleteProfileReceiver handles the reply
 * with the same password, and it closes this activity through the activity's handler and runnable.
 */
package lorlador.mobile.dani;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;

import lorlador.mobile.dani.authentication.AccountGeneral;
import lorlador.mobile.dani.authentication.Authentication;
import lorlador.mobile.dani.base.BaseActivity;
import lorlador.mobile.dani.databinding.ActivityCompleteProfileBinding;
import lorlador.mobile.dani.enums.EnumGender;
import lorlador.mobile.dani.enums.EnumToastType;
import lorlador.mobile.dani.utils.MyOnClickListener;
import lorlador.mobile.dani.utils.Tools;

import org.json.JSONObject;

public class ActivityCompleteProfile extends BaseActivity {

    public ActivityCompleteProfile() {
        super("ActivityCompleteProfile");
    }

    public static void navigate(Activity activity) {
        Intent intent = new Intent(activity, ActivityCompleteProfile.class);

        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCompleteProfileBinding completePRofileBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_complete_profile, null, false);
        setContentView(completePRofileBinding.getRoot());
        completePRofileBinding.setAppTheme(Global.getAppTheme());

        ((ImageView) findViewById(R.id.pattern)).setColorFilter(Global.getAppTheme().colorPrimaryDark);
        ((ImageView) findViewById(R.id.close_btn)).setColorFilter(Global.getAppTheme().colorPrimaryDark);

        init();
    }

    private void init() {
        Tools.setContainerBackground(this, findViewById(R.id.container), Global.getAppTheme().colorPrimary);

        findViewById(R.id.close_btn).setOnClickListener(new MyOnClickListener(this, R.raw.click_1, view -> {
            overridePendingTransition(R.anim.slide_out_to_left, R.anim.nude);
            finish();
        }));

        EditText etFName = findViewById(R.id.f_name);
        EditText etLName = findViewById(R.id.l_name);
        EditText etPassword = findViewById(R.id.password);

        AppCompatCheckBox checkBoxMother = findViewById(R.id.checkbox_mother);
        AppCompatCheckBox checkBoxFather = findViewById(R.id.checkbox_father);

        ColorStateList colorStateList = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_enabled, -android.R.attr.state_enabled}
                },
                new int[]{
                        Global.getAppTheme().colorPrimary
                }
        );

        // The support tint is applied only on API 21 and below.
        if (Build.VERSION.SDK_INT <= 21) {
            checkBoxFather.setSupportButtonTintList(colorStateList);
            checkBoxMother.setSupportButtonTintList(colorStateList);
        }

        // Checking one box unchecks and re-enables the other and disables itself. The selected box
        // can't be cleared by tapping it, so exactly one stays checked once either is chosen.
        checkBoxMother.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                checkBoxFather.setChecked(false);
                checkBoxFather.setEnabled(true);
                checkBoxMother.setEnabled(false);
                gender = EnumGender.girl.getValue();
            }
        });

        checkBoxFather.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                checkBoxMother.setChecked(false);
                checkBoxMother.setEnabled(true);
                checkBoxFather.setEnabled(false);
                gender = EnumGender.boy.getValue();
            }
        });

        // The row click checks its box only while that box is enabled, that is, not already
        // selected.
        findViewById(R.id.mother).setOnClickListener(v -> {
            if (checkBoxMother.isEnabled()) checkBoxMother.setChecked(true);
        });

        findViewById(R.id.father).setOnClickListener(v -> {
            if (checkBoxFather.isEnabled()) checkBoxFather.setChecked(true);
        });

        // Starts with father selected; the listener above then sets gender to the boy value,
        // replacing -1 before any submit is possible.
        checkBoxFather.setChecked(true);

        btnSubmit = findViewById(R.id.btn_submit);
        btnSubmit.setOnClickListener(new MyOnClickListener(this, R.raw.click_2, view -> runOnUiThread(() -> {
            String fName = etFName.getText().toString();
            String lName = etLName.getText().toString();
            String pass = Tools.toEnglishDigit(etPassword.getText().toString());

            // The values are not trimmed, so whitespace-only names pass. Checks run first name,
            // last name, then password, and the first empty one gets a toast and focus.
            if (fName.equals("")) {
                Tools.makeToast(this, getString(R.string.enter_first_name), Toast.LENGTH_SHORT, EnumToastType.TOAST_TYPE_ERROR.getValue());
                etFName.requestFocus();
            } else if (lName.equals("")) {
                Tools.makeToast(this, getString(R.string.enter_last_name), Toast.LENGTH_SHORT, EnumToastType.TOAST_TYPE_ERROR.getValue());
                etLName.requestFocus();
            } else if (pass.equals("")) {
                Tools.makeToast(this, getString(R.string.enter_password), Toast.LENGTH_SHORT, EnumToastType.TOAST_TYPE_ERROR.getValue());
                etPassword.requestFocus();
            } else {
                editProfileInfo(fName, lName, pass, gender);
            }
        })));

        etFName.requestFocus();
    }

    /**
     * Builds the payload with fixed values for assign_subscription (true), parent_id (0) and
     * client_id. If a put throws, the exception is printed and the request is still sent with the
     * fields set so far.
     */
    private void editProfileInfo(String fName, String lName, String pass, int gender) {
        JSONObject jsIn = new JSONObject();

        try {
            jsIn.put("assign_subscription", true);

            jsIn.put("first_name", fName);
            jsIn.put("last_name", lName);
            jsIn.put("password", pass);
            jsIn.put("gender", gender);
            jsIn.put("user_id", Authentication.getInstance(this).getCurrentUserId());
            jsIn.put("parent_id", 0);
            jsIn.put("client_id", "client_id");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The plain password goes to the receiver so it can sign the user in with the new
        // credentials.
        AccountGeneral.sServerAuthenticate.completeProfile(this, jsIn, new CompleteProfileReceiver(this, pass));
    }

    //region Variables
    private View btnSubmit;
    /**
     * Holds -1 until a checkbox listener sets it.
     */
    private int gender = -1;
    //endregion
}

/*
 * Collects the last sign-up details (phone, first and last name, password with repeat, and a
 * mother/father choice mapped to a gender value), checks the phone number with the server while it
 * is typed, and registers the account. onActivityCreated runs findViews and then setViewListeners,
 * and validateUsername sets the shared validUsername flag that the submit handler requires before
 * it calls registerUser. registerUser builds the request with getUserJSONObject. On a JSON reply
 * it passes a login bundle to Authentication.finishLogin, stores the user through saveUserInfo,
 * and then notifies the onCompleteListener. Validation replies are checked against the current
 * phone text, so a reply for an older value is ignored.
 */
package lorlador.mobile.dani.fragments.signin_singup;

import android.accounts.AccountManager;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingUtil;

import lorlador.mobile.dani.Global;
import lorlador.mobile.dani.R;
import lorlador.mobile.dani.authentication.AccountGeneral;
import lorlador.mobile.dani.authentication.Authentication;
import lorlador.mobile.dani.authentication.UserLogInfo;
import lorlador.mobile.dani.base.BaseFragment;
import lorlador.mobile.dani.controllers.UserController;
import lorlador.mobile.dani.controllers.UserLogController;
import lorlador.mobile.dani.databinding.FragmentSignupCompleteBinding;
import lorlador.mobile.dani.entities.UserInfo;
import lorlador.mobile.dani.enums.EnumGender;
import lorlador.mobile.dani.enums.EnumToastType;
import lorlador.mobile.dani.helper.FabricAnswerHelper;
import lorlador.mobile.dani.helper.ServiceHelper;
import lorlador.mobile.dani.interfaces.onCompleteListener;
import lorlador.mobile.dani.utils.Tools;
import lorlador.mobile.eaf.utility.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentSignUpComplete extends BaseFragment {
    private onCompleteListener mOnCompleteListener;
    private View rootView;
    private EditText userName, phoneNumber, firstName, lastName, password, passwordRepeat;
    private AppCompatCheckBox chMother, chFather;
    private View btnSubmit;
    /**
     * -1 means no choice has been made; getUserJSONObject leaves "gender" out unless it equals the
     * boy or girl value, and checking the father box during setup replaces -1 with the boy value.
     */
    private int gender = -1;
    ContentLoadingProgressBar validationLoader;
    TextView validationMessage;
    /**
     * Set to false at the start of every validation request and set to true only by a server reply
     * whose username still matches the phone field, so submit is blocked while a check is in
     * flight.
     */
    boolean validUsername=false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        FragmentSignupCompleteBinding mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_signup_complete, container, false);
        mBinding.setAppTheme(Global.getAppTheme());
        rootView = mBinding.getRoot();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Logs the step-three analytics event before any view is touched.
        FabricAnswerHelper.getInstance().logSignUpStep3();
        // findViews must run first, because setViewListeners dereferences the fields it assigns.
        findViews();
        setViewListeners();
    }

    private void findViews() {
        Tools.setContainerBackground(getActivity(), rootView.findViewById(R.id.container), Global.getAppTheme().colorPrimary);
        btnSubmit = rootView.findViewById(R.id.btn_submit);
        userName = rootView.findViewById(R.id.username);
        phoneNumber = rootView.findViewById(R.id.phone);
        firstName = rootView.findViewById(R.id.f_name);
        lastName = rootView.findViewById(R.id.l_name);
        password = rootView.findViewById(R.id.password);
        passwordRepeat = rootView.findViewById(R.id.password_repeat);
        chMother = rootView.findViewById(R.id.checkbox_mother);
        chFather = rootView.findViewById(R.id.checkbox_father);
        validationMessage = rootView.findViewById(R.id.validation_message);
        validationLoader = rootView.findViewById(R.id.validation_loader);
        // The loader stays hidden until validateUsername starts a request.
        validationLoader.hide();
        int[][] states = {new int[]{android.R.attr.state_enabled, -android.R.attr.state_enabled}};
        int[] colors = {Global.getAppTheme().colorPrimary};
        ColorStateList myColorStateList = new ColorStateList(states, colors);
        // The tint list is applied through the support call only on API 21 and below.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            chFather.setSupportButtonTintList(myColorStateList);
            chMother.setSupportButtonTintList(myColorStateList);
        }
        // Checking one box unchecks and re-enables the other and disables itself, so exactly one
        // box stays checked and cannot be unchecked by tapping it again.
        chMother.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                chFather.setChecked(false);
                chFather.setEnabled(true);
                chMother.setEnabled(false);
                gender = EnumGender.girl.getValue();
            }
        });
        // A stored mobile number prefills and locks the field; it is set before setViewListeners
        // adds the TextWatcher, so the watcher does not fire and validation is started here
        // explicitly.
        if(!Global.mobileNumber.isEmpty()){
            phoneNumber.setText(Global.mobileNumber);
            phoneNumber.setEnabled(false);
            validateUsername(Global.mobileNumber);
        }
    }

    private void setViewListeners() {
        // The checks run in order, and only the first failure shows a toast and moves focus. The
        // phone text is sent as both username and mobile number, while the userName field's text
        // is read but not passed on.
        btnSubmit.setOnClickListener(v -> {
            String username = userName.getText().toString();
            String phone = phoneNumber.getText().toString();
            String fName = firstName.getText().toString();
            String lName = lastName.getText().toString();
            String pass = password.getText().toString();
            String passRet = passwordRepeat.getText().toString();
            if (phone.length() < 3) {
                Tools.makeToast(getActivity(), getString(R.string.username_low_length), EnumToastType.TOAST_TYPE_ERROR);
                userName.requestFocus();
            } else if (!validUsername) {
                Tools.makeToast(getActivity(), getString(R.string.username_not_valid), Toast.LENGTH_SHORT, EnumToastType.TOAST_TYPE_ERROR.getValue());
                userName.requestFocus();
            } else if (pass.equals("")) {
                Tools.makeToast(getActivity(), getString(R.string.enter_password), Toast.LENGTH_SHORT, EnumToastType.TOAST_TYPE_ERROR.getValue());
                password.requestFocus();
            } else if (!pass.equals(passRet)) {
                Tools.makeToast(getActivity(), getString(R.string.wrong_password_repeat), Toast.LENGTH_SHORT, EnumToastType.TOAST_TYPE_ERROR.getValue());
                passwordRepeat.requestFocus();
            } else if (fName.equals("")) {
                Tools.makeToast(getActivity(), getString(R.string.enter_first_name), Toast.LENGTH_SHORT, EnumToastType.TOAST_TYPE_ERROR.getValue());
                firstName.requestFocus();
            } else if (lName.equals("")) {
                Tools.makeToast(getActivity(), getString(R.string.enter_last_name), Toast.LENGTH_SHORT, EnumToastType.TOAST_TYPE_ERROR.getValue());
                lastName.requestFocus();
            } else {
                // The password goes through Tools.toEnglishDigit before it is hashed in
                // getUserJSONObject; gender is the value last set by the checkbox listeners.
                registerUser(phone, phone, Tools.toEnglishDigit(pass), fName, lName, gender);
            }
        });
        chMother.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                chFather.setChecked(false);
                chFather.setEnabled(true);
                chMother.setEnabled(false);
                gender = EnumGender.girl.getValue();
            }
        });
        chFather.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                chMother.setChecked(false);
                chMother.setEnabled(true);
                chFather.setEnabled(false);
                gender = EnumGender.boy.getValue();
            }
        });
        // Checking the box here fires the listener above, so gender starts as the boy value and
        // the father box starts disabled.
        chFather.setChecked(true);
        phoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String phone = s.toString();
                validationMessage.setText("");
                // Only text longer than 3 characters starts a request: "0912" (4) triggers one and
                // "091" does not. Every edit past that length sends a new request, and the message
                // is cleared first.
                if (phone.length()> 3) {
                    validateUsername(phone);
                }
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        phoneNumber.requestFocus();
    }


    /**
     * Shows the loader and clears the flag before the request, so a result for an earlier number
     * cannot allow submit while this one is pending.
     */
    private void validateUsername(String username) {
        validationLoader.show();
        validUsername = false;
        AccountGeneral.sServerAuthenticate.validateUsername(getActivity(), username, new ServiceHelper.IReceiverResult() {
            @Override
            public void onReceiveResult(StringBuffer resultString) {
                // The fragment may be detached when the reply arrives, so UI work happens only
                // while an activity exists and is posted to the main thread.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> validationLoader.hide());
                }
            }

            @Override
            public void onReceiveJsResult(JSONObject result) {
                try {
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> {
                            // A reply for "09121" that arrives after the field changed to "091212"
                            // no longer matches and is dropped, so the flag stays false until the
                            // newer request answers.
                            if (!username.equals(phoneNumber.getText().toString())) return;
                            // optBoolean gives false when "Result" is missing or not a boolean,
                            // which counts as taken.
                            validUsername = result.optBoolean("Result");
                            if (validUsername) {
                                validationMessage.setText("");
                            } else {
                                validationMessage.setText(R.string.username_already_used);
                            }
                        });
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }

            @Override
            public void onError(JSONObject result, String errorMsg) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        if (!username.equals(phoneNumber.getText().toString())) return;
                        // Shows the server's error text only; validUsername keeps the false set at
                        // the start of the request.
                        validationMessage.setText(errorMsg);
                    });
                }
            }

            @Override
            public void beforeDo() {
            }
        });
    }

    public void setOnCompleteListener(onCompleteListener onCompleteListener) {
        this.mOnCompleteListener = onCompleteListener;
    }


    /**
     * Called from submit with the same phone string for username and mobileNumber.
     */
    private void registerUser(final String username, String mobileNumber, final String password, String fName, String lName, final int gender) {
        try {
            // Empty description and referral code mean "pattern" is sent as "" and no
            // "introducer_id" is added.
            JSONObject user = getUserJSONObject(username, mobileNumber, password, fName, lName, gender, "", "");
            AccountGeneral.sServerAuthenticate.userRegister(getActivity(), user, new ServiceHelper.IReceiverResult() {
                @Override
                public void onReceiveResult(StringBuffer resultString) {
                    // Hides the loading shown in beforeDo.
                    Tools.hideLoading(getActivity());
                }

                @Override
                public void onReceiveJsResult(JSONObject result) {
                    try {
                        // Builds the extras that Authentication.finishLogin reads. Account name
                        // and username come from the reply, while USER_PASS holds the password
                        // entered here before hashing, and is_verified is always "1".
                        Intent res = new Intent();
                        Bundle data = new Bundle();
                        data.putString("client_id", "client_id");
                        data.putString(AccountManager.KEY_ACCOUNT_NAME, result.optString("username"));
                        data.putString(AccountManager.KEY_ACCOUNT_TYPE, "accountType");
                        String accessToken = result.optString("access_token");
                        // Removes stored users before finishLogin and saveUserInfo write the new
                        // one.
                        UserController.getInstance(getActivity()).deleteAllUser();
                        data.putString("username", result.optString("username"));
                        data.putString("password", result.optString("password"));
                        data.putInt("user_id", result.optInt("user_id"));
                        data.putString("access_token", accessToken);
                        data.putString(AccountManager.KEY_AUTHTOKEN, accessToken);
                        data.putString("USER_PASS", password);
                        data.putString("bundleUserInfoJson", result.toString());
                        data.putString("is_verified", "1");
                        data.putInt("first_edit", result.optInt("first_edit"));
                        res.putExtras(data);
                        Authentication mAuth = new Authentication(getActivity());
                        // Login is finished first, then user info is saved, and only then is the
                        // listener notified; an exception in either earlier step skips the
                        // notification.
                        mAuth.finishLogin(res);
                        saveUserInfo(result);
                        if (mOnCompleteListener != null) {
                            mOnCompleteListener.onComplete();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void beforeDo() {
                    Tools.showLoading(getActivity());
                }

                @Override
                public void onError(JSONObject result, String errorMsg) {
                    Tools.showToast(getActivity(), errorMsg, Toast.LENGTH_SHORT, EnumToastType.TOAST_TYPE_ERROR);

                    if (result != null) {
                        if (result.optString("error").equalsIgnoreCase("need_verify")) {
                        }
                    }

                }
            });
        } catch (Exception ex) {

            ex.printStackTrace();
        }
    }

    /**
     * save user's basic info to DB
     */
    private int saveUserInfo(JSONObject result) {
        // Returns -1 for a null reply or when any step below throws.
        if (result == null) return -1;
        try {
            String userId = result.optString("user_id");
            String firstName = result.optString("first_name");
            String lastName = result.optString("last_name");
            String imageObject = result.optString("image");
            String pattern = result.optString("pattern");
            String dob = result.optString("birth_date");
            String sex = result.optString("gender");
            String nickName = result.optString("nick_name");
            String mobile = result.optString("mobile");

            // Every sign-up stores spouse type 1.
            int spouseType = 1;
            UserInfo userInfo = UserController.getInstance(getActivity())
                    .addUpdateToDB(userId, nickName,
                            firstName, lastName,
                            imageObject, pattern, dob,
                            sex, spouseType, mobile);
            FabricAnswerHelper.getInstance().logSignUp(userInfo);

            //region User LogIn history
            UserLogInfo mUserLogInfo = new UserLogInfo();
            // Uses the device's default time zone in the yyyy/MM/dd HH:mm:ss pattern.
            String dateTime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
            mUserLogInfo.setLogDateTime(String.valueOf(dateTime));
            mUserLogInfo.setLogKey(UserLogInfo.KEY_LOGIN);
            mUserLogInfo.setLogValue("0");
            // A missing or non-numeric "user_id" makes parseInt throw, which returns -1 even
            // though addUpdateToDB has already written the user.
            mUserLogInfo.setUserId(Integer.parseInt(userId));
            UserLogController.getInstance(getActivity()).add(mUserLogInfo);
            //endregion

            int userID = userInfo != null ? userInfo.getUserId() : -1;
            return userID;
        } catch (
                Exception e) {
            StringBuffer sb = new StringBuffer();
            StackTraceElement[] stackTraceElements = e.getStackTrace();
            for (int i = 0; i < stackTraceElements.length; i++) {
                sb.append(stackTraceElements[i].getClassName() + " - " + "Line: "
                        + stackTraceElements[i].getLineNumber() + " " + "end.");
            }
            e.printStackTrace();
            return -1;
        }
    }

    private JSONObject getUserJSONObject(String username, String mobileNumber,
                                         String password, String firstName,
                                         String lastName, final int gender, String description,
                                         String referral_code) throws JSONException {

        // user_id is sent empty and parent_id as 0, and nick_name and username both get the same
        // value.
        JSONObject userJSONObject = new JSONObject();
        userJSONObject.put("user_id", "");
        userJSONObject.put("first_name", firstName);
        userJSONObject.put("last_name", lastName);
        userJSONObject.put("nick_name", username);
        userJSONObject.put("username", username);
        userJSONObject.put("mobile", mobileNumber);
        // Only the Utils.toMD5 result of the password is put in the request; registerUser still
        // keeps the unhashed value for the login bundle.
        String pass = Utils.toMD5(password);
        userJSONObject.put("password", pass);
        userJSONObject.put("pattern", description);
        userJSONObject.put("register_code", "");
        userJSONObject.put("parent_id", 0);
        userJSONObject.put("relation", "");
        userJSONObject.put("client_id", "client_id");
        // The -1 default, or any value other than boy or girl, leaves the key out.
        if (gender == EnumGender.boy.getValue() || gender == EnumGender.girl.getValue()) {
            userJSONObject.put("gender", gender);
        }
        // referral code
        if (referral_code != null && !referral_code.equals("")) {
            userJSONObject.put("introducer_id", referral_code);
        }
        return userJSONObject;
    }

    /**
     * Returns today's date only, as yyyy/MM/dd in the default time zone.
     */
    private String getCurrentTime() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
        String currentTime = dateFormat.format(c.getTime());
        return currentTime;
    }

}

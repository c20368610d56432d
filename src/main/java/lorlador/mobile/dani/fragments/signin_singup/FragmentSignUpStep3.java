/*
 * Collects first name, last name, password and a gender choice on the last sign-up screen, then
 * sends them as a JSON profile-completion request through
 * AccountGeneral.sServerAuthenticate.completeProfile. The two checkboxes form a mutually exclusive
 * pair whose listeners write the gender field. A successful reply goes to
 * LoginHelper.responseLogin, which stores the session, and then the optional listener set through
 * setOnCompleteListener fires. onActivityCreated must run findViews before setViewListeners,
 * because the listeners read the view fields that findViews fills.
 */
package lorlador.mobile.dani.fragments.signin_singup;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;

import lorlador.mobile.dani.Global;
import lorlador.mobile.dani.R;
import lorlador.mobile.dani.authentication.AccountGeneral;
import lorlador.mobile.dani.authentication.Authentication;
import lorlador.mobile.dani.base.BaseFragment;
import lorlador.mobile.dani.controllers.LocationInfo;
import lorlador.mobile.dani.databinding.FragmentSignupStep3Binding;
import lorlador.mobile.dani.enums.EnumGender;
import lorlador.mobile.dani.enums.EnumToastType;
import lorlador.mobile.dani.helper.FabricAnswerHelper;
import lorlador.mobile.dani.helper.LoginHelper;
import lorlador.mobile.dani.helper.ServiceHelper;
import lorlador.mobile.dani.interfaces.onCompleteListener;
import lorlador.mobile.dani.utils.MySharedPreferences;
import lorlador.mobile.dani.utils.Tools;
import lorlador.mobile.eaf.utility.Utils;

import java.util.List;

import org.json.JSONObject;

public class FragmentSignUpStep3 extends BaseFragment {

    private View rootView;
    private View btnSubmit;
    private MySharedPreferences sp;

    private EditText firstName;
    private EditText lastName;
    private EditText password;
    private AppCompatCheckBox chFather, chMother;
    /**
     * Holds -1 only until a checkbox listener runs; setViewListeners checks the father box, so a
     * real value is set before any submit.
     */
    private int gender = -1;
    private Authentication authClass;
    /**
     * May stay null; the success path checks it before calling onComplete.
     */
    onCompleteListener mOnCompleteListener;
    private List<LocationInfo> listState;
    private String mobile;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates through data binding so the layout can read the current app theme set on the
        // binding.
        FragmentSignupStep3Binding binding = DataBindingUtil.inflate(inflater,R.layout.fragment_signup_step_3, container, false);
        binding.setAppTheme(Global.getAppTheme());
        rootView = binding.getRoot();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        sp = new MySharedPreferences(getActivity());
        FabricAnswerHelper.getInstance().logSignUpStep3();
        findViews();
        setViewListeners();
    }

    /**
     * Besides looking up the views, paints the container background with the theme's primary
     * color.
     */
    private void findViews() {
        Tools.setContainerBackground(getActivity(),rootView.findViewById(R.id.container) , Global.getAppTheme().colorPrimary);
        btnSubmit = rootView.findViewById(R.id.btn_submit);

        firstName = (EditText) rootView.findViewById(R.id.f_name);
        lastName = (EditText) rootView.findViewById(R.id.l_name);
        password = (EditText) rootView.findViewById(R.id.password);
        chMother = (AppCompatCheckBox) rootView.findViewById(R.id.checkbox_mother);
        chFather = (AppCompatCheckBox) rootView.findViewById(R.id.checkbox_father);
    }

    private void setViewListeners() {

        btnSubmit.setOnClickListener(view -> {
            String fName = firstName.getText().toString();
            String lName = lastName.getText().toString();
            // The password is passed through Tools.toEnglishDigit before the empty check, so the
            // same normalized text is hashed for the request and handed to responseLogin.
            String pass = Tools.toEnglishDigit(password.getText().toString());

            // Fields are checked in order, and the first empty one gets an error toast and focus
            // with no request sent; only an exactly empty string counts, so "  " passes.
            if (fName.equals("")) {
                Tools.makeToast(getActivity(), getString(R.string.enter_first_name), Toast.LENGTH_SHORT, EnumToastType.TOAST_TYPE_ERROR.getValue());
                firstName.requestFocus();
            } else if (lName.equals("")) {
                Tools.makeToast(getActivity(), getString(R.string.enter_last_name), Toast.LENGTH_SHORT, EnumToastType.TOAST_TYPE_ERROR.getValue());
                lastName.requestFocus();
            } else if (pass.equals("")) {
                Tools.makeToast(getActivity(), getString(R.string.enter_password), Toast.LENGTH_SHORT, EnumToastType.TOAST_TYPE_ERROR.getValue());
                password.requestFocus();
            } else {
                editProfileInfo(fName, lName, pass, gender);
            }
        });

        // Checking one box unchecks and re-enables the other and disables itself, so the checked
        // box can't be cleared by a tap and one box stays checked; the other box's unchecked event
        // is ignored because both listeners act only when isChecked is true.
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
        // Runs after the listeners are registered, so it fires chFather's listener: gender becomes
        // EnumGender.boy's value and chFather is disabled.
        chFather.setChecked(true);
        firstName.requestFocus();
    }

    /**
     * The body carries the MD5 of the password from Utils.toMD5, the current user id from
     * Authentication, and parent_id 0. A failing put is only printed, and the request is still
     * sent with whatever keys were added before it.
     */
    private void editProfileInfo(final String fName, final String lName, final String pass, final int gender) {

        JSONObject object = new JSONObject();
        try {
            object.put("assign_subscription", true);
            object.put("first_name", fName);
            object.put("last_name", lName);
            object.put("password", Utils.toMD5(pass));
            object.put("gender", gender);
            object.put("user_id", Authentication.getInstance(getActivity()).getCurrentUserId());
            object.put("parent_id", 0);
            object.put("client_id", "client_id");
        } catch (Exception e) {
            e.printStackTrace();
        }

        AccountGeneral.sServerAuthenticate.completeProfile(getActivity(), object, new ServiceHelper.IReceiverResult() {

            @Override
            public void onReceiveResult(StringBuffer result) {
                // Hides the loading indicator that beforeDo showed.
                Tools.hideLoading(getActivity());
            }

            @Override
            public void onReceiveJsResult(JSONObject result) {
                final Activity activity = getActivity();
                // The fragment may be detached by the time the reply arrives; without an activity
                // there is nothing to post to, so the reply is dropped.
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(() -> {
                    try {
                        LoginHelper loginHelper = LoginHelper.getInstance(getActivity());
                        // Receives the plain password rather than the hash, and a null callback,
                        // so responseLogin skips its isLoginSuccessful call.
                        loginHelper.responseLogin(result, pass, null);
                        if (mOnCompleteListener != null) {
                            mOnCompleteListener.onComplete();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }

            @Override
            public void beforeDo() {
                // Posts to the UI thread because the service callback may run elsewhere.
                getActivity().runOnUiThread(() ->
                        Tools.showLoading(getActivity()));
            }

            @Override
            public void onError(JSONObject result, String serverMessage) {
                // Only shows the server message as an error toast; the entered values stay in
                // place for another try.
                if (getActivity() == null) return;
                getActivity().runOnUiThread(() ->
                        Tools.showToast(getActivity(), serverMessage, Toast.LENGTH_SHORT, EnumToastType.TOAST_TYPE_ERROR));
            }

        });
    }

    public void setOnCompleteListener(onCompleteListener onCompleteListener) {
        mOnCompleteListener = onCompleteListener;
    }
}

/*
 * Shows the sign-in form, inflated through data binding with the global app theme, and wires its
 * back, forgot-password and submit controls. Submitting sends the username and digit-normalised
 * password to the LoginHelper singleton. On success, a delayed task on the inherited handler marks
 * preview mode done, opens the main screen on the library item and finishes the host activity.
 * Errors appear as a long error toast. The host can register a ready callback, fired from
 * onActivityCreated, and a back callback that also makes the back button visible.
 */
package lorlador.mobile.dani.fragments.signin_singup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import lorlador.mobile.dani.ActivityForgetPassword;
import lorlador.mobile.dani.Global;
import lorlador.mobile.dani.MainActivity;
import lorlador.mobile.dani.R;
import lorlador.mobile.dani.base.BaseFragment;
import lorlador.mobile.dani.databinding.FragmentSigninBinding;
import lorlador.mobile.dani.enums.EnumToastType;
import lorlador.mobile.dani.helper.LoginHelper;
import lorlador.mobile.dani.interfaces.onReadyListener;
import lorlador.mobile.dani.utils.MyOnClickListener;
import lorlador.mobile.dani.utils.MySharedPreferences;
import lorlador.mobile.dani.utils.Tools;
import lorlador.mobile.dani.utils.views.EditTextCustom;
import lorlador.mobile.dani.utils.views.TextViewCustom;

public class FragmentSignIn extends BaseFragment {
    private View rootView;
    private EditTextCustom etPassword, etUsername;
    private TextViewCustom tvForgotPassword;
    /**
     * Optional; it must be set before onActivityCreated runs, or the ready notification is never
     * delivered.
     */
    private onReadyListener mOnReadyListener;
    private View btnSubmit;
    /**
     * Stays null until setOnBackBtnPressedListener is called, and back clicks do nothing until
     * then.
     */
    private onBackBtnPressedListener mOnBackBtnPressedListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentSigninBinding fragmentSigninBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_signin, container, false);
        fragmentSigninBinding.setAppTheme(Global.getAppTheme());
        rootView = fragmentSigninBinding.getRoot();
        // findViews must run before setViewListeners, because the listeners are attached to
        // tvForgotPassword and btnSubmit, which are fetched there.
        findViews();
        setViewListeners();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mOnReadyListener != null)
            mOnReadyListener.onReady();
    }

    private void findViews() {
        Tools.setContainerBackground(getActivity(), rootView.findViewById(R.id.container), Global.getAppTheme().colorPrimary);
        etUsername = (EditTextCustom) rootView.findViewById(R.id.frSignin_etUserName);
        etPassword = (EditTextCustom) rootView.findViewById(R.id.frSignin_etPassword);
        tvForgotPassword = (TextViewCustom) rootView.findViewById(R.id.frSignin_tvForgotPassword);
        btnSubmit = rootView.findViewById(R.id.btn_submit);
    }

    private void setViewListeners() {
        ((ImageView) rootView.findViewById(R.id.back_btn)).setColorFilter(Global.getAppTheme().colorPrimaryDark);
        rootView.findViewById(R.id.back_btn).setOnClickListener(new MyOnClickListener(getActivity(), R.raw.click_1, view -> {
            if (mOnBackBtnPressedListener != null)
                mOnBackBtnPressedListener.onPressed();
        }));
        tvForgotPassword.setOnClickListener(new MyOnClickListener(getActivity(), view -> ActivityForgetPassword.navigate(getActivity())));
        btnSubmit.setOnClickListener(new MyOnClickListener(getActivity(), R.raw.click_2, view -> {
            // Only the password passes through toEnglishDigit; the username is sent exactly as
            // typed.
            String password = Tools.toEnglishDigit(etPassword.getText().toString());
            LoginHelper.getInstance(getActivity()).login(etUsername.getText().toString(), password, new LoginHelper.IReceiverLoginResult() {
                @Override
                public void isLoginSuccessful(boolean isSuccessful) {
                    // A false result does nothing here, because failure text arrives separately
                    // through onErrorMessage.
                    if (isSuccessful) {
                        // runnable and handler are not declared here, so they come from
                        // BaseFragment; the 500 ms delay holds navigation for half a second after
                        // a successful login.
                        runnable = new Runnable() {
                            @Override
                            public void run() {
                                MySharedPreferences sharedPreferences = new MySharedPreferences(getActivity());
                                sharedPreferences.saveToPreferences("preview_mode", "done");
                                MainActivity.navigate(getActivity(), R.id.library);
                                // Finishing after starting MainActivity removes the sign-in screen
                                // from the back stack, so Back from the library does not return
                                // here.
                                getActivity().finish();
                                getActivity().overridePendingTransition(R.anim.fade_in, R.anim.nude);
                            }
                        };
                        handler.postDelayed(runnable, 500);
                    }
                }

                @Override
                public void onErrorMessage(String message) {
                    Tools.showToast(getActivity(), message, Toast.LENGTH_LONG, EnumToastType.TOAST_TYPE_ERROR);
                }
            });
        }));
    }

    /**
     * Call this only after onCreateView, since it reads rootView to show the back button; before
     * that, rootView is null and this call throws.
     */
    public void setOnBackBtnPressedListener(onBackBtnPressedListener onBackBtnPressedListener) {
        mOnBackBtnPressedListener = onBackBtnPressedListener;
        rootView.findViewById(R.id.back_btn).setVisibility(View.VISIBLE);
    }

    public void setOnReadyListener(onReadyListener onReadyListener) {
        mOnReadyListener = onReadyListener;
    }

    /**
     * Implemented by the host to react when the back button on this form is pressed.
     */
    public interface onBackBtnPressedListener {
        void onPressed();
    }
}

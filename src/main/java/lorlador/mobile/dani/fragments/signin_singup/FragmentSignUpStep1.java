/*
 * Takes a mobile number, normalizes and checks its format, and asks the server for a registration
 * code through ServiceHelper. When the reply holds a non-empty code, it saves the reply's
 * "sms_numbers" to shared preferences and fires the onCompleteListener so the host can move to the
 * next step. Format failures, server errors and malformed replies are shown as error toasts. The
 * listener has to be set before the reply arrives, or the step finishes silently.
 */
package lorlador.mobile.dani.fragments.signin_singup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import lorlador.mobile.dani.Global;
import lorlador.mobile.dani.R;
import lorlador.mobile.dani.base.BaseFragment;
import lorlador.mobile.dani.databinding.FragmentSignupStep1Binding;
import lorlador.mobile.dani.enums.EnumToastType;
import lorlador.mobile.dani.helper.FabricAnswerHelper;
import lorlador.mobile.dani.helper.ServiceHelper;
import lorlador.mobile.dani.interfaces.onCompleteListener;
import lorlador.mobile.dani.utils.MyOnClickListener;
import lorlador.mobile.dani.utils.MySharedPreferences;
import lorlador.mobile.dani.utils.Tools;
import lorlador.mobile.dani.utils.views.EditTextCustom;

import org.json.JSONObject;

public class FragmentSignUpStep1 extends BaseFragment {
    private onCompleteListener mOnCompleteListener;
    private View rootView;
    private EditTextCustom etMobile;
    private View btnSubmit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        FragmentSignupStep1Binding mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_signup_step_1, container, false);
        mBinding.setAppTheme(Global.getAppTheme());
        rootView = mBinding.getRoot();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Logs the step-one analytics event before views are bound.
        FabricAnswerHelper.getInstance().logSignUpStep1();
        findViews();
        setViewListeners();
    }

    private void findViews() {
        Tools.setContainerBackground(getActivity(), rootView.findViewById(R.id.container), Global.getAppTheme().colorPrimary);
        etMobile = rootView.findViewById(R.id.frSignup_etMobile);
        btnSubmit = rootView.findViewById(R.id.btn_submit);
    }

    private void setViewListeners() {
        // The click goes through MyOnClickListener with the click_2 raw resource and then requests
        // a code for the current text.
        btnSubmit.setOnClickListener(new MyOnClickListener(getActivity(), R.raw.click_2, v1 -> getRegisterCode(etMobile.getText().toString())));
    }


    private void getRegisterCode(String mobileNumber) {
        // A 10-digit entry gets a leading zero: "9123456789" becomes "09123456789".
        if (mobileNumber.length() == 10) {
            mobileNumber = "0" + mobileNumber;
        }
        // After that, the number must be exactly 11 characters and start with "09"; "9123" fails,
        // so a toast is shown and no request is sent.
        if (!(mobileNumber.length() == 11 && mobileNumber.startsWith("09"))) {
            Tools.showToast(getActivity(), getActivity().getResources().getString(R.string.validation_username), Toast.LENGTH_LONG, EnumToastType.TOAST_TYPE_ERROR);
            return;
        }
        ServiceHelper.getInstance(getActivity()).getRegisterCode(mobileNumber, new ServiceHelper.IReceiverResult() {
            @Override
            public void onReceiveResult(StringBuffer resultString) {
                Tools.hideLoading(getActivity());
            }

            @Override
            public void onReceiveJsResult(JSONObject result) {

                try {
                    // A reply without a "Result" object makes the next line throw, which lands in
                    // the catch and shows the no-connection toast.
                    JSONObject resultResult = result.optJSONObject("Result");
                    String codeTemp = resultResult.optString("code");

                    // Rejects an empty code and the literal text "null"; in that case nothing is
                    // saved and no toast is shown.
                    if (codeTemp != null && !codeTemp.equals("null") && !codeTemp.isEmpty()) {
                        MySharedPreferences mySharedPreferences = new MySharedPreferences(getActivity());
                        mySharedPreferences.saveToPreferences("sms_number", resultResult.optString("sms_numbers"));
                        //fire event on complete
                        if (mOnCompleteListener != null) {
                            mOnCompleteListener.onComplete();
                        }
                    }
                } catch (Exception e) {
                    Tools.showToast(getActivity(), getActivity().getResources().getString(R.string.NO_INTERNET_CONNECTION), Toast.LENGTH_LONG, EnumToastType.TOAST_TYPE_ERROR);
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(JSONObject result, String errorMsg) {
                // Hides the loading shown in beforeDo before showing the server's message.
                Tools.hideLoading(getActivity());
                Tools.showToast(getActivity(), errorMsg, Toast.LENGTH_LONG, EnumToastType.TOAST_TYPE_ERROR);
            }

            @Override
            public void beforeDo() {
                // show loading on waiting
                Tools.showLoading(getActivity());
            }
        });
    }

    public void setOnCompleteListener(onCompleteListener onCompleteListener) {
        this.mOnCompleteListener = onCompleteListener;
    }

}

package lorlador.mobile.dani.fragments.signin_singup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Telephony;
import android.telephony.SmsMessage;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import lorlador.mobile.dani.Global;
import lorlador.mobile.dani.R;
import lorlador.mobile.dani.authentication.AccountGeneral;
import lorlador.mobile.dani.authentication.Authentication;
import lorlador.mobile.dani.authentication.UserLogInfo;
import lorlador.mobile.dani.base.BaseFragment;
import lorlador.mobile.dani.controllers.AppController;
import lorlador.mobile.dani.controllers.UserController;
import lorlador.mobile.dani.controllers.UserLogController;
import lorlador.mobile.dani.databinding.FragmentSignupStep2Binding;
import lorlador.mobile.dani.entities.UserInfo;
import lorlador.mobile.dani.enums.EnumGender;
import lorlador.mobile.dani.enums.EnumToastType;
import lorlador.mobile.dani.helper.FabricAnswerHelper;
import lorlador.mobile.dani.helper.ServiceHelper;
import lorlador.mobile.dani.interfaces.Command;
import lorlador.mobile.dani.interfaces.onCompleteListener;
import lorlador.mobile.dani.interfaces.onReadyListener;
import lorlador.mobile.dani.utils.MyOnClickListener;
import lorlador.mobile.dani.utils.MySharedPreferences;
import lorlador.mobile.dani.utils.PermissionUtils;
import lorlador.mobile.dani.utils.Tools;
import lorlador.mobile.eaf.utility.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentSignUpStep2 extends BaseFragment {

    onCompleteListener mOnCompleteListener;
    private View rootView;
    private EditText etCode;
    private View btnSubmit;
    private TextView btnResendCode;
    private onResendRequestListener mOnResendRequestListener;
    private BroadcastReceiver receiver;
    private onReadyListener mOnReadyListener;
    private int resendTime = 90;
    private CountDownTimer timer;
    private Authentication authClass;
    MySharedPreferences sp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentSignupStep2Binding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_signup_step_2, container, false);
        binding.setAppTheme(Global.getAppTheme());
        rootView = binding.getRoot();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        sp = new MySharedPreferences(getActivity());
        FabricAnswerHelper.getInstance().logSignUpStep2();
        findViews();
        setViewListeners();

        if (mOnReadyListener != null) {
            mOnReadyListener.onReady();
        }
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        initResendButton(menuVisible);
        super.setMenuVisibility(menuVisible);
    }


    public void initResendButton(boolean isOn) {
        if (isOn) {
            registerSMSReceiver();

            btnResendCode.setEnabled(false);
            btnResendCode.setClickable(false);

            timer = new CountDownTimer(resendTime * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    resendTime = resendTime - 1;
                    int mm = resendTime / 60;
                    int ss = resendTime - (mm * 60);

                    btnResendCode.setText(String.format(Locale.US, getString(R.string.resend_code_), mm, ss));
                }

                @Override
                public void onFinish() {
                    resendTime = 90;
                    btnResendCode.setEnabled(true);
                    btnResendCode.setClickable(true);
                    btnResendCode.setText(R.string.resend_code);
                }
            };
            timer.start();
        } else {
            cancelPendingActions();
        }
    }

    private void findViews() {

        Tools.setContainerBackground(getActivity(), rootView.findViewById(R.id.container), Global.getAppTheme().colorPrimary);

        etCode = rootView.findViewById(R.id.acGetRegisterCode_etCode);
        btnSubmit = rootView.findViewById(R.id.btn_submit);
        btnResendCode = rootView.findViewById(R.id.resend_code);
    }

    private void setViewListeners() {
        btnSubmit.setOnClickListener(new MyOnClickListener(getActivity(), R.raw.click_2, v -> {
            String code = etCode.getText().toString();
            if (code.equals(""))
                Tools.showToast(getActivity(), getString(R.string.enter_confirmation_code), Toast.LENGTH_LONG, EnumToastType.TOAST_TYPE_ERROR);
            else
                verifyRegisterCode(code);
        }));

        btnResendCode.setOnClickListener(v -> {
            if (mOnResendRequestListener != null)
                mOnResendRequestListener.onResend();
        });
    }

    private void verifyRegisterCode(final String verifyCode) {
        if (Utils.IsNullOrEmpty(verifyCode)) return;

        ServiceHelper.getInstance(getActivity()).verifyRegisterCode(verifyCode, new ServiceHelper.IReceiverResult() {
            @Override
            public void onReceiveResult(StringBuffer result) {
                getActivity().runOnUiThread(() -> Tools.hideLoading(getActivity()));
            }

            @Override
            public void onReceiveJsResult(JSONObject jsObject) {
                try {

                    if (jsObject != null) {
                        JSONObject Result = jsObject.optJSONObject("Result");
                        if (Result != null) {
                            String result = Result.optString("result");
                            String mobile = Result.optString("mobile");
                            sp.saveToPreferences("mobile", mobile);
                            sp.saveToPreferences("verify_code", verifyCode);
                            if (result.equals("1")) {
                                if (!Utils.IsNullOrEmpty(result)) {
                                    if (!Utils.IsNullOrEmpty(mobile)) {
                                        if (Global.confirmMobileAndRegister) {
                                            Global.mobileNumber = mobile;
                                            if (mOnCompleteListener != null)
                                                mOnCompleteListener.onComplete();
                                        } else
                                            registerUser();

                                        return;
                                    }
                                }

                            } else {
                                Tools.showToast(getActivity(), getString(R.string.invalid_verify), Toast.LENGTH_LONG, EnumToastType.TOAST_TYPE_ERROR);
                            }
                        }
                    } else {
                        Tools.showToast(getActivity(), getString(R.string.NO_INTERNET_CONNECTION), Toast.LENGTH_LONG, EnumToastType.TOAST_TYPE_ERROR);
                    }
                    Tools.hideLoading(getActivity());
                } catch (Exception e) {
                    e.printStackTrace();
                    Tools.showToast(getActivity(), getString(R.string.NO_INTERNET_CONNECTION), Toast.LENGTH_LONG, EnumToastType.TOAST_TYPE_ERROR);
                }
            }

            @Override
            public void onError(JSONObject jsonResult, final String error) {
                if (getActivity() == null) return;
                getActivity().runOnUiThread(() -> Tools.showToast(getActivity(), error, Toast.LENGTH_LONG, EnumToastType.TOAST_TYPE_ERROR));
            }

            @Override
            public void beforeDo() {
                getActivity().runOnUiThread(() -> Tools.showLoading(getActivity()));
            }
        });
    }

    public void setOnCompleteListener(onCompleteListener mOnCompleteListener) {
        this.mOnCompleteListener = mOnCompleteListener;
    }

    public void setOnResendRequestListener(onResendRequestListener mOnResendRequestListener) {
        this.mOnResendRequestListener = mOnResendRequestListener;
    }

    public void setOnReadyListener(onReadyListener mOnReadyListener) {
        this.mOnReadyListener = mOnReadyListener;
    }

    private void registerSMSReceiver() {
        PermissionUtils.getInstance(getActivity()).safeCall(new Command() {
            @Override
            public void onExecute() {

                IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
                filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
                receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        Bundle bundle = intent.getExtras();        //---get the SMS message passed in---
                        try {
                            if (bundle != null) {

                                //---retrieve the SMS message received---
                                Object[] pdus = (Object[]) bundle.get("pdus");
                                if (pdus != null) {
                                    for (Object pdu : pdus) {

                                        SmsMessage sms;
                                        if (Build.VERSION.SDK_INT >= 19) { //KITKAT
                                            SmsMessage[] msg = Telephony.Sms.Intents.getMessagesFromIntent(intent);
                                            sms = msg[0];
                                        } else {
                                            byte[] pdu0 = (byte[]) pdu;
                                            sms = SmsMessage.createFromPdu(pdu0);
                                        }

                                        String senderNum = sms.getDisplayOriginatingAddress();
                                        String message = sms.getDisplayMessageBody();

                                        boolean panelPhoneMatch = false;
                                        String smsNumber = sp.getFromPreferences("sms_number");
                                        String[] smsNumbers=Global.PanelPhoneList;
                                        if(!smsNumber.equals("")){
                                            JSONArray array=new JSONArray(smsNumber);
                                            smsNumbers=new String[array.length()];
                                            for(int i=0;i<array.length();i++){
                                                smsNumbers[i]= array.getString(i);
                                            }
                                        }
                                        for (String phone : smsNumbers
                                                ) {
                                            if (senderNum.contains(phone)) {
                                                panelPhoneMatch = true;
                                            }
                                        }
                                        if (panelPhoneMatch) {
                                            Log.i(TAG, "Sender number matched");
                                            abortBroadcast();
                                            // the code is every digit of the message joined together
                                            String code1 = "";
                                            Pattern p = Pattern.compile("\\d+");
                                            Matcher m = p.matcher(message);
                                            while (m.find()) {
                                                code1 += m.group();
                                            }
                                            etCode.setText(code1);
                                            Tools.alert(getActivity(), R.raw.glass_clink);
                                            if(btnSubmit!=null){
                                                btnSubmit.performClick();
                                            }
                                        }

                                        Log.i(TAG, "senderNum: " + senderNum);
                                    }

                                }
                            }

                        } catch (Exception e) {
                            Log.e("SmsReceiver", "Exception smsReceiver" + e);
                        }
                    }
                };
                getActivity().registerReceiver(receiver, filter);
            }
        }, "android.permission.RECEIVE_SMS");
    }

    @Override
    public void onDestroy() {
        cancelPendingActions();
        super.onDestroy();
    }

    private void cancelPendingActions() {
        try {
            timer.cancel();
            timer = null;

            if (receiver != null) {
                getActivity().unregisterReceiver(receiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void registerUser() {
        try {
            String firstName = " ", lastName = getString(R.string.unknow);
            int gender = EnumGender.boy.getValue();
            String nickName = sp.getFromPreferences("mobile");
            String pattern = "";
            String introducerID = "";

            UserInfo userInfo = getUserInfo(firstName, lastName,
                    gender, nickName, introducerID, pattern, "");

            JSONObject jsObject = this.getUserJSONObject(firstName, lastName, gender,
                    nickName, pattern, introducerID, sp.getFromPreferences("verify_code"));

            AccountGeneral.sServerAuthenticate.userRegister(getActivity(), jsObject, new ServiceHelper.IReceiverResult() {
                @Override
                public void onReceiveResult(StringBuffer result) {
                    Tools.hideLoading(getActivity());
                }

                @Override
                public void onReceiveJsResult(JSONObject jsObject) {
                    try {

                        Intent geIntent = new Intent();

                        Bundle data = new Bundle();
                        data.putString("client_id", "client_id");
                        data.putString("authAccount", jsObject.optString("username"));
                        data.putString("accountType", "accountType");

                        String accessToken = jsObject.optString("access_token");
                        UserController.getInstance(getActivity()).deleteAllUser();

                        data.putString("username", jsObject.optString("username"));
                        data.putString("password", jsObject.optString("password"));

                        data.putInt("user_id", jsObject.optInt("user_id"));
                        data.putString("access_token", accessToken);
                        data.putString("authtoken", accessToken);
                        data.putString("USER_PASS", "");
                        data.putString("bundleUserInfoJson", jsObject.toString());
                        data.putString("is_verified", "1");
                        data.putInt("first_edit", jsObject.optInt("first_edit"));

                        geIntent.putExtras(data);

                        authClass = new Authentication(getActivity());
                        authClass.finishLogin(geIntent);

                        saveUserInfo(jsObject);

                        if (receiver != null) {
                            getActivity().unregisterReceiver(receiver);
                            receiver = null;
                        }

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
                public void onError(JSONObject jsonResult, String error) {
                    Tools.showToast(getActivity(), error, Toast.LENGTH_SHORT, EnumToastType.TOAST_TYPE_ERROR);

                    if (jsonResult != null && (jsonResult.optString("error").equalsIgnoreCase("need_verify"))) {

                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int saveUserInfo(JSONObject jsObject) {
        if (jsObject == null)
            return -1;

        int userID;
        try {
            String userId = jsObject.optString("user_id");
            String firstName = jsObject.optString("first_name");
            String lastName = jsObject.optString("last_name");
            String profilePic = jsObject.optString("image");
            String pattern = jsObject.optString("pattern");
            String birthDate = jsObject.optString("birth_date");
            String gender = jsObject.optString("gender");
            String nickName = jsObject.optString("nick_name");
            String mobile = jsObject.optString("mobile");


            UserInfo userInfo = UserController.getInstance(getActivity()).addUpdateToDB(userId, nickName, firstName,
                    lastName, profilePic, pattern, birthDate, gender, 1, mobile);
            FabricAnswerHelper.getInstance().logSignUp(userInfo);
            userID = userInfo.getUserId();

            UserLogInfo userLogInfo = new UserLogInfo();
            String logDateTime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
            userLogInfo.setLogDateTime(logDateTime);
            userLogInfo.setLogKey(UserLogInfo.KEY_LOGIN);
            userLogInfo.setLogValue("0");
            userLogInfo.setUserId(Integer.parseInt(userId));
            UserLogController.getInstance(getActivity()).add(userLogInfo);

            return userID;
        } catch (Exception ex) {
            StringBuffer stringBuilder = new StringBuffer();
            for (int idx = 0; idx < ex.getStackTrace().length; idx++) {
                stringBuilder.append(ex.getStackTrace()[idx].getClassName() + " - Line: "
                        + ex.getStackTrace()[idx].getLineNumber() + " end.");
            }
            ex.printStackTrace();
            return -1;
        }
    }

    private UserInfo getUserInfo(String firstName, String lastName, int gender, String nickName, String password, String pattern, String introducerId) {

        UserInfo userInfo = new UserInfo();
        userInfo.setUserName(nickName);
        userInfo.setPassWord(password);
        userInfo.setFirstName(firstName);
        userInfo.setLastname(lastName);
        userInfo.setCreatedOn(getCurrentTime());
        userInfo.setPattern(Utils.toMD5(pattern));

        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        String createTime = sdf.format(cal.getTime());
        userInfo.setCreatedOn(createTime);
        userInfo.setIntroducerId(introducerId);
        userInfo.setGender(gender);

        return userInfo;
    }

    private JSONObject getUserJSONObject(String firstName, String lastName, int gender, String nickName, String pattern, String introducerId, String verifyCode) throws JSONException {

        JSONObject userInfo = new JSONObject();
        userInfo.put("user_id", "");
        userInfo.put("first_name", firstName);
        userInfo.put("last_name", lastName);
        userInfo.put("nick_name", nickName);
        userInfo.put("username", sp.getFromPreferences("mobile"));
        userInfo.put("password", Utils.toMD5(AppController.getInstance().getPackageName()));
        userInfo.put("pattern", pattern);
        userInfo.put("register_code", "");
        userInfo.put("parent_id", 0);
        userInfo.put("relation", "");
        userInfo.put("verify_code", verifyCode);
        userInfo.put("client_id", "client_id");
        if (gender == EnumGender.boy.getValue() || gender == EnumGender.girl.getValue()) {
            userInfo.put("gender", gender);
        }
        if (introducerId != null && !introducerId.equals("")) {
            userInfo.put("introducer_id", introducerId);
        }
        return userInfo;
    }

    private String getCurrentTime() {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        return sdf.format(cal.getTime());
    }

    public interface onResendRequestListener {
        void onResend();
    }

}

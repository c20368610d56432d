/*
 * Turns a login or profile-completion JSON reply into a stored session. It saves the access token
 * in preferences and clears stored users. It packs the reply into an Intent for
 * Authentication.finishLogin, saves the user row through UserController, and then fetches the
 * family list for Authentication.saveFamily. login checks the credentials, calls the server and
 * sends a successful reply down the same responseLogin path, while errors go to the
 * IReceiverLoginResult callback and a toast. responseLogin, saveLoginInfo and saveUserInfo run in
 * that order and share the jsDataResult, intentDataResult and authClass fields, so one instance
 * handles one reply at a time.
 */
package lorlador.mobile.dani.helper;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import lorlador.mobile.dani.R;
import lorlador.mobile.dani.authentication.AccountGeneral;
import lorlador.mobile.dani.authentication.Authentication;
import lorlador.mobile.dani.controllers.UserController;
import lorlador.mobile.dani.entities.UserInfo;
import lorlador.mobile.dani.enums.EnumToastType;
import lorlador.mobile.dani.utils.MySharedPreferences;
import lorlador.mobile.dani.utils.Tools;

import org.json.JSONObject;

public class LoginHelper {
    private static LoginHelper loginHelper;
    Activity activity;

    /**
     * Builds a new helper bound to the given activity on each call; the static field only keeps
     * the most recent one.
     */
    public static LoginHelper getInstance(Activity activity) {
        loginHelper = new LoginHelper(activity);
        return loginHelper;
    }

    public LoginHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * When either credential is empty, a toast is shown and no request is made, and result
     * receives no callback. A null username or password throws inside the try and is only printed.
     */
    public void login(String username, final String password, final IReceiverLoginResult result) {
        try {
            iReceiverLoginResult = result;

            if(isValidUsernamePass(username, password))
            {
                AccountGeneral.sServerAuthenticate.userLogin(activity, username, password, new ServiceHelper.IReceiverResult() {

                    @Override
                    public void onReceiveResult(StringBuffer buffer) {
                        Tools.hideLoading(activity);
                    }

                    @Override
                    public void onReceiveJsResult(JSONObject js) {
                        // Passes the caller's callback on, so responseLogin reports
                        // isLoginSuccessful(true) to it.
                        responseLogin(js, password, result);
                    }

                    @Override
                    public void beforeDo() {
                        Tools.showLoading(activity);
                    }

                    @Override
                    public void onError(JSONObject js, String serverMessage) {
                        // result is called without a null check here, so callers of login must
                        // pass a non-null callback. These two calls run on the service callback's
                        // thread; only the toast is posted to the UI thread.
                        result.isLoginSuccessful(false);
                        result.onErrorMessage(serverMessage);
                        activity.runOnUiThread(() ->
                                Tools.showToast(activity, serverMessage, Toast.LENGTH_SHORT, EnumToastType.TOAST_TYPE_ERROR));
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Intent intentDataResult;
    private JSONObject jsDataResult;
    private IReceiverLoginResult iReceiverLoginResult;
    private Authentication authClass;

    /**
     * Missing keys do not fail: optString gives "" and optInt gives 0, so a reply without
     * "username" stores an empty account name.
     */
    public void responseLogin(JSONObject js, String password, IReceiverLoginResult result) {
        jsDataResult = js;
        intentDataResult = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("client_id", "client_id");
        bundle.putString(AccountManager.KEY_ACCOUNT_NAME, jsDataResult.optString("username"));
        bundle.putString(AccountManager.KEY_ACCOUNT_TYPE, "accountType");
        String access_token = jsDataResult.optString("access_token");
        new MySharedPreferences(activity).saveToPreferences("token", access_token);
        // Every stored user is removed before saveUserInfo adds the user from this reply.
        UserController.getInstance(activity).deleteAllUser();

        //save user information
        bundle.putString("username", jsDataResult.optString("username"));
        bundle.putString("password", jsDataResult.optString("password"));
        bundle.putInt("user_id", jsDataResult.optInt("user_id"));
        bundle.putString("access_token", access_token);
        bundle.putString(AccountManager.KEY_AUTHTOKEN, access_token);
        // USER_PASS holds the caller's password (the plain text entered at sign-up), separate from
        // "password" read from the reply.
        bundle.putString("USER_PASS", password);
        bundle.putString("bundleUserInfoJson", jsDataResult.toString());
        bundle.putString("is_verified", "1");
        bundle.putInt("first_edit", jsDataResult.optInt("first_edit"));

        intentDataResult.putExtras(bundle);
        authClass = new Authentication(activity);
        // A null result is allowed. When present, success is reported before finishLogin, the user
        // save and the family fetch have run.
        if (result != null) {
            result.isLoginSuccessful(true);
        }

        saveLoginInfo(jsDataResult.optString("pattern"));
    }

    /**
     * Re-puts "pattern" into jsDataResult and rebuilds the bundleUserInfoJson extra from it. For
     * example, a reply without "pattern" gets "pattern":"" added, because optString returned ""
     * for the missing key.
     */
    private void saveLoginInfo(String pattern) {
        Bundle extras;
        try {
            jsDataResult.put("pattern", pattern);
            intentDataResult.getExtras().remove("bundleUserInfoJson");
            extras = intentDataResult.getExtras();
            extras.putString("bundleUserInfoJson", jsDataResult.toString());
            intentDataResult.putExtras(extras);
            // Hands the assembled extras to Authentication; an exception here is printed, and the
            // user save below still runs.
            authClass.finishLogin(intentDataResult);
        } catch (Exception e) {
            e.printStackTrace();
        }

        saveUserInfo(jsDataResult);

        // Only a successful family reply is used; the other callbacks are empty, so a failed fetch
        // leaves no trace.
        AccountGeneral.sServerAuthenticate.getFamily(new ServiceHelper.IReceiverResult() {
            @Override
            public void onReceiveResult(StringBuffer result) {

            }

            @Override
            public void onReceiveJsResult(JSONObject result) {
                try {
                    authClass.saveFamily(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void beforeDo() {

            }

            @Override
            public void onError(JSONObject result, String serverMessage) {

            }
        });

    }

    /**
     * Returns the saved user's id, or -1 when the JSON is null or saving throws.
     */
    private int saveUserInfo(JSONObject jsonObject) {
        if (jsonObject == null)
            return -1;

        try {
            String userId = jsonObject.optString("user_id");
            String firstName = jsonObject.optString("first_name");
            String lastname = jsonObject.optString("last_name");
            // The value under "image" is passed in the nationalCode position, and "pattern" is
            // passed as groupName.
            String nationalCode = jsonObject.optString("image");
            String groupName = jsonObject.optString("pattern");
            String birthday = jsonObject.optString("birth_date");
            String gender = jsonObject.optString("gender");
            String userNickName = jsonObject.optString("nick_name");

            String mobile = jsonObject.optString("mobile");
            jsonObject.optString("token_type");
            UserInfo user = UserController.getInstance(activity)
                    .addUpdateToDB(userId, userNickName, firstName, lastname,
                            nationalCode, groupName, birthday, gender, 1, mobile);
            FabricAnswerHelper.getInstance().logSignIn(user);
            return user.getUserId();
        } catch (Exception e) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < e.getStackTrace().length; i++) {
                sb.append(e.getStackTrace()[i].getClassName() + " - Line: " + e.getStackTrace()[i].getLineNumber() + " end.");
            }

            return -1;
        }
    }

    /**
     * Lets callers of login learn whether it succeeded and receive the server's error text.
     */
    public interface IReceiverLoginResult {

        void isLoginSuccessful(boolean isLoginSuccessful);

        void onErrorMessage(String message);
    }

    /**
     * Only exactly empty strings are rejected; whitespace passes through to the server.
     */
    private boolean isValidUsernamePass(String username, String password) {
        if (username.equals("") || password.equals("")) {
            Tools.showToast(activity, activity.getString(R.string.error_empty_username_or_password), Toast.LENGTH_SHORT, EnumToastType.TOAST_TYPE_ERROR);
            return false;
        }
        return true;
    }
}

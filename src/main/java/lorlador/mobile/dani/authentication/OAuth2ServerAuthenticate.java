/*
 * Implements account operations against a remote service: username check, registration, login,
 * profile edits, password change and reset, code verification, family lookup and child removal.
 * Each public method builds a JSONObject payload and constructs a Do with an auth token (or empty
 * string), a service name, a method name, the payload and a response receiver. Receivers either
 * route the raw reply through initReceiveData, which sorts it into the IReceiverResult callbacks,
 * or forward it unchanged to a caller-supplied ResponseReceiver. The context, authtoken and
 * familyInfo fields are shared state, written by callers and by response handlers.
 */
package lorlador.mobile.dani.authentication;

import android.content.Context;
import android.util.Log;

import lorlador.mobile.dani.R;
import lorlador.mobile.dani.helper.ServiceHelper;
import lorlador.mobile.dani.networking.Do;
import lorlador.mobile.eaf.db.setting.SystemSettingController;
import lorlador.mobile.eaf.db.setting.SystemSettingInfo;
import lorlador.mobile.erunapi.utility.Utils;
import lorlador.mobile.erunapi.webservice.RequestSender;

import org.json.JSONException;
import org.json.JSONObject;

public class OAuth2ServerAuthenticate implements IServerAuthenticate {
    private String TAG = "OAuth2ServerAuthenticate";
    /**
     * Shared Context used for string resources and for every Do; methods that take a Context
     * overwrite it, while changePass, forgetPassword, verifyCode and getFamily use whichever was
     * set last.
     */
    private Context context;
    /**
     * Two slots, both filled with the same access_token by receiverLogin; userRegister and
     * userLogin return this very array, so its contents reflect whichever login replies have been
     * handled so far.
     */
    private String[] authtoken = new String[]{"", ""};
    /**
     * Written by getFamilyReceiver and returned by getFamily; stays null until a qualifying reply
     * has been handled.
     */
    private JSONObject familyInfo = null;
    private String jsonUserObject = "";

    public OAuth2ServerAuthenticate(Context context) {
        setContext(context);
    }

    //=========================================REGISTER========================================

    @Override
    public void validateUsername(Context activity, final String userName, final ServiceHelper.IReceiverResult iReceiverResult) {
        setContext(activity);
        Do _do;
        JSONObject object = null;
        try {
            object = new JSONObject();
            // Only the login name is sent, with an empty token; the reply goes through
            // receiverLogin, so an access_token in it would also be stored in authtoken.
            object.put("LoginName", userName);
            // beforeDo is invoked before the request is constructed, so the caller hears about the
            // request ahead of any reply callback.
            if (iReceiverResult != null) iReceiverResult.beforeDo();
            _do = new Do(activity, "", "Social.Customers", "checkLoginName", object, receiverLogin(iReceiverResult), null);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String[] userRegister(Context activity, JSONObject objects, final ServiceHelper.IReceiverResult iReceiverResult) {
        setContext(activity);
        Do _do;
        try {
            if (iReceiverResult != null) iReceiverResult.beforeDo();
            // The caller's JSON is sent unchanged to the register method with an empty token.
            _do = new Do(activity, "", "OAuth2", "register", objects, receiverLogin(iReceiverResult), null);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return authtoken;
    }

    @Override
    public String[] userLogin(Context activity, String username, String pass, final ServiceHelper.IReceiverResult iReceiverResult) {
        setContext(activity);
        Do _do;
        JSONObject object = null;
        try {// Login Method
            // The plain password is replaced by the Utils.toMD5 result before it enters the
            // payload.
            String passMD5 = Utils.toMD5(pass);
            object = new JSONObject();
            object.put("client_id", "client_id");
            object.put("username", username);
            object.put("password", passMD5);
            // Do.resetCookie is called before each authorize request; removeChild does the same
            // before its request.
            Do.resetCookie();
            if (iReceiverResult != null) iReceiverResult.beforeDo();
            _do = new Do(activity, "", "OAuth2", "authorize", object, receiverLogin(iReceiverResult), null);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The returned array is the authtoken field itself, not a copy, so later login replies
        // change what the caller holds.
        return authtoken;
    }

    private RequestSender.ResponseReceiver receiverDefault(final ServiceHelper.IReceiverResult iReceiverResult, final String msg) {
        return new RequestSender.ResponseReceiver() {
            @Override
            public void gotResponse(Object sender, StringBuffer result, StringBuffer FilePath) {
                initReceiveData(result, msg, iReceiverResult);
            }
        };
    }

    /**
     * Logs the reply, then, when a callback is present, passes the raw buffer to onReceiveResult
     * before classifying it. A null buffer or the literal text invalid yields onError with the
     * no_connect_to_server string; a parsed object with an error key yields onError with its
     * error_description (empty when absent, via optString); any other object goes to
     * onReceiveJsResult. For example {"error":"x","error_description":"bad"} reaches onError(obj,
     * "bad"). Text that is not a JSON object lands in the catch and is reported as no connection.
     */
    private void initReceiveData(StringBuffer result, String msg, ServiceHelper.IReceiverResult iReceiverResult) {
        try {
            if (result != null)
                Log.v(TAG, msg + ":result=" + result.toString());
            else Log.v(TAG, "result=null");
            // Without a callback nothing past the logging happens.
            if (iReceiverResult == null)
                return;
            iReceiverResult.onReceiveResult(result);
            // basic error
            if (result == null) {
                iReceiverResult.onError(null, context.getString(R.string.no_connect_to_server));
                return;
            }
            if (result.toString().equals("invalid")) {
                iReceiverResult.onError(null, context.getString(R.string.no_connect_to_server));
                return;
            }
            JSONObject obj = new JSONObject(result.toString());
            if (obj.has("error")) {// if set pointer (error), return this error
                obj.optString("error");
                iReceiverResult.onError(obj, obj.optString("error_description"));
            } else {
                iReceiverResult.onReceiveJsResult(obj);
            }
        } catch (Exception e) {
            e.printStackTrace();
            iReceiverResult.onError(null, context.getString(R.string.no_connect_to_server));
        }
    }


    private RequestSender.ResponseReceiver receiverLogin(final ServiceHelper.IReceiverResult iReceiverResult) {
        return new RequestSender.ResponseReceiver() {
            @Override
            public void gotResponse(Object sender, StringBuffer result, StringBuffer FilePath) {
                // The callbacks fire inside initReceiveData before the token is copied below, so a
                // listener reading authtoken from onReceiveJsResult still sees the previous value.
                initReceiveData(result, "receiverLogin", iReceiverResult);
                if (result == null)
                    return;
                JSONObject obj;
                try {
                    obj = new JSONObject(result.toString());
                    // Only replies carrying access_token change authtoken; error replies leave the
                    // earlier token in place.
                    if (obj.has("access_token")) {
                        authtoken[0] = obj.getString("access_token");
                        authtoken[1] = obj.getString("access_token");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        };
    }

    //========================================TOOL METHOD======================================
    @Override
    public JSONObject getFamily(final ServiceHelper.IReceiverResult iReceiverResult) {
        JSONObject object = null;
        try {
            object = new JSONObject();
            // Sends an empty payload with the token from Authentication.getInstance; the
            // familyInfo returned below is whatever an earlier getFamilyReceiver stored, or null.
            Do _do = new Do(getContext(), Authentication.getInstance(getContext()).getAuthToken(), "OAuth2", "get_family", object, getFamilyReceiver(iReceiverResult), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return familyInfo;
    }

    private RequestSender.ResponseReceiver getFamilyReceiver(final ServiceHelper.IReceiverResult iReceiverResult) {
        return new RequestSender.ResponseReceiver() {
            @Override
            public void gotResponse(Object sender, StringBuffer result, StringBuffer FilePath) {
                initReceiveData(result, "getFamilyReceiver", iReceiverResult);
                JSONObject obj;
                try {
                    obj = new JSONObject(result.toString());
                    // family_info is kept only when the same reply also contains access_token;
                    // otherwise familyInfo keeps its previous value.
                    if (obj.has("access_token")) {
                        familyInfo = obj.optJSONObject("family_info");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        };
    }

    boolean changeProfileResult = false;

    @Override
    public boolean changeProfile(Context activity, int user_id, String data, final ServiceHelper.IReceiverResult iReceiverResult) {
        context = activity;
        JSONObject fName = null;
        try {
            // data must be the text of a JSON object; user_id is then added to it as a string, so
            // user_id 42 is sent as "42".
            fName = new JSONObject(data.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject obj = null;
        try {
            // JSONObject.put returns the object it modified, so obj and fName refer to one
            // payload.
            obj = fName.put("user_id", String.valueOf(user_id));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String authtoken = new Authentication(getContext()).getAuthToken();
        // The token comes from a new Authentication built on the current context, unlike getFamily
        // and removeChild, which use getInstance.
        Do _do = new Do(getContext(), authtoken, "OAuth2", "edit", obj, getChangeProfileReceiver(iReceiverResult), null);
        return changeProfileResult;
    }

    @Override
    public void completeProfile(Context context, JSONObject jsonObject, final ServiceHelper.IReceiverResult iReceiverResult) {
        // Uses the same edit method as changeProfile but sends the caller's object without adding
        // user_id.
        this.context = context;
        String authtoken = new Authentication(getContext()).getAuthToken();
        Do _do = new Do(getContext(), authtoken, "OAuth2", "edit", jsonObject, new RequestSender.ResponseReceiver() {
            @Override
            public void gotResponse(Object sender, StringBuffer result, StringBuffer FilePath) {
                initReceiveData(result, "completeProfile", iReceiverResult);
            }
        }, null);
    }

    private RequestSender.ResponseReceiver getChangeProfileReceiver(final ServiceHelper.IReceiverResult iReceiverResult) {
        return new RequestSender.ResponseReceiver() {
            @Override
            public void gotResponse(Object sender, StringBuffer result, StringBuffer FilePath) {

                initReceiveData(result, "getChangeProfileReceiver", iReceiverResult);
            }

        };
    }

    @Override
    public void changePass(int user_id, String oldPass, String newPass, final RequestSender.ResponseReceiver receiver) {
        // Both passwords are hashed with Utils.toMD5, matching the login payload, before being
        // placed in the request.
        oldPass = Utils.toMD5(oldPass);
        newPass = Utils.toMD5(newPass);
        JSONObject obj = new JSONObject();
        String authtoken = new Authentication(getContext()).getAuthToken();
        try {
            obj.put("user_id", String.valueOf(user_id));
            obj.put("old_pass", oldPass);
            obj.put("new_pass", newPass);
            obj.put("client_id", "client_id");
            Do _do = new Do(getContext(), authtoken, "OAuth2", "change_pass", obj, getChangePassReceiver("client_id", obj, receiver), null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private RequestSender.ResponseReceiver getChangePassReceiver(String url, JSONObject obj, final RequestSender.ResponseReceiver receiver) {
        return new RequestSender.ResponseReceiver() {
            @Override
            public void gotResponse(Object sender, StringBuffer result, StringBuffer FilePath) {
                // The caller's receiver gets the raw reply first, including null; the parsing
                // below only logs and reads fields into locals.
                receiver.gotResponse(sender, result, FilePath);
                // Replies that are null, exactly {"Result":null}, or the text invalid skip parsing
                // entirely.
                if (result != null && !result.toString().equals("{\"Result\":null}") && !result.toString().equals("invalid")) {
                    try {
                        JSONObject object = new JSONObject(result.toString());
                        Log.d("getChangePassReceiver", result.toString());
                        if (object.has("error")) {
                            String error = object.getString("error");
                            String errorDescription = object.getString("error_description");
                        } else if (object.has("result")) {
                            String msg = object.getString("result");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
    }

    @Override
    public void forgetPassword(String userName, final RequestSender.ResponseReceiver receiver) {
        JSONObject obj = new JSONObject();
        String authtoken = new Authentication(getContext()).getAuthToken();

        // The DEFAULT_CLUB setting decides club_id: no setting gives "", a setting whose value is
        // null gives the string "null", otherwise its value is used.
        SystemSettingInfo systemSetting = SystemSettingController.getInstance(context).get("DEFAULT_CLUB");
        String default_club = "";
        if (systemSetting != null) default_club = systemSetting.getValue() == null ? "null" : systemSetting.getValue();

        try {
            obj.put("client_id", "client_id");
            obj.put("username", userName);
            obj.put("club_id", default_club);
            Do _do = new Do(getContext(), authtoken, "OAuth2", "forget_password", obj, getForgetPassReceiver("client_id", obj, receiver), null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private RequestSender.ResponseReceiver getForgetPassReceiver(String url, JSONObject obj, final RequestSender.ResponseReceiver receiver) {
        return new RequestSender.ResponseReceiver() {
            @Override
            public void gotResponse(Object sender, StringBuffer result, StringBuffer FilePath) {
                // As in changePass, the raw reply is forwarded before any local handling, so the
                // caller sees every outcome.
                receiver.gotResponse(sender, result, FilePath);
                if (result != null && !result.toString().equals("{\"Result\":null}") && !result.toString().equals("invalid")) {
                    try {
                        JSONObject object = new JSONObject(result.toString());
                        Log.d("getForgetPassReceiver", result.toString());
                        // Both the error and the result branches just return; the reply has
                        // already been delivered above.
                        if (object.has("error")) {
                            return;
                        } else if (object.has("result")) {
                            return;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else Log.d("getForgetPassReceiver", "error:Invalid Request");
            }

        };
    }

    @Override
    public void verifyCode(String verifyCode, String userName, String password, JSONObject jsonFamilyObject, final RequestSender.ResponseReceiver receiver) {
        // A null family object is replaced with an empty one; otherwise the caller's object itself
        // gains client_id, verify_code, username and password, because put modifies it in place.
        if (jsonFamilyObject == null) jsonFamilyObject = new JSONObject();
        JSONObject jsonObject = jsonFamilyObject;
        String authtoken = new Authentication(getContext()).getAuthToken();
        try {
            jsonObject.put("client_id", "client_id");
            jsonObject.put("verify_code", verifyCode);
            jsonObject.put("username", userName);
            // The password is sent as given, without the toMD5 step used in userLogin and
            // changePass.
            jsonObject.put("password", password);
            Do _do = new Do(getContext(), authtoken, "OAuth2", "verify", jsonObject, getVerifyCodeReceiver("client_id", jsonObject, receiver), null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private RequestSender.ResponseReceiver getVerifyCodeReceiver(String url, JSONObject obj, final RequestSender.ResponseReceiver receiver) {
        return new RequestSender.ResponseReceiver() {
            @Override
            public void gotResponse(Object sender, StringBuffer result, StringBuffer FilePath) {
                // The raw reply is forwarded first; the parsing below only logs and reads fields
                // into locals.
                receiver.gotResponse(sender, result, FilePath);
                if (result != null && !result.toString().equals("{\"Result\":null}") && !result.toString().equals("invalid")) {
                    try {
                        JSONObject object = new JSONObject(result.toString());
                        Log.d("getVerifyCodeReceiver", result.toString());
                        if (object.has("error")) {
                            String error = object.getString("error");
                            String errorDescription = object.getString("error_description");
                        } else if (object.has("result")) {
                            String msg = object.getString("result");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else Log.d("getVerifyCodeReceiver", "error:Invalid Request");
            }

        };
    }

    //============================================GETTER, SETTER================================================
    public Context getContext() {
        return context;
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }


    @Override
    public void removeChild(Context activity, final String userName, final ServiceHelper.IReceiverResult iReceiverResult) {
        Do _do;
        JSONObject object = null;
        try {
            // The context is set before the payload is built, and the token comes from
            // Authentication.getInstance on that context.
            setContext(activity);
            object = new JSONObject();
            object.put("child", userName);
            // Cookies are reset before this request, as in userLogin.
            Do.resetCookie();
            _do = new Do(context, Authentication.getInstance(context).getAuthToken(), "OAuth2", "removeChild", object, removeChildReceiver(iReceiverResult), null);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private RequestSender.ResponseReceiver removeChildReceiver(final ServiceHelper.IReceiverResult iReceiverResult) {
        return new RequestSender.ResponseReceiver() {
            @Override
            public void gotResponse(Object sender, final StringBuffer result, StringBuffer FilePath) {
                // The reply goes only through initReceiveData; no field of this class changes.
                initReceiveData(result, "removeChildReceiver",iReceiverResult);
            }
        };
    }


}

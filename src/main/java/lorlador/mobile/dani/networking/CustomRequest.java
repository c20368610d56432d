/*
 * Builds a Volley POST to the API endpoint whose body is one encrypted data field wrapping the
 * auth token, the target class and method names, and a JSON string of the caller's parameters
 * merged with fixed values from Config. The constructor assembles those fields, sets the retry
 * policy, calls beforeAction and replays any cached response for the key. The response listener
 * decrypts the Result field and sends error payloads and invalid results to onErrorAction,
 * otherwise optionally caching the text and delivering it to onResponseAction. Both listeners call
 * Tools.hideLoading before anything else.
 */
package lorlador.mobile.dani.networking;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.StringRequest;

import lorlador.mobile.dani.R;
import lorlador.mobile.dani.authentication.Authentication;
import lorlador.mobile.dani.authentication.Encryption;
import lorlador.mobile.dani.entities.EncryptedData;
import lorlador.mobile.dani.utils.MySharedPreferences;
import lorlador.mobile.dani.utils.Tools;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A custom request class that use volley library to call server API.
 */
public class CustomRequest extends StringRequest {
    /**
     * Filled once in the constructor and encrypted by getParams whenever Volley asks for the body.
     */
    private Map<String, String> requestParams;
    private Context context;

    public CustomRequest(final Context context, String className, String methodName, Map<String, String> methodParams, final String requestTag, final ResponseAction responseAction) {
        this(context, className, methodName, methodParams, requestTag, responseAction, false, null);
    }

    public CustomRequest(final Context context, String className, String methodName, Map<String, String> methodParams,
                         final String requestTag, final ResponseAction responseAction,
                         final boolean cacheResponse, final String cacheKey) {
        // The listeners cannot use this before super returns, so they capture the constructor's
        // context, requestTag and responseAction.
        super(Method.POST, Config.apiUrl,
                response -> {
                    Tools.hideLoading();

                    try {
                        Log.d("Encrypted Response: ", "----" + response);

                        // The reply must be a JSON object with a string Result; otherwise the
                        // JSONException goes to onErrorAction with no toast.
                        JSONObject resultJson = new JSONObject(response);
                        String res = resultJson.getString("Result");
                        res = Encryption.getInstance().decryptData(res);

                        // A null decryption result, or the literal text null or invalid, is
                        // reported as a generic error with a toast.
                        if (res != null && !res.equals("null") && !res.equals("invalid")) {
                            // The marker is matched anywhere in the decrypted text, which is then
                            // parsed as a JSON object; a missing error_description gives an empty
                            // message.
                            if (res.contains("show_error")) {
                                resultJson = new JSONObject(res);
                                String errorMessage = resultJson.optString("error_description");
                                responseAction.onErrorAction(requestTag, errorMessage);
                                Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
                            } else {
                                // Only successful decrypted text is cached, under cacheKey, where
                                // a later request built with the same key replays it from its
                                // constructor.
                                if (cacheResponse) {
                                    MySharedPreferences preferences = new MySharedPreferences(context);
                                    preferences.saveToPreferences(cacheKey, res);
                                }
                                Log.d("Response - " + requestTag + ": ", "----" + res);
                                responseAction.onResponseAction(res);
                            }
                        } else {
                            responseAction.onErrorAction(requestTag, "Invalid Request!");
                            Toast.makeText(context, R.string.error_occurred, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException ex) {
                        responseAction.onErrorAction(requestTag, ex.getMessage());
                    }

                },
                error -> {
                    Tools.hideLoading();

                    responseAction.onErrorAction(requestTag, (error != null) ? error.getMessage() : "Unknown Error!");
                });

        /**
         * Sets the default context of request.
         */
        this.context = context;

        requestParams = new HashMap<>();
        // The token is read now, at construction, not when the body is built.
        requestParams.put("authToken", Authentication.getInstance(context).getAuthToken());
        requestParams.put("className", className);
        requestParams.put("methodName", methodName);
        // getAuthorizedParams reads the context field for the version, so that field must be
        // assigned before this call.
        requestParams.put("params", getAuthorizedParams(methodParams));

        /**
         *  Sets the time-out, retry count, and default backoff multiplier.
         */
        int timeout = Config.REQUEST_TIMEOUT;
        setRetryPolicy(new DefaultRetryPolicy(timeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Runs synchronously inside the constructor, before any cached replay and before the
        // request can be sent.
        responseAction.beforeAction();

        /**
         * Loads the request response from cache if its not empty and not null
         */
        MySharedPreferences preferences = new MySharedPreferences(context);
        // The lookup runs even when cacheResponse is false; the short constructor passes a null
        // key here.
        String cachedResponse = preferences.getFromPreferences(cacheKey);
        if (!TextUtils.isEmpty(cachedResponse)) {
            // The default handler forwards this to onResponseAction, so a caller may get
            // onResponseAction twice: once now from cache, once later from the network.
            responseAction.onCacheLoadAction(cachedResponse);
        }

        // The auth token is kept out of the log.
        Map<String, String> loggedParams = new HashMap<>(requestParams);
        loggedParams.remove("authToken");
        Log.i("Request: ", "----" + Config.apiUrl + " _ " + loggedParams);
    }

    /**
     * Copies the caller's map into JSON, then puts the fixed fields, which replace any caller keys
     * of the same name; a null map gives only the fixed fields. The result is JSON text stored as
     * one string value, e.g. {"q":"x"} becomes the string {"q":"x","profile_id":"71704",...}
     * inside the outer object.
     */
    private String getAuthorizedParams(Map<String, String> methodParams) {
        JSONObject params = methodParams != null ? new JSONObject(methodParams) : new JSONObject();
        try {
            params.put("profile_id", Config.profileId);
            params.put("club_id", Config.clubId);
            params.put("store_id", Config.storeId);
            params.put("community_id", Config.communityId);
            params.put("client_id", "client_id");
            params.put("version", Config.getAppVersion(context));
            params.put("state", Config.state);
            params.put("imei", "000100010001");
            params.put("response_type", "token");
            params.put("debug", "LORLADOR");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toString();
    }

    @Override
    protected Map<String, String> getParams() {
        JSONObject requestParamsJSONObject = new JSONObject(requestParams);

        Map<String, String> params = new HashMap<>();
        EncryptedData encryptedData = Encryption.getInstance().encryptData(requestParamsJSONObject.toString());
        // The message key and ciphertext are concatenated with no separator into the single data
        // form field.
        params.put("data", encryptedData.getMsgKey() + encryptedData.getData());

        Log.i("Encrypted Params: ", "----" + params);

        return params;
    }

    /**
     * Only onResponseAction is required; the defaults log errors, do nothing before sending, and
     * treat cached text like a live response, so overriding onCacheLoadAction is how to tell the
     * two apart.
     */
    public abstract static class ResponseAction {
        public abstract void onResponseAction(String response);

        public void onErrorAction(String requestTag, String errorMessage) {
            Log.e("Error - " + requestTag + ": ", "----" + errorMessage);
        }

        public void beforeAction() {

        }

        public void onCacheLoadAction(String cachedResponse) {
            Log.d("Cached Response: ", "----" + cachedResponse);
            onResponseAction(cachedResponse);
        }
    }
}

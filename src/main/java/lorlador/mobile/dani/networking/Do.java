/*
 * Forwards calls to the ErunAPI client after filling the JSON parameters with defaults: store,
 * club, profile and community ids come from DEFAULT_* system settings and are added only when the
 * caller left them out, while the remaining fixed fields are always written. Each constructor
 * sends its request at once, so creating an instance is the call; DoSSL, DoWebView and DoSocket
 * delegate to the matching ErunAPI methods. The context is kept in a field because
 * getDefaultParams reads it, so each path that adds defaults sets it first. The cookie helpers
 * hand off to RunDo's static methods.
 */
package lorlador.mobile.dani.networking;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.webkit.WebView;

import lorlador.mobile.eaf.db.setting.SystemSettingController;
import lorlador.mobile.eaf.db.setting.SystemSettingInfo;
import lorlador.mobile.erunapi.ErunAPI;
import lorlador.mobile.erunapi.rundo.RunDo;
import lorlador.mobile.erunapi.webservice.RequestSender.ResponseReceiver;

import org.json.JSONObject;

public class Do {
    /**
     * Set by each sending path before getDefaultParams reads it; every call overwrites it, so one
     * instance holds the context of its latest call.
     */
    private Context c;

    /**
     * Sends nothing and leaves c null until a Do* method sets it.
     */
    public Do() {

    }

    public Do(Context c, String strClassName,
              String strMethodName, String strMethodType,
              final JSONObject params, ResponseReceiver responseReceiver, String requestTag, int timeout) {
        this.c = c;

        // Defaults are added to the caller's JSONObject in place and the same object is passed on,
        // so the caller sees the added fields.
        new ErunAPI().Do(c, strClassName, strMethodName, strMethodType,
                getDefaultParams(params), responseReceiver, requestTag, timeout);
    }

    public Do(Context c, String strClassName,
              String strMethodName, String methodType,
              final JSONObject params, ResponseReceiver responseReceiver, final String requestTag) {
        this.c = c;

        new ErunAPI().Do(c, strClassName, strMethodName, methodType,
                getDefaultParams(params), responseReceiver, requestTag);
    }

    public Do(Context c, String strClassName,
              String strMethodName, String methodType,
              final JSONObject params, ResponseReceiver responseReceiver) {
        this.c = c;

        // This overload passes a null request tag.
        new ErunAPI().Do(c, strClassName, strMethodName, methodType,
                getDefaultParams(params), responseReceiver, null);
    }

    private JSONObject getDefaultParams(JSONObject params) {
        try {

            String strStoreId;
            // A missing setting gives an empty string; if any step in the outer try throws, the
            // later fields are skipped and params is returned as filled so far. With null params
            // the first put throws, so null is passed on.
            SystemSettingInfo info = SystemSettingController.getInstance(c).get("DEFAULT_STORE");
            strStoreId = info != null ? info.getValue() : "";

            String strClubId;
            info = SystemSettingController.getInstance(c).get("DEFAULT_CLUB");
            strClubId = info != null ? info.getValue() : "";

            String strProfileId;
            info = SystemSettingController.getInstance(c).get("DEFAULT_PROFILE");
            strProfileId = info != null ? info.getValue() : "";

            String strCommunityId;
            info = SystemSettingController.getInstance(c).get("DEFAULT_COMMUNITY");
            strCommunityId = info != null ? info.getValue() : "";

            // These fields are always written, replacing caller values, while the four ids are
            // added only when absent, e.g. a caller store_id of "9" is kept but its client_id is
            // replaced.
            params.put("client_id", "client_id");
            if (!params.has("store_id")) params.put("store_id", strStoreId);
            if (!params.has("club_id")) params.put("club_id", strClubId);
            if (!params.has("profile_id")) params.put("profile_id", strProfileId);
            if (!params.has("community_id")) params.put("community_id", strCommunityId);
            params.put("imei", "0");
            params.put("debug", "LORLADOR");
            try {
                PackageManager manager = c.getPackageManager();
                PackageInfo info1 = manager.getPackageInfo(c.getPackageName(), 0);

                // The version goes in as an int; if the lookup fails the field is simply left out.
                params.put("version", info1.versionCode);
            } catch (Exception e) {
                e.printStackTrace();
            }

            params.put("state", "123");
            params.put("response_type", "token");

        } catch (Exception e) {
            e.printStackTrace();
        }

        return params;
    }

    public void DoSSL(Context c, String strClassName,
                      String strMethodName, String strMethodType,
                      final JSONObject params, ResponseReceiver handler, final String requestTag) {
        this.c = c;
        new ErunAPI().DoSSL(c, strClassName, strMethodName, strMethodType,
                getDefaultParams(params), handler, requestTag);

    }

    public void DoWebView(WebView webView, Context c, String strClassName,
                          String strMethodName, String strMethodType,
                          JSONObject params, ResponseReceiver responseReceiver, final String requestTag) {

        this.c = c;
        new ErunAPI().DoWebView(webView, c, strClassName, strMethodName, strMethodType,
                getDefaultParams(params), responseReceiver, requestTag);
    }

    public void DoWebView(WebView webView, Context c, String strClassName,
                          String strMethodName, String strMethodType,
                          JSONObject params, ResponseReceiver responseReceiver, final String requestTag, String requestUrl) {

        // Unlike the other paths, this one skips getDefaultParams and leaves c unchanged, so
        // params are sent exactly as given along with requestUrl.
        new ErunAPI().DoWebView(webView, c, strClassName, strMethodName, strMethodType,
                params, responseReceiver, requestTag, requestUrl);
    }

    public void DoSocket(Context c, String strClassName,
                         String strMethodName, String strMethodType,
                         final JSONObject params, ResponseReceiver responseReceiver) {

        this.c = c;
        new ErunAPI().DoSocket(c, strClassName, strMethodName, strMethodType,
                getDefaultParams(params), responseReceiver);
    }

    public static void resetCookie() {
        RunDo.resetCookie();
    }

    public static StringBuffer getCookies() {
        return RunDo.getCookies();
    }
}

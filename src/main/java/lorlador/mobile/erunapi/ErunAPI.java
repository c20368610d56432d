package lorlador.mobile.erunapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.WebView;

import lorlador.mobile.erunapi.rundo.RunDo;
import lorlador.mobile.erunapi.webservice.RequestSender.ResponseReceiver;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * Calls a method of a class on the server: posts the form fields authToken, className, methodName
 * and params (the JSON as text) to Config.DoUrl off the main thread, and hands the reply text to
 * the receiver on the main thread (null when the server could not be reached).
 */
public class ErunAPI {
    private static final String TAG = "ErunAPI";
    private static final int DEFAULT_TIMEOUT = 30000;

    public void Do(Context c, String authToken, String className, String methodName,
                   JSONObject params, ResponseReceiver receiver, String requestTag) {
        Do(c, authToken, className, methodName, params, receiver, requestTag, DEFAULT_TIMEOUT);
    }

    public void Do(Context c, String authToken, String className, String methodName,
                   JSONObject params, ResponseReceiver receiver, String requestTag, int timeout) {
        final byte[] form = getForm(authToken, className, methodName, params);
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            final String reply = post(Config.DoUrl, form, timeout);
            handler.post(() -> {
                if (receiver != null)
                    receiver.gotResponse(requestTag, reply != null ? new StringBuffer(reply) : null, null);
            });
        }).start();
    }

    /**
     * The same post as Do; the server address carries the scheme (https when it is set so).
     */
    public void DoSSL(Context c, String authToken, String className, String methodName,
                      JSONObject params, ResponseReceiver receiver, String requestTag) {
        Do(c, authToken, className, methodName, params, receiver, requestTag);
    }

    /**
     * Posts the form into the WebView, which shows the reply page itself.
     */
    public void DoWebView(WebView webView, Context c, String authToken, String className, String methodName,
                          JSONObject params, ResponseReceiver receiver, String requestTag) {
        DoWebView(webView, c, authToken, className, methodName, params, receiver, requestTag, Config.DoUrl);
    }

    public void DoWebView(WebView webView, Context c, String authToken, String className, String methodName,
                          JSONObject params, ResponseReceiver receiver, String requestTag, String requestUrl) {
        webView.postUrl(requestUrl, getForm(authToken, className, methodName, params));
    }

    public void DoSocket(Context c, String authToken, String className, String methodName,
                         JSONObject params, ResponseReceiver receiver) {
        Do(c, authToken, className, methodName, params, receiver, null);
    }

    private static byte[] getForm(String authToken, String className, String methodName, JSONObject params) {
        String form = "authToken=" + encode(authToken)
                + "&className=" + encode(className)
                + "&methodName=" + encode(methodName)
                + "&params=" + encode(params != null ? params.toString() : "{}");
        return form.getBytes(StandardCharsets.UTF_8);
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value != null ? value : "", "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Posts a url-encoded form with the session cookies.
     *
     * @return the reply text, or null on no connection or a status other than 200.
     */
    private static String post(String url, byte[] form, int timeout) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            StringBuffer cookies = RunDo.getCookies();
            if (cookies.length() > 0)
                connection.setRequestProperty("Cookie", cookies.toString());
            connection.setFixedLengthStreamingMode(form.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form);
            }
            int status = connection.getResponseCode();
            RunDo.saveCookies(connection);
            if (status != HttpURLConnection.HTTP_OK) {
                Log.w(TAG, "status " + status + " from " + url);
                return null;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1)
                    body.write(buffer, 0, n);
            }
            return body.toString("UTF-8");
        } catch (Exception e) {
            Log.w(TAG, "no reply from " + url + ": " + e);
            return null;
        } finally {
            if (connection != null)
                connection.disconnect();
        }
    }
}

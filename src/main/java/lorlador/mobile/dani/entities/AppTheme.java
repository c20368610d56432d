package lorlador.mobile.dani.entities;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import lorlador.mobile.dani.controllers.AppController;
import lorlador.mobile.dani.networking.Config;
import lorlador.mobile.dani.utils.MySharedPreferences;
import lorlador.mobile.eaf.utility.FileManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A look of the app: its colours, background picture and tab icons.
 * <p>
 * JSON keys (one item of the getTemplates reply {"Result":[...]}):
 * <ul>
 * <li>id (int; names the theme's folder), thumbnailUrl (preview picture);</li>
 * <li>colours as "#RRGGBB" or "#AARRGGBB": colorPrimary, colorPrimaryDark, colorPrimaryDim,
 * colorDarkBlue, colorLightBlue, colorAlter, colorAlterDark, colorTextPrimary,
 * colorTextGrayDark, colorTextGrayLight, appBackgroundColor (a missing or bad colour keeps the
 * default template's);</li>
 * <li>picture URLs (absolute, or relative to the server root): appBackground, tabIconProfile,
 * tabIconGamification, tabIconLibrary, tabIconSearch, tabIconMyLibrary, tabIconSetting.</li>
 * </ul>
 * downloadTemplate saves the pictures in a folder of the app's external files; the picture fields
 * hold those file paths ("" for none).
 */
public class AppTheme {
    private static final String[] IMAGE_KEYS = {"appBackground", "tabIconProfile", "tabIconGamification",
            "tabIconLibrary", "tabIconSearch", "tabIconMyLibrary", "tabIconSetting"};

    public int id;
    public String thumbnailUrl = "";
    public int colorPrimary = Color.parseColor("#8E24AA");
    public int colorPrimaryDark = Color.parseColor("#6A1B9A");
    public int colorPrimaryDim = Color.parseColor("#CE93D8");
    public int colorDarkBlue = Color.parseColor("#283593");
    public int colorLightBlue = Color.parseColor("#42A5F5");
    public int colorAlter = Color.parseColor("#FFA000");
    public int colorAlterDark = Color.parseColor("#E65100");
    public int colorTextPrimary = Color.parseColor("#212121");
    public int colorTextGrayDark = Color.parseColor("#424242");
    public int colorTextGrayLight = Color.parseColor("#9E9E9E");
    public int appBackgroundColor = Color.parseColor("#F3E5F5");
    public String appBackground = "";
    public String tabIconProfile = "";
    public String tabIconGamification = "";
    public String tabIconLibrary = "";
    public String tabIconSearch = "";
    public String tabIconMyLibrary = "";
    public String tabIconSetting = "";
    private JSONObject json = new JSONObject();

    /**
     * The built-in look: purple bars, dark text on a light background, no pictures.
     */
    public AppTheme() {
    }

    public AppTheme(JSONObject json) {
        this.json = json;
        id = json.optInt("id");
        thumbnailUrl = json.optString("thumbnailUrl");
        colorPrimary = color(json, "colorPrimary", colorPrimary);
        colorPrimaryDark = color(json, "colorPrimaryDark", colorPrimaryDark);
        colorPrimaryDim = color(json, "colorPrimaryDim", colorPrimaryDim);
        colorDarkBlue = color(json, "colorDarkBlue", colorDarkBlue);
        colorLightBlue = color(json, "colorLightBlue", colorLightBlue);
        colorAlter = color(json, "colorAlter", colorAlter);
        colorAlterDark = color(json, "colorAlterDark", colorAlterDark);
        colorTextPrimary = color(json, "colorTextPrimary", colorTextPrimary);
        colorTextGrayDark = color(json, "colorTextGrayDark", colorTextGrayDark);
        colorTextGrayLight = color(json, "colorTextGrayLight", colorTextGrayLight);
        appBackgroundColor = color(json, "appBackgroundColor", appBackgroundColor);
        appBackground = localPath("appBackground");
        tabIconProfile = localPath("tabIconProfile");
        tabIconGamification = localPath("tabIconGamification");
        tabIconLibrary = localPath("tabIconLibrary");
        tabIconSearch = localPath("tabIconSearch");
        tabIconMyLibrary = localPath("tabIconMyLibrary");
        tabIconSetting = localPath("tabIconSetting");
    }

    public static AppTheme getDefaultTemplate() {
        return new AppTheme();
    }

    /**
     * The themes of the getTemplates reply saved in the "app_theme_list" preference; empty when
     * none is saved or it cannot be read.
     */
    public static List<AppTheme> loadAppThemeList() {
        List<AppTheme> list = new ArrayList<>();
        try {
            String saved = new MySharedPreferences(AppController.getInstance()).getFromPreferences("app_theme_list");
            JSONArray array = new JSONObject(saved).getJSONArray("Result");
            for (int i = 0; i < array.length(); i++)
                list.add(new AppTheme(array.getJSONObject(i)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * The JSON this theme was read from, to store it and build it again.
     */
    public String toJson() {
        return json.toString();
    }

    /**
     * True when every picture the theme names is on disk.
     */
    public boolean exist() {
        for (String key : IMAGE_KEYS)
            if (!json.optString(key).isEmpty() && !FileManager.fileExist(localPath(key)))
                return false;
        return true;
    }

    /**
     * Downloads the theme's pictures off the main thread, then calls back on the main thread
     * with 1 when all are saved, else 0.
     */
    public void downloadTemplate(OnDownloadListener listener) {
        Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            int result = 1;
            for (String key : IMAGE_KEYS) {
                String url = json.optString(key);
                if (!url.isEmpty() && !download(Config.getCompleteUrl(url), localPath(key))) {
                    result = 0;
                    break;
                }
            }
            final int status = result;
            handler.post(() -> listener.onDownload(status));
        }).start();
    }

    private static boolean download(String url, String path) {
        File tmp = new File(path + ".part");
        try {
            FileManager.createDirectory(tmp.getParent());
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            try {
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                    return false;
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1)
                        out.write(buffer, 0, n);
                }
            } finally {
                connection.disconnect();
            }
            return tmp.renameTo(new File(path));
        } catch (Exception e) {
            e.printStackTrace();
            tmp.delete();
            return false;
        }
    }

    /**
     * <external files>/themes/<id>/<key>.png, or "" when the theme has no such picture or there
     * is no storage.
     */
    private String localPath(String key) {
        Context context = AppController.getInstance();
        if (json.optString(key).isEmpty() || context == null || context.getExternalFilesDir(null) == null)
            return "";
        return context.getExternalFilesDir(null).getAbsolutePath() + "/themes/" + id + "/" + key + ".png";
    }

    private static int color(JSONObject json, String key, int fallback) {
        try {
            return Color.parseColor(json.getString(key));
        } catch (JSONException | IllegalArgumentException e) {
            return fallback;
        }
    }

    /**
     * Told the result of downloadTemplate: 1 on success, 0 on failure.
     */
    public interface OnDownloadListener {
        void onDownload(int result);
    }
}

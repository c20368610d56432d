/*
 * Holds app-wide constants and shared static state that activities read and change directly: the
 * current theme, the mute flag, the font path and the mobile number. The theme is created lazily
 * on first read, and setAppTheme replaces it for every later reader. The mute flag is also written
 * to preferences. The directory helpers build folders under external storage, creating each level
 * on the way. deleteDir removes a file tree from the leaves up.
 */
package lorlador.mobile.dani;

import android.content.Context;
import android.os.Environment;

import lorlador.mobile.dani.entities.AppTheme;
import lorlador.mobile.dani.utils.MySharedPreferences;
import lorlador.mobile.eaf.utility.FileManager;

import java.io.File;

public class Global {
    public static final String databaseName = "lorlador.mobile.dani";
    public static final String NOTIFICATION_INSTANCE_RUN = "instance_run";
    public static final String NOTIFICATION_SERVICE_RETRY = "notification_retry";
    /**
     * Stays null until getAppTheme or setAppTheme is first called; callers should read it through
     * getAppTheme.
     */
    private static AppTheme appTheme;
    public static final int REQUEST_TIMEOUT = 10000;
    public static final String KETABKHAN_SLIDES_JSON = "ketabkhan_slides";
    public static final String NOTIFICATION_RECEIVED = "notification.received";
    public static final String MESSAGE_RECEIVED = "message.received";
    public static final String SMS_NUMBERS = "sms_number";
    public static final String APP_BRIGHTNESS = "app_brightness";
    public static final String APP_BACKGROUND = "app_background";

    public static String appFont = "fonts/mahboubeh_mehravar.ttf";

    public static String[] PanelPhoneList = {"9830007650007585"};

    public static boolean mute = false;

    public static boolean confirmMobileAndRegister = true;

    public static String mobileNumber = "";

    /**
     * Never returns null: when no theme has been set, or null was set, a new AppTheme is created,
     * stored and returned, so every caller shares that instance.
     */
    public static AppTheme getAppTheme() {
        if(appTheme == null)
            appTheme = new AppTheme();
        return appTheme;
    }

    public static void setAppTheme(AppTheme appTheme) {
        Global.appTheme = appTheme;
    }

    /**
     * Updates the in-memory flag first, then stores it under key "mute" as the text "true" or
     * "false".
     */
    static void mute(Context context, boolean mute_) {
        mute = mute_;
        MySharedPreferences preferences = new MySharedPreferences(context);
        preferences.saveToPreferences("mute", String.valueOf(mute));
    }

    /**
     * Creates <external storage>/<en_app_name> and then its ".books" subfolder, parent first. Any
     * exception makes the method return "" instead of a partial path, so callers must check for an
     * empty result.
     */
    public static String getBooksDirectory(Context context) {
        String path = "";
        try {
            path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + context.getResources().getString(R.string.en_app_name);
            FileManager.createDirectory(path);
            path += "/.books";
            FileManager.createDirectory(path);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return path;
    }

    /**
     * Same steps as getBooksDirectory but for a ".cache" subfolder, with the same "" result on any
     * failure.
     */
    public static String getCacheDirectory(Context context) {
        String path = "";
        try {
            path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + context.getResources().getString(R.string.en_app_name);
            FileManager.createDirectory(path);
            path += "/.cache";
            FileManager.createDirectory(path);
        }
        catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return path;
    }

    /**
     * Depth-first: children are deleted before their directory, because File.delete fails on a
     * non-empty directory. The first failure stops the walk and returns false, leaving the
     * remaining entries in place. A null listing is treated as an empty directory.
     */
    public static boolean deleteDir(File dir) {
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; children != null && i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }
}

package lorlador.mobile.dani.utils;

import android.content.Context;

/**
 * Small helpers of the app.
 */
public class Utils {

    public static boolean IsNullOrEmpty(String text) {
        return lorlador.mobile.eaf.utility.Utils.IsNullOrEmpty(text);
    }

    public static String toEnglishDigit(String text) {
        return lorlador.mobile.eaf.utility.Utils.toEnglishDigit(text);
    }

    /**
     * The last path segment of the URL, without its query.
     */
    public static String getFilenameFromUrl(String url) {
        if (url == null)
            return "";
        int end = url.indexOf('?');
        String path = end >= 0 ? url.substring(0, end) : url;
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * The given percent of the screen width, in pixels.
     */
    public static int getWidthPercent(Context context, int percent) {
        return context.getResources().getDisplayMetrics().widthPixels * percent / 100;
    }
}

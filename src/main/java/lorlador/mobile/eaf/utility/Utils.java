package lorlador.mobile.eaf.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * General helpers of the framework.
 */
public class Utils {
    private static final String PERSIAN_DIGITS = "۰۱۲۳۴۵۶۷۸۹";
    private static final String ARABIC_DIGITS = "٠١٢٣٤٥٦٧٨٩";

    public static boolean IsNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /**
     * The number in text, or defaultValue when it is not one.
     */
    public static int toInt32(String text, int defaultValue) {
        try {
            return Integer.parseInt(toEnglishDigit(text).trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * True for "true" (any case) and "1".
     */
    public static boolean toBoolean(String text) {
        return text != null && (text.trim().equalsIgnoreCase("true") || text.trim().equals("1"));
    }

    /**
     * Persian and Arabic digits replaced by ASCII digits; null stays null.
     */
    public static String toEnglishDigit(String text) {
        if (text == null)
            return null;
        StringBuilder sb = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            int d = PERSIAN_DIGITS.indexOf(c);
            if (d < 0)
                d = ARABIC_DIGITS.indexOf(c);
            sb.append(d >= 0 ? (char) ('0' + d) : c);
        }
        return sb.toString();
    }

    /**
     * The lower-case hex MD5 of the UTF-8 text.
     */
    public static String toMD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static int dpToPX(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    /**
     * The device id, or "unknown" when it cannot be read (no permission or no phone).
     */
    @SuppressWarnings("deprecation")
    public static String getIMEI(Context context) {
        try {
            String id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            return IsNullOrEmpty(id) ? "unknown" : id;
        } catch (Exception e) {
            return "unknown";
        }
    }

    /**
     * Writes text to log.txt on the external storage, the file the app uploads at start. The text
     * is XOR-ed with key and written as one Base64 line; append false starts the file anew.
     */
    public static void logAppendToFile(String text, boolean append, byte[] key) {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; key != null && key.length > 0 && i < data.length; i++)
            data[i] ^= key[i % key.length];
        File file = new File(Environment.getExternalStorageDirectory(), "log.txt");
        try (FileOutputStream out = new FileOutputStream(file, append)) {
            out.write(Base64.encode(data, Base64.NO_WRAP));
            out.write('\n');
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

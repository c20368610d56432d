/*
 * Keeps process-wide request settings in static fields: a server base URL read from the
 * dani.server system property when the class loads, the API endpoint derived from it, and fixed
 * store, community, club, profile and state values sent with requests. Two helpers join a path
 * onto the API endpoint or the base URL, and two read the installed package's version code or
 * name.
 */
package lorlador.mobile.dani.networking;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import lorlador.mobile.dani.enums.EnumStoreName;
import lorlador.mobile.dani.utils.Utils;

public class Config {
    /**
     * Both join helpers append paths directly, so this value is expected to end with a slash, as
     * the default does.
     */
    private static String baseUrl;
    public static String storeName;
    public static String storeId;
    public static String communityId;
    public static String clubId;
    public static String profileId;
    public static String apiUrl;
    public static String state;
    public final static int REQUEST_TIMEOUT = 10000;


    static {
        // Read once during class initialization; setting the property later changes neither this
        // nor apiUrl.
        baseUrl = System.getProperty("dani.server", "http://api.example/");
        apiUrl = baseUrl + "android/do/encrypted/";

        storeName= EnumStoreName.DANI.getValue();
        storeId ="14343";
        communityId ="15";
        clubId ="15402";
        profileId ="71704";
        state ="123";

    }

    public static String getStoreName(Context context) {
        return storeName;
    }

    /**
     * Null or empty gives apiUrl itself; one leading slash is dropped so it is not doubled, e.g.
     * "/x" gives apiUrl + "x".
     */
    public static String getDomainUrl(String url){
        String domainUrl;
        if (Utils.IsNullOrEmpty(url))
            domainUrl = apiUrl;
        else{
            if(url.startsWith("/"))
                domainUrl = apiUrl + url.substring(1);
            else
                domainUrl = apiUrl + url;
        }

        return domainUrl;
    }

    /**
     * Gets the complete url of a relative path.
     *
     * @param path relative path.
     * @return complete url, or "-" if the path is empty.
     */
    public static String getCompleteUrl(String path) {

        String completePath;
        // The scheme checks run before the slash rule and are case-sensitive, so a path starting
        // with https: is returned unchanged while "/img/a.png" becomes baseUrl + "img/a.png".
        if (Utils.IsNullOrEmpty(path)) {
            completePath = "-";
        } else if (path.startsWith("http:") || path.startsWith("https:")) {
            completePath = path;
        } else if (path.startsWith("/")) {
            completePath = baseUrl + path.substring(1);
        } else {
            completePath = baseUrl + path;
        }

        return completePath;
    }

    public static String getAppVersion(Context context) {
        // Stays 0 if the package lookup fails, so the result is then "0".
        int versionCode=0;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return String.valueOf(versionCode);
    }
    public static String getAppVersionName(Context context) {
        String versionName="0";
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }
}

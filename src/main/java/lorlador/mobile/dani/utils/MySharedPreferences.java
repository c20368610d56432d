package lorlador.mobile.dani.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences: text and number values by key.
 */
public class MySharedPreferences {
    private static final String NAME = "lorlador.mobile.dani";
    private final SharedPreferences preferences;

    public MySharedPreferences(Context context) {
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * A null value removes the key.
     */
    public void saveToPreferences(String key, String value) {
        if (value == null)
            preferences.edit().remove(key).apply();
        else
            preferences.edit().putString(key, value).apply();
    }

    public void saveToPreferences(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    /**
     * The saved text, or "" when there is none.
     */
    public String getFromPreferences(String key) {
        return preferences.getString(key, "");
    }

    /**
     * The saved number, or 0 when there is none.
     */
    public int getFromIntegerPreferences(String key) {
        return preferences.getInt(key, 0);
    }
}

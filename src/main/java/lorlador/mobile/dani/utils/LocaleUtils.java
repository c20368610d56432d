package lorlador.mobile.dani.utils;

import android.content.res.Configuration;
import android.view.ContextThemeWrapper;

import java.util.Locale;

/**
 * Keeps screens in Persian, whatever the device's language.
 */
public class LocaleUtils {
    private static final Locale LOCALE = new Locale("fa");

    /**
     * Must be called before the screen reads its resources, e.g. in its constructor.
     */
    public static void updateConfig(ContextThemeWrapper wrapper) {
        Configuration configuration = new Configuration();
        configuration.setLocale(LOCALE);
        wrapper.applyOverrideConfiguration(configuration);
    }
}

package lorlador.mobile.dani.utils.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import lorlador.mobile.dani.Global;

/**
 * A TextView in the app font (Global.appFont from the assets).
 */
public class TextViewCustom extends AppCompatTextView {

    private static Typeface appTypeface;

    public TextViewCustom(Context context) {
        this(context, null);
    }

    public TextViewCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface typeface = appTypeface(context);
        if (typeface != null)
            setTypeface(typeface, getTypeface() != null ? getTypeface().getStyle() : Typeface.NORMAL);
    }

    /**
     * Loads the font once and keeps it; null when the asset can not be read, so the view keeps
     * the system font.
     */
    static Typeface appTypeface(Context context) {
        if (appTypeface == null) {
            try {
                appTypeface = Typeface.createFromAsset(context.getAssets(), Global.appFont);
            } catch (Exception e) {
                return null;
            }
        }
        return appTypeface;
    }
}

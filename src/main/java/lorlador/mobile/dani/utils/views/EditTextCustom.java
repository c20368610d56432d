package lorlador.mobile.dani.utils.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText in the app font, the companion of TextViewCustom.
 */
public class EditTextCustom extends AppCompatEditText {

    public EditTextCustom(Context context) {
        this(context, null);
    }

    public EditTextCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface typeface = TextViewCustom.appTypeface(context);
        if (typeface != null)
            setTypeface(typeface, getTypeface() != null ? getTypeface().getStyle() : Typeface.NORMAL);
    }
}

package lorlador.mobile.dani.utils.views;

import android.content.Context;
import android.os.Build;
import android.text.Layout;
import android.util.AttributeSet;

/**
 * A text view in the app font whose lines are stretched to both edges (inter-word justification,
 * available from Android 8). Older systems show the text ragged.
 */
public class JustifiedTextView extends TextViewCustom {

    public JustifiedTextView(Context context) {
        this(context, null);
    }

    public JustifiedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
    }
}

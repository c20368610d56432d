/*
 * Stand-in for androidx.databinding.adapters.TextViewBindingAdapter (data-binding adapters, not
 * served here): sets a text view's text from a binding, leaving it alone when it is unchanged.
 */
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {

    public static void setText(TextView view, CharSequence text) {
        if (!TextUtils.equals(view.getText(), text)) {
            view.setText(text);
        }
    }
}

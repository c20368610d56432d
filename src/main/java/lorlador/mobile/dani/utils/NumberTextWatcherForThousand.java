/*
 * Reformats an EditText's number with comma thousands separators as the user types. The watcher
 * detaches itself during its own edits, so its setText calls do not re-enter afterTextChanged. It
 * reattaches on both the normal and the exception path. A leading "." becomes "0.", a leading zero
 * not followed by "." clears the field, and the cursor is moved to the end.
 */
package lorlador.mobile.dani.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.StringTokenizer;

public class NumberTextWatcherForThousand implements TextWatcher {

    EditText editText;

    public NumberTextWatcherForThousand(EditText editText) {
        this.editText = editText;
    }
    @Override
    public void afterTextChanged(Editable s) {
        try{
            editText.removeTextChangedListener(this);
            String value = editText.getText().toString();

            if (value != null && !value.equals("")) {
                if (value.startsWith(".")) {
                    editText.setText("0.");
                }
                // For example "05" clears the field while "0.5" is kept; the check uses the text
                // read before any rewrite above.
                if (value.startsWith("0") && !value.startsWith("0.")) {
                    editText.setText("");
                }
                // Existing commas are stripped before regrouping, so "1,2345" becomes "12345" and
                // then "12,345".
                String str = editText.getText().toString().replaceAll(",", "");
                if (!str.equals(""))
                    editText.setText(getDecimalFormattedString(str));

                editText.setSelection(editText.getText().toString().length());
            }
            editText.addTextChangedListener(this);
        }catch (Exception ex){
            ex.printStackTrace();
            editText.addTextChangedListener(this);
        }
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Splits at the first "." and walks the integer part from right to left, prepending a comma
     * before every further three digits; the fraction is appended unchanged. For example
     * "1234567.89" gives "1,234,567.89". A trailing dot yields a single token, so "1234." keeps
     * its dot and gives "1,234.".
     */
    public static String getDecimalFormattedString(String value) {
        StringTokenizer lst = new StringTokenizer(value, ".");
        String str1 = value;
        String str2 = "";
        if (lst.countTokens() > 1) {
            str1 = lst.nextToken();
            str2 = lst.nextToken();
        }
        String str3 = "";
        int i = 0;
        int j = -1 + str1.length();
        if (str1.charAt(-1 + str1.length()) == '.') {
            j--;
            str3 = ".";
        }
        for (int k = j; ; k--) {
            if (k < 0) {
                if (str2.length() > 0)
                    str3 = str3 + "." + str2;
                return str3;
            }
            if (i == 3) {
                str3 = "," + str3;
                i = 0;
            }
            str3 = str1.charAt(k) + str3;
            i++;
        }
    }

    /**
     * Removes every comma, so "12,345" returns "12345"; a string without commas is returned as is.
     */
    public static String trimCommaOfString(String string) {
        if (string.contains(",")) {
            return string.replace(",", "");
        }
        return string;
    }
}

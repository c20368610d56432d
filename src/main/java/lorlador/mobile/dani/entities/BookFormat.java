package lorlador.mobile.dani.entities;

import org.json.JSONObject;

/**
 * A book format of the preferences dialog (assets/preferences.json "book_formats"). JSON keys:
 * id, text, checked.
 */
public class BookFormat {
    public int id;
    public String text;
    public boolean checked;

    public BookFormat(JSONObject json) {
        id = json.optInt("id");
        text = json.optString("text");
        checked = json.optBoolean("checked");
    }
}

package lorlador.mobile.dani.entities;

import org.json.JSONObject;

/**
 * An interest of the preferences dialog (assets/preferences.json "interests"). JSON keys: id,
 * text, imageUrl, checked.
 */
public class Interest {
    public int id;
    public String text;
    public String imageUrl;
    public boolean checked;

    public Interest(JSONObject json) {
        id = json.optInt("id");
        text = json.optString("text");
        imageUrl = json.optString("imageUrl");
        checked = json.optBoolean("checked");
    }
}

package lorlador.mobile.dani.entities;

import org.json.JSONObject;

/**
 * A search tag. JSON keys: id, text, selected.
 */
public class Tag {
    public int id;
    public String text;
    public boolean selected;

    public Tag(JSONObject json) {
        id = json.optInt("id");
        text = json.optString("text");
        selected = json.optBoolean("selected");
    }
}

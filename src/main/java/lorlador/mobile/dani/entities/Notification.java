package lorlador.mobile.dani.entities;

import org.json.JSONObject;

/**
 * A message of the user's inbox. JSON keys: id, title, text, htmlText, type, service, seen,
 * createDate (ms since epoch), archived. userId is set locally.
 */
public class Notification {
    public int id;
    public int userId;
    public String title;
    public String text;
    public String htmlText;
    public int type;
    public String service;
    public boolean seen;
    public long createDate;
    public boolean archived;

    public Notification() {
    }

    public Notification(JSONObject json) {
        id = json.optInt("id");
        title = json.optString("title");
        text = json.optString("text");
        htmlText = json.optString("htmlText");
        type = json.optInt("type");
        service = json.optString("service");
        seen = json.optBoolean("seen");
        createDate = json.optLong("createDate");
        archived = json.optBoolean("archived");
    }
}

package lorlador.mobile.dani.entities;

import org.json.JSONObject;

/**
 * A slide of the library slider. JSON keys: title, imageUrl, tagId (books tagged so open on tap;
 * empty for none).
 */
public class Slide {
    public String title;
    public String imageUrl;
    public String tagId;

    public Slide(JSONObject json) {
        title = json.optString("title");
        imageUrl = json.optString("imageUrl");
        tagId = json.optString("tagId");
    }
}

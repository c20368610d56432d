package lorlador.mobile.dani.entities;

import org.json.JSONObject;

/**
 * A book of the catalogue. JSON keys: id, name, imageUrl (cover), isFree, isAudio, writer, ageFrom,
 * ageTo.
 */
public class Book {
    private int id;
    private String name;
    private String imageUrl;
    private boolean freeBook;
    private boolean audioBook;
    private boolean selected;
    private String writer;
    private int ageFrom;
    private int ageTo;

    public Book(JSONObject json) {
        id = json.optInt("id");
        name = json.optString("name");
        imageUrl = json.optString("imageUrl");
        freeBook = json.optBoolean("isFree");
        audioBook = json.optBoolean("isAudio");
        writer = json.optString("writer");
        ageFrom = json.optInt("ageFrom");
        ageTo = json.optInt("ageTo");
    }

    public String getWriter() {
        return writer;
    }

    public int getAgeFrom() {
        return ageFrom;
    }

    public int getAgeTo() {
        return ageTo;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isFreeBook() {
        return freeBook;
    }

    public boolean isAudioBook() {
        return audioBook;
    }

    /**
     * Checked for removal in the offline list; not part of the JSON.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

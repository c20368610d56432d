package lorlador.mobile.dani.entities;

import org.json.JSONObject;

/**
 * A row of a child's reading log: a book read on a date, or (dateTime true) the header of a date
 * with that day's total. JSON keys: id (book id), name, imageUrl, date, time (seconds spent on
 * the book), totalTime (seconds read that day), totalPage, readPercent.
 */
public class BookLog {
    private int id;
    private String name;
    private String imageUrl;
    private String date;
    private String time;
    private String totalTime;
    private String totalPage;
    private int readPercent;
    private boolean dateTime;

    public BookLog() {
    }

    public BookLog(JSONObject json) {
        id = json.optInt("id");
        name = json.optString("name");
        imageUrl = json.optString("imageUrl");
        date = json.optString("date");
        time = json.optString("time");
        totalTime = json.optString("totalTime");
        totalPage = json.optString("totalPage");
        readPercent = json.optInt("readPercent");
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

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public String getTotalPage() {
        return totalPage;
    }

    public int getReadPercent() {
        return readPercent;
    }

    public boolean isDateTime() {
        return dateTime;
    }

    public void setDateTime(boolean dateTime) {
        this.dateTime = dateTime;
    }
}

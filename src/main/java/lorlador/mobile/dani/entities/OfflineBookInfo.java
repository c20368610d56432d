package lorlador.mobile.dani.entities;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A row of the offlineBook table: the book's JSON (jsDetails, holding "product") and its pages'
 * JSON (jsPages) as saved by the reader.
 */
public class OfflineBookInfo {
    private int id;
    private int userId;
    private int productId;
    private String strDetails;
    private String strPages;

    public void setId(int id) {
        this.id = id;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setStrDetails(String strDetails) {
        this.strDetails = strDetails;
    }

    public void setStrPages(String strPages) {
        this.strPages = strPages;
    }

    /**
     * The saved details as JSON; an empty object when they are missing or unreadable.
     */
    public JSONObject getJsDetails() {
        try {
            return new JSONObject(strDetails);
        } catch (JSONException | NullPointerException e) {
            return new JSONObject();
        }
    }
}

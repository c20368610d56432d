package lorlador.mobile.dani.entities;

import org.json.JSONObject;

/**
 * A subscription plan. JSON keys: id, title, price (toman), days, maxChildren, skuId (store
 * product id), link (payment page for the DANI store), isOffer.
 */
public class Subscription {
    public int id;
    public String title;
    public int price;
    public int days;
    public int maxChildren;
    public String skuId;
    public String link;
    public boolean isOffer;

    public Subscription(JSONObject json) {
        id = json.optInt("id");
        title = json.optString("title");
        price = json.optInt("price");
        days = json.optInt("days");
        maxChildren = json.optInt("maxChildren");
        skuId = json.optString("skuId");
        link = json.optString("link");
        isOffer = json.optBoolean("isOffer");
    }
}

package lorlador.mobile.dani.entities;

import org.json.JSONObject;

/**
 * A pack of coins for sale. JSON keys: skuId (store product id), price (toman), coinCount,
 * imageUrl, link (payment page for the DANI store).
 */
public class CoinPack {
    public String skuId;
    public int price;
    public int coinCount;
    public String imageUrl;
    public String link;

    public CoinPack(JSONObject json) {
        skuId = json.optString("skuId");
        price = json.optInt("price");
        coinCount = json.optInt("coinCount");
        imageUrl = json.optString("imageUrl");
        link = json.optString("link");
    }
}

package lorlador.mobile.dani.entities;

import org.json.JSONObject;

/**
 * The family's subscription state. JSON keys: expireDate (Persian date, yyyy/MM/dd or
 * yyyy-MM-dd; empty when there was never a subscription), isExpired.
 */
public class SubscriptionInfo {
    public String expireDate;
    public boolean isExpired;

    public SubscriptionInfo(JSONObject json) {
        expireDate = json.optString("expireDate");
        isExpired = json.optBoolean("isExpired", true);
    }
}

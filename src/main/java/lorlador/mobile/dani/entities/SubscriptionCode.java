package lorlador.mobile.dani.entities;

import org.json.JSONObject;

/**
 * A subscription code the user bought. JSON keys: code, status (0 active, 1 used, 2 expired),
 * expireDate, subscription (a Subscription object).
 */
public class SubscriptionCode {
    public String code;
    public int status;
    public String expireDate;
    public Subscription subscription;

    public SubscriptionCode(JSONObject json) {
        code = json.optString("code");
        status = json.optInt("status");
        expireDate = json.optString("expireDate");
        JSONObject plan = json.optJSONObject("subscription");
        subscription = new Subscription(plan != null ? plan : new JSONObject());
    }
}

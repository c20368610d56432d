/*
 * Part of the in-app billing stand-in (lorlador.mobile.dani.IAB.utils, the app's copy of the
 * store's billing helper, whose store service is not rebuilt): a completed purchase. The
 * stand-in never makes one; only the tests' paid billing does.
 */
package lorlador.mobile.dani.IAB.utils;

public class Purchase {

    private final String orderId;
    private final String sku;
    private final String developerPayload;
    private final String token;

    Purchase(String orderId, String sku, String developerPayload, String token) {
        this.orderId = orderId;
        this.sku = sku;
        this.developerPayload = developerPayload;
        this.token = token;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getSku() {
        return sku;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "Purchase " + orderId + " of " + sku;
    }
}

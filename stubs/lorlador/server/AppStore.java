// Stand-in for the app store's purchase check, which the backend asks before it credits a store
// purchase (the store itself is not rebuilt). It holds no purchase as paid, so every purchase is
// refused; only the tests' paid billing (code in src/test) puts a purchase token here.
package lorlador.server;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AppStore {
    /** Purchase tokens that the store holds as paid, each with the sku it paid for. */
    public static final Map<String, String> paid = new ConcurrentHashMap<>();

    private AppStore() {
    }

    /** True when the store holds this token as a payment for this sku. */
    static boolean confirms(String sku, String token) {
        return sku.equals(paid.get(token));
    }
}

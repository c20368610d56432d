/*
 * Part of the in-app billing stand-in (lorlador.mobile.dani.IAB.utils, the app's copy of the
 * store's billing helper, whose store service is not rebuilt): the items the user owns. Nothing
 * is ever owned, so it is always empty.
 */
package lorlador.mobile.dani.IAB.utils;

import java.util.ArrayList;
import java.util.List;

public class Inventory {

    private final List<Purchase> purchases = new ArrayList<>();

    Inventory() {
    }

    public List<Purchase> getAllPurchases() {
        return new ArrayList<>(purchases);
    }
}

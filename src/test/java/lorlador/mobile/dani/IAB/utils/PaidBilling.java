package lorlador.mobile.dani.IAB.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.UUID;

import lorlador.server.AppStore;

/**
 * The store's billing as a user who pays sees it, for the tests that name this shadow alone
 * (`@Config(shadows = PaidBilling.class)`): setup succeeds with nothing owned, a purchase is paid
 * (the store's stand-in on the server then holds its token as paid for that sku) and consuming it
 * succeeds. Every other test sees the billing stand-in, which answers unpaid.
 */
@Implements(IabHelper.class)
public class PaidBilling {

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Implementation
    protected void startSetup(IabHelper.OnIabSetupFinishedListener listener) {
        handler.post(() -> listener.onIabSetupFinished(new IabResult(IabHelper.BILLING_RESPONSE_RESULT_OK, "Setup successful.")));
    }

    @Implementation
    protected void queryInventoryAsync(IabHelper.QueryInventoryFinishedListener listener) {
        handler.post(() -> listener.onQueryInventoryFinished(new IabResult(IabHelper.BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), new Inventory()));
    }

    @Implementation
    protected void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                      IabHelper.OnIabPurchaseFinishedListener listener, String extraData) {
        pay(sku, listener, extraData);
    }

    @Implementation
    protected void launchPurchaseFlow(Fragment fragment, String sku, int requestCode,
                                      IabHelper.OnIabPurchaseFinishedListener listener, String extraData) {
        pay(sku, listener, extraData);
    }

    @Implementation
    protected void consumeAsync(Purchase purchase, IabHelper.OnConsumeFinishedListener listener) {
        handler.post(() -> listener.onConsumeFinished(purchase, new IabResult(IabHelper.BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + purchase.getSku())));
    }

    private void pay(String sku, IabHelper.OnIabPurchaseFinishedListener listener, String payload) {
        String id = UUID.randomUUID().toString();
        AppStore.paid.put("token." + id, sku);
        handler.post(() -> listener.onIabPurchaseFinished(new IabResult(IabHelper.BILLING_RESPONSE_RESULT_OK, "Success"),
                new Purchase("order." + id, sku, payload, "token." + id)));
    }
}

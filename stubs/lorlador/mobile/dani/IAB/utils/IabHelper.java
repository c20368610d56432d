/*
 * Stand-in for the in-app billing helper (lorlador.mobile.dani.IAB.utils.IabHelper, the app's
 * copy of the store's billing sample). The store's billing service is not rebuilt and nothing is
 * granted unpaid: setup reports that billing is unavailable on this device, so the screens show
 * their "billing not available / install the store" path; no purchase completes and no item is
 * owned.
 * Every answer comes on the main thread, as the store's would.
 */
package lorlador.mobile.dani.IAB.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.fragment.app.Fragment;

public class IabHelper {

    static final int BILLING_RESPONSE_RESULT_OK = 0;
    static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;

    private static final String TAG = "IabHelper";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean disposed;
    private boolean debugLogging;
    private String asyncOperation;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public IabHelper(Context context, String base64PublicKey) {
    }

    public void enableDebugLogging(boolean enable) {
        debugLogging = enable;
    }

    public void startSetup(final OnIabSetupFinishedListener listener) {
        post(() -> listener.onIabSetupFinished(
                new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service unavailable on device.")));
    }

    public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
        startAsync("refresh inventory");
        post(() -> {
            asyncOperation = null;
            listener.onQueryInventoryFinished(
                    new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing is not set up."), new Inventory());
        });
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String extraData) {
        purchase(listener);
    }

    public void launchPurchaseFlow(Fragment fragment, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String extraData) {
        purchase(listener);
    }

    private void purchase(final OnIabPurchaseFinishedListener listener) {
        startAsync("launchPurchaseFlow");
        post(() -> {
            asyncOperation = null;
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                    "No purchase was made: billing is unavailable."), null);
        });
    }

    /**
     * No store activity is ever started, so no result is this helper's.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /**
     * Nothing was bought through this helper, so nothing is owned to be consumed.
     */
    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
        startAsync("consume");
        post(() -> {
            asyncOperation = null;
            listener.onConsumeFinished(purchase, new IabResult(BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED, "Item not owned: " + purchase.getSku()));
        });
    }

    /**
     * Forgets an operation that never reported back, so another may start.
     */
    public void flagEndAsync() {
        asyncOperation = null;
    }

    /**
     * Stops the helper; answers still pending are dropped.
     */
    public void dispose() {
        disposed = true;
    }

    private void startAsync(String operation) {
        if (asyncOperation != null)
            throw new IllegalStateException("Can't start async operation (" + operation
                    + ") because another async operation (" + asyncOperation + ") is in progress.");
        asyncOperation = operation;
        if (debugLogging)
            Log.d(TAG, "Starting async operation: " + operation);
    }

    private void post(Runnable answer) {
        handler.post(() -> {
            if (!disposed)
                answer.run();
        });
    }
}

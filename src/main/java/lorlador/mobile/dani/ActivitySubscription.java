/*
 * Lets the user buy a subscription plan or redeem a subscription code, and returns RESULT_OK to
 * the caller when the server confirms it. The navigate methods start it in one of two modes. With
 * "generate_code", it loads the plans through SubscriptionPlansReceiver into listItems and shows
 * them in a horizontal list. With "subscription_code", it checks the code with the server and
 * shows the matching plan in a dialog. The plan dialog picks a payment route. For the CAFEBAZAAR
 * store it uses IabHelper, which onCreate sets up; a purchase whose developer payload matches the
 * current user is first reported to the server and then consumed. For the DANI store it opens the
 * plan's link, and coins or credit go straight to ServiceHelper. Setup, purchase, consume and
 * onDestroy all share mHelper and IABAvailable, and every server call goes through safeCall with
 * callbacks that show and hide the loading indicator.
 */
package lorlador.mobile.dani;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lorlador.mobile.dani.IAB.utils.IabHelper;
import lorlador.mobile.dani.IAB.utils.IabResult;
import lorlador.mobile.dani.IAB.utils.Inventory;
import lorlador.mobile.dani.IAB.utils.Purchase;
import lorlador.mobile.dani.adapter.AdapterSubscriptionList;
import lorlador.mobile.dani.authentication.Authentication;
import lorlador.mobile.dani.base.BaseActivity;
import lorlador.mobile.dani.databinding.ActivitySubscriptionBinding;
import lorlador.mobile.dani.databinding.DialogSimpleBinding;
import lorlador.mobile.dani.databinding.DialogSubscriptionBinding;
import lorlador.mobile.dani.entities.Subscription;
import lorlador.mobile.dani.enums.EnumStoreName;
import lorlador.mobile.dani.enums.EnumToastType;
import lorlador.mobile.dani.helper.ServiceHelper;
import lorlador.mobile.dani.interfaces.Command;
import lorlador.mobile.dani.networking.Config;
import lorlador.mobile.dani.utils.MyOnClickListener;
import lorlador.mobile.dani.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ActivitySubscription extends BaseActivity {

    /**
     * Request code for opening a plan's purchase link in a browser; onActivityResult has no branch
     * of its own for it.
     */
    private static final int PURCHASE_SUBSCRIPTION_BY_LINK = 1001;
    /**
     * Request code for the store install page; when that activity returns, onActivityResult runs
     * initIAB again so billing can become available without restarting the screen.
     */
    private static final int INSTALL_CAFEBAZAAR = 1002;
    /**
     * Filled and price-sorted by SubscriptionPlansReceiver, which writes it directly; once it
     * holds items, loadSubscriptionPlans reuses them instead of asking the server again.
     */
    List<Subscription> listItems = new ArrayList<>();


    /**
     * Null until initIAB runs, and set back to null in onDestroy; the billing callbacks test it
     * for null so they quit once the activity has been destroyed.
     */
    IabHelper mHelper;
    /**
     * Set from the setup result. While false, buySubscriptionFromCafeBazaar shows the
     * checkBazaarApp dialog instead of a purchase, and onDestroy disposes the helper only when it
     * is true.
     */
    private boolean IABAvailable = false;
    /**
     * Passed to launchPurchaseFlow; the purchase result comes back through onActivityResult and is
     * handed to mHelper.handleActivityResult.
     */
    private static final int REQUEST_CODE_BUY_SUB = 10001;
    /**
     * Taken from the "generate_code" extra in onCreate and sent with every purchase reported in
     * consumeBazaarSubscription.
     */
    boolean generateCode;

    // Listener that's called when we finish querying the items and subscriptions we own
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        @Override
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            // Hides the loading shown in initIAB right after queryInventoryAsync; it runs before
            // any early return so each exit path clears it.
            Tools.hideLoading(ActivitySubscription.this);
            Log.d(TAG, "Query inventory finished.");


            // Have we been disposed of in the meantime? If so, quit.
            if (mHelper == null) return;

            // Is it a failure?
            if (result.isFailure()) {
                Log.d(TAG, "Failed to query inventory: " + result);
                return;
            }
            Log.d(TAG, "Query inventory was successful.");

			/*
             * Check for items we own. Notice that for each purchase, we check
			 * the developer payload to see if it's correct! See
			 * verifyDeveloperPayload().
			 */
            for (Purchase purchase : inventory.getAllPurchases()) {
                // Only the first purchase whose payload matches the current user is handled, and
                // the return stops the loop so one query reports at most one purchase. For
                // example, with payloads for users 5 and 7 and current user 7, the first is
                // skipped and the second is sent.
                if (purchase != null && verifyDeveloperPayload(purchase)) {
                    Log.d(TAG, "We have subscription. Consuming it...");
                    consumeBazaarSubscription(purchase);
                    return;
                }
            }

            Log.d(TAG, "Initial inventory query finished; enabling main UI.");
        }
    };

    /**
     * Starts the screen for a result in plan-list mode; onCreate reads the "generate_code" flag
     * and keeps it for consumeBazaarSubscription.
     */
    public static void navigate(Activity activity, boolean generateCode, int requestCode) {
        Intent intent = new Intent(activity, ActivitySubscription.class);
        intent.putExtra("generate_code", generateCode);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same plan-list mode, but the result is delivered to the fragment rather than its activity.
     */
    public static void navigate(Fragment fragment, boolean generateCode, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), ActivitySubscription.class);
        intent.putExtra("generate_code", generateCode);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Starts the screen in code mode; onCreate hides the plan container and asks the server about
     * the code.
     */
    public static void navigate(Activity activity, String subscriptionCode, int requestCode) {
        Intent intent = new Intent(activity, ActivitySubscription.class);
        intent.putExtra("subscription_code", subscriptionCode);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Fragment variant of the code mode; the result goes back to the fragment.
     */
    public static void navigate(Fragment fragment, String subscriptionCode, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), ActivitySubscription.class);
        intent.putExtra("subscription_code", subscriptionCode);
        fragment.startActivityForResult(intent, requestCode);
    }

    public ActivitySubscription() {
        super("ActivitySubscription");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated through data binding so setAppTheme can bind the theme colors into the layout.
        ActivitySubscriptionBinding activityBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_subscription, null, false);
        setContentView(activityBinding.getRoot());
        activityBinding.setAppTheme(Global.getAppTheme());
        // Billing is set up only when the configured store is CAFEBAZAAR; for other stores mHelper
        // stays null and the purchase routes that use it are never reached.
        if (Config.getStoreName(this).equals(EnumStoreName.CAFEBAZAAR.getValue()))
            initIAB();
        Intent intent = getIntent();
        // "generate_code" is checked first, so an intent carrying both extras opens plan mode. An
        // intent with neither extra closes at once with no result set.
        if (intent.hasExtra("generate_code")) {
            generateCode = intent.getBooleanExtra("generate_code", false);
            loadSubscriptionPlans();
        } else if (intent.hasExtra("subscription_code")) {
            // In code mode the plan list stays hidden; only the dialog from showSubscriptionDialog
            // appears, and each outcome of the check ends with finish.
            findViewById(R.id.container).setVisibility(View.GONE);
            checkSubscriptionCode(intent.getStringExtra("subscription_code"));
        } else {
            finish();
        }
    }

    /**
     * Asks the server which plan a code belongs to. A "Result" object with an "id" opens the
     * dialog in code mode; a missing object, an object without "id", or an error shows a toast and
     * closes the screen.
     */
    private void checkSubscriptionCode(final String subscriptionCode) {
        safeCall(new Command() {
            @Override
            public void onExecute() {
                ServiceHelper.getInstance(ActivitySubscription.this).getSubscriptionCodeInfo(subscriptionCode, new ServiceHelper.IReceiverResult() {
                    @Override
                    public void onReceiveResult(StringBuffer result) {
                        Tools.hideLoading(ActivitySubscription.this);
                    }

                    @Override
                    public void onReceiveJsResult(final JSONObject result) {
                        // Posted to the UI thread because it shows a toast or a dialog and may
                        // call finish.
                        runOnUiThread(() -> {
                            JSONObject js = result.optJSONObject("Result");
                            // A missing "Result" object, or one without "id", is treated as a code
                            // the server does not know.
                            if (js == null || !js.has("id")) {
                                Tools.makeToast(ActivitySubscription.this, getString(R.string.wrong_subscription_code), Toast.LENGTH_SHORT, EnumToastType.TOAST_TYPE_ERROR);
                                finish();
                            } else {
                                // Passing the code, not null, makes the dialog show only the
                                // redeem button.
                                showSubscriptionDialog(new Subscription(result.optJSONObject("Result")), subscriptionCode);
                            }
                        });
                    }

                    @Override
                    public void beforeDo() {
                        Tools.showLoading(ActivitySubscription.this);
                    }

                    @Override
                    public void onError(final JSONObject response, final String error) {
                        System.out.println(error);
                        runOnUiThread(() -> {
                            Tools.hideLoading(ActivitySubscription.this);
                            Tools.makeToast(ActivitySubscription.this, error, Toast.LENGTH_SHORT, EnumToastType.TOAST_TYPE_ERROR);
                            finish();
                        });
                    }
                });
            }
        }, true);
    }

    /**
     * Reuses listItems when it already holds plans; otherwise SubscriptionPlansReceiver fetches
     * them, fills the list and calls initSubscriptionPlans itself.
     */
    private void loadSubscriptionPlans() {
        if (listItems.size() > 0)
            initSubscriptionPlans();
        else
            safeCall(new Command() {
                @Override
                public void onExecute() {
                    ServiceHelper.getInstance(ActivitySubscription.this).getSubscriptionPlans(new SubscriptionPlansReceiver(ActivitySubscription.this));
                }
            }, true);
    }

    /**
     * Wires the plan screen. It must run on the UI thread after listItems is filled, because the
     * adapter is built over that list.
     */
    void initSubscriptionPlans() {

        ((ImageView) findViewById(R.id.pattern)).setColorFilter(Global.getAppTheme().colorPrimaryDark);
        ImageView close_btn = findViewById(R.id.close_btn);
        Drawable drawable = getResources().getDrawable(R.drawable.shape_circle);
        // The circle behind the close button uses the fixed colorPrimaryDark resource, while the
        // pattern above uses the theme's colorPrimaryDark.
        drawable.setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_ATOP);
        close_btn.setBackgroundDrawable(drawable);
        close_btn.setOnClickListener(new MyOnClickListener(ActivitySubscription.this, R.raw.click_1, view -> finish()));

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        // reverseLayout is true, so item 0, the cheapest plan after sorting, sits at the far end
        // of the row and later plans run back from there.
        LinearLayoutManager layoutManager = new LinearLayoutManager(ActivitySubscription.this, LinearLayoutManager.HORIZONTAL, true);
        recyclerView.setLayoutManager(layoutManager);
        AdapterSubscriptionList adapterSubscriptionList = new AdapterSubscriptionList(ActivitySubscription.this, listItems);
        // A tapped plan opens the dialog with a null code, which selects the store, coins and
        // credit buttons.
        adapterSubscriptionList.setOnItemClickListener((subscription, v) -> showSubscriptionDialog(subscription, null));
        recyclerView.setAdapter(adapterSubscriptionList);

        findViewById(R.id.next).setOnClickListener(new MyOnClickListener(ActivitySubscription.this, R.raw.click_1, view -> {
            // Each arrow scrolls by 150 dp, converted to pixels by Tools.dp2px, so the step looks
            // the same size on any screen density.
            int px = (int) Tools.dp2px(getResources(), 150);
            recyclerView.smoothScrollBy(px, 0);
        }));

        findViewById(R.id.previous).setOnClickListener(new MyOnClickListener(ActivitySubscription.this, R.raw.click_1, view -> {
            int px = (int) Tools.dp2px(getResources(), 150);
            // The same 150 dp step, negated to scroll the other way.
            recyclerView.smoothScrollBy(-px, 0);
        }));
    }

    /**
     * Builds a full-screen, titleless dialog for one plan. A non-null subscriptionCode shows only
     * the redeem button; null shows the store, coins and credit buttons. Each button dismisses the
     * dialog before starting its request.
     */
    void showSubscriptionDialog(Subscription subscription, String subscriptionCode) {
        Dialog dialog = new Dialog(ActivitySubscription.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background, so only the layout's own shapes are drawn behind the
        // content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
        DialogSubscriptionBinding dialogBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_subscription, null, false);
        dialogBinding.setAppTheme(Global.getAppTheme());
        dialogBinding.setSubscription(subscription);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        ((TextView) dialog.findViewById(R.id.subscription_days)).setText(String.format(getString(R.string._days), subscription.days));

        ((TextView) dialog.findViewById(R.id.max_children)).setText(String.format(getString(R.string._children), subscription.maxChildren));

        ((TextView) dialog.findViewById(R.id.price)).setText(String.format(getString(R.string._toman_coins), subscription.price, subscription.price));
        ((ImageView) dialog.findViewById(R.id.close_btn)).setColorFilter(Global.getAppTheme().colorPrimaryDark);
        // The close button also finishes the activity, while a touch outside the dialog only
        // dismisses the dialog.
        dialog.findViewById(R.id.close_btn).setOnClickListener(new MyOnClickListener(ActivitySubscription.this, R.raw.click_1, view -> {
            dialog.dismiss();
            finish();
        }));

        if (subscriptionCode != null) {
            dialog.findViewById(R.id.subscribe_by_code).setVisibility(View.VISIBLE);
            dialog.findViewById(R.id.button_container).setVisibility(View.GONE);
            dialog.findViewById(R.id.subscribe_by_code).setBackgroundDrawable(Tools.getBtnSelector(ActivitySubscription.this));
            // Redeeming hands the code to registerSubscriptionCode, whose result decides whether
            // the screen closes with RESULT_OK.
            dialog.findViewById(R.id.subscribe_by_code).setOnClickListener(new MyOnClickListener(ActivitySubscription.this, R.raw.click_1, view -> {
                dialog.dismiss();
                registerSubscriptionCode(subscriptionCode);
            }));
        } else {

            dialog.findViewById(R.id.subscribe_by_code).setVisibility(View.GONE);
            dialog.findViewById(R.id.button_container).setVisibility(View.VISIBLE);

            // The store route depends on the configured store. CAFEBAZAAR buys through billing,
            // and DANI opens the plan's link. Any other store name only dismisses the dialog.
            dialog.findViewById(R.id.subscribe).setOnClickListener(new MyOnClickListener(ActivitySubscription.this, R.raw.click_2, view -> {
                dialog.dismiss();
                if (Config.getStoreName(ActivitySubscription.this).equals(EnumStoreName.CAFEBAZAAR.getValue())) {
                    // skuId is turned into a string by concatenation, e.g. 12 becomes "12",
                    // because the purchase flow takes a string SKU.
                    buySubscriptionFromCafeBazaar("" + subscription.skuId);
                } else if (Config.getStoreName(ActivitySubscription.this).equals(EnumStoreName.DANI.getValue())) {
                    // The link must pass URLUtil.isValidUrl; otherwise an error toast is shown and
                    // no browser opens.
                    if (URLUtil.isValidUrl(subscription.link)) {
                        String link = subscription.link;
                        Log.d("link", link);
                        // The browser returns under PURCHASE_SUBSCRIPTION_BY_LINK; nothing in this
                        // screen marks the plan as bought when it does.
                        startActivityForResult(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(link)), PURCHASE_SUBSCRIPTION_BY_LINK);
                    } else {
                        Tools.makeToast(ActivitySubscription.this, getString(R.string.error_occurred), Toast.LENGTH_SHORT, EnumToastType.TOAST_TYPE_ERROR);
                    }
                }

            }));


            // Coins and credit send the plan's id, not its skuId, to the server.
            dialog.findViewById(R.id.subscribe_by_coins).setOnClickListener(new MyOnClickListener(ActivitySubscription.this, R.raw.click_2, view -> {
                dialog.dismiss();
                subscribeByCoins(subscription.id);
            }));

            dialog.findViewById(R.id.subscribe_by_credit).setOnClickListener(new MyOnClickListener(ActivitySubscription.this, R.raw.click_2, view -> {
                dialog.dismiss();
                subscribeByCredit(subscription.id);
            }));

        }
        dialog.show();
    }

    /**
     * Redeems a code with the server. A "Result" of true sets RESULT_OK and closes the screen; an
     * error shows a toast and also closes it.
     */
    private void registerSubscriptionCode(final String subscriptionCode) {

        safeCall(new Command() {
            @Override
            public void onExecute() {
                ServiceHelper.getInstance(ActivitySubscription.this).registerSubscriptionCode(subscriptionCode, new ServiceHelper.IReceiverResult() {

                    @Override
                    public void onReceiveJsResult(final JSONObject result) {
                        ActivitySubscription.this.runOnUiThread(() -> {
                            // has together with optBoolean's false default means a missing or
                            // non-boolean "Result" counts as not subscribed, and the callback then
                            // does nothing.
                            if (result.has("Result") && result.optBoolean("Result", false)) {
                                Tools.hideLoading(ActivitySubscription.this);
                                Tools.makeToast(ActivitySubscription.this, getString(R.string.your_account_subscribed_successfully), Toast.LENGTH_SHORT, EnumToastType.TOAST_TYPE_SUCCESS);

                                Intent intent = new Intent();
                                setResult(RESULT_OK, intent);
                                finish();
                            }

                        });
                    }

                    @Override
                    public void beforeDo() {
                        // Posts the loading indicator to the UI thread, since beforeDo may be
                        // called from another thread.
                        runOnUiThread(() -> {
                            Tools.showLoading(ActivitySubscription.this);
                        });
                    }

                    @Override
                    public void onError(final JSONObject response, final String error) {

                        runOnUiThread(() -> {
                            Tools.hideLoading(ActivitySubscription.this);
                            Tools.makeToast(ActivitySubscription.this, error, Toast.LENGTH_SHORT, EnumToastType.TOAST_TYPE_ERROR);
                            finish();
                        });
                    }
                });
            }
        }, true);
    }

    /**
     * Pays for a plan with coins, sending the id as a decimal string, e.g. 7 becomes "7". Results
     * are handled as in registerSubscriptionCode: true closes with RESULT_OK, and an error toasts
     * and closes.
     */
    private void subscribeByCoins(final int subscriptionId) {

        safeCall(new Command() {
            @Override
            public void onExecute() {
                ServiceHelper.getInstance(ActivitySubscription.this).subscribeByCoins(String.valueOf(subscriptionId), new ServiceHelper.IReceiverResult() {

                    @Override
                    public void onReceiveJsResult(final JSONObject result) {
                        ActivitySubscription.this.runOnUiThread(() -> {
                            if (result.has("Result") && result.optBoolean("Result", false)) {
                                Tools.hideLoading(ActivitySubscription.this);
                                Tools.makeToast(ActivitySubscription.this, getString(R.string.your_account_subscribed_successfully), Toast.LENGTH_SHORT, EnumToastType.TOAST_TYPE_SUCCESS);

                                Intent intent = new Intent();
                                setResult(RESULT_OK, intent);
                                finish();
                            }

                        });
                    }

                    @Override
                    public void beforeDo() {
                        runOnUiThread(() -> {
                            Tools.showLoading(ActivitySubscription.this);
                        });
                    }

                    @Override
                    public void onError(final JSONObject response, final String error) {

                        runOnUiThread(() -> {
                            Tools.hideLoading(ActivitySubscription.this);
                            Tools.makeToast(ActivitySubscription.this, error, Toast.LENGTH_SHORT, EnumToastType.TOAST_TYPE_ERROR);
                            finish();
                        });
                    }
                });
            }
        }, true);
    }

    /**
     * Pays for a plan with account credit; the request and result handling match subscribeByCoins,
     * with only the ServiceHelper call differing.
     */
    private void subscribeByCredit(final int subscriptionId) {

        safeCall(new Command() {
            @Override
            public void onExecute() {
                ServiceHelper.getInstance(ActivitySubscription.this).subscribeByCredit(String.valueOf(subscriptionId), new ServiceHelper.IReceiverResult() {

                    @Override
                    public void onReceiveJsResult(final JSONObject result) {
                        ActivitySubscription.this.runOnUiThread(() -> {
                            if (result.has("Result") && result.optBoolean("Result", false)) {
                                Tools.hideLoading(ActivitySubscription.this);
                                Tools.makeToast(ActivitySubscription.this, getString(R.string.your_account_subscribed_successfully), Toast.LENGTH_SHORT, EnumToastType.TOAST_TYPE_SUCCESS);

                                Intent intent = new Intent();
                                setResult(RESULT_OK, intent);
                                finish();
                            }

                        });
                    }

                    @Override
                    public void beforeDo() {
                        runOnUiThread(() -> {
                            Tools.showLoading(ActivitySubscription.this);
                        });
                    }

                    @Override
                    public void onError(final JSONObject response, final String error) {

                        runOnUiThread(() -> {
                            Tools.hideLoading(ActivitySubscription.this);
                            Tools.makeToast(ActivitySubscription.this, error, Toast.LENGTH_SHORT, EnumToastType.TOAST_TYPE_ERROR);
                            finish();
                        });
                    }
                });
            }
        }, true);
    }

    /**
     * Creates the billing helper and starts its asynchronous setup. When setup succeeds, it
     * queries the inventory so that a purchase this user already owns is reported and consumed. It
     * runs from onCreate, after the install page returns, and from consumeSubscription_kafeBazaar
     * when the helper is null.
     */
    void initIAB() {
        Log.d(TAG, "Creating IAB helper.");


        // Create the helper, passing it our context and the public key to
        // verify signatures with
        String base64EncodedPublicKey = "YOUR_BAZAAR_PUBLIC_KEY";
        // The helper checks purchase signatures against this key.
        mHelper = new IabHelper(this, base64EncodedPublicKey);
        mHelper.enableDebugLogging(false);

        // Start setup. This is asynchronous and the specified listener
        // will be called once setup completes.
        Log.d(TAG, "Starting setup.");
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult result) {
                Log.d(TAG, "Setup finished.");

                // IABAvailable is set before the null check, so a failed setup marks billing as
                // unavailable even if the screen is already gone.
                IABAvailable = result.isSuccess();
                if (!IABAvailable) {
                    // Oh no, there was a problem.
                    Log.d(TAG, "Problem setting up in-app billing: " + result);
                    return;
                }

                // Have we been disposed of in the meantime? If so, quit.
                if (mHelper == null)
                    return;

                // IAB is fully set up. Now, let's get an inventory of stuff we
                // own.
                Log.d(TAG, "Setup successful. Querying inventory.");
                mHelper.queryInventoryAsync(mGotInventoryListener);
                // This loading indicator is hidden by mGotInventoryListener once the query ends.
                Tools.showLoading(ActivitySubscription.this);
            }
        });
    }


    /**
     * Without billing, shows the checkBazaarApp dialog instead of buying. With a helper, it
     * launches the purchase flow on a new thread, using the payload "subscription_" plus the user
     * id, e.g. "subscription_42" for user 42. A finished purchase goes to
     * consumeBazaarSubscription only if its payload matches and its SKU is the one requested.
     */
    public void buySubscriptionFromCafeBazaar(final String sku_id) {

        if (!IABAvailable) {
            checkBazaarApp();
        } else if (mHelper != null) {
            // Clears the helper's flag for a running async operation, so this launch is not
            // refused as overlapping an earlier one.
            mHelper.flagEndAsync();

            new Thread(new Runnable() {

                @Override
                public void run() {

                    Tools.showLoading(ActivitySubscription.this);
                    Log.d(TAG, "Launching purchase flow for subscription " + sku_id);

                    // The payload ties the purchase to the current user; verifyDeveloperPayload
                    // rebuilds the same string to check it.
                    String payload = "subscription_" + Authentication.getInstance(ActivitySubscription.this).getCurrentUserId();
                    mHelper.launchPurchaseFlow(ActivitySubscription.this, sku_id, REQUEST_CODE_BUY_SUB, new IabHelper.OnIabPurchaseFinishedListener() {
                        @Override
                        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {

                            Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);
                            // if we were disposed of in the meantime, quit.
                            if (mHelper == null)
                                return;

                            Tools.hideLoading(ActivitySubscription.this);
                            // Is it a failure?
                            if (result.isFailure()) {
                                Log.d(TAG, "Error purchasing: " + result);
                                return;
                            }
                            // Rejects purchases whose payload was made for another user or is
                            // missing.
                            if (verifyDeveloperPayload(purchase)) {
                                Log.d(TAG, "Purchase successful.");

                                // Only the SKU asked for in this call is reported and consumed.
                                if (purchase.getSku().equals(sku_id)) {
                                    consumeBazaarSubscription(purchase);
                                }
                            } else {
                                Log.d(TAG, "Error purchasing. Authenticity verification failed.");
                            }
                        }
                    }, payload);

                }
            }).start();
        }
    }

    /**
     * Shown when billing is not available. If the store app's package is missing, confirm opens
     * the install page, and its return under INSTALL_CAFEBAZAAR retries setup. Otherwise it is a
     * single-button notice that billing could not be set up.
     */
    private void checkBazaarApp() {
        final Dialog dialog = new Dialog(ActivitySubscription.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        final DialogSimpleBinding dialogBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_simple, null, false);
        dialogBinding.setAppTheme(Global.getAppTheme());
        dialog.setContentView(dialogBinding.getRoot());
        dialog.setCanceledOnTouchOutside(true);
        if (!Tools.isPackageInstalled("com.farsitel.bazaar", getPackageManager())) {

            ((TextView) dialog.findViewById(R.id.title)).setText(R.string.install_cafebazaar);
            ((TextView) dialog.findViewById(R.id.text)).setText(R.string.cafebaaar_not_installed);
            dialog.findViewById(R.id.confirm).setOnClickListener(view -> {
                startActivityForResult(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://getbazaar.com/fa")), INSTALL_CAFEBAZAAR);
                dialog.dismiss();
            });

            dialog.findViewById(R.id.cancel).setOnClickListener(view -> dialog.dismiss());

        } else {
            ((TextView) dialog.findViewById(R.id.title)).setText(R.string.in_app_billing);
            ((TextView) dialog.findViewById(R.id.text)).setText(R.string.iab_not_available);
            dialog.findViewById(R.id.confirm).setOnClickListener(view -> dialog.dismiss());
            dialog.findViewById(R.id.cancel).setVisibility(View.GONE);
            dialog.findViewById(R.id.divider).setVisibility(View.GONE);

            dialog.findViewById(R.id.title).post(
                    () -> dialog.findViewById(R.id.title).setBackgroundColor(getResources().getColor(R.color.c_red))
            );

        }
        dialog.show();
    }

    /**
     * Reports a purchase to the server together with generateCode. Only a "Result" of true goes on
     * to consume it in billing. Any other answer shows an error and leaves the purchase
     * unconsumed, so the next inventory query after setup can find and report it again.
     */
    private void consumeBazaarSubscription(final Purchase purchase) {
        safeCall(new Command() {
            @Override
            public void onExecute() {
                ServiceHelper.getInstance(ActivitySubscription.this).consumeBazaarSubscription(purchase, new ServiceHelper.IReceiverResult() {

                    @Override
                    public void onReceiveJsResult(final JSONObject result) {
                        if (result.has("Result") && result.optBoolean("Result", false)) {

                            consumeSubscription_kafeBazaar(purchase);
                        } else {
                            // A false result reuses onError, which posts its toast to the UI
                            // thread itself.
                            onError(null, getString(R.string.error_occurred));
                        }
                    }

                    @Override
                    public void beforeDo() {
                        Tools.showLoading(ActivitySubscription.this);
                    }

                    @Override
                    public void onError(final JSONObject response, final String error) {
                        System.out.println(error);
                        runOnUiThread(() -> {
                            Tools.hideLoading(ActivitySubscription.this);
                            Tools.makeToast(ActivitySubscription.this, error, Toast.LENGTH_SHORT, EnumToastType.TOAST_TYPE_ERROR);
                        });
                    }
                }, generateCode);
            }
        }, true);
    }


    /**
     * Consumes a purchase in billing after the server has accepted it. Success shows a toast, sets
     * RESULT_OK and closes the screen, while failure shows a toast and keeps the screen open. With
     * no helper, setup is restarted and the user is asked to try again; the purchase is left
     * unconsumed.
     */
    public void consumeSubscription_kafeBazaar(final Purchase purchase) {
        safeCall(new Command() {
            @Override
            public void onExecute() {
                {
                    if (mHelper != null) {
                        mHelper.flagEndAsync();
                        mHelper.consumeAsync(purchase, new IabHelper.OnConsumeFinishedListener() {
                            @Override
                            public void onConsumeFinished(Purchase purchase, IabResult result) {
                                // The consume callback is posted to the UI thread because it shows
                                // toasts and may finish the activity.
                                runOnUiThread(() -> {
                                    Tools.hideLoading(ActivitySubscription.this);

                                    Log.d(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);

                                    // if we were disposed of in the meantime, quit.
                                    if (mHelper == null)
                                        return;

                                    purchase.getSku();
                                    // Is it a failure?
                                    if (result.isFailure()) {
                                        Log.d(TAG, "Error while consuming: " + result);
                                        Tools.makeToast(ActivitySubscription.this, getString(R.string.error_consuming_subscription), Toast.LENGTH_SHORT, EnumToastType.TOAST_TYPE_ERROR);
                                        return;
                                    }
                                    Log.d(TAG, "Consumption successful. Provisioning.");


                                    Tools.makeToast(ActivitySubscription.this, getString(R.string.consuming_subscription_sucseed), Toast.LENGTH_SHORT, EnumToastType.TOAST_TYPE_SUCCESS);

                                    Intent intent = new Intent();
                                    setResult(RESULT_OK, intent);
                                    finish();
                                });
                            }
                        });
                    } else {
                        initIAB();
                        Tools.makeToast(ActivitySubscription.this, getString(R.string.please_wait_and_try_again), Toast.LENGTH_SHORT, EnumToastType.TOAST_TYPE_ERROR);
                    }
                }
            }
        }, true);
    }

    /**
     * Rebuilds "subscription_" plus the current user id and compares it with the purchase's
     * payload; a null payload gives false, since equals on null is false.
     */
    boolean verifyDeveloperPayload(Purchase p) {
        String payload = p.getDeveloperPayload();
        String payload_to_check = "subscription_" + Authentication.getInstance(ActivitySubscription.this).getCurrentUserId();
        return payload_to_check.equals(payload);
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "Destroying helper.");
        // The helper is disposed only after a successful setup; after a failed setup it is left as
        // it is.
        if (IABAvailable && mHelper != null) {
            mHelper.dispose();
            mHelper = null;
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
        // Returning from the install page retries billing setup, whatever the result code.
        if (requestCode == INSTALL_CAFEBAZAAR) {
            initIAB();
        } else if (mHelper != null && !mHelper.handleActivityResult(requestCode,
                resultCode, data)) {
            // Request codes the helper does not claim as its own reach this line.
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            Log.d(TAG, "onActivityResult handled by IABUtil.");
        }
    }
}

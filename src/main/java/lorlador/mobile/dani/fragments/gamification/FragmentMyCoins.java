/*
 * Shows a coin screen where the user can get coins in three ways: buying a coin pack, watching a
 * rewarded video ad, or opening the invite screen. Coin packs are fetched from the server once,
 * sorted by price and shown in a horizontal list. Tapping a pack either starts an in-app purchase
 * through IabHelper or opens the pack's web link, depending on the configured store name. A Bazaar
 * purchase runs through these steps: launch purchase, check payload, report to server, consume in
 * store, notify mOnAchievementListener. The helper mHelper and the flag IABAvailable are shared by
 * all of these steps; they are set up by initIAB from onResume and released in onDestroy.
 */
package lorlador.mobile.dani.fragments.gamification;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.URLUtil;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tapligh.sdk.ADView.ADUtils.ADResultListener;
import com.tapligh.sdk.ADView.ADUtils.VerifyTokenListener;
import com.tapligh.sdk.ADView.Tapligh;

import lorlador.mobile.dani.ActivityBadgeDetail;
import lorlador.mobile.dani.ActivityInvitePeople;
import lorlador.mobile.dani.Global;
import lorlador.mobile.dani.IAB.utils.IabHelper;
import lorlador.mobile.dani.IAB.utils.IabResult;
import lorlador.mobile.dani.IAB.utils.Inventory;
import lorlador.mobile.dani.IAB.utils.Purchase;
import lorlador.mobile.dani.R;
import lorlador.mobile.dani.adapter.AdapterCoinPackList;
import lorlador.mobile.dani.authentication.Authentication;
import lorlador.mobile.dani.base.BaseFragment;
import lorlador.mobile.dani.databinding.DialogSimpleBinding;
import lorlador.mobile.dani.databinding.FragmentMyCoinsBinding;
import lorlador.mobile.dani.entities.CoinPack;
import lorlador.mobile.dani.enums.EnumStoreName;
import lorlador.mobile.dani.enums.EnumToastType;
import lorlador.mobile.dani.helper.ServiceHelper;
import lorlador.mobile.dani.interfaces.Command;
import lorlador.mobile.dani.interfaces.OnAchievementListener;
import lorlador.mobile.dani.networking.Config;
import lorlador.mobile.dani.utils.CustomScrollHandler;
import lorlador.mobile.dani.utils.MyOnClickListener;
import lorlador.mobile.dani.utils.Tools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentMyCoins extends BaseFragment {

    /**
     * Request codes for the activities this fragment starts. onActivityResult uses them to decide
     * whether to rebuild the pack list or to run billing setup again.
     */
    private static final int PURCHASE_COIN_PACK_BY_LINK = 1001;
    private static final int INSTALL_CAFEBAZAAR = 1002;

    private View rootView;
    private LayoutInflater inflater;
    /**
     * Gets the number of coins earned after a verified rewarded ad. It gets 0 after a store
     * purchase is consumed.
     */
    OnAchievementListener mOnAchievementListener;
    /**
     * A null value means no billing helper exists or it was disposed. Every billing callback
     * checks for null and stops if so.
     */
    IabHelper mHelper;
    /**
     * Holds the packs between calls. While it is not empty, loadCoinPacksFromServer rebuilds the
     * list from it without a network request.
     */
    ArrayList<CoinPack> listItems = new ArrayList<>();
    /**
     * Passed to launchPurchaseFlow. The purchase result comes back through onActivityResult and is
     * handed to mHelper.handleActivityResult.
     */
    private final int REQUEST_CODE_BUY_SUB = 10001;
    private Tapligh tapligh;
    /**
     * Holds the result of the last billing setup. While false, a pack tap opens the explanatory
     * dialog instead of a purchase, and onDestroy skips dispose.
     */
    private boolean IABAvailable = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept so checkBazaarApp can inflate the dialog layout later, outside onCreateView.
        this.inflater = inflater;
        FragmentMyCoinsBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_coins, container, false);
        binding.setAppTheme(Global.getAppTheme());
        rootView = binding.getRoot();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The ad client is created before the click listeners are attached, so the watch-clips
        // button can always use it.
        tapligh = Tapligh.newInstance(getActivity());
        tapligh.setToken("YOUR_TAPLIGH_TOKEN");
        tapligh.setTestEnable(false);

        rootView.findViewById(R.id.invite_friends).setOnClickListener(new MyOnClickListener(getActivity(), R.raw.click_2, view1 -> {
            ActivityInvitePeople.navigate(FragmentMyCoins.this.getActivity());
        }));

        rootView.findViewById(R.id.watch_clips).setOnClickListener(new MyOnClickListener(getActivity(), R.raw.click_2, view1 -> {
            checkTapligh();
        }));

        loadCoinPacksFromServer();
    }

    private void loadCoinPacksFromServer() {
        // Cache hit: the list is rebuilt from the items already held, with no loading indicator
        // and no request.
        if (listItems.size() > 0) {
            initCoinPackList(listItems);
            return;
        }

        // beforeDo shows the loading indicator and onReceiveResult hides it. Parsing happens in
        // onReceiveJsResult.
        ServiceHelper.getInstance(getActivity()).getCoinPackages(new ServiceHelper.IReceiverResult() {

            @Override
            public void onReceiveResult(StringBuffer buffer) {
                Tools.hideLoading(getActivity());
            }

            @Override
            public void onReceiveJsResult(JSONObject jsParam) {
                try {
                    // Expects a "Result" array with one CoinPack per element. If a JSONException
                    // occurs partway, the packs added so far stay in listItems and the list is not
                    // built.
                    JSONArray result = jsParam.getJSONArray("Result");
                    for (int i = 0; i < result.length(); i++) {
                        JSONObject jObj = result.getJSONObject(i);
                        CoinPack item = new CoinPack(jObj);
                        listItems.add(item);
                    }

                    // Sorts by price in ascending order, with equal prices kept in server order
                    // because the sort is stable. For example, prices 500, 100, 300 become 100,
                    // 300, 500.
                    Collections.sort(listItems, (lhs, rhs) -> {
                        if (lhs.price == rhs.price)
                            return 0;
                        else if (lhs.price < rhs.price)
                            return -1;
                        return 1;
                    });
                    initCoinPackList(listItems);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void beforeDo() {
                Tools.showLoading(getActivity());
            }

            @Override
            public void onError(JSONObject result, String message) {
                // The fragment may already be detached. In that case there is no activity to show
                // a toast in, so the error is dropped.
                if (getActivity() == null) return;
                FragmentMyCoins.this.getActivity().runOnUiThread(() -> Tools.showToast(FragmentMyCoins.this.getActivity(), message, Toast.LENGTH_SHORT, EnumToastType.TOAST_TYPE_ERROR));
            }
        });
    }

    /**
     * Builds the pack list header (title, hidden more button) and a new adapter on every call.
     */
    final void initCoinPackList(List<CoinPack> listItems) {
        TextView title = (TextView) rootView.findViewById(R.id.title);
        title.setTextColor(Global.getAppTheme().colorDarkBlue);
        title.setText(getString(R.string.coin_packs));
        rootView.findViewById(R.id.more_btn).setVisibility(View.GONE);

        RecyclerView rv = rootView.findViewById(R.id.recycler_view);
        // Uses reverseLayout true, so the first (cheapest) pack is placed at the end side of the
        // row, and later packs extend toward the start.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true);
        rv.setLayoutManager(layoutManager);

        AdapterCoinPackList mAdapter = new AdapterCoinPackList(getActivity(), listItems);
        mAdapter.setOnItemClickListener((topPanelItem, v) -> {
            // The store name from Config picks the purchase route. Any store name other than these
            // two makes a tap do nothing.
            if (Config.getStoreName(getActivity()).equals(EnumStoreName.CAFEBAZAAR.getValue())) {
                // The numeric skuId is turned into the product id string that the billing helper
                // expects.
                buyCoinPackFromCafeBazaar(String.valueOf(topPanelItem.skuId));
            } else if (Config.getStoreName(getActivity()).equals(EnumStoreName.DANI.getValue())) {
                // A valid link opens in a viewer with PURCHASE_COIN_PACK_BY_LINK. When the user
                // returns, onActivityResult calls loadCoinPacksFromServer, which uses the cached
                // listItems because it is already filled. An invalid link only shows an error
                // toast.
                if (URLUtil.isValidUrl(topPanelItem.link)) {
                    String link = topPanelItem.link;
                    Log.d("link", link);
                    startActivityForResult(new Intent("android.intent.action.VIEW", Uri.parse(link)), PURCHASE_COIN_PACK_BY_LINK);
                } else {
                    Tools.makeToast(getActivity(), getString(R.string.error_occurred), Toast.LENGTH_SHORT, EnumToastType.TOAST_TYPE_ERROR);
                }
            }
        });
        rv.setAdapter(mAdapter);

        CustomScrollHandler scrollListener = new CustomScrollHandler(getActivity(), (ViewGroup) rootView.findViewById(R.id.scroller));
        rv.addOnScrollListener(scrollListener);
    }

    /**
     * Shows loading, then asks Tapligh whether an ad is ready. Every result except adAvailable
     * hides loading and shows a toast. On adAvailable, loading stays visible and showTapligh takes
     * over; it hides loading on its first result.
     */
    private void checkTapligh() {
        Tools.showLoading(getActivity());
        tapligh.hasAvailableAd("YOUR_TAPLIGH_UNIT_CODE", new ADResultListener() {
            @Override
            public void onAdResult(ADResult adResult, String s) {
                Log.i("Tapligh", "adResult -> " + adResult + " __ token -> " + s);
                switch (adResult) {
                    case internalError:
                        Tools.hideLoading(getActivity());
                        Tools.makeToast(getActivity(), getString(R.string.error_occurred), EnumToastType.TOAST_TYPE_ERROR);
                        break;
                    case noInternetAccess:
                        Tools.hideLoading(getActivity());
                        Tools.makeToast(getActivity(), getString(R.string.connection_error), EnumToastType.TOAST_TYPE_ERROR);
                        break;
                    case badTokenUsed:
                        Tools.hideLoading(getActivity());
                        Tools.makeToast(getActivity(), getString(R.string.error_occurred), EnumToastType.TOAST_TYPE_ERROR);
                        break;
                    case noAdReady:
                        Tools.hideLoading(getActivity());
                        Tools.makeToast(getActivity(), getString(R.string.no_ad_ready), EnumToastType.TOAST_TYPE_ERROR);
                        break;
                    case adAvailable:
                        showTapligh();
                        break;
                }
            }

            // Left empty here; rewards are handled only by the listener in showTapligh, after the
            // ad has played.
            @Override
            public void onRewardReady(String s) {

            }
        });
    }

    private void showTapligh() {
        tapligh.showAd("YOUR_TAPLIGH_UNIT_CODE", new ADResultListener() {
            // A fresh listener is created for each showAd call, so token starts null every time.
            // It is set only when the video was watched to the end; closing early leaves it null,
            // and onRewardReady then sends nothing.
            String token = null;

            @Override
            public void onAdResult(ADResultListener.ADResult adResult, String s) {
                // Hides the loading indicator that checkTapligh left on while the ad was being
                // prepared.
                Tools.hideLoading(getActivity());
                Log.i("Tapligh", "adResult -> " + adResult + " __ token -> " + s);
                switch (adResult) {
                    case internalError:
                        Tools.makeToast(getActivity(), getString(R.string.error_occurred), EnumToastType.TOAST_TYPE_ERROR);
                        break;
                    case noInternetAccess:
                        Tools.makeToast(getActivity(), getString(R.string.connection_error), EnumToastType.TOAST_TYPE_ERROR);
                        break;
                    case badTokenUsed:
                        Tools.makeToast(getActivity(), getString(R.string.error_occurred), EnumToastType.TOAST_TYPE_ERROR);
                        break;
                    case adImageClosed:
                        Tools.makeToast(getActivity(), getString(R.string.ad_closed), Toast.LENGTH_LONG, EnumToastType.TOAST_TYPE_ERROR);
                        break;
                    case adVideoClosedOnView:
                        Tools.makeToast(getActivity(), getString(R.string.ad_closed), Toast.LENGTH_LONG, EnumToastType.TOAST_TYPE_ERROR);
                        break;
                    case adVideoClosedAfterFulView:
                        // In this case the second argument is the token that sendTaplighReward
                        // later verifies.
                        token = s;
                        break;
                }
            }

            @Override
            public void onRewardReady(String s) {
                Log.i("Tapligh", "onRewardReady -> " + s);
                // Depends on onAdResult with a full view having run before this call. The reward
                // string comes from this call and the token from the earlier one.
                if (token != null)
                    sendTaplighReward(s, token);
            }
        });
    }

    /**
     * Verifies the token with Tapligh first and sends the reward to the server only on SUCCESS.
     * Integer.parseInt throws NumberFormatException if reward is not a decimal integer, for
     * example "50" gives 50.
     */
    private void sendTaplighReward(final String reward, String token) {
        tapligh.verifyToken(token, tokenResult -> {
            Log.i("Tapligh", "verifyToken -> " + tokenResult);
            if (VerifyTokenListener.TokenResult.SUCCESS.equals(tokenResult)) {
                ServiceHelper.getInstance(getActivity()).sendTaplighReward(Integer.parseInt(reward), new ServiceHelper.IReceiverResult() {
                    @Override
                    public void onReceiveResult(StringBuffer buffer) {
                        Tools.hideLoading(getActivity());
                        super.onReceiveResult(buffer);
                    }

                    @Override
                    public void onReceiveJsResult(JSONObject jsParam) {
                        // The server must answer with a boolean Result of true. A missing or false
                        // Result goes to onError with a generic message.
                        if (jsParam.has("Result") && jsParam.optBoolean("Result", false)) {
                            // Shows the badge screen with the reward inserted into the format
                            // string, then passes the same integer to the listener.
                            ActivityBadgeDetail.navigate(getActivity(), R.drawable.ic_coins, getString(R.string.achieve_coins), String.format(getString(R.string._achieve_coins), reward));
                            if (mOnAchievementListener != null)
                                mOnAchievementListener.onAchievement(Integer.parseInt(reward));
                        } else
                            onError(null, getString(R.string.error_occurred));
                    }

                    @Override
                    public void beforeDo() {
                        Tools.showLoading(getActivity());
                    }

                    @Override
                    public void onError(JSONObject result, String message) {
                        System.out.println(message);
                        if (getActivity() == null) return;
                        getActivity().runOnUiThread(() -> {
                            Tools.hideLoading(getActivity());
                            Tools.makeToast(getActivity(), message, Toast.LENGTH_SHORT, EnumToastType.TOAST_TYPE_ERROR);
                        });
                    }
                });
            } else {
                Tools.makeToast(getActivity(), getString(R.string.error_occurred), EnumToastType.TOAST_TYPE_ERROR);
            }
        });
    }

    public void setOnAchievementListener(final OnAchievementListener mOnAchievementListener) {
        this.mOnAchievementListener = mOnAchievementListener;
    }

    /**
     * Runs after billing setup and looks for purchases that were never consumed, for example after
     * a server report failed. Because of the return, only the first purchase with a matching
     * payload is consumed per query; others wait for a later query.
     */
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        @Override
        public void onQueryInventoryFinished(IabResult result, final Inventory inventory) {
            Tools.hideLoading(getActivity());
            Log.d(TAG, "Query inventory finished.");
            if (mHelper == null) return;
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
            // Do we have the coin pack?
            for (Purchase coinPack : inventory.getAllPurchases()) {
                // Purchases made under another user id fail verifyDeveloperPayload and are left
                // alone.
                if (coinPack != null && verifyDeveloperPayload(coinPack)) {
                    Log.d(TAG, "We have coin pack. Consuming it...");
                    consumeBazaarCoinPack(coinPack);
                    return;
                }
            }

            Log.d(TAG, "Initial inventory query finished; enabling main UI.");
        }
    };

    /**
     * Creates a new helper each time it is called. Setup finishes asynchronously; on success the
     * inventory is queried so leftover purchases get processed.
     */
    final void initIAB() {
        Log.d(TAG, "Creating IAB helper.");
        mHelper = new IabHelper(getActivity(), "YOUR_CAFEBAZAAR_RSA_PUBLIC_KEY");
        mHelper.enableDebugLogging(false);
        Log.d(TAG, "Starting setup.");
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                Log.d(TAG, "Setup finished.");
                // Stored before the null check, so a failed setup still leaves IABAvailable false
                // and later pack taps show the dialog.
                IABAvailable = result.isSuccess();
                if (!IABAvailable) {
                    // Oh noes, there was a problem.
                    Log.d(TAG, "Problem setting up in-app billing: " + result);
                    return;
                }
                // Have we been disposed of in the meantime? If so, quit.
                if (mHelper == null) return;

                // IAB is fully set up. Now, let's get an inventory of stuff we own.
                Log.d(TAG, "Setup successful. Querying inventory.");
                mHelper.queryInventoryAsync(mGotInventoryListener);
            }
        });
    }

    /**
     * Without billing, it shows checkBazaarApp. Otherwise it resets the helper's async flag and
     * launches the purchase from a new thread. If IABAvailable is true but mHelper is null, the
     * tap does nothing.
     */
    public void buyCoinPackFromCafeBazaar(final String sku_id) {
        if (!IABAvailable) {
            checkBazaarApp();
        } else if (mHelper != null) {
            mHelper.flagEndAsync();
            new Thread(new Runnable() {

                @Override
                public void run() {
                    Tools.showLoading(getActivity());
                    Log.d(TAG, "Launching purchase flow for coin pack " + sku_id);
                    // The payload ties the purchase to the signed-in user; user id 42 gives
                    // "coin_pack_42". verifyDeveloperPayload rebuilds the same string to check it.
                    String payload = "coin_pack_" + (Authentication.getInstance(getActivity()).getCurrentUserId());
                    mHelper.launchPurchaseFlow(FragmentMyCoins.this, sku_id, REQUEST_CODE_BUY_SUB, new IabHelper.OnIabPurchaseFinishedListener() {
                        public void onIabPurchaseFinished(IabResult result, Purchase info) {
                            Log.d(TAG, "Purchase finished: " + result + ", purchase: " + info);

                            // if we were disposed of in the meantime, quit.
                            if (mHelper == null) return;
                            Tools.hideLoading(getActivity());
                            if (result.isFailure()) {
                                Log.d(TAG, "Error purchasing: " + result);
                                return;

                            } else if (!verifyDeveloperPayload(info)) {
                                Log.d(TAG, "Error purchasing. Authenticity verification failed.");
                                return;
                            }

                            Log.d(TAG, "Purchase successful.");

                            // Only a purchase of the SKU that was asked for is consumed. Any other
                            // SKU is left for the inventory query.
                            if (info.getSku().equals(sku_id)) {
                                consumeBazaarCoinPack(info);
                            }
                        }
                    }, payload);
                }
            }).start();
        }
    }

    /**
     * Builds a dialog with two possible contents, based on whether the store app package is
     * installed. If it is not installed, confirm opens the store download page with
     * INSTALL_CAFEBAZAAR, so returning from it runs initIAB again. If it is installed, a
     * one-button dialog says billing is unavailable.
     */
    private void checkBazaarApp() {
        final Dialog d = new Dialog(getActivity());
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DialogSimpleBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_simple, null, false);
        binding.setAppTheme(Global.getAppTheme());
        d.setContentView(binding.getRoot());
        d.setCanceledOnTouchOutside(true);
        if (!Tools.isPackageInstalled("com.farsitel.bazaar", getActivity().getPackageManager())) {
            ((TextView) d.findViewById(R.id.title)).setText(R.string.install_cafebazaar);
            ((TextView) d.findViewById(R.id.text)).setText(R.string.cafebaaar_not_installed);
            d.findViewById(R.id.confirm).setOnClickListener(view -> {
                FragmentMyCoins.this.startActivityForResult(new Intent("android.intent.action.VIEW", Uri.parse("http://getbazaar.com/fa")), INSTALL_CAFEBAZAAR);
                d.dismiss();
            });
            d.findViewById(R.id.cancel).setOnClickListener(view -> d.dismiss());
        } else {
            ((TextView) d.findViewById(R.id.title)).setText(R.string.in_app_billing);
            ((TextView) d.findViewById(R.id.text)).setText(R.string.iab_not_available);
            d.findViewById(R.id.confirm).setOnClickListener(view -> d.dismiss());
            d.findViewById(R.id.cancel).setVisibility(View.GONE);
            d.findViewById(R.id.divider).setVisibility(View.GONE);
            // Posted to the title view's queue, so the red background is applied later than the
            // binding and theme setup done above.
            d.findViewById(R.id.title).post(() -> d.findViewById(R.id.title).setBackgroundColor(FragmentMyCoins.this.getResources().getColor(R.color.c_red)));
        }
        d.show();
    }

    // Reports the purchase to the server, then consumes it in the store
    private void consumeBazaarCoinPack(final Purchase info) {
        safeCall(new Command() {

            @Override
            public void onExecute() {
                ServiceHelper.getInstance(getActivity()).consumeBazaarCoinPack(info, new ServiceHelper.IReceiverResult() {
                    @Override
                    public void onReceiveJsResult(JSONObject jsParam) {
                        // The store consume starts only after the server confirms with Result
                        // true. If the report fails, the purchase stays owned and
                        // mGotInventoryListener retries it at the next setup.
                        if (jsParam.has("Result") && jsParam.optBoolean("Result", false)) {
                            consumeCoinPackCafeBazaar(info);
                        } else
                            onError(null, getString(R.string.error_occurred));
                    }

                    @Override
                    public void beforeDo() {
                        Tools.showLoading(getActivity());
                    }

                    @Override
                    public void onError(JSONObject result, String message) {
                        System.out.println(message);
                        if (getActivity() == null) return;
                        getActivity().runOnUiThread(() -> {
                            Tools.hideLoading(getActivity());
                            Tools.makeToast(getActivity(), message, Toast.LENGTH_SHORT, EnumToastType.TOAST_TYPE_ERROR);
                        });
                    }
                });
            }
        }, true);
    }

    /**
     * Consumes a purchase in the store and reports the outcome on the UI thread. If no helper
     * exists, it starts billing setup and asks the user to try again.
     */
    public void consumeCoinPackCafeBazaar(final Purchase info) {
        safeCall(new Command() {

            @Override
            public void onExecute() {
                if (mHelper != null) {
                    mHelper.flagEndAsync();
                    mHelper.consumeAsync(info, new IabHelper.OnConsumeFinishedListener() {
                        public void onConsumeFinished(Purchase purchase, IabResult result) {
                            getActivity().runOnUiThread(() -> {
                                Tools.hideLoading(getActivity());
                                Log.d(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);

                                // if we were disposed of in the meantime, quit.
                                if (mHelper == null) return;

                                String sku = purchase.getSku();
                                // We know this is the coin pack, since we bought it.
                                if (result.isFailure()) {
                                    Log.d(TAG, "Error while consuming: " + result);
                                    Tools.makeToast(getActivity(), getString(R.string.error_consuming_coin_pack), Toast.LENGTH_SHORT, EnumToastType.TOAST_TYPE_ERROR);
                                    return;
                                }
                                Log.d(TAG, "Consumption successful. Provisioning.");
                                Tools.makeToast(getActivity(), getString(R.string.consuming_coin_pack_sucseed), Toast.LENGTH_SHORT, EnumToastType.TOAST_TYPE_SUCCESS);
                                // The listener gets 0 here, not the pack's coin count.
                                if (mOnAchievementListener != null)
                                    mOnAchievementListener.onAchievement(0);
                            });
                        }
                    });
                } else {
                    initIAB();
                    Tools.makeToast(getActivity(), getString(R.string.please_wait_and_try_again), Toast.LENGTH_SHORT, EnumToastType.TOAST_TYPE_ERROR);
                }
            }
        }, true);
    }

    /**
     * Verifies the developer payload of a purchase.
     */
    boolean verifyDeveloperPayload(Purchase p) {
        // A null payload fails the check, because equals returns false for null.
        String payload = p.getDeveloperPayload();
        return ("coin_pack_" + Authentication.getInstance(getActivity()).getCurrentUserId()).equals(payload);
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "Destroying helper.");
        // Disposes only a helper whose setup succeeded, then clears the field so pending callbacks
        // stop at their null checks.
        if (IABAvailable && mHelper != null) {
            mHelper.dispose();
            mHelper = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Creates the helper on each resume while none exists, and only when the store is
        // CAFEBAZAAR; the other store route never uses billing.
        if (Config.getStoreName(getActivity()).equals(EnumStoreName.CAFEBAZAAR.getValue()) && mHelper == null) {
            initIAB();
        }
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
        // Coming back from a link purchase rebuilds the pack list through loadCoinPacksFromServer.
        if (requestCode == PURCHASE_COIN_PACK_BY_LINK) {
            loadCoinPacksFromServer();
        }
        // Pass on the activity result to the helper for handling
        if (requestCode == INSTALL_CAFEBAZAAR) {
            // Coming back from the install page reruns setup, so IABAvailable can become true if
            // the store app is now present.
            initIAB();
        } else if (mHelper != null && !mHelper.handleActivityResult(requestCode, resultCode, data)) {
            // not handled, so handle it ourselves (here's where you'd
            // perform any handling of activity results not related to in-app
            // billing...
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            // Any other request code with a live helper is handed to the billing helper first.
            Log.d(TAG, "onActivityResult handled by IABUtil.");
        }
    }
}

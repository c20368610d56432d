/*
 * Shows the user's subscription codes in a two-column staggered grid that is filled page by page
 * from the service, and reloads it on a swipe, at start and after returning from the subscription
 * screen. A refresh resets the page to 1, clears the list and calls loadSubscriptionCodes.
 * Scrolling to the end raises the page number and calls it again. Each reply appends its codes,
 * re-sorts the whole list by status and notifies the adapter. The loading flag and the page
 * counter are shared by the scroll listener, the refresh listener and the reply callbacks. Row
 * actions open a share chooser, a confirm dialog that registers the code, or a toast saying
 * deletion isn't available.
 */
package lorlador.mobile.dani;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.wooplr.spotlight.SpotlightView;

import lorlador.mobile.dani.adapter.AdapterSubscriptionCodes;
import lorlador.mobile.dani.authentication.Authentication;
import lorlador.mobile.dani.base.BaseActivity;
import lorlador.mobile.dani.controllers.UserController;
import lorlador.mobile.dani.databinding.DialogSimpleBinding;
import lorlador.mobile.dani.entities.SubscriptionCode;
import lorlador.mobile.dani.entities.UserInfo;
import lorlador.mobile.dani.enums.EnumToastType;
import lorlador.mobile.dani.helper.ServiceHelper;
import lorlador.mobile.dani.interfaces.Command;
import lorlador.mobile.dani.utils.MyOnClickListener;
import lorlador.mobile.dani.utils.Tools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityMyCodes extends BaseActivity {

    /**
     * Request code passed to ActivitySubscription.navigate; onActivityResult matches it to reload
     * the codes.
     */
    private final int PURCHASE_SUBSCRIPTION = 100;
    AdapterSubscriptionCodes adapter;
    /**
     * The same list instance is handed to the adapter, and every change to it (clear, add, sort)
     * is made in place and then followed by an adapter notify.
     */
    List<SubscriptionCode> listItems = new ArrayList<>();
    /**
     * One-based page to request next. A refresh sets it to 1, a load-more raises it, and a failed
     * load-more lowers it again.
     */
    int page = 1;
    /**
     * Set to true before every request so the scroll listener doesn't start another page load
     * while one is in flight; its reply sets it back.
     */
    boolean loading = false;
    /**
     * Scratch values for the end-of-list check in the scroll listener. pastVisibleItems keeps its
     * last value when the layout manager returns no positions.
     */
    int visibleItemCount, totalItemCount, pastVisibleItems;
    SwipeRefreshLayout mSwipeRefreshLayout;
    private SwipeRefreshLayout.OnRefreshListener refreshListener;
    private ImageView addBtn;

    public ActivityMyCodes() {
        super(ActivityMyCodes.class.getSimpleName());
    }

    public static void navigate(Activity activity) {
        activity.startActivity(new Intent(activity, ActivityMyCodes.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_refreshable_list);
        initialize();
        refreshList();
    }

    private void refreshList() {
        // Calls the refresh listener directly rather than through a swipe, after a 500 ms delay.
        // It is used for the first load and after the subscription screen returns.
        mSwipeRefreshLayout.postDelayed(() -> refreshListener.onRefresh(), 500);
    }

    private void initialize() {
        findViewById(R.id.action_bar).setBackgroundColor(Global.getAppTheme().colorPrimary);
        ((TextView) findViewById(R.id.title)).setText(getString(R.string.my_codes));
        ImageView background = (ImageView) findViewById(R.id.app_background);
        background.setImageBitmap(BitmapFactory.decodeFile(Global.getAppTheme().appBackground));
        background.setBackgroundColor(Global.getAppTheme().appBackgroundColor);
        // back button
        findViewById(R.id.back_btn).setOnClickListener(new MyOnClickListener(this, R.raw.click_1, view -> {
            overridePendingTransition(R.anim.slide_out_to_left, R.anim.nude);
            finish();
        }));
        // add subscription button
        addBtn = (ImageView) findViewById(R.id.add_btn);
        addBtn.setVisibility(View.VISIBLE);
        addBtn.setOnClickListener(new MyOnClickListener(this, R.raw.click_1, view -> {
            // Started for a result so onActivityResult can reload the list when the user comes
            // back.
            ActivitySubscription.navigate(this, true, PURCHASE_SUBSCRIPTION);
        }));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Upward and sideways scrolls never trigger a load.
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    // A staggered grid returns one first-visible position per span, two here; only
                    // the first span's position is used.
                    int pastVisiblesItems[] = layoutManager.findFirstVisibleItemPositions(null);

                    if (pastVisiblesItems != null && pastVisiblesItems.length > 0) {
                        pastVisibleItems = pastVisiblesItems[0];
                    }

                    if (!loading) {
                        // Example: 6 children on screen, first visible position 14 and 20 items in
                        // total gives 6 + 14 = 20 >= 20, so the next page is requested.
                        if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                            // Set before the request so further scroll events don't start a second
                            // load of the same page.
                            loading = true;
                            page++;
                            loadSubscriptionCodes();
                        }
                    }
                }
            }
        });
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.green);
        // The refresh body runs through BaseActivity.safeCall. onExecute resets the paging, and
        // onCancel only stops the spinner after one second.
        refreshListener = () -> safeCall(new Command() {
            @Override
            public void onExecute() {
                loading = true;
                page = 1;
                if (listItems != null) {
                    // Clearing and notifying before the request removes the old codes at once.
                    // This empty notify also reaches the observer below, which then shows the
                    // add-code hint.
                    listItems.clear();
                    adapter.notifyDataSetChanged();
                }
                loadSubscriptionCodes();
            }

            @Override
            public void onCancel() {
                mSwipeRefreshLayout.postDelayed(() -> mSwipeRefreshLayout.setRefreshing(false), 1000);
            }
        }, true);

        mSwipeRefreshLayout.setOnRefreshListener(refreshListener);
        adapter = new AdapterSubscriptionCodes(this, listItems);
        adapter.setOnShareClickListener((code, view) -> shareWithFriend(code));
        adapter.setOnUseClickListener((code, view) -> showUseCodeDialog(code));
        adapter.setOnRemoveListener((code, view) -> showDeleteCodeDialog(code));
        // RecyclerView sends onChanged only for notifyDataSetChanged, so the hint check runs after
        // a refresh or a page load, not after the single-row update in registerSubscriptionCode.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (adapter.getItemCount() == 0) {
                    showHelp(addBtn);
                }
                super.onChanged();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Asks for confirmation before registering the code. Tapping outside or cancel dismisses the
     * dialog, and confirm leaves it open until registration succeeds.
     */
    private void showUseCodeDialog(SubscriptionCode code) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        DialogSimpleBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_simple, null, false);
        binding.setAppTheme(Global.getAppTheme());
        dialog.setContentView(binding.getRoot());

        dialog.setCanceledOnTouchOutside(true);
        ((TextView) dialog.findViewById(R.id.title)).setText(R.string.use_subscription_code_title);
        ((TextView) dialog.findViewById(R.id.text)).setText(R.string.use_subscription_code_message);
        // The dialog is passed along so the success handler can dismiss it.
        dialog.findViewById(R.id.confirm).setOnClickListener(view -> registerSubscriptionCode(code, dialog));
        dialog.findViewById(R.id.cancel).setOnClickListener(view -> dialog.dismiss());
        dialog.show();

    }

    /**
     * Builds a plain-text message from the current user's full name, the code's subscription title
     * and the code itself, in that order of the format arguments, and offers it through the system
     * chooser.
     */
    private void shareWithFriend(SubscriptionCode code) {
        Authentication auth = Authentication.getInstance(this);
        UserInfo user = UserController.getInstance(this).getByUserId(auth.getCurrentUserId());
        String fullName = user.getFirstName() + " " + user.getLastname();
        String message = String.format(getString(R.string.share_with_friend_text), fullName, code.subscription.title, code.code);
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, message);
        startActivity(Intent.createChooser(shareIntent, getString(R.string.share_with_friend)));
    }

    private void showDeleteCodeDialog(SubscriptionCode code) {
        // Only shows a message; the code is left in the list and nothing is sent to the service.
        Tools.makeToast(this, getString(R.string.deleting_code_is_not_possible_yet), Toast.LENGTH_SHORT, -1);
    }

    /**
     * Registers the code with the service. beforeDo shows a loading overlay, and every reply hides
     * it again on the UI thread.
     */
    private void registerSubscriptionCode(SubscriptionCode code, Dialog dialog) {
        ServiceHelper service = ServiceHelper.getInstance(this);
        service.registerSubscriptionCode(code.code, new ServiceHelper.IReceiverResult() {
            @Override
            public void onReceiveJsResult(JSONObject result) {
                runOnUiThread(()->{
                    // Only an explicit true "Result" counts as success. A missing or false value
                    // only hides the loading overlay.
                    Tools.hideLoading(ActivityMyCodes.this);
                    if (result.has("Result") && result.optBoolean("Result", false)) {
                        Tools.makeToast(ActivityMyCodes.this, getString(R.string.your_account_subscribed_successfully), Toast.LENGTH_SHORT, EnumToastType.TOAST_TYPE_SUCCESS);
                        dialog.dismiss();
                        // Marks the code as used locally instead of reloading, so only this row is
                        // redrawn.
                        code.status = 1;
                        // Finds the row by looking the code up in the list, since the sort may
                        // have moved it from where it first appeared.
                        adapter.notifyItemChanged(listItems.indexOf(code));
                    }
                });
            }

            @Override
            public void beforeDo() {
                runOnUiThread(()-> Tools.showLoading(ActivityMyCodes.this));

            }

            @Override
            public void onError(JSONObject error, String message) {
                runOnUiThread(()->{
                    Tools.hideLoading(ActivityMyCodes.this);
                    Tools.makeToast(ActivityMyCodes.this, message, Toast.LENGTH_SHORT, EnumToastType.TOAST_TYPE_ERROR);
                });
            }
        });
    }

    /**
     * Requests the current page. Each response adds its codes to the list, which a refresh clears
     * before it asks for page 1.
     */
    final void loadSubscriptionCodes() {
        // The page number is read when the request is made, so a scroll that raised it just before
        // this call fetches the new page.
        ServiceHelper service = ServiceHelper.getInstance(this);
        service.getSubscriptionCodeList(page, new ServiceHelper.IReceiverResult() {

            @Override
            public void onReceiveResult(StringBuffer result) {
                // The loading flag is cleared here and not in onReceiveJsResult, so the scroll
                // listener can request again once this callback has run.
                loading = false;
                mSwipeRefreshLayout.setRefreshing(false);
            }


            public void onReceiveJsResult(JSONObject result) {

                runOnUiThread(() -> {

                    try {
                        JSONArray array = result.getJSONArray("Result");
                        for (int i = 0; i < array.length(); i++) {
                            // Codes are added to what is already shown, so later pages extend the
                            // list instead of replacing it.
                            listItems.add(new SubscriptionCode(array.getJSONObject(i)));
                        }
                        // Sorts the whole list by ascending status. Collections.sort is stable, so
                        // codes with equal status keep their arrival order. Example: statuses 1,
                        // 0, 1, 0 become 0, 0, 1, 1. This means codes from a newer page can move
                        // above earlier ones.
                        Collections.sort(listItems, (code1, code2) -> {
                            if (code1.status == code2.status) {
                                return 0;
                            } else if (code1.status < code2.status) {
                                return -1;
                            } else {
                                return 1;
                            }
                        });
                        adapter.notifyDataSetChanged();
                        // The spinner is stopped one second after the list updates.
                        mSwipeRefreshLayout.postDelayed(() -> mSwipeRefreshLayout.setRefreshing(false), 1000);
                    } catch (JSONException e) {
                        // If "Result" is missing or not an array, the error is only logged.
                        e.printStackTrace();
                    }
                });


            }

            @Override
            public void beforeDo() {
                mSwipeRefreshLayout.setRefreshing(true);
            }

            @Override
            public void onError(JSONObject error, String message) {

                // The error message is also printed to standard output.
                System.out.println(message);
                // A failed load-more gives its page back, so the next scroll fetches it again.
                if (page > 1)
                    page--;

                runOnUiThread(() -> {

                    mSwipeRefreshLayout.setRefreshing(false);
                    Tools.makeToast(ActivityMyCodes.this, message, Toast.LENGTH_SHORT, EnumToastType.TOAST_TYPE_ERROR);

                });


            }

        });
    }


    /**
     * Shows a spotlight over the target with the add-code heading and text. Its usage id is keyed
     * on the current user id. Any exception, such as one from loading the font asset, is only
     * printed.
     */
    private void showHelp(View target) {
        try {
            new SpotlightView.Builder(this)
                    .introAnimationDuration(100)
                    .enableRevealAnimation(true)
                    .performClick(true)
                    .fadeinTextDuration(100)
                    .headingTvColor(Global.getAppTheme().colorPrimary)
                    .headingTvSize(20)
                    .headingTvText(getString(R.string.add_subsciption_code))
                    .subHeadingTvColor(Color.parseColor("#ffffff"))
                    .subHeadingTvSize(16)
                    .subHeadingTvText(getString(R.string.add_subsciption_code_text))
                    .maskColor(Color.parseColor("#dc000000"))
                    .target(target)
                    .lineAnimDuration(100)
                    .lineAndArcColor(Global.getAppTheme().colorPrimary)
                    .dismissOnTouch(true)
                    .dismissOnBackPress(true)
                    .enableDismissAfterShown(true)
                    .setListener(e -> Log.i("test", "----clicked"))
                    .setTypeface(Typeface.createFromAsset(this.getAssets(), Global.appFont))
                    .usageId("my_codes" + "_" + Authentication.getInstance(this).getCurrentUserId()) //UNIQUE ID
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads whatever the result code is, so even a cancelled purchase screen triggers a
        // refresh.
        if (requestCode == PURCHASE_SUBSCRIPTION) {
            // reload codes after returning from the subscription screen
            refreshList();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}

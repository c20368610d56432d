/*
 * Base activity that puts each subclass layout inside a shared frame, runs network work only when
 * connected, and shows swipeable page help. Subclasses pass Commands to safeCall. When a network
 * is connected, safeCall runs every queued command at once. Otherwise it shows a retry dialog, and
 * dismissing that dialog cancels the queued commands; the queue, dialog and cancel flag are shared
 * across calls. Help entries are parsed once from preferences into a static list, looked up by
 * page id, and shown as one help fragment per page in a view pager. Lifecycle callbacks track
 * whether fragment transactions must wait, cancel tagged requests and forward activity results to
 * registered listeners.
 */
package lorlador.mobile.dani.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.crashlytics.android.Crashlytics;

import de.quist.app.errorreporter.ExceptionReporter;

import lorlador.mobile.dani.ActivityWithFragment;
import lorlador.mobile.dani.Global;
import lorlador.mobile.dani.R;
import lorlador.mobile.dani.adapter.AdapterViewPager;
import lorlador.mobile.dani.authentication.Authentication;
import lorlador.mobile.dani.controllers.AppController;
import lorlador.mobile.dani.interfaces.Command;
import lorlador.mobile.dani.utils.LocaleUtils;
import lorlador.mobile.dani.utils.MyOnClickListener;
import lorlador.mobile.dani.utils.MySharedPreferences;
import lorlador.mobile.dani.utils.Tools;
import lorlador.mobile.dani.utils.views.CircleIndicator;
import lorlador.mobile.dani.utils.views.HackyViewPager;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseActivity extends AppCompatActivity {

    /**
     * Shared by every instance for the life of the process; it is filled on the first
     * getPageHelpInfo call and never reread from preferences.
     */
    private static ArrayList<PageHelpInfo> pageHelpInfoList;
    /**
     * Commands waiting for a connection, run or cancelled in FIFO order; a command stays here
     * while the no-network dialog is up.
     */
    private final Queue<Command> commandQueue = new LinkedList<>();
    protected String TAG = "BaseActivity";
    /**
     * onDestroy removes only the runnable held in this field from the handler, so a task a
     * subclass posts must be kept here to be removed.
     */
    public Handler handler;
    public Runnable runnable;
    protected Dialog dialog;
    /**
     * True from onPause or onSaveInstanceState until the next onResume.
     */
    protected boolean transactionLocked = false;
    /**
     * Starts true and is ANDed with each queued command's flag, so one non-cancelable command
     * makes the dialog non-cancelable until the queue is run or cancelled.
     */
    private boolean isCancelable = true;
    /**
     * Offset from the finger's raw position to the help button's position, captured on ACTION_DOWN
     * so a drag keeps the grab point under the finger.
     */
    private float dX, dY;
    private int screenHeight;
    private int screenWidth;
    private ImageView hideHelp, showHelp;
    private HackyViewPager viewPager;
    private CircleIndicator indicator;
    private ArrayList<OnActivityResultListener> onActivityResultListeners;
    private boolean helpViewsInitialized = false;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity.
     */
    public BaseActivity(String TAG) {
        handler = new Handler();
        this.TAG = TAG;
        LocaleUtils.updateConfig(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ExceptionReporter.register(this);
        Fabric.with(this, new Crashlytics());
        // Window features have to be requested before content is added, which is why this comes
        // ahead of super.onCreate and any setContentView. FLAG_SECURE keeps the window out of
        // screenshots and non-secure displays.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        super.onCreate(savedInstanceState);
        // Status and navigation bar colors can only be set from API 21. The runtime theme from
        // Global is used when present, with the resource colors as the fallback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            if (Global.getAppTheme() != null) {
                getWindow().setStatusBarColor(Global.getAppTheme().colorPrimary);
                getWindow().setNavigationBarColor(Global.getAppTheme().colorPrimaryDark);
            } else {
                getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
                getWindow().setNavigationBarColor(getResources().getColor(R.color.colorPrimaryDark));
            }
        }

        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Runs the command with the offline-books button hidden on the retry dialog.
     */
    protected void safeCall(Command command, boolean cancelable) {
        safeCall(command, cancelable, false);
    }

    /**
     * Runs command now if any network is connected, first running every command queued earlier.
     * Otherwise the command stays queued and the no-network dialog is shown or reshown. Example: A
     * is queued offline with cancelable false, so the flag becomes false; then B arrives while
     * online with true, so A.onExecute and then B.onExecute run and the flag resets to true.
     */
    protected void safeCall(final Command command, boolean cancelable, boolean showOffline) {
        commandQueue.add(command);
        isCancelable = isCancelable && cancelable;
        if (isConnectingToInternet()) {
            while (!commandQueue.isEmpty())
                commandQueue.remove().onExecute();
            isCancelable = true;
        } else {
            // A dialog is built only when none exists, so showOffline and the close button's
            // visibility are fixed at build time. Later calls only update the cancel flags of a
            // hidden dialog.
            if (dialog == null) {
                dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.dialog_no_network_connection);
                dialog.setCancelable(isCancelable);
                dialog.setCanceledOnTouchOutside(isCancelable);
                ((CardView) dialog.findViewById(R.id.cv)).setCardBackgroundColor(Global.getAppTheme().colorPrimary);
                dialog.findViewById(R.id.try_again).setOnClickListener(new MyOnClickListener(this, R.raw.click_1, view -> {
                    // The dismiss listener is removed first so this dismissal does not cancel the
                    // queued commands; they are kept for the retry.
                    dialog.setOnDismissListener(null);
                    dialog.dismiss();
                    dialog = null;
                    // It is still queued and safeCall queues it again; once is enough.
                    commandQueue.remove(command);
                    // The retry goes through the same connectivity check, so it either runs the
                    // whole queue or builds a fresh dialog.
                    safeCall(command, cancelable, showOffline);
                }));
                if (showOffline) {
                    dialog.findViewById(R.id.offline).setVisibility(View.VISIBLE);
                    dialog.findViewById(R.id.offline).setOnClickListener(new MyOnClickListener(this, R.raw.click_1, view -> {
                        // This dismissal still fires the dismiss listener, so every queued command
                        // gets onCancel before the activity navigates away and finishes.
                        dialog.dismiss();
                        ActivityWithFragment.navigate(this, ActivityWithFragment.FRAGMENT_OFFLINE_BOOKS, getString(R.string.offline_books));
                        finish();
                    }));
                } else dialog.findViewById(R.id.offline).setVisibility(View.GONE);
                // When any queued command was non-cancelable, the close button is hidden and back
                // and outside touches are disabled above.
                if (isCancelable) {
                    dialog.findViewById(R.id.btn_close).setOnClickListener(new MyOnClickListener(this, R.raw.click_1, view -> {
                        dialog.dismiss();
                        dialog = null;
                    }));
                } else
                    dialog.findViewById(R.id.btn_close).setVisibility(View.GONE);
                dialog.show();
            } else {
                if (!dialog.isShowing()) {
                    dialog.setCancelable(isCancelable);
                    dialog.setCanceledOnTouchOutside(isCancelable);
                    dialog.show();
                } else {
                    Log.i("InternetStatus", "Alert Already Shown.");
                }

            }
            final BaseActivity activity = this;

            // Set on every offline call, so both a new and a reshown dialog carry it. Any
            // dismissal not started by try again calls onCancel on every queued command and resets
            // the flag and the dialog field.
            dialog.setOnDismissListener(dialog -> {
                while (!commandQueue.isEmpty())
                    commandQueue.remove().onCancel();
                activity.isCancelable = true;
                activity.dialog = null;
            });

        }
    }

    /**
     * Checking for all possible internet providers
     **/
    public boolean isConnectingToInternet() {
        // Returns true as soon as any network the system reports is CONNECTED. A missing service
        // or a null list gives false.
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (NetworkInfo anInfo : info) {
                    if (anInfo.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // The requested layout is inflated into root_container of the shared activity_base layout
        // rather than becoming the content view itself.
        super.setContentView(R.layout.activity_base);
        View.inflate(this, layoutResID, (ViewGroup) findViewById(R.id.root_container));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(R.layout.activity_base);
        ((FrameLayout) findViewById(R.id.root_container)).addView(view);
    }

    /**
     * Opens help for page id when preferences hold an entry for it; pages without help return at
     * once. Help views are looked up on first use, so they must exist in the content view by then.
     */
    public void checkPageHelp(final int id, final boolean manualClick) {
        PageHelpInfo helpInfo = getPageHelpInfo(id);
        if (helpInfo == null)
            return;
        if (!helpViewsInitialized)
            initHelpViews();
        showPageHelp(helpInfo, showHelp);
    }

    /**
     * Each call builds a new adapter with one FragmentHelpPage per help page, then rebinds the
     * indicator so its dots match the new page count.
     */
    private void showPageHelp(PageHelpInfo helpInfo, View view) {
        showHelp.setVisibility(View.GONE);
        hideHelp.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);
        indicator.setVisibility(View.VISIBLE);
        AdapterViewPager adapter = new AdapterViewPager(getSupportFragmentManager());
        HelpData[] datas = helpInfo.getHelpDataList();
        for (HelpData aDatum : datas) {
            adapter.addFragment(FragmentHelpPage.newInstance(aDatum), "");
        }
        viewPager.setAdapter(adapter);
        indicator.setViewPager(viewPager);
    }

    private void initHelpViews() {
        hideHelp = (ImageView) findViewById(R.id.hide_help);
        // SRC_ATOP paints the pink only where the circle shape is opaque.
        Drawable drawable = getResources().getDrawable(R.drawable.shape_circle);
        drawable.setColorFilter(getResources().getColor(R.color.pink), PorterDuff.Mode.SRC_ATOP);
        hideHelp.setBackgroundDrawable(drawable);
        // Hiding help hides the pager, the indicator and this button; the show button stays gone.
        hideHelp.setOnClickListener(v -> {
            viewPager.setVisibility(View.GONE);
            indicator.setVisibility(View.GONE);
            hideHelp.setVisibility(View.GONE);
        });
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;
        // Radius is 30% of the large icon size in pixels, with the multiply done before the divide
        // so integer math keeps precision. For example, 48 px gives 48*30/100 = 14.
        final int radius = getResources().getDimensionPixelSize(R.dimen.icon_size_large) * 30 / 100 ;
        showHelp = (ImageView) findViewById(R.id.show_help);
        showHelp.setOnTouchListener((view, event) -> {

            // Once the button has been dragged more than radius past any screen edge, it is hidden
            // and the touch is not consumed.
            if (view.getX() < -radius ||
                    view.getX() > (screenWidth - radius) ||
                    view.getY() < -radius ||
                    view.getY() > (screenHeight - radius)) {
                showHelp.setVisibility(View.GONE);
                return false;
            }

            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN: //first finger down only
                    dX = view.getX() - event.getRawX();
                    dY = view.getY() - event.getRawY();
                    break;

                case MotionEvent.ACTION_UP: //first finger up only
                    // A press released within 150 ms counts as a tap and is passed on as a click;
                    // longer presses only drag.
                    long eventDuration = event.getEventTime() - event.getDownTime();
                    if (eventDuration <= 150) {   //click event has occurred
                        showHelp.performClick();
                    }
                    break;

                case MotionEvent.ACTION_MOVE:
                    // Raw coordinates plus the offset stored on ACTION_DOWN move the view so the
                    // grab point tracks the finger.
                    view.setY(event.getRawY() + dY);
                    view.setX(event.getRawX() + dX);
                    break;

                // Other actions, such as extra fingers, are left unconsumed.
                default:
                    return false;
            }
            return true;
        });
        viewPager = (HackyViewPager) findViewById(R.id.viewpager);
        indicator = (CircleIndicator) findViewById(R.id.viewpager_indicator);
        // Tapping an indicator dot jumps the pager to that page.
        indicator.setOnIndicatorClickListener((v, pos) -> viewPager.setCurrentItem(pos));
        helpViewsInitialized = true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Fragment commits after state is saved throw IllegalStateException, so the lock is set
        // here as well as in onPause.
        transactionLocked = true;
    }

    @Override
    protected void onPause() {
        transactionLocked = true;
        // Any dialog currently held in Tools.dialog is dismissed when the activity pauses.
        if (Tools.dialog != null)
            Tools.dialog.dismiss();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Account state is synced on every resume, before the lock is lifted.
        Authentication authentication = Authentication.getInstance(this);
        authentication.syncAccountManagerAndDatabase();
        transactionLocked = false;
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Pending requests tagged with this activity's TAG are cancelled, and the stored runnable
        // is removed from the handler.
        AppController.getInstance().cancelPendingRequests(TAG);
        if (handler != null)
            handler.removeCallbacks(runnable);
        super.onDestroy();
    }


    /**
     * Returns the help entry whose id equals pageId, or null. The first call parses the JSON array
     * stored under app_help into the static list and notes a match while parsing. Later calls, and
     * a first call that found no match, scan the list. An empty stored value or a parse error
     * leaves the list with whatever was added, and it is not reread.
     */
    PageHelpInfo getPageHelpInfo(int pageId) {
        PageHelpInfo pageHelpInfo = null;
        if (pageHelpInfoList == null) {
            pageHelpInfoList = new ArrayList<>();
            MySharedPreferences mySharedPreferences = new MySharedPreferences(this);
            String appHelp = mySharedPreferences.getFromPreferences("app_help");
            if (!appHelp.equals("")) {
                try {
                    JSONArray jsonArray = new JSONArray(appHelp);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        PageHelpInfo info = new PageHelpInfo(jsonArray.optJSONObject(i));
                        pageHelpInfoList.add(info);
                        if (info.getId() == pageId)
                            pageHelpInfo = info;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        if (pageHelpInfo == null)
            for (PageHelpInfo info : pageHelpInfoList) {
                if (info.getId() == pageId) {
                    pageHelpInfo = info;
                    break;
                }
            }
        return pageHelpInfo;
    }

    /**
     * The list is created on first registration, and listeners stay held until they are
     * unregistered.
     */
    public void registerOnActivityResultListener(OnActivityResultListener onActivityResultListener) {
        if (onActivityResultListeners == null)
            onActivityResultListeners = new ArrayList<>();
        onActivityResultListeners.add(onActivityResultListener);
    }

    public void unregisterOnActivityResultListener(OnActivityResultListener onActivityResultListener) {
        if (onActivityResultListeners != null)
            onActivityResultListeners.remove(onActivityResultListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (onActivityResultListeners != null)
            for (OnActivityResultListener listener : new ArrayList<>(onActivityResultListeners))
                listener.onActivityResult(requestCode, resultCode, data);
    }

    public interface OnActivityResultListener {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    /**
     * Built from one app_help entry: help_id (0 when absent), help_title, and help_pages, with one
     * HelpData per element in array order.
     */
    public static class PageHelpInfo {
        private String title;
        private int id;
        private HelpData[] helpDataList;

        @SuppressWarnings("ConstantConditions")
        public PageHelpInfo(JSONObject jsonObject) {
            id = jsonObject.optInt("help_id");
            title = jsonObject.optString("help_title");
            JSONArray data = jsonObject.optJSONArray("help_pages");
            helpDataList = new HelpData[data.length()];
            for (int i = 0; i < data.length(); i++) {
                helpDataList[i] = new HelpData(data.optJSONObject(i));
            }
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public HelpData[] getHelpDataList() {
            return helpDataList;
        }
    }

    /**
     * Holds the image_url and sound_url of one help page; optString yields an empty string for a
     * missing key.
     */
    static class HelpData {
        private String imageUrl, soundUrl;

        HelpData(JSONObject jsonObject) {
            imageUrl = jsonObject.optString("image_url");
            soundUrl = jsonObject.optString("sound_url");
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getSoundUrl() {
            return soundUrl;
        }
    }
}

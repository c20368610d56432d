/*
 * Main screen with a row of six menu tabs that swap fragments into one container, plus counter
 * badges for new notifications and messages. onCreate builds the tabs, then passes the launch
 * intent to onNewIntent. onNewIntent picks the tab from an extra, a deep link or the library
 * default, then applies the theme and selects that tab. If transactionLocked is set, that work is
 * deferred to onResume through pendingCommand. Broadcast receivers registered in onResume refresh
 * the badges, and handler runnables shake them until they are hidden or onDestroy cancels them.
 */
package lorlador.mobile.dani;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.wooplr.spotlight.SpotlightView;

import lorlador.mobile.dani.authentication.Authentication;
import lorlador.mobile.dani.base.BaseActivity;
import lorlador.mobile.dani.base.BaseFragment;
import lorlador.mobile.dani.controllers.AppController;
import lorlador.mobile.dani.controllers.NotificationController;
import lorlador.mobile.dani.entities.AppTheme;
import lorlador.mobile.dani.fragments.FragmentLibrary;
import lorlador.mobile.dani.fragments.FragmentSearch;
import lorlador.mobile.dani.fragments.FragmentSetting;
import lorlador.mobile.dani.fragments.gamification.FragmentGamification;
import lorlador.mobile.dani.fragments.my_library.FragmentMyLibrary;
import lorlador.mobile.dani.fragments.profile.FragmentProfile;
import lorlador.mobile.dani.fragments.profile.FragmentProfileDetails;
import lorlador.mobile.dani.interfaces.Command;
import lorlador.mobile.dani.services.NotificationsIntentService;
import lorlador.mobile.dani.utils.InboxUtils;
import lorlador.mobile.dani.utils.MyOnClickListener;
import lorlador.mobile.dani.utils.MySharedPreferences;
import lorlador.mobile.dani.utils.Tools;

import java.util.List;

public class MainActivity extends BaseActivity {

    /**
     * Intent extra key whose int value is the view id of the tab to open, for example
     * R.id.gamification.
     */
    public static String DEFAULT_MENUID = "DEFAULT_MENUID";

    /**
     * Holds the deferred setAppColorAndFeel call from onNewIntent while transactionLocked is set;
     * onResume runs it once and clears it.
     */
    private Command pendingCommand;

    private LayoutInflater inflater;
    /**
     * View id of the selected tab; 0 means none has been chosen yet, and onNewIntent checks for it
     * before re-enabling the old tab.
     */
    private int currentMenuItem = 0;
    /**
     * Tab view id to inflated tab view, filled by getMenuItem. selectMenuItem and
     * setAppColorAndFeel look tabs up here, so initMenuTabs must run before either.
     */
    private ArrayMap<Integer, View> arrayMap = new ArrayMap<>();
    private LinearLayout menuItemsContainer;
    private BaseFragment currentFragment;
    private ImageView appBackground;
    private TextView notificationCount;
    /**
     * Refreshes the badge only when the broadcast carries a non-zero notification_id; a missing
     * extra reads as 0 and is ignored.
     */
    private BroadcastReceiver onNotificationReceived = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int id = intent.getIntExtra("notification_id", 0);
            if (id != 0) {
                updateNotificationCounter();
            }
        }
    };
    private TextView messageCount;
    /**
     * Cached "message_count" preference. When it is above 0, the setting tab opens the support
     * chat instead of FragmentSetting.
     */
    private int newMessageCount = 0;
    private BroadcastReceiver onMessageReceived = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateMessageCounter();
        }
    };
    private MySharedPreferences preferences;
    /**
     * The latest shake runnables are kept so a new count, or onDestroy, can cancel the running
     * chain before another starts.
     */
    private Runnable notificationShake;
    private Runnable messageShake;

    public MainActivity() {
        super("MainActivity");
    }

    /**
     * Starts MainActivity with the requested tab id under DEFAULT_MENUID; onNewIntent reads it
     * from the intent.
     */
    public static void navigate(Activity activity, int defaultMenuId) {
        Intent mIntent = new Intent(activity, MainActivity.class);
        mIntent.putExtra(DEFAULT_MENUID, defaultMenuId);
        activity.startActivity(mIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Preferences must exist before the counts are read, and initMenuTabs must fill arrayMap
        // before onNewIntent(getIntent()) runs setAppColorAndFeel, which looks up every tab.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        preferences = new MySharedPreferences(this);

        newMessageCount = preferences.getFromIntegerPreferences("message_count");

        AppController.initialDataBase(this, "123");

        inflater = getLayoutInflater();
        appBackground = (ImageView) findViewById(R.id.app_background);
        initMenuTabs();

        // default page
        onNewIntent(getIntent());

        Tools.updateSubscriptionInfo(this);

        //Update message count
        updateMessageCounter();

        //Update notification count
        updateNotificationCounter();

        //Check for requested book
        checkForRequestedBook();

        //Poll the server's notifications in the background, on the service's own schedule
        startService(new Intent(this, NotificationsIntentService.class));
    }

    /**
     * Tabs are added in a fixed order: profile, gamification, library, search, my library,
     * setting. The profile tab's count view is the notification badge and the setting tab's count
     * view is the message badge.
     */
    private void initMenuTabs() {
        menuItemsContainer = (LinearLayout) findViewById(R.id.menu_items_container);

        View profile = getMenuItem(R.id.profile, getString(R.string.my_profile));
        notificationCount = (TextView) profile.findViewById(R.id.count);
        LayerDrawable shape = (LayerDrawable) getResources().getDrawable(R.drawable.bg_notification_count);
        // Tints the drawable's "above" layer with the theme Global holds at this moment. This
        // single drawable instance is then set on both badges, and setAppColorAndFeel does not
        // retint it later.
        shape.findDrawableByLayerId(R.id.above).setColorFilter(Global.getAppTheme().colorPrimaryDark, PorterDuff.Mode.SRC_ATOP);
        notificationCount.setBackgroundDrawable(shape);
        menuItemsContainer.addView(profile);

        View gamification = getMenuItem(R.id.gamification, getString(R.string.gamification));
        menuItemsContainer.addView(gamification);

        View library = getMenuItem(R.id.library, getString(R.string.library_dani));
        menuItemsContainer.addView(library);

        View search = getMenuItem(R.id.search, getString(R.string.search));
        menuItemsContainer.addView(search);

        View myLibrary = getMenuItem(R.id.my_library, getString(R.string.my_library));
        menuItemsContainer.addView(myLibrary);

        View setting = getMenuItem(R.id.setting, getString(R.string.setting));
        messageCount = (TextView) setting.findViewById(R.id.count);
        messageCount.setBackgroundDrawable(shape);
        menuItemsContainer.addView(setting);

        //Show help
        profile.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 2000 ms after the tabs are built and points the spotlight help at the
                // profile tab.
                showHelp(profile);
            }
        }, 2000);
    }

    /**
     * Does nothing until the tabs exist or when the account is not a parent, so the badge is left
     * as it is. With a count of 3, the badge shows "3" and shakes first after 3000 ms, then every
     * 7000 ms. A count of 0 sets the badge to GONE, so the next run of the chain stops without
     * reposting.
     */
    public void updateNotificationCounter() {
        if (notificationCount != null) {
            if (Authentication.getInstance(this).isParent()) {
                int counter = NotificationController.getInstance(this).getNewCount();
                if (counter > 0) {
                    notificationCount.setVisibility(View.VISIBLE);
                    notificationCount.setText(String.valueOf(counter));
                    final Context context = MainActivity.this;
                    // Any earlier shake chain for this badge is cancelled before a new one starts.
                    handler.removeCallbacks(notificationShake);
                    notificationShake = new Runnable() {
                        @Override
                        public void run() {
                            if (notificationCount.getVisibility() == View.VISIBLE) {
                                notificationCount.startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake));
                                // The runnable reposts itself, so shaking continues until the
                                // badge is no longer visible or its callbacks are removed.
                                handler.postDelayed(this, 7000);
                            }
                        }
                    };
                    handler.postDelayed(notificationShake, 3000);
                } else {
                    notificationCount.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Rereads "message_count" from new preferences, which also refreshes newMessageCount, the
     * value selectMenuItem uses to route the setting tab. It then uses the same 3000 ms first
     * shake and 7000 ms repeat as the notification badge, with its own runnable.
     */
    public void updateMessageCounter() {
        if (messageCount != null) {
            if (Authentication.getInstance(this).isParent()) {
                preferences = new MySharedPreferences(this);
                newMessageCount = preferences.getFromIntegerPreferences("message_count");
                if (newMessageCount > 0) {
                    messageCount.setVisibility(View.VISIBLE);
                    messageCount.setText(String.valueOf(newMessageCount));
                    final Context context = MainActivity.this;
                    handler.removeCallbacks(messageShake);
                    messageShake = new Runnable() {
                        @Override
                        public void run() {
                            if (messageCount.getVisibility() == View.VISIBLE) {
                                messageCount.startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake));
                                handler.postDelayed(this, 7000);
                            }
                        }
                    };
                    handler.postDelayed(messageShake, 3000);
                } else {
                    messageCount.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the cached count on every resume, so a returning user gets the
        // chat-or-settings routing that matches the stored count.
        newMessageCount = preferences.getFromIntegerPreferences("message_count");

        //Load notifications from server
        InboxUtils.requestNotifications(this);

        //Load messages from server
        InboxUtils.loadMessagesFromServer(this, 1, 5);

        registerReceiver(onNotificationReceived, new IntentFilter(Global.NOTIFICATION_RECEIVED));
        // Runs the theme and tab selection that onNewIntent deferred while transactionLocked was
        // set, then clears it so it runs only once.
        if (pendingCommand != null) {
            pendingCommand.onExecute();
            pendingCommand = null;
        }
        registerReceiver(onMessageReceived, new IntentFilter(Global.MESSAGE_RECEIVED));
        if (pendingCommand != null) {
            pendingCommand.onExecute();
            pendingCommand = null;
        }

        // Repaints the message badge from the count just read, whether or not a broadcast arrives.
        updateMessageCounter();
    }

    private void checkForRequestedBook() {
        // A stored 0 means no book was requested. A non-zero id opens its detail screen and is
        // then reset to 0, so the same book is not opened again on the next start.
        int bookId = preferences.getFromIntegerPreferences("passed_book_id");
        Log.i("test", "~~~~" + bookId);
        if (bookId != 0) {
            ActivityBookDetail_Flip.navigate(this, bookId);
            preferences.saveToPreferences("passed_book_id", 0);
        }
    }

    /**
     * Re-enables the previously selected tab, which selectMenuItem disabled, before choosing the
     * new one. The tab comes from DEFAULT_MENUID, else defaults to library, and handleLinks may
     * then override it with gamification.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // selectMenuItem reads the wallet_charged extra that handleLinks puts on this intent.
        setIntent(intent);

        if (currentMenuItem != 0) {
            View currentTab = arrayMap.get(currentMenuItem);
            currentTab.setEnabled(true);
        }

        Bundle bundle = intent.getExtras();
        if (bundle != null && bundle.containsKey(DEFAULT_MENUID)) {
            currentMenuItem = bundle.getInt(DEFAULT_MENUID);
        } else {
            currentMenuItem = R.id.library;
        }

        handleLinks(intent);

        // While transactionLocked is set, fragment changes are not attempted here; the whole
        // theme-and-select step waits for onResume.
        if (transactionLocked) {
            pendingCommand = new Command() {
                @Override
                public void onExecute() {
                    setAppColorAndFeel();
                }
            };
        } else {
            setAppColorAndFeel();
        }

    }

    /**
     * Only the last path segment of the data URI is checked. For a path ending in /wallet_charged,
     * a boolean extra "wallet_charged" is added, the gamification tab is chosen, and the method
     * returns true. Any other final segment, no segments or no data leaves currentMenuItem
     * unchanged and returns false.
     */
    private boolean handleLinks(Intent intent) {
        if (intent.getData() != null) {
            Uri uri = intent.getData();
            Log.i("Test Link", "~~~~scheme: " + uri.getScheme());
            Log.i("Test Link", "~~~~host: " + uri.getHost());
            List<String> parameters = uri.getPathSegments();
            Log.i("Test Link", "~~~~params: " + parameters);

            if (parameters.size() > 0) {
                String key = parameters.get(parameters.size() - 1);
                switch (key) {
                    case "wallet_charged":
                        intent.putExtra(key, true);
                        currentMenuItem = R.id.gamification;
                        return true;
                    default:
                        return false;
                }
            }
        }
        return false;
    }

    private View getMenuItem(int id, String title) {
        // Inflated with attachToRoot false so initMenuTabs adds it to the container itself, in its
        // chosen order.
        View view = inflater.inflate(R.layout.list_item_menu, menuItemsContainer, false);
        TextView titleView = (TextView) view.findViewById(R.id.text);
        titleView.setText(title);
        // Clicks go through MyOnClickListener to selectMenuItem with this tab's id.
        view.setOnClickListener(new MyOnClickListener(this, R.raw.click_1, v -> selectMenuItem(id)));
        arrayMap.put(id, view);
        return view;
    }

    /**
     * Ignored while transactionLocked is set. Profile with an incomplete profile launches
     * ActivityCompleteProfile and returns without changing the tab. The setting tab with unread
     * messages opens the chat activity and leaves fragment null, so the highlight stays where it
     * was. Gamification opens the wallet tab when the intent carries wallet_charged, and otherwise
     * the score tab.
     */
    private void selectMenuItem(int id) {
        if (transactionLocked) {
            Log.e(TAG, "Can not change tab (replace fragment) when transaction locked (after onSaveInstanceState)");
        } else {
            BaseFragment fragment = null;
            if (id == R.id.profile) {
                if (Authentication.getInstance(this).isProfileCompleted()) {
                    if (Authentication.getInstance(this).isParent()) {
                        fragment = new FragmentProfile();
                    } else {
                        fragment = new FragmentProfileDetails();
                    }
                } else {
                    Intent key = new Intent(this, ActivityCompleteProfile.class);
                    this.startActivity(key);
                    return;
                }
            } else if (id == R.id.library) {
                fragment = new FragmentLibrary();
            } else if (id == R.id.search) {
                fragment = new FragmentSearch();
            } else if (id == R.id.my_library) {
                fragment = new FragmentMyLibrary();
            } else if (id == R.id.setting) {
                if (newMessageCount > 0) {
                    ActivityWithFragment.navigate(this, ActivityWithFragment.FRAGMENT_CHAT, getString(R.string.support));
                } else {
                    fragment = new FragmentSetting();
                }
            } else if (id == R.id.gamification) {
                int requestedTabId = R.id.score_tab;
                Intent intent = getIntent();
                boolean walletCharged = intent.getBooleanExtra("wallet_charged", false);
                if (walletCharged) {
                    requestedTabId = R.id.wallet_tab;
                }
                fragment = FragmentGamification.getInstance(requestedTabId);
            }

            if (fragment != null) {
                // The old tab goes back to colorPrimary and is enabled; the new one gets
                // colorPrimaryDark and is disabled, so it ignores taps while selected. When id
                // equals currentMenuItem, as when called from setAppColorAndFeel, the second call
                // wins and the tab ends dark and disabled.
                arrayMap.get(currentMenuItem).findViewById(R.id.container).setBackgroundColor(Global.getAppTheme().colorPrimary);
                arrayMap.get(id).findViewById(R.id.container).setBackgroundColor(Global.getAppTheme().colorPrimaryDark);
                arrayMap.get(currentMenuItem).setEnabled(true);
                arrayMap.get(id).setEnabled(false);
                currentMenuItem = id;

                replaceFragment(fragment);
            }
        }
    }

    /**
     * The library fragment lives under tag "FragmentLibrary" and is only hidden or shown; every
     * other tab's fragment uses tag "others" and is removed when left. Library to search: nothing
     * to remove, library is hidden and search is added as "others". Search to library: "others" is
     * removed and the library is shown again. Search to my library: "others" is removed, the
     * library is hidden and a new "others" is added.
     */
    private void replaceFragment(BaseFragment fragment) {

        // Selecting the library while it is already current returns early, so a second library
        // fragment is never added.
        if (currentFragment != null && currentFragment instanceof FragmentLibrary && fragment instanceof FragmentLibrary) {
            return;
        }
        currentFragment = fragment;
        String selectedFragmentTag = currentFragment instanceof FragmentLibrary ? "FragmentLibrary" : "others";

        Fragment fromFragment = getSupportFragmentManager().findFragmentByTag("FragmentLibrary");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        if (getSupportFragmentManager().findFragmentByTag("others") != null) {
            transaction = transaction.remove(getSupportFragmentManager().findFragmentByTag("others"));
            if (currentFragment instanceof FragmentLibrary && fromFragment != null) {
                transaction.show(fromFragment);
                transaction.commit();
                return;
            }
        }

        // Custom animations apply only to operations added after this call, so the removal of
        // "others" above is not faded, while the hide and add below are.
        transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
        if (fromFragment != null) {
            transaction = transaction.hide(fromFragment);
        }
        transaction.add(R.id.fragment_container, currentFragment, selectedFragmentTag).commit();
    }

    /**
     * Fades the given fragment in or out and commits the transaction, so the transaction cannot be
     * reused afterward.
     */
    private void hideOrShowFragment(FragmentTransaction transaction, boolean show, Fragment currentFragment) {
        if (show) {
            transaction
                    .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                    .show(currentFragment)
                    .commit();
        } else {
            transaction
                    .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                    .hide(currentFragment)
                    .commit();
        }

    }

    /**
     * Uses the user's theme, or the default template when there is none, and stores it in Global
     * so other screens read the same theme. Tab icons are decoded from file paths in the theme; an
     * unreadable path makes decodeFile return null, which clears the icon.
     */
    public void setAppColorAndFeel() {
        AppTheme temp = Authentication.getInstance(this).getCurrentUserTheme();
        if (temp == null) {
            temp = AppTheme.getDefaultTemplate();
        }
        Global.setAppTheme(temp);

        ((ImageView) arrayMap.get(R.id.profile).findViewById(R.id.icon)).setImageBitmap(BitmapFactory.decodeFile(Global.getAppTheme().tabIconProfile));
        arrayMap.get(R.id.profile).findViewById(R.id.container).setBackgroundColor(Global.getAppTheme().colorPrimary);
        ((ImageView) arrayMap.get(R.id.gamification).findViewById(R.id.icon)).setImageBitmap(BitmapFactory.decodeFile(Global.getAppTheme().tabIconGamification));
        arrayMap.get(R.id.gamification).findViewById(R.id.container).setBackgroundColor(Global.getAppTheme().colorPrimary);
        ((ImageView) arrayMap.get(R.id.library).findViewById(R.id.icon)).setImageBitmap(BitmapFactory.decodeFile(Global.getAppTheme().tabIconLibrary));
        arrayMap.get(R.id.library).findViewById(R.id.container).setBackgroundColor(Global.getAppTheme().colorPrimary);
        ((ImageView) arrayMap.get(R.id.search).findViewById(R.id.icon)).setImageBitmap(BitmapFactory.decodeFile(Global.getAppTheme().tabIconSearch));
        arrayMap.get(R.id.search).findViewById(R.id.container).setBackgroundColor(Global.getAppTheme().colorPrimary);
        ((ImageView) arrayMap.get(R.id.my_library).findViewById(R.id.icon)).setImageBitmap(BitmapFactory.decodeFile(Global.getAppTheme().tabIconMyLibrary));
        arrayMap.get(R.id.my_library).findViewById(R.id.container).setBackgroundColor(Global.getAppTheme().colorPrimary);
        ((ImageView) arrayMap.get(R.id.setting).findViewById(R.id.icon)).setImageBitmap(BitmapFactory.decodeFile(Global.getAppTheme().tabIconSetting));
        arrayMap.get(R.id.setting).findViewById(R.id.container).setBackgroundColor(Global.getAppTheme().colorPrimary);

        // This is where the first fragment is actually shown, using the tab chosen in onNewIntent
        // and only after the theme colors are in place.
        selectMenuItem(currentMenuItem);
        appBackground.setImageBitmap(BitmapFactory.decodeFile(Global.getAppTheme().appBackground));
        appBackground.setBackgroundColor(Global.getAppTheme().appBackgroundColor);
        // Window status and navigation bar colors can only be set on API 21 or later, so older
        // devices keep their system colors.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Global.getAppTheme().colorPrimary);
            getWindow().setNavigationBarColor(Global.getAppTheme().colorPrimary);
        }
    }

    /**
     * Any exception while building the spotlight, such as a missing font asset for Global.appFont,
     * is printed and the help is skipped. The usage id includes the parent id.
     */
    private void showHelp(View view) {
        try {
            new SpotlightView.Builder(this)
                    .introAnimationDuration(100)
                    .enableRevealAnimation(true)
                    .performClick(true)
                    .fadeinTextDuration(100)
                    .headingTvColor(Global.getAppTheme().colorPrimary)
                    .headingTvSize(20)
                    .headingTvText(getString(R.string.user_profile))
                    .subHeadingTvColor(Color.parseColor("#ffffff"))
                    .subHeadingTvSize(16)
                    .subHeadingTvText(getString(R.string.user_profile_text))
                    .maskColor(Color.parseColor("#dc000000"))
                    .target(view)
                    .lineAnimDuration(100)
                    .lineAndArcColor(Global.getAppTheme().colorPrimary)
                    .dismissOnTouch(true)
                    .dismissOnBackPress(true)
                    .enableDismissAfterShown(true)
                    .setListener(s -> Log.i("test", "----clicked"))
                    .setTypeface(Typeface.createFromAsset(getAssets(), Global.appFont))
                    .usageId("user_profile_" + Authentication.getInstance(this).getParentId())
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // The press is consumed when the current fragment's backPressed returns true; otherwise
        // the app exits through Tools.exitApp.
        if (currentFragment == null || !currentFragment.backPressed()) {
            if (Tools.exitCalled) {
                Tools.exitApp(this);
            } else {
                Tools.exitApp(this);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops both shake chains so they do not keep reposting on this activity's views after it
        // is destroyed.
        handler.removeCallbacks(notificationShake);
        handler.removeCallbacks(messageShake);
        try {
            unregisterReceiver(onNotificationReceived);
        } catch (IllegalArgumentException e) {
            // thrown when the receiver is not registered
        }
        try {
            unregisterReceiver(onMessageReceived);
        } catch (IllegalArgumentException e) {
            // thrown when the receiver is not registered
        }
        super.onDestroy();
    }
}

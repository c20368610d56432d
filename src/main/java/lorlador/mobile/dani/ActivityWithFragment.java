/*
 * Hosts one of five fragments, chosen by an integer id in the intent, under an action bar whose
 * title follows the top fragment. navigate packs the id, title, stack flag and String or Integer
 * extras into an intent; onNewIntent builds the matching fragment and either adds it under a tag
 * kept in fragmentTagStack or replaces the container contents. Back press pops the newest tag and
 * removes its fragment while more than one entry remains, otherwise it leaves the activity. The
 * tag list is saved and restored across recreation so the title and back handling carry over.
 */
package lorlador.mobile.dani;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.transition.Slide;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import lorlador.mobile.dani.base.BaseActivity;
import lorlador.mobile.dani.entities.Quiz;
import lorlador.mobile.dani.fragments.FragmentChat;
import lorlador.mobile.dani.fragments.my_library.FragmentBookListOffline;
import lorlador.mobile.dani.fragments.my_library.FragmentBookReadLogs;
import lorlador.mobile.dani.fragments.profile.FragmentSubscription;
import lorlador.mobile.dani.fragments.quiz.FragmentQuizDetails;
import lorlador.mobile.dani.utils.MyOnClickListener;

import java.util.ArrayList;
import java.util.List;

public class ActivityWithFragment extends BaseActivity {

    /**
     * شماره صفحه فرگمنت مورد نظر
     */
    public static final String FRAGMENT_ID = "fragment_id";

    /**
     * عنوان صفحه
     */
    public static final String FRAGMENT_TITLE = "title";

    /**
     * تگ فرگمنت
     */
    public static final String FRAGMENT_TAG = "tag";

    /**
     * سابقه فرگمنت ها در استک ذخیره شود یا خیر
     */
    public static final String STACK_FRAGMENTS = "stack_fragments";

    /**
     * Tags of fragments added in stacking mode, oldest first; since navigate uses the title as
     * tag, these entries are also the titles restored when popping back.
     */
    private List<String> fragmentTagStack = new ArrayList<>();

    public static final int FRAGMENT_BOOK_READ_LOGS = 1;

    public static final int FRAGMENT_SUBSCRIPTION = 2;

    public static final int FRAGMENT_CHAT = 3;

    public static final int FRAGMENT_QUIZ_DETAILS = 4;

    public static final int FRAGMENT_OFFLINE_BOOKS = 5;

    private Fragment fragment;

    public ActivityWithFragment() {
        super("ActivityWithFragment");
        this.fragment = null;
    }

    /**
     * Stacking is on by default.
     */
    @SafeVarargs
    public static void navigate(Activity activity, int frg_id, String title, Pair<String, Object>... param) {
        navigate(activity, frg_id, title, true, param);
    }

    @SafeVarargs
    public static void navigate(Activity activity, int frg_id, String title, boolean stackFragment, Pair<String, Object>... param) {
        Intent intent = new Intent(activity, ActivityWithFragment.class);
        intent.putExtra(FRAGMENT_ID, frg_id);
        intent.putExtra(FRAGMENT_TITLE, title);
        // The title doubles as the fragment tag, which is how back navigation knows which title to
        // show.
        intent.putExtra(FRAGMENT_TAG, title);
        intent.putExtra(STACK_FRAGMENTS, stackFragment);
        if (param != null) {
            for (int i = 0; i < param.length; i++) {
                // Only String and Integer values are accepted; any other type throws before the
                // activity is started.
                if (param[i].second instanceof String) {
                    intent.putExtra(param[i].first, (String) param[i].second);
                } else if (param[i].second instanceof Integer) {
                    intent.putExtra(param[i].first, (int) param[i].second);
                } else {
                    throw new RuntimeException("Unsupported Param Type!");
                }
            }
        }
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivityTransitions();
        setContentView(R.layout.activity_with_fragment);
        findViewById(R.id.action_bar).setBackgroundColor(Global.getAppTheme().colorPrimary);
        ImageView appBackground = (ImageView) findViewById(R.id.app_background);
        appBackground.setImageBitmap(BitmapFactory.decodeFile(Global.getAppTheme().appBackground));
        appBackground.setBackgroundColor(Global.getAppTheme().appBackgroundColor);
        findViewById(R.id.back_btn).setOnClickListener(new MyOnClickListener(this, v -> onBackPressed()));
        // On first creation the launch intent goes through onNewIntent, so the first and later
        // intents are handled the same way.
        if (savedInstanceState == null) {
            onNewIntent(getIntent());
        } else {
            // Restores the tag list; the title comes from the newest tag, or from the launch
            // intent when nothing was stacked.
            List<String> savedTags = savedInstanceState.getStringArrayList("fragment_tag_stack");
            if (savedTags != null)
                fragmentTagStack.addAll(savedTags);
            ((TextView) findViewById(R.id.title)).setText(fragmentTagStack.isEmpty()
                    ? getIntent().getStringExtra(FRAGMENT_TITLE)
                    : fragmentTagStack.get(fragmentTagStack.size() - 1));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList("fragment_tag_stack", new ArrayList<>(fragmentTagStack));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        final String title = intent.getStringExtra(FRAGMENT_TITLE);
        ((TextView) findViewById(R.id.title)).setText(title);
        // A missing id reads as 0, which matches no case and closes the activity.
        int id = intent.getIntExtra(FRAGMENT_ID, 0);
        switch (id) {
            case FRAGMENT_CHAT:
                this.fragment = new FragmentChat();
                break;
            case FRAGMENT_BOOK_READ_LOGS:
                this.fragment = new FragmentBookReadLogs();
                Bundle bundle = new Bundle();
                bundle.putInt(FragmentBookReadLogs.KEY_USER_ID, intent.getIntExtra(FragmentBookReadLogs.KEY_USER_ID, 0));
                fragment.setArguments(bundle);
                break;
            case FRAGMENT_SUBSCRIPTION:
                fragment = new FragmentSubscription();
                break;
            case FRAGMENT_QUIZ_DETAILS:
                fragment = FragmentQuizDetails.getInstance(Quiz.getSimple());
                break;
            case FRAGMENT_OFFLINE_BOOKS:
                fragment = FragmentBookListOffline.newInstance(FragmentBookListOffline.EnumListType.myBook);
                break;
            default:
                this.finish();
                return;
        }
        // Chosen from the stack size before this fragment is pushed: the first and second
        // fragments (size 0 and 1) fade, later ones slide in from the left.
        int enter = fragmentTagStack.size() > 1 ? R.anim.slide_in_from_left : R.anim.fade_in;
        int exit = fragmentTagStack.size() > 1 ? R.anim.nude : R.anim.fade_out;
        if (fragment != null) {
            boolean isStack = intent.getBooleanExtra(STACK_FRAGMENTS, true);
            if (isStack) {
                String tag = intent.getStringExtra(FRAGMENT_TAG);
                // A missing or empty tag falls back to the id as text, e.g. "3".
                if (tag == null || tag.equals(""))
                    tag = intent.getIntExtra(FRAGMENT_ID, 0) + "";
                fragmentTagStack.add(tag);
                getSupportFragmentManager().beginTransaction().setCustomAnimations(enter, exit).add(R.id.fragment_container, fragment, tag).commit();
            } else {
                // Replacing adds no tag to the stack, so such a fragment cannot be popped
                // individually by back press.
                getSupportFragmentManager().beginTransaction().setCustomAnimations(enter, exit).replace(R.id.fragment_container, fragment).commit();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The last remaining stacked fragment is never popped; back then closes the activity with
        // a slide-out.
        if (fragmentTagStack.size() > 1) {
            String tag = fragmentTagStack.get(fragmentTagStack.size() - 1);
            // The newest entry is removed by position, so repeated titles keep their order.
            fragmentTagStack.remove(fragmentTagStack.size() - 1);
            Fragment f = getSupportFragmentManager().findFragmentByTag(tag);
            if (f != null) {

                getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.nude, R.anim.slide_out_to_left)
                        .remove(f).commit();
                TextView title = ((TextView) findViewById(R.id.title));
                // The title switches to the tag now on top.
                title.setText(fragmentTagStack.get(fragmentTagStack.size() - 1));
            }
        } else {
            overridePendingTransition(R.anim.nude, R.anim.slide_out_to_left);
            super.onBackPressed();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A NullPointerException thrown while dispatching a touch is swallowed and the event is
        // reported as unhandled.
        try {
            return super.dispatchTouchEvent(ev);
        } catch (NullPointerException e) {
            return false;
        }
    }

    /**
     * تنظیم انیمیشن ورود و بازگشت اکتیویتی
     */
    private void initActivityTransitions() {
        // Slide window transitions exist from API 21; the status bar background is excluded so it
        // stays in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Slide transition = new Slide();
            transition.excludeTarget(android.R.id.statusBarBackground, true);
            getWindow().setEnterTransition(transition);
            getWindow().setReturnTransition(transition);
        }
    }

}

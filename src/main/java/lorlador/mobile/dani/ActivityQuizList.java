/*
 * Shows three quiz-list fragments (results, mine and last) as tabs over a ViewPager, with each tab
 * drawn from a custom title-and-indicator layout. The selected tab is tinted with the theme's
 * primary colour and the others with dark blue. The pager must get its adapter before
 * setupWithViewPager so the tabs exist. The tab listener is set before setupTabItems so that its
 * final select call paints the starting tab.
 */
package lorlador.mobile.dani;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import lorlador.mobile.dani.adapter.AdapterViewPager;
import lorlador.mobile.dani.base.BaseActivity;
import lorlador.mobile.dani.enums.EnumQuizListType;
import lorlador.mobile.dani.fragments.quiz.FragmentQuizList;

public class ActivityQuizList extends BaseActivity {

    private ViewPager viewPager;
    private AdapterViewPager adapter;
    private TabLayout tabLayout;

    public ActivityQuizList() {
        super("ActivityQuizList");
    }

    public static void navigate(Activity activity) {
        Intent intent = new Intent(activity, ActivityQuizList.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_tab_with_viewpager);
        initViews();

    }

    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        setupViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);
        // The custom views read here are installed by setupTabItems; the listener only recolours
        // their text and indicator.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                ((TextView) view.findViewById(R.id.tab)).setTextColor(Global.getAppTheme().colorPrimary);
                ((ImageView) view.findViewById(R.id.indicator)).setColorFilter(Global.getAppTheme().colorPrimary);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                ((TextView) view.findViewById(R.id.tab)).setTextColor(Global.getAppTheme().colorDarkBlue);
                ((ImageView) view.findViewById(R.id.indicator)).setColorFilter(Global.getAppTheme().colorDarkBlue);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Runs after the listener is attached, so selecting the last tab fires onTabSelected and
        // onTabUnselected and both tabs get their colours.
        setupTabItems();
    }

    /**
     * The order of addFragment sets the tab order: results, my quizzes, then last quizzes.
     */
    private void setupViewPager(ViewPager viewPager) {
        adapter = new AdapterViewPager(getSupportFragmentManager());
        adapter.addFragment(FragmentQuizList.getInstance(EnumQuizListType.ResultQuizzes), getString(R.string.quizzes_results));
        adapter.addFragment(FragmentQuizList.getInstance(EnumQuizListType.MyQuizzes), getString(R.string.my_quizzes));
        adapter.addFragment(FragmentQuizList.getInstance(EnumQuizListType.LastQuizzes), getString(R.string.last_quizzes));
        viewPager.setAdapter(adapter);
    }

    private void setupTabItems() {

        for (int i = 0; i < adapter.getCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // Each custom view reuses the tab's existing text and starts in the unselected
            // dark-blue colour.
            View view = getTabView(tab.getText().toString());
            ((TextView) view.findViewById(R.id.tab)).setTextColor(Global.getAppTheme().colorDarkBlue);
            ((ImageView) view.findViewById(R.id.indicator)).setColorFilter(Global.getAppTheme().colorDarkBlue);
            tab.setCustomView(view);
        }
        // Opens on the last tab, the last-quizzes list, instead of the first.
        tabLayout.getTabAt(adapter.getCount() - 1).select();
    }

    private View getTabView(String title) {
        // Inflated without a parent because the tab takes it through setCustomView.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_custom_tab, null);
        ((TextView) view.findViewById(R.id.tab)).setText(title);
        return view;
    }

}

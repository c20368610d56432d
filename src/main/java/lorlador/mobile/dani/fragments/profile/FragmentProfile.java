/*
 * Shows a tabbed pager of four child fragments and keeps tab labels and indicators tinted from the
 * app theme. onCreateView only inflates the layout and caches viewPager and tabLayout;
 * onActivityCreated then fills the pager, links the tabs to it, installs a listener that recolors
 * tabs on selection, and gives each tab a custom view before choosing which tab to show. That
 * order matters because the listener reads each tab's custom view, which exists only after
 * setupTabItems sets it.
 */
package lorlador.mobile.dani.fragments.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import lorlador.mobile.dani.Global;
import lorlador.mobile.dani.R;
import lorlador.mobile.dani.adapter.AdapterViewPager;
import lorlador.mobile.dani.base.BaseFragment;
import lorlador.mobile.dani.controllers.NotificationController;
import lorlador.mobile.dani.fragments.FragmentInbox;

public class FragmentProfile extends BaseFragment {

    /**
     * Assigned in onCreateView and read in onActivityCreated, so they are null until the view has
     * been created.
     */
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private AdapterViewPager adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_tab_with_viewpager, container, false);
        viewPager = view.findViewById(R.id.viewpager);
        tabLayout = view.findViewById(R.id.tabs);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);
        // Registered before setupTabItems calls select, so that first selection already runs
        // onTabSelected and onTabUnselected, coloring the chosen tab colorPrimary and the previous
        // one colorDarkBlue.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                ((TextView) customView.findViewById(R.id.tab)).setTextColor(Global.getAppTheme().colorPrimary);
                ((ImageView) customView.findViewById(R.id.indicator)).setColorFilter(Global.getAppTheme().colorPrimary);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                ((TextView) customView.findViewById(R.id.tab)).setTextColor(Global.getAppTheme().colorDarkBlue);
                ((ImageView) customView.findViewById(R.id.indicator)).setColorFilter(Global.getAppTheme().colorDarkBlue);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        setupTabItems();
    }

    private void setupViewPager(ViewPager viewPager) {
        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity.
        adapter = new AdapterViewPager(getChildFragmentManager());
        // Pages are added as subscription, inbox, children management, profile details; this order
        // fixes tab indices, so the last tab is profile details.
        adapter.addFragment(new FragmentSubscription(), getString(R.string.subscription));
        adapter.addFragment(new FragmentInbox(), getString(R.string.my_inbox));
        adapter.addFragment(new FragmentChildrenManagement(), getString(R.string.children_management));
        adapter.addFragment(new FragmentProfileDetails(), getString(R.string.profile_details));
        viewPager.setAdapter(adapter);
    }

    private void setupTabItems() {
        // Each tab was created by setupWithViewPager, so its text comes from the pager and becomes
        // the custom view's label; every tab starts in colorDarkBlue.
        for (int i = 0; i < adapter.getCount(); i++) {
            TabLayout.Tab tabItem = tabLayout.getTabAt(i);
            View view = getTabView(tabItem.getText().toString());
            ((TextView) view.findViewById(R.id.tab)).setTextColor(Global.getAppTheme().colorDarkBlue);
            ((ImageView) view.findViewById(R.id.indicator)).setColorFilter(Global.getAppTheme().colorDarkBlue);
            tabItem.setCustomView(view);

        }
        // With unread notifications the inbox tab opens, found by asking the adapter for the
        // position of the inbox title; otherwise the last tab, getCount() - 1, which is 3 for the
        // four pages above.
        if (NotificationController.getInstance(getActivity()).getNewCount() > 0) {
            tabLayout.getTabAt(adapter.getFragmentPositionByTag(getString(R.string.my_inbox))).select();
        } else {
            tabLayout.getTabAt(adapter.getCount() - 1).select();
        }
    }

    private View getTabView(String title) {
        // Inflated without a parent because setCustomView attaches it to the tab afterwards.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_custom_tab, null);
        ((TextView) view.findViewById(R.id.tab)).setText(title);
        return view;
    }
}

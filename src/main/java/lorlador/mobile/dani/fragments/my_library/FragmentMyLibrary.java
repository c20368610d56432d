package lorlador.mobile.dani.fragments.my_library;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import lorlador.mobile.dani.Global;
import lorlador.mobile.dani.R;
import lorlador.mobile.dani.adapter.AdapterViewPager;
import lorlador.mobile.dani.base.BaseFragment;
import lorlador.mobile.dani.databinding.LayoutCustomTabBinding;
import lorlador.mobile.dani.fragments.my_library.FragmentBookListOffline.EnumListType;

/**
 * The "my library" tab: offline books, recently read books and favourites, one list each.
 */
public class FragmentMyLibrary extends BaseFragment {
    private ViewPager viewPager;
    private TabLayout tabLayout;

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
        AdapterViewPager adapter = new AdapterViewPager(getChildFragmentManager());
        adapter.addFragment(FragmentBookListOffline.newInstance(EnumListType.myBook), getString(R.string.offline_books));
        adapter.addFragment(FragmentBookListOffline.newInstance(EnumListType.recent), getString(R.string.recent_books));
        adapter.addFragment(FragmentBookListOffline.newInstance(EnumListType.favorite), getString(R.string.favorite_books));
        viewPager.setOffscreenPageLimit(adapter.getCount());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // Each tab gets the custom view of the other tab screens; the selected one takes the
        // primary colour.
        for (int i = 0; i < adapter.getCount(); i++) {
            LayoutCustomTabBinding tab = LayoutCustomTabBinding.inflate(LayoutInflater.from(getActivity()));
            tab.tab.setText(adapter.getPageTitle(i));
            tabLayout.getTabAt(i).setCustomView(tab.getRoot());
            colorTab(tabLayout.getTabAt(i), i == viewPager.getCurrentItem());
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                colorTab(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                colorTab(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void colorTab(TabLayout.Tab tab, boolean selected) {
        LayoutCustomTabBinding binding = LayoutCustomTabBinding.bind(tab.getCustomView());
        int color = selected ? Global.getAppTheme().colorPrimary : Global.getAppTheme().colorDarkBlue;
        binding.tab.setTextColor(color);
        binding.indicator.setColorFilter(color);
    }
}

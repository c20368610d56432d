/*
 * Shows a leaderboard as a view pager with arrow buttons. onCreateView inflates the data-bound
 * layout with the app theme and gives the next and previous buttons a circle background tinted
 * with the theme's primary color. onActivityCreated then fills the pager through setupViewPager
 * and wires the arrows to move one page within the adapter's bounds. It hides both arrows when
 * there is at most one page, which is the case with the single champions page added here.
 */
package lorlador.mobile.dani.fragments.gamification;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import lorlador.mobile.dani.Global;
import lorlador.mobile.dani.R;
import lorlador.mobile.dani.adapter.AdapterViewPager;
import lorlador.mobile.dani.base.BaseFragment;
import lorlador.mobile.dani.databinding.FragmentLeaderBoardBinding;

public class FragmentLeaderBoard extends BaseFragment {


    private ViewPager viewPager;
    private AdapterViewPager adapter;
    private View rootView;

    public FragmentLeaderBoard() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        FragmentLeaderBoardBinding binding;
        binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_leader_board, container, false);
        binding.setAppTheme(Global.getAppTheme());
        rootView = binding.getRoot();
        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);

        // One tinted drawable instance becomes the background of both arrow buttons; SRC_ATOP
        // keeps the circle's shape and replaces its color with the theme color.
        Drawable shape = getResources().getDrawable(R.drawable.shape_circle);

        shape.setColorFilter(Global.getAppTheme().colorPrimary, PorterDuff.Mode.SRC_ATOP);
        rootView.findViewById(R.id.next).setBackgroundDrawable(shape);
        rootView.findViewById(R.id.previous).setBackgroundDrawable(shape);
        return rootView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        setupViewPager(viewPager);

        rootView.findViewById(R.id.next).setOnClickListener(v -> {
            // Next stops at the last index. With three pages, item 2 is the last, so a click there
            // does nothing. Previous likewise stops at 0.
            int max = viewPager.getAdapter().getCount();
            if (viewPager.getCurrentItem() < max - 1)
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        });

        rootView.findViewById(R.id.previous).setOnClickListener(v -> {
            if (viewPager.getCurrentItem() > 0)
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        });


        // With one page, or none, both arrows are made invisible rather than gone, so the layout
        // keeps their space.
        if (viewPager.getAdapter().getCount() <= 1) {
            rootView.findViewById(R.id.next).setVisibility(View.INVISIBLE);
            rootView.findViewById(R.id.previous).setVisibility(View.INVISIBLE);
        }
    }


    private void setupViewPager(ViewPager viewPager) {
        // The child fragment manager owns the page fragments, since they live inside this
        // fragment.
        adapter = new AdapterViewPager(getChildFragmentManager());

        adapter.addFragment(FragmentChampions.newInstance(FragmentChampions.EnumListType.bestsOfMonth),
                getString(R.string.bests_of_month));

        viewPager.setAdapter(adapter);
    }
}

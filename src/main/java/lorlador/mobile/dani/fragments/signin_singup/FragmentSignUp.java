/*
 * Runs sign-up as a four-page wizard in a ViewPager: an intro page followed by three step
 * fragments, which move the pager through completion callbacks. Views are found in onCreateView,
 * while the adapter, step callbacks and button listeners are built in onActivityCreated, once the
 * activity is attached. A page-scroll listener shows or hides the next, sign-in, account and
 * previous buttons by page position. The last step's completion opens the main screen on the
 * library item and finishes the host activity.
 */
package lorlador.mobile.dani.fragments.signin_singup;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import lorlador.mobile.dani.ActivitySignInSignUp;
import lorlador.mobile.dani.Global;
import lorlador.mobile.dani.MainActivity;
import lorlador.mobile.dani.R;
import lorlador.mobile.dani.adapter.AdapterViewPager;
import lorlador.mobile.dani.base.BaseFragment;
import lorlador.mobile.dani.databinding.FragmentSignupBinding;
import lorlador.mobile.dani.utils.MyOnClickListener;
import lorlador.mobile.dani.utils.MySharedPreferences;
import lorlador.mobile.dani.utils.views.CustomViewPager;

public class FragmentSignUp extends BaseFragment {
    private View rootView;
    /**
     * Page order is fixed by the addFragment calls: 0 is the intro, 1 is step one, 2 is step two
     * and 3 is step three.
     */
    CustomViewPager viewPager;
    AdapterViewPager pagerAdapter;
    private View nextStep,  nabatAccount, signIn;
    private ImageView previousStep;
    private MySharedPreferences sp;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup containerItem, Bundle savedInstanceState) {
        FragmentSignupBinding fragmentSignupBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_signup, containerItem, false);
        fragmentSignupBinding.setAppTheme(Global.getAppTheme());
        rootView = fragmentSignupBinding.getRoot();
        viewPager = (CustomViewPager) rootView.findViewById(R.id.viewpager);
        // Paging is disabled, so pages change through the setCurrentItem calls in the callbacks
        // and buttons below.
        viewPager.setPagingEnabled(false);
        nextStep = rootView.findViewById(R.id.next_step);
        previousStep = (ImageView) rootView.findViewById(R.id.previous_step);
        nabatAccount = rootView.findViewById(R.id.nabaat_account);
        signIn = rootView.findViewById(R.id.sign_in);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        sp = new MySharedPreferences(getActivity());
        pagerAdapter = new AdapterViewPager(getChildFragmentManager());
        pagerAdapter.addFragment(new FragmentSignUpIntro(), "");
        FragmentSignUpStep1 fragmentSignUpStep1 = new FragmentSignUpStep1();
        // Step callbacks are wrapped in runOnUiThread so pager changes run on the main thread,
        // whatever thread the step reports from.
        fragmentSignUpStep1.setOnCompleteListener(() -> {
            getActivity().runOnUiThread(() -> {
                int position = viewPager.getCurrentItem();
                // Moves one page forward with no bound check; from step one (1), this lands on
                // step two (2).
                position++;
                viewPager.setCurrentItem(position, true);
            });
        });
        pagerAdapter.addFragment(fragmentSignUpStep1, "");
        FragmentSignUpStep2 fragmentSignUpStep2 = new FragmentSignUpStep2();
        fragmentSignUpStep2.setOnCompleteListener(() -> {
            getActivity().runOnUiThread(() -> {
                int position = viewPager.getCurrentItem();
                position++;
                // Bounded by getCount, so from step two (2) it moves to 3, and it would not pass
                // the last page.
                if (position < pagerAdapter.getCount())
                    viewPager.setCurrentItem(position, true);
            });
        });
        fragmentSignUpStep2.setOnResendRequestListener(() -> {
            getActivity().runOnUiThread(() -> {
                int position = viewPager.getCurrentItem();
                // A resend request moves back one page, from step two (2) to step one (1).
                position--;
                viewPager.setCurrentItem(position, true);
            });
        });
        pagerAdapter.addFragment(fragmentSignUpStep2, "");
        FragmentSignUpStep3 fragmentSignUpStep3 = new FragmentSignUpStep3();
        // The final step changes no page; instead it leaves the wizard for the main screen and
        // finishes the host activity.
        fragmentSignUpStep3.setOnCompleteListener(() -> {
            MainActivity.navigate(getActivity(), R.id.library);
            getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            getActivity().finish();
        });
        pagerAdapter.addFragment(fragmentSignUpStep3, "");
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // With four pages, getCount() - 3 is 1, so the next, sign-in and account buttons
                // show only on the intro (0) and are hidden on every step page.
                if (position >= pagerAdapter.getCount() - 3) {
                    nextStep.setVisibility(View.GONE);
                    signIn.setVisibility(View.GONE);
                    nabatAccount.setVisibility(View.GONE);
                } else {
                    nextStep.setVisibility(View.VISIBLE);
                    signIn.setVisibility(View.VISIBLE);
                    nabatAccount.setVisibility(View.VISIBLE);
                }
                // previousStep is visible only on page 1, letting the user return from step one to
                // the intro.
                if (position == 1)
                    previousStep.setVisibility(View.VISIBLE);
                else
                    previousStep.setVisibility(View.GONE);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setAdapter(pagerAdapter);
        signIn.setOnClickListener(new MyOnClickListener(getActivity(), R.raw.click_2, v -> {
            ((ActivitySignInSignUp) getActivity()).showSignInFragment();
        }));
        nextStep.setOnClickListener(new MyOnClickListener(getActivity(), R.raw.click_2, view -> {
            int position = viewPager.getCurrentItem();
            position++;
            // Bounded, so a click on the last page (3) leaves the pager where it is.
            if (position < pagerAdapter.getCount())
                viewPager.setCurrentItem(position, true);
        }));
        previousStep.setColorFilter(Global.getAppTheme().colorPrimaryDark);
        previousStep.setOnClickListener(new MyOnClickListener(getActivity(), R.raw.click_1, view -> {
            int position = viewPager.getCurrentItem();
            position--;
            // The guard keeps the position at 0 or above, so a click on the intro is ignored.
            if (position >= 0)
                viewPager.setCurrentItem(position, true);
        }));
        nabatAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the account portal address in whichever app handles ACTION_VIEW, through a
                // plain listener rather than MyOnClickListener; if no app can handle it,
                // startActivity throws ActivityNotFoundException.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.account-portal.example"));
                startActivity(intent);
            }
        });
    }
}

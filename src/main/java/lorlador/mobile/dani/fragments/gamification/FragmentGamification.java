/*
 * Hosts three tabs (score, coins and wallet) that swap child fragments into one container, under a
 * header with the user's point, coin and wallet totals from the server. initViews wires the tabs,
 * selects the first one from the arguments and fetches the totals. replaceFragment keeps the
 * selected tab disabled and re-enables the one before it. The coins fragment reports achievements
 * back, which reloads the totals.
 */
package lorlador.mobile.dani.fragments.gamification;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import org.json.JSONException;
import org.json.JSONObject;

import lorlador.mobile.dani.Global;
import lorlador.mobile.dani.R;
import lorlador.mobile.dani.authentication.Authentication;
import lorlador.mobile.dani.base.BaseFragment;
import lorlador.mobile.dani.databinding.FragmentGamificationBinding;
import lorlador.mobile.dani.enums.EnumToastType;
import lorlador.mobile.dani.helper.ServiceHelper;
import lorlador.mobile.dani.utils.Tools;

public class FragmentGamification extends BaseFragment {

    View rootView;
    private View selectedTab, scoreTab, coinsTab, walletTab;
    private BaseFragment currentFragment;

    private static final String KEY_TAB_ID = "tab_id";

    /**
     * Pass one of the tab view ids R.id.score_tab, R.id.coins_tab or R.id.wallet_tab; initViews
     * matches against those to pick the first tab.
     */
    public static FragmentGamification getInstance(int tabId) {
        FragmentGamification gf = new FragmentGamification();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TAB_ID, tabId);
        gf.setArguments(bundle);
        return gf;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentGamificationBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_gamification, container, false);
        binding.setAppTheme(Global.getAppTheme());
        rootView = binding.getRoot();

        scoreTab = rootView.findViewById(R.id.score_tab);
        coinsTab = rootView.findViewById(R.id.coins_tab);
        walletTab = rootView.findViewById(R.id.wallet_tab);

        // Parents see the container with a rounded white background and a border in the primary
        // colour; for other users it is removed from the layout.
        if (Authentication.getInstance(getActivity()).isParent()) {

            GradientDrawable gradientDrawable = new GradientDrawable();
            int radius = getResources().getDimensionPixelSize(R.dimen.radius_extra);
            gradientDrawable.setCornerRadii(new float[] { radius, radius, radius, radius, radius, radius, radius, radius });
            gradientDrawable.setColor(Color.WHITE);
            gradientDrawable.setStroke(getResources().getDimensionPixelSize(R.dimen.stroke), Global.getAppTheme().colorPrimary);
            ((ViewGroup) rootView.findViewById(R.id.container)).setBackgroundDrawable(gradientDrawable);
        }
        else{
            rootView.findViewById(R.id.container).setVisibility(View.GONE);
        }

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initViews();
    }

    private void initViews() {
        // Score and wallet build a new fragment on each click, while the coins tab reuses the
        // single instance created below, which carries the achievement listener.
        scoreTab.setOnClickListener(v -> replaceFragment(new FragmentLeaderBoard(),v));

        FragmentMyCoins coins= new FragmentMyCoins();
        // Any achievement reported by the coins fragment fetches the header totals again.
        coins.setOnAchievementListener(id->{
            loadInformationFromServer();
        });
        coinsTab.setOnClickListener(v -> replaceFragment(coins,v));

        walletTab.setOnClickListener(v -> replaceFragment(new FragmentWallet(),v));

        // Without arguments the score tab opens. With arguments but no stored id, getInt returns
        // 0, which matches no case and leaves every tab unselected.
        int tabId = R.id.score_tab;
        if (getArguments() != null)
            tabId = getArguments().getInt(KEY_TAB_ID);

        switch (tabId) {
            case R.id.score_tab:
                scoreTab.performClick();
                break;
            case R.id.coins_tab:
                coinsTab.performClick();
                break;
            case R.id.wallet_tab:
                walletTab.performClick();
                break;
        }

        //init gamification information
        loadInformationFromServer();
    }

    /**
     * The identity check can only match the shared coins instance; for the other tabs, disabling
     * the selected tab is what keeps a second tap from reloading it. The old tab is re-enabled
     * before the new one is disabled.
     */
    private void replaceFragment(BaseFragment frag, View tab) {
        if (frag==currentFragment)
            return;
        currentFragment=frag;
        if (this.selectedTab != null) {
            this.selectedTab.setEnabled(true);
        }

        this.selectedTab = tab;
        this.selectedTab.setEnabled(false);

        getChildFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                .replace(R.id.fragment_container,currentFragment)
                .commit();
    }

    /**
     * Shows the loading indicator in beforeDo and hides it in onReceiveResult, while the JSON
     * callback fills the three totals from Result.point, Result.coin and Result.wallet. Errors
     * only raise a toast, and only while the fragment still has an activity.
     */
    public void loadInformationFromServer() {

        ServiceHelper.getInstance(getActivity()).getGamificationInfo(new ServiceHelper.IReceiverResult() {
            @Override
            public void beforeDo() {
                Tools.showLoading(getActivity());
            }

            @Override
            public void onReceiveJsResult(JSONObject result) {
                try {
                    // A missing Result object throws and leaves the totals unchanged; fields
                    // inside it are read with optString, which does not throw.
                    JSONObject jsResult = result.getJSONObject("Result");
                    ((TextView)rootView.findViewById(R.id.score)).setText(jsResult.optString("point"));
                    ((TextView)rootView.findViewById(R.id.coins)).setText(jsResult.optString("coin"));
                    ((TextView)rootView.findViewById(R.id.wallet)).setText(jsResult.optString("wallet"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReceiveResult(StringBuffer result) {
                Tools.hideLoading(getActivity());
            }

            @Override
            public void onError(JSONObject result, final String errorDetail) {
                final Activity activity = getActivity();
                if (activity == null)
                    return;
                activity.runOnUiThread(() -> Tools.showToast(activity, errorDetail, Toast.LENGTH_SHORT, EnumToastType.TOAST_TYPE_ERROR));
            }
        });
    }
}

package lorlador.mobile.dani.fragments.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import lorlador.mobile.dani.ActivityMyCodes;
import lorlador.mobile.dani.ActivitySubscription;
import lorlador.mobile.dani.Global;
import lorlador.mobile.dani.R;
import lorlador.mobile.dani.authentication.Authentication;
import lorlador.mobile.dani.base.BaseFragment;
import lorlador.mobile.dani.databinding.FragmentSubscriptionBinding;
import lorlador.mobile.dani.entities.SubscriptionInfo;
import lorlador.mobile.dani.enums.EnumToastType;
import lorlador.mobile.dani.helper.ServiceHelper;
import lorlador.mobile.dani.utils.MyOnClickListener;
import lorlador.mobile.dani.utils.Tools;

import org.json.JSONObject;

/**
 * The family's subscription: its expiry, buying a plan, redeeming a code and the bought codes.
 */
public class FragmentSubscription extends BaseFragment {
    private static final int REQUEST_SUBSCRIBE = 100;
    private FragmentSubscriptionBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_subscription, container, false);
        binding.setAppTheme(Global.getAppTheme());
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        int primary = Global.getAppTheme().colorPrimary;
        binding.buySubscription.setBackgroundDrawable(Tools.getBtnSelector(getActivity()));
        binding.useCode.setBackgroundDrawable(Tools.getBtnSelector(getActivity()));
        binding.myCodes.setBackgroundDrawable(Tools.getBtnSelector(getActivity()));
        binding.submit.setColorFilter(primary);
        binding.close.setColorFilter(Global.getAppTheme().colorPrimaryDark);
        // The code row stays hidden until the user asks to redeem a code.
        binding.container.setVisibility(View.GONE);
        binding.useCode.setOnClickListener(new MyOnClickListener(getActivity(), R.raw.click_1, v -> binding.container.setVisibility(View.VISIBLE)));
        binding.close.setOnClickListener(new MyOnClickListener(getActivity(), R.raw.click_1, v -> {
            binding.code.setText("");
            binding.container.setVisibility(View.GONE);
        }));
        binding.submit.setOnClickListener(new MyOnClickListener(getActivity(), R.raw.click_2, v -> {
            String code = Tools.toEnglishDigit(binding.code.getText().toString().trim());
            if (TextUtils.isEmpty(code))
                Tools.makeToast(getActivity(), getString(R.string.enter_subscription_code), EnumToastType.TOAST_TYPE_ERROR);
            else
                ActivitySubscription.navigate(this, code, REQUEST_SUBSCRIBE);
        }));
        binding.buySubscription.setOnClickListener(new MyOnClickListener(getActivity(), R.raw.click_2, v -> ActivitySubscription.navigate(this, false, REQUEST_SUBSCRIBE)));
        binding.myCodes.setOnClickListener(new MyOnClickListener(getActivity(), R.raw.click_2, v -> ActivityMyCodes.navigate(getActivity())));
        showStoredExpireDate();
        loadExpireDate();
    }

    /**
     * The stored subscription info, as Tools.updateSubscriptionInfo saved it; none means no
     * subscription.
     */
    private void showStoredExpireDate() {
        String text = getString(R.string.no_subscription);
        try {
            String stored = Authentication.getInstance(getActivity()).getSubscriptionInfo();
            if (!TextUtils.isEmpty(stored)) {
                SubscriptionInfo info = new SubscriptionInfo(new JSONObject(stored));
                if (!Tools.isEmpty(info.expireDate))
                    text = getString(info.isExpired ? R.string.subscription_expired_on : R.string.subscription_expire_date, info.expireDate);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.subscriptionExpireDate.setText(text);
    }

    /**
     * Asks the server for the expiry text, which replaces the stored one when it comes.
     */
    private void loadExpireDate() {
        ServiceHelper.getInstance(getActivity()).getSubscriptionExpireDate(new ServiceHelper.IReceiverResult() {
            @Override
            public void onReceiveJsResult(JSONObject result) {
                String date = result.optString("Result");
                if (!Tools.isEmpty(date) && getActivity() != null)
                    binding.subscriptionExpireDate.setText(getString(R.string.subscription_expire_date, date));
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SUBSCRIBE && resultCode == Activity.RESULT_OK) {
            binding.code.setText("");
            binding.container.setVisibility(View.GONE);
            Tools.updateSubscriptionInfo(getActivity());
            loadExpireDate();
        }
    }
}

/*
 * Lets the user top up a wallet balance. The user types an amount into the value field, which has
 * a thousands text watcher, or fills it from one of three preset buttons that track the
 * highlighted choice through lastSelected. The increase button parses the field and passes the
 * amount to increaseBalance. That method sends the amount through ServiceHelper and shows a
 * loading indicator while the request runs. On success it opens the URL returned under Result with
 * an ACTION_VIEW intent; on failure it shows an error toast.
 */
package lorlador.mobile.dani.fragments.gamification;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import lorlador.mobile.dani.Global;
import lorlador.mobile.dani.R;
import lorlador.mobile.dani.base.BaseFragment;
import lorlador.mobile.dani.databinding.FragmentWalletBinding;
import lorlador.mobile.dani.enums.EnumStoreName;
import lorlador.mobile.dani.enums.EnumToastType;
import lorlador.mobile.dani.helper.ServiceHelper;
import lorlador.mobile.dani.interfaces.Command;
import lorlador.mobile.dani.networking.Config;
import lorlador.mobile.dani.utils.MyOnClickListener;
import lorlador.mobile.dani.utils.NumberTextWatcherForThousand;
import lorlador.mobile.dani.utils.Tools;
import lorlador.mobile.dani.utils.Utils;

import org.json.JSONObject;

public class FragmentWallet extends BaseFragment {


    private FragmentWalletBinding binding;
    private View lastSelected;

    public FragmentWallet() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_wallet, container, false);
        binding.setAppTheme(Global.getAppTheme());

        return binding.getRoot();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    private void initViews() {
        // The llEnable section is made visible only when the configured store name equals one
        // particular EnumStoreName value. Otherwise it keeps the visibility set in the layout.
        if (Config.getStoreName(requireActivity()).equals(EnumStoreName.CAFEBAZAAR.getValue())) {
            binding.llEnable.setVisibility(View.VISIBLE);
        }
        binding.increaseBalance.setOnClickListener(new MyOnClickListener(getActivity(), R.raw.click_2, v -> {
            String price = NumberTextWatcherForThousand.trimCommaOfString(binding.value.getText().toString());

            Integer amount;
            try {
                // An empty field becomes amount 0 and still reaches increaseBalance. Text that
                // Integer.valueOf rejects, including values beyond int range, returns without
                // sending any request.
                amount = Integer.valueOf(Utils.IsNullOrEmpty(price) ? "0" : Utils.toEnglishDigit(price));
            } catch (NumberFormatException e) {
                return;
            }
            increaseBalance(amount);

        }));

        // Presets write plain digits into the field; the watcher attached below also runs on these
        // setText calls, as it does for typed input.
        binding.p1.setOnClickListener(new OnClickListener("50000"));
        binding.p2.setOnClickListener(new OnClickListener("100000"));
        binding.p3.setOnClickListener(new OnClickListener("200000"));

        binding.value.addTextChangedListener(new NumberTextWatcherForThousand(binding.value));
    }


    private class OnClickListener implements View.OnClickListener {

        private String value;

        OnClickListener(String value) {
            this.value = value;
        }

        @Override
        public void onClick(View v) {
            binding.value.setText(value);
            // Selection moves to the clicked preset and the previously selected view is cleared,
            // so at most one preset stays highlighted.
            v.setSelected(true);
            if (lastSelected != null)
                lastSelected.setSelected(false);
            lastSelected = v;
        }
    }

    private void increaseBalance(Integer price) {
        safeCall(new Command() {
            @Override
            public void onExecute() {
                ServiceHelper.getInstance(getActivity()).increaseBalance(price, new ServiceHelper.IReceiverResult() {
                    @Override
                    public void onReceiveResult(StringBuffer input) {
                        // The loading indicator shown in beforeDo is hidden here, and again in
                        // onError.
                        Tools.hideLoading(getActivity());
                    }

                    @Override
                    public void onReceiveJsResult(JSONObject jsonResult) {
                        Activity activity = getActivity();
                        // Callbacks can arrive after the fragment has left its activity; without
                        // an activity there is nothing to open the URL from.
                        if (activity == null)
                            return;
                        activity.runOnUiThread(() -> {
                            // Only a response carrying Result opens a page: the url string inside
                            // it is parsed and handed to any app that can view it.
                            if (jsonResult.has("Result")) {
                                String url = jsonResult.optJSONObject("Result").optString("url");
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            }
                        });
                    }

                    @Override
                    public void beforeDo() {
                        Tools.showLoading(getActivity());
                    }

                    @Override
                    public void onError(JSONObject jsonResult, String result) {
                        if (getActivity() == null) return;
                        getActivity().runOnUiThread(() -> {
                            Tools.hideLoading(getActivity());
                            Tools.makeToast(getActivity(), result, Toast.LENGTH_SHORT, EnumToastType.TOAST_TYPE_ERROR);
                        });
                    }
                });
            }
        }, true);
    }
}

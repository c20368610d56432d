package lorlador.mobile.dani.fragments.signin_singup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import lorlador.mobile.dani.Global;
import lorlador.mobile.dani.R;
import lorlador.mobile.dani.base.BaseFragment;
import lorlador.mobile.dani.databinding.FragmentSignupIntroBinding;

/**
 * First page of the sign-up pager: what signing up gives, before the mobile number is asked.
 */
public class FragmentSignUpIntro extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentSignupIntroBinding binding = FragmentSignupIntroBinding.inflate(inflater, container, false);
        binding.title.setText(R.string.signup_intro_title);
        binding.title.setTextColor(Global.getAppTheme().colorPrimary);
        binding.description.setText(R.string.signup_intro_description);
        binding.description.setTextColor(Global.getAppTheme().colorDarkBlue);
        return binding.getRoot();
    }
}

/*
 * Gives typed access to the second signup step's layout. It holds final references to the
 * code-entry field, the submit button, the container and the resend-code text view, plus the
 * AppTheme bound to the layout. The inflate overloads and bind pass the layout id
 * fragment_signup_step_2 to DataBindingUtil and cast the result to this type. Overloads without a
 * DataBindingComponent use the default component. setAppTheme is left to the subclass, which also
 * resolves the views passed to the constructor.
 */
package lorlador.mobile.dani.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lorlador.mobile.dani.R;
import lorlador.mobile.dani.entities.AppTheme;
import lorlador.mobile.dani.utils.views.EditTextCustom;
import lorlador.mobile.dani.utils.views.TextViewCustom;

public abstract class FragmentSignupStep2Binding extends ViewDataBinding {
  @NonNull
  public final EditTextCustom acGetRegisterCodeEtCode;

  @NonNull
  public final TextViewCustom btnSubmit;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextViewCustom resendCode;

  @Bindable
  protected AppTheme mAppTheme;

  /**
   * The parameters are in the order the subclass supplies them, so changing this signature also
   * means changing that call.
   */
  protected FragmentSignupStep2Binding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      EditTextCustom acGetRegisterCodeEtCode, TextViewCustom btnSubmit, LinearLayout container,
      TextViewCustom resendCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acGetRegisterCodeEtCode = acGetRegisterCodeEtCode;
    this.btnSubmit = btnSubmit;
    this.container = container;
    this.resendCode = resendCode;
  }

  public abstract void setAppTheme(@Nullable AppTheme appTheme);

  @Nullable
  public AppTheme getAppTheme() {
    return mAppTheme;
  }

  @NonNull
  public static FragmentSignupStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSignupStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only supplies layout parameters and the tree stays detached.
    return (FragmentSignupStep2Binding) DataBindingUtil.inflate(inflater, R.layout.fragment_signup_step_2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSignupStep2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSignupStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent, so the returned tree is detached.
    return (FragmentSignupStep2Binding) DataBindingUtil.inflate(inflater, R.layout.fragment_signup_step_2, null, false, component);
  }

  public static FragmentSignupStep2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSignupStep2Binding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Works only on a view inflated from fragment_signup_step_2, because the result is cast to
    // this layout's binding type.
    return (FragmentSignupStep2Binding)bind(component, view, R.layout.fragment_signup_step_2);
  }
}

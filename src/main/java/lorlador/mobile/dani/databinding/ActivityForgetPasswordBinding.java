/*
 * Exposes the views of the forgot-password layout, the EditTextCustom etMobile and a submit button
 * over a background image, together with a bindable AppTheme and static factories that build an
 * instance from R.layout.activity_forget_password. The overloads without a component delegate to
 * those with one using DataBindingUtil's default component, so each path ends in one framework
 * call followed by a cast to this class.
 */
package lorlador.mobile.dani.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public abstract class ActivityForgetPasswordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView appBackground;

  @NonNull
  public final TextViewCustom btnSubmit;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final EditTextCustom etMobile;

  /**
   * Read by getAppTheme; this class never assigns it, so it stays null unless the concrete
   * setAppTheme stores the theme.
   */
  @Bindable
  protected AppTheme mAppTheme;

  protected ActivityForgetPasswordBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView appBackground, TextViewCustom btnSubmit, LinearLayout container,
      EditTextCustom etMobile) {
    // The view fields are final and set once here, so code holding a binding can keep these
    // references for the binding's lifetime.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBackground = appBackground;
    this.btnSubmit = btnSubmit;
    this.container = container;
    this.etMobile = etMobile;
  }

  public abstract void setAppTheme(@Nullable AppTheme appTheme);

  @Nullable
  public AppTheme getAppTheme() {
    return mAppTheme;
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // When root is non-null it still supplies layout params for the inflated root even if
    // attachToRoot is false; with attachToRoot true the new tree is also added to root.
    return (ActivityForgetPasswordBinding) DataBindingUtil.inflate(inflater, R.layout.activity_forget_password, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityForgetPasswordBinding) DataBindingUtil.inflate(inflater, R.layout.activity_forget_password, null, false, bindingComponent);
  }

  public static ActivityForgetPasswordBinding bind(@NonNull View view) {
    // Same as the two-argument bind but with DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityForgetPasswordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The layout id must match the view's layout, otherwise the returned binding is not of this
    // class and the cast fails.
    return (ActivityForgetPasswordBinding)bind(bindingComponent, view, R.layout.activity_forget_password);
  }
}

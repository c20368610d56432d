/*
 * Holds typed references to the views of the fragment_signin layout, including the user-name and
 * password inputs and the submit and back controls, plus a bindable AppTheme. The inflate and bind
 * overloads without a component forward to their siblings with
 * DataBindingUtil.getDefaultComponent(), and those siblings cast the library's result to this
 * type. A concrete subclass supplies the views through the protected constructor and implements
 * setAppTheme, while getAppTheme only returns the stored theme.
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

import lorlador.mobile.dani.entities.AppTheme;
import lorlador.mobile.dani.utils.views.EditTextCustom;
import lorlador.mobile.dani.utils.views.TextViewCustom;

/**
 * Abstract so the layout's concrete binding class provides the views and decides how a theme
 * change is applied.
 */
public abstract class FragmentSigninBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextViewCustom btnSubmit;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final EditTextCustom frSigninEtPassword;

  @NonNull
  public final EditTextCustom frSigninEtUserName;

  @NonNull
  public final TextViewCustom frSigninTvForgotPassword;

  @Bindable
  protected AppTheme mAppTheme;

  /**
   * The two EditTextCustom parameters share a type, so swapping frSigninEtPassword and
   * frSigninEtUserName would compile but bind each field to the other input.
   */
  protected FragmentSigninBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView backBtn, TextViewCustom btnSubmit, LinearLayout container,
      EditTextCustom frSigninEtPassword, EditTextCustom frSigninEtUserName,
      TextViewCustom frSigninTvForgotPassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.btnSubmit = btnSubmit;
    this.container = container;
    this.frSigninEtPassword = frSigninEtPassword;
    this.frSigninEtUserName = frSigninEtUserName;
    this.frSigninTvForgotPassword = frSigninTvForgotPassword;
  }

  /**
   * Implementations store the theme and request a rebind; null is accepted.
   */
  public abstract void setAppTheme(@Nullable AppTheme appTheme);

  @Nullable
  public AppTheme getAppTheme() {
    return mAppTheme;
  }

  @NonNull
  public static FragmentSigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Inflates fragment_signin; with attachToRoot true the view is added to root, otherwise root
    // only supplies layout params.
    return (FragmentSigninBinding) DataBindingUtil.inflate(inflater, lorlador.mobile.dani.R.layout.fragment_signin, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSigninBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Null parent and attachToRoot false return a detached root view.
    return (FragmentSigninBinding) DataBindingUtil.inflate(inflater, lorlador.mobile.dani.R.layout.fragment_signin, null, false, component);
  }

  public static FragmentSigninBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSigninBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Binds to a view already inflated from fragment_signin rather than inflating a new one.
    return (FragmentSigninBinding)bind(component, view, lorlador.mobile.dani.R.layout.fragment_signin);
  }
}

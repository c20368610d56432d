/*
 * Holds typed references to the seven views of the fragment_wallet layout and to the AppTheme
 * variable, and offers static factories that inflate the layout or attach to a view already
 * inflated from it. Each inflate overload goes through DataBindingUtil.inflate with
 * R.layout.fragment_wallet, and each bind overload through ViewDataBinding.bind with the same id.
 * The result is cast to this type. The theme is set by the subclass's setAppTheme and read by
 * getAppTheme.
 */
package lorlador.mobile.dani.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lorlador.mobile.dani.R;
import lorlador.mobile.dani.entities.AppTheme;
import lorlador.mobile.dani.utils.views.EditTextCustom;
import lorlador.mobile.dani.utils.views.TextViewCustom;

public abstract class FragmentWalletBinding extends ViewDataBinding {
  @NonNull
  public final Flow flow;

  @NonNull
  public final LinearLayout increaseBalance;

  @NonNull
  public final LinearLayout llEnable;

  @NonNull
  public final TextViewCustom p1;

  @NonNull
  public final TextViewCustom p2;

  @NonNull
  public final TextViewCustom p3;

  @NonNull
  public final EditTextCustom value;

  /**
   * Theme used to color the wallet texts; it may be null and is written only through setAppTheme.
   */
  @Bindable
  protected AppTheme mAppTheme;

  /**
   * Stores the views resolved by the subclass in final fields; _localFieldCount goes unchanged to
   * ViewDataBinding.
   */
  protected FragmentWalletBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      Flow flow, LinearLayout increaseBalance, LinearLayout llEnable, TextViewCustom p1,
      TextViewCustom p2, TextViewCustom p3, EditTextCustom value) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flow = flow;
    this.increaseBalance = increaseBalance;
    this.llEnable = llEnable;
    this.p1 = p1;
    this.p2 = p2;
    this.p3 = p3;
    this.value = value;
  }

  public abstract void setAppTheme(@Nullable AppTheme appTheme);

  @Nullable
  public AppTheme getAppTheme() {
    return mAppTheme;
  }

  /**
   * Uses the default component. With attachToRoot false, root only provides layout parameters and
   * the inflated view is not added to it.
   */
  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (FragmentWalletBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_wallet, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so container layout parameters are not applied at inflation time.
   */
  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (FragmentWalletBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_wallet, null, false, component);
  }

  /**
   * Binds a view that was already inflated from fragment_wallet rather than inflating a new one.
   */
  public static FragmentWalletBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentWalletBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (FragmentWalletBinding)bind(component, view, R.layout.fragment_wallet);
  }
}

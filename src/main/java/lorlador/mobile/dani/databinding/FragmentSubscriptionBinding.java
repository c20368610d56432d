/*
 * Holds typed references to the eight views of the fragment_subscription layout and to the
 * AppTheme variable, and offers static factories that either inflate that layout or attach to a
 * view already inflated from it. Every inflate overload ends in DataBindingUtil.inflate with
 * R.layout.fragment_subscription, and every bind overload ends in ViewDataBinding.bind with the
 * same layout id. The data binding library creates the concrete subclass, and the factories cast
 * it back to this type. Callers set the theme through setAppTheme, which the subclass implements,
 * and read it back through getAppTheme.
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

public abstract class FragmentSubscriptionBinding extends ViewDataBinding {
  @NonNull
  public final TextViewCustom buySubscription;

  @NonNull
  public final ImageView close;

  @NonNull
  public final EditTextCustom code;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextViewCustom myCodes;

  @NonNull
  public final ImageView submit;

  @NonNull
  public final TextViewCustom subscriptionExpireDate;

  @NonNull
  public final TextViewCustom useCode;

  /**
   * Current theme, written only through setAppTheme and possibly null; a null theme leaves the
   * themed views with color 0.
   */
  @Bindable
  protected AppTheme mAppTheme;

  /**
   * Receives the views already resolved by the subclass and stores them in final fields, so they
   * stay fixed for the life of the binding; _localFieldCount is passed unchanged to
   * ViewDataBinding.
   */
  protected FragmentSubscriptionBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextViewCustom buySubscription, ImageView close, EditTextCustom code,
      LinearLayout container, TextViewCustom myCodes, ImageView submit,
      TextViewCustom subscriptionExpireDate, TextViewCustom useCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buySubscription = buySubscription;
    this.close = close;
    this.code = code;
    this.container = container;
    this.myCodes = myCodes;
    this.submit = submit;
    this.subscriptionExpireDate = subscriptionExpireDate;
    this.useCode = useCode;
  }

  public abstract void setAppTheme(@Nullable AppTheme appTheme);

  @Nullable
  public AppTheme getAppTheme() {
    return mAppTheme;
  }

  /**
   * Uses the default DataBindingComponent; when attachToRoot is false, root only supplies layout
   * parameters and the returned view is not added to it.
   */
  @NonNull
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (FragmentSubscriptionBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_subscription, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so no container layout parameters are applied
   * at inflation time.
   */
  @NonNull
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (FragmentSubscriptionBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_subscription, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from fragment_subscription instead of inflating a new
   * one; the view must come from that layout.
   */
  public static FragmentSubscriptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSubscriptionBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (FragmentSubscriptionBinding)bind(component, view, R.layout.fragment_subscription);
  }
}

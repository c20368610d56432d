/*
 * Declares the typed view handles and the theme slot of the fragment_signup layout, plus static
 * entry points that inflate or bind that layout. Each entry point resolves through
 * DataBindingUtil, and its result is cast to this type. A subclass supplies the views through the
 * constructor and implements setAppTheme.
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
import lorlador.mobile.dani.utils.views.CustomViewPager;
import lorlador.mobile.dani.utils.views.TextViewCustom;

public abstract class FragmentSignupBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final TextViewCustom nabaatAccount;

  @NonNull
  public final TextViewCustom nextStep;

  @NonNull
  public final ImageView previousStep;

  @NonNull
  public final TextViewCustom signIn;

  @NonNull
  public final CustomViewPager viewpager;

  /**
   * Kept here so getAppTheme can read it; only subclass code writes it.
   */
  @Bindable
  protected AppTheme mAppTheme;

  /**
   * The subclass passes views in this exact parameter order. Swapping two views of the same type
   * would still compile but would point the handles at the wrong views.
   */
  protected FragmentSignupBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LinearLayout buttonsContainer, TextViewCustom nabaatAccount, TextViewCustom nextStep,
      ImageView previousStep, TextViewCustom signIn, CustomViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonsContainer = buttonsContainer;
    this.nabaatAccount = nabaatAccount;
    this.nextStep = nextStep;
    this.previousStep = previousStep;
    this.signIn = signIn;
    this.viewpager = viewpager;
  }

  public abstract void setAppTheme(@Nullable AppTheme appTheme);

  @Nullable
  public AppTheme getAppTheme() {
    return mAppTheme;
  }

  /**
   * Uses the default component from DataBindingUtil, which is null unless the app installed one.
   */
  @NonNull
  public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The layout is added to root only when attachToRoot is true. The cast assumes fragment_signup
    // maps to a subclass of this type.
    return (FragmentSignupBinding) DataBindingUtil.inflate(inflater, lorlador.mobile.dani.R.layout.fragment_signup, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root view.
   */
  @NonNull
  public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (FragmentSignupBinding) DataBindingUtil.inflate(inflater, lorlador.mobile.dani.R.layout.fragment_signup, null, false, component);
  }

  public static FragmentSignupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an already inflated fragment_signup view instead of inflating a new one.
   */
  public static FragmentSignupBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (FragmentSignupBinding)bind(component, view, R.layout.fragment_signup);
  }
}

/*
 * Declares the typed view handles and the theme variable for the gamification screen layout, plus
 * static factories that inflate or bind that layout. Each overload without a component argument
 * passes DataBindingUtil's default component to the matching overload that takes one. That
 * overload hands R.layout.fragment_gamification to DataBindingUtil or ViewDataBinding and casts
 * the result to this type. A concrete subclass supplies setAppTheme and decides how the stored
 * theme reaches the views.
 */
package lorlador.mobile.dani.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import lorlador.mobile.dani.utils.views.TextViewCustom;

public abstract class FragmentGamificationBinding extends ViewDataBinding {
  @NonNull
  public final TextViewCustom coins;

  @NonNull
  public final LinearLayout coinsTab;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView divider1;

  @NonNull
  public final ImageView divider2;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final TextViewCustom score;

  @NonNull
  public final LinearLayout scoreTab;

  @NonNull
  public final TextViewCustom wallet;

  @NonNull
  public final LinearLayout walletTab;

  @Bindable
  protected AppTheme mAppTheme;

  /**
   * The subclass resolves each view from its slot array before this constructor runs.
   * _localFieldCount goes to the base class, which sizes its observable-field tracking with it.
   */
  protected FragmentGamificationBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextViewCustom coins, LinearLayout coinsTab, LinearLayout container,
      ImageView divider1, ImageView divider2, FrameLayout fragmentContainer,
      TextViewCustom score, LinearLayout scoreTab, TextViewCustom wallet,
      LinearLayout walletTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coins = coins;
    this.coinsTab = coinsTab;
    this.container = container;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.fragmentContainer = fragmentContainer;
    this.score = score;
    this.scoreTab = scoreTab;
    this.wallet = wallet;
    this.walletTab = walletTab;
  }

  /**
   * Each subclass stores the theme here and decides whether to mark bindings dirty and request a
   * rebind.
   */
  public abstract void setAppTheme(@Nullable AppTheme AppTheme);

  @Nullable
  public AppTheme getAppTheme() {
    return mAppTheme;
  }

  @NonNull
  public static FragmentGamificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGamificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false, root only supplies layout parameters. With true, the inflated view
    // is also added to root.
    return DataBindingUtil.<FragmentGamificationBinding>inflate(inflater, R.layout.fragment_gamification, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentGamificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGamificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Uses no parent, so the inflated root is not attached and gets no layout parameters from a
    // container.
    return DataBindingUtil.<FragmentGamificationBinding>inflate(inflater, R.layout.fragment_gamification, null, false, bindingComponent);
  }

  public static FragmentGamificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentGamificationBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Builds a binding over an existing view tree. The cast assumes the view was inflated from
    // fragment_gamification.
    return (FragmentGamificationBinding)bind(bindingComponent, view, R.layout.fragment_gamification);
  }
}

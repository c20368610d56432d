/*
 * Declares typed handles for the my-coins layout's container, invite-friends and watch-clips rows,
 * together with the theme variable and static factories. Overloads without a component supply
 * DataBindingUtil's default component. They then inflate or bind R.layout.fragment_my_coins and
 * cast the result to this type. A subclass implements setAppTheme.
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

public abstract class FragmentMyCoinsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout inviteFriends;

  @NonNull
  public final LinearLayout watchClips;

  /**
   * Holds the last theme set, possibly null. getAppTheme returns it as stored.
   */
  @Bindable
  protected AppTheme mAppTheme;

  /**
   * The subclass resolves the views from its slot array. _localFieldCount is forwarded so the base
   * class can size its observable-field tracking.
   */
  protected FragmentMyCoinsBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout container, LinearLayout inviteFriends,
      LinearLayout watchClips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.inviteFriends = inviteFriends;
    this.watchClips = watchClips;
  }

  public abstract void setAppTheme(@Nullable AppTheme AppTheme);

  @Nullable
  public AppTheme getAppTheme() {
    return mAppTheme;
  }

  @NonNull
  public static FragmentMyCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMyCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false, root only supplies layout parameters. With true, the view is also
    // added to root.
    return DataBindingUtil.<FragmentMyCoinsBinding>inflate(inflater, R.layout.fragment_my_coins, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentMyCoinsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMyCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Passes a null parent with attachToRoot false, so the view is neither attached nor laid out
    // by a container.
    return DataBindingUtil.<FragmentMyCoinsBinding>inflate(inflater, R.layout.fragment_my_coins, null, false, bindingComponent);
  }

  public static FragmentMyCoinsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentMyCoinsBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast assumes the view tree came from fragment_my_coins.
    return (FragmentMyCoinsBinding)bind(bindingComponent, view, R.layout.fragment_my_coins);
  }
}

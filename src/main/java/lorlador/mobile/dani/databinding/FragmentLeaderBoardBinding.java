/*
 * Declares typed handles for the leader board layout's previous and next images and its ViewPager,
 * along with the theme variable and static factories. Factory overloads without a component fill
 * in DataBindingUtil's default one. They then inflate or bind R.layout.fragment_leader_board and
 * cast the result to this type. A subclass implements setAppTheme.
 */
package lorlador.mobile.dani.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import lorlador.mobile.dani.R;
import lorlador.mobile.dani.entities.AppTheme;

public abstract class FragmentLeaderBoardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView next;

  @NonNull
  public final ImageView previous;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Holds the last theme set, possibly null. getAppTheme returns it as stored.
   */
  @Bindable
  protected AppTheme mAppTheme;

  /**
   * The subclass resolves the views from its slot array. _localFieldCount is forwarded so the base
   * class can size its observable-field tracking.
   */
  protected FragmentLeaderBoardBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView next, ImageView previous, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.next = next;
    this.previous = previous;
    this.viewpager = viewpager;
  }

  public abstract void setAppTheme(@Nullable AppTheme AppTheme);

  @Nullable
  public AppTheme getAppTheme() {
    return mAppTheme;
  }

  @NonNull
  public static FragmentLeaderBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLeaderBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false, root only supplies layout parameters for the inflated view.
    return DataBindingUtil.<FragmentLeaderBoardBinding>inflate(inflater, R.layout.fragment_leader_board, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentLeaderBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLeaderBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Passes a null parent with attachToRoot false, so the view is neither attached nor given a
    // container's layout parameters.
    return DataBindingUtil.<FragmentLeaderBoardBinding>inflate(inflater, R.layout.fragment_leader_board, null, false, bindingComponent);
  }

  public static FragmentLeaderBoardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentLeaderBoardBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast assumes the view tree came from fragment_leader_board.
    return (FragmentLeaderBoardBinding)bind(bindingComponent, view, R.layout.fragment_leader_board);
  }
}

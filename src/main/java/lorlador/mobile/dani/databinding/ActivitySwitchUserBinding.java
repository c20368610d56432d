/*
 * Holds the views and the theme variable for the switch-user layout, and offers the ways to get a
 * binding for it. The inflate overloads inflate activity_switch_user through DataBindingUtil, and
 * the bind overloads wrap a view that is already inflated. Both fall back to the default binding
 * component when none is given. setAppTheme is abstract: ActivitySwitchUserBindingImpl stores the
 * theme and schedules the color updates.
 */
package lorlador.mobile.dani.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import lorlador.mobile.dani.R;
import lorlador.mobile.dani.entities.AppTheme;
import lorlador.mobile.dani.utils.views.TextViewCustom;

public abstract class ActivitySwitchUserBinding extends ViewDataBinding {
  /**
   * Each view field is set once in the constructor and never reassigned.
   */
  @NonNull
  public final ImageView appBackground;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextViewCustom title;

  /**
   * Returned by getAppTheme. It stays null until a theme is set, and executeBindings reads it when
   * applying colors.
   */
  @Bindable
  protected AppTheme mAppTheme;

  /**
   * Subclasses must pass the views in this exact parameter order, because each argument is stored
   * in the field of the same position.
   */
  protected ActivitySwitchUserBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView appBackground, RecyclerView recyclerView, RelativeLayout root,
      TextViewCustom title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBackground = appBackground;
    this.recyclerView = recyclerView;
    this.root = root;
    this.title = title;
  }

  public abstract void setAppTheme(@Nullable AppTheme appTheme);

  @Nullable
  public AppTheme getAppTheme() {
    return mAppTheme;
  }

  @NonNull
  public static ActivitySwitchUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySwitchUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent _bindingComponent) {
    // With a null root, attachToRoot has no effect and the returned view has no parent.
    return (ActivitySwitchUserBinding)DataBindingUtil.inflate(inflater, R.layout.activity_switch_user, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static ActivitySwitchUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySwitchUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent _bindingComponent) {
    // This passes a null parent and attachToRoot false, so the caller must add the returned root
    // view to a container itself.
    return (ActivitySwitchUserBinding)DataBindingUtil.inflate(inflater, R.layout.activity_switch_user, null, false, _bindingComponent);
  }

  public static ActivitySwitchUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySwitchUserBinding bind(@NonNull View view, @Nullable DataBindingComponent _bindingComponent) {
    // The layout id tells the data binding library which layout view belongs to before the result
    // is cast.
    return (ActivitySwitchUserBinding)bind(_bindingComponent, view, R.layout.activity_switch_user);
  }
}

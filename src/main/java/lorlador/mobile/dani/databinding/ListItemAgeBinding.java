/*
 * Holds the single text view of the list_item_age layout and its AppTheme variable, with static
 * factories that inflate that layout or bind an existing view from it. Each factory ends in
 * DataBindingUtil.inflate or ViewDataBinding.bind with R.layout.list_item_age, and the result is
 * cast to this type. The theme is set by the subclass's setAppTheme and read by getAppTheme.
 */
package lorlador.mobile.dani.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lorlador.mobile.dani.R;
import lorlador.mobile.dani.entities.AppTheme;
import lorlador.mobile.dani.utils.views.TextViewCustom;

public abstract class ListItemAgeBinding extends ViewDataBinding {
  @NonNull
  public final TextViewCustom text;

  /**
   * Theme for the row; it may be null and is written only through setAppTheme.
   */
  @Bindable
  protected AppTheme mAppTheme;

  protected ListItemAgeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextViewCustom text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }

  public abstract void setAppTheme(@Nullable AppTheme appTheme);

  @Nullable
  public AppTheme getAppTheme() {
    return mAppTheme;
  }

  /**
   * Uses the default component; with attachToRoot false, root supplies layout parameters only and
   * the row is not added to it.
   */
  @NonNull
  public static ListItemAgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemAgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ListItemAgeBinding) DataBindingUtil.inflate(inflater, R.layout.list_item_age, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no container layout parameters are applied.
   */
  @NonNull
  public static ListItemAgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemAgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ListItemAgeBinding) DataBindingUtil.inflate(inflater, R.layout.list_item_age, null, false, component);
  }

  /**
   * Attaches to a view already inflated from list_item_age instead of creating one.
   */
  public static ListItemAgeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemAgeBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ListItemAgeBinding)bind(component, view, R.layout.list_item_age);
  }
}

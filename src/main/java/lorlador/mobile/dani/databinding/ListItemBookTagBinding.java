/*
 * Holds the container and text views of the list_item_book_tag layout plus the AppTheme variable,
 * and offers static factories that inflate that layout or bind a view already inflated from it.
 * Each inflate overload goes through DataBindingUtil.inflate with R.layout.list_item_book_tag, and
 * each bind overload goes through ViewDataBinding.bind. The result is cast to this type. A
 * subclass implements setAppTheme, and getAppTheme returns the stored value.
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
import lorlador.mobile.dani.utils.views.TextViewCustom;

public abstract class ListItemBookTagBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextViewCustom text;

  /**
   * Theme for the tag row; it may be null and is written only through setAppTheme.
   */
  @Bindable
  protected AppTheme mAppTheme;

  /**
   * Stores the two resolved views in final fields; _localFieldCount goes unchanged to
   * ViewDataBinding.
   */
  protected ListItemBookTagBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, TextViewCustom text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.text = text;
  }

  public abstract void setAppTheme(@Nullable AppTheme appTheme);

  @Nullable
  public AppTheme getAppTheme() {
    return mAppTheme;
  }

  /**
   * Uses the default component; when attachToRoot is false, root only provides layout parameters
   * and the row is not added to it.
   */
  @NonNull
  public static ListItemBookTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemBookTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ListItemBookTagBinding) DataBindingUtil.inflate(inflater, R.layout.list_item_book_tag, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so container layout parameters are not applied at inflation.
   */
  @NonNull
  public static ListItemBookTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemBookTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ListItemBookTagBinding) DataBindingUtil.inflate(inflater, R.layout.list_item_book_tag, null, false, component);
  }

  /**
   * Wraps a view already inflated from list_item_book_tag rather than inflating a new one.
   */
  public static ListItemBookTagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemBookTagBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ListItemBookTagBinding)bind(component, view, R.layout.list_item_book_tag);
  }
}

/*
 * Typed handle for the read-book-log list item: it exposes the container, a book ImageView and
 * four text views (page, percent, time, title) as final fields, and holds the AppTheme a subclass
 * turns into text colours. The inflate and bind overloads lacking a component fill in
 * DataBindingUtil.getDefaultComponent and forward to those naming
 * R.layout.list_item_vertical_read_book_logs.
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
import lorlador.mobile.dani.utils.views.TextViewCustom;

public abstract class ListItemVerticalReadBookLogsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView ivBook;

  @NonNull
  public final TextViewCustom tvPage;

  @NonNull
  public final TextViewCustom tvPercent;

  @NonNull
  public final TextViewCustom tvTime;

  @NonNull
  public final TextViewCustom tvTitle;

  /**
   * Set through setAppTheme in the implementing class; getAppTheme returns it as is, null before
   * any theme is given.
   */
  @Bindable
  protected AppTheme mAppTheme;

  /**
   * The implementing class passes the views it found in the inflated tree; each field keeps that
   * instance for the binding's lifetime.
   */
  protected ListItemVerticalReadBookLogsBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout container, ImageView ivBook, TextViewCustom tvPage,
      TextViewCustom tvPercent, TextViewCustom tvTime, TextViewCustom tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.ivBook = ivBook;
    this.tvPage = tvPage;
    this.tvPercent = tvPercent;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  /**
   * Implementations store the theme, mark it dirty and request a rebind, so the views recolour on
   * the next binding pass.
   */
  public abstract void setAppTheme(@Nullable AppTheme appTheme);

  @Nullable
  public AppTheme getAppTheme() {
    return mAppTheme;
  }

  @NonNull
  public static ListItemVerticalReadBookLogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one was registered through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemVerticalReadBookLogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // A non-null root provides layout params; with attachToRoot true the inflated view is also
    // added to it.
    return DataBindingUtil.<ListItemVerticalReadBookLogsBinding>inflate(inflater, R.layout.list_item_vertical_read_book_logs, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemVerticalReadBookLogsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemVerticalReadBookLogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and does not attach, so the caller must add the root view to a
    // container.
    return DataBindingUtil.<ListItemVerticalReadBookLogsBinding>inflate(inflater, R.layout.list_item_vertical_read_book_logs, null, false, component);
  }

  public static ListItemVerticalReadBookLogsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemVerticalReadBookLogsBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Wraps an already inflated view of list_item_vertical_read_book_logs and casts the result to
    // this type.
    return (ListItemVerticalReadBookLogsBinding)bind(component, view, R.layout.list_item_vertical_read_book_logs);
  }
}

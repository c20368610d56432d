/*
 * Typed handle for the vertical book-list item: it exposes the age-range, subtitle and title text
 * views plus the bookmark and cover ImageViews as final fields, and holds the AppTheme a subclass
 * turns into text colours. The inflate overloads without a component use
 * DataBindingUtil.getDefaultComponent and forward to the overloads naming
 * R.layout.list_item_vertical_book_list; bind does the same for a view inflated elsewhere.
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

import lorlador.mobile.dani.R;
import lorlador.mobile.dani.entities.AppTheme;
import lorlador.mobile.dani.utils.views.TextViewCustom;

public abstract class ListItemVerticalBookListBinding extends ViewDataBinding {
  @NonNull
  public final TextViewCustom ageRange;

  @NonNull
  public final ImageView bookmark;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextViewCustom subTitle;

  @NonNull
  public final TextViewCustom title;

  @Bindable
  protected AppTheme mAppTheme;

  protected ListItemVerticalBookListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextViewCustom ageRange, ImageView bookmark, ImageView image,
      TextViewCustom subTitle, TextViewCustom title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ageRange = ageRange;
    this.bookmark = bookmark;
    this.image = image;
    this.subTitle = subTitle;
    this.title = title;
  }

  /**
   * The implementing class stores the value, marks the theme bit dirty and requests a rebind, so
   * colours follow on the next pass rather than immediately.
   */
  public abstract void setAppTheme(@Nullable AppTheme appTheme);

  @Nullable
  public AppTheme getAppTheme() {
    return mAppTheme;
  }

  @NonNull
  public static ListItemVerticalBookListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the process-wide default component, which is null unless one was registered
    // through DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemVerticalBookListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ListItemVerticalBookListBinding>inflate(inflater, R.layout.list_item_vertical_book_list, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemVerticalBookListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemVerticalBookListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passing a null parent with attachToRoot false returns an unattached root; the caller owns
    // adding it to a list or container.
    return DataBindingUtil.<ListItemVerticalBookListBinding>inflate(inflater, R.layout.list_item_vertical_book_list, null, false, component);
  }

  public static ListItemVerticalBookListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemVerticalBookListBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must already come from list_item_vertical_book_list, and the result is cast to this
    // type.
    return (ListItemVerticalBookListBinding)bind(component, view, R.layout.list_item_vertical_book_list);
  }
}

/*
 * Holds the views of the book start page and its theme variable, and offers the ways to get a
 * binding for it. The inflate overloads build book_page_start through DataBindingUtil, and the
 * bind overloads wrap an existing view. Both use the default binding component when none is
 * passed. setAppTheme is abstract: BookPageStartBindingImpl stores the theme and recolors the four
 * text views.
 */
package lorlador.mobile.dani.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lorlador.mobile.dani.R;
import lorlador.mobile.dani.entities.AppTheme;
import lorlador.mobile.dani.utils.views.JustifiedTextView;
import lorlador.mobile.dani.utils.views.TextViewCustom;

public abstract class BookPageStartBinding extends ViewDataBinding {
  @NonNull
  public final TextViewCustom ageRange;

  /**
   * This sits inside descriptionScroll. Neither field is bound to a color, so both are only
   * handles for the screen's code.
   */
  @NonNull
  public final JustifiedTextView description;

  @NonNull
  public final NestedScrollView descriptionScroll;

  @NonNull
  public final TextViewCustom publisher;

  @NonNull
  public final TextViewCustom title;

  @NonNull
  public final TextViewCustom writer;

  /**
   * Null until setAppTheme runs, and getAppTheme returns it unchanged.
   */
  @Bindable
  protected AppTheme mAppTheme;

  /**
   * The six views arrive already cast, and they must come in this parameter order.
   */
  protected BookPageStartBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextViewCustom ageRange, JustifiedTextView description, NestedScrollView descriptionScroll,
      TextViewCustom publisher, TextViewCustom title, TextViewCustom writer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ageRange = ageRange;
    this.description = description;
    this.descriptionScroll = descriptionScroll;
    this.publisher = publisher;
    this.title = title;
    this.writer = writer;
  }

  public abstract void setAppTheme(@Nullable AppTheme appTheme);

  @Nullable
  public AppTheme getAppTheme() {
    return mAppTheme;
  }

  @NonNull
  public static BookPageStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BookPageStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent _bindingComponent) {
    // Layout params come from root when it is given, and the view is attached only when
    // attachToRoot is true.
    return (BookPageStartBinding)DataBindingUtil.inflate(inflater, R.layout.book_page_start, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static BookPageStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BookPageStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent _bindingComponent) {
    // This passes a null parent without attaching, so the caller places the returned view.
    return (BookPageStartBinding)DataBindingUtil.inflate(inflater, R.layout.book_page_start, null, false, _bindingComponent);
  }

  public static BookPageStartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static BookPageStartBinding bind(@NonNull View view,
      @Nullable DataBindingComponent _bindingComponent) {
    // The layout id tells the data binding library which layout view belongs to.
    return (BookPageStartBinding)bind(_bindingComponent, view, R.layout.book_page_start);
  }
}

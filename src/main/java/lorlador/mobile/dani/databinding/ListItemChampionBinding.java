/*
 * Typed handle for the champion list-item layout: it exposes the container, three text views and a
 * rounded avatar as final fields, holds the AppTheme that a subclass turns into colours, and
 * offers static factories. Each inflate and bind overload without a component argument fills in
 * DataBindingUtil.getDefaultComponent and forwards to the overload that names
 * R.layout.list_item_champion, so every path ends in DataBindingUtil.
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
import lorlador.mobile.dani.utils.views.RoundedImageView;
import lorlador.mobile.dani.utils.views.TextViewCustom;

public abstract class ListItemChampionBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextViewCustom fullName;

  @NonNull
  public final TextViewCustom rank;

  @NonNull
  public final TextViewCustom score;

  @NonNull
  public final RoundedImageView userAvatar;

  @Bindable
  protected AppTheme mAppTheme;

  protected ListItemChampionBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, TextViewCustom fullName, TextViewCustom rank, TextViewCustom score,
      RoundedImageView userAvatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.fullName = fullName;
    this.rank = rank;
    this.score = score;
    this.userAvatar = userAvatar;
  }

  /**
   * An implementation must store the theme in mAppTheme and schedule a rebind; getAppTheme just
   * returns that field, so it is null until a theme is set.
   */
  public abstract void setAppTheme(@Nullable AppTheme appTheme);

  @Nullable
  public AppTheme getAppTheme() {
    return mAppTheme;
  }

  @NonNull
  public static ListItemChampionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemChampionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Even with attachToRoot false, a non-null root supplies the layout params the inflated root
    // view receives.
    return DataBindingUtil.<ListItemChampionBinding>inflate(inflater, R.layout.list_item_champion, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemChampionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemChampionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates detached with no parent, so the caller must add the returned root view to a
    // container itself.
    return DataBindingUtil.<ListItemChampionBinding>inflate(inflater, R.layout.list_item_champion, null, false, component);
  }

  public static ListItemChampionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemChampionBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Wraps a view already inflated from list_item_champion instead of inflating a new one.
    return (ListItemChampionBinding)bind(component, view, R.layout.list_item_champion);
  }
}

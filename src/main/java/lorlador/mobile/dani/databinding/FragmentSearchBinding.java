/*
 * Holds typed references to the views of the fragment_search layout, including two RecyclerViews
 * and an EditTextCustom, plus a bindable AppTheme. The static inflate and bind overloads without a
 * component forward to their siblings with DataBindingUtil.getDefaultComponent(), and those
 * siblings cast the library's result to this type. A concrete subclass passes in every view
 * through the protected constructor and implements setAppTheme; getAppTheme only returns the
 * stored value.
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
import androidx.recyclerview.widget.RecyclerView;

import lorlador.mobile.dani.entities.AppTheme;
import lorlador.mobile.dani.utils.views.EditTextCustom;
import lorlador.mobile.dani.utils.views.TextViewCustom;

public abstract class FragmentSearchBinding extends ViewDataBinding {
  @NonNull
  public final TextViewCustom ageRangeText;

  @NonNull
  public final LinearLayout agesList;

  @NonNull
  public final ImageView filterBtn;

  @NonNull
  public final LinearLayout filterContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewTags;

  @NonNull
  public final ImageView searchBtn;

  @NonNull
  public final EditTextCustom searchText;

  @NonNull
  public final LinearLayout tagsContainer;

  @NonNull
  public final TextViewCustom tvTags;

  @Bindable
  protected AppTheme mAppTheme;

  /**
   * Views are assigned to fields strictly in parameter order, so a subclass that swaps two
   * arguments of the same type, such as recyclerView and recyclerViewTags, would compile yet bind
   * the wrong views.
   */
  protected FragmentSearchBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextViewCustom ageRangeText, LinearLayout agesList, ImageView filterBtn,
      LinearLayout filterContainer, RecyclerView recyclerView, RecyclerView recyclerViewTags,
      ImageView searchBtn, EditTextCustom searchText, LinearLayout tagsContainer,
      TextViewCustom tvTags) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ageRangeText = ageRangeText;
    this.agesList = agesList;
    this.filterBtn = filterBtn;
    this.filterContainer = filterContainer;
    this.recyclerView = recyclerView;
    this.recyclerViewTags = recyclerViewTags;
    this.searchBtn = searchBtn;
    this.searchText = searchText;
    this.tagsContainer = tagsContainer;
    this.tvTags = tvTags;
  }

  /**
   * Implementations record the new theme and request a rebind; null is accepted.
   */
  public abstract void setAppTheme(@Nullable AppTheme appTheme);

  @Nullable
  public AppTheme getAppTheme() {
    return mAppTheme;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Inflates fragment_search; when attachToRoot is true the new view is added to root, otherwise
    // root only supplies layout params.
    return (FragmentSearchBinding) DataBindingUtil.inflate(inflater, lorlador.mobile.dani.R.layout.fragment_search, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Null parent and attachToRoot false give a detached root view without parent layout params.
    return (FragmentSearchBinding) DataBindingUtil.inflate(inflater, lorlador.mobile.dani.R.layout.fragment_search, null, false, component);
  }

  public static FragmentSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSearchBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Binds to a view already inflated from fragment_search instead of inflating a new one.
    return (FragmentSearchBinding)bind(component, view, lorlador.mobile.dani.R.layout.fragment_search);
  }
}

/*
 * Holds typed references to the views of the fragment_profile_details layout and a bindable
 * AppTheme, and offers static factories that produce an instance from a LayoutInflater or from an
 * existing View. Each inflate or bind overload without a component argument forwards to its
 * sibling with DataBindingUtil.getDefaultComponent(), and that sibling casts the library's result
 * to this type. A concrete subclass supplies every view through the protected constructor and
 * implements setAppTheme, the only method here that writes mAppTheme; getAppTheme only reads it
 * back.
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

import lorlador.mobile.dani.entities.AppTheme;
import lorlador.mobile.dani.utils.views.RoundedImageView;
import lorlador.mobile.dani.utils.views.TextViewCustom;

/**
 * Abstract so that the layout's concrete binding class fills the view fields and decides how a
 * theme change reaches the views.
 */
public abstract class FragmentProfileDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarCircleStroke;

  @NonNull
  public final TextViewCustom changePassword;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView divider1;

  @NonNull
  public final ImageView divider2;

  @NonNull
  public final LinearLayout edit;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final TextViewCustom fullName;

  @NonNull
  public final LinearLayout profileDetailContainer;

  @NonNull
  public final TextViewCustom readBooks;

  @NonNull
  public final TextViewCustom readPages;

  @NonNull
  public final TextViewCustom score;

  @NonNull
  public final TextViewCustom signOut;

  @NonNull
  public final TextViewCustom switchUser;

  @NonNull
  public final RoundedImageView userAvatar;

  @NonNull
  public final TextViewCustom userName;

  @Bindable
  protected AppTheme mAppTheme;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged; the other arguments are assigned to the
   * public final fields one to one, so a caller must pass the views in exactly this parameter
   * order.
   */
  protected FragmentProfileDetailsBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView avatarCircleStroke, TextViewCustom changePassword,
      LinearLayout container, ImageView divider1, ImageView divider2, LinearLayout edit,
      ImageView editIcon, TextViewCustom fullName, LinearLayout profileDetailContainer,
      TextViewCustom readBooks, TextViewCustom readPages, TextViewCustom score,
      TextViewCustom signOut, TextViewCustom switchUser, RoundedImageView userAvatar,
      TextViewCustom userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarCircleStroke = avatarCircleStroke;
    this.changePassword = changePassword;
    this.container = container;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.edit = edit;
    this.editIcon = editIcon;
    this.fullName = fullName;
    this.profileDetailContainer = profileDetailContainer;
    this.readBooks = readBooks;
    this.readPages = readPages;
    this.score = score;
    this.signOut = signOut;
    this.switchUser = switchUser;
    this.userAvatar = userAvatar;
    this.userName = userName;
  }

  /**
   * Implementations store the theme and schedule a rebind of the views that depend on it; null is
   * accepted.
   */
  public abstract void setAppTheme(@Nullable AppTheme appTheme);

  @Nullable
  public AppTheme getAppTheme() {
    return mAppTheme;
  }

  @NonNull
  public static FragmentProfileDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentProfileDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds only when the data binding library maps fragment_profile_details to a
    // subclass of this type; with attachToRoot true the inflated view is added to root.
    return (FragmentProfileDetailsBinding) DataBindingUtil.inflate(inflater, lorlador.mobile.dani.R.layout.fragment_profile_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProfileDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentProfileDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passes a null parent and attachToRoot false, so the returned root view is detached and gets
    // no layout params from a parent.
    return (FragmentProfileDetailsBinding) DataBindingUtil.inflate(inflater, lorlador.mobile.dani.R.layout.fragment_profile_details, null, false, component);
  }

  public static FragmentProfileDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentProfileDetailsBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Uses ViewDataBinding's static bind on a view that has already been inflated from this layout
    // id, rather than inflating a new one.
    return (FragmentProfileDetailsBinding)bind(component, view, lorlador.mobile.dani.R.layout.fragment_profile_details);
  }
}

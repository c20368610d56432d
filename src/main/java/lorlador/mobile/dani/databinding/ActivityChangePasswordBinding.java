/*
 * Holds typed references to the views of the change-password layout and a bindable AppTheme
 * variable, and offers static factories that either inflate that layout or attach to an existing
 * view tree. Every factory ends in a DataBindingUtil or ViewDataBinding.bind call with
 * R.layout.activity_change_password and casts the result to this type, so the cast only succeeds
 * when that layout resolves to a binding of this class. Callers read the view fields directly and
 * push a theme through setAppTheme, whose body is left to a concrete subclass.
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
import lorlador.mobile.dani.utils.views.EditTextCustom;
import lorlador.mobile.dani.utils.views.TextViewCustom;

public abstract class ActivityChangePasswordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView appBackground;

  @NonNull
  public final TextViewCustom btnSubmit;

  @NonNull
  public final EditTextCustom confirmNewPassword;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final EditTextCustom currentPassword;

  @NonNull
  public final EditTextCustom newPassword;

  @Bindable
  protected AppTheme mAppTheme;

  protected ActivityChangePasswordBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView appBackground, TextViewCustom btnSubmit, EditTextCustom confirmNewPassword,
      LinearLayout container, EditTextCustom currentPassword, EditTextCustom newPassword) {
    // Passing the component, root and local field count up lets ViewDataBinding manage the root
    // view; the view fields below are final, so each is fixed for the life of the binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBackground = appBackground;
    this.btnSubmit = btnSubmit;
    this.confirmNewPassword = confirmNewPassword;
    this.container = container;
    this.currentPassword = currentPassword;
    this.newPassword = newPassword;
  }

  public abstract void setAppTheme(@Nullable AppTheme appTheme);

  @Nullable
  public AppTheme getAppTheme() {
    return mAppTheme;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the process-wide default component from DataBindingUtil when the caller
    // supplies none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityChangePasswordBinding) DataBindingUtil.inflate(inflater, R.layout.activity_change_password, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With a null parent and attachToRoot false, the inflated tree comes back detached, so the
    // caller must add getRoot() to a container itself.
    return (ActivityChangePasswordBinding) DataBindingUtil.inflate(inflater, R.layout.activity_change_password, null, false, bindingComponent);
  }

  public static ActivityChangePasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityChangePasswordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Binds to a view that is already inflated instead of creating one; the layout id tells the
    // framework which binding class to build for that view.
    return (ActivityChangePasswordBinding)bind(bindingComponent, view, R.layout.activity_change_password);
  }
}

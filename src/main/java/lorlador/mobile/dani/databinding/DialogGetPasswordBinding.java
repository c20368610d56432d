package lorlador.mobile.dani.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lorlador.mobile.dani.entities.AppTheme;
import lorlador.mobile.dani.utils.views.EditTextCustom;
import lorlador.mobile.dani.utils.views.TextViewCustom;

/**
 * Base for the password dialog of the account switch (dialog_get_password): the password field,
 * the submit, close and forgotten-password buttons and the container, plus the appTheme variable
 * that the Impl subclass applies.
 */
public abstract class DialogGetPasswordBinding extends ViewDataBinding {
  @NonNull
  public final TextViewCustom btnSubmit;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextViewCustom forgetPassword;

  @NonNull
  public final EditTextCustom password;

  @Bindable
  protected AppTheme mAppTheme;

  protected DialogGetPasswordBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextViewCustom btnSubmit, ImageView closeBtn, LinearLayout container,
      TextViewCustom forgetPassword, EditTextCustom password) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.closeBtn = closeBtn;
    this.container = container;
    this.forgetPassword = forgetPassword;
    this.password = password;
  }

  public abstract void setAppTheme(@Nullable AppTheme appTheme);
}

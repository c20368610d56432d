/*
 * Declares typed view handles and the theme slot for the fragment_signup_complete layout. Static
 * entry points either inflate that layout or wrap an already inflated view, both through
 * DataBindingUtil. A subclass passes all fourteen views to the constructor and implements
 * setAppTheme, and callers reach the views through the public final fields.
 */
package lorlador.mobile.dani.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lorlador.mobile.dani.R;
import lorlador.mobile.dani.entities.AppTheme;
import lorlador.mobile.dani.utils.views.EditTextCustom;
import lorlador.mobile.dani.utils.views.TextViewCustom;

/**
 * The handles are final fields set once in the constructor, so they stay the same for the life of
 * the binding.
 */
public abstract class FragmentSignupCompleteBinding extends ViewDataBinding {
  @NonNull
  public final TextViewCustom btnSubmit;

  @NonNull
  public final AppCompatCheckBox checkboxFather;

  @NonNull
  public final AppCompatCheckBox checkboxMother;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final EditTextCustom fName;

  @NonNull
  public final TextViewCustom father;

  @NonNull
  public final EditTextCustom lName;

  @NonNull
  public final TextViewCustom mother;

  @NonNull
  public final EditTextCustom password;

  @NonNull
  public final EditTextCustom passwordRepeat;

  @NonNull
  public final EditTextCustom phone;

  @NonNull
  public final EditTextCustom username;

  @NonNull
  public final ContentLoadingProgressBar validationLoader;

  @NonNull
  public final TextViewCustom validationMessage;

  /**
   * Read through getAppTheme and written by the subclass's setAppTheme.
   */
  @Bindable
  protected AppTheme mAppTheme;

  /**
   * The fourteen views arrive in alphabetical field order. The subclass must pass them in this
   * same order, because several share a type and a swap would still compile.
   */
  protected FragmentSignupCompleteBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextViewCustom btnSubmit, AppCompatCheckBox checkboxFather,
      AppCompatCheckBox checkboxMother, LinearLayout container, EditTextCustom fName,
      TextViewCustom father, EditTextCustom lName, TextViewCustom mother, EditTextCustom password,
      EditTextCustom passwordRepeat, EditTextCustom phone, EditTextCustom username,
      ContentLoadingProgressBar validationLoader, TextViewCustom validationMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.checkboxFather = checkboxFather;
    this.checkboxMother = checkboxMother;
    this.container = container;
    this.fName = fName;
    this.father = father;
    this.lName = lName;
    this.mother = mother;
    this.password = password;
    this.passwordRepeat = passwordRepeat;
    this.phone = phone;
    this.username = username;
    this.validationLoader = validationLoader;
    this.validationMessage = validationMessage;
  }

  /**
   * Each implementation decides which views take the theme colors.
   */
  public abstract void setAppTheme(@Nullable AppTheme appTheme);

  @Nullable
  public AppTheme getAppTheme() {
    return mAppTheme;
  }

  /**
   * Delegates with the default component, which is null unless the app installed one.
   */
  @NonNull
  public static FragmentSignupCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Attaches the new views to root only when attachToRoot is true; when root is given, it still
   * supplies the layout params.
   */
  @NonNull
  public static FragmentSignupCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (FragmentSignupCompleteBinding) DataBindingUtil.inflate(inflater, lorlador.mobile.dani.R.layout.fragment_signup_complete, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSignupCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and does not attach, leaving placement to the caller.
   */
  @NonNull
  public static FragmentSignupCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (FragmentSignupCompleteBinding) DataBindingUtil.inflate(inflater, lorlador.mobile.dani.R.layout.fragment_signup_complete, null, false, component);
  }

  public static FragmentSignupCompleteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an existing fragment_signup_complete view. The cast assumes that layout maps to a
   * subclass of this type.
   */
  public static FragmentSignupCompleteBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (FragmentSignupCompleteBinding)bind(component, view, R.layout.fragment_signup_complete);
  }
}

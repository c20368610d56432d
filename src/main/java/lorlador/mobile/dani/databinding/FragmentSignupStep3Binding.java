/*
 * Gives typed access to the third signup step's layout. It holds final references to the
 * first-name, last-name and password fields, two checkboxes with their label text views, the
 * container and the submit button, plus the AppTheme bound to the layout. The static inflate
 * overloads and bind pass the layout id fragment_signup_step_3 to DataBindingUtil and cast the
 * result. Overloads without a DataBindingComponent fall back to the default component. Subclasses
 * supply setAppTheme and pass the nine views, already found in the inflated tree, to the
 * constructor.
 */
package lorlador.mobile.dani.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lorlador.mobile.dani.R;
import lorlador.mobile.dani.entities.AppTheme;
import lorlador.mobile.dani.utils.views.EditTextCustom;
import lorlador.mobile.dani.utils.views.TextViewCustom;

public abstract class FragmentSignupStep3Binding extends ViewDataBinding {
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

  @Bindable
  protected AppTheme mAppTheme;

  /**
   * The nine view parameters must match the positional order the subclass uses when it casts its
   * binding slots. Reordering them without changing that call would assign views to the wrong
   * fields.
   */
  protected FragmentSignupStep3Binding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextViewCustom btnSubmit, AppCompatCheckBox checkboxFather,
      AppCompatCheckBox checkboxMother, LinearLayout container, EditTextCustom fName,
      TextViewCustom father, EditTextCustom lName, TextViewCustom mother,
      EditTextCustom password) {
    // _localFieldCount goes straight to the superclass. The subclass in this document passes 0
    // because it observes no fields.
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
  }

  public abstract void setAppTheme(@Nullable AppTheme appTheme);

  @Nullable
  public AppTheme getAppTheme() {
    return mAppTheme;
  }

  @NonNull
  public static FragmentSignupStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSignupStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only supplies layout parameters and the tree is returned
    // detached.
    return (FragmentSignupStep3Binding) DataBindingUtil.inflate(inflater, R.layout.fragment_signup_step_3, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSignupStep3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSignupStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent, so the tree is detached and has no parent layout parameters.
    return (FragmentSignupStep3Binding) DataBindingUtil.inflate(inflater, R.layout.fragment_signup_step_3, null, false, component);
  }

  public static FragmentSignupStep3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSignupStep3Binding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Expects a view inflated from fragment_signup_step_3, because the result is cast to this
    // layout's binding type.
    return (FragmentSignupStep3Binding)bind(component, view, R.layout.fragment_signup_step_3);
  }
}

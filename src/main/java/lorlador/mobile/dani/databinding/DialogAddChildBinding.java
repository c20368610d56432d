/*
 * Holds the views of the add-child dialog layout and its theme variable, and offers the ways to
 * get a binding for it. The inflate overloads build dialog_add_child through DataBindingUtil, and
 * the bind overloads wrap a view that is already inflated. All of them fall back to the default
 * binding component when none is passed. The constructor stores the sixteen views it is given.
 * Subclasses supply setAppTheme, while getAppTheme returns whatever theme was last stored in
 * mAppTheme.
 */
package lorlador.mobile.dani.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lorlador.mobile.dani.R;
import lorlador.mobile.dani.entities.AppTheme;
import lorlador.mobile.dani.utils.views.EditTextCustom;
import lorlador.mobile.dani.utils.views.RoundedImageView;
import lorlador.mobile.dani.utils.views.TextViewCustom;

public abstract class DialogAddChildBinding extends ViewDataBinding {
  @NonNull
  public final TextViewCustom birthDate;

  @NonNull
  public final TextViewCustom boy;

  @NonNull
  public final TextViewCustom btnSubmit;

  @NonNull
  public final LinearLayout chooseDate;

  @NonNull
  public final ImageView circle;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout contentProfileInfo;

  @NonNull
  public final ImageView dateIcon;

  /**
   * An EditTextCustom rather than a TextViewCustom, like lName, so these two fields are typed as
   * the editable views of the dialog.
   */
  @NonNull
  public final EditTextCustom fName;

  @NonNull
  public final TextViewCustom girl;

  @NonNull
  public final EditTextCustom lName;

  @NonNull
  public final LinearLayout lvGender;

  @NonNull
  public final RelativeLayout rvUserAvatar;

  /**
   * The only SwitchCompat in the dialog. It is typed separately from the boy and girl text views
   * placed beside it in the field list.
   */
  @NonNull
  public final SwitchCompat switchCompatGender;

  /**
   * A RoundedImageView, kept apart from the RelativeLayout rvUserAvatar that is also passed to the
   * constructor.
   */
  @NonNull
  public final RoundedImageView userAvatar;

  /**
   * Null until a theme is stored, and getAppTheme returns it as is.
   */
  @Bindable
  protected AppTheme mAppTheme;

  /**
   * The sixteen views must be passed in exactly this order, because each one is assigned to the
   * field at the same position. Passing two views of the same type in swapped order would compile
   * and silently mix them up.
   */
  protected DialogAddChildBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextViewCustom birthDate, TextViewCustom boy, TextViewCustom btnSubmit,
      LinearLayout chooseDate, ImageView circle, ImageView closeBtn, RelativeLayout container,
      LinearLayout contentProfileInfo, ImageView dateIcon, EditTextCustom fName, TextViewCustom girl,
      EditTextCustom lName, LinearLayout lvGender, RelativeLayout rvUserAvatar,
      SwitchCompat switchCompatGender, RoundedImageView userAvatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.birthDate = birthDate;
    this.boy = boy;
    this.btnSubmit = btnSubmit;
    this.chooseDate = chooseDate;
    this.circle = circle;
    this.closeBtn = closeBtn;
    this.container = container;
    this.contentProfileInfo = contentProfileInfo;
    this.dateIcon = dateIcon;
    this.fName = fName;
    this.girl = girl;
    this.lName = lName;
    this.lvGender = lvGender;
    this.rvUserAvatar = rvUserAvatar;
    this.switchCompatGender = switchCompatGender;
    this.userAvatar = userAvatar;
  }

  public abstract void setAppTheme(@Nullable AppTheme appTheme);

  @Nullable
  public AppTheme getAppTheme() {
    return mAppTheme;
  }

  @NonNull
  public static DialogAddChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogAddChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent _bindingComponent) {
    // With a null root, attachToRoot has no effect. With a root, layout params come from it.
    return (DialogAddChildBinding)DataBindingUtil.inflate(inflater, R.layout.dialog_add_child, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static DialogAddChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogAddChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent _bindingComponent) {
    // This uses a null parent without attaching, so the caller is responsible for placing the
    // returned view, for example in a dialog.
    return (DialogAddChildBinding)DataBindingUtil.inflate(inflater, R.layout.dialog_add_child, null, false, _bindingComponent);
  }

  public static DialogAddChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogAddChildBinding bind(@NonNull View view,
      @Nullable DataBindingComponent _bindingComponent) {
    // The layout id tells the data binding library which layout view belongs to before the result
    // is cast.
    return (DialogAddChildBinding)bind(_bindingComponent, view, R.layout.dialog_add_child);
  }
}

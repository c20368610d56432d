/*
 * Binds the dialog_date_picker layout: a RelativeLayout root holding a close image, a confirm text
 * view and a PersianDatePicker. The root is also exposed as container. bind checks close_btn and
 * confirm_btn, aliases the root, then checks date_picker, throwing on the first absent id. inflate
 * creates the tree and passes it to bind.
 */
package lorlador.mobile.dani.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lorlador.mobile.dani.R;
import lorlador.mobile.dani.utils.persiandatepicker.PersianDatePicker;
import lorlador.mobile.dani.utils.views.TextViewCustom;

public final class DialogDatePickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextViewCustom confirmBtn;

  /**
   * Same object as rootView, not a separate child looked up by id.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final PersianDatePicker datePicker;

  private DialogDatePickerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeBtn,
      @NonNull TextViewCustom confirmBtn, @NonNull RelativeLayout container,
      @NonNull PersianDatePicker datePicker) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.confirmBtn = confirmBtn;
    this.container = container;
    this.datePicker = datePicker;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params for it without attaching. Attachment, if
    // requested, is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDatePickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close_btn;
      ImageView closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      TextViewCustom confirmBtn = rootView.findViewById(id);
      if (confirmBtn == null) {
        break missingId;
      }

      // This cast comes after both button lookups succeed. A missing close_btn or confirm_btn is
      // therefore reported before a root of the wrong type can throw ClassCastException.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.date_picker;
      // The found view must be a PersianDatePicker, otherwise the assignment throws
      // ClassCastException instead of reaching the null check.
      PersianDatePicker datePicker = rootView.findViewById(id);
      if (datePicker == null) {
        break missingId;
      }

      return new DialogDatePickerBinding((RelativeLayout) rootView, closeBtn, confirmBtn, container,
          datePicker);
    }
    // Builds the message from the resource name of the id that was being looked up when the break
    // happened.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

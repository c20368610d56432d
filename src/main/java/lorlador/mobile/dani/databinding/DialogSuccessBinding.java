/*
 * Binds the dialog_success layout. bind looks up btn_close, the cancel and ok buttons and the
 * message text, in that order, and uses the root itself as cv. A missing child stops the bind with
 * an exception naming its ID, so an instance exists only when all views are present.
 */
package lorlador.mobile.dani.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import lorlador.mobile.dani.R;
import lorlador.mobile.dani.utils.views.TextViewCustom;

public final class DialogSuccessBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final CardView cv;

  @NonNull
  public final TextViewCustom dialogSuccessBtnCancel;

  @NonNull
  public final TextViewCustom dialogSuccessBtnOk;

  @NonNull
  public final TextViewCustom dialogSuccessTxtMessage;

  private DialogSuccessBinding(@NonNull CardView rootView, @NonNull ImageView btnClose,
      @NonNull CardView cv, @NonNull TextViewCustom dialogSuccessBtnCancel,
      @NonNull TextViewCustom dialogSuccessBtnOk,
      @NonNull TextViewCustom dialogSuccessTxtMessage) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.cv = cv;
    this.dialogSuccessBtnCancel = dialogSuccessBtnCancel;
    this.dialogSuccessBtnOk = dialogSuccessBtnOk;
    this.dialogSuccessTxtMessage = dialogSuccessTxtMessage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, so the layout root is returned and the parent only
    // sets its layout params. Attaching follows only when attachToParent is true, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSuccessBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, after a break, it names the first missing view in this
    // order. For example, if dialog_success_btn_cancel is absent, the message names it and the ok
    // button and message text are never checked.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = rootView.findViewById(R.id.btn_close);
      if (btnClose == null) {
        break missingId;
      }

      // cv is the root itself. The cast throws ClassCastException if the root is not a CardView.
      CardView cv = (CardView) rootView;

      id = R.id.dialog_success_btn_cancel;
      TextViewCustom dialogSuccessBtnCancel = rootView.findViewById(R.id.dialog_success_btn_cancel);
      if (dialogSuccessBtnCancel == null) {
        break missingId;
      }

      id = R.id.dialog_success_btn_ok;
      TextViewCustom dialogSuccessBtnOk = rootView.findViewById(R.id.dialog_success_btn_ok);
      if (dialogSuccessBtnOk == null) {
        break missingId;
      }

      id = R.id.dialog_success_txt_message;
      TextViewCustom dialogSuccessTxtMessage = rootView.findViewById(R.id.dialog_success_txt_message);
      if (dialogSuccessTxtMessage == null) {
        break missingId;
      }

      return new DialogSuccessBinding((CardView) rootView, btnClose, cv, dialogSuccessBtnCancel,
          dialogSuccessBtnOk, dialogSuccessTxtMessage);
    }
    // Looks up the package:type/entry name of the missing ID to put in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

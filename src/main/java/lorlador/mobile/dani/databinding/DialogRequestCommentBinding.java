/*
 * Binds the dialog_request_comment layout. bind looks up btn_close, container, and the later,
 * never and ok buttons and the message text, in that order, and uses the root itself as cv. Lookup
 * stops at the first missing child with an exception naming its ID, so a returned binding has
 * every field non-null.
 */
package lorlador.mobile.dani.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import lorlador.mobile.dani.R;
import lorlador.mobile.dani.utils.views.TextViewCustom;

public final class DialogRequestCommentBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final CardView cv;

  @NonNull
  public final TextViewCustom dialogBtnLater;

  @NonNull
  public final TextViewCustom dialogBtnNever;

  @NonNull
  public final TextViewCustom dialogBtnOk;

  @NonNull
  public final TextViewCustom dialogTxtMessage;

  private DialogRequestCommentBinding(@NonNull CardView rootView, @NonNull ImageView btnClose,
      @NonNull RelativeLayout container, @NonNull CardView cv,
      @NonNull TextViewCustom dialogBtnLater, @NonNull TextViewCustom dialogBtnNever,
      @NonNull TextViewCustom dialogBtnOk, @NonNull TextViewCustom dialogTxtMessage) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.container = container;
    this.cv = cv;
    this.dialogBtnLater = dialogBtnLater;
    this.dialogBtnNever = dialogBtnNever;
    this.dialogBtnOk = dialogBtnOk;
    this.dialogTxtMessage = dialogTxtMessage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRequestCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRequestCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses the parent for layout params and returns the layout root. Attaching
    // is done below only when attachToParent is true, and it then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_request_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRequestCommentBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves id naming the first missing view. For
    // example, if btn_close is found but container is not, the exception names container and none
    // of the later IDs are checked.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = rootView.findViewById(R.id.btn_close);
      if (btnClose == null) {
        break missingId;
      }

      // Unlike cv, container is a real child lookup, so a layout without a container view fails
      // here.
      id = R.id.container;
      RelativeLayout container = rootView.findViewById(R.id.container);
      if (container == null) {
        break missingId;
      }

      // The root is cast, not searched. A non-CardView root throws ClassCastException after
      // btn_close and container have already been found.
      CardView cv = (CardView) rootView;

      id = R.id.dialog_btn_later;
      TextViewCustom dialogBtnLater = rootView.findViewById(R.id.dialog_btn_later);
      if (dialogBtnLater == null) {
        break missingId;
      }

      id = R.id.dialog_btn_never;
      TextViewCustom dialogBtnNever = rootView.findViewById(R.id.dialog_btn_never);
      if (dialogBtnNever == null) {
        break missingId;
      }

      id = R.id.dialog_btn_ok;
      TextViewCustom dialogBtnOk = rootView.findViewById(R.id.dialog_btn_ok);
      if (dialogBtnOk == null) {
        break missingId;
      }

      // The ID dialog__txt_message, with a double underscore, must match the layout exactly, or
      // this lookup returns null and the bind fails.
      id = R.id.dialog__txt_message;
      TextViewCustom dialogTxtMessage = rootView.findViewById(R.id.dialog__txt_message);
      if (dialogTxtMessage == null) {
        break missingId;
      }

      return new DialogRequestCommentBinding((CardView) rootView, btnClose, container, cv,
          dialogBtnLater, dialogBtnNever, dialogBtnOk, dialogTxtMessage);
    }
    // Resolves the numeric id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_happy layout to typed fields. Either inflate method builds the view tree and
 * passes its root to bind, which looks up each required child by ID and stores it in a final field
 * of a new instance. If the root is not a CardView, or any required child is absent, no instance
 * is created, so every public field is non-null once a binding exists.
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

public final class DialogHappyBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final CardView cv;

  @NonNull
  public final TextViewCustom dialogHappyBtnCancel;

  @NonNull
  public final TextViewCustom dialogHappyBtnOk;

  @NonNull
  public final TextViewCustom dialogHappyTxtMessage;

  private DialogHappyBinding(@NonNull CardView rootView, @NonNull ImageView btnClose,
      @NonNull CardView cv, @NonNull TextViewCustom dialogHappyBtnCancel,
      @NonNull TextViewCustom dialogHappyBtnOk, @NonNull TextViewCustom dialogHappyTxtMessage) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.cv = cv;
    this.dialogHappyBtnCancel = dialogHappyBtnCancel;
    this.dialogHappyBtnOk = dialogHappyBtnOk;
    this.dialogHappyTxtMessage = dialogHappyTxtMessage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHappyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHappyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes the inflater return the layout root itself rather than the parent.
    // The parent only supplies layout params. Attaching is done by hand below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_happy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHappyBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a lookup returns null and breaks out of this block, id
    // names the first missing view in lookup order. For example, if btn_close and
    // dialog_happy_btn_cancel are found but dialog_happy_btn_ok is not, control leaves at the
    // third check and the message names dialog_happy_btn_ok.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = rootView.findViewById(R.id.btn_close);
      if (btnClose == null) {
        break missingId;
      }

      // cv is not looked up: it is the root itself, and this cast throws ClassCastException if the
      // inflated root is not a CardView.
      CardView cv = (CardView) rootView;

      id = R.id.dialog_happy_btn_cancel;
      TextViewCustom dialogHappyBtnCancel = rootView.findViewById(R.id.dialog_happy_btn_cancel);
      if (dialogHappyBtnCancel == null) {
        break missingId;
      }

      id = R.id.dialog_happy_btn_ok;
      TextViewCustom dialogHappyBtnOk = rootView.findViewById(R.id.dialog_happy_btn_ok);
      if (dialogHappyBtnOk == null) {
        break missingId;
      }

      id = R.id.dialog_happy_txt_message;
      TextViewCustom dialogHappyTxtMessage = rootView.findViewById(R.id.dialog_happy_txt_message);
      if (dialogHappyTxtMessage == null) {
        break missingId;
      }

      return new DialogHappyBinding((CardView) rootView, btnClose, cv, dialogHappyBtnCancel,
          dialogHappyBtnOk, dialogHappyTxtMessage);
    }
    // getResourceName returns the package:type/entry form, so the message reads like "Missing
    // required view with ID: <package>:id/dialog_happy_btn_ok".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

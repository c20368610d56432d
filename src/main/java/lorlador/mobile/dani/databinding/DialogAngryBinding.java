/*
 * Binds the dialog_angry layout: a CardView root holding a close image, cancel and ok text views
 * and a message text. bind checks btn_close, then reuses the root as cv, then checks the three
 * dialog_angry ids. It throws on the first absent id. inflate creates the tree and hands it to
 * bind, adding it to a parent only on request.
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

public final class DialogAngryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView btnClose;

  /**
   * cv is the root CardView itself, the same object that getRoot returns.
   */
  @NonNull
  public final CardView cv;

  @NonNull
  public final TextViewCustom dialogAngryBtnCancel;

  @NonNull
  public final TextViewCustom dialogAngryBtnOk;

  @NonNull
  public final TextViewCustom dialogAngryTxtMessage;

  private DialogAngryBinding(@NonNull CardView rootView, @NonNull ImageView btnClose,
      @NonNull CardView cv, @NonNull TextViewCustom dialogAngryBtnCancel,
      @NonNull TextViewCustom dialogAngryBtnOk, @NonNull TextViewCustom dialogAngryTxtMessage) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.cv = cv;
    this.dialogAngryBtnCancel = dialogAngryBtnCancel;
    this.dialogAngryBtnOk = dialogAngryBtnOk;
    this.dialogAngryTxtMessage = dialogAngryTxtMessage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAngryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAngryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so that bind sees a standalone root. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_angry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAngryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      // The cast runs right after btn_close is found. A root that is not a CardView therefore
      // throws ClassCastException before the three dialog_angry ids are checked.
      CardView cv = (CardView) rootView;

      id = R.id.dialog_angry_btn_cancel;
      // A view under this id that is not a TextViewCustom throws ClassCastException here, not the
      // missing-view exception.
      TextViewCustom dialogAngryBtnCancel = rootView.findViewById(id);
      if (dialogAngryBtnCancel == null) {
        break missingId;
      }

      id = R.id.dialog_angry_btn_ok;
      TextViewCustom dialogAngryBtnOk = rootView.findViewById(id);
      if (dialogAngryBtnOk == null) {
        break missingId;
      }

      id = R.id.dialog_angry_txt_message;
      TextViewCustom dialogAngryTxtMessage = rootView.findViewById(id);
      if (dialogAngryTxtMessage == null) {
        break missingId;
      }

      // The second cast is of the same object already held in cv, so both fields end up identical.
      return new DialogAngryBinding((CardView) rootView, btnClose, cv, dialogAngryBtnCancel,
          dialogAngryBtnOk, dialogAngryTxtMessage);
    }
    // id holds the last id tried, so the exception names the first view bind could not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

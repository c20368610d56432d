/*
 * Binds the dialog_request_subscription layout. bind looks up btn_close, the message text under
 * the dialog_happy_txt_message ID and a single button under the dialog_question_btn_yes ID, in
 * that order, and uses the root as cv. A missing child aborts the bind with an exception naming
 * its ID, so any returned binding has all fields set.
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

public final class DialogRequestSubscriptionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final CardView cv;

  @NonNull
  public final TextViewCustom dialogHappyTxtMessage;

  /**
   * Bound from the dialog_question_btn_yes ID. It is the only action button this binding exposes.
   */
  @NonNull
  public final TextViewCustom dialogQuestionBtnYes;

  private DialogRequestSubscriptionBinding(@NonNull CardView rootView, @NonNull ImageView btnClose,
      @NonNull CardView cv, @NonNull TextViewCustom dialogHappyTxtMessage,
      @NonNull TextViewCustom dialogQuestionBtnYes) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.cv = cv;
    this.dialogHappyTxtMessage = dialogHappyTxtMessage;
    this.dialogQuestionBtnYes = dialogQuestionBtnYes;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRequestSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRequestSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached by the inflater, so the layout root is what comes back. Attaching
    // happens below only on request, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_request_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRequestSubscriptionBinding bind(@NonNull View rootView) {
    int id;
    // id records the ID being checked before each lookup. For example, if dialog_happy_txt_message
    // is absent, the break happens at the second check and the message names that ID.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = rootView.findViewById(R.id.btn_close);
      if (btnClose == null) {
        break missingId;
      }

      // cv is the root cast to CardView, not a child. This throws ClassCastException for any other
      // root type.
      CardView cv = (CardView) rootView;

      id = R.id.dialog_happy_txt_message;
      TextViewCustom dialogHappyTxtMessage = rootView.findViewById(R.id.dialog_happy_txt_message);
      if (dialogHappyTxtMessage == null) {
        break missingId;
      }

      id = R.id.dialog_question_btn_yes;
      TextViewCustom dialogQuestionBtnYes = rootView.findViewById(R.id.dialog_question_btn_yes);
      if (dialogQuestionBtnYes == null) {
        break missingId;
      }

      return new DialogRequestSubscriptionBinding((CardView) rootView, btnClose, cv,
          dialogHappyTxtMessage, dialogQuestionBtnYes);
    }
    // Builds the package:type/entry name of the missing ID for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

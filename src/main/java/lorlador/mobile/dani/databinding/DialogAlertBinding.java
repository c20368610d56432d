/*
 * Binds the dialog_alert layout: a CardView holding two text views used as buttons, a close image,
 * a divider and a message text. bind fetches the five children by id and returns a binding only
 * when every one exists. inflate creates the tree and delegates to bind.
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

public final class DialogAlertBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextViewCustom btn1;

  @NonNull
  public final TextViewCustom btn2;

  /**
   * An ImageView, unlike the two text buttons, so a view of another type under btn_close throws
   * ClassCastException during bind.
   */
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final View divider;

  @NonNull
  public final TextViewCustom text;

  private DialogAlertBinding(@NonNull CardView rootView, @NonNull TextViewCustom btn1,
      @NonNull TextViewCustom btn2, @NonNull ImageView btnClose, @NonNull View divider,
      @NonNull TextViewCustom text) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btnClose = btnClose;
    this.divider = divider;
    this.text = text;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent with attachToParent true reaches addView and fails there, so callers that
    // attach must supply the parent.
    View root = inflater.inflate(R.layout.dialog_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order btn_1, btn_2, btn_close, divider, text. If only text is absent, the
    // first four succeed, the break leaves id as R.id.text and the exception names text.
    missingId: {
      id = R.id.btn_1;
      TextViewCustom btn1 = rootView.findViewById(id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn_2;
      TextViewCustom btn2 = rootView.findViewById(id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.text;
      TextViewCustom text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // All children are known non-null here, and the root must be a CardView or the cast throws
      // ClassCastException.
      return new DialogAlertBinding((CardView) rootView, btn1, btn2, btnClose, divider, text);
    }
    // Resolves the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

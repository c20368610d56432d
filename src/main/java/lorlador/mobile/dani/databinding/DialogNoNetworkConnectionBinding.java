/*
 * Binds the dialog_no_network_connection layout. bind fetches btn_close, offline and try_again
 * from the root in that order and treats the root itself as cv. The first child that is missing
 * aborts the bind with an exception naming its ID, so a returned binding always has all four
 * views.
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

public final class DialogNoNetworkConnectionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final CardView cv;

  @NonNull
  public final TextViewCustom offline;

  @NonNull
  public final TextViewCustom tryAgain;

  private DialogNoNetworkConnectionBinding(@NonNull CardView rootView, @NonNull ImageView btnClose,
      @NonNull CardView cv, @NonNull TextViewCustom offline, @NonNull TextViewCustom tryAgain) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.cv = cv;
    this.offline = offline;
    this.tryAgain = tryAgain;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoNetworkConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoNetworkConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so the layout root is returned. Attaching
    // happens below only when attachToParent is true, and it then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_no_network_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoNetworkConnectionBinding bind(@NonNull View rootView) {
    int id;
    // Each check assigns id before its lookup, so a break leaves id at the missing view. For
    // example, with btn_close and offline present but try_again absent, the message names
    // try_again.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = rootView.findViewById(R.id.btn_close);
      if (btnClose == null) {
        break missingId;
      }

      // cv is the root, cast rather than searched. A non-CardView root throws ClassCastException
      // here, before offline is checked.
      CardView cv = (CardView) rootView;

      id = R.id.offline;
      TextViewCustom offline = rootView.findViewById(R.id.offline);
      if (offline == null) {
        break missingId;
      }

      id = R.id.try_again;
      TextViewCustom tryAgain = rootView.findViewById(R.id.try_again);
      if (tryAgain == null) {
        break missingId;
      }

      return new DialogNoNetworkConnectionBinding((CardView) rootView, btnClose, cv, offline,
          tryAgain);
    }
    // Converts the numeric ID into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the list_item_book_format row, a LinearLayout root holding an AppCompatCheckBox under
 * check and a TextViewCustom under text. Both inflate overloads build the tree and pass it to
 * bind, which looks up the two views and throws on the first one missing.
 */
package lorlador.mobile.dani.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import lorlador.mobile.dani.R;
import lorlador.mobile.dani.utils.views.TextViewCustom;

public final class ListItemBookFormatBinding implements ViewBinding {
  /**
   * The root has no public field, so callers reach it only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox check;

  @NonNull
  public final TextViewCustom text;

  private ListItemBookFormatBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox check, @NonNull TextViewCustom text) {
    this.rootView = rootView;
    this.check = check;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBookFormatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBookFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets a non-null parent set the root's layout params without adding
    // the view; the addView call below attaches it only on request.
    View root = inflater.inflate(R.layout.list_item_book_format, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBookFormatBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource reported in the exception.
    int id;
    missingId: {
      id = R.id.check;
      AppCompatCheckBox check = rootView.findViewById(id);
      if (check == null) {
        break missingId;
      }

      // This lookup runs only after check was found, so an error naming text means check exists
      // but text does not.
      id = R.id.text;
      TextViewCustom text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      return new ListItemBookFormatBinding((LinearLayout) rootView, check, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_reading_help layout, which exposes no children: bind only checks the given view
 * for null and casts it to LinearLayout. As a result, both getRoot and the public root field
 * return the same view.
 */
package lorlador.mobile.dani.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lorlador.mobile.dani.R;

public final class DialogReadingHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout root;

  private DialogReadingHelpBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReadingHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReadingHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the layout root itself is returned. When attachToParent
    // is true, the root is attached by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_reading_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReadingHelpBinding bind(@NonNull View rootView) {
    // With no child lookups, this is the only check on the input. A null view fails here with the
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a LinearLayout.
    LinearLayout root = (LinearLayout) rootView;

    return new DialogReadingHelpBinding((LinearLayout) rootView, root);
  }
}

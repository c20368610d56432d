/*
 * Binds the dialog_loading layout. Either inflate method builds the tree and passes its root to
 * bind. bind requires a preLoader child and a RelativeLayout root, and throws instead of returning
 * a partial binding.
 */
package lorlador.mobile.dani.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wang.avi.AVLoadingIndicatorView;

import lorlador.mobile.dani.R;

public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AVLoadingIndicatorView preLoader;

  @NonNull
  public final RelativeLayout root;

  private DialogLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull AVLoadingIndicatorView preLoader, @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.preLoader = preLoader;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the returned view is the layout root. When
    // attachToParent is true, the root is added to the parent by hand, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id holds the ID being checked, so the exception below can name preLoader if it is missing.
      id = R.id.preLoader;
      AVLoadingIndicatorView preLoader = rootView.findViewById(R.id.preLoader);
      if (preLoader == null) {
        break missingId;
      }

      // root is the bound view itself, not a child. The cast fails with ClassCastException if the
      // layout root is not a RelativeLayout.
      RelativeLayout root = (RelativeLayout) rootView;

      return new DialogLoadingBinding((RelativeLayout) rootView, preLoader, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

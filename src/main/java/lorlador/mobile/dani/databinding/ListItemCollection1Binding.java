/*
 * Wraps the list_item_collection_1 layout, whose root is a single ImageView. That one view is
 * exposed both as the root and as image, so bind has no child lookups that could fail.
 */
package lorlador.mobile.dani.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lorlador.mobile.dani.R;

public final class ListItemCollection1Binding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView image;

  private ListItemCollection1Binding(@NonNull ImageView rootView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCollection1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCollection1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.list_item_collection_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCollection1Binding bind(@NonNull View rootView) {
    // The only check is an explicit null test on the root, which throws NullPointerException with
    // the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // image is the root itself, not a child; the cast throws ClassCastException if the root is not
    // an ImageView.
    ImageView image = (ImageView) rootView;

    return new ListItemCollection1Binding((ImageView) rootView, image);
  }
}

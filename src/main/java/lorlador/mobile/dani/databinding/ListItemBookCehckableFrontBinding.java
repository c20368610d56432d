/*
 * Binds the list_item_book_cehckable_front layout, whose root is a single ImageView exposed both
 * through getRoot and as image. There are no child views to find, so bind only rejects a null root
 * and casts it, and no missing-id error can occur.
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

public final class ListItemBookCehckableFrontBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView image;

  private ListItemBookCehckableFrontBinding(@NonNull ImageView rootView,
      @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBookCehckableFrontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBookCehckableFrontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_book_cehckable_front, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBookCehckableFrontBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message rootView instead of a missing-id
    // message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails this cast with ClassCastException.
    ImageView image = (ImageView) rootView;

    return new ListItemBookCehckableFrontBinding((ImageView) rootView, image);
  }
}

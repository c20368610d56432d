/*
 * Binds the list_item_book_large card layout, which uses the same view ids and field types as the
 * regular book item. The CardView root serves as both getRoot and cv, and audio, container, free
 * and image are found by id. inflate builds the tree and calls bind, which checks those four
 * lookups in a fixed order and throws NullPointerException naming the first missing id.
 */
package lorlador.mobile.dani.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import lorlador.mobile.dani.R;

public final class ListItemBookLargeBinding implements ViewBinding {
  /**
   * rootView and cv refer to the same CardView object.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView audio;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final CardView cv;

  @NonNull
  public final ImageView free;

  @NonNull
  public final ImageView image;

  private ListItemBookLargeBinding(@NonNull CardView rootView, @NonNull ImageView audio,
      @NonNull RelativeLayout container, @NonNull CardView cv, @NonNull ImageView free,
      @NonNull ImageView image) {
    this.rootView = rootView;
    this.audio = audio;
    this.container = container;
    this.cv = cv;
    this.free = free;
    this.image = image;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBookLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBookLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_book_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBookLargeBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource reported in the exception.
    int id;
    // The order audio, container, free, image decides which id is reported when several views are
    // missing; only the first is named.
    missingId: {
      id = R.id.audio;
      ImageView audio = rootView.findViewById(id);
      if (audio == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a CardView fails with
      // ClassCastException rather than a missing-view message.
      CardView cv = (CardView) rootView;

      id = R.id.free;
      ImageView free = rootView.findViewById(id);
      if (free == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // The cast root is passed as rootView and is stored a second time through cv.
      return new ListItemBookLargeBinding((CardView) rootView, audio, container, cv, free, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

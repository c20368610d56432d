/*
 * Binds the list_item_slide layout, whose root is a CardView, to two typed fields: cv, which is
 * the root itself, and image, an ImageView found by ID. The inflate overloads inflate the layout
 * and hand the root to bind, which also works on a view inflated elsewhere.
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

public final class ListItemSlideBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cv;

  @NonNull
  public final ImageView image;

  private ListItemSlideBinding(@NonNull CardView rootView, @NonNull CardView cv,
      @NonNull ImageView image) {
    this.rootView = rootView;
    this.cv = cv;
    this.image = image;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSlideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; addView does that only when attachToParent is true,
    // and then parent must be non-null.
    View root = inflater.inflate(R.layout.list_item_slide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSlideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // cv is not looked up by ID but is the root cast to CardView, so cv and getRoot() return the
      // same object. A root that is not a CardView throws ClassCastException.
      CardView cv = (CardView) rootView;

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      return new ListItemSlideBinding((CardView) rootView, cv, image);
    }
    // Reached only when image is missing, so id is always R.id.image here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates or wraps the list_item_collection_2 layout and exposes a card, a name label, three
 * images and the RelativeLayout root as typed fields. Each inflate overload hands the new root to
 * bind. bind finds the five children by id in a fixed order and returns a holder only if all are
 * present; otherwise it throws, naming the first missing id.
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
import lorlador.mobile.dani.utils.views.TextViewCustom;

/**
 * container and the private rootView reference the same RelativeLayout, so either one reaches the
 * root.
 */
public final class ListItemCollection2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView centerItem;

  @NonNull
  public final TextViewCustom collectionName;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  private ListItemCollection2Binding(@NonNull RelativeLayout rootView,
      @NonNull CardView centerItem, @NonNull TextViewCustom collectionName,
      @NonNull RelativeLayout container, @NonNull ImageView image1, @NonNull ImageView image2,
      @NonNull ImageView image3) {
    this.rootView = rootView;
    this.centerItem = centerItem;
    this.collectionName = collectionName;
    this.container = container;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCollection2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCollection2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the inflated layout; attaching happens below, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_collection_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCollection2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is written just before each search, so a break carries the failing id out of the block.
    // With center_item absent the message names center_item even if later views are also absent.
    missingId: {
      id = R.id.center_item;
      CardView centerItem = rootView.findViewById(id);
      if (centerItem == null) {
        break missingId;
      }

      id = R.id.collection_name;
      TextViewCustom collectionName = rootView.findViewById(id);
      if (collectionName == null) {
        break missingId;
      }

      // Not searched for: the root is reused, so the cast throws ClassCastException if the root is
      // not a RelativeLayout.
      RelativeLayout container = (RelativeLayout) rootView;

      // The three images are checked in order image_1, image_2, image_3; if image_2 and image_3
      // are both missing, only image_2 is reported.
      id = R.id.image_1;
      ImageView image1 = rootView.findViewById(id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image_2;
      ImageView image2 = rootView.findViewById(id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image_3;
      ImageView image3 = rootView.findViewById(id);
      if (image3 == null) {
        break missingId;
      }

      // Reached only when all five lookups returned a view.
      return new ListItemCollection2Binding((RelativeLayout) rootView, centerItem, collectionName,
          container, image1, image2, image3);
    }
    // getResourceName turns the stored int id into its package:id/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

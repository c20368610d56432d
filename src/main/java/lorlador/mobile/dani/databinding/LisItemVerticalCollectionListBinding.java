/*
 * Binds one row of a vertical collection list: a LinearLayout root with two text fields, edit and
 * delete icons and two preview images. inflate builds R.layout.lis_item_vertical_collection_list
 * and passes it to bind. bind looks up six children in order and throws a NullPointerException
 * naming the first missing id. The root also serves as the container field, so getRoot and
 * container return the same LinearLayout.
 */
package lorlador.mobile.dani.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lorlador.mobile.dani.R;
import lorlador.mobile.dani.utils.views.TextViewCustom;

public final class LisItemVerticalCollectionListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCustom bookCount;

  @NonNull
  public final TextViewCustom collectionName;

  /**
   * The same object as rootView; bind assigns it by casting the root rather than by a findViewById
   * lookup.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ImageView edit;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  private LisItemVerticalCollectionListBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewCustom bookCount, @NonNull TextViewCustom collectionName,
      @NonNull LinearLayout container, @NonNull ImageView delete, @NonNull ImageView edit,
      @NonNull ImageView image1, @NonNull ImageView image2) {
    this.rootView = rootView;
    this.bookCount = bookCount;
    this.collectionName = collectionName;
    this.container = container;
    this.delete = delete;
    this.edit = edit;
    this.image1 = image1;
    this.image2 = image2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LisItemVerticalCollectionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LisItemVerticalCollectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lis_item_vertical_collection_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LisItemVerticalCollectionListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.book_count;
      TextViewCustom bookCount = rootView.findViewById(id);
      if (bookCount == null) {
        break missingId;
      }

      id = R.id.collection_name;
      TextViewCustom collectionName = rootView.findViewById(id);
      if (collectionName == null) {
        break missingId;
      }

      // container needs no null check because it is the argument itself, and this cast fails with
      // a ClassCastException if the root is not a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.delete;
      ImageView delete = rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.edit;
      ImageView edit = rootView.findViewById(id);
      if (edit == null) {
        break missingId;
      }

      // The field names image1 and image2 map to the ids image_1 and image_2.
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

      // The first and fourth arguments are the same LinearLayout instance.
      return new LisItemVerticalCollectionListBinding((LinearLayout) rootView, bookCount,
          collectionName, container, delete, edit, image1, image2);
    }
    // Example: if book_count, collection_name, delete and edit are found but image_1 is absent, id
    // holds R.id.image_1, and the message names that resource without image_2 ever being checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the list_item_avatars layout, whose root RelativeLayout is exposed both through getRoot
 * and as container, with the image view found by id inside it. The inflate overloads create the
 * tree and defer to bind, which throws NullPointerException naming the missing id when image is
 * absent.
 */
package lorlador.mobile.dani.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lorlador.mobile.dani.R;

public final class ListItemAvatarsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView image;

  private ListItemAvatarsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull ImageView image) {
    this.rootView = rootView;
    this.container = container;
    this.image = image;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAvatarsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAvatarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_avatars, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAvatarsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // container is the root itself, cast rather than found by id.
      RelativeLayout container = (RelativeLayout) rootView;
      id = R.id.image;
      // findViewById checks the root and all its descendants, so image may sit at any depth in the
      // layout.
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      return new ListItemAvatarsBinding((RelativeLayout) rootView, container, image);
    }
    // This point is reached only through the break above, so id is always R.id.image here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

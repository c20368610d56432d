/*
 * Binds the list_item_child_1 row: the LinearLayout root is exposed both through getRoot and as
 * container, and bind looks up name and user_avatar inside it. inflate builds the tree and calls
 * bind, which throws NullPointerException naming the first of those two ids that is missing.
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
import lorlador.mobile.dani.utils.views.RoundedImageView;
import lorlador.mobile.dani.utils.views.TextViewCustom;

public final class ListItemChild1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextViewCustom name;

  /**
   * This field is typed as RoundedImageView, so the view under user_avatar must be of that class
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView userAvatar;

  private ListItemChild1Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextViewCustom name, @NonNull RoundedImageView userAvatar) {
    this.rootView = rootView;
    this.container = container;
    this.name = name;
    this.userAvatar = userAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemChild1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemChild1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_child_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemChild1Binding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource reported in the exception.
    int id;
    missingId: {
      // container is the root cast, not a lookup, so it cannot be missing; a wrong root type
      // throws ClassCastException before name is checked.
      LinearLayout container = (LinearLayout) rootView;
      id = R.id.name;
      TextViewCustom name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // This lookup runs only after name is found, so an error naming user_avatar means name is
      // present.
      id = R.id.user_avatar;
      RoundedImageView userAvatar = rootView.findViewById(id);
      if (userAvatar == null) {
        break missingId;
      }

      return new ListItemChild1Binding((LinearLayout) rootView, container, name, userAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

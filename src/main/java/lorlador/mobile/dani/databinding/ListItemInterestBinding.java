/*
 * Inflates or wraps the list_item_interest layout and holds its RelativeLayout root, an image, a
 * text label and a check_back image as typed fields. Both inflate overloads pass the new root to
 * bind. bind verifies the three child views exist before building the holder and throws with the
 * first missing id's name otherwise.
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
import lorlador.mobile.dani.utils.views.TextViewCustom;

/**
 * container is the same RelativeLayout as the private rootView returned by getRoot.
 */
public final class ListItemInterestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView checkBack;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextViewCustom text;

  private ListItemInterestBinding(@NonNull RelativeLayout rootView, @NonNull ImageView checkBack,
      @NonNull RelativeLayout container, @NonNull ImageView image, @NonNull TextViewCustom text) {
    this.rootView = rootView;
    this.checkBack = checkBack;
    this.container = container;
    this.image = image;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemInterestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemInterestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root stays the inflated layout; a true attachToParent requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.list_item_interest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemInterestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each search so a break leaves the missing view's id for the message;
    // check_back is tested first, then image, then text.
    missingId: {
      id = R.id.check_back;
      ImageView checkBack = rootView.findViewById(id);
      if (checkBack == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so a root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text;
      TextViewCustom text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // Reached only when check_back, image and text were all found.
      return new ListItemInterestBinding((RelativeLayout) rootView, checkBack, container, image,
          text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

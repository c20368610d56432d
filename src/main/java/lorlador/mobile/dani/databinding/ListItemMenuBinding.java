/*
 * Inflates or wraps the list_item_menu row and exposes its icon, a count label, a text label and
 * the LinearLayout root as typed fields. Both inflate overloads hand the new root to bind. bind
 * checks each required child by id, returning a complete holder or throwing with the first missing
 * id's name.
 */
package lorlador.mobile.dani.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lorlador.mobile.dani.R;
import lorlador.mobile.dani.utils.views.TextViewCustom;

public final class ListItemMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  /**
   * count is typed as a plain TextView, unlike text, so bind looks it up as TextView.
   */
  @NonNull
  public final TextView count;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextViewCustom text;

  private ListItemMenuBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView count, @NonNull ImageView icon, @NonNull TextViewCustom text) {
    this.rootView = rootView;
    this.container = container;
    this.count = count;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the inflated row; if attachToParent is true, parent must be non-null for
    // addView below.
    View root = inflater.inflate(R.layout.list_item_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The container cast runs before any id is set; since it never breaks, id is assigned before
    // any break can reach the message code.
    missingId: {
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.count;
      TextView count = rootView.findViewById(id);
      if (count == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      TextViewCustom text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // Reached only when count, icon and text all resolved.
      return new ListItemMenuBinding((LinearLayout) rootView, container, count, icon, text);
    }
    // With icon missing, id still holds R.id.icon, and the message ends with that id's
    // package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

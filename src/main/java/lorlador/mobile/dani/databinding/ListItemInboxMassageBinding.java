/*
 * Inflates or wraps the list_item_inbox_massage row and exposes its date, delete, image, text and
 * title views plus the LinearLayout root as typed fields. Both inflate overloads route the new
 * root into bind. bind resolves each child by id and either returns a fully filled holder or
 * throws, naming the first id it could not find.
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

public final class ListItemInboxMassageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextViewCustom date;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextViewCustom text;

  @NonNull
  public final TextViewCustom title;

  /**
   * Private; only bind constructs instances, and only after every lookup succeeded.
   */
  private ListItemInboxMassageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextViewCustom date, @NonNull ImageView delete,
      @NonNull ImageView image, @NonNull TextViewCustom text, @NonNull TextViewCustom title) {
    this.rootView = rootView;
    this.container = container;
    this.date = date;
    this.delete = delete;
    this.image = image;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemInboxMassageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemInboxMassageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the inflated row rather than the parent; if attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.list_item_inbox_massage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemInboxMassageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The container cast comes before any id is assigned; this works because the cast never breaks
    // out, so id is always set before the first possible break.
    missingId: {
      // The root serves as container; the cast throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.date;
      TextViewCustom date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      // Lookups run date, delete, image, text, title, and each stores its id first so the message
      // below reports the first absent one.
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

      id = R.id.title;
      TextViewCustom title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ListItemInboxMassageBinding((LinearLayout) rootView, container, date, delete,
          image, text, title);
    }
    // The failing int id is resolved to a package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates or wraps the list_item_child_2 row layout and keeps its views in final typed fields, so
 * callers avoid repeated findViewById calls. Both inflate overloads end in bind. bind looks up
 * each required child under the root and builds the holder only when every lookup succeeds;
 * otherwise it throws, naming the first absent id.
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
import lorlador.mobile.dani.utils.views.RoundedImageView;
import lorlador.mobile.dani.utils.views.TextViewCustom;

/**
 * getRoot returns the LinearLayout root, which bind also stores in container.
 */
public final class ListItemChild2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarBackground;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView edit;

  @NonNull
  public final TextViewCustom name;

  @NonNull
  public final ImageView readingLog;

  @NonNull
  public final ImageView remove;

  @NonNull
  public final ImageView switchUser;

  @NonNull
  public final RoundedImageView userAvatar;

  /**
   * Private, so instances come only from bind, after all of its null checks have passed.
   */
  private ListItemChild2Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView avatarBackground, @NonNull LinearLayout container,
      @NonNull ImageView edit, @NonNull TextViewCustom name, @NonNull ImageView readingLog,
      @NonNull ImageView remove, @NonNull ImageView switchUser,
      @NonNull RoundedImageView userAvatar) {
    this.rootView = rootView;
    this.avatarBackground = avatarBackground;
    this.container = container;
    this.edit = edit;
    this.name = name;
    this.readingLog = readingLog;
    this.remove = remove;
    this.switchUser = switchUser;
    this.userAvatar = userAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemChild2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemChild2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even with attach off so the inflater can build the root's layout params
    // from it. Attaching by hand below keeps root as the inflated view rather than the parent that
    // inflate returns when it attaches.
    View root = inflater.inflate(R.layout.list_item_child_2, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemChild2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the missing view for
    // the message below. Checks run in field order, and only the first absent view is reported.
    missingId: {
      id = R.id.avatar_background;
      ImageView avatarBackground = rootView.findViewById(id);
      if (avatarBackground == null) {
        break missingId;
      }

      // container needs no lookup because it is the root itself; the cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.edit;
      ImageView edit = rootView.findViewById(id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.name;
      TextViewCustom name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.reading_log;
      ImageView readingLog = rootView.findViewById(id);
      if (readingLog == null) {
        break missingId;
      }

      id = R.id.remove;
      ImageView remove = rootView.findViewById(id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.switch_user;
      ImageView switchUser = rootView.findViewById(id);
      if (switchUser == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      RoundedImageView userAvatar = rootView.findViewById(id);
      if (userAvatar == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view.
      return new ListItemChild2Binding((LinearLayout) rootView, avatarBackground, container, edit,
          name, readingLog, remove, switchUser, userAvatar);
    }
    // The message carries the full resource name, such as "lorlador.mobile.dani:id/edit" when edit is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

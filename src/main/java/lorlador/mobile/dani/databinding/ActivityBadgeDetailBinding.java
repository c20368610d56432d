/*
 * Binds the activity_badge_detail layout: inflate creates the view tree, and bind resolves four
 * required children, close_btn, description, icon and title, into final fields. Lookups run in
 * that order and stop at the first one that returns null, throwing a NullPointerException with
 * that view's resource name. The root, cast to RelativeLayout, is what getRoot returns.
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

public final class ActivityBadgeDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextViewCustom description;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextViewCustom title;

  private ActivityBadgeDetailBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeBtn,
      @NonNull TextViewCustom description, @NonNull ImageView icon, @NonNull TextViewCustom title) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.description = description;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBadgeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBadgeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout root itself, which bind needs. The
    // manual addView afterwards requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_badge_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBadgeDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id on the first missing view.
    // If description and icon are both missing, only description is reported.
    missingId: {
      id = R.id.close_btn;
      ImageView closeBtn = (ImageView) rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.description;
      TextViewCustom description = (TextViewCustom) rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewCustom title = (TextViewCustom) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after all four children are found, so a root of
      // another type fails here with ClassCastException.
      return new ActivityBadgeDetailBinding((RelativeLayout) rootView, closeBtn, description, icon,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

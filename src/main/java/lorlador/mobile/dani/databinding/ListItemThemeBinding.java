/*
 * Wraps the list_item_theme layout, whose root is a single ImageView exposed both through
 * getRoot() and as background. The inflate overloads inflate the layout and pass the root to bind,
 * which needs no ID lookups.
 */
package lorlador.mobile.dani.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lorlador.mobile.dani.R;

public final class ListItemThemeBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView background;

  private ListItemThemeBinding(@NonNull ImageView rootView, @NonNull ImageView background) {
    this.rootView = rootView;
    this.background = background;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; addView does that when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemThemeBinding bind(@NonNull View rootView) {
    // With no child views to find, the only failure bind checks for is a null root, reported as a
    // NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // background is the root itself cast to ImageView; a root of any other type throws
    // ClassCastException.
    ImageView background = (ImageView) rootView;

    return new ListItemThemeBinding((ImageView) rootView, background);
  }
}

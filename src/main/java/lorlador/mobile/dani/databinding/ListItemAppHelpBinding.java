/*
 * Gives typed access to the views of the list_item_app_help layout. The inflate overloads build
 * the tree and pass it to bind, which reuses the root LinearLayout as container and looks up only
 * the title view.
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
import lorlador.mobile.dani.utils.views.TextViewCustom;

public final class ListItemAppHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextViewCustom title;

  private ListItemAppHelpBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextViewCustom title) {
    this.rootView = rootView;
    this.container = container;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAppHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAppHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent here only shapes the inflated root's layout params; the next step adds the
    // view to the parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_app_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAppHelpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before the lookup, so a root of the wrong type throws ClassCastException
      // even when title exists.
      LinearLayout container = (LinearLayout) rootView;
      id = R.id.title;
      TextViewCustom title = rootView.findViewById(id);
      if (title == null) {
        // Breaking out skips the return and reports the id of title, the only view looked up here.
        break missingId;
      }

      return new ListItemAppHelpBinding((LinearLayout) rootView, container, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

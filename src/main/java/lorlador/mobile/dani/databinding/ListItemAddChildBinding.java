/*
 * Gives callers typed access to the views of the list_item_add_child layout instead of repeated
 * lookups. Either inflate overload builds the view tree and hands it to bind. bind looks up
 * add_child, uses the root itself as container, and throws NullPointerException naming the id when
 * the lookup fails. Callers that already hold an inflated view can call bind directly.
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

public final class ListItemAddChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCustom addChild;

  @NonNull
  public final LinearLayout container;

  private ListItemAddChildBinding(@NonNull LinearLayout rootView, @NonNull TextViewCustom addChild,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.addChild = addChild;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAddChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAddChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_add_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAddChildBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block, which skips the return and reaches the
    // exception with id still holding the missing resource.
    missingId: {
      id = R.id.add_child;
      TextViewCustom addChild = rootView.findViewById(id);
      if (addChild == null) {
        break missingId;
      }

      // The root is cast here, not looked up, so a root that is not a LinearLayout throws
      // ClassCastException here instead of the missing-view error.
      LinearLayout container = (LinearLayout) rootView;

      return new ListItemAddChildBinding((LinearLayout) rootView, addChild, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

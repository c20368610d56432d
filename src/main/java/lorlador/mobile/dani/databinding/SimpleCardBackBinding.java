/*
 * Binds the simple_card_back layout: a FrameLayout root holding one ImageView, ivCardBackAccept,
 * found under the ID iv__card_back__accept. Inflation goes through the inflate overloads into
 * bind, which also accepts a root inflated elsewhere.
 */
package lorlador.mobile.dani.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lorlador.mobile.dani.R;

public final class SimpleCardBackBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCardBackAccept;

  private SimpleCardBackBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivCardBackAccept) {
    this.rootView = rootView;
    this.ivCardBackAccept = ivCardBackAccept;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleCardBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleCardBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached. addView attaches it only when attachToParent is true, and
    // then parent must not be null.
    View root = inflater.inflate(R.layout.simple_card_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleCardBackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only required view; if it is absent, the break passes its ID to the error
      // message below.
      id = R.id.iv__card_back__accept;
      ImageView ivCardBackAccept = rootView.findViewById(id);
      if (ivCardBackAccept == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, which throws ClassCastException if it is anything else.
      return new SimpleCardBackBinding((FrameLayout) rootView, ivCardBackAccept);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

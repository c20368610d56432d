/*
 * Wraps the simple_card_front layout, which exposes no child views, so the binding holds only its
 * FrameLayout root. The inflate overloads inflate the layout and attach it if asked, then bind
 * checks that the root is non-null and casts it.
 */
package lorlador.mobile.dani.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lorlador.mobile.dani.R;

public final class SimpleCardFrontBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private SimpleCardFrontBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleCardFrontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleCardFrontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView rather than by the inflater, and a true flag with a
    // null parent throws.
    View root = inflater.inflate(R.layout.simple_card_front, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleCardFrontBinding bind(@NonNull View rootView) {
    // With no IDs to look up, a null root is the only case bind rejects by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException.
    return new SimpleCardFrontBinding((FrameLayout) rootView);
  }
}

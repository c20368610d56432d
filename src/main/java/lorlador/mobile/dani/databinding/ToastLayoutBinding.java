/*
 * Binds the toast_layout layout: a LinearLayout root, also exposed as toastLayoutRoot, and one
 * TextViewCustom, text, found by ID. Both inflate overloads end in bind, which throws a
 * NullPointerException naming the text ID if that view is missing.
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

public final class ToastLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCustom text;

  /**
   * The same object as the private rootView and getRoot(); it is assigned from the root cast, not
   * looked up by ID.
   */
  @NonNull
  public final LinearLayout toastLayoutRoot;

  private ToastLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextViewCustom text,
      @NonNull LinearLayout toastLayoutRoot) {
    this.rootView = rootView;
    this.text = text;
    this.toastLayoutRoot = toastLayoutRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached. attachToParent leads to addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.toast_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text;
      TextViewCustom text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // No lookup is needed because this is the root itself; a root that is not a LinearLayout
      // throws ClassCastException here.
      LinearLayout toastLayoutRoot = (LinearLayout) rootView;

      return new ToastLayoutBinding((LinearLayout) rootView, text, toastLayoutRoot);
    }
    // Reached only when text is missing, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

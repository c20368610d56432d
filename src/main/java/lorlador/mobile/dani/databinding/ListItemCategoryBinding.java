/*
 * Binds the list_item_category layout, whose root is a single TextViewCustom exposed both through
 * getRoot and as text. bind has nothing to look up, so it only rejects a null root and casts the
 * view.
 */
package lorlador.mobile.dani.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lorlador.mobile.dani.R;
import lorlador.mobile.dani.utils.views.TextViewCustom;

public final class ListItemCategoryBinding implements ViewBinding {
  /**
   * rootView and text are the same view object.
   */
  @NonNull
  private final TextViewCustom rootView;

  @NonNull
  public final TextViewCustom text;

  private ListItemCategoryBinding(@NonNull TextViewCustom rootView, @NonNull TextViewCustom text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextViewCustom getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCategoryBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextViewCustom fails this cast with ClassCastException.
    TextViewCustom text = (TextViewCustom) rootView;

    return new ListItemCategoryBinding((TextViewCustom) rootView, text);
  }
}

/*
 * Holds typed references to the action_bar_simple layout's root and its two required children.
 * Both inflate methods inflate the layout and pass the root to bind, which is the only caller of
 * the private constructor, so every field is set once and is non-null. A child that cannot be
 * found stops binding with a NullPointerException naming its id.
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

public final class ActionBarSimpleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionBar;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextViewCustom title;

  private ActionBarSimpleBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout actionBar,
      @NonNull ImageView backBtn, @NonNull TextViewCustom title) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.backBtn = backBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root, which bind needs. Attaching is then
    // done by hand, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.action_bar_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarSimpleBinding bind(@NonNull View rootView) {
    // The root doubles as actionBar, so actionBar and getRoot() return one object. A root that is
    // not a LinearLayout throws ClassCastException.
    LinearLayout actionBar = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = (ImageView) rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewCustom title = (TextViewCustom) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ActionBarSimpleBinding((LinearLayout) rootView, actionBar, backBtn, title);
    }
    // id still holds the last id tried. For example, with back_btn present and title missing, the
    // message names title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_get_free_plan layout: a RelativeLayout root holding a close image and
 * description, sign-up and title text views. bind looks up close_btn, description, sign_up_free
 * and title in that order and builds the binding only when all four exist. inflate creates the
 * tree and passes it to bind, attaching it to the parent only on request.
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

public final class DialogGetFreePlanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextViewCustom description;

  @NonNull
  public final TextViewCustom signUpFree;

  @NonNull
  public final TextViewCustom title;

  private DialogGetFreePlanBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeBtn,
      @NonNull TextViewCustom description, @NonNull TextViewCustom signUpFree,
      @NonNull TextViewCustom title) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.description = description;
    this.signUpFree = signUpFree;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGetFreePlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGetFreePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create fitting layout params, while attaching waits for
    // addView. That step needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_get_free_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGetFreePlanBinding bind(@NonNull View rootView) {
    int id;
    // For example, with description absent, close_btn is found first, then the break leaves id as
    // R.id.description, and sign_up_free and title are never looked up.
    missingId: {
      id = R.id.close_btn;
      // Any view with this id that is not an ImageView throws ClassCastException instead of the
      // missing-view exception.
      ImageView closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.description;
      TextViewCustom description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.sign_up_free;
      TextViewCustom signUpFree = rootView.findViewById(id);
      if (signUpFree == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewCustom title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast throws ClassCastException after all
      // four children were found.
      return new DialogGetFreePlanBinding((RelativeLayout) rootView, closeBtn, description,
          signUpFree, title);
    }
    // The exception text is the resource name of the first id that returned no view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the signup intro layout: a LinearLayout root with a title and a description, both
 * TextViewCustom. inflate creates R.layout.fragment_signup_intro, optionally adds it to a parent,
 * and passes it to bind. bind looks up the description first and then the title, throwing a
 * NullPointerException for the first one that is missing. Otherwise it returns the holder.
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

public final class FragmentSignupIntroBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCustom description;

  @NonNull
  public final TextViewCustom title;

  private FragmentSignupIntroBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewCustom description, @NonNull TextViewCustom title) {
    this.rootView = rootView;
    this.description = description;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignupIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignupIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; it is added to by hand below, so with
    // attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.fragment_signup_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignupIntroBinding bind(@NonNull View rootView) {
    int id;
    // The description is checked before the title, so if both are missing the error names
    // description.
    missingId: {
      id = R.id.description;
      TextViewCustom description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewCustom title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout must start with that class.
      return new FragmentSignupIntroBinding((LinearLayout) rootView, description, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates or wraps the list_item_quiz layout and exposes a join button label, a description, an
 * info row, a title and the RelativeLayout root as typed fields. Both inflate overloads route the
 * new root into bind. bind checks each of the four children by id and builds the holder only when
 * all exist; otherwise it throws with the first missing id's resource name.
 */
package lorlador.mobile.dani.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lorlador.mobile.dani.R;
import lorlador.mobile.dani.utils.views.TextViewCustom;

/**
 * getRoot returns the RelativeLayout root, which is also stored in container.
 */
public final class ListItemQuizBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextViewCustom btnJoinToQuiz;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextViewCustom description;

  @NonNull
  public final LinearLayout info;

  @NonNull
  public final TextViewCustom title;

  private ListItemQuizBinding(@NonNull RelativeLayout rootView,
      @NonNull TextViewCustom btnJoinToQuiz, @NonNull RelativeLayout container,
      @NonNull TextViewCustom description, @NonNull LinearLayout info,
      @NonNull TextViewCustom title) {
    this.rootView = rootView;
    this.btnJoinToQuiz = btnJoinToQuiz;
    this.container = container;
    this.description = description;
    this.info = info;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemQuizBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the inflated layout; attaching manually needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_quiz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemQuizBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every search so a break carries the failing id out of the block;
    // btn_join_to_quiz is checked first, then description, info and title.
    missingId: {
      id = R.id.btn_join_to_quiz;
      TextViewCustom btnJoinToQuiz = rootView.findViewById(id);
      if (btnJoinToQuiz == null) {
        break missingId;
      }

      // Taken from the root, not looked up, so a root that is not a RelativeLayout throws
      // ClassCastException.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.description;
      TextViewCustom description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.info;
      LinearLayout info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewCustom title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view.
      return new ListItemQuizBinding((RelativeLayout) rootView, btnJoinToQuiz, container,
          description, info, title);
    }
    // The stored id is resolved to its package:id/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the two views of the quiz_pager_indicator layout, a plain View quizDot and a
 * TextViewCustom quizNumber, under a RelativeLayout root. The inflate overloads inflate the layout
 * and delegate to bind. bind finds quiz_dot and then quiz_number, and throws a
 * NullPointerException carrying the resource name of the first ID it cannot find.
 */
package lorlador.mobile.dani.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lorlador.mobile.dani.R;
import lorlador.mobile.dani.utils.views.TextViewCustom;

public final class QuizPagerIndicatorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound as a plain View, so callers get only View-level methods on it unless they cast.
   */
  @NonNull
  public final View quizDot;

  @NonNull
  public final TextViewCustom quizNumber;

  private QuizPagerIndicatorBinding(@NonNull RelativeLayout rootView, @NonNull View quizDot,
      @NonNull TextViewCustom quizNumber) {
    this.rootView = rootView;
    this.quizDot = quizDot;
    this.quizNumber = quizNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuizPagerIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuizPagerIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation. attachToParent triggers addView below, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.quiz_pager_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuizPagerIndicatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.quiz_dot;
      View quizDot = rootView.findViewById(id);
      if (quizDot == null) {
        break missingId;
      }

      id = R.id.quiz_number;
      TextViewCustom quizNumber = rootView.findViewById(id);
      if (quizNumber == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws ClassCastException if the layout's root type
      // changes.
      return new QuizPagerIndicatorBinding((RelativeLayout) rootView, quizDot, quizNumber);
    }
    // If both views are missing, the message names quiz_dot, because lookup stops at the first
    // failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

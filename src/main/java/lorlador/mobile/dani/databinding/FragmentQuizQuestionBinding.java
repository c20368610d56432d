/*
 * Binds the quiz question layout: a RelativeLayout root holding an info LinearLayout, four option
 * TextViewCustom views, a description, a title and an ImageView for the question picture. The
 * inflate overloads create R.layout.fragment_quiz_question and hand it to bind. bind resolves the
 * eight children in order and throws a NullPointerException naming the first missing id. Otherwise
 * it returns an immutable holder whose getRoot yields the inflated root.
 */
package lorlador.mobile.dani.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lorlador.mobile.dani.R;
import lorlador.mobile.dani.utils.views.TextViewCustom;

public final class FragmentQuizQuestionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout info;

  @NonNull
  public final TextViewCustom option1;

  @NonNull
  public final TextViewCustom option2;

  @NonNull
  public final TextViewCustom option3;

  @NonNull
  public final TextViewCustom option4;

  @NonNull
  public final TextViewCustom questionDescription;

  @NonNull
  public final ImageView questionImage;

  @NonNull
  public final TextViewCustom questionTitle;

  /**
   * Only bind calls this, so each argument has already passed its null check.
   */
  private FragmentQuizQuestionBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout info,
      @NonNull TextViewCustom option1, @NonNull TextViewCustom option2,
      @NonNull TextViewCustom option3, @NonNull TextViewCustom option4,
      @NonNull TextViewCustom questionDescription, @NonNull ImageView questionImage,
      @NonNull TextViewCustom questionTitle) {
    this.rootView = rootView;
    this.info = info;
    this.option1 = option1;
    this.option2 = option2;
    this.option3 = option3;
    this.option4 = option4;
    this.questionDescription = questionDescription;
    this.questionImage = questionImage;
    this.questionTitle = questionTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuizQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuizQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; when requested, the attach is
    // done by hand on the next lines, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_quiz_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuizQuestionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order info, option1 to option4, description, image, title, so a layout
    // missing several views reports the earliest of them in this sequence.
    missingId: {
      id = R.id.info;
      LinearLayout info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.option1;
      TextViewCustom option1 = rootView.findViewById(id);
      if (option1 == null) {
        break missingId;
      }

      id = R.id.option2;
      TextViewCustom option2 = rootView.findViewById(id);
      if (option2 == null) {
        break missingId;
      }

      id = R.id.option3;
      TextViewCustom option3 = rootView.findViewById(id);
      if (option3 == null) {
        break missingId;
      }

      id = R.id.option4;
      TextViewCustom option4 = rootView.findViewById(id);
      if (option4 == null) {
        break missingId;
      }

      id = R.id.question_description;
      TextViewCustom questionDescription = rootView.findViewById(id);
      if (questionDescription == null) {
        break missingId;
      }

      id = R.id.question_image;
      // This child is read as an ImageView, unlike the text children; a view of another class
      // under this id would fail the assignment with a ClassCastException.
      ImageView questionImage = rootView.findViewById(id);
      if (questionImage == null) {
        break missingId;
      }

      id = R.id.question_title;
      TextViewCustom questionTitle = rootView.findViewById(id);
      if (questionTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new FragmentQuizQuestionBinding((RelativeLayout) rootView, info, option1, option2,
          option3, option4, questionDescription, questionImage, questionTitle);
    }
    // id still holds the value of the failed lookup, so the resource name identifies exactly which
    // required child was not in the tree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the quiz preview layout: a RelativeLayout root, eleven
 * TextViewCustom fields, an info LinearLayout and a RecyclerView. Both inflate overloads build
 * R.layout.fragment_quiz_preview and pass the new view to bind. bind looks up each child by id in
 * a fixed order and stops at the first one it cannot find, throwing a NullPointerException that
 * names it. When every lookup succeeds, it builds an immutable holder through the private
 * constructor, and the top view is then read back through getRoot.
 */
package lorlador.mobile.dani.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import lorlador.mobile.dani.R;
import lorlador.mobile.dani.utils.views.TextViewCustom;

public final class FragmentQuizPreviewBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is typed RelativeLayout because bind casts the
   * view it receives to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextViewCustom beginDate;

  @NonNull
  public final TextViewCustom beginDateLabel;

  @NonNull
  public final TextViewCustom beginQuiz;

  @NonNull
  public final TextViewCustom books;

  @NonNull
  public final TextViewCustom endDate;

  @NonNull
  public final TextViewCustom endDateLabel;

  @NonNull
  public final LinearLayout info;

  @NonNull
  public final TextViewCustom questionsCount;

  @NonNull
  public final TextViewCustom questionsCountLabel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextViewCustom timeLimitation;

  @NonNull
  public final TextViewCustom timeLimitationLabel;

  @NonNull
  public final TextViewCustom title;

  /**
   * Private, so instances come only from bind, after every reference has been checked for null.
   */
  private FragmentQuizPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextViewCustom beginDate, @NonNull TextViewCustom beginDateLabel,
      @NonNull TextViewCustom beginQuiz, @NonNull TextViewCustom books,
      @NonNull TextViewCustom endDate, @NonNull TextViewCustom endDateLabel,
      @NonNull LinearLayout info, @NonNull TextViewCustom questionsCount,
      @NonNull TextViewCustom questionsCountLabel, @NonNull RecyclerView recyclerView,
      @NonNull TextViewCustom timeLimitation, @NonNull TextViewCustom timeLimitationLabel,
      @NonNull TextViewCustom title) {
    this.rootView = rootView;
    this.beginDate = beginDate;
    this.beginDateLabel = beginDateLabel;
    this.beginQuiz = beginQuiz;
    this.books = books;
    this.endDate = endDate;
    this.endDateLabel = endDateLabel;
    this.info = info;
    this.questionsCount = questionsCount;
    this.questionsCountLabel = questionsCountLabel;
    this.recyclerView = recyclerView;
    this.timeLimitation = timeLimitation;
    this.timeLimitationLabel = timeLimitationLabel;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuizPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuizPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot forced to false lets the inflater derive layout params from
    // the parent without adding the view, and it makes the call return the layout's own root
    // rather than the parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_quiz_preview, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuizPreviewBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break out of the labelled block the
    // error names the view that was absent.
    int id;
    // Any failed lookup breaks out of this block to the throw below; a binding is returned only
    // when control reaches the end of the block.
    missingId: {
      id = R.id.begin_date;
      TextViewCustom beginDate = rootView.findViewById(id);
      if (beginDate == null) {
        break missingId;
      }

      id = R.id.begin_date_label;
      TextViewCustom beginDateLabel = rootView.findViewById(id);
      if (beginDateLabel == null) {
        break missingId;
      }

      id = R.id.begin_quiz;
      TextViewCustom beginQuiz = rootView.findViewById(id);
      if (beginQuiz == null) {
        break missingId;
      }

      id = R.id.books;
      TextViewCustom books = rootView.findViewById(id);
      if (books == null) {
        break missingId;
      }

      id = R.id.end_date;
      TextViewCustom endDate = rootView.findViewById(id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.end_date_label;
      TextViewCustom endDateLabel = rootView.findViewById(id);
      if (endDateLabel == null) {
        break missingId;
      }

      id = R.id.info;
      LinearLayout info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.questions_count;
      TextViewCustom questionsCount = rootView.findViewById(id);
      if (questionsCount == null) {
        break missingId;
      }

      id = R.id.questions_count_label;
      TextViewCustom questionsCountLabel = rootView.findViewById(id);
      if (questionsCountLabel == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.time_limitation;
      TextViewCustom timeLimitation = rootView.findViewById(id);
      if (timeLimitation == null) {
        break missingId;
      }

      id = R.id.time_limitation_label;
      TextViewCustom timeLimitationLabel = rootView.findViewById(id);
      if (timeLimitationLabel == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewCustom title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type fails with a
      // ClassCastException instead of the missing-id error.
      return new FragmentQuizPreviewBinding((RelativeLayout) rootView, beginDate, beginDateLabel,
          beginQuiz, books, endDate, endDateLabel, info, questionsCount, questionsCountLabel,
          recyclerView, timeLimitation, timeLimitationLabel, title);
    }
    // Example: if begin_date and begin_date_label are found but begin_quiz is absent, id still
    // holds R.id.begin_quiz, and the message ends with that id's full resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

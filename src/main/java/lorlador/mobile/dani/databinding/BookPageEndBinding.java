/*
 * Binds the book_page_end layout, whose LinearLayout root holds two custom text views, finish_book
 * and read_count. bind finds both by id in that order and exposes the root itself again as test.
 * inflate creates the tree and hands it to bind.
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

public final class BookPageEndBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCustom finishBook;

  @NonNull
  public final TextViewCustom readCount;

  /**
   * Same object as rootView, exposed under this name.
   */
  @NonNull
  public final LinearLayout test;

  private BookPageEndBinding(@NonNull LinearLayout rootView, @NonNull TextViewCustom finishBook,
      @NonNull TextViewCustom readCount, @NonNull LinearLayout test) {
    this.rootView = rootView;
    this.finishBook = finishBook;
    this.readCount = readCount;
    this.test = test;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookPageEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookPageEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The one-argument inflate passes a null parent, so in that case the root gets no layout
    // params derived from a parent.
    View root = inflater.inflate(R.layout.book_page_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookPageEndBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.finish_book;
      TextViewCustom finishBook = rootView.findViewById(id);
      // If finish_book is absent, bind stops here and never looks up read_count, so the exception
      // names finish_book.
      if (finishBook == null) {
        break missingId;
      }

      id = R.id.read_count;
      TextViewCustom readCount = rootView.findViewById(id);
      if (readCount == null) {
        break missingId;
      }

      // The root is reused instead of looked up, so a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout test = (LinearLayout) rootView;

      return new BookPageEndBinding((LinearLayout) rootView, finishBook, readCount, test);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

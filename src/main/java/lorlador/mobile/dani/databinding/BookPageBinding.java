/*
 * Binds the book_page layout: a LinearLayout holding two page slots, each made of an image, a
 * frame container and a ContentLoadingProgressBar. bind checks six child ids in a fixed order,
 * first page 1's image, container and progress bar, then page 2's. It either returns a binding
 * holding all of them or throws an exception naming the first id it could not find. inflate builds
 * the view tree first and then hands it to bind.
 */
package lorlador.mobile.dani.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import lorlador.mobile.dani.R;

public final class BookPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView page1;

  @NonNull
  public final FrameLayout page1Container;

  @NonNull
  public final ContentLoadingProgressBar page1Progress;

  @NonNull
  public final ImageView page2;

  @NonNull
  public final FrameLayout page2Container;

  @NonNull
  public final ContentLoadingProgressBar page2Progress;

  /**
   * Points to the same LinearLayout as rootView, because bind fills both fields from one cast of
   * the root.
   */
  @NonNull
  public final LinearLayout root;

  private BookPageBinding(@NonNull LinearLayout rootView, @NonNull ImageView page1,
      @NonNull FrameLayout page1Container,
      @NonNull ContentLoadingProgressBar page1Progress, @NonNull ImageView page2,
      @NonNull FrameLayout page2Container,
      @NonNull ContentLoadingProgressBar page2Progress, @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.page1 = page1;
    this.page1Container = page1Container;
    this.page1Progress = page1Progress;
    this.page2 = page2;
    this.page2Container = page2Container;
    this.page2Progress = page2Progress;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView gives the same tree as letting the
    // inflater attach, but a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.book_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookPageBinding bind(@NonNull View rootView) {
    // id is overwritten before every lookup so the code after the labeled block knows which lookup
    // failed. For example, if page_1, page_1_container and page_1_progress are found but page_2 is
    // not, the break leaves id equal to R.id.page_2 and the message names that resource.
    int id;
    missingId: {
      id = R.id.page_1;
      // findViewById searches rootView and its descendants. A view with this id that is not an
      // ImageView raises ClassCastException here, not the missing-view exception.
      ImageView page1 = rootView.findViewById(id);
      if (page1 == null) {
        break missingId;
      }

      id = R.id.page_1_container;
      FrameLayout page1Container = rootView.findViewById(id);
      if (page1Container == null) {
        break missingId;
      }

      id = R.id.page_1_progress;
      ContentLoadingProgressBar page1Progress = rootView.findViewById(id);
      if (page1Progress == null) {
        break missingId;
      }

      id = R.id.page_2;
      ImageView page2 = rootView.findViewById(id);
      if (page2 == null) {
        break missingId;
      }

      id = R.id.page_2_container;
      FrameLayout page2Container = rootView.findViewById(id);
      if (page2Container == null) {
        break missingId;
      }

      id = R.id.page_2_progress;
      ContentLoadingProgressBar page2Progress = rootView.findViewById(id);
      if (page2Progress == null) {
        break missingId;
      }

      // No lookup is needed here, because the root itself is used. A root that is not a
      // LinearLayout throws ClassCastException at this line.
      LinearLayout root = (LinearLayout) rootView;

      return new BookPageBinding((LinearLayout) rootView, page1, page1Container, page1Progress,
          page2, page2Container, page2Progress, root);
    }
    // getResourceName turns the numeric id into its full resource name, in package:type/entry
    // form, so the message names the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates or wraps the list_item_module layout and exposes its title, a RecyclerView, a progress
 * bar, a try-again label, a more button with icon and text, a scroller frame and the LinearLayout
 * root as typed fields. Both inflate overloads feed the new root into bind. bind resolves all
 * eight children by id in a fixed order. It returns a holder only when every one exists and
 * otherwise throws with the name of the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import lorlador.mobile.dani.R;
import lorlador.mobile.dani.utils.views.TextViewCustom;

/**
 * container and the private rootView are the same LinearLayout, the one getRoot returns.
 */
public final class ListItemModuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout moreBtn;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final TextViewCustom moreText;

  /**
   * Typed as ContentLoadingProgressBar, so a progress view of any other class in the layout makes
   * the assignment in bind fail with ClassCastException.
   */
  @NonNull
  public final ContentLoadingProgressBar progress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout scroller;

  @NonNull
  public final TextViewCustom title;

  @NonNull
  public final TextViewCustom tryAgain;

  private ListItemModuleBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull LinearLayout moreBtn, @NonNull ImageView moreIcon, @NonNull TextViewCustom moreText,
      @NonNull ContentLoadingProgressBar progress, @NonNull RecyclerView recyclerView,
      @NonNull FrameLayout scroller, @NonNull TextViewCustom title,
      @NonNull TextViewCustom tryAgain) {
    this.rootView = rootView;
    this.container = container;
    this.moreBtn = moreBtn;
    this.moreIcon = moreIcon;
    this.moreText = moreText;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.scroller = scroller;
    this.title = title;
    this.tryAgain = tryAgain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemModuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so root is the inflated layout rather than the parent;
    // attaching with a null parent would make addView throw.
    View root = inflater.inflate(R.layout.list_item_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemModuleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each search is preceded by storing its id, so a break leaves id pointing at the absent view.
    // If more_text and title are both missing, more_text is reported because it is checked first.
    missingId: {
      // The root is reused as container; the cast throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.more_btn;
      LinearLayout moreBtn = rootView.findViewById(id);
      if (moreBtn == null) {
        break missingId;
      }

      id = R.id.more_icon;
      ImageView moreIcon = rootView.findViewById(id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.more_text;
      TextViewCustom moreText = rootView.findViewById(id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.progress;
      ContentLoadingProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // scroller is checked after recycler_view, so a missing recycler_view is reported even if
      // scroller is also absent.
      id = R.id.scroller;
      FrameLayout scroller = rootView.findViewById(id);
      if (scroller == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewCustom title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.try_again;
      TextViewCustom tryAgain = rootView.findViewById(id);
      if (tryAgain == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view.
      return new ListItemModuleBinding((LinearLayout) rootView, container, moreBtn, moreIcon,
          moreText, progress, recyclerView, scroller, title, tryAgain);
    }
    // getResourceName turns the stored id into its package:id/entry form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

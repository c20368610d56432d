/*
 * Binds the activity_base layout, whose root is a FrameLayout, to typed fields for five required
 * descendants: two image views, an inner FrameLayout, a HackyViewPager and a CircleIndicator.
 * inflate builds the tree, optionally adds it to a parent, and passes the root to bind. bind is
 * the only path to the private constructor, so every field is final and non-null once an instance
 * exists. A lookup that finds nothing ends binding with a NullPointerException naming the missing
 * id.
 */
package lorlador.mobile.dani.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lorlador.mobile.dani.R;
import lorlador.mobile.dani.utils.views.CircleIndicator;
import lorlador.mobile.dani.utils.views.HackyViewPager;

public final class ActivityBaseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView hideHelp;

  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final ImageView showHelp;

  @NonNull
  public final HackyViewPager viewpager;

  @NonNull
  public final CircleIndicator viewpagerIndicator;

  private ActivityBaseBinding(@NonNull FrameLayout rootView, @NonNull ImageView hideHelp,
      @NonNull FrameLayout rootContainer, @NonNull ImageView showHelp,
      @NonNull HackyViewPager viewpager, @NonNull CircleIndicator viewpagerIndicator) {
    this.rootView = rootView;
    this.hideHelp = hideHelp;
    this.rootContainer = rootContainer;
    this.showHelp = showHelp;
    this.viewpager = viewpager;
    this.viewpagerIndicator = viewpagerIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params. Passing false makes inflate return the new root,
    // which is then attached by hand when requested.
    View root = inflater.inflate(R.layout.activity_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run hide_help, root_container, show_help, viewpager, viewpager_indicator. The
    // first null breaks out with id still set to that view, skipping the remaining searches.
    missingId: {
      id = R.id.hide_help;
      ImageView hideHelp = (ImageView) rootView.findViewById(id);
      if (hideHelp == null) {
        break missingId;
      }

      id = R.id.root_container;
      FrameLayout rootContainer = (FrameLayout) rootView.findViewById(id);
      if (rootContainer == null) {
        break missingId;
      }

      id = R.id.show_help;
      ImageView showHelp = (ImageView) rootView.findViewById(id);
      if (showHelp == null) {
        break missingId;
      }

      id = R.id.viewpager;
      // The cast requires the element with this id to be a HackyViewPager or a subclass. Any other
      // view type throws ClassCastException rather than reaching the null check.
      HackyViewPager viewpager = (HackyViewPager) rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      id = R.id.viewpager_indicator;
      CircleIndicator viewpagerIndicator = (CircleIndicator) rootView.findViewById(id);
      if (viewpagerIndicator == null) {
        break missingId;
      }

      return new ActivityBaseBinding((FrameLayout) rootView, hideHelp, rootContainer, showHelp,
          viewpager, viewpagerIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

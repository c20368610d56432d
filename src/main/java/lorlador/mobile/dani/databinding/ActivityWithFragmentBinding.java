/*
 * Holds typed references to the views of the activity_with_fragment layout: a RelativeLayout root,
 * an included action bar, a background image and a frame container. Callers either inflate the
 * layout through inflate or pass an existing root to bind. bind looks up each required child by id
 * and throws on the first one that is absent.
 */
package lorlador.mobile.dani.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lorlador.mobile.dani.R;

public final class ActivityWithFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Wraps the included action bar view in its own binding, so its children are reached through
   * that object rather than being looked up here.
   */
  @NonNull
  public final ActionBarSimpleBinding actionBar;

  @NonNull
  public final ImageView appBackground;

  @NonNull
  public final FrameLayout fragmentContainer;

  private ActivityWithFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ActionBarSimpleBinding actionBar, @NonNull ImageView appBackground,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.appBackground = appBackground;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it, and
    // attaching is done by addView below, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_with_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before the lookup, so a break leaves id naming the first
    // absent view, and the code after the block reports that id.
    missingId: {
      id = R.id.action_bar;
      View actionBar = rootView.findViewById(id);
      if (actionBar != null) {
        ActionBarSimpleBinding binding_actionBar = ActionBarSimpleBinding.bind(actionBar);
        id = R.id.app_background;
        ImageView appBackground = rootView.findViewById(id);
        if (appBackground == null) {
          break missingId;
        }

        id = R.id.fragment_container;
        FrameLayout fragmentContainer = rootView.findViewById(id);
        if (fragmentContainer == null) {
          break missingId;
        }

        // The cast throws ClassCastException if the root is not a RelativeLayout, even when all
        // three children were found.
        return new ActivityWithFragmentBinding((RelativeLayout) rootView, binding_actionBar,
            appBackground, fragmentContainer);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

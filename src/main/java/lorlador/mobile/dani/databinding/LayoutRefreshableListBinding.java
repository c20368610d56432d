/*
 * Binds the refreshable list layout: a RelativeLayout root holding a nested action bar binding, an
 * add button, a background image, a RecyclerView and a SwipeRefreshLayout. inflate builds
 * R.layout.layout_refreshable_list and passes it to bind. bind resolves the children in order,
 * wrapping the action bar view in its own binding as soon as it is found. The first missing id
 * ends the lookups with a NullPointerException that names it. The root field and getRoot return
 * the same RelativeLayout.
 */
package lorlador.mobile.dani.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import lorlador.mobile.dani.R;

public final class LayoutRefreshableListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a nested binding rather than a raw view, so the action bar's children are reached
   * through its own fields.
   */
  @NonNull
  public final ActionBarSimpleBinding actionBar;

  @NonNull
  public final ImageView addBtn;

  @NonNull
  public final ImageView appBackground;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The same object as rootView; bind fills it by casting the root, not by looking up a child.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private LayoutRefreshableListBinding(@NonNull RelativeLayout rootView,
      @NonNull ActionBarSimpleBinding actionBar, @NonNull ImageView addBtn,
      @NonNull ImageView appBackground, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout root, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.addBtn = addBtn;
    this.appBackground = appBackground;
    this.recyclerView = recyclerView;
    this.root = root;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRefreshableListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRefreshableListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_refreshable_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRefreshableListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_bar;
      // Found as a plain View because only the nested binding needs its concrete type.
      View actionBar = rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so anything it throws propagates ahead
      // of a missing-id error for later children.
      ActionBarSimpleBinding binding_actionBar = ActionBarSimpleBinding.bind(actionBar);

      id = R.id.add_btn;
      ImageView addBtn = rootView.findViewById(id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.app_background;
      ImageView appBackground = rootView.findViewById(id);
      if (appBackground == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // No lookup for root: the layout root itself serves as this view, so a root that is not a
      // RelativeLayout fails here with a ClassCastException.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // rootView and root are the same RelativeLayout, passed once as the binding's root and once
      // as the named field.
      return new LayoutRefreshableListBinding((RelativeLayout) rootView, binding_actionBar, addBtn,
          appBackground, recyclerView, root, swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

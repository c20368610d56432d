/*
 * Wraps a layout whose root view is itself the RecyclerView, so the root and the recyclerView
 * field refer to the same object. inflate builds R.layout.layout_recyclerview and hands it to
 * bind. bind performs no child lookup and only checks the view for null and casts it.
 */
package lorlador.mobile.dani.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import lorlador.mobile.dani.R;

public final class LayoutRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private LayoutRecyclerviewBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecyclerviewBinding bind(@NonNull View rootView) {
    // Explicit null check on the argument, because no findViewById call precedes the casts below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup by id: the root is cast directly, so a root of any other class fails here with a
    // ClassCastException.
    RecyclerView recyclerView = (RecyclerView) rootView;

    // The same RecyclerView instance fills both constructor arguments.
    return new LayoutRecyclerviewBinding((RecyclerView) rootView, recyclerView);
  }
}

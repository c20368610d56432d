/*
 * Binds the pager_item layout: a LinearLayout root and one ImageView, imgPagerItem, found by ID.
 * The inflate overloads inflate the layout, attach it by hand if asked, and then call bind. bind
 * throws a NullPointerException naming img_pager_item if that view is absent.
 */
package lorlador.mobile.dani.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lorlador.mobile.dani.R;

public final class PagerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgPagerItem;

  private PagerItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgPagerItem) {
    this.rootView = rootView;
    this.imgPagerItem = imgPagerItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends only layout params here. Attaching happens in the addView call, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.pager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only required view, so the error path below can only ever report
      // img_pager_item.
      id = R.id.img_pager_item;
      ImageView imgPagerItem = rootView.findViewById(id);
      if (imgPagerItem == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new PagerItemBinding((LinearLayout) rootView, imgPagerItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

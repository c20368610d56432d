/*
 * Inflates or wraps the list_item_coin_pack row layout and exposes its four looked-up children and
 * its root as typed fields. Inflation always goes through bind, which checks every required child
 * and throws with the missing id's resource name before any holder exists, so a built holder never
 * has a null field.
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
import lorlador.mobile.dani.utils.views.TextViewCustom;

public final class ListItemCoinPackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCustom coins;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextViewCustom count;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextViewCustom price;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private ListItemCoinPackBinding(@NonNull LinearLayout rootView, @NonNull TextViewCustom coins,
      @NonNull LinearLayout container, @NonNull TextViewCustom count, @NonNull ImageView image,
      @NonNull TextViewCustom price) {
    this.rootView = rootView;
    this.coins = coins;
    this.container = container;
    this.count = count;
    this.image = image;
    this.price = price;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCoinPackBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving the caller to add the root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCoinPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so that root is the inflated LinearLayout itself; when
    // attachToParent is true, parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.list_item_coin_pack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCoinPackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search so that, after a break, it holds the id that failed; coins is
    // checked first, so a layout missing both coins and price reports coins.
    missingId: {
      id = R.id.coins;
      TextViewCustom coins = rootView.findViewById(id);
      if (coins == null) {
        break missingId;
      }

      // The root doubles as container, so binding a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.count;
      TextViewCustom count = rootView.findViewById(id);
      if (count == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.price;
      TextViewCustom price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      return new ListItemCoinPackBinding((LinearLayout) rootView, coins, container, count, image,
          price);
    }
    // getResourceName resolves the failing id to its full name of the form package:id/entry, which
    // the message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

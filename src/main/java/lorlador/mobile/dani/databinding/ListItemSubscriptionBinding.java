/*
 * Gives typed access to the views of the list_item_subscription layout: a RelativeLayout root
 * holding a CardView, five TextViewCustom fields (maxChildren, offer, price, subscribe, title) and
 * two plain Views, offerBack and offerFront. Both inflate overloads funnel into bind, which
 * searches the root's subtree for each of the eight IDs in turn. The first missing ID ends the
 * search and becomes the message of a NullPointerException, so a binding is built only when every
 * view exists.
 */
package lorlador.mobile.dani.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import lorlador.mobile.dani.R;
import lorlador.mobile.dani.utils.views.TextViewCustom;

public final class ListItemSubscriptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cv;

  @NonNull
  public final TextViewCustom maxChildren;

  @NonNull
  public final TextViewCustom offer;

  @NonNull
  public final View offerBack;

  @NonNull
  public final View offerFront;

  @NonNull
  public final TextViewCustom price;

  @NonNull
  public final TextViewCustom subscribe;

  @NonNull
  public final TextViewCustom title;

  private ListItemSubscriptionBinding(@NonNull RelativeLayout rootView, @NonNull CardView cv,
      @NonNull TextViewCustom maxChildren, @NonNull TextViewCustom offer, @NonNull View offerBack,
      @NonNull View offerFront, @NonNull TextViewCustom price, @NonNull TextViewCustom subscribe,
      @NonNull TextViewCustom title) {
    this.rootView = rootView;
    this.cv = cv;
    this.maxChildren = maxChildren;
    this.offer = offer;
    this.offerBack = offerBack;
    this.offerFront = offerFront;
    this.price = price;
    this.subscribe = subscribe;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. attachToParent decides whether addView runs
    // afterwards, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSubscriptionBinding bind(@NonNull View rootView) {
    int id;
    // cv here is a descendant found by R.id.cv, not the root itself, which is a RelativeLayout.
    missingId: {
      id = R.id.cv;
      CardView cv = rootView.findViewById(id);
      if (cv == null) {
        break missingId;
      }

      id = R.id.max_children;
      TextViewCustom maxChildren = rootView.findViewById(id);
      if (maxChildren == null) {
        break missingId;
      }

      id = R.id.offer;
      TextViewCustom offer = rootView.findViewById(id);
      if (offer == null) {
        break missingId;
      }

      // offerBack and offerFront are bound as plain View, so callers get only View methods on them
      // unless they cast.
      id = R.id.offer_back;
      View offerBack = rootView.findViewById(id);
      if (offerBack == null) {
        break missingId;
      }

      id = R.id.offer_front;
      View offerFront = rootView.findViewById(id);
      if (offerFront == null) {
        break missingId;
      }

      id = R.id.price;
      TextViewCustom price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = R.id.subscribe;
      TextViewCustom subscribe = rootView.findViewById(id);
      if (subscribe == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewCustom title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The RelativeLayout cast throws ClassCastException if the layout's root type changes.
      return new ListItemSubscriptionBinding((RelativeLayout) rootView, cv, maxChildren, offer,
          offerBack, offerFront, price, subscribe, title);
    }
    // id holds the ID at which lookup stopped. For example, if cv exists but max_children does
    // not, the message names max_children and the later IDs are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

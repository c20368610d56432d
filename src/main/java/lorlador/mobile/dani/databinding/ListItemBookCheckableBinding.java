/*
 * Binds the list_item_book_checkable layout: a CardView root, exposed through getRoot and as cv,
 * that holds a FlipCheckBox under flip_card. inflate creates the tree and passes it to bind, which
 * throws NullPointerException naming flip_card when that view is absent.
 */
package lorlador.mobile.dani.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import lorlador.mobile.dani.R;
import lorlador.mobile.dani.utils.views.FlipCheckBox;

public final class ListItemBookCheckableBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cv;

  @NonNull
  public final FlipCheckBox flipCard;

  private ListItemBookCheckableBinding(@NonNull CardView rootView, @NonNull CardView cv,
      @NonNull FlipCheckBox flipCard) {
    this.rootView = rootView;
    this.cv = cv;
    this.flipCard = flipCard;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBookCheckableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBookCheckableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_book_checkable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBookCheckableBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // cv is the root cast to CardView, and the cast comes first, so a wrong root type throws
      // ClassCastException before the lookup runs.
      CardView cv = (CardView) rootView;
      id = R.id.flip_card;
      // The lookup covers the root and all its descendants, and the view it finds must be a
      // FlipCheckBox or this assignment throws ClassCastException.
      FlipCheckBox flipCard = rootView.findViewById(id);
      if (flipCard == null) {
        break missingId;
      }

      return new ListItemBookCheckableBinding((CardView) rootView, cv, flipCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

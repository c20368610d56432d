/*
 * Binds the list_item_chat_type_sent layout: a CardView root with a RelativeLayout container, date
 * and text views and a status image, all four found by id. inflate builds the tree and calls bind.
 * bind returns a binding only when every lookup succeeds and otherwise throws NullPointerException
 * naming the first missing id.
 */
package lorlador.mobile.dani.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import lorlador.mobile.dani.R;
import lorlador.mobile.dani.utils.views.TextViewCustom;

public final class ListItemChatTypeSentBinding implements ViewBinding {
  /**
   * The root has no public field of its own, and unlike the received-message binding, container
   * here is a child view, not the root.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextViewCustom date;

  @NonNull
  public final ImageView status;

  @NonNull
  public final TextViewCustom text;

  private ListItemChatTypeSentBinding(@NonNull CardView rootView,
      @NonNull RelativeLayout container, @NonNull TextViewCustom date, @NonNull ImageView status,
      @NonNull TextViewCustom text) {
    this.rootView = rootView;
    this.container = container;
    this.date = date;
    this.status = status;
    this.text = text;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemChatTypeSentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemChatTypeSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params during inflation; the view joins the parent
    // below only when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_chat_type_sent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemChatTypeSentBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource reported in the exception.
    int id;
    // The lookup order container, date, status, text decides which id is reported when several
    // views are absent.
    missingId: {
      id = R.id.container;
      RelativeLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.date;
      TextViewCustom date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.status;
      ImageView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.text;
      TextViewCustom text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a wrong root type shows up as
      // ClassCastException here.
      return new ListItemChatTypeSentBinding((CardView) rootView, container, date, status, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

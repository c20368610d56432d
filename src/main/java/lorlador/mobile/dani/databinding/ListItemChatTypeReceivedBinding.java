/*
 * Binds the list_item_chat_type_received layout: the CardView root is exposed through getRoot and
 * as container, and date, status and text are found by id inside it. inflate builds the tree and
 * calls bind, which checks the three lookups in order and throws NullPointerException naming the
 * first missing id.
 */
package lorlador.mobile.dani.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import lorlador.mobile.dani.R;
import lorlador.mobile.dani.utils.views.TextViewCustom;

public final class ListItemChatTypeReceivedBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * container is the root CardView itself, unlike the sent-message binding, whose container is a
   * RelativeLayout child found by id.
   */
  @NonNull
  public final CardView container;

  @NonNull
  public final TextViewCustom date;

  @NonNull
  public final ImageView status;

  @NonNull
  public final TextViewCustom text;

  private ListItemChatTypeReceivedBinding(@NonNull CardView rootView,
      @NonNull CardView container, @NonNull TextViewCustom date, @NonNull ImageView status,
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
  public static ListItemChatTypeReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemChatTypeReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_chat_type_received, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemChatTypeReceivedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before every lookup, so a root of the wrong type throws ClassCastException
      // before any missing id can be reported.
      CardView container = (CardView) rootView;
      id = R.id.date;
      TextViewCustom date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      // This lookup runs only after date was found, so if date and status are both missing, only
      // date is reported.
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

      // The root is passed twice, once as rootView and once as container.
      return new ListItemChatTypeReceivedBinding((CardView) rootView, container, date, status,
          text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

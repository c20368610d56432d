/*
 * Binds the dialog_add_collection layout: a CardView holding a title, a custom edit text for the
 * collection name, a divider, and cancel and confirm text views. bind looks up the five ids in the
 * order cancel, collection_name, confirm, divider, title and stops at the first one missing.
 * inflate creates the tree and passes it to bind, attaching it to the parent only on request.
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
import lorlador.mobile.dani.utils.views.EditTextCustom;
import lorlador.mobile.dani.utils.views.TextViewCustom;

public final class DialogAddCollectionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextViewCustom cancel;

  @NonNull
  public final EditTextCustom collectionName;

  @NonNull
  public final TextViewCustom confirm;

  /**
   * Typed as a plain View, so any kind of view carrying the divider id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextViewCustom title;

  private DialogAddCollectionBinding(@NonNull CardView rootView, @NonNull TextViewCustom cancel,
      @NonNull EditTextCustom collectionName, @NonNull TextViewCustom confirm,
      @NonNull View divider, @NonNull TextViewCustom title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.collectionName = collectionName;
    this.confirm = confirm;
    this.divider = divider;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater size the root for it without attaching. The attach happens
    // below, and only when requested.
    View root = inflater.inflate(R.layout.dialog_add_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddCollectionBinding bind(@NonNull View rootView) {
    int id;
    // The order of the lookups below decides which id is reported. With both confirm and title
    // absent, the break happens at confirm and id still holds R.id.confirm.
    missingId: {
      id = R.id.cancel;
      TextViewCustom cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.collection_name;
      EditTextCustom collectionName = rootView.findViewById(id);
      if (collectionName == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextViewCustom confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.divider;
      // Because the target type is View, this lookup can fail only by returning null, never
      // through a type mismatch.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewCustom title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a CardView throws
      // ClassCastException after all five children were found.
      return new DialogAddCollectionBinding((CardView) rootView, cancel, collectionName, confirm,
          divider, title);
    }
    // The message is built from the last id written before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

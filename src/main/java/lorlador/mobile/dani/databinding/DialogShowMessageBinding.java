/*
 * Binds the dialog_show_message layout. bind looks up close, content_container, delete, divider,
 * text and title, in that order, and treats the root itself as container. The first absent child
 * aborts the bind with an exception naming its ID, so a returned binding has all eight references
 * non-null.
 */
package lorlador.mobile.dani.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lorlador.mobile.dani.R;
import lorlador.mobile.dani.utils.views.JustifiedTextView;
import lorlador.mobile.dani.utils.views.TextViewCustom;

public final class DialogShowMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCustom close;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextViewCustom delete;

  /**
   * Typed as a plain View, so any view class with the divider ID satisfies the lookup.
   */
  @NonNull
  public final View divider;

  /**
   * A JustifiedTextView rather than a TextViewCustom. A view with the text ID of another class
   * fails the assignment with ClassCastException instead of returning null.
   */
  @NonNull
  public final JustifiedTextView text;

  @NonNull
  public final TextViewCustom title;

  private DialogShowMessageBinding(@NonNull LinearLayout rootView, @NonNull TextViewCustom close,
      @NonNull LinearLayout container, @NonNull LinearLayout contentContainer,
      @NonNull TextViewCustom delete, @NonNull View divider, @NonNull JustifiedTextView text,
      @NonNull TextViewCustom title) {
    this.rootView = rootView;
    this.close = close;
    this.container = container;
    this.contentContainer = contentContainer;
    this.delete = delete;
    this.divider = divider;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShowMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShowMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root itself is returned. Attaching happens by hand only
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_show_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShowMessageBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves it at the first missing view. For
    // example, if close, content_container and delete exist but divider does not, the message
    // names divider.
    missingId: {
      id = R.id.close;
      TextViewCustom close = rootView.findViewById(R.id.close);
      if (close == null) {
        break missingId;
      }

      // container is the root, cast rather than found. A non-LinearLayout root throws
      // ClassCastException here, after close has been found.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.content_container;
      LinearLayout contentContainer = rootView.findViewById(R.id.content_container);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.delete;
      TextViewCustom delete = rootView.findViewById(R.id.delete);
      if (delete == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = R.id.text;
      JustifiedTextView text = rootView.findViewById(R.id.text);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewCustom title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      return new DialogShowMessageBinding((LinearLayout) rootView, close, container,
          contentContainer, delete, divider, text, title);
    }
    // Converts the missing numeric ID to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

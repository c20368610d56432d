/*
 * Holds typed references to the views of the list_item_setting layout: a root LinearLayout, three
 * TextViewCustom views (btn, description, title) and a plain divider View. Callers either inflate
 * the layout through one of the inflate overloads, which both end in bind, or pass an already
 * inflated root straight to bind. bind looks up each child by ID and throws a NullPointerException
 * naming the first ID it cannot find, so a returned binding never holds a null field.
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
import lorlador.mobile.dani.utils.views.TextViewCustom;

public final class ListItemSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCustom btn;

  @NonNull
  public final TextViewCustom description;

  @NonNull
  public final View divider;

  @NonNull
  public final TextViewCustom title;

  private ListItemSettingBinding(@NonNull LinearLayout rootView, @NonNull TextViewCustom btn,
      @NonNull TextViewCustom description, @NonNull View divider, @NonNull TextViewCustom title) {
    this.rootView = rootView;
    this.btn = btn;
    this.description = description;
    this.divider = divider;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, even when attachToParent is true, so parent only
    // supplies layout params. The addView call below does the attaching, and with attachToParent
    // true a null parent makes that call throw.
    View root = inflater.inflate(R.layout.list_item_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSettingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the ID that was not found. Lookups run in the order btn, description, divider,
    // title, so the reported ID is the first missing one.
    missingId: {
      id = R.id.btn;
      TextViewCustom btn = rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.description;
      TextViewCustom description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewCustom title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ListItemSettingBinding((LinearLayout) rootView, btn, description, divider,
          title);
    }
    // Turns the numeric ID into its full resource name for a readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

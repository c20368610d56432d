/*
 * Binds a custom tab view made of a LinearLayout root with an indicator ImageView and a tab
 * TextViewCustom. inflate creates R.layout.layout_custom_tab and hands it to bind. bind resolves
 * the indicator and then the tab, throwing a NullPointerException naming whichever is missing
 * first, or returns the holder of the three references.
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

public final class LayoutCustomTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final TextViewCustom tab;

  private LayoutCustomTabBinding(@NonNull LinearLayout rootView, @NonNull ImageView indicator,
      @NonNull TextViewCustom tab) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.tab = tab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the tab's own root; attaching happens only when
    // attachToParent is true and parent is non-null.
    View root = inflater.inflate(R.layout.layout_custom_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The indicator is looked up before the tab, which fixes which id is reported when both are
      // absent.
      id = R.id.indicator;
      ImageView indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.tab;
      TextViewCustom tab = rootView.findViewById(id);
      if (tab == null) {
        break missingId;
      }

      // This cast succeeds only if the inflated root is a LinearLayout.
      return new LayoutCustomTabBinding((LinearLayout) rootView, indicator, tab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Connects a FragmentChat's recyclerView, inputText and send fields to views found by id under a
 * given source view, and clears them again in unbind.
 */
package lorlador.mobile.dani.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lorlador.mobile.dani.R;

public class FragmentChat_ViewBinding implements Unbinder {
  private FragmentChat target;

  @UiThread
  public FragmentChat_ViewBinding(FragmentChat target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, quoting the field name
    // in the message, so construction fails at once on a layout mismatch.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.inputText = Utils.findRequiredViewAsType(source, R.id.input, "field 'inputText'", EditText.class);
    target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentChat target = this.target;
    // Clearing target first makes a second unbind throw instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.inputText = null;
    target.send = null;
  }
}

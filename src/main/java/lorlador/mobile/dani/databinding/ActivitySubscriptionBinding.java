/*
 * Wraps the views of the subscription layout, a close button, previous and next images, a pattern
 * image, a description text and a RecyclerView inside a CardView, plus a bindable AppTheme. Static
 * inflate and bind methods create or attach the binding for R.layout.activity_subscription,
 * passing DataBindingUtil's default component whenever the caller gives none. Each method casts
 * the framework result to this class, and setAppTheme is abstract, so its effect lies in the
 * concrete subclass while getAppTheme just returns the stored field.
 */
package lorlador.mobile.dani.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import lorlador.mobile.dani.R;
import lorlador.mobile.dani.entities.AppTheme;
import lorlador.mobile.dani.utils.views.TextViewCustom;

public abstract class ActivitySubscriptionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final CardView container;

  @NonNull
  public final TextViewCustom description;

  @NonNull
  public final ImageView next;

  @NonNull
  public final ImageView pattern;

  @NonNull
  public final ImageView previous;

  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected AppTheme mAppTheme;

  protected ActivitySubscriptionBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView closeBtn, CardView container, TextViewCustom description, ImageView next,
      ImageView pattern, ImageView previous, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
    this.container = container;
    this.description = description;
    this.next = next;
    this.pattern = pattern;
    this.previous = previous;
    this.recyclerView = recyclerView;
  }

  /**
   * Abstract, so calling it runs the concrete subclass's code; getAppTheme below only reads back
   * mAppTheme.
   */
  public abstract void setAppTheme(@Nullable AppTheme appTheme);

  @Nullable
  public AppTheme getAppTheme() {
    return mAppTheme;
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null component argument is never passed on from here; the default one is looked up at call
    // time.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivitySubscriptionBinding) DataBindingUtil.inflate(inflater, R.layout.activity_subscription, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates without a parent, so the root is not attached anywhere and gets no parent layout
    // params.
    return (ActivitySubscriptionBinding) DataBindingUtil.inflate(inflater, R.layout.activity_subscription, null, false, bindingComponent);
  }

  public static ActivitySubscriptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySubscriptionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Uses ViewDataBinding's protected bind, which builds the binding for an existing view instead
    // of inflating a new one.
    return (ActivitySubscriptionBinding)bind(bindingComponent, view, R.layout.activity_subscription);
  }
}

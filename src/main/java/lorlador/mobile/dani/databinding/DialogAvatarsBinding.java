package lorlador.mobile.dani.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import lorlador.mobile.dani.entities.AppTheme;
import lorlador.mobile.dani.utils.views.TextViewCustom;

/**
 * Base for the avatar chooser dialog (dialog_avatars): the grid of avatars (list_item_avatars
 * rows), the close and submit buttons, plus the appTheme variable that the Impl subclass applies.
 */
public abstract class DialogAvatarsBinding extends ViewDataBinding {
  @NonNull
  public final TextViewCustom btnSubmit;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected AppTheme mAppTheme;

  protected DialogAvatarsBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextViewCustom btnSubmit, ImageView closeBtn, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.closeBtn = closeBtn;
    this.recyclerView = recyclerView;
  }

  public abstract void setAppTheme(@Nullable AppTheme appTheme);
}

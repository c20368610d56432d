package lorlador.mobile.dani.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import lorlador.mobile.dani.entities.AppTheme;
import lorlador.mobile.dani.utils.views.TextViewCustom;

/**
 * Base for the preferences dialog (dialog_preferences): the ages row, the book-format and interest
 * lists, the close and submit buttons, and the appTheme variable that the Impl subclass applies.
 */
public abstract class DialogPreferencesBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout agesList;

  @NonNull
  public final TextViewCustom btnSubmit;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final RecyclerView recyclerViewInterests;

  @NonNull
  public final RecyclerView recyclerViewTags;

  @Bindable
  protected AppTheme mAppTheme;

  protected DialogPreferencesBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout agesList, TextViewCustom btnSubmit, ImageView closeBtn,
      RecyclerView recyclerViewInterests, RecyclerView recyclerViewTags) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agesList = agesList;
    this.btnSubmit = btnSubmit;
    this.closeBtn = closeBtn;
    this.recyclerViewInterests = recyclerViewInterests;
    this.recyclerViewTags = recyclerViewTags;
  }

  public abstract void setAppTheme(@Nullable AppTheme appTheme);
}

package lorlador.mobile.dani.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lorlador.mobile.dani.entities.AppTheme;
import lorlador.mobile.dani.utils.views.TextViewCustom;

/**
 * Base for the date row of the read-book log (list_item_vertical_read_book_logs_time): the date and
 * that day's reading time, plus the appTheme variable that the Impl subclass applies.
 */
public abstract class ListItemVerticalReadBookLogsTimeBinding extends ViewDataBinding {
  @NonNull
  public final TextViewCustom tvDate;

  @NonNull
  public final TextViewCustom tvTime;

  @Bindable
  protected AppTheme mAppTheme;

  protected ListItemVerticalReadBookLogsTimeBinding(DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount, TextViewCustom tvDate, TextViewCustom tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDate = tvDate;
    this.tvTime = tvTime;
  }

  public abstract void setAppTheme(@Nullable AppTheme appTheme);
}

/*
 * Gives typed access to the sl_persian_date_picker layout: three NumberPickers for day, month and
 * year and a TextView for a description, under a LinearLayout root. The inflate overloads inflate
 * the layout and pass it to bind, which finds the four views by ID in the order day, description,
 * month, year. The first ID not found is turned into its resource name and thrown as a
 * NullPointerException, so a returned binding holds no null field.
 */
package lorlador.mobile.dani.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lorlador.mobile.dani.R;

public final class SlPersianDatePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NumberPicker dayNumberPicker;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final NumberPicker monthNumberPicker;

  @NonNull
  public final NumberPicker yearNumberPicker;

  private SlPersianDatePickerBinding(@NonNull LinearLayout rootView,
      @NonNull NumberPicker dayNumberPicker, @NonNull TextView descriptionTextView,
      @NonNull NumberPicker monthNumberPicker, @NonNull NumberPicker yearNumberPicker) {
    this.rootView = rootView;
    this.dayNumberPicker = dayNumberPicker;
    this.descriptionTextView = descriptionTextView;
    this.monthNumberPicker = monthNumberPicker;
    this.yearNumberPicker = yearNumberPicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlPersianDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlPersianDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. addView below attaches the view when asked and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.sl_persian_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlPersianDatePickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which ID is reported: with month and year both missing, the message
      // names monthNumberPicker.
      id = R.id.dayNumberPicker;
      NumberPicker dayNumberPicker = rootView.findViewById(id);
      if (dayNumberPicker == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      // descriptionTextView is typed as the platform TextView, so a view with this ID that is not
      // a TextView throws ClassCastException at this assignment.
      TextView descriptionTextView = rootView.findViewById(id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.monthNumberPicker;
      NumberPicker monthNumberPicker = rootView.findViewById(id);
      if (monthNumberPicker == null) {
        break missingId;
      }

      id = R.id.yearNumberPicker;
      NumberPicker yearNumberPicker = rootView.findViewById(id);
      if (yearNumberPicker == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout root has another
      // type.
      return new SlPersianDatePickerBinding((LinearLayout) rootView, dayNumberPicker,
          descriptionTextView, monthNumberPicker, yearNumberPicker);
    }
    // Resolves the failed ID to its resource name, such as the one for yearNumberPicker when only
    // that picker is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

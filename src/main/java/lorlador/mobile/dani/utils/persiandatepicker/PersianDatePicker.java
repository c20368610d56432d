package lorlador.mobile.dani.utils.persiandatepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Locale;

import lorlador.mobile.dani.R;
import lorlador.mobile.dani.utils.persiandatepicker.util.PersianCalendar;

/**
 * Picks a Persian date with three wheels (year, month by name, day) from the
 * sl_persian_date_picker layout, and writes the chosen date out in words below them. It starts at
 * today; the years run from a hundred years back to this year, and the day wheel follows the
 * length of the chosen month.
 */
public class PersianDatePicker extends LinearLayout {

    public interface OnDateChangedListener {
        void onDateChanged(int year, int month, int day);
    }

    private static final String[] MONTH_NAMES = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد",
            "شهریور", "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};

    private final NumberPicker yearNumberPicker;
    private final NumberPicker monthNumberPicker;
    private final NumberPicker dayNumberPicker;
    private final TextView descriptionTextView;
    private OnDateChangedListener onDateChangedListener;

    public PersianDatePicker(Context context) {
        this(context, null);
    }

    public PersianDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = inflate(context, R.layout.sl_persian_date_picker, this);
        yearNumberPicker = view.findViewById(R.id.yearNumberPicker);
        monthNumberPicker = view.findViewById(R.id.monthNumberPicker);
        dayNumberPicker = view.findViewById(R.id.dayNumberPicker);
        descriptionTextView = view.findViewById(R.id.descriptionTextView);

        PersianCalendar today = new PersianCalendar();
        yearNumberPicker.setMinValue(today.getPersianYear() - 100);
        yearNumberPicker.setMaxValue(today.getPersianYear());
        yearNumberPicker.setWrapSelectorWheel(false);
        yearNumberPicker.setValue(today.getPersianYear());
        monthNumberPicker.setMinValue(1);
        monthNumberPicker.setMaxValue(12);
        monthNumberPicker.setDisplayedValues(MONTH_NAMES);
        monthNumberPicker.setValue(today.getPersianMonth());
        dayNumberPicker.setMinValue(1);
        dayNumberPicker.setMaxValue(PersianCalendar.getPersianMonthDays(today.getPersianYear(), today.getPersianMonth()));
        dayNumberPicker.setValue(today.getPersianDay());
        updateDescription();

        NumberPicker.OnValueChangeListener changeListener = (picker, oldValue, newValue) -> {
            // A shorter month pulls the day back to its last day.
            dayNumberPicker.setMaxValue(PersianCalendar.getPersianMonthDays(yearNumberPicker.getValue(), monthNumberPicker.getValue()));
            updateDescription();
            if (onDateChangedListener != null)
                onDateChangedListener.onDateChanged(yearNumberPicker.getValue(), monthNumberPicker.getValue(), dayNumberPicker.getValue());
        };
        yearNumberPicker.setOnValueChangedListener(changeListener);
        monthNumberPicker.setOnValueChangedListener(changeListener);
        dayNumberPicker.setOnValueChangedListener(changeListener);
    }

    public void setOnDateChangedListener(OnDateChangedListener listener) {
        this.onDateChangedListener = listener;
    }

    /**
     * The date the wheels show.
     */
    public PersianCalendar getDisplayPersianDate() {
        PersianCalendar calendar = new PersianCalendar();
        calendar.setPersianDate(yearNumberPicker.getValue(), monthNumberPicker.getValue(), dayNumberPicker.getValue());
        return calendar;
    }

    private void updateDescription() {
        descriptionTextView.setText(String.format(new Locale("fa"), "%d %s %d", dayNumberPicker.getValue(),
                MONTH_NAMES[monthNumberPicker.getValue() - 1], yearNumberPicker.getValue()));
    }
}

// Stand-in for the picker library top.leefeng.datepicker: a year / month / day picker built on three
// android.widget.NumberPicker wheels, bounded by a start and an end date, that reports the date the
// user moves to.
package top.leefeng.datepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class DatePickerView extends LinearLayout {

    /** Hears the picked date as {year, month (1..12), day}. */
    public interface OnDateSelectListener {
        void onSelect(int[] date);
    }

    private final NumberPicker mYear;
    private final NumberPicker mMonth;
    private final NumberPicker mDay;
    private int[] mStart = {1900, 1, 1};
    private int[] mEnd = {2100, 12, 31};
    private OnDateSelectListener mListener;

    public DatePickerView(Context context) {
        this(context, null);
    }

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        mYear = wheel(context);
        mMonth = wheel(context);
        mDay = wheel(context);
        NumberPicker.OnValueChangeListener changed = (picker, oldValue, newValue) -> {
            bound();
            if (mListener != null) {
                mListener.onSelect(new int[]{mYear.getValue(), mMonth.getValue(), mDay.getValue()});
            }
        };
        mYear.setOnValueChangedListener(changed);
        mMonth.setOnValueChangedListener(changed);
        mDay.setOnValueChangedListener(changed);
        setDate(null, null, null);
    }

    /** Dates as "yyyy-M-d"; a null or unreadable current date starts at the start date. */
    public void setDate(String start, String end, String current) {
        mStart = parse(start, mStart);
        mEnd = parse(end, mEnd);
        int[] now = parse(current, mStart);
        mYear.setMinValue(mStart[0]);
        mYear.setMaxValue(mEnd[0]);
        mYear.setValue(now[0]);
        bound();
        mMonth.setValue(now[1]);
        bound();
        mDay.setValue(now[2]);
        bound();
    }

    public void setListener(OnDateSelectListener listener) {
        mListener = listener;
    }

    /** Keeps the month and day wheels inside the start and end dates and the month's length. */
    private void bound() {
        int year = mYear.getValue();
        int minMonth = year == mStart[0] ? mStart[1] : 1;
        int maxMonth = year == mEnd[0] ? mEnd[1] : 12;
        setRange(mMonth, minMonth, maxMonth);
        int month = mMonth.getValue();
        int length = new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        int minDay = year == mStart[0] && month == mStart[1] ? mStart[2] : 1;
        int maxDay = year == mEnd[0] && month == mEnd[1] ? Math.min(mEnd[2], length) : length;
        setRange(mDay, minDay, maxDay);
    }

    private static void setRange(NumberPicker picker, int min, int max) {
        int value = Math.max(min, Math.min(max, picker.getValue()));
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
    }

    private static int[] parse(String date, int[] fallback) {
        if (date != null) {
            String[] parts = date.trim().split("-");
            if (parts.length == 3) {
                try {
                    return new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2])};
                } catch (NumberFormatException ignored) {
                    // fall through to the fallback
                }
            }
        }
        return fallback.clone();
    }

    private NumberPicker wheel(Context context) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }
}

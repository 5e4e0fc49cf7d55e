// Stand-in for the picker library top.leefeng.datepicker: a one-wheel picker of texts, built on
// android.widget.NumberPicker, that reports the position the user moves to.
package top.leefeng.datepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

public class SimplePickerView extends LinearLayout {

    public interface OnSelectListener {
        void onSelect(int position);
    }

    private final NumberPicker mWheel;

    public SimplePickerView(Context context) {
        this(context, null);
    }

    public SimplePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        mWheel = new NumberPicker(context);
        mWheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mWheel.setWrapSelectorWheel(false);
        addView(mWheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    /** Shows the texts with the one at selected chosen; the listener hears each later change. */
    public void setData(List<String> data, int selected, OnSelectListener listener) {
        mWheel.setOnValueChangedListener(null);
        mWheel.setDisplayedValues(null);
        mWheel.setMinValue(0);
        mWheel.setMaxValue(Math.max(0, data.size() - 1));
        mWheel.setDisplayedValues(data.isEmpty() ? null : data.toArray(new String[0]));
        mWheel.setValue(selected);
        mWheel.setWrapSelectorWheel(false);
        mWheel.setOnValueChangedListener((picker, oldValue, newValue) -> listener.onSelect(newValue));
    }
}

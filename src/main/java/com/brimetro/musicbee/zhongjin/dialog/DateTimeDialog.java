/*
 * A dialog anchored to the bottom of the screen, where a date picker keeps the chosen date as a
 * year.month.day string and a tap on the confirm view hands that string to a ClickListener.
 * onCreate calls init, which inflates the layout, styles the window, seeds dateString with today's
 * date and wires up both the picker callback and a ConfirmClickListener. dateString and
 * clickListener have package access so that ConfirmClickListener can read them.
 */
package com.brimetro.musicbee.zhongjin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.aop.CheckLogin;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import top.defaults.view.DateTimePickerView;

public class DateTimeDialog extends Dialog {

    ClickListener clickListener;
    /**
     * Null until init runs. After that it is rewritten on each picker change, always with the
     * month one-based and month and day padded to two digits.
     */
    String dateString;

    public interface ClickListener {

        /**
         * 确认
         *
         * @param date 所选日期
         */
        void click(String date);
    }

    @CheckLogin
    private void init() {
        setContentView(R.layout.dialog_date_time);
        setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        // getWindow can return null. Window styling is then skipped, but the picker and confirm
        // view are still wired.
        if (window != null) {
            window.setWindowAnimations(R.style.style_lyric_input_animation);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
            wl.gravity = Gravity.BOTTOM;
            window.setAttributes(wl);
        }

        DateTimePickerView view_time = findViewById(R.id.view_time);
        View tv_ok = findViewById(R.id.tv_ok);
        // The +1 turns Calendar's zero-based MONTH into the one-based month shown. %02d pads to
        // two digits, so this seed has the same format as the strings the picker callback writes.
        this.dateString = String.format(Locale.getDefault(), "%d.%02d.%02d", Calendar.getInstance().get(Calendar.YEAR), (Calendar.getInstance().get(Calendar.MONTH) + 1), Calendar.getInstance().get(Calendar.DATE));
        // GregorianCalendar takes the zero-based month directly, so there is no +1 here. This
        // keeps the picker's starting position in step with the seeded dateString.
        view_time.setSelectedDate(new GregorianCalendar(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DATE)));
        view_time.setOnSelectedDateChangedListener(new DateTimePickerView.OnSelectedDateChangedListener() {
            @Override
            public void onSelectedDateChanged(Calendar calendar) {
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DATE);
                dateString = String.format(Locale.getDefault(), "%d.%02d.%02d", year, month, day);
            }
        });

        tv_ok.setOnClickListener(new ConfirmClickListener(this));
    }

    public DateTimeDialog(@NonNull Context context, ClickListener clickListener) {
        // Only stores the listener. Views and dateString are set later in onCreate, so confirming
        // cannot happen before the dialog is shown.
        super(context, R.style.Translucent_NoTitle);
        this.clickListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

}

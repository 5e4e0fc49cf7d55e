/*
 * Bottom dialog where the user picks a date, with year, month and day handed to a callback on
 * confirm. Init sets the picker's range and preselects today. It seeds the three fields with the
 * same date and then attaches the picker listener that overwrites them. onClick reads the fields
 * on confirm and dismisses only on cancel.
 */
package com.brimetro.musicbee.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.brimetro.musicbee.R
import top.leefeng.datepicker.DatePickerView
import java.util.Calendar
import me.jingbin.bymvvm.base.BaseDialog

class TimeChooseDialog {

    class Builder(context: Context) : BaseDialog.Builder<Builder>(context), View.OnClickListener {

        private var onClickListener: ((year: Int, month: Int, day: Int) -> Unit)? = null
        fun setOnClickListener(onClickListener: ((year: Int, month: Int, day: Int) -> Unit)?) {
            this.onClickListener = onClickListener
        }

        private lateinit var tvCancel: TextView
        private lateinit var tvSure: TextView
        private lateinit var datePickerView: DatePickerView

        /**
         * The listener is attached after setDate, so these start at the date set there and follow
         * the picker's later reports.
         */
        private var year = 0
        private var month = 0
        private var day = 0

        init {
            setContentView(R.layout.dialog_time_choose)
            setAnimStyle(BaseDialog.ANIM_BOTTOM)
            setGravity(Gravity.BOTTOM)
            tvCancel = findViewById(R.id.tvCancel)
            tvSure = findViewById(R.id.tvSure)
            datePickerView = findViewById(R.id.datePickerView)
            val c: Calendar = Calendar.getInstance()
            // The picker takes year-month-day strings without zero padding. Calendar.MONTH counts
            // from 0, so a Calendar month of 2 becomes 3 in the string.
            val birthday = "${c.get(Calendar.YEAR)}-${c.get(Calendar.MONTH) + 1}-${c.get(Calendar.DAY_OF_MONTH)}"
            datePickerView.setDate("1990-01-01", "2099-01-01", birthday)
            year = c.get(Calendar.YEAR)
            month = c.get(Calendar.MONTH) + 1
            day = c.get(Calendar.DAY_OF_MONTH)
            // The reported array is read as year at index 0, month at 1 and day at 2.
            datePickerView.setListener {
                year = it[0]
                month = it[1]
                day = it[2]
            }
            setOnClickListener(R.id.tvCancel, R.id.tvSure)
        }

        override fun onClick(view: View) {
            when (view.getId()) {
                R.id.tvCancel -> {
                    dismiss()
                }
                // Confirm passes the current fields to the callback but does not dismiss. With no
                // callback set, the tap has no effect.
                R.id.tvSure -> {
                    onClickListener?.invoke(year, month, day)
                }
            }
        }
    }
}

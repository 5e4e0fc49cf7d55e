/*
 * A bottom-anchored dialog builder that shows a wheel picker over a list of strings and reports
 * the chosen string when the user confirms. setData fills the picker and keeps `select` in step
 * with the position the picker reports. The tvSure click passes the current `select` to the
 * listener, and the tvCancel click dismisses. Confirming does not close the dialog, so the
 * listener has to dismiss it if it should close.
 */
package com.brimetro.musicbee.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.brimetro.musicbee.R
import top.leefeng.datepicker.SimplePickerView
import me.jingbin.bymvvm.base.BaseDialog

class InvoicingDialog {
    class Builder(context: Context) : BaseDialog.Builder<Builder>(context) {
        private var tvCancel: TextView
        private var tvSure: TextView
        private var simplePicker: SimplePickerView
        private var onClickListener: ((select: String) -> Unit?)? = null
        fun setOnClickListener(onClickListener: ((select: String) -> Unit?)?) {
            this.onClickListener = onClickListener
        }
        /**
         * Returned by confirm: the first item of the list passed to setData, where the picker starts,
         * until the picker reports a selection.
         */
        private var select: String = "企业"

        init {
            setContentView(R.layout.dialog_invoicing)
            setAnimStyle(BaseDialog.ANIM_BOTTOM)
            setGravity(Gravity.BOTTOM)
            tvCancel = findViewById(R.id.tvCancel)
            tvSure = findViewById(R.id.tvSure)
            simplePicker = findViewById(R.id.simplePicker)
            // Registers both ids with the base builder so that their clicks reach onClick below.
            // An id left out here never reaches its branch.
            setOnClickListener(
                R.id.tvCancel,
                R.id.tvSure
            )
        }

        fun setData(list: List<String>): Builder {
            // The list must not be empty: `list[0]` throws IndexOutOfBoundsException before the
            // picker is touched.
            select = list[0]
            // The picker starts at index 0, which matches `select` set just above. Its callback
            // maps each reported position back into the same list, so `select` always holds an
            // element of the latest list.
            simplePicker.setData(
                list,
                0
            ) { position -> select = list[position] }
            return this
        }

        override fun onClick(view: View) {
            when (view.id) {
                R.id.tvCancel -> {
                    dismiss()
                }
                R.id.tvSure -> {
                    // With no listener set, confirming does nothing at all, and the dialog stays
                    // open.
                    onClickListener?.invoke(select)
                }
            }
        }
    }
}

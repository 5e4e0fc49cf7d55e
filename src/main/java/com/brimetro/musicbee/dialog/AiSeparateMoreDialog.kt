/*
 * Shows a bottom sheet for a separation result. Its first row displays caller-supplied text, its
 * second and third rows report 2 and 3 to the callback, and cancel dismisses it.
 */
package com.brimetro.musicbee.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.brimetro.musicbee.R
import me.jingbin.bymvvm.base.BaseDialog

class AiSeparateMoreDialog {

    class Builder(context: Context) :
        BaseDialog.Builder<Builder>(context) {

        private lateinit var tv1: TextView
        private lateinit var tv2: TextView
        private lateinit var tv3: TextView
        private lateinit var tvCancel: TextView
        private var onClickListener: ((Int) -> Unit)? = null
        fun setOnClickListener(onClickListener: ((Int) -> Unit)?) {
            this.onClickListener = onClickListener
        }

        init {
            setContentView(R.layout.dialog_ai_separate_more)
            setAnimStyle(BaseDialog.ANIM_BOTTOM)
            setGravity(Gravity.BOTTOM)
            tv1 = findViewById(R.id.tv1)
            tv2 = findViewById(R.id.tv2)
            tv3 = findViewById(R.id.tv3)
            tvCancel = findViewById(R.id.tvCancel)
            setOnClickListener(
                R.id.tv1,
                R.id.tv2,
                R.id.tv3,
                R.id.tvCancel
            )
        }

        override fun onClick(view: View) {

            // tv1 is registered but has no case here, so tapping it neither calls back nor closes
            // the sheet. The other options also leave the sheet open.
            when (view.id) {
                R.id.tv2 -> {
                    onClickListener?.invoke(2)
                }
                R.id.tv3 -> {
                    onClickListener?.invoke(3)
                }
                R.id.tvCancel -> {
                    dismiss()
                }
            }
        }

        /**
         * Writes the text into tv1 and returns the builder for chaining.
         */
        fun setText(text: String): Builder {
            tv1.text = text
            return this
        }

        /**
         * Changes nothing and returns the builder.
         */
        fun setShare(): Builder {
            return this
        }
    }
}

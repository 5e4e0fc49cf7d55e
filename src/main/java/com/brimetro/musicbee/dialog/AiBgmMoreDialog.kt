/*
 * Shows a bottom sheet with two options that reports 1 or 2 to the callback set by
 * setOnClickListener and closes on cancel.
 */
package com.brimetro.musicbee.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.brimetro.musicbee.R
import me.jingbin.bymvvm.base.BaseDialog

class AiBgmMoreDialog {

    class Builder(context: Context) :
        BaseDialog.Builder<Builder>(context) {

        private lateinit var tv1: TextView
        private lateinit var tv2: TextView
        private var onClickListener: ((Int) -> Unit)? = null
        fun setOnClickListener(onClickListener: ((Int) -> Unit)?) {
            this.onClickListener = onClickListener
        }

        init {
            setContentView(R.layout.dialog_ai_bgm_more)
            setAnimStyle(BaseDialog.ANIM_BOTTOM)
            setGravity(Gravity.BOTTOM)
            tv1 = findViewById(R.id.tv1)
            tv2 = findViewById(R.id.tv2)
            // Registers all three views with the base builder so their taps arrive in onClick.
            setOnClickListener(
                R.id.tv1,
                R.id.tv2,
                R.id.tvCancel
            )
        }

        /**
         * Choosing an option leaves the sheet open, so the callback decides whether to close it.
         */
        override fun onClick(view: View) {

            when (view.id) {
                R.id.tv1 -> {
                    onClickListener?.invoke(1)
                }
                R.id.tv2 -> {
                    onClickListener?.invoke(2)
                }
                R.id.tvCancel -> {
                    dismiss()
                }
            }
        }

        /**
         * Leaves every view as inflated and only returns the builder for chaining.
         */
        fun setText(text: String): Builder {
            return this
        }

    }
}

/*
 * Shows a bottom sheet of actions for a generated cover. The caller sets the current publish state
 * with setShare, which also relabels the second option. A tap on tv1, tv2 or tv3 reports that
 * option's number together with the stored state.
 */
package com.brimetro.musicbee.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.brimetro.musicbee.R
import me.jingbin.bymvvm.base.BaseDialog

class AiCoverMoreDialog {

    class Builder(context: Context) :
        BaseDialog.Builder<Builder>(context) {

        private lateinit var tv1: TextView
        private lateinit var tv2: TextView
        private lateinit var tv3: TextView
        private lateinit var tvCancel: TextView
        /**
         * Publish state: 0 means not published to the creation square, and any other value means
         * published.
         */
        private var share = 0
        private var onClickListener: ((Int, Int) -> Unit)? = null
        fun setOnClickListener(onClickListener: ((Int, Int) -> Unit)?) {
            this.onClickListener = onClickListener
        }

        init {
            setContentView(R.layout.dialog_ai_cover_more)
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

        /**
         * Option taps leave the sheet open. Only tvCancel dismisses it.
         */
        override fun onClick(view: View) {

            when (view.id) {
                R.id.tv1 -> {
                    onClickListener?.invoke(1, share)
                }
                R.id.tv2 -> {
                    onClickListener?.invoke(2, share)
                }
                R.id.tv3 -> {
                    onClickListener?.invoke(3, share)
                }
                R.id.tv4 -> {
                    onClickListener?.invoke(4, share)
                }
                R.id.tvCancel -> {
                    dismiss()
                }
            }
        }

        fun setText(text: String): Builder {
            return this
        }

        /**
         * Call this before the user taps, since onClick passes the stored value. tv2 then offers
         * publishing when share is 0 and withdrawing otherwise.
         */
        fun setShare(share: Int): Builder {
            this.share = share
            if (share == 0) {
                tv2.text = "公开至创作广场"
            } else {
                tv2.text = "取消公开至创作广场"
            }
            return this
        }
    }
}

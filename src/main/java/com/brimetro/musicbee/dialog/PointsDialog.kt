/*
 * Builds a two-button dialog from dialog_points: tv1 only closes it, while tv2 runs the optional
 * callback and then closes it.
 */
package com.brimetro.musicbee.dialog

import android.content.Context
import com.hjq.shape.view.ShapeTextView
import com.brimetro.musicbee.R

import me.jingbin.bymvvm.base.BaseDialog

/**
 *    desc   : 积分弹窗
 */
class PointsDialog {

    class Builder constructor(context: Context) : BaseDialog.Builder<Builder>(context) {
        private var onClickListener: (() -> Unit)? = null
        /**
         * The callback is read at click time, so it can be set any time before tv2 is tapped; null
         * leaves tv2 close-only.
         */
        fun setOnClickListener(onClickListener: (() -> Unit)?) {
            this.onClickListener = onClickListener
        }

        init {
            setContentView(R.layout.dialog_points)

            findViewById<ShapeTextView>(R.id.tv1).setOnClickListener {
                dismiss()
            }

            findViewById<ShapeTextView>(R.id.tv2).setOnClickListener {
                onClickListener?.invoke()
                dismiss()
            }
        }

    }
}

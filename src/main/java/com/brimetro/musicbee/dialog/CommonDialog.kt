/*
 * Builds a two-button confirmation dialog with a chained Builder on top of BaseDialog.Builder. The
 * init block inflates the layout, centers it with a toast animation and registers both button ids
 * so that taps reach onClick. The text setters return the builder for chaining, while the two
 * callback setters return Unit, so they must be called as separate statements.
 */
package com.brimetro.musicbee.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.hjq.shape.view.ShapeTextView
import com.brimetro.musicbee.R
import me.jingbin.bymvvm.base.BaseDialog

class CommonDialog {
    class Builder(context: Context) : BaseDialog.Builder<Builder>(context) {
        private lateinit var shapeSl: ShapeTextView
        private lateinit var shapeCg: ShapeTextView
        private lateinit var tvContent: TextView
        private lateinit var tvTitle: TextView

        init {
            setContentView(R.layout.dialog_common)
            setAnimStyle(android.R.style.Animation_Toast)
            setGravity(Gravity.CENTER)
            shapeSl = findViewById(R.id.shapeSl)
            shapeCg = findViewById(R.id.shapeCg)
            tvContent = findViewById(R.id.tvContent)
            tvTitle = findViewById(R.id.tvTitle)
            // Registers the cancel (shapeSl) and confirm (shapeCg) ids. This vararg overload is
            // separate from the lambda setOnClickListener below.
            setOnClickListener(*intArrayOf(R.id.shapeSl,R.id.shapeCg))
        }

        fun setTitle(text: String):Builder{
            tvTitle.text =text
            return this
        }

        fun setText(text: String):Builder{
            tvContent.text =text
            return this
        }
        fun setCancelText(text: String):Builder{
            shapeSl.text =text
            return this
        }
        fun setSureText(text: String):Builder{
            shapeCg.text =text
            return this
        }
        private var onClickListener: (() -> Unit)? = null
        fun setOnClickListener(onClickListener: (() -> Unit)?) {
            this.onClickListener = onClickListener
        }
        private var onClickListener2: (() -> Unit)? = null
        fun setOnClickListener2(onClickListener2: (() -> Unit)?) {
            this.onClickListener2 = onClickListener2
        }
        /**
         * Confirm runs onClickListener without closing the dialog, so that callback has to dismiss
         * it if needed. Cancel dismisses first and then runs onClickListener2.
         */
        override fun onClick(view: View) {
            when(view.id){
                R.id.shapeCg -> {
                    onClickListener?.invoke()
                }
                R.id.shapeSl -> {
                    dismiss()
                    onClickListener2?.invoke()
                }
            }
        }
    }
}

/*
 * Centered notice dialog whose only action, the shapeCg view, closes it. The Builder inflates the
 * layout, uses the platform's toast animation style and routes clicks through onClick.
 */
package com.brimetro.musicbee.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import com.hjq.shape.view.ShapeTextView
import com.brimetro.musicbee.R
import me.jingbin.bymvvm.base.BaseDialog

class TrusteeshipTipsDialog {

    class Builder(context: Context) : BaseDialog.Builder<Builder>(context), View.OnClickListener {

        private var onClickListener: (() -> Unit)? = null
        fun setOnClickListener(onClickListener: (() -> Unit)?) {
            this.onClickListener = onClickListener
        }
        private lateinit var shapeCg: ShapeTextView

        init {
            setContentView(R.layout.dialog_trusteeship_tips)
            // Unlike the other dialogs here, this takes a platform style resource instead of a
            // BaseDialog animation constant.
            setAnimStyle(android.R.style.Animation_Toast)
            setGravity(Gravity.CENTER)
            shapeCg = findViewById(R.id.shapeCg)
            setOnClickListener(R.id.shapeCg)
        }

        /**
         * Only shapeCg is registered, so every click that reaches here dismisses.
         */
        override fun onClick(view: View) {
            when (view.getId()) {
                R.id.shapeCg -> dismiss()
            }
        }
    }
}

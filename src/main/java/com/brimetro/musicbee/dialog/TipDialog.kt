/*
 * Message dialog with one action button and a check box. The button runs the first callback and
 * then dismisses. On any dismissal, the second callback runs if the user checked the box.
 * Constructor text replaces the layout's content only when it is non-empty.
 */
package com.brimetro.musicbee.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.hjq.shape.view.ShapeCheckBox
import com.brimetro.musicbee.R
import me.jingbin.bymvvm.base.BaseDialog

class TipDialog {

    class Builder(context: Context, text: String) : BaseDialog.Builder<Builder>(context) {

        private lateinit var tvContent: TextView

        private var onClickListener: (() -> Unit)? = null
        fun setOnClickListener(onClickListener: (() -> Unit)?) {
            this.onClickListener = onClickListener
        }
        private var onClickListener2: (() -> Unit)? = null
        fun setOnClickListener2(onClickListener2: (() -> Unit)?) {
            this.onClickListener2 = onClickListener2
        }

        private var isCheck = false

        init {
            setContentView(R.layout.dialog_tip)
            tvContent = findViewById(R.id.tvContent)
            if (text.isNotEmpty()) {
                tvContent.text = text
            }
            findViewById<View>(R.id.tv_experience).setOnClickListener {
                onClickListener?.invoke()
                dismiss()
            }
            // Only user presses update isCheck; checked-state changes made from code leave
            // buttonView unpressed and are ignored.
            findViewById<ShapeCheckBox>(R.id.cb_warn).setOnCheckedChangeListener { buttonView, isChecked ->
                if (buttonView.isPressed) {
                    this.isCheck = isChecked
                }
            }
            // This runs on every dismissal, whether from the button or another way out. When both
            // apply, onClickListener2 fires after onClickListener.
            addOnDismissListener {
                if (isCheck) {
                    onClickListener2?.invoke()
                }
            }
        }
    }
}

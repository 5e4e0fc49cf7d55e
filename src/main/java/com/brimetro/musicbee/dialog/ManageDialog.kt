/*
 * A bottom-anchored action dialog with three actions and a cancel row. Each action click sends a
 * fixed integer to the listener: tvEdit sends 1, tvDelete sends 2 and tvOffShelf sends 3. Only
 * tvCancel dismisses the dialog. The base builder routes clicks on the ids registered in init to
 * onClick, which picks the code by view id.
 */
package com.brimetro.musicbee.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.brimetro.musicbee.R
import me.jingbin.bymvvm.base.BaseDialog

class ManageDialog {

    class Builder(context: Context) : BaseDialog.Builder<Builder>(context) {
        private var tvEdit: TextView
        private var tvDelete: TextView
        private var tvOffShelf: TextView
        private var tvCancel: TextView
        private var onClickListener: ((select: Int) -> Unit?)? = null
        fun setOnClickListener(onClickListener: ((select: Int) -> Unit?)?) {
            this.onClickListener = onClickListener
        }
        init {
            setContentView(R.layout.dialog_manage)
            setAnimStyle(BaseDialog.ANIM_BOTTOM)
            setGravity(Gravity.BOTTOM)
            tvEdit = findViewById(R.id.tvEdit)
            tvDelete = findViewById(R.id.tvDelete)
            tvOffShelf = findViewById(R.id.tvOffShelf)
            tvCancel = findViewById(R.id.tvCancel)
            // Only these four ids reach onClick. A view not listed here is never dispatched, even
            // if it has a branch below.
            setOnClickListener(
                R.id.tvEdit,
                R.id.tvDelete,
                R.id.tvOffShelf,
                R.id.tvCancel
            )
        }
        fun setText(text:String): Builder {
            return this
        }

        override fun onClick(view: View) {
            when (view.id) {
                R.id.tvEdit -> {
                    // The listener receives only the integer code, never the view. Action clicks
                    // leave the dialog open, so the caller decides whether to dismiss it.
                    onClickListener?.invoke(1)
                }
                R.id.tvDelete -> {
                    onClickListener?.invoke(2)
                }
                R.id.tvOffShelf -> {
                    onClickListener?.invoke(3)
                }
                R.id.tvCancel -> {
                    // Cancel does not call the listener, so callers get no code for a dismissal.
                    dismiss()
                }
            }
        }
    }

}

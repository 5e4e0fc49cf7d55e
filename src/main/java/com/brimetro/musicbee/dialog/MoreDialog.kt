/*
 * A bottom-anchored menu dialog with share, blacklist and report actions plus a cancel row.
 * onClick maps the clicked view id to a fixed code for the listener: tvShare sends 1,
 * tvJoinBlackList sends 2 and tvReport sends 3. tvCancel only dismisses. The action branches never
 * close the dialog and do nothing if no listener is set.
 */
package com.brimetro.musicbee.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.brimetro.musicbee.R
import me.jingbin.bymvvm.base.BaseDialog

class MoreDialog {

    class Builder(context: Context) : BaseDialog.Builder<Builder>(context) {
        private var tvShare: TextView
        private var tvJoinBlackList: TextView
        private var tvReport: TextView
        private var tvCancel: TextView
        private var onClickListener: ((select: Int) -> Unit?)? = null
        fun setOnClickListener(onClickListener: ((select: Int) -> Unit?)?) {
            this.onClickListener = onClickListener
        }

        init {
            setContentView(R.layout.dialog_more)
            setAnimStyle(BaseDialog.ANIM_BOTTOM)
            setGravity(Gravity.BOTTOM)
            tvShare = findViewById(R.id.tvShare)
            tvJoinBlackList = findViewById(R.id.tvJoinBlackList)
            tvReport = findViewById(R.id.tvReport)
            tvCancel = findViewById(R.id.tvCancel)
            // Clicks on these ids are routed by the base builder into onClick. Adding a row means
            // registering its id here as well as adding a branch.
            setOnClickListener(
                R.id.tvShare,
                R.id.tvJoinBlackList,
                R.id.tvReport,
                R.id.tvCancel
            )
        }

        fun setText(text: String): Builder {
            return this
        }

        override fun onClick(view: View) {
            when (view.id) {
                R.id.tvShare -> {
                    // These codes are positional to this dialog only. The same view ids map to
                    // other numbers in the download variant, so a shared handler cannot reuse one
                    // mapping.
                    onClickListener?.invoke(1)
                }
                R.id.tvJoinBlackList -> {
                    onClickListener?.invoke(2)
                }
                R.id.tvReport -> {
                    onClickListener?.invoke(3)
                }
                R.id.tvCancel -> {
                    // Cancel reports nothing to the listener.
                    dismiss()
                }
            }
        }
    }

}

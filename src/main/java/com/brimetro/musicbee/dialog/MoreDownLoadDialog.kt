/*
 * A bottom-anchored menu with two generic rows (tv1, tv2), blacklist and report actions, and a
 * cancel row. onClick turns the clicked view id into a code for the listener and dismisses only on
 * tvCancel. The codes follow the order of the when branches, not the order of registration in
 * init. As a result, tvJoinBlackList sends 3 and tvReport sends 4 here, while MoreDialog sends 2
 * and 3 for the same ids.
 */
package com.brimetro.musicbee.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.brimetro.musicbee.R
import me.jingbin.bymvvm.base.BaseDialog

class MoreDownLoadDialog {

    class Builder(context: Context) : BaseDialog.Builder<Builder>(context) {
        private var tvJoinBlackList: TextView
        private var tvReport: TextView
        private var tvCancel: TextView
        private var tv1: TextView
        private var tv2: TextView
        private var onClickListener: ((select: Int) -> Unit?)? = null
        fun setOnClickListener(onClickListener: ((select: Int) -> Unit?)?) {
            this.onClickListener = onClickListener
        }

        init {
            setContentView(R.layout.dialog_more_download)
            setAnimStyle(BaseDialog.ANIM_BOTTOM)
            setGravity(Gravity.BOTTOM)
            tvJoinBlackList = findViewById(R.id.tvJoinBlackList)
            tv1 = findViewById(R.id.tv1)
            tv2 = findViewById(R.id.tv2)
            tvReport = findViewById(R.id.tvReport)
            tvCancel = findViewById(R.id.tvCancel)
            // The registration order here has no effect on the codes. Only the branch in onClick
            // decides which number each view sends.
            setOnClickListener(
                R.id.tvJoinBlackList,
                R.id.tv1,
                R.id.tv2,
                R.id.tvReport,
                R.id.tvCancel
            )
        }

        fun setText(text: String): Builder {
            return this
        }

        override fun onClick(view: View) {
            when (view.id) {
                // The codes run 1 to 4 over tv1, tv2, tvJoinBlackList and tvReport. Handlers
                // written for MoreDialog's numbering would misread these codes.
                R.id.tv1 -> {
                    onClickListener?.invoke(1)
                }
                R.id.tv2 -> {
                    onClickListener?.invoke(2)
                }
                R.id.tvJoinBlackList -> {
                    onClickListener?.invoke(3)
                }
                R.id.tvReport -> {
                    onClickListener?.invoke(4)
                }
                R.id.tvCancel -> {
                    // Dismissing sends no code, and none of the action branches dismiss.
                    dismiss()
                }
            }
        }
    }

}

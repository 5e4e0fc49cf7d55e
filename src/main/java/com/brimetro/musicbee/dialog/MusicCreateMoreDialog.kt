/*
 * A bottom-anchored menu with five action rows and a cancel row. Each click reports the row's
 * position (1 to 5) together with the share flag stored by setShare. setShare also shows or hides
 * tv4 depending on the state and relabels tv2 to match the share flag. The dialog never changes
 * `share` itself, so the value it reports is exactly the one last passed in.
 */
package com.brimetro.musicbee.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.brimetro.musicbee.R
import me.jingbin.bymvvm.base.BaseDialog

class MusicCreateMoreDialog {

    class Builder(context: Context) : BaseDialog.Builder<Builder>(context) {
        private var tv1: TextView
        private var tv2: TextView
        private var tv3: TextView
        private var tv4: TextView
        private var tv5: TextView
        private var tvCancel: TextView
        private var onClickListener: ((position: Int, share: Int) -> Unit?)? = null
        fun setOnClickListener(onClickListener: ((position: Int, share: Int) -> Unit?)?) {
            this.onClickListener = onClickListener
        }
        private var position = 0
        /**
         * Stays 0 until setShare is called, so an unconfigured dialog labels and reports itself as
         * not shared.
         */
        private var share = 0

        init {
            setContentView(R.layout.dialog_music_create_more)
            setAnimStyle(BaseDialog.ANIM_BOTTOM)
            setGravity(Gravity.BOTTOM)
            tv1 = findViewById(R.id.tv1)
            tv2 = findViewById(R.id.tv2)
            tv3 = findViewById(R.id.tv3)
            tv4 = findViewById(R.id.tv4)
            tv5 = findViewById(R.id.tv5)
            tvCancel = findViewById(R.id.tvCancel)
            setOnClickListener(
                R.id.tv1,
                R.id.tv2,
                R.id.tv3,
                R.id.tv4,
                R.id.tv5,
                R.id.tvCancel
            )
        }

        fun setShare(share: Int, state: Int): Builder {
            this.share = share
            // Only states 2 and 3 touch tv4. Any other state leaves tv4 as the layout or an
            // earlier call left it.
            when (state) {
                2 -> {
                    tv4.visibility = View.GONE
                }
                3 -> {
                    tv4.visibility = View.VISIBLE
                }
            }
            // Only 0 selects the publish label. Any other value, not just 1, shows the
            // cancel-publish label.
            if (share == 0) {
                tv2.text = "公开至创作广场"
            } else {
                tv2.text = "取消公开至创作广场"
            }
            return this
        }

        override fun onClick(view: View) {
            when (view.id) {
                R.id.tv1 -> {
                    // Each action passes the stored `share` back unchanged, so the listener can
                    // tell whether the tv2 action should publish or withdraw.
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
                R.id.tv5 -> {
                    onClickListener?.invoke(5, share)
                }
                R.id.tvCancel -> {
                    // Cancel dismisses without calling the listener.
                    dismiss()
                }
            }
        }
    }

}

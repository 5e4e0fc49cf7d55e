/*
 * Centered dialog with two selectable options and a confirm text, reporting a result code from 1
 * to 3 to a callback. setTrusteeship stores the seller flag and sets the message. onClick tracks
 * the chosen option in switchState and swaps the two option images and the confirm label. On
 * confirm it maps switchState and trusteeship to the code.
 */
package com.brimetro.musicbee.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.brimetro.musicbee.R
import me.jingbin.bymvvm.base.BaseDialog

class TrusteeshipDialog {

    class Builder(context: Context) : BaseDialog.Builder<Builder>(context), View.OnClickListener {

        private var onClickListener: ((state: Int) -> Unit)? = null
        fun setOnClickListener(onClickListener: ((state: Int) -> Unit)?) {
            this.onClickListener = onClickListener
        }

        private lateinit var linear1: LinearLayout
        private lateinit var linear2: LinearLayout
        private lateinit var tvSure: TextView
        private lateinit var tvContent: TextView
        private lateinit var iv1: ImageView
        private lateinit var iv2: ImageView
        /**
         * 0 means the flag is off; any other value counts as on in every check below.
         */
        private var trusteeship = 0
        /**
         * Starts at 1, so confirming without touching an option reports 1.
         */
        private var switchState = 1

        init {
            setContentView(R.layout.dialog_trusteeship)
            setAnimStyle(BaseDialog.ANIM_SCALE)
            setGravity(Gravity.CENTER)
            linear1 = findViewById(R.id.linear1)
            linear2 = findViewById(R.id.linear2)
            tvSure = findViewById(R.id.tvSure)
            tvContent = findViewById(R.id.tvContent)
            iv1 = findViewById(R.id.iv1)
            iv2 = findViewById(R.id.iv2)

            setOnClickListener(R.id.linear1, R.id.linear2,  R.id.tvSure)
        }

        /**
         * The message depends only on whether the value is 0. The stored value also steers the
         * confirm label and the result code in onClick.
         */
        fun setTrusteeship(trusteeship:Int):Builder{
            this.trusteeship = trusteeship
            if (trusteeship == 0){
                tvContent.setText("卖家暂未开通线下交易，可以通知卖家开通")
            }else{
                tvContent.setText("卖家已开通线下交易")
            }
            return this
        }


        override fun onClick(view: View) {
            when (view.getId()) {
                R.id.linear1 -> {
                    switchState = 1
                    tvSure.setText("确定")
                    iv1.setImageResource(R.mipmap.iv_order_bg2)
                    iv2.setImageResource(R.mipmap.iv_order_bg1)
                }

                // The label changes only when trusteeship is 0; otherwise it keeps its current
                // text, such as the one set when option 1 was chosen.
                R.id.linear2 ->{
                    switchState = 2
                    if (trusteeship == 0){
                        tvSure.setText("通知卖家")
                    }

                    iv1.setImageResource(R.mipmap.iv_order_bg1)
                    iv2.setImageResource(R.mipmap.iv_order_bg2)
                }

                // Option 1 gives code 1. Option 2 gives 2 when trusteeship is 0 and 3 otherwise.
                // Confirming does not dismiss.
                R.id.tvSure -> {
                    if (switchState == 1){
                        onClickListener?.invoke(1)
                    }else if (switchState == 2){
                        if (trusteeship == 0){
                            onClickListener?.invoke(2)
                        }else{
                            onClickListener?.invoke(3)
                        }
                    }
                }
            }
        }

        fun setText(text: String): Builder {
            return this
        }
    }
}

/*
 * Builds a centered dialog that prices background-music generation in points for a given duration,
 * and shows the remaining balance and free tries. setDuration computes the cost. setIntegral shows
 * the balance and observes the free-try count from AiMusicViewModel. Each count update redraws the
 * cost, struck through while tries remain. The confirm button passes the cost and a free flag to
 * the callback.
 */
package com.brimetro.musicbee.dialog

import android.app.Application
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.hjq.shape.layout.ShapeLinearLayout
import com.brimetro.musicbee.R
import com.brimetro.musicbee.viewmodel.AiMusicViewModel
import me.jingbin.bymvvm.base.BaseDialog

class AiBgmDialog {

    class Builder(context: Context) :
        BaseDialog.Builder<Builder>(context) {

        private var integral: Int = 30
        /**
         * Free tries from the latest observed count. Its initial 1 makes confirm report a free try
         * until a count arrives.
         */
        private var musicFree: Int = 1
        private lateinit var ivCancel: ImageView
        private lateinit var shapeSure: ShapeLinearLayout
        private lateinit var tvIntegral: TextView
        private lateinit var tvFree: TextView
        private lateinit var tvNeedIntegral: TextView
        private var onClickListener: ((needIntegral: Int, free: Int) -> Unit)? = null
        fun setOnClickListener(onClickListener: ((needIntegral: Int, free: Int) -> Unit)?) {
            this.onClickListener = onClickListener
        }

        init {
            setContentView(R.layout.dialog_ai_bgm)
            setAnimStyle(android.R.style.Animation_Toast)
            setGravity(Gravity.CENTER)
            ivCancel = findViewById(R.id.ivCancel)
            shapeSure = findViewById(R.id.shapeSure)
            tvIntegral = findViewById(R.id.tvIntegral)
            tvFree = findViewById(R.id.tvFree)
            tvNeedIntegral = findViewById(R.id.tvNeedIntegral)
            ivCancel.setOnClickListener(this)
            shapeSure.setOnClickListener(this)
        }

        fun setIntegral(integral: Long): Builder {
            tvIntegral.text = "剩余：$integral"
            val mViewModel = AiMusicViewModel(Application())
            // The context doubles as the observer's lifecycle owner, so it must be an
            // AppCompatActivity or the cast throws.
            mViewModel.musicFree()
                .observe(context as AppCompatActivity, Observer {
                    musicFree = it.toInt()
                    tvFree.text = "免费${musicFree}次体验"
                    if (musicFree > 0) {
                        val spanString = SpannableString("${this.integral}积分")
                        spanString.setSpan(
                            StrikethroughSpan(),
                            0,
                            spanString.length,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE
                        )
                        tvNeedIntegral.text = spanString
                    } else {
                        tvNeedIntegral.text = "${this.integral}积分"
                    }
                })

            return this
        }

        /**
         * Cost rule: 30 points up to the third minute, then 10 per extra full minute, plus 10 when
         * the seconds part min2 is not "00". For example "4" and "30" give 30 + 10 + 10 = 50, "3"
         * and "00" give 30, and "2" with any seconds gives 30. min must parse as an integer or
         * toInt throws.
         */
        fun setDuration(min: String, min2: String): Builder {
            integral = 30
            if (min.toInt() >= 3) {//3分钟以上
                integral = if (min2 == "00") {
                    30 + (min.toInt() - 3) * 10
                } else {
                    30 + (min.toInt() - 3) * 10 + 10
                }
            }
            // The musicFree observer, which fires after this, shows this cost with "积分".
            tvNeedIntegral.text = integral.toString()
            return this
        }

        override fun onClick(view: View) {
            super.onClick(view)
            if (view == ivCancel) {//关闭
                dismiss()
            } else if (view == shapeSure) {
                // The dialog stays open after confirming. The caller gets the cost plus 1 for a
                // free try, or 0 to pay with points.
                if (musicFree > 0){
                    onClickListener?.invoke(integral, 1)
                }else{
                    onClickListener?.invoke(integral, 0)
                }
            }
        }

    }
}

/*
 * A centred confirmation dialog for creating music. It tracks a share toggle, a points cost and
 * whether a free use is available, and hands all three to the listener on confirm. setDuration
 * derives the cost from two duration strings, and setIntegral shows the remaining balance and
 * observes the free-use count. The ivCheck click flips the share state, and the shapeSure click
 * reports it. Both setDuration and the free-count observer write tvNeedIntegral, so whichever runs
 * last decides what is shown. The value sent on confirm is always the computed `integral`.
 */
package com.brimetro.musicbee.dialog

import android.app.Application
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.hjq.shape.layout.ShapeLinearLayout
import com.brimetro.musicbee.R
import com.brimetro.musicbee.viewmodel.AiMusicViewModel
import me.jingbin.bymvvm.base.BaseDialog

class MusicCreateDialog {
    class Builder(context: Context) : BaseDialog.Builder<Builder>(context) {
        //是否分享
        private var share = 1
        /**
         * Kept in step with `share`: setCheck and the ivCheck branch always change both together,
         * with isCheck true meaning share 1.
         */
        private var isCheck = true
        private var ivCheck: ImageView
        private var ivCancel: ImageView
        private var shapeSure: ShapeLinearLayout
        /**
         * Defaults to 30, so confirming before setDuration has been called reports a cost of 30.
         */
        private var integral = 30
        private var tvIntegral: TextView
        private var tvFree: TextView
        private var tvNeedIntegral: TextView
        /**
         * Starts at 1, so confirm reports the free flag as 1 until the observed count arrives.
         */
        private var musicFree = 1
        private var onClickListener: ((isShare: Int, integral: Int, free: Int) -> Unit?)? = null
        fun setOnClickListener(onClickListener: ((isShare: Int, integral: Int, free: Int) -> Unit?)?) {
            this.onClickListener = onClickListener
        }

        init {
            setContentView(R.layout.dialog_music_create)
            setAnimStyle(android.R.style.Animation_Toast)
            setGravity(Gravity.CENTER)
            ivCheck = findViewById(R.id.ivCheck)
            ivCancel = findViewById(R.id.ivCancel)
            shapeSure = findViewById(R.id.shapeSure)
            tvIntegral = findViewById(R.id.tvIntegral)
            tvFree = findViewById(R.id.tvFree)
            tvNeedIntegral = findViewById(R.id.tvNeedIntegral)
            // The views are registered directly rather than by id, which is why onClick compares
            // view references instead of ids.
            ivCancel.setOnClickListener(this)
            shapeSure.setOnClickListener(this)
            ivCheck.setOnClickListener(this)
        }

        fun setCheck(): Builder {
            share = 1
            isCheck = true
            ivCheck.setImageResource(R.mipmap.iv_login_bg3)
            return this
        }

        fun setIntegral(integral: Long): Builder {
            tvIntegral.text = "剩余：$integral"
            val data = AiMusicViewModel(Application()).musicFree()
            // Requires the dialog's context to be an AppCompatActivity, or the cast throws
            // ClassCastException. The observer follows that activity's lifecycle, and each call to
            // setIntegral adds another observer.
            data.observe(context as AppCompatActivity) {
                musicFree = it.toInt()
                tvFree.text = "免费${musicFree}次体验"
                if (musicFree > 0) {
                    // Strikes through all four characters of the price (span 0 to 4, end
                    // exclusive) while free uses remain. The else branch shows the same text
                    // without the strike.
                    val str = SpannableString("10积分")
                    str.setSpan(
                        StrikethroughSpan(), 0, 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    tvNeedIntegral.text = str
                } else {
                    tvNeedIntegral.text = "10积分"
                }
            }
            return this
        }


        /**
         * Cost is 30 below a `min` of 3. From 3 upward it adds 10 per unit above 2, plus 10 more
         * when `min2` is not "00". For example, ("2","59") gives 30, ("3","00") gives 30 and
         * ("4","30") gives 30 + 10 + 10 = 50. A non-numeric `min` throws NumberFormatException.
         */
        fun setDuration(min: String, min2: String): Builder {
            integral = 30
            if (min.toInt() >= 3) {
                integral += if (min2 == "00") {
                    (min.toInt() - 3) * 10
                } else {
                    (min.toInt() - 3) * 10 + 10
                }
            }
            tvNeedIntegral.text = integral.toString()
            return this
        }

        override fun onClick(view: View) {
            // The base handling runs first, and the branches below then match the clicked view by
            // identity.
            super.onClick(view)
            when (view) {
                ivCancel -> dismiss()
                ivCheck -> {
                    if (isCheck) {
                        share = 0
                        isCheck = false
                        ivCheck.setImageResource(R.mipmap.iv_login_bg2)
                    } else {
                        share = 1
                        isCheck = true
                        ivCheck.setImageResource(R.mipmap.iv_login_bg3)
                    }
                }
                shapeSure -> {
                    //share是否分享,integral所需积分,1能免费,0不能免费
                    if (musicFree > 0) {
                        onClickListener?.invoke(share, integral, 1)
                    } else {
                        onClickListener?.invoke(share, integral, 0)
                    }
                }
            }
        }

    }

}

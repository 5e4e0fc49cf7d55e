/*
 * Shows a centered confirmation for separating a song. setSongName loads the cover, shows the
 * title and derives a point cost from the duration, and setIntegral shows the user's balance and
 * subscribes to the free-use count. The cost is kept in integral and the count in musicFree. Both
 * are read again when confirm is tapped, which hands the callback the cost plus a flag of 1 while
 * free uses remain, otherwise 0. The observer rewrites the cost label each time the count changes,
 * so the label uses whatever integral holds at that moment.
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
import com.bumptech.glide.Glide
import com.hjq.shape.layout.ShapeLinearLayout
import com.makeramen.roundedimageview.RoundedImageView
import com.brimetro.musicbee.R
import com.brimetro.musicbee.util.MathUtils
import com.brimetro.musicbee.viewmodel.AiMusicViewModel
import me.jingbin.bymvvm.base.BaseDialog

class SeparateDialog  {

    class Builder(context: Context) : BaseDialog.Builder<Builder>(context), View.OnClickListener {

        private val ivCancel: ImageView
        private val shapeSure: ShapeLinearLayout
        private val tvFree: TextView
        private val tvIntegral: TextView
        private val tvSongName: TextView
        private val tvNeedIntegral: TextView
        private val img: RoundedImageView


        /**
         * Base cost, reset to 30 by every setSongName call before extra minutes are added.
         */
        private var integral = 30
        /**
         * Starts at 1, so until the observer delivers a count, a confirm tap reports a free use.
         */
        private var musicFree = 1

        private var onClickListener: ((integral:Int,isReduce:Int) -> Unit)? = null
        fun setOnClickListener(onClickListener: ((integral:Int,isReduce:Int) -> Unit)?) {
            this.onClickListener = onClickListener
        }



        init {
            setContentView(R.layout.dialog_separate)
            setAnimStyle(android.R.style.Animation_Toast)
            setGravity(Gravity.CENTER)
            ivCancel = findViewById(R.id.ivCancel)
            shapeSure = findViewById(R.id.shapeSure)
            tvFree=findViewById(R.id.tvFree)
            tvIntegral=findViewById(R.id.tvIntegral)
            tvSongName=findViewById(R.id.tvSongName)
            tvNeedIntegral=findViewById(R.id.tvNeedIntegral)
            img=findViewById(R.id.img)
            ivCancel.setOnClickListener(this)
            shapeSure.setOnClickListener(this)

        }

        fun setIntegral(integral: Long): Builder {
            //设置积分
            tvIntegral.text="剩余：$integral"
            // The cast requires the builder's context to be an AppCompatActivity, whose lifecycle
            // bounds the observation.
            AiMusicViewModel(Application()).musicFree().observe(context as AppCompatActivity, Observer {
                musicFree=it.toInt()
                //分离免费次数
                tvFree.text="免费${musicFree}次体验"
                if (musicFree>0) {
                    val ss = SpannableString("${this.integral}积分")
                    // The whole label, the cost setSongName computed, is struck through.
                    ss.setSpan(StrikethroughSpan(), 0, ss.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    tvNeedIntegral.text=ss
                }else{
                    tvNeedIntegral.text="${this.integral}积分"
                }

            })

            return this

        }
        fun setSongName(songName:String,cover:String,duration: Int):Builder{
            //分离歌曲名
            Glide.with(context).load("https://images.example/" + cover).into(img)
            tvSongName.text="《$songName》"
            val splitSongNum=MathUtils.divide(duration.toString(),"60").split(".")
            integral=30
            // Songs under 3 whole minutes cost 30. From 3 on, each whole minute past 3 adds 10,
            // and any leftover fraction adds another 10. For example, a divide result of "4.50"
            // gives 30 + 10 + 10 = 50, while "3.00" stays at 30.
            if (splitSongNum[0].toInt()>=3){
                if (splitSongNum[1]=="00"){
                    integral+=(splitSongNum[0].toInt()-3)*10
                }else{
                    integral+=(splitSongNum[0].toInt()-3)*10+10
                }
            }
            // The musicFree observer, which fires after this, shows this cost with "积分".
            tvNeedIntegral.text= integral.toString()
            return this

        }
        override fun onClick(v: View) {
            super.onClick(v)
            if (v == ivCancel) {
                dismiss()

            }else if (v==shapeSure){
                // Tapping confirm does not dismiss the dialog; the callback decides what happens
                // next.
                if (musicFree>0){
                    onClickListener?.invoke(integral,1)

                }else{
                    onClickListener?.invoke(integral,0)
                }

            }

        }
    }

}

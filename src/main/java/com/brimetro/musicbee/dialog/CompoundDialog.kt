/*
 * Builds a centered confirmation dialog for AI synthesis that shows the chosen singer, the song,
 * the remaining points, the free-try count and the point cost. setSongName derives the cost into
 * integral from the song's duration. The musicFree LiveData observer stores the free-try count and
 * redraws the price using that same integral. The check icon flips share between 1 and 0. On
 * confirm, the listener receives share, integral and a free-use flag that is 1 while musicFree is
 * above zero and 0 otherwise.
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
import com.bumptech.glide.Glide
import com.hjq.shape.layout.ShapeLinearLayout
import com.makeramen.roundedimageview.RoundedImageView
import com.brimetro.musicbee.R
import com.brimetro.musicbee.bean.SingerListBean
import com.brimetro.musicbee.util.MathUtils
import com.brimetro.musicbee.viewmodel.AiMusicViewModel
import me.jingbin.bymvvm.base.BaseDialog

class CompoundDialog {
    /**
     *描述：AI合成的弹窗
     */
    class Builder(context: Context) : BaseDialog.Builder<Builder>(context) {
        private var ivCancel: ImageView
        private var ivCheck: ImageView
        private var shapeSure: ShapeLinearLayout
        private var tvIntegral: TextView
        private var tvName: TextView
        private var tvSongName: TextView
        private var tvFree: TextView
        private var tvNeedIntegral: TextView
        private var img:RoundedImageView
        /**
         * Called only from the confirm branch of onClick, with the share flag, the point cost and
         * the free-use flag.
         */
        private var onClickListener: ((share: Int,integral: Int,musicFree: Int) -> Unit)? = null
        private var isCheck = true
        private var share = 1
        /**
         * Default cost of 30 points; setSongName resets it to 30 and then raises it for longer
         * songs.
         */
        private var integral = 30
        /**
         * Starts at 1, so a confirm tap before the observer first delivers a value still reports a
         * free use.
         */
        private var musicFree = 1
        init {
            setContentView(R.layout.dialog_compound)
            setAnimStyle(android.R.style.Animation_Toast)
            setGravity(Gravity.CENTER)
            ivCancel = findViewById(R.id.ivCancel)
            ivCheck = findViewById(R.id.ivCheck)
            shapeSure = findViewById(R.id.shapeSure)
            tvIntegral = findViewById(R.id.tvIntegral)
            tvName = findViewById(R.id.tvName)
            tvSongName = findViewById(R.id.tvSongName)
            tvFree = findViewById(R.id.tvFree)
            tvNeedIntegral = findViewById(R.id.tvNeedIntegral)
            img = findViewById(R.id.img)
            // The builder itself is the click listener, and onClick tells the views apart by
            // identity.
            ivCancel.setOnClickListener(this)
            ivCheck.setOnClickListener(this)
            shapeSure.setOnClickListener(this)
        }

        //设置积分
        fun setIntegral(integral:Long):Builder {
            tvIntegral.text = "剩余：$integral"
            val aiMusicViewModel = AiMusicViewModel(Application())
            // The cast requires the dialog's context to be an AppCompatActivity, which also serves
            // as the lifecycle owner. The block runs again on every emission, so musicFree and the
            // price text follow the latest value.
            aiMusicViewModel.musicFree().observe(context as AppCompatActivity){
                musicFree = it.toInt()
                tvFree.text = "免费$musicFree"+"次体验"
                // While free tries remain, the price setSongName computed is struck through.
                if (musicFree>0){
                    //TextView设置删除线
                    val content = SpannableString("${this.integral}积分")
                    content.setSpan(StrikethroughSpan(),0,content.length,Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    tvNeedIntegral.text = content
                }else{
                    tvNeedIntegral.text = "${this.integral}积分"
                }
            }
            return this
        }

        //设置Check
        fun setCheck():Builder{
            // Restores the default shared state: share 1, checked flag set, and the checked icon,
            // matching the "on" branch of the toggle in onClick.
            share = 1
            isCheck = true
            ivCheck.setImageResource(R.mipmap.iv_login_bg3)
            return this
        }
        //设置歌曲名
        fun setSongName(songName:String,duration:Int):Builder{
            tvSongName.text = "《$songName》"
            var durationMinutes = MathUtils.divide(duration.toString(), "60")
            // Indexing list[1] below requires the quotient to contain a dot.
            var list = durationMinutes.split(".")
            integral = 30
            // Songs of 3 minutes or more cost 10 points per whole minute beyond 3, plus 10 more
            // for any leftover fraction. For example, "4.50" gives 30 + 10 + 10 = 50, "3.00" gives
            // 30, and "2.75" keeps 30.
            if (list[0].toInt() >= 3) {
                if (list[1] == "00") {
                    integral = 30 + (list[0].toInt() - 3) * 10
                } else {
                    integral = 30 + (list[0].toInt() - 3) * 10 + 10
                }
            }
            // The musicFree observer, which fires after this, shows this cost with "积分".
            tvNeedIntegral.text = integral.toString()

            return this
        }
        //设置SingerListBean
        fun setSingerListBean(singerListBean: SingerListBean):Builder{
            // The portrait loads asynchronously through Glide into img, tied to the dialog's
            // context.
            Glide.with(context).load(singerListBean.headPortraitUrl).into(img)
            tvName.text = "已选音乐人："+singerListBean.name
            return this
        }


        override fun onClick(view: View) {
            // The base handling runs first, then this method routes by which view was tapped.
            super.onClick(view)
            if (view == ivCancel) {
                dismiss()
            }else if (view == ivCheck){
                //点击复选
                if(isCheck){
                    // share always mirrors isCheck: 0 when unchecked, 1 when checked.
                    share = 0
                    isCheck = false
                    ivCheck.setImageResource(R.mipmap.iv_login_bg2)
                }else{
                    share = 1
                    isCheck = true
                    ivCheck.setImageResource(R.mipmap.iv_login_bg3)
                }
            }else if (view == shapeSure){
                //点击确定
                if(musicFree >0){
                    onClickListener?.let {
                        it(share,integral,1)
                    }
                }else{
                    onClickListener?.let {
                        it(share,integral,0)
                    }
                }

            }
        }

        fun getOnClickListener(): ((share:Int,integral:Int,musicFree:Int) -> Unit)? {
            return onClickListener
        }

        fun setOnClickListener(onClickListener: ((share:Int,integral:Int,musicFree:Int) -> Unit)?) {
            this.onClickListener = onClickListener
        }

    }
}

/*
 * Shows a bottom-anchored sheet with a record's cover, title and formatted duration while AI
 * synthesis runs. The caller fills it through setConvertVoiceOriginal. Both the cancel and confirm
 * buttons only dismiss the sheet.
 */
package com.brimetro.musicbee.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.hjq.shape.view.ShapeTextView
import com.makeramen.roundedimageview.RoundedImageView
import com.brimetro.musicbee.R
import com.brimetro.musicbee.bean.ConvertVoiceOriginalListBean
import com.brimetro.musicbee.util.getMinuteSecond
import me.jingbin.bymvvm.base.BaseDialog

class CompoundIngDialog {
    /**
     *描述：AI合成中底部弹窗
     */
    class Builder(context: Context) : BaseDialog.Builder<Builder>(context) {
        private var ivCancel: ImageView
        private var shapeSure: ShapeTextView
        private var img: RoundedImageView
        private var tvName: TextView
        private var tvDuration: TextView
        private var onClickListener: (() -> Unit)? = null
        init {
            setContentView(R.layout.dialog_compound_ing)
            setAnimStyle(BaseDialog.ANIM_BOTTOM)
            setGravity(Gravity.BOTTOM)
            ivCancel = findViewById(R.id.ivCancel)
            shapeSure = findViewById(R.id.shapeSure)
            img = findViewById(R.id.img)
            tvName = findViewById(R.id.tvName)
            tvDuration = findViewById(R.id.tvDuration)
            ivCancel.setOnClickListener(this)
            shapeSure.setOnClickListener(this)

        }
        //设置数据
        fun setConvertVoiceOriginal(convertVoiceOriginalListBean: ConvertVoiceOriginalListBean.RecordsBean):Builder{
            // cover is appended to a fixed base address, so it must be a relative path under that
            // host.
            Glide.with(context).load("https://images.example/" + convertVoiceOriginalListBean.cover).into(img)
            tvName.text = convertVoiceOriginalListBean.title
            // Multiplying by 1000 treats duration as seconds and passes milliseconds, so 125
            // becomes 125000.
            tvDuration.text = getMinuteSecond(convertVoiceOriginalListBean.duration * 1000L)
            return this
        }

        override fun onClick(view: View) {
            // Both handled views end in dismiss, and the stored onClickListener is not called from
            // here.
            super.onClick(view)
            if (view == ivCancel) {
                dismiss()
            }else if (view == shapeSure){
                //点击确定
                dismiss()
            }
        }

        fun getOnClickListener(): (() -> Unit)? {
            return onClickListener
        }

        fun setOnClickListener(onClickListener: (() -> Unit)?) {
            this.onClickListener = onClickListener
        }

    }
}

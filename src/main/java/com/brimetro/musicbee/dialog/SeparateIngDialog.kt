/*
 * Shows a bottom-anchored sheet describing one conversion record. setConvertVoiceOriginal loads
 * the cover from a fixed image base URL plus the record's cover path, and fills in the title and a
 * formatted duration. Both the close icon and the confirm button only dismiss the sheet.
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

class SeparateIngDialog {
    class Builder(context: Context) : BaseDialog.Builder<Builder>(context), View.OnClickListener {

        private val ivCancel: ImageView
        private val shapeSure: ShapeTextView
        private val tvDuration: TextView
        private val tvName: TextView
        private val img: RoundedImageView
        private var onClickListener: (() -> Unit)? = null
        fun setOnClickListener(onClickListener: (() -> Unit)?) {
            this.onClickListener = onClickListener
        }



        init {
            setContentView(R.layout.dialog_separate_ing)
            setAnimStyle(BaseDialog.ANIM_BOTTOM)
            setGravity(Gravity.BOTTOM)
            ivCancel = findViewById(R.id.ivCancel)
            shapeSure=findViewById(R.id.shapeSure)
            tvDuration=findViewById(R.id.tvDuration)
            tvName=findViewById(R.id.tvName)
            img=findViewById(R.id.img)
            ivCancel.setOnClickListener(this)
            shapeSure.setOnClickListener(this)

        }

        fun setConvertVoiceOriginal(convertVoiceOriginalListBean: ConvertVoiceOriginalListBean.RecordsBean): Builder {
            Glide.with(context).load("https://images.example/"+convertVoiceOriginalListBean.cover).into(img)
            tvName.text = convertVoiceOriginalListBean.title
            // The duration is multiplied by 1000 before formatting, so 185 is passed as 185000.
            tvDuration.text = getMinuteSecond(convertVoiceOriginalListBean.duration.times(1000L))
            return this

        }

        /**
         * super.onClick runs first; after that, either of the two tracked views dismisses the
         * sheet, and other views do nothing more here.
         */
        override fun onClick(v: View) {
            super.onClick(v)
            if (v == ivCancel) {
              dismiss()
            }else if (v==shapeSure){
              dismiss()
            }

        }
    }

}

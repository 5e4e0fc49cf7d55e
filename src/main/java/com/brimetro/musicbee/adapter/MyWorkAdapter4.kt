/*
 * Binds work records to rows with delete and edit actions, the type-dependent pair of images, the
 * title, and a failure reason line whose fixed label is tinted.
 */
package com.brimetro.musicbee.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brimetro.musicbee.R
import com.brimetro.musicbee.bean.MusicListBean

class MyWorkAdapter4 : BaseQuickAdapter<MusicListBean.RecordsBean, BaseViewHolder>(R.layout.item_my_work4) {

    /**
     * Registering the delete and edit ids routes their taps to the library's child click listener.
     */
    init {
        addChildClickViewIds(R.id.shapeDel)
        addChildClickViewIds(R.id.shapeEdit)
    }

    override fun convert(helper: BaseViewHolder, item: MusicListBean.RecordsBean) {
        //作品类型
        when (item.confTypeId) {
            1 -> {
                helper.setImageResource(R.id.iv,R.mipmap.iv_certificate_bg5)
                helper.setImageResource(R.id.ivConfTypeId,R.mipmap.iv_upload_bg8)
            }
            3 -> {
                helper.setImageResource(R.id.iv,R.mipmap.iv_certificate_bg6)
                helper.setImageResource(R.id.ivConfTypeId,R.mipmap.iv_upload_bg9)
            }
            8 -> {
                helper.setImageResource(R.id.iv,R.mipmap.iv_certificate_bg3)
                helper.setImageResource(R.id.ivConfTypeId,R.mipmap.iv_upload_bg1)
            }
            13 -> {
                helper.setImageResource(R.id.iv,R.mipmap.iv_certificate_bg7)
                helper.setImageResource(R.id.ivConfTypeId,R.mipmap.iv_upload_bg10)
            }
        }
        helper.setText(R.id.tvName,item.title)

        //设置部分文字颜色
        val builder = SpannableStringBuilder("失败原因："+item.reason)
        val foregroundColorSpan =  ForegroundColorSpan(Color.parseColor("#99FF4B4D"))
        // The end index 5 equals the length of the label "失败原因：", four characters plus the
        // full-width colon, so the colour covers exactly the label and not the reason text.
        builder.setSpan(foregroundColorSpan, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        helper.setText(R.id.tvReason,builder)

    }
}

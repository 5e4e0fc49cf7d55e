/*
 * Binds chat records. A text message shows "nickname：content" with the nickname tinted. An image
 * message hides the text and loads the picture whose path is in content. Each row also shows its
 * formatted creation time.
 */
package com.brimetro.musicbee.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.brimetro.musicbee.R
import com.brimetro.musicbee.bean.ChatListBean
import com.brimetro.musicbee.util.timestampToStr

/**
Description: 我的发售详情2
 */
class MySellDetail2Adapter : BaseQuickAdapter<ChatListBean.RecordsBean, BaseViewHolder>(R.layout.item_my_sell_detail2) {
    override fun convert(helper: BaseViewHolder, item: ChatListBean.RecordsBean) {
        if (item.nickname!=null){
            //设置部分文字颜色
            val builder = SpannableStringBuilder(item.nickname+"："+item.content)
            val foregroundColorSpan = ForegroundColorSpan(Color.parseColor("#1E1E1E"))
            // The span runs from 0 to the nickname length, so only the name is tinted; nickname
            // "Ann" with content "hi" gives "Ann：hi" with characters 0 to 3 coloured.
            builder.setSpan(foregroundColorSpan, 0, item.nickname!!.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            helper.setText(R.id.tvContent,builder)
        }else{
            helper.setText(R.id.tvContent,item.content)
        }
        helper.setText(R.id.tvTime, timestampToStr(item.createTime))

        val img = helper.getView<RoundedImageView>(R.id.img)
        // Type 0 shows text only and type 1 shows the image only; other types leave visibility as
        // the reused row had it.
        when (item.type) {
            0 -> { //文字
                helper.setGone(R.id.tvContent,false)
                img.visibility = View.GONE
            }
            1 -> { //图片
                helper.setGone(R.id.tvContent,true)
                img.visibility = View.VISIBLE
                Glide.with(context).load("https://ll-musicbee-image.obs.cn-north-4.myhuaweicloud.com/"+item.content).into(img)
            }
        }
    }
}

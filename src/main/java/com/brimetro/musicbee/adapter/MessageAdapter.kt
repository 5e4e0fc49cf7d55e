/*
 * Binds message records to list rows. Each record's content field holds a JSON message object,
 * which supplies the body text and, for song-related types, the song name and price. The record's
 * type then chooses between an official-notice look and a song-message look, and its level chooses
 * the badge icon.
 */
package com.brimetro.musicbee.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.makeramen.roundedimageview.RoundedImageView
import com.brimetro.musicbee.R
import com.brimetro.musicbee.bean.MessageListBean
import com.brimetro.musicbee.util.MathUtils
import com.brimetro.musicbee.util.timestampToStrEn

class MessageAdapter : BaseQuickAdapter<MessageListBean.RecordsBean, BaseViewHolder>(R.layout.item_message) {
    override fun convert(helper: BaseViewHolder, item: MessageListBean.RecordsBean) {
        // setGone(id, false) shows the status marker, so it appears only for status 0 and is
        // hidden for every other status.
        if (item.status == 0) {
            helper.setGone(R.id.tvStatus, false)
        } else {
            helper.setGone(R.id.tvStatus, true)
        }
        // content must be JSON for a message object; messageBean is then read without a null check
        // for the body text and, for types 1–3, for the song name and price.
        val messageBean = Gson().fromJson<MessageListBean.MessageBean>(item.content,
            object : TypeToken<MessageListBean.MessageBean?>() {}.type)
        helper.setText(R.id.tvTime,timestampToStrEn(item.createTime))
        val img = helper.getView<RoundedImageView>(R.id.img)
        // A headerUrl containing "http" is loaded as-is; otherwise it is treated as a path on the
        // media host. A null headerUrl clears the image.
        if (item.headerUrl != null) {
            if (item.headerUrl!!.contains("http")) {
                Glide.with(context).load(item.headerUrl).into(img)
            } else {
                Glide.with(context).load("https://media-store.example/" + item.headerUrl).into(img)
            }
        } else {
            // Clearing the request stops a pending load for an earlier item from filling this
            // recycled view after it is reused.
            Glide.with(context).clear(img)
            img.setImageDrawable(null)
        }
        helper.setText(R.id.tvContent, messageBean.content)
        // Type 0 hides the level badge and the linear container and uses fixed title and name
        // texts. Any type other than 0–3 leaves every one of these views as the recycled row had
        // them.
        when (item.type) {
            0 -> {
                helper.setGone(R.id.ivVip, true)
                helper.setText(R.id.tvTitle, "官方消息")
                helper.setText(R.id.tvName,"通知")
                helper.setGone(R.id.linear,true)
            }
            // Types 1–3 show the badge and the container, put the song name into the title, and
            // show the price divided by 100.
            1,2 , 3 -> {
                helper.setGone(R.id.ivVip, false)
                helper.setText(R.id.tvTitle, "歌曲《${messageBean.musicName}》")
                helper.setText(R.id.tvName, item.nickname)
                helper.setGone(R.id.linear,false)
                helper.setText(R.id.tvPrice, MathUtils.divide(messageBean.price.toString(), "100"))
            }
        }
        //用户等级 0~5
        when (item.lv) {
            // The badge icon is set even for type 0, where the badge view is hidden; an lv outside
            // 0–5 keeps the previous icon.
            0 -> (helper.setImageResource(R.id.ivVip,R.mipmap.icon_vip0))
            1 -> (helper.setImageResource(R.id.ivVip,R.mipmap.icon_vip1))
            2 -> (helper.setImageResource(R.id.ivVip,R.mipmap.icon_vip2))
            3 -> (helper.setImageResource(R.id.ivVip,R.mipmap.icon_vip3))
            4 -> (helper.setImageResource(R.id.ivVip,R.mipmap.icon_vip4))
            5 -> (helper.setImageResource(R.id.ivVip,R.mipmap.icon_vip5))
        }
    }
}

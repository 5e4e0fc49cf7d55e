/*
 * Binds one collected-music record per row of the item_my_look layout. It reads the same bean as
 * MyCollectAdapter and fills the same view ids: cover with the host prefixed, header, title, ¥
 * price divided by 100, nickname, a slash-joined label line and a level badge. Taps on
 * tvCancelCollect are routed to the adapter's child-click listener.
 */
package com.brimetro.musicbee.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.makeramen.roundedimageview.RoundedImageView
import com.brimetro.musicbee.R
import com.brimetro.musicbee.bean.CollectListBean
import com.brimetro.musicbee.util.MathUtils

class MyLookAdapter :
    BaseQuickAdapter<CollectListBean.RecordsBean, BaseViewHolder>(R.layout.item_my_look) {
    init {
        // Registering the id lets BaseQuickAdapter pass clicks on that child to the listener set
        // by the adapter's user.
        addChildClickViewIds(R.id.tvCancelCollect)
    }

    override fun convert(helper: BaseViewHolder, item: CollectListBean.RecordsBean) {
        val imageView = helper.getView<RoundedImageView>(R.id.img)
        val head = helper.getView<RoundedImageView>(R.id.head)
        // cover is stored as a path, so a fixed image host is prepended before Glide loads it.
        Glide.with(context).load("https://images.example/" + item.cover).into(imageView)
        Glide.with(context).load(item.header).into(head)
        helper.setText(R.id.tvTitle, item.musicName)
        helper.setText(R.id.tvPrice, "¥" + MathUtils.divide(item.price.toString(), "100"))
        helper.setText(R.id.tvName, item.nickname)
        var tag = ""
        if (item.musicLabelString != null) {
            val type = object : TypeToken<List<String?>?>() {}.type
            val list: List<String> = Gson().fromJson(item.musicLabelString, type)
            // The size check keeps substring(0, -1) from running on an empty array. For
            // ["pop","rock"] the loop builds "pop/rock/" and the trim leaves "pop/rock".
            if (list.size != 0) {
                for (i in list.indices) {
                    tag = tag + list[i] + "/"
                }
                tag = tag.substring(0, tag.length - 1)
                helper.setText(R.id.tvTag, tag)
            } else {
                // An empty array and a null musicLabelString both set tvTag to "", clearing any
                // text left from reuse.
                helper.setText(R.id.tvTag, tag)
            }
        } else {
            helper.setText(R.id.tvTag, tag)
        }
        // Levels 0 to 5 each pick a matching icon; any other lv sets no image.
        when (item.lv) {
            0 -> {
                helper.setImageResource(R.id.ivVip, R.mipmap.icon_vip0)
            }
            1 -> {
                helper.setImageResource(R.id.ivVip, R.mipmap.icon_vip1)
            }
            2 -> {
                helper.setImageResource(R.id.ivVip, R.mipmap.icon_vip2)
            }
            3 -> {
                helper.setImageResource(R.id.ivVip, R.mipmap.icon_vip3)
            }
            4 -> {
                helper.setImageResource(R.id.ivVip, R.mipmap.icon_vip4)
            }
            5 -> {
                helper.setImageResource(R.id.ivVip, R.mipmap.icon_vip5)
            }
        }
    }
}

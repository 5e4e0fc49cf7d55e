/*
 * Binds one collected-music record per row of item_my_collect. Glide loads the cover, with a fixed
 * image host prefixed, and the header image. Text views show the title, the divided price and the
 * nickname. A JSON label array is joined into one slash-separated tag line, and lv picks a level
 * badge. Taps on tvCancelCollect go to the adapter's child-click listener, which the adapter's
 * user sets.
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

class MyCollectAdapter :
    BaseQuickAdapter<CollectListBean.RecordsBean, BaseViewHolder>(R.layout.item_my_collect) {
    init {
        addChildClickViewIds(R.id.tvCancelCollect)
    }

    /**
     * Every branch below calls setText on tvTag, so a reused holder never keeps the previous row's
     * tags.
     */
    override fun convert(helper: BaseViewHolder, item: CollectListBean.RecordsBean) {
        val imageView = helper.getView<RoundedImageView>(R.id.img)
        val head = helper.getView<RoundedImageView>(R.id.head)
        Glide.with(context).load("https://images.example/" + item.cover).into(imageView)
        Glide.with(context).load(item.header).into(head)
        helper.setText(R.id.tvTitle, item.musicName)
        // price is passed to MathUtils.divide as a string with divisor "100", so a price of 1990
        // shows ¥ followed by the quotient of 1990 by 100.
        helper.setText(R.id.tvPrice, "¥" + MathUtils.divide(item.price.toString(), "100"))
        helper.setText(R.id.tvName, item.nickname)
        var tag = ""
        if (item.musicLabelString != null) {
            val type = object : TypeToken<List<String?>?>() {}.type
            // The TypeToken keeps the generic List<String> type for Gson, which a plain class
            // literal would lose.
            val list: List<String> = Gson().fromJson(item.musicLabelString, type)
            for (i in list.indices) {
                tag = tag + list[i] + "/"
            }
            // drop the trailing "/"
            if (tag.isNotEmpty()) {
                // The guard covers an empty JSON array: tag stays "" and substring(0, -1) would
                // throw; ["a","b"] builds "a/b/" and trims to "a/b".
                tag = tag.substring(0, tag.length - 1)
            }
            helper.setText(R.id.tvTag, tag)
        } else {
            helper.setText(R.id.tvTag, tag)
        }
        // Only lv 0 through 5 set a badge; any other value sets no image on ivVip.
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

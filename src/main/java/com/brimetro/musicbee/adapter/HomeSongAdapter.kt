/*
 * Binds search-result song items to the same row layout as the home feed, but in a simpler way. It
 * shows the tags as one slash-joined string instead of chips, and it prints the price exactly as
 * MathUtils.divide returns it, with no decimal padding. The title's compound drawables are always
 * cleared, so no badge carries over from a recycled row.
 */
package com.brimetro.musicbee.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brimetro.musicbee.R
import com.brimetro.musicbee.bean.SynthesizeBean
import com.brimetro.musicbee.util.MathUtils

class HomeSongAdapter : BaseQuickAdapter<SynthesizeBean.MusicGoodsEsBean, BaseViewHolder>(R.layout.item_home_song) {
    override fun convert(holder: BaseViewHolder, item: SynthesizeBean.MusicGoodsEsBean) {
        val img = holder.getView<View>(R.id.img)
        val imageHead = holder.getView<View>(R.id.head)
        val imageLv = holder.getView<View>(R.id.ivVip)
        val tvTitle = holder.getView<TextView>(R.id.tvTitle)
        tvTitle.setCompoundDrawables(null, null, null, null)
        Glide.with(context).load("https://media-store.example/" + item.cover).into(img as ImageView)
        holder.setText(R.id.tvTitle, item.musicName)
        Glide.with(context).load(item.header).into(imageHead as ImageView)
        holder.setText(R.id.tvName, item.nickname)
        // A null label string and an empty parsed list both clear the tag text, so a recycled row
        // shows no stale tags.
        if (item.musicLabelString != null) {
            val typeTagList = Gson().fromJson<List<String>>(item.musicLabelString, object : TypeToken<List<String?>?>() {}.type)
            // This check is needed because an empty list would produce "" and substring(0, -1)
            // would throw.
            if (typeTagList.size != 0) {
                var tag = ""
                for (i in typeTagList.indices) {
                    tag += typeTagList[i]
                    tag += "/"
                }
                // Each tag is followed by "/", so ["pop","rock"] builds "pop/rock/" and dropping
                // the last character gives "pop/rock".
                val res = tag.substring(0, tag.length - 1)
                holder.setText(R.id.tvTag, res)
            } else {
                holder.setText(R.id.tvTag, "")
            }
        } else {
            holder.setText(R.id.tvTag, "")
        }
        // The price is divided by 100 and shown unformatted, so the number of decimals depends on
        // what divide returns.
        holder.setText(R.id.tvPrice, "¥" + MathUtils.divide(item.price.toString(), "100"))
        //用户等级 0~5
        when (item.lv) {
            // Levels 0–5 each map to their own icon; any other lv keeps the previous icon on the
            // recycled row.
            0 -> (imageLv as ImageView).setImageResource(R.mipmap.icon_vip0)
            1 -> (imageLv as ImageView).setImageResource(R.mipmap.icon_vip1)
            2 -> (imageLv as ImageView).setImageResource(R.mipmap.icon_vip2)
            3 -> (imageLv as ImageView).setImageResource(R.mipmap.icon_vip3)
            4 -> (imageLv as ImageView).setImageResource(R.mipmap.icon_vip4)
            5 -> (imageLv as ImageView).setImageResource(R.mipmap.icon_vip5)
        }
    }

    private var clickPlayListener: ClickPlayListener? = null
    private var play_tag = false
    private var musicPosition = 0

    //点击事件
    interface ClickPlayListener {
        fun onClick(v: View, index: Int, isEnable: Boolean)
    }

    fun setClickPlayListener(clickPlayListener: ClickPlayListener?) {
        this.clickPlayListener = clickPlayListener
    }
}

/*
 * Binds each disliked song to a row showing its cover, title, author avatar and name, price, VIP
 * badge, and a genre line built from a JSON string with labels joined by slashes. A trusteeship
 * value of 1 adds a leading icon to the title, and 0 clears it. Taps on the remove button go to
 * the adapter's child click listener.
 */
package com.brimetro.musicbee.adapter

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brimetro.musicbee.R
import com.brimetro.musicbee.bean.HomePageBean
import com.brimetro.musicbee.util.MathUtils

class DislikeSongAdapter :
    BaseQuickAdapter<HomePageBean, BaseViewHolder>(R.layout.item_dislike_song) {

    init {
        addChildClickViewIds(R.id.tvRemove)
    }

    override fun convert(holder: BaseViewHolder, item: HomePageBean) {
        val img = holder.getView<ImageView>(R.id.img)
        val head = holder.getView<ImageView>(R.id.head)
        val ivVip = holder.getView<ImageView>(R.id.ivVip)
        val tvTitle = holder.getView<TextView>(R.id.tvTitle)
        if(item.trusteeship == 1){
            val drawable = context.resources.getDrawable(R.mipmap.iv_user_bg20)
            // setCompoundDrawables needs explicit bounds, so the drawable is sized to its own
            // minimum width and height before it is attached.
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            tvTitle.setCompoundDrawables(drawable, null, null, null)
        }else if(item.trusteeship == 0){
            tvTitle.setCompoundDrawables(null, null, null, null)
        }
        // The cover is a relative path joined to the media host, while the author avatar below is
        // loaded as given.
        Glide.with(context).load("https://media.example/" + item.cover).into(img)
        holder.setText(R.id.tvTitle, item.musicName)
        Glide.with(context).load(item.header).into(head)
        holder.setText(R.id.tvName, item.nickname)
        var style = ""
        if (item.musicLabelString != null) {
            val type = object : TypeToken<List<String>?>() {}.type
            // musicLabelString holds a JSON array of strings, which Gson turns into a list.
            val list: List<String> = Gson().fromJson(item.musicLabelString, type)
            if (list.size != 0) {
                for (i in list.indices) {
                    style += "${list[i]}/"
                }
                // For ["Pop","Rock"] the loop builds "Pop/Rock/", and this drops the trailing
                // slash to give "Pop/Rock"; the separate empty-list branch avoids calling
                // substring with an end of -1.
                val styleStr = style.substring(0, style.length - 1)
                holder.setText(R.id.tvTag, styleStr)
            } else {
                holder.setText(R.id.tvTag, "")
            }
        } else {
            holder.setText(R.id.tvTag, "")
        }
        // The price is passed to MathUtils.divide as a string with a divisor of 100, and the
        // quotient is shown after the yuan sign.
        holder.setText(R.id.tvPrice, "¥" + MathUtils.divide(item.price.toString(), "100"))
        when (item.lv) {
            0 -> {
                ivVip.setImageResource(R.mipmap.icon_vip0)
            }
            1 -> {
                ivVip.setImageResource(R.mipmap.icon_vip1)
            }
            2 -> {
                ivVip.setImageResource(R.mipmap.icon_vip2)
            }
            3 -> {
                ivVip.setImageResource(R.mipmap.icon_vip3)
            }
            4 -> {
                ivVip.setImageResource(R.mipmap.icon_vip4)
            }
            5 -> {
                ivVip.setImageResource(R.mipmap.icon_vip5)
            }
        }
    }
}

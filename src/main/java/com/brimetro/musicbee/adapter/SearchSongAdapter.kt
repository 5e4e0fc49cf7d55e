/*
 * Binds one search song row from a HomePageBean. Glide loads the cover and avatar, and the row
 * shows a 1-based rank taken from the holder's position, the title, the nickname, a tag line, a
 * price and a level badge. The tag line comes from musicLabelString, a JSON array of strings that
 * Gson parses and that is joined with "/". Every text field is rewritten on each bind, so a
 * recycled row never shows the previous song's tags.
 */
package com.brimetro.musicbee.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brimetro.musicbee.R
import com.brimetro.musicbee.bean.HomePageBean
import com.brimetro.musicbee.util.MathUtils

class SearchSongAdapter : BaseQuickAdapter<HomePageBean, BaseViewHolder>(R.layout.item_search_song) {
    private var clickPlayListener: ClickPlayListener? = null
    private var play_tag = false
    private var musicPosition: Int = 0 //创建一个position指向播放的位置
    /**
     * Stores the listener; passing null clears it.
     */
    fun setClickPlayListener(listener: ClickPlayListener?) {
        clickPlayListener = listener
    }
    override fun convert(holder: BaseViewHolder, item: HomePageBean) {
        //音乐封面
        var img = holder.getView<ImageView>(R.id.img)
        //头像
        var head = holder.getView<ImageView>(R.id.head)
        //等级
        var ivVip = holder.getView<ImageView>(R.id.ivVip)

        // The cover value is a path appended to a fixed image host, while the avatar header is
        // loaded as given.
        Glide.with(context).load("https://images.example/" + item.cover).into(img)

        holder.setText(R.id.tvTitle, item.musicName)

        Glide.with(context).load(item.header).into(head)

        // layoutPosition is 0-based, so the first row shows 1. The number follows the row's
        // current place in the list, not any field of the bean.
        holder.setText(R.id.tvPosition, (holder.layoutPosition + 1).toString())

        holder.setText(R.id.tvName, item.nickname)


        // Example: a label string of ["Pop","Rock"] builds "Pop/Rock/", and the trailing slash is
        // then cut to give "Pop/Rock".
        var categoryName = ""
        if (item.musicLabelString != null) {
            val type = object : TypeToken<List<String>>() {}.type
            val categoryNames: List<String> = Gson().fromJson(item.musicLabelString, type)
            // The size check is what makes the substring below safe, because at least one name,
            // and so one slash, is always present. An empty array writes an empty tag instead.
            if (categoryNames.size != 0) {
                for (i in categoryNames.indices) {
                    categoryName = "$categoryName${categoryNames[i]}/"
                }
                categoryName = categoryName.substring(0, categoryName.length - 1)
                holder.setText(R.id.tvTag, categoryName)
            } else {
                holder.setText(R.id.tvTag, "")
            }
        } else {
            // A null label string also clears the tag, so a recycled row does not keep old text.
            holder.setText(R.id.tvTag, "")
        }

        // The price shows "¥" followed by the result of MathUtils.divide applied to price's string
        // form and "100".
        holder.setText(R.id.tvPrice, "¥" + MathUtils.divide(item.price.toString(), "100"))

        // Levels 0 to 5 each pick a badge. Any other value sets no image, so the view keeps
        // whatever it showed before.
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
    /**
     * Callback shape for play taps: the tapped view, the row index and an enabled flag.
     */
    interface ClickPlayListener {
        fun onClick(v: View?, index: Int, isEnable: Boolean)
    }
}

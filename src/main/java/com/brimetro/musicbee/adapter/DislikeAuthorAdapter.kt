/*
 * Binds each disliked author to a row with avatar, nickname, ID and fan count, and picks a VIP
 * badge from the author's level. Taps on the remove button reach the adapter's child click
 * listener.
 */
package com.brimetro.musicbee.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brimetro.musicbee.R
import com.brimetro.musicbee.bean.SynthesizeBean

class DislikeAuthorAdapter : BaseQuickAdapter<SynthesizeBean.AccountDtosBean, BaseViewHolder>(R.layout.item_dislike_author) {

    init {
        addChildClickViewIds(R.id.tvRemove)
    }

    override fun convert(holder: BaseViewHolder, item: SynthesizeBean.AccountDtosBean) {
        val img = holder.getView<ImageView>(R.id.head)
        // The header value is loaded as given, with no media host prefix.
        Glide.with(context).load(item.header).into(img)
        holder.setText(R.id.tvName, item.nickname)
        holder.setText(R.id.tvId, "ID：" + item.userId)
        holder.setText(R.id.tvFans, "粉丝：" + item.fansCount)
        // Levels 0 to 5 each map to their own badge icon; any other level sets no badge in this
        // bind.
        when (item.lv) {
            0 -> {
                holder.setImageResource(R.id.ivVip, R.mipmap.icon_vip0)
            }
            1 -> {
                holder.setImageResource(R.id.ivVip, R.mipmap.icon_vip1)
            }
            2 -> {
                holder.setImageResource(R.id.ivVip, R.mipmap.icon_vip2)
            }
            3 -> {
                holder.setImageResource(R.id.ivVip, R.mipmap.icon_vip3)
            }
            4 -> {
                holder.setImageResource(R.id.ivVip, R.mipmap.icon_vip4)
            }
            5 -> {
                holder.setImageResource(R.id.ivVip, R.mipmap.icon_vip5)
            }
        }
    }
}

/*
 * Binds blacklisted users to rows with avatar, nickname, ID, fan count and a level icon. Taps on
 * tvRemove go to the adapter's child-click listener.
 */
package com.brimetro.musicbee.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.brimetro.musicbee.R
import com.brimetro.musicbee.bean.BlacklistBean

class BlackListAdapter : BaseQuickAdapter<BlacklistBean, BaseViewHolder>(R.layout.item_black_list) {
    init {
        addChildClickViewIds(R.id.tvRemove)
    }

    override fun convert(helper: BaseViewHolder, item: BlacklistBean) {
        Glide.with(context).load(item.headerUrl).into(helper.getView<RoundedImageView>(R.id.img) )
        helper.setText(R.id.tvName,item.nickname)
        helper.setText(R.id.tvId,"ID："+item.userId)
        helper.setText(R.id.tvFans,"粉丝："+item.fansCount)
        // Levels 0 to 5 each map to their own icon. Any other value sets nothing, so ivVip keeps
        // the image it last showed in this view holder.
        when(item.lv) {
            0 -> helper.setImageResource(R.id.ivVip,R.mipmap.icon_vip0)
            1 -> helper.setImageResource(R.id.ivVip,R.mipmap.icon_vip1)
            2 -> helper.setImageResource(R.id.ivVip,R.mipmap.icon_vip2)
            3 -> helper.setImageResource(R.id.ivVip,R.mipmap.icon_vip3)
            4 -> helper.setImageResource(R.id.ivVip,R.mipmap.icon_vip4)
            5 -> helper.setImageResource(R.id.ivVip,R.mipmap.icon_vip5)
        }
    }

}

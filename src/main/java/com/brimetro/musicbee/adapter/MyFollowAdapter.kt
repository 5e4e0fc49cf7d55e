/*
 * Uses the same bean, the same layout and the same binding as MyFansAdapter for each follow
 * record. Glide loads the header image, and the nickname, user ID, fan count and level badge come
 * from the record. No child click ids are registered.
 */
package com.brimetro.musicbee.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.brimetro.musicbee.R
import com.brimetro.musicbee.bean.FollowListBean

class MyFollowAdapter :
    BaseQuickAdapter<FollowListBean.RecordsBean, BaseViewHolder>(R.layout.item_my_follow) {
    override fun convert(helper: BaseViewHolder, item: FollowListBean.RecordsBean) {
        val imageView = helper.getView<RoundedImageView>(R.id.img)
        // header goes to Glide unchanged, so it must already be a loadable address.
        Glide.with(context).load(item.header).into(imageView)
        helper.setText(R.id.tvName, item.nickname)
        helper.setText(R.id.tvId, "ID：" + item.userId)
        helper.setText(R.id.tvFans, "粉丝：" + item.fansCount)
        // Only lv 0 through 5 change the badge; an out-of-range level leaves ivVip without a new
        // image.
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

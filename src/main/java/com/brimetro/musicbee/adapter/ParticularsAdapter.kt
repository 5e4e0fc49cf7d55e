/*
 * Binds media link records by loading a platform badge image, chosen by the record's type, into
 * the row's rounded image view.
 */
package com.brimetro.musicbee.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.brimetro.musicbee.R
import com.brimetro.musicbee.bean.MediumUrlBean

/**
Description: 作品详情
 */
class ParticularsAdapter : BaseQuickAdapter<MediumUrlBean, BaseViewHolder>(R.layout.item_particulars) {
    override fun convert(helper: BaseViewHolder, item: MediumUrlBean) {
        val ivGoAuthentication = helper.getView<RoundedImageView>(R.id.ivGoAuthentication)

        // Types 1 to 5 each load a different mipmap through Glide; any other type loads nothing,
        // so a reused row keeps its previous badge.
        when(item.type){ //1.网易云音乐 2.QQ音乐 3.酷狗音乐 4.抖音 5.小红书
            1 -> {
                Glide.with(context).load(R.mipmap.iv_authentication_bg5).into(ivGoAuthentication)
            }
            2 -> {
                Glide.with(context).load(R.mipmap.iv_authentication_bg6).into(ivGoAuthentication)
            }
            3 -> {
                Glide.with(context).load(R.mipmap.iv_authentication_bg7).into(ivGoAuthentication)
            }
            4 -> {
                Glide.with(context).load(R.mipmap.iv_authentication_bg8).into(ivGoAuthentication)
            }
            5 -> {
                Glide.with(context).load(R.mipmap.iv_authentication_bg9).into(ivGoAuthentication)
            }

        }

    }
}

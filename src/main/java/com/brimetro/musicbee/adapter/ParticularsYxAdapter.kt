/*
 * Binds media link records to rows that show a platform name and its badge image, both picked by
 * the record's type, using the same type-to-image mapping as ParticularsAdapter.
 */
package com.brimetro.musicbee.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brimetro.musicbee.R
import com.brimetro.musicbee.bean.MediumUrlBean

/**
Description: 营销说明
 */
class ParticularsYxAdapter : BaseQuickAdapter<MediumUrlBean, BaseViewHolder>(R.layout.item_particulars_yx) {
    override fun convert(helper: BaseViewHolder, item: MediumUrlBean) {
        val ivGoAuthentication = helper.getView<ImageView>(R.id.ivGoAuthentication)

        // Each case sets the label and loads the badge together, so name and image match. A type
        // outside 1 to 5 changes neither, which leaves a reused row's previous values.
        when(item.type){ //1.网易云音乐 2.QQ音乐 3.酷狗音乐 4.抖音 5.小红书
            1 -> {
                helper.setText(R.id.tvStr,"网易云音乐")
                Glide.with(context).load(R.mipmap.iv_authentication_bg5).into(ivGoAuthentication)
            }
            2 -> {
                helper.setText(R.id.tvStr,"QQ音乐")
                Glide.with(context).load(R.mipmap.iv_authentication_bg6).into(ivGoAuthentication)
            }
            3 -> {
                helper.setText(R.id.tvStr,"酷狗音乐")
                Glide.with(context).load(R.mipmap.iv_authentication_bg7).into(ivGoAuthentication)
            }
            4 -> {
                helper.setText(R.id.tvStr,"抖音")
                Glide.with(context).load(R.mipmap.iv_authentication_bg8).into(ivGoAuthentication)
            }
            5 -> {
                helper.setText(R.id.tvStr,"小红书")
                Glide.with(context).load(R.mipmap.iv_authentication_bg9).into(ivGoAuthentication)
            }

        }

    }
}

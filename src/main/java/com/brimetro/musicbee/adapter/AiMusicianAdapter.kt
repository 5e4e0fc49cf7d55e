/*
 * Binds singer entries to rows, showing a rounded head portrait loaded with Glide and the singer's
 * name.
 */
package com.brimetro.musicbee.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.brimetro.musicbee.R
import com.brimetro.musicbee.bean.SingerListBean

class AiMusicianAdapter : BaseQuickAdapter<SingerListBean, BaseViewHolder>(R.layout.item_ai_musician) {
    override fun convert(helper: BaseViewHolder, item: SingerListBean) {
        Glide.with(context).load(item.headPortraitUrl).into(helper.getView<RoundedImageView>(R.id.img2))
        helper.setText(R.id.tvName,item.name)
        // ivChoose is shown only while choose is true, so a change to the flag appears once the
        // row is bound again.
        if (item.choose) {
            helper.setGone(R.id.ivChoose,false)
        }else {
            helper.setGone(R.id.ivChoose,true)
        }
    }
}

/*
 * Fills each item_musician_dynamics row with the avatar, nickname, music name and date of one
 * InformationDisplayBean.
 */
package com.brimetro.musicbee.adapter

import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brimetro.musicbee.R
import com.brimetro.musicbee.bean.InformationDisplayBean

class MusicianDynamicsAdapter : BaseQuickAdapter<InformationDisplayBean, BaseViewHolder>(R.layout.item_musician_dynamics) {

    override fun convert(holder: BaseViewHolder, item: InformationDisplayBean) {
        val v: View = holder.getView(R.id.head)
        // While the avatar loads, and if it fails, the default head image is shown; the head view
        // must be an ImageView for the cast to succeed.
        Glide.with(context).load(item.headerUrl).error(R.mipmap.iv_head)
            .placeholder(R.mipmap.iv_head).into(v as ImageView)
        holder.setText(R.id.tvName, item.nickname)
        holder.setText(R.id.tvContent, item.musicName)
        holder.setText(R.id.tvTime, item.date)
    }

}

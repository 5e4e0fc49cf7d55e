/*
 * Binds one music-offer record per row of item_my_push2. It fills the time, title, comment,
 * nickname, price divided by 100 and header image, then uses status to choose between the refuse
 * and agree buttons and the agreed or refused label. Taps on tvRefuse and tvAgree go to the
 * adapter's child-click listener.
 */
package com.brimetro.musicbee.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.brimetro.musicbee.R
import com.brimetro.musicbee.bean.MusicOfferListBean
import com.brimetro.musicbee.util.MathUtils
import com.brimetro.musicbee.util.timestampToStrEn

class MyPush2Adapter : BaseQuickAdapter<MusicOfferListBean.RecordsBean, BaseViewHolder>(R.layout.item_my_push2) {
    init {
        addChildClickViewIds(R.id.tvRefuse)
        addChildClickViewIds(R.id.tvAgree)
    }
    override fun convert(helper: BaseViewHolder, item: MusicOfferListBean.RecordsBean) {
        helper.setText(R.id.tvTime , item.createTime.timestampToStrEn())
        helper.setText(R.id.tvTitle,item.musicName)
        helper.setText(R.id.tvComment,item.content)
        helper.setText(R.id.tvName,item.nickname)
        // Unlike the other adapters' price fields, this price gets no ¥ prefix.
        helper.setText(R.id.tvPrice,MathUtils.divide(item.price.toString(),"100"))
        val imageView = helper.getView<RoundedImageView>(R.id.img)
        Glide.with(context).load(item.header).into(imageView)
        // setGone(id, true) hides a view and false shows it. Status 0 shows both action buttons
        // and hides both result labels, 1 shows only tvAgreed, and 2 shows only tvRefused. Any
        // other status changes no visibility, so the holder keeps whatever it showed before.
        if(item.status == 0){
            helper.setGone(R.id.tvRefuse,false)
            helper.setGone(R.id.tvAgree,false)
            helper.setGone(R.id.tvAgreed,true)
            helper.setGone(R.id.tvRefused,true)
        }else if(item.status == 1){
            helper.setGone(R.id.tvRefuse,true)
            helper.setGone(R.id.tvAgree,true)
            helper.setGone(R.id.tvAgreed,false)
            helper.setGone(R.id.tvRefused,true)
        }else if(item.status == 2){
            helper.setGone(R.id.tvRefuse,true)
            helper.setGone(R.id.tvAgree,true)
            helper.setGone(R.id.tvAgreed,true)
            helper.setGone(R.id.tvRefused,false)
        }
    }
}

/*
 * Binds one music record per row of item_my_push1. Glide loads the cover from a fixed host prefix,
 * the price is shown with ¥ after dividing by 100, and the title, collect count and pageView count
 * are filled, each count with a fixed suffix label.
 */
package com.brimetro.musicbee.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.brimetro.musicbee.R
import com.brimetro.musicbee.bean.MusicListBean
import com.brimetro.musicbee.util.MathUtils

class MyPush1Adapter : BaseQuickAdapter<MusicListBean.RecordsBean, BaseViewHolder>(R.layout.item_my_push1) {
    /**
     * Both ids go to the adapter's child-click listener, which gets the tapped view and can tell
     * tvGj from tvEdit by its id.
     */
    init {
        addChildClickViewIds(R.id.tvGj)
        addChildClickViewIds(R.id.tvEdit)
    }
    override fun convert(helper: BaseViewHolder, item: MusicListBean.RecordsBean) {
        val imageView = helper.getView<RoundedImageView>(R.id.img)
        Glide.with(context).load("https://images.example/" + item.cover).into(imageView)
        // price is a string passed to MathUtils.divide with divisor "100", so 2500 shows ¥
        // followed by 2500/100.
        helper.setText(R.id.tvPrice, "¥" + MathUtils.divide(item.price.toString(),"100"))
        helper.setText(R.id.tvTitle, item.title)
        helper.setText(R.id.tvCollectNum, item.collect.toString() + "人收藏")
        helper.setText(R.id.tvView, item.pageView.toString() + "人浏览")
    }
}

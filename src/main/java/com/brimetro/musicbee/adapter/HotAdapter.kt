/*
 * Binds items to a compact row showing the song name and a cover image. The cover is loaded
 * through GlideApp from the media host, centre-cropped and then given rounded corners.
 */
package com.brimetro.musicbee.adapter

import android.widget.ImageView

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brimetro.musicbee.R
import com.brimetro.musicbee.bean.HomePageBean

import me.jingbin.bymvvm.http.glide.GlideApp

class HotAdapter : BaseQuickAdapter<HomePageBean, BaseViewHolder>(R.layout.item_hot) {
    override fun convert(helper: BaseViewHolder, item: HomePageBean) {
        helper.setText(R.id.tv_body, item.musicName)
        val img = helper.getView<ImageView>(R.id.img)
        // CenterCrop runs before RoundedCorners, so the 4px radius is applied to the cropped
        // bitmap and the corners stay visible at the image's edge.
        GlideApp.with(context).load("https://media-store.example/" + item.cover).transform(CenterCrop(), RoundedCorners(4)).into(img)
    }
}

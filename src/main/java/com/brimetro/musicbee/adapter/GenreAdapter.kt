/*
 * Binds each genre dictionary entry to a row showing its name and a picture that Glide loads from
 * pictureUrl; no child click views are registered.
 */
package com.brimetro.musicbee.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brimetro.musicbee.R
import com.brimetro.musicbee.bean.GenreListBean

class GenreAdapter :
    BaseQuickAdapter<GenreListBean.MallDictionaryListBean, BaseViewHolder>(R.layout.item_genre) {

    override fun convert(helper: BaseViewHolder, item: GenreListBean.MallDictionaryListBean) {
        helper.setText(R.id.tv_body, item.name)
        val img = helper.getView<ImageView>(R.id.img)
        // The picture URL is used exactly as given, with no host prefix added.
        Glide.with(context).load(item.pictureUrl).into(img)
    }
}

/*
 * Binds each created-song record to a row of item_music_create. It loads the cover with Glide and
 * switches the row between a finished, a failed and an in-progress layout by item.state.
 * Visibility is set with BaseViewHolder.setGone, where true hides the view. Every branch of the
 * state switch sets the same seven views, so a recycled row never keeps the layout of a previous
 * record. Taps on the play, upload and more views reach the host through the adapter's child click
 * listener.
 */
package com.brimetro.musicbee.adapter

import android.graphics.drawable.AnimationDrawable
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.brimetro.musicbee.R
import com.brimetro.musicbee.bean.MusicListBean

class MusicCreateAdapter : BaseQuickAdapter<MusicListBean.RecordsBean, BaseViewHolder>(R.layout.item_music_create) {

    init {
        // Registering these ids makes the base adapter forward their clicks to the child click
        // listener; a view not listed here gets no child click event.
        addChildClickViewIds(R.id.tvPlay, R.id.ivUpLoad, R.id.tvMore)
    }

    override fun convert(helper: BaseViewHolder, item: MusicListBean.RecordsBean) {
        val img: RoundedImageView = helper.getView(R.id.img)
        val ivGif: ImageView = helper.getView(R.id.ivGif)
        helper.setText(R.id.tvDuration, item.fileName)
        // A null cover shows the bundled default image. A value containing "http" is loaded as a
        // full URL, and anything else is appended to a fixed image host as a relative path. A load
        // failure falls back to the same default image.
        if (item.cover != null) {
            if (item.cover!!.contains("http")) {
                Glide.with(context).load(item.cover).error(R.mipmap.iv_ai_bg36).into(img)
            } else {
                Glide.with(context).load("https://images.example/" + item.cover).error(R.mipmap.iv_ai_bg36).into(img)
            }
        } else {
            Glide.with(context).load(R.mipmap.iv_ai_bg36).into(img)
        }
        // A null or empty name shows a fixed in-progress label instead.
        if (!item.name.isNullOrEmpty()) {
            helper.setText(R.id.tvName, item.name)
        } else {
            helper.setText(R.id.tvName, "歌曲创建中")
        }
        // States 2 and 3 get the finished row and 4 gets the failure row; every other value gets
        // the animated in-progress row.
        when (item.state) {
            2, 3 -> {
                helper.setGone(R.id.tvPlay, false)
                // The upload button appears only while the record has no musicKeepRecordId.
                if (item.musicKeepRecordId == null) {
                    helper.setGone(R.id.ivUpLoad, false)
                } else {
                    helper.setGone(R.id.ivUpLoad, true)
                }
                helper.setGone(R.id.tvHcIng, true)
                helper.setGone(R.id.tvHcFail, true)
                helper.setGone(R.id.shape3, true)
                helper.setGone(R.id.ivGif, true)
                helper.setGone(R.id.tvMore, false)
            }

            4 -> {
                helper.setGone(R.id.ivGif, true)
                helper.setGone(R.id.shape3, false)
                helper.setGone(R.id.tvPlay, true)
                helper.setGone(R.id.ivUpLoad, true)
                helper.setGone(R.id.tvHcIng, true)
                helper.setGone(R.id.tvHcFail, false)
                helper.setGone(R.id.tvMore, true)
            }

            else -> {
                // The cast needs ivGif's background in the layout to be an AnimationDrawable, or
                // it throws ClassCastException. The animation is started again on each bind of an
                // in-progress row.
                val background = ivGif.background as AnimationDrawable
                background.start()
                helper.setGone(R.id.ivGif, false)
                helper.setGone(R.id.shape3, false)
                helper.setGone(R.id.tvPlay, true)
                helper.setGone(R.id.ivUpLoad, true)
                helper.setGone(R.id.tvHcIng, false)
                helper.setGone(R.id.tvHcFail, true)
                helper.setGone(R.id.tvMore, true)
            }
        }
    }
}

/*
 * Binds cover-song records in two modes chosen by the choose field. Mode 1 lists originals with a
 * synthesize button and a duration; any other value shows each record's result state from its
 * status. The cover is always built by appending item.cover to the fixed storage base URL. Four
 * action views are registered so the host receives them as child clicks. convert reads choose on
 * every bind, so the mode has to be set before rows are bound.
 */
package com.brimetro.musicbee.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.brimetro.musicbee.R
import com.brimetro.musicbee.bean.ConvertVoiceOriginalListBean
import com.brimetro.musicbee.util.getMinuteSecond

class AiCoverSongAdapter :
    BaseQuickAdapter<ConvertVoiceOriginalListBean.RecordsBean, BaseViewHolder>(R.layout.item_ai_cover_song) {
    init {
        addChildClickViewIds(R.id.tvHc)
        addChildClickViewIds(R.id.tvPlay)
        addChildClickViewIds(R.id.tvReTry)
        addChildClickViewIds(R.id.tvMore)
    }

    /**
     * 1 is the originals mode; any other value is the results mode.
     */
    var choose: Int = 1

    /**
     * Only stores the mode and triggers no refresh, so rows already on screen keep their old
     * layout until they are bound again.
     */
    fun choose(choose: Int) {
        this.choose = choose

    }

    override fun convert(helper: BaseViewHolder, item: ConvertVoiceOriginalListBean.RecordsBean) {
        val img = helper.getView<RoundedImageView>(R.id.img)
        Glide.with(context)
            .load("https://ll-musicbee-image.obs.cn-north-4.myhuaweicloud.com/" + item.cover)
            .into(img)
        helper.setText(R.id.tvName, item.title)
        // The duration is in seconds and is converted to milliseconds first, so 125 becomes 125000
        // before getMinuteSecond formats it.
        helper.setText(R.id.tvDuration, getMinuteSecond(item.duration * 1000L))
        // Shows the synthesize button and duration, and hides all six status views.
        if (choose == 1) {
            helper.setGone(R.id.tvHc, false)
            helper.setGone(R.id.tvDuration, false)

            helper.setGone(R.id.tvPlay, true)
            helper.setGone(R.id.tvMore, true)
            helper.setGone(R.id.tvReTry, true)
            helper.setGone(R.id.tvHcIng, true)
            helper.setGone(R.id.tvReTry2, true)
            helper.setGone(R.id.tvReTry3, true)

        } else {
            helper.setGone(R.id.tvHc, true)
            helper.setGone(R.id.tvDuration, true)
            // Each branch sets all six status views, so a recycled row shows exactly one of them.
            // For a status outside 0 to 4, no branch runs and those views keep whatever the
            // recycled holder last had.
            when (item.status) {
                0 -> {
                    //合成中
                    helper.setGone(R.id.tvPlay, true)
                    helper.setGone(R.id.tvMore, true)
                    helper.setGone(R.id.tvReTry, true)
                    helper.setGone(R.id.tvHcIng, false)
                    helper.setGone(R.id.tvReTry2, true)
                    helper.setGone(R.id.tvReTry3, true)
                }
                1 -> {
                    //成功
                    helper.setGone(R.id.tvPlay, false)
                    helper.setGone(R.id.tvMore, false)
                    helper.setGone(R.id.tvReTry, true)
                    helper.setGone(R.id.tvHcIng, true)
                    helper.setGone(R.id.tvReTry2, true)
                    helper.setGone(R.id.tvReTry3, true)
                }
                2 -> {
                    //失败
                    helper.setGone(R.id.tvPlay, true)
                    helper.setGone(R.id.tvMore, true)
                    helper.setGone(R.id.tvReTry, false)
                    helper.setGone(R.id.tvHcIng, true)
                    helper.setGone(R.id.tvReTry2, true)
                    helper.setGone(R.id.tvReTry3, true)
                }
                // Only tvReTry2 is visible for status 3.
                3 -> {
                    helper.setGone(R.id.tvPlay, true)
                    helper.setGone(R.id.tvMore, true)
                    helper.setGone(R.id.tvReTry, true)
                    helper.setGone(R.id.tvHcIng, true)
                    helper.setGone(R.id.tvReTry2, false)
                    helper.setGone(R.id.tvReTry3, true)
                }
                // Only tvReTry3 is visible for status 4.
                4 -> {
                    helper.setGone(R.id.tvPlay, true)
                    helper.setGone(R.id.tvMore, true)
                    helper.setGone(R.id.tvReTry, true)
                    helper.setGone(R.id.tvHcIng, true)
                    helper.setGone(R.id.tvReTry2, true)
                    helper.setGone(R.id.tvReTry3, false)
                }
            }
        }

    }
}

/*
 * Binds music records to list cards, each with a horizontal strip of tags built from the song
 * description. A record with state 3 shows its cover art and the share and download actions, plus
 * a video action when it has a video URL. Any other state starts the frame animation behind ivGif,
 * shows a placeholder picture and hides every action. Taps on share, download and video go to the
 * adapter's child-click listener.
 */
package com.brimetro.musicbee.adapter

import android.graphics.drawable.AnimationDrawable
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brimetro.musicbee.R
import com.brimetro.musicbee.bean.MusicListBean

class AiMusicAssistantAdapter :
    BaseQuickAdapter<MusicListBean.RecordsBean, BaseViewHolder>(R.layout.item_ai_music_assistant) {
    init {
        addChildClickViewIds(R.id.ivShare)
        addChildClickViewIds(R.id.ivDownLoad)
        addChildClickViewIds(R.id.ivVideo)
    }

    override fun convert(helper: BaseViewHolder, item: MusicListBean.RecordsBean) {
        // A fresh tag adapter is made on every bind, so a recycled row whose record has no
        // description shows no tags rather than the previous record's tags.
        val adapter = AiTabAdapter()
        val recyclerView = helper.getView<RecyclerView>(R.id.recyclerView)
        val linearLayoutManager = LinearLayoutManager(helper.itemView.context)
        linearLayoutManager.orientation = OrientationHelper.HORIZONTAL
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = adapter

        helper.setText(R.id.tvName, item.name)
        val ivGif = helper.getView<ImageView>(R.id.ivGif)
        val songDescription = item.songDescription
        // Tags are split on the full-width comma only, and empty pieces inside the text stay:
        // "a，，b，" gives "a", "", "b".
        if (songDescription != null) {
            // trailing empty tags are dropped
            val split = songDescription.split("，".toRegex()).dropLastWhile { it.isEmpty() }
            adapter.setList(ArrayList(split))
        }


        if (item.state == 3 ) {
            if ( item.videoUrl != null ) {
                helper.setGone(R.id.ivVideo, false)
            }else {
                helper.setGone(R.id.ivVideo, true)
            }
            helper.setGone(R.id.shape3, true)
            helper.setGone(R.id.ivGif, true)
            helper.setGone(R.id.ivShare, false)
            helper.setGone(R.id.ivDownLoad, false)
            helper.setGone(R.id.shape1, true)

            // The cover field is appended to a fixed base address, and if the load fails the
            // placeholder iv_ai_bg36 is shown instead.
            Glide.with(context).load("https://media-bucket.example/" + item.cover)
                .error(R.mipmap.iv_ai_bg36)
                .into(helper.getView<ImageView>(R.id.ivMusic))
        } else {
            val background = ivGif.background
            (background as AnimationDrawable).start()
            helper.setGone(R.id.ivGif, false)
            helper.setGone(R.id.shape3, false)
            helper.setGone(R.id.ivShare, true)
            helper.setGone(R.id.ivVideo, true)
            helper.setGone(R.id.ivDownLoad, true)
            helper.setGone(R.id.shape1, false)
            Glide.with(context).load(R.mipmap.iv_ai_bg36)
                .into(helper.getView<ImageView>(R.id.ivMusic))
        }
    }


}

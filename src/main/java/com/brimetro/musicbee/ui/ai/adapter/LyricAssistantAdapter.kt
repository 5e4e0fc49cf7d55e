/*
 * Renders each AI lyric record as a list row showing its name, style and emotion, with a progress
 * bar visible only while the record's status is 0.
 */
package com.brimetro.musicbee.ui.ai.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brimetro.musicbee.R
import com.brimetro.musicbee.model.bean.AiLyricListBean

class LyricAssistantAdapter  : BaseQuickAdapter<AiLyricListBean.RecordsBean, BaseViewHolder>(R.layout.item_lyric_assistant) {

    override fun convert(helper: BaseViewHolder, item: AiLyricListBean.RecordsBean) {
        // A null lyricsName falls back to the fixed placeholder title so the row is never blank.
        helper.setText(R.id.tv_title,item.lyricsName?:"歌曲名")
        helper.setText(R.id.tv_music_type,item.lyricsStyle)
        helper.setText(R.id.tv_music_emotion,item.lyricsExpressEmotions)
        helper.setVisible(R.id.progress_bar, item.status == 0)
    }
}

/*
 * Binds upload role entries to rows whose text is a role label followed by the entry's name.
 */
package com.brimetro.musicbee.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brimetro.musicbee.R
import com.brimetro.musicbee.bean.UpLoadWorksChooseBean

class BlockChainAdapter :
    BaseQuickAdapter<UpLoadWorksChooseBean, BaseViewHolder>(R.layout.item_block_chain) {
    override fun convert(helper: BaseViewHolder, item: UpLoadWorksChooseBean) {
        // An empty key falls back to type to pick the label, while a non-empty key decides on its
        // own: key "singer" with type "transcribe" gives "表演者：" plus the name. Both branches use
        // the same four role strings, and any other value leaves the row text unchanged.
        if (item.key.length == 0) {
            when(item.type) {
                "transcribe" -> {
                    helper.setText(R.id.tv,"录音者：" + item.name)
                }
                "singer" -> {
                    helper.setText(R.id.tv,"表演者：" + item.name)
                }
                "write_lyric" -> {
                    helper.setText(R.id.tv,"词作者：" + item.name)
                }
                "write_music" -> {
                    helper.setText(R.id.tv,"曲作者：" + item.name)
                }
            }
        }else {
            when(item.key) {
                "transcribe" -> {
                    helper.setText(R.id.tv,"录音者：" + item.name)
                }
                "singer" -> {
                    helper.setText(R.id.tv,"表演者：" + item.name)
                }
                "write_lyric" -> {
                    helper.setText(R.id.tv,"词作者：" + item.name)
                }
                "write_music" -> {
                    helper.setText(R.id.tv,"曲作者：" + item.name)
                }
            }
        }
    }


}

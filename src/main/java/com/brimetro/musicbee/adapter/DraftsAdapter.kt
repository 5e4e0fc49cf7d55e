/*
 * Lists drafts from local Record_item entries, each with a background chosen by confTypeId, its
 * title, and its time formatted by timestampToStrEn. Taps on the delete button reach the child
 * click listener.
 */
package com.brimetro.musicbee.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brimetro.musicbee.R
import com.brimetro.musicbee.dao.Record_item
import com.brimetro.musicbee.util.timestampToStrEn

class DraftsAdapter :
    BaseQuickAdapter<Record_item, BaseViewHolder>(R.layout.item_drafts) {

    init {
        addChildClickViewIds(R.id.tvDel)
    }

    override fun convert(helper: BaseViewHolder, item: Record_item) {
        //证书类型决定背景
        when (item.confTypeId) {
            1 -> {
                helper.setImageResource(R.id.iv, R.mipmap.iv_certificate_bg5)
            }
            8 -> {
                helper.setImageResource(R.id.iv, R.mipmap.iv_certificate_bg3)
            }
            13 -> {
                helper.setImageResource(R.id.iv, R.mipmap.iv_certificate_bg7)
            }
            3 -> {
                helper.setImageResource(R.id.iv, R.mipmap.iv_certificate_bg6)
            }
        }
        helper.setText(R.id.tvName, item.title)
        helper.setText(R.id.tvTime, timestampToStrEn(item.time))
    }
}

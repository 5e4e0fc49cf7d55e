/*
 * Binds pending contract records to rows showing the name, the formatted creation time and the
 * contract number, and registers the sign button so its taps reach the child click listener.
 */
package com.brimetro.musicbee.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brimetro.musicbee.R
import com.brimetro.musicbee.bean.PendingContractBean
import com.brimetro.musicbee.util.timestampToStrEn3

/**
Description: 待签署合同数据适配器
 */
class PendingContractAdapter : BaseQuickAdapter<PendingContractBean, BaseViewHolder>(R.layout.item_pending_contract) {
    init {
        addChildClickViewIds(R.id.tvSign)
    }

    override fun convert(helper: BaseViewHolder, item: PendingContractBean) {
        helper.setText(R.id.tvName,item.name)
        // The time is formatted by timestampToStrEn3, while the contract number is appended as is
        // after its label.
        helper.setText(R.id.tvTime,"时间："+ timestampToStrEn3(item.createTime))
        helper.setText(R.id.tvNum,"编号："+item.contractNumber)



    }
}

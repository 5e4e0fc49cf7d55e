/*
 * Binds signature entries to rows showing a checked or unchecked image taken from isChoose, the
 * name and the ID card number. Taps on ivMix reach the child-click listener.
 */
package com.brimetro.musicbee.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brimetro.musicbee.R
import com.brimetro.musicbee.bean.SignatureListBean

class ChooseCreatorAdapter : BaseQuickAdapter<SignatureListBean, BaseViewHolder>(R.layout.item_choose_creator) {
    init {
        addChildClickViewIds(R.id.ivMix)
    }
    override fun convert(helper: BaseViewHolder, item: SignatureListBean) {
        // The checkbox image follows isChoose at bind time, so callers change the flag and then
        // rebind the row.
        if (item.isChoose) {
            helper.setImageResource(R.id.ivChoose,R.mipmap.iv_order_bg2)
        }else {
            helper.setImageResource(R.id.ivChoose,R.mipmap.iv_order_bg1)
        }
        helper.setText(R.id.tvName,item.name)
        helper.setText(R.id.tvCard,"身份证 "+item.idCard)
    }
}

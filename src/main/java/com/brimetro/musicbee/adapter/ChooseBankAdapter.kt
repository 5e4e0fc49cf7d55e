/*
 * Binds bound bank cards to rows showing the branch name and a masked card number; tvUnBind taps
 * reach the child-click listener.
 */
package com.brimetro.musicbee.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brimetro.musicbee.R
import com.brimetro.musicbee.bean.BindingCardBean

class ChooseBankAdapter : BaseQuickAdapter<BindingCardBean, BaseViewHolder>(R.layout.item_choose_bank) {
    init {
        addChildClickViewIds(R.id.tvUnBind)
    }
    override fun convert(helper: BaseViewHolder, item: BindingCardBean) {
        helper.setText(R.id.tvName,item.branchName)
        // Keeps the first 7 and last 4 characters around eight asterisks, so a 16-digit code
        // becomes 7 digits, 8 stars and 4 digits. The code needs at least 7 characters.
        val str = item.bankCode.substring(0, 7) + "********" +
                item.bankCode.substring(item.bankCode.length - 4)
        helper.setText(R.id.tvBankCard,str)
    }




}

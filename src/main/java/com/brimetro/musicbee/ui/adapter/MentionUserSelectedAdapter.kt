/*
 * Lists selected mention targets, showing each one's showText prefixed with "@ ", so "Ann" becomes
 * "@ Ann".
 */
package com.brimetro.musicbee.ui.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brimetro.musicbee.R
import com.brimetro.musicbee.model.bean.ITextBean

class MentionUserSelectedAdapter : BaseQuickAdapter<ITextBean, BaseViewHolder> {
    /**
     * The out-projected list is cast unchecked to MutableList<ITextBean>, which is the type the
     * base constructor requires.
     */
    constructor(data: MutableList<out ITextBean>) : super(R.layout.item_mention_user_selected, data as MutableList<ITextBean>) {}

    override fun convert(helper: BaseViewHolder, item: ITextBean) {
        // A null or empty showText clears the text the view already holds.
        if (!TextUtils.isEmpty(item.showText)) {
            helper.setText(R.id.item_mention_selected_name, "@ " + item.showText)
        } else {
            helper.setText(R.id.item_mention_selected_name, "")
        }
    }
}

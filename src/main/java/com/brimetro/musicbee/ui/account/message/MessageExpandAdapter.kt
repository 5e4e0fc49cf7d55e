/*
 * Binds each AggsUserItem row. The avatar loads from Constant.URLPREFIX plus headerUrl, with the
 * default avatar as placeholder and on error. The row also shows the nickname and a time relative
 * to now. Then the type decides whether the row shows a follow button or a reward amount.
 */
package com.brimetro.musicbee.ui.account.message

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jess.arms.http.imageloader.glide.GlideArms
import com.brimetro.musicbee.R
import com.brimetro.musicbee.ui.account.message.pojo.AggsUserItem
import com.brimetro.musicbee.utils.Constant
import com.brimetro.musicbee.utils.FormatUtils
import com.brimetro.musicbee.utils.PixgramUtils
import com.brimetro.musicbee.widget.AvatarImageView

/**
 * 消息中心混合消息展开列表
 */

class MessageExpandAdapter : BaseQuickAdapter<AggsUserItem, BaseViewHolder>(R.layout.item_message_expand) {
    override fun convert(helper: BaseViewHolder, item: AggsUserItem) {

        val avatar = helper.getView<AvatarImageView>(R.id.item_message_expand_avatar)
        GlideArms.with(avatar)
                .load(Constant.URLPREFIX + item.headerUrl)
                .placeholder(R.drawable.default_avatar)
                .error(R.drawable.default_avatar)
                .into(avatar)
        helper.setText(R.id.item_message_expand_name, item.nickname)
        helper.setText(R.id.item_message_expand_time,
                PixgramUtils.getFriendlyTimeSpanByNow(avatar.context,
                        item.createTime))
        // setGone(id, visible) shows the view when visible is true. Type 0 hides the amount and
        // shows the follow button only when item.follow is false. Any other type shows the amount
        // and hides the follow button.
        if (item.type == 0) {
            helper.setGone(R.id.item_message_expand_money, false)
            helper.setGone(R.id.item_message_expand_follow, !item.follow)
        } else {
            // 奖赏
            helper.setGone(R.id.item_message_expand_money, true)
            helper.setGone(R.id.item_message_expand_follow, false)
        }
        // The amount text is set for every type, even when the view is hidden, as "+ " followed by
        // the formatted token value.
        helper.setText(R.id.item_message_expand_money, "+ " + FormatUtils
                .formatPIXT(avatar.context, item.token.toString()))

        // Taps on the follow button go to the item-child click listener registered by the code
        // that uses this adapter.
        helper.addOnClickListener(R.id.item_message_expand_follow)
    }
}

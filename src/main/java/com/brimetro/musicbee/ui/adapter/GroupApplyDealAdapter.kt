/*
 * Binds one row per pending group applicant. Each row shows an avatar, nickname, a fixed
 * description, post and fan counts, and deny and agree buttons. Clicks on those two buttons go to
 * the adapter's child-click listener, where the caller tells them apart by view id.
 */
package com.brimetro.musicbee.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jess.arms.http.imageloader.glide.GlideArms
import com.brimetro.musicbee.R
import com.brimetro.musicbee.model.bean.GroupMemberManageUser
import com.brimetro.musicbee.utils.NumberFormatUtil
import com.brimetro.musicbee.widget.AvatarImageView
import java.text.MessageFormat

class GroupApplyDealAdapter(data: List<out GroupMemberManageUser>) : BaseQuickAdapter<GroupMemberManageUser, BaseViewHolder>(R.layout.item_group_member_apply_deal,data) {
    override fun convert(helper: BaseViewHolder, item: GroupMemberManageUser) {
        val avatarView = helper.getView<AvatarImageView>(R.id.item_user_avatar)
        // The default avatar is used both while loading and when the load fails.
        GlideArms.with(avatarView).load(item.headerUrlLink).placeholder(R.drawable.default_avatar)
                .error(R.drawable.default_avatar).into(avatarView)
        helper.setText(R.id.item_user_name, item.nickname)
        helper.setText(R.id.item_user_desc, R.string.string_re_join)
        // The post count is first inserted into the localized pattern by MessageFormat. Both the
        // text and the raw count then go to formatQuantity.
        val formatStrPost = MessageFormat.format(mContext.getString(R.string.string_work_number),item.postCount)
        helper.setText(R.id.item_user_work, NumberFormatUtil.formatQuantity(mContext, formatStrPost, item.postCount))
        val formatStrFans = MessageFormat.format(mContext.getString(R.string.string_fans_number),item.fansCount)
        helper.setText(R.id.item_user_fans, NumberFormatUtil.formatQuantity(mContext, formatStrFans, item.fansCount))
        // Only these two child views report clicks. Taps elsewhere in the row fall to the item
        // click listener.
        helper.addOnClickListener(R.id.item_user_deny)
        helper.addOnClickListener(R.id.item_user_agree)
    }
}

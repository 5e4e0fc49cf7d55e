/*
 * Binds each invite candidate row: a display name with the search keyword highlighted, an avatar,
 * and a selection check whose state and enablement follow the item's join status. The keyword is
 * read from mKeyWord at bind time, so a caller that changes it must refresh the list before rows
 * redraw.
 */
package com.brimetro.musicbee.ui.groups.adapter

import android.support.v4.content.ContextCompat
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jess.arms.http.imageloader.glide.GlideArms
import com.brimetro.musicbee.R
import com.brimetro.musicbee.model.bean.GroupInviteBean
import com.brimetro.musicbee.utils.Constant

class GroupInviteMemberAdapter(data: MutableList<GroupInviteBean> = mutableListOf()) :
    BaseQuickAdapter<GroupInviteBean, BaseViewHolder>(R.layout.item_group_invite, data) {


    override fun convert(helper: BaseViewHolder, item: GroupInviteBean) {

        val tvNickName = helper.getView<TextView>(R.id.item_group_invite_nickname)
        // A follow name, when present, is shown in full-width parentheses after the nickname.
        val nickName = if (TextUtils.isEmpty(item.followNikeName)) {
            item.nickname
        } else {
            "${item.nickname}（ ${item.followNikeName} ）"
        }
        val spanString = SpannableStringBuilder()
        if (TextUtils.isEmpty(mKeyWord)) {
            spanString.append(nickName)
        } else {
            spanString.append(nickName)
            // Matching is case-insensitive and marks only the first hit; for nickname "Alice" and
            // keyword "li", start 1 and end 3 color characters 1 and 2.
            val start = nickName.toLowerCase().indexOf(mKeyWord.toLowerCase())
            val end = start + mKeyWord.length
            // indexOf yields -1 when there is no match, and lowercasing can shift lengths, so the
            // span is set only when both ends fall inside the text.
            if (start in 0..(spanString.length - 1) && end <= spanString.length) {
                val span = ForegroundColorSpan(
                    ContextCompat.getColor(
                        mContext,
                        R.color.color_459cfc
                    )
                )
                spanString.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
        tvNickName.text = spanString

        val ivAvatar = helper.getView<ImageView>(R.id.item_group_invite_avatar)
        if (TextUtils.isEmpty(item.headerUrl)) {
            ivAvatar.setImageResource(R.drawable.default_avatar)
        } else {
            GlideArms.with(mContext)
                .load(Constant.URLPREFIX.plus(item.headerUrl))
                .placeholder(R.drawable.default_avatar)
                .error(R.drawable.default_avatar)
                .optionalCircleCrop()
                .into(ivAvatar)
        }

        val ivCkb = helper.getView<ImageView>(R.id.item_group_invite_ckb)
        ivCkb.isSelected = item.isChoosed


        // The joined label is visible only for enabled items already in the group (joinGroup 1);
        // the check can be toggled only for enabled items not yet in it (joinGroup 0).
        helper.setGone(R.id.item_group_invite_state,item.isEnable&&item.joinGroup==1)
        ivCkb.isEnabled=item.isEnable&&item.joinGroup==0

    }

    var mKeyWord = ""

}

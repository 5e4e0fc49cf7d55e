/*
 * Binds each GroupRank to an item_group_rank row. It loads the group image and a circle-cropped
 * creator avatar with Glide, widens the name's left margin for longer rank numbers, and formats
 * the work and member counts. It shows either the member icon or the join icon. Join clicks go to
 * the single OnAddGroupListener with the row's position. Clicks on the creator's name or avatar go
 * through jumpHomePage, which opens either the user's own home or the creator's guest page. VH
 * looks up each row view once by id.
 */
package com.brimetro.musicbee.ui.account.recommend.adapter

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.brimetro.musicbee.R
import com.brimetro.musicbee.helper.ActivityHelper
import com.brimetro.musicbee.model.bean.GroupRank
import com.brimetro.musicbee.model.bean.token.Session
import com.brimetro.musicbee.utils.NumberFormatUtil
import com.brimetro.musicbee.utils.PixgramUtils

import java.text.MessageFormat

class GroupRankAdapter : BaseQuickAdapter<GroupRank, GroupRankAdapter.VH>(R.layout.item_group_rank) {
    private var mAddGroupListener: OnAddGroupListener? = null
    /**
     * The group image shows the same colour while loading and when the load fails.
     */
    private val mOptions = RequestOptions()
            .placeholder(R.color.design_load_image_default_color)
            .error(R.color.design_load_image_default_color)
    private val mAvatarOptions = RequestOptions.bitmapTransform(CircleCrop())
            .placeholder(R.drawable.default_avatar)
            .error(R.drawable.default_avatar)

    override fun convert(vh: VH, data: GroupRank) {
        Glide.with(mContext).load(data.groupHeaderUrlLink).apply(mOptions).into(vh.avatar)
        // Leave room for the rank number, which grows with its digit count
        val params = vh.name.layoutParams as RelativeLayout.LayoutParams
        // Example: order 7 gives 34dp, order 42 gives 44dp, and order 100 or more gives 54dp.
        if (data.order < 10) {
            params.leftMargin = SizeUtils.dp2px(34F)
        } else if (data.order < 100) {
            params.leftMargin = SizeUtils.dp2px(44F)
        } else {
            params.leftMargin = SizeUtils.dp2px(54F)
        }
        // The params are assigned back so the new margin is applied to the view.
        vh.name.layoutParams = params
        Glide.with(mContext).load(data.createrHeaderUrlLink).apply(mAvatarOptions).into(vh.createAvatar)
        var createrNickName = data.createrNickName
        // A null or empty creator nickname is replaced by the no-creator string.
        if (createrNickName.isNullOrEmpty()) {
            createrNickName = mContext.resources.getString(R.string.string_no_group_creator)
        }
        vh.createName.text = createrNickName
        vh.name.text = data.groupNickname
        vh.rank.text = data.order.toString()
        vh.brief.text = data.brief

        // MessageFormat fills the resource's placeholder with commentCount. formatQuantity then
        // gets both that text and the raw count. The trim strips leading and trailing characters
        // up to and including space.
        val works = MessageFormat.format(mContext.getString(R.string.string_work_number), data.commentCount)
        val workResult = NumberFormatUtil.formatQuantity(mContext, works, data.commentCount)
        vh.setText(R.id.works, workResult.trim { it <= ' ' })
        val member = MessageFormat.format(mContext.getString(R.string.string_member_number), data.accountCount)
        // Unlike the works text, the member text is shown without trimming.
        vh.setText(R.id.member, NumberFormatUtil.formatQuantity(mContext, member, data.accountCount))

        if (data.isMember) {
            vh.isMember.visibility = View.VISIBLE
            vh.addGroup.visibility = View.GONE
        } else {
            vh.isMember.visibility = View.GONE
            vh.addGroup.visibility = View.VISIBLE
        }
        // A new click listener is set on every bind. adapterPosition is read at click time, so it
        // reflects the row's current position. Nothing happens if no listener was registered.
        vh.addGroup.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (mAddGroupListener != null) {
                    mAddGroupListener!!.addGroup(vh.adapterPosition)
                }
            }
        })
        PixgramUtils.setGroupExcellent(vh.ivTag, data)
        // The creator's name and avatar both lead to the same navigation.
        vh.createName.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                jumpHomePage(data)
            }
        })
        vh.createAvatar.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                jumpHomePage(data)
            }
        })
    }

    private fun jumpHomePage(data: GroupRank) {
        // Without a creator id, the clicks do nothing.
        if (data.creater.isNullOrEmpty()) {
            return
        }
        var userInfo = Session.tryToGetUserInfo()
        // If no session user is available, the comparison is false and the guest page opens.
        if (userInfo?.name == data.creater) {
            ActivityHelper.launchHomeActivity(mContext)
        } else {
            // mContext is cast to Activity here, so a non-Activity context would throw on this
            // path.
            ActivityHelper.launchGuestHomePage(mContext as Activity, data.creater, data.createrHeaderUrlLink, data.createrNickName)
        }
    }

    class VH(view: View) : BaseViewHolder(view) {
        val avatar: ImageView = view.findViewById(R.id.avatar)
        val rank: TextView = view.findViewById(R.id.rank)
        val name: TextView = view.findViewById(R.id.name)
        val brief: TextView = view.findViewById(R.id.brief)
        val addGroup: ImageView = view.findViewById(R.id.interest_groups_join)
        val isMember: ImageView = view.findViewById(R.id.interest_groups_status)
        val ivTag: RoundedImageView = view.findViewById(R.id.interest_groups_excellent)
        val createAvatar: ImageView = view.findViewById(R.id.create_avatar)
        val createName: TextView = view.findViewById(R.id.create_name)
    }

    /**
     * Only one listener is kept, and a later call replaces the earlier one.
     */
    fun setAddGroupListener(addGroupListener: OnAddGroupListener) {
        mAddGroupListener = addGroupListener
    }

    interface OnAddGroupListener {
        fun addGroup(position: Int)
    }
}

/*
 * Binds group member rows for a management list: each row gets a circular avatar, a title, a
 * relative join time, an optional more button and a divider whose inset depends on the item.
 * Clicks on the avatar, title and more button go to the one MemberManageListener set through
 * setListener, each passing the row's item. The title either adds a colored apply label for
 * members with status 1, or colors the first case-insensitive match of the text stored by setWords
 * inside the nickname. keywords is read on every bind, so rows show a new search only after they
 * are rebound.
 */
package com.brimetro.musicbee.ui.groups.adapter

import android.content.Context
import android.support.v4.content.ContextCompat
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jess.arms.http.imageloader.glide.GlideArms
import com.brimetro.musicbee.R
import com.brimetro.musicbee.model.bean.GroupMemberManageUser
import com.brimetro.musicbee.utils.PixgramUtils

class GroupMemberManageAdapter(var context: Context) : BaseQuickAdapter<GroupMemberManageUser, BaseViewHolder>(R.layout.group_member_manage_item) {
    var mOptions: RequestOptions? = RequestOptions().error(R.drawable.default_avatar)
        .placeholder(R.drawable.default_avatar)
    /**
     * Search text that convert colors inside nicknames; null switches titles to plain display
     * names.
     */
    var keywords: String? = null
    var mListener: MemberManageListener? = null

    fun setWords(words: String?) {
        keywords = words
    }

    fun setListener(listener: MemberManageListener) {
        mListener = listener
    }

    /**
     * Removes the item's row, then rebinds the rows after it so they pick up their shifted
     * positions.
     */
    fun removeItem(item: GroupMemberManageUser?) {
        val index = data.indexOf(item)
        data?.removeAt(index)
        notifyItemRemoved(index)
        // With 5 rows, removing index 1 leaves 4, so rows 1 to 3 (count 3) are rebound.
        notifyItemRangeChanged(index, data.size - index)
    }

    override fun convert(helper: BaseViewHolder?, item: GroupMemberManageUser?) {
        val avatarIV = helper?.getView<ImageView>(R.id.member_manage_avatar)
        if (item == null) {
            avatarIV?.setImageResource(R.drawable.default_avatar)
        } else {
            GlideArms.with(mContext)
                .load(item.headerUrlLink)
                .placeholder(R.drawable.default_avatar)
                .error( R.drawable.default_avatar)
                .optionalCircleCrop()
                .into(avatarIV!!)
        }
        // The listener is looked up at click time, so one set after binding still receives the
        // click.
        avatarIV?.setOnClickListener{mListener?.onAvatarClick(item)}

        val titleTV = helper?.getView<TextView>(R.id.member_manage_title)
        // Status 1 takes priority over keyword coloring, so these rows ignore the search text.
        if (item != null && (item.memberStatus) == 1) {
            //待审核
            val applyTitle = context.getString(R.string.group_member_manage_apply_title)
            val result = "${item.showName()}：${applyTitle}"
            val builder = SpannableStringBuilder(result)
            val index = result.indexOf(applyTitle)
            val end = index + applyTitle.length
            if (index != -1) {
                // UnderlineSpan is subclassed only to recolor the label; updateDrawState turns the
                // underline back off.
                builder.setSpan(object : UnderlineSpan() {
                    override fun updateDrawState(ds: TextPaint) {
                        //单独处理部分文字颜色
                        ds.color = ContextCompat.getColor(context, R.color.mention_color)
                        ds.isUnderlineText = false
                    }
                }, index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                titleTV?.setText(builder)
            } else {
                titleTV?.setText(result)
            }
        } else if (keywords == null) {
            titleTV?.setText(item?.showName())
        } else {
            val name = if (!TextUtils.isEmpty(item?.followingRemark)) "（${item?.followingRemark}）" else ""
            val result = "${item?.nickname}${name}"
            val builder = SpannableStringBuilder(result)
            // The match is searched in the nickname, which is the prefix of result, so the index
            // lines up with the built title; for nickname Alice, remark Al and keywords li, the
            // title is Alice（Al） and characters 1 to 3 are colored.
            val index = item?.nickname?.toLowerCase()?.indexOf(keywords!!.toLowerCase()) ?: -1
            val end = index + keywords!!.length
            if (index != -1) {
                builder.setSpan(object : UnderlineSpan() {
                    override fun updateDrawState(ds: TextPaint) {
                        //单独处理部分文字颜色
                        ds.color = ContextCompat.getColor(mContext, R.color.mention_color)
                        ds.isUnderlineText = false
                    }
                }, index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                titleTV?.setText(builder)
            } else {
                titleTV?.setText(result)
            }
        }
        titleTV?.setOnClickListener{mListener?.onNameClick(item)}

        if (item != null) {
            val dateTV = helper?.getView<TextView>(R.id.member_manage_date)
            dateTV?.setText(PixgramUtils.getFriendlyTimeSpanByNow(mContext, item.join_time))
        }
        val moreTV = helper?.getView<ImageView>(R.id.member_manage_more)
        // Level 2 rows get no more button; all other rows, including a null item, show it with a
        // click handler.
        if (item != null && item.memberLevel == 2) {
            moreTV?.visibility = View.GONE
        } else {
            moreTV?.visibility = View.VISIBLE
            moreTV?.setOnClickListener{mListener?.onMoreClick(item)}
        }

        val dividerLine = helper?.getView<View>(R.id.member_manage_line)
        // A new LayoutParams is built on every bind, so a recycled row's earlier margin is
        // replaced.
        val lineParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, context.resources.getDimension(R.dimen.pxgram_design_divider).toInt())
        if (item != null && item.showAllLine){
            lineParams.setMargins(0,0,0,0)
        } else {
            // Rows without showAllLine have the divider inset from the left by design_64dp.
            lineParams.setMargins(context.resources.getDimension(R.dimen.design_64dp).toInt(),0,0,0)
        }
        dividerLine?.layoutParams = lineParams
    }

    interface MemberManageListener {
        fun onMoreClick(position: GroupMemberManageUser?)
        fun onAvatarClick(position: GroupMemberManageUser?)
        fun onNameClick(position: GroupMemberManageUser?)
    }
}

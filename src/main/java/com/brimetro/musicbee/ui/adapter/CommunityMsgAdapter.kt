/*
 * Binds each message item to a community message row. The title and body are parsed from HTML,
 * link underlines are removed, the creation time is shown as a friendly span, and the avatar is
 * loaded with Glide. The messageType given at construction picks, for every row, both the image
 * source and the placeholder drawable.
 */
package com.brimetro.musicbee.ui.adapter

import android.os.Build
import android.text.Html
import android.text.TextUtils
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brimetro.musicbee.R
import com.brimetro.musicbee.ui.account.message.pojo.ApiMessageItem
import com.brimetro.musicbee.utils.Constant
import com.brimetro.musicbee.utils.LinkTextUtils
import com.brimetro.musicbee.utils.PixgramUtils
import com.brimetro.musicbee.widget.AvatarImageView

/**
 * 社区--系统消息列表数据适配器
 */
class CommunityMsgAdapter(data: List<ApiMessageItem>, messagetype: Int) : BaseQuickAdapter<ApiMessageItem, BaseViewHolder>(R.layout.item_msg_community, data) {
    val messageType: Int = messagetype
    /**
     * Placeholder and error images for type 1 rows; scOptions serves every other type.
     */
    private val xtOptions = RequestOptions().placeholder(R.drawable.xitongxiaoxi).error(R.drawable.xitongxiaoxi)
    private val scOptions = RequestOptions().placeholder(R.drawable.shangchengxiaoxi).error(R.drawable.shangchengxiaoxi)

    override fun convert(helper: BaseViewHolder, item: ApiMessageItem) {
        val tvTitle = helper.getView<TextView>(R.id.item_msg_community_title)
        // An empty or null title falls back to the app name string.
        if (TextUtils.isEmpty(item.title))
            helper.setText(R.id.item_msg_community_title, R.string.app_name)
        else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                helper.setText(R.id.item_msg_community_title, Html.fromHtml(item.title, Html.FROM_HTML_MODE_COMPACT))
            } else {
                @Suppress("DEPRECATION")
                helper.setText(R.id.item_msg_community_title, Html.fromHtml(item.title))
            }
        }
        // Called after the title text is set, so it works on the newly parsed content.
        LinkTextUtils.stripUnderlinesOnNextLayout(tvTitle)
        val tvContent = helper.getView<TextView>(R.id.item_msg_community_content)
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            // A null body is parsed as an empty string, leaving the view blank.
            tvContent.text = Html.fromHtml(item.body ?: "", Html.FROM_HTML_MODE_COMPACT)
        } else {
            @Suppress("DEPRECATION")
            tvContent.text = Html.fromHtml(item.body ?: "")
        }
        LinkTextUtils.stripUnderlinesOnNextLayout(tvContent)
        helper.setText(R.id.item_msg_community_time, PixgramUtils.getFriendlyTimeSpanByNow(mContext, item.createTime))
        val identityIv = helper.getView<AvatarImageView>(R.id.item_msg_community_avatar)
        // Type 1 loads item.images directly; any other value loads item.icons through
        // Constant.getUrlPicPrefix.
        if (messageType == 1) {
            Glide.with(mContext).load(item.images).apply(xtOptions).into(identityIv)
        } else {
            Glide.with(mContext).load(Constant.getUrlPicPrefix(item.icons)).apply(scOptions).into(identityIv)
        }

    }
}

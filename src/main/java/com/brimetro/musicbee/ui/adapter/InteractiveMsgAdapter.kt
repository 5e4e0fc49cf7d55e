package com.brimetro.musicbee.ui.adapter

import android.os.Build
import android.support.v4.content.ContextCompat
import android.text.Html
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brimetro.musicbee.R
import com.brimetro.musicbee.ui.account.message.pojo.ApiMessageItem
import com.brimetro.musicbee.ui.account.message.pojo.ApiMessageType
import com.brimetro.musicbee.utils.LinkTextUtils
import com.brimetro.musicbee.utils.PixgramUtils
import com.brimetro.musicbee.widget.MessageAvatar
import com.brimetro.musicbee.widget.MessageImageView

class InteractiveMsgAdapter(data: List<ApiMessageItem>) : BaseQuickAdapter<ApiMessageItem, BaseViewHolder>(R.layout.item_msg_interactive, data) {
    override fun convert(helper: BaseViewHolder, item: ApiMessageItem) {
        val avatar = helper.getView<MessageAvatar>(R.id.item_msg_interactive_avatar)
        // Comma-separated URLs: "a.jpg,b.jpg" yields two avatars, and an empty or null string
        // gives an empty list.
        var urls: List<String> = if (TextUtils.isEmpty(item.icons)) {
            ArrayList()
        } else {
            item.icons.split(",")
        }
        avatar.setAvatars(urls)
        // A null verify type is passed as 0.
        avatar.isCompanyOrPerson(item?.identityVerifyType ?: 0)
        helper.addOnClickListener(R.id.item_msg_interactive_avatar)
        val title = helper.getView<TextView>(R.id.item_msg_interactive_title)
        val body = helper.getView<TextView>(R.id.item_msg_interactive_body)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            title.text = if (TextUtils.isEmpty(item.title)) "" else Html.fromHtml(item.title, Html.FROM_HTML_MODE_COMPACT)
            body.text = if (TextUtils.isEmpty(item.body)) "" else Html.fromHtml(item.body, Html.FROM_HTML_MODE_COMPACT)
        } else {
            @Suppress("DEPRECATION")
            title.text = if (TextUtils.isEmpty(item.title)) "" else Html.fromHtml(item.title)
            @Suppress("DEPRECATION")
            body.text = if (TextUtils.isEmpty(item.body)) "" else Html.fromHtml(item.body)
        }
        // Types found in ApiMessageType.list cap the body at 3 lines; every other type allows up
        // to 100.
        val isReplied = ApiMessageType.list.contains(item.type)
        if (isReplied) {
            body.maxLines = 3
        } else {
            body.maxLines = 100
        }
        title.setLinkTextColor(ContextCompat.getColor(mContext, R.color.color_323232))
        body.setLinkTextColor(ContextCompat.getColor(mContext, R.color.color_459cfc))
        // Zero turns off automatic link detection, so only links carried by the parsed HTML
        // remain.
        title.autoLinkMask = 0
        body.autoLinkMask = 0
        //去掉下划线
        LinkTextUtils.stripUnderlinesOnNextLayout(title)
        LinkTextUtils.stripUnderlinesOnNextLayout(body)
        helper.addOnClickListener(R.id.ll_all)
        helper.addOnClickListener(R.id.item_msg_interactive_title)
        helper.addOnClickListener(R.id.item_msg_interactive_img)
        // LinkMovementMethod makes link spans respond to taps; title links are always tappable.
        title.movementMethod = LinkMovementMethod.getInstance()
        if (item.body?.contains("pixbe://") == true) {
            body.movementMethod = LinkMovementMethod.getInstance()
        } else {
            body.movementMethod = null
        }
        helper.setText(R.id.item_msg_interactive_time, PixgramUtils.getFriendlyTimeSpanByNow(mContext, item.createTime))
        val images = helper.getView<MessageImageView>(R.id.item_msg_interactive_img)
        // Same comma split as the avatars; an empty list is still passed, so setImages is called
        // for every row with its postType either way.
        if (!TextUtils.isEmpty(item.images)) {
            images.setImages(item.images.split(","), item.postType)
        } else {
            images.setImages(ArrayList(), item.postType)
        }
    }
}

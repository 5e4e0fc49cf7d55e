/*
 * Binds a CommonSetting item into the common-setting row layout under view type 1025. The title is
 * styled from an explicit color or from clickability. The description and the right icon are shown
 * only when their strings are non-empty, with the icon loaded through Glide, and the arrow follows
 * showArrow.
 */
package com.brimetro.musicbee.ui.adapter.provider

import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.brimetro.musicbee.R
import com.brimetro.musicbee.model.bean.CommonSetting

/**
 * description:通用设置
 */
class CommonSettingProvider : BaseItemProvider<CommonSetting, BaseViewHolder>() {

    override fun viewType() = 1025

    override fun layout() = R.layout.layout_common_setting

    override fun convert(helper: BaseViewHolder, item: CommonSetting, position: Int) {
        helper.setText(R.id.common_setting_title, item.title)

        // A titleColor of 0 means no explicit color, so clickable items get color_323232 and the
        // others get color_505050.
        if (item.titleColor != 0) {
            helper.setTextColor(R.id.common_setting_title, item.titleColor)
        } else {
            helper.setTextColor(
                    R.id.common_setting_title,
                    if (item.isClickable) ContextCompat.getColor(mContext, R.color.color_323232) else ContextCompat.getColor(mContext, R.color.color_505050)
            )
        }
        // Clickable rows also get a fake-bold title.
        helper.getView<TextView>(R.id.common_setting_title).paint.isFakeBoldText = item.isClickable

        val desc = helper.getView<TextView>(R.id.common_setting_desc)
        // For the item with id 1, a long description loses its start so its end stays readable;
        // other items lose the end.
        desc.ellipsize = if (item.id == 1) TextUtils.TruncateAt.START else TextUtils.TruncateAt.END
        if (!TextUtils.isEmpty(item.desc)) {
            desc.text = item.desc
            helper.setVisible(R.id.common_setting_desc, true)
        } else {
            // setVisible(false) keeps the view's space, while the icon branch uses setGone to
            // remove it.
            helper.setVisible(R.id.common_setting_desc, false)
        }
        if (!TextUtils.isEmpty(item.rightIconUrl)) {
            val view = helper.getView<ImageView>(R.id.common_setting_right_icon)
            // The default avatar shows while the image loads and stays if loading fails.
            Glide.with(mContext).load(item.rightIconUrl).apply(RequestOptions().placeholder(R.drawable.default_avatar).error(R.drawable.default_avatar)).into(view)
            helper.setVisible(R.id.common_setting_right_icon, true)
        } else {
            helper.setGone(R.id.common_setting_right_icon, false)
        }
        // setGone with true shows the arrow; false removes it from the layout.
        helper.setGone(R.id.common_setting_arrow, item.showArrow)
    }
}

/*
 * Builds the invitation popup shown above other content. It inflates pop_view_share_wechat and
 * fills its title and description from the invitationPopup section of the ConfigManager config,
 * parsing both as HTML. Tapping share_wechat logs an analytics event, builds a download-link share
 * through ShareParamUtils and ShareContentFactory, and then dismisses the popup. Sliding in and
 * out and swipe-to-close come from TopPopView.
 */
package com.brimetro.musicbee.widget.share

import android.content.Context
import android.os.Build
import android.text.Html
import android.text.Html.FROM_HTML_MODE_COMPACT
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.brimetro.musicbee.R
import com.brimetro.musicbee.analytics.AnalyticsUtils
import com.brimetro.musicbee.ui.account.share.ShareContentFactory
import com.brimetro.musicbee.ui.account.share.ShareParamUtils
import com.brimetro.musicbee.ui.config.ConfigManager

/**
 * 下载分享弹窗
 */
class TopShareWeChatView(context: Context, popupWindow: PopupWindow) :TopPopView(context,popupWindow) {

    init {
        // If no child consumes ACTION_DOWN, a non-clickable view stops receiving the rest of the
        // gesture. Making the frame clickable keeps ACTION_MOVE reaching the swipe check in
        // TopPopView.
        setEnabled(true)
        setClickable(true)
        val view = LayoutInflater.from(context).inflate(R.layout.pop_view_share_wechat, null);
        this.addView(view, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        val title = findViewById<TextView>(R.id.title)
        // The overload that takes flags needs API 24; older versions use the single-argument form.
        // A missing config or title yields an empty string, which gives empty text.
        if (Build.VERSION.SDK_INT >= 24) {
            title.text = Html.fromHtml(ConfigManager.getInstance(context).configInfo?.invitationPopup?.title
                ?: "", FROM_HTML_MODE_COMPACT)
        } else {
            title.text =
                Html.fromHtml(ConfigManager.getInstance(context).configInfo?.invitationPopup?.title
                    ?: "")
        }
        // The body text uses the same API branch and the same empty-string fallback as the title.
        val des = findViewById<TextView>(R.id.des)
        if (Build.VERSION.SDK_INT >= 24) {
            des.text =
                Html.fromHtml(ConfigManager.getInstance(context).configInfo?.invitationPopup?.body
                    ?: "", FROM_HTML_MODE_COMPACT)
        } else {
            des.text =
                Html.fromHtml(ConfigManager.getInstance(context).configInfo?.invitationPopup?.body
                    ?: "")
        }

        findViewById<LinearLayout>(R.id.share_wechat).setOnClickListener {
            // 统计
            AnalyticsUtils.getInstance().logEvent("APP_Comment", "Click", "2_1")
            val shareParam = ShareParamUtils.genShareLinkParam("https://www.share-host.example/download",context.getString(R.string.share_download_title),context.getString(R.string.share_download_des))
            // This is set before the platform is created, so the factory receives the share type
            // with the parameters.
            shareParam.shareType =10
            var sharePlatform =
                ShareContentFactory.createSharePlatform(context, shareParam, 1)
            // When the factory returns null nothing is shared, but the popup is still closed.
            sharePlatform?.shareContent()
            // 关闭弹窗
            close()
        }
    }

}

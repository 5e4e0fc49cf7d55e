/*
 * Top pop-up view shown after publishing that offers to share the post to WeChat chat or timeline.
 * initView fills the title and hint from the post's pop-up HTML and wires the two share rows; each
 * row calls loadAndShare with its platform code. Video posts go straight to ShareParamUtils. Other
 * posts first get a card image rendered by WorksTemplateTask, whose callbacks drive a progress
 * dialog, and the card file is then handed to a platform from ShareContentFactory. The view closes
 * itself as soon as the share or card task has been started.
 */
package com.brimetro.musicbee.widget.share

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.brimetro.musicbee.R
import com.brimetro.musicbee.analytics.AnalyticsUtils
import com.brimetro.musicbee.model.bean.DiscoverHotspot
import com.brimetro.musicbee.model.bean.PostBean
import com.brimetro.musicbee.model.bean.share.ShareCardInfo
import com.brimetro.musicbee.model.bean.token.Session
import com.brimetro.musicbee.ui.account.share.ShareContentFactory
import com.brimetro.musicbee.ui.account.share.ShareParamUtils
import com.brimetro.musicbee.ui.account.share.ShareParams
import com.brimetro.musicbee.utils.BitmapUtils
import com.brimetro.musicbee.utils.PixbeToastUtils
import com.brimetro.musicbee.utils.PixgramUtils
import com.brimetro.musicbee.widget.CustomerTagHandler_1
import com.brimetro.musicbee.widget.HtmlParser
import com.brimetro.musicbee.wxapi.WXManager

class PublishGuideShareView(context: Context?, var data: PostBean, popupWindow: PopupWindow) : TopPopView(context, popupWindow) {

    override val TAG = "PublishGuideShareView"

    lateinit var view: View

    init {
        initView()
    }

    private fun initView() {
        isEnabled = true
        isClickable = true
        // The layout is inflated with a null parent, so layout params from the XML root are not
        // applied; it is then added as a child of this view.
        view = LayoutInflater.from(context).inflate(R.layout.view_guideshare, null)
        addView(view)

        val title = findViewById<TextView>(R.id.title)
        // A missing postPop or a null title renders as empty text rather than failing.
        title.text = HtmlParser.buildSpannedText(data.postPop?.title ?: "", CustomerTagHandler_1())
        val hint = findViewById<TextView>(R.id.coin_hint)
        hint.text = HtmlParser.buildSpannedText(data.postPop?.body ?: "", CustomerTagHandler_1())
        Log.d(TAG, data.postPop?.body.toString())
        Log.d(TAG, data.postPop?.title.toString())
        // Taps on the content outside the share rows, which consume their own clicks, slide the
        // view out.
        view.setOnClickListener {
            sideOut()
        }
        findViewById<LinearLayout>(R.id.share_wechat).setOnClickListener {
            // The share_wechat row passes platform 1 and the share_timeline row passes 2; the same
            // code goes to ShareContentFactory.
            loadAndShare(1)
            AnalyticsUtils.getInstance().logEvent("APP_Comment", "Click", "3_1")
        }
        findViewById<LinearLayout>(R.id.share_timeline).setOnClickListener {
            loadAndShare(2)
            AnalyticsUtils.getInstance().logEvent("APP_Comment", "Click", "3_2")

        }
    }

    private fun loadAndShare(platform: Int) {
        //先判断机子是否安装微信
        if (!WXManager.getInstance(context).isWXAppInstalled) {
            PixbeToastUtils.showShort(R.string.wexin_not_installed)
            return
        }
        // Indeterminate progress dialog the user cannot cancel; only the card task's failure or
        // success callback dismisses it.
        var dialog = MaterialDialog.Builder(context).progress(true, 0).canceledOnTouchOutside(false).cancelable(false).build()

        //视频直接分享，其他先生成卡片再分享
        val finalHot = data.discoverHotspot

        if (finalHot.viewType == 11) {
            ShareParamUtils.shareVideoPost(context, finalHot, platform)
        } else {
            val templateTask = WorksTemplateTask(context)
            // compilerMark is passed as a boolean that is true only when it equals 1. The author,
            // permlink, images, description and hot state are passed to the card as they are.
            templateTask.initParams(
                    finalHot.author, finalHot.permlink,
                    finalHot.compilerMark == 1, finalHot.images, finalHot.description, finalHot.hotState
            )
            templateTask.execute(object : BaseTemplateTask.CallBack {
                override fun onPreExecute() {
                    dialog.show()
                }

                override fun onFailure(code: String) {
                    Log.d(TAG, "生成卡片失败")
                    dialog.dismiss()
                    PixbeToastUtils.showShort(R.string.card_create_fail)
                }

                override fun onSuccess(cardInfo: ShareCardInfo) {
                    dialog.dismiss()
                    // The params are built for the current account, then switched to shareType 1,
                    // with sharePath set to the real file path resolved from the card's cardUrl.
                    val sharePrams = ShareParamUtils.genShareWorkParam(
                            "share_type_work_owner",
                            Session.tryToGetAccount()
                    )
                    sharePrams.shareType = 1
                    sharePrams.sharePath = BitmapUtils.getRealFilePath(context, cardInfo.cardUrl)
                    val contentPlatform = ShareContentFactory.createSharePlatform(
                            context,
                            sharePrams,
                            platform
                    )
                    // createSharePlatform can return null; in that case nothing is shared and no
                    // message is shown.
                    contentPlatform?.setType(2)
                    contentPlatform?.shareContent()
                    Log.d(TAG, "生成卡片成功，去分享")
                }
            }, this)
        }
        // This runs right after the share or card task is started, not after it finishes, so the
        // card callbacks may fire after the view has closed.
        close()
    }

    /**
     * 视频分享
     */
    private fun videoShare(hot: DiscoverHotspot, thumbImg: ByteArray, platform: Int) {


        // Builds a video link share: the title includes the post's nickname, thumbData carries the
        // given thumbnail bytes, and shareUrl points to the post page. The shareType value passed
        // on is the last one assigned, 2.
        val shareParams = ShareParams()
        shareParams.shareType = 1
        shareParams.title = context.getString(R.string.share_work_video_title, hot.nickName)
        shareParams.description = context.getString(R.string.string_share_description)
        shareParams.thumbData = thumbImg
        shareParams.isVideo = true
        shareParams.author = Session.tryToGetAccount()
        shareParams.shareUrl = PixgramUtils.getPostShareUrl(hot)
        shareParams.shareType = 2
        val sharePlatform = ShareContentFactory.createSharePlatform(context, shareParams, platform)
        sharePlatform?.setType(2)
        sharePlatform?.shareContent()
    }

}

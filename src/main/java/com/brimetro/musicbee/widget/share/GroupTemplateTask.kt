/*
 * Builds a share card for a group. initParams fills the single TemplateParams object, and
 * createParams hands that same object to the base task, so initParams has to run before the base
 * task reads the params. getQrCodeLink and getAvatarBitmap supply the QR code target and the
 * avatar image. The avatar falls back to the bundled default when the URL is empty, and the result
 * is always scaled to the requested width and height.
 */
package com.brimetro.musicbee.widget.share

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.brimetro.musicbee.R
import com.brimetro.musicbee.model.bean.MediaInfo
import com.brimetro.musicbee.model.bean.token.Session
import com.brimetro.musicbee.utils.Constant
import com.brimetro.musicbee.utils.PixgramUtils
import com.brimetro.musicbee.utils.TrackUtil
import java.util.concurrent.ExecutionException

/**
 * 小站卡片生成任务
 */
open class GroupTemplateTask(context: Context, private val groupName: String) : BaseTemplateTask(context) {

    //卡片参数
    private val param = TemplateParams()

    override fun getQrCodeLink(): String {
        return getGroupShareQrCodeLink(groupName)
    }


    override fun createParams(): TemplateParams {
        return param
    }


    @Throws(InterruptedException::class, ExecutionException::class)
    override fun getAvatarBitmap(context: Context, url: String, width: Int, height: Int): Bitmap {
        //加载不出，也用默认的
        if (TextUtils.isEmpty(url)) {
            val decodeResource = BitmapFactory.decodeResource(context.resources, R.drawable.default_avatar)
            return ImageUtils.scale(decodeResource, width, height)
        }

        // submit().get() blocks the calling thread until Glide finishes, so this method must not
        // run on the main thread. A failed load reaches the caller as ExecutionException, not as a
        // fallback bitmap.
        val targetBitmap = Glide.with(context).asBitmap().load(url)
                .apply(RequestOptions().error(R.drawable.default_avatar).centerCrop().override(width, height))
                .submit().get()


        return ImageUtils.scale((if (targetBitmap != null) targetBitmap else ImageUtils.scale(BitmapFactory.decodeResource(context.resources, R.drawable.default_avatar), width, height)), width, height)


    }


    fun initParams(desc: String, images: List<MediaInfo>, nickName: String, avatar: String) {
        param.desc = desc
        param.images = images
        param.name = nickName
        param.avatar = avatar
        param.author = groupName
    }


    /**
     * 获取小站分享二维码的链接
     */
    private fun getGroupShareQrCodeLink(groupName: String?): String {
        // For group "abc", the URL is the base web page URL plus "group/abc?code=" plus the
        // current account. The tracking code is then appended, and the whole URL is localized.
        val shareUrl = Constant.BASE_WEB_PAGE_URL.toString() + "group/" + groupName + "?code=" + Session.tryToGetAccount()
        return PixgramUtils.urlLocalizable(TrackUtil.getInstance().getAppendTrackCodeUrl(shareUrl))
    }

    override fun getFromType(): Int {
        return 4;
    }


}

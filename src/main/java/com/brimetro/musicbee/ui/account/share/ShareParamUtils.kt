/*
 * Builds ShareParams bundles for the share screens: image cards, plain links, works and video
 * posts. Each builder picks a share-type key and turns it into Weibo text through
 * parseWeiboContent. Card and link builders also attach a small thumbnail. The video path is
 * asynchronous: it first fetches a short link over the network, then hands the loaded cover bitmap
 * to VideoPostTarget, which completes the params and starts the platform share.
 */
package com.brimetro.musicbee.ui.account.share

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.brimetro.musicbee.R
import com.brimetro.musicbee.app.PhotonApplication
import com.brimetro.musicbee.cnet.HandResultFunc
import com.brimetro.musicbee.model.api.service.HomeService
import com.brimetro.musicbee.model.bean.DiscoverHotspot
import com.brimetro.musicbee.model.bean.token.Session
import com.brimetro.musicbee.utils.BitmapDecodeUtils
import com.brimetro.musicbee.utils.PixgramUtils
import com.brimetro.musicbee.utils.TrackUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object ShareParamUtils {

    /**
     * When type is the unknown key and the logged-in nickname equals author, the owner card text
     * is used and the method returns early. The nullable String equals treats null as equal to
     * null, so missing user info with a null author also counts as the owner. Otherwise an unknown
     * type becomes share_type_card_other, and any other key, such as share_type_groupcard_member,
     * is used as given. title and description get the same string, and url is stored only in
     * weiboUrl.
     */
    @JvmOverloads
    fun genShareWebImage(context: Context, url: String? = "", filepath: String,
                         type: String, author: String? = ""): ShareParams{
        val shareParams = ShareParams().apply {
            title = context.getString(R.string.string_share_description)
            description = title
            weiboUrl = url
        }
        shareParams.author = author
        if ("share_type_unknown"==type){
            if (Session.tryToGetUserInfo()?.nickname.equals(author)){
                //自己
                shareParams.weiboContent = parseWeiboContent("share_type_card_owner", author)
                shareParams.sharePath = filepath
                // The same thumbnail steps run on both paths: decode at a 150x150 request, then
                // JPEG-encode capped at 5 * 1024 = 5120 bytes.
                val sourceBitmap = BitmapDecodeUtils.decode(context, Uri.parse(filepath), 150, 150)
                val thumbData = ImageUtils.compressByQuality(sourceBitmap, 5L * 1024,false)
                shareParams.thumbData = thumbData
                return shareParams
            }
        }

        val shareType = if ("share_type_unknown"==type){
            val userInfo = Session.tryToGetUserInfo()
            if (userInfo?.nickname.equals(author)){
                type
            }else{
                "share_type_card_other"
            }
        }else{
            type
        }
        shareParams.weiboContent = parseWeiboContent(shareType, author)
        shareParams.sharePath = filepath
        val sourceBitmap = BitmapDecodeUtils.decode(context, Uri.parse(filepath), 150, 150)
        val thumbData = ImageUtils.compressByQuality(sourceBitmap, 5L * 1024,false)
        shareParams.thumbData = thumbData
        return shareParams
    }



    /**
     * The URL is localized first and then gets a track code appended, and shareUrl holds that
     * result. A null thumb falls back to the bundled share icon under the 5 KB cap, while a
     * non-null array is used unchanged with no size check. Weibo text is always empty, because the
     * unknown key falls to the else branch of parseWeiboContent.
     */
    fun genShareLinkParam(shareUrl: String? = "", title: String? = "", des:String? = "", thumb: ByteArray? = null): ShareParams {
        val shareParams = ShareParams()
        shareParams.description = des
        shareParams.title = title
        val shortLink = PixgramUtils.urlLocalizable(shareUrl)
        val urlParams = TrackUtil.getInstance().getAppendTrackCodeUrl(shortLink)
        shareParams.shareUrl = urlParams
        shareParams.thumbData = thumb?:ImageUtils.compressByQuality(
                BitmapFactory.decodeResource(
                    PhotonApplication.mInstance.resources,
                    R.drawable.icon_share_thumb
                ), 5L * 1024, false // 5k
            )
        shareParams.weiboContent = parseWeiboContent("share_type_unknown")
        return shareParams
    }

    /**
     * Uses the same owner check as genShareWebImage, but with the work_owner and work_other keys.
     * It sets no title, URL or thumbnail, so callers fill those in.
     */
    fun genShareWorkParam(shareType: String, author: String? = ""): ShareParams {
        val shareParams = ShareParams()
        shareParams.author = author

        if ("share_type_unknown"==shareType){
            if (Session.tryToGetUserInfo()?.nickname.equals(author)){
                //自己
                val shareType = "share_type_work_owner"
                shareParams.weiboContent = parseWeiboContent(shareType, author)
                return shareParams
            }
        }

        val newshareType = if ("share_type_unknown"==shareType){
            val userInfo = Session.tryToGetUserInfo()
            if (userInfo?.nickname.equals(author)){
                shareType
            }else{
                "share_type_work_other"
            }
        }else{
            shareType
        }
        shareParams.weiboContent = parseWeiboContent(newshareType, author)
        return shareParams
    }


    /**
     * Only the card, work and works "other" keys format authorName into the text. Any unmatched
     * key, including share_type_unknown, gives an empty string, not null.
     */
    private fun parseWeiboContent(shareType: String, authorName: String? = ""): String? {
        val weiboContent = when (shareType) {

            "share_type_card_other" -> PhotonApplication.mInstance.getString(
                R.string.share_card_weibo_otherqr,
                authorName
            )

            "share_type_card_owner" -> PhotonApplication.mInstance.getString(R.string.share_card_weibo_myqr)
            "share_type_work_other" -> PhotonApplication.mInstance.getString(R.string.post_work_weibo_other, authorName)
            "share_type_work_owner" -> PhotonApplication.mInstance.getString(R.string.post_work_weibo_my)
            "share_type_groupwork_feature" -> PhotonApplication.mInstance.getString(R.string.share_weibo_content_work)
            "share_type_groupwork_all" -> PhotonApplication.mInstance.getString(R.string.share_group_work_weibo_all)
            "share_type_groupcard_member" -> PhotonApplication.mInstance.getString(R.string.share_content_weibo_group)
            "share_type_groupcard_master" -> PhotonApplication.mInstance.getString(R.string.share_content_weibo_group_master)
            "share_type_blockchain" -> PhotonApplication.mInstance.getString(R.string.share_content_weibo_blockchina_cer)
            "share_type_works_other" -> PhotonApplication.mInstance.getString(
                R.string.share_works_other,
                authorName
            )

            "share_type_works_owner" -> PhotonApplication.mInstance.getString(R.string.share_works_owner)
            "share_type_contest_award" -> PhotonApplication.mInstance.getString(R.string.string_share_description)
            else -> ""
        }
        return weiboContent
    }

    /**
     * Requests a short link with switchQrLink(0, ...) on the IO scheduler and handles it on the
     * main thread once HandResultFunc has mapped it. On success, Glide loads the first image's
     * thumbnail into a VideoPostTarget that carries the returned url; a post without images loads
     * an empty string. runnable runs right after that load starts, not after sharing, and it is
     * skipped on error, where only a retry toast shows.
     */
    fun shareVideoPost(
        context: Context,
        post: DiscoverHotspot,
        platform: Int,
        runnable: Runnable? = null
    ) {
        val build = PhotonApplication.mInstance.appComponent.repositoryManager()
            .obtainRetrofitService(HomeService::class.java)
            .switchQrLink(0, PixgramUtils.getPostShareUrl(post))
        build.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(HandResultFunc())
            .subscribe({
                Glide.with(context).asBitmap()
                    .load(post.images?.firstOrNull()?.photoThumbnailUrl ?: "")
                    .into(VideoPostTarget(context, post, it.url, platform))
                runnable?.run()
            }, {
                it.printStackTrace()
                ToastUtils.showShort(R.string.network_error_load_again)
            })
    }

    // 缩放
    fun getThumbByte(resource: Bitmap?): ByteArray? {
        // A null bitmap returns null before any scaling.
        if (resource == null) {
            return null
        }
        // Scales to exactly 150x150 whatever the aspect ratio, then encodes JPEG at quality 100
        // with no 5 KB cap.
        val bitmap = Bitmap.createScaledBitmap(resource, 150, 150, true)
        val thumbData = ImageUtils.bitmap2Bytes(bitmap, Bitmap.CompressFormat.JPEG, 100)
        return thumbData
    }

}

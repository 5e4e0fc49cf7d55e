/*
 * Publishes a user's chosen pictures, and links a Weibo account for later Weibo posts. Both
 * publish paths keep only the media items with itemType 1 and turn their files into uris.
 * SpliceImageTask then joins those uris into one image in the background. publishWeChat hands that
 * image to a share platform from ShareContentFactory. publishWeiWeibo passes it to shareToWeibo,
 * which uploads it with the Weibo token that bindWeibo saved, so bindWeibo must succeed first.
 * Publish results are only logged, while bindWeibo reports its outcome through BindWeiboCallback.
 */
package com.brimetro.musicbee.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.brimetro.musicbee.analytics.AnalyticsUtils
import com.brimetro.musicbee.app.PhotonApplication
import com.brimetro.musicbee.model.api.ModelSubscriber
import com.brimetro.musicbee.model.api.service.AccountService
import com.brimetro.musicbee.model.api.service.PublishService
import com.brimetro.musicbee.model.bean.MediaInfo
import com.brimetro.musicbee.model.bean.UserInfoDetail
import com.brimetro.musicbee.model.bean.token.Session
import com.brimetro.musicbee.ui.account.share.ShareContentFactory
import com.brimetro.musicbee.ui.account.share.ShareParams
import com.brimetro.musicbee.widget.share.SpliceImageTask
import com.sina.weibo.sdk.auth.Oauth2AccessToken
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.net.URLEncoder
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

object PublishPlugins {
    val TAG = PublishPlugins::class.java.simpleName

    @SuppressLint("CheckResult", "LogNotTimber")
    fun publishWeChat(imageInfos: List<MediaInfo>, context: Context) {
        val selectImages = ArrayList<Uri>()
        for (imageInfo in imageInfos) {
            // Items with any other itemType are skipped, so a list without type-1 items leaves the
            // splice task with no images.
            if (imageInfo.itemType == 1) {
                selectImages.add(Uri.fromFile(File(imageInfo.filePath)))
            }
        }
        val spliceImageTask = SpliceImageTask(context)
        spliceImageTask.setImages(selectImages)
        // The share is built only after splicing emits the joined image's uri; a splicing error is
        // only logged.
        spliceImageTask.asyncSpliceBitmap().subscribe({ uri -> LogUtils.d(TAG, "accept() called with: uri = [" + uri + "]");
            val shareParams = ShareParams()
            // The share gets the uri's resolved file path, not the uri itself.
            shareParams.sharePath = BitmapUtils.getRealFilePath(context, uri)
            shareParams.shareType = 1
            shareParams.author = Session.tryToGetAccount()
            val platform = ShareContentFactory.createSharePlatform(context, shareParams, 2)
            platform?.setType(2)
            // If the factory returns null, the ?. above skips setType, but this !! throws and the
            // share does not happen.
            platform!!.shareContent()
            AnalyticsUtils.getInstance().logEvent("Share_To", "ShareTo", "Publish_" + platform.identifier)
        }) { throwable -> Log.d(TAG, "accept() called with: throwable = [" + throwable + "]") }


    }

    @SuppressLint("CheckResult")
    private fun shareToWeibo(urlstring: String?, context: Context, uri: Uri) {
        LogUtils.dTag(TAG, "urlstring=" + urlstring)
        // The flatMap body runs on an io thread because of subscribeOn below, so decoding,
        // compressing and file writing stay off the caller's thread.
        Observable.just<Uri>(uri).flatMap { uri: Uri ->
            val bitmap = ImageUtils.bytes2Bitmap(ImageUtils.compressByQuality(BitmapDecodeUtils.decode(context, uri), (4 * 1024 * 1024).toLong()))
            val fileName = Utils.generateFileName("jpg")
            val file = File(context.externalCacheDir, fileName)
            ImageUtils.save(bitmap, file, Bitmap.CompressFormat.JPEG)
            val body = file.asRequestBody("image/*".toMediaTypeOrNull())
            // The upload is named by the current time, not by the cache file's generated name.
            val part = MultipartBody.Part.createFormData("pic", MatisseUtils.getFileName(System.currentTimeMillis()), body)
            // The token is the one bindWeibo stored on a successful bind.
            val oauth2AccessToken = SharePreferenceUtils.getWeiboAuth(context)
            val params = HashMap<String, RequestBody>()
            params["access_token"] = oauth2AccessToken.token.toRequestBody("text/plain".toMediaTypeOrNull())
            //进行转码
            params["status"] = URLEncoder.encode(urlstring).toRequestBody("text/plain".toMediaTypeOrNull())
            AnalyticsUtils.getInstance().logEvent("Share_To", "ShareTo", "Publish_Weibo")
            // The publishWeibo observable is flattened into this chain, so its result reaches the
            // success log below.
            PhotonApplication.mInstance.getAppComponent().repositoryManager().obtainRetrofitService(PublishService::class.java)
                    .publishWeibo(part, params)


        }.subscribeOn(Schedulers.io()).subscribe({ s -> LogUtils.dTag(TAG, "f发布微博成功$s$urlstring") }) { throwable -> LogUtils.dTag(TAG, "f发布微博失败$throwable") }

    }

    @SuppressLint("CheckResult", "LogNotTimber")
    fun publishWeiWeibo(urlstring: String, imageInfos: List<MediaInfo>, context: Context) {
        val selectImages = ArrayList<Uri>()
        for (imageInfo in imageInfos) {
            if (imageInfo.itemType == 1) {
                selectImages.add(Uri.fromFile(File(imageInfo.filePath)))
            }
        }
        val spliceImageTask = SpliceImageTask(context)
        spliceImageTask.setImages(selectImages)
        // The joined image goes to shareToWeibo, which starts its own subscription for the upload.
        spliceImageTask.asyncSpliceBitmap().subscribe({ uri -> shareToWeibo(urlstring, context, uri) }) { throwable -> Log.d(TAG, "accept() called with: throwable = [" + throwable + "]") }


    }

    /** A publish screen that binds Weibo before sharing there hears the outcome through this. */
    interface BindWeiboCallback {
        fun bindWeiboSuccess()
        fun bindWeibofailure()
        fun hideLoadingDialog()
    }

    /**
     * Links the Weibo account of token to the signed-in account: its nickname is read from Weibo,
     * then the server binds uid and nickname. On success the account keeps the Weibo id and the
     * token is stored for later shares; either way the screen's waiting dialog is closed first.
     */
    @SuppressLint("CheckResult")
    fun <T> bindWeibo(activity: T, token: Oauth2AccessToken) where T : Activity, T : BindWeiboCallback {
        val service = PhotonApplication.mInstance.getAppComponent().repositoryManager().obtainRetrofitService(AccountService::class.java)
        // The Weibo profile supplies the nickname; a missing nickname is bound as an empty string.
        service.getWeiboUserShow(token.token, token.uid)
                .flatMap { info -> service.bindWeibo(token.uid, info.nickName ?: "") }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ModelSubscriber<UserInfoDetail>() {
                    override fun onSuccess(data: UserInfoDetail?) {
                        activity.hideLoadingDialog()
                        // The Weibo id is set only when the session holds a user info; otherwise
                        // this line does nothing.
                        Session.tryToGetUserInfo()?.weiboId = token.uid
                        SharePreferenceUtils.putWeiboAuth(activity, token)
                        activity.bindWeiboSuccess()
                    }

                    override fun onFailure(code: String?) {
                        activity.hideLoadingDialog()
                        activity.bindWeibofailure()
                    }
                })
    }
}

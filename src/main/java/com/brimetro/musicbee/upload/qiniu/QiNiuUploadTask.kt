/*
 * Uploads the first file of an UploadWorkInfo through the Qiniu short video uploader and reports
 * state, progress and errors through the inherited task fields and callback. execute checks
 * mParams, sets PRE, calls preTask and then upload. upload fetches a key and upload token from
 * PublishService, sets a cover and starts the uploader. The uploader calls this object back:
 * progress goes out through mHandler, success stores the returned hash and calls requestServer,
 * and failure calls postError.
 */
package com.brimetro.musicbee.upload.qiniu

import android.content.Context

import com.blankj.utilcode.util.LogUtils
import com.weldera.ccomponent.ApiException
import com.weldera.ccomponent.RxNetLife
import com.weldera.ccomponent.TokenException
import com.brimetro.musicbee.app.PhotonApplication
import com.brimetro.musicbee.cnet.HandResultFunc
import com.brimetro.musicbee.model.api.service.PublishService
import com.brimetro.musicbee.upload.ITransfer
import com.brimetro.musicbee.upload.UploadTask
import com.brimetro.musicbee.upload.entity.UploadWorkInfo
import com.brimetro.musicbee.utils.PixbeToastUtils
import com.qiniu.pili.droid.shortvideo.PLMediaFile
import com.qiniu.pili.droid.shortvideo.PLShortVideoUploader
import com.qiniu.pili.droid.shortvideo.PLUploadProgressListener
import com.qiniu.pili.droid.shortvideo.PLUploadResultListener
import com.qiniu.pili.droid.shortvideo.PLUploadSetting

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import org.json.JSONObject

class QiNiuUploadTask(context: Context, taskId: String) : UploadTask(taskId),
    PLUploadProgressListener, PLUploadResultListener {

    /**
     * Built once in init with HTTPS on and this object registered for both listeners, then reused
     * by every upload and reUpload.
     */
    private val mUploader: PLShortVideoUploader

    /**
     * Keeps the pending token request so cancelTask can stop it before startUpload is reached;
     * each upload call replaces it.
     */
    private var mTokenDisposable: Disposable? = null

    val context: Context

    init {
        this.context = context
        val setting = PLUploadSetting()
        setting.setHttpsEnabled(true)
        mUploader = PLShortVideoUploader(context, setting)
        mUploader.setUploadProgressListener(this)
        mUploader.setUploadResultListener(this)
    }

    /**
     * Disposing stops the token subscription, so its success consumer never calls startUpload,
     * while cancelUpload stops a transfer already running.
     */
    override fun cancelTask() {
        mTokenDisposable?.dispose()
        mUploader.cancelUpload()
    }

    /**
     * Cancelling first keeps callbacks from the earlier attempt from mixing with the new one.
     */
    override fun reUpload() {
        cancelTask()
        execute()
    }

    override fun upload(info: UploadWorkInfo) {
        // Every step below reads only the first entry of imageInfos, and a null or empty list goes
        // straight to postError.
        if (!info.imageInfos.isNullOrEmpty()) {
            mParams?.uploadStatus = 2
            mState = ITransfer.Status.IN_PROGRESS
            mParams?.uploadId = taskId
            // For example, coverTime 2500 gives 2.5f, and -300 gives -0.3f, which coerceAtLeast
            // below sends as 0.0f.
            val f: Float = info.imageInfos.first().coverTime / 1000.0f

            // The request runs on the io scheduler, and both consumers run on the main thread
            // after HandResultFunc maps the response.
            val disposable: Disposable = PhotonApplication
                .mInstance
                .appComponent
                .repositoryManager()
                .obtainRetrofitService(PublishService::class.java)
                .getQiNiuUploadToken(info.imageInfos.first().photoUrl, f.coerceAtLeast(0.0f))
                .map(HandResultFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    mHandler.post {
                        if (mParams != null && mCallBack != null) {
                            mCallBack!!.onUploadDataChanged(taskId)
                        }
                    }
                    // Use the chosen cover if there is one, otherwise the first video frame
                    if (info.imageInfos.first().coverBitmap != null) {
                        mParams?.videoCover = info.imageInfos.first().coverBitmap
                    } else {
                        val path = info.imageInfos.first().filePath
                        // The first frame is read only when no cover bitmap was chosen, and a null
                        // frame leaves videoCover unchanged.
                        val coverFrame =
                            PLMediaFile(path).getVideoFrameByIndex(0, false)
                        if (coverFrame != null) {
                            mParams?.videoCover = coverFrame.toBitmap()
                        }
                    }
                    mUploader.startUpload(info.imageInfos.first().filePath, it.key, it.upToken)
                }, Consumer {
                    it.printStackTrace()
                    when (it) {
                        is ApiException -> {
                            // Only code "10000" shows the server message as a toast, but every
                            // ApiException code is still passed to postError.
                            if ("10000" == it.code) {
                                PixbeToastUtils.showShort(it.msg)
                            }
                            postError(it.code)
                        }
                        is TokenException -> {
                            postError((it as TokenException).code)
                        }
                        else -> {
                            postError()
                        }
                    }
                })
            mTokenDisposable = disposable
            // Registered with RxNetLife under "JavaClass" as well as kept in mTokenDisposable for
            // cancelTask.
            RxNetLife.add("JavaClass", disposable)
        } else {
            postError()
        }
    }

    override fun execute() {
        if (mParams != null) {
            LogUtils.d(tag, "开始上传任务前，taskId = $taskId")
            mState = ITransfer.Status.PRE
            mCallBack?.preTask(taskId)
            mParams?.let { upload(it) }
        } else {
            LogUtils.e(tag, "上传任务，参数为null，不执行")
            postError()
        }
    }

    override fun onUploadVideoSuccess(jsonObject: JSONObject) {
        // getString throws if "hash" is absent, and the hash is stored on the first image info
        // before requestServer runs.
        val hash = jsonObject.getString("hash")
        mParams?.imageInfos?.first()?.imageHash = hash
        requestServer()
    }

    override fun onUploadProgress(key: String?, percent: Double) {
        // For example, a percent of 0.456 becomes 45, since toInt truncates.
        val proportion = (percent * 100).toInt()
        mHandler.post{
            if (mCallBack != null) {
                mCallBack!!.progressChanged(taskId, proportion)
            }
        }
    }

    /**
     * The error code and message are dropped, and postError gets no code.
     */
    override fun onUploadVideoFailed(errorCode: Int, tokenErrorMsg: String) {
        postError()
    }

    override fun uploadFile(filePath: String, key: String) {}
}

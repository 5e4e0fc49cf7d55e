/*
 * Base for an upload task: it holds the task's work info, state and callback, and sends the
 * finished work to the server through UploadMusicPresenter2. Callers set the work info and
 * callback before requestServer. With no work info nothing is sent, and with no callback results
 * go unreported. A server reply moves the state to COMPLETED or FAILURE, writes a status code into
 * the work info and removes the floating upload view.
 */
package com.brimetro.musicbee.upload

import android.os.Handler
import android.os.Looper

import com.imuxuan.floatingview.UploadFloatingView
import com.brimetro.musicbee.ui.photo.IPhotoItem
import com.brimetro.musicbee.upload.huawei2.ITransfer2
import com.brimetro.musicbee.upload.huawei2.IUploadTask2
import com.brimetro.musicbee.upload.huawei2.UploadMusicPresenter2
import com.brimetro.musicbee.upload.huawei2.UploadWorkInfo2

/**
 * @Description 上传元件
 */
abstract class UploadTask2 constructor(taskId: String) : IUploadTask2 {

    protected var mParams: UploadWorkInfo2? = null
    protected var mCallBack: IUploadTask2.CallBack? = null
    protected var mState = ITransfer2.Status.NORMAL

    var taskId: String = taskId
    protected val mHandler = Handler(Looper.getMainLooper())
    private val max = 100
    protected var maxProgress = 0
    protected val tag = "UploadTask"

    protected var type: Int = -1//上传文件的类型

    override var id: String
        get() = taskId
        set(value) {
            taskId = value
        }

    override fun getWorkInfo(): UploadWorkInfo2? {
        return mParams
    }

    override fun setWorkInfo(info: UploadWorkInfo2) {
        mParams = info
        // Copies this task's id onto the work info so the info carries it.
        mParams?.taskId=taskId
        if (null != mParams) {
            // Total progress is 100 per image, so 3 images give 300; when imageInfos is null,
            // maxProgress keeps its old value.
            val size = mParams!!.imageInfos?.size
            if (null != size) {
                maxProgress = max * size
            }
        }
    }

    override fun requestServer() {
        val presenter = UploadMusicPresenter2(object : UploadMusicPresenter2.OnUploadToServerListener {
            override fun onUploadMusicToServerSuccess(
                successId: String?,
                iPhotoItem: IPhotoItem?
            ) {
                mState = ITransfer2.Status.COMPLETED
                // 1: upload succeeded
                mParams?.uploadStatus = 1
                mCallBack?.onComplete(taskId,iPhotoItem)
                UploadFloatingView.get().remove()
            }

            override fun onUploadMusicToServerFailed(iPhotoItem: IPhotoItem?, errorCode: String?) {
                UploadFloatingView.get().remove()
                // A null error code is reported as an empty string.
                postError(errorCode?:"")
            }

        })
        mParams?.let { presenter.uploadMusicWorks(it) }
    }

    override fun setCallBack(callBack: IUploadTask2.CallBack) {
        mCallBack = callBack
    }

    /**
     * Used by server failures and open to subclasses; state and status are set before the
     * callback, so a listener reading them already sees the failure.
     */
    protected open fun postError(code: String="") {
        mState = ITransfer2.Status.FAILURE
        // 3: upload failed
        mParams?.uploadStatus = 3
        mCallBack?.onError(taskId, code)
    }


}

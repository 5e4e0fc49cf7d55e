/*
 * Base class for upload tasks that holds the work info, state, callback and progress ceiling
 * shared by subclasses. setWorkInfo must come before requestServer, since both the server call and
 * the status updates read mParams. requestServer sends the work through UploadMusicPresenter and
 * turns its result into a COMPLETED or FAILURE state, an uploadStatus of 1 or 3, and a CallBack
 * event.
 */
package com.brimetro.musicbee.upload

import android.os.Handler
import android.os.Looper
import com.imuxuan.floatingview.UploadFloatingView
import com.brimetro.musicbee.presenter.UploadLyricPresenter
import com.brimetro.musicbee.presenter.UploadMusicPresenter
import com.brimetro.musicbee.ui.photo.IPhotoItem
import com.brimetro.musicbee.upload.ITransfer.Status
import com.brimetro.musicbee.upload.entity.UploadWorkInfo

abstract class UploadTask(taskId: String) : IUploadTask {
    private val max = 100

    var taskId: String = taskId

    protected val tag = "UploadTask"

    protected var mParams: UploadWorkInfo? = null

    protected var mCallBack: IUploadTask.CallBack? = null

    /**
     * Set by setWorkInfo to 100 per image, so three images give 300; it stays 0 if imageInfos is
     * null.
     */
    protected var maxProgress = 0

    protected var mState = Status.NORMAL

    protected var mIsnotlyric = false

    /**
     * Handler bound to the main looper, for subclasses to post work onto the UI thread.
     */
    protected val mHandler = Handler(Looper.getMainLooper())

    override fun getId(): String {
        return taskId
    }

    override fun setId(taskId: String) {
        this.taskId = taskId
    }

    override fun requestServer() {

        mParams?.also {
            val lyric = it.lyric
            lyric?.also {
                mIsnotlyric = it.isEmpty()
            }
        }
        mIsnotlyric = true
        val presenter = UploadMusicPresenter(object :
            UploadMusicPresenter.OnUploadToServerListener {
            override fun onUploadMusicToServerFailed(
                iPhotoItem: IPhotoItem?,
                errorCode: String?
            ) {
                postError(errorCode ?: "")
                UploadFloatingView.get().remove()
            }

            override fun onUploadMusicToServerSuccess(
                successId: String?,
                iPhotoItem: IPhotoItem?
            ) {
                mState = Status.COMPLETED
                // Status 1 marks success, and getLocalDatas keeps only statuses 2 and 3, so a
                // completed work drops out of local lists.
                mParams?.uploadStatus = 1
                mCallBack?.onComplete(
                    taskId,
                    iPhotoItem
                )
                UploadFloatingView.get().remove()
            }
        })
        // Nothing is sent when mParams is null, and then no callback fires.
        mParams?.also { presenter.uploadMusicWorks(it) }
    }


    override fun setCallBack(callBack: IUploadTask.CallBack) {
        this.mCallBack = callBack
    }

    override fun setWorkInfo(info: UploadWorkInfo) {
        this.mParams = info
        // Writes this task's id back into the info, so UploadManager1 can find the task from the
        // info alone in retryUpload and cancelUpload.
        info.taskId = taskId
        mParams?.also {
            if (it.imageInfos != null) {
                maxProgress = max * it.imageInfos.size
            }
        }
    }

    override fun getWorkInfo(): UploadWorkInfo? {
        return mParams
    }


    /**
     * Records the failure on both the task and the work info before telling the callback; the code
     * defaults to an empty string.
     */
    protected open fun postError(code: String = "") {
        mState = Status.FAILURE
        mParams?.also {
            it.uploadStatus = 3
        }
        mCallBack?.onError(taskId, code)
    }

    /**
     * Lyric-upload counterpart of the music listener in requestServer, with the same state, status
     * and callback handling, but it leaves the floating view in place.
     */
    class UploadTaskLyricListener(private val task: UploadTask) :
        UploadLyricPresenter.OnUploadToServerListener {

        override fun onUploadLyricToServerSuccess(
            successId: String?,
            iPhotoItem: IPhotoItem?
        ) {
            task.mState =
                Status.COMPLETED
            task.mParams?.uploadStatus = 1
            task.mCallBack?.onComplete(
                task.taskId,
                iPhotoItem
            )
        }

        override fun onUploadLyricToServerFailed(
            iPhotoItem: IPhotoItem?,
            errorCode: String?
        ) {
            task.postError(
                errorCode ?: ""
            )
        }
    }

}

/*
 * Uploads a batch of files to an S3 bucket through TransferUtility and reports progress and
 * completion through the callback inherited from UploadTask. execute checks the parameters and
 * marks the task PRE, then upload starts one transfer per image and registers this object as each
 * transfer's listener. The listener callbacks record a percentage per transfer and drop observers
 * as transfers complete. They call requestServer once none remain while the task is IN_PROGRESS.
 * Failures, network waits, cancellation and re-uploads all go through cancelAWS, which stops
 * unfinished transfers and empties both maps.
 */
package com.brimetro.musicbee.upload.aws

import android.content.Context
import android.support.v4.util.ArrayMap
import android.support.v4.util.SparseArrayCompat
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtilityOptions
import com.amazonaws.services.s3.AmazonS3
import com.blankj.utilcode.util.LogUtils
import com.brimetro.musicbee.model.base.Util
import com.brimetro.musicbee.upload.ITransfer
import com.brimetro.musicbee.upload.UploadTask
import com.brimetro.musicbee.upload.entity.UploadWorkInfo
import com.brimetro.musicbee.utils.JsonUtils
import java.io.File
import kotlin.math.roundToInt

class AWSUploadTask(context: Context, taskId: String) : UploadTask(taskId),
    TransferListener {
    private var mTransferUtil: TransferUtility
    /**
     * Keyed by transfer id; an entry is removed when its transfer completes, so an empty map while
     * IN_PROGRESS means every file has finished.
     */
    private val mObservers = SparseArrayCompat<TransferObserver>()
    /**
     * Latest percentage (0 to 100) for each transfer id; onProgressChanged sums these values into
     * the overall progress.
     */
    private var mProgressArray = ArrayMap<Int,Int>()

    init {
        mTransferUtil = getDynamicTransferUitlity(context)
    }

    override fun uploadFile(filePath: String, key: String) {
        val ob = mTransferUtil.upload(JsonUtils.getBucket(AWSMobileClient.getInstance().configuration), key, File(filePath))
        // The observer is tracked under its transfer id, the same id that onStateChanged and
        // cancelAWS use as the key.
        mObservers.put(ob.id, ob)
        ob.setTransferListener(this)
    }

    override fun upload(info: UploadWorkInfo) {
        info.imageInfos?.let {
            // Drops observers left from an earlier run; an empty image list adds none, so the size
            // check below goes straight to requestServer.
            mObservers.clear()
            info.imageInfos?.forEach {
                val path = it.uploadFilePath
                LogUtils.d(tag, "现在的upload filePath = $path")
                uploadFile(path, it.photoUrl)
            }
            mParams?.uploadStatus = 2
            mState = ITransfer.Status.IN_PROGRESS
            mParams?.uploadId = taskId
            mHandler.post {
                mParams?.let { mCallBack?.onUploadDataChanged(taskId) }
            }
            // With no transfers started, no COMPLETED callback will ever arrive to trigger
            // requestServer, so it is called here.
            if (mObservers.size() == 0) {
                requestServer()
            }

        } ?: let {
            postError()
            return
        }

    }

    override fun execute() {
        if(mParams == null){
            LogUtils.e(tag, "上传任务，参数为null，不执行")
            postError()
            return
        }
        LogUtils.d(tag, "开始上传任务前，taskId = $taskId")
        mState = ITransfer.Status.PRE
        mCallBack?.let {
            mCallBack?.preTask(taskId)
        }
        mParams?.let { params ->
           upload(params)
        }
    }


    override fun reUpload() {
        // Old transfers are cancelled and both maps emptied before execute starts a fresh set of
        // uploads.
        cancelAWS()
        execute()
    }

    override fun cancelTask() {
        // The callback is cleared first, so callbacks from the cancelled transfers no longer reach
        // it.
        mCallBack = null
        cancelAWS()
        mState = ITransfer.Status.CANCELED
    }

    private fun cancelAWS() {
        for (i in 0 until mObservers.size()) {
            val observer = mObservers.valueAt(i)
            // Finished transfers are left alone; only unfinished ones are cancelled by id.
            if (observer.state != TransferState.COMPLETED) {
                mTransferUtil.cancel(mObservers.keyAt(i))
            }
        }
        mObservers.clear()
        mProgressArray.clear()
    }


    override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
        // Skips updates with an unknown or zero total, which would otherwise divide by zero.
        if (bytesTotal == 0L) {
            return
        }
        // For example, 512 of 1024 bytes gives 50.
        val progress = (100 * (bytesCurrent.toFloat() / bytesTotal)).roundToInt()
        mProgressArray.put(id, progress )
        var sum = 0
        mProgressArray.forEach{
            sum += it.value
        }
        // The per-file percentages are summed and scaled by maxProgress; with two files at 50 and
        // 100, sum is 150.
        val curProgress = (sum.toFloat() / maxProgress * 100).toInt()
        LogUtils.e(tag, "进度改变，总的进度 = $curProgress")
        mHandler.post {
            if (mState !== ITransfer.Status.FAILURE)
                mCallBack?.progressChanged(taskId, curProgress)
        }
    }

    override fun onStateChanged(id: Int, state: TransferState?) {
        state?: let { return }
        when (state!!) {
            TransferState.FAILED -> {// 状态改变失败
                LogUtils.d(tag, "亚马逊状态改变失败 failed")
                postError()
            }
            TransferState.IN_PROGRESS -> {
                LogUtils.d(tag, "上传开始，收到图片IN_PROGRESS, taskId = $taskId")
            }
            TransferState.COMPLETED -> { //单张图片已经完成
                LogUtils.d(
                    tag, "上传完成状态，taskId = $taskId" +
                            ", 单张图片上传id = $id"
                )
                mObservers.remove(id)
                // The state check keeps a completion that arrives after a failure or cancellation
                // from calling requestServer.
                if (mObservers.size() == 0 && mState == ITransfer.Status.IN_PROGRESS) {
                    requestServer()
                }
            }
            // A lost network is handled like a failure, which cancels the whole batch.
            TransferState.WAITING_FOR_NETWORK -> {// 网络中断
                postError()
            }
            else -> {
            }
        }

    }

    override fun onError(id: Int, ex: Exception?) {
        ex?.printStackTrace()
        postError()
    }

    override fun postError(code: String) {
        // Every error path also cancels the remaining transfers and clears the tracked progress.
        super.postError(code)
        cancelAWS()
    }

    private fun getDynamicTransferUitlity(context: Context): TransferUtility {
        val util: Util = Util()
        val transferUtilityOptions = TransferUtilityOptions()
        // Transfers run on a pool of three threads.
        transferUtilityOptions.transferThreadPoolSize = 3

        return TransferUtility.builder()
            .context(context)
            .awsConfiguration(AWSMobileClient.getInstance().configuration)
            .s3Client(util.getS3Client(context) as AmazonS3)
            .transferUtilityOptions(transferUtilityOptions)
            .build()
    }


}

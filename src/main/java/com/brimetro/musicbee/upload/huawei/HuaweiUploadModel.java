/*
 * Adapts HUploadUtility to the IUpload interface for a single UploadWorkInfo. upload() builds the
 * request, registers this object for progress, marks the status IN_PROGRESS and starts the worker
 * thread. cancel() and pause() act only from IN_PROGRESS, and resume() acts only from PAUSED. A
 * successful run sets COMPLETED with upload status 2, and a failed run sets upload status 3.
 * Completion, failure and progress callbacks all arrive on the worker thread. mStatus, which those
 * callbacks and the caller's methods share, is volatile.
 */
package com.brimetro.musicbee.upload.huawei;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.brimetro.musicbee.upload.ITransfer;
import com.brimetro.musicbee.upload.IUpload;
import com.brimetro.musicbee.upload.IUploadListener;
import com.brimetro.musicbee.upload.entity.UploadWorkInfo;
import com.obs.services.model.ProgressListener;
import com.obs.services.model.ProgressStatus;
import com.obs.services.model.UploadFileRequest;

public class HuaweiUploadModel extends HuaweiTransferModel implements IUpload, ProgressListener,
        HUploadUtility.UploadStatusCallback {

    private int mCurrentProgress;

    private volatile ITransfer.Status mStatus;
    //传入的模型数据
    private UploadWorkInfo mUploadImageInfo;
    private IUploadListener mIUploadListener;

    /**
     * This field holds the utility cached by the parent class. Each public method checks it for
     * null before using it.
     */
    private HUploadUtility mTransferUtility = null;
    private UploadFileRequest uploadrequest = null;

    private String mSuccessId;
    /**
     * The value is a percentage from 0 to 100 written by progressChanged(), or a value set through
     * setProgress().
     */
    private int progress;

    public HuaweiUploadModel(Context context, UploadWorkInfo uploadImgInfo, IUploadListener uploadListener, String imageSuccessId) {
        this.mIUploadListener = uploadListener;
        // Passing this object as the status callback routes successful uploads to
        // OnUploadComplete().
        mTransferUtility = getTransferUtility(this);
        // A failed run is reported as status 3 and onFailed, as the AWS model does.
        mTransferUtility.setUploadStatusErrorCallback((errorMsg, errorCode) -> {
            mUploadImageInfo.setUploadStatus(3);
            if (mIUploadListener != null) {
                mIUploadListener.onFailed(this, errorMsg);
            }
        });
        mUploadImageInfo = uploadImgInfo;
        mSuccessId = imageSuccessId;
        uploadImgInfo.setSuccessId(mSuccessId);
    }

    /**
     * 上传文件到服务器.
     */
    @Override
    public void upload(String objectKey, String objectPath) {
        if (mTransferUtility == null) {
            return;
        }

        // The utility caches its first request, so a second upload() call on the same model reuses
        // the first key and path.
        uploadrequest = mTransferUtility.upload(objectKey, objectPath);
        // The listener must be attached before start(), because the worker thread reads the
        // request.
        uploadrequest.setProgressListener(this);
        mStatus = ITransfer.Status.IN_PROGRESS;
        mTransferUtility.start();
    }

    @Override
    public UploadWorkInfo getUploadImgInfo() {
        return mUploadImageInfo;
    }

    /**
     * 获取上传的状态
     */
    @Override
    public ITransfer.Status getStatus() {
        return mStatus;
    }

    /**
     * 上传取消
     */
    @Override
    public void cancel(int bucketId) {
        // Only an IN_PROGRESS status is cancelled. upload() sets IN_PROGRESS before starting.
        if (mTransferUtility != null
                && mStatus == ITransfer.Status.IN_PROGRESS) {
            // CANCELED is final for this model, because resume() only acts on PAUSED.
            mStatus = ITransfer.Status.CANCELED;
            mTransferUtility.cancel();
        }
    }

    /**
     * 上传暂停
     */
    @Override
    public void pause(int bucketId) {
        if (mTransferUtility != null
                && mStatus == ITransfer.Status.IN_PROGRESS) {
            mStatus = ITransfer.Status.PAUSED;
            mTransferUtility.pause();
        }
    }

    /**
     * 上传从暂停转到开始
     */
    @Override
    public void resume(int bucketId) {
        if (mTransferUtility != null
                && mStatus == ITransfer.Status.PAUSED) {
            mStatus = ITransfer.Status.IN_PROGRESS;
            mTransferUtility.resume();
        }
    }

    /**
     * 清除进度条
     */
    private void cleanLoadrequest() {
        // 设置 ProgressListener 为空
        if (uploadrequest != null)
            uploadrequest.setProgressListener(null);
        mCurrentProgress = 0;
    }

    @Override
    public void OnUploadComplete(String filepath, int ftypeid) {
        LogUtils.iTag("lyq", filepath, ftypeid);
        mUploadImageInfo.setMusic_url(filepath);
        // Without a listener, the music URL is still stored, but the status stays IN_PROGRESS and
        // the upload status is not changed.
        if (mIUploadListener != null) {
            mStatus = ITransfer.Status.COMPLETED;
            // This is the raw object key, the folder plus the caller's key. filepath carries the
            // Base64 form of the same key.
            String engineCode = uploadrequest.getObjectKey();
            mUploadImageInfo.setUploadStatus(2);
            mIUploadListener.onComplete(this, engineCode, mSuccessId);
        }
    }

    @Override
    public int getProgress() {
        return progress;
    }

    @Override
    public void setProgress(int schedule) {
        this.progress = schedule;
    }

    /**
     * 更新上传进度
     */
    @Override
    public void progressChanged(ProgressStatus status_) {
        // The percentage is an integer. For example, 512 KB transferred of 2 MB gives 25.
        progress = status_.getTransferPercentage();
    }
}

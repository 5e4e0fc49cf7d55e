/*
 * Runs one S3 upload for a work and reports it to an IUploadListener. upload() starts the transfer
 * and registers this object as its TransferListener. The SDK callbacks below read
 * transferObserver, so they depend on upload() having been called first. They update the info's
 * upload status and upload id and forward events, while mStatus gates cancel, pause and resume.
 */
package com.brimetro.musicbee.upload.aws;

import android.content.Context;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.blankj.utilcode.util.LogUtils;
import com.brimetro.musicbee.upload.ITransfer;
import com.brimetro.musicbee.upload.IUpload;
import com.brimetro.musicbee.upload.IUploadListener;
import com.brimetro.musicbee.upload.entity.UploadWorkInfo;

import java.io.File;

/**
 * @Description: 亚马逊文件上传
 */
public class AWSUploadModel extends AWSTransferModel implements IUpload, TransferListener {

    /**
     * Separate from the base class's private field; the constructor fills it with the base's
     * cached instance.
     */
    private TransferUtility mTransferUtility;
    private TransferObserver transferObserver;
    private IUploadListener mIUploadListener;
    /**
     * Changed only through setProgress; the transfer callbacks write mCurrentProgress instead.
     */
    private int progress;

    private UploadWorkInfo mUploadImageInfo;
    private String mSuccessId;//作品id
    private volatile ITransfer.Status mStatus;

    private int mCurrentProgress;

    public AWSUploadModel(Context context, UploadWorkInfo mUploadImageInfo, IUploadListener iUploadListener, String successId) {
        mIUploadListener = iUploadListener;
        mTransferUtility = getTransferUtility(context);
        this.mUploadImageInfo = mUploadImageInfo;
        this.mSuccessId = successId;
        // The caller's UploadWorkInfo is changed in place, so the caller sees this id and every
        // later status change.
        this.mUploadImageInfo.setSuccessId(mSuccessId);

    }

    @Override
    public void onStateChanged(int id, TransferState state) {
        // CANCELED, RESUMED_WAITING and PAUSED are relayed to cancel, resume and pause. These act
        // only when mStatus is IN_PROGRESS, PAUSED and IN_PROGRESS respectively.
        if (state == TransferState.CANCELED) {
            cancel(id);
        } else if (state == TransferState.RESUMED_WAITING) {
            resume(id);
        } else if (state == TransferState.PAUSED) {
            pause(id);
        } else if (state == TransferState.FAILED) {
                            LogUtils.e("upload", "亚马逊状态改变失败 failed");
            // Status 3 is set on every failure path here, on WAITING_FOR_NETWORK and in onError;
            // progress and completion set 2.
            mUploadImageInfo.setUploadStatus(3);
            if (mIUploadListener != null) {
                mIUploadListener.onFailed(this, "");
            }
        } else if (state == TransferState.COMPLETED) {
            // mStatus becomes COMPLETED only when a listener is set, but the cleanup below runs
            // either way.
            if (mIUploadListener != null) {
                mStatus = ITransfer.Status.COMPLETED;
                String key = transferObserver.getKey();
                mUploadImageInfo.setUploadStatus(2);
                LogUtils.e("upload", "亚马逊回调完成。key = " + key);
                mIUploadListener.onComplete(this, key, mSuccessId);
            }
            // Detaching the listener stops further callbacks reaching this object and resets
            // mCurrentProgress to 0.
            cleanTransferObserver();
        } else if (state == TransferState.WAITING_FOR_NETWORK) {
            // Waiting for network is reported as a failure with an empty message, but the transfer
            // itself is not cancelled here.
            if (mIUploadListener != null) {
                mUploadImageInfo.setUploadStatus(3);
                mIUploadListener.onFailed(this, "");
            }
        } else if (state == TransferState.WAITING) {

            LogUtils.e("----------------------------------------> WATTING");
        } else if (state == TransferState.IN_PROGRESS) {

            LogUtils.e("----------------------------------------> IN_PROGRESS");
            mUploadImageInfo.setUploadStatus(2);

            // The observer's key is the direct value passed to upload(); it is stored as the
            // upload id before the info is pushed.
            mUploadImageInfo.setUploadId(transferObserver.getKey());

            mIUploadListener.onDataChanged(mUploadImageInfo);
        }
    }

    @Override
    public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
        // Float division avoids integer truncation: 512 of 2048 bytes gives 0.25 * 100 = 25. With
        // both values 0 the result is NaN, which casts to 0.
        int percent = (int) ((float) (bytesCurrent) / ((float) bytesTotal) * 100f);
        // Each progress callback marks the upload IN_PROGRESS, and that is what later lets cancel
        // and pause act.
        mStatus = ITransfer.Status.IN_PROGRESS;
        mCurrentProgress = percent;
        this.mUploadImageInfo.setUploadStatus(2);
        LogUtils.e("upload", "亚马逊回调进度 current progress " + percent);
        if (mIUploadListener != null) {
            this.mUploadImageInfo.setUploadId(transferObserver.getKey());
            mIUploadListener.onProgressChanged(this, mCurrentProgress);
        }
    }

    @Override
    public void onError(int id, Exception ex) {
        LogUtils.e("upload", "亚马逊回调error");
        ex.printStackTrace();
        mUploadImageInfo.setUploadStatus(3);
        if (mIUploadListener != null) {
            mUploadImageInfo.setUploadId(transferObserver.getKey());
            mIUploadListener.onFailed(this, ex.getLocalizedMessage());
        }
    }

    @Override
    public void upload(String direct, String imagePath) {
        // Without a utility nothing starts and transferObserver stays null.
        if (mTransferUtility != null) {
            transferObserver = mTransferUtility.upload(
                    getBucket(),
                    direct,
                    new File(imagePath)
            );
            transferObserver.setTransferListener(this);
        }
    }

    @Override
    public UploadWorkInfo getUploadImgInfo() {
        return mUploadImageInfo;
    }

    @Override
    public ITransfer.Status getStatus() {
        return mStatus;
    }

    @Override
    public void cancel(int id) {
        // Before the first progress callback mStatus is null, so a cancel at that point does
        // nothing.
        if (mTransferUtility != null && mStatus == ITransfer.Status.IN_PROGRESS) {
            mStatus = ITransfer.Status.CANCELED;
            mTransferUtility.cancel(id);
        }
    }

    @Override
    public void pause(int id) {
        if (mTransferUtility != null && mStatus == ITransfer.Status.IN_PROGRESS) {
            mStatus = ITransfer.Status.PAUSED;
            mTransferUtility.pause(id);
        }
    }

    @Override
    public void resume(int id) {
        // Resume acts only after pause() has recorded PAUSED, and it sets IN_PROGRESS before
        // calling the utility.
        if (mTransferUtility != null && mStatus == ITransfer.Status.PAUSED) {
            mStatus = ITransfer.Status.IN_PROGRESS;
            mTransferUtility.resume(id);
        }
    }

    /***
     * 清除上传监听
     */
    private void cleanTransferObserver() {
        if (transferObserver != null) {
            transferObserver.cleanTransferListener();
        }
        mCurrentProgress = 0;
    }

    @Override
    public int getProgress() {
        return progress;
    }

    @Override
    public void setProgress(int progress) {
        this.progress = progress;
    }
}

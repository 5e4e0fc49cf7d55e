/*
 * Uploads one file to OBS for a UploadWorkInfo2 and reports to an IUploadListener2. upload builds
 * the request with this model as progress listener, marks IN_PROGRESS and runs the request on the
 * calling thread. On success the utility calls OnUploadOnceComplete, which stores the URL-safe
 * Base64 key as music URL. If a listener is set and the upload was not cancelled, it then marks
 * COMPLETED and calls onComplete. Progress is only kept for getProgress.
 */
package com.brimetro.musicbee.upload.huawei2;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.obs.services.model.ProgressListener;
import com.obs.services.model.ProgressStatus;
import com.obs.services.model.UploadFileRequest;
import com.qiniu.android.utils.UrlSafeBase64;

public class HuaweiUploadModel2 extends HuaweiTransferModel2 implements IUpload2
        , ProgressListener
        , HUploadUtility2.UploadStatusCallback {
    /**
     * Utility from getTransferUtility, with this model as its callback.
     */
    private HUploadUtility2 mTransferUtility = null;
    private UploadFileRequest uploadrequest = null;
    /**
     * Last transfer percentage, from progressChanged or setProgress.
     */
    private int progress;
    /**
     * IN_PROGRESS from the start of an upload; cancel, pause and resume only change this field and
     * do not touch the transfer, but a cancelled upload reports no completion.
     */
    private volatile Status mStatus;
    private IUploadListener2 mIUploadListener;
    private UploadWorkInfo2 mUploadImageInfo;
    private String mSuccessId;
    private int mCurrentProgress;


    public HuaweiUploadModel2(Context context, UploadWorkInfo2 uploadImgInfo
            , IUploadListener2 IUploadListener, String successId) {


        this.mIUploadListener = IUploadListener;
        mTransferUtility = getTransferUtility(this);
        mUploadImageInfo = uploadImgInfo;
        mSuccessId = successId;
        // The success id is also written onto the work info.
        mUploadImageInfo.setSuccessId(successId);
    }

    @Override
    public void upload(String obs_path, String filePath) {
        if (mTransferUtility != null) {
            // setFamily is not called here, so the utility keeps its current family; a fresh
            // utility uses the song prefix and type 0.
            uploadrequest=mTransferUtility.upload(obs_path, filePath);
            uploadrequest.setProgressListener(this);
            mStatus = Status.IN_PROGRESS;
            try {
                // run blocks until the file is sent, so upload returns only after completion or
                // failure.
                mTransferUtility.run();
            } catch (Exception e) {
                // A failed run is reported as status 3 and onFailed, as the AWS model does.
                mUploadImageInfo.setUploadStatus(3);
                if (mIUploadListener != null) {
                    mIUploadListener.onFailed(this, e.getMessage());
                }
            }
        }
    }

    @Override
    public void OnUploadAllComplete() {

    }

    @Override
    public UploadWorkInfo2 getUploadImgInfo() {
        return mUploadImageInfo;
    }

    @Override
    public Status getStatus() {
        return mStatus;
    }

    @Override
    public void cancel(int position) {
        if (mTransferUtility != null) {
            if (mStatus == Status.IN_PROGRESS) {
                mStatus = Status.CANCELED;
            }
        }
    }

    @Override
    public void pause(int position) {
        if (mTransferUtility != null) {
            if (mStatus == Status.IN_PROGRESS) {
                mStatus = Status.PAUSED;
            }
        }
    }

    @Override
    public void resume(int position) {
        if (mTransferUtility != null) {
            if (mStatus == Status.PAUSED) {
                mStatus = Status.IN_PROGRESS;
            }
        }
    }

    private void cleanLoadrequest() {
        if (uploadrequest != null) {
            // Detaching the listener stops later progress events from updating this model.
            uploadrequest.setProgressListener(null);
        }
        mCurrentProgress = 0;
    }


    @Override
    public void OnUploadOnceComplete(String url, int type) {
        LogUtils.iTag("lyq", url,type);
        // The work info gets the encoded key, while onComplete below gets the request's plain
        // object key, which is prefix plus obs_path.
        String key = UrlSafeBase64.encodeToString(url);
        mUploadImageInfo.setMusicUrl(key);
        // Status becomes COMPLETED only when a listener is set and the upload was not cancelled.
        if (mIUploadListener != null && mStatus != Status.CANCELED) {
            mStatus = Status.COMPLETED;
            String objectKey = uploadrequest.getObjectKey();
            mIUploadListener.onComplete(this,objectKey,mSuccessId);
        }
    }

    @Override
    public int getProgress() {
        return progress;
    }

    @Override
    public void setProgress(int progress) {
        this.progress = progress;
    }

    @Override
    public void progressChanged(ProgressStatus status) {
        progress = status.getTransferPercentage();
        LogUtils.iTag("lyq", progress);
    }
}

/*
 * Runs one upload of a work's media to QiNiu through PLShortVideoUploader after getting an upload
 * token from QiNiuTokenManager. upload records the id and asks the token manager for a token;
 * onTokenSuccess then starts the uploader. The uploader's progress and result callbacks come back
 * to this object, which forwards them to the IUploadListener and tracks the state in mStatus.
 * Success, upload failure and cancel unregister this object from the token manager so a late token
 * response is dropped. Pause and resume change only the reported status.
 */
package com.brimetro.musicbee.upload.qiniu;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.upload.ITransfer;
import com.brimetro.musicbee.upload.IUpload;
import com.brimetro.musicbee.upload.IUploadListener;
import com.brimetro.musicbee.upload.entity.UploadWorkInfo;
import com.qiniu.pili.droid.shortvideo.PLShortVideoUploader;
import com.qiniu.pili.droid.shortvideo.PLUploadProgressListener;
import com.qiniu.pili.droid.shortvideo.PLUploadResultListener;
import com.qiniu.pili.droid.shortvideo.PLUploadSetting;

import org.json.JSONObject;

public class QiNiuUploadModel implements IUpload, PLUploadProgressListener, PLUploadResultListener,
        QiNiuTokenManager.IQiNiuTokenListener{
    private PLShortVideoUploader mVideoUploadManager;
    /**
     * volatile so that a status written in an uploader callback is visible to getStatus callers on
     * other threads.
     */
    private volatile ITransfer.Status mStatus;
    private IUploadListener mListener;
    private Context mContext;
    private UploadWorkInfo mUploadWorkInfo;
    /**
     * Passed unchanged to onComplete so the listener can match the result to its request.
     */
    private String successId;

    public QiNiuUploadModel(Context context, UploadWorkInfo uploadWorkInfo, IUploadListener listener, String successId){
        this.mContext = context;
        this.mUploadWorkInfo = uploadWorkInfo;
        this.mListener = listener;
        this.successId = successId;
        initQiNiuManager();
    }

    /**
     * Registers this object for both progress and result callbacks, so every upload event reaches
     * the methods below.
     */
    private void initQiNiuManager(){
        PLUploadSetting setting = new PLUploadSetting();
        mVideoUploadManager = new PLShortVideoUploader(mContext, setting);
        mVideoUploadManager.setUploadProgressListener(this);
        mVideoUploadManager.setUploadResultListener(this);
    }

    @Override
    public void onUploadProgress(String key, double percent) {
        // percent is a fraction and is truncated, not rounded: 0.425 becomes (int) 42.5 = 42.
        int progress = (int) (percent * 100);
        if(mListener != null){
            // The status moves to IN_PROGRESS only when a listener is set.
            mStatus = ITransfer.Status.IN_PROGRESS;
            mListener.onProgressChanged(this, progress);
        }
    }

    @Override
    public void onUploadVideoSuccess(JSONObject response) {
        try{
            mStatus = ITransfer.Status.COMPLETED;
            String imageHash = response.getString("hash");
            String url = response.getString("key");
            LogUtils.e("qiniu upload success "+response.toString());
            // The hash is written onto the first image entry, so the work must hold at least one
            // image info.
            mUploadWorkInfo.getImageInfos().get(0).setImageHash(imageHash);
            mListener.onComplete(this, url,this.successId);
            QiNiuTokenManager.getInstance().unRegistQiNiuTokenCallBack(this);
        }catch (Exception e){

        }
    }

    @Override
    public void onUploadVideoFailed(int statusCode, String responseString) {
        // The status is set before notifying, so a listener that calls getStatus sees FAILURE.
        mStatus = ITransfer.Status.FAILURE;
        if(mListener != null){
            mListener.onFailed(this, responseString);
        }
        QiNiuTokenManager.getInstance().unRegistQiNiuTokenCallBack(this);
    }

    @Override
    public void upload(String token, String filePath) {
        // The token argument becomes the upload id and is sent as the tag. The token manager
        // returns it as the key for startUpload. On a cache hit the upload starts before
        // onDataChanged fires.
        mUploadWorkInfo.setUploadId(token);
        QiNiuTokenManager.getInstance().getQiNiuToken(this, filePath, token);
        if(mListener != null)
            mListener.onDataChanged(mUploadWorkInfo);
    }

    @Override
    public void onTokenSuccess(String token, String filePath, String key) {
        // key is the tag passed in upload, stored again as the upload id before the upload starts.
        mUploadWorkInfo.setUploadId(key);
        if(mVideoUploadManager != null){
            mVideoUploadManager.startUpload(filePath, key, token);
        }
    }

    @Override
    public void onTokenFailed(String msg) {
        // Only messages that ResponseCode classes as network or unknown errors reach the listener;
        // any other token failure just cancels the uploader.
        if(ResponseCode.isNetWorkError(msg) || ResponseCode.isUnknownError(msg)){
            if(mListener != null){
                mListener.onFailed(this, msg);
            }
        }
        if(mVideoUploadManager != null){
            mVideoUploadManager.cancelUpload();
        }
    }

    @Override
    public UploadWorkInfo getUploadImgInfo() {
        return mUploadWorkInfo;
    }

    @Override
    public void cancel(int tag) {
        // Stops the uploader and unregisters, so a token response still in flight does not start
        // an upload.
        if(mVideoUploadManager != null){
            mVideoUploadManager.cancelUpload();
        }
        QiNiuTokenManager.getInstance().unRegistQiNiuTokenCallBack(this);
    }

    @Override
    public ITransfer.Status getStatus() {
        return mStatus;
    }

    @Override
    public void pause(int tag) {
        // Only the reported status changes; the uploader is not told to pause.
        mStatus = ITransfer.Status.PAUSED;
    }

    @Override
    public void resume(int tag){
        mStatus = ITransfer.Status.IN_PROGRESS;
    }

    @Override
    public int getProgress() {
        // Progress is pushed through onProgressChanged rather than read back here.
        return 0;
    }

    @Override
    public void setProgress(int progress) {

    }
}

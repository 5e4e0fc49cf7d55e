// Stand-in for the Qiniu short-video SDK (com.qiniu.pili.droid.shortvideo, not served by any registry):
// the uploader to Qiniu cloud storage. An upload SDK stand-in: there is no storage service here, so an
// upload sends nothing and reports failure (status -1); a cancelled upload reports nothing more.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

public class PLShortVideoUploader {
    private PLUploadProgressListener progressListener;
    private PLUploadResultListener resultListener;

    public PLShortVideoUploader(Context context, PLUploadSetting setting) {
    }

    public void setUploadProgressListener(PLUploadProgressListener listener) {
        progressListener = listener;
    }

    public void setUploadResultListener(PLUploadResultListener listener) {
        resultListener = listener;
    }

    public void startUpload(String filePath, String key, String token) {
        if (resultListener != null) {
            resultListener.onUploadVideoFailed(-1, "no upload service for " + key);
        }
    }

    /** Nothing is in flight to cancel. */
    public void cancelUpload() {
    }
}

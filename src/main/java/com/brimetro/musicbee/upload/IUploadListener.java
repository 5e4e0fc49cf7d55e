/*
 * Callbacks that an upload reports through: progress, completion with its key and output path, a
 * failure message, and changes to its work's data.
 */
package com.brimetro.musicbee.upload;

import com.brimetro.musicbee.upload.entity.UploadWorkInfo;

public interface IUploadListener {

    void onProgressChanged(IUpload upload, int progress);

    void onComplete(IUpload upload, String key, String outPath);

    void onFailed(IUpload upload, String message);

    void onDataChanged(UploadWorkInfo uploadWorkInfo);
}

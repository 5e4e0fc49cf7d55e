/*
 * Callbacks an upload item uses to report progress, completion with object key and success id,
 * failure, and work-info changes.
 */
package com.brimetro.musicbee.upload.huawei2;

import com.brimetro.musicbee.upload.entity.UploadWorkInfo;

public interface IUploadListener2 {
    void onProgressChanged(IUpload2 uploadItem, int progress);

    void onComplete(IUpload2 uploadItem,String objectkey, String successId);

    void onFailed(IUpload2 uploadItem, String message);
    void onDataChanged(UploadWorkInfo info);
}

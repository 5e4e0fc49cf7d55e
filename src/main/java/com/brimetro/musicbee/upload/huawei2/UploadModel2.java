/*
 * Factory that returns a HuaweiUploadModel2 built from the given context, work info, listener and
 * upload id.
 */
package com.brimetro.musicbee.upload.huawei2;

import android.content.Context;

public class UploadModel2 {
    public static IUpload2 createUploadModel(Context context, UploadWorkInfo2 uploadWorkInfo, IUploadListener2 listener, String uploadId) {
        return new HuaweiUploadModel2(context, uploadWorkInfo, listener, uploadId);
    }
}

/*
 * A factory returning the single concrete IUpload implementation; each call builds a new model
 * from the given work, listener and URL.
 */
package com.brimetro.musicbee.upload;

import android.content.Context;

import com.brimetro.musicbee.upload.entity.UploadWorkInfo;
import com.brimetro.musicbee.upload.huawei.HuaweiUploadModel;

public class UploadModel {
    public static IUpload createUploadModel(Context context, UploadWorkInfo workInfo, IUploadListener listener, String newUrl) {
        return new HuaweiUploadModel(context, workInfo, listener, newUrl);
    }
}

/*
 * A callback pair that lets a listener retry or cancel a given upload work.
 */
package com.brimetro.musicbee.upload;

import com.brimetro.musicbee.upload.entity.UploadWorkInfo;

public interface ReUploadListener {
    void reUpload(UploadWorkInfo upload);

    void cancel(UploadWorkInfo info);
}

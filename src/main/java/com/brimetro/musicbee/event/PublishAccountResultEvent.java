/*
 * Reports whether a publish succeeded, together with the UploadWorkInfo it concerns; both values
 * are set in the constructor and have no setters.
 */
package com.brimetro.musicbee.event;

import com.brimetro.musicbee.upload.entity.UploadWorkInfo;

public class PublishAccountResultEvent {

    private boolean isPublishSuccess;

    private UploadWorkInfo uploadWorkInfo;

    public UploadWorkInfo getUploadWorkInfo() {
        return uploadWorkInfo;
    }

    public PublishAccountResultEvent(boolean isPublishSuccess, UploadWorkInfo uploadWorkInfo) {
        this.isPublishSuccess = isPublishSuccess;
        // Stores the reference passed in, so receivers see the same UploadWorkInfo object the
        // sender created.
        this.uploadWorkInfo = uploadWorkInfo;
    }

    public boolean isPublishSuccess() {
        return isPublishSuccess;
    }
}

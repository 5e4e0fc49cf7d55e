/*
 * Status query, pause, resume and cancel by list position, plus work-info access, shared by upload
 * items.
 */
package com.brimetro.musicbee.upload.huawei2;

public interface ITransfer2 {
    Status getStatus();

    void cancel(int position);

    void pause(int position);

    void resume(int position);

    UploadWorkInfo2 getUploadImgInfo();

    enum Status {
        IN_PROGRESS,
        PAUSED,
        CANCELED,
        COMPLETED,
        FAILURE,
        PRE,
        NORMAL
    }
}

/*
 * Common control surface of one transfer. The caller gets back the work it belongs to, pauses,
 * resumes or cancels it by an int id, and reads its lifecycle Status from the constants below.
 */
package com.brimetro.musicbee.upload;

import com.brimetro.musicbee.upload.entity.UploadWorkInfo;

public interface ITransfer {

    UploadWorkInfo getUploadImgInfo();

    void pause(int transferId);

    void resume(int transferId);

    void cancel(int transferId);

    Status getStatus();

    enum Status {
        /**
         * 上传中
         */
        IN_PROGRESS,
        /**
         * 暂停
         */
        PAUSED,
        /**
         * 取消
         */
        CANCELED,
        /**
         * 完成
         */
        COMPLETED,
        /**
         * 错误
         */
        FAILURE,
        /**
         * pre
         */
        PRE,
        /**
         * normal
         */
        NORMAL
    }
}

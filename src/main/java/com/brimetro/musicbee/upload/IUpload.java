/*
 * A transfer that uploads one file under a key and keeps an int progress value.
 */
package com.brimetro.musicbee.upload;

public interface IUpload extends ITransfer {

    void setProgress(int progress);

    void upload(String key, String path);

    int getProgress();
}

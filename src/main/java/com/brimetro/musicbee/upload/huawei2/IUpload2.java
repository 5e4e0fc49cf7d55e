/*
 * Adds a single-file upload call and a stored progress value to ITransfer2.
 */
package com.brimetro.musicbee.upload.huawei2;

public interface IUpload2 extends ITransfer2 {

    void upload(String obs_path, String filePath);

    int getProgress();

    void setProgress(int progress);


}

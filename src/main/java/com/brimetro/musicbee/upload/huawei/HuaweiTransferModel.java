/*
 * Creates one HUploadUtility per instance on first request and caches it. The callback passed on
 * the first call is the one the utility keeps, and later callbacks are ignored.
 */
package com.brimetro.musicbee.upload.huawei;

public abstract class HuaweiTransferModel {

    private HUploadUtility mTransferUtility;

    /**
     * 创建一个新的上传工具对象.
     */
    private HUploadUtility getDynamicTransferUitlity(HUploadUtility.UploadStatusCallback statusCallback) {
        return new HUploadUtility(statusCallback);
    }

    /**
     * 获取上传工具对象，首次调用时创建
     */
    protected HUploadUtility getTransferUtility(HUploadUtility.UploadStatusCallback statusCallback) {
        if (mTransferUtility == null) {
            mTransferUtility = getDynamicTransferUitlity(statusCallback);
        }
        return mTransferUtility;
    }
}

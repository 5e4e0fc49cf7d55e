/*
 * Gives subclasses one lazily created HUploadUtility2 per instance. The callback passed on the
 * first getTransferUtility call is the one kept, and later arguments are ignored.
 */
package com.brimetro.musicbee.upload.huawei2;

public abstract class HuaweiTransferModel2 {
    private HUploadUtility2 mTransferUtility;

    private HUploadUtility2 getDynamicTransferUitlity(HUploadUtility2.UploadStatusCallback cb) {
        return new HUploadUtility2(cb);
    }

    protected HUploadUtility2 getTransferUtility(HUploadUtility2.UploadStatusCallback cb) {
        if (mTransferUtility == null) {
            mTransferUtility = getDynamicTransferUitlity(cb);
        }
        return mTransferUtility;
    }


}

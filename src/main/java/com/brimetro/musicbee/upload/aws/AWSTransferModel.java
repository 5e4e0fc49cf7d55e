/*
 * Builds one TransferUtility for S3 transfers, caches it, and gives it to subclasses through
 * getTransferUtility. The utility uses the shared AWSMobileClient configuration and an S3 client
 * from Util. getBucket reads the target bucket from that same configuration.
 */
package com.brimetro.musicbee.upload.aws;

import android.content.Context;

import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtilityOptions;
import com.brimetro.musicbee.model.base.Util;
import com.brimetro.musicbee.utils.JsonUtils;

public abstract class AWSTransferModel {
    private TransferUtility mTransferUtility;

    private TransferUtility getDynamicTransferUitlity(Context context) {
        Util util = new Util();
        TransferUtilityOptions options = new TransferUtilityOptions();
        // A pool of one thread makes transfers started through this utility run one at a time.
        options.setTransferThreadPoolSize(1);
        return TransferUtility.builder()
                .context(context)
                .awsConfiguration(AWSMobileClient.getInstance().getConfiguration())
                .s3Client(util.getS3Client(context))
                .transferUtilityOptions(options)
                .build();
    }

    protected TransferUtility getTransferUtility(Context context) {
        // Created on the first call and reused after that, so the utility keeps the Context from
        // that first call.
        if (mTransferUtility == null) {
            mTransferUtility = getDynamicTransferUitlity(context);
        }
        return mTransferUtility;
    }

    /**
     * 读取配置文件中的，亚马逊bucket
     */
    protected String getBucket() {
        return JsonUtils.getBucket(AWSMobileClient.getInstance().getConfiguration());
    }
}

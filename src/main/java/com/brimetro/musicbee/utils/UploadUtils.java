/*
 * Uploads one local image to S3 and hands the resulting object key to a delegate. Each call builds
 * a new TransferUtility. Its S3 client uses HTTPS, retries up to 3 times, and has 50-second
 * connect and socket timeouts. The object is named from the stored account string and a random
 * UUID. The delegate is called only on completion or error, and progress is just logged.
 */
package com.brimetro.musicbee.utils;

import android.content.Context;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.Protocol;
import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.AmazonS3Client;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.brimetro.musicbee.model.base.BaseEntity;
import com.brimetro.musicbee.model.base.IGetDataDelegate;

import java.io.File;
import java.util.UUID;

public class UploadUtils {
  public static void uploadWithTransferUtility(int cover, String path, Context context, IGetDataDelegate<BaseEntity> iGetDataDelegate) {
      ClientConfiguration ccfg = new ClientConfiguration();
      ccfg.setMaxErrorRetry(3);
      ccfg.setConnectionTimeout(50 * 1000);
      ccfg.setSocketTimeout(50 * 1000);
      ccfg.setProtocol(Protocol.HTTPS);

      TransferUtility transferUtility =
              TransferUtility.builder()
                      .context(context)
                      .awsConfiguration(AWSMobileClient.getInstance().getConfiguration())
                      .s3Client(new AmazonS3Client(AWSMobileClient.getInstance(),ccfg))
                      .build();
      // Keys take the form account/uuid.ext: account "u1" and path "/sd/a.jpg" give
      // "u1/<uuid>.jpg". Any path without "jpg" in it gets ".png".
      String kf= SPUtils.getInstance().getString("account");
      String    key= kf+"/"+UUID.randomUUID()+(path.contains("jpg")? ".jpg":".png");
      // Upload file from the local device to the configured bucket under the given key
      TransferObserver observer = transferUtility.upload(
               key,
              new File(path)
      );
    observer.setTransferListener(new TransferListener() {

        @Override
        public void onStateChanged(int id, TransferState state) {
            if (TransferState.COMPLETED == state) {
                BaseEntity entity = new BaseEntity();
                entity.setKey(key);
                // The delegate receives the key, with the cover argument passed back unchanged.
                iGetDataDelegate.getDataSuccess(entity, cover);
            }
        }

        @Override
        public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
            // Progress is only logged, for example 25 for 512 of 2048 bytes, and is never sent to
            // the delegate.
            int percentage = (int) ((float) bytesCurrent / bytesTotal * 100);
            LogUtils.e("YourActivity","ID:" + id +" bytesCurrent: " + bytesCurrent + " bytesTotal: " + bytesTotal + " " + percentage +"%");
        }

        @Override
        public void onError(int id, Exception ex) {
            ex.printStackTrace();
            // On error the delegate receives only the exception; no key is reported for a failed
            // upload.
            iGetDataDelegate.getDataError(ex);
        }

    });

    if (TransferState.COMPLETED == observer.getState()) {
    }

}


}

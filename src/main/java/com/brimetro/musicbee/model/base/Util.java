/*
 * Lazily builds and caches an AWS Cognito credentials provider, an S3 client and a
 * TransferUtility, each configured from the AWSMobileClient configuration, and adds helpers for
 * transfer bookkeeping. The getters chain: getTransferUtility calls getS3Client, which calls
 * getCredProvider, so the first call to any of them creates what it depends on, and later calls
 * reuse the objects cached in that Util instance. A static helper copies a content URI into a
 * private app file, and fillMap turns a TransferObserver into display values using getBytesString.
 */
package com.brimetro.musicbee.model.base;

import android.content.Context;
import android.net.Uri;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.Protocol;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.blankj.utilcode.util.LogUtils;
import com.brimetro.musicbee.utils.JsonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.UUID;

public class Util {
    /**
     * These caches are instance fields, not static, so each Util instance builds its own provider,
     * client and transfer utility on first use.
     */
    private CognitoCachingCredentialsProvider sCredProvider;
    private AmazonS3Client sS3Client;
    private TransferUtility sTransferUtility;

    /**
     * Pool id and region name are read from the AWSMobileClient configuration, so that client must
     * already hold its configuration; the application context is passed so the cached provider
     * keeps no reference to an activity.
     */
    private CognitoCachingCredentialsProvider getCredProvider(Context context) {
        if (sCredProvider == null) {
            String poolId = JsonUtils.getIdentityPoolId(AWSMobileClient.getInstance().getConfiguration());
            String regions = JsonUtils.getRegions(AWSMobileClient.getInstance().getConfiguration());
            LogUtils.e("poolId "+poolId+"   regions "+regions);
            sCredProvider = new CognitoCachingCredentialsProvider(
                    context.getApplicationContext(),
                    poolId,
                    Regions.fromName(regions));
        }

        return sCredProvider;
    }

    public AmazonS3Client getS3Client(Context context) {
        if (sS3Client == null) {
            ClientConfiguration clientConfiguration = new ClientConfiguration();
            clientConfiguration.setMaxErrorRetry(3);
            clientConfiguration.setConnectionTimeout(50 * 1000);
            clientConfiguration.setSocketTimeout(50 * 1000);
            clientConfiguration.setProtocol(Protocol.HTTP);
            sS3Client = new AmazonS3Client(getCredProvider(context.getApplicationContext()));
            // The region is read from the same configuration as the credentials provider, so the
            // client and the credentials use one region.
            sS3Client.setRegion(Region.getRegion(Regions.fromName(JsonUtils.getRegions(AWSMobileClient.getInstance().getConfiguration()))));
        }

        return sS3Client;
    }

    public TransferUtility getTransferUtility(Context context) {
        if (sTransferUtility == null) {
            sTransferUtility = TransferUtility.builder().context(context.getApplicationContext())
                    .s3Client(getS3Client(context.getApplicationContext()))
                    .defaultBucket(JsonUtils.getBucket(AWSMobileClient.getInstance().getConfiguration())).build();

        }

        return sTransferUtility;
    }
    /**
     * Divides by 1024 before the first check, so the smallest unit is KB, and moves up a unit only
     * while the value is 512 or more. For example, 500 bytes gives 0.49 KB, and 1048576 bytes
     * gives 1024 KB, then 1.00 MB. A value still at 512 or more after the TB step returns an empty
     * string.
     */
    public String getBytesString(long bytes) {
        String[] quantifiers = new String[]{"KB", "MB", "GB", "TB"};
        double speedNum = bytes;

        for(int i = 0; ; ++i) {
            if (i >= quantifiers.length) {
                return "";
            }

            speedNum /= 1024.0D;
            if (speedNum < 512.0D) {
                return String.format("%.2f", speedNum) + " " + quantifiers[i];
            }
        }
    }
    public static File copyContentUriToFile(Context context, Uri contentUri) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(contentUri) ;
        try {

        // Each call writes a new file with a random UUID name in the app-private directory, so
        // repeated copies get distinct names.
        File outputFile = new File(context.getDir("SampleImagesDir", Context.MODE_PRIVATE), UUID.randomUUID().toString());
        outputFile.createNewFile();
        FileOutputStream fo = new FileOutputStream(outputFile);
        // The nested finally blocks close the output stream and then the input stream, even when
        // reading or writing throws.
        try {

        byte[] buffer = new byte[2046] ;
        int count = 0 ;
        while ((count = in.read(buffer)) != -1) {
            fo.write(buffer, 0, count);

        }
        fo.flush();
        } finally {
        fo.close();
        }

        return outputFile;
        } finally {
            in.close();
        }
    }
    public void fillMap(Map<String, Object> map, TransferObserver observer, boolean isChecked) {
        // Multiplies as a double before the int cast, so small transfers don't truncate to zero:
        // 512 of 2048 bytes gives 25. With a total of zero, the division gives NaN, which casts to
        // 0, or Infinity, which casts to Integer.MAX_VALUE.
        int progress = (int) ((double) observer.getBytesTransferred() * 100 / observer.getBytesTotal());
        map.put("id", observer.getId());
        map.put("checked", isChecked);
        map.put("fileName", observer.getAbsoluteFilePath());
        map.put("progress", progress);
        map.put("bytes", getBytesString(observer.getBytesTransferred()) + "/" + getBytesString(observer.getBytesTotal()));
        map.put("state", observer.getState());
        map.put("percentage", progress + "%");
    }

}

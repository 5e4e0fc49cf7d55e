/*
 * Downloads one object from OBS object storage into a local file. Endpoint, keys and bucket names
 * come from an ObsConfigDto read as JSON from SPUtils under "obsConfigDto" when the object is
 * built. The expected order is: setFamily to choose the bucket, then download to build the request
 * and a client, then start or resume to run the copy on a new thread. The result reaches
 * DownloadStatusCallback on that worker thread. An interrupted run gets no callback and deletes
 * its partial file.
 */
package com.brimetro.musicbee.util;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.brimetro.musicbee.bean.ObsConfigDto;
import com.obs.services.ObsClient;
import com.obs.services.ObsConfiguration;
import com.obs.services.exception.ObsException;
import com.obs.services.model.GetObjectRequest;
import com.obs.services.model.ObsObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class HDonwloadUtility implements Runnable {
    private String familyavatardir = "music_head_img/";
    private String familDocdir = "contract_doc/";
    private String familydir;
    private int typeid = -1;
    private Thread thread;
    private String filename;
    private ObsClient obsClient = null;
    private GetObjectRequest getobjectrequest;

    private String bucketname;
    /**
     * Parsed during field initialisation; the constructor dereferences it, so the preference must
     * already hold valid JSON.
     */
    private ObsConfigDto obsConfig = new Gson().fromJson(SPUtils.getInstance().getString("obsConfigDto"), ObsConfigDto.class);

    DownloadStatusCallback downloadStatusCallback;

    public HDonwloadUtility(DownloadStatusCallback callback) {
        downloadStatusCallback = callback;
        bucketname = obsConfig.getBucketName();
        familydir = familyavatardir;
        typeid = 0;
    }

    /**
     * Must be called before download, because the bucket name is captured when the request is
     * built. A null argument throws.
     */
    public void setFamily(String fam) {
        if (fam.equals("avatar")) {
            typeid = 0;
            familydir = familyavatardir;
            bucketname = obsConfig.getBucketNameOnImage();
        } else if (fam.equals("contract")) {
            typeid = 2;
            familydir = familDocdir;
            bucketname = obsConfig.getBucketNameDoc();
        } else {
            typeid = 1;
            familydir = familyavatardir;
            bucketname = obsConfig.getBucketName();
        }
    }

    public GetObjectRequest download(String key, String filename) {
        // Only the first call builds the client and request. Later calls return the same request
        // and ignore their key and filename.
        if (getobjectrequest == null) {

            ObsConfiguration config = new ObsConfiguration();
            config.setSocketTimeout(30000);
            config.setConnectionTimeout(10000);
            config.setEndPoint(obsConfig.getObs_endPoint());
            obsClient = new ObsClient(obsConfig.getAk(), obsConfig.getSk(), config);
            this.filename = filename;
            getobjectrequest = new GetObjectRequest(bucketname, key);
        }
        return getobjectrequest;
    }

    private ObsClient newClient() {
        // Uses the same settings as download: a 30 s socket timeout and a 10 s connect timeout.
        ObsConfiguration config = new ObsConfiguration();
        config.setSocketTimeout(30000);
        config.setConnectionTimeout(10000);
        config.setEndPoint(obsConfig.getObs_endPoint());
        return new ObsClient(obsConfig.getAk(), obsConfig.getSk(), config);
    }

    /**
     * Hands the client built by download to the first run and clears the field, so each run owns
     * and closes its own client. A later run, such as after resume, builds a fresh one.
     */
    private synchronized ObsClient takeClient() {
        ObsClient client = obsClient;
        obsClient = null;
        return client != null ? client : newClient();
    }

    public void start() {
        if (thread == null) {
            thread = new Thread(this);
            thread.start();
        }
    }

    /**
     * Interruption is seen only at the check between reads. A thread blocked in read keeps going
     * until that read returns.
     */
    public void cancel() {
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
    }

    /**
     * A paused run deletes its partial file, so resuming downloads the whole object again from the
     * start.
     */
    public void resume() {
        if (thread == null) {
            thread = new Thread(this);
            thread.start();
        }
    }

    public void pause() {
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
    }

    public interface DownloadStatusCallback {
        void OnDownloadComplete(boolean downloadSuccess, File downloadFile);
    }

    @Override
    public void run() {
        ObsClient client = takeClient();
        File partFile = null;
        try {

            ObsObject object = client.getObject(getobjectrequest);
            if (object == null) {
                downloadStatusCallback.OnDownloadComplete(false, null);
                return;
            } else {

                File pulloutFile = new File(filename);/*** 创建保存文件 */
                // Any existing file at the path is reported as a successful download without
                // contacting the bucket.
                if (!pulloutFile.exists()) {
                    pulloutFile.createNewFile();
                    // Marking the file as partial makes the outer finally delete it on every exit
                    // until the copy completes.
                    partFile = pulloutFile;
                    /*** 读取下载文件 */
                    InputStream input = object.getObjectContent();
                    try {

                    /*** 创建输出流 */
                    FileOutputStream output = new FileOutputStream(pulloutFile);
                    try {

                    int hasRead = -1;
                    final int BLOCK = 10240;
                    byte data[] = new byte[BLOCK];

                    do {
                        // Stopping here gives no callback; the outer finally then removes the
                        // incomplete file.
                        if (Thread.currentThread().isInterrupted()) {
                            return;
                        }
                        hasRead = input.read(data);
                        if (hasRead != -1) {
                            output.write(data, 0, hasRead);
                        } else {
                            output.close();
                            // Clearing partFile keeps the finished file from being deleted by the
                            // outer finally.
                            partFile = null;
                            downloadStatusCallback.OnDownloadComplete(true, pulloutFile);
                            return;
                        }
                    } while (true);
                    } finally {
                        // Runs again after the close at end of stream; closing a FileOutputStream
                        // twice has no effect.
                        output.close();
                    }
                    } finally {
                        try {
                            input.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }


                } else {
                    downloadStatusCallback.OnDownloadComplete(true, pulloutFile);
                }

            }

        } catch (ObsException e) {
            // Both SDK and I/O failures report false with no file.
            e.printStackTrace();
            downloadStatusCallback.OnDownloadComplete(false, null);
        } catch (IOException e1) {
            e1.printStackTrace();
            downloadStatusCallback.OnDownloadComplete(false, null);
        } finally {

            // Deletes the file only when the copy did not finish.
            if (partFile != null) {
                partFile.delete();
            }
            if (client != null) {
                try {
                    // Each run closes the client it took, whether the download succeeded or
                    // failed.
                    client.close();
                    client = null;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

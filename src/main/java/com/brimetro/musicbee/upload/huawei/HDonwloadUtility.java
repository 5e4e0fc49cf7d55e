/*
 * Downloads one OBS object into a local file on a worker thread and reports the result through
 * DownloadStatusCallback as (true, file) or (false, null). The expected order is: setFamily()
 * picks the bucket, download(key, filename) builds the client and request, and start() runs run().
 * If the target file already exists, run() reports it as downloaded without reading any content.
 * Otherwise it streams the object into the file in 10 KB chunks. The client is closed after every
 * run.
 */
package com.brimetro.musicbee.upload.huawei;

import com.brimetro.musicbee.model.bean.token.Session;
import com.obs.services.ObsClient;
import com.obs.services.ObsConfiguration;
import com.obs.services.exception.ObsException;
import com.obs.services.model.GetObjectRequest;
import com.obs.services.model.ObsObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class HDonwloadUtility implements Runnable {//云存储文件下载

    private Thread thread;
    private GetObjectRequest getobjectrequest;
    private String familyavatardir="music_head_img/";
    private String familydir;
    private String familDocdir="contract_doc/";
    /**
     * This value is read from the session when the instance is created, so the main bucket applies
     * until setFamily() replaces it.
     */
    private String bucketname=Session.getObsconfig().getBucketName();
    String filename;
    private int typeid=-1;//对应请求的文件类型 ,0:头像 1：歌曲 2：合同）
    private ObsClient obsClient = null;

    public interface DownloadStatusCallback {
        void OnDownloadComplete(boolean isComplete,File getFile);
    }

    DownloadStatusCallback downloadStatusCallback;




    /**
     * The constructor selects the avatar folder and typeid 0 but keeps the main bucket from the
     * field initializer. setFamily() changes all three.
     */
    public HDonwloadUtility(DownloadStatusCallback callback) {
        this.downloadStatusCallback = callback;
        familydir=familyavatardir;
        typeid=0;
    }

    /**
     * 从服务器获取到的文件归属（avatar,contract,用以判断是从哪个仓租获取文件）
     */
    public void setFamily(String familyname)
    {
        // The match is exact and case-sensitive, and a null name throws NullPointerException. Any
        // other string selects typeid 1, the avatar folder and the main bucket.
        if (familyname.equals("avatar"))
        {
            typeid=0;
            familydir=familyavatardir;
            bucketname=Session.getObsconfig().getBucketNameOnImage();
        }else if (familyname.equals("contract")){
            typeid=2;
            familydir=familDocdir;
            bucketname=Session.getObsconfig().getBucketNameDoc();
        }else {
            typeid=1;
            familydir=familyavatardir;
            bucketname=Session.getObsconfig().getBucketName();
        }
    }



    /**
     * Only the first call builds the client and the request. Later calls return that same request
     * and ignore the new key and filename. The request captures bucketname here, so setFamily()
     * must be called before this method to have any effect.
     */
    public GetObjectRequest download( final String key, final String filename)
    {

        if (getobjectrequest==null)
        {

            obsClient=newObsClient();
            this.filename=filename;

            getobjectrequest = new GetObjectRequest(bucketname, key);

        }

        return getobjectrequest;
    }

    private ObsClient newObsClient() {
        ObsConfiguration config=new ObsConfiguration();
        config.setSocketTimeout(30000);
        config.setConnectionTimeout(10000);
        config.setEndPoint(Session.getObsconfig().getObs_endPoint());
        return new ObsClient(Session.getObsconfig().getAk(),Session.getObsconfig().getSk(),config);
    }

    public void start() {
        if (thread == null) {
            thread = new Thread(this);
            thread.start();
        }
    }

    public void cancel() {
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
    }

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


    @Override
    public void run() {
        try {

            // The client is null here if download() was never called or if an earlier run already
            // closed it. In that case a fresh client is built for this run.
            if (obsClient==null)
            {
                obsClient=newObsClient();
            }
            ObsObject obsObject=obsClient.getObject(getobjectrequest);
            if (obsObject==null)
            {
                downloadStatusCallback.OnDownloadComplete(false,null);
                return;
            }else {

                File file=new File(filename);
                // An existing file counts as already downloaded. It is reported as a success with
                // that file, and nothing is read or overwritten.
                if (!file.exists())
                {
                    file.createNewFile();
                }else
                {
                    downloadStatusCallback.OnDownloadComplete(true,file);
                    return;
                }

                InputStream inputStream=obsObject.getObjectContent();

                FileOutputStream fileOutputStream=new FileOutputStream(file);
                // The flag is set only after the copy loop and the close both succeed. Otherwise
                // the finally block closes the stream and deletes the partial file, so a later
                // run's existence check does not mistake it for a complete download.
                boolean copied=false;
                try {
                    InputStreamReader inputStreamReader=new InputStreamReader(inputStream);
                    new BufferedReader(inputStreamReader);

                    int nn = -1;
                    // The buffer holds 10240 bytes. read() returns the number of bytes it filled,
                    // or -1 at the end, and only that many bytes are written. A final chunk of
                    // 3000 bytes therefore writes exactly 3000.
                    byte[] b1 = new byte[1024 * 10];

                    while ((nn = inputStream.read(b1)) != -1) {
                        fileOutputStream.write(b1, 0, nn);

                    }

                    fileOutputStream.close();
                    copied=true;
                } finally {
                    if (!copied) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException ignored) {
                        }
                        file.delete();
                    }
                }

                // This line is reached only after a complete copy. An exception thrown during the
                // copy skips it, and the catch blocks report (false, null) instead.
                downloadStatusCallback.OnDownloadComplete(true,file);
            }

        } catch (ObsException e) {
            e.printStackTrace();
            downloadStatusCallback.OnDownloadComplete(false,null);
        } catch (IOException e) {
            e.printStackTrace();
            downloadStatusCallback.OnDownloadComplete(false,null);
        }
        finally {
            // Closing here releases the client. A later run builds a new one.
            if (obsClient != null) {
                try {
                    /*
                     * Close obs client
                     */
                    obsClient.close();
                    obsClient = null;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

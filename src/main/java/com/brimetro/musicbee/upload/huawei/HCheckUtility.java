/*
 * Checks in the background whether an object exists at "music_file_list/" plus a given key in the
 * session's main bucket, and reports the answer through CheckStatusCallback. The constructor
 * builds an OBS client from the session's endpoint and keys. start() or resume() then spawns a
 * thread that runs run(), which issues one GetObject request and maps the outcome to one of the
 * two callbacks. Callbacks are invoked on that worker thread, not on the caller's thread.
 */
package com.brimetro.musicbee.upload.huawei;

import com.brimetro.musicbee.model.bean.token.Session;
import com.obs.services.ObsClient;
import com.obs.services.ObsConfiguration;
import com.obs.services.exception.ObsException;
import com.obs.services.model.GetObjectRequest;
import com.obs.services.model.ObsObject;

import java.io.IOException;

public class HCheckUtility
        implements Runnable {//云存储文件下载 ，用于判断文件是否存在

    /**
     * The worker thread is null until start() or resume() creates it. Those two methods create a
     * thread only while this field is null.
     */
    private Thread thread;
    private String familysongdir="music_file_list/";
    private ObsClient obsClient = null;
    String obskey="";

    public interface CheckStatusCallback {

        //文件已存在或者OBS返回错误
        void OnCheckNoneFailed();
        //文件不存在
        void OnCheckNoneSuccessed();
    }

    GetObjectRequest getObjectRequest;
    CheckStatusCallback checkStatusCallback;


    public HCheckUtility(CheckStatusCallback callback,String obskey) { this.checkStatusCallback = callback; this.obskey=obskey;

        ObsConfiguration config=new ObsConfiguration();
        // Both values are in milliseconds: a 30 s socket read timeout and a 10 s connect timeout.
        config.setSocketTimeout(30000);
        config.setConnectionTimeout(10000);
        config.setEndPoint(Session.getObsconfig().getObs_endPoint());
        obsClient=new ObsClient(Session.getObsconfig().getAk(),Session.getObsconfig().getSk(),config);
    }

    public void start() {
        if (thread == null) {
            thread = new Thread(this);
            thread.start();
        }
    }

    /**
     * The run() method never checks the interrupt flag, so interrupting it does not end a check
     * already in flight. Clearing the field only lets start() or resume() create a new thread.
     */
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

    /**
     * This behaves exactly like cancel(). Neither method records any separate paused state.
     */
    public void pause() {
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
    }


    @Override
    public void run() {
        try {
            // The key is the fixed folder plus the caller's key. For example, obskey "a.mp3" gives
            // "music_file_list/a.mp3" in the session's main bucket.
            getObjectRequest=new GetObjectRequest(Session.getObsconfig().getBucketName(),familysongdir+obskey);

            ObsObject obsObject = obsClient.getObject(getObjectRequest);

            // A null result or a not-found (404) error from OBS reports "not present". Every
            // other exception is reported as failed.
            if (obsObject==null){
                checkStatusCallback.OnCheckNoneSuccessed();
            }else {

                checkStatusCallback.OnCheckNoneFailed();
            }

        }catch (ObsException e) {
            e.printStackTrace();
            if (e.getResponseCode() == 404) {
                checkStatusCallback.OnCheckNoneSuccessed();
            } else {
                checkStatusCallback.OnCheckNoneFailed();
            }
        }catch (Exception e) {
            e.printStackTrace();
            checkStatusCallback.OnCheckNoneFailed();
        }
        finally {

            // This block runs on every path, after whichever callback has returned. The client is
            // closed and the field is dropped.
            if (obsClient != null) {
                try {
                    obsClient.close();
                    obsClient = null;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

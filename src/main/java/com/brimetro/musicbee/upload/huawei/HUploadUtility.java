/*
 * Uploads a local file to OBS under a folder and bucket chosen by category, on a worker thread.
 * Success is reported through UploadStatusCallback as the URL-safe Base64 form of the object key.
 * Failures go to the optional UploadStatusErrorCallback. Callers use setFamily(name) to pick
 * typeid, folder and bucket, then upload(key, file) to build the client and a multipart
 * UploadFileRequest, then start(). run() first writes an empty folder-marker object and then
 * uploads the file. The static getTemporaryUrl() separately signs a one-hour GET URL for an object
 * in the main bucket.
 */
package com.brimetro.musicbee.upload.huawei;

import com.blankj.utilcode.util.LogUtils;
import com.brimetro.musicbee.model.bean.token.Session;
import com.obs.services.ObsClient;
import com.obs.services.ObsConfiguration;
import com.obs.services.exception.ObsException;
import com.obs.services.model.AccessControlList;
import com.obs.services.model.CompleteMultipartUploadResult;
import com.obs.services.model.HttpMethodEnum;
import com.obs.services.model.TemporarySignatureRequest;
import com.obs.services.model.TemporarySignatureResponse;
import com.obs.services.model.UploadFileRequest;
import com.qiniu.android.utils.UrlSafeBase64;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public class HUploadUtility implements Runnable {//云存储文件上传

    private Thread thread;
    private UploadFileRequest uploadrequest;
    private String familysongdir = "music_file_list/";
    private String familylyricdir = "music_lyric_text/";
    private String familyimagedir = "music_img_img/";
    private String familyscoredir = "music_score_img/";
    private String familyavatardir = "user_head_img/";
    private String familymalldir = "mall_user_autograph/";
    private String familyUnionDir = "live_other_files/";
    private String familyContractDocDir = "contract_doc/";
    private String familyZhongJinDocDir = "user_identity_img/";
    /**
     * The constructor sets this to the song folder, but bucketname stays empty until setFamily()
     * runs. Calling upload() before setFamily() therefore builds a request with an empty bucket
     * name.
     */
    private String familydir = "";
    private String bucketname = "";
    /**
     * This holds the first "/"-separated segment of the upload key plus "/". run() uses it to name
     * the folder marker.
     */
    String dirname;
    private String fileName = "";
    /**
     * The flag is true after start() or resume() and false after cancel() or pause(). run() does
     * not clear it on finishing, so getIsRunning() still returns true after a completed upload.
     */
    private boolean isRunning;
    private int typeid = -1;//对应请求的文件类型 ,0:歌曲 1：歌词  2:专辑封面，3：监测图 ，4：头像）5:商品订单图片 6:上传的APP 证件,7:签约合同 8:签约时证件上传，9 乐谱
    /**
     * This class never interprets the tag. It only stores the value and returns it.
     */
    private int tag = -1;
    private ObsClient obsClient = null;

    public interface UploadStatusCallback {
        void OnUploadComplete(String filepath, int ftypeid);
    }

    UploadStatusCallback uploadStatusCallback;

    public interface UploadStatusErrorCallback {

        void OnUploadError(String errorMsg, String errorCode);

    }

    UploadStatusErrorCallback errorCallback;

    public HUploadUtility(UploadStatusCallback callback) {
        this.uploadStatusCallback = callback;
        familydir = familysongdir;
        typeid = 0;
    }

    public void setFamily(String familyname) {

        String songBuketName = "";
        String imgBuketName = "";
        String DocBuketName = "";
        // A null session config leaves all three bucket names empty instead of throwing.
        if (Session.getObsconfig() != null) {
            songBuketName = Session.getObsconfig().getBucketName();
            imgBuketName = Session.getObsconfig().getBucketNameOnImage();
            DocBuketName = Session.getObsconfig().getBucketNameDoc();
        }
        // Matching is exact and case-sensitive, a null name throws NullPointerException, and any
        // unlisted name falls through to songs (typeid 0). "albumpic", "insppic" and "sqbumpic"
        // share the image folder and bucket and differ only in typeid.
        if (familyname.equals("albumpic")) {
            typeid = 2;
            familydir = familyimagedir;
            bucketname = imgBuketName;
        } else if (familyname.equals("insppic")) {
            typeid = 3;
            familydir = familyimagedir;
            bucketname = imgBuketName;
        } else if (familyname.equals("lyric")) {
            typeid = 1;
            familydir = familylyricdir;
            bucketname = songBuketName;
        } else if (familyname.equals("avatar")) {
            typeid = 4;
            familydir = familyavatardir;
            bucketname = imgBuketName;
        } else if (familyname.equals("small")) {
            typeid = 5;
            familydir = familymalldir;
            bucketname = imgBuketName;
        } else if (familyname.equals("live_other_files")) {
            typeid = 6;
            familydir = familyUnionDir;
            bucketname = imgBuketName;
        } else if (familyname.equals("contract_doc")) {
            typeid = 7;
            familydir = familyContractDocDir;
            bucketname = DocBuketName;
        } else if (familyname.equals("zhongjin")) {
            typeid = 8;
            familydir = familyZhongJinDocDir;
            bucketname = imgBuketName;
        }else if (familyname.equals("score")) {
            typeid = 9;
            familydir = familyscoredir;
            bucketname = songBuketName;
        } else if (familyname.equals("sqbumpic")) {
            typeid = 10;
            familydir = familyimagedir;
            bucketname = imgBuketName;
        }  else if (familyname.equals("kf")) {
            typeid = 11;
            familydir = "feedback/";
            bucketname = imgBuketName;
        } else {
            typeid = 0;
            familydir = familysongdir;
            bucketname = songBuketName;
        }
    }

    /**
     * Only the first call builds the client and the request. Later calls return the same request,
     * unchanged by any new key or file. For example, key "abc/1.mp3" after setFamily("lyric")
     * gives dirname "abc/" and object key "music_lyric_text/abc/1.mp3". A key with no "/" makes
     * dirname the whole key plus "/".
     */
    public UploadFileRequest upload(final String key, String file) {

        if (uploadrequest == null) {

            obsClient = newObsClient();
            String[] strings = key.split("/");
            dirname = strings[0] + "/";
            fileName = file;
            // The arguments are a part size of 1048576 bytes, five concurrent part tasks, and
            // checkpointing enabled. The object key is the family folder plus the caller's key.
            uploadrequest = new UploadFileRequest(bucketname, familydir + key, file, 1024 * 1024, 5, true);
            // typeid 8 is stored private and typeids 0 and 1 get no explicit ACL, so they keep the
            // bucket's default. Every other typeid is stored public-read.
            if (typeid == 8) {
                uploadrequest.setAcl(AccessControlList.REST_CANNED_PRIVATE);
            } else if (typeid != 0 && typeid != 1) {
                uploadrequest.setAcl(AccessControlList.REST_CANNED_PUBLIC_READ);
            }
        }
        return uploadrequest;
    }

    private ObsClient newObsClient() {
        ObsConfiguration config = new ObsConfiguration();
        config.setSocketTimeout(30000);
        config.setConnectionTimeout(10000);
        String endPoint = "";
        String ak = "";
        String sk = "";
        if (Session.getObsconfig() != null) {
            endPoint = Session.getObsconfig().getObs_endPoint();
            ak = Session.getObsconfig().getAk();
            sk = Session.getObsconfig().getSk();
        }
        config.setEndPoint(endPoint);
        return new ObsClient(ak, sk, config);
    }

    /**
     * Each call builds a new client with the short constructor, without the timeouts set in
     * newObsClient(). It always signs for the main bucket, whatever setFamily() selected. The
     * signed GET URL stays valid for 3600 seconds.
     */
    public static String getTemporaryUrl(String objectKey) {
        String endPoint = "";
        String ak = "";
        String sk = "";
        String bucketName = "";
        if (Session.getObsconfig() != null) {
            endPoint = Session.getObsconfig().getObs_endPoint();
            ak = Session.getObsconfig().getAk();
            sk = Session.getObsconfig().getSk();
            bucketName = Session.getObsconfig().getBucketName();
        }
        ObsClient obsClient = new ObsClient(ak, sk, endPoint);
        TemporarySignatureRequest request = new TemporarySignatureRequest(HttpMethodEnum.GET, 3600L);
        request.setBucketName(bucketName);
        request.setObjectKey(objectKey);

        // 生成对象的临时访问签名
        TemporarySignatureResponse temps = obsClient.createTemporarySignature(request);
        return temps.getSignedUrl();
    }


    public void start() {

        // Unlike resume(), this method also starts a new thread when the previous one has
        // finished. It can therefore rerun the same request after a completed or failed upload,
        // whereas resume() does nothing while a finished thread is still referenced.
        if (thread == null || !thread.isAlive()) {
            isRunning = true;
            thread = new Thread(this);
            thread.start();
        }
    }

    /**
     * cancel() and pause() do the same thing here. Any difference between cancelling and pausing
     * lives only in the caller's own status.
     */
    public void cancel() {

        if (thread != null) {
            isRunning = false;
            thread.interrupt();
            thread = null;
        }
    }

    public void resume() {
        if (thread == null) {
            isRunning = true;
            thread = new Thread(this);
            thread.start();
        }
    }

    public void pause() {
        if (thread != null) {
            isRunning = false;
            thread.interrupt();
            thread = null;
        }
    }

    public boolean getIsRunning() {
        return isRunning;
    }


    @Override
    public void run() {

        try {
            if (obsClient == null) {
                obsClient = newObsClient();
            }
            // A zero-byte object is written at the folder plus the key's first segment, for
            // example "music_file_list/abc/", before the real upload. A failure here skips the
            // upload and goes to the catch blocks.
            InputStream inputStream = new ByteArrayInputStream(new byte[0]);
            String prefix = familydir + dirname;
            obsClient.putObject(bucketname, prefix, inputStream);
            LogUtils.iTag("lyq", uploadrequest.toString());
            // uploadFile() blocks this thread until every part is uploaded and the multipart
            // upload is completed. The progress listener attached to the request is notified
            // during the upload.
            CompleteMultipartUploadResult completeMultipartUploadResult = obsClient.uploadFile(uploadrequest);
            // The callback receives the encoded object key, not the raw one. For
            // "music_file_list/abc/1.mp3" the callback gets the URL-safe Base64 encoding of that
            // string.
            String encodedKey = UrlSafeBase64.encodeToString(completeMultipartUploadResult.getObjectKey());
            uploadStatusCallback.OnUploadComplete(encodedKey, typeid);
        } catch (ObsException e) {
            // Without an error callback, failures are only printed. ObsException passes on the OBS
            // error code, while any other exception reports "-1", including a NullPointerException
            // when upload() was never called.
            if (errorCallback != null) {
                errorCallback.OnUploadError(e.getMessage(), e.getErrorCode());
            }

            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            if (errorCallback != null) {
                errorCallback.OnUploadError(e.getMessage(), "-1");
            }

        } finally {
            // The client is closed after each run; a resumed run builds a new one.
            if (obsClient != null) {
                try {
                    /**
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

    public void setUploadStatusCallback(UploadStatusCallback callback) {
        this.uploadStatusCallback = callback;
    }

    public void setUploadStatusErrorCallback(UploadStatusErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
    }

    // 上传任务的标记，由调用方设置和读取
    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getTag() {
        return tag;
    }

    public String getFileName() {
        return fileName;
    }

}

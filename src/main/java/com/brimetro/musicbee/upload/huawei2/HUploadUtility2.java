/*
 * Builds and runs one OBS file upload at a time for the huawei2 classes, in the order setFamily,
 * upload, run. setFamily picks bucket, key prefix and type id from the session's OBS config.
 * upload creates an ObsClient if none exists and builds the request for prefix plus name. run
 * first puts an empty object named prefix plus the first path segment and "/", then uploads the
 * file and hands the object key and type id to the callback. run closes and drops the client in
 * its finally block, so the next upload call builds a new one.
 */
package com.brimetro.musicbee.upload.huawei2;

import com.blankj.utilcode.util.LogUtils;
import com.brimetro.musicbee.model.bean.ObsConfigDto;
import com.brimetro.musicbee.model.bean.token.Session;
import com.obs.services.ObsClient;
import com.obs.services.ObsConfiguration;
import com.obs.services.exception.ObsException;
import com.obs.services.model.AccessControlList;
import com.obs.services.model.CompleteMultipartUploadResult;
import com.obs.services.model.UploadFileRequest;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public class HUploadUtility2 {
    //音乐上传路径
    private String familysongdir = "music_file_list/";
    //歌词上传路径
    private String familylyricdir = "music_lyric_text/";
    //图片上传路径
    private String familyimagedir = "music_img_img/";
    //用户头像上传路径
    private String familyavatardir = "user_head_img/";

    /**
     * Object key prefix. The constructor sets the song directory, and setFamily may change it.
     */
    private String familydir = "";

    /**
     * Empty until setFamily is called with "pic" or "music".
     */
    private String bucketname = "";

    String dirname;

    /**
     * 0 from the constructor, 1 for pictures, 2 for music; reported to the callback with each
     * finished file.
     */
    private int typeid = 0;

    private ObsClient obsClient = null;

    /**
     * Request built by the last upload call; run sends this one.
     */
    private UploadFileRequest uploadrequest = null;

    UploadStatusCallback uploadStatusCallback;


    public interface UploadStatusCallback {
        void OnUploadOnceComplete(String url, int type);

        void OnUploadAllComplete();
    }

    public HUploadUtility2(UploadStatusCallback uploadStatusCallback) {
        this.uploadStatusCallback = uploadStatusCallback;
        familydir=familysongdir;
        typeid=0;
    }

    public void setFamily(String family) {

        // These locals hide the field and stay empty when the session has no OBS config.
        String bucketname = "";
        String imbucketname = "";

        ObsConfigDto obsconfig = Session.getObsconfig();
        if (obsconfig != null) {
            bucketname = Session.getObsconfig().getBucketName();
            imbucketname = Session.getObsconfig().getBucketNameOnImage();
        }

        // Any other family changes nothing, so a new utility keeps type 0, the song prefix and an
        // empty bucket name.
        if (family.equals("pic")) {
            typeid = 1;
            familydir = familyimagedir;
            this.bucketname = imbucketname;
        } else if (family.equals("music")) {
            typeid = 2;
            familydir = familysongdir;
            this.bucketname = bucketname;
        }
    }

    public UploadFileRequest upload(String uploadname, String localFile) {
        // The client is kept across upload calls until run closes it.
        if (obsClient == null) {
            ObsConfiguration config = new ObsConfiguration();
            // 设置HTTP 请求的读取数据超时时间，单位毫秒
            config.setSocketTimeout(30 * 1000);
            // 设置链接超时时间，单位毫秒
            config.setConnectionTimeout(10 * 1000);
            //获取key&id
            String endPoint = "";
            String ak = "";
            String sk = "";

            ObsConfigDto obsconfig = Session.getObsconfig();
            if (obsconfig != null) {
                endPoint = Session.getObsconfig().getObs_endPoint();
                ak = Session.getObsconfig().getAk();
                sk = Session.getObsconfig().getSk();
            }
            config.setEndPoint(endPoint);
            obsClient = new ObsClient(ak, sk, config);
        }

        // Example: "abc/song.mp3" gives "abc/", and a name without "/" gives the whole name plus
        // "/".
        dirname = uploadname.split("/")[0] + "/";

        // Multipart upload of prefix plus name in 1048576-byte parts, with 5 concurrent tasks and
        // checkpointing on.
        uploadrequest = new UploadFileRequest(bucketname, familydir + uploadname, localFile, 1048576L, 5, true);
        if (1 == typeid) {
            // Only pictures are made public-read; music keeps the bucket's default ACL.
            uploadrequest.setAcl(AccessControlList.REST_CANNED_PUBLIC_READ);
        }
        return uploadrequest;
    }

    public void run() {
        try {
            // The empty object's key ends in "/", for example music_img_img/abc/, and it is put
            // before the file itself is sent.
            obsClient.putObject(bucketname, familydir + dirname, new ByteArrayInputStream(new byte[0]));
            LogUtils.iTag("lyq", uploadrequest.toString());
            CompleteMultipartUploadResult result = obsClient.uploadFile(uploadrequest);
            String key_name = result.getObjectKey();

            uploadStatusCallback.OnUploadOnceComplete(key_name, typeid);
        } catch (ObsException e) {
            e.printStackTrace();
            // Failures are rethrown, so the callback is called only after a successful upload.
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            // Runs on success and on failure. Nulling the client makes the next upload call create
            // a fresh one.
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

    /**
     * Called once after every file has run; a failed file ends the run with an exception before
     * this.
     */
    public void UploadEnd(){
        uploadStatusCallback.OnUploadAllComplete();
    }
}

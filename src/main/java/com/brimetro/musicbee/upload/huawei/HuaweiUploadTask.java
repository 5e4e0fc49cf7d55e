/*
 * Uploads the media files of one work to OBS, one HUploadUtility per file, and sends the work to
 * the server once four result slots are filled. upload walks the work's media list. An entry that
 * is null or has no path marks its slot in finishsong at once; any other entry goes to uploadFile,
 * which sets this task as error callback and, for some families, as progress listener.
 * OnUploadComplete stores each returned URL on the params by type 0 to 3 and calls requestServer
 * when all four slots are true, then sets mObservers, which stops cancelUpload from cancelling.
 * reUpload cancels, clears the slots and runs execute again.
 */
package com.brimetro.musicbee.upload.huawei;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.imuxuan.floatingview.UploadProgress;
import com.brimetro.musicbee.model.bean.MediaInfo;
import com.brimetro.musicbee.upload.ITransfer;
import com.brimetro.musicbee.upload.UploadTask;
import com.brimetro.musicbee.upload.entity.UploadWorkInfo;
import com.obs.services.model.ProgressListener;
import com.obs.services.model.ProgressStatus;
import com.obs.services.model.UploadFileRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.simple.eventbus.EventBus;

public class HuaweiUploadTask extends UploadTask implements ProgressListener, HUploadUtility.UploadStatusCallback {
    /**
     * Utility of the file started last; cancelUpload uses it only as a sign that at least one file
     * was started.
     */
    private HUploadUtility mTransferUtil;
    private final List<HUploadUtility> mTransferUtils = new ArrayList<>();
    private String taskId;
    /**
     * True once requestServer has been called, and while true cancelUpload cancels nothing.
     * uploadFile and reUpload set it back to false.
     */
    private boolean mObservers = false;
    String uploadfamily;
    /**
     * One slot per result type, as set in OnUploadComplete: 0 music URL, 1 lyric URL, 2 cover, 3
     * inspiration cover. Slot i is also marked done when media entry i is null or has no path.
     */
    boolean[] finishsong = new boolean[4];


    public HuaweiUploadTask(Context mContext, String taskId) {
        super(taskId);
        this.taskId = taskId;
        finishsong[0] = false;
        finishsong[1] = false;
        finishsong[2] = false;
        finishsong[3] = false;
    }


    @Override
    public void uploadFile(String localFile, String objectName) {
        LogUtils.iTag("lyq", localFile, objectName);
        // A new utility is made per file and each is kept in mTransferUtils, so cancelUpload can
        // reach every file started.
        mTransferUtil = getDynamicTransferUitlity(this);
        // Utility errors go to postError, which in turn cancels every transfer of this task.
        mTransferUtil.setUploadStatusErrorCallback((errorMsg, errorCode) -> postError(errorCode));
        mTransferUtils.add(mTransferUtil);
        mTransferUtil.setFamily(uploadfamily);

        UploadFileRequest request1 = mTransferUtil.upload(objectName, localFile);
        // upload sets uploadfamily from the entry's getGifUrl just before this call. Only "song"
        // and "albumpic" get progress reports; other families upload without them.
        if (uploadfamily.equals("song")) {
            request1.setProgressListener(this);
        } else if (uploadfamily.equals("albumpic")) {
            request1.setProgressListener(this);
        }

        this.mObservers = false;
        mTransferUtil.start();
    }

    @Override
    public void upload(UploadWorkInfo params) {

        if (params.getImageInfos() == null) {
            postError("info.getImageInfos is null");
            return;
        }

        if (params.getImageInfos() != null) {
            List<MediaInfo> imageInfos = params.getImageInfos();
            for (int i = 0; i < imageInfos.size(); i++) {

                if (imageInfos.get(i) == null) {
                    // A null entry counts as done for its slot, so the four-slot check in
                    // OnUploadComplete can pass without a file for it.
                    finishsong[i] = true;
                    continue;
                }
                String filepath = imageInfos.get(i).getFilePath();

                if (filepath == null || filepath.isEmpty()) {
                    finishsong[i] = true;
                    continue;
                }
                uploadfamily = imageInfos.get(i).getGifUrl();

                uploadFile(
                        filepath,
                        imageInfos.get(i).getPhotoUrl());
            }
        }
        params.setUploadStatus(2);

        //上传中
        setMState(ITransfer.Status.IN_PROGRESS);
        params.setUploadId(taskId);
        // The runnable is posted to the handler thread. The callback is read inside it because
        // cancelTask may clear the callback before the runnable runs.
        getMHandler().post(new Runnable() {
            @Override
            public void run() {
                if (getMCallBack() != null) {
                    getMCallBack().onUploadDataChanged(taskId);
                }
            }
        });
    }

    @Override
    public void execute() {
        if (getMParams() == null) {
            final String msg = "上传任务，参数为null，不执行";
            LogUtils.e(getTag(), msg);
            postError(msg);
            return;
        }
        LogUtils.d(getTag(), "开始上传任务前，taskId = " + taskId);
        setMState(ITransfer.Status.PRE);
        getMCallBack().preTask(taskId);
        upload(getMParams());
    }

    @Override
    public void reUpload() {
        cancelUpload();
        // Slots and mObservers are reset after the old transfers are cancelled. The new run then
        // counts completions from zero, and a later cancel reaches its transfers.
        Arrays.fill(finishsong, false);
        this.mObservers = false;
        execute();
    }

    @Override
    public void cancelTask() {
        // The callback is cleared first, so runnables already posted to the handler report nothing
        // for this task.
        setMCallBack(null);
        cancelUpload();
        setMState(ITransfer.Status.CANCELED);
    }

    private void cancelUpload() {
        if (mTransferUtil != null) {
            if (!mObservers) {
                for (HUploadUtility util : mTransferUtils) {
                    util.cancel();
                }
                mTransferUtils.clear();
            }
        }

    }

    @Override
    public void progressChanged(ProgressStatus status) {
        // The percentage is read on the reporting thread and handed to the handler thread for the
        // callback.
        int progress = status.getTransferPercentage();
        getMHandler().post(new Runnable() {
            @Override
            public void run() {
                if (getMCallBack() != null) {
                    getMCallBack().progressChanged(taskId, progress);
                }
            }
        });
    }

    @Override
    public void OnUploadComplete(String url, int type) {
        // Counts slots done before this completion is recorded. With music and lyric done and the
        // cover finishing, UploadProgress shows 2 of 4.
        int num=0;
        for (int i=0;i<finishsong.length;i++){
            if (finishsong[i]){
                num++;
            }
        }
        EventBus.getDefault().post(new UploadProgress(num, 4, UploadProgress.State.SHOW));
        UploadWorkInfo params = getMParams();
        if (params == null) {
            final String msg = "上传任务，参数为null，不执行";
            LogUtils.e(getTag(), msg);
            postError(msg);
            return;
        }


        if (type == 0) {
            params.setMusic_url(url);
            finishsong[0] = true;
        } else if (type == 1) {
            params.setLyric_url(url);
            finishsong[1] = true;
        } else if (type == 2) {
            params.setCover(url);
            finishsong[2] = true;
        } else if (type == 3) {
            params.setInspiration_cover(url);
            finishsong[3] = true;
        } else {
            // An unknown type marks no slot, so requestServer is not reached through it.
            final String msg = "上传任务，type参数 > 3，不执行,调用参数错误";
            LogUtils.e(getTag(), msg);
        }

        // Example: with entry 1 null (slot 1 set in upload), completions of types 0, 2 and 3 are
        // enough to send the work.
        if (finishsong[0] && finishsong[1] && finishsong[2] && finishsong[3]) {
            requestServer();
            this.mObservers = true;
        }

    }

    @Override
    public void postError(String msg) {
        super.postError(msg);
        // Only the transfers stop; the callback stays so a retry through reUpload can report.
        cancelUpload();
    }

    /**
     * Each call returns a new utility, so no utility is shared between files.
     */
    private HUploadUtility getDynamicTransferUitlity(HUploadUtility.UploadStatusCallback cb) {
        return new HUploadUtility(cb);
    }

}

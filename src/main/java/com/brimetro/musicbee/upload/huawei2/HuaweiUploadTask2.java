/*
 * Uploads the media files of one UploadWorkInfo2 one after another on a thread of its own, then
 * sends the work to the server. execute checks params and calls upload, which stores the work,
 * marks it in progress and calls start. run walks the media list while isRunning, uploading each
 * file through one shared HUploadUtility2. The utility reports each finished file to
 * OnUploadOnceComplete and, through UploadEnd, the end of the run to OnUploadAllComplete.
 * Completions fill in the music URL for type 1 or build an array of cover URLs for type 3. The end
 * of the run encodes the cover, sets status 4 and calls requestServer.
 */
package com.brimetro.musicbee.upload.huawei2;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.imuxuan.floatingview.UploadProgress;
import com.brimetro.musicbee.model.bean.MediaInfo;
import com.brimetro.musicbee.upload.UploadTask2;
import com.obs.services.model.ProgressListener;
import com.obs.services.model.ProgressStatus;
import com.obs.services.model.UploadFileRequest;
import com.qiniu.android.utils.UrlSafeBase64;

import java.util.List;

import org.simple.eventbus.EventBus;

public class HuaweiUploadTask2 extends UploadTask2 implements Runnable, ProgressListener, HUploadUtility2.UploadStatusCallback {
    /**
     * One utility serves the whole task, with this task as callback. Each run closes its client,
     * so every file gets a new one.
     */
    private HUploadUtility2 mTransferUtil;
    private String taskId;
    private boolean mObservers = false;
    String uploadfamily;
    private Thread thread;
    /**
     * volatile because pause and cancel write it from other threads while the upload thread reads
     * it.
     */
    private volatile boolean isRunning;
    UploadWorkInfo2 uploadinfo = null;
    /**
     * Completed files in the current run; reset when a run starts and in OnUploadAllComplete.
     */
    private int callbackcount = 0;

    public HuaweiUploadTask2(Context mContext, String taskId) {
        super(taskId);
        this.taskId = taskId;
        mTransferUtil = getDynamicTransferUitlity(this);
    }

    @Override
    public void run() {
        try {
            callbackcount = 0;
            // A type 3 cover is gathered from this run's uploads alone.
            if (uploadinfo.getType() == 3) {
                uploadinfo.setCover(null);
            }
            // uploadinfo is set in upload() before start(). Entries without a path give no
            // callback, and a failed upload throws to the catch below. A pause or cancel ends the
            // loop before the next entry.
            if (uploadinfo.getImageInfos() != null) {
                List<MediaInfo> imageInfos = uploadinfo.getImageInfos();
                for (int i = 0; isRunning && i < imageInfos.size(); i++) {

                    String filepath = imageInfos.get(i).getFilePath();

                    if (filepath == null || filepath.isEmpty()) {
                        continue;
                    }
                    // The family comes from the entry's getGifUrl and the object name from
                    // getPhotoUrl.
                    uploadfamily = imageInfos.get(i).getGifUrl();

                    uploadFile(
                            filepath,
                            imageInfos.get(i).getPhotoUrl());
                }
            }
            // Reached only when every file uploaded; requestServer runs unless the run was paused
            // or cancelled.
            if (isRunning) {
                mTransferUtil.UploadEnd();
            }
        } catch (Exception e) {
            // Errors are reported only while running, so a failure after pause or cancel is only
            // logged.
            e.printStackTrace();
            if (isRunning) {
                postError("上传任务异常：" + e.getMessage());
            }
        }
    }

    @Override
    public void uploadFile(String localFile, String objectName) {
        // setFamily must come before upload, which builds the request from the bucket and prefix
        // that setFamily picks.
        mTransferUtil.setFamily(uploadfamily);
        UploadFileRequest request1;
        request1 = mTransferUtil.upload(objectName, localFile);
        request1.setProgressListener(this);
        this.mObservers = false;
        // run blocks on the upload thread, and a failure throws out of the loop in run.
        mTransferUtil.run();
    }

    @Override
    public void upload(UploadWorkInfo2 params) {
        // Stored first, so run and OnUploadOnceComplete read this work.
        uploadinfo = params;

        if (params.getImageInfos() == null) {
            postError("info.getImageInfos is null");
            return;
        }
        params.setUploadStatus(2);

        //上传中
        setMState(ITransfer2.Status.IN_PROGRESS);
        params.setUploadId(taskId);
        getMHandler().post(new Runnable() {
            @Override
            public void run() {
                if (getMCallBack() != null) {
                    getMCallBack().onUploadDataChanged(taskId);
                }
            }
        });
        // Starts a thread only if none is running.
        start();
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
        setMState(ITransfer2.Status.PRE);
        getMCallBack().preTask(taskId);
        upload(getMParams());
    }

    @Override
    public void reUpload() {
        // execute ends in start, which begins a new run only if the previous thread has ended.
        cancelUpload();
        execute();
    }

    @Override
    public void cancelTask() {
        // The callback is cleared first, so posted runnables report nothing.
        setMCallBack(null);
        cancelUpload();
        setMState(ITransfer2.Status.CANCELED);
    }

    private void cancelUpload() {
    }

    @Override
    public void progressChanged(final ProgressStatus status) {
        // The percentage is read here, then posted so the callback runs on the handler thread.
        final int progress = status.getTransferPercentage();
        LogUtils.iTag("lyq", progress);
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
    public void OnUploadOnceComplete(String url, int type) {
        // Example: the third finished file of a five-entry list posts 3 of 5.
        callbackcount++;
        EventBus.getDefault().post(new UploadProgress(callbackcount,
                uploadinfo.getImageInfos().size(), UploadProgress.State.SHOW));
        UploadWorkInfo2 params = getMParams();
        if (params == null) {
            final String msg = "上传任务，参数为null，不执行";
            LogUtils.e(getTag(), msg);
            postError(msg);
            return;
        }


        // Type 1 stores the encoded URL as music URL, and type 3 gathers cover URLs into a
        // JSON-style array. Other types store nothing.
        if (params.getType() == 1) {
            params.setMusicUrl(UrlSafeBase64.encodeToString(url));
        } else if (params.getType() == 3) {
            if (params.getCover() == null || params.getCover().length() == 0) {
                params.setCover("[\"" + url + "\"]");
            } else {
                // Example: cover ["a"] and url b give ["a","b"], because the closing bracket is
                // replaced by a comma, the quoted url and a new bracket.
                params.setCover(params.getCover().replace("]", ",\"" + url + "\"]"));
            }
        }
    }

    @Override
    public void OnUploadAllComplete() {
        UploadWorkInfo2 params = getMParams();
        if (params == null) {
            final String msg = "上传任务，参数为null，不执行";
            LogUtils.e(getTag(), msg);
            postError(msg);
            return;
        }

        // The cover is encoded once here, after all completions, so OnUploadOnceComplete works on
        // the plain array text.
        if (params.getCover() != null) {
            params.setCover(UrlSafeBase64.encodeToString(params.getCover()));
        }
        params.setUploadStatus(4);

        requestServer();
        this.mObservers = true;
        callbackcount = 0;
    }

    @Override
    public void postError(String msg) {
        super.postError(msg);
        // The callback stays, so a retry through reUpload can report.
        cancelUpload();
    }

    private HUploadUtility2 getDynamicTransferUitlity(HUploadUtility2.UploadStatusCallback cb) {
        return new HUploadUtility2(cb);
    }

    public void start() {
        // isRunning is set before the thread starts, so the loop in run is entered.
        if (thread == null || !thread.isAlive()) {
            isRunning = true;
            thread = new Thread(this);
            thread.start();
        }
    }

    /**
     * Same as pause; the interrupt ends the file in transfer and the loop stops before the next
     * entry. The thread is kept, so resume and start begin no second run while it is alive.
     */
    public void cancel() {
        if (thread != null) {
            isRunning = false;
            thread.interrupt();
        }
    }

    /**
     * Restarts run() from the first entry once the previous run has ended.
     */
    public void resume() {
        if (thread == null || !thread.isAlive()) {
            isRunning = true;
            thread = new Thread(this);
            thread.start();
        }
    }

    /**
     * Clears the flag and interrupts. The loop stops before the next entry and UploadEnd is
     * skipped, so requestServer is not called.
     */
    public void pause() {
        if (thread != null) {
            isRunning = false;
            thread.interrupt();
        }
    }

    public boolean getIsRunning() {
        return isRunning;
    }
}

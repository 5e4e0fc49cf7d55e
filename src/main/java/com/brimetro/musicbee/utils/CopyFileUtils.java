/*
 * Copies a file or folder tree from the app's assets into VideoEditorActivity.QINIU_STORAGE_DIR on
 * a background thread and reports the outcome to a callback on the main thread. A single shared
 * instance is created on the first getInstance call and keeps that call's context. copyAssetsToDst
 * recurses through folders and records the result in isSuccess and errorStr. The worker thread
 * reads these fields after the copy returns and posts them to handler.
 */
package com.brimetro.musicbee.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.brimetro.musicbee.ui.media.video.editor.VideoEditorActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class CopyFileUtils {
    private static final int SUCCESS = 1;
    private static final int FAILED = 0;
    private static CopyFileUtils instance;
    private Context context;
    private volatile boolean isSuccess;
    private String errorStr;
    private OnFileOperateCallback callback;

    public static CopyFileUtils getInstance(Context context) {
        // Creation is lazy and has no locking. Later calls ignore their context argument.
        if (instance == null) instance = new CopyFileUtils(context);
        return instance;
    }


    private CopyFileUtils(Context context) {
        this.context = context;
    }

    public void copyAssetsFileToSD(String src, String dst) {
        new Thread(() -> {
            // Locking on the instance runs concurrent copies one after another. This keeps one
            // copy's isSuccess and errorStr from being overwritten before they are posted.
            synchronized (CopyFileUtils.this) {
                copyAssetsToDst(context, src, dst);
                if (isSuccess) {
                    handler.obtainMessage(SUCCESS).sendToTarget();
                } else {
                    handler.obtainMessage(FAILED, errorStr).sendToTarget();
                }
            }
        }).start();

    }

    public void setFileOperateCallback(OnFileOperateCallback onFileOperateCallback) {
        this.callback = onFileOperateCallback;
    }

    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The callback is read when the message arrives, so a callback set after the copy
            // started still gets the result. If none is set, the result is dropped.
            if (callback != null) {
                if (msg.what == SUCCESS) {
                    callback.onSuccess();
                }
                if (msg.what == FAILED) {
                    // A null error message arrives as the text "null".
                    callback.onFailed(String.valueOf(msg.obj));
                }
            }
        }
    };

    /***
     * 将assets文件夹生成SD卡的fileDes文件
     */
    private void copyAssetsToDst(Context context, String src, String dst) {

        try {
            String[] fileNames = context.getAssets().list(src);
            // A non-empty listing means src is a folder. The root call with src "" lists the top
            // of assets, and its children are named without a leading separator.
            if (fileNames.length > 0) {//如果是目录
                File file = new File(VideoEditorActivity.QINIU_STORAGE_DIR, dst);
                if (!file.exists()) {
                    file.mkdirs();
                }
                for (String fileName : fileNames) {
                    if (!src.equals("")) { // 如果不是初始目录
                        copyAssetsToDst(context, src + File.separator + fileName, dst + File.separator + fileName);
                    } else { // 如果是初始目录
                        copyAssetsToDst(context, fileName, dst + File.separator + fileName);
                    }
                    // Stops at the first child that failed, which leaves isSuccess false for the
                    // caller.
                    if (!isSuccess) return;
                }
            } else { // 如果是文件
                File file = new File(VideoEditorActivity.QINIU_STORAGE_DIR, dst);
                // Files already present at the destination are kept and not overwritten.
                if (!file.exists()) {
                    try (InputStream is = context.getAssets().open(src); //读取assets目录下的文件
                         FileOutputStream fos = new FileOutputStream(file)) { // 输出流 写入SD卡

                        int len = -1;
                        byte[] buffer = new byte[1024];
                        while ((len = is.read(buffer)) != -1) {
                            fos.write(buffer, 0, len);
                        }
                        fos.flush();
                    }
                }
            }
            // Set by every folder or file call that finished, so the most recent call to return
            // decides the stored value.
            isSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
            errorStr = e.getMessage();
            isSuccess = false;
        }
    }


    public interface OnFileOperateCallback {
        void onSuccess();
        void onFailed(String error);
    }
}

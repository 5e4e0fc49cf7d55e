/*
 * Downloads an http url into a file with the application's OkHttp download client. The work is
 * handed to HandlerUtils.postWork. Start, progress, success and error reach a Callback through
 * HandlerUtils.postMain. Progress is sent only when the integer percentage changes. With
 * compression on, the saved image is then cropped to a centred square, scaled down to at most
 * 128dp per side, and written back as JPEG to the same file.
 */
package com.brimetro.musicbee.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.Utils;
import com.brimetro.musicbee.AppApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadManager {

    /**
     * http下载
     *
     * @param urlHttp  下载url
     * @param savePath 下载路径
     */
    public void execute(String urlHttp, String savePath, Callback callback) {
        // Same as the four-argument form with isCompress false.
        HandlerUtils.getInstance().postWork(new Runnable() {
            @Override
            public void run() {
                executeInner(urlHttp, savePath, false, callback);
            }
        });
    }

    /**
     * http下载
     *
     * @param urlHttp    下载url
     * @param savePath   下载路径
     * @param isCompress 是否压缩处理
     * @param callback   回调
     */
    public void execute(String urlHttp, String savePath, boolean isCompress, Callback callback) {
        HandlerUtils.getInstance().postWork(new Runnable() {
            @Override
            public void run() {
                executeInner(urlHttp, savePath, isCompress, callback);
            }
        });
    }

    /**
     * 实际下载逻辑实现
     *
     * @param urlHttp    下载Url
     * @param savePath   保存路径
     * @param isCompress 是否压缩
     * @param callback   回调
     */
    private void executeInner(String urlHttp, String savePath, boolean isCompress, Callback callback) {
        LogUtils.e("DownloadManager urlHttp:" + urlHttp);
        LogUtils.e("DownloadManager savePath:" + savePath);

        // The cast requires the running Application to be AppApplication.
        AppApplication application = (AppApplication) Utils.getApp();
        File saveFile = new File(savePath);
        Request request;
        // OkHttp's builder rejects a url it cannot parse with IllegalArgumentException, so such
        // input gets onError without any onStart.
        try {
            request = new Request.Builder().url(urlHttp).build();
        } catch (IllegalArgumentException exception) {
            // An empty url, or the text "null" from a missing field, is no http url, so it is
            // reported as a failed download.
            onError(callback);
            return;
        }
        onStart(callback);
        try {
            Response response = application.getOkHttpClientDownload().newCall(request).execute();
            // Only status 200 counts as success; any other code closes the response and reports an
            // error.
            if (HttpURLConnection.HTTP_OK==response.code()) {
                InputStream inputStream = null;
                FileOutputStream fileOutputStream = null;
                try {
                    // createFolder deletes a plain file that sits where the parent directory
                    // should be.
                    File folder = saveFile.getParentFile();
                    if (folder != null) {
                        createFolder(folder);
                    }

                    ResponseBody responseBody = response.body();
                    if (responseBody ==null){
                        onError(callback);
                        return;
                    }

                    // contentLength is -1 when the server sends no length, and it is clamped to 0
                    // here.
                    long max = responseBody.contentLength();
                    if (max < 0) {
                        max = 0;
                    }
                    long current = 0;
                    // Starting at -1 makes the first chunk always report, even when it computes 0.
                    int progress = -1;

                    byte[] bytes = new byte[1024 * 1024];
                    int len = 0;

                    inputStream = responseBody.byteStream();
                    fileOutputStream = new FileOutputStream(saveFile);

                    while ((len = inputStream.read(bytes)) != -1) {
                        current += len;
                        fileOutputStream.write(bytes, 0, len);
                        int newProgress = DownloadManager.getProgressProgress(max, current);
                        if (newProgress != progress) {
                            progress = newProgress;
                            onProgress(progress, callback);
                        }
                    }

                    // The stream is closed before compression so ImageUtils decodes the complete
                    // file; the second close in finally has no effect on a closed
                    // FileOutputStream.
                    fileOutputStream.flush();
                    fileOutputStream.close();

                    if (isCompress) {
                        // If decoding or cropping gives null, the downloaded file is kept
                        // unchanged and success is still reported.
                        Bitmap bitmap = zoomSquareBitmap(ImageUtils.getBitmap(saveFile.getAbsolutePath()));
                        if (bitmap != null) {
                            ImageUtils.save(bitmap, saveFile, Bitmap.CompressFormat.JPEG, true);
                        }
                    }

                    onSuccess(callback);
                } catch (IOException exception) {
                    // A read or write failure reports an error and leaves the partly written file
                    // in place.
                    onError(callback);
                } finally {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                }

            } else {
                response.close();
                onError(callback);
            }
        } catch (IOException exception) {
            // Covers network failures from execute() and any IOException raised while closing the
            // streams.
            exception.printStackTrace();
            onError(callback);
        }

    }

    /**
     * 压缩成正方形Bitmap
     */
    public static Bitmap zoomSquareBitmap(Bitmap bitmap) {
        // A null bitmap returns null.
        if (bitmap == null) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float cropX = 0;
        float cropY = 0;
        Matrix matrix = new Matrix();

        int newWidth = 0;
        int newHeight = 0;

        //横图
        if (width > height) {
            //裁掉左右部分,宽高一致
            newWidth = height;
            newHeight = height;
            // For example, 400x300 gives (400-300)/2 = 50 and a 300x300 square.
            cropX = ((float) (width - height)) / 2;
            cropY = 0;
        } else if (width == height) {
            newWidth = width;
            newHeight = height;
            cropX = 0;
            cropY = 0;
        } else {//竖图
            //裁掉上下部分,宽高一致
            newWidth = width;
            newHeight = width;
            cropX = 0;
            // Portrait images crop the top and bottom equally, for example 300x400 gives a cropY
            // of 50 and a 300x300 square.
            cropY = ((float) (height - width)) / 2;
        }

        // The limit is 128dp in pixels. For example, if that is 384 px, a 1080 px square gets
        // scale 384/1080 ≈ 0.356 and comes out about 384 px.
        float scale = SizeUtils.dp2px(128f);
        //原图较小时不做缩放处理
        if (newHeight > scale) {
            scale = scale / newHeight;
            matrix.postScale(scale, scale);
        }

        Bitmap createBitmap = null;
        try {
            // Any failure while creating the bitmap is logged and returns null.
            createBitmap = Bitmap.createBitmap(bitmap, (int) cropX, (int) cropY, newWidth, newHeight, matrix, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return createBitmap;
    }


    /**
     * 下载回调
     */
    public interface Callback {

        /**
         * Only onSuccess must be implemented; the other hooks default to doing nothing.
         */
        default void onStart() {
        }

        default void onProgress(int progress) {
        }

        void onSuccess();

        default void onError() {
        }

    }

    /**
     * This and the other dispatch methods ignore a null callback. They run the hook through
     * postMain, never on the calling thread.
     */
    public void onSuccess(Callback callback) {
        if (callback == null) {
            return;
        }
        HandlerUtils.getInstance().postMain(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    public void onProgress(int progress, Callback callback) {
        // Logging happens before the null check, so progress is logged even without a callback.
        LogUtils.d("DownloadManager onProgress progress  : " + progress);

        if (callback == null) {
            return;
        }
        HandlerUtils.getInstance().postMain(new Runnable() {
            @Override
            public void run() {
                callback.onProgress(progress);
            }
        });
    }

    public void onError(Callback callback) {
        if (callback == null) {
            return;
        }
        HandlerUtils.getInstance().postMain(new Runnable() {
            @Override
            public void run() {
                callback.onError();
            }
        });
    }

    public void onStart(Callback callback) {
        if (callback == null) {
            return;
        }
        HandlerUtils.getInstance().postMain(new Runnable() {
            @Override
            public void run() {
                callback.onStart();
            }
        });
    }

    /**
     * 创建文件夹
     *
     * @param targetFolder targetFolder
     * @return true：创建成功或已存在， false：创建失败
     */
    public static boolean createFolder(File targetFolder) {
        // A plain file at the target path is deleted without checking the result. mkdirs then
        // decides the outcome.
        if (targetFolder.exists()) {
            if (targetFolder.isDirectory()) {
                return true;
            } else {
                targetFolder.delete();
            }
        }
        return targetFolder.mkdirs();
    }

    /**
     * 获取下载进度
     *
     * @param totalByte   文件总大小
     * @param currentByte 当前读取大小
     * @return 下载进度
     */
    public static int getProgressProgress(long totalByte, long currentByte) {
        // Truncates toward zero, so 512 of 2048 bytes gives 25, and 99.9% gives 99. With totalByte
        // 0 the division gives infinity, which casts to Integer.MAX_VALUE, or NaN at 0 of 0, which
        // casts to 0.
        return (int) (currentByte / (double) totalByte * 100);
    }


}

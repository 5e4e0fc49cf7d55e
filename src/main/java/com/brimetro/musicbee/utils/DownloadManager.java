/*
 * Downloads a URL to a local file, and can then replace the saved image with a small square copy.
 * The public execute methods hand the work to HandlerUtils.postWork. executeInner then makes a
 * blocking OkHttp call, streams the body to disk and reports start, progress, error and success to
 * a Callback. Each report is posted through HandlerUtils.postMain. The response, body and stream
 * objects are kept in fields so that closeDownload can reach the output stream of the download in
 * progress.
 */
package com.brimetro.musicbee.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.Utils;
import com.brimetro.musicbee.app.PhotonApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadManager {

    /**
     * Set by executeInner for the current download; fileOutputStream is the one closeDownload
     * closes.
     */
    ResponseBody body;
    FileOutputStream fileOutputStream = null;
    InputStream inputStream = null;
    Response response;

    /**
     * Returns at once; the file is kept exactly as received because isZoom is passed as false.
     */
    public void execute(final String url, final String localUrl, final Callback callback) {
        HandlerUtils.getInstance().postWork(new HandlerUtils.Task() {

            @Override
            public void execute() {
                executeInner(url, localUrl, false, callback);
            }
        });
    }

    /**
     * Same as the other overload, but with isZoom true the finished file is rewritten by
     * zoomSquareBitmap.
     */
    public void execute(final String url, final String localUrl, final boolean isZoom, final Callback callback) {
        HandlerUtils.getInstance().postWork(new HandlerUtils.Task() {

            @Override
            public void execute() {
                executeInner(url, localUrl, isZoom, callback);
            }
        });
    }

    /**
     * Runs on the worker thread. onStart is posted before the request is sent, and each failure
     * path posts onError through the catch blocks.
     */
    private void executeInner(final String url, final String localUrl, final boolean isZoom, final Callback callback) {
        PhotonApplication app = (PhotonApplication) Utils.getApp();
        File file = new File(localUrl);
        Request request = new Request.Builder().url(url).build();
        onStart(callback);
        try {
            response = app.getOkHttpClientDownload().newCall(request).execute();
            // Only status 200 counts as success; any other code, including other 2xx codes, closes
            // the response and reports an error.
            if (200 != response.code()) {
                response.close();
                onError(callback);
                return;
            }
            try {
                // The folders must exist before the FileOutputStream is opened, or opening it
                // throws.
                File parentFile = file.getParentFile();
                if (parentFile != null) {
                    createFolder(parentFile);
                }
                body = response.body();
                if (body == null) {
                    onError(callback);
                    return;
                }

                long contentLength = body.contentLength();
                // unknown content length is reported as a negative value
                if (contentLength < 0) {
                    contentLength = 0;
                }

                // Reads up to 1 MiB per call, but a read may return fewer bytes.
                byte[] buff = new byte[1024 * 1024];
                int len;
                int sum = 0;
                int progress;
                // Starting at -1 means the first chunk with a known length is always reported.
                int lastProgress = -1;
                inputStream = body.byteStream();
                fileOutputStream = new FileOutputStream(file);
                while ((len = inputStream.read(buff)) != -1) {
                    sum += len;
                    fileOutputStream.write(buff, 0, len);
                    // Example: after 1,048,576 of 3,000,000 bytes, 1048576 / 3000000 * 100 =
                    // 34.95, which is truncated to 34.
                    progress = getProgressProgress(contentLength, sum);
                    // Posts only when the length is known and the whole percent changed, so the
                    // listener gets at most about 101 progress calls.
                    if (contentLength > 0 && progress != lastProgress) {
                        lastProgress = progress;
                        onProgress(progress, callback);
                    }
                }
                // Closed before decoding, so the bitmap is read from the complete file.
                fileOutputStream.flush();
                fileOutputStream.close();
                // If decoding or cropping yields null, the downloaded file is left unchanged and
                // success is still reported.
                if (isZoom) {
                    Bitmap bitmap = ImageUtils.getBitmap(file.getAbsolutePath());
                    bitmap = zoomSquareBitmap(bitmap);
                    if (bitmap != null) {
                        ImageUtils.save(bitmap, file, Bitmap.CompressFormat.JPEG, true);
                    }
                }
                onSuccess(callback);
            } catch (IOException e) {
                onError(callback);
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            onError(callback);
        }
    }

    /**
     * Closes only the output stream, not the input or the response; a download still running then
     * fails on its next write, which reports onError.
     */
    public void closeDownload() {
        try {
            if (fileOutputStream != null) {
                fileOutputStream.flush();
                fileOutputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Crops the centred square whose side is the shorter edge, then scales it down to at most 128
     * dp. Example at density 3 (128 dp = 384 px): a 1000x800 bitmap gives subw 100 and a side of
     * 800. The scale is 384 / 800 = 0.48, so the result is 384x384. Returns null when the crop
     * throws.
     */
    public static Bitmap zoomSquareBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // calculate the crop offsets of the centered square
        int subw = 0;
        int subh = 0;
        Matrix matrix = new Matrix();
        if (w > h) {
            subw = (w - h) / 2;
        } else if (w != h) {
            subh = (h - w) / 2;
            h = w;
        }
        // The pixel limit depends on screen density.
        float maxSubLen = SizeUtils.dp2px(128);
        if (h > maxSubLen) {
            float scale = maxSubLen / h;
            matrix.postScale(scale, scale); // 长和宽放大缩小的比例
        }
        try {
            return Bitmap.createBitmap(bitmap, subw, subh, h, h, matrix, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * A null callback is ignored. The call is posted, not run directly, so it happens outside the
     * download thread.
     */
    public void onSuccess(final Callback callback) {
        if (callback == null) {
            return;
        }
        HandlerUtils.getInstance().postMain(new HandlerUtils.Task() {
            @Override
            public void execute() {
                callback.onSuccess();
            }
        });
    }

    public void onProgress(final int progress, final Callback callback) {
        if (callback == null) {
            return;
        }
        HandlerUtils.getInstance().postMain(new HandlerUtils.Task() {
            @Override
            public void execute() {
                callback.onProgress(progress);
            }
        });
    }

    public void onError(final Callback callback) {
        if (callback == null) {
            return;
        }
        HandlerUtils.getInstance().postMain(new HandlerUtils.Task() {
            @Override
            public void execute() {
                callback.onError();
            }
        });
    }

    public void onStart(final Callback callback) {
        if (callback == null) {
            return;
        }
        HandlerUtils.getInstance().postMain(new HandlerUtils.Task() {
            @Override
            public void execute() {
                callback.onStart();
            }
        });
    }

    /**
     * Truncated percent. For example, 512 of 2048 gives 25. With a total of 0 the division is
     * infinite and casts to Integer.MAX_VALUE, which is why executeInner only reports when the
     * length is positive.
     */
    public static int getProgressProgress(long totalLength, long receivedLength) {
        double calculateProgress = ((double) receivedLength / (double) totalLength) * 100;
        return (int) calculateProgress;
    }

    /**
     * Returns true if the directory already exists or mkdirs succeeds. A plain file at that path
     * is deleted first so the directory can take its place.
     */
    public static boolean createFolder(File folder) {
        boolean r = false;
        if (folder.exists()) {
            if (folder.isDirectory()) {
                return true;
            } else {
                folder.delete();
            }
        }
        r = folder.mkdirs();

        return r;
    }

    /**
     * Only onSuccess must be implemented; the other callbacks default to doing nothing.
     */
    public interface Callback {

        default void onStart() {
        }

        default void onProgress(int progress) {
        }

        default void onError() {
        }

        void onSuccess();

    }

}

// Stand-in for the Matisse media picker (com.zhihu.matisse, the fork this app uses): takes a photo with the
// device's camera app into a new file shared through the CaptureStrategy's FileProvider.
package com.zhihu.matisse.internal.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MediaStoreCompat {

    private final Activity mActivity;
    private CaptureStrategy mCaptureStrategy;
    private Uri mCurrentPhotoUri;
    private String mCurrentPhotoPath;

    public MediaStoreCompat(Activity activity) {
        mActivity = activity;
    }

    public void setCaptureStrategy(CaptureStrategy strategy) {
        mCaptureStrategy = strategy;
    }

    /** Opens the camera app for a photo; nothing happens when there is no camera app. */
    public void dispatchCaptureIntent(Activity activity, int requestCode) {
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (capture.resolveActivity(activity.getPackageManager()) == null) {
            return;
        }
        File photo;
        try {
            photo = createImageFile();
        } catch (IOException e) {
            return;
        }
        mCurrentPhotoPath = photo.getAbsolutePath();
        mCurrentPhotoUri = FileProvider.getUriForFile(mActivity, mCaptureStrategy.authority, photo);
        capture.putExtra(MediaStore.EXTRA_OUTPUT, mCurrentPhotoUri);
        capture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(capture, requestCode);
    }

    public Uri getCurrentPhotoUri() {
        return mCurrentPhotoUri;
    }

    public String getCurrentPhotoPath() {
        return mCurrentPhotoPath;
    }

    private File createImageFile() throws IOException {
        String name = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".jpg";
        File dir = mCaptureStrategy.isPublic
                ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                : mActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = mActivity.getFilesDir();
        }
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot make " + dir);
        }
        File file = new File(dir, name);
        if (!file.exists() && !file.createNewFile()) {
            throw new IOException("cannot make " + file);
        }
        return file;
    }
}

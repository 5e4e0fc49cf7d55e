/*
 * Opens a document given by URL in a separate viewer activity, downloading it first when there is
 * no local copy. startURL sets the url and title extras that initData reads. initData sets up the
 * toolbar and calls initPdfView, which names the local file after the URL's last path segment
 * inside getSaveDir. A file already on disk opens at once. Otherwise HDonwloadUtility saves it
 * there while a progress indicator shows, and the completion callback opens it or, on failure,
 * closes the screen. openPDF picks the viewer and then finishes this activity, so it never stays
 * on screen once a viewer starts.
 */
package com.brimetro.musicbee.pdf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.Toolbar;

import com.hanlyjiang.library.fileviewer.FileViewer;
import com.hanlyjiang.library.fileviewer.tbs.TBSFileViewActivity;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.upload.huawei.HDonwloadUtility;
import com.brimetro.musicbee.utils.HandlerUtils;

import java.io.File;

public class PDFShowActivity extends BaseActivity {

    /**
     * The extra keys "url" and "title" must match the keys initData reads.
     */
    public static void startURL(Context context, String url, String title) {
        Intent intent = new Intent(context, PDFShowActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The progress indicator is dismissed and any download still running is asked to cancel;
        // the field stays null when the file was already on disk, hence the check.
        hideProgress();
        if (hDonwloadUtility != null)
            hDonwloadUtility.cancel();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.app_pdf_show_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        Toolbar mToolBar = findViewById(R.id.toolbar);
        initTitleBar(mToolBar, title);
        initPdfView();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    private HDonwloadUtility hDonwloadUtility;
    private String url;

    private void initPdfView() {
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        File file = new File(getSaveDir(), fileName);
        if (file.exists()) {
            openPDF(file);
        } else {
            showProgress();
            hDonwloadUtility = new HDonwloadUtility(new HDonwloadUtility.DownloadStatusCallback() {
                @Override
                public void OnDownloadComplete(boolean isSuccess, File file) {
                    // The callback's UI work (hiding progress, starting a viewer or finishing) is
                    // posted to the main thread.
                    HandlerUtils.getInstance().postMain(() -> {
                        hideProgress();
                        if (isSuccess) {
                            openPDF(file);
                        } else
                            finish();
                    });
                }
            });
            hDonwloadUtility.setFamily("contract");
            hDonwloadUtility.download(url, file.getAbsolutePath());
            hDonwloadUtility.start();
        }
    }

    void openPDF(File file) {
        Uri uri = Uri.fromFile(new File(file.getAbsolutePath()));
        // The test is on the URL's ending, not the saved file: a .pdf URL goes to the MuPDF
        // viewer, anything else to TBSFileViewActivity.
        if (url.endsWith(".pdf")) {
            FileViewer.startMuPDFActivityByUri(this, uri);
        } else {
            TBSFileViewActivity.viewFile(this, file.getAbsolutePath());
        }
        finish();
    }


    public String getSaveDir() {
        String saveDir = getRootFilePath(this) + File.separator + "file";
        try {
            File file = new File(saveDir);
            if (!file.exists()) {
                // The result of mkdirs is not checked; the path is returned either way.
                file.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return saveDir;
    }

    public static String getRootFilePath(Context context) {

        String rootPath;
        // From Android Q the app-specific Downloads folder is used when external storage is
        // mounted and the folder is available; before Q the root is the external storage root plus
        // the package name. Both fall back to the internal cache directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            File externalFilesDir = context.getExternalFilesDir(
                    Environment.DIRECTORY_DOWNLOADS);
            if (hasSDCard() && externalFilesDir != null) {
                rootPath = externalFilesDir.getAbsolutePath();
            } else {
                rootPath = context.getCacheDir().getAbsolutePath();
            }
        } else {
            if (hasSDCard()) {
                rootPath = Environment.getExternalStorageDirectory()
                        + File.separator
                        + context.getPackageName();
            } else {
                rootPath = context.getCacheDir().getAbsolutePath();
            }
        }
        return rootPath;
    }

    public static boolean hasSDCard() {
        String status = Environment.getExternalStorageState();
        if (!status.equals(Environment.MEDIA_MOUNTED)) {
            return false;
        }
        return true;
    }
}

/*
 * Shows an update prompt built from an Update passed through setArguments, downloads the APK into
 * the public Downloads directory, checks that it is signed like the running app and hands it to
 * the system installer. setArguments must run before the dialog is first shown, because onCreate,
 * init and initView read mUpdate once to choose cancelability and fill in the text. A button tap
 * checks the install permission, then installs if a download already succeeded or downloads
 * otherwise. The DownloadManager callbacks drive the progress button and the success flag, and
 * onSuccess calls installApk itself. Forced updates (force other than 0) hide the close control
 * and stay non-cancelable.
 */
package com.brimetro.musicbee.widget.dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ScrollView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.aop.CheckNet;
import com.brimetro.musicbee.aop.Permissions;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.model.bean.Update;
import com.brimetro.musicbee.utils.DownloadManager;
import com.brimetro.musicbee.utils.InstallApkPlugin;
import com.brimetro.musicbee.widget.AnimDownloadProgressButton;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * 版本升级
 */
public class ForceUpdateDialog extends Dialog {

    TextView close;
    AnimDownloadProgressButton progressButton;
    Update mUpdate;
    File mApkFile;
    /**
     * Set in onSuccess and cleared when the signature check rejects the file; decides whether the
     * next tap installs or downloads again.
     */
    boolean isDownloadSucess = false;
    /**
     * Null until the first download starts; the close button uses it to stop a running download.
     */
    DownloadManager downloadManager;
    private View.OnClickListener listener;

    /**
     * mUpdate is read only during onCreate, so this must be called before show; a null Bundle
     * leaves mUpdate unchanged.
     */
    public void setArguments(Bundle args) {
        if (args != null) {
            mUpdate = args.getParcelable("update");
        }
    }

    public ForceUpdateDialog(Context context) {
        super(context, R.style.Translucent_NoTitle);
    }

    /**
     * Set only by the close button and never reset, so a download finishing after close does not
     * launch the installer.
     */
    boolean isClose = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {
        // Any failure in inflation or window setup is printed and swallowed, so the dialog still
        // shows with whatever setup completed.
        try {
            setContentView(R.layout.dialog_force_update);
            initView();
            Window window = getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setWindowAnimations(R.style.style_lyric_input_animation);  //添加动画
                // Full-width window, height wrapping the content, centered on screen.
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.CENTER;
                window.setAttributes(lp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnBtnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * On Android 8.0 and later each app needs its own permission to install unknown apps; without
     * it, this opens that settings page for this package and returns false, so the tap does
     * nothing and the user must tap again after granting. Older versions always return true.
     */
    final boolean canRequestPackageInstalls() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (getContext().getPackageManager().canRequestPackageInstalls()) {
                return true;
            } else {
                //请求安装未知应用来源的权限
                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + getContext().getPackageName()));
                getContext().startActivity(intent);
                return false;
            }
        }
        return true;
    }

    public void initView() {
        close = findViewById(R.id.dialog_update_close);
        progressButton = findViewById(R.id.dialog_update_btn);
        final TextView content = findViewById(R.id.dialog_update_content);
        final ScrollView scrollView = findViewById(R.id.dialog_update_scroll);

        progressButton.setCurrentText("立即更新");
        progressButton.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                // The install permission is checked before both downloading and installing, so no
                // file is fetched that could not be installed.
                if (!canRequestPackageInstalls()) {
                    return;
                }
                if (isDownloadSucess) {
                    installApk();
                } else {
                    downloadApk();
                }
            }
        });

        if (mUpdate != null) {
            // force == 0 marks an optional update: the dialog can be cancelled with back, with the
            // close control or by touching outside.
            if (mUpdate.getForce() == 0) {
                setCancelable(true);
                close.setVisibility(View.VISIBLE);
                close.setOnClickListener(new View.OnClickListener() {
                    @SingleClick
                    @Override
                    public void onClick(View v) {
                        // Cancel first, then set isClose so a download that completes later skips
                        // installApk, then stop the download.
                        cancel();
                        isClose = true;
                        if (downloadManager != null) {
                            downloadManager.closeDownload();
                        }
                    }
                });
                setCanceledOnTouchOutside(true);
            } else {
                setCancelable(false);
                close.setVisibility(View.GONE);
            }

            content.setText(mUpdate.getUpdateContent());
            // The line count is only known after layout; the listener removes itself first so it
            // runs once.
            content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    try {
                        content.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        final int lineCount = content.getLineCount();
                        // More than six lines caps the scroll area at 200dp, so a long changelog
                        // scrolls instead of growing the dialog; four lines, for example, keep the
                        // layout's own height.
                        if (lineCount > 6) {
                            ViewGroup.LayoutParams lp = scrollView.getLayoutParams();
                            lp.height = SizeUtils.dp2px(200.0f);
                            scrollView.setLayoutParams(lp);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @CheckNet
    @Permissions({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    final void downloadApk() {
        // The dialog is non-cancelable while downloading even for optional updates; onSuccess and
        // onError restore cancelability only when force == 0.
        setCancelable(false);
        // The timestamp gives each download a new file name (app name + milliseconds + ".apk"), so
        // a retry never reuses an earlier file.
        mApkFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), getContext().getString(R.string.app_name) + System.currentTimeMillis() + ".apk");
        downloadManager = new DownloadManager();
        downloadManager.execute(mUpdate.getUrl(), mApkFile.getAbsolutePath(), new DownloadManager.Callback() {

            @Override
            public void onStart() {
                // State 1 and a disabled button during the download, so repeated taps cannot start
                // a second download.
                progressButton.setState(1);
                progressButton.setCurrentText("下载中");
                progressButton.setEnabled(false);
            }

            @Override
            public void onSuccess() {
                // The flag is set before installApk, so if installation is blocked by a missing
                // permission, the next tap installs without downloading again.
                isDownloadSucess = true;
                if (mUpdate.getForce() == 0) {
                    setCancelable(true);
                }
                progressButton.setEnabled(true);
                progressButton.setState(0);
                progressButton.setCurrentText("安装");

                installApk();
            }

            @Override
            public void onError() {
                if (mUpdate.getForce() == 0) {
                    setCancelable(true);
                }
                progressButton.setEnabled(true);
                progressButton.setState(0);
                // Back to the initial label with zero progress; isDownloadSucess stays false, so
                // the next tap downloads again.
                progressButton.setProgressText("立即更新", 0);
            }

            @Override
            public void onProgress(int progress) {
                progressButton.setProgressText("下载中", progress);
            }
        });
    }

    /**
     * Checks run in order: closed dialog, install permission (request code 101, using the top
     * Activity), signature match, then start the installer.
     */
    public void installApk() {
        if (isClose) {
            return;
        }

        if (!InstallApkPlugin.canRequestPackageInstalls(ActivityUtils.getTopActivity())) {
            InstallApkPlugin.showSettingPackageInstall(ActivityUtils.getTopActivity(), 101);
            return;
        }

        // A mismatched or unreadable file is deleted and the button reset, so the next tap fetches
        // a fresh copy.
        if (!isSignedLikeInstalledApp(mApkFile)) {
            if (mApkFile != null) {
                mApkFile.delete();
            }
            isDownloadSucess = false;
            progressButton.setEnabled(true);
            progressButton.setState(0);
            progressButton.setProgressText("立即更新", 0);
            return;
        }

        getContext().startActivity(getInstallIntent());
    }

    /**
     * True only when the archive parses, names this app's package and has exactly the same set of
     * signers as the installed app; order and duplicates are ignored, so archive {A} against
     * installed {A, B} fails. An empty archive signer list and any exception count as a mismatch.
     */
    private boolean isSignedLikeInstalledApp(File apk) {
        if (apk == null || !apk.isFile()) {
            return false;
        }
        try {
            PackageManager pm = getContext().getPackageManager();
            String packageName = getContext().getPackageName();
            PackageInfo archiveInfo = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installedInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (archiveInfo == null || installedInfo == null || !packageName.equals(archiveInfo.packageName)
                    || archiveInfo.signatures == null || installedInfo.signatures == null
                    || archiveInfo.signatures.length == 0) {
                return false;
            }
            Set<Signature> archiveSignatures = new HashSet<>(Arrays.asList(archiveInfo.signatures));
            Set<Signature> installedSignatures = new HashSet<>(Arrays.asList(installedInfo.signatures));
            return archiveSignatures.equals(installedSignatures);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private Intent getInstallIntent() {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(getContext(), "com.brimetro.musicbee.fileprovider", mApkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(mApkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK lets startActivity work even when the dialog's context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

}

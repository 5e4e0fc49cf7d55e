/*
 * Runs a camera QR scanner and turns a scanned or gallery-decoded code into navigation. The
 * scanner view reports results through the QRCodeView.Delegate callbacks. Short links are first
 * resolved through HomeService.switchQrLink and the returned url is opened; any other text goes
 * straight to JumpUtils, and the screen closes after a jump. The camera is opened in onStart and
 * closed in onStop, and onDestroy disposes a pending short-link request before releasing the
 * scanner. The image_next_step view picks an image via MatisseUtils, and btn_my_qrcode opens the
 * personal card share screen.
 */
package com.brimetro.musicbee.ui.activity;

import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldera.ccomponent.MyLoadingDialog;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.app.PhotonApplication;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.jump.JumpUtils;
import com.brimetro.musicbee.model.api.service.HomeService;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.account.CardShareActivity;
import com.brimetro.musicbee.utils.BitmapUtils;
import com.brimetro.musicbee.utils.MatisseUtils;
import com.brimetro.musicbee.utils.PixgramUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ScanQrCodeActivity extends AppCompatActivity implements QRCodeView.Delegate {
    private static final String TAG = ScanQrCodeActivity.class.getSimpleName();
    /**
     * Request code passed to MatisseUtils and matched in onActivityResult so the picked image is
     * decoded.
     */
    private static final int REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY = 25;
    @BindView(R.id.zbar_view)
    ZBarView mZBarView;
    @BindView(R.id.tv_next_step)
    TextView mTvNextStep;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.btn_my_qrcode)
    TextView mBtnMyQrcode;
    /**
     * Holds the short-link lookup so onDestroy can cancel it; each new lookup replaces the
     * previous one.
     */
    private Disposable mSwitchQrLinkDisposable;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_qrcode);
        ButterKnife.bind(this);
        mToolbar.setNavigationIcon(R.drawable.back_white_icon);
        mToolbar.setTitle("");
        toolbarTitle.setText(R.string.string_scan);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(view -> {
            finish();
        });
        // tv_next_step only shows the image label; the gallery click itself is bound to
        // image_next_step.
        mTvNextStep.setVisibility(View.VISIBLE);
        mTvNextStep.setText(getString(R.string.string_image));
        // Scan results and camera events are delivered to this activity's delegate methods.
        mZBarView.setDelegate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The camera is held only between onStart and onStop; startSpotAndShowRect starts
        // recognition and draws the scan frame.
        mZBarView.startCamera();
        mZBarView.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        mZBarView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Cancels an unfinished short-link lookup so its callbacks do not run against a destroyed
        // screen.
        if (mSwitchQrLinkDisposable != null) {
            mSwitchQrLinkDisposable.dispose();
        }
        mZBarView.onDestroy();
        super.onDestroy();
    }

    private void vibrate() {
        // Vibrates for 200 ms as scan feedback, and is skipped when no vibrator service is
        // returned.
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(200);
        }
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Empty results are rejected before stopSpot, so scanning keeps running and another code
        // can be tried.
        if (TextUtils.isEmpty(result)) {
            ToastUtils.showShort(getString(R.string.string_qrcode_format_error));
            return;
        }
        // Recognition stops before handling, so the same code is not reported again while the
        // lookup or jump runs.
        mZBarView.stopSpot();
        vibrate();
        try {
            LogUtils.e("onScanQRCodeSuccess", "扫码成功 = " + result);
            // Short links need a server lookup. switchQrLink(1, result) runs on the io scheduler
            // under a loading dialog. A response with data opens its url; anything else shows a
            // toast and resumes scanning.
            if (PixgramUtils.isShortLink(result)) {
                MyLoadingDialog myLoadingDialog = new MyLoadingDialog();
                myLoadingDialog.show(getSupportFragmentManager(), "loading");
                mSwitchQrLinkDisposable = PhotonApplication.mInstance.getAppComponent().repositoryManager().obtainRetrofitService(HomeService.class)
                        .switchQrLink(1, result)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            // dismissAllowingStateLoss lets the dialog close even if the activity
                            // state has already been saved.
                            myLoadingDialog.dismissAllowingStateLoss();
                            if (response != null && response.isSuccess() && response.getData() != null) {
                                JumpUtils.jumpToTarget(this, response.getData().url);
                                finish();
                            } else {
                                ToastUtils.showShort(getString(R.string.string_qrcode_format_error));
                                // Scanning resumes here only while the screen is shown; otherwise
                                // onStart restarts it, so the camera is not opened in the background.
                                if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                    mZBarView.startSpotAndShowRect();
                                }
                            }
                        }, throwable -> {
                            myLoadingDialog.dismissAllowingStateLoss();
                            throwable.printStackTrace();
                            ToastUtils.showShort(getString(R.string.string_qrcode_format_error));
                            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                mZBarView.startSpotAndShowRect();
                            }
                        });
            } else {
                // Results that are not short links are passed to JumpUtils unchanged.
                JumpUtils.jumpToTarget(this, result);
                finish();
            }
        } catch (Exception ex) {
            // An exception while dispatching is reported with the format-error toast.
            ToastUtils.showShort(getString(R.string.string_qrcode_format_error));
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scan frame is shown again whenever a started activity returns, whether or not an
        // image was chosen.
        mZBarView.showScanRect();
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY:
                    // The chosen image arrives as a URI string in extra_result_selection_path. It
                    // is converted to a file path for the scanner view to decode.
                    String picturePath = BitmapUtils.getRealFilePath(this, Uri.parse(data.getStringExtra("extra_result_selection_path")));
                    mZBarView.decodeQRCode(picturePath);
                    break;
            }
        }
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

    @OnClick({R.id.image_next_step, R.id.btn_my_qrcode})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_next_step:
                MatisseUtils.initMatisse(this, REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY);
                break;
            case R.id.btn_my_qrcode:
                // The card link is built from Session.tryToGetAccount and localized with
                // PixgramUtils.urlLocalizable, then CardShareActivity opens it with the user info.
                SessionHelper.isSessionOpened(this, () -> {
                    String link1 = "https://www.app.example/share-card-personal/" + Session.tryToGetAccount();
                    CardShareActivity.startCardShareActivity(this, PixgramUtils.urlLocalizable(link1), null, "PersonalCard", Session.tryToGetUserInfo());
                });
                break;
        }
    }
}

/*
 * Photo-capture screen: a camera preview with controls for flash, aspect ratio, camera facing and
 * camera permission. A shot click calls takePicture; the captured JPEG bytes are written to the
 * external cache on an io thread, center-cropped to a square when square mode is on but the camera
 * lacks 1:1, decoded to a bounded bitmap and shown on the main thread in a preview overlay while
 * the camera is stopped. Confirm copies the cached file into public Pictures, requests a media
 * scan and hands the file to the host's OnCaptureListener, or restarts the camera when there is
 * none; cancel restarts the camera. The camera starts and stops with onResume/onPause and with
 * setUserVisibleHint, and CaptureEvent is posted with false when a photo is shown and with true
 * when it is dismissed.
 */
package com.brimetro.musicbee.ui.media.capture;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.cameraview.AspectRatio;
import com.google.android.cameraview.CameraView;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.event.CaptureEvent;
import com.brimetro.musicbee.ui.media.MediaRecordButton;
import com.brimetro.musicbee.utils.BitmapDecodeUtils;
import com.brimetro.musicbee.utils.BitmapUtils;
import com.brimetro.musicbee.utils.DeviceUtils;
import com.brimetro.musicbee.utils.MatisseUtils;
import com.brimetro.musicbee.utils.PixbeToastUtils;
import com.brimetro.musicbee.utils.Utils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.observers.BlockingBaseObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Set;

import org.simple.eventbus.EventBus;

/**
 * 图片拍摄界面
 */
public class CameraFragment extends BaseFragment implements View.OnClickListener {


    /**
     * Parallel to FLASH_ICONS and indexed by mCurrentFlash, so both arrays must keep the same
     * length and order.
     */
    private static final int[] FLASH_OPTIONS = {
            CameraView.FLASH_AUTO,
            CameraView.FLASH_OFF,
            CameraView.FLASH_ON,
    };

    private static final int[] FLASH_ICONS = {
            R.drawable.icon_flash_auto,
            R.drawable.icon_flash_close,
            R.drawable.icon_flash_open,
    };

    /**
     * Fields stay package-private so that the binding class can assign them; unbinding sets them
     * to null, which is why mCameraView is null-checked in some paths.
     */
    @BindView(R.id.cv_render_view)
    CameraView mCameraView;
    @BindView(R.id.fl_image_preview)
    FrameLayout mImagePreview;
    @BindView(R.id.iv_photo_preview)
    ImageView mIvPhotoPreview;
    @BindView(R.id.btn_exit_media)
    ImageView mBtnClose;
    @BindView(R.id.btn_flash_media)
    ImageView mBtnFlash;
    @BindView(R.id.btn_capture_ratio)
    ImageView mBtnRatio;
    @BindView(R.id.btn_cancel_media)
    ImageView mBtnCancel;
    @BindView(R.id.btn_sure_media)
    ImageView mBtnSure;
    @BindView(R.id.btn_scene_media)
    ImageView mBtnSwitchCamera;
    @BindView(R.id.btn_record_media)
    MediaRecordButton mBtnCapture;
    @BindView(R.id.cl_square_mask)
    View mSquareMask;

    @BindView(R.id.permission_container)
    LinearLayout mPermissionContainer;
    @BindView(R.id.btn_camera_permission)
    TextView mBtnCameraPermission;

    /**
     * Index into FLASH_OPTIONS and FLASH_ICONS, cycling 0, 1, 2, 0; setFlash is not called until
     * the first flash tap.
     */
    private int mCurrentFlash;
    /**
     * Set when the opened camera reports a 1:1 ratio, and worked out again on each open, so it
     * follows the current camera. While false, square mode is shown with a mask and the photo is
     * cropped after capture.
     */
    private boolean isSupportSquare;
    /**
     * Holds the last value passed to setUserVisibleHint and is false until then, so onResume alone
     * never starts the camera before the page has been marked visible.
     */
    private boolean isFragmentVisible;

    /**
     * Cache file of the last successfully decoded capture (cropped when the crop path ran); the
     * confirm click copies it.
     */
    private File mCaptureTempFile;
    /**
     * Non-null only when the hosting context implements OnCaptureListener, as set in onAttach.
     */
    private OnCaptureListener mCaptureListener;
    private RxPermissions mRxPermissions;

    public static CameraFragment getInstance() {
        return new CameraFragment();
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_camera_capture, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Must be created before onResume runs, because onResume checks the camera permission
        // through it.
        mRxPermissions = new RxPermissions(getActivity());
        // Only the single-shot click acts here; the long-press and finish callbacks are empty, so
        // recording gestures do nothing on this screen.
        mBtnCapture.setRecordClickListener(new MediaRecordButton.OnRecordClickListener() {
            @Override
            public void onLongClick(long mProgress) {
            }

            @Override
            public void onShotClick() {
                if (mCameraView != null) {
                    mCameraView.takePicture();
                }
            }

            @Override
            public void onLongClickUp(boolean timeOut) {
            }

            @Override
            public void onFinish() {
            }
        });
        mBtnClose.setOnClickListener(this);
        mBtnFlash.setOnClickListener(this);
        mBtnRatio.setOnClickListener(this);
        mBtnSwitchCamera.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
        mBtnSure.setOnClickListener(this);
        mBtnCameraPermission.setOnClickListener(this);
        if (mCameraView != null) {
            mCameraView.addCallback(new CameraView.Callback() {
                @Override
                public void onCameraOpened(CameraView cameraView) {
                    // Reset on every open, so switching to a camera without 1:1 clears a value
                    // left by a camera that had it.
                    isSupportSquare = false;
                    Set<AspectRatio> ratios = mCameraView.getSupportedAspectRatios();
                    if (ratios != null) {
                        Iterator<AspectRatio> iterator = ratios.iterator();
                        // Parsed once and compared with equals; null entries are skipped, and the
                        // loop stops at the first match.
                        AspectRatio ratio1_1 = AspectRatio.parse("1:1");
                        while (iterator.hasNext()) {
                            AspectRatio ratio = iterator.next();
                            if (ratio == null) {
                                continue;
                            }
                            if (ratio1_1.equals(ratio)) {
                                isSupportSquare = true;
                                break;
                            }
                        }
                    }
                }

                @Override
                public void onCameraClosed(CameraView cameraView) {
                }

                @Override
                public void onPictureTaken(CameraView cameraView, final byte[] data) {
                    onHandlePictureTaken(cameraView, data);
                }
            });
        }
    }

    /**
     * Runs the file write, optional crop and decode on Schedulers.io and delivers the bitmap to
     * the main thread; IOExceptions are logged and passed to onError, and other exceptions thrown
     * in subscribe also reach onError through Observable.create.
     */
    private void onHandlePictureTaken(CameraView cameraView, final byte[] data) {
        Observable.create(new ObservableOnSubscribe<Bitmap>() {

            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                // The name comes from the current time in milliseconds, so each capture gets its
                // own file in the external cache.
                File cacheFile = new File(getActivity().getExternalCacheDir(), MatisseUtils.getFileName(System.currentTimeMillis()));
                FileOutputStream os = null;
                try {
                    os = new FileOutputStream(cacheFile);
                    // The bytes must be on disk before decoding, because both decode paths read
                    // the image back from this file.
                    os.write(data);
                    os.close();
                    // Upper bound for both the width and the height of the bitmap shown in the
                    // preview.
                    final int maxSize = DeviceUtils.getRecommendPreviewSize(getActivity());
                    Bitmap bitmap;
                    // Crops by hand only when square mode is selected and the open camera reported
                    // no 1:1 ratio, which is when the mask is shown over a non-square preview;
                    // otherwise the image is only decoded within maxSize.
                    if (!isSupportSquare && mBtnRatio.isSelected()) {
                        bitmap = BitmapDecodeUtils.decode(getActivity(), Uri.fromFile(cacheFile));
                        final int min = Math.min(bitmap.getWidth(), bitmap.getHeight());
                        Rect rect = new Rect();
                        // Centers a min-by-min square: a 4000x3000 image gives min 3000, left 500,
                        // top 0, and a rect spanning 500..3500 by 0..3000.
                        rect.left = (bitmap.getWidth() - min) / 2;
                        rect.top = (bitmap.getHeight() - min) / 2;
                        rect.right = rect.left + min;
                        rect.bottom = rect.top + min;
                        Bitmap origin = bitmap;
                        bitmap = BitmapUtils.cropBitmap(origin, rect);
                        // The source is recycled only when cropBitmap returned a new bitmap, so
                        // the bitmap still in use is never recycled.
                        if (origin != bitmap) {
                            origin.recycle();
                        }
                        // Overwrites the cache file with the square image at quality 95 before
                        // downscaling, so the file copied on confirm keeps the full cropped
                        // resolution.
                        Utils.saveBitmap2Path(cacheFile.getAbsolutePath(), bitmap, 95);
                        origin = bitmap;
                        bitmap = BitmapUtils.resizeBitmap(bitmap, maxSize, maxSize, BitmapUtils.ResizeMode.ASPECT_FIT);
                        if (origin != bitmap) {
                            origin.recycle();
                        }
                    } else {
                        bitmap = BitmapDecodeUtils.decode(getActivity(), Uri.fromFile(cacheFile), maxSize, maxSize);
                    }
                    // A null decode is turned into an IOException so that the failure reaches
                    // onError and its toast.
                    if (bitmap == null) {
                        throw new IOException("bitmap load was null");
                    } else {
                        emitter.onNext(bitmap);
                    }
                    // Assigned only after a bitmap was emitted, so a failed capture leaves the
                    // previous file in place.
                    mCaptureTempFile = cacheFile;
                } catch (IOException e) {
                    Log.w(TAG, "Cannot write to " + cacheFile, e);
                    emitter.onError(e);
                } finally {
                    // Closes the stream when the write threw before the close above; an error from
                    // this close is ignored.
                    if (os != null) {
                        try {
                            os.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BlockingBaseObserver<Bitmap>() {
                    @Override
                    public void onNext(Bitmap bitmap) {
                        showPhoto(bitmap);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the overlay stays hidden and the camera keeps running, so the
                        // user can shoot again.
                        PixbeToastUtils.showShort(R.string.string_unknow_error);
                    }
                });
    }

    private void showPhoto(Bitmap bitmap) {
        // Stopping the camera together with showing the overlay matters because overlay visibility
        // is what isPreviewing, and so onResume, reads.
        mCameraView.stop();
        mImagePreview.setVisibility(View.VISIBLE);
        mIvPhotoPreview.setImageBitmap(bitmap);
        EventBus.getDefault().post(new CaptureEvent(false));
    }

    private boolean isPreviewing() {
        // The overlay's visibility is the only record of whether a captured photo is waiting for
        // cancel or confirm.
        return mImagePreview.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mRxPermissions.isGranted(Manifest.permission.CAMERA)) {
            mPermissionContainer.setVisibility(View.GONE);
            // Starts only on a visible page with no photo awaiting a decision, so resuming with a
            // preview on screen keeps the camera closed.
            if (isFragmentVisible && !isPreviewing()) {
                if (mCameraView != null) {
                    mCameraView.start();
                    mCameraView.postDelayed(() -> {
                    }, 500);
                }
            }
        } else {
            // Without camera permission the camera is not started; the permission button in this
            // container asks for it.
            mPermissionContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Also called from setUserVisibleHint(false), possibly before views are bound, hence the
        // null check.
        if (mCameraView != null) {
            mCameraView.stop();
        }
    }

    /**
     * Page switches are routed to onResume and onPause, so the camera opens and closes with tab
     * visibility, not only with the activity lifecycle. A page marked visible before it is resumed
     * (before its view and initData) starts from its own onResume, which reads isFragmentVisible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isFragmentVisible = isVisibleToUser;
        if (isVisibleToUser) {
            if (isResumed()) {
                onResume();
            }
        } else {
            onPause();
        }
    }

    @Override
    public void onClick(View v) {

        if (v == mBtnClose) {
            getActivity().finish();
        } else if (v == mBtnFlash) {
            // Example: from index 0, one tap selects index 1, FLASH_OFF with icon_flash_close; a
            // third tap wraps back to 0.
            mCurrentFlash = (mCurrentFlash + 1) % FLASH_OPTIONS.length;
            mBtnFlash.setImageResource(FLASH_ICONS[mCurrentFlash]);
            mCameraView.setFlash(FLASH_OPTIONS[mCurrentFlash]);
        } else if (v == mBtnRatio) {
            // Selected means square mode; a camera that reports 1:1 switches its aspect ratio
            // between 1:1 and 4:3, and otherwise only the mask is toggled and the crop is done
            // after capture.
            mBtnRatio.setSelected(!mBtnRatio.isSelected());
            if (isSupportSquare) {
                if (mBtnRatio.isSelected()) {
                    mCameraView.setAspectRatio(AspectRatio.parse("1:1"));
                } else {
                    mCameraView.setAspectRatio(AspectRatio.parse("4:3"));
                }
            } else {
                mSquareMask.setVisibility(mBtnRatio.isSelected() ? View.VISIBLE : View.GONE);
            }
        } else if (v == mBtnSwitchCamera) {
            int facing = mCameraView.getFacing();
            // Toggles between front and back; isSupportSquare is worked out again in
            // onCameraOpened when the camera opens.
            mCameraView.setFacing(facing == CameraView.FACING_FRONT ? CameraView.FACING_BACK : CameraView.FACING_FRONT);
        } else if (v == mBtnCancel || v == mBtnSure) {
            // Both buttons hide the overlay and release the shown bitmap before branching.
            mImagePreview.setVisibility(View.GONE);
            mIvPhotoPreview.setImageBitmap(null);
            if (v == mBtnCancel) {
                mCameraView.start();
            } else {
                // Uses the cache file's name in the public Pictures directory; relies on
                // mCaptureTempFile being set by an earlier successful capture.
                File targetFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), mCaptureTempFile.getName());
                Utils.copyFile(mCaptureTempFile, targetFile);
                // Requests a media scan so that the new file becomes visible to other apps reading
                // the media store.
                Utils.notifyScan(getActivity(), targetFile.getAbsolutePath(), null);
                // With a listener the host takes over the file; without one the camera restarts
                // for another shot.
                if (mCaptureListener != null) {
                    mCaptureListener.onCapture(targetFile);
                } else {
                    mCameraView.start();
                }
            }
            // Posted for both cancel and confirm, pairing the CaptureEvent(false) posted by
            // showPhoto.
            EventBus.getDefault().post(new CaptureEvent(true));
        } else if (v == mBtnCameraPermission) {
            // 申请摄像头权限
            mRxPermissions.request(Manifest.permission.CAMERA)
                    .subscribe(aBoolean -> {
                        // result是否获取摄像头权限(true/false)
                        mBtnCameraPermission.setSelected(aBoolean);
                        // This handler does not start the camera; only the permission container
                        // and the button state are updated.
                        mPermissionContainer.setVisibility(aBoolean ? View.GONE : View.VISIBLE);
                    });

        }
    }

    /**
     * Implemented by the hosting activity to receive the confirmed file from the public Pictures
     * directory.
     */
    public interface OnCaptureListener {
        void onCapture(File targetFile);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any other host leaves mCaptureListener null, and confirm then restarts the camera
        // instead.
        if (context instanceof OnCaptureListener) {
            mCaptureListener = (OnCaptureListener) context;
        }
    }

    /**
     * No incoming data is used by this fragment.
     */
    @Override
    public void setData(@Nullable Object data) {

    }

    /**
     * No dependency-injection component is set up for this fragment.
     */
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }
}

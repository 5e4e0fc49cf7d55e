/*
 * Fills CameraFragment's view fields from the inflated layout by resource id and clears them again
 * on unbind. Only the fields are bound; click listeners are set by the fragment itself in
 * initData.
 */
package com.brimetro.musicbee.ui.media.capture;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.cameraview.CameraView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.media.MediaRecordButton;

public class CameraFragment_ViewBinding implements Unbinder {
  private CameraFragment target;

  @UiThread
  public CameraFragment_ViewBinding(CameraFragment target, View source) {
    this.target = target;

    target.mIvPhotoPreview = Utils.findRequiredViewAsType(source, R.id.iv_photo_preview, "field 'mIvPhotoPreview'", ImageView.class);
    target.mCameraView = Utils.findRequiredViewAsType(source, R.id.cv_render_view, "field 'mCameraView'", CameraView.class);
    target.mImagePreview = Utils.findRequiredViewAsType(source, R.id.fl_image_preview, "field 'mImagePreview'", FrameLayout.class);
    target.mBtnClose = Utils.findRequiredViewAsType(source, R.id.btn_exit_media, "field 'mBtnClose'", ImageView.class);
    target.mBtnFlash = Utils.findRequiredViewAsType(source, R.id.btn_flash_media, "field 'mBtnFlash'", ImageView.class);
    target.mBtnRatio = Utils.findRequiredViewAsType(source, R.id.btn_capture_ratio, "field 'mBtnRatio'", ImageView.class);
    target.mBtnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel_media, "field 'mBtnCancel'", ImageView.class);
    target.mBtnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure_media, "field 'mBtnSure'", ImageView.class);
    target.mBtnSwitchCamera = Utils.findRequiredViewAsType(source, R.id.btn_scene_media, "field 'mBtnSwitchCamera'", ImageView.class);
    target.mBtnCapture = Utils.findRequiredViewAsType(source, R.id.btn_record_media, "field 'mBtnCapture'", MediaRecordButton.class);
    target.mSquareMask = Utils.findRequiredView(source, R.id.cl_square_mask, "field 'mSquareMask'");
    target.mPermissionContainer = Utils.findRequiredViewAsType(source, R.id.permission_container, "field 'mPermissionContainer'", LinearLayout.class);
    target.mBtnCameraPermission = Utils.findRequiredViewAsType(source, R.id.btn_camera_permission, "field 'mBtnCameraPermission'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraFragment target = this.target;
    // Unbinding twice fails here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPhotoPreview = null;
    // After this the fragment's null checks on mCameraView skip camera calls that arrive once the
    // view is gone.
    target.mCameraView = null;
    target.mImagePreview = null;
    target.mBtnClose = null;
    target.mBtnFlash = null;
    target.mBtnRatio = null;
    target.mBtnCancel = null;
    target.mBtnSure = null;
    target.mBtnSwitchCamera = null;
    target.mBtnCapture = null;
    target.mSquareMask = null;
    target.mPermissionContainer = null;
    target.mBtnCameraPermission = null;
  }
}

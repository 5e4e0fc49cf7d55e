/*
 * Binds RecordVideoFragment's layout views into its fields and routes clicks on seven of those
 * views to the fragment's single onClick method. The constructor looks up each required view by id
 * and assigns it to the matching fragment field. For clickable views it also attaches a debouncing
 * listener and keeps the view in a private field. unbind later reverses this by nulling the
 * fragment fields and detaching those listeners. unbind may run only once per binding.
 */
package com.brimetro.musicbee.ui.media.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.media.MediaRecordButton;
import com.brimetro.musicbee.ui.media.MediaRecordTextView;
import com.brimetro.musicbee.ui.media.SquareGLSurfaceView;
import com.pili.pldroid.player.widget.PLVideoTextureView;

public class RecordVideoFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; unbind sets it to null and uses that null as its "already unbound"
     * marker.
     */
    private RecordVideoFragment target;

    /**
     * These fields are the views that received click listeners, kept only so unbind can detach
     * them; views bound without a listener are not stored here.
     */
    private View view2131362108;
    private View view2131362134;
    private View view2131362109;
    private View view2131362099;
    private View view2131362138;
    private View view2131362098;
    private View view2131362094;

    @UiThread
    public RecordVideoFragment_ViewBinding(final RecordVideoFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view is not of the
        // given class; the quoted text names the field in that error.
        target.mNoDataContainer = Utils.findRequiredViewAsType(source, R.id.no_data_container, "field 'mNoDataContainer'", FrameLayout.class);
        target.mPermissionContainer = Utils.findRequiredViewAsType(source, R.id.permission_container, "field 'mPermissionContainer'", LinearLayout.class);
        target.mRecordContainer = Utils.findRequiredViewAsType(source, R.id.record_container, "field 'mRecordContainer'", FrameLayout.class);
        // One local is reused for every clickable view: find it, cast it into the typed field,
        // remember it for unbind, then attach the listener.
        View view;
        view = Utils.findRequiredView(source, R.id.btn_exit_media, "field 'mBtnExitMedia' and method 'onClick'");
        target.mBtnExitMedia = Utils.castView(view, R.id.btn_exit_media, "field 'mBtnExitMedia'", ImageView.class);
        view2131362108 = view;
        // Every clickable view forwards to the same target.onClick with the clicked view, so
        // onClick must tell the buttons apart by the view it receives; the debouncing base class
        // drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_scene_media, "field 'mBtnSceneMedia' and method 'onClick'");
        target.mBtnSceneMedia = Utils.castView(view, R.id.btn_scene_media, "field 'mBtnSceneMedia'", ImageView.class);
        view2131362134 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The record button is bound as a field only; no listener is attached to it here.
        target.mBtnRecordMedia = Utils.findRequiredViewAsType(source, R.id.btn_record_media, "field 'mBtnRecordMedia'", MediaRecordButton.class);
        view = Utils.findRequiredView(source, R.id.btn_flash_media, "field 'mBtnFlashMedia' and method 'onClick'");
        target.mBtnFlashMedia = Utils.castView(view, R.id.btn_flash_media, "field 'mBtnFlashMedia'", ImageView.class);
        view2131362109 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvRecordDuration = Utils.findRequiredViewAsType(source, R.id.tv_record_duration, "field 'mTvRecordDuration'", MediaRecordTextView.class);
        view = Utils.findRequiredView(source, R.id.btn_cancel_media, "field 'mBtnCancelMedia' and method 'onClick'");
        target.mBtnCancelMedia = Utils.castView(view, R.id.btn_cancel_media, "field 'mBtnCancelMedia'", ImageView.class);
        view2131362099 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sure_media, "field 'mBtnSureMedia' and method 'onClick'");
        target.mBtnSureMedia = Utils.castView(view, R.id.btn_sure_media, "field 'mBtnSureMedia'", ImageView.class);
        view2131362138 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The GL surface, focus indicator and preview views are bound as plain fields with no
        // click handling.
        target.mGlSurfaceView = Utils.findRequiredViewAsType(source, R.id.glsv_video_view, "field 'mGlSurfaceView'", SquareGLSurfaceView.class);
        target.mFocusIndicator = Utils.findRequiredViewAsType(source, R.id.focus_indicator, "field 'mFocusIndicator'", FocusIndicator.class);
        target.mVideoPreviewLayout = Utils.findRequiredViewAsType(source, R.id.fl_video_preview, "field 'mVideoPreviewLayout'", FrameLayout.class);
        target.mPreviewVideoView = Utils.findRequiredViewAsType(source, R.id.glsv_preview_video_view, "field 'mPreviewVideoView'", PLVideoTextureView.class);
        // The camera and audio permission buttons also go to the shared onClick, like the media
        // controls.
        view = Utils.findRequiredView(source, R.id.btn_camera_permission, "field 'mBtnCameraPermission' and method 'onClick'");
        target.mBtnCameraPermission = Utils.castView(view, R.id.btn_camera_permission, "field 'mBtnCameraPermission'", TextView.class);
        view2131362098 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_audio_permission, "field 'mBtnAudioPermission' and method 'onClick'");
        target.mBtnAudioPermission = Utils.castView(view, R.id.btn_audio_permission, "field 'mBtnAudioPermission'", TextView.class);
        view2131362094 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RecordVideoFragment target = this.target;
        // A second unbind call fails here, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are nulled, so a later call hits the check above.
        this.target = null;

        // Nulling every bound field drops the fragment's references to views that belong to a
        // layout that is going away.
        target.mNoDataContainer = null;
        target.mPermissionContainer = null;
        target.mRecordContainer = null;
        target.mBtnExitMedia = null;
        target.mBtnSceneMedia = null;
        target.mBtnRecordMedia = null;
        target.mBtnFlashMedia = null;
        target.mTvRecordDuration = null;
        target.mBtnCancelMedia = null;
        target.mBtnSureMedia = null;
        target.mGlSurfaceView = null;
        target.mFocusIndicator = null;
        target.mVideoPreviewLayout = null;
        target.mPreviewVideoView = null;
        target.mBtnCameraPermission = null;
        target.mBtnAudioPermission = null;

        // Each listener is removed before its field is cleared, so the view can no longer call
        // back into the fragment after unbinding.
        view2131362108.setOnClickListener(null);
        view2131362108 = null;
        view2131362134.setOnClickListener(null);
        view2131362134 = null;
        view2131362109.setOnClickListener(null);
        view2131362109 = null;
        view2131362099.setOnClickListener(null);
        view2131362099 = null;
        view2131362138.setOnClickListener(null);
        view2131362138 = null;
        view2131362098.setOnClickListener(null);
        view2131362098 = null;
        view2131362094.setOnClickListener(null);
        view2131362094 = null;
    }
}

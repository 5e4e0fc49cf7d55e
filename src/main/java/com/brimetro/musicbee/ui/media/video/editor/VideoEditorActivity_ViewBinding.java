/*
 * Wires a VideoEditorActivity to its layout. The constructor finds the view pager, tab bar and GL
 * surface view and stores them in the activity's fields. It then sends clicks from the preview and
 * back buttons to the activity's onClick through debouncing listeners. The two clicked views are
 * kept so that unbind can detach their listeners before clearing every reference.
 */
package com.brimetro.musicbee.ui.media.video.editor;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.media.SquareGLSurfaceView;
import com.brimetro.musicbee.widget.MediaOperateViewPager;

public class VideoEditorActivity_ViewBinding implements Unbinder {
  private VideoEditorActivity target;

  private View view2131362090;

  private View view2131361996;

  /**
   * Binds against the window's decor view, so the activity's content must already be set before
   * this runs.
   */
  public VideoEditorActivity_ViewBinding(VideoEditorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoEditorActivity_ViewBinding(final VideoEditorActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_video_editor, "field 'mViewPager'", MediaOperateViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.bottom_video_editor, "field 'mTabLayout'", TabLayout.class);
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.sv_video_editor, "field 'mSurfaceView'", SquareGLSurfaceView.class);
    // findRequiredView throws if the id is absent, so a layout without this button fails at bind
    // time rather than on first click.
    view = Utils.findRequiredView(source, R.id.btn_preview, "method 'onClick'");
    view2131362090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    view2131361996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoEditorActivity target = this.target;
    // A second unbind finds a null target and throws here, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
    target.mSurfaceView = null;

    view2131362090.setOnClickListener(null);
    view2131362090 = null;
    view2131361996.setOnClickListener(null);
    view2131361996 = null;
  }
}

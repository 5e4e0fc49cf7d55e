/*
 * Finds each view the activity uses by id and stores it in the matching activity field. Clicks on
 * the record button and on the local, restart and finish rows go to the activity's onClick through
 * debouncing listeners. The one-argument constructor binds against the window's decor view. unbind
 * clears the activity's view fields, detaches the four click listeners, and can run only once.
 */
package com.brimetro.musicbee.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class RecordingActivity_ViewBinding implements Unbinder {
  private RecordingActivity target;

  /**
   * These four are kept only so unbind can remove their click listeners.
   */
  private View ibRecordingView;
  private View mLocalView;
  private View mRestartView;
  private View mFinishView;

  @UiThread
  public RecordingActivity_ViewBinding(RecordingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordingActivity_ViewBinding(final RecordingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description text names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.ib_recording, "field 'ib_recording' and method 'onClick'");
    target.ib_recording = Utils.castView(view, R.id.ib_recording, "field 'ib_recording'", ImageView.class);
    ibRecordingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIdot = Utils.findRequiredView(source, R.id.recording_idot, "field 'mIdot'");
    view = Utils.findRequiredView(source, R.id.local_content, "field 'mLocal' and method 'onClick'");
    target.mLocal = Utils.castView(view, R.id.local_content, "field 'mLocal'", LinearLayout.class);
    mLocalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.restart_content, "field 'mRestart' and method 'onClick'");
    target.mRestart = Utils.castView(view, R.id.restart_content, "field 'mRestart'", LinearLayout.class);
    mRestartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.finish_content, "field 'mFinish' and method 'onClick'");
    target.mFinish = Utils.castView(view, R.id.finish_content, "field 'mFinish'", LinearLayout.class);
    mFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'mBack'", ImageView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_timelength, "field 'mTimeTv'", TextView.class);
    target.mImg = Utils.findRequiredViewAsType(source, R.id.ht_view, "field 'mImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordingActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ib_recording = null;
    target.mIdot = null;
    target.mLocal = null;
    target.mRestart = null;
    target.mFinish = null;
    target.mBack = null;
    target.mTimeTv = null;
    target.mImg = null;

    ibRecordingView.setOnClickListener(null);
    ibRecordingView = null;
    mLocalView.setOnClickListener(null);
    mLocalView = null;
    mRestartView.setOnClickListener(null);
    mRestartView = null;
    mFinishView.setOnClickListener(null);
    mFinishView = null;
  }
}

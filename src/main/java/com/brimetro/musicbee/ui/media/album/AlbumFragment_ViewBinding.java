/*
 * Looks up each view the AlbumFragment needs inside an inflated view hierarchy by id and stores it
 * in the fragment's fields. Clicks on three buttons all go to the fragment's single onClick method
 * through debouncing listeners. The constructor must run after the layout exists. unbind undoes
 * the work by nulling the fields and detaching the listeners, and a second call throws
 * IllegalStateException.
 */
package com.brimetro.musicbee.ui.media.album;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class AlbumFragment_ViewBinding implements Unbinder {
  private AlbumFragment target;

  /**
   * Clickable views are also kept here so unbind can detach their listeners after the fragment's
   * own fields are nulled.
   */
  private View mNextStepView;

  private View mAlbumPermissionView;

  private View mLastPageView;

  public AlbumFragment_ViewBinding(final AlbumFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mToolbar'", FrameLayout.class);
    target.mTvSelectedAlbum = Utils.findRequiredViewAsType(source, R.id.selected_album, "field 'mTvSelectedAlbum'", TextView.class);
    target.mNoDataContainer = Utils.findRequiredViewAsType(source, R.id.no_data_container, "field 'mNoDataContainer'", FrameLayout.class);
    target.mAlbumContainer = Utils.findRequiredViewAsType(source, R.id.album_container, "field 'mAlbumContainer'", FrameLayout.class);
    // The view is looked up once and then cast, because the same view both fills a field and gets
    // a click listener.
    view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'mBtnNextStep' and method 'onClick'");
    target.mBtnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'mBtnNextStep'", TextView.class);
    mNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPermissionContainer = Utils.findRequiredViewAsType(source, R.id.album_permission_container, "field 'mPermissionContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_album_permission, "field 'mBtnAlbumPermission' and method 'onClick'");
    target.mBtnAlbumPermission = Utils.castView(view, R.id.btn_album_permission, "field 'mBtnAlbumPermission'", TextView.class);
    mAlbumPermissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last-page button has no field on the fragment, so this binding holds the only reference
    // to it.
    view = Utils.findRequiredView(source, R.id.btn_last_page, "method 'onClick'");
    mLastPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AlbumFragment target = this.target;
    // Reading and then clearing the target first makes a repeated unbind fail fast instead of
    // nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvSelectedAlbum = null;
    target.mNoDataContainer = null;
    target.mAlbumContainer = null;
    target.mBtnNextStep = null;
    target.mPermissionContainer = null;
    target.mBtnAlbumPermission = null;

    // The anonymous listeners capture the fragment, so detaching them stops the views from keeping
    // it reachable.
    mNextStepView.setOnClickListener(null);
    mNextStepView = null;
    mAlbumPermissionView.setOnClickListener(null);
    mAlbumPermissionView = null;
    mLastPageView.setOnClickListener(null);
    mLastPageView = null;
  }
}

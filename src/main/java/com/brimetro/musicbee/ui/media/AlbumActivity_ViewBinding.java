/*
 * Binds the views of an AlbumActivity's layout into the activity's fields and sends clicks on
 * three buttons to the activity's onClick. unbind reverses this. The constructors must run on the
 * UI thread after the layout is set. unbind may be called once. The three View fields keep the
 * clickable views so unbind can detach their listeners even after the target's fields are cleared.
 */
package com.brimetro.musicbee.ui.media;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class AlbumActivity_ViewBinding implements Unbinder {
  private AlbumActivity target;

  private View mBtnNextStepView;

  private View mBtnAlbumPermissionView;

  private View mBtnLastPageView;

  @UiThread
  public AlbumActivity_ViewBinding(AlbumActivity target) {
    // Uses the window's decor view as the root to search, so every id looked up below must be
    // inside the activity's current window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlbumActivity_ViewBinding(final AlbumActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the field if the id is absent or the
    // view has another type, so layout and field types must stay in step.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mToolbar'", FrameLayout.class);
    target.mTvSelectedAlbum = Utils.findRequiredViewAsType(source, R.id.selected_album, "field 'mTvSelectedAlbum'", TextView.class);
    target.mNoDataContainer = Utils.findRequiredViewAsType(source, R.id.no_data_container, "field 'mNoDataContainer'", FrameLayout.class);
    target.mAlbumContainer = Utils.findRequiredViewAsType(source, R.id.album_container, "field 'mAlbumContainer'", FrameLayout.class);
    View view;
    // One lookup serves both the typed field and the click listener, so the cast below and the
    // listener act on the same view.
    view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'mBtnNextStep' and method 'onClick'");
    target.mBtnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'mBtnNextStep'", TextView.class);
    // Kept here as well as on the target because unbind clears the target's field before removing
    // this listener.
    mBtnNextStepView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession before calling
    // target.onClick, which then switches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mPermissionContainer = Utils.findRequiredViewAsType(source, R.id.album_permission_container, "field 'mPermissionContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_album_permission, "field 'mBtnAlbumPermission' and method 'onClick'");
    target.mBtnAlbumPermission = Utils.castView(view, R.id.btn_album_permission, "field 'mBtnAlbumPermission'", TextView.class);
    mBtnAlbumPermissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // btn_last_page only gets a click handler. The target has no field for it, so only this
    // binding holds the view.
    view = Utils.findRequiredView(source, R.id.btn_last_page, "method 'onClick'");
    mBtnLastPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binding no longer holds the activity once unbinding starts.
    this.target = null;

    target.mToolbar = null;
    target.mTvSelectedAlbum = null;
    target.mNoDataContainer = null;
    target.mAlbumContainer = null;
    target.mBtnNextStep = null;
    target.mPermissionContainer = null;
    target.mBtnAlbumPermission = null;

    // Removing the listeners drops the anonymous listeners, which reference the target, from views
    // that may outlive it.
    mBtnNextStepView.setOnClickListener(null);
    mBtnNextStepView = null;
    mBtnAlbumPermissionView.setOnClickListener(null);
    mBtnAlbumPermissionView = null;
    mBtnLastPageView.setOnClickListener(null);
    mBtnLastPageView = null;
  }
}

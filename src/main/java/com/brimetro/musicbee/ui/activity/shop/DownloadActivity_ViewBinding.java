/*
 * Assigns DownloadActivity's eleven view fields from its layout and clears them in unbind(). Only
 * views are bound here; the activity attaches its own click listeners, so nothing needs detaching.
 */
package com.brimetro.musicbee.ui.activity.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class DownloadActivity_ViewBinding implements Unbinder {
  private DownloadActivity target;

  /**
   * Binds against the window's decor view, which requires the activity's content to be set
   * already.
   */
  public DownloadActivity_ViewBinding(DownloadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException if the ID is absent or the view has another
   * class. The layout must therefore contain every one of these IDs, including those that
   * DownloadActivity hides in upload mode.
   */
  public DownloadActivity_ViewBinding(DownloadActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.download_iv_back, "field 'iv_back'", ImageView.class);
    target.tv_one = Utils.findRequiredViewAsType(source, R.id.download_tv_one, "field 'tv_one'", TextView.class);
    target.tv_two = Utils.findRequiredViewAsType(source, R.id.download_tv_two, "field 'tv_two'", TextView.class);
    target.tv_lianjie = Utils.findRequiredViewAsType(source, R.id.download_tv_lianjie, "field 'tv_lianjie'", TextView.class);
    target.tv_lianxi = Utils.findRequiredViewAsType(source, R.id.download_tv_lianxi, "field 'tv_lianxi'", TextView.class);
    target.iv_fuzhi = Utils.findRequiredViewAsType(source, R.id.download_iv_fuzhi, "field 'iv_fuzhi'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.download_tv_title, "field 'tv_title'", TextView.class);
    target.tv_one_title = Utils.findRequiredViewAsType(source, R.id.download_tv_one_title, "field 'tv_one_title'", TextView.class);
    target.tv_two_title = Utils.findRequiredViewAsType(source, R.id.download_tv_two_title, "field 'tv_two_title'", TextView.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.download_iv_bg, "field 'iv_bg'", ImageView.class);
    target.iv_info = Utils.findRequiredViewAsType(source, R.id.download_iv_info, "field 'iv_info'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Nulling the stored target before the fields makes a second unbind() throw rather than run
    // twice.
    DownloadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so code in it that reads them, such as the
    // copy listener's tv_lianjie access, would fail if run later.
    target.iv_back = null;
    target.tv_one = null;
    target.tv_two = null;
    target.tv_lianjie = null;
    target.tv_lianxi = null;
    target.iv_fuzhi = null;
    target.tv_title = null;
    target.tv_one_title = null;
    target.tv_two_title = null;
    target.iv_bg = null;
    target.iv_info = null;
  }
}

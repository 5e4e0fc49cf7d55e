/*
 * Fills the activity's back_icon and mRecyclerView fields from a view tree, by default the
 * window's decor view, and clears them again in unbind. Each lookup throws if the id is missing or
 * the view has a different type.
 */
package com.brimetro.musicbee.ui.about;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class AboutPixbeActivity_ViewBinding implements Unbinder {
  private AboutPixbeActivity target;

  @UiThread
  public AboutPixbeActivity_ViewBinding(AboutPixbeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutPixbeActivity_ViewBinding(AboutPixbeActivity target, View source) {
    this.target = target;

    target.back_icon = Utils.findRequiredViewAsType(source, R.id.back_icon, "field 'back_icon'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_about, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AboutPixbeActivity target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_icon = null;
    target.mRecyclerView = null;
  }
}

/*
 * Butter Knife binding for the repost list: the constructor finds four views by id in the given
 * root, which by default is the window's decor view, and assigns them to the activity's fields,
 * and unbind clears them.
 */
package com.brimetro.musicbee.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.PixSwipeRefreshLayout;

public class TransmitListActivity_ViewBinding implements Unbinder {
  private TransmitListActivity target;

  @UiThread
  public TransmitListActivity_ViewBinding(TransmitListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransmitListActivity_ViewBinding(TransmitListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // field name is used in that error message.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", PixSwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TransmitListActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.mToolbar = null;
    target.mSwipeRefreshLayout = null;
    target.recyclerView = null;
  }
}

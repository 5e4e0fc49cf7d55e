/*
 * Looks up the toolbar, its title view and the list in the activity's layout and assigns them to
 * the activity's fields, throwing an error that names the field if a required view is absent.
 * unbind nulls those fields and the stored target.
 */
package com.brimetro.musicbee.ui.account.keystore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class KeystoreManagerActivity_ViewBinding implements Unbinder {
  private KeystoreManagerActivity target;

  @UiThread
  public KeystoreManagerActivity_ViewBinding(KeystoreManagerActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KeystoreManagerActivity_ViewBinding(KeystoreManagerActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.keystore_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KeystoreManagerActivity target = this.target;
    // A second unbind call throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.toolbarTitle = null;
    target.mRecyclerView = null;
  }
}

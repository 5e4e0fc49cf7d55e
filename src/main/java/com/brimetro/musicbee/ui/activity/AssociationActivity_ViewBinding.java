/*
 * Connects AssociationActivity's view fields to views looked up by id under a root view, and
 * clears them again on unbind. Each lookup is required: a missing id or a view of another type
 * fails with an exception naming the quoted field. The one-argument constructor uses the activity
 * window's decor view as the root, so it needs the content view to be set already. unbind may run
 * once per binding, because it nulls the stored target first and a second call finds it null and
 * throws.
 */
package com.brimetro.musicbee.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.CircleImageView;
import com.brimetro.musicbee.widget.refresh.SmartRefreshHorizontal;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AssociationActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it stays set until unbind, and null afterwards marks the
   * bindings as cleared.
   */
  private AssociationActivity target;

  public AssociationActivity_ViewBinding(AssociationActivity target) {
    // Searches the whole window, so every id below must exist somewhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fills each field from source in turn; if one lookup fails, the fields before it are already
   * assigned and the rest stay unset.
   */
  public AssociationActivity_ViewBinding(AssociationActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.association_iv_back, "field 'back'", ImageView.class);
    target.iv_certificate = Utils.findRequiredViewAsType(source, R.id.association_iv_certificate, "field 'iv_certificate'", ImageView.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.association_iv_avatar, "field 'iv_avatar'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.association_tv_name, "field 'tv_name'", TextView.class);
    target.tv_product_num = Utils.findRequiredViewAsType(source, R.id.association_tv_product_num, "field 'tv_product_num'", TextView.class);
    target.tv_member = Utils.findRequiredViewAsType(source, R.id.association_tv_member, "field 'tv_member'", TextView.class);
    target.tv_join_ok = Utils.findRequiredViewAsType(source, R.id.association_tv_join_ok, "field 'tv_join_ok'", TextView.class);
    target.iv_join_no = Utils.findRequiredViewAsType(source, R.id.association_iv_join_no, "field 'iv_join_no'", ImageView.class);
    target.rv_product = Utils.findRequiredViewAsType(source, R.id.association_rv_product, "field 'rv_product'", RecyclerView.class);
    target.rv_people = Utils.findRequiredViewAsType(source, R.id.association_rv_people, "field 'rv_people'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.association_smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // The horizontal refresh field is bound to the association_state_refreshLayout id and typed as
    // SmartRefreshHorizontal, unlike the vertical SmartRefreshLayout above it.
    target.smartRefreshLayout_h = Utils.findRequiredViewAsType(source, R.id.association_state_refreshLayout, "field 'smartRefreshLayout_h'", SmartRefreshHorizontal.class);
    target.view_people = Utils.findRequiredViewAsType(source, R.id.association_state_view_people, "field 'view_people'", MultiStateView.class);
    target.view_product = Utils.findRequiredViewAsType(source, R.id.association_state_view_product, "field 'view_product'", MultiStateView.class);
  }

  @Override
  public void unbind() {
    AssociationActivity target = this.target;
    // Guards against a second unbind, which would otherwise clear an activity that was never bound
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the guard above trips on any later call.
    this.target = null;

    // Nulling every field drops the activity's references to the views after unbind.
    target.back = null;
    target.iv_certificate = null;
    target.iv_avatar = null;
    target.tv_name = null;
    target.tv_product_num = null;
    target.tv_member = null;
    target.tv_join_ok = null;
    target.iv_join_no = null;
    target.rv_product = null;
    target.rv_people = null;
    target.smartRefreshLayout = null;
    target.smartRefreshLayout_h = null;
    target.view_people = null;
    target.view_product = null;
  }
}

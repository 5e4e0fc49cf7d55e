/*
 * Assigns HeHomePageActivity's view fields and click handling. The constructor finds each view by
 * id under the source view, casts it to the field's type and stores it. It then attaches
 * debouncing listeners to six views that all call target.onClick, which has to tell them apart by
 * view id. tv_drafts is both a field and a click target. The six clickable views are also kept in
 * this object's own fields, so unbind can detach their listeners after nulling the activity's
 * fields.
 */
package com.brimetro.musicbee.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.AvatarImageTagView;
import com.nex3z.flowlayout.FlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HeHomePageActivity_ViewBinding implements Unbinder {
  private HeHomePageActivity target;

  /**
   * References kept only so unbind can remove the listeners; back_btn and liner1 to liner4 have no
   * field on the activity.
   */
  private View tvDraftsView;
  private View backBtnView;
  private View liner1View;
  private View liner2View;
  private View liner3View;
  private View liner4View;

  /**
   * Searches the window's decor view, so the activity's content layout must be set before this
   * runs.
   */
  public HeHomePageActivity_ViewBinding(HeHomePageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HeHomePageActivity_ViewBinding(final HeHomePageActivity target, View source) {
    this.target = target;

    View view;
    // The field name and the layout id differ here, so renaming either side means changing this
    // lookup; findRequiredViewAsType fails when the id is missing.
    target.fl_section = Utils.findRequiredViewAsType(source, R.id.fl_search_history, "field 'fl_section'", FlowLayout.class);
    target.tv_jj = Utils.findRequiredViewAsType(source, R.id.tv_jj, "field 'tv_jj'", TextView.class);
    target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
    // Divider lines are bound as plain View with no cast, so their layout type can change freely.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2'", TextView.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.title3 = Utils.findRequiredViewAsType(source, R.id.title3, "field 'title3'", TextView.class);
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    target.title4 = Utils.findRequiredViewAsType(source, R.id.title4, "field 'title4'", TextView.class);
    target.line4 = Utils.findRequiredView(source, R.id.line4, "field 'line4'");
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    // Another field whose id name differs: smartRefreshLayout maps to fm_he_smart_refresh and
    // mStateView to sale_state_status_view.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fm_he_smart_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mStateView = Utils.findRequiredViewAsType(source, R.id.sale_state_status_view, "field 'mStateView'", MultiStateView.class);
    target.iv_top_cover = Utils.findRequiredViewAsType(source, R.id.iv_top_cover, "field 'iv_top_cover'", ImageView.class);
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar_tag, "field 'userAvatar'", AvatarImageTagView.class);
    target.years = Utils.findRequiredViewAsType(source, R.id.years, "field 'years'", TextView.class);
    target.constellation = Utils.findRequiredViewAsType(source, R.id.constellation, "field 'constellation'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.he_nickname, "field 'tv_name'", TextView.class);
    target.tv_xb = Utils.findRequiredViewAsType(source, R.id.tv_xb, "field 'tv_xb'", ImageView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    // The description names both the field and the method, so a missing view reports both uses in
    // its error.
    view = Utils.findRequiredView(source, R.id.tv_drafts, "field 'tv_drafts' and method 'onClick'");
    target.tv_drafts = Utils.castView(view, R.id.tv_drafts, "field 'tv_drafts'", TextView.class);
    tvDraftsView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // back_btn and the four liner views get no field, only the shared onClick handler.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liner1, "method 'onClick'");
    liner1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liner2, "method 'onClick'");
    liner2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liner3, "method 'onClick'");
    liner3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liner4, "method 'onClick'");
    liner4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HeHomePageActivity target = this.target;
    // Guards against a second unbind, which would otherwise fail later on the already-nulled view
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity's views be collected after unbind; any later use of
    // them in the activity sees null.
    target.fl_section = null;
    target.tv_jj = null;
    target.title1 = null;
    target.line1 = null;
    target.title2 = null;
    target.line2 = null;
    target.title3 = null;
    target.line3 = null;
    target.title4 = null;
    target.line4 = null;
    target.recyclerView1 = null;
    target.recyclerView2 = null;
    target.smartRefreshLayout = null;
    target.mStateView = null;
    target.iv_top_cover = null;
    target.userAvatar = null;
    target.years = null;
    target.constellation = null;
    target.tv_name = null;
    target.tv_xb = null;
    target.location = null;
    target.tv_drafts = null;

    // Removing the listeners breaks the listener's link back to the activity before the references
    // are dropped.
    tvDraftsView.setOnClickListener(null);
    tvDraftsView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    liner1View.setOnClickListener(null);
    liner1View = null;
    liner2View.setOnClickListener(null);
    liner2View = null;
    liner3View.setOnClickListener(null);
    liner3View = null;
    liner4View.setOnClickListener(null);
    liner4View = null;
  }
}

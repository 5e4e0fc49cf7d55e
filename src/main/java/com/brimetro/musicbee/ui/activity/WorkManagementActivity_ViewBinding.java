/*
 * Connects a WorkManagementActivity to its view tree. The constructor looks up each required view
 * by id and stores it in the activity's fields. It then attaches a debouncing click listener to
 * eight views, and every one of them forwards to the same oncClick method on the activity. The
 * binding keeps its own references to those eight views so that unbind can detach the listeners
 * later. unbind clears both the activity fields and these references, and it can run only once per
 * binding.
 */
package com.brimetro.musicbee.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WorkManagementActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, which is how a second unbind call is detected and
   * rejected.
   */
  private WorkManagementActivity target;

  /**
   * backBtnView and the seven liner fields below exist only so that unbind can remove the click
   * listeners; the activity never receives these views.
   */
  private View backBtnView;

  private View liner1View;

  private View liner2View;

  private View liner3View;

  private View liner4View;

  private View liner5View;

  private View linerJView;

  private View linerTjView;

  @UiThread
  public WorkManagementActivity_ViewBinding(WorkManagementActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkManagementActivity_ViewBinding(final WorkManagementActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception if the id is missing or the view is not of
    // the given class. The quoted description names the field in that error message.
    target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2'", TextView.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.title3 = Utils.findRequiredViewAsType(source, R.id.title3, "field 'title3'", TextView.class);
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    target.title4 = Utils.findRequiredViewAsType(source, R.id.title4, "field 'title4'", TextView.class);
    target.line4 = Utils.findRequiredView(source, R.id.line4, "field 'line4'");
    target.title5 = Utils.findRequiredViewAsType(source, R.id.title5, "field 'title5'", TextView.class);
    target.line5 = Utils.findRequiredView(source, R.id.line5, "field 'line5'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mStateView = Utils.findRequiredViewAsType(source, R.id.sale_state_status_view, "field 'mStateView'", MultiStateView.class);
    // Each clickable view follows the same three steps: look it up, remember it in its own field,
    // then attach the listener. The local variable view is reused for all eight.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'oncClick'");
    backBtnView = view;
    // The debouncing listener ignores clicks that arrive while an earlier click is still being
    // handled, so a quick double tap calls oncClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.oncClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.liner1, "method 'oncClick'");
    liner1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.oncClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.liner2, "method 'oncClick'");
    liner2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.oncClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.liner3, "method 'oncClick'");
    liner3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.oncClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.liner4, "method 'oncClick'");
    liner4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.oncClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.liner5, "method 'oncClick'");
    liner5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.oncClick(v);
      }
    });
    // liner_j and liner_tj also go to oncClick, so that method must tell all eight sources apart
    // by v.getId().
    view = Utils.findRequiredView(source, R.id.liner_j, "method 'oncClick'");
    linerJView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.oncClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.liner_tj, "method 'oncClick'");
    linerTjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.oncClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and nulled before any cleanup, so a repeated call throws
    // instead of touching views that were already cleared.
    WorkManagementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, activity code that reads any of these fields gets null.
    target.title1 = null;
    target.line1 = null;
    target.title2 = null;
    target.line2 = null;
    target.title3 = null;
    target.line3 = null;
    target.title4 = null;
    target.line4 = null;
    target.title5 = null;
    target.line5 = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.mStateView = null;

    // Each listener is removed before its reference is dropped. The anonymous listeners capture
    // target, and otherwise they would keep the activity reachable through the view.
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
    liner5View.setOnClickListener(null);
    liner5View = null;
    linerJView.setOnClickListener(null);
    linerJView = null;
    linerTjView.setOnClickListener(null);
    linerTjView = null;
  }
}

/*
 * Connects a WorkStatisticsActivity to its view tree. The constructor looks up 24 required
 * TextViews by id and stores them in the activity's fields. It then routes back_btn clicks to the
 * activity's oncClick through a debouncing listener. unbind clears those fields, detaches the
 * listener and can run only once per binding.
 */
package com.brimetro.musicbee.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class WorkStatisticsActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is set to null by unbind, which makes a second unbind call throw.
   */
  private WorkStatisticsActivity target;

  /**
   * Kept only so that unbind can remove the click listener from the back button.
   */
  private View backBtnView;

  @UiThread
  public WorkStatisticsActivity_ViewBinding(WorkStatisticsActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkStatisticsActivity_ViewBinding(final WorkStatisticsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not a TextView. The description string
    // names the field in that error.
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
    target.tv_4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv_4'", TextView.class);
    target.tv_5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv_5'", TextView.class);
    target.tv_6 = Utils.findRequiredViewAsType(source, R.id.tv_6, "field 'tv_6'", TextView.class);
    target.tv_7 = Utils.findRequiredViewAsType(source, R.id.tv_7, "field 'tv_7'", TextView.class);
    target.tv_8 = Utils.findRequiredViewAsType(source, R.id.tv_8, "field 'tv_8'", TextView.class);
    target.tv_9 = Utils.findRequiredViewAsType(source, R.id.tv_9, "field 'tv_9'", TextView.class);
    target.tv_10 = Utils.findRequiredViewAsType(source, R.id.tv_10, "field 'tv_10'", TextView.class);
    target.tv_11 = Utils.findRequiredViewAsType(source, R.id.tv_11, "field 'tv_11'", TextView.class);
    target.tv_12 = Utils.findRequiredViewAsType(source, R.id.tv_12, "field 'tv_12'", TextView.class);
    target.tv_13 = Utils.findRequiredViewAsType(source, R.id.tv_13, "field 'tv_13'", TextView.class);
    target.tv_14 = Utils.findRequiredViewAsType(source, R.id.tv_14, "field 'tv_14'", TextView.class);
    target.tv_15 = Utils.findRequiredViewAsType(source, R.id.tv_15, "field 'tv_15'", TextView.class);
    target.tv_16 = Utils.findRequiredViewAsType(source, R.id.tv_16, "field 'tv_16'", TextView.class);
    target.tv_17 = Utils.findRequiredViewAsType(source, R.id.tv_17, "field 'tv_17'", TextView.class);
    target.tv_18 = Utils.findRequiredViewAsType(source, R.id.tv_18, "field 'tv_18'", TextView.class);
    target.tv_19 = Utils.findRequiredViewAsType(source, R.id.tv_19, "field 'tv_19'", TextView.class);
    target.tv_20 = Utils.findRequiredViewAsType(source, R.id.tv_20, "field 'tv_20'", TextView.class);
    target.tv_21 = Utils.findRequiredViewAsType(source, R.id.tv_21, "field 'tv_21'", TextView.class);
    target.tv_22 = Utils.findRequiredViewAsType(source, R.id.tv_22, "field 'tv_22'", TextView.class);
    target.tv_23 = Utils.findRequiredViewAsType(source, R.id.tv_23, "field 'tv_23'", TextView.class);
    target.tv_24 = Utils.findRequiredViewAsType(source, R.id.tv_24, "field 'tv_24'", TextView.class);
    // The debouncing listener drops clicks that arrive while a previous click is still being
    // handled, so a rapid double tap calls finish only once.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'oncClick'");
    backBtnView = view;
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
    WorkStatisticsActivity target = this.target;
    // A null target means unbind has already run, and repeating it is rejected with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that reads tv_1 to tv_24, such as a late network callback,
    // gets null.
    target.tv_1 = null;
    target.tv_2 = null;
    target.tv_3 = null;
    target.tv_4 = null;
    target.tv_5 = null;
    target.tv_6 = null;
    target.tv_7 = null;
    target.tv_8 = null;
    target.tv_9 = null;
    target.tv_10 = null;
    target.tv_11 = null;
    target.tv_12 = null;
    target.tv_13 = null;
    target.tv_14 = null;
    target.tv_15 = null;
    target.tv_16 = null;
    target.tv_17 = null;
    target.tv_18 = null;
    target.tv_19 = null;
    target.tv_20 = null;
    target.tv_21 = null;
    target.tv_22 = null;
    target.tv_23 = null;
    target.tv_24 = null;

    // The listener is cleared before the reference is dropped, because the anonymous listener
    // captures the activity through target.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}

/*
 * Binds WorkRewardActivity's back button, divider, action bar layout, strategy link and title to
 * its fields after the base class binds its own views. The divider is found untyped because its
 * field is a plain View. unbind nulls these five fields before unbinding the base class.
 */
package com.brimetro.musicbee.ui.account.earning.reward;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class WorkRewardActivity_ViewBinding extends BaseRewardActivity_ViewBinding {
  private WorkRewardActivity target;

  public WorkRewardActivity_ViewBinding(WorkRewardActivity target) {
    // Without a given source view, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public WorkRewardActivity_ViewBinding(WorkRewardActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'mBackBtn'", ImageView.class);
    target.mLineView = Utils.findRequiredView(source, R.id.line_view, "field 'mLineView'");
    target.mActionBarLayout = Utils.findRequiredViewAsType(source, R.id.actionbar_layout, "field 'mActionBarLayout'", RelativeLayout.class);
    target.mRaiders = Utils.findRequiredViewAsType(source, R.id.works_earnings_raiders, "field 'mRaiders'", TextView.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
  }

  @Override
  public void unbind() {
    WorkRewardActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackBtn = null;
    target.mLineView = null;
    target.mActionBarLayout = null;
    target.mRaiders = null;
    target.toolbar_title = null;

    super.unbind();
  }
}

/*
 * Looks up each of RelationShipActivity's header views by id and stores it in the matching field,
 * then clears them all on unbind. The one-argument constructor searches the window's decor view,
 * so every view in the activity layout can be found. Each lookup goes through
 * findRequiredViewAsType, which throws when the id is missing from the layout or the view has
 * another type, so activity_relation_ship must hold all seven views.
 */
package com.brimetro.musicbee.ui.account.relationship;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class RelationShipActivity_ViewBinding implements Unbinder {
  private RelationShipActivity target;

  @UiThread
  public RelationShipActivity_ViewBinding(RelationShipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RelationShipActivity_ViewBinding(RelationShipActivity target, View source) {
    this.target = target;

    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.appbarLayout_noShadow, "field 'linearLayout'", LinearLayout.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'backButton'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.mInviteBtn = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'mInviteBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    RelationShipActivity target = this.target;
    // Bindings can be cleared once only; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these are cleared the activity can no longer reach its header views, so no code may
    // touch them after unbind.
    target.appBarLayout = null;
    target.toolbarTitle = null;
    target.mToolbar = null;
    target.linearLayout = null;
    target.backButton = null;
    target.titleView = null;
    target.mInviteBtn = null;
  }
}

/*
 * Binds MyFollowFragment's search box and search overlay from its inflated view, after the base
 * binding sets the shared fields, and clears them again on unbind.
 */
package com.brimetro.musicbee.ui.account.relationship;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class MyFollowFragment_ViewBinding extends BaseRelationShipFragment_ViewBinding {
  private MyFollowFragment target;

  @UiThread
  public MyFollowFragment_ViewBinding(MyFollowFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequired* throws when the layout lacks the id, so fragment_my_follow must have both
    // views.
    target.searchInput = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'searchInput'", EditText.class);
    target.searchView = Utils.findRequiredView(source, R.id.relation_search_view, "field 'searchView'");
  }

  @Override
  public void unbind() {
    MyFollowFragment target = this.target;
    // Bindings can be cleared once only; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchInput = null;
    target.searchView = null;

    super.unbind();
  }
}

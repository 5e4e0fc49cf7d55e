/*
 * Extends the base binding with the search box and its overlay for MyFansFragment. Its unbind
 * clears these two fields before the base clears the shared ones, and throws if called twice.
 */
package com.brimetro.musicbee.ui.account.relationship;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class MyFansFragment_ViewBinding extends BaseRelationShipFragment_ViewBinding {
  private MyFansFragment target;

  public MyFansFragment_ViewBinding(MyFansFragment target, View source) {
    super(target, source);

    this.target = target;

    target.searchInput = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'searchInput'", EditText.class);
    // searchView is bound as a plain View, so any view type with this id fits.
    target.searchView = Utils.findRequiredView(source, R.id.relation_search_view, "field 'searchView'");
  }

  @Override
  public void unbind() {
    MyFansFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchInput = null;
    target.searchView = null;

    super.unbind();
  }
}

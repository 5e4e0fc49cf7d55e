/*
 * Binds the title TextView and selection CheckBox of a DataGramHolder by id when constructed, and
 * releases them on unbind.
 */
package com.brimetro.musicbee.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class DataGramAdapter$DataGramHolder_ViewBinding implements Unbinder {
  private DataGramAdapter.DataGramHolder target;

  public DataGramAdapter$DataGramHolder_ViewBinding(DataGramAdapter.DataGramHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.cb_select = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cb_select'", CheckBox.class);
  }

  @Override
  public void unbind() {
    DataGramAdapter.DataGramHolder target = this.target;
    // Unbinding twice fails, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.cb_select = null;
  }
}

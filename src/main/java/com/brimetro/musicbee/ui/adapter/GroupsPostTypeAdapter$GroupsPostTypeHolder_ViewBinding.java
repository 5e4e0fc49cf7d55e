/*
 * Fills the holder's textView with the row view carrying the type-or-style text id and clears it
 * again on unbind. findRequiredViewAsType fails when that view is missing or is not a TextView.
 */
package com.brimetro.musicbee.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class GroupsPostTypeAdapter$GroupsPostTypeHolder_ViewBinding implements Unbinder {
  private GroupsPostTypeAdapter.GroupsPostTypeHolder target;

  @UiThread
  public GroupsPostTypeAdapter$GroupsPostTypeHolder_ViewBinding(GroupsPostTypeAdapter.GroupsPostTypeHolder target,
      View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.item_groups_post_type_or_style_tv, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupsPostTypeAdapter.GroupsPostTypeHolder target = this.target;
    // The target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}

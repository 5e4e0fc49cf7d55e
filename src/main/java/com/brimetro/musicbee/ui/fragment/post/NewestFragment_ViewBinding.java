/*
 * Binds the newest-posts fragment's list and refresh layout by id after the base binding runs, and
 * clears both fields on unbind before the base class clears its own.
 */
package com.brimetro.musicbee.ui.fragment.post;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.PixSwipeRefreshLayout;

public class NewestFragment_ViewBinding extends BaseHomePostFragment_ViewBinding {
  private NewestFragment target;

  @UiThread
  public NewestFragment_ViewBinding(NewestFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if either id is missing or has the wrong view class.
    target.mListRv = Utils.findRequiredViewAsType(source, R.id.rv_lists, "field 'mListRv'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.post_refresh_view, "field 'swipeRefreshLayout'", PixSwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NewestFragment target = this.target;
    // A second unbind throws, because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListRv = null;
    target.swipeRefreshLayout = null;

    super.unbind();
  }
}

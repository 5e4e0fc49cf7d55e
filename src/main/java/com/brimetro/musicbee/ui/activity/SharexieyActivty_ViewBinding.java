/*
 * Connects a click listener on SharexieyActivty's back_btn view to the activity's oncClick, and
 * removes that listener in unbind. The view is kept in a private field between the two calls, and
 * the target reference marks whether unbind has already run.
 */
package com.brimetro.musicbee.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class SharexieyActivty_ViewBinding implements Unbinder {
  private SharexieyActivty target;

  private View view2131361996;

  public SharexieyActivty_ViewBinding(SharexieyActivty target) {
    // Searches the whole window's decor view, so the content view must be set before this is
    // called.
    this(target, target.getWindow().getDecorView());
  }

  public SharexieyActivty_ViewBinding(final SharexieyActivty target, View source) {
    this.target = target;

    View view;
    // Only a method is bound here, not a field; the view is kept solely so its listener can be
    // removed later.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'oncClick'");
    view2131361996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SharexieyActivty target = this.target;
    // Calling unbind twice throws instead of clearing the listener again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131361996.setOnClickListener(null);
    view2131361996 = null;
  }
}

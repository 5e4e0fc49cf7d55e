/*
 * Binds QuestionsBrowserActivity's browser field and wires the back button to oncClick through a
 * debouncing listener. The button view is kept so that unbind() can detach that listener and
 * release it along with the field.
 */
package com.brimetro.musicbee.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.webview.BrowserView;

public final class QuestionsBrowserActivity_ViewBinding implements Unbinder {
  private QuestionsBrowserActivity target;

  private View backBtnView;

  public QuestionsBrowserActivity_ViewBinding(QuestionsBrowserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuestionsBrowserActivity_ViewBinding(final QuestionsBrowserActivity target,
      View source) {
    this.target = target;

    target.mBrowserView = Utils.findRequiredViewAsType(source, R.id.wv_browser_view, "field 'mBrowserView'", BrowserView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'oncClick'");
    backBtnView = view;
    // DebouncingOnClickListener ignores a click that comes before the previous one has been
    // handled, so a quick double tap reaches oncClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.oncClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    QuestionsBrowserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBrowserView = null;

    // Removing the listener stops later taps from reaching the cleared target.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}

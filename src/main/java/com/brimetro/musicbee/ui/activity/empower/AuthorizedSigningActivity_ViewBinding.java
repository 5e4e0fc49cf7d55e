/*
 * Binds AuthorizedSigningActivity's title and indicator fields to views in its layout through
 * ButterKnife. The constructor looks up each annotated id under a root view. It then attaches a
 * debouncing click listener to the four tab containers and the back button, and each listener
 * forwards to oncClick. unbind clears the fields and listeners and throws if called twice.
 */
package com.brimetro.musicbee.ui.activity.empower;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class AuthorizedSigningActivity_ViewBinding implements Unbinder {
  private AuthorizedSigningActivity target;

  /**
   * These views have no field in the activity; they are kept only so that unbind can remove their
   * click listeners.
   */
  private View liner1View;

  private View liner2View;

  private View liner3View;

  private View liner4View;

  private View backBtnView;

  @UiThread
  public AuthorizedSigningActivity_ViewBinding(AuthorizedSigningActivity target) {
    // Searches from the window's decor view, so the ids may sit anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthorizedSigningActivity_ViewBinding(final AuthorizedSigningActivity target, View source) {
    this.target = target;

    target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
    // The line fields are declared as plain View, so findRequiredView is used without a type
    // check. It still throws if the id is missing.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2'", TextView.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.title3 = Utils.findRequiredViewAsType(source, R.id.title3, "field 'title3'", TextView.class);
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    target.title4 = Utils.findRequiredViewAsType(source, R.id.title4, "field 'title4'", TextView.class);
    target.line4 = Utils.findRequiredView(source, R.id.line4, "field 'line4'");
    View view;
    view = Utils.findRequiredView(source, R.id.liner1, "method 'oncClick'");
    liner1View = view;
    // The debouncing listener drops a click that follows too soon after another, so rapid taps
    // across tabs do not reach switchUi in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liner2, "method 'oncClick'");
    liner2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liner3, "method 'oncClick'");
    liner3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liner4, "method 'oncClick'");
    liner4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'oncClick'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AuthorizedSigningActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of acting on fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity keeps no references to this layout's views once they are nulled.
    target.title1 = null;
    target.line1 = null;
    target.title2 = null;
    target.line2 = null;
    target.title3 = null;
    target.line3 = null;
    target.title4 = null;
    target.line4 = null;

    // Removing each listener breaks the path from the view, through the anonymous listener, to the
    // activity.
    liner1View.setOnClickListener(null);
    liner1View = null;
    liner2View.setOnClickListener(null);
    liner2View = null;
    liner3View.setOnClickListener(null);
    liner3View = null;
    liner4View.setOnClickListener(null);
    liner4View = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}

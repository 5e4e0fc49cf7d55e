/*
 * Connects five click targets in ExistingFragment's layout to its oncClick method and disconnects
 * them on unbind. Each view is looked up by id and given a listener that passes on the clicked
 * view, so oncClick can switch on its id. The views are kept in fields so unbind can remove the
 * listeners, and a second unbind throws IllegalStateException.
 */
package com.brimetro.musicbee.ui.home.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class ExistingFragment_ViewBinding implements Unbinder {
  private ExistingFragment target;

  private View relative1View;
  private View relative2View;
  private View relative3View;
  private View relative4View;
  private View draftsView;

  /**
   * target is final so the anonymous listeners can capture it; each listener keeps a reference to
   * the fragment until unbind removes it.
   */
  public ExistingFragment_ViewBinding(final ExistingFragment target, View source) {
    this.target = target;

    // The string names the method for the exception thrown when the id is not in the layout.
    relative1View = Utils.findRequiredView(source, R.id.relative_1, "method 'oncClick'");
    // DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs, so a
    // quick double tap doesn't open two screens.
    relative1View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.oncClick(clicked);
      }
    });
    relative2View = Utils.findRequiredView(source, R.id.relative_2, "method 'oncClick'");
    relative2View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.oncClick(clicked);
      }
    });
    relative3View = Utils.findRequiredView(source, R.id.relative_3, "method 'oncClick'");
    relative3View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.oncClick(clicked);
      }
    });
    relative4View = Utils.findRequiredView(source, R.id.relative_4, "method 'oncClick'");
    relative4View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.oncClick(clicked);
      }
    });
    draftsView = Utils.findRequiredView(source, R.id.tv_drafts, "method 'oncClick'");
    draftsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.oncClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // A null target means unbind already ran, and running it again would call setOnClickListener
    // on the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener releases the fragment reference captured in it, so the views no
    // longer hold the fragment.
    relative1View.setOnClickListener(null);
    relative1View = null;
    relative2View.setOnClickListener(null);
    relative2View = null;
    relative3View.setOnClickListener(null);
    relative3View = null;
    relative4View.setOnClickListener(null);
    relative4View = null;
    draftsView.setOnClickListener(null);
    draftsView = null;
  }
}

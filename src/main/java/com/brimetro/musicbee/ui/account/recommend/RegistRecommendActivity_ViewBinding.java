/*
 * Connects RegistRecommendActivity to its layout by finding the back and change views, storing
 * them in the activity's fields, and sending both views' clicks to the activity's onClick. unbind
 * undoes all of this and may run only once.
 */
package com.brimetro.musicbee.ui.account.recommend;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class RegistRecommendActivity_ViewBinding implements Unbinder {
  private RegistRecommendActivity target;

  private View viewBack;

  private View viewChange;

  @UiThread
  public RegistRecommendActivity_ViewBinding(RegistRecommendActivity target) {
    // When only the activity is given, its window decor view is the root searched for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistRecommendActivity_ViewBinding(final RegistRecommendActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onClick'");
    target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", ImageView.class);
    viewBack = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change, "field 'mBtnChange' and method 'onClick'");
    target.mBtnChange = Utils.castView(view, R.id.btn_change, "field 'mBtnChange'", TextView.class);
    viewChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegistRecommendActivity target = this.target;
    // A second call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnBack = null;
    target.mBtnChange = null;

    // Removing the listeners drops their references to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewChange.setOnClickListener(null);
    viewChange = null;
  }
}

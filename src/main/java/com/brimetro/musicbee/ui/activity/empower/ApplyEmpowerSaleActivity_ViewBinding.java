/*
 * Connects ApplyEmpowerSaleActivity to its layout through ButterKnife. The constructor looks up
 * each annotated id under a root view and stores it in the matching activity field. It then
 * attaches a debouncing click listener to four views, and each listener forwards to the activity's
 * oncClick. unbind reverses this: it clears the fields and listeners, and a second call throws.
 */
package com.brimetro.musicbee.ui.activity.empower;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class ApplyEmpowerSaleActivity_ViewBinding implements Unbinder {
  private ApplyEmpowerSaleActivity target;

  /**
   * The clickable views are kept here only so that unbind can detach their listeners later; the
   * activity itself has no fields for them.
   */
  private View tvNextView;

  private View backBtnView;

  private View tvLxkfView;

  private View tvYlView;

  @UiThread
  public ApplyEmpowerSaleActivity_ViewBinding(ApplyEmpowerSaleActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyEmpowerSaleActivity_ViewBinding(final ApplyEmpowerSaleActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. The
    // quoted text names the field in that error message.
    target.edit_ob1 = Utils.findRequiredViewAsType(source, R.id.edit_ob1, "field 'edit_ob1'", EditText.class);
    target.edit_ob2 = Utils.findRequiredViewAsType(source, R.id.edit_ob2, "field 'edit_ob2'", EditText.class);
    target.edit_card1 = Utils.findRequiredViewAsType(source, R.id.edit_card1, "field 'edit_card1'", EditText.class);
    target.edit_card2 = Utils.findRequiredViewAsType(source, R.id.edit_card2, "field 'edit_card2'", EditText.class);
    target.iv_up_sq1 = Utils.findRequiredViewAsType(source, R.id.iv_up_sq1, "field 'iv_up_sq1'", ImageView.class);
    target.liner_sq1 = Utils.findRequiredViewAsType(source, R.id.liner_sq1, "field 'liner_sq1'", LinearLayout.class);
    target.liner_ob3 = Utils.findRequiredViewAsType(source, R.id.liner_ob3, "field 'liner_ob3'", LinearLayout.class);
    target.liner_ob4 = Utils.findRequiredViewAsType(source, R.id.liner_ob4, "field 'liner_ob4'", LinearLayout.class);
    target.edit_ob3 = Utils.findRequiredViewAsType(source, R.id.edit_ob3, "field 'edit_ob3'", EditText.class);
    target.edit_card3 = Utils.findRequiredViewAsType(source, R.id.edit_card3, "field 'edit_card3'", EditText.class);
    target.edit_ob4 = Utils.findRequiredViewAsType(source, R.id.edit_ob4, "field 'edit_ob4'", EditText.class);
    target.edit_card4 = Utils.findRequiredViewAsType(source, R.id.edit_card4, "field 'edit_card4'", EditText.class);
    target.edit_price = Utils.findRequiredViewAsType(source, R.id.edit_price, "field 'edit_price'", EditText.class);
    target.edit_music_name = Utils.findRequiredViewAsType(source, R.id.edit_music_name, "field 'edit_music_name'", TextView.class);
    target.tv_gs = Utils.findRequiredViewAsType(source, R.id.tv_gs, "field 'tv_gs'", TextView.class);
    // The view variable is reused for each clickable id; each view is saved to its own field
    // before the variable is reassigned.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'oncClick'");
    tvNextView = view;
    // DebouncingOnClickListener drops a click that arrives too soon after an earlier one, so a
    // fast double tap on tv_next reaches oncClick only once.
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
    view = Utils.findRequiredView(source, R.id.tv_lxkf, "method 'oncClick'");
    tvLxkfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yl, "method 'oncClick'");
    tvYlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyEmpowerSaleActivity target = this.target;
    // Clearing target first makes a second unbind fail immediately instead of touching fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity holding no references to views from this layout after
    // unbinding.
    target.edit_ob1 = null;
    target.edit_ob2 = null;
    target.edit_card1 = null;
    target.edit_card2 = null;
    target.iv_up_sq1 = null;
    target.liner_sq1 = null;
    target.liner_ob3 = null;
    target.liner_ob4 = null;
    target.edit_ob3 = null;
    target.edit_card3 = null;
    target.edit_ob4 = null;
    target.edit_card4 = null;
    target.edit_price = null;
    target.edit_music_name = null;
    target.tv_gs = null;

    // Detaching each listener removes the path from the view, through the anonymous listener, to
    // the activity.
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    tvLxkfView.setOnClickListener(null);
    tvLxkfView = null;
    tvYlView.setOnClickListener(null);
    tvYlView = null;
  }
}

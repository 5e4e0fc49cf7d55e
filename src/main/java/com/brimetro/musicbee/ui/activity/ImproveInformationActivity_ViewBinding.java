/*
 * Butter Knife binding: it assigns recyclerView and edit_music_name and sends clicks on back_btn
 * and tv_next to oncClick through debouncing listeners. The clicked views are kept in fields so
 * unbind can remove their listeners.
 */
package com.brimetro.musicbee.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class ImproveInformationActivity_ViewBinding implements Unbinder {
  private ImproveInformationActivity target;

  private View backBtnView;
  private View tvNextView;

  public ImproveInformationActivity_ViewBinding(ImproveInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ImproveInformationActivity_ViewBinding(final ImproveInformationActivity target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.sale_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.edit_music_name = Utils.findRequiredViewAsType(source, R.id.edit_music_name, "field 'edit_music_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'oncClick'");
    backBtnView = view;
    // Butter Knife's debouncing listener ignores a click that follows another one almost at once,
    // so a fast double tap on next does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'oncClick'");
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ImproveInformationActivity target = this.target;
    // Each binding can be unbound only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.edit_music_name = null;

    // Removing the listeners drops their references to the activity along with the view fields.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}

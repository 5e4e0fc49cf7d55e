/*
 * Binds the views of an activity's layout to that activity's fields and sends their clicks to its
 * single oncClick handler, using ButterKnife's Unbinder contract. The constructor looks up every
 * view by resource id, casts it to the field's declared type and stores it on the target.
 * Clickable views get a debouncing listener, and the binding also keeps a reference to each of
 * them. unbind reverses all of this: it nulls the target's view fields, detaches every listener
 * and drops the held references. Construction must happen on the UI thread after the layout is
 * inflated, and unbind may run only once per instance.
 */
package com.brimetro.musicbee.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class AssignmentWorksActivity4_ViewBinding implements Unbinder {
  /**
   * Bound activity, or null once unbind has run; unbind uses null here to detect a second call.
   */
  private AssignmentWorksActivity4 target;

  /**
   * Each View field below holds one clickable view so unbind can remove its listener later; they
   * are all assigned in the two-argument constructor.
   */
  private View view2131363133;

  private View view2131364319;

  private View view2131362954;

  private View view2131362955;

  private View view2131363134;

  private View view2131363135;

  private View view2131363832;

  private View view2131361996;

  private View view2131364585;

  private View view2131363247;

  private View view2131364463;

  private View view2131362945;

  private View view2131363237;

  private View view2131363238;

  private View view2131363229;

  private View view2131363222;

  private View view2131363201;

  /**
   * Convenience path for an activity: it searches the whole window's decor view, so the content
   * view must already be set or the required lookups fail.
   */
  @UiThread
  public AssignmentWorksActivity4_ViewBinding(AssignmentWorksActivity4 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up views under source, assigns them to target and wires clicks; the first id not found,
   * or found with the wrong type, ends construction with an exception whose message includes the
   * quoted description.
   */
  @UiThread
  public AssignmentWorksActivity4_ViewBinding(final AssignmentWorksActivity4 target, View source) {
    // Stored first so unbind can reach the same activity.
    this.target = target;

    // Reused scratch reference for each view that needs both a field and a click listener, or only
    // a listener.
    View view;
    // findRequiredViewAsType finds the view and casts it in one step; the quoted text only feeds
    // the error message.
    target.tv_agree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tv_agree'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.liner_price = Utils.findRequiredViewAsType(source, R.id.liner_price, "field 'liner_price'", LinearLayout.class);
    target.liner_up = Utils.findRequiredViewAsType(source, R.id.liner_up, "field 'liner_up'", LinearLayout.class);
    target.liner_file = Utils.findRequiredViewAsType(source, R.id.liner_file, "field 'liner_file'", LinearLayout.class);
    target.tv_song_name = Utils.findRequiredViewAsType(source, R.id.tv_song_name, "field 'tv_song_name'", TextView.class);
    target.tv_file_size = Utils.findRequiredViewAsType(source, R.id.tv_file_size, "field 'tv_file_size'", TextView.class);
    target.relative_rz = Utils.findRequiredViewAsType(source, R.id.relative_rz, "field 'relative_rz'", RelativeLayout.class);
    target.edit_music_name = Utils.findRequiredViewAsType(source, R.id.edit_music_name, "field 'edit_music_name'", EditText.class);
    // Found untyped first because the same view must both be cast into a field and receive a
    // listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.iv_up_load_img, "field 'iv_up_load_img' and method 'oncClick'");
    target.iv_up_load_img = Utils.castView(view, R.id.iv_up_load_img, "field 'iv_up_load_img'", ImageView.class);
    // Kept so unbind can call setOnClickListener(null) on this exact view.
    view2131363133 = view;
    // ButterKnife's debouncing listener drops a click that arrives before an earlier one has been
    // re-enabled, so a quick double tap runs oncClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor calls the same oncClick, so the activity must tell
        // the sources apart from p0, for example by its id.
        target.oncClick(p0);
      }
    });
    target.iv_song_type1 = Utils.findRequiredViewAsType(source, R.id.iv_song_type1, "field 'iv_song_type1'", ImageView.class);
    target.iv_song_type8 = Utils.findRequiredViewAsType(source, R.id.iv_song_type8, "field 'iv_song_type8'", ImageView.class);
    target.tv_song_type1 = Utils.findRequiredViewAsType(source, R.id.tv_song_type1, "field 'tv_song_type1'", TextView.class);
    target.tv_song_type8 = Utils.findRequiredViewAsType(source, R.id.tv_song_type8, "field 'tv_song_type8'", TextView.class);
    // The cast is to TextView, so an EditText in the layout also passes, since EditText extends
    // TextView.
    target.edit_ob1 = Utils.findRequiredViewAsType(source, R.id.edit_ob1, "field 'edit_ob1'", TextView.class);
    target.edit_ob2 = Utils.findRequiredViewAsType(source, R.id.edit_ob2, "field 'edit_ob2'", TextView.class);
    target.edit_ob3 = Utils.findRequiredViewAsType(source, R.id.edit_ob3, "field 'edit_ob3'", TextView.class);
    target.edit_ob4 = Utils.findRequiredViewAsType(source, R.id.edit_ob4, "field 'edit_ob4'", TextView.class);
    target.liner_ob1 = Utils.findRequiredViewAsType(source, R.id.liner_ob1, "field 'liner_ob1'", LinearLayout.class);
    target.liner_ob2 = Utils.findRequiredViewAsType(source, R.id.liner_ob2, "field 'liner_ob2'", LinearLayout.class);
    target.liner_ob3 = Utils.findRequiredViewAsType(source, R.id.liner_ob3, "field 'liner_ob3'", LinearLayout.class);
    target.liner_ob4 = Utils.findRequiredViewAsType(source, R.id.liner_ob4, "field 'liner_ob4'", LinearLayout.class);
    // Same field-plus-listener pattern as iv_up_load_img: one lookup, a typed cast, a stored
    // reference, then a listener.
    view = Utils.findRequiredView(source, R.id.tv_add_ob, "field 'tv_add_ob' and method 'oncClick'");
    target.tv_add_ob = Utils.castView(view, R.id.tv_add_ob, "field 'tv_add_ob'", TextView.class);
    view2131364319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_ob3, "field 'iv_delete_ob3' and method 'oncClick'");
    target.iv_delete_ob3 = Utils.castView(view, R.id.iv_delete_ob3, "field 'iv_delete_ob3'", ImageView.class);
    view2131362954 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_ob4, "field 'iv_delete_ob4' and method 'oncClick'");
    target.iv_delete_ob4 = Utils.castView(view, R.id.iv_delete_ob4, "field 'iv_delete_ob4'", ImageView.class);
    view2131362955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    // The field name differs from the resource id sale_recyclerView; the description uses the
    // field name so errors point at the Java side.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.sale_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerview2 = Utils.findRequiredViewAsType(source, R.id.sale_recyclerView2, "field 'recyclerview2'", RecyclerView.class);
    target.edit_1 = Utils.findRequiredViewAsType(source, R.id.edit_1, "field 'edit_1'", EditText.class);
    target.edit_2 = Utils.findRequiredViewAsType(source, R.id.edit_2, "field 'edit_2'", EditText.class);
    target.edit_3 = Utils.findRequiredViewAsType(source, R.id.edit_3, "field 'edit_3'", EditText.class);
    target.edit_4 = Utils.findRequiredViewAsType(source, R.id.edit_4, "field 'edit_4'", EditText.class);
    target.liner_sm1 = Utils.findRequiredViewAsType(source, R.id.liner_sm1, "field 'liner_sm1'", LinearLayout.class);
    target.liner_sm2 = Utils.findRequiredViewAsType(source, R.id.liner_sm2, "field 'liner_sm2'", LinearLayout.class);
    target.liner_sm3 = Utils.findRequiredViewAsType(source, R.id.liner_sm3, "field 'liner_sm3'", LinearLayout.class);
    target.liner_sm4 = Utils.findRequiredViewAsType(source, R.id.liner_sm4, "field 'liner_sm4'", LinearLayout.class);
    target.edit_lyric = Utils.findRequiredViewAsType(source, R.id.edit_lyric, "field 'edit_lyric'", EditText.class);
    target.tv_lyric_num = Utils.findRequiredViewAsType(source, R.id.tv_lyric_num, "field 'tv_lyric_num'", TextView.class);
    target.iv_no_share = Utils.findRequiredViewAsType(source, R.id.iv_no_share, "field 'iv_no_share'", ImageView.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    target.liner_sq1 = Utils.findRequiredViewAsType(source, R.id.liner_sq1, "field 'liner_sq1'", LinearLayout.class);
    target.liner_sq2 = Utils.findRequiredViewAsType(source, R.id.liner_sq2, "field 'liner_sq2'", LinearLayout.class);
    target.edit_card1 = Utils.findRequiredViewAsType(source, R.id.edit_card1, "field 'edit_card1'", EditText.class);
    target.edit_card2 = Utils.findRequiredViewAsType(source, R.id.edit_card2, "field 'edit_card2'", EditText.class);
    // Each of the two iv_up_sq views gets both a typed field and a click listener.
    view = Utils.findRequiredView(source, R.id.iv_up_sq1, "field 'iv_up_sq1' and method 'oncClick'");
    target.iv_up_sq1 = Utils.castView(view, R.id.iv_up_sq1, "field 'iv_up_sq1'", ImageView.class);
    view2131363134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_up_sq2, "field 'iv_up_sq2' and method 'oncClick'");
    target.iv_up_sq2 = Utils.castView(view, R.id.iv_up_sq2, "field 'iv_up_sq2'", ImageView.class);
    view2131363135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    target.iv_xz = Utils.findRequiredViewAsType(source, R.id.iv_xz, "field 'iv_xz'", ImageView.class);
    // Listener-only binding: there is no activity field for relative_xl, so the view field below
    // is the only reference kept.
    view = Utils.findRequiredView(source, R.id.relative_xl, "method 'oncClick'");
    view2131363832 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    // back_btn goes through the same oncClick as every other view; nothing here treats it
    // differently.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'oncClick'");
    view2131361996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    // tv_next is bound the same way, so what it does depends entirely on oncClick.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'oncClick'");
    view2131364585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liner_upload, "method 'oncClick'");
    view2131363247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_rz, "method 'oncClick'");
    view2131364463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_default, "method 'oncClick'");
    view2131362945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liner_song_type1, "method 'oncClick'");
    view2131363237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liner_song_type8, "method 'oncClick'");
    view2131363238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liner_share, "method 'oncClick'");
    view2131363229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liner_no_share, "method 'oncClick'");
    view2131363222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    // Last listener-only binding; after this, every View field of this class is non-null.
    view = Utils.findRequiredView(source, R.id.linear_xz, "method 'oncClick'");
    view2131363201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local because the field is cleared next while the method still needs the
    // activity.
    AssignmentWorksActivity4 target = this.target;
    // A second unbind on the same instance fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields so the binding no longer refers to the activity even while
    // the clearing below runs.
    this.target = null;

    // Nulling the activity's fields stops it from keeping views alive after unbind; using any of
    // them afterwards throws NullPointerException.
    target.tv_agree = null;
    target.tv_price = null;
    target.liner_price = null;
    target.liner_up = null;
    target.liner_file = null;
    target.tv_song_name = null;
    target.tv_file_size = null;
    target.relative_rz = null;
    target.edit_music_name = null;
    target.iv_up_load_img = null;
    target.iv_song_type1 = null;
    target.iv_song_type8 = null;
    target.tv_song_type1 = null;
    target.tv_song_type8 = null;
    target.edit_ob1 = null;
    target.edit_ob2 = null;
    target.edit_ob3 = null;
    target.edit_ob4 = null;
    target.liner_ob1 = null;
    target.liner_ob2 = null;
    target.liner_ob3 = null;
    target.liner_ob4 = null;
    target.tv_add_ob = null;
    target.iv_delete_ob3 = null;
    target.iv_delete_ob4 = null;
    target.recyclerView = null;
    target.recyclerview2 = null;
    target.edit_1 = null;
    target.edit_2 = null;
    target.edit_3 = null;
    target.edit_4 = null;
    target.liner_sm1 = null;
    target.liner_sm2 = null;
    target.liner_sm3 = null;
    target.liner_sm4 = null;
    target.edit_lyric = null;
    target.tv_lyric_num = null;
    target.iv_no_share = null;
    target.iv_share = null;
    target.liner_sq1 = null;
    target.liner_sq2 = null;
    target.edit_card1 = null;
    target.edit_card2 = null;
    // The iv_up_sq fields are nulled here, but their listeners are removed below through this
    // class's own references.
    target.iv_up_sq1 = null;
    target.iv_up_sq2 = null;
    // iv_xz has a field but no listener, so it needs no entry in the listener section.
    target.iv_xz = null;

    // Listeners are removed through the references kept by the constructor; these calls cannot hit
    // null because a successful constructor assigned all of them and unbind got past the guard.
    view2131363133.setOnClickListener(null);
    // Dropping the reference lets the view be collected even while this binding object stays
    // reachable.
    view2131363133 = null;
    view2131364319.setOnClickListener(null);
    view2131364319 = null;
    view2131362954.setOnClickListener(null);
    view2131362954 = null;
    view2131362955.setOnClickListener(null);
    view2131362955 = null;
    view2131363134.setOnClickListener(null);
    view2131363134 = null;
    view2131363135.setOnClickListener(null);
    view2131363135 = null;
    // Listener-only views such as relative_xl are cleaned up here too, since this class holds
    // their only reference.
    view2131363832.setOnClickListener(null);
    view2131363832 = null;
    view2131361996.setOnClickListener(null);
    view2131361996 = null;
    view2131364585.setOnClickListener(null);
    view2131364585 = null;
    view2131363247.setOnClickListener(null);
    view2131363247 = null;
    view2131364463.setOnClickListener(null);
    view2131364463 = null;
    view2131362945.setOnClickListener(null);
    view2131362945 = null;
    view2131363237.setOnClickListener(null);
    view2131363237 = null;
    view2131363238.setOnClickListener(null);
    view2131363238 = null;
    view2131363229.setOnClickListener(null);
    view2131363229 = null;
    view2131363222.setOnClickListener(null);
    view2131363222 = null;
    // Detaching the last listener leaves the binding with no references to the activity or its
    // views.
    view2131363201.setOnClickListener(null);
    view2131363201 = null;
  }
}

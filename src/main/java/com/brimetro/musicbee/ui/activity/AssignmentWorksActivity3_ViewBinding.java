/*
 * Looks up the activity's widgets by resource id, stores them in the activity's fields, and routes
 * clicks on sixteen views to the activity's single oncClick handler. All lookups and listener
 * attachments happen in the two-argument constructor, and unbind reverses them. Between
 * construction and unbind, the class holds the activity and the clickable views in its own fields.
 * Those references are cleared on unbind so the detached activity and views are no longer
 * reachable from here. Each binding instance supports exactly one bind followed by one unbind.
 */
package com.brimetro.musicbee.ui.activity;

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

/**
 * Implements Butter Knife's Unbinder, so the activity can keep this object and call unbind when
 * its views are torn down.
 */
public class AssignmentWorksActivity3_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled on the first unbind. A null value is how unbind detects a
   * second call.
   */
  private AssignmentWorksActivity3 target;

  /**
   * Each *_view field keeps a clicked view only so unbind can later remove its listener. Five of
   * these views are also stored on the activity; the other eleven are reachable only through these
   * fields.
   */
  private View iv_up_load_img_view;

  private View tv_add_ob_view;

  private View iv_delete_ob3_view;

  private View iv_delete_ob4_view;

  private View iv_up_sq1_view;

  private View relative_xl_view;

  private View back_btn_view;

  private View tv_next_view;

  private View liner_upload_view;

  private View tv_go_rz_view;

  private View iv_default_view;

  private View liner_song_type1_view;

  private View liner_song_type8_view;

  private View liner_share_view;

  private View liner_no_share_view;

  private View linear_xz_view;

  /**
   * Binds against the window's decor view, so it must run after the activity has set its content
   * view. Otherwise the required lookups in the other constructor find nothing and throw.
   */
  public AssignmentWorksActivity3_ViewBinding(AssignmentWorksActivity3 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Does all lookups eagerly. The first id that is missing or has the wrong view type throws, and
   * the activity is left partly bound.
   */
  public AssignmentWorksActivity3_ViewBinding(final AssignmentWorksActivity3 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType searches source for the id and casts the result. The quoted
    // description only feeds the exception message that names the missing field.
    target.tv_agree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tv_agree'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.liner_price = Utils.findRequiredViewAsType(source, R.id.liner_price, "field 'liner_price'", LinearLayout.class);
    target.liner_up = Utils.findRequiredViewAsType(source, R.id.liner_up, "field 'liner_up'", LinearLayout.class);
    target.liner_file = Utils.findRequiredViewAsType(source, R.id.liner_file, "field 'liner_file'", LinearLayout.class);
    target.tv_song_name = Utils.findRequiredViewAsType(source, R.id.tv_song_name, "field 'tv_song_name'", TextView.class);
    target.tv_file_size = Utils.findRequiredViewAsType(source, R.id.tv_file_size, "field 'tv_file_size'", TextView.class);
    target.relative_rz = Utils.findRequiredViewAsType(source, R.id.relative_rz, "field 'relative_rz'", RelativeLayout.class);
    target.edit_music_name = Utils.findRequiredViewAsType(source, R.id.edit_music_name, "field 'edit_music_name'", EditText.class);
    // Bound to both a field and a click method, so the view is first fetched untyped, then cast,
    // then given a listener. The description mentions both uses for the error message.
    view = Utils.findRequiredView(source, R.id.iv_up_load_img, "field 'iv_up_load_img' and method 'oncClick'");
    target.iv_up_load_img = Utils.castView(view, R.id.iv_up_load_img, "field 'iv_up_load_img'", ImageView.class);
    // Kept here as well as on the activity so unbind can clear the listener without going through
    // the activity's fields.
    iv_up_load_img_view = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself on a later
    // main-thread post, so a fast double tap calls oncClick once. The handler gets the clicked
    // view p0 and must tell the sixteen sources apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    target.iv_song_type1 = Utils.findRequiredViewAsType(source, R.id.iv_song_type1, "field 'iv_song_type1'", ImageView.class);
    target.iv_song_type8 = Utils.findRequiredViewAsType(source, R.id.iv_song_type8, "field 'iv_song_type8'", ImageView.class);
    target.tv_song_type1 = Utils.findRequiredViewAsType(source, R.id.tv_song_type1, "field 'tv_song_type1'", TextView.class);
    target.tv_song_type8 = Utils.findRequiredViewAsType(source, R.id.tv_song_type8, "field 'tv_song_type8'", TextView.class);
    target.edit_card1 = Utils.findRequiredViewAsType(source, R.id.edit_card1, "field 'edit_card1'", EditText.class);
    // edit_ob1 through edit_ob4 are bound as TextView, not EditText. The activity's field types
    // have to accept that type, or the cast here fails.
    target.edit_ob1 = Utils.findRequiredViewAsType(source, R.id.edit_ob1, "field 'edit_ob1'", TextView.class);
    target.edit_ob2 = Utils.findRequiredViewAsType(source, R.id.edit_ob2, "field 'edit_ob2'", TextView.class);
    target.edit_ob3 = Utils.findRequiredViewAsType(source, R.id.edit_ob3, "field 'edit_ob3'", TextView.class);
    target.edit_ob4 = Utils.findRequiredViewAsType(source, R.id.edit_ob4, "field 'edit_ob4'", TextView.class);
    target.liner_ob1 = Utils.findRequiredViewAsType(source, R.id.liner_ob1, "field 'liner_ob1'", LinearLayout.class);
    target.liner_ob2 = Utils.findRequiredViewAsType(source, R.id.liner_ob2, "field 'liner_ob2'", LinearLayout.class);
    target.liner_ob3 = Utils.findRequiredViewAsType(source, R.id.liner_ob3, "field 'liner_ob3'", LinearLayout.class);
    target.liner_ob4 = Utils.findRequiredViewAsType(source, R.id.liner_ob4, "field 'liner_ob4'", LinearLayout.class);
    // This button and the two delete icons below share the same oncClick. Add, delete and the
    // other actions differ only in the id of the view that was clicked.
    view = Utils.findRequiredView(source, R.id.tv_add_ob, "field 'tv_add_ob' and method 'oncClick'");
    target.tv_add_ob = Utils.castView(view, R.id.tv_add_ob, "field 'tv_add_ob'", TextView.class);
    tv_add_ob_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_ob3, "field 'iv_delete_ob3' and method 'oncClick'");
    target.iv_delete_ob3 = Utils.castView(view, R.id.iv_delete_ob3, "field 'iv_delete_ob3'", ImageView.class);
    iv_delete_ob3_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_ob4, "field 'iv_delete_ob4' and method 'oncClick'");
    target.iv_delete_ob4 = Utils.castView(view, R.id.iv_delete_ob4, "field 'iv_delete_ob4'", ImageView.class);
    iv_delete_ob4_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    // The field name and the layout id differ here. Renaming the id in the layout means editing
    // sale_recyclerView here, not recyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.sale_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.edit_1 = Utils.findRequiredViewAsType(source, R.id.edit_1, "field 'edit_1'", EditText.class);
    target.edit_2 = Utils.findRequiredViewAsType(source, R.id.edit_2, "field 'edit_2'", EditText.class);
    target.edit_3 = Utils.findRequiredViewAsType(source, R.id.edit_3, "field 'edit_3'", EditText.class);
    target.edit_4 = Utils.findRequiredViewAsType(source, R.id.edit_4, "field 'edit_4'", EditText.class);
    target.iv_xz = Utils.findRequiredViewAsType(source, R.id.iv_xz, "field 'iv_xz'", ImageView.class);
    target.liner_sm1 = Utils.findRequiredViewAsType(source, R.id.liner_sm1, "field 'liner_sm1'", LinearLayout.class);
    target.liner_sm2 = Utils.findRequiredViewAsType(source, R.id.liner_sm2, "field 'liner_sm2'", LinearLayout.class);
    target.liner_sm3 = Utils.findRequiredViewAsType(source, R.id.liner_sm3, "field 'liner_sm3'", LinearLayout.class);
    target.liner_sm4 = Utils.findRequiredViewAsType(source, R.id.liner_sm4, "field 'liner_sm4'", LinearLayout.class);
    target.edit_lyric = Utils.findRequiredViewAsType(source, R.id.edit_lyric, "field 'edit_lyric'", EditText.class);
    target.tv_lyric_num = Utils.findRequiredViewAsType(source, R.id.tv_lyric_num, "field 'tv_lyric_num'", TextView.class);
    target.iv_no_share = Utils.findRequiredViewAsType(source, R.id.iv_no_share, "field 'iv_no_share'", ImageView.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    target.liner_sq1 = Utils.findRequiredViewAsType(source, R.id.liner_sq1, "field 'liner_sq1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_up_sq1, "field 'iv_up_sq1' and method 'oncClick'");
    target.iv_up_sq1 = Utils.castView(view, R.id.iv_up_sq1, "field 'iv_up_sq1'", ImageView.class);
    iv_up_sq1_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    // Method-only binding: no activity field receives this view, so the *_view field below is the
    // only reference used to detach its listener. The same holds for every binding from here to
    // the end of the constructor.
    view = Utils.findRequiredView(source, R.id.relative_xl, "method 'oncClick'");
    relative_xl_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'oncClick'");
    back_btn_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'oncClick'");
    tv_next_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liner_upload, "method 'oncClick'");
    liner_upload_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_rz, "method 'oncClick'");
    tv_go_rz_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_default, "method 'oncClick'");
    iv_default_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liner_song_type1, "method 'oncClick'");
    liner_song_type1_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liner_song_type8, "method 'oncClick'");
    liner_song_type8_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liner_share, "method 'oncClick'");
    liner_share_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liner_no_share, "method 'oncClick'");
    liner_no_share_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    // Last listener attached. All sixteen clickable views now call target.oncClick, captured as
    // the final constructor parameter.
    view = Utils.findRequiredView(source, R.id.linear_xz, "method 'oncClick'");
    linear_xz_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
  }

  /**
   * Must run at most once. After it, the activity's bound fields are null, so code that still
   * touches them fails with a NullPointerException.
   */
  @Override
  public void unbind() {
    AssignmentWorksActivity3 target = this.target;
    // Reads the field into a local first, so the check and the later field clears both work on the
    // same reference after this.target is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling before any other clearing means a second call to unbind fails fast at the check
    // above, instead of clearing views a second time.
    this.target = null;

    // Clears every field that the constructor assigned on the activity. Fields added to the
    // constructor need a matching null here, or the activity keeps holding that view after unbind.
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
    target.edit_card1 = null;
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
    target.edit_1 = null;
    target.edit_2 = null;
    target.edit_3 = null;
    target.edit_4 = null;
    target.iv_xz = null;
    target.liner_sm1 = null;
    target.liner_sm2 = null;
    target.liner_sm3 = null;
    target.liner_sm4 = null;
    target.edit_lyric = null;
    target.tv_lyric_num = null;
    target.iv_no_share = null;
    target.iv_share = null;
    target.liner_sq1 = null;
    target.iv_up_sq1 = null;

    // Removing the listener drops the anonymous DebouncingOnClickListener, which holds the
    // activity. The view reference is then nulled so this binding no longer holds the view either.
    iv_up_load_img_view.setOnClickListener(null);
    iv_up_load_img_view = null;
    tv_add_ob_view.setOnClickListener(null);
    tv_add_ob_view = null;
    iv_delete_ob3_view.setOnClickListener(null);
    iv_delete_ob3_view = null;
    iv_delete_ob4_view.setOnClickListener(null);
    iv_delete_ob4_view = null;
    iv_up_sq1_view.setOnClickListener(null);
    iv_up_sq1_view = null;
    relative_xl_view.setOnClickListener(null);
    relative_xl_view = null;
    back_btn_view.setOnClickListener(null);
    back_btn_view = null;
    tv_next_view.setOnClickListener(null);
    tv_next_view = null;
    liner_upload_view.setOnClickListener(null);
    liner_upload_view = null;
    tv_go_rz_view.setOnClickListener(null);
    tv_go_rz_view = null;
    iv_default_view.setOnClickListener(null);
    iv_default_view = null;
    liner_song_type1_view.setOnClickListener(null);
    liner_song_type1_view = null;
    liner_song_type8_view.setOnClickListener(null);
    liner_song_type8_view = null;
    liner_share_view.setOnClickListener(null);
    liner_share_view = null;
    liner_no_share_view.setOnClickListener(null);
    liner_no_share_view = null;
    // Final pair. The pattern of one removal and one null per *_view field has to stay in step
    // with the fields declared at the top of the class.
    linear_xz_view.setOnClickListener(null);
    linear_xz_view = null;
  }
}

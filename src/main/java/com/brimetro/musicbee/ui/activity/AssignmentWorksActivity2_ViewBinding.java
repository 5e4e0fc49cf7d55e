/*
 * Binds the views of an activity's layout to that activity's fields and routes clicks on
 * twenty-two views to its single oncClick method, following ButterKnife's Unbinder contract. The
 * two-argument constructor looks up each view by resource id inside a source view, casts it to the
 * field's declared type and assigns it to the target. Views that take clicks also get a debouncing
 * listener, and they are kept in this class's private fields. unbind reverses both steps: it
 * clears the forty-nine target fields and detaches every stored listener, and it can succeed only
 * once per binding instance.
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
 * Owns the link between one activity instance and its views from construction until unbind. The
 * private View fields below exist only so that unbind can later reach the same views and remove
 * their listeners.
 */
public class AssignmentWorksActivity2_ViewBinding implements Unbinder {
  /**
   * Doubles as the "still bound" flag. It stays non-null from construction until the first unbind,
   * which sets it to null so that a second call is rejected.
   */
  private AssignmentWorksActivity2 target;

  /**
   * Each View field holds a view that received a click listener in the constructor. Some of them,
   * such as relativeXlView and backBtnView, have no matching field on the activity, so this is the
   * only place their reference is kept.
   */
  private View ivUpLoadImgView;
  private View tvAddObView;
  private View ivDeleteOb3View;
  private View ivDeleteOb4View;
  private View tvAddSmView;
  private View ivUpSq1View;
  private View ivUpSq2View;
  private View ivUpSq3View;
  private View ivUpSq4View;
  private View relativeXlView;
  private View backBtnView;
  private View tvNextView;
  private View linerUploadView;
  private View tvGoRzView;
  private View ivDefaultView;
  private View linerSongType1View;
  private View linerSongType8View;
  private View linerShareView;
  private View linerNoShareView;
  private View ivDelete3View;
  private View ivDelete4View;
  private View linearXzView;

  /**
   * Uses the window's decor view as the search root, so every id below must already exist in the
   * activity's view hierarchy. Call it only after the content view is set. Otherwise the first
   * findRequiredView fails with an exception instead of returning null.
   */
  public AssignmentWorksActivity2_ViewBinding(AssignmentWorksActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Performs all lookups eagerly and in source order. If any required id is absent, or a view has
   * an unexpected type, construction stops with an exception and the remaining fields stay
   * unassigned.
   */
  public AssignmentWorksActivity2_ViewBinding(final AssignmentWorksActivity2 target, View source) {
    this.target = target;

    // A single scratch variable is reused for every lookup. After each block it points at the view
    // just bound, which is why the listener blocks read it rather than the target field.
    View view;
    // The quoted description is used only to build the error message when the id cannot be found.
    // It has no effect on a successful lookup.
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tv_agree'");
    // castView checks the view against the requested class. A layout that declares tv_agree as
    // something other than a TextView fails here rather than later at a use site in the activity.
    target.tv_agree = Utils.castView(view, R.id.tv_agree, "field 'tv_agree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = Utils.castView(view, R.id.tv_price, "field 'tv_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.liner_price, "field 'liner_price'");
    target.liner_price = Utils.castView(view, R.id.liner_price, "field 'liner_price'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_song_name, "field 'tv_song_name'");
    target.tv_song_name = Utils.castView(view, R.id.tv_song_name, "field 'tv_song_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relative_rz, "field 'relative_rz'");
    target.relative_rz = Utils.castView(view, R.id.relative_rz, "field 'relative_rz'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.edit_music_name, "field 'edit_music_name'");
    target.edit_music_name = Utils.castView(view, R.id.edit_music_name, "field 'edit_music_name'", EditText.class);
    // The description mentions both the field and oncClick because this view is both assigned to
    // the activity and given a click listener. A failed lookup reports both uses.
    view = Utils.findRequiredView(source, R.id.iv_up_load_img, "field 'iv_up_load_img' and method 'oncClick'");
    target.iv_up_load_img = Utils.castView(view, R.id.iv_up_load_img, "field 'iv_up_load_img'", ImageView.class);
    // Kept so that unbind can clear the listener. Without this reference, the listener (which
    // captures target) would stay attached after unbinding.
    ivUpLoadImgView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-enables it
    // on the next main-thread pass. A rapid second tap on this or any other bound view is
    // therefore dropped instead of running oncClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view in this binding calls the same method with itself as the argument.
        // The passed view is the only thing that tells one click apart from another.
        target.oncClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_song_type1, "field 'iv_song_type1'");
    target.iv_song_type1 = Utils.castView(view, R.id.iv_song_type1, "field 'iv_song_type1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_song_type8, "field 'iv_song_type8'");
    target.iv_song_type8 = Utils.castView(view, R.id.iv_song_type8, "field 'iv_song_type8'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_song_type1, "field 'tv_song_type1'");
    target.tv_song_type1 = Utils.castView(view, R.id.tv_song_type1, "field 'tv_song_type1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_song_type8, "field 'tv_song_type8'");
    target.tv_song_type8 = Utils.castView(view, R.id.tv_song_type8, "field 'tv_song_type8'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_ob1, "field 'edit_ob1'");
    target.edit_ob1 = Utils.castView(view, R.id.edit_ob1, "field 'edit_ob1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edit_ob2, "field 'edit_ob2'");
    target.edit_ob2 = Utils.castView(view, R.id.edit_ob2, "field 'edit_ob2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edit_ob3, "field 'edit_ob3'");
    target.edit_ob3 = Utils.castView(view, R.id.edit_ob3, "field 'edit_ob3'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edit_ob4, "field 'edit_ob4'");
    target.edit_ob4 = Utils.castView(view, R.id.edit_ob4, "field 'edit_ob4'", EditText.class);
    view = Utils.findRequiredView(source, R.id.liner_ob1, "field 'liner_ob1'");
    target.liner_ob1 = Utils.castView(view, R.id.liner_ob1, "field 'liner_ob1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.liner_ob2, "field 'liner_ob2'");
    target.liner_ob2 = Utils.castView(view, R.id.liner_ob2, "field 'liner_ob2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.liner_ob3, "field 'liner_ob3'");
    target.liner_ob3 = Utils.castView(view, R.id.liner_ob3, "field 'liner_ob3'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.liner_ob4, "field 'liner_ob4'");
    target.liner_ob4 = Utils.castView(view, R.id.liner_ob4, "field 'liner_ob4'", LinearLayout.class);
    // Same pattern as the upload image above: the field is assigned, the view is kept in
    // tvAddObView, and clicks go to oncClick.
    view = Utils.findRequiredView(source, R.id.tv_add_ob, "field 'tv_add_ob' and method 'oncClick'");
    target.tv_add_ob = Utils.castView(view, R.id.tv_add_ob, "field 'tv_add_ob'", TextView.class);
    tvAddObView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.oncClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_ob3, "field 'iv_delete_ob3' and method 'oncClick'");
    target.iv_delete_ob3 = Utils.castView(view, R.id.iv_delete_ob3, "field 'iv_delete_ob3'", ImageView.class);
    ivDeleteOb3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.oncClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_ob4, "field 'iv_delete_ob4' and method 'oncClick'");
    target.iv_delete_ob4 = Utils.castView(view, R.id.iv_delete_ob4, "field 'iv_delete_ob4'", ImageView.class);
    ivDeleteOb4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.oncClick(v);
      }
    });
    // The layout id sale_recyclerView is bound to a field named recyclerView. The description
    // strings use the field name, so error messages will not show the id's own name.
    view = Utils.findRequiredView(source, R.id.sale_recyclerView, "field 'recyclerView'");
    target.recyclerView = Utils.castView(view, R.id.sale_recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.edit_1, "field 'edit_1'");
    target.edit_1 = Utils.castView(view, R.id.edit_1, "field 'edit_1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edit_2, "field 'edit_2'");
    target.edit_2 = Utils.castView(view, R.id.edit_2, "field 'edit_2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edit_3, "field 'edit_3'");
    target.edit_3 = Utils.castView(view, R.id.edit_3, "field 'edit_3'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edit_4, "field 'edit_4'");
    target.edit_4 = Utils.castView(view, R.id.edit_4, "field 'edit_4'", EditText.class);
    view = Utils.findRequiredView(source, R.id.liner_sm1, "field 'liner_sm1'");
    target.liner_sm1 = Utils.castView(view, R.id.liner_sm1, "field 'liner_sm1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.liner_sm2, "field 'liner_sm2'");
    target.liner_sm2 = Utils.castView(view, R.id.liner_sm2, "field 'liner_sm2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.liner_sm3, "field 'liner_sm3'");
    target.liner_sm3 = Utils.castView(view, R.id.liner_sm3, "field 'liner_sm3'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.liner_sm4, "field 'liner_sm4'");
    target.liner_sm4 = Utils.castView(view, R.id.liner_sm4, "field 'liner_sm4'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add_sm, "field 'tv_add_sm' and method 'oncClick'");
    target.tv_add_sm = Utils.castView(view, R.id.tv_add_sm, "field 'tv_add_sm'", TextView.class);
    tvAddSmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.oncClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_lyric, "field 'edit_lyric'");
    target.edit_lyric = Utils.castView(view, R.id.edit_lyric, "field 'edit_lyric'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_lyric_num, "field 'tv_lyric_num'");
    target.tv_lyric_num = Utils.castView(view, R.id.tv_lyric_num, "field 'tv_lyric_num'", TextView.class);
    // iv_no_share and iv_share are bound only as fields, with no listener. Clicks on the share
    // choices are instead taken by liner_share and liner_no_share further down.
    view = Utils.findRequiredView(source, R.id.iv_no_share, "field 'iv_no_share'");
    target.iv_no_share = Utils.castView(view, R.id.iv_no_share, "field 'iv_no_share'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share'");
    target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.liner_sq1, "field 'liner_sq1'");
    target.liner_sq1 = Utils.castView(view, R.id.liner_sq1, "field 'liner_sq1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.liner_sq2, "field 'liner_sq2'");
    target.liner_sq2 = Utils.castView(view, R.id.liner_sq2, "field 'liner_sq2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.liner_sq3, "field 'liner_sq3'");
    target.liner_sq3 = Utils.castView(view, R.id.liner_sq3, "field 'liner_sq3'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.liner_sq4, "field 'liner_sq4'");
    target.liner_sq4 = Utils.castView(view, R.id.liner_sq4, "field 'liner_sq4'", LinearLayout.class);
    // The four iv_up_sq views each get their own listener and stored reference. All four still
    // share oncClick, so adding a fifth slot means adding a field, a block here and a matching
    // pair in unbind.
    view = Utils.findRequiredView(source, R.id.iv_up_sq1, "field 'iv_up_sq1' and method 'oncClick'");
    target.iv_up_sq1 = Utils.castView(view, R.id.iv_up_sq1, "field 'iv_up_sq1'", ImageView.class);
    ivUpSq1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.oncClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_up_sq2, "field 'iv_up_sq2' and method 'oncClick'");
    target.iv_up_sq2 = Utils.castView(view, R.id.iv_up_sq2, "field 'iv_up_sq2'", ImageView.class);
    ivUpSq2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.oncClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_up_sq3, "field 'iv_up_sq3' and method 'oncClick'");
    target.iv_up_sq3 = Utils.castView(view, R.id.iv_up_sq3, "field 'iv_up_sq3'", ImageView.class);
    ivUpSq3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.oncClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_up_sq4, "field 'iv_up_sq4' and method 'oncClick'");
    target.iv_up_sq4 = Utils.castView(view, R.id.iv_up_sq4, "field 'iv_up_sq4'", ImageView.class);
    ivUpSq4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.oncClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_card1, "field 'edit_card1'");
    target.edit_card1 = Utils.castView(view, R.id.edit_card1, "field 'edit_card1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edit_card2, "field 'edit_card2'");
    target.edit_card2 = Utils.castView(view, R.id.edit_card2, "field 'edit_card2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edit_card3, "field 'edit_card3'");
    target.edit_card3 = Utils.castView(view, R.id.edit_card3, "field 'edit_card3'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edit_card4, "field 'edit_card4'");
    target.edit_card4 = Utils.castView(view, R.id.edit_card4, "field 'edit_card4'", EditText.class);
    // iv_xz is only assigned. Its click handling comes from linear_xz, bound near the end of this
    // constructor.
    view = Utils.findRequiredView(source, R.id.iv_xz, "field 'iv_xz'");
    target.iv_xz = Utils.castView(view, R.id.iv_xz, "field 'iv_xz'", ImageView.class);
    // From here on, each view has a description naming only the method. No activity field is
    // assigned, and the view is reachable only through the stored private field.
    view = Utils.findRequiredView(source, R.id.relative_xl, "method 'oncClick'");
    relativeXlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.oncClick(v);
      }
    });
    // back_btn is routed through the same debounced oncClick as every other control. A double tap
    // on back is therefore subject to the same single-click filtering.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'oncClick'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.oncClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'oncClick'");
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.oncClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.liner_upload, "method 'oncClick'");
    linerUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.oncClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_rz, "method 'oncClick'");
    tvGoRzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.oncClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_default, "method 'oncClick'");
    ivDefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.oncClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.liner_song_type1, "method 'oncClick'");
    linerSongType1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.oncClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.liner_song_type8, "method 'oncClick'");
    linerSongType8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.oncClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.liner_share, "method 'oncClick'");
    linerShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.oncClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.liner_no_share, "method 'oncClick'");
    linerNoShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.oncClick(v);
      }
    });
    // iv_delete3 and iv_delete4 are separate views from iv_delete_ob3 and iv_delete_ob4 above.
    // Those two are also fields on the activity, while these two exist only here.
    view = Utils.findRequiredView(source, R.id.iv_delete3, "method 'oncClick'");
    ivDelete3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.oncClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete4, "method 'oncClick'");
    ivDelete4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.oncClick(v);
      }
    });
    // This is the last binding. After this line every stored View field is non-null, which unbind
    // relies on when it calls setOnClickListener without null checks.
    view = Utils.findRequiredView(source, R.id.linear_xz, "method 'oncClick'");
    linearXzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.oncClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target into a local so the field can be cleared first, while the fields below are
    // still being reset through the local.
    AssignmentWorksActivity2 target = this.target;
    // A second unbind on the same instance throws here. Callers must call it exactly once,
    // typically when the activity's views are torn down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a partial failure below still leaves the binding marked as
    // cleared.
    this.target = null;

    // Resetting each activity field drops the activity's references to its views. Any later use of
    // these fields in the activity will see null, so code that runs after unbind must not touch
    // them.
    target.tv_agree = null;
    target.tv_price = null;
    target.liner_price = null;
    target.tv_song_name = null;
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
    target.edit_1 = null;
    target.edit_2 = null;
    target.edit_3 = null;
    target.edit_4 = null;
    target.liner_sm1 = null;
    target.liner_sm2 = null;
    target.liner_sm3 = null;
    target.liner_sm4 = null;
    target.tv_add_sm = null;
    target.edit_lyric = null;
    target.tv_lyric_num = null;
    target.iv_no_share = null;
    target.iv_share = null;
    target.liner_sq1 = null;
    target.liner_sq2 = null;
    target.liner_sq3 = null;
    target.liner_sq4 = null;
    target.iv_up_sq1 = null;
    target.iv_up_sq2 = null;
    target.iv_up_sq3 = null;
    target.iv_up_sq4 = null;
    target.edit_card1 = null;
    target.edit_card2 = null;
    target.edit_card3 = null;
    target.edit_card4 = null;
    // This is the last of the forty-nine fields assigned in the constructor. A field added to the
    // constructor needs a matching null assignment in this list.
    target.iv_xz = null;

    // Each listener captures the final target parameter. Removing it breaks the chain from the
    // view back to the activity, and nulling the stored reference then releases the view from this
    // binding.
    ivUpLoadImgView.setOnClickListener(null);
    ivUpLoadImgView = null;
    tvAddObView.setOnClickListener(null);
    tvAddObView = null;
    ivDeleteOb3View.setOnClickListener(null);
    ivDeleteOb3View = null;
    ivDeleteOb4View.setOnClickListener(null);
    ivDeleteOb4View = null;
    tvAddSmView.setOnClickListener(null);
    tvAddSmView = null;
    ivUpSq1View.setOnClickListener(null);
    ivUpSq1View = null;
    ivUpSq2View.setOnClickListener(null);
    ivUpSq2View = null;
    ivUpSq3View.setOnClickListener(null);
    ivUpSq3View = null;
    ivUpSq4View.setOnClickListener(null);
    ivUpSq4View = null;
    // From here down, the views were bound for clicks only. Once their stored field is nulled,
    // nothing in this class refers to them any longer.
    relativeXlView.setOnClickListener(null);
    relativeXlView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    linerUploadView.setOnClickListener(null);
    linerUploadView = null;
    tvGoRzView.setOnClickListener(null);
    tvGoRzView = null;
    ivDefaultView.setOnClickListener(null);
    ivDefaultView = null;
    linerSongType1View.setOnClickListener(null);
    linerSongType1View = null;
    linerSongType8View.setOnClickListener(null);
    linerSongType8View = null;
    linerShareView.setOnClickListener(null);
    linerShareView = null;
    linerNoShareView.setOnClickListener(null);
    linerNoShareView = null;
    ivDelete3View.setOnClickListener(null);
    ivDelete3View = null;
    ivDelete4View.setOnClickListener(null);
    ivDelete4View = null;
    // Like every detach above, this assumes the constructor completed, since a view that was never
    // found would make this call throw on null.
    linearXzView.setOnClickListener(null);
    linearXzView = null;
  }
}

/*
 * Looks up the views of an inflated layout by resource id, stores them in the fields of an
 * AssignmentWorksActivity, and routes clicks on many of them to that activity's single oncClick
 * method. The constructor runs once, in a fixed order: each lookup either assigns a field, or
 * assigns a field and attaches a listener, or only attaches a listener. Views that get a listener
 * are also kept in this object's own fields, so that unbind can later detach them. unbind must
 * come after a completed constructor and may run only once. It clears the activity's view fields
 * and every listener that was attached.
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
 * Holds the link between one activity and its views for as long as the bindings are live. The
 * Unbinder contract is met by unbind, which ends that link.
 */
public class AssignmentWorksActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; unbind treats a null value as proof that
   * bindings were already cleared.
   */
  private AssignmentWorksActivity target;

  /**
   * Each private View field from here down keeps a view that was given a click listener, whether
   * or not the activity also holds it. unbind reads these to remove the listeners, so each one
   * must be set whenever a listener is attached.
   */
  private View edit_priceView;

  private View sale_tv_visual_rangeView;

  private View relative_xlView;

  private View relative_x2View;

  private View relative_x3View;

  private View relative_x4View;

  private View iv_delete2View;

  private View iv_delete3View;

  private View iv_delete4View;

  private View tv_add_obView;

  private View tv_add_smView;

  private View iv_up_load_imgView;

  private View iv_defaultView;

  /**
   * Here the view is kept only in this object, because the activity has no field for it and this
   * object's only job with it is the click listener.
   */
  private View back_btnView;

  private View iv_delete_ob3View;

  private View iv_delete_ob4View;

  private View liner_song_type1View;

  private View liner_song_type8View;

  private View iv_up_sq1View;

  private View iv_up_sq2View;

  private View iv_up_sq3View;

  private View iv_up_sq4View;

  private View tv_nextView;

  private View linear_ql2View;

  private View relative_1View;

  private View relative_2View;

  private View liner_chooseView;

  private View liner_allView;

  private View liner_kjView;

  private View liner_xi_msgView;

  private View iv_delete_ob2View;

  private View liner_uploadView;

  private View tv_go_rzView;

  private View liner_song_tg1View;

  private View liner_song_tg8View;

  private View tv_lxkfView;

  private View tv_ylView;

  /**
   * Binds against the window's decor view, so the activity's layout must already be set, usually
   * by setContentView. Otherwise the required lookups fail and throw.
   */
  public AssignmentWorksActivity_ViewBinding(AssignmentWorksActivity target) {
    // The decor view is the root of the whole window, so ids anywhere in the content layout are
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Does all field assignment and listener wiring in one pass. If any required id is missing or
   * has the wrong type, an exception stops the pass, and fields assigned before that point stay
   * set on the activity.
   */
  public AssignmentWorksActivity_ViewBinding(final AssignmentWorksActivity target, View source) {
    // Stored first, so the object refers to the activity even though the work below is done
    // through the final parameter, which the anonymous listeners capture.
    this.target = target;

    // One local is reused for every view that needs both a field and a listener, or a listener
    // alone. Each value is handed to a field before the next lookup overwrites it.
    View view;
    // findRequiredViewAsType finds the view and casts it in one step. The quoted description only
    // feeds the exception message when the view is missing or not a TextView.
    target.tv_agree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tv_agree'", TextView.class);
    // A plain lookup comes first because the same view is both cast into a field and given a
    // listener. The description names both uses so a failure message shows which binding broke.
    view = Utils.findRequiredView(source, R.id.edit_price, "field 'edit_price' and method 'oncClick'");
    // castView checks the found view against EditText and turns a failed cast into an
    // IllegalStateException that carries the description, instead of a bare ClassCastException.
    target.edit_price = Utils.castView(view, R.id.edit_price, "field 'edit_price'", EditText.class);
    // Kept so unbind can call setOnClickListener(null) on this exact view.
    edit_priceView = view;
    // DebouncingOnClickListener forwards a click only while a flag shared by all such listeners is
    // on. The first click turns it off and posts a task to the view's queue that turns it back on.
    // So a double tap on edit_price, or a tap here then another debounced view in the same frame,
    // reaches oncClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this class calls this same method with the clicked view. oncClick must
        // tell the sources apart, for example by p0.getId(). Adding a new clickable id means
        // handling it there too.
        target.oncClick(p0);
      }
    });
    // The type1/type8 and tg1/tg8 images and texts are bound as plain fields. Their clicks come
    // only through the liner_song_type and liner_song_tg containers wired further down.
    target.iv_song_type1 = Utils.findRequiredViewAsType(source, R.id.iv_song_type1, "field 'iv_song_type1'", ImageView.class);
    target.iv_song_type8 = Utils.findRequiredViewAsType(source, R.id.iv_song_type8, "field 'iv_song_type8'", ImageView.class);
    target.iv_song_tg1 = Utils.findRequiredViewAsType(source, R.id.iv_song_tg1, "field 'iv_song_tg1'", ImageView.class);
    target.iv_song_tg8 = Utils.findRequiredViewAsType(source, R.id.iv_song_tg8, "field 'iv_song_tg8'", ImageView.class);
    target.tv_song_tg1 = Utils.findRequiredViewAsType(source, R.id.tv_song_tg1, "field 'tv_song_tg1'", TextView.class);
    target.tv_song_tg8 = Utils.findRequiredViewAsType(source, R.id.tv_song_tg8, "field 'tv_song_tg8'", TextView.class);
    target.tv_song_type1 = Utils.findRequiredViewAsType(source, R.id.tv_song_type1, "field 'tv_song_type1'", TextView.class);
    target.tv_song_type8 = Utils.findRequiredViewAsType(source, R.id.tv_song_type8, "field 'tv_song_type8'", TextView.class);
    target.edit_lyric = Utils.findRequiredViewAsType(source, R.id.edit_lyric, "field 'edit_lyric'", EditText.class);
    target.tv_lyric_num = Utils.findRequiredViewAsType(source, R.id.tv_lyric_num, "field 'tv_lyric_num'", TextView.class);
    // The field name and the resource id differ here: the activity field recyclerView is filled
    // from R.id.sale_recyclerView. Renaming either side needs this line changed as well.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.sale_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.iv_all = Utils.findRequiredViewAsType(source, R.id.iv_all, "field 'iv_all'", ImageView.class);
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
    target.iv_kj = Utils.findRequiredViewAsType(source, R.id.iv_kj, "field 'iv_kj'", ImageView.class);
    target.tv_kj = Utils.findRequiredViewAsType(source, R.id.tv_kj, "field 'tv_kj'", TextView.class);
    // This TextView gets both a field and a listener. The activity can change its text while taps
    // still go to oncClick.
    view = Utils.findRequiredView(source, R.id.sale_tv_visual_range, "field 'sale_tv_visual_range' and method 'oncClick'");
    target.sale_tv_visual_range = Utils.castView(view, R.id.sale_tv_visual_range, "field 'sale_tv_visual_range'", TextView.class);
    sale_tv_visual_rangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    // iv_down and liner_xx_msg are bound without listeners. Taps near them reach oncClick only
    // through other views such as liner_xi_msg, wired at the end.
    target.iv_down = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'iv_down'", ImageView.class);
    target.liner_xx_msg = Utils.findRequiredViewAsType(source, R.id.liner_xx_msg, "field 'liner_xx_msg'", LinearLayout.class);
    // relative_xl and relative_x2 to relative_x4 each get a field and the same listener. The ids
    // keep their spelling as written, so relative_xl is not relative_x1.
    view = Utils.findRequiredView(source, R.id.relative_xl, "field 'relative_xl' and method 'oncClick'");
    target.relative_xl = Utils.castView(view, R.id.relative_xl, "field 'relative_xl'", RelativeLayout.class);
    relative_xlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_x2, "field 'relative_x2' and method 'oncClick'");
    target.relative_x2 = Utils.castView(view, R.id.relative_x2, "field 'relative_x2'", RelativeLayout.class);
    relative_x2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_x3, "field 'relative_x3' and method 'oncClick'");
    target.relative_x3 = Utils.castView(view, R.id.relative_x3, "field 'relative_x3'", RelativeLayout.class);
    relative_x3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_x4, "field 'relative_x4' and method 'oncClick'");
    target.relative_x4 = Utils.castView(view, R.id.relative_x4, "field 'relative_x4'", RelativeLayout.class);
    relative_x4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    // The four relative_edit containers are fields only. Code that shows or hides them works
    // through these references, which unbind sets to null.
    target.relative_edit1 = Utils.findRequiredViewAsType(source, R.id.relative_edit1, "field 'relative_edit1'", RelativeLayout.class);
    target.relative_edit2 = Utils.findRequiredViewAsType(source, R.id.relative_edit2, "field 'relative_edit2'", RelativeLayout.class);
    target.relative_edit3 = Utils.findRequiredViewAsType(source, R.id.relative_edit3, "field 'relative_edit3'", RelativeLayout.class);
    target.relative_edit4 = Utils.findRequiredViewAsType(source, R.id.relative_edit4, "field 'relative_edit4'", RelativeLayout.class);
    // iv_delete1 is a field with no listener, while iv_delete2 to iv_delete4 below have both. A
    // click on iv_delete1 never reaches oncClick through this class.
    target.iv_delete1 = Utils.findRequiredViewAsType(source, R.id.iv_delete1, "field 'iv_delete1'", ImageView.class);
    // Each of the three delete images follows the same pattern of lookup, cast, keep and listen.
    // Both a field and a private View are kept, and unbind clears both.
    view = Utils.findRequiredView(source, R.id.iv_delete2, "field 'iv_delete2' and method 'oncClick'");
    target.iv_delete2 = Utils.castView(view, R.id.iv_delete2, "field 'iv_delete2'", ImageView.class);
    iv_delete2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete3, "field 'iv_delete3' and method 'oncClick'");
    target.iv_delete3 = Utils.castView(view, R.id.iv_delete3, "field 'iv_delete3'", ImageView.class);
    iv_delete3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete4, "field 'iv_delete4' and method 'oncClick'");
    target.iv_delete4 = Utils.castView(view, R.id.iv_delete4, "field 'iv_delete4'", ImageView.class);
    iv_delete4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    // The numbered edit, name, sm and ob groups come in fours, each bound in index order 1 to 4. A
    // missing id among them stops binding at that point.
    target.edit_1 = Utils.findRequiredViewAsType(source, R.id.edit_1, "field 'edit_1'", EditText.class);
    target.edit_2 = Utils.findRequiredViewAsType(source, R.id.edit_2, "field 'edit_2'", EditText.class);
    target.edit_3 = Utils.findRequiredViewAsType(source, R.id.edit_3, "field 'edit_3'", EditText.class);
    target.edit_4 = Utils.findRequiredViewAsType(source, R.id.edit_4, "field 'edit_4'", EditText.class);
    target.tv_name1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tv_name1'", TextView.class);
    target.tv_name2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tv_name2'", TextView.class);
    target.tv_name3 = Utils.findRequiredViewAsType(source, R.id.tv_name3, "field 'tv_name3'", TextView.class);
    target.tv_name4 = Utils.findRequiredViewAsType(source, R.id.tv_name4, "field 'tv_name4'", TextView.class);
    target.liner_sm1 = Utils.findRequiredViewAsType(source, R.id.liner_sm1, "field 'liner_sm1'", LinearLayout.class);
    target.liner_sm2 = Utils.findRequiredViewAsType(source, R.id.liner_sm2, "field 'liner_sm2'", LinearLayout.class);
    target.liner_sm3 = Utils.findRequiredViewAsType(source, R.id.liner_sm3, "field 'liner_sm3'", LinearLayout.class);
    target.liner_sm4 = Utils.findRequiredViewAsType(source, R.id.liner_sm4, "field 'liner_sm4'", LinearLayout.class);
    target.liner_ob1 = Utils.findRequiredViewAsType(source, R.id.liner_ob1, "field 'liner_ob1'", LinearLayout.class);
    target.liner_ob2 = Utils.findRequiredViewAsType(source, R.id.liner_ob2, "field 'liner_ob2'", LinearLayout.class);
    target.liner_ob3 = Utils.findRequiredViewAsType(source, R.id.liner_ob3, "field 'liner_ob3'", LinearLayout.class);
    target.liner_ob4 = Utils.findRequiredViewAsType(source, R.id.liner_ob4, "field 'liner_ob4'", LinearLayout.class);
    // The two add texts are the clickable entries of this area. Their clicks, like all others, go
    // to oncClick, which has to recognise R.id.tv_add_ob and R.id.tv_add_sm.
    view = Utils.findRequiredView(source, R.id.tv_add_ob, "field 'tv_add_ob' and method 'oncClick'");
    target.tv_add_ob = Utils.castView(view, R.id.tv_add_ob, "field 'tv_add_ob'", TextView.class);
    tv_add_obView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_sm, "field 'tv_add_sm' and method 'oncClick'");
    target.tv_add_sm = Utils.castView(view, R.id.tv_add_sm, "field 'tv_add_sm'", TextView.class);
    tv_add_smView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    // The song name, file size and file text views plus liner_file are display-only fields.
    // Nothing here attaches listeners to them.
    target.tv_song_name = Utils.findRequiredViewAsType(source, R.id.tv_song_name, "field 'tv_song_name'", TextView.class);
    target.tv_file_size = Utils.findRequiredViewAsType(source, R.id.tv_file_size, "field 'tv_file_size'", TextView.class);
    target.tv_file_str = Utils.findRequiredViewAsType(source, R.id.tv_file_str, "field 'tv_file_str'", TextView.class);
    target.liner_file = Utils.findRequiredViewAsType(source, R.id.liner_file, "field 'liner_file'", LinearLayout.class);
    // iv_up_load_img and iv_default are images that also handle clicks. Each gets a field for
    // changing its content and a kept View for unbind.
    view = Utils.findRequiredView(source, R.id.iv_up_load_img, "field 'iv_up_load_img' and method 'oncClick'");
    target.iv_up_load_img = Utils.castView(view, R.id.iv_up_load_img, "field 'iv_up_load_img'", ImageView.class);
    iv_up_load_imgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_default, "field 'iv_default' and method 'oncClick'");
    target.iv_default = Utils.castView(view, R.id.iv_default, "field 'iv_default'", ImageView.class);
    iv_defaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    // The edit_ob and edit_card fields, edit_music_name, relative_rz and liner_up are plain
    // fields. Reading their text or visibility is left to the activity.
    target.edit_ob1 = Utils.findRequiredViewAsType(source, R.id.edit_ob1, "field 'edit_ob1'", EditText.class);
    target.edit_ob2 = Utils.findRequiredViewAsType(source, R.id.edit_ob2, "field 'edit_ob2'", EditText.class);
    target.edit_ob3 = Utils.findRequiredViewAsType(source, R.id.edit_ob3, "field 'edit_ob3'", EditText.class);
    target.edit_ob4 = Utils.findRequiredViewAsType(source, R.id.edit_ob4, "field 'edit_ob4'", EditText.class);
    target.edit_card1 = Utils.findRequiredViewAsType(source, R.id.edit_card1, "field 'edit_card1'", EditText.class);
    target.edit_card2 = Utils.findRequiredViewAsType(source, R.id.edit_card2, "field 'edit_card2'", EditText.class);
    target.edit_card3 = Utils.findRequiredViewAsType(source, R.id.edit_card3, "field 'edit_card3'", EditText.class);
    target.edit_card4 = Utils.findRequiredViewAsType(source, R.id.edit_card4, "field 'edit_card4'", EditText.class);
    target.edit_music_name = Utils.findRequiredViewAsType(source, R.id.edit_music_name, "field 'edit_music_name'", EditText.class);
    target.relative_rz = Utils.findRequiredViewAsType(source, R.id.relative_rz, "field 'relative_rz'", RelativeLayout.class);
    target.liner_up = Utils.findRequiredViewAsType(source, R.id.liner_up, "field 'liner_up'", LinearLayout.class);
    // Only ob3 and ob4 get both a field and a listener. iv_delete_ob2 is wired further down with a
    // listener alone, and no iv_delete_ob1 is bound.
    view = Utils.findRequiredView(source, R.id.iv_delete_ob3, "field 'iv_delete_ob3' and method 'oncClick'");
    target.iv_delete_ob3 = Utils.castView(view, R.id.iv_delete_ob3, "field 'iv_delete_ob3'", ImageView.class);
    iv_delete_ob3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_ob4, "field 'iv_delete_ob4' and method 'oncClick'");
    target.iv_delete_ob4 = Utils.castView(view, R.id.iv_delete_ob4, "field 'iv_delete_ob4'", ImageView.class);
    iv_delete_ob4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    // The type1 and type8 containers take the clicks for the iv_song_type and tv_song_type views
    // bound earlier. The activity also keeps a field for each container.
    view = Utils.findRequiredView(source, R.id.liner_song_type1, "field 'liner_song_type1' and method 'oncClick'");
    target.liner_song_type1 = Utils.castView(view, R.id.liner_song_type1, "field 'liner_song_type1'", LinearLayout.class);
    liner_song_type1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liner_song_type8, "field 'liner_song_type8' and method 'oncClick'");
    target.liner_song_type8 = Utils.castView(view, R.id.liner_song_type8, "field 'liner_song_type8'", LinearLayout.class);
    liner_song_type8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    // liner_type and the four liner_sq containers are fields only. Their matching iv_up_sq images
    // below are the ones that take clicks.
    target.liner_type = Utils.findRequiredViewAsType(source, R.id.liner_type, "field 'liner_type'", LinearLayout.class);
    target.liner_sq1 = Utils.findRequiredViewAsType(source, R.id.liner_sq1, "field 'liner_sq1'", LinearLayout.class);
    target.liner_sq2 = Utils.findRequiredViewAsType(source, R.id.liner_sq2, "field 'liner_sq2'", LinearLayout.class);
    target.liner_sq3 = Utils.findRequiredViewAsType(source, R.id.liner_sq3, "field 'liner_sq3'", LinearLayout.class);
    target.liner_sq4 = Utils.findRequiredViewAsType(source, R.id.liner_sq4, "field 'liner_sq4'", LinearLayout.class);
    // The iv_up_sq images, in order 1 to 4, each keep a field and a listener. oncClick has to
    // separate them by id, because all four share one handler.
    view = Utils.findRequiredView(source, R.id.iv_up_sq1, "field 'iv_up_sq1' and method 'oncClick'");
    target.iv_up_sq1 = Utils.castView(view, R.id.iv_up_sq1, "field 'iv_up_sq1'", ImageView.class);
    iv_up_sq1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_up_sq2, "field 'iv_up_sq2' and method 'oncClick'");
    target.iv_up_sq2 = Utils.castView(view, R.id.iv_up_sq2, "field 'iv_up_sq2'", ImageView.class);
    iv_up_sq2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_up_sq3, "field 'iv_up_sq3' and method 'oncClick'");
    target.iv_up_sq3 = Utils.castView(view, R.id.iv_up_sq3, "field 'iv_up_sq3'", ImageView.class);
    iv_up_sq3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_up_sq4, "field 'iv_up_sq4' and method 'oncClick'");
    target.iv_up_sq4 = Utils.castView(view, R.id.iv_up_sq4, "field 'iv_up_sq4'", ImageView.class);
    iv_up_sq4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    // The text and status views from here to tv_song_tg are display fields with no listener.
    target.tv_gs = Utils.findRequiredViewAsType(source, R.id.tv_gs, "field 'tv_gs'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.liner_cz_status = Utils.findRequiredViewAsType(source, R.id.liner_cz_status, "field 'liner_cz_status'", LinearLayout.class);
    target.liner_cz_status2 = Utils.findRequiredViewAsType(source, R.id.liner_cz_status2, "field 'liner_cz_status2'", LinearLayout.class);
    target.liner_song_tg = Utils.findRequiredViewAsType(source, R.id.liner_song_tg, "field 'liner_song_tg'", LinearLayout.class);
    target.tv_song_tg = Utils.findRequiredViewAsType(source, R.id.tv_song_tg, "field 'tv_song_tg'", TextView.class);
    // tv_next follows the field plus listener pattern. Its field lets the activity change the text
    // or enabled state while clicks still pass through the shared debounce.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'oncClick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    tv_nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    // The id starts with linear rather than liner like most others. It must match the layout
    // exactly, or the lookup throws.
    view = Utils.findRequiredView(source, R.id.linear_ql2, "field 'linear_ql2' and method 'oncClick'");
    target.linear_ql2 = Utils.castView(view, R.id.linear_ql2, "field 'linear_ql2'", LinearLayout.class);
    linear_ql2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    target.tv_ql1 = Utils.findRequiredViewAsType(source, R.id.tv_ql1, "field 'tv_ql1'", TextView.class);
    target.iv_xz = Utils.findRequiredViewAsType(source, R.id.iv_xz, "field 'iv_xz'", ImageView.class);
    // relative_1 and relative_2 are clickable containers. The tv_xz and icon_daxz views bound
    // after them are fields only, so their state is set by code rather than by their own clicks.
    view = Utils.findRequiredView(source, R.id.relative_1, "field 'relative_1' and method 'oncClick'");
    target.relative_1 = Utils.castView(view, R.id.relative_1, "field 'relative_1'", RelativeLayout.class);
    relative_1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_2, "field 'relative_2' and method 'oncClick'");
    target.relative_2 = Utils.castView(view, R.id.relative_2, "field 'relative_2'", RelativeLayout.class);
    relative_2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    // These last field-only bindings finish the activity's field assignments. Every view after
    // this gets a listener but no activity field.
    target.tv_xz1 = Utils.findRequiredViewAsType(source, R.id.tv_xz1, "field 'tv_xz1'", TextView.class);
    target.tv_xz2 = Utils.findRequiredViewAsType(source, R.id.tv_xz2, "field 'tv_xz2'", TextView.class);
    target.icon_daxz1 = Utils.findRequiredViewAsType(source, R.id.icon_daxz1, "field 'icon_daxz1'", ImageView.class);
    target.icon_daxz2 = Utils.findRequiredViewAsType(source, R.id.icon_daxz2, "field 'icon_daxz2'", ImageView.class);
    target.liner_sc_1 = Utils.findRequiredViewAsType(source, R.id.liner_sc_1, "field 'liner_sc_1'", LinearLayout.class);
    target.tv_em_2 = Utils.findRequiredViewAsType(source, R.id.tv_em_2, "field 'tv_em_2'", TextView.class);
    target.liner_em_3 = Utils.findRequiredViewAsType(source, R.id.liner_em_3, "field 'liner_em_3'", LinearLayout.class);
    // The description names only the method, because the activity holds no field for back_btn. The
    // view is reachable only through back_btnView here, and in oncClick through the view passed
    // in.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'oncClick'");
    back_btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    // From here to the end every lookup uses the listener-only pattern: find the view, keep it
    // here, attach the shared debounced listener.
    view = Utils.findRequiredView(source, R.id.liner_choose, "method 'oncClick'");
    liner_chooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liner_all, "method 'oncClick'");
    liner_allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liner_kj, "method 'oncClick'");
    liner_kjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liner_xi_msg, "method 'oncClick'");
    liner_xi_msgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    // iv_delete_ob2 is listener-only, unlike iv_delete_ob3 and iv_delete_ob4, which also fill
    // activity fields. The activity cannot reach this view through a field.
    view = Utils.findRequiredView(source, R.id.iv_delete_ob2, "method 'oncClick'");
    iv_delete_ob2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liner_upload, "method 'oncClick'");
    liner_uploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    // tv_go_rz and, further down, tv_lxkf and tv_yl are clickable texts with no activity field.
    // Their text cannot be changed through a binding field.
    view = Utils.findRequiredView(source, R.id.tv_go_rz, "method 'oncClick'");
    tv_go_rzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    // The tg1 and tg8 containers take the clicks for the tg images and texts bound earlier as
    // fields, just as the type containers do for theirs.
    view = Utils.findRequiredView(source, R.id.liner_song_tg1, "method 'oncClick'");
    liner_song_tg1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liner_song_tg8, "method 'oncClick'");
    liner_song_tg8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lxkf, "method 'oncClick'");
    tv_lxkfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    // The last binding; once it returns, every View field of this object is non-null, which unbind
    // depends on.
    view = Utils.findRequiredView(source, R.id.tv_yl, "method 'oncClick'");
    tv_ylView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
  }

  /**
   * Ends the binding so the activity and its views no longer refer to each other through this
   * object. This is usually called when the activity is destroyed.
   */
  @Override
  public void unbind() {
    // The local copy lets the field be nulled at once while the activity is still reached for
    // clearing its fields.
    AssignmentWorksActivity target = this.target;
    // A second call finds target null and throws, so calling unbind twice is an error, not a
    // no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a failure later in this method still leaves the object
    // marked as unbound.
    this.target = null;

    // Each activity view field set by the constructor is nulled in the same order it was assigned.
    // The activity no longer holds views after this, and any use of these fields afterwards throws
    // NullPointerException.
    target.tv_agree = null;
    target.edit_price = null;
    target.iv_song_type1 = null;
    target.iv_song_type8 = null;
    target.iv_song_tg1 = null;
    target.iv_song_tg8 = null;
    target.tv_song_tg1 = null;
    target.tv_song_tg8 = null;
    target.tv_song_type1 = null;
    target.tv_song_type8 = null;
    target.edit_lyric = null;
    target.tv_lyric_num = null;
    target.recyclerView = null;
    target.iv_all = null;
    target.tv_all = null;
    target.iv_kj = null;
    target.tv_kj = null;
    target.sale_tv_visual_range = null;
    target.iv_down = null;
    target.liner_xx_msg = null;
    target.relative_xl = null;
    target.relative_x2 = null;
    target.relative_x3 = null;
    target.relative_x4 = null;
    target.relative_edit1 = null;
    target.relative_edit2 = null;
    target.relative_edit3 = null;
    target.relative_edit4 = null;
    target.iv_delete1 = null;
    target.iv_delete2 = null;
    target.iv_delete3 = null;
    target.iv_delete4 = null;
    target.edit_1 = null;
    target.edit_2 = null;
    target.edit_3 = null;
    target.edit_4 = null;
    target.tv_name1 = null;
    target.tv_name2 = null;
    target.tv_name3 = null;
    target.tv_name4 = null;
    target.liner_sm1 = null;
    target.liner_sm2 = null;
    target.liner_sm3 = null;
    target.liner_sm4 = null;
    target.liner_ob1 = null;
    target.liner_ob2 = null;
    target.liner_ob3 = null;
    target.liner_ob4 = null;
    target.tv_add_ob = null;
    target.tv_add_sm = null;
    target.tv_song_name = null;
    target.tv_file_size = null;
    target.tv_file_str = null;
    target.liner_file = null;
    target.iv_up_load_img = null;
    target.iv_default = null;
    target.edit_ob1 = null;
    target.edit_ob2 = null;
    target.edit_ob3 = null;
    target.edit_ob4 = null;
    target.edit_card1 = null;
    target.edit_card2 = null;
    target.edit_card3 = null;
    target.edit_card4 = null;
    target.edit_music_name = null;
    target.relative_rz = null;
    target.liner_up = null;
    target.iv_delete_ob3 = null;
    target.iv_delete_ob4 = null;
    target.liner_song_type1 = null;
    target.liner_song_type8 = null;
    target.liner_type = null;
    target.liner_sq1 = null;
    target.liner_sq2 = null;
    target.liner_sq3 = null;
    target.liner_sq4 = null;
    target.iv_up_sq1 = null;
    target.iv_up_sq2 = null;
    target.iv_up_sq3 = null;
    target.iv_up_sq4 = null;
    target.tv_gs = null;
    target.tv_type = null;
    target.liner_cz_status = null;
    target.liner_cz_status2 = null;
    target.liner_song_tg = null;
    target.tv_song_tg = null;
    target.tv_next = null;
    target.linear_ql2 = null;
    target.tv_ql1 = null;
    target.iv_xz = null;
    target.relative_1 = null;
    target.relative_2 = null;
    target.tv_xz1 = null;
    target.tv_xz2 = null;
    target.icon_daxz1 = null;
    target.icon_daxz2 = null;
    target.liner_sc_1 = null;
    target.tv_em_2 = null;
    target.liner_em_3 = null;

    // None of these View fields can be null here, because the constructor throws before returning
    // if any lookup fails. Removing each listener drops the anonymous class, and with it the
    // captured activity, from the view.
    edit_priceView.setOnClickListener(null);
    edit_priceView = null;
    sale_tv_visual_rangeView.setOnClickListener(null);
    sale_tv_visual_rangeView = null;
    relative_xlView.setOnClickListener(null);
    relative_xlView = null;
    relative_x2View.setOnClickListener(null);
    relative_x2View = null;
    relative_x3View.setOnClickListener(null);
    relative_x3View = null;
    relative_x4View.setOnClickListener(null);
    relative_x4View = null;
    iv_delete2View.setOnClickListener(null);
    iv_delete2View = null;
    iv_delete3View.setOnClickListener(null);
    iv_delete3View = null;
    iv_delete4View.setOnClickListener(null);
    iv_delete4View = null;
    tv_add_obView.setOnClickListener(null);
    tv_add_obView = null;
    tv_add_smView.setOnClickListener(null);
    tv_add_smView = null;
    iv_up_load_imgView.setOnClickListener(null);
    iv_up_load_imgView = null;
    iv_defaultView.setOnClickListener(null);
    iv_defaultView = null;
    // Listener-only views such as back_btn are cleared here the same way. This is the only place
    // this object releases them, since the activity never held them.
    back_btnView.setOnClickListener(null);
    back_btnView = null;
    iv_delete_ob3View.setOnClickListener(null);
    iv_delete_ob3View = null;
    iv_delete_ob4View.setOnClickListener(null);
    iv_delete_ob4View = null;
    liner_song_type1View.setOnClickListener(null);
    liner_song_type1View = null;
    liner_song_type8View.setOnClickListener(null);
    liner_song_type8View = null;
    iv_up_sq1View.setOnClickListener(null);
    iv_up_sq1View = null;
    iv_up_sq2View.setOnClickListener(null);
    iv_up_sq2View = null;
    iv_up_sq3View.setOnClickListener(null);
    iv_up_sq3View = null;
    iv_up_sq4View.setOnClickListener(null);
    iv_up_sq4View = null;
    tv_nextView.setOnClickListener(null);
    tv_nextView = null;
    linear_ql2View.setOnClickListener(null);
    linear_ql2View = null;
    relative_1View.setOnClickListener(null);
    relative_1View = null;
    relative_2View.setOnClickListener(null);
    relative_2View = null;
    // The remaining listener-only views, from liner_choose to tv_yl, follow. Any new listener
    // added in the constructor needs a matching pair of lines here.
    liner_chooseView.setOnClickListener(null);
    liner_chooseView = null;
    liner_allView.setOnClickListener(null);
    liner_allView = null;
    liner_kjView.setOnClickListener(null);
    liner_kjView = null;
    liner_xi_msgView.setOnClickListener(null);
    liner_xi_msgView = null;
    iv_delete_ob2View.setOnClickListener(null);
    iv_delete_ob2View = null;
    liner_uploadView.setOnClickListener(null);
    liner_uploadView = null;
    tv_go_rzView.setOnClickListener(null);
    tv_go_rzView = null;
    liner_song_tg1View.setOnClickListener(null);
    liner_song_tg1View = null;
    liner_song_tg8View.setOnClickListener(null);
    liner_song_tg8View = null;
    tv_lxkfView.setOnClickListener(null);
    tv_lxkfView = null;
    // After this last pair, no view from this binding keeps a listener that calls into the
    // activity.
    tv_ylView.setOnClickListener(null);
    tv_ylView = null;
  }
}

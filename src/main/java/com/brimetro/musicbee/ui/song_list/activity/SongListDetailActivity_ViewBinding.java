/*
 * Wires the views of SongListDetailActivity to its fields and click methods, and later undoes
 * that. The constructor looks up each required view by ID, stores it in the activity's field, and
 * attaches a debouncing click listener that forwards to the matching activity method. It keeps its
 * own reference to every clickable view, so that unbind can remove those listeners after clearing
 * the activity's fields and can then hand off to the base binding.
 */
package com.brimetro.musicbee.ui.song_list.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.BaseListActivity_ViewBinding;

public class SongListDetailActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private SongListDetailActivity target;

  private View selectAllView;
  private View successView;
  private View delSonglistView;
  private View playAllTextView;
  private View playIconView;
  private View multipleTextView;
  private View multipleIconView;
  private View shareView;
  private View addSonglistView;

  /**
   * Binds against the window's decor view, so every ID is searched in the whole activity layout.
   */
  public SongListDetailActivity_ViewBinding(SongListDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SongListDetailActivity_ViewBinding(final SongListDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredView throws if the ID is absent from source, so a layout without any of these
    // views fails at bind time, not later on click.
    target.rl_bg = Utils.findRequiredView(source, R.id.rl_bg, "field 'rl_bg'");
    View view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'tv_select_all' and method 'selectAll'");
    // castView also checks that the view is a TextView and fails with the given field description
    // otherwise.
    target.tv_select_all = Utils.castView(view, R.id.tv_select_all, "field 'tv_select_all'", TextView.class);
    selectAllView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls selectAll once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAll(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_success, "field 'tv_success' and method 'successClick'");
    target.tv_success = view;
    successView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.successClick(p0);
      }
    });
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
    target.container2 = Utils.findRequiredViewAsType(source, R.id.container2, "field 'container2'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.ll_del_songlist, "field 'll_del_songlist' and method 'delSonglist'");
    target.ll_del_songlist = Utils.castView(view, R.id.ll_del_songlist, "field 'll_del_songlist'", LinearLayout.class);
    delSonglistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delSonglist(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_play_all, "method 'playAll'");
    playAllTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playAll(p0);
      }
    });
    // The play icon and the text beside it both call playAll, so two views share one target
    // method. Likewise, the multiple text and icon both call multiple.
    view = Utils.findRequiredView(source, R.id.play_icon, "method 'playAll'");
    playIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playAll(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_multiple, "method 'multiple'");
    multipleTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.multiple(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.multiple_icon, "method 'multiple'");
    multipleIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.multiple(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'share'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_songlist, "method 'addSonglist'");
    addSonglistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addSonglist(p0);
      }
    });
  }

  /**
   * Can run only once: a second call finds target null and throws IllegalStateException.
   */
  @Override
  public void unbind() {
    SongListDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_bg = null;
    target.tv_select_all = null;
    target.tv_success = null;
    target.container = null;
    target.container2 = null;
    target.ll_del_songlist = null;

    // Listeners are removed from the stored views because these anonymous listeners hold the
    // activity. The views themselves come from the activity's layout.
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    successView.setOnClickListener(null);
    successView = null;
    delSonglistView.setOnClickListener(null);
    delSonglistView = null;
    playAllTextView.setOnClickListener(null);
    playAllTextView = null;
    playIconView.setOnClickListener(null);
    playIconView = null;
    multipleTextView.setOnClickListener(null);
    multipleTextView = null;
    multipleIconView.setOnClickListener(null);
    multipleIconView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    addSonglistView.setOnClickListener(null);
    addSonglistView = null;

    // The base binding is cleared last, after this class has released its own fields and
    // listeners.
    super.unbind();
  }
}

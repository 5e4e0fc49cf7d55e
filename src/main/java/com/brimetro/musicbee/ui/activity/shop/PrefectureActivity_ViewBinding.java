/*
 * Binds PrefectureActivity's view fields to views found by id and clears them again. The
 * one-argument constructor searches the activity's decor view, while the two-argument one accepts
 * any root view. Every lookup is required: Butter Knife's findRequiredView calls throw when an id
 * is missing or a view has the wrong type, so the layout must contain all twelve ids. unbind nulls
 * the same twelve fields and may run only once.
 */
package com.brimetro.musicbee.ui.activity.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.SongListCoverView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PrefectureActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so it also records whether the bindings are still live.
   */
  private PrefectureActivity target;

  public PrefectureActivity_ViewBinding(PrefectureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrefectureActivity_ViewBinding(PrefectureActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.prefecture_iv_back, "field 'iv_back'", ImageView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.prefecture_smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mStateView = Utils.findRequiredViewAsType(source, R.id.prefecture_status_view, "field 'mStateView'", MultiStateView.class);
    target.tv_play_all = Utils.findRequiredViewAsType(source, R.id.prefecture_tv_play_all, "field 'tv_play_all'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.prefecture_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.prefecture_iv_share, "field 'iv_share'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_sub_title = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tv_sub_title'", TextView.class);
    target.songListCoverView = Utils.findRequiredViewAsType(source, R.id.songListCoverView, "field 'songListCoverView'", SongListCoverView.class);
    // cl_bg is fetched as a plain View with no type check.
    target.cl_bg = Utils.findRequiredView(source, R.id.cl_bg, "field 'cl_bg'");
    target.tv_play_num = Utils.findRequiredViewAsType(source, R.id.tv_play_num, "field 'tv_play_num'", TextView.class);
    target.tv_share_num = Utils.findRequiredViewAsType(source, R.id.tv_share_num, "field 'tv_share_num'", TextView.class);
  }

  @Override
  public void unbind() {
    PrefectureActivity target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.smartRefreshLayout = null;
    target.mStateView = null;
    target.tv_play_all = null;
    target.recyclerView = null;
    target.iv_share = null;
    target.tv_title = null;
    target.tv_sub_title = null;
    target.songListCoverView = null;
    target.cl_bg = null;
    target.tv_play_num = null;
    target.tv_share_num = null;
  }
}

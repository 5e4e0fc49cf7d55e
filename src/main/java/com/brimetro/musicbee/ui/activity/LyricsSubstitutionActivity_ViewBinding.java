/*
 * Binds six LyricsSubstitutionActivity views by id into its fields at construction and nulls them
 * all in unbind(), which may run only once.
 */
package com.brimetro.musicbee.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.CircleImageView;
import com.brimetro.musicbee.widget.RoundCornerImageView;

public class LyricsSubstitutionActivity_ViewBinding implements Unbinder {
  private LyricsSubstitutionActivity target;

  @UiThread
  public LyricsSubstitutionActivity_ViewBinding(LyricsSubstitutionActivity target) {
    // Searches from the decor view, so the activity's content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LyricsSubstitutionActivity_ViewBinding(LyricsSubstitutionActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is not the declared class. For example,
    // a plain ImageView at player_big_avatar would fail the RoundCornerImageView cast here instead
    // of failing later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.player_tv_musicname, "field 'tvTitle'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.player_big_avatar, "field 'ivCover'", RoundCornerImageView.class);
    target.ivCover1 = Utils.findRequiredViewAsType(source, R.id.player_small_avatar, "field 'ivCover1'", CircleImageView.class);
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    target.tvLry = Utils.findRequiredViewAsType(source, R.id.tv_lry, "field 'tvLry'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LyricsSubstitutionActivity target = this.target;
    // A second unbind() throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivCover = null;
    target.ivCover1 = null;
    target.rlv = null;
    target.tvLry = null;
    target.tvType = null;
  }
}

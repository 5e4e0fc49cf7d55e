/*
 * Connects BlockchainActivity's view fields to views looked up by id under a root view, and clears
 * them again on unbind. Each lookup is required and throws, naming the field, if the id is missing
 * or the view has another type. The one-argument constructor searches the window's decor view, so
 * the layout must already be set. A second unbind throws because the target is nulled on the first
 * call.
 */
package com.brimetro.musicbee.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;

public class BlockchainActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set to null in unbind to mark the bindings as cleared.
   */
  private BlockchainActivity target;

  /**
   * Searches the whole window, so every id below must be present in the activity's layout.
   */
  public BlockchainActivity_ViewBinding(BlockchainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BlockchainActivity_ViewBinding(BlockchainActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // Untyped lookups return a plain View, which matches fields declared as View.
    target.loadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.mMoreContainer = Utils.findRequiredView(source, R.id.more_container, "field 'mMoreContainer'");
    target.mBtnShare = Utils.findRequiredViewAsType(source, R.id.block_chain_btn_share, "field 'mBtnShare'", Button.class);
    target.mTopShareBtn = Utils.findRequiredView(source, R.id.share_btn, "field 'mTopShareBtn'");
    target.mQuestionBtn = Utils.findRequiredView(source, R.id.question_btn, "field 'mQuestionBtn'");
    target.mBackBtn = Utils.findRequiredView(source, R.id.back_btn, "field 'mBackBtn'");
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.card_share_state_view, "field 'multiStateView'", MultiStateView.class);
    target.mRetryBtn = Utils.findRequiredViewAsType(source, R.id.no_follow_discover, "field 'mRetryBtn'", Button.class);
    target.mMoreBtnView = Utils.findRequiredViewAsType(source, R.id.block_chain_more_view, "field 'mMoreBtnView'", TextView.class);
    target.moreBtn = Utils.findRequiredViewAsType(source, R.id.more_btn, "field 'moreBtn'", ImageView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    BlockchainActivity target = this.target;
    // Guards against a repeated unbind, which would otherwise null the fields of an activity that
    // is no longer bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.loadingView = null;
    target.mMoreContainer = null;
    target.mBtnShare = null;
    target.mTopShareBtn = null;
    target.mQuestionBtn = null;
    target.mBackBtn = null;
    target.multiStateView = null;
    target.mRetryBtn = null;
    target.mMoreBtnView = null;
    target.moreBtn = null;
    target.mWebView = null;
  }
}

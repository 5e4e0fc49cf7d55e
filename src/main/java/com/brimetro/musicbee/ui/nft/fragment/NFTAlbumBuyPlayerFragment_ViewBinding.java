/*
 * Connects an NFTAlbumBuyPlayerFragment to its inflated layout and later undoes that connection.
 * The constructor finds each required view by id under source and stores it in the fragment's
 * fields. It also wires five clickable views to fragment methods through debouncing listeners, and
 * keeps those five views here so unbind can detach the listeners. unbind may run only once after
 * construction: it takes and clears the stored target, nulls every fragment field and listener,
 * and throws on a second call.
 */
package com.brimetro.musicbee.ui.nft.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.view.LrcViewNftBuy;
import com.brimetro.musicbee.ui.nft.weight.NFTBuyContentView;
import com.brimetro.musicbee.ui.nft.weight.NFTBuyPlayerSeekBar;
import com.brimetro.musicbee.ui.nft.weight.NFTBuyPlayerViewGroup;
import com.brimetro.musicbee.ui.nft.weight.NFTCDPlayerBgView;
import com.brimetro.musicbee.ui.nft.weight.NFTCDPlayerBottomView;

import eightbitlab.com.blurview.BlurView;

public class NFTAlbumBuyPlayerFragment_ViewBinding implements Unbinder {
  /**
   * The constructor sets this and unbind clears it. A null value means the bindings are already
   * released.
   */
  private NFTAlbumBuyPlayerFragment target;

  /**
   * These views are kept only so unbind can remove their click listeners. They are the two tabs
   * and the close, player-list and share buttons.
   */
  private View viewTab1;

  private View viewTab2;

  private View viewClose;

  private View viewPlayerList;

  private View viewShare;

  /**
   * The findRequired helpers fail at once when an id is missing from the layout or a view has an
   * unexpected class. The description string names the field or method in that error, so a broken
   * layout fails here rather than leaving a null field.
   */
  @UiThread
  public NFTAlbumBuyPlayerFragment_ViewBinding(final NFTAlbumBuyPlayerFragment target, View source) {
    this.target = target;

    View view;
    target.cl_bg = Utils.findRequiredViewAsType(source, R.id.cl_bg, "field 'cl_bg'", ViewGroup.class);
    // Each tab is both a fragment field and a click target. The view is found once, cast
    // separately for the field, and also kept in viewTab1 for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_tab_1, "field 'tvTab1' and method 'clickTab1'");
    target.tvTab1 = Utils.castView(view, R.id.tv_tab_1, "field 'tvTab1'", TextView.class);
    viewTab1 = view;
    // The debouncing listener stops quick repeated taps from calling clickTab1 several times in a
    // row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickTab1(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_2, "field 'tvTab2' and method 'clickTab2'");
    target.tvTab2 = Utils.castView(view, R.id.tv_tab_2, "field 'tvTab2'", TextView.class);
    viewTab2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickTab2(clicked);
      }
    });
    target.buyPlayerViewGroup = Utils.findRequiredViewAsType(source, R.id.buyPlayerViewGroup, "field 'buyPlayerViewGroup'", NFTBuyPlayerViewGroup.class);
    target.cDPlayerBgView = Utils.findRequiredViewAsType(source, R.id.cDPlayerBgView, "field 'cDPlayerBgView'", NFTCDPlayerBgView.class);
    target.buyContentView = Utils.findRequiredViewAsType(source, R.id.buyContentView, "field 'buyContentView'", NFTBuyContentView.class);
    target.iv_blur_view = Utils.findRequiredViewAsType(source, R.id.iv_blur_view, "field 'iv_blur_view'", ImageView.class);
    // Field and id names do not match here: blurView binds to blurView3. progressBar binds to
    // loadding_progressBar and tvAuthorName to tv_author in the same way.
    target.blurView = Utils.findRequiredViewAsType(source, R.id.blurView3, "field 'blurView'", BlurView.class);
    target.player_seeker_bar = Utils.findRequiredViewAsType(source, R.id.player_seeker_bar, "field 'player_seeker_bar'", NFTBuyPlayerSeekBar.class);
    target.cDPlayerBottomView = Utils.findRequiredViewAsType(source, R.id.cDPlayerBottomView, "field 'cDPlayerBottomView'", NFTCDPlayerBottomView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.loadding_progressBar, "field 'progressBar'", ProgressBar.class);
    target.tv_currText = Utils.findRequiredViewAsType(source, R.id.tv_currText, "field 'tv_currText'", TextView.class);
    target.tv_maxText = Utils.findRequiredViewAsType(source, R.id.tv_maxText, "field 'tv_maxText'", TextView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthorName'", TextView.class);
    target.playerLyrics = Utils.findRequiredViewAsType(source, R.id.playerLyrics, "field 'playerLyrics'", LrcViewNftBuy.class);
    // Close, player-list and share have no fragment field; they only receive a listener and are
    // kept for unbinding.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'clickClose'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickClose(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_nft_buy_top_lb, "method 'clickPlayerPlst'");
    viewPlayerList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickPlayerPlst(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'clickShare'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickShare(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NFTAlbumBuyPlayerFragment target = this.target;
    // A second unbind finds target null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the fragment's references to the torn-down view hierarchy.
    target.cl_bg = null;
    target.tvTab1 = null;
    target.tvTab2 = null;
    target.buyPlayerViewGroup = null;
    target.cDPlayerBgView = null;
    target.buyContentView = null;
    target.iv_blur_view = null;
    target.blurView = null;
    target.player_seeker_bar = null;
    target.cDPlayerBottomView = null;
    target.progressBar = null;
    target.tv_currText = null;
    target.tv_maxText = null;
    target.tvTitleName = null;
    target.tvAuthorName = null;
    target.playerLyrics = null;

    // Removing the listeners detaches the anonymous classes, which capture the fragment through
    // the final target parameter, from the views.
    viewTab1.setOnClickListener(null);
    viewTab1 = null;
    viewTab2.setOnClickListener(null);
    viewTab2 = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewPlayerList.setOnClickListener(null);
    viewPlayerList = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}

/*
 * Runs the NFT player screen. initData looks up the CD view, the info panel and the loading
 * spinner, then hooks the CD view's callbacks so it can refresh the info panel, toggle the spinner
 * and pass further blur views back to be set up against the same background. The activity's
 * onResume, onPause, onRestart and onDestroy are forwarded to the CD view after the superclass
 * call. The share button reads the current NFT info from the MediaInfoPresenter singleton, fetches
 * share data through ShareInfoViewModel and opens a WeChat share dialog built from both. onClose
 * serves both the close button and the slide-close listener interface.
 */
package com.brimetro.musicbee.ui.nft.activity;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ProgressBar;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.bean.ShardBean;
import com.brimetro.musicbee.presenter.MediaInfoPresenter;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.nft.bean.NFTPlayerInfo;
import com.brimetro.musicbee.ui.nft.weight.NFTCDView;
import com.brimetro.musicbee.ui.nft.weight.NFTInfoView;
import com.brimetro.musicbee.ui.song_list.viewmodel.ShareInfoViewModel;
import com.brimetro.musicbee.utils.Utils;
import com.brimetro.musicbee.widget.SlideActivityColseView;
import com.brimetro.musicbee.widget.dialog.WeChatShardDialog;

import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderScriptBlur;

public class NFTPlayerActivity extends BaseActivity implements SlideActivityColseView.ActivitySlideCloseListener {
    private NFTCDView containerPlayer;
    private NFTInfoView nftInfoView;
    private ProgressBar progressBar;
    private ShareInfoViewModel shareInfoViewModel;

    /**
     * Uses a plain intent with no extras; the share path reads its data from the
     * MediaInfoPresenter singleton instead.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, NFTPlayerActivity.class);
        context.startActivity(intent);
    }

    /**
     * Every view that initData looks up by id must exist in this layout.
     */
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_home_nft_player;
    }

    /**
     * No dependency injection is done for this screen.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // ViewModelProviders.of(this) scopes the view model to this activity, so it is kept across
        // configuration changes.
        shareInfoViewModel = ViewModelProviders.of(this).get(ShareInfoViewModel.class);
        containerPlayer = findViewById(R.id.container_player);
        nftInfoView = findViewById(R.id.nFTInfoView);
        progressBar = findViewById(R.id.loadding_progressBar);
        // Blur views created inside the CD view are routed back here, so they blur the same cl_bg
        // background as the screen's own blur view.
        containerPlayer.setBlurViewListener(blurView -> initBlurView(blurView));
        containerPlayer.setNFTInfoViewListener(new NFTCDView.NFTInfoViewListener() {
            @Override
            public void updateInfo() {
                nftInfoView.setData();
            }

            @Override
            public void isShowLoading(boolean isShow) {
                // GONE rather than INVISIBLE, so the hidden spinner takes no layout space.
                if (isShow) {
                    progressBar.setVisibility(View.VISIBLE);
                } else {
                    progressBar.setVisibility(View.GONE);
                }

            }
        });
        // The activity's own blur view gets the same setup as the ones the CD view hands over.
        initBlurView(findViewById(R.id.blurView));
        findViewById(R.id.iv_close).setOnClickListener(v -> onClose());
        findViewById(R.id.iv_share).setOnClickListener(v -> loadShareData());
    }


    @Override
    protected void onResume() {
        super.onResume();
        containerPlayer.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        containerPlayer.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        containerPlayer.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        containerPlayer.onRestart();
    }


    @Override
    public void onClose() {
        // overridePendingTransition must come right after finish to replace this exit's default
        // animation.
        finish();
        overridePendingTransition(R.anim.activity_slide_up_in, R.anim.activity_slide_up_out);
    }

    /**
     * Blurs what cl_bg draws behind the given view with RenderScript at radius 20, and auto update
     * redraws the blur as that content changes.
     */
    private void initBlurView(BlurView blurView) {
        blurView.setupWith((ViewGroup) findViewById(R.id.cl_bg))
                .setBlurAlgorithm(new RenderScriptBlur(this))
                .setBlurRadius(20f)
                .setBlurAutoUpdate(true)
                .setHasFixedTransformationMatrix(false);
        // Outline clipping needs API 21, so older devices skip it; the blur is then clipped to the
        // shape of its background drawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            blurView.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
            blurView.setClipToOutline(true);
        }
    }

    public void loadShareData() {
        NFTPlayerInfo nftPlayerInfo = MediaInfoPresenter.getInstance().getNftPlayerInfo();
        // Without current NFT info there is nothing to share, so the tap is ignored and no spinner
        // is shown.
        if (nftPlayerInfo == null) {
            return;
        }
        showProgress();
        // The observer is tied to this activity's lifecycle, and the spinner is hidden on any
        // result before it is checked.
        shareInfoViewModel.getShareInfo(1).observe(this, dataBean -> {
            hideProgress();
            // A result missing either the bitmap or the item counts as failure and toasts its
            // errorMsg; a null result only hides the spinner.
            if (dataBean != null && (dataBean.bitmap == null || dataBean.item == null)) {
                ToastUtils.showShort(dataBean.errorMsg);
            } else if (dataBean != null) {
                showShardDialog(dataBean.item, dataBean.bitmap, nftPlayerInfo.getCreaterName());
            }
        });
    }

    private void showShardDialog(ShardBean item, Bitmap bitmap, String createrName) {
        // Reads the NFT info again and gives up if it has become null since loadShareData checked
        // it.
        NFTPlayerInfo nftPlayerInfo = MediaInfoPresenter.getInstance().getNftPlayerInfo();
        if (nftPlayerInfo == null) {
            return;
        }
        WeChatShardDialog weChatShardDialog = new WeChatShardDialog(this, 2);
        // Utils.isWebMusicUrl is checked with the key "type" and value "1"; a match picks share
        // type 3, otherwise 1.
        weChatShardDialog.setShardType(Utils.isWebMusicUrl(item.getShareUrl(), "type", "1") ? 3 : 1);
        // Joined with no separator, so creator "Ann" and title "Song" give "AnnSong".
        weChatShardDialog.setTitleString(createrName + item.getTitle());
        // Adds the presenter's post id as nftPostsId, so post id 42 adds nftPostsId=42 to the
        // share URL.
        weChatShardDialog.setMusicUrl(Utils.addUrlParameter(item.getShareUrl(), "nftPostsId",
                String.valueOf(MediaInfoPresenter.getInstance().getPost_id())));
        weChatShardDialog.setMusicDataUrl(nftPlayerInfo.getMusicPlayUrl());
        weChatShardDialog.setDescription(item.getContent());
        weChatShardDialog.setBitmap(bitmap);
        weChatShardDialog.show();
    }
}

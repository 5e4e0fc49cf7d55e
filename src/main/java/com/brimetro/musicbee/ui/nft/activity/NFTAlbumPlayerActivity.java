/*
 * Shows the detail page for one NFT album, identified by the "id" extra, and runs its purchase
 * flow. In initData the view model first loads the album item into lastItem, then the track list.
 * Both render methods read lastItem, so it must be set before either one runs. A buy click walks
 * through a chain of checks: account status, identity verification, the payment-type dialog, the
 * order request in submitPay, Pay, and then paySdk. The order number and pay way are kept in
 * SPUtils while a payment is in flight and reset by the SDK callbacks; onDestroy cancels every
 * dialog field and releases payAPI.
 */
package com.brimetro.musicbee.ui.nft.activity;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.aop.CheckLogin;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.event.NFTAlbumBuySuccess;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.CommonService;
import com.brimetro.musicbee.model.bean.UserCenterInfo;
import com.brimetro.musicbee.model.bean.UserInfo;
import com.brimetro.musicbee.model.bean.UserInfoDetail;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.about.DiscoverHotspotTab;
import com.brimetro.musicbee.ui.activity.UserSettingActivity;
import com.brimetro.musicbee.ui.nft.adapter.NFTAlbumPlayerAdapter;
import com.brimetro.musicbee.ui.nft.bean.NFTAlbumBean;
import com.brimetro.musicbee.ui.nft.bean.NFTAlbumListBean;
import com.brimetro.musicbee.ui.nft.bean.PayBean;
import com.brimetro.musicbee.ui.nft.viewmodel.NFTViewModel;
import com.brimetro.musicbee.ui.nft.weight.NFTCDBuyCountdownVIew;
import com.brimetro.musicbee.utils.MathUtils;
import com.brimetro.musicbee.utils.PlayMusicUtil;
import com.brimetro.musicbee.utils.Utils;
import com.brimetro.musicbee.widget.CircleImageView;
import com.brimetro.musicbee.widget.RoundCornerImageView;
import com.brimetro.musicbee.widget.dialog.CommonDialog;
import com.brimetro.musicbee.widget.dialog.nft.NFTAddAccountDialog;
import com.brimetro.musicbee.widget.dialog.nft.NFTJoinServiceDialog;
import com.brimetro.musicbee.widget.dialog.nft.NFTPaySelectTypeDialog;
import com.trello.rxlifecycle2.android.ActivityEvent;

import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderScriptBlur;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.qinsong.lib.pay.PAY_TYPE;
import org.qinsong.lib.pay.PayAPI;
import org.qinsong.lib.pay.PayCallback;
import org.qinsong.lib.pay.PayInfo;
import org.qinsong.lib.pay.ali.AliPayInfo;
import org.qinsong.lib.pay.wx.WXPayInfo;
import org.simple.eventbus.EventBus;

public class NFTAlbumPlayerActivity extends BaseActivity implements NFTAlbumPlayerAdapter.AlbumListener, NFTPaySelectTypeDialog.ClickListener {

    /**
     * Album id read from the launching intent; it keys the item, track-list and both payment-order
     * requests.
     */
    private String idAlbum;
    private NFTViewModel nftViewModel;
    private ImageView iv_nft;
    LinearLayout ll_open;
    TextView tv_open;
    TextView tv_maiosu;
    ImageView iv_open;
    TextView tv_gzsm;
    /**
     * Collapsed state of the brief text: false means it is clipped to three lines with an end
     * ellipsis, true means it shows in full.
     */
    boolean isOpen = false;

    private NFTAlbumPlayerAdapter adapter;
    /**
     * Adapter-backed copy of the track list; itemClick and the item decoration both index into it,
     * so it is null until the track list first arrives.
     */
    private List<NFTAlbumBean> list;

    @Nullable
    private NFTAlbumListBean.ListBean lastItem;

    NFTPaySelectTypeDialog dialog;
    NFTAddAccountDialog nftAddAccountDialog;
    NFTJoinServiceDialog nftJoinServiceDialog;
    CommonDialog commonDialog;

    /**
     * Purchase rules text shown by showCommonDialog; the leading spaces indent each clause and the
     * doubled newlines separate them inside the dialog body.
     */
    String ruler = "        1. NFT唱片属于数字产品，一经购买，不支持退货、换货，请用户理性消费，未成年人经法定监护人同意方可购买；\n\n" +
            "        2. 受版权协议限制，部分NFT唱片仅可在中国大陆地区购买以及使用，海外地区可能无法正常购买和使用，请海外用户谨慎购买；\n\n" +
            "        3. 用户购买后有权通过音乐蜜蜂平台的具体业务场景界面对已购买的NFT唱片进行欣赏、学习、研究及下载（具体以音乐蜜蜂平台展示为准）；同时音乐蜜蜂平台保留随时根据业务变化进行调整的权利；\n\n" +
            "        4. NFT唱片作品的版权由原权利人拥有，用户不因本次购买取得NFT唱片作品的版权，未经版权权利人书面同意，用户不得将NFT唱片作品用于任何商业用途（本条所述“NFT唱片作品”包括但不限于NFT唱片本身及组成该唱片的单曲及组成该单曲的词和曲，以及NFT唱片作品内部用于介绍的图片、文字、视频等）；\n\n" +
            "        5. 创作者资料、资质文件、权利证明等信息均由创作者提供，所有NFT唱片作品的内容和版权由创作方独自承担责任；\n\n" +
            "        6. 本平台NFT唱片均仅限于个人欣赏、学习及研究，禁止买卖、赠与等任何形式的二次转让；\n\n" +
            "        请用户务必仔细阅读本购买须知，一旦点击“立即购买”，即视同用户已经同意本购买须知的全部内容。\n";


    /**
     * Launch helper; the id goes into the "id" extra that initData reads back into idAlbum.
     */
    public static void start(Context context, String nft) {
        Intent starter = new Intent(context, NFTAlbumPlayerActivity.class);
        starter.putExtra("id", nft);
        context.startActivity(starter);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_nft_album_details;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Null when the extra is absent, in which case the same null is passed to every view model
        // request below.
        idAlbum = getIntent().getStringExtra("id");

        nftViewModel = ViewModelProviders.of(this).get(NFTViewModel.class);

        findViewById(R.id.ib_back).setOnClickListener(view -> finish());

        iv_nft = findViewById(R.id.iv_nft);
        ll_open = findViewById(R.id.ll_open);
        tv_open = findViewById(R.id.tv_open);
        tv_maiosu = findViewById(R.id.tv_maiosu);
        iv_open = findViewById(R.id.iv_open);
        tv_gzsm = findViewById(R.id.tv_gzsm);

        // Buying stays disabled until initViewIdAndData sees a non-null lastItem and re-enables
        // the button with its click listener.
        findViewById(R.id.ll_btn_buy).setEnabled(false);

        nftViewModel.getNftCdById(idAlbum).observe(this, item -> {
            // finish() does not return, so with a null item the following lines still run:
            // lastItem becomes null and the detail rendering skips its item-dependent branch.
            if (item == null) {
                finish();
            }
            lastItem = item;
            // lastItem is assigned first because the list rendering reads its buyFlag and image
            // link. Each emission of the item registers another observer on the track list.
            nftViewModel.loadNFTAlbumDetail(idAlbum).observe(this, list -> {
                initViewIdAndData(list);
            });
            // Renders the header right away, whether or not the track list has arrived.
            initViewIdAndData();
        });

        /**
         * 控制简介的展开和折叠
         */
        ll_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles between a three-line clipped view and unlimited lines; the label and
                // arrow icon are swapped to match, and only then is isOpen flipped.
                if (isOpen) {
                    tv_open.setText("展开");
                    iv_open.setImageResource(R.drawable.nft_zk);
                    tv_maiosu.setMaxLines(3);
                    tv_maiosu.setEllipsize(TextUtils.TruncateAt.END);
                } else {
                    tv_open.setText("收起");
                    iv_open.setImageResource(R.drawable.nft_sq);
                    tv_maiosu.setMaxLines(Integer.MAX_VALUE);
                    tv_maiosu.setEllipsize(null);
                }
                isOpen = !isOpen;
            }
        });
        tv_gzsm.setOnClickListener(new RuleClickListener(this));
    }

    /**
     * Static listener that holds an explicit activity reference and forwards clicks to
     * showCommonDialog.
     */
    private static class RuleClickListener implements View.OnClickListener {
        final NFTAlbumPlayerActivity activity;

        RuleClickListener(NFTAlbumPlayerActivity activity) {
            this.activity = activity;
        }

        @Override
        @SingleClick
        public void onClick(View v) {
            activity.showCommonDialog();
        }
    }


    final void showCommonDialog() {
        commonDialog = null;
        // A new dialog is built on each call, so the field always refers to the latest one for
        // onDestroy to cancel.
        commonDialog = new CommonDialog(this, "规则说明", "/ Rule description", ruler, false);
        commonDialog.show();
    }

    /**
     * 初始化UI和数据
     */
    private void initViewIdAndData() {
        // Either a drawable resource id or the item's image link, so Glide can load it in both
        // cases.
        Object defaultIcon = getDefaultIcon();

        BlurView blurView = findViewById(R.id.blurView3);
        ImageView iv_bg_view = findViewById(R.id.iv_bg_view);
        Glide.with(this).load(defaultIcon).apply(Utils.defaultOptions).into(iv_bg_view);
        // Blurs the content of rl_bg1, which holds the background image loaded above, behind
        // blurView at radius 16, re-rendering automatically as that content changes.
        blurView.setupWith((ViewGroup) findViewById(R.id.rl_bg1))
                .setBlurAlgorithm(new RenderScriptBlur(this))
                .setBlurRadius(16f)
                .setBlurAutoUpdate(true)
                .setHasFixedTransformationMatrix(true);

        CircleImageView player_small_avatar = findViewById(R.id.player_small_avatar);
        RoundCornerImageView player_big_avatar = findViewById(R.id.player_big_avatar);

        Glide.with(this).load(defaultIcon).apply(Utils.defaultOptions).into(player_small_avatar);
        Glide.with(this).asBitmap().load(defaultIcon).apply(Utils.defaultOptions).into(player_big_avatar);
        if (lastItem != null) {
            tv_maiosu.setText(lastItem.brief);
            ((TextView) findViewById(R.id.tv_title_name)).setText(lastItem.nftCdName);
            ((TextView) findViewById(R.id.tv_title_author)).setText(lastItem.showName);

            // 显示售价
            ((TextView) findViewById(R.id.tv_price)).setText(MathUtils.setScaleStr(lastItem.price));

            // 显示倒计时和原价
            TextView oldPriceView = findViewById(R.id.tv_old_price);
            NFTCDBuyCountdownVIew countdownView = findViewById(R.id.nft_buy_countdown);

            // A limited-time price applies only when at least one whole second remains. For
            // example, 90500 ms becomes a 90-second countdown through integer division, while 999
            // ms falls to the else branch and shows the normal price.
            if (lastItem.remainingTime >= 1000L) {
                // 显示限时价
                ((TextView) findViewById(R.id.tv_price)).setText(MathUtils.setScaleStr(lastItem.limitPrice));
                // 显示原价
                oldPriceView.setText("￥" + MathUtils.setScaleStr(lastItem.price));
                oldPriceView.getPaint().setAntiAlias(true);//抗锯齿
                oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                // 开启倒计时
                ((NFTCDBuyCountdownVIew) findViewById(R.id.nft_buy_countdown)).setCountDownTime(lastItem.remainingTime / 1000L);
                ((NFTCDBuyCountdownVIew) findViewById(R.id.nft_buy_countdown)).startCountdown();
                ((NFTCDBuyCountdownVIew) findViewById(R.id.nft_buy_countdown)).setCountDownFinishListener(() -> {
                    ((TextView) findViewById(R.id.tv_price)).setText(MathUtils.setScaleStr(lastItem.price));
                    // When the countdown ends, the regular price replaces the limited price, the
                    // struck-through original price is cleared and the countdown is hidden.
                    oldPriceView.setText("");
                    countdownView.setVisibility(View.GONE);
                });
                countdownView.setVisibility(View.VISIBLE);
            } else {
                oldPriceView.setText("");
                countdownView.setVisibility(View.GONE);
            }

            // Shown as sold out only on exact equality. Otherwise the text reads, for example,
            // 37/100, and the bar uses totalNum as its max and orderNum as its progress.
            if (lastItem.orderNum == lastItem.totalNum) {
                ((TextView) findViewById(R.id.tv_progressBar)).setText("已售罄");
            } else {
                ((TextView) findViewById(R.id.tv_progressBar)).setText("已售" + lastItem.orderNum + "/" + lastItem.totalNum);
            }
            ((ProgressBar) findViewById(R.id.pb_progressBar)).setMax(lastItem.totalNum);
            ((ProgressBar) findViewById(R.id.pb_progressBar)).setProgress(lastItem.orderNum);

            // Chooses the chain badge from blockchainName. Any other value, including null, leaves
            // iv_nft unchanged.
            if (TextUtils.equals(lastItem.blockchainName, "heco")) {
                iv_nft.setImageResource(R.drawable.nftbuy_hb);
            } else if (TextUtils.equals(lastItem.blockchainName, "bsc")) {
                iv_nft.setImageResource(R.drawable.nftbuy_ba);
            } else if (TextUtils.equals(lastItem.blockchainName, "eth")) {
                iv_nft.setImageResource(R.drawable.nftbuy_eth);
            }

            // 激活购买按钮
            findViewById(R.id.ll_btn_buy).setEnabled(true);
            // 点击购买事件
            findViewById(R.id.ll_btn_buy).setOnClickListener(new BuyClickListener(this));
        }
    }

    /**
     * Static buy listener. It opens the pay-type dialog only when the NFT status is 1 and the
     * identity verification status is 1. An unverified user is sent to UserSettingActivity, and
     * onResume later refreshes that status from the server. A user without NFT status 1 gets the
     * join-service dialog instead.
     */
    private static class BuyClickListener implements View.OnClickListener {
        final NFTAlbumPlayerActivity activity;

        BuyClickListener(NFTAlbumPlayerActivity activity) {
            this.activity = activity;
        }

        @Override
        @CheckLogin
        @SingleClick
        public void onClick(View v) {
            if (activity.isAddNFTAcconut()) {
                /**
                 * 判断实名认证
                 */
                if (Session.tryToGetUserInfo().getIdentityVerifyStatus() == 1) {
                    activity.selectPay();
                } else {
                    Intent settingIntent = new Intent(activity, UserSettingActivity.class);
                    activity.startActivity(settingIntent);
                }
            } else {
                // 弹NFT加入服务弹窗
                activity.showNFTJoinServiceDialog();
            }
        }
    }

    /**
     * 获取默认图标
     */
    private Object getDefaultIcon() {
        // Placeholder background used until the album item is known.
        Object defaultIcon = R.drawable.download_bg;
        if (lastItem != null) {
            defaultIcon = lastItem.getNftImageLink();
        }
        return defaultIcon;
    }

    /**
     * Builds the horizontal track list from the loaded albums; a null list leaves the view
     * untouched.
     */
    private void initViewIdAndData(@Nullable List<NFTAlbumBean> list) {
        if (list == null) return;

        RecyclerView recyclerView = findViewById(R.id.rv_item_album);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        recyclerView.setLayoutManager(layoutManager);

        // Copied into a new list so the adapter and the decoration below index the same field.
        this.list = new ArrayList<>();

        this.list.addAll(list);

        // Tracks count as owned only when the item is loaded and its buyFlag is set; otherwise
        // false.
        boolean isHaveMusic = lastItem != null ? lastItem.buyFlag : false;

        adapter = new NFTAlbumPlayerAdapter(this, isHaveMusic, this.list);
        adapter.setAlbumListener(this);
        adapter.setIcon(getDefaultIcon());

        recyclerView.setAdapter(adapter);

        // Margins: the first item gets 30dp on the left and the last gets 30dp on the right, while
        // every other item gets 10dp on the right. With three items that gives L30/R10, R10, R30,
        // and a single item gets 30dp on both sides.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                int position = parent.getChildLayoutPosition(view);
                if (position == 0) {
                    outRect.left = SizeUtils.dp2px(30);
                }
                // Reads the field list through the outer instance, so the size is the one current
                // at layout time.
                if (position == NFTAlbumPlayerActivity.this.list.size() - 1) {
                    outRect.right = SizeUtils.dp2px(30);
                } else {
                    outRect.right = SizeUtils.dp2px(10);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the SDK handle kept by paySdk, then cancels any dialog still held so none
        // outlive the activity.
        if (payAPI != null) {
            payAPI.release();
        }
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
        if (nftAddAccountDialog != null) {
            nftAddAccountDialog.cancel();
            nftAddAccountDialog = null;
        }
        if (nftJoinServiceDialog != null) {
            nftJoinServiceDialog.cancel();
            nftJoinServiceDialog = null;
        }
        if (commonDialog != null) {
            commonDialog.cancel();
            commonDialog = null;
        }
    }

    /**
     * 专辑中的单项点击事件
     */
    @Override
    public void itemClick(int i) {
        // Builds a play queue from the playable tracks only: each track is playable if it allows
        // audition, or every track is playable once the album is bought.
        List<DiscoverHotspotTab> tabList = new ArrayList<>();

        DiscoverHotspotTab myTab = null;
        for (int j = 0; j < list.size(); j++) {
            if (list.get(j).auditionFlag || (lastItem != null && lastItem.buyFlag)) {
                DiscoverHotspotTab tab = new DiscoverHotspotTab();
                // Integer.parseInt throws NumberFormatException when the music id is not a decimal
                // integer.
                tab.setId(Integer.parseInt(list.get(j).nftMusicId));
                tab.setTitle(list.get(j).nftMusicName);
                tab.setAuthor(list.get(j).singerName);
                tab.setCover(lastItem.getNftImageLink());
                tab.setInspiration("-musicnftcd-");
                tabList.add(tab);
                // i indexes the full list, so the clicked track is remembered and then located
                // again inside the filtered queue. For example, with four tracks where only 1 and
                // 3 allow audition, clicking 3 gives queue [1, 3] and newIndex 1.
                if (i == j) {
                    myTab = tab;
                }
            }
        }

        if (tabList.isEmpty()) return;

        int newIndex = tabList.indexOf(myTab);
        // Clicking a track that is not playable leaves myTab null, and indexOf(null) returns -1
        // because the queue holds no nulls, so nothing plays.
        if (newIndex < 0) return;

        boolean result = PlayMusicUtil.getInstance().setPlayAllMusicList(NFTAlbumPlayerActivity.this, 20,
                newIndex, tabList, 0, "添加唱片列表失败");

        // The player screen opens even if adding the queue failed; result tells it which case
        // happened.
        NFTAlbumBuyPlayerActivity.start(this, lastItem.cdNftId, lastItem.nftCdName, lastItem.showName, result);

    }

    /**
     * Adapter callbacks answered with constants: no item is marked as playing and no bottom entry
     * is added.
     */
    @Override
    public boolean isPlay(@NotNull NFTAlbumBean item, int isHaveMusic) {
        return false;
    }

    @Override
    public boolean isAddBottom() {
        return false;
    }

    /**
     * Handle from the last paySdk call, kept only so onDestroy can release it.
     */
    private PayAPI payAPI;

    /**
     * 支付部分
     */
    @Override
    public void submitPay(int pay_type) {
        // Dismisses the pay-type dialog first. 0 requests an order on the ALIPAY path and 1 on the
        // WEIXIN path; any other value does nothing.
        if (dialog != null) dialog.cancel();
        // 支付宝
        if (pay_type == 0) {
            showProgress();
            nftViewModel.aliPayAlbum(idAlbum).observe(this, payBean -> {
                hideProgress();
                // A null bean means the order request produced no payment data, so the progress is
                // hidden and no payment starts.
                if (payBean != null) {
                    Pay(payBean, 0);
                }
            });
        }
        // 微信
        else if (pay_type == 1) {
            showProgress();
            nftViewModel.wxPayAlbum(idAlbum).observe(this, payBean -> {
                hideProgress();
                if (payBean != null) {
                    Pay(payBean, 1);
                }
            });
        }
    }

    /**
     * 进行支付
     */
    private void Pay(PayBean bean, int pay_type) {
        // Maps the server's order bean onto the SDK's request type for the chosen channel; the
        // pay_type codes match those in submitPay.
        if (pay_type == 0) {
            AliPayInfo aliPayInfo = new AliPayInfo();
            aliPayInfo.payParam = bean.getResultUrl();
            aliPayInfo.out_trade_no = bean.getOrderNo();
            paySdk(aliPayInfo, PAY_TYPE.ALIPAY);
        } else if (pay_type == 1) {
            WXPayInfo wxPayInfo = new WXPayInfo();
            wxPayInfo.appId = bean.getAppid();
            wxPayInfo.prepayId = bean.getPrepayid();
            wxPayInfo.partnerId = bean.getPartnerid();
            wxPayInfo.nonceStr = bean.getNoncestr();
            wxPayInfo.timeStamp = bean.getTimestamp();
            wxPayInfo.packageValue = bean.getPackageX();
            wxPayInfo.sign = bean.getSign();
            paySdk(wxPayInfo, PAY_TYPE.WEIXIN);
        }

        // 将订单号存入
        /*
        * nftcd_save_current_pay_orderNo:订单号
        * nftcd_save_current_pay_way:支付方式
        *   0：支付宝
        *   1：微信支付
        * */
        SPUtils.getInstance().put("nftcd_save_current_pay_orderNo", bean.getOrderNo());
        SPUtils.getInstance().put("nftcd_save_current_pay_way", pay_type);
    }

    /**
     * 进行支付
     */
    public void paySdk(PayInfo payInfo, PAY_TYPE pay_type) {
        // All three outcomes clear the saved order keys. Only success notifies listeners through
        // NFTAlbumBuySuccess, opens NFTCDBuyActivity with the blockchain name and closes this
        // screen.
        payAPI = PayAPI.get(this, pay_type)
                .pay(payInfo, new PayCallback() {
                    @Override
                    public void onComplete(PAY_TYPE type, String result) {
                        ToastUtils.showShort("支付成功");
                        EventBus.getDefault().post(new NFTAlbumBuySuccess(idAlbum));
                        // 将订单号和支付方式置空
                        SPUtils.getInstance().put("nftcd_save_current_pay_orderNo", "");
                        SPUtils.getInstance().put("nftcd_save_current_pay_way", -1);

                        Intent intent = new Intent(NFTAlbumPlayerActivity.this, NFTCDBuyActivity.class);
                        intent.putExtra(NFTCDBuyActivity.NFTNAME, lastItem.blockchainName);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onFail(PAY_TYPE type, String result) {
                        ToastUtils.showShort("支付失败，" + result);
                        // 将订单号和支付方式置空
                        SPUtils.getInstance().put("nftcd_save_current_pay_orderNo", "");
                        SPUtils.getInstance().put("nftcd_save_current_pay_way", -1);
                    }

                    @Override
                    public void onCancel(PAY_TYPE type) {
                        ToastUtils.showShort("取消支付");
                        // 将订单号和支付方式置空
                        SPUtils.getInstance().put("nftcd_save_current_pay_orderNo", "");
                        SPUtils.getInstance().put("nftcd_save_current_pay_way", -1);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from a payment app or the settings screen.
        queryNFTCDOrderInfo();

        // The server refresh runs only for a logged-in user whose identity verification status is
        // not yet 1, so the buy check sees any verification done elsewhere.
        if (Session.tryToGetUserInfo() == null) return;
        if (Session.tryToGetUserInfo().getIdentityVerifyStatus() == 1) return;

        /**
         * 刷新用户基本信息
         */
        BuildAPI.INSTANCE.buildAPISevers(CommonService.class).getUserInfo(Session.tryToGetUserInfo().getName(), 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(NFTAlbumPlayerActivity.this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<UserCenterInfo>() {
                    @Override
                    public void onSuccess(UserCenterInfo userCenterInfo) {
                        if (userCenterInfo != null) {
                            UserInfo accountInfo = userCenterInfo.getAccountInfo();
                            if (accountInfo != null) {
                                UserInfoDetail account = accountInfo.getAccount();
                                // Stores the refreshed account in Session, the source that
                                // BuyClickListener and isAddNFTAcconut read.
                                Session.setUserInfoDetail(NFTAlbumPlayerActivity.this, account);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                    }
                });


    }

    /**
     * Opens the pay-type dialog; this activity is its ClickListener, so the chosen type arrives in
     * submitPay.
     */
    final void selectPay() {
        dialog = null;
        dialog = new NFTPaySelectTypeDialog(this, this);
        dialog.show();
    }

    final boolean isAddNFTAcconut() {
        // Reads the session user without a null check; BuyClickListener calls this first in its
        // checks.
        return Session.tryToGetUserInfo().getNftStatus() == 1;
    }

    final void showNFTJoinServiceDialog() {
        // 弹NFT加入服务弹窗
        nftJoinServiceDialog = null;
        nftJoinServiceDialog = new NFTJoinServiceDialog(this);
        // Confirming the join-service dialog leads straight to the account-entry dialog.
        nftJoinServiceDialog.setClickSureListener(new NFTJoinServiceDialog.ClickSureListener() {
            @Override
            public void onSure() {
                showNFTAddAccountDialog();
            }
        });
        nftJoinServiceDialog.show();
    }

    private void showNFTAddAccountDialog() {
        nftAddAccountDialog = null;
        // The entered account is sent through requestNFT. Any non-empty result text is toasted,
        // and the dialog is dismissed whatever the result.
        nftAddAccountDialog = new NFTAddAccountDialog(this, account -> {
            showProgress();
            nftViewModel.requestNFT(account).observe(this, result -> {
                hideProgress();
                if (!TextUtils.isEmpty(result)) {
                    ToastUtils.showShort(result);
                }
                nftAddAccountDialog.dismiss();
            });
        });
        nftAddAccountDialog.show();
    }
}

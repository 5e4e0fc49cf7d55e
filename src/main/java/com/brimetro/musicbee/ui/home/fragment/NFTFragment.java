/*
 * Drives the NFT home tab: a paged RecyclerView of HomeNFTBean rows below a header with a muted
 * video and an apply button, plus the dialog chain for joining the NFT service, adding an account,
 * choosing a stored work and a blockchain, placing an order and paying. initData creates the
 * NFTViewModel, registers with EventBus, binds the iv2 listener and sets up the list, whose
 * adapter calls back into initNftHeaderId and initNftVideoData for the header. Paging state lives
 * in page and mList, shared by the refresh callbacks and the getNftHomeList observer. Listener
 * classes in this package call back through package-private members such as selectMoreDialog,
 * showSelectDialog and toNFTListActivity, and onDestroyView releases the player, the payment API
 * and any open dialogs.
 */
package com.brimetro.musicbee.ui.home.fragment;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.app.PhotonApplication;
import com.brimetro.musicbee.event.HomeRefreshEvent;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.model.market.XiaDan;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.fragment.BaseHomeFragment;
import com.brimetro.musicbee.ui.fragment.square.DiscoverActivityFragment;
import com.brimetro.musicbee.ui.home.adapter.NFTListAdapter;
import com.brimetro.musicbee.ui.home.bean.HomeNFTBean;
import com.brimetro.musicbee.ui.home.bean.NFTPicBean;
import com.brimetro.musicbee.ui.home.cache.ProxyVideoCacheManager;
import com.brimetro.musicbee.ui.nft.activity.NFTListActivity;
import com.brimetro.musicbee.ui.nft.bean.NFTCunZhengProdtct;
import com.brimetro.musicbee.ui.nft.viewmodel.NFTViewModel;
import com.brimetro.musicbee.utils.AesEncryptionUtils;
import com.brimetro.musicbee.utils.PixgramUtils;
import com.brimetro.musicbee.utils.SharePreferenceUtils;
import com.brimetro.musicbee.widget.dialog.SelectMoreDialog;
import com.brimetro.musicbee.widget.dialog.nft.NFTAddAccountDialog;
import com.brimetro.musicbee.widget.dialog.nft.NFTJoinServiceDialog;
import com.brimetro.musicbee.widget.dialog.nft.NFTSelectBlockchainDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhihu.matisse.internal.utils.SizeUtils;
import com.zhihu.matisse.internal.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import org.qinsong.lib.pay.PAY_TYPE;
import org.qinsong.lib.pay.PayAPI;
import org.qinsong.lib.pay.PayCallback;
import org.qinsong.lib.pay.PayInfo;
import org.qinsong.lib.pay.ali.AliPayInfo;
import org.qinsong.lib.pay.wx.WXPayInfo;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * NFT数字资产Fragment
 */
public class NFTFragment extends BaseHomeFragment {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.iv2)
    View iv2;

    /**
     * The adapter is given this very list; the getNftHomeList observer clears it for the first
     * page and appends later pages, and the list field is never reassigned.
     */
    private List<HomeNFTBean> mList = new ArrayList<>();
    private NFTListAdapter adapter;
    /**
     * page starts at defaultPage (0); onRefresh resets it and onLoadMore increments it before each
     * request, and the observer compares it with defaultPage to choose between replacing and
     * appending.
     */
    private int defaultPage = 0; //默认页数
    private int page = defaultPage;  //当前页，刷新页数

    private NFTViewModel nftViewModel;

    /**
     * The dialog fields are package-visible, rebuilt on each show and cancelled in onDestroyView;
     * blockchainDialog is also used by getBlockchains and the order callbacks.
     */
    NFTJoinServiceDialog nftJoinServiceDialog;
    NFTSelectBlockchainDialog blockchainDialog;  //选择区块链的弹框
    NFTAddAccountDialog nftAddAccountDialog; //添加NFT账号的弹框

    /**
     * Kept only so onDestroyView can release the payment most recently started by paySdk.
     */
    private PayAPI payAPI;//支付平台API

    /**
     * Header media data, parsed lazily from preferences by initNftVideoData and then reused.
     */
    private NFTPicBean nftPicBean = null;
    VideoView mVideoView;
    ImageView mThumb;
    View rl_video_bg;
    View iv_apply;

    /**
     * Tag used by triggerAutoRefresh to look up the child fragment it scrolls.
     */
    private String tagEvent = "活动";

    @Override
    public void triggerAutoRefresh() {
        // Nothing happens unless a child fragment with this tag exists and is a
        // DiscoverActivityFragment; then it is marked opened and scrolled to the top.
        Fragment f = getChildFragmentManager().findFragmentByTag(tagEvent);
        if (f instanceof DiscoverActivityFragment) {
            ((DiscoverActivityFragment) f).setFragmentIsOpened(true);
            ((DiscoverActivityFragment) f).scrollTop();
        }
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public int getNavIconResId() {
        return R.drawable.home_tab_nft_selector;
    }

    @Override
    public int getNavTextResId() {
        return R.string.home_tab_nav_nft;
    }


    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_nft, container, false);
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The view model must exist before setViewNftData registers its observers and triggers the
        // first refresh.
        nftViewModel = ViewModelProviders.of(this).get(NFTViewModel.class);
        EventBus.getDefault().register(this);

        setListener();
        setViewNftData();
    }

    /**
     * Called through the adapter's createHeaderView callback, so the header view fields stay null
     * until the header is created; the lifecycle methods check mVideoView for null for that
     * reason.
     */
    private void initNftHeaderId(View view) {
        // 视频
        mVideoView = view.findViewById(R.id.player);
        mThumb = view.findViewById(R.id.thumb);
        rl_video_bg = view.findViewById(R.id.rl_video_bg);
        // 首页申请
        iv_apply = view.findViewById(R.id.iv_apply);
        // Tapping apply runs HeaderApplyListener's login check and debounce before any dialog
        // opens.
        iv_apply.setOnClickListener(new HeaderApplyListener(this));


        mVideoView.setMute(true);
    }

    /**
     * 显示“申请加入服务”的弹框
     */
    final void showNFTJoinServiceDialog() {
        // A new dialog is built on every call; confirming it moves on to the add-account dialog.
        nftJoinServiceDialog = null;
        nftJoinServiceDialog = new NFTJoinServiceDialog(getActivity());
        nftJoinServiceDialog.setClickSureListener(new NFTJoinServiceDialog.ClickSureListener() {
            @Override
            public void onSure() {
                showNFTAddAccountDialog();
            }
        });
        nftJoinServiceDialog.show();
    }


    /**
     * 选择区块链的对话框，以及提交、去支付等业务都在这里
     */
    private void showNFTSelectBlockchainDialog(NFTCunZhengProdtct.NFTCunZheng datas) {
        // datas is the work chosen in MyProductsSelectActivity, delivered through onActivityResult
        // for request code 101.
        blockchainDialog = null;
        blockchainDialog = new NFTSelectBlockchainDialog(getActivity(), 0, datas, new NFTSelectBlockchainDialog.ClickListener() {
            @Override
            public void submitOrder(String secret, String spuId, String currencyId, String beRegistrant, String productId, String password) {
                showProgress();
                //用随机密钥加密密码，再用公钥加密随机密钥后传递
                String randomKey = AesEncryptionUtils.randomKey();
                String encryptPassWord = AesEncryptionUtils.encrypePrivateKeyByAesNoMd5(password, randomKey);

                // Both the AES-encrypted password and the random key encrypted with the embedded
                // public key are passed to generateOrder.
                String encrypName = PixgramUtils.encryptByPublic(randomKey, "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAyOgTrYP1bcKR/pBehsGu1xrGNi59e7J86WE6XABV4cIwwg7zvsa33BL+yZC0Y2/jjZqZG3pPnIav144wmy0PwGKML69IwwJOhPwGmQdbs/deI38g0E6ccTrGNCGstxXimrx7odVSdGzsdfvhkEHV9s2nbGTOFBFI47Q/oIfJW9mmp0ILCl17nF/vnev6/ZlYP98C/tUdyW0iH1vTA2NhZCVp256kOu21rYuNPvyum3LfI3kMY4tEQmA/89oPx737hJqDo9HSNqvoAr/OS5HkPQO3sUGY2LJLLpoj9OgTy0vyAZEYKHAQ60NfjEL8+Jy4AI3vNaOsu9r8w4oxNFb4HQIDAQAB");
                // A null result only hides the progress indicator. A free order opens the order
                // list with status 0 and closes the dialog, a paid one switches the dialog to its
                // password view for the returned order number, and in both cases the entered
                // password is then saved under add_nft_password.
                nftViewModel.generateOrder(secret, spuId, 1, currencyId, beRegistrant, encryptPassWord, productId, encrypName).observe(getActivity(), xiaDan -> {
                    hideProgress();
                    if (xiaDan != null) {
                        if (xiaDan.isFree()) {//是否需要支付
                            ToastUtils.showShort("提交成功");
                            toNFTListActivity(0);
                            blockchainDialog.dismiss();
                        } else {
                            ToastUtils.showShort("提交成功，去支付");
                            blockchainDialog.showPasswordView(xiaDan.getOrderNo());
                        }
                        // 保存密码
                        SPUtils.getInstance().put("add_nft_password", password);
                    }
                });
            }

            @Override
            public void getPassword(String password) {

            }

            @Override
            public void getBlockChain() {
                // The dialog asks for chains through this callback; the answer arrives
                // asynchronously through getBlockchains and setBlockChain.
                NFTFragment.this.getBlockchains();
            }

            @Override
            public void submitPay(String orderNo, int payWay) {
                // payWay 0 requests Alipay parameters and 1 WeChat parameters for the order; any
                // other value sends no request, and in every case the dialog is dismissed at once
                // without waiting for the response.
                if (payWay == 0) {//支付宝
                    nftViewModel.aliPay(orderNo).observe(getActivity(), xiaDan -> {
                        hideProgress();
                        if (xiaDan != null) {
                            Pay(xiaDan, 0);
                        }
                    });
                } else if (payWay == 1) {//微信
                    nftViewModel.wxPay(orderNo).observe(getActivity(), xiaDan -> {
                        hideProgress();
                        if (xiaDan != null) {
                            Pay(xiaDan, 1);
                        }
                    });
                }
                blockchainDialog.dismiss();
            }
        });
        blockchainDialog.show();
    }

    /**
     * Maps the order response onto SDK-specific pay info: Alipay takes resultUrl as its pay
     * parameter, WeChat takes the app id, prepay id, partner id, nonce, timestamp, package and
     * sign one to one.
     */
    private void Pay(XiaDan xiaDan, int payWay) {
        if (payWay == 0) {
            AliPayInfo aliPayInfo = new AliPayInfo();
            aliPayInfo.payParam = xiaDan.getResultUrl();//注意使用的是resultUrl
            aliPayInfo.out_trade_no = xiaDan.getOrderNo();
            paySdk(aliPayInfo, PAY_TYPE.ALIPAY);
        } else if (payWay == 1) {
            WXPayInfo aliPayInfo = new WXPayInfo();
            aliPayInfo.appId = xiaDan.getAppid();
            aliPayInfo.prepayId = xiaDan.getPrepayid();
            aliPayInfo.partnerId = xiaDan.getPartnerid();
            aliPayInfo.nonceStr = xiaDan.getNoncestr();
            aliPayInfo.timeStamp = xiaDan.getTimestamp();
            aliPayInfo.packageValue = xiaDan.getPackage_x();
            aliPayInfo.sign = xiaDan.getSign();
            paySdk(aliPayInfo, PAY_TYPE.WEIXIN);
        }

        // These two keys record the order being paid and its way; each paySdk callback resets them
        // to an empty string and -1.
        SPUtils.getInstance().put("nft_save_current_pay_orderNo", xiaDan.getOrderNo());
        SPUtils.getInstance().put("nft_save_current_pay_way", payWay);
    }

    /**
     * Replaces payAPI on every payment. Success opens the order list with status 0, failure and
     * cancel with status 1, and all three callbacks reset the stored order keys.
     */
    public void paySdk(PayInfo payInfo, PAY_TYPE PAY_TYPE) {
        payAPI = PayAPI.get(getActivity(), PAY_TYPE)
                .pay(payInfo, new PayCallback() {

                    @Override
                    public void onComplete(PAY_TYPE PAY_TYPE, String data) {
                        ToastUtils.showShort("支付成功");
                        toNFTListActivity(0);
                        SPUtils.getInstance().put("nft_save_current_pay_orderNo", "");
                        SPUtils.getInstance().put("nft_save_current_pay_way", -1);
                    }

                    @Override
                    public void onFail(PAY_TYPE PAY_TYPE, String data) {
                        ToastUtils.showShort("支付失败，" + data);
                        toNFTListActivity(1);
                        SPUtils.getInstance().put("nft_save_current_pay_orderNo", "");
                        SPUtils.getInstance().put("nft_save_current_pay_way", -1);

                    }

                    @Override
                    public void onCancel(PAY_TYPE PAY_TYPE) {
                        ToastUtils.showShort("取消支付");
                        toNFTListActivity(1);
                        SPUtils.getInstance().put("nft_save_current_pay_orderNo", "");
                        SPUtils.getInstance().put("nft_save_current_pay_way", -1);
                    }
                });
    }

    /**
     * 订单列表
     */
    final void toNFTListActivity(int status) {
        // status is passed straight to NFTListActivity.start; this class uses 0 after a free order
        // or a successful payment and 1 after a failed or cancelled one, and NftListListener uses
        // 0.
        NFTListActivity.start(getActivity(), status);
    }

    /**
     * 添加NFT账号
     */
    private void showNFTAddAccountDialog() {
        // Any non-empty message from requestNFT is shown as a toast, and the dialog is dismissed
        // after every response, including one without a message.
        nftAddAccountDialog = null;
        nftAddAccountDialog = new NFTAddAccountDialog(getActivity(), (account) -> {
            showProgress();
            nftViewModel.requestNFT(account).observe(this, message -> {
                hideProgress();
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.showShort(message);
                }
                nftAddAccountDialog.dismiss();
            });
        });
        nftAddAccountDialog.show();
    }

    private void setListener() {
        // iv2's JoinServiceListener checks login and debounces before choosing between the select
        // and join-service dialogs.
        iv2.setOnClickListener(new JoinServiceListener(this));
    }


    //弹出第一个选择对话框
    final void showSelectDialog(int status) {
        // Labels and listeners are added in the same order, so entry i of one list pairs with
        // entry i of the other; both lists are filled after being passed to the SelectMoreDialog
        // constructor, and show comes last. Status 0 (from JoinServiceListener) gives private key
        // and NFT list options, any other value (HeaderApplyListener passes 1) gives the
        // work-selection pair.
        List<String> list = new ArrayList<>();
        List<View.OnClickListener> viewOnClicks = new ArrayList<>();
        // Assigned before the listeners are created because each option's click body dismisses the
        // dialog through this field.
        selectMoreDialog = new SelectMoreDialog(getContext(), list, viewOnClicks);

        if (status == 0) {
            list.add("私钥管理");
            list.add("我的NFT");
            viewOnClicks.add(new PrivateKeyListener(this));

            viewOnClicks.add(new NftListListener(this));
        } else {
            list.add("选择已存证作品");
            list.add("暂无存证作品");

            viewOnClicks.add(new ProductsSelectListener(this));
            viewOnClicks.add(new FoundryServiceListener(this));
        }
        selectMoreDialog.show();
    }

    /**
     * 是否添加NFT账号
     */
    final boolean isAddNFTAcconut() {
        // True only when the user info's nftStatus is exactly 1; every other value counts as
        // having no NFT account and sends the click listeners to the join-service dialog.
        return Session.tryToGetUserInfo().getNftStatus() == 1;
    }


    /**
     * 获取区块链
     */
    private void getBlockchains() {
        // Hides the progress indicator on every response; a null or empty list only shows a toast,
        // otherwise the chains go to the blockchain dialog held in blockchainDialog.
        nftViewModel.getBlockchain().observe(this, datas -> {
            hideProgress();
            if (datas == null || datas.size() == 0) {
                ToastUtils.showShort("查询区块链失败");
            } else {
                blockchainDialog.setBlockChain(datas);
            }
        });
    }

    /**
     * nft首页列表
     */
    private void setViewNftData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Because the adapter holds mList itself, the clear and addAll calls followed by
        // notifyDataSetChanged are what update the rows.
        adapter = new NFTListAdapter(getContext(), mList);
        // createHeaderView wires the header's views, and topViewStatus loads its thumbnail and
        // starts its video.
        adapter.setTopHeaderViewListener(new NFTListAdapter.TopHeaderViewListener() {
            @Override
            public void topViewStatus() {
                initNftVideoData();
            }

            @Override
            public void createHeaderView(View view) {
                initNftHeaderId(view);
            }
        });
        recyclerView.setAdapter(adapter);

        // 内容间距
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // With the header at position 0, position 1 is the first data row and its negative
                // 60 dp top offset pulls it up over the header. With 12 rows in mList the last row
                // sits at position 12, equal to mList.size(), and gets a 60 dp bottom gap.
                int pos = parent.getChildLayoutPosition(view);
                if (pos == 1) {
                    //上偏移,往上走动,对顶部第一个条目的控制
                    outRect.top = -(int) SizeUtils.dp2px(getContext(), 60);
                } else {
                    outRect.top = 0;
                }
                if (pos == mList.size()) {
                    //最后一个条目底部留出间距
                    outRect.bottom = (int) SizeUtils.dp2px(getContext(), 60);
                } else {
                    outRect.bottom = 0;
                }
            }

        };
        recyclerView.addItemDecoration(itemDecoration);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load more increments the page before requesting it.
                page++;
                loadHttpData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh goes back to the first page, so the observer will replace the list.
                page = defaultPage;
                loadHttpData();
            }
        });
        nftViewModel.getNftHomeList().observe(this, nftHomeBeans -> {
            try {
                // Only a response while page equals defaultPage clears the list. A null or empty
                // page marks no more data but still runs the rest of the update.
                if (page == defaultPage) {
                    mList.clear();
                }
                if (null != nftHomeBeans && !nftHomeBeans.isEmpty()) {
                    mList.addAll(nftHomeBeans);
                } else {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                // Load more stays enabled only while the list holds at least 11 rows: a first page
                // of 12 enables it, a first page of 5 disables it.
                smartRefreshLayout.setEnableLoadMore(mList.size() >= 11);
                adapter.notifyDataSetChanged();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });
        // Requests the header media; autoRefresh then fires onRefresh, which loads page 0.
        nftViewModel.getNftPic();
        smartRefreshLayout.autoRefresh(); //第一次进入触发自动刷新
    }


    private void initNftVideoData() {
        // Preferences are read only while the bean is null; a parse failure is printed and falls
        // through to an empty NFTPicBean below.
        if (nftPicBean == null) {
            String nftPicInfo = SharePreferenceUtils.getNFTPic(getContext());
            if (!TextUtils.isEmpty(nftPicInfo)) {
                try {
                    nftPicBean = JSONObject.parseObject(nftPicInfo, NFTPicBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if (nftPicBean == null) {
            nftPicBean = new NFTPicBean();
        }
        Glide.with(getContext()).load(nftPicBean.getPic1()).into(mThumb);

        // 申请按钮左边距设为屏幕宽度的一半
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) iv_apply.getLayoutParams();
        // For example, a 1080-pixel-wide screen gives a 540-pixel left margin.
        lp.setMargins(UIUtils.getScreenWidth(getActivity()) / 2, 0, 0, 0);
        iv_apply.setLayoutParams(lp);

        // The video URL goes through the proxy from ProxyVideoCacheManager, built on the
        // application instance, before it reaches the player.
        String videoUrl = ProxyVideoCacheManager.getProxy(PhotonApplication.mInstance)
                .getProxyUrl(nftPicBean.getUrl1());
        mVideoView.setUrl(videoUrl); // 设置视频地址
        mVideoView.addOnStateChangeListener(new VideoView.OnStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {
            }

            @Override
            public void onPlayStateChanged(int playState) {
                // The thumbnail is shown while idle, preparing or aborted, and hidden for playing,
                // paused, buffering, buffered, completed and error states.
                switch (playState) {
                    case VideoView.STATE_IDLE:
                    case VideoView.STATE_PREPARING:
                    case VideoView.STATE_START_ABORT:
                        mThumb.setVisibility(View.VISIBLE);
                        break;
                    case VideoView.STATE_PLAYING:
                        int[] videoSize = mVideoView.getVideoSize();
                        int videoWidth = videoSize[0];
                        int videoHeight = videoSize[1];

                        int screenWidth = UIUtils.getScreenWidth(getActivity());

                        ViewGroup.LayoutParams lp = rl_video_bg.getLayoutParams();
                        lp.width = screenWidth; // 宽度与屏幕相同，高度按视频比例
                        // Height scales by screenWidth / videoWidth: a 1920x1080 video on a
                        // 1080-pixel-wide screen gives 1080 * (1080 / 1920) = 607 pixels, and the
                        // thumbnail is sized to the same width and height.
                        lp.height = (int) (videoHeight * (screenWidth * 1.0f / videoWidth * 1.0f));

                        mThumb.setVisibility(View.GONE);
                        ViewGroup.LayoutParams vp = mThumb.getLayoutParams();
                        vp.width = lp.width;
                        vp.height = lp.height;
                        mThumb.setLayoutParams(vp);

                        break;
                    case VideoView.STATE_PAUSED:
                    case VideoView.STATE_BUFFERING:
                    case VideoView.STATE_BUFFERED:
                    case VideoView.STATE_PLAYBACK_COMPLETED:
                    case VideoView.STATE_ERROR:
                        mThumb.setVisibility(View.GONE);
                        break;
                }
            }
        });
        // Runs on each topViewStatus callback, after the URL and the state listener are set.
        mVideoView.start();
    }

    private void loadHttpData() {
        // Asks for the current page with a page size of 12; results come back through the
        // getNftHomeList observer registered in setViewNftData.
        nftViewModel.loadHomeNftData(page, 12);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Both orientation cases are empty, so a rotation only gets the superclass handling.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE://横屏
                break;
            case Configuration.ORIENTATION_PORTRAIT://竖屏
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //之前可能生成过订单，查看状态
        ((BaseActivity) getActivity()).queryNFTOrderInfo();
        // The cast above needs a BaseActivity host; the video resumes only when this tab is
        // visible and the header has already created mVideoView.
        if (!isHidden() && mVideoView != null) {
            mVideoView.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != mVideoView) {
            mVideoView.pause();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Tab switches arrive here rather than through onPause and onResume, so the video is
        // paused on hide and resumed on show, and nothing happens before the header exists.
        if (mVideoView == null) return;
        if (hidden) {
            mVideoView.pause();
        } else {
            mVideoView.resume();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 101 matches ProductsSelectListener's startActivityForResult; the work in
        // the select extra opens the blockchain dialog.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK && data != null) {
            NFTCunZhengProdtct.NFTCunZheng datas = (NFTCunZhengProdtct.NFTCunZheng) data.getSerializableExtra("select");
            showNFTSelectBlockchainDialog(datas);//选择区块链
        }
    }


    @Subscriber
    public void refreshResult(HomeRefreshEvent event) {
        // Reloads only when the event's position is 1, this fragment is hidden and the list is
        // empty; any other combination is ignored.
        if (event.getPosition() == 1 && isHidden()) {
            if (mList != null && mList.isEmpty()) {
                smartRefreshLayout.autoRefresh(); //列表为空时刷新
            }
        }
    }

    /**
     * Package-visible so the option listeners can dismiss the dialog after handling a tap.
     */
    SelectMoreDialog selectMoreDialog;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the payment API and the player, then cancels and nulls each dialog field so no
        // dialog outlives the view.
        if (payAPI != null) {
            payAPI.release();
        }
        if (mVideoView != null) {
            mVideoView.release();
        }
        if (nftJoinServiceDialog != null) {
            nftJoinServiceDialog.cancel();
            nftJoinServiceDialog = null;
        }
        if (blockchainDialog != null) {
            blockchainDialog.cancel();
            blockchainDialog = null;
        }
        if (nftAddAccountDialog != null) {
            nftAddAccountDialog.cancel();
            nftAddAccountDialog = null;
        }
        if (selectMoreDialog != null) {
            selectMoreDialog.cancel();
            selectMoreDialog = null;
        }
    }

}

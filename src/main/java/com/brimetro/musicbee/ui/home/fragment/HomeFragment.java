/*
 * Drives the home tab: a pull-to-refresh, paged list fed by HomeViewModel, a rolling notice
 * marquee, and a shopping-cart icon whose state is persisted. initData wires the views, adapter
 * and LiveData observers, registers on EventBus and for connectivity broadcasts, then loads the
 * first page; onDestroyView undoes those registrations. onRefresh and onLoadMore share the page
 * counter, and both finish when the list LiveData emits. Public static blind-box fields are shared
 * state that onBlindEfficientPlay reads to decide whether to send a play log.
 */
package com.brimetro.musicbee.ui.home.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.SPUtils;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.event.BlindBoxEvent;
import com.brimetro.musicbee.event.HomeRefreshEvent;
import com.brimetro.musicbee.helper.ActivityHelper;
import com.brimetro.musicbee.jump.JumpUtils;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.CommonService;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.RandomBoxBean;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.presenter.MediaInfoPresenter;
import com.brimetro.musicbee.receiver.NetworkChangeReceiver;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.activity.MediaPlayerFSCActivity;
import com.brimetro.musicbee.ui.activity.MusicLibraryActivity;
import com.brimetro.musicbee.ui.ad.Banner;
import com.brimetro.musicbee.ui.fragment.BaseHomeFragment;
import com.brimetro.musicbee.ui.home.adapter.HomeAdapter;
import com.brimetro.musicbee.ui.home.bean.HomeDynamicInfo;
import com.brimetro.musicbee.ui.home.bean.HomeRollingBean;
import com.brimetro.musicbee.ui.home.bean.ShoppingCarState;
import com.brimetro.musicbee.ui.home.marquee.MarqueeRollingMarket;
import com.brimetro.musicbee.ui.home.viewholder.BannerViewHolder;
import com.brimetro.musicbee.ui.home.viewmodel.HomeViewModel;
import com.brimetro.musicbee.utils.PlayMusiceUtlis;
import com.brimetro.musicbee.utils.Utils;
import com.brimetro.musicbee.widget.dialog.BlindBoxMusicDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Acts as the listener for refresh and load-more, banner clicks and list item clicks, so the
 * refresh layout and adapter call back into it until onDestroyView clears those links.
 */
public class HomeFragment
        extends BaseHomeFragment
        implements OnRefreshLoadMoreListener, BannerViewHolder.HomeBannerClickListener, HomeAdapter.MusicClickListener {
    private SmartRefreshLayout homeRefreshLayout;
    private RecyclerView homeRecyclerView;
    private HomeAdapter adapter;
    /**
     * Zero-based page index: onRefresh sets it to 0 and onLoadMore increments it before
     * requesting, so after a refresh two load-mores ask for pages 1 and then 2.
     */
    private int page = 0;
    private MarqueeRollingMarket<HomeRollingBean> marqueeView;
    private HomeViewModel viewModel;
    public static boolean isBuyClick = false;
    /**
     * Shared by every instance; -1 means no box is set, and onBlindEfficientPlay logs only when
     * both this and musicGoodsId are non-negative.
     */
    public static int BlindId = -1;//盲盒ID
    public static int musicGoodsId = -1;//盲盒音乐id
    public static boolean isEfficientPlay = false;
    private ConstraintLayout constraintLayout;
    private ImageView iv_shopping_car;

    /**
     * Marquee messages kept by onFragmentClosed and replayed by onFragmentOpened; the lambda
     * parameters of the same name in initData shadow this field and do not change it.
     */
    List<HomeRollingBean> listBeans = new ArrayList<>();

    /**
     * Acts only on connectivity broadcasts, and only when the view model exists and a network is
     * available; it then rechecks labs, reloads the picture service when the host is a
     * BaseActivity, and may start a refresh.
     */
    private NetworkChangeReceiver networkChangeReceiver = new NetworkChangeReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                if (viewModel == null || connectivityManager == null) {
                    return;
                }
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo == null || !networkInfo.isAvailable()) {
                    return;
                }
                viewModel.checkLabs();
                if (getActivity() != null && getActivity() instanceof BaseActivity) {
                    ((BaseActivity) getActivity()).loadPicService();
                }
                //如果数据已存在，则不进行刷新操作
                if (isAdded() && homeRefreshLayout != null && viewModel.getListData().size() <= 2) {
                    // Runs only while the fragment is attached and the list holds two or fewer
                    // items, a count this code treats as not yet loaded.
                    homeRefreshLayout.autoRefresh();
                }
            }
        }
    };

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_layout, container, false);
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView; the @Subscriber methods below receive
        // events only after this call.
        EventBus.getDefault().register(this);
        // Scoped to this fragment, so the list data outlives configuration changes for as long as
        // the fragment does.
        viewModel = ViewModelProviders.of(this).get(HomeViewModel.class);
        constraintLayout = view.findViewById(R.id.constraintLayout);
        homeRefreshLayout = view.findViewById(R.id.homeRefreshLayout);
        homeRecyclerView = view.findViewById(R.id.homeRecyclerView);
        marqueeView = view.findViewById(R.id.marqueeView);
        iv_shopping_car = view.findViewById(R.id.iv_shopping_car);
        iv_shopping_car.setOnClickListener(new ShoppingCarClickListener(this));
        // An empty listener still makes the layout clickable, so taps on it are consumed instead
        // of reaching views beneath it.
        constraintLayout.setOnClickListener(v -> {
        });

        // The adapter starts with the view model's list, and the observer below hands it the
        // current list again on every emission.
        adapter = new HomeAdapter(getContext(), this, viewModel.getListData());
        adapter.setListener(this);
        adapter.setMusicClickListener(this);
        homeRecyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Item views go back to the recycled pool when the RecyclerView is detached from the
        // window.
        layoutManager.setRecycleChildrenOnDetach(true);
        homeRecyclerView.setLayoutManager(layoutManager);

        // One LiveData answers both refresh and load-more requests, so each emission closes both
        // indicators before the whole list is redrawn.
        viewModel.getMutableLiveData().observe(this, listBeans -> {
            homeRefreshLayout.finishLoadMore();
            homeRefreshLayout.finishRefresh();
            adapter.setList(viewModel.getListData());
            adapter.notifyDataSetChanged();
        });
        viewModel.getRollingNotice().observe(this, listBeans -> {
            if (marqueeView != null && listBeans != null) {
                marqueeView.startWithList(listBeans);
            }
        });
        //分页
        homeRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Called directly instead of through autoRefresh, so the first page is requested without
        // the pull-down animation.
        onRefresh(homeRefreshLayout);

        IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        if (getActivity() != null) {
            // Registered on the host activity, so the matching unregister in onDestroyView must
            // also go through the activity.
            getActivity().registerReceiver(networkChangeReceiver, intentFilter);
        }
        // Restores the cart icon state that showShoppingCarState saved; with nothing stored it
        // shows the plain icon.
        boolean tag = SPUtils.getInstance().getBoolean("is_show_shoppingcar_red", false);
        upStatus(tag);
    }

    @Override
    public void onDestroyView() {
        if (getActivity() != null) {
            getActivity().unregisterReceiver(networkChangeReceiver);
        }
        // Clearing both listeners drops the adapter's references back to this fragment once its
        // view is gone.
        if (adapter != null) {
            adapter.setMusicClickListener(null);
            adapter.setListener(null);
        }
        EventBus.getDefault().unregister(this);

        if (homeRefreshLayout != null) {
            homeRefreshLayout.setOnRefreshLoadMoreListener(null);
        }

        super.onDestroyView();
    }

    @Subscriber()
    public void refreshResult(HomeRefreshEvent event) {
        // Refreshes only while this tab is not hidden and the event targets position 0.
        if (!isHidden() && event.getPosition() == 0) {
            homeRefreshLayout.autoRefresh();
        }
    }

    @Subscriber()
    public void onBlindEfficientPlay(BlindBoxEvent event) {
        // For example, with BlindId 3 and musicGoodsId 12, a current post id of 12 sends the log,
        // while 13 does nothing.
        if (BlindId >= 0 && musicGoodsId >= 0 && musicGoodsId == MediaInfoPresenter.getInstance().getPost_id()) {
            addOperateBoxLog();
        }
    }

    @Subscriber()
    public void onRandomBoxData(String event) {
        // Only the string event requestRandomBoxData is handled, and even then the account is
        // fetched only when a session is open.
        if ("requestRandomBoxData".equals(event)) {
            if (Session.isSessionOpend()) {
                Session.tryToGetAccount();
            }
        }
    }

    @Override
    public int getNavIconResId() {
        return R.drawable.home_tab_follow_selector;
    }

    @Override
    public int getNavTextResId() {
        return R.string.string_nav_home;
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void triggerAutoRefresh() {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The counter moves forward before the request is made; the next refresh resets it to 0.
        page += 1;
        viewModel.loadData(page);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 0;
        if (marqueeView != null) {
            // The marquee is reset before the refresh, so the next rolling notice list starts it
            // again.
            marqueeView.reset();
        }
        viewModel.refreshData(page);
    }

    @Override
    public void onClick(List<Banner.ListBean> listBeans, int position) {
        viewModel.onBannerClick(getActivity(), listBeans, position);
    }

    @Override
    public void onToMusicList() {
        Intent intent = new Intent(getActivity(), MusicLibraryActivity.class);
        startActivity(intent);
    }

    @Override
    public void onItemPlayClick(HomeDynamicInfo.ListBean listBean, int position, boolean isJump) {
        // The progress shown here is hidden in both callbacks, and the full player opens only
        // after a successful request when isJump is true.
        showProgress();
        PlayMusiceUtlis.toPlayMall(listBean.demoInfoVO.goodsId,
                new PlayMusiceUtlis.MusicRequestCallBack() {
                    @Override
                    public void onNo() {
                        hideProgress();
                    }

                    @Override
                    public void onYes2(DiscoverHotspot hotSpot) {
                        hideProgress();
                        if (isJump)
                            onItemJumpPlayerClick(listBean, position);
                    }
                });
    }

    @Override
    public void onItemPlayMusicLibraryClick(HomeDynamicInfo.ListBean listBean, int position, boolean isJump) {
        showProgress();
        // Unlike onItemPlayClick, this plays by account and permlink rather than by goods id.
        PlayMusiceUtlis.toPlay(listBean.demoInfoVO.account,
                listBean.demoInfoVO.permlink, null, null,
                new PlayMusiceUtlis.MusicRequestCallBack() {
                    @Override
                    public void onNo() {
                        hideProgress();
                    }

                    @Override
                    public void onYes2(DiscoverHotspot hotSpot) {
                        hideProgress();
                        if (isJump)
                            onItemJumpPlayerClick(listBean, position);

                    }
                });
    }

    @Override
    public void onItemJumpPlayerClick(HomeDynamicInfo.ListBean listBean, int position) {
        // Returns early when detached, because starting the player needs an attached fragment and
        // a live activity.
        if (!isAdded() || getActivity() == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), MediaPlayerFSCActivity.class);
        // Request code 0 routes any result back to this fragment rather than only to the activity.
        startActivityForResult(intent, 0);
        getActivity().overridePendingTransition(R.anim.anim_popplaylist_in, R.anim.anim_popplaylist_out);
        Utils.addTagEvent(1);
    }

    @Override
    public void onItemUserClick(HomeDynamicInfo.ListBean listBean, int position) {
        // Null or empty accounts are ignored; the logged-in user's own account opens their home
        // page, and any other opens the guest page with that user's avatar and name.
        if (!(listBean.account == null || TextUtils.isEmpty(listBean.account))) {
            if (Session.isOwnerUser(listBean.account)) {//是本人
                ActivityHelper.launchHomePage(getActivity());
            } else {//不是本人
                ActivityHelper.launchGuestHomePage(getActivity(), listBean.account, listBean.getHeadUrlLink(), listBean.name);
            }
        }
    }


    /**
     * Receives only events posted with this tag; the value is saved before the icon updates so
     * that initData can restore it later.
     */
    @Subscriber(tag = "is_show_shoppingcar_red")
    private void showShoppingCarState(ShoppingCarState shoppingCarState) {
        SPUtils.getInstance().put("is_show_shoppingcar_red", shoppingCarState.isRead());
        upStatus(shoppingCarState.isRead());
    }

    private void upStatus(boolean statue) {
        // True shows the shoppingcar2 drawable and false the plain shoppingcar one; it needs
        // initData to have found the image view already.
        if (statue) {
            iv_shopping_car.setImageResource(R.drawable.shoppingcar2);
        } else {
            iv_shopping_car.setImageResource(R.drawable.shoppingcar);
        }
    }

    public ImageView getIv_shopping_car() {
        return iv_shopping_car;
    }

    @Override
    public void onFragmentClosed() {
        super.onFragmentClosed();
        if (marqueeView != null) {
            // Copies the marquee's messages before the reset so that onFragmentOpened can restart
            // the marquee with them.
            listBeans = new ArrayList<>(marqueeView.getMessages());
            marqueeView.reset();
        }
        // Ends the page-view timer that onFragmentOpened starts under the same two keys.
        AnalyticsUtils.getInstance().pageViewEnd("HomePage", "Visit_Find_Page_Time");
    }

    @Override
    public void onFragmentOpened() {
        super.onFragmentOpened();
        // Replays only when messages were saved; on the first opening the list is still empty, and
        // the observer in initData starts the marquee instead.
        if (null != marqueeView && listBeans.size() > 0) {
            marqueeView.startWithList(listBeans);
        }
        AnalyticsUtils.getInstance().logEvent("HomePage", "Visit", "首页");
        AnalyticsUtils.getInstance().pageViewStart("HomePage", "Visit_Find_Page_Time");
    }

    /**
     * 调用播放操作日志
     */
    private void addOperateBoxLog() {
        // Sends the current BlindId and musicGoodsId; success and failure both end with no further
        // action.
        BuildAPI.INSTANCE.buildAPISevers3(CommonService.class)
                .addOperateBoxLog(BlindId, musicGoodsId, 21)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<Object>() {
                    @Override
                    public void onFailure(String errMsg) {
                    }

                    @Override
                    public void onSuccess(Object bean) {

                    }
                });
    }

    /**
     * 盲盒数据请求
     */
    private void requestRandomBoxData(String boxId) {
        if (TextUtils.isEmpty(boxId)) return;
        BuildAPI.INSTANCE.buildAPISevers3(CommonService.class)
                .getBoxInfo(boxId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<RandomBoxBean>() {
                    @Override
                    public void onFailure(String errMsg) {
                    }

                    @Override
                    public void onSuccess(RandomBoxBean bean) {
                        if (bean == null) return;
                        isEfficientPlay = true;
                        isBuyClick = true;
                        musicGoodsId = bean.getGoodsId();
                        BlindId = bean.getBlindBoxId();
                        BlindBoxMusicDialog blindBoxMusicDialog = new BlindBoxMusicDialog(requireActivity());
                        blindBoxMusicDialog.setImgUrl(bean.getCover());
                        blindBoxMusicDialog.setTitle(bean.getBoxName());
                        blindBoxMusicDialog.setGoodsName(bean.getGoodsName());
                        blindBoxMusicDialog.setGoodsDesc(bean.getGoodsDesc());
                        blindBoxMusicDialog.setSinger(bean.getSinger());
                        blindBoxMusicDialog.show();
                        String uri = "musicbee://music.push.mallPlay?goods_id=" + musicGoodsId + "&music_encode_url=" + bean.getMusicEncodeUrl() + "&is_blind=blind";
                        JumpUtils.jumpToTargetSystemMessage(requireActivity(), uri, null);
                    }

                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                    }
                });
    }

}

/*
 * Drives the user-centre tab of the home screen: a profile header, income and contract totals, two
 * rows of sale and purchase order tabs with red dots and counts, a horizontal row of song lists
 * and an expandable bio. The data comes from several independent Rx requests, through ShopService
 * built by BuildAPI and through CommonService for the user record. Each request is observed on the
 * main thread, and most are disposed when the view is destroyed. initData builds the tab lists and
 * adapters, wires the listeners and fires the first loads. onResume re-reads the red dots and
 * watches socket messages, and a swipe refresh repeats the remote loads. Song lists come from
 * SongListViewModel LiveData, paged by songListPage and reset through the "updateHomeMusicList"
 * EventBus tag.
 */
package com.brimetro.musicbee.ui.fragment;

import android.Manifest;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.imuxuan.floatingview.Progress;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.db.database.DiscoverHotspotHistoryDataBase;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.CommonService;
import com.brimetro.musicbee.model.api.service.ShopService;
import com.brimetro.musicbee.model.bean.UserCenterInfo;
import com.brimetro.musicbee.model.bean.UserInfoDetail;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.model.market.IncomeStatisticsBean;
import com.brimetro.musicbee.model.market.PersonalCenterBean;
import com.brimetro.musicbee.model.market.QueryRedBotBean;
import com.brimetro.musicbee.model.market.RedBotTabBean;
import com.brimetro.musicbee.model.market.Shop;
import com.brimetro.musicbee.ui.about.DiscoverHotspotTab;
import com.brimetro.musicbee.ui.about.SaleTabAdapter;
import com.brimetro.musicbee.ui.account.message.MessageCenterActivity;
import com.brimetro.musicbee.ui.account.message.MessageHelper;
import com.brimetro.musicbee.ui.account.message.pojo.NewSocketMessageInfo;
import com.brimetro.musicbee.ui.activity.AllSalesActivity;
import com.brimetro.musicbee.ui.activity.BuyAgreementActivity;
import com.brimetro.musicbee.ui.activity.BuyCompleteActivity;
import com.brimetro.musicbee.ui.activity.BuyOrderActivity;
import com.brimetro.musicbee.ui.activity.BuyPendingActivity;
import com.brimetro.musicbee.ui.activity.BuyRefundedActivity;
import com.brimetro.musicbee.ui.activity.MyAttentionActivity;
import com.brimetro.musicbee.ui.activity.MyShareActivity;
import com.brimetro.musicbee.ui.activity.MyVisitActivity;
import com.brimetro.musicbee.ui.activity.SalesAgreementActivity;
import com.brimetro.musicbee.ui.activity.SalesConfirmedActivity;
import com.brimetro.musicbee.ui.activity.SalesIngActivity;
import com.brimetro.musicbee.ui.activity.SalesOrderedActivity;
import com.brimetro.musicbee.ui.activity.SettingActivity;
import com.brimetro.musicbee.ui.activity.UserSettingActivity;
import com.brimetro.musicbee.ui.activity.WorkManagementActivity;
import com.brimetro.musicbee.ui.activity.empower.AuthorizedSigningActivity;
import com.brimetro.musicbee.ui.activity.empower.CopyrightIncomeActivity;
import com.brimetro.musicbee.ui.activity.empower.EmpowerContractActivity;
import com.brimetro.musicbee.ui.activity.empower.EmpowerIngActivity;
import com.brimetro.musicbee.ui.activity.shop.bean.UpTransactionBean;
import com.brimetro.musicbee.ui.ai.activity.LyricAssistantActivity;
import com.brimetro.musicbee.ui.home.adapter.HomeSongListAdapter;
import com.brimetro.musicbee.ui.song_list.activity.SongListActivity;
import com.brimetro.musicbee.ui.song_list.activity.SongListDetailActivity;
import com.brimetro.musicbee.ui.song_list.bean.SongListBean;
import com.brimetro.musicbee.ui.song_list.viewmodel.SongListViewModel;
import com.brimetro.musicbee.ui.user.PlayerHistoryActivity;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.utils.MathUtils;
import com.brimetro.musicbee.utils.PixbeToastUtils;
import com.brimetro.musicbee.utils.PixgramUtils;
import com.brimetro.musicbee.widget.AvatarImageTagView;
import com.brimetro.musicbee.widget.PixSwipeRefreshLayout;
import com.brimetro.musicbee.widget.UserCenterView;
import com.brimetro.musicbee.widget.dialog.AddSongListDialog;
import com.brimetro.musicbee.widget.refresh.SmartRefreshHorizontal;
import com.nex3z.flowlayout.FlowLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.android.FragmentEvent;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Overrides the BaseHomeFragment hooks for layout, data setup and dependency injection; setData
 * and triggerAutoRefresh are left empty here.
 */
public class PersonalCenterFragment extends BaseHomeFragment {
    @BindView(R.id.userAvatar)
    AvatarImageTagView userAvatar;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_xb)
    ImageView tv_xb;
    @BindView(R.id.years)
    TextView years;
    @BindView(R.id.constellation)
    TextView constellation;
    @BindView(R.id.location)
    TextView location;
    /**
     * tv_1 to tv_5 show, in order, the works, followers, fans, forwards and visitors counts taken
     * from PersonalCenterBean in queryAccountAllDetail.
     */
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.tv_3)
    TextView tv_3;
    @BindView(R.id.tv_4)
    TextView tv_4;
    @BindView(R.id.tv_5)
    TextView tv_5;
    /**
     * Shows the income total from lnComeStatistics, prefixed with "¥".
     */
    @BindView(R.id.tv_total)
    TextView tv_total;
    /**
     * Holds the bio as a SpannableString that setMessage rebuilds whenever the collapsed or
     * expanded state changes.
     */
    @BindView(R.id.tv_jj)
    TextView tv_jj;
    /**
     * Shown only when the user has no bio and the placeholder text is displayed; hidden again by
     * every onMessage call that has real text.
     */
    @BindView(R.id.iv_bj)
    ImageView iv_bj;
    /**
     * Receives one inflated chip per musician tag plus a trailing "+标签" chip; it is emptied and
     * refilled on each successful profile load.
     */
    @BindView(R.id.fl_section)
    FlowLayout fl_section;
    /**
     * tv_ht and tv_sjing show contract and listing counts from upTransaction, and are also click
     * targets in onClick.
     */
    @BindView(R.id.tv_ht)
    TextView tv_ht;
    @BindView(R.id.tv_sjing)
    TextView tv_sjing;
    @BindView(R.id.iv_ai_go)
    ImageView iv_ai_go;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    /**
     * saleTabAdapter shows the selling row backed by list, and saleTabAdapter2 shows the buying
     * row backed by list2; queryRedDot writes into their items by index, so that index order must
     * match the order built in initData.
     */
    private SaleTabAdapter saleTabAdapter;
    private SaleTabAdapter saleTabAdapter2;
    @BindView(R.id.mSwipeRefreshLayout)
    PixSwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.iv_message)
    ImageView iv_message;

    /**
     * Current bio text or, when the user has none, the placeholder set in onMessage; setMessage
     * and its click spans always read this field.
     */
    private String message;
    /**
     * Character threshold for collapsing the bio: longer text is cut to this many characters and
     * gets an expand link.
     */
    private int length = 85;
    /**
     * Assigned in setupFragmentComponent and used by queryAccountAllDetail, so it has to be set
     * before that request runs.
     */
    private CommonService mCommonService;

    /**
     * Created lazily on the first setMusicType call and reused for every tag chip after that.
     */
    private LayoutInflater layoutInflaterMusicType;
    /**
     * Created in initData from the host activity; it is only used for the storage-permission
     * request behind the message icon.
     */
    private RxPermissions mRxPermissions;
    @BindView(R.id.rv_songlist)
    RecyclerView rv_songlist;
    @BindView(R.id.smartRefreshLayout_h)
    SmartRefreshHorizontal smartRefreshLayout_h;
    @BindView(R.id.tv_songlist)
    TextView tv_songlist;
    /**
     * Renders songListBeanList, which also holds the synthetic "recent play" and "new list"
     * entries added in initSongListData.
     */
    private HomeSongListAdapter homeSongListAdapter;
    @BindView(R.id.userCenterView)
    UserCenterView userCenterView;
    /**
     * Five entries each, rebuilt in initData; the order of the entries fixes both the click
     * positions and the indexes that queryRedDot updates.
     */
    private List<RedBotTabBean> list = new ArrayList<>();
    private List<RedBotTabBean> list2 = new ArrayList<>();

    /**
     * These two getters supply the icon selector and the label this fragment shows in the home
     * navigation bar.
     */
    @Override
    public int getNavIconResId() {
        return R.drawable.home_tab_user_selector;
    }

    @Override
    public int getNavTextResId() {
        return R.string.home_tab_nav_user_center;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_personal_center, container, false);
    }

    /**
     * Order matters here. The tab lists and adapters must exist before queryRedDot (run from
     * onResume) indexes into them, and initSongListData must run before loadSongList, which does
     * nothing while songListViewModel is null.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        iv_ai_go.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.scale_animation));
        // Cleared first so that running initData again does not append a second set of five tabs
        // to each row.
        list.clear();
        list2.clear();
        // Every tab starts with no red dot and a count of 0 until the first queryRedDot response
        // fills them in.
        list.add(new RedBotTabBean(false, "可出售", R.drawable.my_kcs,0));
        list.add(new RedBotTabBean(false, "出售中", R.drawable.my_csz,0));
        list.add(new RedBotTabBean(false, "待确认", R.drawable.my_dqr,0));
        list.add(new RedBotTabBean(false, "待签约", R.drawable.my_dqy,0));
        list.add(new RedBotTabBean(false, "已出售", R.drawable.my_ysc,0));
        list2.add(new RedBotTabBean(false, "待付款", R.drawable.my_dfk,0));
        list2.add(new RedBotTabBean(false, "已付款", R.drawable.my_yfk,0));
        list2.add(new RedBotTabBean(false, "验收/签约", R.drawable.my_rgdd,0));
        list2.add(new RedBotTabBean(false, "已完成", R.drawable.my_ywc,0));
        list2.add(new RedBotTabBean(false, "取消/退款", R.drawable.my_ytk,0));
        saleTabAdapter = new SaleTabAdapter(list);
        saleTabAdapter2 = new SaleTabAdapter(list2);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(saleTabAdapter);
        recyclerView2.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView2.setAdapter(saleTabAdapter2);
        // Selling-row clicks: positions follow the order of list. Positions 2 to 4 first send
        // updateRedDot with types 6, 8 and 7 before opening their screen. Positions 0 and 1 open
        // directly, and queryRedDot never gives them a dot.
        saleTabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                switch (position) {
                    case 0:
                        PersonalCenterFragment.this.startActivity(new Intent(getActivity(), AllSalesActivity.class));
                        break;
                    case 1:
                        PersonalCenterFragment.this.startActivity(new Intent(getActivity(), SalesIngActivity.class));
                        break;
                    case 2:
                        updateRedDot(6);
                        PersonalCenterFragment.this.startActivity(new Intent(getActivity(), SalesConfirmedActivity.class));

                        break;
                    case 3:
                        updateRedDot(8);
                        PersonalCenterFragment.this.startActivity(new Intent(getActivity(), SalesAgreementActivity.class));

                        break;
                    case 4:
                        updateRedDot(7);

                        PersonalCenterFragment.this.startActivity(new Intent(getActivity(), SalesOrderedActivity.class));
                        break;
                }
            }
        });
        // Buying-row clicks: every position sends updateRedDot before opening its screen, but the
        // type codes do not follow the position order. Positions 0 to 4 send 1, 2, 5, 3 and 4, so
        // position 2 sends 5.
        saleTabAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                switch (position) {
                    case 0:
                        updateRedDot(1);
                        PersonalCenterFragment.this.startActivity(new Intent(getActivity(), BuyPendingActivity.class));
                        break;
                    case 1:
                        updateRedDot(2);

                        PersonalCenterFragment.this.startActivity(new Intent(getActivity(), BuyOrderActivity.class));
                        break;
                    case 2:
                        updateRedDot(5);

                        PersonalCenterFragment.this.startActivity(new Intent(getActivity(), BuyAgreementActivity.class));
                        break;
                    case 3:
                        updateRedDot(3);

                        PersonalCenterFragment.this.startActivity(new Intent(getActivity(), BuyCompleteActivity.class));
                        break;
                    case 4:
                        updateRedDot(4);

                        PersonalCenterFragment.this.startActivity(new Intent(getActivity(), BuyRefundedActivity.class));
                        break;
                }
            }
        });
        // RxPermissions is bound to the host activity here, so a permission request made later
        // from onClick runs against that activity.
        mRxPermissions = new RxPermissions(getActivity());
        // Mirrors the play-history table into hotspotTabList. The song-list observer reads this
        // copy when it builds page 0, using whatever the copy holds at that moment; this observer
        // itself never rebuilds the song row.
        DiscoverHotspotHistoryDataBase.getDatabase(getContext()).getHistoryList().observe(this, discoverHotspotTabs -> {
            // The contents are replaced rather than appended, so each emission leaves exactly the
            // current history rows in the list.
            if (hotspotTabList != null) {
                hotspotTabList.clear();
                if (discoverHotspotTabs != null && discoverHotspotTabs.size() > 0) {
                    hotspotTabList.addAll(discoverHotspotTabs);
                }
            }

        });
        // Horizontal song-list row; setHasFixedSize lets the RecyclerView skip re-measuring itself
        // when only the adapter contents change.
        rv_songlist.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        homeSongListAdapter = new HomeSongListAdapter(songListBeanList);
        homeSongListAdapter.bindToRecyclerView(rv_songlist);
        rv_songlist.setFocusableInTouchMode(false);
        rv_songlist.setHasFixedSize(true);
        // Creates the view model and registers its observers; this must come before loadSongList
        // below.
        initSongListData();
        // A pull-to-refresh repeats the four remote loads but does not reload the song lists. The
        // spinner is stopped by queryAccountAllDetail on success or failure, and by upTransaction
        // on failure.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                queryAccountAllDetail();
                lnComeStatistics();
                queryRedDot();
                upTransaction();
            }
        });
        // The first remote loads. Red dots are not requested here because onResume, which follows,
        // calls queryRedDot.
        lnComeStatistics();
        queryAccountAllDetail();
        upTransaction();

        // Loads page 0 (songListPage starts at 0) with a page size of 20.
        loadSongList();

    }

    /**
     * The payload is ignored: any new socket message just re-evaluates the message badge through
     * checkCommunityReadPoint.
     */
    private final Observer<NewSocketMessageInfo> messageObserver = new Observer<NewSocketMessageInfo>() {
        @Override
        public void onChanged(@Nullable NewSocketMessageInfo info) {
            checkCommunityReadPoint();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Registered with the fragment as owner, so LiveData delivers updates only while the
        // fragment is at least started.
        MessageHelper.INSTANCE.getMessageObserver().observe(this, messageObserver);
        // Re-read on every resume, so a dot cleared by updateRedDot shows up as cleared after
        // returning from the screen that was opened.
        queryRedDot();
    }

    /**
     * Fetches the red-dot flags and counts for both order rows and writes them into the existing
     * tab items in place. It is subscribed on RxJava's single background thread, observed on the
     * main thread, and not bound to the fragment lifecycle.
     */
    private void queryRedDot() {
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class).queryRedDot()
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<QueryRedBotBean>() {
                    @Override
                    public void onSuccess(QueryRedBotBean seriesResult) {
                        // Selling tabs 0 and 1 get counts only, and their dot is forced off; tabs
                        // 2 to 4 take both a dot flag and a count.
                        saleTabAdapter.getData().get(0).setRedBot(false);
                        saleTabAdapter.getData().get(1).setRedBot(false);
                        saleTabAdapter.getData().get(2).setRedBot(seriesResult.isReddotSellWait());
                        saleTabAdapter.getData().get(3).setRedBot(seriesResult.isReddotSellAcceptance());
                        saleTabAdapter.getData().get(4).setRedBot(seriesResult.isReddotSellComplete());
                        saleTabAdapter.getData().get(0).setCount(seriesResult.getNumberSellVendibility());
                        saleTabAdapter.getData().get(1).setCount(seriesResult.getNumberSellProceed());
                        saleTabAdapter.getData().get(2).setCount(seriesResult.getNumberSellWait());
                        saleTabAdapter.getData().get(3).setCount(seriesResult.getNumberSellAcceptance());
                        saleTabAdapter.getData().get(4).setCount(seriesResult.getNumberSellComplete());

                        // On the buying row all five tabs take both a dot flag and a count, in
                        // position order from waiting-for-payment through refund.
                        saleTabAdapter2.getData().get(0).setRedBot(seriesResult.isReddotPurchaseWait());
                        saleTabAdapter2.getData().get(1).setRedBot(seriesResult.isReddotPurchasePaid());
                        saleTabAdapter2.getData().get(2).setRedBot(seriesResult.isReddotPurchaseAcceptance());
                        saleTabAdapter2.getData().get(3).setRedBot(seriesResult.isReddotPurchaseComplete());
                        saleTabAdapter2.getData().get(4).setRedBot(seriesResult.isReddotPurchaseRefund());
                        saleTabAdapter2.getData().get(0).setCount(seriesResult.getNumberPurchaseWait());
                        saleTabAdapter2.getData().get(1).setCount(seriesResult.getNumberPurchasePaid());
                        saleTabAdapter2.getData().get(2).setCount(seriesResult.getNumberPurchaseAcceptance());
                        saleTabAdapter2.getData().get(3).setCount(seriesResult.getNumberPurchaseComplete());
                        saleTabAdapter2.getData().get(4).setCount(seriesResult.getNumberPurchaseRefund());
                        // Both adapters are refreshed as a whole because items were changed in
                        // place and not replaced.
                        saleTabAdapter.notifyDataSetChanged();
                        saleTabAdapter2.notifyDataSetChanged();
                    }

                    // On failure the tabs keep whatever dots and counts they showed before.
                    @Override
                    public void onFailure(String message) {

                    }

                    @Override
                    protected void resultMsg(String message) {
                        super.resultMsg(message);
                    }
                });
    }

    /**
     * Tells the server to clear the dot for one category code. The result is ignored, and the
     * local tab keeps its dot until the next queryRedDot.
     */
    private void updateRedDot(int type) {
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class).updateRedDot(type)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object seriesResult) {

                    }

                    @Override
                    public void onFailure(String message) {

                    }

                    @Override
                    protected void resultMsg(String message) {
                        super.resultMsg(message);
                    }
                });
    }

    /**
     * Starts two requests in parallel: the shop profile, which fills the header, counters and
     * tags, and the CommonService user record, which fills the bio, identity tag and location.
     * Either may finish first, and each one stops the refresh spinner.
     */
    private void queryAccountAllDetail() {
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class).queryAccountAllDetail()
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY_VIEW))
                .subscribe(new ModelSubscriber<PersonalCenterBean>() {
                    @Override
                    public void onSuccess(PersonalCenterBean seriesResult) {
                        // Returns early when the bound views are already gone, so nothing below
                        // touches a destroyed view.
                        if (mSwipeRefreshLayout == null) {
                            return;
                        }
                        mSwipeRefreshLayout.setRefreshing(false);
                        // A header URL containing "http" is used as is; otherwise it is treated as
                        // relative and Constant.URLPREFIX is prepended, so "/a.png" becomes
                        // URLPREFIX + "/a.png".
                        if (seriesResult.getHeaderUrl().contains("http")) {
                            userAvatar.loadPic(seriesResult.getHeaderUrl());
                        } else {
                            userAvatar.loadPic(Constant.URLPREFIX + seriesResult.getHeaderUrl());
                        }
                        years.setText(seriesResult.getYears());
                        constellation.setText(seriesResult.getConstellation());
                        // The numeric counts are turned into text by concatenating them with an
                        // empty string.
                        tv_1.setText(seriesResult.getWorks() + "");
                        tv_2.setText(seriesResult.getFollowersNumber() + "");
                        tv_3.setText(seriesResult.getFansNumber() + "");
                        tv_4.setText(seriesResult.getForwardsNumber() + "");
                        tv_5.setText(seriesResult.getVisitorsNumber() + "");
                        tv_name.setText(seriesResult.getNickName());
                        // Gender 1 shows the male icon and 2 the female icon; any other value
                        // hides the icon.
                        if (seriesResult.getGender() == 1) {
                            tv_xb.setImageResource(R.mipmap.icon_male);
                        } else if (seriesResult.getGender() == 2) {
                            tv_xb.setImageResource(R.mipmap.icon_female);
                        } else {
                            tv_xb.setVisibility(View.GONE);
                        }
                        // Removes the old chips first so that repeated refreshes do not pile up
                        // duplicates.
                        fl_section.removeAllViews();
                        PersonalCenterBean.MusicianTagListBean bean = new PersonalCenterBean.MusicianTagListBean();
                        bean.setTagName("+标签");
                        // Appends a "+标签" entry to the list returned by getMusicianTagList, so the
                        // add-tag chip is always drawn last, after the real tags.
                        seriesResult.getMusicianTagList().add(bean);
                        for (int i = 0; i < seriesResult.getMusicianTagList().size(); i++) {
                            setMusicType(seriesResult.getMusicianTagList().get(i).getTagName());
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        hideProgress();
                        mSwipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    protected void resultMsg(String message) {
                        super.resultMsg(message);
                        ToastUtils.showShort(message);
                    }
                });

        // Looks up the user record by the name held in Session. This request uses the io
        // scheduler, unlike the ShopService calls.
        mCommonService.getUserInfo(Session.tryToGetUserInfo().getName(), 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY_VIEW))
                .subscribe(new ModelSubscriber<UserCenterInfo>() {
                    @Override
                    public void onSuccess(UserCenterInfo userCenterInfo) {
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        // The brief goes to onMessage, which decides between the placeholder,
                        // plain text and the collapsed form.
                        UserInfoDetail userInfoDetail = userCenterInfo.getAccountInfo().getAccount();
                        onMessage(userInfoDetail.getBrief());
                        // The detail is stored in Session before the identity checks below, so
                        // those Session reads see the values just fetched.
                        Session.setUserInfoDetail(getContext(), userInfoDetail);
                        // The avatar tag is set only when the verify status is 1: type 2 sets the
                        // enterprise tag, type 3 the individual tag, and any other type the
                        // personal tag.
                        if (Session.tryToGetUserInfo().getIdentityVerifyStatus() == 1) {
                            if (Session.tryToGetUserInfo().getIdentityVerifyType() == 2) {
                                userAvatar.setCurrTagEnterprise();
                            } else if (Session.tryToGetUserInfo().getIdentityVerifyType() == 3) {
                                userAvatar.setCurrTagIndividual();
                            } else {
                                userAvatar.setCurrTagPersonal();
                            }
                        }
                        location.setText(userInfoDetail.getLocation());
                    }

                    @Override
                    public void onFailure(String message) {

                    }
                });
    }

    /**
     * Loads the income total and shows it in tv_total.
     */
    private void lnComeStatistics() {
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class).lnComeStatistics()
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY_VIEW))
                .subscribe(new ModelSubscriber<IncomeStatisticsBean>() {
                    @Override
                    public void onSuccess(IncomeStatisticsBean seriesResult) {
                        // The raw total is passed to MathUtils.divide as a string together with
                        // "100", so a total of 12345 is divided by 100 before the "¥" prefix is
                        // added.
                        tv_total.setText("¥" + MathUtils.divide(String.valueOf(seriesResult.getEarningseTotal()), "100"));
                    }

                    @Override
                    public void onFailure(String message) {
                        hideProgress();
                    }

                    @Override
                    protected void resultMsg(String message) {
                        super.resultMsg(message);
                        ToastUtils.showShort(message);
                    }
                });
    }

    /**
     * Loads the contract and listing counts into tv_ht and tv_sjing as fixed labels followed by
     * the numbers.
     */
    private void upTransaction() {
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class).upTransaction()
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY_VIEW))
                .subscribe(new ModelSubscriber<UpTransactionBean>() {
                    @Override
                    public void onSuccess(UpTransactionBean seriesResult) {
                        tv_ht.setText("签合同 " + seriesResult.getContract());
                        tv_sjing.setText("上架中 " + seriesResult.getGrounding());
                    }

                    @Override
                    public void onFailure(String message) {
                        hideProgress();
                        mSwipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    protected void resultMsg(String message) {
                        super.resultMsg(message);
                        ToastUtils.showShort(message);
                    }
                });
    }

    private SongListViewModel songListViewModel;
    /**
     * Zero-based page index. It is incremented by load-more and reset to 0 by the
     * "updateHomeMusicList" event; page 0 rebuilds the list and later pages append to it.
     */
    private int songListPage = 0;
    /**
     * Shared with homeSongListAdapter. Besides real lists it may hold the synthetic entries with
     * groupId "-2" and "-1".
     */
    private List<SongListBean> songListBeanList = new ArrayList<>();
    /**
     * Local copy of the play-history rows, kept current by the observer in initData.
     */
    private List<DiscoverHotspotTab> hotspotTabList = new ArrayList<>();

    /**
     * Obtains the fragment-scoped SongListViewModel, sets up the row, and observes the list data
     * and the list count.
     */
    private void initSongListData() {
        songListViewModel = ViewModelProviders.of(this).get(SongListViewModel.class);
        initSongList();
        //监听所有歌单
        songListViewModel.getAllSongList().observe(this, songList -> {
            // Returns early when the bound view is already gone, because these observers use the
            // fragment as owner and can outlive the view.
            if (smartRefreshLayout_h == null) {
                return;
            }
            // On page 0 the row is rebuilt. A "-2" recent-play entry always comes first, with the
            // history size as its count and the first history cover, or 0 and "" when there is no
            // history. A "-1" new-list entry is added only when the page returned no lists. For
            // example, 3 history rows and 2 lists give [-2 (3), A, B], while no lists gives [-2,
            // -1].
            if (songListPage == 0) {
                songListBeanList.clear();
                if (hotspotTabList != null && hotspotTabList.size() > 0) {
                    String cover = hotspotTabList.get(0).getCoverurl();
                    String newTips = "最近播放";
                    songListBeanList.add(new SongListBean("-2", hotspotTabList.size(), cover, newTips));
                } else {
                    String newTips = "最近播放";
                    songListBeanList.add(new SongListBean("-2", 0, "", newTips));
                }
                if (songList == null || songList.size() == 0) {
                    String newTips = "新建歌单";
                    songListBeanList.add(new SongListBean("-1", 0, null, newTips));
                }
            }
            // Appends the page's lists after any synthetic entries, or after the lists already
            // loaded when songListPage is above 0.
            songListBeanList.addAll(songList);
            // Ends the load-more indicator that the horizontal swipe started.
            smartRefreshLayout_h.finishLoadMore();
            homeSongListAdapter.notifyDataSetChanged();
        });
        songListViewModel.getAllSongListSize().observe(this, integer -> {
            if (tv_songlist == null) {
                return;
            }
            if (integer != null && integer > 0) {
                // A positive total is shown in brackets, so 5 becomes "(5)"; null or 0 clears the
                // label.
                tv_songlist.setText("(" + integer + ")");
            } else {
                tv_songlist.setText("");
            }
        });
    }

    private void loadSongList() {
        if (songListViewModel != null) {
            // Requests the current page with a fixed page size of 20; the results arrive through
            // the getAllSongList observer.
            songListViewModel.loadData(songListPage, 20);
        }
    }

    /**
     * Pull-to-refresh is turned off on the horizontal layout, so only load-more stays active, and
     * each load-more moves to the next page.
     */
    private void initSongList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rv_songlist.setLayoutManager(layoutManager);
        homeSongListAdapter = new HomeSongListAdapter(songListBeanList);
        homeSongListAdapter.bindToRecyclerView(rv_songlist);
        rv_songlist.setFocusableInTouchMode(false);
        rv_songlist.setHasFixedSize(true);
        smartRefreshLayout_h.setEnableRefresh(false);
        smartRefreshLayout_h.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                songListPage++;
                loadSongList();
            }
        });
        // Clicks are routed by groupId: "-2" opens the play history, "-1" opens the new-list
        // dialog, and any other value opens that list's detail screen.
        homeSongListAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (TextUtils.equals(songListBeanList.get(position).groupId, "-2")) {
                PlayerHistoryActivity.start(getContext());
                AnalyticsUtils.getInstance().logEvent("UserCenter", "Click", "我的页_最近播放");
            } else if (TextUtils.equals(songListBeanList.get(position).groupId, "-1")) {
                showRenameDialog();
            } else {
                SongListDetailActivity.start(getActivity(), songListBeanList.get(position).groupId, songListBeanList.get(position).groupTitle);
                AnalyticsUtils.getInstance().logEvent("UserCenter", "Click", "我的页_我的歌单");
            }
        });
    }

    /**
     * Asks for a name and creates a song list through the view model, showing progress until the
     * result LiveData emits.
     */
    private void showRenameDialog() {
        AddSongListDialog dialog = new AddSongListDialog(getActivity());
        dialog.setSongInputListener(s -> {
            showProgress();
            LiveData<String> liveData = songListViewModel.addNewSongList(s);
            liveData.observe(this, s1 -> {
                hideProgress();
                // An empty result string means success; any non-empty string is shown to the user
                // as the returned message.
                if (!TextUtils.isEmpty(s1)) {
                    ToastUtils.showShort(s1);
                } else {
                    ToastUtils.showShort("新增歌单成功");
                }
                // Posted whether or not the add succeeded. The @Subscriber method on this class
                // listens on the same tag, resets to page 0 and reloads the row.
                EventBus.getDefault().post(new Shop(), "updateHomeMusicList");
            });
        });
        dialog.show();
    }

    /**
     * Inflates one tag chip and appends it to fl_section.
     */
    private void setMusicType(String musicType) {
        if (layoutInflaterMusicType == null) {
            layoutInflaterMusicType = LayoutInflater.from(getContext());
        }
        // Inflated with no parent, so the chip root's XML layout params are dropped and FlowLayout
        // supplies default params in addView.
        View musicTypeView = layoutInflaterMusicType.inflate(R.layout.personal_music_type, null, false);
        TextView tv_musicType = musicTypeView.findViewById(R.id.player_music_type_tv);
        // The add-tag chip is recognised only by its text, so any real tag with exactly that text
        // would get the same styling.
        if (musicType.equals("+标签")) {
            tv_musicType.setTextColor(Color.parseColor("#D8473D"));
            tv_musicType.setBackgroundResource(R.drawable.shape_bg28);
        } else {
            tv_musicType.setTextColor(Color.parseColor("#FFFFFF"));
            tv_musicType.setBackgroundResource(R.drawable.shape_bg27);
        }
        tv_musicType.setText(musicType);
        fl_section.addView(musicTypeView);
    }

    /**
     * Posts a Progress(0) event on the "message" tag, then switches the message icon depending on
     * whether MessageHelper reports a follow badge.
     */
    private void checkCommunityReadPoint() {
        EventBus.getDefault().post(new Progress(0), "message");
        if (MessageHelper.INSTANCE.hasFollowBadge()) {
            iv_message.setImageResource(R.drawable.home_wode_xiaoxi_has);
        } else {
            iv_message.setImageResource(R.drawable.home_wode_xiaoxi);
        }
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Obtains the Retrofit CommonService from the injected repository manager;
        // queryAccountAllDetail depends on it.
        mCommonService = appComponent.repositoryManager().obtainRetrofitService(CommonService.class);
    }

    @SingleClick
    @OnClick({R.id.market_iv_moresonglist,R.id.tv_ht, R.id.tv_sjing, R.id.liner1, R.id.liner2, R.id.liner3, R.id.liner4, R.id.liner5, R.id.tv_sy, R.id.relative_gr, R.id.cl_ai, R.id.iv_setting, R.id.tv_signing, R.id.iv_message})
    void onClick(View textView) {
        // Only the message-icon branch sets eventId, so the extra UserCenter_ClickAction event
        // below is logged only for that click.
        String eventId = null;
        switch (textView.getId()) {
            case R.id.market_iv_moresonglist:
                startActivity(new Intent(getActivity(), SongListActivity.class));
                break;
            case R.id.tv_ht:
                PersonalCenterFragment.this.startActivity(new Intent(getContext(), EmpowerContractActivity.class));
                break;
            case R.id.tv_sjing:
                PersonalCenterFragment.this.startActivity(new Intent(getContext(), EmpowerIngActivity.class));
                break;
            case R.id.liner1:
                PersonalCenterFragment.this.startActivity(new Intent(getContext(), WorkManagementActivity.class));
                break;
            case R.id.liner2:
                // The "tab" extra tells the opened screen which tab to start on: 2 and 3 for the
                // attention screen, 4 for shares and 5 for visits.
                PersonalCenterFragment.this.startActivity(new Intent(getContext(), MyAttentionActivity.class).putExtra("tab", 2));
                break;
            case R.id.liner3:
                PersonalCenterFragment.this.startActivity(new Intent(getContext(), MyAttentionActivity.class).putExtra("tab", 3));
                break;
            case R.id.liner4:
                PersonalCenterFragment.this.startActivity(new Intent(getContext(), MyShareActivity.class).putExtra("tab", 4));
                break;
            case R.id.liner5:
                PersonalCenterFragment.this.startActivity(new Intent(getContext(), MyVisitActivity.class).putExtra("tab", 5));
                break;
            case R.id.relative_gr:
                PersonalCenterFragment.this.startActivity(new Intent(getActivity(), UserSettingActivity.class));
                break;
            case R.id.tv_sy:
                PersonalCenterFragment.this.startActivity(new Intent(getContext(), CopyrightIncomeActivity.class));
                break;
            case R.id.cl_ai:
                PersonalCenterFragment.this.startActivity(new Intent(getActivity(), LyricAssistantActivity.class));
                break;
            case R.id.iv_setting:
                PersonalCenterFragment.this.startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.tv_signing:
                PersonalCenterFragment.this.startActivity(new Intent(getContext(), AuthorizedSigningActivity.class));
                break;
            case R.id.iv_message:
                // On the test app channel the read and write storage permissions are requested
                // first; the message centre opens only if both are granted, and otherwise a toast
                // is shown.
                if (PixgramUtils.isTestAppChannel()) {
                    mRxPermissions
                            .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(granted -> {
                                if (granted) {
                                    // SessionHelper.isSessionOpened runs the callback that starts
                                    // the message centre at index 0.
                                    SessionHelper.isSessionOpened(PersonalCenterFragment.this.getActivity(), () -> PersonalCenterFragment.this.startActivity(MessageCenterActivity.genIntent(getContext(), 0)));
                                } else {
                                    // 权限不足处理
                                    PixbeToastUtils.showShort(getString(R.string.string_not_open_write_read_premission));
                                }
                            });
                } else {
                    SessionHelper.isSessionOpened(PersonalCenterFragment.this.getActivity(), () -> PersonalCenterFragment.this.startActivity(MessageCenterActivity.genIntent(getContext(), 0)));
                }
                // A message-icon click therefore logs two analytics events: this one and the
                // UserCenter_ClickAction event with eventId "MyMessage".
                AnalyticsUtils.getInstance().logEvent("UserCenter", "Click", "我的页_消息中心");
                eventId = "MyMessage";
                break;
        }
        if (!TextUtils.isEmpty(eventId)) {
            AnalyticsUtils.getInstance().logEvent("UserCenter_ClickAction", "Action", eventId);
        }
    }

    @Override
    public void setData(Object data) {
    }

    @Override
    public void triggerAutoRefresh() {

    }

    /**
     * Stores the bio and picks its first display state. Null or empty text is replaced by a
     * placeholder, and the edit icon is shown.
     */
    public void onMessage(String message) {
        this.message = message;
        iv_bj.setVisibility(View.GONE);
        if (message == null || message.isEmpty()) {
            this.message = "添加个人简介，让更多人认识你！";
            iv_bj.setVisibility(View.VISIBLE);
        }
        // With the 85 threshold, a 100-character bio starts collapsed (type 2) and a 60-character
        // bio starts plain (type 1). The short placeholder always takes the plain path.
        if (this.message.length() > length) {
            setMessage(2);
        } else {
            setMessage(1);
        }
    }

    /**
     * Renders the bio in state 1 (plain), 2 (collapsed with an expand link) or 3 (full with a
     * collapse link). The two links call this method with the other state, so clicks toggle
     * between 2 and 3.
     */
    public void setMessage(int type) {
        if (message == null || message.isEmpty()) {
            return;
        }
        // Text that fits within the threshold is always shown plain, whatever type was asked for,
        // so short text never gets a toggle link.
        if (message.length() <= length) {
            type = 1;
        }
        SpannableString spannableString;
        switch (type) {
            case 1:
            default:
                //正常显示状态
                spannableString = new SpannableString(message);
                break;
            case 2:
                // A 100-character bio becomes its first 85 characters plus "...更多", 90 characters
                // in all. The span covers positions 88 to 90, which are the final two characters.
                String str = message.substring(0, length) + "...更多";
                spannableString = new SpannableString(str);
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        //点击展开
                        setMessage(3);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // Draws the link text white instead of the default link colour.
                        ds.setColor(Color.parseColor("#FFFFFF"));
                    }
                }, str.length() - 2, str.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                break;
            case 3:
                // Three spaces separate the full text from the trailing "收起" link, and the span
                // covers only the last two characters.
                String str1 = message + "   收起";
                spannableString = new SpannableString(str1);
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        setMessage(2);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor("#FFFFFF"));
                    }
                }, str1.length() - 2, str1.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                break;
        }
        tv_jj.setText(spannableString);
        // LinkMovementMethod is needed for the ClickableSpan links to receive taps.
        tv_jj.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Fired by showRenameDialog, and by any other poster of this tag, to reload the song row from
     * page 0.
     */
    @Subscriber(tag = "updateHomeMusicList")
    public void playStateChangeResult(Shop shop) {
        songListPage = 0;
        loadSongList();
    }

    /**
     * The song-list observers use the fragment itself as owner, so they are removed here. This
     * keeps their callbacks from running against views that are gone after the view is torn down.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        userCenterView.clearSubscribe();
        if (songListViewModel != null) {
            songListViewModel.getAllSongList().removeObservers(this);
            songListViewModel.getAllSongListSize().removeObservers(this);
        }
    }
}

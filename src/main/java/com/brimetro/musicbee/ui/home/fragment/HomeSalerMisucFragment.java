/*
 * Builds the seller home tab: a self-scrolling list of rolling notices, a Q&A list, and buttons
 * for identity verification, payment-account setup, listing requests, evidence via the WeChat mini
 * program, uploads and consultation. initView binds the views and click listeners, then initData
 * wires adapters, LiveData observers and the event bus, and starts a refresh that fills both lists
 * through the view model. updateUI sets each button's text, colour and enabled state from the
 * account state, on every resume and on the "updateTiShiShiMing" event. Opening the tab shows the
 * upload dialog and loads the works the user can sell, which the choose-works dialog and the
 * upload text need.
 */
package com.brimetro.musicbee.ui.home.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.hjq.toast.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.event.MusicUploadEvent;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.ShopService;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.model.market.SaleBuyState;
import com.brimetro.musicbee.ui.activity.AssignmentWorksActivity;
import com.brimetro.musicbee.ui.activity.shop.SaleBuyStateActivity;
import com.brimetro.musicbee.ui.activity.shop.dialog.ChooseWorksDialog;
import com.brimetro.musicbee.ui.fragment.BaseHomeFragment;
import com.brimetro.musicbee.ui.home.adapter.HomeSalerMusicJyAdapter;
import com.brimetro.musicbee.ui.home.adapter.HomeSalerMusicQsAdapter;
import com.brimetro.musicbee.ui.home.bean.HomeDynamicInfo;
import com.brimetro.musicbee.ui.home.bean.HomeSellMusicQABean;
import com.brimetro.musicbee.ui.home.bean.UserCenter;
import com.brimetro.musicbee.ui.home.viewmodel.HomeViewModel;
import com.brimetro.musicbee.ui.home.widget.AutoPollRecyclerView;
import com.brimetro.musicbee.utils.SharePreferenceUtils;
import com.brimetro.musicbee.widget.dialog.OrderContactUsDialog;
import com.brimetro.musicbee.widget.dialog.UploadWorkDialog;
import com.brimetro.musicbee.wxapi.WXManager;
import com.brimetro.musicbee.zhongjin.IdentityVerifyUtils;
import com.brimetro.musicbee.zhongjin.IndentityVerifyStateCallBack;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 *
 * 卖家版
 */
public class HomeSalerMisucFragment extends BaseHomeFragment {

    /**
     * Backing list owned by jyAdapter; observers clear and refill this same instance, so it must
     * never be reassigned or the adapter would stop seeing updates.
     */
    List<HomeDynamicInfo.ListBean> jyList = new ArrayList<>();
    /**
     * Backing list owned by qsAdapter, refilled in place the same way as jyList.
     */
    List<HomeSellMusicQABean> qsList = new ArrayList<>();

    HomeSalerMusicJyAdapter jyAdapter;
    HomeSalerMusicQsAdapter qsAdapter;
    HomeViewModel viewModel;
    SmartRefreshLayout smartRefreshLayout;
    AutoPollRecyclerView recycleView_jy;
    RecyclerView recycleView_qs;
    TextView tv_cunzheng;
    TextView tv_shangjia;
    Button tv_yjmg;
    TextView tv_toShiMing;
    TextView tv_toOpenAccount;
    ImageView iv_zx;
    FrameLayout frameLayout;
    /**
     * Last result of getOrderBySale; stays null until that request succeeds, and showDialog2 does
     * nothing while it is null.
     */
    SaleBuyState saleBuyState = null;
    /**
     * Replaced with a new instance on every UploadWorkDialog call; getOrderBySale writes the
     * sellable count into whichever instance is current when its result arrives.
     */
    UploadWorkDialog uploadWorkDialog;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        View view = inflater.inflate(R.layout.fragment_home_saler_music, container, false);

        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        recycleView_jy = view.findViewById(R.id.recycleView_jy);
        recycleView_qs = view.findViewById(R.id.recycleView_qs);
        tv_shangjia = view.findViewById(R.id.tv_shangjia);   //申请上架
        tv_cunzheng = view.findViewById(R.id.tv_cunzheng);   //存证
        tv_yjmg = view.findViewById(R.id.tv_yjmg);  //上传作品
        tv_toShiMing = view.findViewById(R.id.tv_toShiMing);  //实名认证
        tv_toOpenAccount = view.findViewById(R.id.tv_toOpenAccount);  //开户
        iv_zx = view.findViewById(R.id.iv_zx); //立即咨询
        // A click listener that does nothing is attached in setListener, so taps on this area are
        // consumed here and do not reach listeners behind the fragment.
        frameLayout = view.findViewById(R.id.frameLayout); //占位用，防止点击事件穿透到fragment监听上
        // Must run after every findViewById above, because each listener is attached straight to
        // these fields.
        setListener();
        return view;
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    private void setListener() {
        //申请上架
        tv_shangjia.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SaleBuyStateActivity.class);
                // The target activity reads this "state" extra; the value 5 is passed as is.
                intent.putExtra("state", 5);
                getActivity().startActivity(intent);
            }
        });

        //存证
        tv_cunzheng.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                // Without WeChat the mini program cannot open, so the user gets a toast and
                // nothing else happens.
                if (!WXManager.getInstance(getActivity()).isWXAppInstalled()) {
                    ToastUtils.show("您的手机未安装微信");
                    return;
                }
                WXManager.getInstance(getActivity().getApplicationContext()).toApplet();
            }
        });

        //上传作品
        tv_yjmg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows a fresh upload dialog each tap; this button has no @SingleClick, unlike
                // the others.
                UploadWorkDialog();
            }
        });

        //实名认证
        tv_toShiMing.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                // The boolean picks the flow: false here for identity verification, true in the
                // account-opening button below; no result callback is needed here.
                IdentityVerifyUtils.start(getActivity(), false, null);
            }
        });

        //开户
        tv_toOpenAccount.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                IdentityVerifyUtils.start(getActivity(), true, null);
            }
        });

        //立即咨询
        iv_zx.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                // Created on first tap and reused afterwards, so repeated taps show the same
                // dialog.
                if (null == orderContactUsDialog) {
                    orderContactUsDialog = new OrderContactUsDialog(getActivity());
                }
                orderContactUsDialog.show();
                AnalyticsUtils.getInstance().logEvent("SaleMusic", "Click", "卖歌页_立即咨询");
            }
        });

        /**
         * 占位用，防止点击事件穿透到fragment监听上
         */
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        jyAdapter = new HomeSalerMusicJyAdapter(getActivity(), jyList);
        recycleView_jy.setAdapter(jyAdapter);
        // The decoration below adds 13 dp above every item, including the first, which gives
        // uniform gaps in the auto-scrolling list.
        recycleView_jy.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
// 条目间距
        recycleView_jy.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = SizeUtils.dp2px(13);
            }
        });

        recycleView_jy.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(1) is false at the bottom edge; when the auto-scroll is
                // running there, the list jumps back to item 0 so the scroll loops.
                if (!recycleView_jy.canScrollVertically(1)) {
                    if (recycleView_jy.isSizeMax8() && recycleView_jy.running) {
                        recycleView_jy.scrollToPosition(0);
                    }
                }
                // At the top edge the auto-scroll is restarted, which also covers the jump to
                // position 0 made just above.
                if (!recycleView_jy.canScrollVertically(-1)) {
                    if (recycleView_jy.isSizeMax8()) {
                        recycleView_jy.start();
                    }
                }
            }
        });
        qsAdapter = new HomeSalerMusicQsAdapter(getActivity(), qsList);
        recycleView_qs.setAdapter(qsAdapter);
        recycleView_qs.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // The Q&A list does not handle nested scrolling itself, so its content scrolls with the
        // enclosing layout.
        recycleView_qs.setNestedScrollingEnabled(false);
        // Scoped to this fragment, so the same view model and its LiveData survive while the
        // fragment does.
        viewModel = ViewModelProviders.of(this).get(HomeViewModel.class);
        // The notice observer ends the refresh even when the result is null, so the refresh
        // indicator does not hang on a failed load.
        viewModel.getNotice().observe(this, listBeans -> {
            if (listBeans != null) {
                jyList.clear();
                jyList.addAll(listBeans);
                jyAdapter.notifyDataSetChanged();
            }
            smartRefreshLayout.finishRefresh();
        });
        // Also calls finishRefresh; whichever of the two results arrives first ends the refresh,
        // and the second call repeats it.
        viewModel.getQa().observe(this, beans -> {
            if (beans != null) {
                qsList.clear();
                qsList.addAll(beans);
                qsAdapter.notifyDataSetChanged();
            }
            smartRefreshLayout.finishRefresh();
        });
        // Registers the @Subscriber methods updateUI and MusicUploadEvent; paired with the
        // unregister in onDestroyView.
        EventBus.getDefault().register(this);
        //不支持加载
        smartRefreshLayout.setEnableLoadMore(false);
        //不支持刷新
        smartRefreshLayout.setEnableRefresh(false);
        // getData is reached only through this listener, so list data loads only when a refresh is
        // triggered.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@android.support.annotation.NonNull RefreshLayout refreshLayout) {
                getData();
            }
        });
        // Starts the refresh that calls onRefresh and therefore getData for the first load.
        smartRefreshLayout.autoRefresh();
    }

    private void getData() {
        // Both requests deliver through the LiveData observed in initData rather than returning
        // values here.
        viewModel.getRollingHomePageDynamicInfo();
        viewModel.getHomeSaleQA();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-scroll is started only when there are notices; with an empty list it is left alone.
        if (jyList.size() > 0) {
            recycleView_jy.start();
        }
        // Passing null is fine because updateUI ignores its argument and reads the state from
        // isOpenAccountNoCompany.
        updateUI(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Mirrors onResume so the list stops scrolling while the fragment is paused.
        if (jyList.size() > 0) {
            recycleView_jy.stop();
        }
    }

    /**
     * 实名认证|开户 状态判断
     *
     * @param userCenter
     */
    @Subscriber(tag = "updateTiShiShiMing")
    private void updateUI(UserCenter userCenter) {
        // The event can arrive before initView has bound the views; returning here avoids touching
        // unbound views.
        if (tv_toShiMing == null) return;
        // Three outcomes: 0 enables listing and evidence and disables both verification buttons; 1
        // enables only identity verification; any other value enables account setup and evidence
        // but keeps listing disabled. The state may be read twice per call.
        if (isOpenAccountNoCompany() == 0) {
            //开户成功
            tv_toShiMing.setText("实名认证成功");
            tv_toOpenAccount.setText("收款认证成功");
            //文字颜色
            tv_toShiMing.setTextColor(Color.parseColor("#1e1e1e"));
            tv_toOpenAccount.setTextColor(Color.parseColor("#1e1e1e"));
            //按钮
            tv_toShiMing.setBackgroundResource(R.drawable.home_sell_bt3);
            tv_toOpenAccount.setBackgroundResource(R.drawable.home_sell_bt3);
            //按钮3
            tv_shangjia.setBackgroundResource(R.drawable.home_sell_sj1);
            tv_cunzheng.setBackgroundResource(R.drawable.btn_sell_sj3);
            tv_cunzheng.setTextColor(Color.parseColor("#FF31533B"));
            //点击事件
            tv_toShiMing.setEnabled(false);
            tv_toOpenAccount.setEnabled(false);
            tv_shangjia.setEnabled(true);
            tv_cunzheng.setEnabled(true);
        } else if (isOpenAccountNoCompany() == 1) {
            //未实名认证
            tv_toShiMing.setText("我要实名认证");
            tv_toOpenAccount.setText("我要收款认证");
            //文字颜色
            tv_toShiMing.setTextColor(Color.parseColor("#ffffff"));
            tv_toOpenAccount.setTextColor(Color.parseColor("#ffffff"));
            //按钮
            tv_toShiMing.setBackgroundResource(R.drawable.home_sell_bt1);
            tv_toOpenAccount.setBackgroundResource(R.drawable.home_sell_bt2);
            //按钮3
            tv_shangjia.setBackgroundResource(R.drawable.home_sell_sj2);
            tv_cunzheng.setBackgroundResource(R.drawable.home_sell_sj2);
            tv_cunzheng.setTextColor(Color.parseColor("#ffffff"));
            //点击事件
            tv_toShiMing.setEnabled(true);
            tv_toOpenAccount.setEnabled(false);
            tv_shangjia.setEnabled(false);
            tv_cunzheng.setEnabled(false);
        } else {
            //未开户
            tv_toShiMing.setText("实名认证成功");
            //文字颜色
            tv_toShiMing.setTextColor(Color.parseColor("#1e1e1e"));
            //按钮
            tv_toShiMing.setBackgroundResource(R.drawable.home_sell_bt3);

            tv_toOpenAccount.setText("我要收款认证");
            //文字颜色
            tv_toOpenAccount.setTextColor(Color.parseColor("#ffffff"));
            //按钮
            tv_toOpenAccount.setBackgroundResource(R.drawable.home_sell_bt1);
            tv_shangjia.setBackgroundResource(R.drawable.home_sell_sj2);
            tv_cunzheng.setBackgroundResource(R.drawable.btn_sell_sj3);
            tv_cunzheng.setTextColor(Color.parseColor("#FF31533B"));
            tv_toShiMing.setEnabled(false);
            tv_toOpenAccount.setEnabled(true);
            tv_shangjia.setEnabled(false);
            tv_cunzheng.setEnabled(true);
        }
    }

    /**
     * Fragment 打开后被调用。
     */
    @Override
    public void onFragmentOpened() {
        super.onFragmentOpened();
        // The dialog is created before getOrderBySale starts, so when the result arrives
        // uploadWorkDialog is non-null and can show the count.
        UploadWorkDialog();
        // Sellable works are loaded only for a logged-in user; otherwise saleBuyState stays null
        // and showDialog2 returns early.
        if (Session.tryToGetUserInfo() != null) {
            //已登录，获取可出售作品
            getOrderBySale();
        }
        // Starts the page-time measurement that onFragmentClosed ends with the same two names.
        AnalyticsUtils.getInstance().pageViewStart("HomePage", "Visit_Sale_Page_Time");
        AnalyticsUtils.getInstance().logEvent("SaleMusic", "Visit", "卖歌页_进入卖歌页");
    }

    @Override
    public void onFragmentClosed() {
        super.onFragmentClosed();
        AnalyticsUtils.getInstance().pageViewEnd("HomePage", "Visit_Sale_Page_Time");
    }

    /**
     * 刷新可出售作品
     */
    private void getOrderBySale() {
        // Runs on a single background scheduler and delivers on the main thread, so the callback
        // may update the dialog directly. Passes 0, 20 and the session user's name.
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class).getOrderBySale(0, 20, Session.tryToGetUserInfo().getName())
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<SaleBuyState>() {
                    @Override
                    public void onSuccess(SaleBuyState jyState) {
                        // Stored for showDialog2 and the AssignmentWorksActivity extras; for a
                        // list of 3 works the dialog text becomes "（可出售作品数 3）".
                        saleBuyState = jyState;
                        if (uploadWorkDialog != null){
                            uploadWorkDialog.setText("（可出售作品数 "+ saleBuyState.getList().size()+"）");
                        }

                    }

                    @Override
                    protected void resultMsg(String str) {
                        super.resultMsg(str);
                    }

                    @Override
                    public void onFailure(String failureMessage) {

                    }
                });
    }

    public void UploadWorkDialog() {
        // Hosted by the top activity, not necessarily this fragment's, and rebuilt on each call.
        uploadWorkDialog = null;
        uploadWorkDialog = new UploadWorkDialog(ActivityUtils.getTopActivity(), new UploadWorkDialog.ClickListener() {

            @Override
            public void one() {
                // Both choices run identity verification first and act only when the callback
                // reports a pass; the host context is cast to AppCompatActivity, so it must be
                // one.
                IdentityVerifyUtils.start((AppCompatActivity) getContext(), false, new IndentityVerifyStateCallBack() {
                    @Override
                    public void callBack(boolean isPass) {
                        if (isPass) {
                            if (!WXManager.getInstance(getContext()).isWXAppInstalled()) {
                                ToastUtils.show("您的手机未安装微信");
                                return;
                            }
                            // A pass in the one() path leads to the WeChat mini program, with the
                            // same install check as the evidence button.
                            WXManager.getInstance(getActivity()).toApplet();
                        }
                    }
                });
            }

            @Override
            public void all() {
                IdentityVerifyUtils.start((AppCompatActivity) getContext(), false, new IndentityVerifyStateCallBack() {
                    @Override
                    public void callBack(boolean isPass) {
                        if (isPass) {
                            // A pass in the all() path opens the works picker, which needs
                            // saleBuyState loaded first.
                            showDialog2();
                        }
                    }
                });
            }
        });
        uploadWorkDialog.show();
    }

    /**
     * 选择作品上传
     */
    ChooseWorksDialog.Builder keyboardDialog;

    private void showDialog2() {
        // Without a loaded sale state there is nothing to choose, so no dialog is built.
        if (saleBuyState == null) return;   //数据都拿不到，当然不应该创建对话框了

        keyboardDialog = new ChooseWorksDialog.Builder(getContext());
        keyboardDialog.setClickListener(new ChooseWorksDialog.ClickListener() {
            @Override
            public void onClick(int position) {
                // Opens AssignmentWorksActivity for an existing work: the picked position,
                // isExisting true and the whole sale state. MusicUploadEvent opens the same
                // activity with -1 and false.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                intent.putExtra("position", position);
                intent.putExtra("isExisting", true);
                bundle.putSerializable("saleBuyState", saleBuyState);
                intent.setClass(getContext(), AssignmentWorksActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });   //设置点击事件
        keyboardDialog.setData(saleBuyState);
        keyboardDialog.show();
    }

    OrderContactUsDialog orderContactUsDialog;

    @Subscriber
    public void MusicUploadEvent(MusicUploadEvent musicUploadEvent) {
        // When the stored flag equals "flag", the event is ignored and no screen opens.
        if (SharePreferenceUtils.getFlag(getContext()).equals("flag")) {
            return;
        }
        // Only payloads containing "uploadWokrs" open the assignment screen; the full string is
        // passed on under "assignmentWorksBean".
        if (musicUploadEvent.getMusicStr().contains("uploadWokrs")) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            intent.putExtra("position", -1);
            intent.putExtra("isExisting", false);
            bundle.putSerializable("assignmentWorksBean", musicUploadEvent.getMusicStr());
            intent.setClass(getContext(), AssignmentWorksActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the event-bus registration made in initData, so no events reach this fragment after
        // its views are gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getNavIconResId() {
        return R.drawable.home_tab_sale_song_selector;
    }

    @Override
    public int getNavTextResId() {
        return R.string.home_tab_nav_sale_song;
    }

    @Override
    public void triggerAutoRefresh() {

    }
}

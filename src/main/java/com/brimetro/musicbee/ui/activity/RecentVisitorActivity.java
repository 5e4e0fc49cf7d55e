/*
 * Shows a header for one visited item (a blurred backdrop and cover built from the passed picture
 * path, a title and an optional listing date) above a paged list of its recent visitors. Callers
 * use start to pass the id, url, title and time as Intent extras, and initData reads them back.
 * initData then fills the header and attaches the refresh listeners before autoRefresh fires the
 * first getData. Each request sends the id and the current page, and its rows either replace or
 * extend the list read by the adapter. Tapping a visitor opens either the signed-in user's own
 * home page or that visitor's guest page.
 */
package com.brimetro.musicbee.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hjq.toast.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.helper.ActivityHelper;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.CommonService;
import com.brimetro.musicbee.model.bean.RecentVisitorBean;
import com.brimetro.musicbee.model.bean.RecentVisitorList;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.adapter.RecentVisitorAdapter;
import com.brimetro.musicbee.utils.BlurUtil;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import butterknife.BindView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 最近访客
 */
public class RecentVisitorActivity extends BaseActivity {

    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Built over list; getData changes list in place and then calls notifyDataSetChanged, and the
     * click handler reads rows from list by position.
     */
    RecentVisitorAdapter recentVisitorAdapter;
    List<RecentVisitorBean> list = new ArrayList<>();

    String id;
    String url, title;
    long time;
    /**
     * Zero-based page index sent to the server; refresh resets it to 0, load-more increments it
     * before the request, and a failed load-more steps it back.
     */
    int page = 0;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_recent_visitor;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Kept as a String but converted with Integer.parseInt on every getData call, so the extra
        // must hold a decimal integer.
        id = getIntent().getStringExtra("id");
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        time = getIntent().getLongExtra("time", 0);
        String url_pic = Constant.getUrlPicPrefix(url);
        BlurUtil.blurViewBackGround(this, url_pic, iv_bg, 80, R.drawable.default_pic);
        Glide.with(this).asBitmap().apply(Utils.defaultOptions).load(url_pic).into(iv_img);

        tv_title.setText(title);
        // 0 is both the getLongExtra default and the value callers pass when there is no listing
        // date, so the date line is left blank rather than formatting the epoch.
        if (time == 0) {
            tv_time.setText("");
        } else {
            tv_time.setText("上架时间：" + Utils.toYearMothDay(time));
        }

        setListener();

        recentVisitorAdapter = new RecentVisitorAdapter(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(recentVisitorAdapter);

        // Listeners were attached above, so this refresh reaches onRefresh and loads page 0; no
        // direct getData call is needed.
        smartRefreshLayout.autoRefresh();

        recentVisitorAdapter.setOnItemClickListener((adapter, view, position) -> {
            RecentVisitorBean bean = list.get(position);
            String curUserName = bean.account;
            // An empty account marks a guest visitor with no home page, so only a toast is shown.
            if (TextUtils.isEmpty(curUserName)) {
                ToastUtils.show("当前是游客，没有主页");
                return;
            }

            // When the tapped visitor is the signed-in user, the user's own home page opens
            // instead of the guest view.
            if (Session.isSessionOpend() && Session.isOwnerUser(curUserName)) {
                ActivityHelper.launchHomePage(RecentVisitorActivity.this);
                return;
            }

            ActivityHelper.launchGuestHomePage(this, curUserName, bean.headerUrl, bean.nickname);
        });


    }

    private void setListener() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 0;
                getData();
            }
        });

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            // @SingleClick ignores repeated taps within a short interval
            @SingleClick
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void getData() {
        // Asks for 20 rows of the current page on an IO thread and delivers results on the main
        // thread, where the callbacks touch views and list.
        BuildAPI.INSTANCE.buildAPISevers2(CommonService.class).getRecentVisitor(Integer.parseInt(id), page, 20).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<RecentVisitorList>() {
                    @Override
                    public void onSuccess(RecentVisitorList recentVisitorList) {
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        // Page 0 means a refresh, so old rows are dropped before adding; later
                        // pages append, e.g. a refresh returning 20 rows then a load-more
                        // returning 5 leaves 25 rows.
                        if (page == 0) {
                            list.clear();
                        }
                        // A null result, null list or empty list ends paging via
                        // finishLoadMoreWithNoMoreData; after a refresh this leaves the list
                        // empty, since it was cleared just above.
                        if (recentVisitorList == null || recentVisitorList.getList() == null || recentVisitorList.getList().isEmpty()) {
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            list.addAll(recentVisitorList.getList());
                        }
                        recentVisitorAdapter.notifyDataSetChanged();
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        // Undoes the increment from onLoadMore so a retry asks for the same page,
                        // e.g. a load-more from page 2 sets 3 and a failure puts it back to 2;
                        // page 0 stays as is.
                        if (page > 0) {
                            page--;
                        }
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }

                    @Override
                    protected void resultMsg(String mesasge) {
                        super.resultMsg(mesasge);
                        // Shows the message as a short toast and stops both the refresh and
                        // load-more indicators.
                        com.blankj.utilcode.util.ToastUtils.showShort(mesasge);
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }
                });


    }

    /**
     * 访客相关数据
     *
     * @param _id
     * @param url   访问处图片
     * @param title 访问处标题  上架时间为 0则无需展示
     * @param time
     */
    public static void start(Context context, String _id, String url, String title, long time) {
        // These extra keys must match those initData reads; time is stored as a long and read back
        // with 0 as its default.
        Intent intent = new Intent(context, RecentVisitorActivity.class);
        intent.putExtra("id", _id);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("time", time);
        context.startActivity(intent);
    }

}

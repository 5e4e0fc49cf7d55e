/*
 * Shows a paged timeline of BaseTimeline groups for one mu_id/post_id pair, loaded through
 * CommonService.getTimeline and rendered by TimelineAdapter inside a NestedScrollView. loadData
 * handles both kinds of load: an empty permlink reloads the first page under the swipe-refresh
 * view, and a non-empty one appends the page after that cursor under SmartRefreshLayout's
 * load-more. Both paths write into the baseTimelines list, which is also passed to the adapter,
 * and switch the MultiStateView between content and empty. The right-hand button opens a bottom
 * dialog that hands the list to CreateLongPicActivity through a static field, and three tiles open
 * publishing screens with the same title and ids.
 */
package com.brimetro.musicbee.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.CommonService;
import com.brimetro.musicbee.model.api.service.HomeService;
import com.brimetro.musicbee.model.bean.timeline.BaseTimeline;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.adapter.TimelineAdapter;
import com.brimetro.musicbee.utils.EmptyContentHandler;
import com.brimetro.musicbee.utils.JsonUtils;
import com.brimetro.musicbee.widget.ScrollViewSwipeRefreshLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class TimelineActivity extends BaseActivity {
    /**
     * These keys are used for both the intent extras and the saved-state bundle.
     */
    public final static String MU_ID = "mu_id";
    public final static String POST_ID = "post_id";
    public final static String TITLE = "title";
    @BindView(R.id.back_button)
    ImageView mback_buttonBack;
    @BindView(R.id.title_view)
    TextView mTextViewTitle;
    @BindView(R.id.btn_right)
    ImageView mTextViewRight;
    @BindView(R.id.refresh_view)
    ScrollViewSwipeRefreshLayout mRefreshView;
    @BindView(R.id.timeline_smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.timeline_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.timeline_ll_record)
    LinearLayout ll_record;
    @BindView(R.id.timeline_ll_lyric)
    LinearLayout ll_lyric;
    @BindView(R.id.timeline_ll_picture)
    LinearLayout ll_picture;
    @BindView(R.id.timeline_scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.groups_post_status_view)
    MultiStateView mStateView;

    /**
     * Holds the key of a group already joined across a page boundary in setDataByLoad, and starts
     * as an empty string.
     */
    String saveTime = "";
    /**
     * Refresh clears and refills this list in place, and load-more appends to it, so the last
     * entry of its last group supplies the next cursor.
     */
    List<BaseTimeline> baseTimelines = new ArrayList<>();
    /**
     * Hands data to CreateLongPicActivity; the setter stores the caller's reference, so after the
     * dialog's create action it is the same object as baseTimelines.
     */
    public static List<BaseTimeline> baseTimelineList = new ArrayList<>();

    public static void setBaseTimelineList(List<BaseTimeline> baseTimelineList) {
        TimelineActivity.baseTimelineList = baseTimelineList;
    }

    private int mu_id, post_id;
    private String title;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_timeline;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Missing extras default to 0 and null. A saved bundle, when present, overrides all three
        // values so a recreated activity keeps its ids and title.
        mu_id = intent.getIntExtra(MU_ID, 0);
        post_id = intent.getIntExtra(POST_ID, 0);
        title = intent.getStringExtra(TITLE);
        if (savedInstanceState != null) {
            post_id = savedInstanceState.getInt(POST_ID);
            mu_id = savedInstanceState.getInt(MU_ID);
            title = savedInstanceState.getString(TITLE);
        }

        // The empty-state view is registered before any load, so VIEW_STATE_EMPTY has an image and
        // text to show.
        EmptyContentHandler handler = new EmptyContentHandler(this);
        mStateView.setViewForState(handler.getContentView(), MultiStateView.VIEW_STATE_EMPTY);
        handler.setImageResId(R.drawable.default_empty_timeline);
        handler.setText("暂无作品详情");

        mTextViewTitle.setText(title);
        mback_buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // SmartRefreshLayout only handles load-more here; pull-to-refresh belongs to mRefreshView,
        // whose listener reloads from the first page.
        mSmartRefreshLayout.setEnableRefresh(false);

        mRefreshView.setOnRefreshListener(() -> {
            loadData("");
        });
        // The first load starts before any adapter exists; setDataByRefresh creates and attaches
        // it on the first successful page.
        loadData("");
        // Vertical scrolling and nested scrolling are turned off on the list, so scrolling is left
        // to the outer NestedScrollView.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The next cursor is the permlink of the last entry in the last group. When
                // nothing is loaded there is no cursor, so the load-more indicator is simply
                // closed.
                if (baseTimelines.size() > 0) {
                    loadData(baseTimelines.get(baseTimelines.size() - 1).getTimelineList().get(baseTimelines.get(baseTimelines.size() - 1).getTimelineList().size() - 1).getPermlink());
                } else {
                    mSmartRefreshLayout.finishLoadMore();
                }
            }
        });
        mTextViewRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built on the first tap and reused afterwards; onDestroy dismisses
                // it and drops the reference.
                if (timelineDialog == null) {
                    createDialog();
                } else {
                    timelineDialog.show();
                }
            }
        });
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Swipe-to-refresh is enabled only while the scroll view is at its top, so pulling
                // down in the middle of the page scrolls instead of refreshing.
                if(scrollView.getScrollY() == 0){
                    mRefreshView.setEnabled(true);
                }else {
                    mRefreshView.setEnabled(false);
                }
            }
        });
        ll_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tile passes the same title, mu_id and post_id to its publishing screen.
                RecordingActivity.startRecording(TimelineActivity.this,title,mu_id,post_id);
            }
        });
        ll_lyric.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PublishLyricSimpleActivity.startRecording(TimelineActivity.this,title,mu_id,post_id);
            }
        });
        ll_picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PublishPictureSimpleActivity.startRecording(TimelineActivity.this,title,mu_id,post_id);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void loadData(String permlink) {
        // Without an open session nothing is requested. A pending load-more is closed so its
        // indicator doesn't hang; a refresh spinner was never started.
        if (!Session.isSessionOpend()) {
            if (!TextUtils.isEmpty(permlink)) {
                mSmartRefreshLayout.finishLoadMore();
            }
            return;
        }
        // An empty permlink means a first-page load. The spinner is shown and load-more is
        // re-armed, because an earlier failed load-more may have marked the list as having no more
        // data.
        if (TextUtils.isEmpty(permlink)) {
            mRefreshView.setRefreshing(true);
            mSmartRefreshLayout.setNoMoreData(false);
        }
        // The request runs on an IO thread and its results arrive on the main thread. The
        // subscription is disposed on DESTROY, so callbacks don't touch views after teardown.
        BuildAPI.INSTANCE.buildAPISevers5(CommonService.class)
                .getTimeline(20, mu_id, post_id, permlink)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        try {
                            // Whichever indicator this call started is stopped before the result
                            // is examined.
                            if (TextUtils.isEmpty(permlink)) {
                                mRefreshView.setRefreshing(false);
                            } else {
                                mSmartRefreshLayout.finishLoadMore();
                            }
                            // A null result, or one whose string form is 20 characters or fewer,
                            // counts as no data. Anything longer is serialised to JSON again and
                            // parsed into groups.
                            if(o!=null&& o.toString().length()>20) {
                                mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                                List<BaseTimeline> list = JsonUtils.test(JsonUtils.toJson(o));
                                if (TextUtils.isEmpty(permlink)) {
                                    setDataByRefresh(list);
                                } else {
                                    setDataByLoad(list);
                                }
                            }else {
                                // No data on a first-page load clears the list and shows the empty
                                // view. On load-more, existing content stays visible if anything
                                // was loaded before.
                                if (TextUtils.isEmpty(permlink)){
                                    mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                                    baseTimelines.clear();
                                }else {
                                    if (baseTimelines.size()>0){
                                        mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                                    }else {
                                        mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                                    }
                                }
                            }
                        }catch (Exception e){
                            // Any exception while parsing or binding falls back to the empty view;
                            // the indicator was already stopped above.
                            e.printStackTrace();
                            mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        // A failed first page, or a failed load-more with nothing loaded, shows
                        // the empty view. A failed load-more also marks no more data until the
                        // next refresh re-arms it.
                        if (TextUtils.isEmpty(permlink) || baseTimelines.size() == 0) {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        }
                        if (TextUtils.isEmpty(permlink)) {
                            mRefreshView.setRefreshing(false);
                        } else {
                            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                });

    }

    private void setDataByRefresh(List<BaseTimeline> baseTimeline) {
        // The contents are replaced in place rather than swapping the reference, because the
        // adapter was constructed with this same list.
        baseTimelines.clear();
        baseTimelines.addAll(baseTimeline);
        if (timelineAdapter == null) {
            timelineAdapter = new TimelineAdapter(this, baseTimelines,title);
            mRecyclerView.setAdapter(timelineAdapter);
        } else {
            timelineAdapter.setData(baseTimelines);
        }

    }

    private void setDataByLoad(List<BaseTimeline> baseTimeline) {
        // Joins a group that is split across pages: the first new group whose key equals saveTime,
        // or equals the key of the last group already shown, has its key blanked, and the loop
        // stops. Example: shown groups end with key A and the new page has A then B; the new A
        // gets key "" and saveTime becomes A.
        for (int i = 0; i < baseTimeline.size(); i++) {
            // saveTime is checked first, so a key joined on an earlier page is blanked again
            // without changing saveTime.
            if (saveTime.equals(baseTimeline.get(i).getKey())) {
                baseTimeline.get(i).setKey("");
                break;
            } else if (baseTimelines.get(baseTimelines.size() - 1).getKey().equals(baseTimeline.get(i).getKey())) {
                saveTime = baseTimeline.get(i).getKey();
                baseTimeline.get(i).setKey("");
                break;
            }
        }
        // All groups are appended, including a repeated one; only its key was cleared, and its
        // entries are kept.
        baseTimelines.addAll(baseTimeline);
        if (timelineAdapter == null) {
            timelineAdapter = new TimelineAdapter(this, baseTimelines,title);
            mRecyclerView.setAdapter(timelineAdapter);
        } else {
            timelineAdapter.setData(baseTimelines);
        }

    }

    Dialog timelineDialog;

    private void createDialog() {
        // Builds a full-width bottom sheet from the dialog_bottom_full style, bottom gravity, and
        // the MATCH_PARENT width set after the content view.
        timelineDialog = new Dialog(this, R.style.dialog_bottom_full);
        timelineDialog.setCanceledOnTouchOutside(true);
        timelineDialog.setCancelable(true);
        Window window = timelineDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.share_animation);
        View view = View.inflate(this, R.layout.dialog_timeline, null);
        TextView create = (TextView) view.findViewById(R.id.dialog_timeline_tv_create);
        TextView tv_cancel = (TextView) view.findViewById(R.id.dialog_timeline_tv_cancel);
        create.setVisibility(View.VISIBLE);
        create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The create action proceeds only with loaded data, and it hands the list over by
                // reference through the static field before starting CreateLongPicActivity.
                if (baseTimelines != null && baseTimelines.size() > 0) {
                    TimelineActivity.setBaseTimelineList(baseTimelines);
                    Intent intent = new Intent(TimelineActivity.this, CreateLongPicActivity.class);
                    startActivity(intent);
                    AnalyticsUtils.getInstance().logEvent("Creation", "Click", "我的创作_进入我的创作页_生成存证轴");
                } else {
                    ToastUtils.showShort("暂无数据");
                }
                // The dialog closes after the tap whether or not there was data.
                timelineDialog.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timelineDialog.dismiss();
            }
        });
        window.setContentView(view);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        timelineDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads from the first page when a result arrives with request code 1 and result code 2.
        if (requestCode == 1 && resultCode == 2) {
            loadData("");
        }
    }

    private TimelineAdapter timelineAdapter;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog so its window isn't left attached to a destroyed activity, and
        // nulls it so a later tap builds a new one.
        if (timelineDialog != null) {
            timelineDialog.dismiss();
            timelineDialog = null;
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Obtains HomeService through the app component's repository manager; the timeline
        // requests go through BuildAPI's CommonService.
        this.mHomeService = appComponent.repositoryManager().obtainRetrofitService(HomeService.class);
    }

    public HomeService mHomeService;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the three values that initData prefers over intent extras when the activity is
        // recreated.
        outState.putInt(MU_ID, mu_id);
        outState.putInt(POST_ID, post_id);
        outState.putString(TITLE, title);
    }

}

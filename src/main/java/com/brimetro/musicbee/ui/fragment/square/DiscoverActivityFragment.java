/*
 * Shows a paged list of activity banners from HomeService below a header of shortcuts, with
 * pull-to-refresh, load-more and content, empty and error states. loadData is the one path for
 * requests: a refresh resets to page 1, posts HomeRefreshEvent(5) and replaces the list, while
 * load-more moves to the next page and appends to it. mRequesting blocks overlapping requests, and
 * a failed load-more rolls the page back. The read state is a comma-separated id list in shared
 * preferences: clicks add ids to it, and each refresh seeds or prunes it against the first page.
 * Visibility callbacks drive the first load, a reload on new messages, and a scroll-to-top refresh
 * after being hidden for over five minutes.
 */
package com.brimetro.musicbee.ui.fragment.square;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.app.PhotonApplication;
import com.brimetro.musicbee.contract.HomeDiscoverContract;
import com.brimetro.musicbee.event.HomeRefreshEvent;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.jump.JumpUtils;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.PageInfo;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.api.service.HomeService;
import com.brimetro.musicbee.model.bean.Banner;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.account.message.MsgInfoManager;
import com.brimetro.musicbee.ui.account.recommend.UserPreferenceActivity;
import com.brimetro.musicbee.ui.fragment.BaseHomeFragment;
import com.brimetro.musicbee.ui.photo.SelectedWorksActivity;
import com.brimetro.musicbee.utils.EmptyContentHandler;
import com.brimetro.musicbee.utils.PageableData;
import com.brimetro.musicbee.utils.SharePreferenceUtils;
import com.brimetro.musicbee.widget.PixSwipeRefreshLayout;
import com.tencent.bugly.crashreport.CrashReport;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.simple.eventbus.EventBus;

public class DiscoverActivityFragment extends BaseFragment implements HomeDiscoverContract {
    private DiscoverActivityAdapter activityAdapter;
    RecyclerView mRecyclerView;
    MultiStateView multiStateView;

    PixSwipeRefreshLayout mSwipeRefreshLayout;
    Button mRetryBtn;
    private HomeService homeService;
    private LinearLayoutManager layoutManager;
    /**
     * True from the start of a request until onSuccess or onFailure runs; while it is set, every
     * loadData call returns at once, refreshes included.
     */
    private boolean mRequesting;
    /**
     * Holds the current page and the last-page flag, and is created in initData;
     * setUserVisibleHint does not load while it is still null.
     */
    private PageableData pageableData;

    /**
     * 0 means the fragment has never been hidden, so the first show never triggers scrollTop.
     */
    private long hiddenTime = 0;
    private long showTime;

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        homeService = appComponent.repositoryManager().obtainRetrofitService(HomeService.class);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_discover_activity, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        pageableData = new PageableData();

        // Pull-to-refresh and the retry button both reload from page 1.
        mSwipeRefreshLayout.setOnRefreshListener(() -> loadData(true));
        mRetryBtn.setOnClickListener(v -> loadData(true));

        EmptyContentHandler emptyContentHandler = new EmptyContentHandler(getContext());
        emptyContentHandler.setText(R.string.empty_user_earnings);
        multiStateView.setViewForState(emptyContentHandler.getContentView(), MultiStateView.VIEW_STATE_EMPTY);
        initRecyclerView();
        // setUserVisibleHint may also request a load; mRequesting drops that second call while
        // this one is in flight.
        loadData(true);

    }

    @Override
    public void setData(Object data) {
    }

    @Override
    public String getTitle() {
        return PhotonApplication.mInstance.getString(R.string.activity_title);
    }

    @Override
    public long getShowTime() {
        return showTime;
    }

    @Override
    public void scrollTop() {
        // Also reloads the list; it does nothing before the RecyclerView exists.
        if (null != mRecyclerView) {
            mRecyclerView.scrollToPosition(0);
            loadData(true);
        }
    }

    @Override
    public boolean isUserScrolled() {

        // Scrolled means the first visible adapter position is past 0 (the header) or its top has
        // moved up by more than SCROLL_OFFSET; a top of -50 counts only if 50 exceeds that offset.
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisibleChild = layoutManager.findViewByPosition(position);
        return (position > 0 || (firstVisibleChild != null && (-firstVisibleChild.getTop()) > BaseHomeFragment.SCROLL_OFFSET));
    }

    @Override
    public void setFragmentIsOpened(boolean fragmentIsOpened) {
        if (!fragmentIsOpened) {
            hiddenTime = System.currentTimeMillis();
        } else {
            showTime = System.currentTimeMillis();
            // 300000 ms is five minutes. Example: hidden at t and shown at t+6 min, the list
            // scrolls up and reloads. Setting hiddenTime to showTime stops a later show from
            // firing again unless a new hide happens first.
            if (hiddenTime > 0 && showTime - hiddenTime > 300000) {
                scrollTop();
                hiddenTime = showTime;
            }
        }
    }

    void initRecyclerView() {
        activityAdapter = new DiscoverActivityAdapter(getContext());
        activityAdapter.setOnLoadMoreListener(() -> {
            loadData(false);
        }, mRecyclerView);
        activityAdapter.setOnItemClickListener((adapter, view, position) -> {
            // getItem returns null for a position outside the data, and that case is ignored.
            Banner activity = (Banner) adapter.getItem(position);
            if (activity == null) {
                return;
            }
            // The cast requires the host context to be an Activity.
            JumpUtils.jumpToTarget(((Activity) getContext()), activity.getImageJumpUri());

            if (activity.getId() > 0) {
                AnalyticsUtils.getInstance().logEvent("HomePage_ClickAction", "Action", "Event_" + activity.getId());
            } else {
                AnalyticsUtils.getInstance().logEvent("HomePage_ClickAction", "Action", "Event_Unknown");
            }

            if (getActivity() != null) {
                String activityStr = "";
                // Example: a stored "3,7" becomes "3,7,9" after a click on id 9, stays "3,7" after
                // a click on 7, and an empty list becomes "9".
                String readActivity = SharePreferenceUtils.getReadActivity(getActivity());
                // 如果已读记录为空，将id写入
                if (TextUtils.isEmpty(readActivity)) {
                    activityStr = "" + activity.getId();
                } else {
                    List<String> strings = Arrays.asList(readActivity.split(","));
                    if (!strings.contains(String.valueOf(activity.getId()))) {
                        activityStr = readActivity + "," + activity.getId();
                    } else {
                        activityStr = readActivity;
                    }
                }

                SharePreferenceUtils.putReadActivity(getActivity(), activityStr);
                // The click position is a data index; adding the header count gives the adapter
                // position, so the right row rebinds and the adapter hides its badge.
                int pos = position + adapter.getHeaderLayoutCount();
                adapter.notifyItemChanged(pos);
            }
        });
        mRecyclerView.setAdapter(activityAdapter);

        layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);

        // The decoration applies the 20dp top offset to every row, the header included.
        int paddingTop = getResources().getDimensionPixelSize(R.dimen.design_20dp);
        ActivityItemDecoration itemDecoration = new ActivityItemDecoration(paddingTop);
        mRecyclerView.addItemDecoration(itemDecoration);
        initHeaderView();
    }

    private void initHeaderView() {
        // The header is inflated without a parent, and its group entry has an empty click handler.
        final View rootView = LayoutInflater.from(getContext()).inflate(R.layout.event_head_layout, null);
        rootView.findViewById(R.id.ll_head_mark).setOnClickListener(v -> {
            AnalyticsUtils.getInstance().logEvent("Discover_ClickAction", "Event_Page", "1");
            startActivity(SelectedWorksActivity.getIntent(getContext(), "-1"));
        });
        rootView.findViewById(R.id.ll_head_group).setOnClickListener(v -> {
        });
        rootView.findViewById(R.id.ll_head_photographer).setOnClickListener(v -> {
            AnalyticsUtils.getInstance().logEvent("Discover_ClickAction", "Event_Page", "3");
            startActivity(new Intent(getActivity(), UserPreferenceActivity.class));
        });

        activityAdapter.addHeaderView(rootView);
    }

    /**
     * Cleared after the first visible load, or by updateReadStr when it seeds an empty read list.
     */
    private boolean isFirstLoad = true;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // If this arrives before initData, pageableData is null and loading waits for initData's
        // own call, with isFirstLoad still true.
        if (isFirstLoad && isVisibleToUser && pageableData != null) {
            loadData(true);
            isFirstLoad = false;
        }

        Log.d("setUserVisibleHint", this + "setUserVisibleHint() called with: isVisibleToUser = [" + isVisibleToUser + "]");
        // A reload on new messages happens only when the list already has data; that refresh then
        // clears message type 5 in onSuccess.
        if (isVisibleToUser && isAdded() && isResumed() && MsgInfoManager.getInstance(getActivity()).hasNewMsgE()) {
            if (activityAdapter != null) {
                if (activityAdapter.getData().size() > 0) {
                    loadData(true);
                }

            }
        }
    }


    class ActivityItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public ActivityItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Only the top offset is set, which gives each row a fixed gap above it.
            outRect.top = space;
        }
    }

    void loadData(Boolean isRefresh) {
        if (mRequesting) {
            return;
        }
        // A load-more past the last page only ends the footer and sends no request.
        if (!isRefresh && pageableData.isLastPage()) {
            activityAdapter.loadMoreEnd();
            return;
        }
        mRequesting = true;
        if (isRefresh) {
            mSwipeRefreshLayout.setRefreshing(true);
            // The page and last-page flag are reset before the request, so load-more calls that
            // follow build on page 1.
            pageableData.setCurrentPage(1);
            pageableData.setLastPage(false);
            // Posted on every refresh attempt, before its result is known.
            EventBus.getDefault().post(new HomeRefreshEvent(5));
        } else {
            pageableData.setCurrentPage(pageableData.getCurrentPage() + 1);
        }

        // Captured now so onFailure can tell whether the token changed while this request was
        // running.
        final String oldToken = Session.tryToGetAccessToken();
        // Each page asks for 12 items.
        homeService.getActivityInfo(pageableData.getCurrentPage(), 12)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY_VIEW))
                .subscribe(new ModelSubscriber<PageInfo<Banner>>() {
                    @Override
                    public void onSuccess(final PageInfo<Banner> response) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mRequesting = false;
                        // Message type 5 is cleared only on a refresh when the adapter already
                        // held data before this result replaces it.
                        if (isRefresh && activityAdapter.getData().size() > 0) {
                            MsgInfoManager.getInstance(getActivity()).clearMessageByMsgType(5);
                        }
                        List<Banner> datas = new ArrayList<>();
                        // Only a null or empty page ends paging: a short page of, say, 5 items
                        // leaves lastPage false, so the next load-more asks for another page.
                        if (response != null && response.getList().size() > 0) {
                            pageableData.setLastPage(false);
                            datas.addAll(response.getList());
                        } else {
                            pageableData.setLastPage(true);
                        }
                        if (isRefresh) {
                            // Refreshed items get pageNumber 1 so the adapter may show their
                            // badge; an error in updateReadStr is printed and does not stop
                            // replaceData.
                            try {
                                for (int i = 0; i < datas.size(); i++) {
                                    datas.get(i).setPageNumber(1);
                                }
                                updateReadStr(response);

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            activityAdapter.replaceData(datas);

                        } else {
                            activityAdapter.addData(datas);
                        }

                        // The view state follows the adapter's whole content, not just this page.
                        List<Banner> dataCatch = activityAdapter.getData();
                        if (dataCatch != null && dataCatch.size() > 0) {
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        } else {
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        }
                        if (pageableData.isLastPage()) {
                            activityAdapter.loadMoreEnd();
                        } else {
                            activityAdapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mRequesting = false;
                        if (!isRefresh) {
                            // A failed load-more steps back, for example from page 3 to 2, so the
                            // next attempt asks for page 3 again.
                            pageableData.setCurrentPage(pageableData.getCurrentPage() - 1);
                        }
                        if (ResponseCode.isInValidToken(msg)) {
                            String newToken = Session.tryToGetAccessToken();
                            // The token-expired flow runs only if the token is still the one the
                            // request used; its callback retries with a refresh.
                            if (TextUtils.equals(oldToken, newToken)) {
                                SessionHelper.tokenExpired(getActivity(), () -> loadData(true));
                            }
                        }
                        List<Banner> datas = activityAdapter.getData();
                        // With data on screen, the content stays and the footer shows a load
                        // failure; with none, the error state shows the retry button.
                        if (datas != null && datas.size() > 0) {
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                            activityAdapter.loadMoreFail();
                        } else {
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                        }
                    }
                });
    }

    /**
     * Called on each successful refresh. An empty stored list is seeded with every id on the first
     * page, so those items start out read. Otherwise it prunes stored ids that the page no longer
     * contains.
     */
    private void updateReadStr(final PageInfo<Banner> response) throws Exception {
        String readActivity = SharePreferenceUtils.getReadActivity(getContext());
        Log.d(TAG, "updateReadStr() called with: readActivity = [" + readActivity + "]");
        // 如果已读记录为空，将id写入
        if (TextUtils.isEmpty(readActivity)) {
            List<Banner> datas = response.getList();
            // Example: first-page ids 5, 8 and 11 are stored as "5,8,11".
            StringBuilder str = new StringBuilder();
            for (int i = 0; i < datas.size(); i++) {
                str.append(datas.get(i).getId());
                if (i != datas.size() - 1) {
                    str.append(",");
                }
            }

            Log.d(TAG, "updateReadStr() called with:新装或升级，记录已读 readActivity = [" + str.toString() + "]");
            SharePreferenceUtils.putReadActivity(getContext(), str.toString());
            isFirstLoad = false;
            return;
        }


        // 移除已不在当前列表中的已读id，无法解析的id保留
        List<String> strings = Arrays.asList(readActivity.split(","));
        // Arrays.asList returns a fixed-size list, so it is copied before elements are removed
        // below.
        List<String> strings1 = new ArrayList<>(strings);
        // Example: a stored "5,x,20" against page ids 5 and 8 keeps 5, keeps "x" because parsing
        // fails, and drops 20, giving "5,x". An empty page runs the inner loop zero times, so
        // every id is dropped, and the next refresh seeds the list again.
        for (int i = 0; i < strings1.size(); i++) {
            boolean result = false;
            for (Banner data : response.getList()) {
                try {
                    // Parsing sits inside the banner loop, so an unparseable id is reported once
                    // for each banner.
                    int pos = Integer.valueOf(strings1.get(i));

                    if (data.getId() == pos) {
                        result = true;
                        break;
                    }

                } catch (NumberFormatException ex) {
                    CrashReport.postCatchedException(ex);
                    result = true;
                }
            }
            if (!result) {
                // Removing shifts later elements left, so i is stepped back to avoid skipping the
                // next one.
                strings1.remove(i);
                i--;
            }
        }

        // The kept ids are joined with commas, in their stored order.
        StringBuilder str = new StringBuilder();
        for (int i = 0; i < strings1.size(); i++) {
            str.append(strings1.get(i));
            if (i != strings1.size() - 1) {
                str.append(",");
            }
        }
        SharePreferenceUtils.putReadActivity(getContext(), str.toString());
    }
}

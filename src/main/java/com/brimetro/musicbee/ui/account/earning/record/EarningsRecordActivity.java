/*
 * Shows a paged list of earnings records from the account service for one filter code, grouped by
 * the day each record was created, with the newest day first. initData sets up the views and
 * starts a refresh. loadEarningRecordList then fetches a page, parseEarningsData sorts its records
 * into earningsMap and mCategoryMap by day key, and genEarningsItemList flattens both maps into
 * header and record rows for the adapter. Paging uses the id of the last record received as a
 * cursor in mPageableData, and mIsRequesting keeps a single request in flight. Picking a filter in
 * RecordFilterFragment calls doFilter, which empties the list, updates the label and menu icon,
 * and reloads.
 */
package com.brimetro.musicbee.ui.account.earning.record;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.PageInfo;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.api.service.AccountService;
import com.brimetro.musicbee.model.bean.EarningsInfo;
import com.brimetro.musicbee.utils.EmptyContentHandler;
import com.brimetro.musicbee.utils.FormatUtils;
import com.brimetro.musicbee.utils.PageableData;
import com.brimetro.musicbee.widget.PixSwipeRefreshLayout;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class EarningsRecordActivity extends BaseActivity implements RecordFilterFragment.RecordFilterListener {
    /**
     * Intent extra key for the starting filter code; initData falls back to TYPE_ALL when it is
     * absent.
     */
    private static final String PARAMS_FILTER_TYPE = "filter_type";

    /**
     * EarningsRecordActivity_ViewBinding assigns this and the following view fields by id and sets
     * them back to null in unbind, so they are package-visible rather than private.
     */
    TextView mTitleView;

    Toolbar mToolbar;

    TextView mFilterResultView;

    TextView mTotalMoneyView;

    RecyclerView mRecyclerView;

    MultiStateView mStateView;

    PixSwipeRefreshLayout mRefreshView;

    Button mRetryBtn;
    private AccountService mAccountService;
    private EmptyContentHandler mContentHandler;

    /**
     * Current EarningsFilterType code; it is sent with every request and picks the filter label,
     * the empty-state text, the total display and the menu icon.
     */
    private int mRecordStatus;
    /**
     * Set while a request is in flight; loadEarningRecordList and doFilter return early while it
     * is true, and both callbacks reset it.
     */
    private boolean mIsRequesting;

    /**
     * Paging cursor: the current page holds the id of the last record received (-1 on a refresh),
     * plus a flag marking that the last page was reached.
     */
    private PageableData mPageableData;

    /**
     * Records grouped per day, keyed by the yyyyMMdd digits parsed as a long, so numeric order
     * matches calendar order.
     */
    private Map<Long, List<IEarningsType>> earningsMap;
    /**
     * Header text in "MM.dd yyyy" form for each day key in earningsMap.
     */
    private Map<Long, String> mCategoryMap;
    private EarningsRecordAdapter mRecordAdapter;

    /**
     * SimpleDateFormat is not thread-safe, but both formatters are used only in parseEarningsData,
     * which runs in the success callback observed on the main thread.
     */
    private SimpleDateFormat mFormat = new SimpleDateFormat("MM.dd yyyy");
    private SimpleDateFormat mKeyFormat = new SimpleDateFormat("yyyyMMdd");

    /**
     * Opens the screen with no extra, so the TYPE_ALL filter applies.
     */
    public static void startRecordActivity(Context context) {
        Intent intent = new Intent(context, EarningsRecordActivity.class);
        context.startActivity(intent);
    }

    /**
     * type should be an EarningsFilterType code; initData applies it before the first request.
     */
    public static void startRecordActivity(Context context, int type) {
        Intent intent = new Intent(context, EarningsRecordActivity.class);
        intent.putExtra(PARAMS_FILTER_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Gets the Retrofit-backed AccountService used for every page request.
        mAccountService = appComponent.repositoryManager().obtainRetrofitService(AccountService.class);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_earnings_record;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mToolbar.setNavigationIcon(R.drawable.back_icon);
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(view -> finish());

        mTitleView.setText(R.string.user_earnings_detail);

        // Newest day first.
        earningsMap = new TreeMap<Long, List<IEarningsType>>(new Comparator<Long>() {
            @Override
            public int compare(Long o1, Long o2) {
                int res = o1.compareTo(o2);
                if (res > 0) {
                    return -1;
                } else if (res < 0) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });

        mCategoryMap = new HashMap<>();
        // Start from cursor -1, the same value that every refresh resets to.
        mPageableData = new PageableData(-1);

        // Retry shows the refresh spinner and reloads from the first page.
        mRetryBtn.setOnClickListener((view) -> {
            mRefreshView.setRefreshing(true);
            loadEarningRecordList(true);
        });

        mRefreshView.setOnRefreshListener(() -> loadEarningRecordList(true));

        mContentHandler = new EmptyContentHandler(this);
        mContentHandler.setImageResId(R.drawable.earnings_record_empty_icon);
        mStateView.setViewForState(mContentHandler.getContentView(), MultiStateView.VIEW_STATE_EMPTY);

        mRecordAdapter = new EarningsRecordAdapter(this);
        // Reaching the end of the list asks for the next page rather than a refresh.
        mRecordAdapter.setOnLoadMoreListener(() -> loadEarningRecordList(false), mRecyclerView);

        // Indent for the dividers between records of the same day; see EarningsItemDecoration.
        int leftMargin = getResources().getDimensionPixelSize(R.dimen.design_16dp);
        Drawable divider = ResourcesCompat.getDrawable(getResources(), R.drawable.pxgram_divider_drawable, null);
        EarningsItemDecoration itemDecoration = new EarningsItemDecoration(leftMargin);
        itemDecoration.setDrawable(divider);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mRecordAdapter);
        mRecyclerView.addItemDecoration(itemDecoration);

        // The filter from the launching intent must be set before the first request, because that
        // request sends mRecordStatus.
        handleFilterStatus(getIntent().getIntExtra(PARAMS_FILTER_TYPE, EarningsFilterType.TYPE_ALL));

        mRefreshView.setRefreshing(true);
        loadEarningRecordList(true);
    }

    /**
     * Any code other than the four named ones shows the "all" label but is still stored and sent
     * as given; invalidateOptionsMenu makes onPrepareOptionsMenu swap the filter icon.
     */
    private void handleFilterStatus(@EarningsFilterType int status) {
        mRecordStatus = status;
        if (mRecordStatus == EarningsFilterType.TYPE_SETTLED) {
            mFilterResultView.setText(R.string.earnings_record_settled);
        } else if (mRecordStatus == EarningsFilterType.TYPE_SETTLING) {
            mFilterResultView.setText(R.string.earnings_record_settling);
        } else if (mRecordStatus == EarningsFilterType.TYPE_GROUP_CONSUMPTION) {
            mFilterResultView.setText(R.string.earnings_record_group_consumption);
        } else if (mRecordStatus == EarningsFilterType.TYPE_WITHDRAW) {
            mFilterResultView.setText(R.string.earnings_record_withdraw);
        } else {
            mFilterResultView.setText(R.string.earnings_record_all);
        }
        invalidateOptionsMenu();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SessionHelper reads the sign-in result: success reloads from the first page, and a
        // cancel closes the screen.
        SessionHelper.checkIsOtherAccountRequiredSignIn(this, requestCode, resultCode, data, new SessionHelper.LoginResultCallback() {
            @Override
            public void onResultOk() {
                mRefreshView.setRefreshing(true);
                loadEarningRecordList(true);
            }

            @Override
            public void onResultCancel() {
                finish();
            }
        });
    }

    /**
     * Requests one page of 12 records for mRecordStatus. When isRefresh is true it restarts from
     * cursor -1 and rebuilds the list; when false it asks for records after the last id received.
     * It only runs once SessionHelper.isSessionOpened calls back.
     */
    private void loadEarningRecordList(boolean isRefresh) {
        SessionHelper.isSessionOpened(this, () -> {

            // Drops overlapping calls, for example a pull-to-refresh while a load-more is pending,
            // so a page is not fetched twice and the cursor is not overwritten out of order.
            if (mIsRequesting) {
                return;
            }

            // A load-more after the last page only tells the adapter there is nothing more.
            if (!isRefresh && mPageableData.isLastPage()) {
                mRecordAdapter.loadMoreEnd();
                return;
            }

            if (isRefresh) {
                mPageableData.setCurrentPage(-1);
            } else {
                mRecordAdapter.loadMoreComplete();
            }

            mIsRequesting = true;
            // Requests run on the io scheduler and results arrive on the main thread; the
            // subscription ends when the activity is destroyed, so callbacks never touch views
            // after that.
            mAccountService.getEarningRecordList(mRecordStatus, mPageableData.getCurrentPage(), 12)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                    .subscribe(new ModelSubscriber<PageInfo<EarningsInfo>>() {
                        @Override
                        public void onSuccess(PageInfo<EarningsInfo> earningsInfoPageInfo) {
                            mIsRequesting = false;
                            mRefreshView.setRefreshing(false);

                            if (isRefresh) {
                                // The total is updated only for the all, settling and settled
                                // filters; for group consumption and withdraw the field keeps
                                // whatever doFilter left in it.
                                if (earningsInfoPageInfo != null
                                        && mRecordStatus != EarningsFilterType.TYPE_GROUP_CONSUMPTION
                                        && mRecordStatus != EarningsFilterType.TYPE_WITHDRAW) {
                                    mTotalMoneyView.setText(FormatUtils.formatPIXT(EarningsRecordActivity.this,
                                            String.valueOf(earningsInfoPageInfo.getTotalMoney())));
                                }
                                // The maps are cleared only once the response arrives, so the old
                                // rows stay visible while a refresh is loading.
                                earningsMap.clear();
                                mCategoryMap.clear();
                            }

                            if (earningsInfoPageInfo != null && earningsInfoPageInfo.getList() != null && earningsInfoPageInfo.getList().size() > 0) {
                                parseEarningsData(earningsInfoPageInfo.getList());

                                int total = earningsInfoPageInfo.getList().size();
                                // The last record's id becomes the next cursor: a page ending with
                                // id 500 makes the next load-more send 500. A null or empty page
                                // marks the last page instead.
                                int lastPageId = earningsInfoPageInfo.getList().get(total - 1).getId();
                                mPageableData.setCurrentPage(lastPageId);
                                mPageableData.setLastPage(false);
                            } else {
                                mPageableData.setLastPage(true);
                            }

                            // The whole list is rebuilt from both maps on every page, so a day
                            // whose records span two pages ends up under one header.
                            mRecordAdapter.replaceData(genEarningsItemList());

                            List<IEarningsType> itemList = mRecordAdapter.getData();
                            if (itemList != null && itemList.size() > 0) {
                                mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                            } else {
                                mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                                // The empty text tells apart "nothing under this filter" from "no
                                // records at all".
                                if (mRecordStatus != EarningsFilterType.TYPE_ALL) {
                                    mContentHandler.setText(R.string.earnings_record_filter_empty);
                                } else {
                                    mContentHandler.setText(R.string.earnings_record_content_empty);
                                }
                            }

                            if (mPageableData.isLastPage()) {
                                mRecordAdapter.loadMoreEnd();
                            } else {
                                mRecordAdapter.loadMoreComplete();
                            }
                        }

                        @Override
                        public void onFailure(String message) {
                            mIsRequesting = false;
                            mRefreshView.setRefreshing(false);

                            // An invalid token goes to SessionHelper.tokenExpired. Otherwise, rows
                            // that are already shown stay visible with a failed load-more footer,
                            // and an empty list switches to the error state.
                            if (ResponseCode.isInValidToken(message)) {
                                SessionHelper.tokenExpired(EarningsRecordActivity.this, null);
                            } else {
                                List<IEarningsType> dataList = mRecordAdapter.getData();
                                if (dataList != null && dataList.size() > 0) {
                                    mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                                    mRecordAdapter.loadMoreFail();
                                } else {
                                    mStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                                }
                            }
                        }
                    });
        });
    }

    /**
     * Appends each record to its day's list in arrival order, so a record received twice is listed
     * twice. The header label is rewritten for each record, with the same text for the same day.
     */
    private void parseEarningsData(List<EarningsInfo> list) {
        for (EarningsInfo info : list) {
            long key = Long.parseLong(mKeyFormat.format(info.getCreateTime()));
            List<IEarningsType> items = earningsMap.get(key);
            if (items == null) {
                items = new ArrayList<>();
            }
            items.add(info);
            earningsMap.put(key, items);
            mCategoryMap.put(key, mFormat.format(info.getCreateTime()));
        }
    }

    /**
     * Builds the rows as one EarningGroupItem header per day, followed by that day's records.
     * Every record gets type 3 except the last of its day, which gets 2; for example, a day with
     * three records gives header, 3, 3, 2. EarningsItemDecoration reads these types to place
     * dividers.
     */
    private List<IEarningsType> genEarningsItemList() {
        List<IEarningsType> dataList = new ArrayList<>();

        for (long key : earningsMap.keySet()) {
            EarningGroupItem item = new EarningGroupItem(mCategoryMap.get(key));
            dataList.add(item);

            List<IEarningsType> items = earningsMap.get(key);
            for (int i = 0; i < items.size(); i++) {
                // The cast holds because parseEarningsData stores only EarningsInfo objects in the
                // map.
                EarningsInfo info = (EarningsInfo) items.get(i);
                // 3: item followed by another of the same day, 2: last item of the day
                if (i != items.size() - 1) {
                    info.setItemType(3);
                } else {
                    info.setItemType(2);
                }
            }
            dataList.addAll(items);
        }
        return dataList;
    }

    @Override
    public void doFilter(int type) {
        // A filter chosen while a request is running is dropped, not queued.
        if (mIsRequesting) {
            return;
        }

        handleFilterStatus(type);

        // Clear the data before request.
        mTotalMoneyView.setText("");
        // Emptying the adapter also means that if the new request fails, the error state shows
        // instead of the previous filter's rows.
        mRecordAdapter.replaceData(new ArrayList<>());

        mRefreshView.setRefreshing(true);
        loadEarningRecordList(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.earnings_record_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.filter_item) {
            // Opens RecordFilterFragment; the user's choice comes back through doFilter.
            RecordFilterFragment.showFilterFragment(getSupportFragmentManager());
        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.filter_item);
        // Any code other than TYPE_ALL shows the "filtered" icon.
        item.setIcon(mRecordStatus != EarningsFilterType.TYPE_ALL
                ? R.drawable.earnings_record_filted_icon
                : R.drawable.earnings_record_filter_icon);
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Draws a divider below record rows: rows of type 3 get a line indented by mLeftMargin, rows
     * of type 2 a full-width line, and rows of any other type get none.
     */
    private class EarningsItemDecoration extends RecyclerView.ItemDecoration {
        private Drawable mDivider;
        private int mOrientation = LinearLayoutManager.VERTICAL;
        private int mLeftMargin;

        protected EarningsItemDecoration(int leftMargin) {
            mLeftMargin = leftMargin;
        }

        /**
         * Any orientation other than vertical makes onDraw defer to the base class, so this class
         * draws no dividers.
         */
        public void setOrientation(int orientation) {
            mOrientation = orientation;
        }

        public void setDrawable(Drawable drawable) {
            // Null is rejected here; onDraw also skips drawing until a drawable has been set.
            if (drawable == null) {
                throw new IllegalArgumentException("Drawable cannot be null.");
            }
            mDivider = drawable;
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            if (parent.getLayoutManager() == null || mDivider == null) {
                return;
            }
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                drawVertical(c, parent);
            } else {
                super.onDraw(c, parent, state);
            }
        }

        /**
         * Covers only the attached child views. Each divider starts just below the child's bottom
         * margin and is as tall as the drawable's intrinsic height; for example, a child bottom of
         * 200, a margin of 0 and a height of 1 give top 200 and bottom 201. save and restore keep
         * the canvas state unchanged for other drawing.
         */
        private void drawVertical(Canvas canvas, RecyclerView parent) {
            canvas.save();
            final int left, right;
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                int _left = left;
                final View child = parent.getChildAt(i);
                final int type = parent.getChildViewHolder(child).getItemViewType();
                // Dividers inside a day group are indented; the last one spans the full width.
                if (type == 3) {
                    _left += mLeftMargin;
                }

                if (type == 3 || type == 2) {
                    final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                            .getLayoutParams();
                    final int top = child.getBottom() + params.bottomMargin;
                    final int bottom = top + mDivider.getIntrinsicHeight();
                    mDivider.setBounds(_left, top, right, bottom);
                    mDivider.draw(canvas);
                }
            }
            canvas.restore();
        }
    }
}

/*
 * Shows a tag's works in a two-column staggered grid, fetching them from the tag gallery service
 * twelve per page with a sort key that each subclass supplies. initData reads the tag keyword and
 * type from the bundle built by genParams, wires the adapter, its load-more hook and the retry
 * button to loadTagGalleryList, and starts the first refresh. Each response goes through
 * loadTagsGallerySuccess or loadTagsGalleryFailure. These update the paging state, notify a
 * hosting TagGalleryActivity, pass new items to the subclass's afterLoadTags and switch the state
 * view. The @Subscriber methods keep follow, collection, remark and deletion state in the adapter
 * in step, and a session receiver reloads the list after login or logout.
 */
package com.brimetro.musicbee.ui.tags;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsTime;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.app.session.SessionChangedReceiver;
import com.brimetro.musicbee.event.DeletePictureEvent;
import com.brimetro.musicbee.event.HotspotDetailEvent;
import com.brimetro.musicbee.event.PublishResultEvent;
import com.brimetro.musicbee.event.RefreshCollectionEvent;
import com.brimetro.musicbee.event.RefreshUserFollowEvent;
import com.brimetro.musicbee.event.RemakeNameEvent;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.api.service.HomeService;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.TagPageInfo;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.activity.HomeHotspotDetailActivity;
import com.brimetro.musicbee.ui.adapter.WaterFallsAdapter;
import com.brimetro.musicbee.ui.photo.IPhotoAdapter;
import com.brimetro.musicbee.ui.photo.IPhotoItem;
import com.brimetro.musicbee.ui.photo.StaggeredItemDecoration;
import com.brimetro.musicbee.ui.photo.StaggeredPhotoActionListener;
import com.brimetro.musicbee.utils.PageableData;
import com.brimetro.musicbee.utils.PixgramUtils;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

abstract class BaseTagGalleryFragment extends BaseFragment  {

    /**
     * Assigned from the layout by BaseTagGalleryFragment_ViewBinding, like mRecyclerView and
     * mRetryBtn, which is why these fields are package-private.
     */
    MultiStateView mStateView;

    RecyclerView mRecyclerView;

    WaterFallsAdapter mAdapter;
    Button mRetryBtn;
    /**
     * Holds the current page number and a last-page flag. Pages start at 1, a load-more increments
     * the page before its request and a failed load-more decrements it again.
     */
    private PageableData mPageableData;
    String mTagKeyWord;
    private int mTagType;
    /**
     * Set just before the service call and cleared in both callbacks, so any refresh or load-more
     * requested while a call is in flight is dropped, not queued.
     */
    private boolean mIsRequesting = false;
    private TagsActionListener mActionListener;
    private MaterialDialog mViolationDialog;
    private HomeService mHomeService;
    /**
     * Seconds timestamp taken in onStart and read by onStop to work out how long the page was
     * visible.
     */
    private long mEnterIntoTime;

    BaseTagGalleryFragment() {
    }

    /**
     * The keys written here must match the ones initData reads back.
     */
    static Bundle genParams(String tagName, int typeTags) {
        Bundle bundle = new Bundle();
        bundle.putString("tag_key_word", tagName);
        bundle.putInt("tag_type", typeTags);
        return bundle;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // loadTagGalleryList calls this Retrofit service for every page.
        mHomeService = appComponent.repositoryManager().obtainRetrofitService(HomeService.class);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tag_gallery_layout, container, false);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with initData: the session receiver registered there is unregistered here, and the
        // photo action listener created there is disposed.
        mActionListener.dispose();
        mSessionReceiver.unRegisterReceiver(getContext());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Paging restarts at page 1 each time the view is set up again.
        mPageableData = new PageableData(1);

        mSessionReceiver.registerReceiver(getContext());
        Bundle bundle = getArguments();
        // Missing arguments fall back to an empty keyword and type 0.
        mTagKeyWord = bundle.getString("tag_key_word", "");
        mTagType = bundle.getInt("tag_type", 0);
        initDialog();
        int cols = 2;
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(cols,
                StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new WaterFallsAdapter(mRecyclerView, layoutManager);
        // Scrolling to the end of the grid asks for the next page, not a refresh.
        mAdapter.setOnLoadMoreListener(() -> loadTagGalleryList(false), mRecyclerView);
        mActionListener = new TagsActionListener(getActivity(), mAdapter);
        mAdapter.setStaggeredPhotoListener(mActionListener);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new StaggeredItemDecoration(
                getResources().getDimensionPixelSize(R.dimen.design_12dp),
                getResources().getDimensionPixelSize(R.dimen.design_12dp)));
        // With no item animator, replaced or appended data is drawn without change animations.
        mRecyclerView.setItemAnimator(null);
        mRetryBtn.setOnClickListener(v -> loadTagGalleryList(true));
        // The adapter is still empty here, so this first refresh shows the loading state.
        loadTagGalleryList(true);
    }

    private void initDialog() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_violation_picture, null);
        contentView.findViewById(R.id.close).setOnClickListener(v -> mViolationDialog.dismiss());
        TextView title = contentView.findViewById(com.hjq.shape.R.id.title);
        title.setText(R.string.picture_detail_violation_not_work);
        // Built once and reused by TagsActionListener whenever a like fails because the work was
        // flagged as a violation.
        mViolationDialog = new MaterialDialog.Builder(getContext())
                .customView(contentView, false)
                .dismissListener((dialog -> {
                }))
                .build();
    }

    /**
     * Either reloads from page 1 or fetches the next page. Example: after page 3 loads, a
     * load-more sets the page to 4 and requests it. If that fails, the page goes back to 3, so the
     * next attempt asks for 4 again.
     */
    void loadTagGalleryList(final boolean isRefresh) {

        if (mIsRequesting) {
            return;
        }
        if (isRefresh) {
            mPageableData.setCurrentPage(1);
            mPageableData.setLastPage(false);
            // The loading view only replaces the grid when nothing is shown yet, so a refresh over
            // existing items keeps them visible.
            if (mAdapter.getData() == null || mAdapter.getData().size() <= 0) {
                mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
            }
        } else {
            // Once an empty page has been received, further load-more calls just close the footer
            // without a request.
            if (mPageableData.isLastPage()) {
                mAdapter.loadMoreEnd();
                return;
            }
            mPageableData.setCurrentPage(mPageableData.getCurrentPage() + 1);
            // Logs the deepest page reached, in the form analytics type plus page, such as
            // "hot_4".
            AnalyticsUtils.getInstance().logEvent("WorkWaterFallView_MaxPage", "Tag", getAnalyType() + "_" + mPageableData.getCurrentPage());
        }
        mIsRequesting = true;
        // Arguments are tag type, keyword, the subclass's sort key, the page number and a page
        // size of 12.
        mHomeService.obtainTagGallery(
                mTagType,
                mTagKeyWord,
                getSortType(),
                mPageableData.getCurrentPage(),
                12)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY_VIEW))
                .subscribe(new ModelSubscriber<TagPageInfo<DiscoverHotspot>>() {
                    @Override
                    public void onSuccess(TagPageInfo<DiscoverHotspot> t) {
                        mIsRequesting = false;
                        loadTagsGallerySuccess(isRefresh, t);

                    }

                    @Override
                    public void onFailure(String message) {
                        mIsRequesting = false;
                        if (!isRefresh) {
                            // Undoes the increment made before the request, so a retry asks for
                            // the same page.
                            mPageableData.setCurrentPage(mPageableData.getCurrentPage() - 1);
                        }
                        loadTagsGalleryFailure(message);
                    }
                });

    }

    /**
     * Only a null or empty list marks the last page. A short page, say 5 items out of 12, still
     * lets the next load-more request one more page.
     */
    private void loadTagsGallerySuccess(boolean isRefresh, TagPageInfo<DiscoverHotspot> info) {
        List<DiscoverHotspot> data = new ArrayList<>();
        if (info != null && info.getList() != null && info.getList().size() > 0) {
            data.addAll(info.getList());
            mPageableData.setLastPage(false);
        } else {
            mPageableData.setLastPage(true);
        }
        // The host activity receives the raw response, which may be null, together with the
        // subclass's type.
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof TagGalleryActivity) {
            TagGalleryActivity tagGalleryActivity = (TagGalleryActivity) activity;
            tagGalleryActivity.listenGetTagSuccess(isRefresh, info, getType());
        }
        // The subclass puts the new items into the adapter first, because the state view and
        // footer below are chosen from the adapter's contents afterwards.
        afterLoadTags(isRefresh, data);

        List<IPhotoItem> datas = mAdapter.getData();
        if (datas != null && datas.size() > 0) {
            // A refresh that returns nothing leaves the adapter empty, which shows the empty
            // state.
            mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        } else {
            mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        }
        if (mPageableData.isLastPage()) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * The error view appears only when nothing is displayed. Otherwise existing items stay visible
     * and only the load-more footer reports the failure.
     */
    private void loadTagsGalleryFailure(String message) {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof TagGalleryActivity) {
            TagGalleryActivity tagGalleryActivity = (TagGalleryActivity) activity;
            tagGalleryActivity.listenGetTagFailure(message);
        }
        // An invalid-token message starts the session-expiry handling.
        if (ResponseCode.isInValidToken(message)) {
            SessionHelper.tokenExpired(getActivity(), () -> {
            });
        }
        List<IPhotoItem> datas = mAdapter.getData();
        if (datas != null && datas.size() > 0) {
            mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        } else {
            mStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
        }
        mAdapter.loadMoreFail();
    }

    /**
     * Handles photo actions from the grid: sorts like errors by their message and sends item taps
     * to onItemClick.
     */
    private class TagsActionListener extends StaggeredPhotoActionListener {

        public TagsActionListener(FragmentActivity activity, IPhotoAdapter adapter) {
            super(activity, adapter);
        }

        /**
         * An invalid token triggers the session-expiry handling, a violation message opens the
         * shared dialog, and any other message is shown as a short toast.
         */
        @Override
        public void showLikePhotoErrorToast(String message) {

            //当前token无效
            if (ResponseCode.isInValidToken(message)) {
                SessionHelper.tokenExpired(mActivity, () -> {
                });
                //作品违规
            } else if (ResponseCode.isIllegalWork(message)) {
                mViolationDialog.show();
            } else {
                ToastUtils.showShort(message);
            }
        }


        @Override
        public void onPhotoItemClick(DiscoverHotspot item) {
            onItemClick(item);
        }
    }

    @Subscriber
    public void refreshUserFollow(RefreshUserFollowEvent event) {
        // mAdapter is null until initData runs, so events received earlier are ignored.
        if (mAdapter != null) {
            mAdapter.setFollowStatus(event.getAccount(), event.isStatus());
        }

    }


    @Subscriber
    public void refreshUserCollection(RefreshCollectionEvent event) {
        if (mAdapter != null) {
            mAdapter.setCollectionStatus(event.getDiscoverHotspot());
        }
    }

    /**
     * Removes every adapter item whose author, permlink and blog all match the event, then calls
     * the hook so subclasses can update their own copies.
     */
    @Subscriber
    public void deletePicture(DeletePictureEvent event) {
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (mAdapter.getData().get(i) instanceof DiscoverHotspot) {
                DiscoverHotspot item = (DiscoverHotspot) mAdapter.getData().get(i);
                if (TextUtils.equals(item.getAuthor(), event.getAuthor()) &&
                        TextUtils.equals(item.getPermlink(), event.getPermlink())
                        && TextUtils.equals(item.getBlog(), event.getBlog())) {
                    mAdapter.remove(i);
                }
            }
        }
        deletePicture(event.getAuthor(), event.getPermlink());
    }

    /**
     * Does nothing here. LatestTagGalleryFragment overrides it to update its own list of fetched
     * works.
     */
    void deletePicture(String author, String permlink) {
    }

    /**
     * Receives only events posted with the "Tag" tag. A pre-upload scrolls back to the top of the
     * grid.
     */
    @Subscriber(tag = "Tag")
    public void publishResult(PublishResultEvent event) {
        if (event.isPreUpload()) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    /**
     * Only DiscoverHotspot items are passed to the detail screen, and the position is counted in
     * that filtered list. Example: with adapter data [upload, A, B], tapping B gives position 1.
     * If the tapped item is not found by equals, the position is -1.
     */
    private void onItemClick(DiscoverHotspot itemAtData) {
        // 只把当前列表中的热点数据传给详情页
        List<IPhotoItem> discoverHotspots = new ArrayList<>();
        List<IPhotoItem> allData = mAdapter.getData();
        for (IPhotoItem item : allData) {
            if (item instanceof DiscoverHotspot) {
                discoverHotspots.add((DiscoverHotspot) item);
            }
        }
        int position = discoverHotspots.indexOf(itemAtData);
        // Also passes the current page and whether more pages remain, taken from the paging state.
        startActivity(HomeHotspotDetailActivity.genIntent(getContext(), mTagType,
                mTagKeyWord, getType(), mPageableData.getCurrentPage(), position, !mPageableData.isLastPage()));
        // Posted as a sticky event, so the detail screen started just above still receives the
        // list when it subscribes later.
        EventBus.getDefault().postSticky(new HotspotDetailEvent(discoverHotspots));
    }

    /**
     * Sort key sent with each gallery request.
     */
    abstract String getSortType();

    /**
     * Value passed to the host activity and to the detail screen.
     */
    abstract int getType();

    /**
     * 加载瀑布流数据之后回调处理一些数据
     */
    abstract void afterLoadTags(boolean isRefresh, List<DiscoverHotspot> datas);


    /**
     * String resource for the tab title.
     */
    abstract int getPageTitle();

    @Override
    public void onStart() {
        super.onStart();
        mEnterIntoTime = PixgramUtils.formatLongToSeconds(System.currentTimeMillis());
    }

    @Override
    public void onStop() {
        super.onStop();
        // Logged on every stop, so each visible stretch of the page is reported separately.
        analyticsStayTime(mEnterIntoTime);
    }

    private void analyticsStayTime(long enterIntoTime) {
        // Both timestamps are in seconds. For example, entering at 1000 and stopping at 1075 gives
        // 75, which AnalyticsTime.convertViewTime turns into the logged value.
        long stayTime = PixgramUtils.formatLongToSeconds(System.currentTimeMillis()) - enterIntoTime;
        AnalyticsUtils.getInstance().logEvent("WorkWaterFallView_Time",
                "Tag",
                getAnalyType() + "_" + AnalyticsTime.convertViewTime(stayTime));
    }

    protected abstract String getAnalyType();

    @Override
    public void setData(Object data) {

    }

    /**
     * Sets the new remark on every work by the renamed account, then redraws the whole grid.
     */
    @Subscriber
    public void updateRemakeName(RemakeNameEvent remakeName) {
        for (IPhotoItem item : mAdapter.getData()) {
            if (item instanceof DiscoverHotspot) {
                DiscoverHotspot discoverHotspot = (DiscoverHotspot) item;
                if (discoverHotspot.getAuthor().equals(remakeName.getAccountName())) {
                    ((DiscoverHotspot) item).setFollowingRemark(remakeName.getRemakeName());
                }

            }
        }
        mAdapter.notifyDataSetChanged();
    }

    // 登录或退出登录后重新加载
    private SessionChangedReceiver mSessionReceiver = new SessionChangedReceiver() {
        @Override
        public void onSessionChanged(Session session, int status) {
            // Only TYPE_OPEN and TYPE_CLOSE refresh the list. Other changes are ignored.
            if (status == TYPE_OPEN || status == TYPE_CLOSE) {
                loadTagGalleryList(true);
            }
        }
    };
}

/*
 * Shows a group's posts in a RecyclerView, either as a one-column list or a two-column staggered
 * grid, for the subclass's type and the label passed in the arguments. The presenter loads pages
 * and calls back through setNewListData, setLoadMoreData, setLoadMoreState and the loading and
 * error hooks. A header row opens a popup that switches the sort order kept by GroupOrder and
 * reloads. Uploads are filtered by group and label and put in front of the list. Lifecycle and
 * visibility callbacks tell the shared video presenter and player when this page is on screen, so
 * playback can pause, resume or stop.
 */
package com.brimetro.musicbee.ui.groups;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.contract.GroupDetailContract;
import com.brimetro.musicbee.db.dao.ShareHintDao;
import com.brimetro.musicbee.db.database.CommonDatabase;
import com.brimetro.musicbee.db.entity.ShareHintBean;
import com.brimetro.musicbee.event.RefreshTabEvent;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.GroupLabelBean;
import com.brimetro.musicbee.model.bean.GroupOrder;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.presenter.GroupDetailFragmentPresenter;
import com.brimetro.musicbee.presenter.IPostActionBasePresenter;
import com.brimetro.musicbee.ui.adapter.posts.PostsListAdapter;
import com.brimetro.musicbee.ui.config.ConfigInfo;
import com.brimetro.musicbee.ui.config.ConfigManager;
import com.brimetro.musicbee.ui.fragment.CommonPostFragment;
import com.brimetro.musicbee.ui.photo.HideFirstDecoration;
import com.brimetro.musicbee.ui.photo.IPhotoItem;
import com.brimetro.musicbee.ui.photo.StaggeredItemDecoration;
import com.brimetro.musicbee.upload.entity.UploadWorkInfo;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.utils.SharePreferenceUtils;
import com.brimetro.musicbee.widget.InterceptFrameLayout;
import com.brimetro.musicbee.widget.KeyboardInputView;
import com.brimetro.musicbee.widget.PixbeLoadMoreView;
import com.brimetro.musicbee.widget.video.AdapterDataChangeObserver;
import com.brimetro.musicbee.widget.video.PIxVideoPlayer;
import com.brimetro.musicbee.widget.video.PixVideoManager;
import com.brimetro.musicbee.widget.video.PixVideoView;
import com.brimetro.musicbee.widget.video.ScrollToPlayHelper;
import com.brimetro.musicbee.widget.video.VideoHelper;
import com.brimetro.musicbee.widget.video.VideoPresenter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Subclasses supply getType(), which is passed to the presenter along with the group name and
 * label, and may override notifyMarkChange to react to mark changes.
 */
public abstract class GroupWorksFragment extends CommonPostFragment<GroupDetailFragmentPresenter> implements GroupDetailContract.FragmentView {
    protected static final String TAG = "GroupWorksFragment";

    protected String account;
    protected RecyclerView recyclerView;
    protected PostsListAdapter mAdapter;
    /**
     * Position given by the host in the arguments; it is only logged here and stays -1 when no
     * "index" is supplied.
     */
    private int index = -1;
    private String mGroupName = "";
    private String mGroupNickName = "";
    private GroupLabelBean labelBean;
    private KeyboardInputView mKeyBordView;
    private LinearLayout mLoading;
    PopupWindow popupWindow;
    private LinearLayout mErrorLayout;
    private String mGroupCreate;
    private String mFrom;
    DividerItemDecoration itemDecoration1;

    protected boolean isFragmentVisible;


    /**
     * The presenter gets this fragment as its view, so every data and state callback below comes
     * from it.
     */
    @Override
    public GroupDetailFragmentPresenter createPresenter() {
        return new GroupDetailFragmentPresenter(this);
    }


    /**
     * Reads the group, creator, label, index and origin from the bundle. Missing strings become ""
     * and a missing label leaves labelBean null, which later stops onFirstUserVisible from loading
     * and makes onUploadDataChanged drop every upload.
     */
    @Override
    public void setArguments(@Nullable Bundle bundle) {
        super.setArguments(bundle);
        if (bundle != null) {
            mGroupName = bundle.getString("groupName", "");
            mGroupNickName = bundle.getString("groupNickName", "");
            mGroupCreate = bundle.getString("createAccount", "");
            labelBean = bundle.getParcelable("label");
            index = bundle.getInt("index",-1);
            mFrom = bundle.getString("from","");
        }

    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        return mAdapter;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtils.e("onActivityCreated  index = "+index);

    }

    PixVideoManager mVideoManager;

    /**
     * The video helpers are built before the activity check, so they exist even when no activity
     * is attached and the list setup is skipped.
     */
    @Override
    public void initView() {
        mVideoPresenter = new VideoPresenter(getActivity());
        mVideoManager = new PixVideoManager();

        mScrollToPlayHelper = new ScrollToPlayHelper(mVideoPresenter);


        FragmentActivity activity = getActivity();
        if (activity != null) {
            recyclerView = convertView.findViewById(R.id.fragment_group_detail_list);
            mAdapter = new PostsListAdapter(getActivity(), 1, true, this);
            // Whether the current account created this group decides the listener's isSetOpen
            // flag; for example, creator "anna" and a session account "anna" give true.
            mAdapter.setActionsListener(new WorkActionListener(mPresenter, getActivity(), mAdapter, TextUtils.equals(mGroupCreate, Session.tryToGetAccount())));

            //不设置默认有加载更多动画
            mAdapter.closeLoadAnimation();
            // Load more stays off until the first page fills the screen; with a preload number of
            // 6, the next page is requested once the list scrolls to within 6 items of its end.
            mAdapter.disableLoadMoreIfNotFullPage(recyclerView);
            mAdapter.setPreLoadNumber(6);
            mAdapter.setOnLoadMoreListener(() -> {
                if (mPresenter != null) {
                    mPresenter.loadData(false);
                }
            }, recyclerView);
            PixbeLoadMoreView pixbeLoadMoreView = new PixbeLoadMoreView();
            pixbeLoadMoreView.setBgColor(ContextCompat.getColor(getViewContext(), R.color.color_f0f0f0));
            mAdapter.setLoadMoreView(pixbeLoadMoreView);
            initHeaderView();
            mAdapter.registerAdapterDataObserver(mObserver);
            // The saved browse mode picks the layout manager and decoration before the adapter is
            // attached, so the first layout already uses the right mode.
            if (SharePreferenceUtils.groupBrowseModeList(getActivity())) {
                setListMode();
            } else {
                setStagMode();
            }
            recyclerView.setAdapter(mAdapter);
            mScrollToPlayHelper.addScrollListener(recyclerView);
            Button errorButton = convertView.findViewById(R.id.btn_error);
            errorButton.setOnClickListener(view -> {
                refreshData();
            });

            mLoading = convertView.findViewById(R.id.group_detail_fragment_loading);
            mErrorLayout = convertView.findViewById(R.id.group_detail_fragment_error);
            // With no item animator, replaceData and addData redraw at once, without animated
            // moves.
            recyclerView.setItemAnimator(null);

            mKeyBordView = convertView.findViewById(R.id.common_post_fragment_kv);
            InterceptFrameLayout interceptFrameLayout = convertView.findViewById(R.id.common_post_fragment_if);
            // Touch events on this layout are first offered to the keyboard input view.
            interceptFrameLayout.setInterceptTouchEventDelegate(mKeyBordView);
        }

        // Runs after the views are set up, whether or not the activity was present, and before the
        // base class's initView.
        isShowHintBean();

        super.initView();
    }

    protected LinearLayout ll_share_hint;
    protected TextView share_hint_des;
    protected ImageView share_hint_close;
    protected TextView share_hint_now;
    protected TextView share_hint_des_works;


    /**
     * Adds a 30dp sort header as the adapter's first row. Its label and its arrow both toggle the
     * popup, and the popup is always anchored to the arrow.
     */
    private void initHeaderView() {
        View orderHeaderView = View.inflate(getActivity(), R.layout.item_groupworks_order, null);
        orderHeaderView.setBackgroundColor(Color.parseColor("#f5f5f5"));
        orderHeaderView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(30)));
        mAdapter.addHeaderView(orderHeaderView);
        tvOrder = orderHeaderView.findViewById(R.id.tv_order);
        View iconOrder = orderHeaderView.findViewById(R.id.icon_order);
        iconOrder.setOnClickListener(v -> {
            if(popupWindow!=null&& popupWindow.isShowing()){
                popupWindow.dismiss();
            }else {
                showPopUpWindow(iconOrder);
            }
        });
        tvOrder.setOnClickListener(v -> {
            if(popupWindow!=null&& popupWindow.isShowing()){
                popupWindow.dismiss();
            }else {
                showPopUpWindow(iconOrder);
            }
        });
        // The label starts from the stored order: time_sort when ordering by time, otherwise
        // hot_sort.
        tvOrder.setText(GroupOrder.newInstance().isOrderTypeByTime()?R.string.time_sort:R.string.hot_sort);
    }

    TextView tvOrder;
    private void showPopUpWindow(View iconOrder) {
        // The popup is built once and reused. Its check icons are set from GroupOrder each time
        // it is shown, and the row click handlers also change them.
        if(popupWindow==null){
            View view = View.inflate(getActivity(), R.layout.pop_grouporder, null);
            ImageView iconTimeCheck = view.findViewById(R.id.order_time_check);
            ImageView iconHotCheck = view.findViewById(R.id.order_hot_check);
            if(GroupOrder.newInstance().isOrderTypeByTime()){
                iconTimeCheck.setVisibility(View.VISIBLE);
                iconHotCheck.setVisibility(View.GONE);
            }else {
                iconTimeCheck.setVisibility(View.GONE);
                iconHotCheck.setVisibility(View.VISIBLE);
            }
            // Choosing the time row reloads and saves to GroupOrder only when the order actually
            // changes; picking the current order just logs the event and closes the popup.
            view.findViewById(R.id.ll_time_order).setOnClickListener(v -> {
                iconTimeCheck.setVisibility(View.VISIBLE);
                iconHotCheck.setVisibility(View.GONE);
                if(!orderByTime){
                    orderByTime = true;
                    GroupOrder.newInstance().setOrderTypeByTime(true);
                    refreshData();
                    tvOrder.setText(GroupOrder.newInstance().isOrderTypeByTime()?R.string.time_sort:R.string.hot_sort);
                }
                AnalyticsUtils.getInstance().logEvent("Circle_ClickAction", "Action", "Change");
                popupWindow.dismiss();
            });
            view.findViewById(R.id.ll_time_hot).setOnClickListener(v -> {
                iconTimeCheck.setVisibility(View.GONE);
                iconHotCheck.setVisibility(View.VISIBLE);
                if (orderByTime) {
                    orderByTime = false;
                    GroupOrder.newInstance().setOrderTypeByTime(false);
                    tvOrder.setText(GroupOrder.newInstance().isOrderTypeByTime()?R.string.time_sort:R.string.hot_sort);
                    refreshData();
                }
                AnalyticsUtils.getInstance().logEvent("Circle_ClickAction", "Action", "Change");
                popupWindow.dismiss();
            });
            // With a null background and outside touches enabled, a tap outside the popup
            // dismisses it, and the dismiss listener restores the window's alpha.
            popupWindow = new PopupWindow(view,  ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(null);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setOnDismissListener(() -> {
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                getActivity().getWindow().setAttributes(lp);
            });
        }
        // Re-reads GroupOrder on every show, since another page may have changed the order after
        // this popup was built.
        tvOrder.setText(GroupOrder.newInstance().isOrderTypeByTime()?R.string.time_sort:R.string.hot_sort);
        boolean byTime = GroupOrder.newInstance().isOrderTypeByTime();
        popupWindow.getContentView().findViewById(R.id.order_time_check).setVisibility(byTime ? View.VISIBLE : View.GONE);
        popupWindow.getContentView().findViewById(R.id.order_hot_check).setVisibility(byTime ? View.GONE : View.VISIBLE);
        popupWindow.showAsDropDown(iconOrder, 0, SizeUtils.dp2px(9));
        // Dims the whole window to 0.8 alpha while the popup is open; the dismiss listener set
        // above puts it back to 1.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.8f;
        getActivity().getWindow().setAttributes(lp);

    }


    StaggeredItemDecoration mStaggeredItemDecoration;
    ScrollToPlayHelper mScrollToPlayHelper;

    /**
     * Switches to a two-column vertical staggered grid. The 12dp staggered decoration is built
     * once and hides the first item's space, which is the header row, and the list divider is
     * removed if it exists.
     */
    private void setStagMode() {
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mAdapter.setBrowseModeList(false);
        if (mStaggeredItemDecoration == null) {
            int dimension = getResources().getDimensionPixelSize(R.dimen.design_12dp);
            mStaggeredItemDecoration = new StaggeredItemDecoration(dimension, dimension);
            mStaggeredItemDecoration.hideFirstSpace(true);
        }
        if (itemDecoration1 != null) {
            recyclerView.removeItemDecoration(itemDecoration1);
        }
        recyclerView.addItemDecoration(mStaggeredItemDecoration);
        mAdapter.notifyDataSetChanged();
        // Stops the shared player and asks its view to show a play button, so no video keeps
        // playing while the layout switches to the grid.
        PIxVideoPlayer.getInstance().stop();
        PIxVideoPlayer.getInstance().getMPixVideoView().setNeedshowPlayBtn(true);

    }

    /**
     * Switches to a vertical list with a divider that skips the first item, the header. The
     * divider is built once and reused, and the grid decoration is removed so the two never stack.
     */
    private void setListMode() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter.setBrowseModeList(true);
        if (itemDecoration1 == null) {
            itemDecoration1 = new HideFirstDecoration(getActivity(), DividerItemDecoration.VERTICAL);
            itemDecoration1.setDrawable(getResources().getDrawable(R.drawable.item_decoration_10));
        }
        if (mStaggeredItemDecoration != null)
            recyclerView.removeItemDecoration(mStaggeredItemDecoration);
        recyclerView.addItemDecoration(itemDecoration1);
        mAdapter.notifyDataSetChanged();
    }

    protected int mShareHintNum;
    protected ShareHintDao shareHintDao;
    protected ShareHintBean shareHintBean;

    /**
     * Reads the share-hint trigger count from the app config, then opens the share-hint DAO for
     * subclasses to use.
     */
    @SuppressLint("CheckResult")
    private void isShowHintBean() {

        account = Session.tryToGetAccount();
        ConfigInfo configInfo = ConfigManager.getInstance(getContext()).getConfigInfo();
        // A missing config, app config or empty trigger value sets the count to Integer.MAX_VALUE;
        // otherwise the string is parsed as a decimal integer, so "5" gives 5.
        if (configInfo == null || configInfo.getAppConfigVo() == null || TextUtils.isEmpty(configInfo.getAppConfigVo().getGroupDetailTriggers())) {
            mShareHintNum = Integer.MAX_VALUE;
        } else {
            mShareHintNum = Integer.valueOf(configInfo.getAppConfigVo().getGroupDetailTriggers());
        }
        shareHintDao = CommonDatabase.getDatabase(getActivity()).shareHintDao();

    }

    /**
     * The first time the page becomes visible, it asks the presenter to load the group, but only
     * when a label was given in the arguments.
     */
    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        LogUtils.e("onFirstUserVisible  index = "+index);
        if (labelBean != null){
            mPresenter.initGroup(mGroupName, getType(),labelBean);
        }

        mVideoPresenter.setFragmentVisible(true);

    }

    abstract int getType();

    @Override
    public int setFragmentView() {
        return R.layout.fragment_group_detail_fragment;
    }

    /**
     * The order this page last loaded with. onUserVisible compares it to GroupOrder to see whether
     * another page changed the order meanwhile.
     */
    private boolean orderByTime = GroupOrder.newInstance().isOrderTypeByTime();
    protected boolean shareHintShowFlag = false;
    private Disposable disposable;

    /**
     * Marks the page visible, reloads if the stored sort order differs from orderByTime, and then
     * lets the video presenter check the list for something to play.
     */
    @Override
    public void onUserVisible() {
        Log.d(TAG, this + "onUserVisible() called");
        isFragmentVisible = true;
        resumeVideo();

        // For example, if this page loaded by time and another page switched GroupOrder to hot,
        // the label becomes hot_sort and page one is reloaded.
        if (orderByTime!=GroupOrder.newInstance().isOrderTypeByTime()){
            orderByTime = GroupOrder.newInstance().isOrderTypeByTime();
            tvOrder.setText(GroupOrder.newInstance().isOrderTypeByTime()?R.string.time_sort:R.string.hot_sort);
            refreshData();
        }

        if (mVideoPresenter != null && recyclerView != null) {

            mVideoPresenter.visible(recyclerView);
        }

    }

    /**
     * Only tells the video presenter the page is hidden; isFragmentVisible is left as it is.
     */
    @Override
    public void onUserInVisible() {
        Log.d("VideoPresenter", this + "onUserInVisible() called");

        if (mVideoPresenter != null) {
            mVideoPresenter.inVisible();
        }
    }

    /**
     * Registered on the adapter in initView and unregistered in onDestroy; here it only logs data
     * changes.
     */
    private AdapterDataChangeObserver mObserver = new AdapterDataChangeObserver() {

        @Override
        protected void listenerDataChanged() {
            Log.d(TAG, "listenerDataChanged() called");
        }


    };

    /**
     * Set when a post is removed while the video presenter reports the page as not visible;
     * reStart then drops the held video holder and clears it.
     */
    boolean needStop = false;

    /**
     * Replaces all rows with a fresh first page, then asks the video presenter to look for a video
     * to play.
     */
    @Override
    public void setNewListData(@NotNull List<IPhotoItem> data) {
        if (mAdapter != null) {
            mAdapter.replaceData(data);
        }
        mVideoPresenter.loadOrRefresh(recyclerView);
    }

    /**
     * Scrolling is stopped before rows are appended, so the new items are added while the list is
     * still.
     */
    @Override
    public void setLoadMoreData(@NotNull ArrayList<IPhotoItem> data) {
        if (mAdapter != null) {
            recyclerView.stopScroll();
            mAdapter.addData(data);

            Log.d(TAG, "setLoadMoreData() called with: list = [" + data + "]");

        }
    }

    /**
     * A successful page completes the load-more state, a failed one shows the retry state, and
     * with no more data the footer is then ended as well, e.g. success with hasMoreData false
     * calls loadMoreComplete and then loadMoreEnd.
     */
    @Override
    public void setLoadMoreState(boolean isLoadMoreSuccessfully, boolean hasMoreData) {
        if (mAdapter != null) {
            if (isLoadMoreSuccessfully) {
                mAdapter.loadMoreComplete();
            } else {
                mAdapter.loadMoreFail();
            }
            if (!hasMoreData) {
                mAdapter.loadMoreEnd();
            }
        }
    }

    /**
     * Takes the current upload list, keeps only those that belong to this group and label, and
     * puts the new ones in front of the shown posts.
     */
    @Override
    public void onUploadDataChanged(List<IPhotoItem> data) {
        if (mAdapter == null)
            return;

        List<IPhotoItem> temp = new ArrayList<>();

        if (data != null && data.size() > 0) {
            UploadWorkInfo item;
            String group;
            for (IPhotoItem iPhotoItem : data) {
                // Each item is cast to UploadWorkInfo, so this method expects only upload entries
                // in the list it is given.
                item = (UploadWorkInfo) iPhotoItem;
                group = item.getGroup();

                //圈子名不相等，直接跳过
                if (TextUtils.isEmpty(group) || !group.equals(mGroupName) || labelBean == null) {
                    continue;
                }

                // A null tags string is treated as empty, so only the primary-tag test can match.
                String tags = item.getTags();
                if (tags == null) {
                    tags = "";
                }

                String primaryTag = item.getPrimaryTag();

                //如果是标签详情

                if (labelBean.getType() == Constant.GROUP_LABEL_TYPE_CUS) {
                    // For a GROUP_LABEL_TYPE_CUS label, an upload is kept if the label equals its
                    // primary tag or appears anywhere in its tags string. The tags test is a
                    // substring match, so a label contained in a longer tag also matches.
                    if (TextUtils.equals(labelBean.getLabel(), primaryTag)) {
                        temp.add(iPhotoItem);
                    } else if (tags.contains(labelBean.getLabel())) {
                        temp.add(iPhotoItem);
                    } else if (isVisible() && getUserVisibleHint()) {
                        // When an upload on this page matches neither test and this page is on
                        // screen, a RefreshTabEvent TYPE_SWITCH with pageType 0 is posted instead
                        // of adding the item.
                        RefreshTabEvent refreshTabEvent = new RefreshTabEvent(RefreshTabEvent.TYPE_SWITCH);
                        refreshTabEvent.pageType=0;
                        EventBus.getDefault().post(refreshTabEvent);
                    }
                } else if (labelBean.getType() == Constant.GROUP_LABEL_TYPE_ALL) {  //圈子详情只需要判断圈子名
                    // GROUP_LABEL_TYPE_ALL pages only need the group name to match. Types other
                    // than GROUP_LABEL_TYPE_ALL and GROUP_LABEL_TYPE_CUS never take uploads here.
                    temp.add(iPhotoItem);
                }
            }
        }

        // The filtered uploads that the list does not already hold go in front of the current
        // list. When there are none, nothing is added and the list is only re-set and scrolled to
        // the top.
        List<IPhotoItem> cache = mAdapter.getData();
        // Example: with the list [A, B] and filtered uploads [B, C], C is new and the result is
        // [C, A, B]; the check uses the items' equals.
        ArrayList<IPhotoItem> catwalk = new ArrayList<>();
        for (IPhotoItem upload : temp) {
            if (!cache.contains(upload)) {
                catwalk.add(upload);
            }
        }
        // The whole list is replaced, scrolled to the top and handed to the video presenter even
        // when no upload passed the filter.
        catwalk.addAll(cache);
        mAdapter.replaceData(catwalk);

        scrollToTop();
        mVideoPresenter.loadOrRefresh(recyclerView);

    }

    /**
     * Receives RefreshTabEvent posts from the EventBus; events with no post, or arriving before
     * the adapter exists, are ignored.
     */
    @Subscriber
    public void syncShieldPost(RefreshTabEvent event) {
        if (event.post == null) {
            return;
        }
        if (mAdapter == null) {
            return;
        }
        // Only TYPE_MARK_CHANGE events are handled. A groupMark of 1 means marked.
        if (event.type== RefreshTabEvent.TYPE_MARK_CHANGE){
            // The hook gets the post from the event and true when its groupMark is 1. In this
            // class the hook does nothing; a subclass override decides what to refresh.
            notifyMarkChange(event.post,event.post.getGroupMark()==1);
        }
    }

    /**
     * 根据GroupMark刷新当前数据
     *
     * @param post 当前数据
     */
    protected void notifyMarkChange(DiscoverHotspot post, boolean groupMark) {

    }

    /**
     * Removes a hidden post from the list when it is found by author and permlink. If the page is
     * visible the player drops the post at once; otherwise needStop is set and reStart handles it
     * later.
     */
    public void shieldSuccess(@NotNull DiscoverHotspot item) {
        int position = getPostIndex(item);
        if (position!=-1){
            if (mAdapter != null) {
                mAdapter.remove(position);
                //屏蔽后是否需要暂停播放
                if(mVideoPresenter.getFragmentVisible()) {
                    PIxVideoPlayer.getInstance().deletePost(recyclerView);
                }else {
                    // The video presenter reports the page as hidden, so the player is left alone
                    // now and reStart clears the held holder.
                    needStop=true;
                }
            }
        }
    }

    /**
     * Returns the index in the adapter's data list, which does not count the header row, of the
     * first DiscoverHotspot with the same author and permlink, or -1 when the adapter is missing,
     * the list is empty or nothing matches.
     */
    protected int getPostIndex(DiscoverHotspot data) {
        if (mAdapter == null)
            return -1;
        List<IPhotoItem> catwalk = mAdapter.getData();
        if(catwalk == null || catwalk.size() == 0)
            return -1;
        for (int i = 0, size = catwalk.size(); i < size; i++) {
            IPhotoItem iPhotoItem = catwalk.get(i);
            if (iPhotoItem instanceof DiscoverHotspot) {
                DiscoverHotspot temp = (DiscoverHotspot) iPhotoItem;
                // Both fields must match, compared with TextUtils.equals, so two null authors
                // count as equal.
                if (TextUtils.equals(data.getAuthor(), ((DiscoverHotspot) iPhotoItem).getAuthor()) && TextUtils.equals(data.getPermlink(), temp.getPermlink())) {
                    ((DiscoverHotspot) iPhotoItem).setGroupMark(data.getGroupMark());
                    // The found row also takes the groupMark of the given post, so finding a post
                    // also updates its row.
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    protected KeyboardInputView getKeyboradView() {
        return mKeyBordView;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Asks the presenter for the first page again and hides the error layout. This is used by the
     * error button, the sort popup and sort changes made by other pages.
     */
    public void refreshData() {
        if (mPresenter != null) {
            mPresenter.loadData(true);
        }
        if (this.mErrorLayout != null){
            mErrorLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void refreshByError() {
        refreshData();
    }

    /**
     * Sets the adapter's empty view once; later calls keep the first one.
     */
    @Override
    public void setEmptyView() {
        if (mAdapter != null && mAdapter.getEmptyView() == null) {
            // The empty view is inflated once. GROUP_LABEL_TYPE_MARK and GROUP_LABEL_TYPE_CUS get
            // their own text; other types keep the layout's default text.
            View emptyView = getLayoutInflater().inflate(R.layout.empty_circle_publish, null, false);

            if (labelBean != null) {
                TextView emptyContent = emptyView.findViewById(R.id.empty_content);
                if (labelBean.getType() == Constant.GROUP_LABEL_TYPE_MARK) {
                    emptyContent.setText(R.string.empty_group_detail_mark);
                } else if (labelBean.getType() == Constant.GROUP_LABEL_TYPE_CUS) {
                    emptyContent.setText(R.string.empty_group_detail_label);
                }

            }

            // With no label, the layout's default empty text is kept.
            mAdapter.setEmptyView(emptyView);
        }
    }

    /**
     * The loading overlay is shown only when the list already has rows; an empty list shows no
     * overlay.
     */
    @Override
    public void onShowDialogLoading() {
        if (mAdapter==null){
            return;
        }
        if (mAdapter != null) {
            if (mAdapter.getData().isEmpty())
                return;
        }

        if (mLoading != null) {
            mLoading.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onHideDialogLoading() {
        if (mLoading != null) {
            mLoading.setVisibility(View.GONE);
        }
    }

    /**
     * "" when the arguments had no "from" value; null if no bundle was ever given to setArguments.
     */
    @NotNull
    @Override
    public String getFrom() {
        return mFrom;
    }

    /**
     * The full-page error layout appears only when nothing is shown: the adapter is missing, or
     * its data is null or empty. A failure with rows on screen leaves the list as it is.
     */
    @Override
    public void showNetErrorMsg(@NotNull Throwable throwable) {
        if (mAdapter != null) {
            if (mAdapter.getData() == null || mAdapter.getData().size() <= 0) {
                if (mErrorLayout != null) {
                    mErrorLayout.setVisibility(View.VISIBLE);
                }

            }
        }else {
            if (mErrorLayout != null) {
                mErrorLayout.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Returns the first fully visible adapter position in list mode, counting the header, with -1
     * raised to 0. The staggered grid is not a LinearLayoutManager, so grid mode always returns 0.
     */
    public int getFirstIndex() {
        int position = 0;
        if (mAdapter != null && getRecyclerView() != null) {
            RecyclerView.LayoutManager layoutManager = getRecyclerView().getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                position = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
                position = position < 0 ? 0 : position;
            }
        }
        return position;
    }

    public GroupLabelBean getLabelBean() {
        return labelBean;
    }

    /**
     * getItemCount counts the header, so with the header in place this scrolls even when there are
     * no posts.
     */
    public void scrollToTop() {
        Log.d(TAG, "scrollToTop() called");
        if (mAdapter != null && getRecyclerView() != null && mAdapter.getItemCount() > 0) {
            getRecyclerView().scrollToPosition(0);
        }

    }

    /**
     * Ignores resumes while the page is not marked visible by onUserVisible; isFirst comes from
     * the base class.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume() called");

        if (!isFragmentVisible) {
            return;
        }
        isfirsrIn = false;
        if (isFirst) {
            isfirsrIn = false;
        }
        resumeVideo();
    }

    boolean isfirsrIn = true;

    private void resumeVideo() {
        if (!isFragmentVisible) {
            return;
        }
    }


    /**
     * Pauses video and marks the page hidden for the video presenter whenever the fragment pauses,
     * visible or not.
     */
    @Override
    public void onPause() {
        super.onPause();
        Log.d("VideoPresenter", this + "onPause() called");
        mVideoPresenter.videopause();
        mVideoPresenter.setFragmentVisible(false);
    }

    /**
     * Marks the page visible again for video. If a post was removed while hidden, the presenter's
     * held holder is unbound and shown as a cover, and playing is set to false before playback
     * restarts; then needStop is cleared.
     */
    public void reStart() {
        if (mVideoPresenter != null) {
            mVideoPresenter.setFragmentVisible(true);
            if (needStop) {
                if (mVideoPresenter.getContinueVH() != null) {
                    mVideoPresenter.getContinueVH().unbindAndShowCover();
                    mVideoPresenter.setContinueVH(null);
                    mVideoPresenter.setPlaying(false);
                }
            }
            mVideoPresenter.videoRestart(recyclerView);
            needStop = false;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.e("onDestroyView  index = "+index);
    }

    @Override
    protected PixVideoView getPixVideoView() {
        return PIxVideoPlayer.getInstance().getMPixVideoView();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView() called with: inflater = [" + inflater + "], container = [" + container + "], savedInstanceState = [" + savedInstanceState + "]");
        return super.onCreateView(inflater, container, savedInstanceState);
    }



    /**
     * Marks the page hidden for video, and stops playback only when the shared player's
     * getWechatShare flag is set.
     */
    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG, "onStop() called");
        mVideoPresenter.setFragmentVisible(false);
        if (PIxVideoPlayer.getInstance().getWechatShare()) {
            mVideoPresenter.stop();
        }
    }

    /**
     * Re-reads the saved browse mode and applies it. Only list mode asks the video presenter to
     * look for a video, and only while the page is visible; grid mode stops the player inside
     * setStagMode.
     */
    public void browseModeChanged() {
        boolean browseModeList = SharePreferenceUtils.groupBrowseModeList(getActivity());
        if (mAdapter != null && recyclerView != null) {

            if (browseModeList) {
                setListMode();

                if (mVideoPresenter != null && isFragmentVisible){
                    mVideoPresenter.loadOrRefresh(recyclerView);
                }

            } else {
                setStagMode();
            }
        }
    }

    /**
     * Checks group video state only when VideoHelper allows playback and the page is marked
     * visible.
     */
    public void checkVideoPlayState(int state) {
        if (!VideoHelper.getInstance().checkCanPlay()) {
            return;
        }
        if (mVideoManager != null) {
            if (isFragmentVisible) {
                mVideoManager.checkGroupVideo(recyclerView, state);
            }
        }
    }

    /**
     * 延迟50ms后刷新列表播放
     */
    public void viewChanged() {
        if (mVideoPresenter != null) {
            // new Handler() binds to the calling thread's Looper, so this must be called from a
            // thread that has one, such as the main thread.
            new Handler().postDelayed(()-> mVideoPresenter.loadOrRefresh(recyclerView),50);
        }
    }

    /**
     * Disposes the subscription if one exists and unregisters the observer added in initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.e("onDestroy  index = "+index);
        if (disposable != null) {
            disposable.dispose();
        }
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mObserver);
        }
    }


    /**
     * Keeps the base listener's comment, like and share behaviour, and adds an analytics event
     * tagged with the group name.
     */
    protected class WorkActionListener extends AdapterListener {

        public WorkActionListener(IPostActionBasePresenter presenter, FragmentActivity activity, RecyclerView.Adapter adapter, boolean isSetOpen) {
            super(presenter, activity, adapter, isSetOpen);
        }

        @Override
        public void onCommentClick(DiscoverHotspot data, int position) {
            super.onCommentClick(data, position);
            if (!TextUtils.isEmpty(mGroupName)) {
                // Logged only when the group name is not empty; e.g. group "jazz" gives the value
                // "comment_jazz", and the other handlers give "like_jazz" and "transmit_jazz".
                AnalyticsUtils.getInstance().logEvent("CircleDetails_Actions", "Action", "comment" + "_" + mGroupName);
            }
        }

        @Override
        public void onFavoriteBtnClick(DiscoverHotspot data, int position) {
            super.onFavoriteBtnClick(data, position);

            if (!TextUtils.isEmpty(mGroupName)) {
                AnalyticsUtils.getInstance().logEvent("CircleDetails_Actions", "Action", "like" + "_" + mGroupName);
            }
        }


        @Override
        protected void transmitClick(DiscoverHotspot data, int position) {
            super.transmitClick(data, position);

            if (!TextUtils.isEmpty(mGroupName)) {
                AnalyticsUtils.getInstance().logEvent("CircleDetails_Actions", "Action", "transmit" + "_" + mGroupName);
            }
        }

    }


    /**
     * Always 1 for this page.
     */
    @Override
    public int getFromType() {
        return 1;
    }

}

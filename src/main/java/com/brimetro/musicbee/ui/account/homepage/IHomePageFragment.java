/*
 * Base fragment for a profile-page tab that shows a user's works in a three-column staggered grid
 * and switches between loading, network-error, empty and normal layouts. Subclasses do the paging
 * through beforeLoadData and handle item and user clicks. beforeLoadData is called with true for a
 * fresh load (retry button, filter change, refresh event) and with false when the adapter asks for
 * more. Event-bus subscribers patch the shared adapter when a post is deleted, edited or
 * collected, or when an author is followed or renamed. setPlayMusicList turns the adapter's items
 * into a play queue for the music player.
 */
package com.brimetro.musicbee.ui.account.homepage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.event.DeletePictureEvent;
import com.brimetro.musicbee.event.RefreshCollectionEvent;
import com.brimetro.musicbee.event.RefreshDetailEvent;
import com.brimetro.musicbee.event.RefreshUserFollowEvent;
import com.brimetro.musicbee.event.RefreshWorksEvent;
import com.brimetro.musicbee.event.RemakeNameEvent;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.api.service.CommonService;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.presenter.MediaInfoPresenter;
import com.brimetro.musicbee.ui.about.DiscoverHotspotTab;
import com.brimetro.musicbee.ui.activity.RecordDetailActivity;
import com.brimetro.musicbee.ui.config.ConfigInfo;
import com.brimetro.musicbee.ui.config.ConfigManager;
import com.brimetro.musicbee.ui.fragment.square.SquareAdapter;
import com.brimetro.musicbee.ui.photo.IPhotoAdapter;
import com.brimetro.musicbee.ui.photo.IPhotoItem;
import com.brimetro.musicbee.ui.photo.StaggeredItemDecoration;
import com.brimetro.musicbee.ui.photo.StaggeredPhotoActionListener;
import com.brimetro.musicbee.utils.HandlerUtils;
import com.brimetro.musicbee.utils.PlayMusicUtil;
import com.brimetro.musicbee.utils.Utils;
import com.brimetro.musicbee.widget.dialog.UploadProgressDialog;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * Receives onFilterClick from the header's HomepageWorkFilterUtils, which registers this fragment
 * as its listener in initView.
 */
public abstract class IHomePageFragment extends BaseFragment
        implements HomepageWorkFilterUtils.HomeWorkFilterListener {

    /**
     * Column count for the vertical StaggeredGridLayoutManager built in initData.
     */
    private final int SPAN_COUNT = 3;

    /**
     * Implemented by the host activity and picked up in onAttach; deletePicture calls it with
     * false or true depending on the tab and on whether the deleted post had a blog value.
     */
    interface WorkTipsListener {
        void listenWorks(boolean isHasTxsWorks);
    }

    /**
     * 加载中状态
     */
    final int STATE_LOADING = 0;

    /**
     * 网络错误状态
     */
    final int STATE_NETWORK_ERROR = 1;

    /**
     * 空布局状态
     */
    final int STATE_EMPTY = 2;

    /**
     * 正常状态
     */
    final int STATE_NORMAL = 3;
    /**
     * switchState shows this view for the loading, error and empty states and hides it for the
     * normal state.
     */
    @BindView(R.id.pull_to_refresh_scroll_view)
    View mScrollView;
    @BindView(R.id.network_error_layout)
    View mNetworkErrorView;
    @BindView(R.id.no_follow_discover)
    Button mRetryBtn;
    @BindView(R.id.loading_view)
    View mLoadingView;

    @BindView(R.id.empty_layout)
    View mEmptyLayoutView;
    @BindView(R.id.empty_image_view)
    ImageView mEmptyImageView;
    @BindView(R.id.empty_text_view)
    TextView mEmptyTextView;
    @BindView(R.id.empty_btn_view)
    Button mEmptyBtn;


    /**
     * Created in initView around the header view; holds the cached HomePageInfo counts that
     * deletePicture adjusts.
     */
    HomepageWorkFilterUtils mFilterUtils;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    protected StaggeredGridLayoutManager mLayoutManager;
    /**
     * Shared by the grid, the action listener and the event subscribers; it is null until initData
     * runs, and four of the six subscribers check for that.
     */
    SquareAdapter mUserDataAdapter;

    // 当前页码
    protected int currentPage;


    // 当前状态
    private int mCurrentState = -1;
    boolean hasNext = false;
    /**
     * Built in initData and disposed in onDestroyView.
     */
    private HomeStaggeredActionListener mActionListener;
    private RequestOptions options;
    CommonService mCommonService;
    /**
     * Parsed from the remote config's homepage trigger value in initData, or Integer.MAX_VALUE
     * when the config or that value is missing or empty.
     */
    protected int mShareHintNum;
    LinearLayout ll_share_hint;
    TextView share_hint_des;
    TextView share_hint_des_works;
    ImageView share_hint_close;
    TextView share_hint_now;
    ///////////////////////////////////////////////////////////////////////////
// 维护页面状态相关内容
///////////////////////////////////////////////////////////////////////////

    void switchState(int state) {
        // Re-entering the current state changes nothing except hiding the loading view, e.g. a
        // second STATE_NORMAL after a load-more page.
        if (mCurrentState != state) {
            switch (state) {
                case STATE_LOADING:
                    mScrollView.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.INVISIBLE);
                    mLoadingView.setVisibility(View.VISIBLE);
                    mNetworkErrorView.setVisibility(View.GONE);
                    mEmptyLayoutView.setVisibility(View.GONE);
                    break;
                case STATE_NETWORK_ERROR:
                    mScrollView.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.INVISIBLE);
                    mLoadingView.setVisibility(View.GONE);
                    mNetworkErrorView.setVisibility(View.VISIBLE);
                    mEmptyLayoutView.setVisibility(View.GONE);
                    break;
                case STATE_EMPTY:
                    mScrollView.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.INVISIBLE);
                    mLoadingView.setVisibility(View.GONE);
                    mNetworkErrorView.setVisibility(View.GONE);
                    mEmptyLayoutView.setVisibility(View.VISIBLE);
                    break;
                case STATE_NORMAL:
                    // Error and empty views are not reset here; they stay out of sight because the
                    // whole scroll view is gone.
                    mScrollView.setVisibility(View.GONE);
                    mLoadingView.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    break;
                // Any other value, such as the initial -1, only hides the loading view, yet it is
                // still stored as the current state below.
                default:
                    mLoadingView.setVisibility(View.GONE);
                    break;
            }
            mCurrentState = state;
        } else {
            mLoadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Adapts the shared photo action handling to this fragment: like errors are routed by their
     * code, and clicks are forwarded to the abstract onItemClick and onUserClick.
     */
    private class HomeStaggeredActionListener extends StaggeredPhotoActionListener {

        public HomeStaggeredActionListener(FragmentActivity activity, IPhotoAdapter adapter) {
            super(activity, adapter);
        }

        @Override
        public void showLikePhotoErrorToast(String error) {
            // An invalid-token error ends the session, an illegal-work error shows the violation
            // dialog built in initDialog, and any other message is shown as a short toast.
            if (ResponseCode.isInValidToken(error)) {
                SessionHelper.tokenExpired(mActivity, null);
            } else if (ResponseCode.isIllegalWork(error)) {
                mViolationDialog.show();
            } else {
                ToastUtils.showShort(error);
            }
        }

        @Override
        public void onPhotoItemClick(DiscoverHotspot bean) {
            IHomePageFragment.this.onItemClick(bean);
        }

        @Override
        public void onUserInfoClick(String account, String author, String blog) {
            IHomePageFragment.this.onUserClick(account, author, blog);
        }
    }

    //待上传对话框
    UploadProgressDialog uploadProgressDialog;

    //显示dialog
    private void showProgress() {
        // The dialog is created lazily and reused until onDestroyView cancels it and clears the
        // field.
        if (uploadProgressDialog == null) {
            uploadProgressDialog = new UploadProgressDialog(getActivity());
        }
        uploadProgressDialog.show();
    }

    //隐藏dialog
    private void hidDialog() {
        if (uploadProgressDialog != null) {
            uploadProgressDialog.dismiss();
        }
    }

    /**
     * Builds a play queue from the adapter's current items and hands it to the player together
     * with a start position. Each queued entry is a fastjson round-trip copy of the
     * DiscoverHotspot as a DiscoverHotspotTab, so it is a separate object from the adapter's item.
     * Any exception is printed and swallowed; if it happens before the hand-off, the player is
     * left unchanged.
     */
    public void setPlayMusicList(int sessionId, int filterType, View view, boolean isRefresh) {
        try {
            List<DiscoverHotspotTab> tabs = new ArrayList<>();
            List<IPhotoItem> musicInfoRows = mUserDataAdapter.getData();
            // Starts at filterType and is decremented only at the loop bottom, which an item
            // reaches only when it was not queued, filterType > 0 and i < filterType.
            int size = filterType;
            for (int i = 0; i < musicInfoRows.size(); i++) {
                if (musicInfoRows.get(i) instanceof DiscoverHotspot) {
                    DiscoverHotspot discoverHotspot = (DiscoverHotspot) musicInfoRows.get(i);
                    DiscoverHotspotTab discoverHotspotTabs = new DiscoverHotspotTab();
                    // This changes the adapter's own item, not a copy.
                    if (TextUtils.isEmpty(discoverHotspot.getAuthor())) {
                        discoverHotspot.setAuthor(discoverHotspot.getAccount());
                    }
                    // Items whose post type or works type is 3 are never queued.
                    if (discoverHotspot.getPostsType() != 3 && discoverHotspot.getWorksType() != 3) {
                        int mIsPlay = Utils.getInstance().isPlayWode(discoverHotspot, false, isRefresh);
                        if (mIsPlay == 1) {
                            // For session 3 the item is marked as collected before it is copied,
                            // so both the adapter item and the queued copy carry the flag.
                            if (sessionId == 3) {
                                discoverHotspot.setCollection(true);
                            }
                            if (Utils.isaddPlayMusic(discoverHotspot, false) == 1) {

                                // Session 4 queues an item only when Utils.isShenHe returns 1; any
                                // other session queues every item that passed the two checks
                                // above.
                                if (sessionId == 4) {
                                    if (Utils.isShenHe(discoverHotspot, false) == 1) {
                                        String atAnother = JSON.toJSONString(discoverHotspot);
                                        tabs.add(JSON.parseObject(atAnother, DiscoverHotspotTab.class));
                                        continue;
                                    } else if (filterType <= 0 || i >= filterType) {
                                        continue;
                                    }
                                } else {
                                    String atAnother = JSON.toJSONString(discoverHotspot);
                                    tabs.add(JSON.parseObject(atAnother, DiscoverHotspotTab.class));
                                    continue;
                                }
                            } else {
                                // A skipped item still counts toward size when its index is below
                                // filterType. Example: with filterType 2 and items [playable,
                                // unplayable, playable], the queue is [item 0, item 2] and size
                                // ends at 2 - 1 = 1.
                                if (filterType <= 0) {
                                    continue;
                                } else if (i < filterType) {

                                } else {
                                    continue;
                                }
                            }
                        } else {
                            if (filterType <= 0) {
                                continue;
                            } else if (i < filterType) {

                            } else {
                                continue;
                            }
                        }
                    } else {
                        if (filterType <= 0) {
                            continue;
                        } else if (i < filterType) {

                        } else {
                            continue;
                        }
                    }
                } else {
                    if (filterType <= 0) {
                        continue;
                    } else if (i < filterType) {

                    } else {
                        continue;
                    }
                }
                size--;
            }
            // The queue starts at position size. When setPlayAllMusicList returns false, the
            // player screen is opened and tag event 5 is recorded; otherwise neither happens.
            if (!PlayMusicUtil.getInstance().setPlayAllMusicList(getActivity(), sessionId, size, tabs, 0, "添加音乐列表失败")) {
                PlayMusicUtil.openPlayerActivity(getActivity(), 1);
                Utils.addTagEvent(5);
            }

            //数据埋点
            HandlerUtils.getInstance().postMain(() -> {
                // Runs later on the main thread, so the title is read after the queue was handed
                // to the player.
                AnalyticsUtils.getInstance().logEvent("Personal", "Click", "播放歌曲_" + MediaInfoPresenter.getInstance().getTitle());
                AnalyticsUtils.getInstance().logEvent("Personal", "VisitAll", "播放歌曲");
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is set only if the host activity implements WorkTipsListener and is cleared
        // in onDetach, so each use must check it for null.
        if (context instanceof WorkTipsListener) {
            mTipsListener = (WorkTipsListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mTipsListener = null;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Retrofit service obtained through the app's dependency component.
        mCommonService = appComponent.repositoryManager().obtainRetrofitService(CommonService.class);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the field lets showProgress build a new dialog for the next view.
        if (uploadProgressDialog != null) {
            uploadProgressDialog.cancel();
            uploadProgressDialog = null;
        }
        // Relies on initData having created the listener.
        mActionListener.dispose();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_homepage_layout, container, false);
        View headerView = view.findViewById(R.id.header_view);
        // Lifts the filter header by 2dp above the content.
        ViewCompat.setElevation(headerView, getResources().getDimension(R.dimen.design_2dp));
        mFilterUtils = new HomepageWorkFilterUtils(getContext(), headerView);
        mFilterUtils.setFilterListener(this);
        // The violation dialog must exist before a like error can reach showLikePhotoErrorToast.
        initDialog();
        return view;
    }

    @Override
    public void onFilterClick() {
        // Clears the grid and shows the loading layout before a fresh load with the new filter.
        switchState(STATE_LOADING);
        mUserDataAdapter.replaceData(new ArrayList<>());
        beforeLoadData(true);
    }

    /**
     * Built once per view in initDialog; shown for illegal-work like errors.
     */
    private MaterialDialog mViolationDialog;

    private void initDialog() {
        View violationDialog = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_violation_picture, null);

        // The close button dismisses the dialog; passing false to customView keeps the custom view
        // out of a scroll wrapper.
        violationDialog.findViewById(R.id.close).setOnClickListener(v -> mViolationDialog.dismiss());
        ((TextView) violationDialog.findViewById(com.hjq.shape.R.id.title)).setText(R.string.picture_detail_violation_not_work);

        mViolationDialog = new MaterialDialog.Builder(getActivity())
                .customView(violationDialog, false)
                .dismissListener(dialog -> {
                })
                .build();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        options = new RequestOptions().centerCrop().error(R.drawable.default_pic).placeholder(R.drawable.default_pic);
        //点击网络错误重试按钮
        mRetryBtn.setOnClickListener(v -> {
            switchState(STATE_LOADING);
            beforeLoadData(true);
        });
        ConfigInfo configInfo = ConfigManager.getInstance(getContext()).getConfigInfo();
        // A non-empty homepageTriggers value must be a numeric string, because Integer.valueOf
        // throws NumberFormatException otherwise.
        if (configInfo != null && configInfo.getAppConfigVo() != null && !TextUtils.isEmpty(configInfo.getAppConfigVo().getHomepageTriggers())) {
            mShareHintNum = Integer.valueOf(configInfo.getAppConfigVo().getHomepageTriggers()).intValue();
        } else {
            mShareHintNum = Integer.MAX_VALUE;
        }
        mLayoutManager = new StaggeredGridLayoutManager(
                SPAN_COUNT,
                StaggeredGridLayoutManager.VERTICAL);
        mUserDataAdapter = new SquareAdapter(getContext(), mRecyclerView, mLayoutManager, this);
        // With a preload number of 6, the adapter asks for the next page through
        // beforeLoadData(false) once the list is scrolled to within six items of its end.
        mUserDataAdapter.setPreLoadNumber(6);
        mUserDataAdapter.setOnLoadMoreListener(() -> beforeLoadData(false), mRecyclerView);
        mUserDataAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mActionListener = new HomeStaggeredActionListener(getActivity(), mUserDataAdapter);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mUserDataAdapter);
        // With no item animator, replacing or updating items happens without animation.
        mRecyclerView.setItemAnimator(null);
        int spacing = getResources().getDimensionPixelSize(R.dimen.design_12dp);
        // Puts the same 12dp gap horizontally and vertically between grid cells.
        StaggeredItemDecoration itemDecoration = new StaggeredItemDecoration(spacing, spacing);
        mRecyclerView.addItemDecoration(itemDecoration);
        // A click on an item's child view opens RecordDetailActivity with that post; the cast
        // assumes every adapter item is a DiscoverHotspot.
        mUserDataAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                DiscoverHotspot bean = (DiscoverHotspot) adapter.getItem(position);
                Intent intent = new Intent(getActivity(), RecordDetailActivity.class);
                intent.putExtra("posts", bean);
                intent.putExtra("showType", 0);
                intent.putExtra("continue", false);
                LogUtils.iTag("lyq", bean);
                getActivity().startActivity(intent);
            }
        });
    }

    /**
     * Shortcut for a fresh load; the refresh-works event goes through it.
     */
    void refresh() {
        beforeLoadData(true);
    }

    /**
     * Left empty: data reaches this fragment through beforeLoadData and the event subscribers.
     */
    @Override
    public void setData(@Nullable Object data) {
    }

    ///////////////////////////////////////////////////////////////////////////
// 基本事件监听
///////////////////////////////////////////////////////////////////////////
    @Subscriber
    public void deletePicture(DeletePictureEvent event) {
        // Removes the deleted post from the grid if it is present, then picks the normal or empty
        // layout from what is left.
        if (mUserDataAdapter != null) {
            boolean delete = mUserDataAdapter.removeDataByPermLinkBlog(event.getPermlink(), event.getAuthor(), event.getBlog());
            // On the works tab, a deletion without a blog value reports false to the host; on the
            // forward tab, a deletion with a blog value reports true. On either tab, the cached
            // image count (post type 0) or video count (any other type) drops by one and the
            // header is redrawn.
            if (delete && mTipsListener != null && (this instanceof MyWorksFragment)) {
                if (TextUtils.isEmpty(event.getBlog())) {
                    mTipsListener.listenWorks(false);
                }
                HomePageInfo cacheInfo = mFilterUtils.getCacheInfo();
                if (cacheInfo != null) {
                    if (event.getPostType() == 0) {
                        cacheInfo.setImgNum(cacheInfo.getImgNum() - 1);
                    } else {
                        cacheInfo.setVideoNum(cacheInfo.getVideoNum() - 1);
                    }
                    mFilterUtils.updateUI(cacheInfo);
                }
            } else if (delete && mTipsListener != null && (this instanceof MyForwardFragment)) {
                if (!TextUtils.isEmpty(event.getBlog())) {
                    mTipsListener.listenWorks(true);
                }
                HomePageInfo cacheInfo = mFilterUtils.getCacheInfo();
                if (cacheInfo != null) {
                    if (event.getPostType() == 0) {
                        cacheInfo.setImgNum(cacheInfo.getImgNum() - 1);
                    } else {
                        cacheInfo.setVideoNum(cacheInfo.getVideoNum() - 1);
                    }
                    mFilterUtils.updateUI(cacheInfo);
                }
            }
            // Runs even when nothing was removed, so an event for a post not in this grid still
            // re-evaluates the layout.
            List<IPhotoItem> data = mUserDataAdapter.getData();
            if (data != null && data.size() > 0) {
                switchState(STATE_NORMAL);
            } else {
                switchState(STATE_EMPTY);
            }
        }
    }

    @Subscriber
    public void refreshWorksEvent(RefreshWorksEvent event) {
        refresh();
    }

    /**
     * 刷新详情数据
     *
     * @param event
     */
    @Subscriber
    public void refreshDetailEvent(RefreshDetailEvent event) {
        // Replaces the matching item's data with the edited post.
        if (event.getDiscoverHotspot() != null) {
            if (mUserDataAdapter != null) {
                mUserDataAdapter.resetPhotoData(event.getDiscoverHotspot());
            }
        }
    }

    /**
     * 刷新收藏状态
     *
     * @param event
     */
    @Subscriber
    public void refreshUserCollection(RefreshCollectionEvent event) {
        if (mUserDataAdapter != null) {
            mUserDataAdapter.setCollectionStatus(event.getDiscoverHotspot());
        }
    }

    /**
     * 刷新关注/取关状态
     */
    @Subscriber
    public void refreshUserFollow(RefreshUserFollowEvent event) {
        if (mUserDataAdapter != null) {
            mUserDataAdapter.setFollowStatus(event.getAccount(), event.isStatus());
        }
    }

    @Subscriber
    public void updateRemakeName(RemakeNameEvent event) {
        // Every item is assumed to be a DiscoverHotspot with a non-null author. Items whose author
        // equals the renamed account get the new remark, and the same objects are set back through
        // replaceData so the grid rebinds them.
        List<IPhotoItem> data = mUserDataAdapter.getData();
        List<IPhotoItem> discoverHotspots = new ArrayList<>();
        for (IPhotoItem photoItem : data) {
            DiscoverHotspot discoverHotspot = (DiscoverHotspot) photoItem;
            if (discoverHotspot.getAuthor().equals(event.getAccountName())) {
                discoverHotspot.setFollowingRemark(event.getRemakeName());
            }
            discoverHotspots.add(discoverHotspot);
        }
        mUserDataAdapter.replaceData(discoverHotspots);
    }

    WorkTipsListener mTipsListener;

    /**
     * true for a fresh load (retry, filter change, refresh event), false for a load-more request
     * from the adapter.
     */
    abstract void beforeLoadData(boolean isRefresh);

    abstract void onItemClick(DiscoverHotspot bean);

    abstract void onUserClick(String account, String author, String blog);

    /**
     * Key that subclasses report for analytics; it is not read in this class.
     */
    public abstract String getAnalyticsKey();
}

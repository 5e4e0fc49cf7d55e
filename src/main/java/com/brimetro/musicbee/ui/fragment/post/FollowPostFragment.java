/*
 * Shows the follow feed: posts from followed users, headed by a row of suggested users, with a
 * full recommended-user list shown in place of the feed when the feed comes back empty or the
 * session is closed. onRefresh starts up to two presenter requests, one for the suggested-user
 * header (only with an open session) and one for the feed page. Three sync flags let whichever
 * callback finishes last merge the header at index 0 and render the list. Successful responses are
 * saved as JSON through the cache DAO, and readDataBase replays those rows at startup before the
 * network answers. EventBus subscribers and a session receiver keep the lists in step with
 * deletes, shields, publishes and login changes.
 */
package com.brimetro.musicbee.ui.fragment.post;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.app.PhotonApplication;
import com.brimetro.musicbee.app.session.SessionChangedReceiver;
import com.brimetro.musicbee.contract.HomeDiscoverContract;
import com.brimetro.musicbee.contract.HomeFollowContract;
import com.brimetro.musicbee.db.entity.CacheDataBean;
import com.brimetro.musicbee.di.component.DaggerHomeFollowComponent;
import com.brimetro.musicbee.di.module.HomeFollowModule;
import com.brimetro.musicbee.event.DeletePictureEvent;
import com.brimetro.musicbee.event.PublishResultEvent;
import com.brimetro.musicbee.event.RefreshTabEvent;
import com.brimetro.musicbee.event.RefreshTransmitEvent;
import com.brimetro.musicbee.event.RefreshUserFollowEvent;
import com.brimetro.musicbee.helper.ActivityHelper;
import com.brimetro.musicbee.helper.LoginHelper;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.bean.BasePageListBean;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.RecommendSimpleContainerUser;
import com.brimetro.musicbee.model.bean.RecommendSimpleUser;
import com.brimetro.musicbee.model.bean.UserInfo;
import com.brimetro.musicbee.model.bean.UserInfoDetailBean;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.presenter.HomeFollowPresenter;
import com.brimetro.musicbee.ui.account.message.MessageHelper;
import com.brimetro.musicbee.ui.account.recommend.RecommendChangeItem;
import com.brimetro.musicbee.ui.account.recommend.RecommendSimpleUserListener;
import com.brimetro.musicbee.ui.account.recommend.RecommendUserAdapter;
import com.brimetro.musicbee.ui.adapter.posts.BasePostsListAdapter;
import com.brimetro.musicbee.ui.adapter.posts.ListPostsViewHolder;
import com.brimetro.musicbee.ui.adapter.posts.PostsListAdapter;
import com.brimetro.musicbee.ui.fragment.post.recommend.DynamicUserRecommend;
import com.brimetro.musicbee.ui.fragment.post.recommend.UserRecommendActivity;
import com.brimetro.musicbee.ui.photo.IPhotoItem;
import com.brimetro.musicbee.upload.UploadManager1;
import com.brimetro.musicbee.upload.entity.UploadWorkInfo;
import com.brimetro.musicbee.utils.DataBaseUtils;
import com.brimetro.musicbee.utils.FollowListener;
import com.brimetro.musicbee.utils.PageableData;
import com.brimetro.musicbee.utils.SharePreferenceUtils;
import com.brimetro.musicbee.widget.PixSwipeRefreshLayout;
import com.brimetro.musicbee.widget.video.PIxVideoPlayer;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Acts as the presenter's view and as the listener for follow, suggested-user and header clicks.
 * All list rendering decisions go through the sync flags declared below.
 */
public class FollowPostFragment extends BaseHomePostFragment<HomeFollowPresenter> implements HomeFollowContract.View, FollowListener<UserInfo>, RecommendSimpleUserListener, HomeDiscoverContract {

    /**
     * Panel holding the full recommended-user list. Its visibility is toggled opposite to the
     * feed's mRecyclerView and swipeRefreshLayout. Every spinner toggle in this class sets both
     * refresh layouts together.
     */
    PixSwipeRefreshLayout mRecommendRefreshLayout;
    RecyclerView recommendRecyclerView;

    /**
     * Mirror of the parsed feed posts, without the suggested-user header. deleteData uses it to
     * detect when the last followed post is gone.
     */
    private List<IPhotoItem> hotspots = new ArrayList<>();
    /**
     * Page counter, created in initData. onRefresh returns early while it is still null, so a
     * refresh before initData does nothing.
     */
    private PageableData mPageableData;
    private LinearLayoutManager mRecommendManager;
    private CompositeDisposable mDisposable = new CompositeDisposable();
    private View mFollowBubbleView;
    private View mRecommendBubbleView;
    /**
     * Name of the last user in the previous recommended batch. It is sent as the cursor for the
     * next batch. Starts empty, so the first request has no cursor.
     */
    private String lastUserName = "";
    /**
     * Feed paging cursor. onRefresh sets it to -1, and each successful page sets it from the last
     * parsed post's timestamps.
     */
    private long mCurrentTime;
    /**
     * Name of the last user inside the most recent in-feed recommendation item. It is passed with
     * every feed request.
     */
    private String lastRecommendAccount;
    private Gson mGson = new Gson();
    /**
     * Each flag turns true once its request finishes, whether it succeeds or fails. onRefresh
     * clears all three. syncSimpleUserData is set early when no session is open, because no header
     * request is made in that case.
     */
    private boolean syncSimpleUserData = false, syncPostFllowData = false, syncUserData = false;
    /**
     * Gates the jumps to position 0 in publishResult, scrollTop and checkPostsMsgTips.
     */
    private boolean scrollToTop = true;
    /**
     * Suggested-user header row. Renders insert it at index 0 of itemList.
     */
    private RecommendSimpleContainerUser mSimpleUsers;
    private boolean mFragmentIsOpened;
    private RecommendUserAdapter recommendAdapter;
    /**
     * Refreshes only while the fragment is attached, because onRefresh touches the presenter and
     * the views.
     */
    public void findRefresh() {
        if (isAdded()) {
            LogUtils.d("发现-关注-刷新-findRefresh");
                    onRefresh();
        }
    }

    public static FollowPostFragment newInstance() {
        return new FollowPostFragment();

    }

    /**
     * After the base setup, builds the Dagger component with a module that gets this fragment as
     * its view, then injects into this fragment.
     */
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        super.setupFragmentComponent(appComponent);
        DaggerHomeFollowComponent.builder()
                .appComponent(appComponent)
                .homeFollowModule(new HomeFollowModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_follow_post, container,
                false);
    }

    /**
     * Order matters here. mPageableData must exist before onRefresh runs, and both adapters must
     * be bound before readDataBase can replace their data from cache.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Sticky registration also delivers sticky events that were posted before this fragment
        // registered.
        EventBus.getDefault().registerSticky(this);
        mSessionReceiver.registerReceiver(getContext());
        mPageableData = new PageableData(1);
        initMessageBubbleView();
        mRecommendManager = new LinearLayoutManager(getContext());
        recommendRecyclerView.setLayoutManager(mRecommendManager);
        recommendAdapter = new RecommendUserAdapter();
        recommendAdapter.bindToRecyclerView(recommendRecyclerView);
        recommendAdapter.setFollowListener(this);
        recommendAdapter.setSimpleUserListener(this);
        // The change row in the recommended list asks for the next batch, starting after
        // lastUserName.
        recommendAdapter.setChangeListener(this::refreshRecommendUser);
        mRecommendRefreshLayout.setOnRefreshListener(this);

        // Only UserInfo rows open a profile. The change row and other entity types do nothing on
        // click. The owner's own name opens the personal home page, and any other name opens the
        // guest page.
        recommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            MultiItemEntity userInfo = (MultiItemEntity) adapter.getItem(position);
            if(userInfo instanceof UserInfo){
                UserInfo info = (UserInfo) userInfo;
                if (Session.isOwnerUser(info.getName())) {
                    //到个人主页
                    ActivityHelper.launchHomePage(getActivity());
                } else {
                    //到访客主页
                    ActivityHelper.launchGuestHomePage(getActivity(), info.getName(), null, null);
                }
            }

        });
        // Cached data is shown first. The network refresh then replaces it when its callbacks
        // arrive.
        readDataBase();
        onRefresh();
        // The observer is tied to this fragment's lifecycle. Every message update re-checks the
        // bubble header and allows scrolling to it.
        MessageHelper.INSTANCE.getMessageObserver().observe(this,data->{
            checkPostsMsgTips(true);
        });
    }

    /**
     * Builds the feed adapter. Scrolling to the end calls loadMore, and tapping the suggested-user
     * header opens the recommendation screen with the source "FocusTop".
     */
    @Override
    BasePostsListAdapter createAdapter() {
        PostsListAdapter adapter = new PostsListAdapter(getActivity(), 2, 0);
        adapter.bindToRecyclerView(mRecyclerView);
        adapter.setOnLoadMoreListener(this::loadMore, mRecyclerView);
        adapter.setOnItemClickListener(this);
        adapter.setRecommendSimpleListener(v->{
            UserRecommendActivity.startToRecommend(getActivity(), "FocusTop");
        });
        return adapter;
    }

    /**
     * Inflates two separate bubble views because a view can only have one parent, and each adapter
     * needs its own header. Both bubbles open the message center.
     */
    private void initMessageBubbleView() {
        mFollowBubbleView = getLayoutInflater().inflate(R.layout.item_bubble_layout, null);
        mFollowBubbleView.findViewById(R.id.follow_new_message).setOnClickListener(v -> {
            startMsgCenterActivity();
        });
        mRecommendBubbleView = getLayoutInflater().inflate(R.layout.item_bubble_layout, null);
        mRecommendBubbleView.findViewById(R.id.follow_new_message).setOnClickListener(v -> {
            startMsgCenterActivity();
        });
    }

    /**
     * Bumps the page number, which is only used for analytics. The request itself pages by
     * mCurrentTime, and isNewData false makes the success callback append rather than replace.
     */
    private void loadMore() {
        mPageableData.setCurrentPage(mPageableData.getCurrentPage() + 1);
        if (mPresenter != null) {
            mPresenter.obtainUserFollow(mCurrentTime, 4, false, lastRecommendAccount);
        }
    }

    /**
     * Like the two hooks below, this only logs an interaction event with a location tag specific
     * to this tab.
     */
    @Override
    protected void commentClick(DiscoverHotspot item, int type) {
        AnalyticsUtils.getInstance().logEvent("Interact_User", "Location", "focus_comment");
    }

    @Override
    protected void likeClick(DiscoverHotspot item, int type) {
        AnalyticsUtils.getInstance().logEvent("Interact_User", "Location", "focus_like");
    }

    @Override
    protected void onTransmitClicked(DiscoverHotspot item, int type) {
        AnalyticsUtils.getInstance().logEvent("Interact_User", "Location", "focus_transmit");
    }

    /**
     * Resets all three sync flags, the page and the time cursor, then starts the requests. Example
     * with a session open: the header request and the feed request both go out. If the feed
     * answers first, it only stores itemList, and loadRecommendSimpleUserSuccess later inserts the
     * header and renders.
     */
    @Override
    public void onRefresh() {
        if(mPageableData == null){
            return;
        }
        syncPostFllowData = false;
        syncSimpleUserData = false;
        syncUserData = false;
        mPageableData.setCurrentPage(1);
        mCurrentTime = -1;
        if (Session.isSessionOpend()) {
            mPresenter.obtainRecommendUserFollow(3, true);
        } else {
            // Without a session there is no header request, so the header side is marked done and
            // the feed callback renders by itself.
            syncSimpleUserData = true;
        }
        mPresenter.obtainUserFollow(mCurrentTime, 4, true, lastRecommendAccount);
    }

    private void refreshRecommendUser() {
        mPresenter.obtainRecommendUser(lastUserName, 10);
    }

    /**
     * Hops to the main thread so the presenter may call this from any thread. The null check skips
     * the work once the views are gone.
     */
    @Override
    public void showLoading() {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    if (null == swipeRefreshLayout) return;
                    swipeRefreshLayout.setRefreshing(true);
                    mRecommendRefreshLayout.setRefreshing(true);
                });
    }

    @Override
    public void hideLoading() {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    if (null == swipeRefreshLayout) return;
                    swipeRefreshLayout.setRefreshing(false);
                    mRecommendRefreshLayout.setRefreshing(false);
                });
    }

    /**
     * List handed to the feed adapter on a refresh. The suggested-user header is kept at index 0,
     * and both the feed and header callbacks write to it.
     */
    private List<IPhotoItem> itemList = new ArrayList<>();

    /**
     * Parses a feed page into posts, records the paging cursors, and caches the raw page. It then
     * either replaces the list on a refresh (when the header side is also done) or appends on
     * load-more.
     */
    @Override
    public void obtainUserFollowSuccess(BasePageListBean<JsonElement> data, boolean isNewData) {
        // An empty or null page on refresh switches to the recommended-user panel and loads it. An
        // empty load-more page ends paging and keeps the feed visible.
        if (null == data || data.getList() == null || data.getList().size() == 0) {
            if (isNewData) {
                mRecyclerView.setVisibility(View.GONE);
                swipeRefreshLayout.setVisibility(View.GONE);
                mRecommendRefreshLayout.setVisibility(View.VISIBLE);
                refreshRecommendUser();
            } else {
                if (null != swipeRefreshLayout) {
                    swipeRefreshLayout.setRefreshing(false);
                    mRecommendRefreshLayout.setRefreshing(false);
                }
                mRecyclerView.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.VISIBLE);
                mRecommendRefreshLayout.setVisibility(View.GONE);
                mPostAdapter.loadMoreEnd();
            }
            return;
        }

        mRecyclerView.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        mRecommendRefreshLayout.setVisibility(View.GONE);
        // Saves the whole page as JSON so readDataBase can show it on the next start.
        DataBaseUtils.saveDataBase(mCacheDataDao, CacheDataType.focusId, CacheDataType.focus, mGson.toJson(data));

        List<IPhotoItem> hotspotList = new ArrayList<>();
        for (JsonElement element : data.getList()) {
            // Each element is rebuilt from its JSON string by the flow builder. Items that are not
            // DiscoverHotspot are dropped, so every kept item is a hotspot.
            DynamicFlow.Builder builder = new DynamicFlow.Builder();
            builder.putJsonString(element.toString());
            IPhotoItem item = builder.bulid(mGson, 1);
            if (!(item instanceof DiscoverHotspot)) {
                continue;
            }
            hotspotList.add(item);
            // Reached only for items that also passed the hotspot check. The last listed user's
            // name becomes the cursor sent with the next feed request.
            if (item instanceof DynamicUserRecommend) {
                DynamicUserRecommend dynamicUserRecommend = (DynamicUserRecommend) item;
                if (null != dynamicUserRecommend && null != dynamicUserRecommend.getUserInfos() && dynamicUserRecommend.getUserInfos().size() > 0) {
                    lastRecommendAccount = dynamicUserRecommend.getUserInfos().get(dynamicUserRecommend.getUserInfos().size() - 1).getName();
                }
            }
        }
        if (isNewData) {
            hotspots.clear();
            hotspots.addAll(hotspotList);
            // itemList aliases hotspotList, while hotspots received its own copy. Inserting the
            // header below therefore changes itemList but never hotspots.
            itemList = hotspotList;

            syncPostFllowData = true;
            // Renders only when the header request has finished. Otherwise
            // loadRecommendSimpleUserSuccess renders itemList when it arrives.
            if (syncSimpleUserData) {
                if (null != swipeRefreshLayout) {
                    swipeRefreshLayout.setRefreshing(false);
                    mRecommendRefreshLayout.setRefreshing(false);
                }
                //防止刷新出现两个recommend
                if(!itemList.isEmpty() && itemList.get(0) instanceof RecommendSimpleContainerUser){
                    // Replaces an existing header in place instead of adding a second one, so the
                    // list always holds exactly one header at index 0.
                    itemList.remove(0);
                    itemList.add(0,mSimpleUsers);
                }else {
                    itemList.add(0,mSimpleUsers);
                }

                mPostAdapter.replaceData(itemList);
                showForwardGuideIfNeed();
                loadDataSuccess = true;
            }
            checkPostsMsgTips(false);
            mPostAdapter.notifyPrepareTips();
            mVideoPresenter.loadOrRefresh(mRecyclerView);
        } else {
            if (null != swipeRefreshLayout) {
                swipeRefreshLayout.setRefreshing(false);
                mRecommendRefreshLayout.setRefreshing(false);
            }
            // Load-more path: the new posts are appended to both the mirror and the adapter, and
            // the current page number is logged.
            hotspots.addAll(hotspotList);
            mPostAdapter.addData(hotspotList);
            AnalyticsUtils.getInstance().logEvent("WorkList_MaxPage",
                    "FocusPeople",
                    mPageableData.getCurrentPage());
        }
        // The next cursor is the later of the last post's two timestamps. Example: createdTime
        // 1000 and blog_createTime 1500 give mCurrentTime 1500. If every element was filtered out,
        // the cursor stays unchanged and loadMoreComplete is not called.
        IPhotoItem iPhotoItem = hotspotList.isEmpty() ? null : hotspotList.get(hotspotList.size() - 1);
        if (iPhotoItem instanceof DiscoverHotspot) {
            DiscoverHotspot hotspot = (DiscoverHotspot) iPhotoItem;
            mCurrentTime = Math.max(hotspot.getCreatedTime(), hotspot.getBlog_createTime());
            mPostAdapter.loadMoreComplete();
        }
    }

    /**
     * Puts local upload items for the given mode and account before the server posts, first
     * dropping any local item whose cached photo URL matches a server post. Example: local {a, b}
     * and server posts {b, c} give [a, b(server), c]. Every local item is cast to UploadWorkInfo.
     */
    public List<IPhotoItem> mergeData(List<IPhotoItem> hotspotList,int mode,String accout){
        List<IPhotoItem> returnList = new ArrayList<>();
        List<IPhotoItem> datas = UploadManager1.INSTANCE.getLocalDatas(mode,accout);
        for(IPhotoItem hs : hotspotList){
            if(hs instanceof DiscoverHotspot){
                DiscoverHotspot d = (DiscoverHotspot)hs;
                Iterator<IPhotoItem> iterator = datas.iterator();
                while (iterator.hasNext()){
                    IPhotoItem infor = iterator.next();
                    if(d.getCachePhotoUrl().equals(((UploadWorkInfo)infor).getCachePhotoUrl())){
                        iterator.remove();
                    }
                }
            }
        }
        returnList.addAll(datas);
        returnList.addAll(hotspotList);

        return returnList;
    }

    /**
     * When the follow badge is set and checkBubbleMsg reports false for an adapter, scrollView is
     * called to place that adapter's bubble. The bubble text then shows the red-mark count.
     * Without a badge, every header is removed from both adapters.
     */
    @Override
    protected void checkPostsMsgTips(boolean isScroll) {
        if (MessageHelper.INSTANCE.hasFollowBadge()) {
            int totalCount = MessageHelper.INSTANCE.getRedMarkCount();
            String totalstr = MessageHelper.INSTANCE.getRedMarkCountString();
            if (!checkBubbleMsg(mPostAdapter)) {
                if(scrollToTop) {
                    scrollView(mRecyclerView, mPostLayoutManager, mPostAdapter, mFollowBubbleView, isScroll);
                }else {
                    scrollView(mRecyclerView, mPostLayoutManager, mPostAdapter, mFollowBubbleView, true);
                }
            }
            TextView textView = mFollowBubbleView.findViewById(R.id.follow_new_message);
            // The plural form is chosen by the numeric count, while the displayed number comes
            // from the count string.
            String str = getResources().getQuantityString(R.plurals.home_follow_message, totalCount, totalstr);
            textView.setText(str);

            if (!checkBubbleMsg(recommendAdapter)) {
                if(scrollToTop){
                    scrollView(recommendRecyclerView, mRecommendManager, recommendAdapter, mRecommendBubbleView, isScroll);
                }else {
                    scrollView(recommendRecyclerView, mRecommendManager, recommendAdapter, mRecommendBubbleView, true);
                }
            }
            TextView followTextView = mRecommendBubbleView.findViewById(R.id.follow_new_message);
            followTextView.setText(str);
        }else {
            mPostAdapter.removeAllHeaderView();
            recommendAdapter.removeAllHeaderView();
        }
    }

    /**
     * Marks the feed side done. If the header side already finished, this only stops the spinners.
     * Otherwise, an invalid token ends the session, a failed refresh shows a retry view that calls
     * onRefresh, and a failed load-more reports failure to the adapter.
     */
    @Override
    public void obtainUserFollowFailed(String errorCode, boolean isNewData) {
        syncPostFllowData = true;
        if (syncSimpleUserData) {
            if (null != swipeRefreshLayout) {
                swipeRefreshLayout.setRefreshing(false);
                mRecommendRefreshLayout.setRefreshing(false);
            }
            return;
        }

        if (ResponseCode.isInValidToken(errorCode)) {
            SessionHelper.tokenExpired(getActivity(), null);
        } else if (isNewData) {
            View noFollowView = getLayoutInflater().inflate(R.layout.error_home_follow, (ViewGroup) mRecyclerView.getParent(),
                    false);
            Button noFollow = noFollowView.findViewById(R.id.no_follow_discover);
            noFollow.setOnClickListener(v -> {
                onRefresh();
            });
            mPostAdapter.setEmptyView(noFollowView);
        } else {
            mPostAdapter.loadMoreFail();
        }
    }

    /**
     * An empty toast stops the spinners; otherwise the toast is shown. The row's follow state is
     * updated and redrawn. The user's json_metadata is parsed for the profile, whose avatar and
     * nickname are posted in a RefreshUserFollowEvent, so the metadata must hold a profile.
     */
    @Override
    public void onFollowUserDone(UserInfo item, int position, boolean isFollowed, String toast) {
        if (TextUtils.isEmpty(toast)) {
            if (null != swipeRefreshLayout) {
                swipeRefreshLayout.setRefreshing(false);
                mRecommendRefreshLayout.setRefreshing(false);
            }
        } else {
            ToastUtils.showShort(toast);
        }
        item.setIs_follow(isFollowed);
        recommendAdapter.notifyItemChanged(position);
        String metadata = item.getJson_metadata();
        UserInfoDetailBean userInfoDetailBean = new GsonBuilder().create().fromJson(metadata, new TypeToken<UserInfoDetailBean>() {
        }.getType());
        RefreshUserFollowEvent event = new RefreshUserFollowEvent(
                item.getName(),
                userInfoDetailBean.getProFile().getHeaderUrl(),
                userInfoDetailBean.getProFile().getNickname(), true);
        EventBus.getDefault().post(event);
    }

    /**
     * Receives only PublishResultEvents posted with the "HomePage" tag. A pre-upload result
     * scrolls to the top, and every result brings the feed panel back in place of the recommended
     * list.
     */
    @Subscriber(tag = "HomePage")
    public void publishResult(PublishResultEvent event) {
        if (event.isPreUpload()) {
            if(scrollToTop) {
                mRecyclerView.scrollToPosition(0);
            }
        }
        mRecyclerView.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        mRecommendRefreshLayout.setVisibility(View.GONE);
    }

    /**
     * For a non-forwarded post, removes the first adapter row with the same blog and permlink.
     * getBlog and getPermlink on the listed posts must not be null, because equals is called on
     * them.
     */
    @Subscriber
    public void refreshTransmit(RefreshTransmitEvent event) {
        DiscoverHotspot discoverHotspot = event.getDiscoverHotspot();
        if (!discoverHotspot.isTransmit()) {
            int size = mPostAdapter.getData().size();
            //关注下面无数据 刷新推荐用户
            if (size == 1) {
                refreshRecommendUser();
            }
            for (int i = 0; i < size; i++) {
                MultiItemEntity item = (MultiItemEntity) mPostAdapter.getData().get(i);
                if (item instanceof DiscoverHotspot) {
                    DiscoverHotspot hotspot = (DiscoverHotspot) item;
                    if (hotspot.getBlog().equals(discoverHotspot.getBlog()) && hotspot.getPermlink().equals(discoverHotspot.getPermlink())) {
                        mPostAdapter.remove(i);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Finds the post by blog and permlink. A shield event clears its group fields, and a mark
     * change copies the new group mark. The notify position adds the header count because adapter
     * positions include header views. Example: one bubble header and data index 2 give position 3.
     */
    @Subscriber
    public void syncShieldPost(RefreshTabEvent refreshTabEvent) {
        if (refreshTabEvent.type == RefreshTabEvent.TYPE_SHIELD) {
            DiscoverHotspot post = refreshTabEvent.post;
            if (post == null) {
                return;
            }
            int size = mPostAdapter.getData().size();
            for (int i = 0; i < size; i++) {
                MultiItemEntity item = (MultiItemEntity) mPostAdapter.getData().get(i);
                if (item instanceof DiscoverHotspot) {
                    DiscoverHotspot hotspot = (DiscoverHotspot) item;
                    if (TextUtils.equals(hotspot.getBlog(), post.getBlog()) && TextUtils.equals(hotspot.getPermlink(), post.getPermlink())) {
                        hotspot.setGroup("");
                        hotspot.setGroupNickName("");
                        hotspot.setGroupMark(0);
                        mPostAdapter.notifyItemChanged(i + mPostAdapter.getHeaderLayoutCount());
                        return;
                    }
                }
            }
        } else if (refreshTabEvent.type == RefreshTabEvent.TYPE_MARK_CHANGE) {
            DiscoverHotspot post = refreshTabEvent.post;
            if (post == null) {
                return;
            }
            int size = mPostAdapter.getData().size();
            for (int i = 0; i < size; i++) {
                MultiItemEntity item = (MultiItemEntity) mPostAdapter.getData().get(i);
                if (item instanceof DiscoverHotspot) {
                    DiscoverHotspot hotspot = (DiscoverHotspot) item;
                    if (TextUtils.equals(hotspot.getBlog(), post.getBlog()) && TextUtils.equals(hotspot.getPermlink(), post.getPermlink())) {
                        hotspot.setGroupMark(post.getGroupMark());
                        mPostAdapter.notifyItemChanged(i + mPostAdapter.getHeaderLayoutCount());
                        return;
                    }
                }
            }
        }
    }

    /**
     * After the base deletion, removes the matching post from the mirror list. Breaking right
     * after the remove avoids the ConcurrentModificationException that continuing the for-each
     * loop would throw. Each mirror item is cast to DiscoverHotspot, which holds because the feed
     * parser keeps only hotspots.
     */
    @Override
    protected void deleteData(DeletePictureEvent event) {
        super.deleteData(event);
        if (null != hotspots && hotspots.size() > 0) {
            for (IPhotoItem photoItem : hotspots) {
                DiscoverHotspot picture = (DiscoverHotspot) photoItem;
                if (TextUtils.equals(picture.getAuthor(), event.getAuthor())
                        && TextUtils.equals(picture.getPermlink(), event.getPermlink())
                        && TextUtils.equals(picture.getBlog(), event.getBlog())) {
                    hotspots.remove(photoItem);
                    break;
                }
            }
        }
        //如果删除了唯一的一条关注作品,需要加载推荐用户
        if (0 == hotspots.size() && 0 == mPostAdapter.getData().size()) {
            mRecyclerView.setVisibility(View.GONE);
            swipeRefreshLayout.setVisibility(View.GONE);
            mRecommendRefreshLayout.setVisibility(View.VISIBLE);
            refreshRecommendUser();
        }
    }

    /**
     * Runs the follow only with an open session, tagging the login source "FROM_FOLLOW_TAB". The
     * session receiver checks that tag so a login started here skips its refresh.
     */
    @Override
    public void onFollowUserClick(UserInfo o, int pos) {
        SessionHelper.isSessionOpened("FROM_FOLLOW_TAB", getActivity(), () -> mPresenter.followUser(o, pos, true) ,new LoginHelper.CancelCallback[0]);
    }


    /**
     * Stores and caches the header, then marks its side done. If the feed already finished, it
     * inserts or replaces the header in itemList and renders. If the recommended users also
     * finished, it renders tempList in the recommended panel.
     */
    @Override
    public void loadRecommendSimpleUserSuccess(ArrayList<RecommendSimpleUser> data) {
        mSimpleUsers = new RecommendSimpleContainerUser(data);
        DataBaseUtils.saveDataBase(mCacheDataDao, CacheDataType.focusSimpleUserId, CacheDataType.focusSimpleUser, mGson.toJson(mSimpleUsers));
        syncSimpleUserData = true;
        if (syncPostFllowData) {
            if (null != swipeRefreshLayout) {
                swipeRefreshLayout.setRefreshing(false);
                mRecommendRefreshLayout.setRefreshing(false);
            }
            //防止刷新出现两个recommend
            if (null != itemList && itemList.size() > 0 && itemList.get(0) instanceof RecommendSimpleContainerUser){
                itemList.remove(0);
                itemList.add(0,mSimpleUsers);
            }else {
                itemList.add(0,mSimpleUsers);
            }
            mPostAdapter.replaceData(itemList);
        }
        // syncSimpleUserData was just set, so this branch depends only on whether the
        // recommended-user request has finished.
        if (syncSimpleUserData && syncUserData) {
            if (null != swipeRefreshLayout) {
                swipeRefreshLayout.setRefreshing(false);
                mRecommendRefreshLayout.setRefreshing(false);
            }
            recommendAdapter.replaceData(tempList);
            checkPostsMsgTips(false);
        }
    }



    /**
     * Uses an empty header container so a later feed render still has a header object. If the feed
     * side already finished, this only stops the spinners.
     */
    @Override
    public void loadRecommendSimpleUserFalied(String msg) {
        mSimpleUsers = new RecommendSimpleContainerUser(null);
        syncSimpleUserData = true;

        if (syncPostFllowData) {
            if (null != swipeRefreshLayout) {
                swipeRefreshLayout.setRefreshing(false);
                mRecommendRefreshLayout.setRefreshing(false);
            }
            return;
        }

        if (syncSimpleUserData && syncUserData) {
            if (null != swipeRefreshLayout) {
                swipeRefreshLayout.setRefreshing(false);
                mRecommendRefreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * Rows for the recommended panel: a change row followed by the users. The list is kept between
     * callbacks so whichever side finishes last can render it.
     */
    private List<MultiItemEntity> tempList = new ArrayList<>();

    /**
     * Renders only when the simple-user side is done; otherwise the header callback renders the
     * kept list. The change row always comes first, followed by the users.
     */
    @Override
    public void loadRecommendUserSuccess(ArrayList<UserInfo> data) {
        // Set before branching, so that a later header callback sees this side as finished.
        syncUserData = true;
        if (null != data && data.size() > 0) {
            DataBaseUtils.saveDataBase(mCacheDataDao, CacheDataType.focusUserId, CacheDataType.focusUser, mGson.toJson(data));
            tempList = new ArrayList<>();
            tempList.add(new RecommendChangeItem());
            tempList.addAll(data);
            // Cursor for the next batch. With empty or null data, tempList and lastUserName keep
            // their previous values.
            lastUserName = data.get(data.size()-1).getName();
        }
        if (syncSimpleUserData) {
            if (null != swipeRefreshLayout) {
                swipeRefreshLayout.setRefreshing(false);
                mRecommendRefreshLayout.setRefreshing(false);
            }
            if (null != data && data.size() > 0) {
                recommendAdapter.replaceData(tempList);
                checkPostsMsgTips(false);
            }
        }
    }


    /**
     * Marks the recommended-user side done. Spinners stop only if the header side is also
     * finished.
     */
    @Override
    public void loadRecommendFalied(String msg) {
        syncUserData = true;
        if (syncSimpleUserData) {
            if (null != swipeRefreshLayout) {
                swipeRefreshLayout.setRefreshing(false);
                mRecommendRefreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * Unregisters the session receiver and disposes the composite. Nulling the composite keeps a
     * second destroy from touching it.
     */
    @Override
    public void onDestroy() {
        mSessionReceiver.unRegisterReceiver(getContext());
        if (null != mDisposable && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }
        super.onDestroy();
    }

    /**
     * Instance initializers run before initData, so the receiver exists by the time it is
     * registered there.
     */
    private SessionChangedReceiver mSessionReceiver = new SessionChangedReceiver() {
        @Override
        public void onSessionChanged(Session session, int event, String from) {
            // TYPE_CLOSE and TYPE_EXPIRE switch to the recommend panel, refresh and stop video
            // playback. TYPE_OPEN refreshes unless the session change came from the follow button
            // on this tab.
            switch (event) {
                case TYPE_CLOSE:
                case TYPE_EXPIRE:
                    //设置View可见
                    mRecyclerView.setVisibility(View.GONE);
                    mRecommendRefreshLayout.setVisibility(View.VISIBLE);
                    recommendRecyclerView.scrollToPosition(0);
                    if (null != mPostAdapter) {
                        mPostAdapter.notifyDataSetChanged();
                    }
                    if (null != recommendAdapter) {
                        recommendAdapter.notifyDataSetChanged();
                    }
                    onRefresh();
                    PIxVideoPlayer.getInstance().stop();
                    break;
                case TYPE_OPEN:
                    if (!"FROM_FOLLOW_TAB".equals(from)) {
                        onRefresh();
                    }
                    // Scrolls to the top, which also refreshes, when no previous account was
                    // stored or the stored account differs from the current one.
                    String lastAccountName = SPUtils.getInstance().getString("last_account");
                    String currentName = Session.tryToGetAccount();
                    if (TextUtils.isEmpty(lastAccountName) || !TextUtils.equals(lastAccountName, currentName)) {
                        scrollTop();
                    }
                    break;
            }

        }
    };

    @Override
    public String getTitle() {
        return PhotonApplication.mInstance.getString(R.string.home_title_follow);
    }


    /**
     * Acts only while the feed is not scrolling. Both lists jump to the top and a playing video is
     * paused. The refresh runs even when scrollToTop is false.
     */
    @Override
    public void scrollTop() {
        if (null != mRecyclerView && mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            if(scrollToTop) {
                mRecyclerView.scrollToPosition(0);
                recommendRecyclerView.scrollToPosition(0);
                if (PIxVideoPlayer.getInstance().getMPixVideoView().isPlaying()) {
                    PIxVideoPlayer.getInstance().pause();
                }
            }
            onRefresh();
        }
    }

    /**
     * Timestamps set by setFragmentIsOpened. hiddenTime starts at 0, so the first show never
     * triggers scrollTop.
     */
    private long showTime;
    private long hiddenTime;

    @Override
    public long getShowTime() {
        return 0L;
    }

    /**
     * Example: hidden at 1,000,000 ms and shown at 1,400,000 ms gives 400,000 > 300,000 (five
     * minutes), so the tab scrolls up and refreshes. The hidden time is then reset to the show
     * time.
     */
    @Override
    public void setFragmentIsOpened(boolean isOpen){
        mFragmentIsOpened = isOpen;
        if(!mFragmentIsOpened){
            hiddenTime = System.currentTimeMillis();
            return;
        }
        showTime = System.currentTimeMillis();
        if(hiddenTime > 0 && showTime - hiddenTime > 300000L){
            scrollTop();
            hiddenTime = showTime;
        }
    }

    @Override
    int getTabResId() {
        return R.string.home_tab_nav_follow;
    }

    @Override
    public void lazyLoadData() {
    }

    @Override
    public void setData(@Nullable Object data) {
    }

    /**
     * Logs the entry event. The forward guide appears only after a refresh has rendered the feed
     * at least once.
     */
    @Override
    void onFragmentShowed() {
        AnalyticsUtils.getInstance().logEvent("WorkList_EnterPoint",
                "From",
                "FocusPeople");
        if(loadDataSuccess){
            showForwardGuideIfNeed();
        }
    }

    /**
     * Opens the recommendation screen with an open session, or sign-in without one.
     */
    @Override
    public void itmeOnclick() {
        if (Session.isSessionOpend()) {
            Intent intent = new Intent(getActivity(), UserRecommendActivity.class);
            getActivity().startActivity(intent);
        } else {
            LoginHelper.launchSignIn(getActivity());
        }
    }

    /**
     * Waits 300 ms, then adds a one-shot layout listener. With the fragment visible, the
     * first-like preference set and a session open, it scrolls to the first laid-out
     * ListPostsViewHolder. The listener removes itself after one layout pass. The null checks
     * cover the view being gone after the delay.
     */
    private void showForwardGuideIfNeed() {
        if (mRecyclerView == null) {
            return;
        }
        mRecyclerView.postDelayed(() -> {
            if (mRecyclerView == null){
                return;
            }
            mRecyclerView.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            if (isFragmentVisible && SharePreferenceUtils.getIsFirstLike()
                                    && Session.isSessionOpend()) {
                                int count = mPostLayoutManager.getChildCount();
                                for (int i = 0; i < count; i++) {
                                    View itemView = mPostLayoutManager.getChildAt(i);
                                    if(itemView == null){
                                        continue;
                                    }
                                    if (mRecyclerView.getChildViewHolder(itemView) == null) {
                                        continue;
                                    }
                                    RecyclerView.ViewHolder viewHolder = mRecyclerView.getChildViewHolder(itemView);
                                    int position = mRecyclerView.getChildAdapterPosition(itemView);

                                    if(viewHolder instanceof ListPostsViewHolder){
                                        mPostLayoutManager.scrollToPosition(position);
                                        break;
                                    }
                                }
                            }
                            if(mRecyclerView.getViewTreeObserver() != null){
                                mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    });
        },300);
    }

    /**
     * Set on the first refresh that renders the feed together with its header.
     */
    private boolean loadDataSuccess;

    /**
     * Cache-only copies of the list state, so cached rows never share lists with the live network
     * render.
     */
    private List<IPhotoItem> itemListCache = new ArrayList<>();
    private List<MultiItemEntity> tempListCache = new ArrayList<>();
    private RecommendSimpleContainerUser simpleUsersCache = new RecommendSimpleContainerUser();
    /**
     * With a session, emits the header cache row and then the feed cache row, in that order.
     * Without a session, it emits the recommended-user row. Because observeOn keeps the order, the
     * header case usually sees syncFocusCache false, and the feed case does the parsing and
     * rendering.
     */
    private void readDataBase() {
        Observable.create((ObservableEmitter<CacheDataBean> emitter) -> {
            if (Session.isSessionOpend()) {
                CacheDataBean sourceData = mCacheDataDao.selectCacheData(CacheDataType.focusSimpleUser);
                if (null != sourceData) {
                    emitter.onNext(sourceData);
                }
                sourceData = mCacheDataDao.selectCacheData(CacheDataType.focus);
                if (null != sourceData) {
                    emitter.onNext(sourceData);
                }
            } else {
                CacheDataBean sourceData = mCacheDataDao.selectCacheData(CacheDataType.focusUser);
                if (null != sourceData) {
                    emitter.onNext(sourceData);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(cacheBean -> {
                    if (cacheBean != null) {
                        switch (cacheBean.getType()) {
                            case CacheDataType.focusSimpleUser:
                                syncSimpleUserCache = true;
                                // If the feed cache was handled first, the header is inserted now
                                // and the cached list rendered.
                                simpleUsersCache = mGson.fromJson(cacheBean.getJson(), RecommendSimpleContainerUser.class);
                                if(syncFocusCache){
                                    itemListCache.add(0,simpleUsersCache);
                                    mPostAdapter.replaceData(itemListCache);
                                }
                                break;
                            case CacheDataType.focus:
                                syncFocusCache = true;
                                // The feed cache is parsed only after the header cache has
                                // arrived. Otherwise only the flag is set and the row is dropped.
                                if(syncSimpleUserCache) {
                                    BasePageListBean<JsonElement> data = mGson.fromJson(cacheBean.getJson(), new TypeToken<BasePageListBean<JsonElement>>() {
                                    }.getType());
                                    for (JsonElement element : data.getList()) {
                                        DynamicFlow.Builder builder = new DynamicFlow.Builder();
                                        builder.putJsonString(element.toString());
                                        IPhotoItem item = builder.bulid(mGson, 1);
                                        if (!(item instanceof DiscoverHotspot)) {
                                            continue;
                                        }
                                        itemListCache.add(item);
                                    }
                                    itemListCache.add(0,simpleUsersCache);
                                    mPostAdapter.replaceData(itemListCache);
                                }
                                break;
                            // Logged-out path: the cached recommended users are shown under a
                            // change row, with the recommended panel replacing the feed.
                            case CacheDataType.focusUser:
                                ArrayList<UserInfo> userData = mGson.fromJson(cacheBean.getJson(), new TypeToken<List<UserInfo>>() {
                                }.getType());
                                tempListCache.add(new RecommendChangeItem());
                                tempListCache.addAll(userData);
                                recommendAdapter.replaceData(tempListCache);
                                mRecommendRefreshLayout.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.GONE);
                                swipeRefreshLayout.setVisibility(View.GONE);
                                break;
                        }
                    }
                }, throwable -> {
                    LogUtils.d("缓存为空");
                });
    }

    /**
     * Mark which cached rows readDataBase has handled so far.
     */
    private boolean syncSimpleUserCache = false,syncFocusCache = false;

    /**
     * Pairs each cache type string with the numeric id passed alongside it to saveDataBase. Rows
     * are read back by the type string through selectCacheData. This class uses the focus,
     * focusSimpleUser and focusUser pairs.
     */
    public interface CacheDataType {
        String focus = "focus";
        long focusId = 1;

        String discoverHot = "discoverHot";
        long discoverHotId = 4;

        String discoverExplore = "discoverExplore";
        long discoverExploreId = 5;

        String discoverBanner = "discoverBanner";
        long discoverBannerId = 7;

        String discoverHotADs = "discoverHotADs";
        long discoverHotADsId = 9;

        String discoverTag = "discoverTag";
        long discoverTagId = 8;

        String focusSimpleUser = "focusSimpleUser";
        long focusSimpleUserId = 2;

        String focusUser = "focusUser";
        long focusUserId = 3;

        String discoverExploreTopADs = "discoverExploreTopADS";
        long discoverExploreopTopADsId = 12;


        String groupRecommend = "groupRecommend";
        long groupRecommendId = 10;

        String groupUserActive = "groupUserActive";
        long groupUserActiveId = 11;

        String groupPost = "groupPost";
        long groupPostId = 6;

    }

}

/*
 * Shows a scrolling, staggered list of posts whose source query is chosen by an integer type
 * passed in the launching intent, with paging handled through a presenter whose callbacks land in
 * discoverHotspotSuccess and discoverHotspotFailed. setupViews reads the intent, registers for
 * sticky events and posts a first refresh; a sticky HotspotDetailEvent can also seed the list
 * through loginResult, which scrolls to the starting position and may show a two-step guide
 * overlay. RefreshCollectionEvent keeps collection flags, or the collection list itself, in step
 * with changes made elsewhere, and a closed session triggers a reload. onStart and onStop bracket
 * the visit for stay-time analytics, and onRestart may stop a video that was removed while the
 * screen was hidden.
 */
package com.brimetro.musicbee.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsTime;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.app.session.SessionChangedReceiver;
import com.brimetro.musicbee.event.HotspotDetailEvent;
import com.brimetro.musicbee.event.RefreshCollectionEvent;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.account.power.UserPowerUtils;
import com.brimetro.musicbee.ui.adapter.posts.ListPostsViewHolder;
import com.brimetro.musicbee.ui.photo.IPhotoItem;
import com.brimetro.musicbee.ui.photo.StaggeredMusicItemDecoration;
import com.brimetro.musicbee.utils.NHGuideView;
import com.brimetro.musicbee.utils.PixgramUtils;
import com.brimetro.musicbee.widget.video.PIxVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class HomeHotspotDetailActivity extends AbstractPictureListActivity {

    /**
     * Boolean extra; when true the guide overlay is shown once, after which the extra is removed
     * from the intent.
     */
    public static final String PARAMS_IS_GUIDE = "is_guide";

    /**
     * Intent extra keys read by parseIntent; "position", "has_next", "From", "title" and "labsid"
     * are written as inline strings instead.
     */
    private static final String PARAMS_TERMS = "terms";
    private static final String PARAMS_TYPE = "type";
    private static final String PARAMS_PAGE_NUMBER = "page_number";
    private static final String PARAMS_TAG_TYPE = "tag_type";

    /**
     * Window point of the production block, filled in showGuideIfNeed and read again by the
     * guide's click listener for its second step.
     */
    int[] location2 = new int[2];
    private NHGuideView guideView;

    /**
     * Beyond the two values noted, 4 loads the tag gallery sorted "latest", 6 the user collection,
     * 7 a lab list using labsId, 8, 9 and 10 their own presenter queries, and any other value the
     * tag gallery sorted "money".
     */
    private int type = 1;//1为最新，2热点
    private String terms;
    /**
     * Passed unchanged to every obtainTagGallery call; 0 when the intent has no tag type.
     */
    private int mTagType = 0;
    protected String title;
    protected int labsId = -1;
    /**
     * Analytics source label; the value "HomePage" makes the page and stay-time events include the
     * title.
     */
    private String mFrom;
    private long mEnterIntoTime;
    private UserPowerUtils mUserPowerUtils;
    /**
     * Set when a collection item whose video is playing is removed while this screen is not
     * visible, so onRestart can unbind that player.
     */
    private boolean needStopVideo; //是不是需要停止视频播放
    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private SessionChangedReceiver mSessionReceiver = new SessionChangedReceiver() {
        @Override
        public void onSessionChanged(Session session, int eventCode) {
            if (eventCode == TYPE_CLOSE) {
                // The session was closed (signed out). The list reloads so that it reflects the
                // change.
                onRefresh();
            }
        }
    };

    /**
     * Builds the launch intent; every key written here is read back by parseIntent, and labsid is
     * -1 when there is no lab.
     */
    public static Intent genIntent(Context context, String terms, int type, int pageNum, int position, boolean hasNext, String from, String title, int labsid) {
        Intent intent = new Intent(context, HomeHotspotDetailActivity.class);
        intent.putExtra(PARAMS_TERMS, terms);
        intent.putExtra(PARAMS_TYPE, type);
        intent.putExtra(PARAMS_PAGE_NUMBER, pageNum);
        intent.putExtra("position", position);
        intent.putExtra("has_next", hasNext);
        intent.putExtra("From", from);
        intent.putExtra("title", title);
        intent.putExtra("labsid", labsid);
        return intent;
    }

    /**
     * Tag entry point: fixes the source as "Tag", the title as empty and labsid as -1, then adds
     * the tag type used by obtainTagGallery.
     */
    public static Intent genIntent(Context context, int tagType, String terms, int type, int pageNum, int position, boolean hasNext) {
        Intent intent = genIntent(context, terms, type, pageNum, position, hasNext, "Tag", "", -1);
        intent.putExtra(PARAMS_TAG_TYPE, tagType);
        return intent;
    }


    @Override
    int getViewLayoutId() {
        return R.layout.fragment_home_hotspot_detail;
    }

    @Override
    int getType() {
        return 4;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSessionReceiver.registerReceiver(this);
        // Same 10dp spacing passed for both arguments of the staggered decoration.
        StaggeredMusicItemDecoration itemDecoration = new StaggeredMusicItemDecoration(
                getResources().getDimensionPixelSize(R.dimen.design_10dp),
                getResources().getDimensionPixelSize(R.dimen.design_10dp)
        );
        mRecyclerView.addItemDecoration(itemDecoration);
    }

    void setupViews() {
        // Sticky registration lets a HotspotDetailEvent posted before this activity existed still
        // reach loginResult; onDestroy removes that sticky event.
        EventBus.getDefault().registerSticky(this);
        parseIntent();
        mUserPowerUtils = new UserPowerUtils(this, findViewById(R.id.status_bar_view));
        mTvTitle.setText(title != null ? title : "");
        // Posted to the view's queue so the first load starts after the current setup work has
        // finished.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                onRefresh();
            }
        });

    }

    /**
     * Runs only when the guide extra is true and the item at position has a view. It takes window
     * positions of the favorite, production and transmit views and, when the favorite row's bottom
     * is past the screen, scrolls so it ends 96dp above the bottom. Example: screen 2000px, 96dp =
     * 288px, row top 1900 and height 200 give offset 2100; overHeight = 2100 - 1712 = 388, the
     * list scrolls by -388, offset becomes 1712, and the shared center y is 1612.
     */
    private void showGuideIfNeed() {
        if (getIntent().hasExtra(PARAMS_IS_GUIDE) && getIntent().getBooleanExtra(PARAMS_IS_GUIDE, false)) {
            View childAt = layoutManager.findViewByPosition(position);
            int[] location1 = new int[2];
            int[] location3 = new int[2];
            if (childAt != null && mRecyclerView.getChildViewHolder(childAt) != null) {
                ListPostsViewHolder holder = (ListPostsViewHolder) mRecyclerView.getChildViewHolder(childAt);
                // Removing the extra here, only once a holder is found, keeps the guide from
                // showing on later layouts.
                getIntent().removeExtra(PARAMS_IS_GUIDE);
                holder.getView(R.id.follow_favorite_layout).getLocationInWindow(location1);
                holder.getView(R.id.follow_production_block).getLocationInWindow(location2);
                holder.getView(R.id.follow_transmit_layout).getLocationInWindow(location3);

                int height = holder.getView(R.id.follow_favorite_layout).getHeight();
                int offset = location1[1] + height;
                //所在位置的移动距离
                if (offset > ScreenUtils.getScreenHeight()) {
                    int overHeight = offset - (ScreenUtils.getScreenHeight() - SizeUtils.dp2px(96));
                    layoutManager.scrollToPositionWithOffset(position, -overHeight);
                    offset = offset - overHeight;
                }

                // Left edges become horizontal centers; all three targets share the favorite row's
                // vertical center.
                location1[0] += holder.getView(R.id.follow_favorite_layout).getWidth() / 2;
                location1[1] = offset - height / 2;

                location2[0] += holder.getView(R.id.follow_production_block).getWidth() / 2;
                location2[1] = location1[1];

                location3[0] += holder.getView(R.id.follow_transmit_layout).getWidth() / 2;
                location3[1] = location1[1];
            }
            // No view, or a target above the window top, skips the guide entirely.
            if (childAt == null || location1[1] < 0 || location2[1] < 0 || location3[1] < 0) {
                return;
            }

            // The first guide step highlights the favorite and transmit targets; the production
            // block is kept for the second step.
            List<int[]> locations = new ArrayList<>();
            locations.add(location1);
            locations.add(location3);

            guideView = new NHGuideView(this)
                    .setTargetImage(PixgramUtils.isChinaLanguage() ? R.drawable.new_user_guide3_zh : R.drawable.new_user_guide3_en)
                    .setTargetPosition(locations)
                    .setRatio(0.083)
                    .setClickListener(() -> {
                        if (!guideView.finished) {
                            guideView.finished = true;
                            List<int[]> locations2 = new ArrayList<>();
                            locations2.add(location2);
                            guideView.setTargetImage(PixgramUtils.isChinaLanguage() ? R.drawable.new_user_guide4_zh : R.drawable.new_user_guide4_en);
                            guideView.setTargetPosition(locations2).setRatio(0.432).updateLayout();
                        } else {
                            guideView.hide();
                        }
                    });
            guideView.show();
        } else if (Session.isSessionOpend()) {
            PixgramUtils.checkFirstLoadDoubleLikeGuide(mRecyclerView, position);
        }
    }

    /**
     * Missing extras fall back to type 1, page 1, position 0, no next page and labsId -1.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            mTagType = intent.getIntExtra(PARAMS_TAG_TYPE, 0);
            terms = intent.getStringExtra(PARAMS_TERMS);
            type = intent.getIntExtra(PARAMS_TYPE, 1);
            pageNumber = intent.getIntExtra(PARAMS_PAGE_NUMBER, 1);
            position = intent.getIntExtra("position", 0);
            hasNext = intent.getBooleanExtra("has_next", false);
            labsId = intent.getIntExtra("labsid", -1);
            title = intent.getStringExtra("title");
            mFrom = intent.getStringExtra("From");
        }

        // Empty terms are logged as entry from post detail, otherwise from tag detail.
        if (TextUtils.isEmpty(terms)) {
            AnalyticsUtils.getInstance().logEvent("WorkList_EnterPoint", "From", "PostsDetail");
        } else {
            AnalyticsUtils.getInstance().logEvent("WorkList_EnterPoint", "From", "TagDetail");
        }
    }

    /**
     * Resets pageNumber to 1, except types 2 and 7, which send -1. A type-2 refresh is set back to
     * 1 in discoverHotspotSuccess, so the next loadMore asks for page 2; type 7 keeps -1 until
     * loadMore increments it.
     */
    @Override
    public void onRefresh() {
        pageNumber = 1;
        if (type == 1) {//Latest pic
            mPresenter.discoverLastest(true);
        } else if (type == 2) {//hotspot pic
            pageNumber = -1;
            mPresenter.discoverHotspot(pageNumber, true);
        } else if (type == 6) {//user collection
            mPresenter.obtainUserCollection(pageNumber, true);
        } else if (type == 4) {
            mPresenter.obtainTagGallery(true, mTagType, terms, "latest", pageNumber);
        } else if (type == 7) {
            pageNumber = -1;
            mPresenter.obtainDisLab(true, pageNumber, labsId);
        } else if (type == 8) {
            mPresenter.obtainFindNew(true);
        }else if (type==9){
            mPresenter.obtainEditorRec(true, 6, pageNumber);
        }else if (type==10){
            mPresenter.obtainListenned(true, 6, pageNumber);
        } else {
            mPresenter.obtainTagGallery(true, mTagType, terms, "money", pageNumber);
        }

    }

    /**
     * The page is incremented before the request, and discoverHotspotFailed decrements it on a
     * later-page failure. Analytics records the deepest page, e.g. title "Top" on page 3 logs
     * "Top_3" for the home page source.
     */
    @Override
    protected void loadMore() {
        pageNumber++;
        if (mPresenter != null) {
            if (type == 1) {// latest pic
                mPresenter.discoverLastest(false);
            } else if (type == 2) {// hotspot pic
                mPresenter.discoverHotspot(pageNumber, false);
            } else if (type == 6) {
                mPresenter.obtainUserCollection(pageNumber, false);
            } else if (type == 4) {
                mPresenter.obtainTagGallery(false, mTagType, terms, "latest", pageNumber);
            } else if (type == 7) {
                mPresenter.obtainDisLab(false, pageNumber, labsId);
            } else if (type == 8) {
                mPresenter.obtainFindNew(false);
            }else if (type==9){
                mPresenter.obtainEditorRec(false, 6, pageNumber);
            }else if (type==10){
                mPresenter.obtainListenned(false, 6, pageNumber);
            } else {
                mPresenter.obtainTagGallery(false, mTagType, terms, "money", pageNumber);
            }
        }
        if (TextUtils.equals(mFrom, "HomePage")) {
            AnalyticsUtils.getInstance().logEvent("WorkList_MaxPage", "HomePage", title + "_" + pageNumber);
        } else {
            AnalyticsUtils.getInstance().logEvent("WorkList_MaxPage", mFrom, pageNumber + "");
        }
    }


    /**
     * A refresh replaces the adapter data and a later page appends. Children of any existing empty
     * view are cleared first and the empty view is rebuilt only when the data ends up empty, so a
     * stale empty message does not survive new data.
     */
    @Override
    public void discoverHotspotSuccess(ArrayList<DiscoverHotspot> hotspotList, boolean isRefresh, boolean hasNext) {
        if (isRefresh && type == 2) {
            pageNumber = 1;
        }
        if (isRefresh) {
            mAdapter.replaceData(hotspotList);
        } else {
            mAdapter.addData(hotspotList);
        }
        //显示没有添加图片的视图
        ViewGroup parentView = (ViewGroup) mAdapter.getEmptyView();
        if (parentView != null) {
            parentView.removeAllViews();
        }
        List<IPhotoItem> dataList = mAdapter.getData();
        if (dataList == null
                || dataList.size() <= 0) {
            showEmptyCollectionView();
        }

        // hasNext decides whether load-more stays armed or shows its end state.
        if (hasNext) {
            mAdapter.loadMoreComplete();
        } else {
            mAdapter.loadMoreEnd();
        }

        super.discoverHotspotSuccess(hotspotList, isRefresh, hasNext);
    }

    @Override
    public void discoverHotspotFailed(String msg, boolean isFirstPage) {
        // An invalid token goes through the session helper with onRefresh as the retry, and the
        // page counter is left as is.
        if (ResponseCode.isInValidToken(msg)) {
            SessionHelper.tokenExpired(this, this::onRefresh);
        } else {
            // A first-page failure shows the empty view. A later page marks load-more as failed
            // and steps the page counter back, so a retry asks for the same page; the existing
            // items stay.
            if (isFirstPage) {
                showEmptyCollectionView();
            } else {
                pageNumber--;
                mAdapter.loadMoreFail();
            }
        }
    }


    /**
     * Dropping the sticky event keeps a later instance from being seeded with this list; the
     * receiver is released before super.onDestroy.
     */
    @Override
    public void onDestroy() {
        mSessionReceiver.unRegisterReceiver(this);
        EventBus.getDefault().removeStickyEvent(HotspotDetailEvent.class);
        mUserPowerUtils.dispose();
        super.onDestroy();
    }

    /**
     * Seeds the list from the sticky event. For type 1 the last item's author and permlink become
     * the presenter's start cursor, so the next latest request continues after it. The list is
     * scrolled to position and video handling is refreshed; an empty type-2 list triggers a
     * refresh instead of the guide.
     */
    @Subscriber
    public void loginResult(HotspotDetailEvent event) {
        hotspotList = event.getHotspotList();
        if (type == 1 && hotspotList != null && !hotspotList.isEmpty()) {
            DiscoverHotspot hotspot = (DiscoverHotspot) hotspotList.get(hotspotList.size() - 1);
            mPresenter.setStart_author(hotspot.getAuthor());
            mPresenter.setStart_permlink(hotspot.getPermlink());
        }
        mAdapter.setNewData(hotspotList);
        if (hasNext) {
            mAdapter.loadMoreComplete();
        } else {
            mAdapter.loadMoreEnd();
        }
        layoutManager.scrollToPosition(position);
        mVideoPresenter.loadOrRefresh(mRecyclerView);
        if (type == 2 && (hotspotList == null || hotspotList.size() <= 0)) {
            onRefresh();
        } else {
            // The guide needs real item positions, so it waits for a layout in which the list is
            // taller than 50px, then removes this one-shot listener.
            ViewTreeObserver viewTreeObserver = getWindow().getDecorView().getViewTreeObserver();
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (mRecyclerView.getMeasuredHeight() > 50) {
                        showGuideIfNeed();
                        getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }

        // After 300ms a one-shot layout listener runs showForwardGuideIfNeed once and removes
        // itself.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        showForwardGuideIfNeed();
                        getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            }
        }, 300);
    }


    private void showForwardGuideIfNeed() {
    }

    /**
     * Items are matched by author plus permlink. Outside the collection list (type 6) only the
     * first match's flag is updated and its row redrawn. In the collection list, an uncollected
     * item is removed, while a newly collected one is added at the top unless the first item
     * already has the same permlink.
     */
    @Subscriber
    public void refreshCollectionResult(RefreshCollectionEvent event) {
        DiscoverHotspot discoverHotspot = event.getDiscoverHotspot();
        if (type != 6) {
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                DiscoverHotspot data = (DiscoverHotspot) mAdapter.getData().get(i);
                if (TextUtils.equals(data.getAuthor(), discoverHotspot.getAuthor())
                        && TextUtils.equals(data.getPermlink(), discoverHotspot.getPermlink())) {
                    data.setCollection(discoverHotspot.isCollection());
                    mAdapter.notifyItemChanged(i);
                    break;
                }
            }
        } else {
            if (!discoverHotspot.isCollection()) {
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    DiscoverHotspot data = (DiscoverHotspot) mAdapter.getData().get(i);
                    if (TextUtils.equals(data.getAuthor(), discoverHotspot.getAuthor())
                            && TextUtils.equals(data.getPermlink(), discoverHotspot.getPermlink())) {
                        DiscoverHotspot item = PIxVideoPlayer.getInstance().getMPixVideoView().getItem();
                        // video state 1: playing
                        if (item != null && item.isUnique(data) && item.getVideoState() == 1) {
                            // The player is stopped later in onRestart, not now, because the
                            // screen is not visible.
                            if(!mVideoPresenter.getFragmentVisible()){
                                needStopVideo = true;
                            }
                        }
                        mAdapter.remove(i);
                        showEmptyCollectionView();
                        break;
                    }
                }
            } else {
                if (mAdapter.getData().isEmpty()
                        || !((DiscoverHotspot) mAdapter.getData().get(0)).getPermlink().equals(discoverHotspot.getPermlink())) {
                    mAdapter.addData(0, discoverHotspot);
                    mAdapter.notifyDataSetChanged();
                    DiscoverHotspot item = PIxVideoPlayer.getInstance().getMPixVideoView().getItem();
                    if (item != null && item.isUnique(discoverHotspot) && item.getVideoState() == 1) {
                        // Re-adding the playing item cancels a stop requested by an earlier
                        // removal.
                        if(!mVideoPresenter.getFragmentVisible()){
                            needStopVideo = false;
                        }
                    }
                }
            }
        }
        // Rebinds video handling after any change to the list's contents.
        mVideoPresenter.loadOrRefresh(mRecyclerView);
    }

    /**
     * The empty view is inflated against the list's parent without attaching, then handed to the
     * adapter with collection-specific image and text.
     */
    private void showEmptyCollectionView() {
        View view = getLayoutInflater().inflate(R.layout.empty_user_search, ((ViewGroup) mRecyclerView.getParent()), false);
        ((ImageView) view.findViewById(R.id.empty_image)).setImageResource(R.drawable.collection_no_content);
        ((TextView) view.findViewById(R.id.empty_content)).setText(R.string.empty_user_collection);
        mAdapter.setEmptyView(view);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Entry time in seconds; onStop measures against it.
        mEnterIntoTime = PixgramUtils.formatLongToSeconds(System.currentTimeMillis());
    }

    @Override
    protected void onStop() {
        super.onStop();
        analyticsStayTime(mEnterIntoTime);
    }

    /**
     * Stay time is the seconds between onStart and onStop, formatted by AnalyticsTime; the home
     * page source prefixes it with the title.
     */
    private void analyticsStayTime(long mEnterIntoTime) {
        long finishedTime = PixgramUtils.formatLongToSeconds(System.currentTimeMillis());
        String stayTime = AnalyticsTime.convertViewTime(finishedTime - mEnterIntoTime);
        if (TextUtils.equals(mFrom, "HomePage")) {
            AnalyticsUtils.getInstance().logEvent("WorkList_Time", "HomePage", title + "_" + stayTime);
        } else {
            AnalyticsUtils.getInstance().logEvent("WorkList_Time", mFrom, stayTime);
        }
    }

    @Override
    protected void onTransmitClicked(DiscoverHotspot discoverHotspot, int position) {
        // Only the latest and hotspot lists (types 1 and 2) log this interaction under the
        // Discover location.
        if (this.type == 2 || this.type == 1) {
            AnalyticsUtils.getInstance().logEvent("Interact_User", "Location", "Discover_transmit");
        }
    }

    @Override
    protected void likeClick(DiscoverHotspot item, int position) {
        // Same type 1 or 2 restriction as the transmit event.
        if (this.type == 2 || this.type == 1) {
            AnalyticsUtils.getInstance().logEvent("Interact_User", "Location", "Discover_like");
        }
    }

    @Override
    protected void onRestart() {
        // Unbinds the continued video, shows its cover and marks playback stopped; the flag is
        // cleared whether or not a holder was present.
        if(needStopVideo && mVideoPresenter.getContinueVH()!=null){
            mVideoPresenter.getContinueVH().unbindAndShowCover();
            mVideoPresenter.setContinueVH(null);
            mVideoPresenter.setPlaying(false);
        }
        needStopVideo = false;
        super.onRestart();
    }
}

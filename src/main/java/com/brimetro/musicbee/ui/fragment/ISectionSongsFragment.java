/*
 * Base fragment for a home-feed tab that shows a two-column staggered grid of banners, tags and
 * photos, leaving loadData and onItemClick to subclasses. initData sets up pull-to-refresh, the
 * empty-state views and the grid, whose adapter reports banner, tag, photo and like-error events
 * to an inner listener that opens targets, logs analytics or shows a dialog. A session receiver
 * registered in onCreateView and unregistered in onDestroyView scrolls to the top and reloads when
 * the session opens, closes or expires. setFragmentIsOpened records show and hide times, so a
 * return after more than five minutes hidden also scrolls to the top and reloads.
 */
package com.brimetro.musicbee.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.app.session.SessionChangedReceiver;
import com.brimetro.musicbee.contract.HomeDiscoverContract;
import com.brimetro.musicbee.db.dao.CacheDatatDao;
import com.brimetro.musicbee.db.database.CommonDatabase;
import com.brimetro.musicbee.event.DeletePictureEvent;
import com.brimetro.musicbee.event.RefreshCollectionEvent;
import com.brimetro.musicbee.event.RefreshDetailEvent;
import com.brimetro.musicbee.event.RefreshTabEvent;
import com.brimetro.musicbee.event.RefreshUserFollowEvent;
import com.brimetro.musicbee.event.RemakeNameEvent;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.jump.JumpUtils;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.api.service.HomeService;
import com.brimetro.musicbee.model.bean.Banner;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.RecommendTagInfo;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.photo.IPhotoAdapter;
import com.brimetro.musicbee.ui.photo.StaggeredAdsListener;
import com.brimetro.musicbee.ui.photo.StaggeredItemDecoration;
import com.brimetro.musicbee.ui.tags.TagGalleryActivity;
import com.brimetro.musicbee.utils.EmptyContentHandler;
import com.brimetro.musicbee.utils.PixbeToastUtils;
import com.brimetro.musicbee.widget.CustomStaggeredGridLayoutManager;
import com.brimetro.musicbee.widget.ScrollViewSwipeRefreshLayout;

import org.simple.eventbus.Subscriber;

/**
 * Concrete subclasses must supply loadData and onItemClick; the three annotated view fields below
 * are assigned by ISectionSongsFragment_ViewBinding from the inflated layout.
 */
abstract class ISectionSongsFragment extends BaseFragment implements HomeDiscoverContract {
    @BindView(R.id.refresh_view)
    ScrollViewSwipeRefreshLayout mRefreshView;
    @BindView(R.id.state_view)
    MultiStateView mStateView;
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    protected SectionSongsSquareAdapter mFindNewAdapter;


    /**
     * Obtained in setupFragmentComponent and package-visible so that subclasses in this package
     * can use it when loading.
     */
    HomeService mHomeService;
    private final int SPAN_COUNT = 2;

    LinearLayout llindicator;
    private StaggeredAdsListener adsListener;
    /**
     * Set on each show; hiddenTime stays 0 until the tab is first hidden, which keeps the
     * five-minute check from firing on the first show.
     */
    private long showTime;
    private long hiddenTime = 0;
    protected Gson mGson = new Gson();
    protected CacheDatatDao mCacheDataDao;
    /**
     * Built in initDialog for each new view and shown when a like fails with an illegal-work error
     * code.
     */
    private MaterialDialog mViolationDialog;

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        mHomeService = appComponent.repositoryManager().obtainRetrofitService(HomeService.class);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the listener created in initFramelayouts and unregisters the receiver,
        // balancing the registration done in onCreateView.
        mFindNewListener.dispose();
        mSessionChangedReceiver.unRegisterReceiver(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Registered once per view creation so the unregister in onDestroyView always has a
        // matching registration.
        mSessionChangedReceiver.registerReceiver(getContext());
        initDialog();
        return view;
    }

    protected boolean isFirst = true;

    private void initDialog() {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_violation_picture, null);
        // The lambda only runs on a click, by which time mViolationDialog has been assigned below.
        contentView.findViewById(R.id.close).setOnClickListener(v -> {
            mViolationDialog.dismiss();
        });
        ((TextView) contentView.findViewById(R.id.title)).setText(R.string.picture_detail_violation_not_work);
        // customView with false places the content view without wrapping it in a scroll view.
        mViolationDialog = new MaterialDialog.Builder(getActivity())
                .customView(contentView, false)
                .dismissListener(dialog -> {

                })
                .build();
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sectionsongs_layout, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mRefreshView.setScrollUpChild(mRecyclerView);
        // Pull-to-refresh uses the same loadData(true) call as session changes and scrollTop.
        mRefreshView.setOnRefreshListener(() -> loadData(true));
        EmptyContentHandler mEmptyContentHandler = new EmptyContentHandler(getContext());
        mEmptyContentHandler.setText(R.string.empty_user_earnings);
        // VIEW_STATE_EMPTY shows the empty-earnings text and VIEW_STATE_UNKNOWN the generic empty
        // layout.
        mStateView.setViewForState(mEmptyContentHandler.getContentView(), MultiStateView.VIEW_STATE_EMPTY);
        mStateView.setViewForState(R.layout.multistate_empty, MultiStateView.VIEW_STATE_UNKNOWN);
        // The grid and adapter are created here, after the views are bound, so mRecyclerView is
        // available.
        initFramelayouts();
        mCacheDataDao = CommonDatabase.getDatabase(getContext()).cacheDataDao();
    }

    private SessionChangedReceiver mSessionChangedReceiver = new SessionChangedReceiver() {
        @Override
        public void onSessionChanged(Session session, int action) {
            // Only these three session actions trigger a reload; any other action code is ignored.
            // The spinner is shown and the list reset to position 0 before reloading so the new
            // data appears from the top.
            if (action == TYPE_CLOSE
                    || action == TYPE_EXPIRE
                    || action == TYPE_OPEN) {
                mRefreshView.setRefreshing(true);
                mRecyclerView.scrollToPosition(0);
                loadData(true);
            }
        }
    };
    protected StaggeredGridLayoutManager mLayoutManager1;

    void initFramelayouts() {

        // Kept in a field because isUserScrolled queries it for the first visible positions.
        mLayoutManager1 = new CustomStaggeredGridLayoutManager(SPAN_COUNT, StaggeredGridLayoutManager.VERTICAL);


        mFindNewAdapter = new SectionSongsSquareAdapter(getContext(), mRecyclerView, mLayoutManager1);

        mFindNewAdapter.setPreLoadNumber(6);

        // The listener needs the adapter and the adapter needs the listener, so the listener is
        // built after the adapter and then attached to it.
        mFindNewListener = new SectionSongsSquareActionListener(getActivity(), mFindNewAdapter);
        mFindNewAdapter.setSquareListener(mFindNewListener);
        mRecyclerView.setLayoutManager(mLayoutManager1);
        mRecyclerView.setAdapter(mFindNewAdapter);
        // With no item animator, inserts and updates are drawn immediately without animation.
        mRecyclerView.setItemAnimator(null);
        int offsetHorizontal = getResources().getDimensionPixelSize(R.dimen.design_15dp);
        int offsetVertical = getResources().getDimensionPixelSize(R.dimen.design_20dp);
        // Spacing comes from the 20dp and 15dp dimension resources, passed vertical first, then
        // horizontal.
        StaggeredItemDecoration staggeredItemDecoration = new StaggeredItemDecoration(offsetVertical, offsetHorizontal);
        mRecyclerView.addItemDecoration(staggeredItemDecoration);
    }

    /**
     * Gives the child at index selected the active circle drawable and every other child the
     * disabled one; each child of llindicator is cast to ImageView.
     */
    private void clearIndicatorFocusedState(int selected) {
        int childCount = llindicator.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (i == selected) {
                ((ImageView) llindicator.getChildAt(i)).setImageDrawable(getResources().getDrawable(R.drawable.viewpager_circle));
            } else {
                ((ImageView) llindicator.getChildAt(i)).setImageDrawable(getResources().getDrawable(R.drawable.viewpager_circle_disable));
            }
        }

    }

    @Override
    public long getShowTime() {
        return showTime;
    }

    private boolean mFragmentIsOpened = true;
    private SectionSongsSquareActionListener mFindNewListener;

    @Override
    public void scrollTop() {
        // The null check skips scrolling and reloading while no view is bound.
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
            loadData(true);
        }
    }

    abstract void loadData(boolean b);

    @Override
    public boolean isUserScrolled() {
        // One first-visible position is returned per span; only the first column's entry is
        // checked. Example: position 3 first visible gives true; position 0 with its top at -40 px
        // gives true only when SCROLL_OFFSET is below 40.
        int[] firstVisibleItemPositions = mLayoutManager1.findFirstVisibleItemPositions(null);
        View view = mLayoutManager1.findViewByPosition(firstVisibleItemPositions[0]);
        return firstVisibleItemPositions[0] > 0 || (view != null && -view.getTop() > BaseHomeFragment.SCROLL_OFFSET);
    }

    @Override
    public void setFragmentIsOpened(boolean isOpened) {
        mFragmentIsOpened = isOpened;
        if (!isOpened) {
            hiddenTime = System.currentTimeMillis();
        } else {
            showTime = System.currentTimeMillis();
            // Example: hidden at t and shown at t + 360000 ms, the 360000 exceeds 300000, so the
            // list jumps to the top and reloads. Setting hiddenTime to showTime means a later show
            // without a new hide measures from this reload.
            if (hiddenTime > 0 && showTime - hiddenTime > 5 * 60 * 1000) {
                scrollTop();
                hiddenTime = showTime;
                return;
            }

        }
    }

    /**
     * Inner, not static, so callbacks can read mFragmentIsOpened, show mViolationDialog and call
     * the fragment's abstract methods.
     */
    private class SectionSongsSquareActionListener extends SectionSongsSquareListener {

        public SectionSongsSquareActionListener(FragmentActivity activity, IPhotoAdapter adapter) {
            super(activity, adapter);
        }

        @Override
        void onBannerItemLight(Banner onBindData) {
            // Banner impressions are logged only while the tab is open, so banners drawn on a
            // hidden tab are not counted.
            if (mFragmentIsOpened) {
                AnalyticsUtils.getInstance().logEvent("HomePage_ClickAction", "BannerLight", onBindData.getId());
            }
        }

        @Override
        void onBannerItemClick(Banner data) {
            String jumpUri = data.getImageJumpUri();
            // A banner without a jump URI does nothing, and no click is logged.
            if (TextUtils.isEmpty(jumpUri)) return;
            Uri uri = Uri.parse(jumpUri);
            if ("musicbee".equals(uri.getScheme())
                    && "webview".equals(uri.getHost())) {
                jumpUri = jumpUri + "&bannerId=" + data.getId();
            }

            JumpUtils.jumpToTarget(getActivity(), jumpUri);

            AnalyticsUtils.getInstance().logEvent("HomePage_ClickAction", "BannerClick", data.getId());

            //跳转到统计排行榜
            if ("musicbee".equals(uri.getScheme())
                    && uri.getHost() != null
                    && uri.getHost().contains("ranking.main")) {
                // Logged in addition to BannerClick; the check uses the URI parsed before bannerId
                // was appended and matches any host containing ranking.main.
                AnalyticsUtils.getInstance().logEvent("APP_Ranking", "From", "Banner");

                LogUtils.e("从banner点击去统计排行榜");
            }
        }

        @Override
        void onTagItemClick(RecommendTagInfo data, int pos) {
            TagGalleryActivity.startTagGallery(getContext(), data.getTag(), data.getType());
            // The tag is logged as Tag_ plus its value, e.g. tag cat becomes Tag_cat.
            AnalyticsUtils.getInstance().logEvent("HomePage_ClickAction", "TagsClick", String.format("Tag_%s", data.getTag()));
        }

        @Override
        public void onPhotoItemClick(DiscoverHotspot item) {
            ISectionSongsFragment.this.onItemClick(item);
        }

        @Override
        public void showLikePhotoErrorToast(String errorCode) {
            // An invalid token goes through the token-expired flow, which reloads the list on
            // completion; an illegal-work code shows the violation dialog; any other code shows a
            // toast chosen by the code.
            if (ResponseCode.isInValidToken(errorCode)) {
                SessionHelper.tokenExpired(ISectionSongsFragment.this.getActivity(), () -> {
                    loadData(true);
                });
            } else if (ResponseCode.isIllegalWork(errorCode)) {
                mViolationDialog.show();
            } else {
                PixbeToastUtils.showToastByCode(ISectionSongsFragment.this.getContext(), errorCode);
            }
        }


    }


    abstract void onItemClick(DiscoverHotspot item);

    /**
     * These event-bus subscriptions have empty bodies, so the events are received and ignored
     * here.
     */
    @Subscriber
    public void refreshDetailEvent(RefreshDetailEvent event) {


    }

    @Subscriber
    public void refreshUserCollection(RefreshCollectionEvent event) {

    }


    @Subscriber
    public void deletePicture(DeletePictureEvent event) {

    }

    @Subscriber
    public void refreshUserFollow(RefreshUserFollowEvent event) {


    }

    @Subscriber
    public void updateRemakeName(RemakeNameEvent event) {

    }

    @Subscriber
    public void syncShieldPost(RefreshTabEvent event) {

    }

    @Override
    public String getTitle() {
        return "";
    }
}

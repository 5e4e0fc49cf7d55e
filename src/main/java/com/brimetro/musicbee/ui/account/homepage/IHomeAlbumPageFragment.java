/*
 * Base fragment for a user's homepage grids. It inflates a layout with a filter header, builds a
 * three-column staggered grid and its adapter, and switches between loading, network-error, empty
 * and normal views. Subclasses do the loading through beforeLoadData, which this class calls for
 * retry, filter changes, load-more and refresh events. The adapter, filter helper and state views
 * are fields shared with subclasses. Event-bus handlers keep adapter items in step with deletions,
 * collections, follows and remark changes, and a nested action listener turns like errors into
 * session expiry, a violation dialog or a toast.
 */
package com.brimetro.musicbee.ui.account.homepage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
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

import com.afollestad.materialdialogs.MaterialDialog;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.db.entity.ShareHintBean;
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
import com.brimetro.musicbee.ui.config.ConfigInfo;
import com.brimetro.musicbee.ui.config.ConfigManager;
import com.brimetro.musicbee.ui.photo.IPhotoAdapter;
import com.brimetro.musicbee.ui.photo.IPhotoItem;
import com.brimetro.musicbee.ui.photo.StaggeredItemDecoration;
import com.brimetro.musicbee.ui.photo.StaggeredPhotoActionListener;
import com.brimetro.musicbee.utils.PixbeToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

import butterknife.BindView;

abstract class IHomeAlbumPageFragment extends BaseFragment implements
        HomepageWorkFilterUtils.HomeWorkFilterListener {
    private static final int SPAN_COUNT = 3;
    protected int currentPage;

    /**
     * Implemented by the host activity to learn whether the user still has works. It is bound in
     * onAttach and cleared in onDetach, so no reference to a detached activity is held.
     */
    interface WorkTipsListener {
        void listenWorks(boolean hasWorks);
    }

    private MaterialDialog mViolationDialog;
    WorkTipsListener mTipsListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a host that implements the interface is notified; otherwise mTipsListener stays
        // null, which deletePicture checks for.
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
    public void setData(@Nullable Object data) {

    }

    CommonService mCommonService;

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Retrofit service taken from the app component; IAlbumFragment's album requests go
        // through it.
        mCommonService = appComponent.repositoryManager().obtainRetrofitService(CommonService.class);
    }

    @BindView(R.id.staggered_recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Created in initData and null until then; most handlers below check for that.
     */
    UserAlbumDataAdapter mUserDataAdapter;
    HomepageWorkFilterUtils mFilterUtils;

    protected StaggeredGridLayoutManager mLayoutManager;
    /**
     * View states for switchState; the values only need to differ from each other and from the
     * starting value -1.
     */
    final int STATE_LOADING = 0;
    final int STATE_NETWORK_ERROR = 1;
    final int STATE_EMPTY = 2;
    final int STATE_NORMAL = 3;

    @BindView(R.id.sv_scroll)
    NestedScrollView mScrollView;

    @BindView(R.id.loading_view)
    View mLoadingView;
    @BindView(R.id.ll_network_error_view)
    View mNetworkErrorView;
    @BindView(R.id.retry_btn)
    Button mRetryBtn;

    @BindView(R.id.ll_empty_layout)
    View mEmptyLayoutView;

    @BindView(R.id.image_view)
    ImageView mEmptyImageView;

    @BindView(R.id.text_view)
    TextView mEmptyTextView;

    @BindView(R.id.empty_btn)
    Button mEmptyBtn;

    /**
     * -1 matches no state, so the first switchState call always applies its layout.
     */
    private int mCurrentState = -1;

    void switchState(int state) {
        // Asking for the current state again does nothing, so callers can switch on every
        // response.
        if (mCurrentState == state) return;
        switch (state) {
            case STATE_LOADING:
                mScrollView.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the grid's place in the layout while the
                // overlay in the scroll view shows.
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
                // Normal only hides the scroll view; the loading, error and empty children keep
                // their last visibility inside the hidden parent.
                mScrollView.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                break;
        }
        mCurrentState = state;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mActionListener != null) {
            mActionListener.dispose();
        }
    }

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_homepage_layout, container, false);
        View header = view.findViewById(R.id.header_view);

        ViewCompat.setElevation(header, getResources().getDimension(R.dimen.design_2dp));


        // The filter helper owns the header views and reports clicks back to this fragment through
        // onFilterClick.
        mFilterUtils = new HomepageWorkFilterUtils(getContext(), header);
        mFilterUtils.setFilterListener(this);
        // The violation dialog is built once here and reused by the action listener's error
        // handling.
        initDialog();
        return view;
    }

    @Override
    public void onFilterClick() {
        switchState(STATE_LOADING);
        // A filter change empties the grid first, so items from the old filter are not shown while
        // the refresh loads.
        mUserDataAdapter.replaceData(new ArrayList<>());
        beforeLoadData(true);
    }

    protected int mShareHintNum;
    LinearLayout ll_share_hint;
    TextView share_hint_des;
    TextView share_hint_des_works;
    TextView share_hint_now;
    ImageView share_hint_close;
    protected ShareHintBean shareHintBean;
    protected boolean shareHintShowFlag = false;

    private void initDialog() {
        @SuppressLint("InflateParams")
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_violation_picture, null);
        // The lambda reads mViolationDialog when clicked, after the assignment below has run.
        layout.findViewById(R.id.close).setOnClickListener(v -> mViolationDialog.dismiss());
        TextView titleTv = layout.findViewById(R.id.title);
        titleTv.setText(R.string.picture_detail_violation_not_work);

        mViolationDialog = new MaterialDialog.Builder(getActivity())
                .customView(layout, false)
                .dismissListener(dialog -> {
                })
                .build();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mRetryBtn.setOnClickListener(v -> {
            // Retry shows the loading view and asks the subclass for a full refresh.
            switchState(STATE_LOADING);
            beforeLoadData(true);
        });
        ConfigInfo configInfo = ConfigManager.getInstance(getContext()).getConfigInfo();
        if (configInfo != null && configInfo.getAppConfigVo() != null
                && !TextUtils.isEmpty(configInfo.getAppConfigVo().getHomepageTriggers())) {
            // A non-numeric config value makes Integer.valueOf throw NumberFormatException here. A
            // missing one falls back to Integer.MAX_VALUE, a count no int counter can pass.
            mShareHintNum = Integer.valueOf(configInfo.getAppConfigVo().getHomepageTriggers());
        } else {
            mShareHintNum = Integer.MAX_VALUE;
        }

        mLayoutManager = new StaggeredGridLayoutManager(SPAN_COUNT, StaggeredGridLayoutManager.VERTICAL);
        // The adapter also gets the grid and the layout manager; its load-more callback comes back
        // here as beforeLoadData(false).
        mUserDataAdapter = new UserAlbumDataAdapter(getContext(), mRecyclerView, mLayoutManager);
        mUserDataAdapter.setPreLoadNumber(6);
        mUserDataAdapter.setOnLoadMoreListener(() -> beforeLoadData(false), mRecyclerView);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mUserDataAdapter);
        // With no item animator, replaceData and remove update the grid without animations.
        mRecyclerView.setItemAnimator(null);
        int spacing = getResources().getDimensionPixelSize(R.dimen.design_12dp);
        // Adds 12dp of spacing between grid cells in both directions.
        StaggeredItemDecoration mPhotoDecoration = new StaggeredItemDecoration(spacing, spacing);
        mRecyclerView.addItemDecoration(mPhotoDecoration);
    }

    private HomeStaggeredActionListener mActionListener;


    /**
     * Full reload through the subclass; RefreshWorksEvent uses it too.
     */
    void refresh() {
        beforeLoadData(true);
    }

    @Subscriber
    public void deletePicture(DeletePictureEvent event) {
        if (mUserDataAdapter == null) return;

        // The host and the header counts are updated only when an item was really removed, a host
        // listener exists and this is a MyAlbumFragment; otherwise only the state is checked
        // again.
        if (mUserDataAdapter.removeDataByPermLinkBlog(event.getPermlink(), event.getAuthor(), event.getBlog()) &&
                mTipsListener != null && this instanceof MyAlbumFragment) {
            // A delete with an empty blog tells the host there are no works, whatever remains in
            // the grid.
            if (TextUtils.isEmpty(event.getBlog())) {
                mTipsListener.listenWorks(false);
            }
            HomePageInfo result = mFilterUtils.getCacheInfo();
            if (result != null) {
                // postType 0 counts as an image and any other value as a video; e.g. 5 cached
                // images drop to 4 and the header is redrawn from the cached info.
                if (event.getPostType() == 0) {
                    result.setImgNum(result.getImgNum() - 1);
                } else {
                    result.setVideoNum(result.getVideoNum() - 1);
                }
                mFilterUtils.updateUI(result);
            }
        }

        List<IPhotoItem> data = mUserDataAdapter.getData();
        // The state follows the remaining items, so deleting the last one shows the empty layout.
        if (data != null && data.size() > 0) switchState(STATE_NORMAL);
        else switchState(STATE_EMPTY);

    }

    @Subscriber
    public void refreshWorksEvent(RefreshWorksEvent event) {
        refresh();
    }

    @Subscriber
    public void refreshDetailEvent(RefreshDetailEvent event) {
        event.getDiscoverHotspot();
    }

    @Subscriber
    public void refreshUserCollection(RefreshCollectionEvent event) {
        if (mUserDataAdapter != null) {
            mUserDataAdapter.setCollectionStatus(event.getDiscoverHotspot());
        }
    }

    @Subscriber
    public void refreshUserFollow(RefreshUserFollowEvent event) {
        if (mUserDataAdapter != null) {
            mUserDataAdapter.setFollowStatus(event.getAccount(), event.isStatus());
        }
    }

    @Subscriber
    public void updateRemakeName(RemakeNameEvent event) {
        // Every adapter item must be a DiscoverHotspot with a non-null author, since each one is
        // cast and compared. Matching authors get the new remark, and replaceData redraws the
        // whole list.
        List<IPhotoItem> data = mUserDataAdapter.getData();
        List<IPhotoItem> data1 = new ArrayList<>();
        for (IPhotoItem item : data) {
            DiscoverHotspot discoverHotspot = (DiscoverHotspot) item;
            if (discoverHotspot.getAuthor().equals(event.getAccountName())) {
                discoverHotspot.setFollowingRemark(event.getRemakeName());
            }
            data1.add(discoverHotspot);
        }
        mUserDataAdapter.replaceData(data1);
    }

    /**
     * Links grid item actions to this fragment: clicks go to the abstract handlers, and like
     * failures are sorted by response code.
     */
    private class HomeStaggeredActionListener extends StaggeredPhotoActionListener {

        public HomeStaggeredActionListener(FragmentActivity activity, IPhotoAdapter adapter) {
            super(activity, adapter);
        }

        @Override
        public void showLikePhotoErrorToast(String code) {
            // Order matters here. An invalid token ends the session before any other code is
            // checked, an illegal work shows the shared violation dialog, and any other code
            // becomes a toast.
            if (ResponseCode.isInValidToken(code)) {
                SessionHelper.tokenExpired(mActivity, null);
            } else if (ResponseCode.isIllegalWork(code)) {
                mViolationDialog.show();
            } else {
                PixbeToastUtils.showToastByCode(mActivity, code);
            }
        }

        @Override
        public void onPhotoItemClick(DiscoverHotspot discoverHotspot) {
            IHomeAlbumPageFragment.this.onItemClick(discoverHotspot);
        }

        @Override
        public void onUserInfoClick(String account, String follow, String remark) {
            IHomeAlbumPageFragment.this.onUserClick(account, follow, remark);
        }
    }

    /**
     * Subclasses decide where user and item clicks lead.
     */
    abstract void onUserClick(String account, String follow, String remark);
    abstract void onItemClick(DiscoverHotspot discoverHotspot);

    /**
     * Key sent with the max-page analytics event by the loading subclasses.
     */
    public abstract String getAnalyticsKey();

    /**
     * Called with true for retry, filter change and refresh, and with false from the adapter's
     * load-more callback.
     */
    abstract void beforeLoadData(boolean isRefresh);

}

/*
 * Builds an abstract discover page: a banner pager over six framed sections that hold five
 * recycler lists and one grid of genre tiles. Each list is paired with an adapter and a
 * NewSquareActionListener that carries a type number. Subclasses supply loadData, which
 * pull-to-refresh, the retry button, session changes, token expiry and scrollTop all call with
 * true, and onItemClick, which receives list item clicks along with that type. The scroll offset
 * in latestpostion is shared state: it is saved on pause and before each navigation, and restored
 * on resume. The order of setup matters: onCreateView registers the session receiver and builds
 * the dialog, initData wires refresh and builds the frames, and onDestroyView disposes the
 * listeners and unregisters the receiver.
 */
package com.brimetro.musicbee.ui.fragment.square;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.app.PhotonApplication;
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
import com.brimetro.musicbee.ui.activity.ActivityPageActivity;
import com.brimetro.musicbee.ui.activity.HomeHotspotDetailActivity;
import com.brimetro.musicbee.ui.activity.HomeRecommendDetailActivity;
import com.brimetro.musicbee.ui.activity.MusicSectionsActivity;
import com.brimetro.musicbee.ui.activity.SectionSongsActivity;
import com.brimetro.musicbee.ui.ad.HotAdsEntity;
import com.brimetro.musicbee.ui.adapter.MusicFSCPlayerViewPagerAdapter;
import com.brimetro.musicbee.ui.fragment.BaseHomeFragment;
import com.brimetro.musicbee.ui.photo.IPhotoAdapter;
import com.brimetro.musicbee.ui.photo.StaggeredAdsListener;
import com.brimetro.musicbee.ui.photo.StaggeredItemDecoration;
import com.brimetro.musicbee.ui.tags.TagGalleryActivity;
import com.brimetro.musicbee.utils.EmptyContentHandler;
import com.brimetro.musicbee.utils.PixbeToastUtils;
import com.brimetro.musicbee.widget.CustomStaggeredGridLayoutManager;
import com.brimetro.musicbee.widget.ScrollViewSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

abstract class INewDiscoverFragment extends BaseFragment implements HomeDiscoverContract {
    /**
     * Column count for the vertical grids of components 1, 2 and 5. Component 4 uses one column,
     * and component 6 uses a single horizontal row.
     */
    private final int SPAN_COUNT = 3;

    /**
     * Layout manager for component 1. isUserScrolled also reads it to decide whether the user has
     * scrolled.
     */
    protected StaggeredGridLayoutManager mLayoutManager1;//手动激活动效layoutManager
    protected StaggeredGridLayoutManager mLayoutManager2;
    protected SquareAdapter mFindNewAdapter;
    /**
     * Feeds component 2, which initFramelayouts builds and then hides.
     */
    protected ScaleableGroupSquareAdapter mHotGroupAdapter;

    /*
     * 六个的情况
     * */
    protected StaggeredGridLayoutManager mLayoutManager4;//编辑推荐
    /**
     * Frame for the editor-recommendation list, which is laid out in a single column.
     */
    @BindView(R.id.fl_component4)
    FrameLayout mComponent4;
    protected StaggeredGridLayoutManager mLayoutManager5;
    @BindView(R.id.fl_component5)
    FrameLayout mComponent5;

    protected RecommendSquareAdapter mEditoerecAdapter;
    protected SquareAdapter mListenningAdapter;

    protected StaggeredGridLayoutManager mLayoutManager6;//手动激活动效layoutManager
    protected RectangleSquareAdapter mWeekStarAdapter;
    @BindView(R.id.fl_component6)
    FrameLayout mComponent6;

    /**
     * Set at the end of initData and not read in this class, so any reader must wait until
     * initData has run.
     */
    protected CacheDatatDao mCacheDataDao;
    @BindView(R.id.sv_scrollview)
    NestedScrollView mScrollview;
    @BindView(R.id.fl_component1)
    FrameLayout mComponent1;

    @BindView(R.id.fl_component2)
    FrameLayout mComponent2;

    @BindView(R.id.fl_component3)
    FrameLayout mComponent3;

    /**
     * Second banner pager. It gets the plain pages, stays hidden, and is kept on the same page as
     * mViewPager by clearIndicatorFocusedState.
     */
    @BindView(R.id.vp_advdele)
    ViewPager mViewPagerfixfocus;

    /**
     * Visible banner pager. Its pages carry the loaded images and the click handlers.
     */
    @BindView(R.id.vp_adv)
    ViewPager mViewPager;

    /**
     * Holds one dot per banner page. clearIndicatorFocusedState casts each child to ImageView.
     */
    @BindView(R.id.ll_pager_indicator)
    LinearLayout mIndicator;
    @BindView(R.id.ll_scroll)
    LinearLayout mLinearLayout;

    @BindView(R.id.refresh_view)
    ScrollViewSwipeRefreshLayout mRefreshView;
    View mFrame_adv;
    @BindView(R.id.multiStateView)
    MultiStateView mStateView;
    @BindView(R.id.btn_retry)
    Button mRetryBtn;
    /**
     * Obtained in setupFragmentComponent from the repository manager.
     */
    HomeService mHomeService;
    // 监听器
    private NewSquareActionListener mFindNewListener;
    private NewSquareActionListener mHotGroupListener;
    private NewSquareActionListener mEditoerecListener;
    private NewSquareActionListener mListenningListener;
    private NewSquareActionListener mWeekStarListener;
    /**
     * Built in initDialog and shown when a like attempt fails with an illegal-work code.
     */
    private MaterialDialog mViolationDialog;
    /**
     * Reset by setFragmentIsOpened and returned by getShowTime.
     */
    private long showTime;
    private long hiddenTime = 0L;
    /**
     * Must be built in initData before initFramelayouts runs, because initFramelayouts reaches
     * proceessAdvView, which applies these options to every banner image.
     */
    private RequestOptions mOptions;
    private StaggeredAdsListener adsListener;
    /**
     * Banner entries. When null or empty the pager is hidden, and at most the first six are shown.
     */
    protected List<HotAdsEntity> hotAds;

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Resolves the Retrofit HomeService that this fragment exposes to subclasses.
        mHomeService = appComponent.repositoryManager().obtainRetrofitService(HomeService.class);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Assumes initFramelayouts has run, since all five listeners are dereferenced with no null
        // check.
        mFindNewListener.dispose();
        mHotGroupListener.dispose();
        mEditoerecListener.dispose();
        mListenningListener.dispose();
        mWeekStarListener.dispose();
        // Pairs with the registration in onCreateView, so the receiver lives only as long as the
        // view.
        mSessionChangedReceiver.unRegisterReceiver(getContext());
    }

    /**
     * Created once per fragment instance, but registered and unregistered once per view.
     */
    private SessionChangedReceiver mSessionChangedReceiver = new SessionChangedReceiver() {
        @Override
        public void onSessionChanged(Session session, int type) {
            // Only TYPE_CLOSE, TYPE_EXPIRE and TYPE_OPEN reset the page by showing the spinner,
            // jumping to the top and reloading. Any other change is ignored.
            if (type == TYPE_CLOSE
                    || type == TYPE_EXPIRE
                    || type == TYPE_OPEN) {
                mRefreshView.setRefreshing(true);
                mScrollview.scrollTo(0, 0);
                loadData(true);
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Registered on every onCreateView, balanced by the unregister call in onDestroyView.
        mSessionChangedReceiver.registerReceiver(getContext());
        initDialog();
        return view;
    }

    private void initDialog() {
        // Inflated with no parent, because the dialog hosts this view as its custom content.
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_violation_picture, null);
        dialogView.findViewById(R.id.iv_close).setOnClickListener(v -> mViolationDialog.dismiss());
        // The title id comes from the library's R class, not the app's, and the text is set to the
        // violation message.
        TextView text = dialogView.findViewById(com.jess.arms.R.id.title);
        text.setText(R.string.picture_detail_violation_not_work);
        // Built once per view. The dismiss listener does nothing, so closing the dialog has no
        // side effect.
        mViolationDialog = new MaterialDialog.Builder(getActivity())
                .customView(dialogView, false)
                .dismissListener(dialog -> {

                }).build();
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This layout must hold every id bound above, because the bound fields are used without
        // null checks in initData and initFramelayouts.
        return inflater.inflate(R.layout.fragment_home_mix0_layout, container, false);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mRefreshView.setScrollUpChild(mScrollview);
        // Pull-to-refresh and the retry button both reload through loadData(true), just as the
        // session receiver does.
        mRefreshView.setOnRefreshListener(() -> loadData(true));
        mRetryBtn.setOnClickListener(v -> loadData(true));
        // The empty state shows the handler's view with the earnings-empty string, and the unknown
        // state shows the plain multistate_empty layout.
        EmptyContentHandler emptyContentHandler = new EmptyContentHandler(getContext());
        emptyContentHandler.setText(R.string.empty_user_earnings);
        mStateView.setViewForState(emptyContentHandler.getContentView(), MultiStateView.VIEW_STATE_EMPTY);
        mStateView.setViewForState(R.layout.multistate_empty, MultiStateView.VIEW_STATE_UNKNOWN);
        mOptions = new RequestOptions()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // Runs after mOptions is set, because the banner setup inside it applies those options.
        initFramelayouts();
        mCacheDataDao = CommonDatabase.getDatabase(getContext()).cacheDataDao();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the offset so onResume can restore it. Click handlers also save it before leaving
        // the page.
        if (mScrollview != null) {
            latestpostion = mScrollview.getScrollY();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mScrollview != null) {
            // On the first resume latestpostion still holds its initial 1, so the page opens at
            // y=1 instead of 0.
            mScrollview.setScrollY(latestpostion);
        }
    }

    protected Gson mGson = new Gson();
    /**
     * Not read in this class.
     */
    protected boolean isFirst = true;// 默认是首次进入

    /**
     * Starts at 1, not 0. It is overwritten on pause and before each navigation.
     */
    int latestpostion = 1;// 记录滑动位置;

    /**
     * Rebuilds the banner pagers from hotAds. If the pager is not bound yet it returns at once,
     * and an empty list hides the two pagers and the indicator. Otherwise it builds two parallel
     * page lists, capped at six, plus one dot per page, then selects page 0.
     */
    protected void proceessAdvView() {
        if (mViewPagerfixfocus == null) {
            return;
        }
        if (hotAds == null || hotAds.size() == 0) {
            mViewPagerfixfocus.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
            mIndicator.setVisibility(View.GONE);
            return;
        } else {
            mViewPagerfixfocus.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.VISIBLE);
            mIndicator.setVisibility(View.VISIBLE);
        }
        ArrayList<View> views = new ArrayList<>();
        ArrayList<View> fixFocusViews = new ArrayList<>();
        // Clears the old dots so repeated calls do not stack indicators. The page lists are
        // rebuilt from scratch each time.
        mIndicator.removeAllViews();
        int count = hotAds.size();
        // Caps the count, so nine ads yield six pages and six dots.
        if (count > 6) {
            count = 6;
        }
        for (int i = 0; i < count; i++) {
            // Two pages per ad. Only viewFixFocus gets the image and the click handler. The other
            // page only gets background colours.
            View view = View.inflate(getActivity(), R.layout.item_home_mix0_pager, null);
            View viewFixFocus = View.inflate(getActivity(), R.layout.item_home_mix0_pager, null);
            ImageView advCoverImageAsFix = viewFixFocus.findViewById(R.id.iv_advcover);
            Glide.with(getActivity())
                    .load(hotAds.get(i).getUrl())
                    .apply(mOptions)
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .into(advCoverImageAsFix);
            // 获取 view  建立可滑动的list
            final int index = i;
            // Reads hotAds at click time using the captured index, then opens the web page
            // activity with that ad's title and target URL.
            viewFixFocus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 进入h5
                    Intent intent = new Intent(getActivity(), ActivityPageActivity.class);
                    intent.putExtra("title", hotAds.get(index).getTitle());
                    intent.putExtra("url", hotAds.get(index).getTargetUrl());
                    if (mScrollview != null) {
                        latestpostion = mScrollview.getScrollY();
                    }
                    startActivity(intent);

                }
            });
            View indicatorImage = View.inflate(getActivity(), R.layout.item_mix0_viewpager_indicator, null);
            View advView = view.findViewById(R.id.iv_advcover);
            view.setBackgroundColor(getResources().getColor(R.color.white));
            advView.setBackgroundColor(getResources().getColor(R.color.color_f0f0f0));
            views.add(view);
            fixFocusViews.add(viewFixFocus);
            // Adds 2dp of horizontal padding on each side to space the dots.
            indicatorImage.setPadding(getResources().getDimensionPixelSize(R.dimen.design_2dp), 0, getResources().getDimensionPixelSize(R.dimen.design_2dp), 0);
            mIndicator.addView(indicatorImage);
        }
        MusicFSCPlayerViewPagerAdapter fixFocusAdapter = new MusicFSCPlayerViewPagerAdapter(fixFocusViews);
        MusicFSCPlayerViewPagerAdapter adapter = new MusicFSCPlayerViewPagerAdapter(views);
        // The adapters are crossed on purpose. The hidden pager gets the plain pages and
        // mViewPager gets the image pages, which are the ones the user sees.
        mViewPagerfixfocus.setAdapter(adapter);
        mViewPagerfixfocus.setVisibility(View.GONE);
        mViewPager.setAdapter(fixFocusAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Moves the highlighted dot to the selected page and keeps the hidden pager in
                // step.
                clearIndicatorFocusedState(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // Starts on the first page and highlights its dot, because onPageSelected does not fire
        // for this initial position.
        mViewPager.setCurrentItem(0);
        clearIndicatorFocusedState(0);


    }

    /**
     * Builds the layout managers, the pager touch handling and the banner, then fills each frame.
     * For each one it inflates content, sets the title text, wires the title click to a detail
     * screen, and pairs an adapter with a typed listener. It then turns off item animations and
     * adds spacing.
     */
    void initFramelayouts() {
        //第一
        //layoutmanager
        mLayoutManager1 = new CustomStaggeredGridLayoutManager(SPAN_COUNT, StaggeredGridLayoutManager.VERTICAL);
        mLayoutManager2 = new StaggeredGridLayoutManager(SPAN_COUNT, StaggeredGridLayoutManager.VERTICAL);
        mLayoutManager4 = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        mLayoutManager5 = new CustomStaggeredGridLayoutManager(SPAN_COUNT, StaggeredGridLayoutManager.VERTICAL);
        mLayoutManager6 = new CustomStaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);


        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // When the scroll view is already at the top, it is nudged to y=1 before the pager
                // handles the touch.
                if (!mScrollview.canScrollVertically(-1)) {
                    mScrollview.scrollTo(0, 1); //滚到顶部强制取消
                }
                // Returning false leaves the touch event to the pager, so swiping still works.
                return false;
            }
        });

        // Runs once during setup with whatever hotAds holds at that moment. With null or empty
        // data it only hides the banner views.
        proceessAdvView();

        //component1
        View component1Content = View.inflate(getActivity(), R.layout.layout_home_mix0_grid, null);
        mComponent1.addView(component1Content);
        LinearLayout component1Title = (LinearLayout) component1Content.findViewById(R.id.ll_title);
        TextView component1Name = (TextView) component1Content.findViewById(R.id.tv_title);
        component1Name.setText(R.string.string_hot_findnewtitle);
        RecyclerView component1List = (RecyclerView) component1Content.findViewById(R.id.rv_list);
        /**
         * 添加RecyclerView的点击事件,和更多事件
         */
        component1Title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the hotspot detail screen with type 8 under the new-finds title. The
                // scroll offset is saved first so the page returns to the same spot.
                Intent intent = HomeHotspotDetailActivity.genIntent(getContext(),
                        "", 8, 0, 0, true,
                        "HomePage",
                        PhotonApplication.mInstance.getString(R.string.string_hot_findnewtitle), -1);
                if (mScrollview != null) {
                    latestpostion = mScrollview.getScrollY();
                }
                startActivityForResult(intent, 0);
            }
        });
        // The last argument is null for this list and for component 5.
        mFindNewAdapter = new SquareAdapter(getContext(), component1List, mLayoutManager1, null);

        mFindNewAdapter.setPreLoadNumber(6);
        // Type 1 is the value that onItemClick receives for clicks in this list.
        mFindNewListener = new NewSquareActionListener(getActivity(), mFindNewAdapter, 1);
        mFindNewAdapter.setSquareListener(mFindNewListener);
        component1List.setLayoutManager(mLayoutManager1);
        component1List.setAdapter(mFindNewAdapter);
        // No item animator, so data changes apply without item animations.
        component1List.setItemAnimator(null);
        int padding = getResources().getDimensionPixelSize(R.dimen.design_15dp);
        int verticalspace = getResources().getDimensionPixelSize(R.dimen.design_20dp);
        // 20dp vertical spacing and 15dp padding. The same values are used for components 2, 5 and
        // 6.
        component1List.addItemDecoration(new StaggeredItemDecoration(verticalspace, padding));

        //component2
        View commponent2Content = View.inflate(getActivity(), R.layout.layout_home_mix0_horizontallist, null);
        mComponent2.addView(commponent2Content);
        LinearLayout component2Title = (LinearLayout) commponent2Content.findViewById(R.id.ll_title);
        TextView component2Name = (TextView) commponent2Content.findViewById(R.id.tv_title);
        component2Name.setText(R.string.string_hot_grouprectitle);
        RecyclerView component2List = (RecyclerView) commponent2Content.findViewById(R.id.rv_list);
        // Clicking this title has no effect.
        component2Title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mHotGroupAdapter = new ScaleableGroupSquareAdapter(getContext(), component2List, mLayoutManager2);
        mHotGroupAdapter.setPreLoadNumber(6);
        // Type 2 is passed on to onItemClick for this list.
        mHotGroupListener = new NewSquareActionListener(getActivity(), mHotGroupAdapter, 2);
        mHotGroupAdapter.setSquareListener(mHotGroupListener);
        component2List.setLayoutManager(mLayoutManager2);
        component2List.setAdapter(mHotGroupAdapter);
        component2List.setItemAnimator(null);
        int padding2 = getResources().getDimensionPixelSize(R.dimen.design_15dp);
        int verticalspace2 = getResources().getDimensionPixelSize(R.dimen.design_20dp);
        component2List.addItemDecoration(new StaggeredItemDecoration(verticalspace2, padding2));

        //component3
        View commponent3Content = View.inflate(getActivity(), R.layout.layout_home_mix0_halfgrid, null);
        mComponent3.addView(commponent3Content);
        LinearLayout component3Title = (LinearLayout) commponent3Content.findViewById(R.id.ll_title);
        TextView component3Name = (TextView) commponent3Content.findViewById(R.id.tv_title);
        component3Name.setText(R.string.string_hot_sectionstitle);
        // Six genre tiles. Each image opens a section, and the tile's matching TextView supplies
        // the section title.
        ImageView classical = commponent3Content.findViewById(R.id.iv_classical);
        ImageView folk = commponent3Content.findViewById(R.id.iv_folk);
        ImageView neonentury = commponent3Content.findViewById(R.id.iv_newcentury);
        ImageView rocknroll = commponent3Content.findViewById(R.id.iv_rocknroll);
        ImageView electronic = commponent3Content.findViewById(R.id.iv_electronic);
        ImageView popular = commponent3Content.findViewById(R.id.iv_popular);
        TextView neonenturyText = commponent3Content.findViewById(R.id.tv_newcentury);
        TextView folkText = commponent3Content.findViewById(R.id.tv_folk);
        TextView classicalText = commponent3Content.findViewById(R.id.tv_classical);
        TextView rocknrollText = commponent3Content.findViewById(R.id.tv_rocknroll);
        TextView electronicText = commponent3Content.findViewById(R.id.tv_electronic);
        TextView popularText = commponent3Content.findViewById(R.id.tv_popular);
        /**
         * 添加RecyclerView的点击事件,和更多事件
         */
        component3Title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title click opens the full list of sections.
                Intent intent = new Intent(getActivity(), MusicSectionsActivity.class);
                if (mScrollview != null) {
                    latestpostion = mScrollview.getScrollY();
                }
                startActivityForResult(intent, 0);
            }
        });
        classical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mScrollview != null) {
                    latestpostion = mScrollview.getScrollY();
                }
                // Passes the fixed number 10 and the text currently shown in the classical
                // TextView. The other tiles pass 4, 5, 16, 7 and 14 in the same way.
                showSectionActivity(10, classicalText.getText().toString());
            }
        });
        popular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mScrollview != null) {
                    latestpostion = mScrollview.getScrollY();
                }
                showSectionActivity(4, popularText.getText().toString());
            }
        });
        electronic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mScrollview != null) {
                    latestpostion = mScrollview.getScrollY();
                }
                showSectionActivity(5, electronicText.getText().toString());
            }
        });
        neonentury.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mScrollview != null) {
                    latestpostion = mScrollview.getScrollY();
                }
                showSectionActivity(16, neonenturyText.getText().toString());
            }
        });
        rocknroll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mScrollview != null) {
                    latestpostion = mScrollview.getScrollY();
                }
                showSectionActivity(7, rocknrollText.getText().toString());
            }
        });
        folk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mScrollview != null) {
                    latestpostion = mScrollview.getScrollY();
                }
                showSectionActivity(14, folkText.getText().toString());
            }
        });
        // Component 2 is fully wired but hidden here, so its list never appears unless a subclass
        // shows the frame again.
        mComponent2.setVisibility(View.GONE);
        //component4
        View component4Content = View.inflate(getActivity(), R.layout.layout_home_mix0_grid, null);
        mComponent4.addView(component4Content);
        LinearLayout component4Title = (LinearLayout) component4Content.findViewById(R.id.ll_title);
        TextView component4Name = (TextView) component4Content.findViewById(R.id.tv_title);
        component4Name.setText(R.string.string_hot_editorrecitle);
        RecyclerView component4List = (RecyclerView) component4Content.findViewById(R.id.rv_list);
        /**
         * 添加RecyclerView的点击事件,和更多事件
         */
        component4Title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the recommendation detail screen with type 9 under the
                // editor-recommendation title.
                Intent intent = HomeRecommendDetailActivity.genIntent(getContext(),
                        "", 9, 0, 0, true,
                        "HomePage",
                        PhotonApplication.mInstance.getString(R.string.string_hot_editorrecitle), -1);
                if (mScrollview != null) {
                    latestpostion = mScrollview.getScrollY();
                }
                startActivityForResult(intent, 0);
            }
        });
        mEditoerecAdapter = new RecommendSquareAdapter(getContext(), component4List, mLayoutManager4);
        mEditoerecAdapter.setPreLoadNumber(6);
        // Type 4 is passed on to onItemClick for this list.
        mEditoerecListener = new NewSquareActionListener(getActivity(), mEditoerecAdapter, 4);
        mEditoerecAdapter.setSquareListener(mEditoerecListener);
        component4List.setLayoutManager(mLayoutManager4);
        component4List.setAdapter(mEditoerecAdapter);
        component4List.setItemAnimator(null);
        int verticalspace4 = getResources().getDimensionPixelSize(R.dimen.design_15dp);
        // No vertical spacing, only 15dp, because this list is a single column.
        component4List.addItemDecoration(new StaggeredItemDecoration(0.0F, verticalspace4));

        //component5
        View component5Content = View.inflate(getActivity(), R.layout.layout_home_mix0_grid, null);
        mComponent5.addView(component5Content);
        LinearLayout component5Title = (LinearLayout) component5Content.findViewById(R.id.ll_title);
        TextView component5Name = (TextView) component5Content.findViewById(R.id.tv_title);
        component5Name.setText(R.string.string_hot_listenedmosttitle);
        RecyclerView component5List = (RecyclerView) component5Content.findViewById(R.id.rv_list);
        /**
         * 添加RecyclerView的点击事件,和更多事件
         */
        component5Title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the hotspot detail screen with type 10 under the listened-most title.
                Intent intent = HomeHotspotDetailActivity.genIntent(getContext(),
                        "", 10, 0, 0, true,
                        "HomePage",
                        PhotonApplication.mInstance.getString(R.string.string_hot_listenedmosttitle), -1);
                if (mScrollview != null) {
                    latestpostion = mScrollview.getScrollY();
                }
                startActivityForResult(intent, 0);
            }
        });
        mListenningAdapter = new SquareAdapter(getContext(), component5List, mLayoutManager5, null);
        mListenningAdapter.setPreLoadNumber(6);
        // Type 5 is passed on to onItemClick for this list.
        mListenningListener = new NewSquareActionListener(getActivity(), mListenningAdapter, 5);
        mListenningAdapter.setSquareListener(mListenningListener);
        component5List.setLayoutManager(mLayoutManager5);
        component5List.setAdapter(mListenningAdapter);
        component5List.setItemAnimator(null);
        int padding5 = getResources().getDimensionPixelSize(R.dimen.design_15dp);
        int verticalspace5 = getResources().getDimensionPixelSize(R.dimen.design_20dp);
        component5List.addItemDecoration(new StaggeredItemDecoration(verticalspace5, padding5));


        //component6
        View component6Content = View.inflate(getActivity(), R.layout.layout_home_mix0_grid, null);
        mComponent6.addView(component6Content);
        LinearLayout component6Title = (LinearLayout) component6Content.findViewById(R.id.ll_title);
        TextView component6Name = (TextView) component6Content.findViewById(R.id.tv_title);
        component6Name.setText(R.string.string_hot_weekstartitle);
        RecyclerView component6List = (RecyclerView) component6Content.findViewById(R.id.rv_list);
        /**
         * 添加RecyclerView的点击事件,和更多事件
         */
        component6Title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The week-star list is filled by the same request as the listened-most one, so
                // type 10 opens it, under the week-star title.
                Intent intent = HomeHotspotDetailActivity.genIntent(getContext(),
                        "", 10, 0, 0, true,
                        "HomePage",
                        PhotonApplication.mInstance.getString(R.string.string_hot_weekstartitle), -1);
                if (mScrollview != null) {
                    latestpostion = mScrollview.getScrollY();
                }
                startActivityForResult(intent, 0);
            }
        });
        // One horizontal row, using the custom staggered manager built earlier.
        mWeekStarAdapter = new RectangleSquareAdapter(getContext(), component6List, mLayoutManager6);
        mWeekStarAdapter.setPreLoadNumber(6);
        // Type 6 is passed on to onItemClick for this list.
        mWeekStarListener = new NewSquareActionListener(getActivity(), mWeekStarAdapter, 6);
        mWeekStarAdapter.setSquareListener(mWeekStarListener);
        component6List.setLayoutManager(mLayoutManager6);
        component6List.setAdapter(mWeekStarAdapter);
        component6List.setItemAnimator(null);
        int padding6 = getResources().getDimensionPixelSize(R.dimen.design_15dp);
        int verticalspace6 = getResources().getDimensionPixelSize(R.dimen.design_20dp);
        component6List.addItemDecoration(new StaggeredItemDecoration(verticalspace6, padding6));

    }


    /**
     * Opens the section song list. It passes the number under the "sectiontype" key and the
     * visible label under "title". It does not save the scroll offset itself, so each caller does
     * that first.
     */
    private void showSectionActivity(int sectionType, String sectionName) {
        Intent intent = new Intent(getActivity(), SectionSongsActivity.class);
        intent.putExtra("sectiontype", sectionType);
        intent.putExtra("title", sectionName);
        startActivityForResult(intent, 0);
    }


    /**
     * Every call in this class passes true: refresh, retry, session change, scrollTop and token
     * expiry.
     */
    abstract void loadData(boolean loadMore);

    /**
     * Receives the clicked item and its listener's type: 1, 2, 4, 5 or 6.
     */
    abstract void onItemClick(DiscoverHotspot hotspot, int type);

    /**
     * Gives the dot at position the viewpager_circle_disable drawable and every other dot
     * viewpager_circle. It then moves the hidden pager to the same page and scrolls the page down
     * by one pixel, for example from 300 to 301, on each call.
     */
    private void clearIndicatorFocusedState(int position) {
        int count = mIndicator.getChildCount();
        for (int i = 0; i < count; i++) {
            if (i == position) {
                ((ImageView) mIndicator.getChildAt(i)).setImageDrawable(getResources().getDrawable(R.drawable.viewpager_circle_disable));
            } else {
                ((ImageView) mIndicator.getChildAt(i)).setImageDrawable(getResources().getDrawable(R.drawable.viewpager_circle));
            }
        }
        mViewPagerfixfocus.setCurrentItem(position);
        mScrollview.scrollTo(mScrollview.getScrollX(), mScrollview.getScrollY() + 1);
    }


    @Override
    public String getTitle() {
        // Returns an empty title.
        return "";
    }

    @Override
    public long getShowTime() {
        return showTime;
    }

    @Override
    public void scrollTop() {
        // Does nothing before the view is bound. Otherwise it jumps to the top and reloads.
        if (mScrollview != null) {
            mScrollview.scrollTo(0, 0);
            loadData(true);
        }
    }

    @Override
    public boolean isUserScrolled() {
        // Looks only at the first span of component 1. The page counts as scrolled if that span's
        // first visible position is past 0, or if the first view's top sits further above the edge
        // than SCROLL_OFFSET. With an empty list the position is not positive and no view is
        // found, so the result is false.
        int firstItemPosition = mLayoutManager1.findFirstVisibleItemPositions(null)[0];
        View currentFirstView = mLayoutManager1.findViewByPosition(firstItemPosition);
        return firstItemPosition > 0
                || (currentFirstView != null && -currentFirstView.getTop() > BaseHomeFragment.SCROLL_OFFSET);
    }

    @Override
    public void setFragmentIsOpened(boolean isOpened) {
        // showTime resets on both opening and closing.
        mFragmentIsOpened = isOpened;
        showTime = System.currentTimeMillis();
    }


    /**
     * Defaults to true. It only gates the banner-light analytics event.
     */
    private boolean mFragmentIsOpened = true;

    /**
     * These simple-eventbus handlers accept their events but do nothing in this class.
     */
    @Subscriber
    public void deletePicture(DeletePictureEvent event) {
    }



    @Subscriber
    public void refreshDetailEvent(RefreshDetailEvent event) {
    }


    @Subscriber
    public void updateRemakeName(RemakeNameEvent event) {
    }

    @Subscriber
    public void syncShieldPost(RefreshTabEvent event) {
    }


    @Subscriber
    public void refreshUserCollection(RefreshCollectionEvent event) {
    }

    @Subscriber
    public void refreshUserFollow(RefreshUserFollowEvent event) {
    }

    /**
     * Listener for a single list. It forwards photo clicks to onItemClick with its own type, logs
     * and routes banner and tag clicks, and sorts like errors into a re-login, the violation
     * dialog or a toast.
     */
    private class NewSquareActionListener extends SquareListener {
        /**
         * 标记自己的请求类型
         */
        int type = -1;

        public NewSquareActionListener(FragmentActivity activity, IPhotoAdapter adapter, int type) {
            super(activity, adapter);
            this.type = type;

        }

        @Override
        void onBannerItemLight(Banner data) {
            // Logs a banner light only while the fragment is marked open.
            if (mFragmentIsOpened) {
                AnalyticsUtils.getInstance().logEvent("HomePage_ClickAction", "BannerLight", data.getId());
            }
        }

        /**
         * banner item点击
         */
        @Override
        void onBannerItemClick(Banner data) {
            String imageJumpUri = data.getImageJumpUri();
            // A banner with no jump URI is ignored, and nothing is logged.
            if (TextUtils.isEmpty(imageJumpUri)) {
                return;
            }
            Uri imageJumpUriParse = Uri.parse(imageJumpUri);
            if ("musicbee".equals(imageJumpUriParse.getScheme())
                    && "webview".equals(imageJumpUriParse.getHost())) {
                imageJumpUri = imageJumpUri + "&bannerId=" + data.getId();
            }
            JumpUtils.jumpToTarget(getActivity(), imageJumpUri);
            AnalyticsUtils.getInstance().logEvent("HomePage_ClickAction", "BannerClick", data.getId());
            // Checked after the jump using the parsed original URI. Ranking links also log a
            // source event.
            if ("musicbee".equals(imageJumpUriParse.getScheme())
                    && imageJumpUriParse.getHost() != null && imageJumpUriParse.getHost().contains("ranking.main")) {
                AnalyticsUtils.getInstance().logEvent("APP_Ranking", "From", "Banner");
                LogUtils.e("从banner点击去统计排行榜");
            }
        }

        @Override
        void onTagItemClick(RecommendTagInfo data, int position) {
            TagGalleryActivity.startTagGallery(getContext(), data.getTag(), data.getType());
            // Logs the tag as "Tag_" followed by the tag value.
            AnalyticsUtils.getInstance().logEvent("HomePage_ClickAction", "TagsClick", String.format("Tag_%s", data.getTag()));
        }

        @Override
        public void onPhotoItemClick(DiscoverHotspot discoverHotspot) {
            // Adds this listener's type so the subclass can tell which list the click came from.
            INewDiscoverFragment.this.onItemClick(discoverHotspot, type);
        }

        @Override
        public void showLikePhotoErrorToast(String toast) {
            // An invalid-token code triggers the expiry flow and reloads on success. An
            // illegal-work code shows the violation dialog. Any other code shows a toast for that
            // code.
            if (ResponseCode.isInValidToken(toast)) {
                SessionHelper.tokenExpired(getActivity(), () -> loadData(true));
            } else if (ResponseCode.isIllegalWork(toast)) {
                mViolationDialog.show();
            } else {
                PixbeToastUtils.showToastByCode(getContext(), toast);
            }
        }

    }

}

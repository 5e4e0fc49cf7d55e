/*
 * Base fragment for a discover feed shown as a three-column staggered grid, with concrete
 * subclasses supplying loadData and onItemClick. A full reload, loadData(true), comes from
 * swipe-to-refresh, the retry button, scrollTop, session open, close or expire, and token renewal.
 * The adapter's load-more callback asks for the next page with loadData(false). The SquareAdapter
 * is the shared state: event-bus subscribers edit its items in place and notify the changed
 * positions. Setup order matters: onCreateView registers the session receiver and builds the
 * violation dialog, initData wires listeners and builds the grid and cache DAO, and onDestroyView
 * releases the listener and receiver.
 */
package com.brimetro.musicbee.ui.fragment.square;

import android.app.Activity;
import android.content.DialogInterface;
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
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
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
import com.brimetro.musicbee.ui.ad.HotAdsEntity;
import com.brimetro.musicbee.ui.fragment.BaseHomeFragment;
import com.brimetro.musicbee.ui.photo.IPhotoAdapter;
import com.brimetro.musicbee.ui.photo.IPhotoItem;
import com.brimetro.musicbee.ui.photo.StaggeredAdsListener;
import com.brimetro.musicbee.ui.photo.StaggeredItemDecoration;
import com.brimetro.musicbee.ui.tags.TagGalleryActivity;
import com.brimetro.musicbee.utils.EmptyContentHandler;
import com.brimetro.musicbee.utils.PixbeToastUtils;
import com.brimetro.musicbee.widget.PixSwipeRefreshLayout;

import java.util.List;

import org.simple.eventbus.Subscriber;

abstract class IDiscoverFragment extends BaseFragment implements HomeDiscoverContract {
  /**
   * Column count of the staggered grid built in initRecyclerView.
   */
  private final int SPAN_COUNT = 3;
  /**
   * Retrofit HomeService obtained in setupFragmentComponent; it is package-visible, so subclasses
   * in this package can reach it.
   */
  HomeService mHomeService;
  @BindView(R.id.refresh_view)
  PixSwipeRefreshLayout mRefreshView;
  @BindView(R.id.muti_state_view)
  MultiStateView mStateView;
  @BindView(R.id.recycler_view)
  RecyclerView mRecyclerView;
  @BindView(R.id.no_follow_discover)
  Button mRetryBtn;
  protected StaggeredGridLayoutManager mLayoutManager;
  protected SquareAdapter mSquareAdapter;
  private SquareActionListener mActionListener;
  protected CacheDatatDao mCacheDataDao;
  /**
   * Millisecond timestamps written by setFragmentIsOpened; a hiddenTime of 0 means the fragment
   * was never hidden, which suppresses the auto-refresh on the first show.
   */
  private long showTime;
  private long hiddenTime = 0;
  protected Gson mGson = new Gson();
  private StaggeredAdsListener adsListener;
  protected boolean isFirst = true;

  /**
   * Registered in onCreateView and unregistered in onDestroyView, so only a live view receives
   * session changes.
   */
  private SessionChangedReceiver mSessionChangedReceiver = new SessionChangedReceiver() {
    @Override
    public void onSessionChanged(Session session, int type) {
      // Only TYPE_CLOSE, TYPE_EXPIRE and TYPE_OPEN reload from the top; other changes leave the
      // list as it is.
      if (type == TYPE_CLOSE || type == TYPE_EXPIRE || type == TYPE_OPEN) {
        // The spinner is shown and the grid jumps to the top before the reload, so the refreshed
        // first page appears from its start.
        mRefreshView.setRefreshing(true);
        mLayoutManager.scrollToPosition(0);
        loadData(true);
      }
    }
  };

  @Override
  public void setupFragmentComponent(@NonNull AppComponent appComponent) {
    // The service comes from the app-wide repository manager rather than being built here.
    this.mHomeService = appComponent.repositoryManager().obtainRetrofitService(HomeService.class);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Releases the action listener created in initRecyclerView, then unregisters the session
    // receiver, so no session change can trigger loadData on a destroyed view.
    mActionListener.dispose();

    mSessionChangedReceiver.unRegisterReceiver(getContext());
  }

  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // Paired with the unregister in onDestroyView, so each created view holds exactly one
    // registration.
    mSessionChangedReceiver.registerReceiver(getContext());
    initDialog();
    return view;
  }

  /**
   * Built once per view in initDialog and shown by showLikePhotoErrorToast when a like fails
   * because the work is illegal.
   */
  private MaterialDialog mViolationDialog;

  private void initDialog() {
    View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_violation_picture, null);
    // The lambda reads mViolationDialog only at click time, after the assignment below has run.
    view.findViewById(R.id.close).setOnClickListener((v) -> mViolationDialog.dismiss());
    TextView title = view.findViewById(R.id.title);
    title.setText(R.string.picture_detail_violation_not_work);
    mViolationDialog = new MaterialDialog.Builder(getActivity())
            .customView(view, false)
            .dismissListener((DialogInterface dialog) -> {

            }).build();
  }

  @Override
  public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // This layout must contain refresh_view, muti_state_view, recycler_view and
    // no_follow_discover, which the view binding looks up as required views.
    return inflater.inflate(R.layout.fragment_home_square_layout, container, false);
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    // Swipe and retry both request a full reload rather than the next page.
    mRefreshView.setOnRefreshListener(() -> {
      loadData(true);
    });
    mRetryBtn.setOnClickListener(v -> loadData(true));

    // The empty state uses the EmptyContentHandler view with its text; the unknown state uses a
    // plain layout.
    EmptyContentHandler emptyContentHandler = new EmptyContentHandler(getContext());
    emptyContentHandler.setText(R.string.empty_user_earnings);
    mStateView.setViewForState(emptyContentHandler.getContentView(), MultiStateView.VIEW_STATE_EMPTY);
    mStateView.setViewForState(R.layout.multistate_empty, MultiStateView.VIEW_STATE_UNKNOWN);

    // Creates mLayoutManager and mSquareAdapter, which scrollTop, isUserScrolled, the session
    // receiver and every subscriber rely on.
    initRecyclerView();

    mCacheDataDao = CommonDatabase.getDatabase(getContext()).cacheDataDao();
  }

  /**
   * Builds a vertical staggered grid of SPAN_COUNT columns and its SquareAdapter. Load-more calls
   * loadData(false). Photo, banner and tag callbacks go to SquareActionListener. An ad click is
   * logged as Hot_AD with the ad's id, then jumps to the ad's target URL.
   */
  void initRecyclerView() {
    mLayoutManager = new StaggeredGridLayoutManager(SPAN_COUNT, StaggeredGridLayoutManager.VERTICAL);
    mSquareAdapter = new SquareAdapter(getContext(), mRecyclerView, mLayoutManager, null);
    mSquareAdapter.setOnLoadMoreListener(() -> {
      loadData(false);
    }, mRecyclerView);
    mActionListener = new SquareActionListener(getActivity(), mSquareAdapter);
    mSquareAdapter.setSquareListener(mActionListener);
    mSquareAdapter.setAdsListener(new StaggeredAdsListener() {
      @Override
      public void onItemClick(HotAdsEntity entity) {
        AnalyticsUtils.getInstance().logEvent("Hot_AD", "Click", entity.getId());
        JumpUtils.jumpToTarget((Activity) getContext(), entity.getTargetUrl());
      }
    });
    //图片预加载数量
    mSquareAdapter.setPreLoadNumber(8);
    mRecyclerView.setLayoutManager(mLayoutManager);

    mRecyclerView.setAdapter(mSquareAdapter);
    // With no item animator, the notifyItemChanged calls in the subscribers redraw cells without
    // change animations.
    mRecyclerView.setItemAnimator(null);

    // The same design_20dp pixel size is used for both arguments of StaggeredItemDecoration.
    int spacingValue = getResources().getDimensionPixelSize(R.dimen.design_20dp);
    StaggeredItemDecoration staggeredItemDecoration = new StaggeredItemDecoration(spacingValue, spacingValue);
    mRecyclerView.addItemDecoration(staggeredItemDecoration);
  }

  /**
   * Called with true for a full reload and with false from the adapter's load-more callback for
   * the next page.
   */
  abstract void loadData(boolean isRefresh);

  @Override
  public long getShowTime() {
    // Returns the time of the last show recorded by setFragmentIsOpened(true); it stays 0 until
    // the first show.
    return showTime;
  }

  @Override
  public void scrollTop() {
    // Does nothing before the view is bound, so an early call neither scrolls nor loads.
    if (mRecyclerView != null) {
      mRecyclerView.scrollToPosition(0);
      loadData(true);
    }
  }

  @Override
  public boolean isUserScrolled() {
    // Only the first span's entry is checked. The result is true when that position is past 0, or
    // when item 0 has scrolled up by more than BaseHomeFragment.SCROLL_OFFSET pixels. For example,
    // top −N counts only when N exceeds that offset. Because && binds tighter than ||, the null
    // check guards getTop.
    int[] targetPts = mLayoutManager.findFirstVisibleItemPositions(null);
    int first = targetPts[0];
    View firstVisibleChildView = mLayoutManager.findViewByPosition(first);
    return first > 0 || null != firstVisibleChildView && -firstVisibleChildView.getTop() > BaseHomeFragment.SCROLL_OFFSET;
  }

  /**
   * Starts true; it gates the banner analytics in SquareActionListener.
   */
  private boolean mFragmentIsOpened = true;

  @Override
  public void setFragmentIsOpened(boolean hidden) {
    mFragmentIsOpened = hidden;
    if (!hidden) {
      this.hiddenTime = System.currentTimeMillis();
    } else {
      this.showTime = System.currentTimeMillis();
      if (hiddenTime > 0 && showTime - hiddenTime > 1000 * 60 * 5) {
        scrollTop();
        hiddenTime = showTime;
      }
    }
  }

  @Subscriber
  public void deletePicture(DeletePictureEvent event) {
    if (mSquareAdapter == null) {
      return;
    }
    mSquareAdapter.removeDataByPermLinkBlog(event.getPermlink(), event.getAuthor(), event.getBlog());
    List<IPhotoItem> data = mSquareAdapter.getData();
    if (data != null && data.size() > 0) {
      mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
    } else {
      mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
    }
  }

  @Subscriber
  public void refreshDetailEvent(RefreshDetailEvent event) {
    // Events without a hotspot are ignored; the adapter refreshes its copy of the photo from the
    // event's hotspot.
    if (event.getDiscoverHotspot() == null) {
      return;
    }
    if (mSquareAdapter != null) {
      mSquareAdapter.resetPhotoData(event.getDiscoverHotspot());
    }
  }

  @Subscriber
  public void refreshUserCollection(RefreshCollectionEvent event) {
    if (mSquareAdapter == null) {
      return;
    }
    mSquareAdapter.setCollectionStatus(event.getDiscoverHotspot());
  }

  @Subscriber
  public void refreshUserFollow(RefreshUserFollowEvent event) {
    if (mSquareAdapter == null) {
      return;
    }
    mSquareAdapter.setFollowStatus(event.getAccount(), event.isStatus());
  }

  @Subscriber
  public void updateRemakeName(RemakeNameEvent event) {
    if (mSquareAdapter != null && !TextUtils.isEmpty(event.getRemakeName())) {
      mSquareAdapter.notifyDataSetChanged();
    }
  }

  @Subscriber
  public void syncShieldPost(RefreshTabEvent event) {
    int size;
    if (mSquareAdapter == null) {
      return;
    }
    // TYPE_SHIELD clears the matching post's group, nickname and mark; TYPE_MARK_CHANGE copies
    // only its group mark. Posts match on blog and permlink, only the first match is updated, and
    // other types are ignored.
    if (event.type == RefreshTabEvent.TYPE_SHIELD) {
      DiscoverHotspot post = event.post;
      if (null == post) {
        return;
      }
      // The size is read once before the loop. Notified positions add the header count because
      // adapter positions include headers: with one header, a match at data index 4 notifies
      // position 5.
      size = mSquareAdapter.getData().size();
      for (int i = 0; i < size; i++) {
        MultiItemEntity data = mSquareAdapter.getData().get(i);
        if (data instanceof DiscoverHotspot) {
          DiscoverHotspot model = (DiscoverHotspot) data;
          if (TextUtils.equals(model.getBlog(), post.getBlog()) && TextUtils.equals(model.getPermlink(), post.getPermlink())) {
            model.setGroup("");
            model.setGroupNickName("");
            model.setGroupMark(0);
            mSquareAdapter.notifyItemChanged(i + mSquareAdapter.getHeaderLayoutCount());
            break;
          }
        }
      }

    } else if (event.type == RefreshTabEvent.TYPE_MARK_CHANGE) {
      DiscoverHotspot post = event.post;
      if (null == post) {
        return;
      }
      size = mSquareAdapter.getData().size();
      for (int i = 0; i < size; i++) {
        MultiItemEntity data = mSquareAdapter.getData().get(i);
        if (data instanceof DiscoverHotspot) {
          DiscoverHotspot model = (DiscoverHotspot) data;
          if (TextUtils.equals(model.getBlog(), post.getBlog()) && TextUtils.equals(model.getPermlink(), post.getPermlink())) {
            model.setGroupMark(post.getGroupMark());
            mSquareAdapter.notifyItemChanged(i + mSquareAdapter.getHeaderLayoutCount());
            break;
          }
        }
      }
    }
  }


  /**
   * Routes adapter callbacks for banners, tags, photos and failed likes to fragment actions and
   * analytics.
   */
  private class SquareActionListener extends SquareListener {

    public SquareActionListener(FragmentActivity activity, IPhotoAdapter photoAdapter) {
      super(activity, photoAdapter);
    }

    @Override
    void onBannerItemLight(Banner info) {
      // Banner-light events are logged only while mFragmentIsOpened is true.
      if (mFragmentIsOpened) {
        AnalyticsUtils.getInstance().logEvent("HomePage_ClickAction", "BannerLight", info.getId());
      }
    }

    @Override
    void onBannerItemClick(Banner info) {
      String targetUrl = info.getImageJumpUri();
      if (TextUtils.isEmpty(targetUrl)) {
        return;
      }
      Uri uri = Uri.parse(targetUrl);
      if ("musicbee".equals(uri.getScheme()) &&
              "webview".equals(uri.getHost())) {
        targetUrl = targetUrl + "&" + "bannerId=" + info.getId();
      }
      JumpUtils.jumpToTarget(getActivity(), targetUrl);
      AnalyticsUtils.getInstance().logEvent("HomePage_ClickAction", "BannerClick", info.getId());
      // The ranking event is logged when the host merely contains "ranking.main". The check uses
      // the URI parsed before the bannerId was appended.
      if ("musicbee".equals(uri.getScheme())
              && uri.getHost() != null
              && uri.getHost().contains("ranking.main")) {
        AnalyticsUtils.getInstance().logEvent("APP_Ranking", "From", "Banner");
        LogUtils.e("从banner点击去统计排行榜");
      }
    }

    @Override
    void onTagItemClick(RecommendTagInfo tagInfo, int type) {
      // Opens the gallery using the tag's own type and logs the tag as "Tag_<tag>"; for example,
      // tag "sunset" logs "Tag_sunset".
      TagGalleryActivity.startTagGallery(getContext(), tagInfo.getTag(), tagInfo.getType());
      AnalyticsUtils.getInstance().logEvent("HomePage_ClickAction", "TagsClick", String.format("Tag_%s", tagInfo.getTag()));
    }

    @Override
    public void onPhotoItemClick(DiscoverHotspot discoverHotspot) {
      // Forwards photo clicks to the subclass's onItemClick.
      IDiscoverFragment.this.onItemClick(discoverHotspot);
    }

    @Override
    public void showLikePhotoErrorToast(String code) {
      // An invalid token hands off to SessionHelper with a full reload as the callback. An illegal
      // work shows the violation dialog. Any other code shows a toast chosen by the code.
      if (ResponseCode.isInValidToken(code)) {
        SessionHelper.tokenExpired(getActivity(), () -> IDiscoverFragment.this.loadData(true));
      } else if (ResponseCode.isIllegalWork(code)) {
        mViolationDialog.show();
      } else {
        PixbeToastUtils.showToastByCode(getContext(), code);
      }
    }
  }

  abstract void onItemClick(DiscoverHotspot data);

  @Override
  public void setData(@Nullable Object data) {

  }

  @Override
  public String getTitle() {
    return "";
  }
}

/*
 * Shows a paged feed of hotspot items with an optional tip-ad header above it. On init it reads a
 * cached first page and ad bean from the database so content appears early. The first time the
 * fragment becomes visible, it fetches the first page from the service; the server is paged by the
 * author and permlink of the last item received. Each successful refresh overwrites the cache, and
 * each successful response rebuilds the header. The mRequesting flag lets only one request run at
 * a time.
 */
package com.brimetro.musicbee.ui.fragment.square;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.utils.RxLifecycleUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.app.PhotonApplication;
import com.brimetro.musicbee.db.entity.CacheDataBean;
import com.brimetro.musicbee.event.HomeRefreshEvent;
import com.brimetro.musicbee.event.HotspotDetailEvent;
import com.brimetro.musicbee.event.PublishResultEvent;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.jump.JumpUtils;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.HomeDiscoverBean;
import com.brimetro.musicbee.model.bean.tips.TipsContent;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.activity.HomeHotspotDetailActivity;
import com.brimetro.musicbee.ui.photo.IPhotoItem;
import com.brimetro.musicbee.utils.DataBaseUtils;
import com.brimetro.musicbee.utils.PageableData;
import com.kennyc.view.MultiStateView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class LatestFragment extends IDiscoverFragment {
    /**
     * Holds the paging cursor (author and permlink of the last loaded item), a page counter and
     * the last-page flag; it is created in initData and must exist before any loadData call.
     */
    private PageableData pageableData;
    /**
     * Set just before a request and cleared in both onSuccess and onFailure; while it is set,
     * loadData returns at once, so a refresh asked for during a pending load-more is dropped
     * rather than queued.
     */
    private boolean mRequesting = false;
    /**
     * hotCache and topADsCache hold the decoded cache rows; syncHot and syncTopADs record which
     * rows have arrived, and cached content is shown only once both are true.
     */
    private List<DiscoverHotspot> hotCache = new ArrayList<>();
    private HomeDiscoverBean topADsCache = new HomeDiscoverBean();
    private boolean syncHot = false;
    private boolean syncTopADs = false;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mRequesting = false;
        pageableData = new PageableData();
        super.initData(savedInstanceState);

        // Runs on an io thread and delivers on the main thread, independently of the network load
        // started later by setUserVisibleHint.
        readDataBase();
    }

    @Override
    void loadData(boolean isRefresh) {
        if (mRequesting) {
            return;
        }
        // Loading more past the last page only tells the adapter to show its end footer; no
        // request is made and mRequesting stays false.
        if (!isRefresh && pageableData.isLastPage()) {
            mSquareAdapter.loadMoreEnd();
            return;
        }
        mRequesting = true;

        // Clearing the cursor makes the service return the first page; the page counter restarts
        // at 1.
        if (isRefresh) {
            pageableData.setAuthor("");
            pageableData.setPermLink("");
            pageableData.setLastPage(false);
            mRefreshView.setRefreshing(true);
            pageableData.setCurrentPage(1);
            EventBus.getDefault().post(new HomeRefreshEvent(5));
            AnalyticsUtils.getInstance().logEvent("Fresh_Times", "Type", getTitle());
        } else {
            // The counter is not sent to the service, only the cursor is; here it feeds the
            // analytics event, e.g. the third page logs the title followed by "_3".
            pageableData.setCurrentPage(pageableData.getCurrentPage() + 1);
            AnalyticsUtils.getInstance().logEvent("WorkWaterFallView_MaxPage", "HomePage", getTitle() + "_" + pageableData.getCurrentPage());
        }

        // Captured before the request so the failure handler can tell whether the token changed
        // while the request was in flight.
        String oldToken = Session.tryToGetAccessToken();
        // The subscription is bound to DESTROY_VIEW so that results stop arriving once the view is
        // gone.
        mHomeService.getLatestList(12, pageableData.getAuthor(), pageableData.getPermLink(), 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY_VIEW))
                .subscribe(new ModelSubscriber<HomeDiscoverBean>() {
                    @Override
                    public void onSuccess(HomeDiscoverBean bean) {
                        if (mRefreshView != null) {
                            mRefreshView.setRefreshing(false);
                        }
                        mRequesting = false;

                        // Stays empty when the response has no items, so an empty refresh clears
                        // the adapter instead of keeping old items.
                        List<DiscoverHotspot> dataList = new ArrayList<>();
                        if (bean != null && bean.getList() != null && bean.getList().size() > 0) {
                            List<DiscoverHotspot> list = bean.getList();
                            // Only a non-empty first page is written to the cache, under the
                            // same keys that readDataBase reads.
                            if (isRefresh) {
                                DataBaseUtils.saveDataBase(mCacheDataDao, 5L, "discoverExplore", mGson.toJson(list));
                                DataBaseUtils.saveDataBase(mCacheDataDao, 12L, "discoverExploreTopADS", mGson.toJson(bean));
                            }
                            // The cursor moves to the last item of this page; if it has author a
                            // and permlink p, the next load-more sends a and p.
                            DiscoverHotspot lastData = list.get(list.size() - 1);
                            pageableData.setAuthor(lastData.getAuthor());
                            pageableData.setPermLink(lastData.getPermlink());
                            pageableData.setLastPage(false);
                            dataList.addAll(list);
                        } else {
                            // A null or empty list ends paging, so the next load-more stops early
                            // at loadMoreEnd.
                            pageableData.setLastPage(true);
                        }

                        if (isRefresh) {
                            mSquareAdapter.replaceData(dataList);
                        } else {
                            // Scrolling is stopped before rows are appended, and the null check
                            // covers a view that is already gone.
                            if (mRecyclerView != null) {
                                mRecyclerView.stopScroll();
                            }
                            mSquareAdapter.addData(dataList);
                        }
                        // The view state depends on everything in the adapter, not just this page,
                        // so an empty later page still shows content.
                        List<IPhotoItem> data = mSquareAdapter.getData();
                        if (data != null && data.size() > 0) {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        } else {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        }

                        if (pageableData.isLastPage()) {
                            mSquareAdapter.loadMoreEnd();
                        } else {
                            mSquareAdapter.loadMoreComplete();
                        }

                        // The header is rebuilt on every successful response, load-more pages
                        // included; a bean without tip ads removes it.
                        addAdHeader(bean);
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (mRefreshView != null) {
                            mRefreshView.setRefreshing(false);
                        }
                        mRequesting = false;

                        // Session handling runs only if the token is the same one the request
                        // used; if another path has already replaced it, nothing is done. After
                        // the session is renewed, the callback retries with a refresh.
                        if (ResponseCode.isInValidToken(msg)) {
                            String token = Session.tryToGetAccessToken();
                            if (TextUtils.equals(oldToken, token)) {
                                SessionHelper.tokenExpired(getActivity(), () -> loadData(true));
                            }
                        }
                        List<IPhotoItem> data = mSquareAdapter.getData();
                        // With items already shown, the error appears only as a load-more failure
                        // footer; the full error view appears only when the list is empty.
                        if (data != null && data.size() > 0) {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                            mSquareAdapter.loadMoreFail();
                        } else {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                        }
                    }
                });
    }

    /**
     * Replaces any header with one built from the bean's tip ad, or only removes the header when
     * there is no ad.
     */
    private void addAdHeader(HomeDiscoverBean bean) {
        if (bean == null || bean.getTipAds() == null) {
            if (mSquareAdapter != null) {
                mSquareAdapter.removeAllHeaderView();
            }
            return;
        }
        TipsContent tipAds = bean.getTipAds();
        mSquareAdapter.removeAllHeaderView();
        View view = getLayoutInflater().inflate(R.layout.latest_tip_ad_head, null, false);
        TextView textView = view.findViewById(R.id.latest_tip_ad_tv);
        String fullText = tipAds.getContent();
        // Braces become spaces, so the length and indices do not change. For "Get {free} now",
        // special is 4 and end is 9, and both spans cover indices 4 to 9: the word and its two
        // padding spaces.
        if (fullText.contains("{") && fullText.contains("}")) {
            int special = fullText.indexOf("{");
            int end = fullText.indexOf("}");
            String finalText = fullText.replace("{", " ").replace("}", " ");
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(finalText);
            // onClick does nothing; clicks on the ad go to the whole header view's listener below,
            // and this span only marks the range.
            ClickableSpan normal = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                }

            };
            spannableStringBuilder.setSpan(normal, special, end + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The UnderlineSpan subclass draws the range in the accent color and turns off
            // underlining, so the braced text is only colored.
            spannableStringBuilder.setSpan(new UnderlineSpan() {
                @Override
                public void updateDrawState(@NotNull TextPaint ds) {
                    ds.setColor(ContextCompat.getColor(getActivity(), R.color.color_459cfc));
                    ds.setUnderlineText(false);
                }
            }, special, end + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableStringBuilder);
        } else {
            textView.setText(fullText);
        }

        // The header is clickable only when the ad has a non-empty url.
        if (!TextUtils.isEmpty(tipAds.getUrl())) {
            view.setOnClickListener(view1 -> {
                JumpUtils.jumpToTarget(getActivity(), tipAds.getUrl());
                AnalyticsUtils.getInstance().logEvent("Explore_AD", "Click", tipAds.getId());
            });
        }
        mSquareAdapter.addHeaderView(view);

        // The line count is known only after layout, so gravity is set in a layout listener. The
        // listener removes itself after its first run.
        textView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        if (textView.getLineCount() > 1) {
                            textView.setGravity(Gravity.START);
                        } else {
                            textView.setGravity(Gravity.CENTER);
                        }
                    }
                });

        // Logged each time the header is built, so each successful load counts as one impression.
        AnalyticsUtils.getInstance().logEvent("Explore_AD", "Show", tipAds.getId());
    }

    @Override
    public String getTitle() {
        return PhotonApplication.mInstance.getString(R.string.home_title_discover);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isFirst makes the first visible moment trigger exactly one refresh; later visibility
        // changes do not reload.
        if (isVisibleToUser && isFirst) {
            loadData(true);
            isFirst = false;
        }
    }

    @Override
    void onItemClick(DiscoverHotspot item) {
        // Only hotspot items are kept, so the position passed on is an index among hotspots and
        // ignores any other item types. It is -1 if the item is not present.
        List<IPhotoItem> dataList = mSquareAdapter.getData();
        List<IPhotoItem> hotspotList = new ArrayList<>();
        for (IPhotoItem photoItem : dataList) {
            if (photoItem instanceof DiscoverHotspot) {
                hotspotList.add(photoItem);
            }
        }
        int position = hotspotList.indexOf(item);
        startActivity(HomeHotspotDetailActivity.genIntent(this.getContext(), "",
                1, 0, position, !pageableData.isLastPage(),
                "Explore", this.getTitle(), -1));
        // The event is sticky, so the detail activity still receives the list if it subscribes
        // after this post.
        EventBus.getDefault().postSticky(new HotspotDetailEvent(hotspotList));
    }

    @Subscriber(tag = "HomePage")
    public void publishResult(PublishResultEvent event) {
        // Either a successful upload or a successful publish reloads the first page.
        if (event.isUploadSuccess()) {
            loadData(true);
        } else if (event.isPublishSuccess()) {
            loadData(true);
        }
    }

    /**
     * 读取缓存优化用户体验
     */
    @SuppressLint("CheckResult")
    private void readDataBase() {
        // Emits up to two rows in a fixed order, feed list first and ad bean second. A missing row
        // is not emitted, so its flag stays false and the cached content is never shown.
        Observable.create((ObservableOnSubscribe<CacheDataBean>) emitter -> {
            CacheDataBean latest = mCacheDataDao.selectCacheData("discoverExplore");
            if (latest != null) {
                emitter.onNext(latest);
            }
            CacheDataBean latestAds = mCacheDataDao.selectCacheData("discoverExploreTopADS");
            if (latestAds != null) {
                emitter.onNext(latestAds);
            }

        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean != null) {
                        // Each branch decodes its row and sets its flag; whichever row arrives
                        // second shows the cached list and header. With the emit order above, that
                        // is usually the ad row.
                        switch (bean.getType()) {
                            case "discoverExplore":
                                hotCache = mGson.fromJson(bean.getJson(), new TypeToken<List<DiscoverHotspot>>() {
                                }.getType());
                                syncHot = true;
                                if (syncHot && syncTopADs) {
                                    mSquareAdapter.replaceData(hotCache);
                                    addAdHeader(topADsCache);
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    mStateView.setViewState(MultiStateView.VIEW_STATE_UNKNOWN);
                                }
                                break;

                            case "discoverExploreTopADS":
                                topADsCache = mGson.fromJson(bean.getJson(), HomeDiscoverBean.class);
                                syncTopADs = true;
                                if (syncHot && syncTopADs) {
                                    mSquareAdapter.replaceData(hotCache);
                                    addAdHeader(topADsCache);
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    mStateView.setViewState(MultiStateView.VIEW_STATE_UNKNOWN);
                                }
                                break;
                        }
                    }
                }, e -> {
                    // Cache read failures are only logged; the screen waits for the network load.
                    LogUtils.d("缓存为空" + e.toString());
                    e.printStackTrace();
                });
    }
}

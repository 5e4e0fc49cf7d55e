/*
 * Fetches advertisements of a type from the home service, keeps them in memory and stores them
 * through the advertisement view model. It then shows the first one that qualifies as a
 * full-screen dialog over the current activity. loadAdListByType sorts the ads newest first and
 * sets the refresh cycle, and saveAdvertisementsToDatabase inserts them and then calls
 * getAdvertisementsToShow. That step merges the stored rows into memory, filters them by the
 * refresh cycle and loads the first cover with Glide, and AdvertisementTarget opens or refreshes
 * the dialog once the bitmap arrives. Closing or clicking the dialog writes status 1 and runs the
 * show step again. The class also splices hot ads into feed pages and keeps a once-per-date flag
 * in shared preferences.
 */
package com.brimetro.musicbee.ui.ad;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.app.PhotonApplication;
import com.brimetro.musicbee.db.factory.AdvertisementFactory;
import com.brimetro.musicbee.db.injection.AdvertisementInjection;
import com.brimetro.musicbee.db.viewmodel.AdvertisementViewModel;
import com.brimetro.musicbee.jump.JumpUtils;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.HomeService;
import com.brimetro.musicbee.ui.activity.GuideActivity;
import com.brimetro.musicbee.ui.activity.SplashActivity;
import com.brimetro.musicbee.utils.PixgramUtils;
import com.brimetro.musicbee.webview.WebViewActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * 管理所有广告数据，状态
 *
 */
public class AdvertisementManager {

    /**
     * Scoped to the activity first passed to getInstance; every database read and write goes
     * through it.
     */
    private AdvertisementViewModel mViewModel;
    private HomeService mHomeService;
    /**
     * In-memory ads, sorted newest publish time first after a load; index 0 is the ad the dialog
     * shows.
     */
    private List<Advertisement> mAdvertisements;
    /**
     * Last dialog found or created; reused so a later bitmap refreshes the open dialog instead of
     * adding a second one.
     */
    private FullAdvertisementDialogFragment mDialogFragment;
    private Context mContext;
    /**
     * Tag used both to add the dialog and to look it up again in the fragment manager.
     */
    private String DIALOG_FRAGMENT = "dialogFragment";
    /**
     * Collects the Rx subscriptions started by the database calls in this class.
     */
    private CompositeDisposable mDisposable = new CompositeDisposable();
    /**
     * Process-wide singleton that keeps the first caller's application context. The first caller's
     * context must be a FragmentActivity because the constructor casts it to obtain the ViewModel.
     */
    private static AdvertisementManager mInstance;
    private OnAdvertisementChangeListener mListener;
    /**
     * Refresh cycle in milliseconds, passed to isShow and isRefreshAdvertisement; it starts at one
     * minute and is never set below it.
     */
    private long mRefreshCycle = 60 * 1000;
    public static final long REFRESH_TIME = 60 * 1000;
    /**
     * Number of ads inserted into the hot feed so far; reset when a feed load starts at index 0.
     */
    private int currentAdsCount;


    public static final String TYPE_HOT = "hot";
    public static final String TYPE_BOTTOM_AD = "hot_bottom_right";

    /**
     * synchronized keeps concurrent first calls from building two instances; later calls ignore
     * their context argument.
     */
    public static synchronized AdvertisementManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new AdvertisementManager(context);
        }
        return mInstance;
    }

    private AdvertisementManager(Context context) {
        mContext = context.getApplicationContext();
        mHomeService = PhotonApplication.mInstance.getAppComponent()
                .repositoryManager().obtainRetrofitService(HomeService.class);
        mAdvertisements = new ArrayList<>();
        AdvertisementFactory factory = AdvertisementInjection.provideViewModelFactory(mContext);
        mViewModel = ViewModelProviders
                .of((FragmentActivity) context,
                        factory).get(AdvertisementViewModel.class);
    }


    /**
     * Only one listener is held; a new registration replaces the old one.
     */
    public void registerListener(OnAdvertisementChangeListener listener) {
        mListener = listener;
    }

    public void unRegisterListener() {
        mListener = null;
    }

    /**
     * Requests ads of the given type, passing type for both arguments; failures are ignored,
     * leaving memory and database as they were.
     */
    public void loadAdListByType(String type) {
        mHomeService.getListByAdType(type, type).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<AdvertisementBean>() {
                    @Override
                    public void onSuccess(AdvertisementBean model) {
                        // A null body clears every stored advertisement, while the in-memory list
                        // is left untouched.
                        if (model == null) {
                            mViewModel.deleteAllAdvertisement();
                            return;
                        }
                        List<Advertisement> temp = model.getAdvertisements();
                        // A null or empty list keeps the previous in-memory ads, which are then
                        // saved again below.
                        if (temp != null && temp.size() > 0) {
                            Collections.sort(temp, new AdvertisementCompartor());
                            mAdvertisements.clear();
                            mAdvertisements.addAll(temp);
                        }
                        long refreshCycle = model.getRefreshCycle();
                        // Clamped to at least one minute: 30000 becomes 60000, and 120000 stays
                        // 120000.
                        mRefreshCycle = (refreshCycle >= 60 * 1000) ? refreshCycle : 60 * 1000;
                        saveAdvertisementsToDatabase();
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });

    }

    /**
     * Inserts the in-memory ads, then runs getAdvertisementsToShow once the insert completes; with
     * an empty list nothing is written and the show step does not run.
     */
    public void saveAdvertisementsToDatabase() {
        if (mAdvertisements != null && mAdvertisements.size() > 0) {
            mDisposable.add(mViewModel
                    .insertAllAdvertisement(mAdvertisements
                            .toArray(new Advertisement[mAdvertisements.size()]))
                    .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::getAdvertisementsToShow));
        }
    }

    /**
     * Reads all stored rows and copies them over matching in-memory entries. It then keeps ads
     * that isShow accepts, plus ads that isRefreshAdvertisement accepts, the latter with status
     * reset to 0.
     */
    public void getAdvertisementsToShow() {
        mDisposable.add(mViewModel.getAllAdvertisements()
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((List<Advertisement> advertisements) -> {
                    if (advertisements != null) {
                        List<Advertisement> temp = new ArrayList<>();
                        for (Advertisement advertisement : advertisements
                        ) {
                            updateAdvertisement(advertisement);
                        }
                        for (Advertisement advertisement : mAdvertisements) {
                            if (advertisement.isShow(mRefreshCycle)) {
                                temp.add(advertisement);
                            } else if (advertisement.isRefreshAdvertisement(mRefreshCycle)) {
                                advertisement.setStatus(0);
                                temp.add(advertisement);
                            }
                        }
                        // If no ad qualifies, the in-memory list stays as it was and no dialog
                        // work happens.
                        if (temp.size() > 0) {
                            mAdvertisements.clear();
                            mAdvertisements.addAll(temp);
                            Activity activity = PhotonApplication.mInstance.getAppComponent().appManager().getCurrentActivity();
                            if (activity == null) return;
                            // No dialog is opened over the web, splash or guide screens, and the
                            // target needs a FragmentActivity for its fragment manager.
                            if (!(activity instanceof WebViewActivity) && !(activity instanceof SplashActivity) && !(activity instanceof GuideActivity)) {
                                if (!(activity instanceof FragmentActivity)) return;
                                // Only the first ad's cover is loaded here; the dialog is built in
                                // AdvertisementTarget once the bitmap is ready.
                                Glide.with(activity).asBitmap()
                                        .load(temp.get(0).getCover())
                                        .into(new AdvertisementTarget(activity));
                            }
                        }
                    }
                }));
    }

    /**
     * Replaces each in-memory entry that has the same id with the stored row, keeping the
     * in-memory cover over the stored one.
     */
    public void updateAdvertisement(Advertisement advertisement) {
        if (mAdvertisements != null && mAdvertisements.size() > 0) {
            for (int i = 0; i < mAdvertisements.size(); i++) {
                Advertisement temp = mAdvertisements.get(i);
                if (temp.getId() == advertisement.getId()) {
                    advertisement.setStatus(advertisement.getStatus());
                    advertisement.setCover(temp.getCover());
                    mAdvertisements.set(i, advertisement);
                }
            }
        }
    }

    /**
     * Writes the new status, then runs the show step again, so the list is filtered with the
     * updated status.
     */
    public void updateStatusAdvertisement(int id, int status) {
        mDisposable.add(mViewModel.updateAdvertisement(id, status)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::getAdvertisementsToShow));
    }

    /**
     * The write's completion triggers nothing further.
     */
    public void updateShowTimeById(int id, long showTime) {
        mDisposable.add(mViewModel.updateShowTimeById(id, showTime)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                }));
    }

    /**
     * Runs only when the database holds at least one row, and then deletes the ids currently in
     * memory, not the ids read from the database.
     */
    public void deleteAdvertisement() {
        mDisposable.add(mViewModel.getAllAdvertisements()
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((List<Advertisement> temp) -> {
                    if (temp != null && temp.size() > 0) {
                        List<Integer> ids = new ArrayList<>();
                        for (Advertisement advertisement : mAdvertisements) {
                            ids.add(advertisement.getId());
                        }
                        Integer[] integers = ids.toArray(new Integer[ids.size()]);
                        mDisposable.add(mViewModel.deleteAdvertisement(integers)
                                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(() -> {
                                }));
                    }
                }));
    }

    /**
     * Removes the id from memory first. The database delete and the show step then run as separate
     * subscriptions without waiting on each other.
     */
    public void deleteAdvertisementById(int id) {
        if (mAdvertisements != null && mAdvertisements.size() > 0) {
            for (Iterator<Advertisement> iterator = mAdvertisements.iterator(); iterator.hasNext(); ) {
                if (iterator.next().getId() == id) {
                    iterator.remove();
                }
            }
        }
        mDisposable.add(mViewModel.deleteAdvertisementById(id)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                }));

        getAdvertisementsToShow();
    }

    /**
     * Splices ads into a page of feed items at positions given by each ad's absolute index minus
     * startIndex. Example: with startIndex 20, five items and an ad at index 22, the ad lands
     * before the item at i = 2 and the result has six entries. An ad at index 25 or 19 falls
     * outside this page and is skipped.
     */
    public List dealHotDataWithAds(int startIndex, List items, List<HotAdsEntity> adsList) {
        if (startIndex == 0) {
            currentAdsCount = 0;
        }
        if (items == null || items.size() <= 0 || adsList == null || adsList.size() <= 0) {

            return items;
        }
        if (currentAdsCount >= adsList.size()) {
            // 已插入过广告后，无需再插入
            return items;
        }
        List itemsWithAds = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            for (int j = 0; j < adsList.size(); j++) {
                if (adsList.get(j).getIndex() - startIndex == i) {
                    itemsWithAds.add(adsList.get(j));
                    // Several ads with the same index are all inserted at that position, and each
                    // one is counted.
                    currentAdsCount++;
                }
            }
            itemsWithAds.add(items.get(i));
        }
        return itemsWithAds;
    }


    /**
     * 判断是否需要展示广告自定义view
     */
    public boolean hotAdsShouldShow() {
        // True when no date is stored or the stored date differs from today's string; with
        // saveHotAdsDate called after showing, the view appears once per date string.
        String dateString = PixgramUtils.getCurrentDateString();
        String cachedDate = SPUtils.getInstance().getString("hot_ads_show_date");
        return cachedDate == null || cachedDate.isEmpty() || !dateString.contentEquals(cachedDate);
    }

    public void saveHotAdsDate() {
        String dateString = PixgramUtils.getCurrentDateString();
        SPUtils.getInstance().put("hot_ads_show_date", dateString);
    }

    /**
     * Glide target that turns the loaded cover into the full-screen dialog; it reads
     * mAdvertisements when the bitmap is delivered, not when the load started.
     */
    private class AdvertisementTarget extends SimpleTarget<Bitmap> {

        private FragmentActivity mActivity;

        public AdvertisementTarget(Activity activity) {
            mActivity = (FragmentActivity) activity;
        }

        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
            // If the list is empty at delivery, any dialog still shown is closed.
            if (mAdvertisements.size() > 0) {
                LogUtils.e("show dialog id " + mAdvertisements.get(0).getId() + "====" + mAdvertisements.get(0).getStatus() + "  " + mAdvertisements.get(0).getCover());
                mDialogFragment = (FullAdvertisementDialogFragment) mActivity.
                        getSupportFragmentManager().findFragmentByTag(DIALOG_FRAGMENT);
                if (mDialogFragment == null) {
                    mDialogFragment = FullAdvertisementDialogFragment.getInstance(mAdvertisements.get(0));
                } else {
                    mDialogFragment.refreshAdvertisement(mAdvertisements.get(0));
                }
                // Show time is recorded here only when the dialog is newly added;
                // refreshAdvertisement records it when a dialog is reused.
                if (!mDialogFragment.isAdded()) {
                    mDialogFragment.showNow(mActivity.
                            getSupportFragmentManager(), DIALOG_FRAGMENT);
                    updateShowTimeById(mAdvertisements.get(0).getId(), System.currentTimeMillis());
                }
                // The listener is set on every delivery, so a reused dialog reports to the most
                // recent target's activity.
                mDialogFragment.setOnAdvertisementDismissListener(new FullAdvertisementDialogFragment.OnAdvertisementListener() {
                    @Override
                    public void onAdvertisementDismiss(Advertisement advertisement) {
                        // Status 1 is written on both close and click, and that write runs the
                        // show step again.
                        updateStatusAdvertisement(advertisement.getId(), 1);
                        AnalyticsUtils.getInstance().logEvent("APP_AD", "Type", "close_" + advertisement.getId());
                    }

                    @Override
                    public void onAdvertisementClick(Advertisement advertisement) {
                        JumpUtils.jumpToTarget(mActivity, advertisement.getTarget());
                        AnalyticsUtils.getInstance().logEvent("APP_AD", "Type", "click_" + advertisement.getId());
                        updateStatusAdvertisement(advertisement.getId(), 1);
                    }
                });
            } else {
                if (mDialogFragment != null && mDialogFragment.isAdded()) {
                    mDialogFragment.dismiss();
                }
            }
        }
    }


    /**
     * Orders ads newest publish time first: times 200 and 100 sort as 200, then 100.
     */
    public class AdvertisementCompartor implements Comparator<Advertisement> {

        @Override
        public int compare(Advertisement o1, Advertisement o2) {
            return Long.compare(o2.getPublishTime(), o1.getPublishTime());
        }

        @Override
        public boolean equals(Object obj) {
            return false;
        }
    }

    public interface OnAdvertisementChangeListener {
        void onAdvertisementChanged(List<Advertisement> advertisements);
    }
}

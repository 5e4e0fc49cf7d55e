/*
 * Process-wide static cache for registration recommendations. getRecommendInfo fetches recommended
 * users and groups in parallel and stores the combined result, and loadRecommendInterest stores
 * the interest categories. The getters return only what a finished load has cached, so they give
 * null before that or after reset. reset cancels a pending combined request and clears both
 * caches. userInterests is the shared filter string that GroupRecommendFragment sends with its own
 * group requests.
 */
package com.brimetro.musicbee.ui.account.recommend;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.jess.arms.utils.ArmsUtils;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.AccountService;
import com.brimetro.musicbee.model.bean.NewRecommend;
import com.brimetro.musicbee.model.bean.RecommendInterests;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Utils跟NewRecommend相关操作
 */
public class NewRecommendUtils {

    /**
     * Last combined result; null until a load succeeds or after reset.
     */
    private static NewRecommend mNewRecommend;
    /**
     * Read by GroupRecommendFragment; getRecommendInfo takes its own interests argument instead of
     * this field.
     */
    public static String userInterests = "";
    /**
     * Set only while the combined request is running and cleared on error or completion, so reset
     * can cancel it.
     */
    private static Disposable mDisposable;
    private static ArrayList<RecommendInterests> mRecommendInterestsList;

    /**
     * 获取注册推荐用户信息
     */
    public static void getRecommendInfo(Context context, String userInterests, OnLoadRecommendListener listener) {
        AccountService accountService = ArmsUtils.obtainAppComponentFromContext(context).repositoryManager().obtainRetrofitService(AccountService.class);
        // zip waits for both responses and builds one NewRecommend from their data lists; if
        // either request fails, onError runs instead and nothing is cached. The paging values
        // match the fragment's first-page request of 12 groups for "register".
        Observable.zip(accountService.getRecommendUser("",12,"register",userInterests)
                , accountService.getRecommendGroup("",12,"register",userInterests)
                , (responseBeanUser, responseBeanGroup) -> new NewRecommend(responseBeanUser.getData(), responseBeanGroup.getData()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NewRecommend>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void  onNext(NewRecommend newRecommend) {
                        // The cache is filled before the listener runs, so the listener can
                        // already read it through getNewRecommend.
                        mNewRecommend = newRecommend;
                        if (listener != null)  listener.loadSuccess(newRecommend);
                    }
                    @Override
                    public void onError(Throwable t) {
                        // The listener always gets this fixed code, whatever the throwable was.
                        if (listener != null)  listener.loadFailed("999");
                        mDisposable = null;
                        t.printStackTrace();
                        LogUtils.e("********** onError **********");
                    }

                    @Override
                    public void onComplete() {
                        mDisposable = null;
                        LogUtils.d("********** onComplete **********");
                    }
                });
    }

    /**
     * 加载注册推荐的分类项
     */
    public static void loadRecommendInterest(Context context) {
        AccountService accountService = ArmsUtils.obtainAppComponentFromContext(context).repositoryManager().obtainRetrofitService(AccountService.class);
        // This request is not tracked in mDisposable, so reset does not cancel it, and a result
        // arriving after reset refills the list.
        accountService.loadRecommendInterest().subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<List<RecommendInterests>>() {
                    @Override
                    public void onSuccess(List<RecommendInterests> data) {
                        // The cast requires the service to return an ArrayList; any other List
                        // type throws ClassCastException here.
                        mRecommendInterestsList = (ArrayList<RecommendInterests>) data;
                        LogUtils.d("********** onSuccess **********");
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        // A failure leaves any previously cached list in place.
                        LogUtils.d("********** onFailure **********");
                    }
                });
    }

    public static NewRecommend getNewRecommend() {
        return mNewRecommend;
    }

    public static ArrayList<RecommendInterests> getRecommendInterestsList() {
        return mRecommendInterestsList;
    }

    public static void reset() {
        // Disposing a running combined request means its listener gets no callback.
        if (mDisposable != null) mDisposable.dispose();
        mNewRecommend = null;
        mRecommendInterestsList = null;
    }


    private OnLoadRecommendListener mListener;
    public void setOnLoadRecommendListener(OnLoadRecommendListener listener){
        mListener = listener;
    }

    /**
     * Receives the combined result on success, or a fixed error code on failure, on the main
     * thread.
     */
    public interface OnLoadRecommendListener {
        void loadSuccess(NewRecommend data);
        void loadFailed(String errorCode);
    }
}

/*
 * Fetches the music label list on the io scheduler and handles the reply on the main thread. The
 * reply is published through LiveData: kinds and styles from the kept lists, orderings as
 * received, and a state flag. The state goes from STATE_LOADING to STATE_SUCCESS or STATE_ERROR.
 * Each request is held in one CompositeDisposable, which is cleared with the ViewModel.
 */
package com.brimetro.musicbee.ui.home.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.model.api.service.HomeService;
import com.brimetro.musicbee.model.bean.MusicLabelResponseBean;
import com.brimetro.musicbee.model.bean.UserLabe;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The filters of the music library: the kinds of work (conf type), the styles (genres) and the
 * orderings ("heat") its pages are sorted by, all from the music label list. The type and style
 * lists are kept here and filled in place, so adapters built over them see the new items.
 */
public class HomeMusicLibraryViewModel extends AndroidViewModel {
    public static final int STATE_LOADING = 0;
    public static final int STATE_SUCCESS = 1;
    public static final int STATE_ERROR = 2;
    private static final int LABEL_ROWS = 100;

    private final List<UserLabe> typeList = new ArrayList<>();
    private final List<UserLabe> styleList = new ArrayList<>();
    private final MutableLiveData<List<UserLabe>> typeLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<UserLabe>> styleLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<UserLabe>> heatLiveData = new MutableLiveData<>();
    private final MutableLiveData<Integer> stateLiveData = new MutableLiveData<>();
    private final CompositeDisposable disposables = new CompositeDisposable();

    public HomeMusicLibraryViewModel(@NonNull Application application) {
        super(application);
    }

    public List<UserLabe> getTypeList() {
        return typeList;
    }

    public List<UserLabe> getStyleList() {
        return styleList;
    }

    public MutableLiveData<List<UserLabe>> getTypeLiveData() {
        return typeLiveData;
    }

    public MutableLiveData<List<UserLabe>> getStyleLiveData() {
        return styleLiveData;
    }

    public MutableLiveData<List<UserLabe>> getHeatLiveData() {
        return heatLiveData;
    }

    /** STATE_LOADING, STATE_SUCCESS or STATE_ERROR of the last load. */
    public MutableLiveData<Integer> getStateLiveData() {
        return stateLiveData;
    }

    /** Loads the kinds, styles and orderings. */
    public void loadTypeAndStyle() {
        // setValue works only on the main thread, so loadTypeAndStyle must be called from there.
        stateLiveData.setValue(STATE_LOADING);
        // observeOn delivers both the reply and any error on the main thread, so both handlers can
        // call setValue directly. Each call adds its subscription to the ones already held.
        disposables.add(BuildAPI.INSTANCE.buildAPISevers(HomeService.class)
                .getMusicLabel("1", LABEL_ROWS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLabels, throwable -> stateLiveData.setValue(STATE_ERROR)));
    }

    private void onLabels(MusicLabelResponseBean bean) {
        // On this path the lists keep their earlier items.
        if (bean == null) {
            stateLiveData.setValue(STATE_ERROR);
            return;
        }
        // The lists are cleared and refilled instead of being replaced, so references from
        // getTypeList and getStyleList stay current. A null dtype or data leaves that list empty.
        typeList.clear();
        if (bean.getDtype() != null) typeList.addAll(bean.getDtype());
        styleList.clear();
        if (bean.getData() != null) styleList.addAll(bean.getData());
        // The same list objects are posted on every load, so an observer may receive an instance
        // it already holds.
        typeLiveData.setValue(typeList);
        styleLiveData.setValue(styleList);
        // Orderings are not kept here. The response's own list is posted, or a new empty list when
        // it is null.
        heatLiveData.setValue(bean.getOrderType() == null ? new ArrayList<>() : bean.getOrderType());
        // setValue notifies observers at once on the main thread. Because the state is set last,
        // anyone reacting to STATE_SUCCESS already sees the three lists set.
        stateLiveData.setValue(STATE_SUCCESS);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposes pending requests, so a late reply does not reach this ViewModel's LiveData.
        disposables.clear();
    }
}

/*
 * Holds the state behind a multi-select screen of song lists and runs the song-list and shop
 * requests that fill it. Selection state lives in two Boolean LiveData toggles that read an unset
 * value as a default, so the first toggle flips away from that default. Each request both
 * subscribes and observes on the RxJava io scheduler, so every result is delivered with postValue
 * rather than setValue. Paged results go to shared fields that callers observe through their
 * getters. The create and add calls instead return a fresh LiveData per call, carrying null on
 * success or a message.
 */
package com.brimetro.musicbee.ui.activity.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;

import com.blankj.utilcode.util.ToastUtils;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.ShopService;
import com.brimetro.musicbee.model.api.service.SongListService;
import com.brimetro.musicbee.model.market.Shop;
import com.brimetro.musicbee.model.market.ShopList;
import com.brimetro.musicbee.ui.song_list.bean.GetSongGroupBean;
import com.brimetro.musicbee.ui.song_list.bean.SongListBean;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MoreSelectModel extends AndroidViewModel {

    /**
     * Current page of song lists; an empty page or a failed request posts an empty list, so
     * observers get a value in every outcome of loadData.
     */
    private MutableLiveData<List<SongListBean>> allSongList = new MutableLiveData<>();

    /**
     * A never-set value counts as not all selected; see isAllSelected.
     */
    private MutableLiveData<Boolean> allSelectedLiveData = new MutableLiveData<>();

    private MutableLiveData<Boolean> isSingleLiveData = new MutableLiveData<>();

    /**
     * Total record count from the server; it is posted as 0 only when the first page (index 0)
     * comes back empty or fails, so an empty later page keeps the total from earlier pages.
     */
    private MutableLiveData<Integer> allSongListSize = new MutableLiveData<>();

    /**
     * Shows a short toast for each non-null message; a null message is skipped.
     */
    private Observer<String> observerListErrorMsg = new Observer<String>() {
        @Override
        public void onChanged(String msg) {
            if (null != msg) {
                ToastUtils.showShort(msg);
            }
        }
    };

    private MutableLiveData<List<Shop>> songListDetail = new MutableLiveData<>();

    public MutableLiveData<Boolean> getAllSelectedLiveData() {
        return allSelectedLiveData;
    }

    public MutableLiveData<List<SongListBean>> getAllSongList() {
        return allSongList;
    }

    /**
     * Treats a never-set value as false, so the first allSelectChange sets true.
     */
    public boolean isAllSelected() {
        Boolean value = allSelectedLiveData.getValue();
        if (value == null) {
            return false;
        }
        return value;
    }

    /**
     * Uses setValue, so it must run on the main thread, unlike the request callbacks, which post.
     */
    public void allSelectChange() {
        boolean allSelected = isAllSelected();
        allSelectedLiveData.setValue(!allSelected);
    }

    public MutableLiveData<Boolean> getSingleLiveData() {
        return isSingleLiveData;
    }

    /**
     * A never-set value reads as true, so single mode is the default and the first singleChange
     * switches it to false.
     */
    public boolean isSingle() {
        Boolean isSingle = isSingleLiveData.getValue();
        if (isSingle == null) {
            return true;
        }
        return isSingle;
    }

    public void singleChange() {
        boolean isSingle = isSingle();
        isSingleLiveData.setValue(!isSingle);
    }

    /**
     * Overrides the toggle state directly; setValue needs the main thread here too.
     */
    public void setSingleStatus(boolean isSingle) {
        isSingleLiveData.setValue(isSingle);
    }

    public MoreSelectModel(Application application) {
        super(application);
    }

    public MutableLiveData<Integer> getAllSongListSize() {
        return allSongListSize;
    }

    /**
     * Requests one page of song groups; pageIndex 0 also decides whether an empty result resets
     * the total count.
     */
    public void loadData(final int pageIndex, final int pageSize) {
        BuildAPI.INSTANCE.buildAPISevers3(SongListService.class)
                .getSongGroup(pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new ModelSubscriber<GetSongGroupBean>() {
                    @Override
                    public void onSuccess(GetSongGroupBean model) {
                        // A null body, a null list and an empty list are all handled the same way
                        // as a failed request.
                        if (model == null || model.list == null || model.list.isEmpty()) {
                            handlingEmptyData();
                        } else {
                            getAllSongList().postValue(model.list);
                            getAllSongListSize().postValue(model.totalRecord);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        handlingEmptyData();
                    }

                    // Example: an empty page 0 posts an empty list and size 0; an empty page 3
                    // posts only the empty list, leaving the size from earlier pages.
                    private void handlingEmptyData() {
                        getAllSongList().postValue(new ArrayList<>());
                        if (pageIndex == 0) {
                            getAllSongListSize().postValue(0);
                        }
                    }
                });
    }


    /**
     * Creates a named song list and returns a LiveData used only by this call; null signals
     * success, and any other value is the message passed to resultMsg.
     */
    public MutableLiveData<String> addNewSongList(final String songListName) {
        MutableLiveData<String> stringMutableLiveData = new MutableLiveData<>();
        BuildAPI.INSTANCE.buildAPISevers3(SongListService.class)
                .addSongGroup(songListName)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new ModelSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object model) {
                        stringMutableLiveData.postValue(null);
                    }

                    // Failure posts nothing; the returned LiveData changes only through onSuccess
                    // or resultMsg.
                    @Override
                    public void onFailure(String msg) {
                    }

                    @Override
                    protected void resultMsg(String msg) {
                        // The super call runs before posting, so the base subscriber's own
                        // handling of the message is kept.
                        super.resultMsg(msg);
                        stringMutableLiveData.postValue(msg);
                    }
                });
        return stringMutableLiveData;

    }

    /**
     * Same pattern as addNewSongList, adding one song to one song list.
     */
    public MutableLiveData<String> addSongCollection(final String songListId, final String songId) {
        MutableLiveData<String> stringMutableLiveData = new MutableLiveData<>();
        BuildAPI.INSTANCE.buildAPISevers3(SongListService.class)
                .addSongCollection(songListId, songId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new ModelSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object model) {
                        stringMutableLiveData.postValue(null);
                    }

                    @Override
                    public void onFailure(String msg) {
                    }

                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                        stringMutableLiveData.postValue(msg);
                    }
                });
        return stringMutableLiveData;
    }

    public MutableLiveData<List<Shop>> getSongListDetail() {
        return songListDetail;
    }

    /**
     * Loads a page from the shop service with empty strings and 0 for the remaining query
     * arguments; shopFlag, timeLine and the paging values pass straight through.
     */
    public void loadDataSongListDetail(final int pageIndex, final int pageSize, int shopFlag, String timeLine) {
        BuildAPI.INSTANCE.buildAPISevers3(ShopService.class)
                .getShop("", shopFlag, pageIndex, pageSize, "", timeLine, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new ModelSubscriber<ShopList>() {
                    @Override
                    public void onSuccess(ShopList model) {
                        // Empty or failed pages post an empty list to songListDetail, with no
                        // first-page special case.
                        if (model == null || model.getList() == null || model.getList().isEmpty()) {
                            handlingEmptyData();
                        } else {
                            songListDetail.postValue(model.getList());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        handlingEmptyData();
                    }

                    private void handlingEmptyData() {
                        songListDetail.postValue(new ArrayList<>());
                    }
                });
    }

    /**
     * Created lazily, and only by getDetailInfo.
     */
    private MutableLiveData<SongListBean> detail;

    public MutableLiveData<SongListBean> getDetailInfo() {
        if (detail == null) {
            detail = new MutableLiveData<>();
        }
        return detail;
    }


    /**
     * Writes into detail, which exists only after getDetailInfo has run, so that call has to come
     * first; the returned object is the same shared LiveData.
     */
    public MutableLiveData<SongListBean> loadDataDetail(String id) {
        BuildAPI.INSTANCE.buildAPISevers3(SongListService.class)
                .getSongGroupById(id)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new ModelSubscriber<SongListBean>() {
                    @Override
                    public void onSuccess(SongListBean model) {
                        detail.postValue(model);
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Failure posts null, so observers must accept a null song list.
                        detail.postValue(null);
                    }
                });
        return detail;
    }
}

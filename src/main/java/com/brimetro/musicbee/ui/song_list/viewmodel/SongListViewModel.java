/*
 * Holds the state and server calls for song groups: the paged group list and its total, the
 * all-selected and single-mode flags, the items of one group and one group's detail. Every request
 * is built through BuildAPI's third service builder and runs on io threads, and results reach
 * LiveData through postValue, so observers get them on the main thread. Loaders such as loadData
 * and loadDataSongListDetail write to shared fields that screens observe through getters. The add,
 * rename, delete and collection calls each return a fresh LiveData that gets null from onSuccess
 * and the text from resultMsg.
 */
package com.brimetro.musicbee.ui.song_list.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.SongListService;
import com.brimetro.musicbee.model.market.Shop;
import com.brimetro.musicbee.model.market.ShopList;
import com.brimetro.musicbee.ui.song_list.bean.GetSongGroupBean;
import com.brimetro.musicbee.ui.song_list.bean.SongListBean;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SongListViewModel extends AndroidViewModel {
    /**
     * 全选 和 自定义
     */
    private MutableLiveData<List<SongListBean>> allSongList = new MutableLiveData<>();
    /**
     * Starts with no value, which isAllSelected reads as false.
     */
    private MutableLiveData<Boolean> allSelectedLiveData = new MutableLiveData<>();
    /**
     * Starts with no value, which isSingle reads as true, so single mode is the default.
     */
    private MutableLiveData<Boolean> isSingleLiveData = new MutableLiveData<>();
    private MutableLiveData<Integer> allSongListSize = new MutableLiveData<>();
    /**
     * Shows each non-null string as a short toast and ignores null.
     */
    private Observer<String> observerListErrorMsg = new Observer<String>() {
        @Override
        public void onChanged(@Nullable String s) {
            if (s != null) {
                ToastUtils.showShort(s);
            }
        }
    };
    private MutableLiveData<List<Shop>> songListDetail = new MutableLiveData<>();
    private MutableLiveData<SongListBean> detail;
    public SongListViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Boolean> getAllSelectedLiveData() {
        return allSelectedLiveData;
    }
    /**
     * A null value, before anything has been set, counts as not selected.
     */
    public boolean isAllSelected(){
        Boolean value = allSelectedLiveData.getValue();
        if (value == null) {
            return false;
        }else {
            return value;
        }
    }
    /**
     * Uses setValue, so it must be called on the main thread; from the unset state it stores true.
     */
    public void allSelectChange() {
        boolean allSelected = isAllSelected();
        allSelectedLiveData.setValue(!allSelected);
    }


    public MutableLiveData<Boolean> getSingleLiveData() {
        return isSingleLiveData;
    }
    /**
     * Unlike isAllSelected, the unset state defaults to true here.
     */
    public boolean isSingle(){
        Boolean value = isSingleLiveData.getValue();
        if (value == null) {
            return true;
        }else {
            return value;
        }
    }
    /**
     * From the unset state isSingle gives true, so the first toggle stores false and the second
     * stores true.
     */
    public void singleChange() {
        boolean isSingle = isSingle();
        isSingleLiveData.setValue(!isSingle);
    }
    /**
     * Main thread only, because setValue is used.
     */
    public void setSingleStatus(boolean isSingle) {
        isSingleLiveData.setValue(isSingle);
    }
    public MutableLiveData<List<SongListBean>> getAllSongList() {
        return allSongList;
    }
    public MutableLiveData<Integer> getAllSongListSize(){
        return allSongListSize;
    }
    /**
     * Each successful page replaces the value of allSongList rather than appending to it, so any
     * merging of pages is left to observers. The page argument is captured by the callback to
     * decide whether the total is reset.
     */
    public void loadData(int page, int size) {
        BuildAPI.INSTANCE.buildAPISevers3(SongListService.class).getSongGroup(page, size)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new ModelSubscriber<GetSongGroupBean>() {
                    @Override
                    public void onSuccess(@NonNull GetSongGroupBean o) {
                        // A null response, a null list or an empty list is handled the same way as
                        // a failure.
                        if (o != null && o.list != null && !o.list.isEmpty()) {
                            // The list is posted before the total, each as a separate postValue.
                            getAllSongList().postValue(o.list);
                            getAllSongListSize().postValue(o.totalRecord);
                        } else {
                           handlingEmptyData();
                        }
                    }
                    private void handlingEmptyData(){
                        getAllSongList().postValue(new ArrayList<>());
                        // Only the first page resets the total to 0. For example, an empty page 3
                        // posts an empty list but keeps the total from earlier pages.
                        if(page==0){
                            getAllSongListSize().postValue(0);
                        }
                    }
                    @Override
                    public void onFailure(@NonNull String msg) {
                       handlingEmptyData();
                    }
                });
    }

    /**
     * 添加新歌单
     */
    public MutableLiveData<String> addNewSongList(String songGroupName) {
        // Each call creates its own LiveData, so results from separate calls never mix.
        final MutableLiveData<String> mutableLiveData = new MutableLiveData<>();
        BuildAPI.INSTANCE.buildAPISevers3(SongListService.class).addSongGroup(songGroupName)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new ModelSubscriber<Object>() {

                    @Override
                    protected void resultMsg(String msg) {
                        // The superclass handling runs first, and then the message is forwarded to
                        // the caller's LiveData.
                        super.resultMsg(msg);
                        mutableLiveData.postValue(msg);
                    }

                    @Override
                    public void onSuccess(@NonNull Object o) {
                        // Posting null signals success to the observer, as opposed to a message
                        // text.
                        mutableLiveData.postValue(null);
                    }

                    @Override
                    public void onFailure(@NonNull String msg) {
                    }
                });
        return mutableLiveData;
    }

    /**
     * 修改歌单名称
     */
    public MutableLiveData<String> updateSongGroup(String songGroupId, String songGroupName) {
        // Renames a group with the same posting pattern as addNewSongList.
        final MutableLiveData<String> mutableLiveData = new MutableLiveData<>();
        BuildAPI.INSTANCE.buildAPISevers3(SongListService.class).updateSongGroup(songGroupId, songGroupName)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new ModelSubscriber<Object>() {

                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                        mutableLiveData.postValue(msg);
                    }

                    @Override
                    public void onSuccess(@NonNull Object o) {
                        mutableLiveData.postValue(null);
                    }

                    @Override
                    public void onFailure(@NonNull String msg) {
                    }
                });
        return mutableLiveData;
    }

    /**
     * 删除歌单
     */
    public MutableLiveData<String> updateSongGroup(String songGroupId) {
        // This one-argument overload shares its name with the rename method but calls
        // removeSongGroup. Its results are posted in the same way.
        final MutableLiveData<String> mutableLiveData = new MutableLiveData<>();
        BuildAPI.INSTANCE.buildAPISevers3(SongListService.class).removeSongGroup(songGroupId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new ModelSubscriber<Object>() {

                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                        mutableLiveData.postValue(msg);
                    }

                    @Override
                    public void onSuccess(@NonNull Object o) {
                        mutableLiveData.postValue(null);
                    }

                    @Override
                    public void onFailure(@NonNull String msg) {
                    }
                });
        return mutableLiveData;
    }

    /**
     * Adds a collection id to a group; null marks success and resultMsg forwards the text.
     */
    public MutableLiveData<String> addSongCollection(String songGroupId, String collectionId) {
        final MutableLiveData<String> mutableLiveData = new MutableLiveData<>();
        BuildAPI.INSTANCE.buildAPISevers3(SongListService.class).addSongCollection(songGroupId, collectionId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new ModelSubscriber<Object>() {

                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                        mutableLiveData.postValue(msg);
                    }

                    @Override
                    public void onSuccess(@NonNull Object o) {
                        mutableLiveData.postValue(null);
                    }

                    @Override
                    public void onFailure(@NonNull String msg) {
                    }
                });
        return mutableLiveData;
    }

    /**
     * Removes a collection id from a group and posts its results like addSongCollection.
     */
    public MutableLiveData<String> removeCollection(String songGroupId, String collectionId) {
        final MutableLiveData<String> mutableLiveData = new MutableLiveData<>();
        BuildAPI.INSTANCE.buildAPISevers3(SongListService.class).removeCollection(songGroupId, collectionId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new ModelSubscriber<Object>() {

                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                        mutableLiveData.postValue(msg);
                    }

                    @Override
                    public void onSuccess(@NonNull Object o) {
                        mutableLiveData.postValue(null);
                    }

                    @Override
                    public void onFailure(@NonNull String msg) {
                    }
                });
        return mutableLiveData;
    }
    public MutableLiveData<List<Shop>> getSongListDetail() {
        return songListDetail;
    }

    /**
     * Each page replaces the value of songListDetail; an empty page and a failed request both post
     * an empty list, so observers cannot tell them apart.
     */
    public void loadDataSongListDetail(String songGroupId, int page, int pageSize) {
        BuildAPI.INSTANCE.buildAPISevers3(SongListService.class).getCollectionsByGroupId(songGroupId, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new ModelSubscriber<ShopList>() {
                    @Override
                    public void onSuccess(@NonNull ShopList o) {
                        // A null response, a null list or an empty list falls through to the
                        // empty-list post.
                        if (o != null && o.getList() != null && !o.getList().isEmpty()) {
                            songListDetail.postValue(o.getList());
                        }else {
                          handlingEmptyData();
                        }
                    }
                    @Override
                    public void onFailure(@NonNull String msg) {
                       handlingEmptyData();
                    }
                    private void handlingEmptyData(){
                        songListDetail.postValue(new ArrayList<>());
                    }
                });
    }
    /**
     * Created lazily. loadDataDetail calls this getter before subscribing, so the field exists
     * before its callbacks fire.
     */
    public MutableLiveData<SongListBean> getDetailInfo(){
        if(detail==null){
            detail=new MutableLiveData<>();
        }
        return detail;
    }
    public MutableLiveData<SongListBean> loadDataDetail(String songGroupId) {
        getDetailInfo();
        BuildAPI.INSTANCE.buildAPISevers3(SongListService.class).getSongGroupById(songGroupId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new ModelSubscriber<SongListBean>() {
                    @Override
                    public void onSuccess(@NonNull  SongListBean o) {
                        detail.postValue(o);
                    }

                    @Override
                    public void onFailure(@NonNull String msg) {
                      // A failure posts null, so observers of detail must treat null as meaning
                      // there is no group.
                      detail.postValue(null);
                    }
                });
        // Returns the same shared instance that getDetailInfo returns, so every load also updates
        // observers that were registered earlier.
        return detail;
    }

}

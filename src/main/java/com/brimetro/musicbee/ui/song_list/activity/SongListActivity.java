/*
 * Shows a paged list of song lists in one of two modes chosen by an int Intent extra: mode 0 shows
 * the user's own song lists through SongListViewModel, and mode 1 shows market banners from
 * ShopService converted into SongListBean rows. In mode 0 the user can create a list with the
 * header button, and rename or delete a list from a per-row options dialog; each outcome is
 * reported with a toast. After such a change it posts an "updateHomeMusicList" event and sets
 * isEvent, so that upData skips its own echo but refreshes for events from elsewhere.
 */
package com.brimetro.musicbee.ui.song_list.activity;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.ShopService;
import com.brimetro.musicbee.model.bean.MarketBanner;
import com.brimetro.musicbee.model.market.Shop;
import com.brimetro.musicbee.ui.BaseListActivity;
import com.brimetro.musicbee.ui.activity.shop.PrefectureActivity;
import com.brimetro.musicbee.ui.song_list.adapter.SongListAdapter;
import com.brimetro.musicbee.ui.song_list.bean.SongListBean;
import com.brimetro.musicbee.ui.song_list.viewmodel.SongListViewModel;
import com.brimetro.musicbee.widget.dialog.AddSongListDialog;
import com.brimetro.musicbee.widget.dialog.UploadProductDialog;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class SongListActivity extends BaseListActivity<SongListBean> implements SongListAdapter.SongListListener, android.view.View.OnClickListener {
    /**
     * Key of the Intent extra read in initData; a missing extra yields mode 0.
     */
    public static String SONG_LIST;
    private SongListViewModel songListViewModel;
    LinearLayout song_list_new;
    private SongListAdapter adapter;
    private AddSongListDialog addSongListDialog;
    private UploadProductDialog uploadProductDialog;
    private int typeSongList;
    // Set when this activity posts "updateHomeMusicList" itself, so its own event does not trigger a refresh
    private boolean isEvent = false;
    /**
     * Rows built from banners in mode 1, kept at the same indexes as marketBannerList so a clicked
     * row position also finds its banner.
     */
    List<SongListBean> songListBeanList = new ArrayList<>();
    List<MarketBanner> marketBannerList = new ArrayList<>();
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_song_list;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        // The adapter is built over mList, which the delete path in showSelectDialog edits
        // directly before calling notifyDataSetChanged.
        adapter = new SongListAdapter(mList);
        adapter.setSongListListener(this);
        return adapter;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        song_list_new = (LinearLayout) findViewById(R.id.song_list_new);
        typeSongList = getIntent().getIntExtra(SONG_LIST,0);
        song_list_new.setOnClickListener(this);
        songListViewModel = ViewModelProviders.of(this).get(SongListViewModel.class);
        // The view model and mode are assigned before super.initData, so they are ready if the
        // base class calls getAdapter or loadData from there.
        super.initData(savedInstanceState);

        if (typeSongList == 0) {
            // Mode 0 rows come from this LiveData observer. loadData in mode 0 only forwards the
            // page request to the view model and refreshes nothing itself.
            songListViewModel.getAllSongList().observe(this, data -> {
                refreshData(data);
                adapter.notifyDataSetChanged();
            });
        } else if (typeSongList == 1) {
            // Banner rows get no options menu and no create button, so the rename and delete paths
            // are reachable only in mode 0.
            adapter.setShowMore(false);
            song_list_new.setVisibility(View.GONE);
        }
    }
    @Override
    protected String getEmptyText() {
        return "暂无歌单";
    }

    @Override
    protected int getEmptyRes() {
        return R.drawable.wwdsc;
    }

    @Override
    protected int getPageDefault() {
        return 0;
    }

    @Override
    protected void loadData(int page, int pageSize) {
        // Any mode other than 0 or 1 loads nothing.
        if (typeSongList == 0) {
            songListViewModel.loadData(page, pageSize);
        } else if (typeSongList == 1) {

            BuildAPI.INSTANCE.buildAPISevers2(ShopService.class).getMarketBanner()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                    .subscribe(new ModelSubscriber<List<MarketBanner>>() {
                        @Override
                        public void onSuccess(List<MarketBanner> response) {
                            // A null or empty banner response leaves the current rows as they were
                            // and does not call refreshDataError.
                            if (response != null && !response.isEmpty()) {
                                songListBeanList.clear();
                                marketBannerList.clear();
                                marketBannerList.addAll(response);
                                for (int i = 0; i < response.size(); i++) {
                                    SongListBean songListBean = new SongListBean();
                                    songListBean.setGroupTitle(response.get(i).getMainTitle());
                                    songListBean.setSubTitle(response.get(i).getSubTitle());
                                    songListBean.setGroupCover(response.get(i).getCoverUrl());
                                    // The banner tag is stored as the row's groupId. In mode 1
                                    // rows are opened by position, not by this id.
                                    songListBean.setGroupId(response.get(i).getTag());
                                    songListBean.setDetailsNum(10);
                                    songListBeanList.add(songListBean);
                                }
                                refreshData(songListBeanList);
                                adapter.notifyDataSetChanged();

                            }
                        }

                        @Override
                        public void onFailure(String errorMessage) {
                            // Failure shows the message and lets the base list end its loading
                            // state with an error.
                            ToastUtils.showShort(errorMessage);
                            refreshDataError();
                        }
                    });
        }
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.song_list_new) {
            showNewListDialog(null);
        }
    }

    @Override
    public void onMoreClick(SongListBean songListBean, int position) {
        showSelectDialog(songListBean, position);
    }

    @Override
    public void onItemClick(SongListBean bean, int position) {
        if (typeSongList == 0) {
            SongListDetailActivity.start(this, bean.groupId, bean.groupTitle);
        } else if (typeSongList == 1) {
            Intent intent= new Intent(SongListActivity.this, PrefectureActivity.class);
            // Works because row i was built from marketBannerList element i in the same response.
            intent.putExtra("marketBanner", marketBannerList.get(position));
            startActivity(intent);
        }
    }


    /**
     * A null bean means create a new list, and a non-null bean means rename that list. The dialog
     * instance is reused across calls.
     */
    private void showNewListDialog(SongListBean songListBean) {
        if (addSongListDialog == null) {
            addSongListDialog = new AddSongListDialog(this);
        }
        addSongListDialog.setInputText(songListBean == null ? "" : songListBean.groupTitle);
        // Each call replaces the dialog's listener, so the callback always captures the bean from
        // the latest call.
        addSongListDialog.setSongInputListener((ContentName) -> {
            showProgress();
            LiveData<String> result;
            if (songListBean == null) {
                result = songListViewModel.addNewSongList(ContentName);
            } else {
                result = songListViewModel.updateSongGroup(songListBean.groupId, ContentName);
            }
            // A null or empty error string counts as success.
            result.observe(this, error -> {
                hideProgress();
                if (!TextUtils.isEmpty(error)) {
                    ToastUtils.showShort(error);
                } else {
                    if (songListBean == null) {
                        ToastUtils.showShort("新增歌单成功");
                        // A new list's id is not known here, so the whole list is reloaded. A
                        // rename edits the bean in place instead.
                        mRefreshView.autoRefresh();
                    } else {
                        ToastUtils.showShort("修改歌单名称成功");
                        songListBean.groupTitle = ContentName;
                        adapter.notifyDataSetChanged();
                    }
                }
                // The flag and the event are set after both success and error, so upData ignores
                // the next "updateHomeMusicList" it receives.
                isEvent = true;
                EventBus.getDefault().post(new Shop(),"updateHomeMusicList");
            });
        });
        addSongListDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dialogs are cancelled and dropped so they do not outlive the activity.
        if (uploadProductDialog != null) {
            uploadProductDialog.cancel();
            uploadProductDialog = null;
        }
        if (addSongListDialog != null) {
            addSongListDialog.cancel();
            addSongListDialog = null;
        }
    }

    private void showSelectDialog(SongListBean songListBean, int position) {
        // A new options dialog is built for every row tap. Button 1 deletes the list after
        // confirmation, and button 2 opens the rename dialog for this row.
        uploadProductDialog = new UploadProductDialog(this, "删除歌单", "编辑歌单名称",new UploadProductDialog.ClickListener() {
            @Override
            public void bt1Click() {
                showConfirmDialog("确认删除歌单?" , (dialog, which) -> {
                    // The single-argument updateSongGroup is the delete call, unlike the
                    // two-argument rename call in showNewListDialog.
                    songListViewModel.updateSongGroup(songListBean.groupId).observe(SongListActivity.this,
                            (error) -> {
                                if(!TextUtils.isEmpty(error)){
                                    ToastUtils.showShort(error);
                                }else{
                                    ToastUtils.showShort("操作成功");
                                    mList.remove(songListBean);
                                    adapter.notifyDataSetChanged();
                                    // Lets the base list update its empty or content state now
                                    // that a row may have been removed.
                                    stateViewRefresh();
                                    isEvent = true;
                                    EventBus.getDefault().post(new Shop(),"updateHomeMusicList");
                                }
                            });
                    // The options dialog closes as soon as the delete request is observed, without
                    // waiting for its result.
                    uploadProductDialog.cancel();
                });
            }

            @Override
            public void bt2Click() {
                showNewListDialog(songListBean);
                uploadProductDialog.cancel();
            }
        });
        uploadProductDialog.show();

    }
    @Subscriber(tag = "updateHomeMusicList")
    public void upData(Shop shop){
        // A self-posted event is consumed once: the flag is cleared and nothing reloads. Any other
        // event reloads the list.
        if(isEvent){
            isEvent = false;
            return;
        }
        onRefresh(mRefreshView);
    }
}

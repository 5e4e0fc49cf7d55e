/*
 * Shows the user's song lists in a bottom sheet and adds the goods in goodsIds to whichever list
 * is tapped. Pages are requested with loadData(page, pageSize) on the shared SongListViewModel.
 * Results come back through allSongListObserver on getAllSongList(), and refreshData merges them
 * into mList on the main thread, then updates the refresh layout and the empty state. Creating a
 * new list goes through AddSongListDialog, and on success it triggers a refresh that reloads from
 * page 0. Tapping a list calls addSongCollection, posts an EventBus event, calls
 * SongListListener.onFinish and cancels the dialog.
 */
package com.brimetro.musicbee.widget.dialog;

import android.app.Dialog;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.ToastUtils;
import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.model.market.Shop;
import com.brimetro.musicbee.ui.song_list.adapter.SongListAdapter;
import com.brimetro.musicbee.ui.song_list.bean.SongListBean;
import com.brimetro.musicbee.ui.song_list.viewmodel.SongListViewModel;
import com.brimetro.musicbee.utils.EmptyContentHandler;
import com.brimetro.musicbee.utils.HandlerUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class SongListDialog extends Dialog implements SongListAdapter.SongListListener {

    private SongListAdapter songListAdapter;
    private List<SongListBean> mList;

    /**
     * Zero-based page index sent to loadData: load-more increments it, refresh resets it to 0, and
     * refreshData compares it with pageDefault to decide whether to clear the list first.
     */
    private int page = 0;
    /**
     * Used both as the request size and as the minimum total list size that enables load-more.
     */
    private int pageSize = 10;
    private int pageDefault = 0;
    private SongListViewModel songListViewModel;
    /**
     * Kept as a field so that the same instance can be removed in onStop.
     */
    private final Observer<List<SongListBean>> allSongListObserver = list -> refreshData(list);
    private RecyclerView recyclerView;
    protected SmartRefreshLayout mRefreshView;
    protected MultiStateView mStateView;
    /**
     * goodsIds is passed unchanged to addSongCollection when a list is tapped.
     */
    public SongListDialog(Context context, SongListViewModel songListViewModel, String goodsIds) {
        super(context, R.style.Translucent_NoTitle);
        this.songListViewModel = songListViewModel;
        this.goodsIds = goodsIds;
    }

    /**
     * 商品ID
     */
    private String goodsIds;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (songListViewModel != null) {
            // Registered each time the dialog starts and paired with the removal in onStop.
            songListViewModel.getAllSongList().observeForever(allSongListObserver);
        }
    }

    @Override
    protected void onStop() {
        if (songListViewModel != null) {
            songListViewModel.getAllSongList().removeObserver(allSongListObserver);
        }
        super.onStop();
    }


    @Override
    public void onDetachedFromWindow() {
        // Closes any progress dialog still showing when this dialog leaves the window.
        hideProgress();
        super.onDetachedFromWindow();
    }

    private void init() {
        // Any exception during setup is only printed, so the dialog can still appear with part of
        // its views unset.
        try {
            setContentView(R.layout.dialog_add_song_list_select);
            setCanceledOnTouchOutside(true);
            Window window = getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.style_lyric_input_animation);
                WindowManager.LayoutParams wl = window.getAttributes();
                wl.width = WindowManager.LayoutParams.MATCH_PARENT;
                wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
                wl.gravity = Gravity.BOTTOM;
                window.setAttributes(wl);
            }

            recyclerView = findViewById(R.id.app_music_base_recycler_view);
            mRefreshView = findViewById(R.id.refresh_view);
            mStateView = findViewById(R.id.state_view);
            DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
            ViewGroup.LayoutParams layoutParams = mRefreshView.getLayoutParams();
            // 列表高度取屏幕高度的60%
            int height = (int) (displayMetrics.heightPixels * 0.6);
            // For example, a 2000 px tall screen gives 1200 px; the int cast drops any fraction.
            layoutParams.height = height;
            mRefreshView.setLayoutParams(layoutParams);
            findViewById(R.id.song_list_new).setOnClickListener(new NewSongListClickListener());
            mList = new ArrayList<>();
            songListAdapter = new SongListAdapter(mList);
            songListAdapter.setShowMore(false);
            // Routes item taps back to onItemClick and onMoreClick on this dialog.
            songListAdapter.setSongListListener(this);
            recyclerView.setAdapter(songListAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            initEmptyView();
            // Registered before the loadData call at the end of init, so the first page's result
            // is delivered to refreshData.
            songListViewModel.getAllSongList().observeForever(allSongListObserver);
            mRefreshView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshlayout) {
                    // Moves to the next page before requesting it, so the first load-more asks for
                    // page 1.
                    page++;
                    songListViewModel.loadData(page, pageSize);
                }

                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    // Resetting to 0 makes refreshData clear the old rows before adding the new
                    // result.
                    page = 0;
                    songListViewModel.loadData(page, pageSize);
                }
            });

            songListViewModel.loadData(page, pageSize);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    void showNewListDialog() {
        AddSongListDialog addSongListDialog = new AddSongListDialog(getContext());
        addSongListDialog.setSongInputListener(songName -> {
            showProgress();
            // An empty or null message means the list was created; any other text is an error
            // shown as a toast.
            songListViewModel.addNewSongList(songName).observeForever(msg -> {
                hideProgress();
                if (TextUtils.isEmpty(msg)) {
                    ToastUtils.showShort("歌单创建成功");
                    // autoRefresh fires onRefresh, which sets page to 0 and reloads, so the new
                    // list appears.
                    mRefreshView.autoRefresh();
                } else {
                    ToastUtils.showShort(msg);
                }
            });
        });
        addSongListDialog.show();
    }

    private void initEmptyView() {
        EmptyContentHandler emptyContentHandler = new EmptyContentHandler(getContext());
        emptyContentHandler.setImageResId(R.drawable.wwdsc);
        // The empty view is shown whenever refreshData ends with no rows.
        mStateView.setViewForState(emptyContentHandler.getContentView(), MultiStateView.VIEW_STATE_EMPTY);
        emptyContentHandler.setText("暂无歌单");
    }


    UploadProgressDialog uploadProgressDialog;

    /**
     * Returns early when mRefreshView was never found. Example: page 0 with 10 items clears the
     * list, adds 10 and enables load-more (10 >= 10); page 1 with 3 items brings the total to 13,
     * which keeps load-more on; an empty or null result marks load-more as finished with no more
     * data.
     */
    private void refreshData(List<SongListBean> list) {
        if (mRefreshView == null) {
            return;
        }
        // The view updates run on the main thread because the observer's thread is not fixed here.
        HandlerUtils.getInstance().postMain(() -> {
            if (page == pageDefault) {
                mList.clear();
            }
            if (list == null || list.isEmpty()) {
                mRefreshView.finishLoadMoreWithNoMoreData();
            } else {
                mList.addAll(list);
            }
            // Compares the total accumulated size, not the size of the last page.
            mRefreshView.setEnableLoadMore(mList.size() >= pageSize);
            mRefreshView.setEnableRefresh(true);
            mRefreshView.finishRefresh();
            mRefreshView.finishLoadMore();
            if (mList.size() > 0) {
                mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            } else {
                mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            }
            songListAdapter.notifyDataSetChanged();
        });
    }

    private void showProgress() {
        if (uploadProgressDialog == null) {
            uploadProgressDialog = new UploadProgressDialog(getContext());
        }
        uploadProgressDialog.show();
    }

    private void hideProgress() {
        if (uploadProgressDialog != null) {
            uploadProgressDialog.cancel();
        }
    }

    @Override
    public void onItemClick(SongListBean songList, int pos) {
        showProgress();
        // Whether it succeeds or fails, the listener's onFinish is called and the dialog is
        // cancelled once the message arrives.
        songListViewModel.addSongCollection(goodsIds, songList.groupId).observeForever(msg -> {
            hideProgress();
            if (TextUtils.isEmpty(msg)) {
                ToastUtils.showShort("添加成功");
                // Posts an empty Shop under the "updateHomeMusicList" tag for EventBus
                // subscribers.
                EventBus.getDefault().post(new Shop(), "updateHomeMusicList");
            } else {
                ToastUtils.showShort(msg);
            }
            if (songListListener != null) {
                songListListener.onFinish();
            }
            cancel();
        });
    }


    @Override
    public void onMoreClick(SongListBean songList, int pos) {

    }

    public interface SongListListener {

        void onFinish();

    }


    /**
     * Optional; null is checked before onFinish is called.
     */
    private SongListListener songListListener;

    public void setSongListListener(SongListListener songListListener) {
        this.songListListener = songListListener;
    }

    /**
     * Opens the new-list dialog when the create button is clicked.
     */
    private class NewSongListClickListener implements View.OnClickListener {
        @Override
        @SingleClick
        public void onClick(View v) {
            showNewListDialog();
        }
    }
}

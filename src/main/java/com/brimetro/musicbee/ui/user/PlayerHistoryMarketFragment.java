/*
 * Shows the play history as a list read from DiscoverHotspotHistoryDataBase on a worker thread and
 * handed to the main thread for display. Loading the first page posts a shared runnable. That
 * runnable reads every row through getLast, publishes the row count to the getHistorySize live
 * value, and refreshes the list with load-more turned off. Swiping a row reveals a delete button;
 * after the user confirms, the row is removed from the database and from mList, and the count is
 * published again. Tapping a row or the play-all controls builds a queue of the entries that share
 * the chosen row's inspiration value and starts playback there.
 */
package com.brimetro.musicbee.ui.user;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.app.PhotonApplication;
import com.brimetro.musicbee.db.dao.DiscoverHotspotDao;
import com.brimetro.musicbee.db.database.DiscoverHotspotHistoryDataBase;
import com.brimetro.musicbee.ui.about.DiscoverHotspotTab;
import com.brimetro.musicbee.ui.fragment.LazyFragment;
import com.brimetro.musicbee.utils.HandlerUtils;
import com.brimetro.musicbee.utils.PlayMusicUtil;
import com.brimetro.musicbee.utils.Utils;
import com.kennyc.view.MultiStateView;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

//播放记录 页面
public class PlayerHistoryMarketFragment extends LazyFragment.BaseListFragment<DiscoverHotspotTab> implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Stores the given index in the arguments bundle under the key "index".
     */
    public static PlayerHistoryMarketFragment newFragment(int index) {

        PlayerHistoryMarketFragment fragment = new PlayerHistoryMarketFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Set in getAdapter and used again by itemDel to redraw the list after a removal.
     */
    private PlayerHistoryMarketAdapter adapter;

    @Override
    protected RecyclerView.Adapter getAdapter() {
        // The adapter is built over mList itself, so itemDel's removals from mList appear once
        // notifyDataSetChanged runs.
        adapter = new PlayerHistoryMarketAdapter(getContext(), mList);
        adapter.setOnItemClickListener(this);
        return adapter;
    }

    @Override
    protected void loadData(int pageIndex, int pageSize) {


        // Only the default page reads the database. Removing pending posts of the same runnable
        // first means repeated refreshes leave at most one read queued.
        if (pageIndex == getPageDefault()) {
            HandlerUtils.getInstance().getWorkHander().removeCallbacks(runnable);
            HandlerUtils.getInstance().getWorkHander().post(runnable);
        } else {
            // Later pages get an empty list, because the first read already loads everything
            // getLast returns.
            refreshData(new ArrayList<>());
        }
    }

    SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int i) {
            SwipeMenuItem del = new SwipeMenuItem(getContext());
            del.setBackgroundColorResource(R.color.white);
            del.setImage(R.drawable.item_song_list_del);
            // -1 equals ViewGroup.LayoutParams.MATCH_PARENT, so the button fills the row height;
            // the width is 70dp converted to pixels.
            del.setHeight(-1);
            del.setWidth(SizeUtils.dp2px(70f));
            rightMenu.addMenuItem(del);
        }
    };

    OnItemMenuClickListener mItemMenuClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, final int position) {
            // The menu closes at once, but itemDel runs only if the user confirms the dialog; the
            // captured position is used at that time.
            menuBridge.closeMenu();
            showConfirmDialog("确认是否移除?", (dialog, which) -> PlayerHistoryMarketFragment.this.itemDel(position));
        }
    };

    @Override
    public void initData(Bundle savedInstanceState) {
        initRecyclerSwipe();
        super.initData(savedInstanceState);
        // Observed with this fragment as the lifecycle owner, so each postValue from the runnable
        // or itemDel updates the label; a count of 3 shows "播放全部 (3)".
        DiscoverHotspotHistoryDataBase.getDatabase(getContext()).getHistorySize().observe(this, integer -> {
            //更新 播放全部按钮上的数量
            tv_play_all.setText("播放全部 (" + integer + ")");
        });
    }

    private void initRecyclerSwipe() {
        // If the layout's list is a plain RecyclerView, no swipe menu is installed and rows cannot
        // be removed by swiping.
        if (!(mRecyclerView instanceof SwipeRecyclerView)) {
            return;
        }
        ((SwipeRecyclerView) mRecyclerView).setSwipeMenuCreator(mSwipeMenuCreator);
        ((SwipeRecyclerView) mRecyclerView).setOnItemMenuClickListener(mItemMenuClickListener);
    }

    private void itemDel(int position) {

        // The entry is fetched before it is removed, so the worker-thread delete still has the
        // object to pass to the dao.
        DiscoverHotspotTab itemData = mList.get(position);

        // The database delete is posted to the worker thread, while the list, toast and count
        // below update at once on the UI thread.
        HandlerUtils.getInstance().postWork(() -> DiscoverHotspotHistoryDataBase.getDatabase(PhotonApplication.mInstance).itemDao().delete(itemData));
        ToastUtils.showShort("移除成功");
        mList.remove(position);
        adapter.notifyDataSetChanged();
        stateViewRefresh(); //刷新空页面
        // The count is published from the in-memory list size, which keeps the play-all label in
        // step with the rows shown.
        DiscoverHotspotHistoryDataBase.getDatabase(PhotonApplication.mInstance).getHistorySize().postValue(mList.size());

    }

    /**
     * Uses VIEW_STATE_CONTENT while rows remain and VIEW_STATE_EMPTY otherwise. It is called after
     * a removal to refresh the empty page.
     */
    protected void stateViewRefresh() {
        if (mList.size() > 0) {
            mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        } else {
            mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        }
    }

    @BindView(R.id.tv_play_all)
    public TextView tv_play_all;

    /**
     * One shared instance, so loadData's removeCallbacks can find and drop a pending post of it.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {

            DiscoverHotspotDao itemDao = DiscoverHotspotHistoryDataBase.getDatabase(PhotonApplication.mInstance).itemDao();

            final List<DiscoverHotspotTab> all = itemDao.getLast();

            //全部播放按钮
            DiscoverHotspotHistoryDataBase.getDatabase(PhotonApplication.mInstance).getHistorySize().postValue(itemDao.getLast().size());
            // The rows were read on the worker handler, so list and view changes are posted back
            // to the main thread.
            HandlerUtils.getInstance().getMainHander().post(() -> {
                //更新ui
                PlayerHistoryMarketFragment.this.refreshData(all);
                // Load-more stays off because the whole history arrives in this single read.
                mRefreshView.setEnableLoadMore(false);
            });

        }
    };

    @Override
    protected int getPageSize() {
        // loadData ignores pageSize, so this value does not limit how many history rows the first
        // read shows.
        return 50;
    }

    @Override
    protected int getEmptyRes() {
        return R.drawable.wwdsc;
    }

    @Override
    protected String getEmptyText() {
        return "暂无内容\n请先去听歌";
    }

    @Override
    public int initViewLayout() {
        return R.layout.fragment_player_histroy_list;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }

    @Override
    public void setData(Object data) {

    }

    @SingleClick()
    @OnClick({R.id.tv_play_all, R.id.play_icon})
    public void playAll(View view) {
        // An empty history shows a toast instead of calling playList, which would fail on
        // mList.get(0).
        if (mList.size() > 0) {
            playList(0);
        } else {
            ToastUtils.showShort(R.string.app_no_songs_available);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
        playList(position);

    }

    /**
     * Builds the queue from entries whose getInspiration equals the tapped one's; TextUtils.equals
     * counts two nulls as equal. With rows A(x), B(y), C(x), tapping C gives the queue [A, C] and
     * start index 1.
     */
    private void playList(int position) {

        List<DiscoverHotspotTab> tabList = new ArrayList<>();

        DiscoverHotspotTab tab = mList.get(position);

        for (DiscoverHotspotTab dhtab : mList) {
            if (TextUtils.equals(tab.getInspiration(),dhtab.getInspiration())) {
                tabList.add(dhtab);
            }
        }

        // The tapped entry always matches itself in the loop above, so it is in tabList and this
        // finds its position in the queue.
        int index = tabList.indexOf(tab);

        // A true result returns early, so neither the player screen nor the tag event happens.
        if (PlayMusicUtil.getInstance().setPlayAllMusicList(getContext(), 8, index, tabList, 0, "历史播放记录失败")) {
            return;
        }

        PlayMusicUtil.openPlayerActivity(getActivity(),1);

        Utils.addTagEvent(8); //app打点

    }

}

/*
 * Shows a fixed two-column grid of tutorial videos and opens the player when one is tapped.
 * loadData builds four items from the VideoPath constants and hands them to refreshData, and
 * refresh and load-more are both switched off, so the list is never paged. The click listener
 * reads items back through getVideos, which returns mList, the same list the adapter was built on.
 */
package com.brimetro.musicbee.ui.activity.video;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.BaseListActivity;
import com.brimetro.musicbee.ui.activity.video.bean.CunZhengVideo;
import com.zhihu.matisse.internal.utils.SizeUtils;

import java.util.ArrayList;
import java.util.List;

public class CunZhengVideoActivity extends BaseListActivity<CunZhengVideo> {


    /**
     * Assigned only in getAdapter, so initData can attach the click listener only after that has
     * run.
     */
    CunZhengVideoAdapter cunZhengVideoAdapter;

    @Override
    protected RecyclerView.Adapter getAdapter() {
        cunZhengVideoAdapter = new CunZhengVideoAdapter(mList);
        return cunZhengVideoAdapter;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(this, 2);
    }

    @Override
    protected void loadData(int page, int limit) {
        getData();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_official_song_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitleText("存证交易课堂");
        cunZhengVideoAdapter.setOnItemClickListener(new CunZhengVideoItemClickListener(this));

        getmRecyclerView().addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every cell gets 20dp below it. With two columns, even positions sit in the left
                // column and get 8dp on their right, while odd ones get 8dp on their left. For
                // example, positions 2 and 3 end up 16dp apart.
                outRect.bottom = (int) SizeUtils.dp2px(CunZhengVideoActivity.this, 20);
                if (parent.getChildLayoutPosition(view) % 2 == 0) {
                    outRect.right = (int) SizeUtils.dp2px(CunZhengVideoActivity.this, 8);
                } else {
                    outRect.left = (int) SizeUtils.dp2px(CunZhengVideoActivity.this, 8);
                }
            }
        });
        // Both gestures are disabled because the list is fixed and loadData ignores paging.
        getmRefreshView().setEnableLoadMore(false);
        getmRefreshView().setEnableRefresh(false);
    }

    private void getData() {
        List<CunZhengVideo> cunZhengVideos = new ArrayList<>();
        cunZhengVideos.add(new CunZhengVideo(VideoPath.CUNZHENG_VIDEO_APP, VideoPath.CUNZHENG_VIDEO_APP_IMG, "打开创作，存证灵感每一步"));
        cunZhengVideos.add(new CunZhengVideo(VideoPath.CUNZHENG_VIDEO_WEB, VideoPath.CUNZHENG_VIDEO_WEB_IMG, "web端如何存证?"));
        cunZhengVideos.add(new CunZhengVideo(VideoPath.CUNZHENG_VIDEO_SELL, VideoPath.CUNZHENG_VIDEO_SELL_IMG, "如何出售自己的音乐作品?"));
        cunZhengVideos.add(new CunZhengVideo(VideoPath.CUNZHENG_VIDEO_MONEY, VideoPath.CUNZHENG_VIDEO_MONEY_IMG, "如何用音乐版权赚钱?"));
        // The order here is both the display order and the index the click listener uses to pick a
        // video.
        refreshData(cunZhengVideos);
    }

    /** The listed videos, read by the item click listener beside this class. */
    List<CunZhengVideo> getVideos() {
        return mList;
    }

    @Override
    public boolean isAddBottom() {
        return true;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

}

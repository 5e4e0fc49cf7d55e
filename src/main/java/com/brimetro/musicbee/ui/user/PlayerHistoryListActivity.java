/*
 * Shows the play-history list as a full screen, with each row giving a title and a play time.
 * loadData reads page 1 from the history database on a worker handler and clears each item's
 * playing flag. It then passes the list to refreshData on the main handler and turns off
 * load-more. This activity also supplies the screen title and the empty-state text.
 */
package com.brimetro.musicbee.ui.user;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.app.PhotonApplication;
import com.brimetro.musicbee.db.database.DiscoverHotspotHistoryDataBase;
import com.brimetro.musicbee.ui.BaseListActivity;
import com.brimetro.musicbee.ui.about.DiscoverHotspotTab;
import com.brimetro.musicbee.utils.HandlerUtils;

import java.util.ArrayList;
import java.util.List;

public class PlayerHistoryListActivity extends BaseListActivity<DiscoverHotspotTab> {


    public static void start(Context context) {
        Intent intent = new Intent(context, PlayerHistoryListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        setTitleText("听歌历史");
        return new RecyclerView.Adapter<VH>() {
            @Override
            public VH onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(PlayerHistoryListActivity.this).inflate(R.layout.item_playlist_history, parent, false);
                return new VH(view);
            }

            @Override
            public void onBindViewHolder(VH holder, int position) {
                holder.tvSongname.setText(mList.get(position).getTitle());
                // The play time is epoch milliseconds, formatted with the default TimeUtils
                // pattern.
                holder.tvTime.setText(TimeUtils.millis2String(mList.get(position).getTimePlay()));
            }

            @Override
            public int getItemCount() {
                return mList.size();
            }
        };
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Runs on the worker handler, so the database read stays off the main thread.
            List<DiscoverHotspotTab> last = DiscoverHotspotHistoryDataBase.getDatabase(PhotonApplication.mInstance).itemDao().getLast();
            for (int i = 0; i < last.size(); i++) {
                // Every item is marked not playing before it reaches the list.
                last.get(i).setIsplaying(false);
            }
            // refreshData and the refresh view are touched only after posting back to the main
            // handler.
            HandlerUtils.getInstance().getMainHander().post(() -> {
                refreshData(last);
                // The single query supplies the entire list, so no further pages are requested.
                mRefreshView.setEnableLoadMore(false);
            });
        }
    };

    @Override
    protected void loadData(int mCurrentPageNo, int pageSize) {
        // Page numbering starts at 1 here, and any other page number gets an empty list.
        if (mCurrentPageNo == 1) {
            // Any pending query is removed before posting, so rapid reloads queue a single run.
            HandlerUtils.getInstance().getWorkHander().removeCallbacks(runnable);
            HandlerUtils.getInstance().getWorkHander().post(runnable);
        } else {
            refreshData(new ArrayList<>());
        }
    }

    @Override
    protected String getEmptyText() {
        // This text is shown when the history list has no items.
        return "暂无听歌历史";
    }

    @Override
    protected int getPageSize() {
        return 50;
    }

    private static class VH extends RecyclerView.ViewHolder {
        TextView tvSongname;
        TextView tvTime;

        public VH(View view) {
            super(view);
            tvSongname = view.findViewById(R.id.tv_songname);
            tvTime = view.findViewById(R.id.tv_time);
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

}

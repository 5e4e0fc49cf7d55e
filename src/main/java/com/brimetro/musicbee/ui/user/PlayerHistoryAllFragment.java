/*
 * Shows recently played items as a list of titles and play times. When the base list fragment
 * calls loadData for the first page, the history is read from the database on a worker handler and
 * every item is marked not playing. The list is then handed back on the main handler, after which
 * load-more is turned off.
 */
package com.brimetro.musicbee.ui.user;

import android.os.Bundle;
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
import com.brimetro.musicbee.ui.about.DiscoverHotspotTab;
import com.brimetro.musicbee.ui.fragment.LazyFragment;
import com.brimetro.musicbee.utils.HandlerUtils;

import java.util.ArrayList;
import java.util.List;

public class PlayerHistoryAllFragment extends LazyFragment.BaseListFragment<DiscoverHotspotTab> {

    /**
     * The index is stored in the fragment arguments under "index".
     */
    public static PlayerHistoryAllFragment newFragment(int index) {
        PlayerHistoryAllFragment fragment = new PlayerHistoryAllFragment();
        Bundle b = new Bundle();
        b.putInt("index", index);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        // Rows bind from mList, the list the base class fills through refreshData.
        return new RecyclerView.Adapter<VH>() {
            @Override
            public VH onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_playlist_history, parent, false);
                return new VH(view);
            }

            @Override
            public void onBindViewHolder(VH holder, int position) {
                holder.tvSongname.setText(mList.get(position).getTitle());
                // getTimePlay is read as epoch milliseconds and formatted with the default
                // TimeUtils pattern.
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
            // Runs on the worker handler, so the database query stays off the main thread.
            List<DiscoverHotspotTab> last = DiscoverHotspotHistoryDataBase.getDatabase(PhotonApplication.mInstance).itemDao().getLast();
            for (int i = 0; i < last.size(); i++) {
                // Every loaded item is marked not playing before display, whatever flag was stored
                // with it.
                last.get(i).setIsplaying(false);
            }
            HandlerUtils.getInstance().getMainHander().post(() -> {
                refreshData(last);
                // The one query supplies the whole list, so load-more is turned off once it has
                // been shown.
                mRefreshView.setEnableLoadMore(false);
            });
        }
    };

    @Override
    protected void loadData(int mCurrentPageNo, int pageSize) {
        if (mCurrentPageNo == getPageDefault()) {
            // Removing any queued run first means repeated first-page loads leave only one pending
            // query.
            HandlerUtils.getInstance().getWorkHander().removeCallbacks(runnable);
            HandlerUtils.getInstance().getWorkHander().post(runnable);
        } else {
            // Later pages have no data of their own, so an empty list is passed back.
            refreshData(new ArrayList<>());
        }
    }

    @Override
    protected int getPageSize() {
        return 50;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }

    @Override
    public void setData(Object data) {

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

}

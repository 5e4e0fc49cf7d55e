/*
 * Feeds the home screen RecyclerView from a list of HomeBean entries. The type field of each entry
 * picks one of four layouts: banner, picture-text, music, or an empty placeholder.
 * onBindViewHolder then dispatches on the holder's class and hands over the entry's object
 * together with the matching click listener. Listeners are read at bind time, so setListener and
 * setMusicClickListener affect only rows bound after the call.
 */
package com.brimetro.musicbee.ui.home.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.home.bean.HomeBean;
import com.brimetro.musicbee.ui.home.bean.HomeDynamicInfo;
import com.brimetro.musicbee.ui.home.viewholder.BannerViewHolder;
import com.brimetro.musicbee.ui.home.viewholder.HomeNoDataViewHolder;
import com.brimetro.musicbee.ui.home.viewholder.MusicStateMusicViewHolder;
import com.brimetro.musicbee.ui.home.viewholder.MusicStateTextViewHolder;
import com.brimetro.musicbee.utils.EmptyContentHandler;

import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public Context mContext;
    public List<HomeBean> list;
    private BannerViewHolder.HomeBannerClickListener listener;

    private MusicClickListener musicClickListener;
    /**
     * Passed only to BannerViewHolder at creation.
     */
    public Fragment fragment;

    public HomeAdapter(Context mContext, Fragment fragment, List<HomeBean> list) {
        this.list = list;
        this.mContext = mContext;
        this.fragment = fragment;
    }

    /**
     * Only swaps the reference and does not notify the RecyclerView, so the caller has to call a
     * notify method for the new list to be shown.
     */
    public void setList(List<HomeBean> list) {
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == HomeBean.TYPE_BANNER) {//轮播图
            View v = LayoutInflater.from(mContext).inflate(R.layout.home_item_layout_type, viewGroup, false);
            return new BannerViewHolder(v, fragment);
        } else if (viewType == HomeBean.TYPE_LIST_TEXT) {//图文
            View v = LayoutInflater.from(mContext).inflate(R.layout.item_musician_state_pictext, viewGroup, false);
            return new MusicStateTextViewHolder(v);
        } else if (viewType == HomeBean.TYPE_LIST_MUSIC) {//音频
            View v = LayoutInflater.from(mContext).inflate(R.layout.item_musician_state_music, viewGroup, false);
            return new MusicStateMusicViewHolder(v);
        } else if (viewType == HomeBean.TYPE_LIST_NO_DATA) {
            // Each no-data holder gets its own newly built empty view, because one View cannot
            // have two parents.
            return new HomeNoDataViewHolder(createEmpty());
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Dispatch is by holder class, not by view type, so this order only matters if one holder
        // class extends another. The listener is set again on every bind, so recycled holders pick
        // up the current one.
        if (viewHolder instanceof BannerViewHolder) {
            BannerViewHolder bannerHolder = (BannerViewHolder) viewHolder;
            bannerHolder.bindView(mContext, list.get(position).object);
            bannerHolder.setListener(listener);
        } else if (viewHolder instanceof MusicStateMusicViewHolder) {
            MusicStateMusicViewHolder viewHolder1 = (MusicStateMusicViewHolder) viewHolder;
            viewHolder1.bindView(mContext, list.get(position).object);
            viewHolder1.setMusicClickListener(musicClickListener);
        } else if (viewHolder instanceof MusicStateTextViewHolder) {
            MusicStateTextViewHolder viewHolder1 = (MusicStateTextViewHolder) viewHolder;
            viewHolder1.bindView(mContext, list.get(position).object);
            viewHolder1.setMusicClickListener(musicClickListener);

        } else if (viewHolder instanceof HomeNoDataViewHolder) {
            HomeNoDataViewHolder viewHolder1 = (HomeNoDataViewHolder) viewHolder;
            viewHolder1.bindView(mContext, list.get(position).object);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // A null list yields the default type 0. getItemCount is 0 in that case, so the
        // RecyclerView should not ask for a position.
        if (list == null) {
            return super.getItemViewType(position);
        } else {
            return list.get(position).type;
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * The empty view gets full width and wrap-content height, so it sits in the list like an
     * ordinary row instead of filling the screen.
     */
    private View createEmpty() {
        EmptyContentHandler emptyHandler = new EmptyContentHandler(mContext);
        emptyHandler.setImageResId(R.drawable.no_market);
        emptyHandler.setText("暂无数据");
        View view = emptyHandler.getContentView();
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        return view;
    }

    public void setListener(BannerViewHolder.HomeBannerClickListener listener) {
        this.listener = listener;
    }

    public void setMusicClickListener(MusicClickListener musicClickListener) {
        this.musicClickListener = musicClickListener;
    }

    /**
     * MusicStateMusicViewHolder and MusicStateTextViewHolder receive this listener on bind.
     */
    public interface MusicClickListener {
        void onItemPlayClick(HomeDynamicInfo.ListBean info, int lastIndex, boolean isSelectedItem);

        void onItemJumpPlayerClick(HomeDynamicInfo.ListBean info, int lastIndex);

        void onItemUserClick(HomeDynamicInfo.ListBean info, int lastIndex);

        void onItemPlayMusicLibraryClick(HomeDynamicInfo.ListBean info, int lastIndex, boolean isSelectedItem);
    }
}

/*
 * Shows the playback queue and lets rows be removed or chosen. Rows are highlighted by each item's
 * isplaying flag. Removing and selecting post messages to MediaService's static handler and edit
 * the shared playlist in MediaInfoPresenter. The host, either a MediaPlayerFSCActivity context or
 * an attached MiNiListener, is told which index was removed or picked. After each single removal
 * the count TextView is rewritten according to the presenter's recycle mode.
 */
package com.brimetro.musicbee.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.presenter.MediaInfoPresenter;
import com.brimetro.musicbee.ui.about.DiscoverHotspotTab;
import com.brimetro.musicbee.utils.Utils;

import java.util.List;

/**
 * 播放列表
 */
public class PlayListAdapter extends RecyclerView.Adapter<PlayListAdapter.ViewHolder> {

    /**
     * The one item whose flag setIsplaying turned on, so the old item can be switched off when
     * another takes over.
     */
    private DiscoverHotspotTab mPlayingSongInfo;
    /**
     * The only view type; getItemViewType returns it for every position.
     */
    private final int VIEW_TYPE_SONG = 0;
    protected List<DiscoverHotspotTab> mSongList;
    protected TextView songcount = null;
    private Context context;
    private MiNiListener miNiListener;

    /**
     * The list is kept by reference, so changes made by other owners of the same list appear after
     * the next notify.
     */
    public PlayListAdapter(
            Context context, List<DiscoverHotspotTab> SonglList, TextView tv_playlist_songcount) {
        mSongList = SonglList;
        songcount = tv_playlist_songcount;
        this.context = context;
    }

    public List<DiscoverHotspotTab> getSongList() {
        return mSongList;
    }

    /**
     * 获取当前播放数据
     */
    public DiscoverHotspotTab getIsplaying() {
        return mPlayingSongInfo;
    }

    /**
     * 设置正在播放的数据
     */
    public void setIsplaying(DiscoverHotspotTab playingSongInfo) {
        // The previous item's flag is cleared first, so at most one item set through here is
        // marked playing. playingSongInfo must not be null.
        if (mPlayingSongInfo != null) {
            mPlayingSongInfo.setIsplaying(false);
        }
        mPlayingSongInfo = playingSongInfo;
        mPlayingSongInfo.setIsplaying(true);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_playlist, parent, false);
        // Every holder is created with isAdditem false, so all of its row views are looked up.
        ViewHolder holder = new ViewHolder(view, false);
        holder.mSingleremove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With one song left, the whole queue is cleared through the handler rather than
                // removing one row, and the mini listener's clearAll runs.
                if (mSongList.size() == 1) {//当只有一首歌曲的时候 直接清空播放列表
                    MediaService.mHandler
                            .obtainMessage(MediaService.CLEARSONGSFROMPLAYLIST)
                            .sendToTarget();
                    if (miNiListener != null) {
                        miNiListener.clearAll();
                    }
                } else {
                    // The position is read at click time because holders are reused. It is
                    // NO_POSITION while a layout is pending, and the upper bound guards against a
                    // list that has already shrunk.
                    int position = holder.getLayoutPosition();
                    if (position != RecyclerView.NO_POSITION && position < mSongList.size()) {
                        LogUtils.iTag("positionlyq", position, mSongList.size());
                        // Read before the removal below, so both callbacks get the removed song's
                        // link and playing state.
                        final String permlink = mSongList.get(position).getPermlink();
                        final boolean isplaying = mSongList.get(position).getIsplaying();
                        Message message = MediaService.mHandler.obtainMessage(MediaService.REMOVESONGFROMPLAYLIST);
                        message.obj = mSongList.get(position);
                        message.sendToTarget();
                        if (MediaInfoPresenter.getInstance().getPlaylist() != null) {
                            MediaInfoPresenter.getInstance().getPlaylist().remove(mSongList.get(position));
                        }
                        // The full-screen activity hears about every removal; the mini listener
                        // only when the removed song was the one playing.
                        if (context instanceof MediaPlayerFSCActivity) {
                            ((MediaPlayerFSCActivity) context).playNextForDel(position, permlink);
                        }
                        if (miNiListener != null && isplaying) {
                            miNiListener.playNextForDel(position, permlink);
                        }
                        // A full refresh is used because every row after the removed one shifts up
                        // by one.
                        notifyDataSetChanged();
                        // Mode 0 shows the list-recycle text and mode 2 the random-recycle text,
                        // each with the presenter playlist's size. For example, 4 songs left
                        // formats as "4". Any other mode shows the single-recycle text with no
                        // count.
                        if (MediaInfoPresenter.getInstance().getListrecyclemode() == 0) {
                            String list_recycle = songcount.getResources().getString(R.string.string_playerlist_listrecycle, "" + MediaInfoPresenter.getInstance().getPlaylist().size());
                            songcount.setText(list_recycle);
                        } else if (MediaInfoPresenter.getInstance().getListrecyclemode() == 2) {
                            String random_recycle = songcount.getResources().getString(R.string.string_playerlist_randomrecycle, "" + MediaInfoPresenter.getInstance().getPlaylist().size());
                            songcount.setText(random_recycle);
                        } else {
                            songcount.setText(R.string.string_playerlist_singlerecycle);
                        }
                    }
                }
            }
        });
        holder.mItemview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                try {
                    int position = holder.getLayoutPosition();
                    if (position != RecyclerView.NO_POSITION && position <= mSongList.size()) {
                        // The lookup uses the layout position again, not the checked local.
                        if (mSongList.get(holder.getLayoutPosition()).getIsplaying()) {   //当是正在播放歌曲的时候 不响应点击事件
                            return;
                        }
                        // Inside the full-screen activity the song plays and execution continues
                        // to the service message and flag updates. Otherwise an attached mini
                        // listener plays it, refreshes, and returns before the handler is
                        // messaged.
                        if (context instanceof MediaPlayerFSCActivity) {
                            ((MediaPlayerFSCActivity) context).playIndexSong(holder.getLayoutPosition());
                        } else {
                            if (miNiListener != null) {
                                miNiListener.playIndexSong(holder.getLayoutPosition());
                                notifyDataSetChanged();
                                return;
                            }
                        }
                        Message msg = MediaService.mHandler.obtainMessage(MediaService.PLAYINGSONGCHANGED);
                        msg.obj = mSongList.get(holder.getLayoutPosition());
                        msg.sendToTarget();
                        // Only rows whose flag changes are redrawn: the chosen row and any row
                        // that was marked playing.
                        for (int i = 0; i < mSongList.size(); i++) {
                            if (i == holder.getLayoutPosition()) {
                                mSongList.get(i).setIsplaying(true);
                                notifyItemChanged(i);
                            } else if (mSongList.get(i).getIsplaying()) {
                                mSongList.get(i).setIsplaying(false);
                                notifyItemChanged(i);
                            }
                        }
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Holders from this adapter are never add items, so binding always goes on.
        if (holder.isAdditem) { //当是加载view的时候 不设置数据
            return;
        }
        holder.mSomgName.setText(mSongList.get(position).getTitle());
        holder.mNikeName.setText(getPerformername(mSongList.get(position)));
        // The playing row gets red text and the playing indicator. Other rows get grey tones and
        // the indicator is hidden.
        if (mSongList.get(position).getIsplaying()) {
            holder.mSomgName.setTextColor(Color.parseColor("#FF4F48"));
            holder.mNikeName.setTextColor(Color.parseColor("#FF4F48"));
            holder.mHorline.setTextColor(Color.parseColor("#FF4F48"));
            holder.mIsPlaying.setVisibility(View.VISIBLE);
        } else {
            holder.mSomgName.setTextColor(Color.parseColor("#333333"));
            holder.mNikeName.setTextColor(Color.parseColor("#666666"));
            holder.mHorline.setTextColor(Color.parseColor("#B2B2B2"));
            holder.mIsPlaying.setVisibility(View.GONE);
        }

        // Mall audio hides both the performer name and its separator. An empty performer name
        // hides only the separator and leaves the blank name view visible. Otherwise both are
        // shown.
        if (MiniMusicView.isMallPlay(mSongList.get(position).getInspiration())) {
            //商城音频
            holder.mHorline.setVisibility(View.GONE);
            holder.mNikeName.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(holder.mNikeName.getText().toString())) {
            //昵称为空
            holder.mHorline.setVisibility(View.GONE);
            holder.mNikeName.setVisibility(View.VISIBLE);
        } else {
            holder.mHorline.setVisibility(View.VISIBLE);
            holder.mNikeName.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mSongList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPE_SONG;
    }

    /**
     * The performer name is derived from the item's sign through the project's Utils.
     */
    public String getPerformername(DiscoverHotspotTab data) {
        return Utils.getPerformername(data.getSign());
    }


    public void setMiNiListener(MiNiListener miNiListener) {
        this.miNiListener = miNiListener;
    }

    /**
     * Callbacks for a mini player host. They are used only when the context is not a
     * MediaPlayerFSCActivity, except that playNextForDel can also fire alongside it on removal.
     */
    public interface MiNiListener {
        void playIndexSong(int index);

        void playNextForDel(int index, String permlink);

        void clearAll();
    }

    /**
     * With isAdditem true the row views stay null. With false, all six views come from
     * item_playlist's ids.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mSomgName, mNikeName;
        TextView mHorline;
        ImageView mIsPlaying;
        ImageButton mSingleremove;
        LinearLayout mItemview;
        boolean isAdditem;

        public ViewHolder(View itemView, boolean isAdditem) {
            super(itemView);
            this.isAdditem = isAdditem;
            if (!isAdditem) {
                mItemview = (LinearLayout) itemView.findViewById(R.id.ll_allitme);
                mSomgName = (TextView) itemView.findViewById(R.id.tv_songname);
                mHorline = (TextView) itemView.findViewById(R.id.tv_horline);
                mNikeName = (TextView) itemView.findViewById(R.id.tv_nikename);
                mSingleremove = (ImageButton) itemView.findViewById(R.id.ib_singleremove);
                mIsPlaying = (ImageView) itemView.findViewById(R.id.iv_currentplaying);
            } else {
                mSomgName = null;
                mNikeName = null;
                mIsPlaying = null;
                mSingleremove = null;
            }
        }
    }
}

package com.brimetro.musicbee.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.presenter.MediaInfoPresenter;
import com.brimetro.musicbee.ui.about.DiscoverHotspotTab;

import java.util.List;

/**
 * Overrides both holder creation and binding, so none of the parent's click handling or count
 * updates run for this adapter.
 */
public class PlayListNFTAdapter extends PlayListAdapter{
    /**
     * Both the remove and the row clicks call this, so it must be set through setListener before
     * rows can be clicked.
     */
    ClickListener listener;
    public PlayListNFTAdapter(Context context,
                              List<DiscoverHotspotTab> songList, TextView tv_playlist_songcount) {
        super(context,  songList,  tv_playlist_songcount);


    }

    @Override
    public PlayListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_playlist_nft, parent, false);
        // Built as the nested subclass, so the instanceof check in onBindViewHolder matches and
        // the icon view exists.
        return new ViewHolder(view,false);
    }

    @Override
    public void onBindViewHolder(PlayListAdapter.ViewHolder holder1, int position) {
        // Holders of any other class are left unbound.
        if (holder1 instanceof ViewHolder) {
            final ViewHolder holder = (ViewHolder) holder1;
        if (holder.isAdditem) { //当是加载view的时候 不设置数据
            return;
        }
        holder.mSomgName.setText(mSongList.get(position).getTitle());
        // Shows the item's author directly, not the performer name the parent derives from the
        // sign.
        holder.mNikeName.setText(mSongList.get(position).getAuthor());

        if (mSongList.get(position).getIsplaying()) {
            // The CC alpha prefix makes these colours about 80% opaque. The playing row is marked
            // by the selected icon instead of a visibility toggle.
            holder.mSomgName.setTextColor(Color.parseColor("#CCFF4F48"));
            holder.mNikeName.setTextColor(Color.parseColor("#CCFF4F48"));
            holder.mHorline.setTextColor(Color.parseColor("#CCFF4F48"));
            holder.ivPlayerIcon.setImageResource(R.drawable.nft_player_list_select);
        } else {
            holder.mSomgName.setTextColor(Color.parseColor("#CCffffff"));
            holder.mNikeName.setTextColor(Color.parseColor("#CCffffff"));
            holder.mHorline.setTextColor(Color.parseColor("#CCffffff"));
            holder.ivPlayerIcon.setImageResource(R.drawable.nft_player_list_icon);
        }

        // An empty author hides both the name and its separator.
        if(TextUtils.isEmpty(holder.mNikeName.getText().toString())){
            holder.mHorline.setVisibility(View.GONE);
            holder.mNikeName.setVisibility(View.GONE);
        }else{
            holder.mHorline.setVisibility(View.VISIBLE);
            holder.mNikeName.setVisibility(View.VISIBLE);
        }
        // Listeners are replaced on every bind. Each reads the holder's layout position at click
        // time, not the bound position.
        holder.mSingleremove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With one song left the queue is cleared through the handler, and the listener is
                // not called.
                if (mSongList.size() == 1) {//当只有一首歌曲的时候 直接清空播放列表
                    MediaService.mHandler.obtainMessage(MediaService.CLEARSONGSFROMPLAYLIST)
                            .sendToTarget();
                } else {
                    // This shadows the bound position; it is the layout position at click time.
                    int position = holder.getLayoutPosition();
                    if (position != RecyclerView.NO_POSITION && position < mSongList.size()) {
                        Message message = MediaService.mHandler.obtainMessage(MediaService.REMOVESONGFROMPLAYLIST);
                        message.obj = mSongList.get(position);
                        message.sendToTarget();
                        // The playing index is found by the presenter's post id before the song is
                        // removed from the presenter's playlist.
                        int  currentPlayPosotion = getCurrentPLayPosition(MediaInfoPresenter.getInstance().getPost_id());

                        if (MediaInfoPresenter.getInstance().getPlaylist() != null) {
                            MediaInfoPresenter.getInstance().getPlaylist().remove(mSongList.get(position));
                        }

                         // delItem gets both the removed index and the index of the playing song.
                         listener.delItem(position,currentPlayPosotion);

                        notifyDataSetChanged();
                    }
                }

            }
        });
        holder.mItemview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                try {

                        // Unlike the parent, a click on the already playing row is not ignored.
                        // The listener is told, then the service, then every flag is updated.
                        listener.playItem(holder.getLayoutPosition());

                    Message msg = MediaService.mHandler.obtainMessage(MediaService.PLAYINGSONGCHANGED);
                    msg.obj = mSongList.get(holder.getLayoutPosition());
                    msg.sendToTarget();
                    for (int i= 0; i < mSongList.size(); i++) {
                        if (i == holder.getLayoutPosition()) {
                            mSongList.get(i).setIsplaying(true);
                        } else if (mSongList.get(i).getIsplaying()) {
                            mSongList.get(i).setIsplaying(false);
                        }
                    }
                    // A full refresh redraws the icon and colours on every row at once.
                    notifyDataSetChanged();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        });
    }
    }

    /**
     * A linear scan for the first item whose id equals the post id. For ids [7, 9, 12], post id 9
     * gives 1, while an absent id such as 4 gives 0, the same as a match on the first row.
     */
    private  int getCurrentPLayPosition(int current_post_id) {
        int m = 0;
        for (int i = 0; i < mSongList.size(); i++) {
            if (current_post_id == mSongList.get(i).getId()) {

                m = i;
                break;
            }
        }
        return m;
    }


    /**
     * Adds the play icon view that marks the playing row in the NFT layout.
     */
    public  static  class  ViewHolder extends PlayListAdapter.ViewHolder {
        public ImageView ivPlayerIcon;

        public ViewHolder(View itemView, boolean b) {
            super(itemView,  b);
            ivPlayerIcon = (ImageView) itemView.findViewById(R.id.iv_player_icon);
        }
    }
    /**
     * Host callbacks for this adapter: playItem on a row click, and delItem on removing one of
     * several songs.
     */
    public  interface  ClickListener{
        void  playItem(int position);

        void  delItem(int position,int currentPLayPosition);
    }
    public void setListener(ClickListener listener){
        this.listener=listener;
    }

}

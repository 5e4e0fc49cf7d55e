/*
 * Shows a list of MusicInfo entries, each row with a title, a round-cropped icon, a selection
 * background and a download button. The adapter keeps one selected position in mCurrentSelected.
 * Tapping an icon moves that selection through itemChecked and posts a VIDEO_MUSIC event on the
 * EventBus with the entry's file path and asset flag. Tapping download swaps the button for a
 * progress bar and hands the entry and its position to the registered OnMusicItemClickListener.
 */
package com.brimetro.musicbee.ui.media.video.editor;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.event.VideoEditorEvent;
import com.brimetro.musicbee.ui.media.video.download.MusicInfoManager;
import com.qiniu.pili.droid.shortvideo.PLShortVideoEditor;

import java.util.List;

import org.simple.eventbus.EventBus;

public class MusicItemAdapter extends RecyclerView.Adapter<MusicItemAdapter.FilterItemViewHolder> {

    private Context mContext;
    /**
     * Starts at 0, so the first row shows as selected before any tap.
     */
    private int mCurrentSelected;//当前选中的位置
    private PLShortVideoEditor mShortVideoEditor;//七牛视频编辑器
    private List<MusicInfo> musicInfos;
    private RequestOptions mRequestOption;
    private  OnMusicItemClickListener mListener;//点击下载的按钮回调

    public MusicItemAdapter(Context context, PLShortVideoEditor shortVideoEditor, List<MusicInfo> musicInfos) {
        this.musicInfos = musicInfos;
        this.mContext = context;
        this.mShortVideoEditor = shortVideoEditor;
        // The options are built once here and reused for every row's icon load.
        mRequestOption = new RequestOptions().centerCrop().circleCrop();
    }

    @Override
    public FilterItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contactView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_music_filter, parent, false);
        FilterItemViewHolder viewHolder = new FilterItemViewHolder(contactView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(FilterItemViewHolder holder, int position) {
        if (musicInfos != null && musicInfos.size() > 0) {
            holder.onBindView(musicInfos.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        return musicInfos != null ? musicInfos.size() : 0;
    }

    /**
     * Rebinds the old row before overwriting the index, so it hides its background, then rebinds
     * the new row. For example, with 2 selected and 5 tapped, rows 2 and 5 are redrawn. Tapping
     * the selected row refreshes that row twice.
     */
    public void itemChecked(int position) {
        notifyItemChanged(mCurrentSelected);
        mCurrentSelected = position;
        notifyItemChanged(mCurrentSelected);
    }

    public class FilterItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView mIcon;
        private TextView mName;
        private ImageView mFlMusicBg;
        private ImageView mBtnDownload;//下载按钮
        private ProgressBar mProgressBar;//下载进度

        private FilterItemViewHolder(View view) {
            super(view);
            mIcon = view.findViewById(R.id.icon);
            mName = view.findViewById(R.id.name);
            mBtnDownload = view.findViewById(R.id.btn_music_download);
            mProgressBar = view.findViewById(R.id.pb_loading);
            mFlMusicBg = view.findViewById(R.id.iv_music_bg);
        }

        /**
         * 绑定数据
         *
         * @param musicInfo
         * @param position
         */
        public void onBindView(MusicInfo musicInfo, int position) {
            //设置音乐名称
            mName.setText(musicInfo.getTitle());
            //选中的item显示背景
            if (mCurrentSelected == position) {
                mFlMusicBg.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the background's space, so row size does not
                // change with selection.
                mFlMusicBg.setVisibility(View.INVISIBLE);
            }
            //已有本地文件时隐藏下载按钮，第一项也不显示下载按钮
            if (!TextUtils.isEmpty(musicInfo.getFilePath())) {
                // An entry with a local file needs no download, so neither control is shown.
                mProgressBar.setVisibility(View.GONE);
                mBtnDownload.setVisibility(View.GONE);
            } else {
                // Row 0 never offers a download, even when it has no file path.
                if (position == 0) {
                    mBtnDownload.setVisibility(View.GONE);
                } else {
                    mBtnDownload.setVisibility(View.VISIBLE);
                }
                // The progress bar is hidden on every bind, so a row rebound during a download
                // loses its progress indicator.
                mProgressBar.setVisibility(View.GONE);
            }

            // The icon is picked by the row position, not by the MusicInfo itself.
            Glide.with(mContext)
                    .load(MusicInfoManager.getInstance(mContext).getDrawableResIdByCode(mContext, position))//加载对应图片资源
                    .apply(mRequestOption)//设置option
                    .into(mIcon);
            //设置点击事件
            mIcon.setOnClickListener(v -> {
                // The lambda captures position and musicInfo as they were at bind time. The event
                // carries the entry's file path, which is empty for entries not yet downloaded.
                itemChecked(position);
                //音乐item被点击需要事件通知
                EventBus.getDefault().post(VideoEditorEvent.createEvent(VideoEditorEvent.VIDEO_MUSIC, musicInfo.getFilePath(), musicInfo.isAssetsFile()));
            });


            //下载按钮的点击事件
            mBtnDownload.setOnClickListener(v -> {
                // The controls switch at once, before and whether or not a listener is set.
                mProgressBar.setVisibility(View.VISIBLE);
                mBtnDownload.setVisibility(View.GONE);
                if (mListener != null) {
                    mListener.onDownloadClick(musicInfo, position);
                }
            });
        }
    }

    /**
     * Read only when the download button is clicked, so it can be set at any time.
     */
    public void setOnMusicItemClickListener(OnMusicItemClickListener listener) {
        this.mListener = listener;
    }



    public interface OnMusicItemClickListener {
        void onDownloadClick(MusicInfo musicInfo, int position);
    }
}

/*
 * Plays list post videos as the user scrolls. The scroll listener tracks direction and dragging,
 * stops the player's current item once it drops out of view during a drag, and calls playVideo
 * when scrolling settles after a drag. playVideo asks checkVisibleVH for the
 * ListPostsVideoViewHolder items that are visible enough, picks the first or the last depending on
 * direction, and either resumes that item or binds and plays it through the shared PIxVideoPlayer.
 * Playback is gated by the presenter's fragment visibility and by VideoHelper.checkCanPlay.
 */
package com.brimetro.musicbee.widget.video;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.adapter.posts.ListPostsVideoViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ScrollToPlayHelper {
    private boolean isUpSlide = false;

    /**
     * Static, so it is shared by every helper and every listener they install; each constructor
     * resets it, and nothing here sets it back to false afterwards, so after the first drag every
     * later idle state triggers playVideo.
     */
    public static boolean isDragged = false;

    private VideoPresenter mVideoPresenter;
    private static final String TAG = "ScrollToPlayHelper";

    public void addScrollListener(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.d(TAG, "onScrollStateChanged() called with: recyclerView = [" + isDragged + "], newState =  " + newState);
                // Going idle after a drag, including the end of a fling that followed it, starts
                // the settle check.
                if (isDragged && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    playVideo(recyclerView);
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    Log.d(TAG, "onScrollStateChanged() called with: recyclerView = [" + recyclerView + "], newState = [ SCROLL_STATE_DRAGGING ");
                    isDragged = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Positive dy sets isUpSlide, which makes playVideo take the last qualifying
                // holder; zero dy leaves the direction unchanged.
                if (dy > 0) { // 大于0表示，正在向下滚动
                    isUpSlide = true;

                } else if (dy < 0) { // 小于0表示，正在向上滚动
                    isUpSlide = false;
                }
                // During a drag, the playing item is stopped as soon as it leaves the half-visible
                // set computed by checkVisibleVH.
                if (isDragged && dy != 0) {
                    List<RecyclerView.ViewHolder> myHolders = checkVisibleVH(recyclerView, false);
                    checkStopVideo(myHolders);
                }
            }

        });
    }

    public ScrollToPlayHelper(VideoPresenter presenter) {
        this.mVideoPresenter = presenter;
        // Resets the shared drag flag for all helpers, not just this one.
        isDragged = false;
    }

    public void playVideo(RecyclerView recyclerView) {
        List<RecyclerView.ViewHolder> viewHolders = checkVisibleVH(recyclerView, false);
        // Null only when no RecyclerView was given.
        if (null == viewHolders) {
            return;
        }
        // A helper without a presenter always goes on; otherwise nothing happens while the
        // fragment is hidden.
        if (mVideoPresenter == null || mVideoPresenter.getFragmentVisible()) {
            LogUtils.d("pixVideoViews","playVideo() called with: recyclerView = [" + viewHolders.size() + "]");
            if (viewHolders.size() > 0) {
                if (VideoHelper.getInstance().checkCanPlay()) {
                    // With three qualifying items, isUpSlide picks index 2, and otherwise index 0
                    // is picked.
                    RecyclerView.ViewHolder viewHolder = viewHolders.get(isUpSlide ? viewHolders.size() - 1 : 0);
                    if (viewHolder instanceof ListPostsVideoViewHolder) {
                        if (PIxVideoPlayer.getInstance().getPlayViewHolder()!=null){
                            // When the player's current holder has source type 5, the chosen item
                            // just resumes through play, without checking whether it holds the
                            // same data.
                            if (PIxVideoPlayer.getInstance().getPlayViewHolder().getSourceType() == 5){
                                LogUtils.dTag(TAG,"playVideo called  play " + "视频url:");
                                ((ListPostsVideoViewHolder) viewHolder).play();
                                Log.d(TAG,"滑动结束检测仅仅播放");
                            }else {
                                ListPostsVideoViewHolder mListVideoViewHolder = (ListPostsVideoViewHolder) viewHolder;
                                // The item is only resumed when its data matches the player's
                                // current data by isUnique and it has a video view; in every other
                                // case the player is bound again to this item.
                                if (mListVideoViewHolder.mData != null && mListVideoViewHolder.mData.isUnique(PIxVideoPlayer.getInstance().getPlayViewHolder().mData) && mListVideoViewHolder.hasVideoView()){
                                    LogUtils.dTag(TAG,"playVideo called  play " + "视频url:");
                                    ((ListPostsVideoViewHolder) viewHolder).play();
                                    Log.d(TAG,"滑动结束检测仅仅播放");
                                }else {
                                    ((ListPostsVideoViewHolder) viewHolder).bindAndPlay();
                                    Log.d(TAG,"滑动结束检测绑定并播放");
                                    LogUtils.dTag(TAG,"playVideo called  bindAndPlay"+ "视频url:");
                                }
                            }
                        }else {
                            ((ListPostsVideoViewHolder) viewHolder).bindAndPlay();
                            LogUtils.dTag(TAG,"playVideo called  bindAndPlay"+ "视频url:");
                            Log.d(TAG,"滑动结束检测绑定并播放");
                        }
                    }
                } else {
                    // 显示播放按钮
                    PIxVideoPlayer.getInstance().getMPixVideoView().setNeedshowPlayBtn(
                            !PIxVideoPlayer.getInstance().getMPixVideoView().isPlaying());
                }
            } else {
                // No qualifying item after scrolling settles: the player's current holder, if
                // there is one, is stopped and unbound.
                LogUtils.dTag(TAG, "size is empty ----- >> pause");
                if (PIxVideoPlayer.getInstance().getPlayViewHolder() != null) {
                    Log.d(TAG,"滑动结束检测：停止视频");
                    PIxVideoPlayer.getInstance().getPlayViewHolder().stopAndUnbind();
                }
            }
        }
    }

    /**
     * 若视频有显示出来 在列表中返回所有 看到的holder
     */

    private List<RecyclerView.ViewHolder> checkVisibleVH(RecyclerView recyclerView, boolean isScrolling) {
        if (recyclerView == null) {
            return null;
        }
        LinearLayoutManager layoutManager;
        int firstVisibleItemPosition = 0;
        int lastVisibleItemPosition = 0;
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        // Without a LinearLayoutManager the range stays 0 to 0.
        if (lm instanceof LinearLayoutManager) {
            layoutManager = (LinearLayoutManager) lm;
            firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        }


        List<RecyclerView.ViewHolder> viewHolders = new ArrayList<>();
        Rect recyclerViewRect = new Rect();
        recyclerView.getGlobalVisibleRect(recyclerViewRect);
        for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
            // Looks up by adapter position; items that are not a ListPostsVideoViewHolder, or that
            // lack the picture container, are skipped.
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(i);
            if (viewHolder instanceof ListPostsVideoViewHolder) {
                FrameLayout frameLayout = viewHolder.itemView.findViewById(R.id.follow_picture_container);
                if (frameLayout != null) {


                    // Items with no data, or whose data reports isIllegal, never qualify.
                    if (((ListPostsVideoViewHolder) viewHolder).mData != null && !((ListPostsVideoViewHolder) viewHolder).mData.isIllegal()) {
                        Rect videoRect = new Rect();
                        frameLayout.getGlobalVisibleRect(videoRect);
                        Rect rect = new Rect();
                        recyclerView.getGlobalVisibleRect(rect);
                        // In scrolling mode, any vertical overlap between the container and the
                        // RecyclerView counts.
                        if (isScrolling) {
                            if (videoRect.bottom >= rect.top) {
                                if (videoRect.top <= rect.bottom) {
                                    viewHolders.add(viewHolder);
                                    Log.d(TAG, "滑动中检测，" + viewHolder + "可见");
                                } else {
                                    Log.d(TAG, "滑动中检测，" + viewHolder + "不可见");
                                }
                            } else {
                                Log.d(TAG, "滑动中检测，" + viewHolder + "不可见");
                            }

                        } else {

                            // The visible span is clipped to the screen height, the RecyclerView
                            // and the container. With the list at 0..1800, a 2000 px screen and a
                            // container at 1500..2100 that measures 600, the bottom is 1800 and
                            // the top 1500, and the span of 300 meets the half-height threshold of
                            // 300.
                            int recyBottom = Math.min(Math.min(ScreenUtils.getScreenHeight(), rect.bottom), videoRect.bottom);
                            int recyTop = Math.max(videoRect.top, rect.top);
                            Log.d(TAG, "滑动检测，" + viewHolder + "bottom\t" + recyBottom + "\ttop\t" + recyTop + "\t1/2高度" + frameLayout.getMeasuredHeight() / 2);

                    // The threshold is inclusive and uses float division, so a container shown at
                    // exactly half its height qualifies.
                    if (videoRect.bottom > 0 && recyBottom - recyTop >= frameLayout.getMeasuredHeight() / 2F) {
                                viewHolders.add(viewHolder);
                            }
                        }
                    }
                }
            }
        }


        return viewHolders;
    }

    private void checkStopVideo(List<RecyclerView.ViewHolder> viewHolders) {
        boolean isVideoVisible = false;
        for (RecyclerView.ViewHolder holder : viewHolders) {
            // Matches by reference identity of mData against the player's current holder, not by
            // isUnique as playVideo does.
            if (PIxVideoPlayer.getInstance().getPlayViewHolder() != null && holder instanceof ListPostsVideoViewHolder && ((ListPostsVideoViewHolder) holder).mData == PIxVideoPlayer.getInstance().getPlayViewHolder().mData) {
                isVideoVisible = true;
            }
        }
        // An empty list, or a list without the playing item, stops and unbinds the player's
        // current holder.
        if (!isVideoVisible) {
            if (PIxVideoPlayer.getInstance().getPlayViewHolder() != null) {
                Log.d(TAG,"滑动中检测，停止视频");
                PIxVideoPlayer.getInstance().getPlayViewHolder().stopAndUnbind();
            }
        }
    }

    public void setUpSlide(boolean upSlide) {
        // Sets the direction directly, as PixVideoManager.checkGroupVideo does from list offsets;
        // true makes playVideo choose the last qualifying item.
        isUpSlide = upSlide;
    }
}

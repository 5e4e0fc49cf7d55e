/*
 * Keeps track of one current PixVideoView and starts, pauses or stops it, choosing which video in
 * a RecyclerView should play from how much of each is on screen. startVideo is the only place that
 * swaps the current view, and it pauses the old one first, so at most one view started through
 * this manager is left playing. The RecyclerView scan works in two passes: fully visible items
 * first, then partially visible ones. checkGroupVideo instead hands scroll offsets to an internal
 * ScrollToPlayHelper, which plays through the shared player rather than the current view.
 */
package com.brimetro.musicbee.widget.video;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.brimetro.musicbee.R;

import java.util.ArrayList;
import java.util.List;

public class PixVideoManager {

    private static final String TAG = "PixVideoManager";
    private PixVideoView mCurrentPixVideoView;

    private int lastOffset;
    /**
     * Built with no presenter, so its playVideo skips the fragment-visibility check; building it
     * also resets the static ScrollToPlayHelper.isDragged.
     */
    ScrollToPlayHelper helper = new ScrollToPlayHelper(null);

    public void startPixVideoView(RecyclerView recyclerView) {
        if (recyclerView == null) return;
        LinearLayoutManager layoutManager;
        // Without a LinearLayoutManager both bounds stay 0, so only the item at position 0 is
        // examined.
        int firstCompletelyVisibleItemPosition = 0;
        int lastCompletelyVisibleItemPosition = 0;
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            layoutManager = (LinearLayoutManager) lm;
            firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
            lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
        }


        List<PixVideoView> fullyVisible = new ArrayList<>();
        for (int i = firstCompletelyVisibleItemPosition; i <= lastCompletelyVisibleItemPosition; i++) {
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForLayoutPosition(i);
            if (viewHolder != null) {
                PixVideoView videoView = viewHolder.itemView.findViewById(R.id.pix_video_view);
                if (videoView != null) {
                    Rect rect = new Rect();
                    videoView.getGlobalVisibleRect(rect);
                    int height = rect.bottom - rect.top;
                    // More than half the measured height must be visible: a 600 px video counts
                    // when 301 px are shown and is paused at 300.
                    if (height > videoView.getMeasuredHeight() / 2) {
                        fullyVisible.add(videoView);
                    } else {
                        videoView.pause();
                        LogUtils.dTag("setVideoState","pause() called");
                    }
                }
            }
        }
        // The first qualifying video in layout order wins, even if a later one shows more of
        // itself.
        if (fullyVisible.size() > 0) {
            PixVideoView pixVideoView = fullyVisible.get(0);
            startVideo(pixVideoView, true);
            return;
        }

        int firstVisibleItemPosition = 0;
        int lastVisibleItemPosition = 0;
        if (lm instanceof LinearLayoutManager) {
            layoutManager = (LinearLayoutManager) lm;
            firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        }

        int maxHeight = 0;
        PixVideoView pixVideoViewCandidate = null;

        Rect recyclerViewRect = new Rect();
        recyclerView.getGlobalVisibleRect(recyclerViewRect);

        for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForLayoutPosition(i);
            if (viewHolder != null) {
                PixVideoView videoView = viewHolder.itemView.findViewById(R.id.pix_video_view);

                if (videoView != null) {
                    Rect videoRect = new Rect();
                    videoView.getGlobalVisibleRect(videoRect);
                    int realVisibleHeight = videoRect.height();
                    // Only videos whose visible rect ends within the RecyclerView's bottom and
                    // starts at a non-negative screen top are considered.
                    if (videoRect.bottom <= recyclerViewRect.bottom && videoRect.bottom >= 0 && videoRect.top >= 0) {
                        int height = videoRect.bottom - videoRect.top;
                        if (height > videoView.getMeasuredHeight() / 2) {
                            // Among those, the one with the tallest visible part wins; on a tie
                            // the earlier item stays, because the comparison is strict.
                            if (realVisibleHeight > maxHeight) {
                                maxHeight = realVisibleHeight;
                                pixVideoViewCandidate = videoView;
                            }
                        }
                    }
                }
            }
        }

        // Nothing qualifies: the current view is paused and cleared, so getCurTime returns 0 until
        // another video starts.
        if (pixVideoViewCandidate == null) {
            if (mCurrentPixVideoView != null) {
                mCurrentPixVideoView.pause();
                LogUtils.dTag("setVideoState","pause() called");
                mCurrentPixVideoView = null;
            }
            return;
        }

        startVideo(pixVideoViewCandidate, true);

    }

    public void startPixVideoView(RecyclerView recyclerView, int position) {
        LogUtils.dTag(TAG, "startPixVideoView() called with: recyclerView = [" + recyclerView + "], position = [" + position + "]");
        // Uses the adapter position, unlike the scan above, and does nothing if that item is not
        // laid out or holds no video view.
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
        if (viewHolder != null) {
            PixVideoView videoView = viewHolder.itemView.findViewById(R.id.pix_video_view);
            if (videoView != null) {
                startVideo(videoView, true);
            }
        }
    }

    public void startVideo(PixVideoView videoView) {
        startVideo(videoView, false);
    }

    public void startVideo(PixVideoView videoView, boolean isUserClick) {
        LogUtils.dTag(TAG, "startVideo() called with: videoView = [" + videoView + "], isUserClick = [" + isUserClick + "]");
        if (videoView == null) return;
        // Pausing the previous view before replacing the reference is what keeps a single video
        // running; starting the same view again skips the pause.
        if (mCurrentPixVideoView != videoView && mCurrentPixVideoView != null) {
            mCurrentPixVideoView.pause();
            LogUtils.dTag("setVideoState","pause() called");
        }
        mCurrentPixVideoView = videoView;
        mCurrentPixVideoView.start(isUserClick);
    }

    public void pauseVideo() {
        LogUtils.dTag(TAG, "pauseVideo() called");
        if (mCurrentPixVideoView != null) {
            mCurrentPixVideoView.pause();
            LogUtils.dTag("setVideoState","pause() called");
        }
    }


    public void stopVideo() {
        LogUtils.dTag(TAG, "stopVideo() called");
        if (mCurrentPixVideoView != null) {
            mCurrentPixVideoView.stop();
        }
    }

    public int getCurTime() {
        if (mCurrentPixVideoView != null) {
            // Narrows the view's time value to int; with no current view the result is 0.
            return (int) mCurrentPixVideoView.getCurTime();
        }
        return 0;
    }

    public PixVideoView getCurrentPixVideoView() {
        return mCurrentPixVideoView;
    }

    public void checkGroupVideo(RecyclerView recyclerView, int offset) {
        if (recyclerView != null) {
            // Acts only when the offset has changed, so a first call with offset 0 does nothing;
            // an offset smaller than the last one marks an upward slide, which makes the helper
            // pick the last qualifying item.
            if (this.lastOffset != offset) {
                helper.setUpSlide(offset < this.lastOffset);
                helper.playVideo(recyclerView);
                this.lastOffset = offset;
            }
        }
    }

    public void setCurrentPixVideoView(PixVideoView currentPixVideoView) {
        // Replaces the reference without pausing the previous view, unlike startVideo.
        this.mCurrentPixVideoView = currentPixVideoView;
    }
}

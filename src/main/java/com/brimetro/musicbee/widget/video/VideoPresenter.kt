/*
 * Couples a list screen's inline videos to the shared PIxVideoPlayer singleton as the host
 * fragment shows, hides, refreshes or returns from full screen or a detail page. It keeps two view
 * holders. resumeVH is saved when the screen pauses while a video is playing. continueVH is saved
 * when the user leaves for full screen or a detail page. visible, videoRestart and loadOrRefresh
 * use these holders and then clear them, and otherwise fall back to playing the first suitable
 * video. Most methods do nothing unless fragmentVisible is true, so inVisible pauses first and
 * only then clears the flag, letting videopause still save resumeVH.
 */
package com.brimetro.musicbee.widget.video

import android.app.Activity
import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.FrameLayout
import com.blankj.utilcode.util.LogUtils
import com.brimetro.musicbee.R
import com.brimetro.musicbee.model.bean.DiscoverHotspot
import com.brimetro.musicbee.ui.adapter.posts.ListPostsVideoViewHolder

class VideoPresenter(var context: Activity?) : IVideoPresenter {
	override fun stop() {
		PIxVideoPlayer.getInstance().stop()
	}

	/**
	 * Holder that was playing when the screen paused; set by videopause and cleared by visible,
	 * videoRestart or loadOrRefresh.
	 */
	var resumeVH: ListPostsVideoViewHolder? = null
	/**
	 * Holder to restore after full screen (goFullScreen) or a detail page (goDetail); videoRestart
	 * uses it once and then clears it.
	 */
	var continueVH: ListPostsVideoViewHolder? = null
	val TAG = "VideoPresenter"
	var fragmentVisible = false ///fragment是否在前台.
	/**
	 * Starts from VideoHelper's check, is refreshed by checkIsPlaying and videoRestart, and keeps
	 * its last value while the fragment is hidden.
	 */
	var isPlaying = VideoHelper.getInstance().checkCanPlay()
	/**
	 * fragment统一调用的方法.是否可见
	 */
	override fun visible(recyclerView: RecyclerView) {
		LogUtils.dTag(TAG, "visible" + resumeVH)
		fragmentVisible = true
		/**
		 * 如果之前暂停过，就继续播放.
		 */
		registerListener()
		// A holder saved on pause resumes directly, and only when there is none is playback
		// reloaded from the list.
		resumeVH?.let {
			it.bindAndPlay()
			resumeVH = null
		} ?: run {
			loadOrRefresh(recyclerView)
		}
	}

	override fun inVisible() {
		LogUtils.dTag(TAG, "videopause+inVisible")
		videopause()
		fragmentVisible = false;
	}


	/**
	 * OnNewIntent
	 */
	override fun videoRestart(recyclerView: RecyclerView) {
		//不在前台就不处理了
		if (!fragmentVisible) {
			return
		}

		LogUtils.dTag(TAG, "videoRestart")
		registerListener()
		///全屏返回
		continueVH?.let {
			isPlaying = PIxVideoPlayer.getInstance().isPlaying
			// While the player is still playing, the holder resumes only if at least half of its
			// picture container is on screen.
			when {
				isPlaying -> {
					if (checkVHVisible(recyclerView, it)) {
						it.bindAndPlay()
					}
				}
				else -> {
					///判断是否是同一个item.
					val singleOrMulti = it.mData?.images
					if (singleOrMulti == null || singleOrMulti.isEmpty()) {
						continueVH?.showCover()
					} else {
						// A missing item gives -1, so any state other than 0 counts here. When the
						// player's URL matches the first image's video URL, the holder is rebound
						// without playing; otherwise it shows its cover.
						val playState = PIxVideoPlayer.getInstance().mPixVideoView.getItem()?.videoState ?: -1
						val isInError = playState != 0
						if (isInError && singleOrMulti[0].videoUrl == PIxVideoPlayer.getInstance().mPixVideoView.getPlayingUrl()) {
							continueVH?.bindOnly()
						} else {
							continueVH?.showCover()
						}
					}
				}
			}
			//继续播放
			continueVH = null
			// Returning here means a full-screen or detail return never reaches the normal-screen
			// branch below.
			return
		}
		///普通界面
		when {
			// If neither branch matches, nothing is played.
			isPlaying && resumeVH != null -> {
				if (checkVHVisible(recyclerView, resumeVH)) {
					resumeVH?.bindAndPlay()
				}
				resumeVH = null
			}
			VideoHelper.getInstance().checkCanPlay() -> {
				PIxVideoPlayer.getInstance().checkAndPlayFirstVideo(recyclerView)
			}
		}
	}

	/**
	 * Returns true when the holder's follow_picture_container overlaps the visible span by at
	 * least half its measured height. Example: height 400, container global top 900 and bottom
	 * 1200, recyclerView.top 100, list visible bottom 1100: overlap 1100 - 900 = 200 >= 200, so
	 * true.
	 */
	private fun checkVHVisible(recyclerView: RecyclerView, vh: ListPostsVideoViewHolder?): Boolean {
		val rvVisibleRect = Rect() //目标View的可见区域
		// A null holder or a missing container gives false.
		val currentView = vh?.itemView?.findViewById<FrameLayout>(R.id.follow_picture_container)
				?: return false

		currentView.getGlobalVisibleRect(rvVisibleRect)  //FrameLayout 是容器View的可见区域

		val rvWindowVisibleRect = Rect() //recyclerView的可见区域
		recyclerView.getGlobalVisibleRect(rvWindowVisibleRect)

		//容器View在RecyclerView中的可视区域
		val commonTop = Math.max(rvVisibleRect.top, recyclerView.top)
		val commonBottom = Math.min(rvVisibleRect.bottom, rvWindowVisibleRect.bottom)
		// A bottom of 0 or less means the container is above the screen.
		if (rvVisibleRect.bottom > 0) {   //判断是否滑出了屏幕
			if (commonBottom - commonTop >= currentView.measuredHeight/2f) {
				return true
			}
		}
		return false
	}

	override fun videopause() {
		LogUtils.dTag(TAG, "videopause fragmentVisible+$fragmentVisible")
		if (fragmentVisible) {
			// The holder is saved only while visible, so a later pause while hidden leaves
			// resumeVH as it was, but the player is still paused.
			resumeVH = if (checkIsPlaying()) {
				PIxVideoPlayer.getInstance().playViewHolder
			} else {
				null
			}
			LogUtils.dTag(TAG, "videopause 保存vh+$resumeVH")
		}
		PIxVideoPlayer.getInstance().pause()
	}

	override fun goFullScreen() {
		LogUtils.dTag(TAG, "goFullScreen")
		//开启全屏
		PIxVideoPlayer.getInstance().setNeedPlayBtn(!checkIsPlaying())
		PIxVideoPlayer.getInstance().recordPlayState(checkIsPlaying())
		continueVH = PIxVideoPlayer.getInstance().playViewHolder
	}

	override fun goDetail(vh: RecyclerView.ViewHolder?) {
		LogUtils.dTag(TAG, "goDetail")
		// Only a ListPostsVideoViewHolder is remembered; any other holder clears continueVH.
		if (vh is ListPostsVideoViewHolder) {
			LogUtils.e("videoplayer", "离开时候，检测状态 item = " + vh.mData.hashCode() + " , videoState = " + vh.mData.videoState)
			PIxVideoPlayer.getInstance().recordPlayState(PIxVideoPlayer.getInstance().mPixVideoView.isPlaying())
			continueVH = vh
		} else {
			continueVH = null
		}
	}



	override fun loadOrRefresh(recyclerView: RecyclerView) {
		// A saved pause holder is dropped even when the fragment is hidden and the method returns
		// early.
		resumeVH?.let {
			resumeVH = null
		}
		if (!fragmentVisible) {
			return
		}
		LogUtils.d("fragmentVisible", "fragmentVisible = $fragmentVisible ")
		registerListener()
		ScrollToPlayHelper.isDragged = false
		///自动播放
		LogUtils.dTag(TAG, "loadOrRefresh" + recyclerView)
		PIxVideoPlayer.getInstance().checkAndPlayFirstVideo(recyclerView)
	}


	override fun registerListener() {
		if (!fragmentVisible) {
			return
		}
		// Each call replaces the view's listener; the full-screen button first saves the holder
		// via goFullScreen, then lets the base class handle the click.
		PIxVideoPlayer.getInstance().mPixVideoView.setPixVideoViewListener(object : SimpleVideoViewActionListener(context) {
			override fun onFullScreenBtnClick(videoView: View?, item: DiscoverHotspot?, position: Int) {
				goFullScreen()
				super.onFullScreenBtnClick(videoView, item, position)
			}

		})
	}

	/**
	 * While hidden this returns the cached value instead of asking the view.
	 */
	override fun checkIsPlaying(): Boolean {
		if (fragmentVisible) {
			isPlaying = PIxVideoPlayer.getInstance().mPixVideoView.isPlaying()
		}
		return isPlaying
	}


}

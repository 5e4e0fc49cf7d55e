/*
 * Keeps one shared PixVideoView for the whole app and moves it between list cells and a
 * full-screen container, so only one video surface exists at a time. bindListView reparents the
 * view into a cell and records that cell as playViewHolder; playVideo then either resumes the
 * current URL or loads a new one. When another item takes the view, the old holder shows its cover
 * again and the old item gets videoState 2. isPlaying, recorded through recordPlayState before
 * going full screen, decides whether bindFullView continues playback. For scrolling lists, the
 * resume and first-video checks wait for the next global layout and are gated by
 * VideoHelper.checkCanPlay.
 */
package com.brimetro.musicbee.widget.video

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.brimetro.musicbee.R
import com.brimetro.musicbee.app.PhotonApplication
import com.brimetro.musicbee.model.bean.DiscoverHotspot
import com.brimetro.musicbee.ui.adapter.posts.ListPostsVideoViewHolder
import com.brimetro.musicbee.ui.adapter.posts.ListPostsViewHolder

/**
 * 视频播放器类的集合，类似于循环播放cotroller的管理类
 * 通过这里来管理列表页和全屏页的相互切换和滑动播放的具体逻辑
 */
class PIxVideoPlayer private constructor() {

    /**
     * Cover view passed with the most recent bindListView call; unbindView makes it visible again.
     */
    var converView: View? = null
    /**
     * Built from the application instance so it is not tied to one screen; bindListView and
     * bindFullView hand each container's context to it through setContext.
     */
    val mPixVideoView: PixVideoView = PixVideoView(PhotonApplication.mInstance as Context)
    val TAG = "VideoPresenter"

    /**
     * Read by checkNeedConnectPlay, so bindFullView continues playback only when this is true; set
     * by recordPlayState and directly by the detail presenter.
     */
    var isPlaying = false

    init {
        mPixVideoView.setIsLoop(true)
    }

    /**
     * The Kotlin object is initialized on first access, so the single player is created lazily the
     * first time getInstance runs.
     */
    private object SingletonHolder {
        val instance = PIxVideoPlayer()
    }

    var wechatShare = false

    /**
     * Holder whose cell currently hosts the video view; replaced on each bindListView and cleared
     * by unbindPlayer.
     */
    var playViewHolder: ListPostsVideoViewHolder? = null

    private val helper = ScrollToPlayHelper(null)

    var pos = -1

    companion object {
        @JvmStatic
        fun getInstance() = SingletonHolder.instance
    }

    /**
     * Calls are serialized on the singleton. If the bound item reports isVideoPaued the call
     * returns without touching playback; otherwise the item is marked with videoState 1 first.
     */
    @Synchronized
    fun playVideo(url: String, cover: String, runnable: Runnable?) {
        if(mPixVideoView.item != null){
            if(mPixVideoView.item.isVideoPaued){
                //此数据已经被操作过， 不要在被点击了
                return
            }else{
                //此数据尚未被操作过，
                mPixVideoView.item.videoState = 1
            }
        }
        LogUtils.dTag(TAG, "playVideo called 视频url:$url\tcover\t$cover")
        //如果是相同的视频，则恢复视频并且显示视频
        if (url == mPixVideoView.playingUrl) {
            // Same URL as the loaded one: playback resumes instead of reloading, and the callback
            // runs at once.
            mPixVideoView.start(true)
            runnable?.run()
            LogUtils.dTag(TAG, "ListPostsVideoViewHolde${playViewHolder?.hashCode() ?: 0} ${playViewHolder?.mData?.images?.firstOrNull()?.videoUrl} hideCover called")
            return
        }
        // New URL: load and play it, handing the callback to the view, and hide the current
        // holder's cover right away.
        mPixVideoView.setVideoUrl(url)
        mPixVideoView.playVideo(runnable)
        playViewHolder?.hideCover()
    }

    fun bindListView(mdata: DiscoverHotspot, container: ViewGroup, coverView: View? = null, holder: ListPostsVideoViewHolder) {
        converView = coverView
        converView?.clearAnimation()
        // An Android view can have only one parent, so it must leave its old container before
        // addView.
        val parent = mPixVideoView.parent as ViewGroup?
        if (parent != container) {
            LogUtils.dTag(TAG, "${holder.hashCode()} 重新绑定")
            parent?.removeView(mPixVideoView)
            // Index 0 places the video below the cell's other children in drawing order, so the
            // cover and controls stay on top.
            container.addView(mPixVideoView, 0, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            container.invalidate() //立即绑定

            //这里需要判断一下当前控制器内是否包含了当前的数据
            if (holder != playViewHolder || (mPixVideoView.item != null && !mPixVideoView.item.isUnique(mdata))){
                //如果直接由详情页开始进入的场景下，或者滑动场景下新出现的视频
                //当前数据在原来所在holder已经被回收了，所以需要主动去回收
                if(mPixVideoView.item!= null && !mPixVideoView.item.isUnique(mdata)){
                    // Clearing playingUrl makes a later playVideo with the old URL reload instead
                    // of hitting the resume branch.
                    mPixVideoView.playingUrl=""
                    mPixVideoView.item.videoState = 2//当前视频已经被取消了，永远不会再播放了，需要告知原始控制器取消掉
                }
                // The previous holder lets go of the player and shows its cover.
                playViewHolder?.unbindAndShowCover()
            }
        }else{
            LogUtils.dTag(TAG, "${holder.hashCode()} 不重新绑定")
        }
        LogUtils.eTag(TAG, "bind list view  data = ${mdata.hashCode()} ,state = ${mdata.videoState}playViewHolder={${playViewHolder}}")
        // When the container did not change, only the holder and data are refreshed.
        playViewHolder = holder
        //holder先变化  data后变
        mPixVideoView.setData(mdata)
        mPixVideoView.setContext(container.context)
    }

    fun bindFullView(container: ViewGroup) {
        LogUtils.dTag("full", "bindFullView$container")
        // The view is removed from whichever list cell holds it; the lookup below still uses that
        // old parent, so the cell's coverview is shown and the cell is not left blank.
        val parent = mPixVideoView.parent as ViewGroup?
        parent?.removeView(mPixVideoView)
        parent?.findViewById<FrameLayout>(R.id.coverview)?.visibility = View.VISIBLE
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        params.gravity = Gravity.CENTER
        container.addView(mPixVideoView, 0, params)
        mPixVideoView.setRatio(0f)
        //如果当前正在播放，显示当前视频在全屏页继续播放
        checkNeedConnectPlay(false)
        mPixVideoView.setContext(container.context)
    }
    /**
     * Continues playback only when isPlaying was recorded as true.
     */
    fun checkNeedConnectPlay(isList: Boolean, vh: ListPostsVideoViewHolder? = null) {
        if (isPlaying) {
            mPixVideoView.connectPlayVideo()
        }
    }

    fun unbindView() {
        converView?.visibility = View.VISIBLE
    }
    fun unbindPlayer(container: ViewGroup){

        val parent = mPixVideoView.parent as ViewGroup?
        LogUtils.dTag(TAG, "bindFullView, unbindPlayer$parent")
        // The view is removed only if it still sits in the given container, so a cell that has
        // already lost the view does not pull it away from its new parent; the holder reference is
        // cleared either way.
        if(parent === container && parent != null){
            parent.removeView(mPixVideoView)
        }
        playViewHolder =null
    }

    fun recordPlayState(state: Boolean) {
        isPlaying = state
        // The play button is shown exactly when the recorded state is not playing.
        mPixVideoView.setNeedshowPlayBtn(!state) //若当前视频在播放，则返回列表之后隐藏播放按钮
    }

    /**
     * When playback is allowed, the choice of video waits for the next global layout and is then
     * made by ScrollToPlayHelper; otherwise the play button is shown and the video pauses.
     */
    fun resume(recyclerView: RecyclerView?) {
        LogUtils.dTag(TAG, "resume called")
        if (VideoHelper.getInstance().checkCanPlay()) {
            // 必须等待recyclerView完成绘制
            recyclerView?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    resumeVideo(recyclerView)
                    // Removing the listener in its first callback makes it fire only once per
                    // call.
                    recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        }else{
            mPixVideoView.setNeedshowPlayBtn(true)
            pause()
        }
    }

    private fun resumeVideo(recyclerView: RecyclerView?) {
        recyclerView ?: return
        helper.playVideo(recyclerView)
    }

    fun pause() {
        mPixVideoView.pause()
    }
    fun stop(){
        mPixVideoView.pause()
        // Clearing playingUrl means the next playVideo with the same URL reloads rather than
        // resumes.
        mPixVideoView.playingUrl =""
    }

    fun checkAndPlayFirstVideo(currentRecyclerView: RecyclerView?){
        // 必须等待recyclerView完成绘制
        currentRecyclerView?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                checkAndPlay(currentRecyclerView)
                currentRecyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }
    /**
     * Walks the visible adapter positions from first to last and plays the first video cell whose
     * picture container is at least half visible; the break makes the first match win.
     */
    private fun checkAndPlay(recyclerView: RecyclerView?){
        recyclerView ?: return
        val layoutManager: RecyclerView.LayoutManager? = recyclerView.getLayoutManager()
        val firstItemPosition: Int
        val lastItemPosition: Int
        if (layoutManager is LinearLayoutManager) {
            firstItemPosition = layoutManager.findFirstVisibleItemPosition()
            lastItemPosition = layoutManager.findLastVisibleItemPosition()
        } else {
            // Layout managers other than LinearLayoutManager get the range -1..-1.
            firstItemPosition = -1
            lastItemPosition = -1
        }
        var findVisiableVideo = false
        for (i in firstItemPosition..lastItemPosition) {
            val viewHolder = recyclerView.findViewHolderForAdapterPosition(i)
            if (viewHolder is ListPostsVideoViewHolder) {
                val coverView = viewHolder.itemView.findViewById<FrameLayout>(R.id.follow_picture_container)
                val rect = Rect()
                // 获取 view 实际显示的 bottom
                coverView.getGlobalVisibleRect(rect)
                // 获取 recyclerView 实际的 bottom
                val rvRect = Rect()
                recyclerView.getGlobalVisibleRect(rvRect)
                // 以上两个bottom的最小值便是实际的 bottom
                val bottom = Math.min(rvRect.bottom, Math.min(rect.bottom, ScreenUtils.getScreenHeight()))
                if(rect.bottom==0 && rect.top ==0 && coverView.measuredHeight!=0){
                    //可能出现结果，假如前面第一个item为视频item，跳转至后面的item，最终返回时会发现第一个view从translate开始计算itemView的top为0，bottom在可视区域外所以为0。
                    //但是实际上ItemView的高度不为0，较正确的判断方式为：判断第一个item的coverView.height是否等于0。
                    LogUtils.dTag(TAG, "未测量到高度")
                }
                //view的高度 = rect.bottom - rect.top

                val top = Math.max(rect.top, rvRect.top)
                // Example: measured height 600, top 1500 and bottom 1800 give 300 visible pixels,
                // which meets the 300 threshold, so the cell is bound.
                val bottom1 = bottom
                // 可见视觉大于等于 view高度的一半，开始播放视频
                if (bottom1 - top >= coverView.measuredHeight / 2) {
                    LogUtils.dTag(TAG, "绑定并播放第一个bottom${bottom} top${top}")
                    if (VideoHelper.getInstance().checkCanPlay()) {
                        viewHolder.bindAndPlay()
                    }else{
                        // Playback is not allowed: show the cover and pause any running video.
                        viewHolder.unbindAndShowCover()
                        if(mPixVideoView.isPlaying){
                            pause()
                        }
                    }
                    findVisiableVideo = true
                    break
                }
            }
        }
        // No cell met the half-visible rule, so the shared video pauses.
        if(!findVisiableVideo){
            LogUtils.dTag(TAG, "当前屏幕内没有可播放的视频，暂停")
            pause()
        }
    }

    /**
     * Uses the local visible rectangle and a strict more-than-half test; for example, a 400 px
     * container needs over 200 visible px. Unlike checkAndPlay it does not consult checkCanPlay.
     */
    fun resume(viewHolder: ListPostsViewHolder?){
        viewHolder?:return
        // 若当前 item 超过一半还在屏幕内则开始绑定并播放视频
        val coverView = viewHolder.itemView.findViewById<FrameLayout>(R.id.follow_picture_container)
        val rect = Rect()
        // 获取 view 实际显示的 bottom top
        coverView.getLocalVisibleRect(rect)
        if (rect.bottom - rect.top > coverView.measuredHeight / 2 && viewHolder is ListPostsVideoViewHolder) {
            viewHolder.bindAndPlay()
        }
    }

    fun getPauseBitmap(): Bitmap? {
        return mPixVideoView.pauseBitmap
    }

    fun setNeedPlayBtn(needPlayBtn: Boolean) {
        mPixVideoView.setNeedshowPlayBtn(needPlayBtn) //是否显示播放按钮
    }

    /**
     * Releases the current holder, then reruns the first-video check after the list's next layout.
     */
    fun deletePost(currentRecyclerView: RecyclerView?) {
        //解除当前正在播放的绑定
        playViewHolder?.unbindAndShowCover()
        //播放第一个
        checkAndPlayFirstVideo(currentRecyclerView)
    }
}

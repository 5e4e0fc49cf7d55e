/*
 * Drives the shared player for the detail screen, which shows a single post cell. isplaying starts
 * from VideoHelper.checkCanPlay and is refreshed from the view by checkIsPlaying; videopause
 * stores it into the player before pausing. On restart or refresh the cell is either bound and
 * played or only bound, based on that flag. goFullScreen sets goFUll so that the next videoRestart
 * takes its state from the player's isPlaying instead. The listener is registered again on every
 * restart and refresh, because the view it sits on is shared.
 */
package com.brimetro.musicbee.widget.video

import android.support.v7.widget.RecyclerView
import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.brimetro.musicbee.model.bean.DiscoverHotspot
import com.brimetro.musicbee.ui.activity.RecordDetailActivity
import com.brimetro.musicbee.ui.adapter.posts.ListPostsVideoViewHolder
import com.brimetro.musicbee.ui.adapter.posts.ListPostsViewHolder

/**
 * 详情页视频播放切换类
 */
class RecordDetailVideoPresenter(var activity: RecordDetailActivity) : IVideoPresenter {
    var vh :ListPostsViewHolder? = null
    var visible = false
    var isplaying = false

    val TAG = "RecordDetailVideoPresenter"

    /**
     * Set by goFullScreen and cleared by the next videoRestart after it has copied the player's
     * state.
     */
    var goFUll = false

    init {
        isplaying = VideoHelper.getInstance().checkCanPlay()
    }



    override fun goDetail(viewHolder: RecyclerView.ViewHolder?) {

    }

    override fun videoRestart(recyclerView: RecyclerView?) {
        LogUtils.dTag(TAG, "videoRestart")
        registerListener()
        if (goFUll) {
            // Returning from full screen, the play state recorded in the player replaces this
            // presenter's own flag.
            isplaying = PIxVideoPlayer.getInstance().isPlaying
            goFUll = false
        }
        if (isplaying){
            (vh as? ListPostsVideoViewHolder)?.bindAndPlay()
        } else {
            (vh as? ListPostsVideoViewHolder)?.bindOnly()
        }
    }

    override fun visible(recyclerView: RecyclerView) {

    }

    override fun inVisible() {

    }

    override fun videopause() {
        LogUtils.dTag(TAG, "videopause")
        // The real state is captured before pausing, so restart and full screen know whether to
        // continue.
        checkIsPlaying()
        PIxVideoPlayer.getInstance().isPlaying = isplaying
        PIxVideoPlayer.getInstance().pause()
    }

    override fun goFullScreen() {
        goFUll = true
        // Shows the play button only when nothing is playing, and records the same state for
        // bindFullView.
        PIxVideoPlayer.getInstance().setNeedPlayBtn(!checkIsPlaying())
        PIxVideoPlayer.getInstance().recordPlayState(checkIsPlaying())
    }

    override fun loadOrRefresh(recyclerView: RecyclerView?) {
        LogUtils.dTag(TAG, "loadOrRefresh")
        if (!visible) return
        registerListener()
        if (isplaying){
            (vh as? ListPostsVideoViewHolder)?.updateCover()
            (vh as? ListPostsVideoViewHolder)?.bindAndPlay()
        } else {
            val images = vh?.mData?.images
            if(images.isNullOrEmpty()){
                (vh as? ListPostsVideoViewHolder)?.updateCover()
            }else{
                //存在播放的地址，则相等的话就绑定上
                val videoState = PIxVideoPlayer.getInstance().mPixVideoView.item?.videoState
                // Binding without playing needs a videoState other than 0 (null also passes) and a
                // first image URL equal to the player's playingUrl; otherwise only the cover is
                // shown.
                if (videoState != 0 && images?.getOrNull(0)?.videoUrl == PIxVideoPlayer.getInstance().mPixVideoView.playingUrl) {
                    (vh as? ListPostsVideoViewHolder)?.bindOnly()
                }else{
                    (vh as? ListPostsVideoViewHolder)?.showCover()
                }
            }
        }
    }

    override fun registerListener() {
        LogUtils.dTag(TAG, "registerListener")
        // Full-screen clicks first record the play state through goFullScreen, then go on to the
        // base listener's handling.
        PIxVideoPlayer.getInstance().mPixVideoView.setPixVideoViewListener(object : SimpleVideoViewActionListener(activity) {
            override fun onFullScreenBtnClick(view: View, item: DiscoverHotspot, pos: Int) {
                goFullScreen()
                super.onFullScreenBtnClick(view, item, pos)
            }
        })
    }

    override fun checkIsPlaying(): Boolean {
        isplaying = PIxVideoPlayer.getInstance().mPixVideoView.isPlaying
        return isplaying
    }

    override fun stop() {

    }
}

/*
 * Lets the user pick a cover frame from the video file path passed in the intent and returns the
 * chosen time, plus a bitmap when one was extracted, as the activity result. initView starts the
 * video, loads a strip of ten thumbnails on a background thread and wires the cover bar, whose
 * touch callbacks seek the video and set mCoverTime. The next button reads mCoverTime and extracts
 * a full frame in the background. Every access to the media file is synchronized on that object
 * and checks that mMediaFile still refers to it, so the release in onDestroy and the background
 * frame jobs cannot overlap.
 */
package com.brimetro.musicbee.ui.media.video.editor

import android.content.Intent
import android.net.Uri

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.weldera.ccomponent.BasePresenter
import com.weldera.ccomponent.RxNetLife
import com.brimetro.musicbee.R
import com.brimetro.musicbee.analytics.AnalyticsUtils
import com.brimetro.musicbee.ui.PBaseActivity
import com.brimetro.musicbee.ui.media.VideoFramItemAdapter
import com.qiniu.pili.droid.shortvideo.PLMediaFile
import com.qiniu.pili.droid.shortvideo.PLVideoFrame

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_choose_video_cover.*

import java.io.File

class ChooseVideoCoverAct : PBaseActivity<BasePresenter>() {

    /**
     * Thumbnails arrive in time order, but empty frames are dropped, so the adapter may hold fewer
     * than ten items.
     */
    private var mAdapter: VideoFramItemAdapter? = null
    /**
     * Non-null from initView until onDestroy; background jobs compare it by identity inside the
     * lock to learn whether the file was released.
     */
    private var mMediaFile: PLMediaFile? = null
    /**
     * Set only in onChooseUp, so it stays 0 until the user lifts a finger from the bar, even when
     * an initial cover time was passed in.
     */
    var mCoverTime: Long = 0
    var analyValue = 0
    /**
     * Becomes true on the first drag; while false, the next button finishes without setting a
     * result.
     */
    var isEdited = false

    override fun initView() {

        video_choose_back.setOnClickListener { finish() }

        // Without this extra, only the back button is wired, and no frames, bar listener or next
        // button are set up.
        if (!intent.hasExtra("extra_videos")) return
        val mVideos = intent.getStringExtra("extra_videos")
        val initTime = intent.getLongExtra("_extra_cover_time", 0)
        val plMediaFile = PLMediaFile(mVideos)
        mMediaFile = plMediaFile
        choose_cover_video.setVideoURI(Uri.fromFile(File(mVideos)))
        choose_cover_video.start()

        // The seek and pause run 200 ms after start and are posted through the back button's view;
        // seekTo takes int milliseconds, so initTime is truncated.
        video_choose_back.postDelayed({
            choose_cover_video?.seekTo(initTime.toInt())
            choose_cover_video?.pause()
        }, 200)

        initFrame(plMediaFile, initTime)
        initEvent(plMediaFile)
    }

    private fun initEvent(mediaFile: PLMediaFile) {

        choose_cover_bar.setChooseListener(object : ChooseCoverBar.OnChooseListener {
            override fun onChooseDown(time: Long) {
                choose_cover_video?.pause()
            }

            override fun onChooseMove(time: Long, index: Int) {
                analyValue = 1
                isEdited = true
                choose_cover_video?.seekTo(time.toInt())
                mAdapter?.run {
                    val itemCount = data.size
                    // The index comes from the bar, so it is checked against the thumbnails
                    // actually loaded, which may be fewer than ten or none yet.
                    if (index in 0 until itemCount) {
                        choose_cover_bar.updateCover(getItem(index)?.toBitmap())
                    }
                }
            }

            override fun onChooseUp(time: Long, index: Int) {
                choose_cover_video?.pause()
                mCoverTime = time
                LogUtils.e("chooseCover", "选封面 ---->  time = $time")
                mAdapter?.run {
                    val itemCount = data.size
                    if (index in 0 until itemCount) {
                        choose_cover_bar.updateCover(getItem(index)?.toBitmap())
                    }
                }
            }

        })

        video_choose_next.setOnClickListener {
            if (isEdited) {
                showLoading()
                // The frame is 250 px wide with its height kept in proportion; for example,
                // 1920x1080 gives a ratio of about 1.778 and a height of 140 after truncation.
                val frameRatio = mediaFile.videoWidth.toFloat() / mediaFile.videoHeight
                val frameHeight = 250 / frameRatio

                val d = Observable.create<PLVideoFrame> { e ->
                    val videoFrameByTime = synchronized(mediaFile) {
                        // Retried with the flag set to true only when the first lookup returns
                        // null; none once onDestroy has released the file.
                        if (mMediaFile !== mediaFile) null
                        else mediaFile.getVideoFrameByTime(mCoverTime, false, 250, frameHeight.toInt())
                                ?: mediaFile.getVideoFrameByTime(mCoverTime, true, 250, frameHeight.toInt())
                    }
                    // An empty frame stands in when no frame was found, so the stream still emits;
                    // its zero size keeps the bitmap out of the result.
                    e.onNext(videoFrameByTime ?: PLVideoFrame())
                    e.onComplete()
                }.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            dismissLoading()
                            LogUtils.e("chooserCover", "取封面成功，finish")
                            val intent = Intent().apply {
                                putExtra("time", mCoverTime)
                                // The time is always returned, but the cover only when the frame
                                // has a size.
                                if (it.height != 0 && it.width != 0)
                                    putExtra("cover", it.toBitmap())
                            }
                            setResult(RESULT_OK, intent)
                            finish()
                        }, {
                            dismissLoading()
                            it.printStackTrace()
                            showNetErrorMsg(it)
                        })
                RxNetLife.add(netKey, d)
            } else {
                finish()
            }
            // Logged on every click, whether or not a frame is extracted.
            AnalyticsUtils.getInstance().logEvent("Publish_Video", "Video_Cover", analyValue)
        }
    }

    private fun initFrame(mediaFile: PLMediaFile, initTime: Long) {

        val padding: Int = SizeUtils.dp2px(38f) * 2
        val itemCount = 10
        // Example: a 1080 px screen at density 3 has 228 px of padding, so each item is (1080 -
        // 228) / 10 = 85 px wide.
        val itemWidth: Int = (ScreenUtils.getScreenWidth().minus(padding) / itemCount)
        val duration = mediaFile.durationMs
        // The step is truncated to whole milliseconds: 9500 ms gives 950, so frames are taken at
        // 0, 950 … 8550.
        val step: Float = (duration / (itemCount * 1f)).toLong().toFloat()
        val itemHeight: Int = SizeUtils.dp2px(56f)
        
        mAdapter = VideoFramItemAdapter().apply {
            setItemWidth(itemWidth)
        }
        //总时间
        choose_cover_bar.setVideoDuration(duration)
        choose_cover_bar.setFrameAdapter(mAdapter)

        // Runs on the computation scheduler, one frame at a time, and returns nothing once the
        // file is released; frames of zero size are filtered out before they reach the adapter.
        val d = Observable.range(0, itemCount).map({ integer ->
            val time: Long = (step * integer).toLong()
            synchronized(mediaFile) {
                if (mMediaFile === mediaFile) mediaFile.getVideoFrameByTime(time, true, itemWidth, itemHeight) else null
            } ?: PLVideoFrame()
        }).filter { it.height != 0 && it.width != 0 }
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    mAdapter?.addData(it)
                }, {
                    it.printStackTrace()
                    showNetErrorMsg(it)
                }, {
                    //加载第一帧 init
                    choose_cover_bar?.computeWithDataComplete(itemWidth, mAdapter?.getItem(0)?.toBitmap())

                    //判断是否需要设置默认封面时间
                    if (initTime > 0) {
                        // This only moves the bar to the initial time and leaves mCoverTime
                        // unchanged.
                        choose_cover_bar?.updateCoverByTime(initTime)
                    }
                })
        // Stored under netKey alongside the subscription for the next-button job.
        RxNetLife.add(netKey, d)
    }

    override fun setContentViewId(): Int {
        return R.layout.activity_choose_video_cover
    }

    override fun createPresenter(): BasePresenter? {
        // This screen has no presenter.
        return null
    }

    override fun onPause() {
        super.onPause()
        choose_cover_video?.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        choose_cover_video?.stopPlayback()
        // Released under its lock, so a frame job still running on a background thread skips it.
        mMediaFile?.let {
            // Taking the same lock as the frame jobs means release waits for any frame extraction
            // in progress to finish.
            synchronized(it) {
                it.release()
                mMediaFile = null
            }
        }
    }
}

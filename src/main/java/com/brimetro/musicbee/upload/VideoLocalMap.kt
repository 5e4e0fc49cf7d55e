/*
 * Keeps a persistent map from a server video URL to a local copy of the video. The map lives in
 * the "video_map" preferences, keyed by the MD5 hex of the URL, and a cover image is cached on a
 * background pool. get falls back to the server URL when there is no entry or the local file is
 * gone. A write_time stamp set by updateWritTime lets resumeClear drop the whole map, the crop
 * folder and its media store rows once an hour has passed; put does not refresh this stamp.
 */
package com.brimetro.musicbee.upload

import android.content.Context
import android.graphics.Bitmap
import android.provider.MediaStore
import android.text.TextUtils

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.SPUtils
import com.brimetro.musicbee.app.glide.VideoCoverLoader
import com.brimetro.musicbee.ui.media.video.editor.VideoEditorActivity
import com.qiniu.pili.droid.shortvideo.PLMediaFile
import com.sina.weibo.sdk.utils.MD5

import java.util.concurrent.Executors

import timber.log.Timber

object VideoLocalMap {

    fun put(serverUrl: String, localPath: String, coverUrl: String, coverData: Bitmap?) {
        SPUtils.getInstance("video_map")
            .put(MD5.hexdigest(serverUrl), localPath, true)
        putCover(coverUrl, localPath, coverData)
    }

    /**
     * Five-thread pool that runs cover extraction and cleanup off the calling thread.
     */
    private val mExecutors = Executors.newScheduledThreadPool(5)

    /**
     * Uses the given bitmap when present; otherwise it takes frame 0 of the local video and stores
     * it only when a frame with data comes back.
     */
    private fun putCover(coverKey: String, value: String, data: Bitmap?) {
        mExecutors.submit {
            if (data != null) {
                VideoCoverLoader.putVideoCover(coverKey, data)
            } else {
                val file = PLMediaFile(value)
                try {
                    val frame = file.getVideoFrameByIndex(
                        0,
                        false
                    )
                    if (frame != null) {
                        if (frame.data != null) {
                            VideoCoverLoader.putVideoCover(coverKey, frame.toBitmap())
                        }
                    }
                } finally {
                    // Releases the media file even if frame extraction throws.
                    file.release()
                }
            }
        }
    }

    fun updateWritTime() {
        SPUtils.getInstance("video_map")
            .put("write_time", System.currentTimeMillis(), true)
    }

    fun get(serverUrl: String): String {
        val value = SPUtils.getInstance("video_map")
            .getString(
                MD5.hexdigest(serverUrl)
            )
        return if (!TextUtils.isEmpty(value)) {
            if (FileUtils.isFileExists(value)) {
                value
            } else {
                serverUrl
            }
        } else {
            serverUrl
        }
    }

    fun resumeClear(context: Context) {
        val writeTime = SPUtils.getInstance("video_map")
            .getLong("write_time", 0)
        // clear the cached entries once they are older than one hour
        if (System.currentTimeMillis() - writeTime > 3600000L) {
            SPUtils.getInstance("video_map").clear()
            mExecutors.submit{
                FileUtils.deleteFilesInDir(VideoEditorActivity.CROP_DIR_PATH)
                try {
                    // LIKE with a trailing % matches every media row whose path starts with the
                    // crop folder.
                    val where: String = MediaStore.Images.Media.DATA + " like \""+ VideoEditorActivity.CROP_DIR_PATH+"%\""
                    val count =context.contentResolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, where, null)
                    if (count > 0){
                        Timber.e("媒体库更新成功！")
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
        }
    }
}

/*
 * Glide target that finishes a video-post share once the cover bitmap arrives. The fixed fields
 * are set at construction, with share type 2 and the short link as shareUrl. The bitmap callback
 * adds a 150x150 thumbnail and the other-user Weibo text, then copies shareUrl into weiboUrl. A
 * failed load only shows a retry toast.
 */
package com.brimetro.musicbee.ui.account.share

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.brimetro.musicbee.R
import com.brimetro.musicbee.model.bean.DiscoverHotspot
import com.brimetro.musicbee.utils.PixbeToastUtils

class VideoPostTarget(private val context: Context, private val post: DiscoverHotspot, private val shortLink: String,
                      private val platform: Int): SimpleTarget<Bitmap>() {

    private val shareParams = ShareParams().apply {
        author = post.author
        isVideo = true
        title = context.getString(R.string.share_work_video_title, post.nickName)
        description = context.getString(R.string.string_share_description)
        shareType = 2
        shareUrl = shortLink
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        shareParams.thumbData = ShareParamUtils.getThumbByte(resource)
        shareParams.weiboContent = context.getString(R.string.post_work_weibo_other, post.nickName)
        shareParams.weiboUrl = shareParams.shareUrl
        // If the factory returns null for this platform, the share does nothing.
        ShareContentFactory.createSharePlatform(context, shareParams, platform)?.shareContent()
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        PixbeToastUtils.showShort(R.string.network_error_load_again)
    }

}

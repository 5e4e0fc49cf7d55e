/*
 * Builds a link share for one post: the post arrives through setArguments, initView fills the
 * header views and requests a converted link for the post's share URL, and Glide then loads the
 * first image's thumbnail into MyTarget. MyTarget writes the title, description, link and
 * thumbnail into mShareParams and sets requestComplete. isComplete is true only after that, and
 * getMiniProgramThumb returns null until then. Each Rx subscription is registered under netKey,
 * and onDestroyView clears that key. setArguments must run before initView, or initView returns
 * without doing anything.
 */
package com.brimetro.musicbee.ui.account.share

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View

import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.weldera.ccomponent.ApiException
import com.weldera.ccomponent.BasePresenter
import com.weldera.ccomponent.RxNetLife
import com.weldera.ccomponent.TokenException
import com.brimetro.musicbee.R
import com.brimetro.musicbee.app.PhotonApplication
import com.brimetro.musicbee.cnet.HandResultFunc
import com.brimetro.musicbee.model.api.service.HomeService
import com.brimetro.musicbee.model.bean.DiscoverHotspot
import com.brimetro.musicbee.model.bean.share.SwitchLinkBean
import com.brimetro.musicbee.utils.PixgramUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.fragment_link_share.*

class LinkShareFragment : BaseShareFragment() {

    // Only setArguments sets this, from the "_extra_post" key; while it is null, initView does
    // nothing and isComplete stays false.
    private var mPost: DiscoverHotspot? = null

    // Both MyTarget callbacks set this to true, whether the image loads or fails, and nothing
    // resets it.
    private var requestComplete = false

    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        mPost = args?.getParcelable("_extra_post")
    }

    override fun isComplete(): Boolean {
        return mPost != null && requestComplete
    }

    override fun setFragmentView(): Int = R.layout.fragment_link_share

    override fun getMiniProgramThumb(context: Context, callback: (ByteArray?) -> Boolean) {
        val post = mPost
        // Works on the local copy post so the null check holds for the whole method.
        if (!isComplete() || post == null) {
            callback.invoke(null)
            return
        }
        // The thumbnail is built on a new thread and handed to callback on the main thread; the
        // Boolean that callback returns is ignored.
        val d = Observable.create<ByteArray> {
            val thumb = WeChatMiniShareUtil.createPostThumb(context, post)
            if (thumb != null) {
                // The limit passed is 15 * 1024 = 15360.
                val data = PixgramUtils.compressByQuality(thumb, 15 * 1024L, true)
                it.onNext(data)
                it.onComplete()
            } else {
                // A null thumbnail goes to the error branch below, so callback still runs, with
                // null.
                it.onError(ApiException("999", "缩略图为空"))
            }
        }
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data ->
                callback.invoke(data)
            }, { e ->
                e.printStackTrace()
                callback.invoke(null)
            })
        RxNetLife.add(netKey, d)
    }

    override fun initView() {
        val post = mPost ?: return
        val images = post.images
        // With no images the method returns before any share params are set, so requestComplete
        // stays false and sharing never counts as complete.
        if (images == null || images.size == 0) {
            return
        }
        // A postsType of 1 picks the video title string and hides the title block.
        val isVideoPost = post.postsType == 1
        val title = if (isVideoPost) {
            getString(R.string.share_work_video_title, post.nickName)
        } else {
            getString(R.string.share_work_title, post.nickName)
        }

        if (!isVideoPost) {
            link_share_content?.text = title
            link_share_name?.text = post.nickName
            link_share_title?.visibility = View.VISIBLE
        } else {
            link_share_title?.visibility = View.GONE
        }

        // Author and permlink are set before the request, so they stay filled even if the request
        // fails.
        mShareParams?.author = post.author
        mShareParams?.postPremlink = post.permlink

        // If this request fails, MyTarget is never created, requestComplete stays false and the
        // error is reported below. On success, the returned url becomes the share link, and only
        // images[0] is loaded.
        val d = PhotonApplication.mInstance.appComponent
            .repositoryManager()
            .obtainRetrofitService(HomeService::class.java)
            .switchQrLink(0, PixgramUtils.getPostShareUrl(post))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(HandResultFunc<SwitchLinkBean>())
            .subscribe({ switchLink ->
                Glide.with(this@LinkShareFragment).asBitmap().load(images[0].photoThumbnailUrl)
                    .into(MyTarget(title, isVideoPost, switchLink.url))
            }, {
                it.printStackTrace()
                // Token errors go to handleTokenExp, and every other error shows the network error
                // message.
                when (it) {
                    is TokenException -> handleTokenExp(it)
                    else -> showNetErrorMsg(it)
                }
            })
        RxNetLife.add(netKey, d)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        RxNetLife.clear(netKey)
    }

    override fun createPresenter(): BasePresenter? {
        return null
    }

    // Fills the share params from the loaded cover image (or without a thumbnail if loading fails)
    inner class MyTarget(
        private val title: String,
        private val isVideoPost: Boolean,
        private val shortLink: String
    ) : SimpleTarget<Bitmap>() {

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            // The cover is scaled to 150x150 and encoded as JPEG at quality 100; the same bytes
            // also go to mCacheThumb.
            val thumb = ImageUtils.bitmap2Bytes(Bitmap.createScaledBitmap(resource, 150, 150, true), Bitmap.CompressFormat.JPEG, 100)
            mShareParams?.title = title
            mShareParams?.description = getString(R.string.string_share_description)
            mShareParams?.thumbData = thumb
            mCacheThumb = thumb
            mShareParams?.shareUrl = shortLink
            mShareParams?.shareType = 2
            mShareParams?.weiboUrl = shortLink
            // Only non-video posts show the cover and a blurred copy as the background.
            if (!isVideoPost) {
                link_share_icon?.setImageBitmap(resource)
                val blurImage = ImageUtils.fastBlur(resource, 1f, 25f)
                link_share_bg?.setImageBitmap(blurImage)
            }
            requestComplete = true
        }

        /**
         * The failure path sets the same text fields and link but no thumbData, so mCacheThumb
         * keeps whatever value it had before.
         */
        override fun onLoadFailed(errorDrawable: Drawable?) {
            super.onLoadFailed(errorDrawable)
            mShareParams?.title = title
            mShareParams?.description = getString(R.string.string_share_description)
            mShareParams?.shareUrl = shortLink
            mShareParams?.weiboUrl = shortLink
            mShareParams?.shareType = 2
            requestComplete = true
        }
    }

}

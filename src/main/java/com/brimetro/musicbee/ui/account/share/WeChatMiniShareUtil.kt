/*
 * Turns share content into small images for a WeChat mini-program card and builds the card's page
 * path. createLayoutBitmap inflates a layout, lets a caller-supplied binder fill it, and attaches
 * it invisibly so Android lays it out. It then draws the layout to a bitmap and compresses it off
 * the main thread. createImgThumb and createPostThumb load an image through Glide's blocking
 * get(), transform it with BitmapTransform5_4 and compress it; the post variant first overlays a
 * badge. getMiniPath maps a share type to a "pages/..." route.
 */
package com.brimetro.musicbee.ui.account.share

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseViewHolder
import com.weldera.ccomponent.ApiException
import com.brimetro.musicbee.R
import com.brimetro.musicbee.model.bean.DiscoverHotspot
import com.brimetro.musicbee.utils.PixgramUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.net.URLEncoder
import java.util.concurrent.ExecutionException

object WeChatMiniShareUtil {
    /**
     * 构建分享内容缓存图片
     * @param context 上下文
     * @param layoutId 布局id
     * @param parent 父容器
     * @param data 绑定数据
     * @param binder 绑定布局数据，通过Consumer通知是否可以生成图片
     * @param callback 压缩后的图片数据，失败时为null
     */
    fun <T> createLayoutBitmap(
        context: Context, layoutId: Int, parent: ViewGroup,
        data: T, binder: (BaseViewHolder, T, Consumer<Boolean>) -> Boolean, callback: Consumer<ByteArray>
    ) {
        // Inflated with attachToRoot false, so the view joins parent only at the addView step
        // after binding.
        val layout: View = LayoutInflater.from(context).inflate(layoutId, parent, false)
        // The binder must call this with true once its data is ready, or with false to abort.
        // Until it does, nothing is drawn and callback is not invoked.
        val consumer = Consumer<Boolean> {
            if (it) {
                layout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Removed first because global layout can fire repeatedly, and each firing
                        // would otherwise capture and compress the view again.
                        layout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        // RGB_565 has no alpha channel, so any pixel the layout leaves transparent
                        // stays black.
                        val bitmap = Bitmap.createBitmap(layout.width, layout.height, Bitmap.Config.RGB_565)
                        val canvas = Canvas(bitmap)
                        layout.layout(0, 0, layout.layoutParams.width, layout.layoutParams.height)
                        layout.draw(canvas)
                        // Posted so the view is detached after this layout callback returns,
                        // rather than changing the hierarchy while it runs.
                        layout.post { parent.removeView(layout) }
                        // Compression runs on a new thread, and the result is delivered on the
                        // main thread.
                        Observable.create<ByteArray> {
                            val byteArray = PixgramUtils.compressByQuality(bitmap, 15 * 1024, true)
                            if (byteArray != null) {
                                it.onNext(byteArray)
                                it.onComplete()
                            } else {
                                // This error reaches the subscribe error consumer, which passes
                                // null to callback.
                                it.onError(ApiException("999", "压缩失败"))
                            }
                        }.subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(Consumer { callback.accept(it) }, Consumer { callback.accept(null) })
                    }
                })
            } else {
                // When the binder reports false, the view is removed and callback receives null at
                // once.
                layout.post { parent.removeView(layout) }
                callback.accept(null)
            }
        }

        val holder = BaseViewHolder(layout)
        // The binder's Boolean return value is ignored; only the consumer decides the outcome.
        binder(holder, data, consumer)
        parent.addView(layout)
        // INVISIBLE, unlike GONE, still takes part in measure and layout, which triggers the
        // global layout listener while the view stays unseen.
        layout.visibility = View.INVISIBLE
    }

    /**
     * 创建图片缩略图数组
     * @param context 上下文
     * @param imgUrl 图片url
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    fun createImgThumb(context: Context, imgUrl: String): ByteArray? {
        // Glide's submit().get() blocks until loading ends and must run off the main thread; load
        // failures surface as ExecutionException.
        val bitmap = Glide.with(context).asBitmap().load(imgUrl)
            .apply(RequestOptions().transform(BitmapTransform5_4()))
            .submit().get()
        return PixgramUtils.compressByQuality(bitmap, 15 * 1024, true)
    }

    /**
     * 创建帖子缓存图片
     * @param context 上下文
     * @param post 帖子
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    fun createPostThumb(context: Context, post: DiscoverHotspot): Bitmap? {
        // A post without images returns null before anything is loaded.
        val info = post.images?.firstOrNull() ?: return null
        val imgThumb = Glide.with(context).asBitmap().load(info.photoSmallUrl)
            .apply(RequestOptions().transform(BitmapTransform5_4()))
            .submit().get()
        val canvas = Canvas(imgThumb)
        // Branches are checked in order, so a video post with several images gets only the play
        // badge.
        when {
            //视频类型
            post.postsType == 1 -> {
                val v = PixgramUtils.vetor2bitmap(context.resources, R.drawable.vector_ic_play)
                // For a 500 px wide thumbnail, the icon is a 110 px square with left = 250 - 55 =
                // 195.
                val itemWidth = (canvas.width * 0.22f).toInt()
                val vBitmap = ImageUtils.scale(v, itemWidth, itemWidth)
                val left = imgThumb.width / 2f - vBitmap.width / 2f
                val top = imgThumb.height / 2f - vBitmap.height / 2f
                canvas.drawBitmap(vBitmap, left, top, Paint())
            }
            // This parses as (size ?: 0) > 1, so null images count as zero and a single image gets
            // no badge.
            post.images?.size ?: 0 > 1 -> {
                val icon = BitmapFactory.decodeResource(context.resources, R.drawable.staggered_item_group_icon)
                // The group icon sits in the top-right corner, inset 24 px from the top and right
                // edges.
                canvas.drawBitmap(icon, (imgThumb.width - icon.width) - 24f, 24f, Paint())
            }
        }
        // The image is re-encoded by lowering quality toward at most 15 * 1024 = 15360 bytes, then
        // decoded back, so the returned bitmap carries compression artifacts.
        return ImageUtils.bytes2Bitmap(ImageUtils.compressByQuality(imgThumb, 15 * 1024))
    }

    fun getMiniTitle(type: Int, context: Context): CharSequence {
        return when (type) {
            1, 2 -> {
                ""
            }
            8 -> {
                ""
            }
            14 -> {
                ""
            }
            9 -> {
                ""
            }
            10 -> {
                ""
            }
            else -> {
                ""
            }
        }
    }

    /**
     * For example, type 8 with author "abc" returns "pages/user/user?account=abc".
     */
    fun getMiniPath(type: Int, params: ShareParams): String {
        val querySrc = when (type) {
            // author and postPremlink go in unencoded, while the tag, group and URL values below
            // pass through URLEncoder with UTF-8.
            1, 2 -> {
                "work/work?name=${params.author}&permlink=${params.postPremlink}"
            }
            8 -> {
                "user/user?account=${params.author}"
            }
            14 -> {
                "tags/tags?tag=${URLEncoder.encode(params.tagName, "UTF-8")}"
            }
            9 -> {
                "group/group?groupName=${URLEncoder.encode(params.groupName, "UTF-8")}"
            }
            10 -> {
                "pageWebview/pageWebview?src=${URLEncoder.encode(params.shareUrl, "UTF-8")}"
            }
            else -> {
                //默认指向下载页
                val src = "https://www.app.example/download"
                "pageWebview/pageWebview?src=${URLEncoder.encode(src, "UTF-8")}"
            }
        }
        // Logs the route at error level on every call.
        LogUtils.e("shareLog", "querySrc = $querySrc")
        return "pages/$querySrc"
    }

}

/*
 * Stitches a list of images into one tall bitmap. Each image is loaded, scaled so its width equals
 * the canvas width, re-encoded as JPEG at quality 60, and drawn top to bottom with no gaps on an
 * RGB_565 canvas whose height is the sum of the parts. setImages must be called first.
 * syncSpliceBitmap works on the calling thread, adds a logo and returns the bitmap.
 * asyncSpliceBitmap loads through Glide in parallel via getSpliceImageList, saves a JPEG file
 * without a logo and emits its Uri on the main thread.
 */
package com.brimetro.musicbee.widget.share

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.net.Uri
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.weldera.ccomponent.ApiException
import com.brimetro.musicbee.R
import com.brimetro.musicbee.utils.BitmapDecodeUtils
import com.brimetro.musicbee.utils.BitmapUtils
import com.brimetro.musicbee.utils.Utils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.Objects

/**
 *@拼图
 *mImageUris: 需要拼图的图片
 *mCanvasWidth: 画布宽度 - 屏幕宽度 * mScale
 *mScale: 宽度缩放比例
 */
class SpliceImageTask(
    private val context: Context
) {
    private var mImageUris: MutableList<Uri> = mutableListOf()
    private var mScale: Float = 1f
    /**
     * Computed once at construction from the screen width and mScale, so changing mScale later
     * does not change the canvas width; a 1080 px screen gives 1080f.
     */
    private var mCanvasWidth: Float = 1f * ScreenUtils.getScreenWidth() * mScale

    private var mBitmapPaint = Paint()
    private var mBitmapHeight: Int = 0

    init {
        mBitmapPaint.isAntiAlias = true
    }

    /**
     * Replaces the list rather than appending to it; the order given becomes the top-to-bottom
     * order of the result.
     */
    fun setImages(images: List<Uri>) {
        mImageUris.clear()
        mImageUris.addAll(images)
    }

    /**
     *@同步拼图
     */
    fun syncSpliceBitmap(): Bitmap {
        // An empty list throws here; without parts, the total height below would be zero.
        if (mImageUris.isEmpty()) {
            throw RuntimeException("没有图片可以拼图")
        }
        val spliceImageList = mutableListOf<SpliceImageInfo>()
        mImageUris.forEachIndexed { index, imageUri ->
            var bitmap = BitmapDecodeUtils.decode(context, imageUri)
            Objects.requireNonNull(bitmap, "图片为空")
            var scale = 1f
            // This factor maps the image width onto the canvas width. On a 1080 px canvas, a 540
            // px image gives 2.0 and is enlarged, and a 2160 px image gives 0.5. Only an exact 1.0
            // skips scaling.
            val scaleWidth = mCanvasWidth / bitmap.width
            if (scaleWidth != scale) {
                bitmap.let {
                    bitmap = BitmapUtils.scaleBitmap(it, scaleWidth)
                }
            }
            // The bitmap is compressed to JPEG bytes and decoded again, and the part's height is
            // taken from the decoded result.
            val compressBitmap = ImageUtils.bytes2Bitmap(ImageUtils.compressByQuality(bitmap, 60, true))
            val spliceImageInfo =
                SpliceImageInfo(index, compressBitmap)
            spliceImageInfo.sourceHeight = compressBitmap.height
            spliceImageList.add(spliceImageInfo)
        }
        // 计算总高度
        mBitmapHeight = 0
        spliceImageList.forEach { image ->
            mBitmapHeight += image.sourceHeight
        }
        // 开始拼图
        val spliceBitmap = Bitmap.createBitmap(mCanvasWidth.toInt(), mBitmapHeight, Bitmap.Config.RGB_565)
        val canvas = Canvas(spliceBitmap)
        var top = 0f
        spliceImageList.forEach { image ->
            canvas.drawBitmap(image.bitmap, 0f, top, mBitmapPaint)
            top += image.sourceHeight
        }
        drawLogo(canvas)
        return spliceBitmap
    }

    /**
     * Draws the share_logo drawable 18 dp in from the right and top edges. For example, a 1080 px
     * canvas, 18 dp = 54 px and a 200 px wide logo put it at x = 826, y = 54.
     */
    fun drawLogo(canvas: Canvas) {
        val logoBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.share_logo)
        canvas.drawBitmap(
            logoBitmap,
            mCanvasWidth - SizeUtils.dp2px(18F) - logoBitmap.width,
            SizeUtils.dp2px(18F).toFloat(),
            mBitmapPaint
        )
    }

    /**
     * Loads every URI through Glide and blocks on submit().get() on IO threads. flatMap lets the
     * loads run at the same time and finish in any order.
     */
    fun getSpliceImageList(): Observable<List<SpliceImageInfo>> {
        return Observable.fromIterable(mImageUris)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .flatMap {
                Observable.just(it).observeOn(Schedulers.io()).map { loadUri ->
                    LogUtils.d("getSpliceImageList", "开始下载图片 $loadUri")
                    var bitmap = Glide.with(context).asBitmap().load(loadUri).submit().get()
                    bitmap ?: throw ApiException("999", "图片为空")
                    var scale = 1f
                    val scaleWidth = mCanvasWidth / bitmap.width
                    if (scaleWidth != scale) {
                        bitmap.let {
                            bitmap = BitmapUtils.scaleBitmap(it, scaleWidth)
                        }
                    }
                    val compressBitmap = ImageUtils.bytes2Bitmap(ImageUtils.compressByQuality(bitmap, 60, true))
                    // The index comes from indexOf, so duplicate URIs all get the index of their
                    // first occurrence.
                    val spliceImageInfo = SpliceImageInfo(mImageUris.indexOf(loadUri), compressBitmap)
                    spliceImageInfo.sourceHeight = compressBitmap.height
                    spliceImageInfo
                }
            }
            .buffer(mImageUris.size)
            .map {
                // buffer gathers exactly mImageUris.size items into one list; that count is read
                // when getSpliceImageList is called. Sorting by index then restores the order
                // given to setImages.
                if (it.size > 1) {
                    it.sortBy { image -> image.index }
                }
                it
            }
    }

    /**
     *@异步拼图
     */
    fun asyncSpliceBitmap(): Observable<Uri> {
        return getSpliceImageList().flatMap { images ->
            // 计算总高度
            var totalHeight = 0f
            images.forEach {
                totalHeight += it.sourceHeight
            }
            // 开始拼图
            val spliceBitmap = Bitmap.createBitmap(mCanvasWidth.toInt(), totalHeight.toInt(), Bitmap.Config.RGB_565)
            val canvas = Canvas(spliceBitmap)
            var top = 0f
            images.forEach {
                canvas.drawBitmap(it.bitmap, 0f, top, mBitmapPaint)
                top += it.sourceHeight
            }
            // The stitched image is saved under a newly generated name in the external cache
            // directory, and subscribers receive that file's Uri.
            val file = File(context.externalCacheDir, Utils.generateFileName("jpg"))
            ImageUtils.save(spliceBitmap, file, Bitmap.CompressFormat.JPEG)
            Observable.just(Uri.fromFile(file))
        }
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
    }

    data class SpliceImageInfo(var index: Int = 0, var bitmap: Bitmap) {
        var sourceHeight = 0
    }
}

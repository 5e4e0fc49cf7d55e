/*
 * Supplies BaseTemplateTask with template data for a post. initParams fills one shared
 * TemplateParams, which createParams returns as the same object. getQrCodeLink derives the post
 * link from the author and permLink in that object, so initParams has to run before either of them
 * is read. getAvatarBitmap blocks on Glide's submit().get(), which Glide does not allow on the
 * main thread. When the URL is empty or the result is null, it uses the scaled default_avatar
 * instead, and in every case returns a round bitmap.
 */
package com.brimetro.musicbee.widget.share

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils

import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.brimetro.musicbee.R
import com.brimetro.musicbee.model.bean.MediaInfo
import com.brimetro.musicbee.utils.PixgramUtils

import java.util.concurrent.ExecutionException

open class WorksTemplateTask(context: Context) : BaseTemplateTask(context) {

    /**
     * Subclasses read this too; because createParams returns this same instance, a later
     * initParams call changes data that was already returned.
     */
    protected var params = TemplateParams()

    override fun getQrCodeLink(): String {
        return getPhotoShareQrCodeLink(params.author, params.permLink)
    }

    override fun createParams(): TemplateParams {
        return params
    }

    /**
     * A failed Glide load throws ExecutionException to the caller; the default avatar is not used
     * in that case.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    override fun getAvatarBitmap(
        context: Context,
        url: String,
        width: Int,
        height: Int
    ): Bitmap {
        if (TextUtils.isEmpty(url)) {
            return ImageUtils.scale(
                BitmapFactory.decodeResource(
                    context.resources, R.drawable.default_avatar
                ), width, height
            )
        }
        // override(width, height) asks Glide for a bitmap decoded at the requested size, and get()
        // blocks until it is ready.
        var bitmap = Glide.with(context)
            .asBitmap()
            .load(url)
            .apply(RequestOptions().override(width, height))
            .submit()
            .get()
        if (bitmap == null) {
            bitmap = ImageUtils.scale(
                BitmapFactory.decodeResource(
                    context.resources, R.drawable.default_avatar
                ), width, height
            )
        }
        // Passing false keeps the source bitmap, which Glide may still hold in its cache.
        return ImageUtils.toRound(bitmap, false)
    }

    /**
     * A null desc is stored as an empty string, which UserHomeTemplateTask reads as having no
     * description. hotState is 0 unless given.
     */
    fun initParams(author: String, permLink: String, isSelectWork: Boolean, images: List<MediaInfo>, desc: String?, hotState: Int = 0) {
        this.params.apply {
            this.author = author
            this.permLink = permLink
            this.images = images
            this.isSelectedWork = isSelectWork
            this.desc = desc.orEmpty()
            this.hotState = hotState
        }
    }

    private fun getPhotoShareQrCodeLink(author: String, permLink: String): String {
        LogUtils.e("author = $author , permLink = $permLink")
        return PixgramUtils.getPostShareLink(permLink, author)
    }

    /**
     * UserHomeTemplateTask overrides this value.
     */
    override fun getFromType(): Int {
        return 3
    }
}

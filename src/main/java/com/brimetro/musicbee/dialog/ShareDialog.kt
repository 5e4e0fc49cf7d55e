/*
 * Builds a bottom-anchored share dialog whose entries share to a WeChat chat or Moments, copy the
 * link, or save the logo to the gallery. The setters only store title, description, logo and url.
 * Each entry's action reads those fields when it is tapped. A tap runs the entry's action and then
 * dismisses the dialog. The WeChat and save actions load the logo through Glide asynchronously, so
 * their callbacks finish after the dialog has closed.
 */
package com.brimetro.musicbee.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.provider.MediaStore
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brimetro.musicbee.R
import com.brimetro.musicbee.wxapi.WXManager
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import java.io.ByteArrayOutputStream
import me.jingbin.bymvvm.base.BaseDialog

/**
 * Shares a link with a title, description and logo: to a WeChat chat or Moments (as a web page),
 * by copying the link, or, when shown, by saving the logo picture to the gallery.
 */
class ShareDialog {

    class Builder(context: Context) : BaseDialog.Builder<Builder>(context) {

        /**
         * One grid entry: the icon, the label and the lambda that the item click listener runs.
         */
        private class Platform(@DrawableRes val icon: Int, val name: String, val action: () -> Unit)

        private var title: String? = null
        private var description: String? = null
        /**
         * Holds either a URL string or a drawable resource id, whichever setShareLogo overload ran
         * last; Glide's load(Any?) accepts both.
         */
        private var logo: Any? = null
        private var url: String? = null

        /**
         * The entries are chat, Moments, copy link and save picture, in that order. The lambdas
         * call builder methods, so they read the share fields at tap time, not at construction.
         */
        private val platforms = listOf(
            Platform(R.mipmap.share_vx, getString(R.string.share_platform_wechat)) { shareToWeChat(SendMessageToWX.Req.WXSceneSession) },
            Platform(R.mipmap.share_pyq, getString(R.string.share_platform_moment)) { shareToWeChat(SendMessageToWX.Req.WXSceneTimeline) },
            Platform(R.mipmap.share_copy, getString(R.string.share_platform_link)) { copyLink() },
            Platform(R.mipmap.share_bcdxc, getString(R.string.share_platform_save_pic)) { savePicture() }
        )
        private val adapter = object : BaseQuickAdapter<Platform, BaseViewHolder>(R.layout.share_item) {
            override fun convert(holder: BaseViewHolder, item: Platform) {
                holder.setImageResource(R.id.iv_share_image, item.icon)
                holder.setText(R.id.tv_share_text, item.name)
            }
        }

        /**
         * Kotlin runs initializers in declaration order, so this block must stay below platforms
         * and adapter; above them it would see both still unset.
         */
        init {
            setContentView(R.layout.share_dialog)
            setAnimStyle(BaseDialog.ANIM_BOTTOM)
            setGravity(Gravity.BOTTOM)
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            val list = findViewById<RecyclerView>(R.id.rv_share_list)
            // The span count is the full list size (4), so all entries fit one row. After
            // setSavePicShow(false), the 3 remaining entries sit in 4 columns.
            list.layoutManager = GridLayoutManager(context, platforms.size)
            list.adapter = adapter
            adapter.setList(platforms)
            // The item comes from adapter.data rather than platforms, because setSavePicShow can
            // swap in a filtered list where positions differ.
            adapter.setOnItemClickListener { _, _, position ->
                adapter.data[position].action()
                // This dismisses right after the action starts; the asynchronous actions still
                // complete later through their callbacks.
                dismiss()
            }
            // Only tv_cancel is registered, and onClick handles it.
            setOnClickListener(R.id.tv_cancel)
        }

        /** Shows or hides the "save picture" entry. */
        fun setSavePicShow(show: Boolean): Builder {
            // Entries are matched by icon id because Platform has no other key. Each call rebuilds
            // from the full platforms list, so true after false restores the entry.
            adapter.setList(if (show) platforms else platforms.filter { it.icon != R.mipmap.share_bcdxc })
            return this
        }

        fun setShareTitle(title: String?): Builder {
            this.title = title
            return this
        }

        fun setShareDescription(description: String?): Builder {
            this.description = description
            return this
        }

        fun setShareLogo(url: String?): Builder {
            logo = url
            return this
        }

        fun setShareLogo(@DrawableRes id: Int): Builder {
            logo = id
            return this
        }

        fun setShareUrl(url: String?): Builder {
            this.url = url
            return this
        }

        override fun onClick(view: View) {
            if (view.id == R.id.tv_cancel) {
                dismiss()
            }
        }

        /**
         * Loads the logo small (a WeChat thumbnail) and hands it on; null when it cannot load. The
         * load is not tied to the screen, whose return to the front would start a failed one again.
         */
        private fun loadLogo(size: Int, onLoaded: (Bitmap?) -> Unit) {
            Glide.with(context.applicationContext).asBitmap().load(logo).override(size, size).into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) = onLoaded(resource)
                override fun onLoadFailed(errorDrawable: Drawable?) = onLoaded(null)
                // The target keeps no reference to the bitmap, so there is nothing to release
                // here.
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
        }

        private fun shareToWeChat(scene: Int) {
            // This captures the context before the asynchronous load, so the callback uses this
            // reference.
            val context = context
            loadLogo(THUMB_SIZE) { thumb ->
                val message = WXMediaMessage(WXWebpageObject().apply { webpageUrl = url })
                message.title = title
                message.description = description
                // When the logo fails to load, the message is still sent, only without a
                // thumbnail.
                if (thumb != null) {
                    val bytes = ByteArrayOutputStream()
                    // The 120-pixel bound plus JPEG at quality 85 keep the thumbnail bytes small.
                    thumb.compress(Bitmap.CompressFormat.JPEG, 85, bytes)
                    message.thumbData = bytes.toByteArray()
                }
                val req = SendMessageToWX.Req()
                // The timestamp suffix gives each request its own transaction string.
                req.transaction = "webpage" + System.currentTimeMillis()
                req.message = message
                req.scene = scene
                WXManager.getInstance(context).sendReq(req)
            }
        }

        private fun copyLink() {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Stores the link as plain text, with title as the clip label.
            clipboard.setPrimaryClip(ClipData.newPlainText(title, url))
            ToastUtils.showShort(R.string.share_platform_copy_hint)
        }

        private fun savePicture() {
            val resolver = context.contentResolver
            loadLogo(PICTURE_SIZE) { picture ->
                if (picture == null) {
                    ToastUtils.showShort("保存失败")
                } else {
                    // insertImage returns null when the insert fails, so null selects the same
                    // toast as a failed load.
                    val saved = MediaStore.Images.Media.insertImage(resolver, picture, title, description)
                    ToastUtils.showShort(if (saved != null) "已保存到相册" else "保存失败")
                }
            }
        }

        private companion object {
            /**
             * THUMB_SIZE bounds the WeChat thumbnail, and PICTURE_SIZE bounds the saved gallery
             * picture (pixels per side).
             */
            const val THUMB_SIZE = 120
            const val PICTURE_SIZE = 1080
        }
    }
}

/*
 * Drives the app update dialog. The setters fill in the version text and choose forced mode. The
 * update button starts one download at a time into update.apk in the cache and shows progress in
 * the bar. It then opens the file with the package installer through a FileProvider URI. The
 * downloading flag blocks repeated taps, and forceUpdate decides whether the close button and
 * cancelling are available before, during and after the download.
 */
package com.brimetro.musicbee.dialog

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.FileProvider
import com.blankj.utilcode.util.ToastUtils
import com.brimetro.musicbee.databinding.UpdateDialogBinding
import com.brimetro.musicbee.util.DownloadManager
import java.io.File
import me.jingbin.bymvvm.base.BaseDialog

/**
 * The "new version" dialog: version name, what changed, and an update button that downloads the
 * installer (showing the progress) and opens it. A forced update cannot be closed.
 */
class UpdateDialog {

    class Builder(context: Context) : BaseDialog.Builder<Builder>(context) {

        private val binding = UpdateDialogBinding.inflate(LayoutInflater.from(context))
        /**
         * The download callbacks read this to decide whether to dismiss and whether to restore the
         * close button.
         */
        private var forceUpdate = false
        private var downloadUrl: String? = null
        /**
         * Set when a download starts and cleared in both onSuccess and onError, so a failed
         * download can be retried.
         */
        private var downloading = false

        init {
            setContentView(binding.root)
            setAnimStyle(BaseDialog.ANIM_SCALE)
            setGravity(Gravity.CENTER)
            // The bar stays hidden until download() shows it.
            binding.pbUpdateProgress.visibility = View.GONE
            setOnClickListener(binding.tvUpdateUpdate, binding.tvUpdateClose)
        }

        fun setVersionName(name: String): Builder {
            binding.tvUpdateName.text = name
            return this
        }

        fun setUpdateLog(text: String?): Builder {
            binding.tvUpdateContent.text = text
            // A null or empty log hides the text view instead of leaving an empty gap.
            binding.tvUpdateContent.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
            return this
        }

        fun setForceUpdate(force: Boolean): Builder {
            forceUpdate = force
            binding.tvUpdateClose.visibility = if (force) View.GONE else View.VISIBLE
            // A forced update also blocks closing with back or an outside touch.
            setCancelable(!force)
            return this
        }

        fun setDownloadUrl(url: String?): Builder {
            downloadUrl = url
            return this
        }

        override fun onClick(view: View) {
            if (view === binding.tvUpdateClose) {
                dismiss()
            } else if (view === binding.tvUpdateUpdate) {
                download()
            }
        }

        private fun download() {
            val url = downloadUrl
            // A tap while a download runs, or with no URL set, does nothing.
            if (downloading || url.isNullOrEmpty()) {
                return
            }
            downloading = true
            // Falls back to the internal cache when external storage is unavailable (null). The
            // fixed name means each download overwrites the previous file.
            val apk = File(context.externalCacheDir ?: context.cacheDir, "update.apk")
            // The close button is hidden for the whole download, even when the update is not
            // forced.
            binding.tvUpdateClose.visibility = View.GONE
            binding.pbUpdateProgress.visibility = View.VISIBLE
            binding.pbUpdateProgress.progress = 0
            DownloadManager().execute(url, apk.absolutePath, object : DownloadManager.Callback {
                override fun onProgress(progress: Int) {
                    binding.pbUpdateProgress.progress = progress
                }

                override fun onSuccess() {
                    downloading = false
                    // A forced update leaves the dialog up behind the installer.
                    if (!forceUpdate) {
                        dismiss()
                    }
                    install(apk)
                }

                override fun onError() {
                    downloading = false
                    binding.pbUpdateProgress.visibility = View.GONE
                    // The close button comes back only in non-forced mode.
                    binding.tvUpdateClose.visibility = if (forceUpdate) View.GONE else View.VISIBLE
                    ToastUtils.showShort("下载失败，请重试")
                }
            })
        }

        private fun install(apk: File) {
            // getUriForFile throws IllegalArgumentException unless a FileProvider with this
            // authority covers the cache path used above.
            val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", apk)
            val intent = Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(intent)
        }
    }
}

/*
 * Saves a Bitmap as a full-quality JPEG into the device's shared pictures and shows a toast when
 * it succeeds. saveImage picks the route by API level. On Android 11 and newer, saveBitmapPhoto
 * inserts a MediaStore row and writes through its stream. On older versions, saveImageToGallery
 * writes a file under the DCIM folder that getDCIM resolves, then asks the media scanner to index
 * it. On a successful save, both routes recycle the bitmap, so callers must not draw it
 * afterwards.
 */
package com.brimetro.musicTrend.utils

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.hjq.toast.ToastUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object ImgDownUtils {
    fun saveImage(bmp: Bitmap, activity: Activity, isWallpaper: Boolean) {
        // Build.VERSION_CODES.R is API 30; below it the direct-file route through external storage
        // is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            saveBitmapPhoto(bmp, activity, isWallpaper)
        } else {
            saveImageToGallery(bmp, activity, isWallpaper)
        }
    }

    //根据内容提供者存储图片
    fun saveBitmapPhoto(bm: Bitmap, activity: Activity, isWallpaper: Boolean) {
        val contentResolver = activity.contentResolver
        val values = ContentValues().apply{
            put(MediaStore.MediaColumns.DISPLAY_NAME, "musicTrend_" + System.currentTimeMillis())
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
        }
        // insert returns null when no row could be created; the let then skips the write, the
        // toast and the recycle.
        val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        // use closes the output stream after compress, including when compress throws.
        uri?.let { contentResolver.openOutputStream(it).use {
            stream->
            bm.compress(Bitmap.CompressFormat.JPEG, 100, stream)
            ToastUtils.show("保存成功，请到相册查看")
            if (!bm.isRecycled) {
                bm.recycle()
            }
        } }
    }


    //就是将文件转化成输入输出流
    fun saveImageToGallery(bmp: Bitmap, activity: Activity, isWallpaper: Boolean) {
        // 首先保存图片
        val appDir = File(getDCIM(activity))
        // mkdir creates only the last path level, so it relies on getDCIM having already resolved
        // or created the parent path.
        if (!appDir.exists()) {
            appDir.mkdir()
        }
        // The name takes the current time in milliseconds, giving for example
        // musicTrend_<millis>.jpg, so two saves in the same millisecond share a name.
        val fd = "musicTrend_" + System.currentTimeMillis()
        val fileName = "$fd.jpg"
        val file = File(appDir, fileName)
        try {
            FileOutputStream(file).use { fos ->
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                fos.flush()
                fos.close()
            }
            ToastUtils.show("保存成功，请到相册查看")
            if (!bmp.isRecycled) {
                bmp.recycle()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            ToastUtils.show("保存失败")
        }

        // 最后通知图库更新
        activity.sendBroadcast(
            Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.fromFile(file)
            )
        )
    }

    /**
     * Returns the lowercase dcim path if it already exists, otherwise the DCIM path, creating it
     * when needed; it returns an empty string when storage is not mounted or the directory cannot
     * be made.
     */
    private fun getDCIM(activity: Activity): String {
        return if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            val path = Environment.getExternalStorageDirectory().path + "/dcim/"
            if (File(path).exists()) {
                path
            } else {
                val path = Environment.getExternalStorageDirectory().path + "/DCIM/"
                val dir = File(path)
                if (dir.exists() || dir.mkdirs()) {
                    path
                } else {
                    ""
                }
            }
        } else ""
    }
}

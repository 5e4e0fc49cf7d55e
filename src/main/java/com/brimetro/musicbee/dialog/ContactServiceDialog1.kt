/*
 * Shows a centered image dialog with a save button, using the dialog_contact_service1 layout.
 * setImage displays the picture and remembers its URL. Tapping save fetches that URL again as a
 * bitmap on a fresh thread and writes it into the gallery through MediaStore. The outcome is
 * reported in a toast on the UI thread. The dialog closes immediately after the thread starts.
 */
package com.brimetro.musicbee.dialog

import android.content.Context
import android.graphics.Bitmap
import android.provider.MediaStore
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.hjq.shape.view.ShapeTextView
import com.brimetro.musicbee.R
import java.util.concurrent.ExecutionException
import me.jingbin.bymvvm.base.BaseDialog

class ContactServiceDialog1 {
    /**
     * 描述：人工服务弹窗
     */
    class Builder(context: Context) : BaseDialog.Builder<Builder>(context) {
        private val ivCode: ImageView
        private val tvSave: ShapeTextView
        private var onClickListener: ((View) -> Unit)? = null
        /**
         * Remembered by setImage so the save action downloads exactly the image being shown, which
         * means setImage must come before the save tap.
         */
        private var url: String = ""
        private var bitmap:Bitmap?= null
        init {
            setContentView(R.layout.dialog_contact_service1)
            setAnimStyle(android.R.style.Animation_Toast)
            setGravity(Gravity.CENTER)
            ivCode = findViewById(R.id.ivCode)
            tvSave = findViewById(R.id.tvSave)
            // Connects taps on tvSave to onClick, whose when branch handles only that id.
            setOnClickListener(R.id.tvSave)
        }

        //设置加载的图片
        fun setImage(url:String):Builder{
            this.url = url
            Glide.with(context).load(url).into(ivCode)
            return this
        }

        override fun onClick(view: View) {
            when (view.id) {
                R.id.tvSave->{
                    //开启子线程保存
                    Thread {
                        try {
                            // submit().get() waits on the worker thread for Glide's bitmap. A
                            // failed load surfaces as ExecutionException.
                            val bitmap: Bitmap = Glide.with(context).asBitmap().load(url).submit().get()
                            try {
                                // A null return from insertImage means the gallery insert failed.
                                // A non-null return is the stored image's URI string.
                                val saved = MediaStore.Images.Media.insertImage(
                                    activity.contentResolver,
                                    bitmap,"te", "图集")
                                // Toasts must be shown from the main thread, so both outcomes are
                                // posted back to it.
                                ThreadUtils.runOnUiThread {
                                    ToastUtils.showShort(if (saved != null) "已保存到相册" else "保存失败")
                                }
                            }catch (e:Exception){
                                ThreadUtils.runOnUiThread {
                                    ToastUtils.showShort("保存失败")
                                }
                            }

                        } catch (e: ExecutionException) {
                            e.printStackTrace()
                            ThreadUtils.runOnUiThread {
                                ToastUtils.showShort("保存失败")
                            }
                        } catch (e: InterruptedException) {
                            // If the waiting thread is interrupted, the error is only printed and
                            // the user sees no message.
                            e.printStackTrace()
                        }
                    }.start()
                    // Dismisses without waiting, so the save result arrives as a toast after the
                    // dialog has gone.
                    dismiss()
                }
            }
        }

        fun getOnClickListener(): ((View) -> Unit)? {
            return onClickListener
        }

        fun setOnClickListener(onClickListener: ((View) -> Unit)?) {
            this.onClickListener = onClickListener
        }


    }
}

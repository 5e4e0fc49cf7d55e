/*
 * Shows a web page whose address comes in the "url" extra and saves an image that the page hands
 * back. A tap on the download view runs the page's getCertifyBase64 script. The page is expected
 * to reply through the object registered as "pixbeJsHandler". That reply is decoded off the main
 * thread and written as a JPEG under Constant.ROOTPAHT. A toast is then posted on the main thread
 * and a media scan is broadcast. initData must run before any click, because it assigns the
 * lateinit webView.
 */
package com.brimetro.musicbee.ui.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.webkit.JavascriptInterface
import android.widget.TextView

import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ToastUtils
import com.jess.arms.di.component.AppComponent
import com.jess.arms.mvp.IPresenter
import com.brimetro.musicbee.R
import com.brimetro.musicbee.aop.Permissions
import com.brimetro.musicbee.ui.BaseActivity
import com.brimetro.musicbee.utils.Constant
import com.brimetro.musicbee.utils.HandlerUtils
import com.brimetro.musicbee.webview.BrowserView

import java.io.File

import kotlin.jvm.JvmStatic

class CertificateWebActivity : BaseActivity<IPresenter>(), View.OnClickListener {
    /**
     * Assigned in initData; touching it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var webView: BrowserView
    override fun setupActivityComponent(appComponent: AppComponent) {
    }

    @Permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    override fun onClick(view: View) {
        if (view.id == R.id.tv_download) {
            // The page answers through PixBeHandleJSInterface.h5ReturnCertifyBase64
            webView.loadUrl("javascript:getCertifyBase64()")
        }
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_certificate_web
    }

    override fun initData(savedInstanceState: Bundle?) {
        webView = findViewById(R.id.webView)
        // Registered before the first loadUrl so the page's scripts can reach the handler under
        // the name "pixbeJsHandler".
        webView.addJavascriptInterface(PixBeHandleJSInterface(), "pixbeJsHandler")
        // getStringExtra returns null when the extra is absent; start always supplies it.
        val url = intent.getStringExtra("url")
        webView.loadUrl(url)
        findViewById<TextView>(R.id.tv_download).setOnClickListener(this)
    }

    inner class PixBeHandleJSInterface {
        @JavascriptInterface
        @Suppress("Unused")
        fun h5ReturnCertifyBase64(url: String) {
            // WebView calls JavascriptInterface methods on a background bridge thread, not the UI
            // thread. Decoding and saving go to a worker, and toasts go back through postMain.
            HandlerUtils.getInstance().postWork {
                // Image data follows the comma of the data URL
                val bitmap = ImageUtils.bytes2Bitmap(Base64.decode(url.split(",")[1], Base64.DEFAULT))
                // The file name is the current time in milliseconds, so each save normally creates
                // a new file. Two saves in the same millisecond would share a name.
                val file = File(Constant.ROOTPAHT, "${System.currentTimeMillis()}.jpg")
                val isDownload = ImageUtils.save(bitmap, file, Bitmap.CompressFormat.JPEG)
                if (isDownload) {
                    HandlerUtils.getInstance().postMain {
                        ToastUtils.showShort("下载成功")
                    }
                    // The scan broadcast asks the media scanner to index the new JPEG so gallery
                    // apps can list it.
                    sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)))
                } else {
                    HandlerUtils.getInstance().postMain { ToastUtils.showShort("下载失败，请稍后尝试") }
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, url: String) {
            val intent = Intent(context, CertificateWebActivity::class.java)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }
    }
}

/*
 * Shows an article at a fixed address in a WebView set up here with JavaScript and DOM storage on,
 * caching off, zoom enabled and the page fitted to the screen width. The intent supplies the
 * header title. A custom WebViewClient keeps http(s) navigation inside the view and swallows other
 * links. After each page finishes, it runs a script that reads the page's meta description and
 * hands it to processHTML on the pixbeJsHandler object. The back icon closes the screen, and the
 * load callbacks show or hide the progress bar.
 */
package com.brimetro.musicbee.activity

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.blankj.utilcode.util.LogUtils
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.databinding.ActivityWebview2Binding
import com.brimetro.musicbee.view.BrowserView
import com.brimetro.musicbee.viewmodel.HomeViewModel

class WebViewActivity2: BaseActivity<HomeViewModel, ActivityWebview2Binding>(), BrowserView.WebViewLoadListener{

    private var url = ""
    private var title = ""

    @SuppressLint("SetJavaScriptEnabled")
    override fun initData() {
        url = intent.getStringExtra("url").toString()
        title = intent.getStringExtra("title").toString()

        mViewBind.ivBack.setOnClickListener(this)
        mViewBind.tvTitle.text = title
        setUpView()
        mViewBind.webview.loadUrl("https://mp.weixin.qq.com/s?__biz=MzkxMzQ3ODY2Ng==&mid=2247484599&idx=1&sn=b1873e22ba8ad07e6406225cbc206efe&chksm=c17c41d2f60bc8c4f100f52e01e8056cd0271df698ad9c299a7798de09c68e8f8176a799fd7a&token=7116676&lang=zh_CN#rd")
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setUpView() {
        mViewBind.webview.settings.javaScriptEnabled = true
        mViewBind.webview.settings.builtInZoomControls = true
        mViewBind.webview.settings.setSupportZoom(true)
        mViewBind.webview.settings.savePassword = false
        mViewBind.webview.settings.cacheMode = WebSettings.LOAD_NO_CACHE// 设置缓存
        mViewBind.webview.isHorizontalScrollBarEnabled = false // 水平方向滚动条
        mViewBind.webview.isVerticalScrollBarEnabled = false // 竖直方向滚动条
        mViewBind.webview.settings.domStorageEnabled = true
        mViewBind.webview.settings.blockNetworkImage = false // 设置加载网络图片
        // Together with loadWithOverviewMode, the page is laid out at its own viewport width and
        // then zoomed out so that whole width fits the screen.
        mViewBind.webview.settings.useWideViewPort = true
        mViewBind.webview.settings.loadWithOverviewMode = true
        mViewBind.webview.webViewClient = object : WebViewClient() {
            // Returning true tells the WebView the app handled the link, so a loaded http(s) link
            // stays in this view. An empty URL returns false, leaving the WebView to load it by
            // default.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                LogUtils.d("shouldOverrideUrlLoading url:$url")
                if (TextUtils.isEmpty(url)) {
                    return false
                }
                // Only http(s) links are loaded; other schemes are swallowed
                val scheme = Uri.parse(url).scheme
                return if ("http".equals(scheme, ignoreCase = true)
                    || "https".equals(scheme, ignoreCase = true)
                ) {
                    view.loadUrl(url)
                    true
                } else true
            }

            override fun onPageFinished(view: WebView, url: String) {
                // The script walks the meta tags in order and returns the content of the first one
                // named description. If none exists it returns an empty string, and that value is
                // passed to processHTML.
                mViewBind.webview.loadUrl("javascript:window.pixbeJsHandler.processHTML( (function (){" +
                        "var metas = document.getElementsByTagName('meta'); \n" +
                        "\n" +
                        "   for (var i=0; i<metas.length; i++) { \n" +
                        "      if (metas[i].getAttribute(\"name\") == \"description\") { \n" +
                        "         return metas[i].getAttribute(\"content\"); \n" +
                        "      } \n" +
                        "   } \n" +
                        "\n" +
                        "    return \"\";" +
                        "})() );")
            }

            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                LogUtils.e("onReceivedError  code = $errorCode....desc = $description")
                haveError = true
            }

            // Set when a load fails and cleared again in onPageStarted, so it only reflects the
            // most recent load.
            private var haveError = false

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                haveError = false
            }
        }
    }

    override fun onClick(v: View) {
        if (v == mViewBind.ivBack) this.finish()
    }

    override fun onStartWebview() {
        mViewBind.progressBar.visibility = View.VISIBLE
    }

    override fun onFinishedWebview() {
        mViewBind.progressBar.visibility = View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}

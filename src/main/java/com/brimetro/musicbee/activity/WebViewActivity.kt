/*
 * Shows a web page whose address and title come from the intent, and toggles a progress bar from
 * the browser view's load callbacks. It also registers a JavaScript bridge for the page to request
 * a token. The page calls getTokenForAndroid, which posts to the main thread. There getTokens
 * checks the current page's origin against the launch URL and, on a match, injects the stored
 * access token.
 */
package com.brimetro.musicbee.activity

import android.net.Uri
import android.view.View
import android.webkit.JavascriptInterface
import com.blankj.utilcode.util.SPUtils
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.databinding.ActivityWebviewBinding
import com.brimetro.musicbee.util.HandlerUtils
import com.brimetro.musicbee.view.BrowserView
import com.brimetro.musicbee.viewmodel.HomeViewModel
import java.lang.ref.WeakReference

class WebViewActivity: BaseActivity<HomeViewModel, ActivityWebviewBinding>(), BrowserView.WebViewLoadListener {

    private var url = ""
    private var title = ""
    /**
     * Pages reach the bridge under this global name, e.g.
     * window.pixbeJsHandler.getTokenForAndroid().
     */
    val JS_HANDLER_OBJECT_NAME = "pixbeJsHandler"

    override fun initData() {
        // toString() turns a missing extra into the text "null" rather than null, so url and title
        // always hold a string.
        url = intent.getStringExtra("url").toString()
        title = intent.getStringExtra("title").toString()

        mViewBind.ivBack.setOnClickListener(this)
        mViewBind.tvTitle.text = title
        mViewBind.browserView.loadUrl(url)
        mViewBind.browserView.setWebViewLoadListener(this)
        mViewBind.browserView.addJavascriptInterface(PixBeHandleJSInterface(this), JS_HANDLER_OBJECT_NAME)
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


    /**
     * Holds the activity only weakly, so the bridge kept by the browser view does not keep a
     * finished activity reachable; after collection, calls do nothing.
     */
    class PixBeHandleJSInterface(context: WebViewActivity) {
        var fragmentWeakReference: WeakReference<WebViewActivity>

        init {
            fragmentWeakReference = WeakReference(context)
        }
        /**
         * Bridge methods run on a WebView background thread, so the view work is posted to the
         * main thread.
         */
        @JavascriptInterface
        fun getTokenForAndroid() {
            HandlerUtils.getInstance().postMain { fragmentWeakReference.get()?.getTokens() }
        }
    }

    // Hands the stored access token to the page's setToken() function when the page shares the launch URL's origin
    fun getTokens() {
        // Checks the page shown now, which may differ from the launch URL after navigation; with
        // no page yet, nothing is sent.
        val currentUrl = mViewBind.browserView.url ?: return
        if (!isSameOrigin(currentUrl, url)) return
        val mToken = SPUtils.getInstance().getString("accessToken")
        runOnUiThread {
            mViewBind.browserView.loadUrl("javascript:setToken('" + mToken + "')")
        }
    }

    private fun isSameOrigin(first: String, second: String): Boolean {
        val a = Uri.parse(first)
        val b = Uri.parse(second)
        return a.scheme != null && a.host != null &&
            a.scheme.equals(b.scheme, true) && a.host.equals(b.host, true) && a.port == b.port
    }

    override fun onDestroy() {
        super.onDestroy()
        mViewBind.browserView.onDestroy()
    }
}

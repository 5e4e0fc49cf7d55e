package com.brimetro.musicbee.ui.settings

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import com.jess.arms.base.BaseActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.mvp.IPresenter
import com.brimetro.musicbee.R
import com.brimetro.musicbee.model.bean.token.Session

class FeedBackActivity:BaseActivity<IPresenter>() {

    lateinit var toolbar: Toolbar
    override fun setupActivityComponent(appComponent: AppComponent) {

    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_feed_back
    }

    override fun initData(savedInstanceState: Bundle?) {
        toolbar = findViewById(R.id.toolbar)
        // The built-in title is left empty so that only the separate toolbar_title text view shows
        // the heading.
        toolbar.setTitle("")
        toolbar.setNavigationIcon(R.drawable.back_icon)
        findViewById<TextView>(R.id.toolbar_title).setText(getString(R.string.feedback))
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener {
            if (findViewById<WebView>(R.id.webview).canGoBack()){
                findViewById<WebView>(R.id.webview).goBack()
            }else{
                finish()
            }
        }

        findViewById<WebView>(R.id.webview).settings.javaScriptEnabled = true
        findViewById<WebView>(R.id.webview).settings.domStorageEnabled = true


        // If this returns null, each value below becomes the text "null", because toString on a
        // null gives that.
        val userInfoDetail = Session.tryToGetUserInfo()

        // The feedback page receives the user's profile as form data
        val openid = userInfoDetail?.name
        // Each value is percent-encoded so that spaces, & and = in a nickname cannot break the
        // key=value pairs; for example, "a b" is sent as "a%20b".
        val data = "nickname=${Uri.encode(userInfoDetail?.nickname.toString())}&avatar=${Uri.encode(userInfoDetail?.headerUrlLink.toString())}&openid=${Uri.encode(openid.toString())}"

        findViewById<WebView>(R.id.webview).postUrl("https://support.qq.com/product/YOUR_PRODUCT_ID?d-wx-push=1",data.toByteArray())


        // The client is installed after postUrl in the same call, and the load starts on a later
        // main-thread turn, so this client still receives the first page's callbacks.
        findViewById<WebView>(R.id.webview).webViewClient = object : WebViewClient() {
            // This runs for every page that finishes, so the loading view stays hidden after the
            // first page.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                findViewById<WebView>(R.id.webview).setVisibility(View.VISIBLE)
                findViewById<View>(R.id.blockchain_loading).setVisibility(View.GONE)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                super.onReceivedError(view, errorCode, description, failingUrl)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (url == null) return false

                try {
                    if (url.startsWith("weixin://")) {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        startActivity(intent)
                        return true
                    }
                } catch (e: Exception) {
                    return true
                }
                findViewById<WebView>(R.id.webview).loadUrl(url)
                return true
            }
        }

        // This runs after postUrl, but page callbacks come later, so the loading view is visible
        // before onPageFinished can hide it.
        beginLoading()
    }

    private fun beginLoading(){
        findViewById<View>(R.id.blockchain_loading).setVisibility(View.VISIBLE)
        findViewById<WebView>(R.id.webview).setVisibility(View.GONE)
    }

    // 监听返回事件
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Consumes the key only while there is web history; otherwise the base class handles it
        // and the screen closes.
        if (keyCode == KeyEvent.KEYCODE_BACK && findViewById<WebView>(R.id.webview).canGoBack()) {
            findViewById<WebView>(R.id.webview).goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}

package com.brimetro.musicbee.ui.fragment.competition

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

/**
 * Shows progress while a page of the competition's detail loads and hides it once the page has
 * finished.
 */
class LoadingWebViewClient(private val progress: ProgressBar?) : WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        progress?.visibility = View.VISIBLE
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        progress?.visibility = View.GONE
    }
}

/*
 * Hosts a local captcha page in a WebView inside a centered dialog that cannot be cancelled.
 * setData must be called after construction to find the WebView, enable JavaScript, expose a
 * JsBridge built with this builder as "jsBridge", and load the asset page. setResult forwards a
 * GraphicCodeBean to the registered listener.
 */
package com.brimetro.musicbee.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import com.brimetro.musicbee.R
import com.brimetro.musicbee.bean.GraphicCodeBean
import com.brimetro.musicbee.dao.JsBridge
import me.jingbin.bymvvm.base.BaseDialog

class GraphicCodeDialog {

    class Builder(context: Context) : BaseDialog.Builder<Builder>(context){
        private lateinit var webSettings: WebSettings
        private var dialogWebView : WebView? = null
        private var onClickListener:((GraphicCodeBean) -> Unit)? = null

        init {
            setContentView(R.layout.dialog_graphic_code)
            setGravity(Gravity.CENTER)
            setAnimStyle(BaseDialog.ANIM_IOS)
            // Back presses and outside taps cannot close this dialog, so closing must come from
            // code.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }

        /**
         * Until this runs, dialogWebView stays null and no page is loaded.
         */
        fun setData() {
            // 指定WebView布局id
            dialogWebView = findViewById(R.id.dialogWebView)

            // 初始化WebView参数
            dialogWebView?.setBackgroundColor(0)
            // The !! throws if the layout has no dialogWebView.
            webSettings = dialogWebView!!.settings
            // 自适应
            webSettings.useWideViewPort = true
            webSettings.loadWithOverviewMode = true
            // 不使用网页缓存
            webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
            // 启用JS功能
            webSettings.javaScriptEnabled = true
            // Scripts on the page reach this bridge object through the global name jsBridge.
            dialogWebView!!.addJavascriptInterface(JsBridge(this), "jsBridge")

            dialogWebView!!.loadUrl("file:///android_asset/captcha.html")
        }

        fun setResult(graphicCodeBean: GraphicCodeBean) {
            // Does nothing when no listener has been set.
            onClickListener?.let { it(graphicCodeBean) }
        }

        fun getOnClickListener(): ((GraphicCodeBean) -> Unit)? {
            return onClickListener
        }

        fun setOnClickListener(onClickListener: ((GraphicCodeBean) -> Unit)?) {
            this.onClickListener = onClickListener
        }

        override fun onClick(view: View) {
            // No view ids are handled, so taps routed here have no effect.
            when (view.id) {

            }
        }

    }
}

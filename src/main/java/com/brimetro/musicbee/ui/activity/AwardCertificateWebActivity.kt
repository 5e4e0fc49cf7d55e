/*
 * Shows a contest award certificate as a web page and lets the user share a snapshot of it.
 * initView configures the WebView, then beginLoadUrl loads the certificate URL built from the "id"
 * extra. The WebViewClient keeps a per-load error flag, so onPageFinished reveals the page and
 * share button only when the main frame loaded without error, and shows the bottom bar after the
 * next pre-draw plus 500 ms. isActive is cleared in onDestroy so late WebView callbacks touch no
 * views. Sharing renders the WebView into a JPEG in the external cache directory and passes its
 * path to ShareActivity.
 */
package com.brimetro.musicbee.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.ViewTreeObserver
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.ImageView

import com.kennyc.view.MultiStateView
import com.brimetro.musicbee.R
import com.brimetro.musicbee.ui.PBaseActivity
import com.brimetro.musicbee.ui.account.share.ShareActivity
import com.brimetro.musicbee.ui.account.share.ShareParamUtils
import com.brimetro.musicbee.utils.BitmapUtils
import com.brimetro.musicbee.utils.PixgramUtils
import com.brimetro.musicbee.utils.Utils
import com.weldera.ccomponent.BasePresenter

import kotlinx.android.synthetic.main.activity_award_certificate_web.*

import java.io.File

/**
 * 竞赛获得的web证书
 */
class AwardCertificateWebActivity : PBaseActivity<BasePresenter>() {
	/**
	 * Set true in initView and false in onDestroy, and every WebView callback except
	 * shouldOverrideUrlLoading checks it first.
	 */
	var isActive = false

	override fun setContentViewId(): Int {
		return R.layout.activity_award_certificate_web
	}

	override fun initView() {
		isActive = true
		initSimpleTitleBar(R.string.award_certificate)
		val shareBtn = findViewById<ImageView>(R.id.share_btn)
		// Kept hidden until a load finishes with no main-frame error, so an empty or failed page
		// cannot be shared.
		shareBtn.visibility = View.GONE
		shareBtn.setOnClickListener { share() }
		initWebView()
		beginLoadUrl()
	}

	@SuppressLint("SetJavaScriptEnabled")
	private fun initWebView() {
		web_view.settings.javaScriptEnabled = true
		web_view.settings.builtInZoomControls = false
		web_view.settings.setSupportZoom(false)
		web_view.settings.domStorageEnabled = true
		web_view.settings.blockNetworkImage = false
		//支持访问本地文件
		web_view.settings.allowFileAccess = true
		web_view.settings.setAppCacheEnabled(true)
		// Receives the same URL that beginLoadUrl loads, and runs before the first load.
		PixgramUtils.registerTokenToWeb(prizeUrl())

		PixgramUtils.addAndroidWebUA(web_view)

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			web_view.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
		}
		// A cached copy is used even when stale, and the network is used only when nothing is
		// cached.
		web_view.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
		web_view.webViewClient = object : WebViewClient() {

			// Reset when each page starts and set by a main-frame error; onPageFinished still
			// fires after a failed load, so it reads this flag to tell the two apart.
			var haveError = false

			override fun shouldOverrideUrlLoading(view: WebView?, url_: String?): Boolean {
				val url = url_ ?: return false

				try {
					// Custom-scheme links become ACTION_VIEW intents. If parsing or launching
					// throws, for example when no activity handles the link, false is returned and
					// WebView tries the link itself.
					if (url.startsWith("pixbe://")) {
						val uri = Uri.parse(url)
						val intent = Intent(Intent.ACTION_VIEW, uri)
						this@AwardCertificateWebActivity.startActivity(intent)

						//返回true，表示不加载之后的代码
						return true
					}

				} catch (e: Exception) {
					return false
				}

				// Any other scheme, including a missing one, returns false and gets WebView's
				// default handling; http and https are loaded explicitly in this same view.
				val scheme = Uri.parse(url).scheme?.toLowerCase()
				if (scheme != "http" && scheme != "https") {
					return false
				}

				//加载网络资源
				web_view.loadUrl(url)
				return true// 处理请求的url

			}

			override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
				if (!isActive) return
				haveError = false

			}

			override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
				super.onReceivedError(view, request, error)
				// Subresource failures are ignored. A null request makes the comparison false, so
				// it is treated as a main-frame error.
				if (!isActive || request?.isForMainFrame == false) return
				haveError = true
				//如果不知道为什么onPageFinished不调用，请从这里下手看看是否请求错误(比如404)
				blockchain_loading.visibility = View.INVISIBLE
				state_view.viewState = MultiStateView.VIEW_STATE_ERROR
			}

			override fun onPageFinished(view: WebView?, url: String?) {
				if (haveError || !isActive) return

				share_btn.visibility = View.VISIBLE
				web_view.visibility = View.VISIBLE
				blockchain_loading.visibility = View.INVISIBLE

				web_view.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {

					override fun onPreDraw(): Boolean {
						if (isActive) {
							// The listener removes itself and returns false, which cancels this
							// one draw pass.
							web_view.viewTreeObserver.removeOnPreDrawListener(this)
							bottom_layout.postDelayed({
								// Checked because the activity may be gone by the time the 500 ms
								// delay runs out.
								if (bottom_layout != null)
									bottom_layout.visibility = View.VISIBLE
							}, 500)
						}
						return false
					}
				})
			}
		}

		bottom_share.setOnClickListener { share() }
		val errorView = state_view.getView(MultiStateView.VIEW_STATE_ERROR)
		if (errorView != null) {
			val box = errorView.findViewById<Button>(R.id.retry_button)
			if (box != null) {
				box.setOnClickListener { beginLoadUrl() }
			}
		}

		watch_content.setOnClickListener {
			val intent = Intent(this, CompetitionDetailAct::class.java)
			intent.putExtra("id", this@AwardCertificateWebActivity.intent.getStringExtra(PARENT_ID))
			startActivity(intent)
		}
	}

	private fun share() {
		web_view.isDrawingCacheEnabled = true
		web_view.buildDrawingCache()
		// A view that has not been laid out yet has zero size, so nothing is shared.
		if (web_view.height == 0 || web_view.width == 0) return

		val bitmap = BitmapUtils.createBitmap(web_view)
		val file = File(externalCacheDir, Utils.generateFileName("jpg"))
		// JPEG quality 90, written under a generated name so earlier snapshots are not
		// overwritten.
		Utils.saveBitmap2Path(file.path, bitmap, 90)

		val param = ShareParamUtils.genShareWebImage(this, web_view.url, file.path, "share_type_contest_award")
		param.title = getString(R.string.contest_award)
		ShareActivity.launchActivity(this, 15, param, "MyBlockInfoCard")
	}

	private fun beginLoadUrl() {
		// Switching back to the content state clears a previous error view, so the retry button
		// can reuse this method.
		state_view.viewState = MultiStateView.VIEW_STATE_CONTENT
		blockchain_loading.visibility = View.VISIBLE
		web_view.loadUrl(prizeUrl())
	}

	private fun prizeUrl(): String {
		// If the ID extra is missing, the string template inserts the text "null" as the prizeId.
		return "http://www.award-site.example/certificate?prizeId=${intent.getStringExtra(ID)}"
	}


	override fun onDestroy() {
		isActive = false

		super.onDestroy()
	}

	override fun createPresenter(): BasePresenter? {
		return null
	}

	companion object {

		private const val ID = "id"
		private const val PARENT_ID = "parent_id"

		/**
		 * The id becomes the certificate's prizeId; parentId is forwarded as "id" to
		 * CompetitionDetailAct when watch_content is tapped.
		 */
		fun genIntent(context: Context?, id: String, parentId: String): Intent {
			val intent = Intent(context, AwardCertificateWebActivity::class.java)
			intent.putExtra(ID, id)
			intent.putExtra(PARENT_ID, parentId)
			return intent
		}
	}

}

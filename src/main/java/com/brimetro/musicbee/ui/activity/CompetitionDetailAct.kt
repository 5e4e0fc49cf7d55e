/*
 * Shows one competition: it reads an "id" extra, asks the presenter to load the competition, and
 * builds the whole screen when initCompetitionInfo receives the data. That call fills the header,
 * cover, state and organizer, rebuilds a full-screen web popup with the detail page, and sets up
 * or extends the tabbed fragment pager. An app bar offset listener fades the toolbar, swaps icon
 * colors, and controls the title, the floating publish button and pull-to-refresh. Publishing goes
 * through session, power and storage-permission checks before opening a media picker, and the
 * picked items come back through onMatisseNextStep. The EventBus registration in initView is
 * paired with the unregister in onDestroy.
 */
package com.brimetro.musicbee.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CoordinatorLayout
import android.support.design.widget.FloatingActionButton
import android.support.design.widget.TabLayout
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView

import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.weldera.ccomponent.TokenException
import com.jess.arms.http.imageloader.glide.GlideArms
import com.brimetro.musicbee.R
import com.brimetro.musicbee.analytics.AnalyticsUtils
import com.brimetro.musicbee.contract.CompetitionDeailContract
import com.brimetro.musicbee.event.PublishResultEvent
import com.brimetro.musicbee.helper.ActivityHelper
import com.brimetro.musicbee.helper.SessionHelper
import com.brimetro.musicbee.model.bean.CompetitionInfo
import com.brimetro.musicbee.model.bean.token.Session
import com.brimetro.musicbee.presenter.CompetitionActivityPresenter
import com.brimetro.musicbee.ui.PBaseActivity
import com.brimetro.musicbee.ui.account.power.VerifyPowerUtils
import com.brimetro.musicbee.ui.account.share.ShareActivity
import com.brimetro.musicbee.ui.account.share.ShareParamUtils
import com.brimetro.musicbee.ui.fragment.competition.BaseCompetitionFragment
import com.brimetro.musicbee.ui.fragment.competition.CompetitionPageAdapter
import com.brimetro.musicbee.ui.fragment.competition.LoadingWebViewClient
import com.brimetro.musicbee.utils.MatisseUtils
import com.brimetro.musicbee.utils.PixgramUtils
import com.brimetro.musicbee.widget.AvatarImageView
import com.brimetro.musicbee.widget.PixSwipeRefreshLayout
import com.tbruyelle.rxpermissions2.RxPermissions
import com.zhihu.matisse.internal.entity.Item

import io.reactivex.functions.Consumer

import kotlin.math.abs
import kotlin.math.min

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

class CompetitionDetailAct : PBaseActivity<CompetitionDeailContract.Presenter>(), CompetitionDeailContract.View,
    MatisseUtils.OnMatisseCallback {
    /**
     * Null until the presenter delivers the first CompetitionInfo, so analytics logged before that
     * use the id "[null]".
     */
    var data: CompetitionInfo? = null
    /**
     * Set only when the cover bitmap loads; it stays null after a failed load or before loading
     * ends, and is passed to the share params as it is.
     */
    private var mShareThumb: ByteArray? = null
    /**
     * Starts true; initCompetitionInfo keeps it true only for status 1. The offset listener shows
     * or hides the floating button only while this is true.
     */
    private var needUploadButton = true
    /**
     * Holds the popup's WebView so a later initCompetitionInfo or onDestroy can destroy it.
     */
    private var mWebView :WebView? = null
    override fun createPresenter(): CompetitionDeailContract.Presenter =
        CompetitionActivityPresenter(this)

    override fun setContentViewId(): Int = R.layout.activity_competition_detail

    /**
     * Registers on the bus before anything else so publishResult can receive events. If the "id"
     * extra is empty, the non-local return leaves initView before initPage and setEvent, so no
     * scroll or refresh listener is ever attached.
     */
    override fun initView() {
        EventBus.getDefault().register(this)
        findViewById<ImageView>(R.id.competition_back)?.run {
            setOnClickListener { onBackPressed() }
        }
        // Both publish buttons run the same flow and differ only in the analytics suffix: "_2" for
        // the floating button and "_1" for the submit button.
        findViewById<FloatingActionButton>(R.id.competition_floatBtn).setOnClickListener {
            publish()
            AnalyticsUtils.getInstance().logEvent("Publish_start", "From", "Event")
            AnalyticsUtils.getInstance().logEvent("Events_Page", "Publish", "[${data?.id}]" + "_2")
        }
        findViewById<Button>(R.id.competition_submit).setOnClickListener {
            publish()
            AnalyticsUtils.getInstance().logEvent("Publish_start", "From", "Event")
            AnalyticsUtils.getInstance().logEvent("Events_Page", "Publish", "[${data?.id}]" + "_1")
        }
        // The floating button starts hidden; the offset listener shows it once the app bar has
        // scrolled past the cover height.
        findViewById<FloatingActionButton>(R.id.competition_floatBtn)?.run {
            visibility = View.INVISIBLE
        }
        findViewById<TextView>(R.id.competition_toolbar_title).run {
            visibility = View.GONE
        }
        findViewById<Toolbar>(R.id.competition_toolbar).run {
            // Starts as fully transparent white; setEvent raises the alpha as the app bar
            // collapses.
            setBackgroundColor(Color.argb(0, 255, 255, 255))
        }
        intent?.run {
            val id = getStringExtra("id")
            if (TextUtils.isEmpty(id)) return
            mPresenter?.initPage(id)
            setEvent()
        }

    }

    /**
     * The checks are nested in order: open session, then verifyUserPower(...).isValid, then both
     * storage permissions, then a choice of picker by postType. Each step runs only if the one
     * before it passes.
     */
    private fun publish() {
        SessionHelper.isSessionOpened(this, {
            if (VerifyPowerUtils.verifyUserPower(this, 0).isValid(this)) {
                RxPermissions(this)
                    .request(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                    .subscribe(
                        Consumer<Boolean> {
                            // RxPermissions.request emits true only when every requested
                            // permission is granted; on false nothing happens and no message is
                            // shown.
                            if (it) {
                                val info = Session.tryToGetUserInfo()
                                // For postType 1, only users whose publishVideo is 1 go to the
                                // picker, with TYPE_VIDEO. Everyone else is sent to the web page
                                // instead.
                                if (data?.postType == 1) {
                                    if (info?.publishVideo == 1) {
                                        // The "Tag" string given to the picker is the same one
                                        // publishResult's @Subscriber listens on.
                                        MatisseUtils.initMatisseToUpload(
                                            this,
                                            291,
                                            this,
                                            "Tag",
                                            MatisseUtils.TYPE_VIDEO
                                        )
                                    } else {
                                        PixgramUtils.jumpToVideoWeb(this)
                                    }
                                } else {
                                    // Every postType other than 1, including when data is still
                                    // null, opens the picker for images.
                                    MatisseUtils.initMatisseToUpload(
                                        this,
                                        291,
                                        this,
                                        "Tag",
                                        MatisseUtils.TYPE_IMG
                                    )
                                }
                            }
                        }, Consumer<Throwable> {
                            // Failures in the permission stream are shown as a network error
                            // message.
                            showNetErrorMsg(it)
                        }
                    )
            }
        })

    }

    /**
     * Registers the collapse listener and pull-to-refresh. It is called only from initView, so
     * both are registered once per activity.
     */
    private fun setEvent() {
        // 监听layout的滚动高度变化
        findViewById<AppBarLayout>(R.id.competition_appBar).addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout, verticalOffset ->
            val y: Int = abs(verticalOffset)
            // verticalOffset is 0 when the app bar is expanded and negative when it collapses.
            // Once its size reaches the cover's height, the toolbar title appears and the floating
            // button is shown, if upload is allowed.
            if (y >= findViewById<ImageView>(R.id.competition_cover).height) {
                if (needUploadButton) findViewById<FloatingActionButton>(R.id.competition_floatBtn).show()
                findViewById<TextView>(R.id.competition_toolbar_title).run {
                    visibility = View.VISIBLE
                }
            } else {
                if (needUploadButton) findViewById<FloatingActionButton>(R.id.competition_floatBtn).hide()
                findViewById<TextView>(R.id.competition_toolbar_title).run {
                    visibility = View.INVISIBLE
                }
            }
            // Scroll range used for the fade: the bar's total scroll range minus the part of the
            // bar below the cover. Example: range 600, bar height 800, cover 500 gives 600 - 300 =
            // 300.
            val totalScrollRange: Float = (layout.totalScrollRange - (layout.height - findViewById<ImageView>(R.id.competition_cover).height)).toFloat()
            // Continuing the example, offset -150 gives 150/300 = 0.5; min caps the ratio at 1
            // after the fade range has been passed.
            val ratio: Float = min(abs(1f * verticalOffset) / totalScrollRange, 1f)
            // 255 * 0.5 = 127.5, and toInt truncates it to 127.
            val alpha = (255 * ratio).toInt()
            // Pull-to-refresh is enabled only while the app bar is fully expanded (offset 0).
            if (verticalOffset >= 0) {
                findViewById<PixSwipeRefreshLayout>(R.id.competition_refresh).isEnabled = true
            } else {
                findViewById<PixSwipeRefreshLayout>(R.id.competition_refresh).isEnabled = false
            }

            findViewById<Toolbar>(R.id.competition_toolbar).setBackgroundColor(Color.argb(alpha, 255, 255, 255))
            // From half opacity onward, the back and share icons switch to dark versions to suit
            // the whitening toolbar; below it they use the white versions.
            if (ratio >= 0.5) {
                findViewById<ImageView>(R.id.competition_back)?.setImageResource(R.drawable.back_icon)
                findViewById<ImageView>(R.id.competition_share)?.setImageResource(R.drawable.share_black_icon)
            } else {
                findViewById<ImageView>(R.id.competition_back)?.setImageResource(R.drawable.back_white_icon)
                findViewById<ImageView>(R.id.competition_share)?.setImageResource(R.drawable.share_white_icon)
            }
        })
        findViewById<PixSwipeRefreshLayout>(R.id.competition_refresh).setOnRefreshListener {
            refreshData()
        }
    }

    /**
     * Reloads the competition header through the presenter and refreshes only the selected page's
     * fragment. Other tabs are not refreshed. Before the adapter is set, only the presenter reload
     * runs.
     */
    private fun refreshData() {
        mPresenter?.loadCompetitionInfo()
        val adapter = findViewById<ViewPager>(R.id.competition_page)?.adapter
        if (adapter is CompetitionPageAdapter) {
            adapter.getFragments()[findViewById<ViewPager>(R.id.competition_page).currentItem].refresh()
        }
    }

    /**
     * Presenter callback. It can run again on refresh or after re-login, so each step overwrites
     * earlier state; data is stored first because initPage and the analytics calls read data?.id.
     */
    override fun initCompetitionInfo(info: CompetitionInfo) {
        data = info
        findViewById<TextView>(R.id.competition_title)?.run {
            text = info.title
        }
        findViewById<TextView>(R.id.competition_toolbar_title)?.run {
            text = info.title
        }
        // The first account is shown as the organizer. If the list is null or empty, the name
        // becomes null and the avatar request gets an empty string.
        val user = info.accounts?.firstOrNull()
        findViewById<TextView>(R.id.competition_name)?.run {
            text = user?.nickname
        }
        GlideArms.with(this)
            .load(user?.headerUrl ?: "")
            .placeholder(com.brimetro.musicbee.R.drawable.default_avatar)
            .error(com.brimetro.musicbee.R.drawable.default_avatar)
            .into(findViewById<AvatarImageView>(com.brimetro.musicbee.R.id.competition_avatar))
        // One handler is shared by the name and the avatar; it opens the guest home page even when
        // the user fields are null.
        val userClick = { it: View ->
            ActivityHelper.launchGuestHomePage(
                this,
                user?.account,
                user?.headerUrl,
                user?.nickname
            )
        }
        findViewById<TextView>(R.id.competition_name)?.run {
            setOnClickListener(userClick)
        }
        findViewById<AvatarImageView>(com.brimetro.musicbee.R.id.competition_avatar)?.run {
            setOnClickListener(userClick)
        }
        findViewById<TextView>(R.id.competition_desc)?.run {
            text = info.brief

        }
        // The cover is loaded as a Bitmap so the listener can derive the share thumbnail from it.
        // Both callbacks return false, so Glide still sets the image or the error drawable on the
        // view.
        GlideArms.with(this).asBitmap()
            .load(info.imgUrl)
            .placeholder(R.drawable.shape_pic_load_bg)
            .listener(object : RequestListener<Bitmap> {
                override fun onResourceReady(
                    resource: Bitmap?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    mShareThumb = ShareParamUtils.getThumbByte(resource)
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }
            })
            .error(R.drawable.shape_pic_load_bg)
            .into(findViewById<ImageView>(R.id.competition_cover))
        findViewById<TextView>(R.id.competition_complete_date)?.run {
            text = PixgramUtils.getDayByMill(this@CompetitionDetailAct, info.lastTime)
        }
        // Status mapping: 1 means ongoing (upload allowed, date shown, orange), 0 means ended, and
        // 2 means selecting (orange, no upload). Any other value is shown with the ended text in
        // grey. needUploadButton is set here, before it is read below.
        findViewById<TextView>(R.id.competition_state)?.run {
            text = when (info.status) {
                1 -> {
                    //ing
                    needUploadButton = true
                    this@CompetitionDetailAct.findViewById<TextView>(R.id.competition_complete_date)?.visibility =
                        View.VISIBLE
                    this@CompetitionDetailAct.findViewById<TextView>(R.id.competition_state)?.setTextColor(
                        ContextCompat.getColor(
                            this@CompetitionDetailAct,
                            R.color.color_f5a623
                        )
                    )
                    getString(R.string.string_competition_ongoing)
                }
                0 -> {
                    //end
                    needUploadButton = false
                    this@CompetitionDetailAct.findViewById<TextView>(R.id.competition_complete_date)?.visibility =
                        View.GONE
                    this@CompetitionDetailAct.findViewById<TextView>(R.id.competition_state)?.setTextColor(
                        ContextCompat.getColor(
                            this@CompetitionDetailAct,
                            R.color.color_a0a0a0
                        )
                    )
                    getString(R.string.string_competition_end)
                }
                2 -> {
                    //selecting
                    needUploadButton = false
                    this@CompetitionDetailAct.findViewById<TextView>(R.id.competition_complete_date)?.visibility =
                        View.GONE
                    this@CompetitionDetailAct.findViewById<TextView>(R.id.competition_state)?.setTextColor(
                        ContextCompat.getColor(
                            this@CompetitionDetailAct,
                            R.color.color_f5a623
                        )
                    )
                    getString(R.string.selecting)
                }
                else -> {
                    //error
                    needUploadButton = false
                    this@CompetitionDetailAct.findViewById<TextView>(R.id.competition_complete_date)?.visibility =
                        View.GONE
                    this@CompetitionDetailAct.findViewById<TextView>(R.id.competition_state)?.setTextColor(
                        ContextCompat.getColor(
                            this@CompetitionDetailAct,
                            R.color.color_a0a0a0
                        )
                    )
                    getString(R.string.string_competition_end)
                }
            }
        }
        // The title's top margin is 30dp when the submit button is shown and 19dp when it is gone.
        val topMargin = if (needUploadButton) {
            findViewById<Button>(R.id.competition_submit)?.visibility = View.VISIBLE
            SizeUtils.dp2px(30f)
        } else {
            findViewById<Button>(R.id.competition_submit)?.visibility = View.GONE
            SizeUtils.dp2px(19f)
        }
        // The margin is changed only if the title's params support margins; assigning the params
        // back makes the view lay out again.
        val layoutParams = findViewById<TextView>(R.id.competition_title)?.layoutParams
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.topMargin = topMargin
        }
        findViewById<TextView>(R.id.competition_title)?.layoutParams = layoutParams
        // If an earlier scroll had already shown the floating button and upload is now off, it is
        // hidden here, because the offset listener stops touching the button once needUploadButton
        // is false.
        if (findViewById<FloatingActionButton>(R.id.competition_floatBtn)?.visibility == View.VISIBLE) {
            if (!needUploadButton) findViewById<FloatingActionButton>(R.id.competition_floatBtn)?.hide()
        }
        // A null detailUrl becomes "", and the popup and WebView are rebuilt on every call.
        initCompetitionDetail(info.detailUrl ?: "")

        //初始化点击事件
        findViewById<ImageView>(R.id.competition_share)?.run {
            setOnClickListener {
                shareCompetition(info)
            }
        }
        // The tab setup depends on isShowAward, so a refresh can add the award tab later.
        initPage(info.isShowAward)
    }

    /**
     * Builds a link share from an event URL that contains info.id. A missing title falls back to a
     * fixed string, and the thumbnail may still be null.
     */
    private fun shareCompetition(info: CompetitionInfo) {
        val shareDescription = this.getString(R.string.string_share_description)
        val shareUrl = "http://www.events-site.example/event-detail?id=${info.id}"
        val shareTitle = info.title
        val params = ShareParamUtils.genShareLinkParam(
            shareUrl,
            shareTitle ?: "比赛活动",
            shareDescription,
            mShareThumb
        )
        ShareActivity.launchActivityByEventLink(
            this,
            10,
            params,
            "JS",
            ""
        )
    }

    /**
     * Destroys any previous WebView first so repeated loads do not leave old ones alive. The popup
     * fills the screen (-1 = MATCH_PARENT) and takes focus.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun initCompetitionDetail(url: String) {
        mWebView?.destroy()
        mWebView = null
        //初始化详情view
        val popView = View.inflate(this, R.layout.pop_competition_detail, null)
        val progress = popView.findViewById<ProgressBar>(R.id.progress)
        val webView = popView.findViewById<WebView>(R.id.webview)
        webView.settings.javaScriptEnabled = true
        PixgramUtils.addAndroidWebUA(webView)
        PixgramUtils.registerTokenToWeb(url)
        // Cache mode makes the page load from cache whenever a cached copy exists, even a stale
        // one, and from the network only otherwise.
        webView.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        //初始化popWindow
        val pop = PopupWindow(popView, -1, -1, true)
        pop.animationStyle = R.style.PopCompetitionStyle

        popView.findViewById<ImageView>(R.id.close_pop).setOnClickListener {
            pop.dismiss()
        }
        // consume clicks on the content so they don't reach the dismissing root view
        popView.findViewById<LinearLayout>(R.id.contentview).setOnClickListener {
        }
        //点击外部popupwindow消失
        popView.setOnClickListener {
            pop.dismiss()
        }
        pop.run {
            isOutsideTouchable = true
            setBackgroundDrawable(null)
        }
        webView.webViewClient = LoadingWebViewClient(progress)
        // 设置 cookie
        PixgramUtils.setWebCookie(url, "notPostButton=true")
        findViewById<TextView>(R.id.competition_look_more).run {
            setOnClickListener {
                // Each tap shows the popup at the bottom of the root layout, dims the activity
                // window to alpha 0.5, and reloads the URL with the progress bar visible.
                pop.showAtLocation(this@CompetitionDetailAct.findViewById<CoordinatorLayout>(R.id.competition_root), Gravity.BOTTOM, 0, 0)
                // Changing the attributes object alone does not apply the change; it takes effect
                // only when it is assigned back to window.attributes.
                window.attributes.apply {
                    alpha = 0.5f
                }.run {
                    window.attributes = this
                }
                webView.loadUrl(url)
                progress.visibility = View.VISIBLE
                AnalyticsUtils.getInstance()
                    .logEvent("Events_Page", "Click", "[${data?.id}]" + "_0")
            }
        }

        // Restores full window alpha however the popup closes: the close icon, a tap outside, or
        // back.
        pop.setOnDismissListener {
            window.attributes.apply {
                alpha = 1f
            }.run {
                window.attributes = this
            }
        }
        mWebView = webView
    }

    /**
     * On the first call there is no CompetitionPageAdapter yet, so it builds the hot, latest and
     * my pages. On later calls it can only add the award tab, never remove it.
     */
    private fun initPage(isShowAward: Int) {
        val adapter = findViewById<ViewPager>(R.id.competition_page)?.adapter
        if (adapter == null || adapter !is CompetitionPageAdapter) {
            val list = arrayListOf(
                BaseCompetitionFragment.createFragment("hot", data?.id),
                BaseCompetitionFragment.createFragment("latest", data?.id),
                BaseCompetitionFragment.createFragment("my", data?.id)
            )
            val titles = arrayListOf(
                getString(R.string.tag_gallery_tab_hot_title),
                getString(R.string.tag_gallery_tab_latest_title),
                getString(R.string.tag_gallery_tab_mine_title)
            )
            val pageAdapter = CompetitionPageAdapter(supportFragmentManager, list, titles)
            // The award fragment and title are inserted at index 0 of the same lists after they
            // were passed to the adapter constructor.
            if (isShowAward == 1) {
                list.add(0, BaseCompetitionFragment.createFragment("award", data?.id))
                titles.add(0, getString(R.string.string_competition_award))
            }
            findViewById<ViewPager>(R.id.competition_page)?.run {
                this.adapter = pageAdapter
            }
            findViewById<ViewPager>(R.id.competition_page)?.run {
                // The limit equals the number of pages (3 or 4), so every page is kept attached
                // rather than recreated.
                this.offscreenPageLimit = titles.size
            }
            findViewById<TabLayout>(R.id.competition_tab)?.run {
                setupWithViewPager(this@CompetitionDetailAct.findViewById<ViewPager>(R.id.competition_page))
            }
            // Prepares the first page, which is the award page when it exists and hot otherwise.
            list[0].initPrepare()
            AnalyticsUtils.getInstance()
                .logEvent("Events_Page", "Click", "[${data?.id}]" + "_1")
            findViewById<ViewPager>(R.id.competition_page).addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // Logs the position counted from 1, so position 0 logs "_1", the same suffix as
                // the first-load log above.
                override fun onPageSelected(position: Int) {
                    AnalyticsUtils.getInstance()
                        .logEvent("Events_Page", "Click", "[${data?.id}]" + "_${position+1}")
                }

            })
        } else {
            val pageAdapter = adapter as? CompetitionPageAdapter
            // Only when the adapter still has its 3 base titles and the award is now enabled; the
            // award page is inserted at 0 and the adapter is notified.
            if (pageAdapter?.titles?.size == 3 && isShowAward == 1) {
                pageAdapter.titles.add(0, getString(R.string.string_competition_award))
                pageAdapter.getFragments().add(
                    0,
                    BaseCompetitionFragment.createFragment("award", data?.id)
                )
                pageAdapter.notifyDataSetChanged()

            }
        }

    }

    /**
     * Ignores an empty or null selection, and any result that arrives before the competition is
     * loaded. The competition id is passed as a string.
     */
    override fun onMatisseNextStep(
        items: ArrayList<Item>?,
        publishFrom: String?,
        groupName: String?,
        tagName: String?,
        groupNickName: String?
    ) {
        if (items == null || items.isEmpty()) {
            return
        }
        if (data == null) return
        ActivityHelper.launchWorkEditorActivity(
            this,
            publishFrom,
            data?.tags,
            data?.recommendTags,
            items,
            "${data?.id}"
        )
    }

    override fun showLoading(){
        findViewById<PixSwipeRefreshLayout>(R.id.competition_refresh)?.setRefreshing(true)
    }

    override fun dismissLoading(){
        // Hiding the spinner is delayed by 300 ms, so it stays visible briefly after loading ends.
        findViewById<PixSwipeRefreshLayout>(R.id.competition_refresh)?.postDelayed({
            findViewById<PixSwipeRefreshLayout>(R.id.competition_refresh)?.setRefreshing(false)
        }, 300)
    }
    override fun handleTokenExp(exp: TokenException) {
        // After the session is restored, the spinner is shown and both the header and the current
        // tab reload.
        SessionHelper.tokenExpired(this) {
            showLoading()
            refreshData()
        }
    }

    override fun loginCancelNeedClose(): Boolean {
        return false
    }

    @Subscriber(tag = "Tag")
    fun publishResult(event: PublishResultEvent) {
        // After a pre-upload result, selects the last page. The index is the pager's child view
        // count minus one, not the adapter's page count.
        if (event.isPreUpload) {
            //切换到tab到我的
            val pager = findViewById<ViewPager>(R.id.competition_page)
            pager.setCurrentItem(findViewById<ViewPager>(R.id.competition_page).childCount - 1)
        }
    }

    override fun onDestroy() {
        // Unregisters first so no bus event reaches the activity while it is being torn down, then
        // clears and destroys the WebView before calling super.
        EventBus.getDefault().unregister(this)
        mWebView?.clearHistory()
        mWebView?.removeAllViews()
        mWebView?.destroy()
        mWebView = null
        super.onDestroy()
    }
}

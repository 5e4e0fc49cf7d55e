/*
 * Shows a share sheet as a swipeable pager of share-card fragments, chosen from the type and
 * payloads that a launcher packs into the intent extras. The companion launchers all funnel into
 * one main launchActivity, which stamps the type onto ShareParams, bundles every extra and starts
 * the screen. initView builds the pager through checkType, wires each share button to the fragment
 * on the current page, and then logs a show event built from the same extras. A separate path
 * forwards the post over HomeService and closes the screen when the request ends. Weibo results
 * come back through onActivityResult or onNewIntent and are reported as toasts.
 */
package com.brimetro.musicbee.ui.account.share

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v4.app.ActivityOptionsCompat
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.transition.Slide
import android.view.View

import com.blankj.utilcode.util.ToastUtils
import com.weldera.ccomponent.BasePresenter
import com.jess.arms.base.App
import com.brimetro.musicbee.R
import com.brimetro.musicbee.analytics.AnalyticsUtils
import com.brimetro.musicbee.helper.SessionHelper
import com.brimetro.musicbee.model.api.ModelSubscriber
import com.brimetro.musicbee.model.api.service.HomeService
import com.brimetro.musicbee.model.bean.DiscoverHotspot
import com.brimetro.musicbee.model.bean.HomeFollowLikeBean
import com.brimetro.musicbee.model.bean.InterestGroups
import com.brimetro.musicbee.model.bean.MediaInfo
import com.brimetro.musicbee.model.bean.UserInfoDetail
import com.brimetro.musicbee.model.bean.token.Session
import com.brimetro.musicbee.ui.PBaseActivity
import com.brimetro.musicbee.ui.account.power.UserPowerManager
import com.brimetro.musicbee.ui.account.power.VerifyPowerUtils
import com.brimetro.musicbee.ui.config.ConfigManager
import com.brimetro.musicbee.utils.FastClickUtils
import com.brimetro.musicbee.utils.Utils
import com.brimetro.musicbee.widget.PageZoomTransformer
import com.brimetro.musicbee.widget.dialog.UploadProgressDialog
import com.brimetro.musicbee.widget.video.PIxVideoPlayer
import com.sina.weibo.sdk.share.WbShareCallback

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_share.*

import me.jessyan.rxerrorhandler.handler.RetryWithDelay

class ShareActivity : PBaseActivity<BasePresenter>(), WbShareCallback {


    /**
     * Runs the source on the io scheduler but calls startLoading on the main thread, because the
     * later subscribeOn(mainThread) governs where the doOnSubscribe step is subscribed. Results
     * reach the observer on the main thread. RetryWithDelay resubscribes on error, so a failed
     * request may run again before the observer sees the failure. doFinally runs finishLoading
     * whether the stream completes, errors or is disposed.
     */
    fun <T> commonObserver(observable: Observable<T>, startLoading: (Any) -> Unit, finishLoading: Action?, observer: Observer<in T>) {
        observable.subscribeOn(Schedulers.io())
            .retryWhen(RetryWithDelay(1, 1))
            .doOnSubscribe { disposable -> startLoading(disposable) }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
            .doFinally { finishLoading?.run() }
            .subscribe(observer)
    }


    /**
     * Set at the start of initView, so zhuanfa must not run before initView.
     */
    internal lateinit var mHomeService: HomeService

    /**
     * No presenter is created; all logic runs in the activity itself.
     */
    override fun createPresenter(): BasePresenter? {
        return null
    }

    override fun setContentViewId(): Int {
        return R.layout.activity_share
    }

    companion object {

        /**
         * Writes type into param.shareType before parcelling, so the ShareParams read back in
         * analyTics carries the same type as the "_extra_type" extra. Every payload extra is
         * written even when it is null, and the receiving code tests for null. Before Lollipop the
         * screen opens with custom enter and exit animations. On Lollipop and later it opens with
         * a scene transition that uses the window Slide transitions set in initView.
         */
        @JvmStatic
        fun launchActivity(context: Activity,
                           type: Int = -1,
                           data: DiscoverHotspot? = null,
                           group: InterestGroups? = null,
                           userInfo: UserInfoDetail? = null,
                           param: ShareParams,
                           images: ArrayList<MediaInfo>? = null,
                           analyticsValue: String,
                           tagParams: TagShareMiniProgramParams? = null,
                           imgUrl: String? = "") {


            param.shareType = type

            val intent = Intent(context, ShareActivity::class.java)

            val bundle = Bundle()
            bundle.putInt("_extra_type", type)
            bundle.putParcelable("_extra_post", data)
            bundle.putParcelable("_extra_group", group)
            bundle.putParcelable("_extra_user", userInfo)
            bundle.putParcelable("_extra_param", param)
            bundle.putParcelable("_extra_tag_params", tagParams)
            bundle.putString("_extra_analytics", analyticsValue)
            bundle.putString("_extra_img_url", imgUrl)
            bundle.putParcelableArrayList("_extra_images", images)
            intent.putExtras(bundle)

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                context.startActivity(intent)
                context.overridePendingTransition(R.anim.activity_action_in, R.anim.activity_action_out)
            } else {
                val scene = ActivityOptionsCompat.makeSceneTransitionAnimation(context)
                context.startActivity(intent, scene.toBundle())
            }
        }

        @JvmStatic
        fun launchActivity(context: Activity, type: Int, param: ShareParams, analyticsValue: String) {
            // The positional null fills the data slot, so this call resolves to the
            // DiscoverHotspot overload below, which then delegates to the main launcher.
            launchActivity(context, type, null, param, analyticsValue)
        }


        @JvmStatic
        fun launchActivity(context: Activity, type: Int, data: DiscoverHotspot? = null, param: ShareParams, analyticsValue: String) {
            launchActivity(
                context,
                type,
                data = data,
                group = null,
                param = param,
                analyticsValue = analyticsValue
            )
        }

        @JvmStatic
        fun launchActivityByGroupCard(context: Activity, type: Int, param: ShareParams, analyticsValue: String, group: InterestGroups? = null) {
            launchActivity(
                context,
                type,
                group = group,
                param = param,
                analyticsValue = analyticsValue
            )
        }

        @JvmStatic
        fun launchActivityByTag(context: Activity, type: Int, param: ShareParams, analyticsValue: String, tagParams: TagShareMiniProgramParams? = null) {
            launchActivity(
                context,
                type,
                param = param,
                analyticsValue = analyticsValue,
                tagParams = tagParams
            )
        }

        @JvmStatic
        fun launchActivityByUserCard(context: Activity, type: Int, param: ShareParams, analyticsValue: String, userInfo: UserInfoDetail? = null) {
            launchActivity(
                context,
                type,
                userInfo = userInfo,
                param = param,
                analyticsValue = analyticsValue
            )
        }


        @JvmStatic
        fun launchActivityByEventLink(context: Activity, type: Int, param: ShareParams, analyticsValue: String, imgUrl: String?) {
            launchActivity(
                context,
                type,
                param = param,
                analyticsValue = analyticsValue,
                imgUrl = imgUrl
            )
        }

        @JvmStatic
        fun launchActivityByEventLink(context: Activity, type: Int, param: ShareParams, analyticsValue: String, imgUrl: String?, data: DiscoverHotspot) {
            launchActivity(
                context,
                type,
                data = data,
                param = param,
                analyticsValue = analyticsValue,
                imgUrl = imgUrl
            )
        }

        @JvmStatic
        fun launchActivityByMusic(context: Activity, type: Int, data: DiscoverHotspot? = null, param: ShareParams, analyticsValue: String, imgUrl: String?) {
            launchActivity(
                context,
                type,
                data = data,
                param = param,
                analyticsValue = analyticsValue,
                imgUrl = imgUrl
            )
        }

        @JvmStatic
        fun launchActivity(context: Activity, type: Int, group: InterestGroups? = null, imageinfos: ArrayList<MediaInfo>?, param: ShareParams, analyticsValue: String) {

            launchActivity(
                context,
                type,
                group = group,
                images = imageinfos,
                param = param,
                analyticsValue = analyticsValue
            )
        }

        @JvmStatic
        fun launchActivity(context: Activity, type: Int, userInfo: UserInfoDetail? = null, imageinfos: ArrayList<MediaInfo>?, param: ShareParams, analyticsValue: String) {

            launchActivity(
                context,
                type,
                userInfo = userInfo,
                images = imageinfos,
                param = param,
                analyticsValue = analyticsValue
            )
        }
    }

    /**
     * Created lazily by showProgress and reused on later calls; onDestroy cancels it and clears
     * the reference.
     */
    internal var uploadProgressDialog: UploadProgressDialog? = null
    private val fragmentlist = ArrayList<BaseShareFragment>()
    /**
     * Stays empty unless checkType handles type 1 or 2, where it becomes "video" or "picture". It
     * is appended to the analytics label and passed to every goShare call.
     */
    private var shareClass = ""

    /**
     * Makes sure the PostPhotoLink event in onPageSelected is logged at most once per screen.
     */
    var isFirstIn = true

    override fun initView() {

        // Must be set before anything can call zhuanfa, which is why it is the first step here.
        mHomeService = (applicationContext as App).appComponent.repositoryManager().obtainRetrofitService(HomeService::class.java)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = Color.TRANSPARENT
            window.enterTransition = Slide()
            window.exitTransition = Slide()
        }
        // Has to run before the click handlers below can fire, because they index fragmentlist. It
        // also has to run before analyTics, which reads the shareClass it sets.
        checkType()
        WeiboManager.getInstance(this).register(this)

        share_close.setOnClickListener { onBackPressed() }
        ll_wechat.setOnClickListener {
            // The adapter is built from fragmentlist, so the pager's current index picks the
            // fragment behind the visible page. Each button passes its own numeric code to goShare
            // and sets the player's wechatShare flag.
            viewpager_share.currentItem.let { index ->
                fragmentlist[index].goShare(1, shareClass)
                PIxVideoPlayer.getInstance().wechatShare = true
            }
        }
        ll_wechat_mini.setOnClickListener {
            viewpager_share.currentItem.let { index ->
                fragmentlist[index].goShare(5, shareClass)
                PIxVideoPlayer.getInstance().wechatShare = true
            }
        }
        ll_timeline.setOnClickListener {
            viewpager_share.currentItem.let { index ->
                fragmentlist[index].goShare(2, shareClass)
                PIxVideoPlayer.getInstance().wechatShare = true
            }
        }
        // Hidden here, so its listener only runs if the view is shown again somewhere else.
        ll_weibo.visibility = View.GONE
        ll_weibo.setOnClickListener {
            viewpager_share.currentItem.let { index ->
                fragmentlist[index].goShare(4, shareClass)
                PIxVideoPlayer.getInstance().wechatShare = true
            }
        }

        ll_more.visibility = View.GONE
        ll_more.setOnClickListener {
            viewpager_share.currentItem.let { index ->
                fragmentlist[index].goShare(3, shareClass)
                PIxVideoPlayer.getInstance().wechatShare = true
            }
        }


        //转发
        val data = intent.getParcelableExtra("_extra_post") as DiscoverHotspot?
        if (data != null) {
            // The forward row appears only when a post was passed in. Taps reach zhuanfa only when
            // FastClickUtils.safeClick() returns true.
            ll_znfx.visibility = View.VISIBLE
            ll_znfx.setOnClickListener { if (FastClickUtils.safeClick()) zhuanfa(data) }
        }

        analyTics()
    }


    /**
     * Shows the same dialog instance on every call instead of stacking new ones.
     */
    private fun showProgress() {
        if (uploadProgressDialog == null)
            uploadProgressDialog = UploadProgressDialog(this)

        uploadProgressDialog?.show()
    }

    fun hidDialog() {
        if (uploadProgressDialog != null) uploadProgressDialog?.dismiss()
    }

    /**
     * 转发
     */
    fun zhuanfa(posts: DiscoverHotspot) {
        // Everything below runs inside the callback given to SessionHelper.isSessionOpened.
        SessionHelper.isSessionOpened(
            this,
            {
                if (posts.isTransmit) {
                    ToastUtils.showShort(R.string.string_transmited_cant_cancel)
                } else {
                    // A result that is not valid ends the flow here, before any power is consumed
                    // or any request is made.
                    val permResult = VerifyPowerUtils.verifyUserPower(this, 3, false)
                    if (!posts.isTransmit && !permResult.isValid(this)) {
                        return@isSessionOpened
                    }
                    // Forwarding goes ahead only when the current account is neither the post's
                    // account nor its author. Either match shows the general error toast instead.
                    if (Session.tryToGetAccount() != posts.account && Session.tryToGetAccount() != posts.author) {
                        showProgress()
                        // Power is consumed before the request is sent, and the failure branch
                        // does not return it.
                        UserPowerManager.getInstance(null).consumeUserPower(3)
                        val observable = mHomeService.forwardPost(posts.author, posts.permlink)
                        // Both callbacks dismiss the dialog and finish the screen, so the start
                        // and finish hooks passed here do nothing.
                        commonObserver(observable, { }, Action { }, object : ModelSubscriber<HomeFollowLikeBean>() {
                            override fun onSuccess(data: HomeFollowLikeBean?) {
                                hidDialog()
                                finish()
                                ToastUtils.showShort("转发成功")
                                // Marks the shared post object as already forwarded, so a second
                                // attempt takes the branch at the top with its toast.
                                posts.isTransmit = true
                                Utils.updateData()
                            }

                            override fun onFailure(errorCode: String) {
                                hidDialog()
                                finish()
                                ToastUtils.showShort("转发失败")
                            }
                        })
                    } else {
                        ToastUtils.showShort(getString(R.string.general_error_transmit))
                    }
                }
            }
        )


    }

    /**
     * Builds the event label as the analytics value, then "_shareClass" if that is set, then "_"
     * and an id chosen by shareType. For example, "Home" with shareClass "video", type 1 and
     * postPremlink "p1" gives "Home_video_p1". Type 9 with author "bob" and no shareClass gives
     * "Home_bob". Any other type gives "Home_UnKnow".
     */
    private fun analyTics() {
        var string = intent?.extras?.getString("_extra_analytics", "")
        if (!TextUtils.isEmpty(shareClass)) {
            string = "${string}_${shareClass}"
        }
        val shareParams = intent?.extras?.getParcelable<ShareParams>("_extra_param")
        shareParams?.let {
            val authorOrPostLink = when (it.shareType) {
                1, 2 -> it.postPremlink
                8, 9 -> it.author
                10 -> it.bannerId
                else -> "UnKnow"//未知类型
            }
            string = "$string" + "_" + authorOrPostLink
        }
        AnalyticsUtils.getInstance().logEvent("Share_Show","Type",string)
        val origin = intent?.extras?.getString("_extra_analytics", "")
        // `or` evaluates both comparisons; the extra event is logged only for those two origin
        // values.
        if(("Otherpage" == origin) or ("CirclePage" == origin)){
            AnalyticsUtils.getInstance().logEvent("Share_Show", "Type_FromMessage", string)
        }
    }

    /**
     * Picks the pages from the type. For types 1 and 2, a post whose viewType is 11 gets only a
     * LinkShareFragment; any other post gets an ImageCardShareFragment first and the link page
     * second. Types 3 to 5 get an image card, and -1, 6 to 15 and 20 get a web page. Any other
     * type adds nothing and leaves the pager empty. Every fragment receives the whole extras
     * bundle as its arguments.
     */
    private fun checkType() {
        val type = intent.getIntExtra("_extra_type", -1)
        when (type) {

            1, 2 -> {
                val fragment = LinkShareFragment()
                fragment.arguments = intent.extras

                val data = intent.getParcelableExtra("_extra_post") as DiscoverHotspot?
                if (data?.viewType == 11) {
                    shareClass = "video"
                } else {
                    val card = ImageCardShareFragment()
                    card.arguments = intent.extras
                    fragmentlist.add(card)
                    shareClass = "picture"
                }

                fragmentlist.add(fragment)
            }
            -1, 6, 7, 10, 11, 12, 13, 14, 15 -> {
                val fragment = WebShareFragment()
                fragment.arguments = intent.extras
                fragmentlist.add(fragment)
            }
            3, 4, 5 -> {
                val fragment = ImageCardShareFragment()
                fragment.arguments = intent.extras
                fragmentlist.add(fragment)
            }
            20 -> {
                val fragment = WebShareFragment()
                fragment.arguments = intent.extras
                fragmentlist.add(fragment)
            }
            8, 9 -> {
                val fragment = WebShareFragment()
                fragment.arguments = intent.extras
                fragmentlist.add(fragment)
            }

        }
        // The mini-program button also needs appletsSwitch to be 1. A missing config counts as 0,
        // which hides it. Type 10 qualifies only when a non-empty image URL was passed.
        val showWx = when (type) {
            1, 2, 14 -> true
            8, 9 -> true
            10-> {
                !TextUtils.isEmpty(intent.getStringExtra("_extra_img_url"))
            }
            else -> false
        }
        val miniDta = ConfigManager.getInstance(this).configInfo
        val openMiniPro = miniDta?.appConfigVo?.appletsSwitch ?: 0
        if (showWx && openMiniPro == 1) {
            ll_wechat_mini.visibility = View.VISIBLE
        } else {
            ll_wechat_mini.visibility = View.GONE
        }
        // Keeps up to two pages on each side alive. The negative margin makes neighbouring pages
        // overlap so that PageZoomTransformer can show them beside the centre card.
        viewpager_share.offscreenPageLimit = 2
        viewpager_share.pageMargin = -250
        viewpager_share.setPageTransformer(true, PageZoomTransformer())
        viewpager_share.adapter = ShareWorkViewPagerAdapter(supportFragmentManager, fragmentlist)
        viewpager_share.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                val fragment = fragmentlist[position]
                // For picture posts the link page is second, so this fires on the first swipe onto
                // it.
                if (fragment is LinkShareFragment && isFirstIn) {
                    isFirstIn = false
                    AnalyticsUtils.getInstance().logEvent("Share_Show", "Type", "PostPhotoLink")
                }
            }
        })
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy. The dialog is then cancelled and dropped so it does
        // not outlive the activity window.
        WeiboManager.getInstance(this).unRegister()
        super.onDestroy()
        if (uploadProgressDialog != null) {
            uploadProgressDialog?.cancel()
            uploadProgressDialog = null
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            // Sets the exit transition to a fresh Slide before finishAfterTransition, so the
            // screen closes with the same slide it opened with.
            window.exitTransition = Slide()

        ActivityCompat.finishAfterTransition(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Hands the returned intent to WeiboManager with this activity as the callback, so the
        // onWbShare methods below can report the outcome.
        WeiboManager.getInstance(this).registerShareCallBack(data, this)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The same hand-off as in onActivityResult, for results that come back as a new intent.
        WeiboManager.getInstance(this).registerShareCallBack(intent, this)
    }

    /**
     * The three Weibo callbacks only show a toast and leave the screen open.
     */
    override fun onWbShareFail() {
        ToastUtils.showShort(getString(R.string.string_failed))
    }

    override fun onWbShareCancel() {
        ToastUtils.showShort(getString(R.string.dialog_cancle))
    }

    override fun onWbShareSuccess() {
        ToastUtils.showShort(getString(R.string.string_success))
    }
}

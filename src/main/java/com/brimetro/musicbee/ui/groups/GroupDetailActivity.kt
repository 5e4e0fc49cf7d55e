/*
 * Shows one interest group: a collapsing header with cover, creator, bulletin, honor badge, member
 * avatars and counts, and a tabbed pager with one works-feed fragment per group label. initView
 * reads the launch extras. It renders a passed group right away and asks the presenter to load the
 * group by name. The presenter answers through setGroupDetailInfo, which redraws the header,
 * recomputes permissions, rebuilds or keeps the pager through initPage, and wires click handlers
 * once through initEvent. setGroupDetailInfo also stores integer tags on the join and more
 * buttons, and actionBtnClick and alertMoreDialog read those tags later to decide what a click
 * does. EventBus events, session changes, activity results and join or exit callbacks all feed
 * back into setGroupDetailInfo or a reload, while touch and AppBar offsets drive the toolbar fade
 * and the video-play checks in the fragments.
 */
package com.brimetro.musicbee.ui.groups

import android.annotation.SuppressLint
import android.app.Activity
import android.arch.lifecycle.Observer
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.design.widget.FloatingActionButton
import android.support.design.widget.TabLayout
import android.support.v4.content.ContextCompat
import android.support.v4.util.ArrayMap
import android.support.v4.view.ViewPager
import android.support.v7.app.AlertDialog
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.afollestad.materialdialogs.MaterialDialog
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.weldera.ccomponent.ApiException
import com.weldera.ccomponent.TokenException
import com.jess.arms.http.imageloader.glide.BlurTransformation
import com.jess.arms.http.imageloader.glide.GlideArms
import com.brimetro.musicbee.R
import com.brimetro.musicbee.analytics.AnalyticsTime
import com.brimetro.musicbee.analytics.AnalyticsUtils
import com.brimetro.musicbee.app.session.SessionChangedReceiver
import com.brimetro.musicbee.contract.GroupDetailContract
import com.brimetro.musicbee.event.GroupDetailRefreshEvent
import com.brimetro.musicbee.event.RefreshTabEvent
import com.brimetro.musicbee.event.RefreshUserCircleEvent
import com.brimetro.musicbee.helper.ActivityHelper
import com.brimetro.musicbee.helper.SessionHelper
import com.brimetro.musicbee.model.api.ResponseCode
import com.brimetro.musicbee.model.bean.GroupLabelBean
import com.brimetro.musicbee.model.bean.InterestGroups
import com.brimetro.musicbee.model.bean.token.Session
import com.brimetro.musicbee.presenter.GroupDetailActivityPresenter
import com.brimetro.musicbee.ui.PBaseActivity
import com.brimetro.musicbee.ui.adapter.HomeDialogAdapter
import com.brimetro.musicbee.ui.fragment.CommonPostFragment
import com.brimetro.musicbee.ui.groups.adapter.GroupDetailPageAdapter
import com.brimetro.musicbee.ui.settings.ModifyUserInfoActivity
import com.brimetro.musicbee.utils.Constant
import com.brimetro.musicbee.utils.MatisseUtils
import com.brimetro.musicbee.utils.NumberFormatUtil
import com.brimetro.musicbee.utils.PixbeToastUtils
import com.brimetro.musicbee.utils.PixgramUtils
import com.brimetro.musicbee.utils.SharePreferenceUtils
import com.brimetro.musicbee.utils.TrackUtil
import com.brimetro.musicbee.widget.ExpandLayout
import com.brimetro.musicbee.widget.PixSwipeRefreshLayout
import com.brimetro.musicbee.widget.PublishPopUpwindow
import com.brimetro.musicbee.widget.video.PIxVideoPlayer
import com.brimetro.musicbee.widget.video.VideoHelper
import com.tbruyelle.rxpermissions2.RxPermissions
import com.zhihu.matisse.internal.entity.Item

import java.text.MessageFormat
import java.util.ArrayList
import java.util.concurrent.Executors

import kotlinx.android.synthetic.main.activity_group_detail_copy.*

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

/**
 * Acts as the view for the group-detail presenter and as the Matisse callback that receives picked
 * media. The presenter comes from createPresenter and is reached through the nullable mPresenter,
 * so every call is skipped when it is absent.
 */
class GroupDetailActivity : PBaseActivity<GroupDetailContract.ActivityPresenter>(), GroupDetailContract.ActivityView, MatisseUtils.OnMatisseCallback {

    /**
     * Built once in initView. Its positive button reads mGroupName when clicked, not when built,
     * so later group updates are respected.
     */
    private var exitGroupDialog: MaterialDialog? = null
    /**
     * Set by the presenter through setShowBulletin and cleared by showBulletinDialog. onRestart
     * checks it to show the announcement when the user comes back to this screen.
     */
    private var shouldShowBullet = false

    //事件是否已初始化
    private var initEvented = false
    /**
     * Launch source taken from the "From" extra. It feeds analytics, every fragment's "from"
     * argument, the stay-time event name and the join analytics value.
     */
    private var mFrom = ""

    /**
     * Entry time in seconds, set in onStart and subtracted in onStop by analyticsStayTime.
     */
    private var mEnterIntoTime: Long = 0

    internal var publishPopUpwindow: PublishPopUpwindow? = null

    /**
     * Last AppBar offset: 0 when fully expanded and down to minus totalScrollRange when collapsed.
     * checkScrollLeave passes it to the current fragment.
     */
    var verticalOffset = 0
    /**
     * True only from an ACTION_UP until checkScrollLeave finishes, so video checks run once per
     * finger lift.
     */
    var isTouchUp = false
    /**
     * True when the AppBar is fully collapsed. While collapsed, checkScrollLeave skips the
     * video-play check.
     */
    var appBarClose = false
    /**
     * Assigned only in initPermission, which setGroupDetailInfo calls first. Any read before the
     * first setGroupDetailInfo throws UninitializedPropertyAccessException.
     */
    private lateinit var groupPermissionUtil: GroupPermissionUtil
    /**
     * Written by checkScrollLeave with the offset used in the last video check.
     */
    var lastoffset = 0

    /**
     * Shared Glide options for the three recent-member avatars: circle crop, with the default
     * avatar as placeholder and as error image.
     */
    private val avatarOption = RequestOptions().placeholder(R.drawable.default_avatar).circleCrop().error(R.drawable.default_avatar)

    /**
     * Gives the base activity its presenter. The presenter holds this activity as its view and
     * calls back methods such as setGroupDetailInfo, joinGroupSuccess and setRefresh.
     */
    public override fun createPresenter(): GroupDetailContract.ActivityPresenter? {
        return GroupDetailActivityPresenter(this)
    }

    /**
     * The group currently shown. setGroupDetailInfo replaces it, and join, exit, review, shield
     * and bulletin results change fields on it in place before redrawing.
     */
    internal var mCircleInfo: InterestGroups? = null
    /**
     * Key for every presenter call and fragment argument. It stays empty when neither extra is
     * present, and then no load is started.
     */
    internal var mGroupName = ""
    private var mGroupNickName = ""
    /**
     * Request codes that onActivityResult uses to tell the label-manager result and the
     * bulletin-editor result apart from results meant for fragments.
     */
    private val requestCodeLabel = 600
    private val requestCodeBulletin = 700
    /**
     * Null until the first onLabelsLoaded. A new adapter is created on each label rebuild, so
     * callers re-read it instead of keeping a reference.
     */
    private var mPageAdapter: GroupDetailPageAdapter? = null
    /**
     * Labels that back the tabs. The adapter receives this same list object, and it is refilled
     * only when a non-empty label list arrives, so an empty update keeps the old tabs.
     */
    private var titles = mutableListOf<GroupLabelBean>()

    //根据header高度来设置appbar的偏移量
    private fun setAppBarOffset() {
        // The listener fires on every AppBar move. It drives the toolbar fade, the title swap,
        // whether pull-to-refresh is allowed, and the collapse state that the video checks read.
        val appbar = findViewById<AppBarLayout>(R.id.group_detail_appbarLayout)
        appbar?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, i ->
            val height = appBarLayout.height//整个appbar的高度
            // offset is the part of the AppBar below the cover image. The fade completes after
            // scrolling totalScrollRange minus offset: with a range of 800 and an offset of 200, i
            // = -300 gives alpha 0.5 and i = -600 or lower gives 1.
            val offset = height - findViewById<ImageView>(R.id.group_detail_background).height
            val alpha = Math.min(Math.abs(i * 1.0f) / (appBarLayout.totalScrollRange - offset), 1.0f)
            val toolbarBg = findViewById<ImageView>(R.id.group_detail_toolbar_bg)
            toolbarBg?.alpha = alpha
            findViewById<View>(R.id.group_detail_toolbar_bg1)?.alpha = alpha

            val swipeRefreshLayout = findViewById<PixSwipeRefreshLayout>(R.id.group_detail_swipeRefreshLayout)
            // i is 0 when fully expanded and negative otherwise, so pull-to-refresh only works at
            // the very top and does not fight the AppBar scroll.
            swipeRefreshLayout.isEnabled = i >= 0
            // At half fade the toolbar title appears and the in-header name hides, and the reverse
            // happens below half, so only one name is visible at a time.
            val arr = if (alpha >= 0.5) arrayOf(View.VISIBLE, View.INVISIBLE) else arrayOf(View.INVISIBLE, View.VISIBLE)
            findViewById<TextView>(R.id.group_detail_title)?.visibility = arr[0]
            findViewById<TextView>(R.id.group_detail_name).visibility = arr[1]
            // Alpha 0 means the header is fully expanded again. Every page then scrolls its list
            // to the top so that the content matches the expanded header.
            if (alpha <= 0) {
                if (mPageAdapter != null && mPageAdapter!!.getFragments() != null) {
                    for (fragment in mPageAdapter!!.fragments!!) {
                        fragment.scrollToTop()
                    }
                }
            }

            //AppbarLayout滑动的位置
            verticalOffset = i
            appBarClose = Math.abs(i) == appBarLayout.totalScrollRange
        })
    }

    /**
     * Given to every page fragment through setHideFBtn, so any page can show or hide the shared
     * publish button while it scrolls.
     */
    private val fabListener = object : CommonPostFragment.HideFBtnListener{
        override fun showFBtn() {
            findViewById<FloatingActionButton>(R.id.group_detail_publish)?.visibility = View.VISIBLE
        }

        override fun hideFBtn() {
            findViewById<FloatingActionButton>(R.id.group_detail_publish)?.visibility = View.GONE
        }

    }

    //监听Activity的触屏事件, false条件缺一不可
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> isTouchUp = false
            MotionEvent.ACTION_MOVE -> isTouchUp = false
            MotionEvent.ACTION_UP -> {
                isTouchUp = true
                checkScrollLeave()
            }
        }
        return super.dispatchTouchEvent(event)
    }

    //监听播放视频离开屏幕后释放
    private fun checkScrollLeave() {
        // Skips the check when the finger is not lifted, the header is collapsed, video playback
        // is not allowed, or the pager has not been built yet.
        if (!isTouchUp || appBarClose || !VideoHelper.getInstance().checkCanPlay()|| mPageAdapter == null) {
            return
        }
        val fragments = mPageAdapter!!.fragments
        if (fragments == null || fragments.isEmpty()) return
        val currentItem = findViewById<ViewPager>(R.id.group_detail_vp).currentItem
        // Indexes the fragment list with the pager position. This works because fragments and tabs
        // are both built from titles in the same order.
        val fragment = fragments[currentItem]
        // The fragment decides from the current AppBar offset whether its playing video has left
        // the screen.
        fragment?.checkVideoPlayState(verticalOffset)
        lastoffset = verticalOffset
        isTouchUp = false
    }

    //退圈弹框
    private fun initExitGroupDialog() {
        // The dialog is built once and reused. Confirming calls the presenter's exitGroup, whose
        // success comes back through exitGroupSuccess.
        exitGroupDialog = MaterialDialog.Builder(this)
                .title(R.string.general_tips)
                .content(R.string.string_exit_circle_now)
                .positiveText(R.string.group_detail_exit_group)
                .positiveColor(resources.getColor(R.color.colormusicbee))
                .onPositive { dialog, which -> mPresenter?.exitGroup(mGroupName) }
                .negativeText(R.string.user_change_withdraw_cancel)
                .negativeColor(resources.getColor(R.color.colormusicbee))
                .onNegative { dialog, which -> dialog.dismiss() }
                .canceledOnTouchOutside(false)
                .build()
        PixgramUtils.setDialogAllCaps(exitGroupDialog)
    }

    /**
     * Runs once at start-up. It installs the AppBar listener and the exit dialog, sizes the
     * header, reads the launch extras, starts loading, and registers the EventBus subscriber, the
     * session receiver and the page click handlers.
     */
    override fun initView() {
        setAppBarOffset()
        initExitGroupDialog()
        //屏幕加载
        //屏幕高度的比例设置背景图片
        val backgroundImgWidth = findViewById<ImageView>(R.id.group_detail_background).width
        val layoutParams = findViewById<ImageView>(R.id.group_detail_background).layoutParams
        // Header height is the larger of three quarters of the image width and 280dp. A width of
        // 1080px gives 810px, but at density 3 the 280dp floor is 840px, so 840px wins. Before
        // layout the width is 0 and the floor applies.
        layoutParams.height = Math.max((backgroundImgWidth / 4f * 3).toInt(), SizeUtils.dp2px(280f))
        findViewById<ImageView>(R.id.group_detail_background).layoutParams = layoutParams
        // The overlay view receives the same LayoutParams object, so it always has the cover's
        // height.
        findViewById<View>(R.id.group_detail_background_view).layoutParams = layoutParams
        //部分群组信息逻辑向上移动20dp
        val marginLayoutParams = findViewById<LinearLayout>(R.id.group_detail_controller).getLayoutParams()
        if (marginLayoutParams is ViewGroup.MarginLayoutParams) {
            // Places the info block 20dp above the bottom of the cover so that it overlaps the
            // image.
            marginLayoutParams.topMargin = layoutParams.height - SizeUtils.dp2px(20f)
        }
        findViewById<LinearLayout>(R.id.group_detail_controller).layoutParams = marginLayoutParams

        if (intent != null) {
            // With a full group extra the header is drawn at once and the load below refreshes it.
            // With only a name the page stays empty until the presenter answers.
            if (intent.hasExtra(EXTRA_GROUP_INFO)) {
                val circleInfo: InterestGroups? = intent.getParcelableExtra(EXTRA_GROUP_INFO);
                if (circleInfo != null) {
                    mCircleInfo = circleInfo
                    mGroupName = circleInfo.groupName
                    setGroupDetailInfo(circleInfo)
                }
            } else {
                mGroupName = intent.getStringExtra(EXTRA_GROUP_NAME) ?: ""
            }
            mFrom = intent.getStringExtra("From") ?: ""
            AnalyticsUtils.getInstance().logEvent("CircleDetails_enterPoint",
                    "From", mFrom)
            AnalyticsUtils.getInstance().logEvent("WorkList_EnterPoint",
                    "From",
                    "CircleDetail")
            if (!TextUtils.isEmpty(mGroupName)) {
                mPresenter?.loadGroupDetailInfo(mGroupName)
            }
            // Registered here and unregistered in onDestroy. refreshTab and syncStateEvent receive
            // events only while registered.
            EventBus.getDefault().register(this)
            //登录状态变化监听
            tokenReceiver.registerReceiver(this)

            //下拉刷新
            val swipeRefreshLayout = findViewById<PixSwipeRefreshLayout>(R.id.group_detail_swipeRefreshLayout)
            // Pull-to-refresh reloads the group header through the presenter and also refreshes
            // the data of the visible page only.
            swipeRefreshLayout?.setOnRefreshListener {
                LogUtils.e("执行到了刷新监听")
                mPresenter?.loadGroupDetailInfo(mGroupName)
                refreshVisiblePage()
            }

            //群组返回
            val backView = findViewById<ImageView>(R.id.group_detail_btn_back)
            backView?.setOnClickListener { onBack() }

            //切换排列模式
            findViewById<ImageView>(R.id.group_detail_btn_menu).isSelected = SharePreferenceUtils.groupBrowseModeList(this)
            findViewById<ImageView>(R.id.group_detail_btn_menu).setOnClickListener {
                AnalyticsUtils.getInstance().logEvent("CircleDetails_Actions",
                        "Action", "BrowseMode")
                findViewById<ImageView>(R.id.group_detail_btn_menu).isSelected = !findViewById<ImageView>(R.id.group_detail_btn_menu).isSelected
                SharePreferenceUtils.saveGroupBrowseModeList(this, findViewById<ImageView>(R.id.group_detail_btn_menu).isSelected)
                //通知刷新
                val count = mPageAdapter?.count
                if (count != null) {
                    for (i in 0 until count) {
                        val fragment = mPageAdapter?.getItem(i)
                        if (fragment is GroupWorksFragment) {
                            fragment.browseModeChanged();
                        }
                    }
                    KeyboardUtils.hideSoftInput(this)
                }
            }

            // 邀请加入圈子
            findViewById<LinearLayout>(R.id.groupinfo_invite_ll).setOnClickListener {
                startActivity(
                        NewGroupMemberAct.getIntent(
                                this,
                                mCircleInfo?.groupName ?: "",
                                mCircleInfo?.creater ?: ""
                        )
                )
            }
            //申请管理员
            findViewById<TextView>(R.id.apply_group_master).setOnClickListener {
                // Starts the apply-for-admin flow for this group. setGroupDetailInfo shows this
                // button only to members of a group without a creator.
                val intent = GroupExplainActivity.getIntentFromApply(this, mGroupName)
                startActivity(intent)
            }
            // 申请消息红点
            GroupApplyDotHelper.groupMessageObserver.observe(this, Observer<ArrayMap<String, Int>> { map ->
                findViewById<View>(R.id.msg_red_dot)?.visibility = GroupApplyDotHelper.commonSetDot(map, mGroupName)
            })
            PIxVideoPlayer.getInstance().recordPlayState(false)
            // When the header expands or folds, the current page is told its view changed, unless
            // the share flag on the video player is set. The cast assumes every page is a
            // GroupWorksFragment.
            findViewById<ExpandLayout>(R.id.group_detail_expand).setExpandListener(object : ExpandLayout.ExpandListener {
                override fun changed() {
                    val adapter = mPageAdapter ?: return
                    val fragments = adapter.fragments
                    if (fragments == null || fragments.isEmpty()) return
                    if(PIxVideoPlayer.getInstance().wechatShare) return
                    val fragment = fragments[findViewById<ViewPager>(R.id.group_detail_vp).currentItem] as GroupWorksFragment
                    fragment.viewChanged()
                }
            })

        }
    }


    //显示圈子举报类型选择对话框
    @SuppressLint("InflateParams")
    private fun showReportDialog() {
        // Lists report reasons under a title naming the creator. The chosen row index is sent to
        // the presenter as the report type, together with the group and the creator account.
        val reportTypes = resources.getStringArray(R.array.group_report_more)
        val titleView = layoutInflater.inflate(R.layout.footer_report_picture_tilte, null, false)
        val reportTitle = titleView.findViewById<TextView>(com.jess.arms.R.id.title)
        val nickName = this.mCircleInfo?.createrNickName?:""
        reportTitle.text = this.getString(R.string.picture_detail_report_title, nickName)
        AlertDialog.Builder(this).setCancelable(true)
                .setCustomTitle(titleView)
                .setSingleChoiceItems(HomeDialogAdapter(this, reportTypes, true),
                        -1,
                        DialogInterface.OnClickListener { dialog, which ->
                            dialog.dismiss()
                            mPresenter?.reportGroupCreator(mGroupName, mCircleInfo?.creater ?: "", which)
                        })
                .show()
    }

    /**
     * Central renderer, called by the presenter, the join, exit and review callbacks, events and
     * activity results. initPermission must run first because the action-button section reads
     * groupPermissionUtil. The tags it sets on the join and more buttons decide what later clicks
     * do.
     */
    override fun setGroupDetailInfo(info: InterestGroups) {
        this.mCircleInfo = info
        this.mGroupName = info.groupName
        this.mGroupNickName = info.groupNickname
        initPermission()
        //群组头部信息设置
        findViewById<TextView>(R.id.group_detail_title)?.text = info.groupNickname
        setWorkNum(info)
        val icons = info?.icons
        var icon: InterestGroups.Icon? = null
        var dp2 = 0
        // Looks for the first icon of type honor_groupDetail. When the group has no icons at all,
        // the honor row is hidden.
        if ((icons?.isNotEmpty() == true)) {
            icon = icons.firstOrNull() { it.type == "honor_groupDetail" }
        } else {
            findViewById<LinearLayout>(R.id.group_detail_great_ll)?.visibility = View.GONE
        }
        if (icon != null) {
            findViewById<LinearLayout>(R.id.group_detail_great_ll)?.visibility = View.VISIBLE
            //荣誉设置
            findViewById<TextView>(R.id.group_detail_great_tv)?.text = icon.title ?: ""
            // The works count gets a 12dp leading margin only when an honor badge is shown, and 0
            // otherwise.
            dp2 = SizeUtils.dp2px(12f)
            GlideArms.with(findViewById<TextView>(R.id.group_detail_great_tv))
                    .load(icon.imgUri)
                    .error(R.drawable.default_avatar)
                    .centerCrop()
                    .into(findViewById<ImageView>(R.id.group_detail_great_img))
        }
        val worksNum = findViewById<TextView>(R.id.tv_works)
        val worksLayoutParams = worksNum.layoutParams
        if (worksLayoutParams is ViewGroup.MarginLayoutParams) {
            worksLayoutParams.leftMargin = dp2
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // marginStart only exists from API 17, so older devices get only leftMargin.
                worksLayoutParams.marginStart = dp2
            }
        }
        findViewById<TextView>(R.id.tv_works).layoutParams = worksLayoutParams


        val remark = info?.followingRemark
        val creator = info?.creater
        // The creator row hides only when both the remark and the creator are empty. Otherwise it
        // shows the follower's remark if one is set, and the creator's nickname if not.
        if (remark.isNullOrEmpty() && creator.isNullOrEmpty()) {
            findViewById<TextView>(R.id.group_detail_controller_name).visibility = View.GONE
        } else {
            //圈主信息设置
            findViewById<TextView>(R.id.group_detail_controller_name)?.text =
                    if (!TextUtils.isEmpty(info?.followingRemark)) info?.followingRemark else info?.createrNickName
            findViewById<TextView>(R.id.group_detail_controller_name).visibility = View.VISIBLE
        }

        // A group without a creator gets grey text, and a group with one gets dark text.
        findViewById<TextView>(R.id.group_detail_controller_name)?.setTextColor(if (TextUtils.isEmpty(info?.creater))
            ContextCompat.getColor(this, R.color.color_a0a0a0) else ContextCompat.getColor(this, R.color.color_323232))

        //加载圈主头像
        if (TextUtils.isEmpty(info?.createrHeaderUrl)) {
            findViewById<ImageView>(R.id.group_detail_controller_avatar)?.setImageResource(R.drawable.default_avatar)
        } else {
            Glide.with(this)
                    .load(info?.createrHeaderUrlLink)
                    .apply(RequestOptions()
                            .placeholder(R.drawable.default_avatar)
                            .circleCrop()
                            .error(R.drawable.default_avatar))
                    .into(findViewById<ImageView>(R.id.group_detail_controller_avatar))
        }

        //圈主相关逻辑： 圈主，画圈、圈主文字显示
        if (hasCreator(info)) {
            findViewById<TextView>(R.id.apply_group_master).visibility = View.GONE
            findViewById<TextView>(R.id.group_detail_controller_icon)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.state_no_creater).visibility = View.GONE
            findViewById<TextView>(R.id.group_detail_controller_icon).text = resources.getString(R.string.interest_groups_creator)
        } else {
            // 没有圈主：已加入圈子则显示申请管理员，否则隐藏
            findViewById<TextView>(R.id.apply_group_master).visibility = if (info?.isMember == true) View.VISIBLE else View.GONE
            findViewById<TextView>(R.id.group_detail_controller_icon).visibility = View.GONE
            findViewById<TextView>(R.id.state_no_creater).visibility = View.VISIBLE
            findViewById<TextView>(R.id.group_detail_controller_icon).text =
                    resources.getString(R.string.string_no_group_creator)

            // 申请处理中
            if (info!!.type == 1 && info.status == 0) {
                findViewById<TextView>(R.id.apply_group_master).isEnabled = false
                findViewById<TextView>(R.id.apply_group_master).setCompoundDrawables(null, null, null, null)
                findViewById<TextView>(R.id.apply_group_master).text = getString(R.string.apply_processing)
            } else {
                val drawable = resources.getDrawable(R.drawable.group_apply_right_arrow_icon)
                // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set
                // to its minimum size first.
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                findViewById<TextView>(R.id.apply_group_master).setCompoundDrawables(null, null, drawable, null)
                findViewById<TextView>(R.id.apply_group_master).text =
                        resources.getString(R.string.apply_group_master)
                findViewById<TextView>(R.id.apply_group_master).isEnabled = true
            }
        }

        // Sets the more-button tag. For a member: the creator gets the setting tag with the button
        // hidden, another member under a creator gets exit plus report, and a member of a group
        // without a creator gets exit only. For a non-member: report only when there is a creator,
        // and otherwise the button is hidden.
        if (info?.isMember == true) {
            //更多按钮设置
            if (hasCreator(info)) {
                //普通角色,存在圈主
                if (isCreator(info)) {
                    //圈主
                    findViewById<ImageView>(R.id.group_detail_btn_more)?.visibility = View.GONE
                    findViewById<ImageView>(R.id.group_detail_btn_more)?.tag = tagMoreSetting
                } else {
                    findViewById<ImageView>(R.id.group_detail_btn_more)?.visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.group_detail_btn_more)?.tag = tagMoreExitReport
                }
            } else {
                //没有圈主
                findViewById<ImageView>(R.id.group_detail_btn_more)?.visibility = View.VISIBLE
                findViewById<ImageView>(R.id.group_detail_btn_more)?.tag = tagMoreExit
            }

            //Action按钮设置
            if (groupPermissionUtil.isManager()) {
                findViewById<Button>(R.id.group_detail_btn_join)?.let {
                    it.visibility = View.VISIBLE
                    it.text = getString(R.string.string_gorup_action_btn_info)
                    it.tag = tagActionSetting
                    it.isEnabled = true
                }
            } else {
                findViewById<Button>(R.id.group_detail_btn_join)?.visibility = View.GONE
            }

        } else {
            //BTN 按钮的问题
            if (info.status == 0) {// 已申请
                findViewById<Button>(R.id.group_detail_btn_join)?.let {
                    it.visibility = View.VISIBLE
                    it.text = getString(R.string.group_apply_done_review)
                    it.tag = tagActionReView
                    it.isEnabled = false
                }
            } else {
                findViewById<Button>(R.id.group_detail_btn_join)?.let {
                    it.visibility = View.VISIBLE
                    it.text = getString(R.string.string_join_circle)
                    it.tag = tagActionJoin
                    it.isEnabled = true
                }
            }
            findViewById<ImageView>(R.id.group_detail_btn_more)?.let {
                it.visibility = if (hasCreator(info)) {
                    group_detail_btn_more.tag = tagMoreReport
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }

        //公告板设置
        findViewById<TextView>(R.id.group_detail_bulletin)?.text =
                if (TextUtils.isEmpty(info.announcement)) {
                    if (isCreator(info)) {
                        val hint = getString(R.string.tip_go_setting)
                        val prefix = getString(R.string.string_no_bulletin_group)
                        val spannableStringBuilder = SpannableStringBuilder(prefix)
                        val start = prefix.length
                        spannableStringBuilder.append(hint)
                        // The color covers the hint only. With a prefix of 10 characters and a
                        // hint of 4, the span is 10 to 14, and EXCLUSIVE_INCLUSIVE also colors
                        // anything later appended at the end.
                        spannableStringBuilder.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_459cfc)),
                                start,
                                spannableStringBuilder.length,
                                Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                        findViewById<TextView>(R.id.group_detail_bulletin)
                                .setOnClickListener {
                                    val requestCode = requestCodeBulletin
                                    startActivityForResult(ModifyUserInfoActivity.getGroupBulletinIntent(this,
                                            info.groupName,
                                            ""),
                                            requestCode)
                                }
                        spannableStringBuilder
                    } else {
                        getString(R.string.string_no_bulletin)
                    }
                } else {
                    findViewById<TextView>(R.id.group_detail_bulletin)?.setOnClickListener(null)
                    info.announcement
                }

        //圈子名称设置
        findViewById<TextView>(R.id.group_detail_name)?.text = info.groupNickname
        //详情信息（简介）
        findViewById<TextView>(R.id.group_detail_create_time)?.text = info.brief ?: ""

        //加载背景图
        if (TextUtils.isEmpty(info.groupHeaderUrl)) {
            findViewById<ImageView>(R.id.group_detail_background)?.setImageResource(R.drawable.shape_pic_load_bg)
        } else {
            Glide.with(this)
                    .load(info.groupHeaderUrlLink)
                    .apply(RequestOptions()
                            .placeholder(R.drawable.shape_pic_load_bg)
                            .error(R.drawable.shape_pic_load_bg))
                    .into(findViewById<ImageView>(R.id.group_detail_background))

            Glide.with(this)
                    .load(info.groupHeaderUrlLink)
                    .apply(RequestOptions()
                            .placeholder(R.drawable.shape_pic_load_bg)
                            .error(R.drawable.shape_pic_load_bg)
                            .optionalTransform(BlurTransformation(50)))
                    .into(findViewById<ImageView>(R.id.group_detail_toolbar_bg))
        }

        // Member count text uses the plural form picked by accountCount, then formatQuantity
        // formats the number.
        val memberNumText = NumberFormatUtil.formatQuantity(this,
                resources.getQuantityString(R.plurals.interest_groups_members_number,
                        info.accountCount,
                        info.accountCount),
                info.accountCount)
        findViewById<TextView>(R.id.group_detail_members)?.text = memberNumText
        //广告位
        if (info.tabs != null && !info.tabs.isEmpty()) {
            findViewById<ImageView>(R.id.group_detail_ad_img).visibility = View.VISIBLE
            findViewById<View>(R.id.group_detail_ad_line).visibility = View.VISIBLE
            for (bean in info.tabs) {
                if (TextUtils.equals("S24", bean.type)) {
                    GlideArms.with(findViewById<ImageView>(R.id.group_detail_ad_img))
                            .load(bean.imgUri)
                            .centerCrop()
                            .into(findViewById<ImageView>(R.id.group_detail_ad_img))
                    AnalyticsUtils.getInstance().logEvent("Circle_ClickAction", "DetailBanner", "show_" + bean.id)
                    findViewById<ImageView>(R.id.group_detail_ad_img)
                            .setOnClickListener {
                                AnalyticsUtils.getInstance().logEvent("Circle_ClickAction", "DetailBanner", "click_" + bean.id)
                            }
                }
            }
        } else {
            findViewById<ImageView>(R.id.group_detail_ad_img).visibility = View.GONE
            findViewById<View>(R.id.group_detail_ad_line).visibility = View.GONE
        }

        // Labels are applied before the one-time click wiring and before the avatar row is
        // refreshed.
        initPage(info)

        if (!initEvented) {
            initEvent()
        }
        showLastMemberAvater()
    }

    private fun initPermission() {
        // A missing group or missing permissions counts as 0. The invite entry shows only when
        // permission id 9 is present.
        groupPermissionUtil = GroupPermissionUtil(mCircleInfo?.getCurrentManagePermissions()?: 0)
        if (groupPermissionUtil.hasPermissionById(9)) tv_invite.visibility = View.VISIBLE else tv_invite.visibility = View.GONE
    }

    /**
     * Shows up to the first three members' avatars. Three or more members always show exactly
     * three, and an empty or missing list hides all three.
     */
    private fun showLastMemberAvater() {
        val members = mCircleInfo?.members
        if (members != null && members.isNotEmpty()) {
            showAvatarNum(members.size)
            when (members.size) {
                1 -> {
                    Glide.with(this).load(members.get(0).headerUrlLink as Any?)
                        .apply(avatarOption).into(
                            last_member_one
                        )
                }
                2 -> {
                    Glide.with(this).load(members.get(0).headerUrlLink as Any?)
                        .apply(avatarOption).into(
                            last_member_one
                        )
                    Glide.with(this).load(members.get(1).headerUrlLink as Any?)
                        .apply(avatarOption).into(
                            last_member_two
                        )
                }
                else -> {
                    Glide.with(this).load(members.get(0).headerUrlLink as Any?)
                        .apply(avatarOption).into(
                            last_member_one
                        )
                    Glide.with(this).load(members.get(1).headerUrlLink as Any?)
                        .apply(avatarOption).into(
                            last_member_two
                        )
                    Glide.with(this).load(members.get(2).headerUrlLink as Any?)
                        .apply(avatarOption).into(
                            last_member_three
                        )
                }
            }
        } else {
            showAvatarNum(0)
        }
    }

    /**
     * Hides all three slots first, then shows one slot per member up to three, so a smaller list
     * never leaves an old avatar visible.
     */
    private fun showAvatarNum(num: Int) {
        last_member_one.visibility = View.GONE
        last_member_two.visibility = View.GONE
        last_member_three.visibility = View.GONE
        if (num >= 1) {
            last_member_one.visibility = View.VISIBLE
        }
        if (num >= 2) {
            last_member_two.visibility = View.VISIBLE
        }
        if (num >= 3) {
            last_member_three.visibility = View.VISIBLE
        }
    }

    /**
     * Formats commentCount into the works string with MessageFormat, then formatQuantity formats
     * the number. The shield event calls this alone after lowering the count.
     */
    private fun setWorkNum(info: InterestGroups) {
        val memberNumText = NumberFormatUtil.formatQuantity(
            this, MessageFormat.format(getString(R.string.string_work_number), info.commentCount),
            info.commentCount
        )
        findViewById<TextView>(R.id.tv_works)?.text = memberNumText
    }

    /**
     * The first call builds the pager. Later calls rebuild only when the label list differs and
     * try to keep the user on the same tab. For example, with tabs [A, B, C] on C and new labels
     * [A, C], the pager rebuilds, finds C by type or else by id, and moves to index 1.
     */
    private fun initPage(info: InterestGroups) {
        //先做下默认创建初始化动作
        //判断当前的分页数据是否为空或者与上个不一致 ，再次刷新分页
        if (mPageAdapter == null) {
            onLabelsLoaded(info, info.customLabels)
        } else {
            var customLabels = info.customLabels ?: ArrayList()
            //如果和之前的数据相同则不用更新。
            if (!GroupLabelEditAct.equalList(titles, customLabels)) {
                val viewPager = findViewById<ViewPager>(R.id.group_detail_vp)
                val currentItem = viewPager.currentItem
                // No old tabs, or an out-of-range position, means there is nothing to restore, so
                // the pager is rebuilt on the first page.
                if (titles.isEmpty()) {
                    onLabelsLoaded(info, customLabels)
                    return
                }
                val size = titles.size
                if (currentItem < 0 || size <= currentItem) {
                    onLabelsLoaded(info, customLabels)
                    return
                }

                //说明有差异化，则保存上一次界面位置对应的 titles位置
                val currentBean = titles[currentItem]
                // 初始化数据源
                onLabelsLoaded(info, customLabels)
                var currentTypePosition = mPageAdapter?.getIndexByType(currentBean.type)
                // Match by label type first, then by id. When neither is found, the first tab is
                // used.
                if (currentTypePosition == null || currentTypePosition == -1) {
                    currentTypePosition = mPageAdapter?.getIndexById(currentBean.id)
                    if (currentTypePosition == null || currentTypePosition == -1) {
                        currentTypePosition = 0
                    }
                }
                val size2 = customLabels.size
                if (currentTypePosition < 0 || size2 <= currentTypePosition) {
                    return
                }
                // onLabelsLoaded only prepared page 0, so the restored page must be prepared and
                // made visible here to load its data.
                viewPager.currentItem = currentTypePosition

                val selectedFragment = mPageAdapter?.getItem(currentTypePosition)
                if (selectedFragment is GroupWorksFragment) {
                    selectedFragment.initPrepare()//初始化
                    selectedFragment.userVisibleHint = true//经过上面一步调用，还需要不可见→可见，让其请求一次网络
                }
            }
        }
    }

    /**
     * Copies non-empty labels into titles, builds one fragment per title, and installs a new
     * adapter and tabs. The offscreen limit equals the tab count, so every page stays alive. It
     * always lands on page 0 and primes that page.
     */
    private fun onLabelsLoaded(info: InterestGroups, labels: List<GroupLabelBean>?) {
        if (labels != null && labels.isNotEmpty()) {
            titles.clear()
            titles.addAll(labels)
        }
        //创建信息流适配器

        val fragments = setFragmentList(info)
        mPageAdapter = GroupDetailPageAdapter(supportFragmentManager, this, fragments, titles,
                getString(R.string.string_tag_pre))
        mPageAdapter?.setViewPagerId(findViewById<ViewPager>(R.id.group_detail_vp).id)
        findViewById<ViewPager>(R.id.group_detail_vp)?.adapter = mPageAdapter
        findViewById<ViewPager>(R.id.group_detail_vp)?.offscreenPageLimit = titles.size
        findViewById<TabLayout>(R.id.group_detail_tab_layout)?.setupWithViewPager(findViewById<ViewPager?>(R.id.group_detail_vp))
        //初始进入时处理第一个item
        if (fragments.isNotEmpty()) {
            (findViewById<ViewPager>(R.id.group_detail_vp)).currentItem = 0//切换到首页

            val firstFragment = fragments.get(0)
            firstFragment.initPrepare()
            firstFragment.userVisibleHint = true
        }
    }

    /**
     * One fragment per title, in title order, each given its tab index, so the fragment list and
     * the tabs stay aligned.
     */
    private fun setFragmentList(info: InterestGroups): List<GroupWorksFragment> {
        //创建信息流适配器
        val fragments: MutableList<GroupWorksFragment> = ArrayList()
        fragments.clear()
        var index = 0
        while (index < titles.size) {
            fragments.add(groupWorksFragment(info, titles[index], index))
            index++
        }
        return fragments
    }

    /**
     * Builds a page's arguments from the current group and the label. Label type 0 gives the
     * normal page, type 1 the mark page and any other type the label page, and each gets the
     * publish-button listener.
     */
    private fun groupWorksFragment(info: InterestGroups, label: GroupLabelBean, index: Int): GroupWorksFragment {
        var fragment: GroupWorksFragment
        val bundle = Bundle()
        //传递创建圈子的Account
        bundle.putString("groupName", mGroupName)
        bundle.putString("groupNickName", mGroupNickName)
        bundle.putString("createAccount", info.creater)
        bundle.putParcelable("label", label)
        bundle.putInt("index", index)
        bundle.putString("from", mFrom)
        when (label.type) {
            0 -> {
                fragment = GroupNomalWorksFragment()
            }
            1 -> {
                fragment = GroupMarkWorksFragment()
            }
            else -> {
                fragment = GroupLabelWorksFragment()
            }
        }
        fragment.arguments = bundle
        fragment.setHideFBtn(fabListener)
        return fragment
    }

    /**
     * Builds a tag in the "android:switcher:viewId:index" form used by FragmentPagerAdapter.
     */
    private fun makeFragmentName(viewId: Int, index: Int): String {
        return "android:switcher:$viewId:$index"
    }


    /**
     * Guarded by initEvented so the listeners are attached only once. They read mCircleInfo and
     * the button tags when clicked, so later updates still apply.
     */
    private fun initEvent() {
        initEvented = true
        //设置更多按钮点击事件
        findViewById<ImageView>(R.id.group_detail_btn_more)?.setOnClickListener { alertMoreDialog() }
        //分享按钮点击事件
        findViewById<ImageView>(R.id.group_detail_btn_share)?.setOnClickListener {
            val info = mCircleInfo
            if (info != null) {
                showShareDialog(info)
            }
        }
        // 发布作品按钮事件
        findViewById<FloatingActionButton>(R.id.group_detail_publish)?.setOnClickListener {
            joinOrPublish()
        }

        // BTN按钮
        findViewById<Button>(R.id.group_detail_btn_join)?.setOnClickListener { actionBtnClick() }

        // 创建者访问个人主页
        findViewById<ImageView>(R.id.group_detail_controller_avatar)?.setOnClickListener {
            goToHomePage()
        }
        findViewById<TextView>(R.id.group_detail_controller_name)?.setOnClickListener {
            goToHomePage()
        }
    }

    /**
     * The dialog has three choices. Items 0 and 1 open the post picker with flag 2 or 1 and their
     * analytics extras. Item 2 builds a card link and a share link that carry the current account
     * and a track code, and opens the card share screen, noting whether the viewer is the creator.
     */
    private fun showShareDialog(info: InterestGroups) {
        AlertDialog.Builder(this)
                .setItems(R.array.group_share) label@{ dialog: DialogInterface, which: Int ->
                    dialog.dismiss()
                    when (which) {
                        // 分享圈子作品
                        0 -> {
                            //分享标记
                            val intent = Intent(this, GroupMarkSelectAct::class.java)
                            intent.putExtra("groupInfo", mCircleInfo)
                            intent.putExtra("flag", 2)
                            intent.putExtra("AnalyticsConstants_from_tag",
                                    "ShareCircleChoose")
                            intent.putExtra("AnalyticsConstants_from_action",
                                    "CircleDetails_Actions")
                            intent.putExtra("analy_value",
                                    "CircleChoosePost")
                            intent.putExtra("toolbarTitleId", R.string.stirng_group_mark_select_title)
                            this.startActivity(intent)
                            AnalyticsUtils.getInstance().logEvent("CircleDetails_Actions",
                                    "ShareCircleChoose",
                                    "Click")
                        }
                        // 推荐圈子作品
                        1 -> {
                            val intent = Intent(this, GroupMarkSelectAct::class.java)
                            intent.putExtra("groupInfo", mCircleInfo)
                            intent.putExtra("flag", 1)
                            intent.putExtra("AnalyticsConstants_from_tag",
                                    "ShareCirclePost")
                            intent.putExtra("AnalyticsConstants_from_action",
                                    "CircleDetails_Actions")
                            intent.putExtra("analy_value",
                                    "CirclePost")
                            intent.putExtra("toolbarTitleId", R.string.stirng_group_select_title)
                            this.startActivity(intent)
                            AnalyticsUtils.getInstance().logEvent("CircleDetails_Actions",
                                    "ShareCirclePost",
                                    "Click")
                        }
                        // 分享圈子卡片
                        2 -> {
                            val userId = Session.tryToGetAccount()
                            var link = "http://www.share.example/share-card-group?group_name=" + info.groupName + "&myAccount=" + userId + "&platform=3"
                            link = TrackUtil.getInstance().getAppendTrackCodeUrl(link)
                            var shareUrl = "http://www.share.example/group/" + mCircleInfo?.groupName +
                                    "?code=" + userId
                            shareUrl = TrackUtil.getInstance().getAppendTrackCodeUrl(shareUrl)
                            GroupCardShareActivity.startGroupCardShare(this, PixgramUtils.urlLocalizable(link), PixgramUtils.urlLocalizable(shareUrl),
                                    mGroupName,
                                    TextUtils.equals(mCircleInfo?.creater, Session.tryToGetAccount()), mCircleInfo)
                            AnalyticsUtils.getInstance().logEvent("CircleDetails_Actions", "ShareCircleCard", "Click")
                        }
                    }
                }.show()
    }


    //更多按钮的点击事件
    internal fun alertMoreDialog() {
        // The menu starts from the full action array. The listeners treat its first entry as
        // report and its second as exit. Each tag trims the list so the remaining rows match what
        // its listener handles.
        val selections = resources.getStringArray(R.array.circle_detail_more_action)
        val selectItems = selections.toMutableList()
        // Default for an unknown or missing tag: any row only closes the dialog.
        var listener = DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() }
        val tag = group_detail_btn_more.tag
        when (tag) {
            tagMoreSetting -> {
                // Removes the first two entries and puts settings at index 0, so index 0 opens
                // settings.
                selectItems.removeAt(0)
                selectItems.removeAt(0)
                selectItems.add(0, getString(R.string.string_group_setting_title))
                listener = DialogInterface.OnClickListener { dialog, which ->
                    dialog.dismiss()
                    if (which == 0) {
                        gotoSetting()
                    }
                }
            }
            tagMoreExit -> {
                // Removing the report entry moves exit to index 0.
                selectItems.removeAt(0)
                listener = DialogInterface.OnClickListener { dialog, which ->
                    dialog.dismiss()
                    if (which == 0) {
                        exitGroupDialog?.show()
                    }
                }
            }
            tagMoreReport -> {
                // Removing exit leaves report at index 0.
                selectItems.removeAt(1)
                listener = DialogInterface.OnClickListener { dialog, which ->
                    dialog.dismiss()
                    if (which == 0) {
                        showReportDialog()
                    }
                }
            }
            tagMoreExitReport -> {
                listener = DialogInterface.OnClickListener { dialog, which ->
                    dialog.dismiss()
                    if (which == 1) {
                        exitGroupDialog?.show()
                    } else if (which == 0) {
                        showReportDialog()
                    }
                }
            }
            else -> {
            }
        }
        AlertDialog.Builder(this).setCancelable(true)
                .setSingleChoiceItems(
                        HomeDialogAdapter(this, selectItems.toTypedArray(), false),
                        -1,
                        listener
                ).show()
    }

    //BTN按钮的点击事件
    internal fun actionBtnClick() {
        // Only the join and setting tags act. The review and other tags do nothing, and the review
        // state is disabled anyway.
        when (group_detail_btn_join.tag) {
            tagActionJoin -> {
                // needPublish is false, so a successful join shows the bulletin handling instead
                // of publishing.
                mPresenter?.joinGroup(mGroupName, false)
                AnalyticsUtils.getInstance().logEvent("CircleDetails_Actions",
                        "Action",
                        "AddCircle")
                // Analytics source is CircleDynamic only when the page was opened from
                // CircleDynamicRecommend, and CircleDetail otherwise.
                val fromValue = if ("CircleDynamicRecommend" == mFrom)
                    "CircleDynamic"
                else
                    "CircleDetail"
                AnalyticsUtils.getInstance().logEvent("FocusAdd_Circle",
                        "From",
                        fromValue)
            }
            tagActionSetting -> {
                gotoSetting()
            }
            else -> {
            }
        }
    }



    /**
     * Stored in View.tag as boxed Ints. The when matches them by equality, so the values must stay
     * distinct across both buttons.
     */
    private val tagActionJoin = 1//加入
    private val tagActionApply = 2//申请
    private val tagActionSetting = 3//设置
    private val tagActionReView = 4//审核中
    /**
     * More-button tags, set by setGroupDetailInfo and read by alertMoreDialog.
     */
    private val tagMoreExitReport = 10//只有举报和退圈
    private val tagMoreReport = 11//只有举报
    private val tagMoreExit = 12//只有退圈
    private val tagMoreSetting = 13//跳转到设置界面
    // 角色 判断是否是创建者
    internal fun isCreator(groups: InterestGroups): Boolean {
        // A missing creator is compared as an empty account.
        return Session.isOwnerUser(groups.creater ?: "")
    }

    // 圈子是否有创建存在
    private fun hasCreator(groups: InterestGroups?): Boolean {
        // True when the group has a non-empty creator account.
        return !TextUtils.isEmpty(groups?.creater ?: "")
    }

    //创建者or普通访问者 可以访问作者主页
    private fun goToHomePage() {
        // Does nothing without a group or creator. The creator opens their own home page, and
        // anyone else opens the creator's guest page with their avatar and nickname.
        val info = mCircleInfo ?: return
        val creater = info.creater
        if (TextUtils.isEmpty(creater)) return
        if (Session.isOwnerUser(creater)) {
            ActivityHelper.launchHomePage(this)
        } else {
            ActivityHelper.launchGuestHomePage(this,
                    creater,
                    info.createrHeaderUrlLink,
                    info.createrNickName)
        }
    }

    //点击加入按钮或者发布按钮
    private fun joinOrPublish() {
        // Asks for a session first. Members go straight to publishing. Non-members join with
        // needPublish true, so joinGroupSuccess continues into publishWorks(true).
        val info = mCircleInfo ?: return
        SessionHelper.isSessionOpened(this, object : SessionHelper.SessionOpenCallback {
            override fun sessionOpened() {
                if (info.isMember) {
                    publishWorks()
                } else {
                    mPresenter?.joinGroup(mGroupName, true)
                }
            }
        })
    }

    //加入成功后的发布逻辑
    internal fun publishWorks(isJoin: Boolean = false) {
        // Checks the session again and hands off to PublishWorksCallback with a permission helper
        // bound to this activity. isJoin is passed on.
        val rxPermissions = RxPermissions(this)
        SessionHelper.isSessionOpened(this, PublishWorksCallback(this, rxPermissions, isJoin))
    }

    /**
     * Ignores an empty pick. The label is the current tab's label only on a custom-type tab, and a
     * non-empty tagName overrides it. For example, tab "Cats" with no tagName gives "Cats", and a
     * tagName of "Dogs" gives "Dogs". It then opens the work editor for this group.
     */
    override fun onMatisseNextStep(items: ArrayList<Item>?, publishFrom: String?, groupName: String?,
                                   tagName: String?, groupNickName: String?) {
        if (items == null || items.size == 0) return
        var labelName: String? = ""
        labelName = findViewById<ViewPager>(R.id.group_detail_vp).run {
            val position = currentItem
            val size = titles.size
            if (position < 0 || size <= position) {
                return@run ""
            }
            val groupLabelBean = titles[position]
            // Only GROUP_LABEL_TYPE_CUS pages pass their label. A non-empty tagName overrides it.
            if (groupLabelBean.type == Constant.GROUP_LABEL_TYPE_CUS) {
                groupLabelBean.label
            } else {
                ""
            }
        }
        labelName = if (TextUtils.isEmpty(tagName)) labelName else tagName
        ActivityHelper.launchWorkEditorActivity(this, "CircleDetail", labelName, mCircleInfo?.groupName
                ?: "", mCircleInfo?.groupNickname
                ?: "", null, false, items)
        // Only the exact publishFrom value CircleDetailtrue also runs the presenter's bulletin
        // handling.
        if (TextUtils.equals(publishFrom, "CircleDetailtrue")) {
            mCircleInfo?.let {
                mPresenter?.handleBulletinDialog(it, true)
            }
        }
    }

    /**
     * Marks the user as a member and redraws the page, then tells other screens. It then continues
     * to publishing or to the bulletin handling, and returns the updated group as RESULT_OK to the
     * caller.
     */
    override fun joinGroupSuccess(needPublish: Boolean) {
        mCircleInfo?.also {
            it.isMember = true
            setGroupDetailInfo(it)

            //通知群组和好友变更
            EventBus.getDefault().post(RefreshUserCircleEvent(it))

            if (needPublish) {
                publishWorks(true)
            }else{
                mPresenter?.handleBulletinDialog(it)
            }

            val intent = Intent()
            intent.putExtra("group_info", it)
            setResult(Activity.RESULT_OK, intent)
        }
    }

    //申请成功显示审核的dialog
    override fun joinByReview(code: String) {
        // Shows the message mapped from the server code.
        showTipMessage(ResponseCode.getStringResIdByCode(this, code))
        mCircleInfo?.also {
            // Status 0 makes setGroupDetailInfo show the disabled under-review button to this
            // non-member.
            it.status = 0
            setGroupDetailInfo(it)

            //通知群组和好友变更
            EventBus.getDefault().post(RefreshUserCircleEvent(it))

            val intent = Intent()
            intent.putExtra("group_info", it)
            setResult(Activity.RESULT_OK, intent)
        }
    }

    override fun exitGroupSuccess() {
        mCircleInfo?.also {
            // Clearing isMember switches the more and action buttons to their non-member states,
            // and the updated group is posted and returned to the caller.
            it.isMember = false
            setGroupDetailInfo(it)

            //通知群组和好友变更
            EventBus.getDefault().post(RefreshUserCircleEvent(it))

            val intent = Intent()
            intent.putExtra("group_info", it)
            setResult(Activity.RESULT_OK, intent)
        }
    }

    /**
     * Handles four event types: a group refresh (use the sent data or reload), a tab switch by
     * page type, a mark change, and a shielded post.
     */
    @Subscriber
    fun refreshTab(event: RefreshTabEvent) {
        when (event.type) {
            RefreshTabEvent.TYPE_REFRESH_GROUP -> {
                //收到新消息
                if (event.groupData != null) {
                    // Sent data is drawn directly, and the bulletin is handled with the second
                    // argument true, like after publishing.
                    setGroupDetailInfo(event.groupData);
                    mPresenter?.handleBulletinDialog(event.groupData, true)
                } else {
                    //重新拉取数据
                    mPresenter?.loadGroupDetailInfo(mGroupName)
                }
            }
            RefreshTabEvent.TYPE_SWITCH -> {
                //假如当前不是在加精的集合界面
                val currentTabPosition = findViewById<ViewPager>(R.id.group_detail_vp)?.currentItem
                // An unknown page type gives -1, which the range check rejects, so the pager only
                // moves to an existing tab other than the current one.
                val tagPosition = mPageAdapter?.getIndexByType(event.pageType)?:-1
                if (currentTabPosition != null && currentTabPosition != tagPosition) {
                    val size = titles.size
                    if (tagPosition < 0 || size <= tagPosition) {
                        return
                    }
                    findViewById<ViewPager>(R.id.group_detail_vp)?.currentItem = tagPosition
                }
            }

            RefreshTabEvent.TYPE_MARK_CHANGE -> {
                val count = mPageAdapter?.count
                if (event.post != null && (count != null)) {
                    // Every page gets the mark change, not just the visible one, so the lists stay
                    // consistent.
                    for (i in 0 until count) {
                        val fragment = mPageAdapter?.getItem(i)
                        if (fragment is GroupWorksFragment) {
                            fragment.notifyMarkChange(event.post, event.isSetMark)
                        }
                    }
                }
            }
            RefreshTabEvent.TYPE_SHIELD -> {
                //删除作品回调，通知所有分页
                if (event.post != null) {
                    // Returns early when the pager is missing, which also skips the count
                    // decrement.
                    val count = mPageAdapter?.count ?: return
                    for (i in 0 until count) {
                        val fragment = mPageAdapter?.getItem(i)
                        if (fragment is GroupWorksFragment) {
                            fragment.shieldSuccess(event.post)
                        }
                    }
                }
                //设置 - 1
                if (mCircleInfo != null) {
                    // Lowers the shown works count by one and redraws only that text.
                    mCircleInfo!!.commentCount = mCircleInfo!!.commentCount - 1
                    setWorkNum(mCircleInfo!!)
                }
            }
        }

    }

    /**
     * Shows the spinner after 100ms and hides it after 600ms. Each call posts its own task, so a
     * hide posted at 0ms and a show posted at 50ms end hidden at 600ms.
     */
    override fun setRefresh(isRefresh: Boolean) {
        val swipeRefreshLayout = findViewById<PixSwipeRefreshLayout>(R.id.group_detail_swipeRefreshLayout)
        swipeRefreshLayout.postDelayed({
            findViewById<PixSwipeRefreshLayout>(R.id.group_detail_swipeRefreshLayout)?.isRefreshing = isRefresh
        }, if (isRefresh) 100 else 600.toLong())
    }

    //显示圈子公告
    override fun showBulletinDialog(content: String) {
        // Does nothing for empty content. Any dialog already tagged bulletin is removed first so
        // only one is shown, and the pending flag is cleared.
        if (TextUtils.isEmpty(content)) {
            return
        }
        val dialog = supportFragmentManager.findFragmentByTag("bulletin")
        if (dialog != null) {
            supportFragmentManager.beginTransaction().remove(dialog).commit()
        }
        val bulletinDialog = GroupBulletinDialog()
        val bundle = Bundle()
        bundle.putString("content", content)
        bulletinDialog.arguments = bundle
        bulletinDialog.show(supportFragmentManager, "bulletin")
        shouldShowBullet = false
    }

    override fun setShowBulletin() {
        // Asks for the bulletin to be shown the next time onRestart runs.
        shouldShowBullet = true
    }

    override fun onResume() {
        super.onResume()
        // When the share flag is set, it is cleared first and the restart logic runs by hand. The
        // cleared flag lets the current page's reStart run in that call.
        if (PIxVideoPlayer.getInstance().wechatShare == true){
            PIxVideoPlayer.getInstance().wechatShare = false
            onRestart()
        }
    }

    /**
     * Shows a pending announcement, if there is one, then restarts the current page unless the
     * share flag is still set. The cast assumes every page is a GroupWorksFragment.
     */
    override fun onRestart() {
        super.onRestart()
        if (shouldShowBullet) {
            val bulletin = mCircleInfo?.announcement ?: ""
            if (!TextUtils.isEmpty(bulletin)) {
                showBulletinDialog(bulletin)
            }
        }
        val adapter = mPageAdapter ?: return
        val fragments = adapter.fragments
        if (fragments == null || fragments.isEmpty()) return
        if (PIxVideoPlayer.getInstance().wechatShare) return
        val fragment = fragments[findViewById<ViewPager>(R.id.group_detail_vp).currentItem] as GroupWorksFragment
        fragment.reStart()
    }

    /**
     * Label-manager results replace the whole group. Bulletin results copy only the announcement
     * into the current group, redraw and run the bulletin handling. Any other result is passed to
     * every page fragment.
     */
    override fun onActivityResult(requestCode: Int
    ,
                                  resultCode: Int,
                                  data: Intent?
    ) {

        val requestLabel = requestCode == requestCodeLabel && resultCode == Activity.RESULT_OK && data != null
        if (requestLabel) {
            //标签管理页面做了标签的进一步管理操作
            val groupInfoTemp = data!!.getParcelableExtra<InterestGroups>("data")
            groupInfoTemp?.apply {
                setGroupDetailInfo(this)
            }
        } else if (requestCode == requestCodeBulletin && resultCode == Activity.RESULT_OK && data != null) {
            val groupInfoTemp = data.getParcelableExtra<InterestGroups>("data")
            if (groupInfoTemp != null) {
                mCircleInfo?.announcement = (groupInfoTemp.announcement)
                mCircleInfo?.let {
                    it.announcement = groupInfoTemp.announcement
                    setGroupDetailInfo(it)
                    mPresenter?.handleBulletinDialog(it)
                }
            }
        } else {
            //Fragment 恢复onActivityResult事件
            val adapter = mPageAdapter ?: return
            val fragments = adapter.fragments
            if (fragments != null) {
                for (fragment in fragments) {
                    fragment.onActivityResult(requestCode, resultCode, data)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the EventBus and session receiver registrations done in initView.
        EventBus.getDefault().unregister(this)
        tokenReceiver.unRegisterReceiver(this)
    }

    //在子线程中处理返回，再回到UI线程关闭页面
    private fun onBack() {
        // Finishes from a new thread through runOnUiThread, so finish still runs on the UI thread
        // after work already queued there.
        val newThread = Executors.defaultThreadFactory().newThread {
            runOnUiThread { finish() }
        }
        newThread.start()
    }

    //刷新当前可见的fragment
    private fun refreshVisiblePage() {
        // Refreshes only the visible page. The other pages keep their data until they are
        // refreshed themselves.
        val adapter = mPageAdapter ?: return
        if (adapter.getCount() > 0) {
            val currentItem = findViewById<ViewPager>(R.id.group_detail_vp).currentItem
            val fragment = mPageAdapter?.getItem(currentItem)
            if (fragment is GroupWorksFragment) {
                fragment.refreshData()
            }
        }
    }


    //圈主前往设置界面
    private fun gotoSetting() {
        // Requires a session, then opens the group settings with the current group. Nothing
        // happens without a loaded group.
        SessionHelper.isSessionOpened(this, object : SessionHelper.SessionOpenCallback {
            override fun sessionOpened() {
                mCircleInfo?.let {
                    //跳转到群组设置界面
                    startActivity(GroupSettingAct.getIntent(this@GroupDetailActivity, it))
                }

            }
        })
    }


    override fun handleApiExp(apiException: ApiException) {
        // Expired-post codes show a dialog, invalid-token codes go to token handling, and any
        // other error goes to the base activity.
        if (ResponseCode.postHasExpired(apiException.code)) {
            PixbeToastUtils.showPostHasExpiredDialog(this)
        } else if (ResponseCode.isInValidToken(apiException.code)) {
            handleTokenExp(TokenException(apiException.code))
        } else {
            super.handleApiExp(apiException)
        }
    }

    override fun onStart() {
        super.onStart()
        // Seconds are used so that onStop can subtract them directly.
        mEnterIntoTime = PixgramUtils.formatLongToSeconds(System.currentTimeMillis())
    }


    override fun onStop() {
        super.onStop()
        analyticsStayTime(mEnterIntoTime)
    }

    //页面停留时长统计
    private fun analyticsStayTime(enterIntoTime: Long) {
        // Elapsed seconds since onStart. A start at 1000s and a stop at 1045s give 45, converted
        // for the event, which is named by the launch source.
        val time = PixgramUtils.formatLongToSeconds(System.currentTimeMillis()) - enterIntoTime

        AnalyticsUtils.getInstance().logEvent("WorkList_Time", mFrom, AnalyticsTime.convertViewTime(time))
    }

    /**
     * Opens the post picker for this group. If the current tab's text equals the mark label, the
     * picker opens in flag 2 mode with the mark title, and otherwise in flag 1 mode with the
     * normal title.
     */
    fun shareHint() {
        mCircleInfo?.let {
            val currentItem = findViewById<ViewPager>(R.id.group_detail_vp).currentItem
            val tab = findViewById<TabLayout>(R.id.group_detail_tab_layout).getTabAt(currentItem)
            val markLabel = resources.getString(R.string.stirng_group_label_mark)

            val intent = Intent(this, GroupMarkSelectAct::class.java)
            intent.putExtra("groupInfo", it)
            intent.putExtra("AnalyticsConstants_from_action", "CircleDetails_Actions")
            intent.putExtra("AnalyticsConstants_from_tag", "CirclePage")
            val str = tab?.text.toString()
            if (str.contentEquals(markLabel)) {
                intent.putExtra("analy_value", "CirclePage")
                intent.putExtra("flag", 2)
                intent.putExtra("toolbarTitleId", R.string.stirng_group_mark_select_title)
            } else {
                intent.putExtra("analy_value", "CirclePage")
                intent.putExtra("flag", 1)
                intent.putExtra("toolbarTitleId", R.string.stirng_group_select_title)
            }
            this.startActivity(intent)

        }

    }
    /**
     * Public helpers that show or hide the publish button, just like fabListener does.
     */
    fun setVisible(){
        findViewById<FloatingActionButton>(R.id.group_detail_publish)?.visibility = View.VISIBLE
    }
    fun setGone(){
        findViewById<FloatingActionButton>(R.id.group_detail_publish)?.visibility = View.GONE
    }
    @Subscriber
    fun syncStateEvent(e: GroupDetailRefreshEvent){
        mPresenter?.loadGroupDetailInfo(mGroupName)
    }
    override fun setContentViewId(): Int {
        // The synthetic view properties used above, such as last_member_one and
        // group_detail_btn_more, come from this layout.
        return R.layout.activity_group_detail_copy
    }

    /**
     * Only TYPE_OPEN reloads the group and the visible page. Registered in initView and
     * unregistered in onDestroy.
     */
    private val tokenReceiver = object : SessionChangedReceiver() {
        override fun onSessionChanged(session: Session?, changeType: Int) {
            if (changeType == SessionChangedReceiver.TYPE_OPEN) {
                mPresenter?.loadGroupDetailInfo(mGroupName)
                refreshVisiblePage()
            }
        }
    }

    /**
     * EXTRA_GROUP_INFO is the same key that the join, exit and review results use for the updated
     * group.
     */
    companion object {
        private const val EXTRA_GROUP_INFO = "group_info"
        private const val EXTRA_GROUP_NAME = "group_name"
        private const val REQUEST_CODE_CHOOSE = 11
    }
}

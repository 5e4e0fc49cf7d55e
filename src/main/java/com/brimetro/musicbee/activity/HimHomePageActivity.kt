/*
 * Builds a user's profile page from the intent's account, id and review flags. It fires separate
 * requests for profile details, follow state, musician authentication status and a visit record,
 * and each request fills in its own views when its result arrives. Two fragments for the listing
 * and review tabs share the framelayout through FragmentHelper, and the tab headers are restyled
 * whenever the tab changes. The fields isFollow, authenticationStatus and listMediumUrl are filled
 * by the observers and later read by onClick. Because of this, initData must create the fragments
 * and the helper before any tab switch or click can run.
 */
package com.brimetro.musicbee.activity

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brimetro.musicbee.R
import com.brimetro.musicbee.adapter.ParticularsAdapter
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.bean.MediumUrlBean
import com.brimetro.musicbee.databinding.ActivityHimHomePageBinding
import com.brimetro.musicbee.dialog.CommentDialogUtils
import com.brimetro.musicbee.dialog.MoreDialog
import com.brimetro.musicbee.dialog.ShareDialog
import com.brimetro.musicbee.dialog.SocialPlatformDialog
import com.brimetro.musicbee.fragment.HimHomePageFragment1
import com.brimetro.musicbee.fragment.HimHomePageFragment2
import com.brimetro.musicbee.util.FragmentHelper
import com.brimetro.musicbee.util.copy
import com.brimetro.musicbee.view.OverlapDecoration
import com.brimetro.musicbee.viewmodel.HomeViewModel
import com.brimetro.musicbee.viewmodel.UserViewModel

/**
 * Every view-model call returns something observed with this activity as lifecycle owner. Each
 * observer ignores a null result, so a request that yields null leaves the screen unchanged.
 */
class HimHomePageActivity : BaseActivity<UserViewModel, ActivityHimHomePageBinding>() {
    //认证状态，1为已认证
    private var authenticationStatus = 0

    /**
     * 评论输入弹窗
     */
    private var commentDialogUtils: CommentDialogUtils? = null

    /**
     * Created in initData with the framelayout container, so every switchFragment call depends on
     * initData having run first.
     */
    private var fragmentHelper: FragmentHelper? = null

    /**
     * Built in initData with the viewed account; the !! uses in onClick and switch_ rely on that.
     */
    private var himHomePageFragment1: HimHomePageFragment1? = null

    /**
     * Also built with the viewed account; reviewAdd calls its refresh so a newly posted review
     * shows up.
     */
    private var himHomePageFragment2: HimHomePageFragment2? = null

    /**
     * Holds at most the first two entries of listMediumUrl, because particulars trims the list.
     * onClick checks its data size to choose between opening one link directly and showing the
     * platform dialog.
     */
    private var particularsAdapter = ParticularsAdapter()

    /**
     * Created on first access, which is when initData sets its click listener; later show calls
     * reuse the same builder.
     */
    private val moreDialog by lazy {
        MoreDialog.Builder(this)
    }

    /**
     * Replaced by a new builder on every share tap, so no setting carries over between taps.
     */
    private var shareBuilder: ShareDialog.Builder? = null

    /**
     * Only reached when authentication status is 1 and the adapter does not hold exactly one
     * entry.
     */
    private val socialPlatformDialog by lazy {
        SocialPlatformDialog.Builder(this)
    }

    //是否已关注
    private var isFollow = false

    //是否跳转到评论框
    private var goComment = false

    //为true时不弹出评论输入框
    private var review = false

    /**
     * The profile being viewed; compared with the stored login account to tell the user's own page
     * from someone else's.
     */
    private var account = ""

    /**
     * Used only as the receiving account in reviewAdd.
     */
    private var accountReceive = ""

    /**
     * Passed to reviewAdd as the target of a review written from the comment dialog.
     */
    private var id = ""

    /**
     * Holds every parsed media entry. The social platform dialog receives the whole list, while
     * the adapter gets at most two of its entries.
     */
    private var listMediumUrl = mutableListOf<MediumUrlBean>()

    /**
     * Reads the intent first, because the visibility checks, fragments and requests below all
     * depend on account. It then wires clicks and the toolbar, starts the four requests and
     * finally chooses the starting tab.
     */
    override fun initData() {

        // getStringExtra returns null for a missing extra, which is read as empty text, so
        // account, accountReceive and id are never null.
        account = intent.getStringExtra("account").orEmpty()

        accountReceive = intent.getStringExtra("accountReceive").orEmpty()

        id = intent.getStringExtra("id").orEmpty()

        // When true, the page opens on the review tab instead of the listing tab.
        goComment = intent.getBooleanExtra("goComment", false)

        // Only matters together with goComment; when true, the review tab opens without the input
        // dialog.
        review = intent.getBooleanExtra("review", false)

        // On the user's own page, edit is shown and follow and more are hidden; on any other page
        // the opposite holds.
        if (account == SPUtils.getInstance().getString("account")) {
            mViewBind.shapeFollow.visibility = View.GONE
            mViewBind.editData.visibility = View.VISIBLE
            mViewBind.ivMore.visibility = View.GONE
        } else {
            mViewBind.shapeFollow.visibility = View.VISIBLE
            mViewBind.editData.visibility = View.GONE
            mViewBind.ivMore.visibility = View.VISIBLE
        }

        // The fragments must exist before the tab switch at the end of initData, which
        // dereferences them with !!.
        himHomePageFragment1 = HimHomePageFragment1(account)
        himHomePageFragment2 = HimHomePageFragment2(account)

        fragmentHelper = FragmentHelper(supportFragmentManager, R.id.framelayout)

        mViewBind.linear1.setOnClickListener(this)
        mViewBind.linear2.setOnClickListener(this)
        mViewBind.ivMore.setOnClickListener(this)
        mViewBind.shapeFollow.setOnClickListener(this)
        mViewBind.ivShare.setOnClickListener(this)
        mViewBind.ivSearch.setOnClickListener(this)
        mViewBind.editData.setOnClickListener(this)
        mViewBind.ivTopCover.setOnClickListener(this)
        mViewBind.shapeRz.setOnClickListener(this)

        setSupportActionBar(mViewBind.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        mViewBind.toolbar.setNavigationOnClickListener { finish() }

        // Each fragment reports a value that is appended to its tab label. For example, 3 from the
        // first fragment gives "在售 3".
        himHomePageFragment1?.setOnClickListener {
            mViewBind.tv1.text = "在售 $it"
        }

        himHomePageFragment2?.setOnClickListener {
            mViewBind.tv2.text = "评价 $it"
        }


        // The four requests are independent, and their results can arrive in any order, since each
        // one touches different views or fields.
        userDetails()

        getAuthenticationStatus()

        isFollow()

        userPathAdd()

        if (goComment) {
            switch_()

            if (!review) {
                // The dialog is created once and kept, so it is not rebuilt if this block runs
                // again.
                if (commentDialogUtils == null) {
                    commentDialogUtils = CommentDialogUtils(this, R.style.BaseDialogTheme)

                }
                commentDialogUtils!!.show()
                commentDialogUtils!!.setListener1(object :
                    CommentDialogUtils.InputDialogListener {
                    // The text and type come from the dialog, while id and accountReceive come
                    // from the intent.
                    override fun getInputTxt(editText: String, type: Int) {

                        reviewAdd(editText, id, type)

                    }

                })
            }
        } else {
            // With no goComment flag, the listing tab is the starting tab.
            fragmentHelper?.switchFragment(himHomePageFragment1!!)
        }


        // Codes 1, 2 and 3 copy the share link, blacklist the viewed account and open reporting;
        // any other code only closes the dialog. The dialog is dismissed right away, without
        // waiting for the blacklist result.
        moreDialog.setOnClickListener {
            when (it) {
                1 -> {

                    copy(this, "https://www.sample-share.example/share")

                    ToastUtils.showShort("已复制链接")
                }
                2 -> {

                    viewModel.blacklistAdd(account)
                        .observe(this) {

                            if (it != null) {

                                ToastUtils.showShort("操作成功")

                            }
                        }


                }
                3 -> {
                    startActivity(
                        Intent(
                            this,
                            ReportingCenterActivity::class.java
                        ).putExtra("account",account)
                    )
                }
            }
            moreDialog.dismiss()
        }


    }


    /**
     * Fills the header, cover, name, description, counts and level icon from one details response.
     */
    private fun userDetails() {
        viewModel.userDetails(account)
            .observe(this) {

                if (it != null) {

                    Glide.with(activity).load(it.header).into(mViewBind.head)

                    // A backgroundUrl containing "http" is loaded as a full URL; any other value
                    // is appended to the image host prefix. Both branches fall back to the default
                    // cover as placeholder and on error.
                    if (it.backgroundUrl != null && it.backgroundUrl!!.contains("http")) {
                        Glide.with(this).load(it.backgroundUrl)
                            .error(R.mipmap.iv_him_bg1)
                            .placeholder(R.mipmap.iv_him_bg1)
                            .into(mViewBind.ivTopCover)
                    } else {
                        Glide.with(this)
                            .load("https://images.sample-share.example/" + it.backgroundUrl)
                            .error(R.mipmap.iv_him_bg1)
                            .placeholder(R.mipmap.iv_him_bg1)
                            .into(mViewBind.ivTopCover)
                    }

                    mViewBind.tvName.text = it.nickname

                    mViewBind.tvDes.text = it.brief

                    mViewBind.tvFollow.text = it.followCount.toString()

                    mViewBind.tvCollect.text = it.fansCount.toString()

                    // Levels 0 through 5 each map to an icon; any other value leaves the icon as
                    // it was.
                    when (it.lv) {
                        0 -> {
                            mViewBind.ivVip.setImageResource(R.mipmap.icon_vip0)
                        }
                        1 -> {
                            mViewBind.ivVip.setImageResource(R.mipmap.icon_vip1)
                        }
                        2 -> {
                            mViewBind.ivVip.setImageResource(R.mipmap.icon_vip2)
                        }
                        3 -> {
                            mViewBind.ivVip.setImageResource(R.mipmap.icon_vip3)
                        }
                        4 -> {
                            mViewBind.ivVip.setImageResource(R.mipmap.icon_vip4)
                        }
                        5 -> {
                            mViewBind.ivVip.setImageResource(R.mipmap.icon_vip5)
                        }
                    }


                }
            }
    }

    /**
     * Caches the follow state so the follow button knows whether to call follow or unfollow.
     */
    private fun isFollow() {
        viewModel.isFollow(account)
            .observe(this) {
                if (it != null) {
                    isFollow = it
                    if (isFollow) {

                        // Followed style: light background, hidden plus icon and grey "已关注" label.
                        // The else branch and onClick apply the same two styles.
                        mViewBind.shapeFollow.shapeDrawableBuilder
                            .setSolidColor(Color.parseColor("#F1F1F1")).intoBackground()
                        mViewBind.ivAdd.visibility = View.GONE
                        mViewBind.tvFollow2.setTextColor(Color.parseColor("#C1C1C1"))
                        mViewBind.tvFollow2.text = "已关注"
                    } else {

                        mViewBind.shapeFollow.shapeDrawableBuilder
                            .setSolidColor(Color.parseColor("#FF414C"))
                            .intoBackground()
                        mViewBind.ivAdd.visibility = View.VISIBLE
                        mViewBind.tvFollow2.setTextColor(Color.parseColor("#FFFFFF"))
                        mViewBind.tvFollow2.text = "关注"
                    }
                }
            }
    }

    private fun userPathAdd() {
        // A separate HomeViewModel is built from the application for this call, and its result is
        // not observed.
        HomeViewModel(application).userPathAdd(2, account)
    }


    /**
     * On success, shows a toast and refreshes the review fragment.
     */
    private fun reviewAdd(content: String, id: String, type: Int) {
        viewModel.reviewAdd(accountReceive, content, id, type)
            .observe(this) {
                if (it != null) {
                    ToastUtils.showShort("操作成功")
                    himHomePageFragment2?.refresh()
                }
            }
    }

    /**
     * 艺人认证状态获取
     */
    private fun getAuthenticationStatus() {
        // Called without the viewed account. The status it returns drives the entry's views and
        // the shapeRz click in onClick.
        viewModel.getAuthenticationStatus()
            .observe(this) {
                if (it != null) {
                    authenticationStatus = it
                    // Status 1 shows a horizontal list of media entries with overlapping items,
                    // where tapping any item acts like tapping shapeRz. It then loads those
                    // entries through particulars.
                    if (it == 1) {
                        val linearLayoutManager = LinearLayoutManager(this)
                        linearLayoutManager.orientation = RecyclerView.HORIZONTAL
                        mViewBind.shapeRz.visibility = View.VISIBLE
                        mViewBind.recyclerview.layoutManager = linearLayoutManager
                        mViewBind.recyclerview.visibility = View.VISIBLE
                        mViewBind.recyclerview.adapter = particularsAdapter
                        mViewBind.recyclerview.addItemDecoration(OverlapDecoration(14))
                        particularsAdapter.setOnItemClickListener { adapter, view, position ->
                            onClick(mViewBind.shapeRz)
                        }
                        mViewBind.ivFlag.setImageResource(R.mipmap.iv_authentication_bg10)

                        mViewBind.tvGoAuthentication.visibility = View.GONE
                        mViewBind.tvStatus.setImageResource(R.mipmap.iv_authentication_bg1)
                        particulars()
                    } else {
                        // Without authentication, the entry stays visible only on the user's own
                        // page, where it leads to the authentication screen.
                        if (account == SPUtils.getInstance().getString("account")) {
                            mViewBind.shapeRz.visibility = View.VISIBLE
                        }else{
                            mViewBind.shapeRz.visibility = View.GONE
                        }
                        mViewBind.ivFlag.setImageResource(R.mipmap.iv_my_income_bg6)
                        mViewBind.recyclerview.visibility = View.GONE
                        mViewBind.tvGoAuthentication.visibility = View.VISIBLE
                        mViewBind.tvStatus.setImageResource(R.mipmap.iv_authentication_bg3)
                    }
                }
            }
    }


    /**
     * Parses the mediumUrl JSON into MediumUrlBean entries; a null parse result is treated as an
     * empty list.
     */
    private fun particulars() {
        viewModel.particulars(account)
            .observe(this) {
                if (it != null) {
                    listMediumUrl.addAll(
                        Gson().fromJson(
                            it.mediumUrl,
                            object : TypeToken<List<MediumUrlBean>>() {}.type
                        ) ?: emptyList()
                    )
                    // Exactly one entry switches the flag to the other icon. For example, three
                    // entries keep bg10, and the adapter gets subList(0, 2), which holds entries 0
                    // and 1.
                    if (listMediumUrl.size == 1) {
                        mViewBind.ivFlag.setImageResource(R.mipmap.iv_my_income_bg6)
                    } else {
                        mViewBind.ivFlag.setImageResource(R.mipmap.iv_authentication_bg10)
                    }
                    if (listMediumUrl.size > 2) {
                        particularsAdapter.setList(listMediumUrl.subList(0, 2))
                    } else {
                        particularsAdapter.setList(listMediumUrl)
                    }


                }
            }
    }

    /**
     * Matches the clicked view by identity against the bound views.
     */
    override fun onClick(v: View) {
        // Shows the listing tab with a large dark label and visible indicator; switch_ applies the
        // mirror image.
        if (v === mViewBind.linear1) {
            fragmentHelper?.switchFragment(himHomePageFragment1!!)
            mViewBind.tv1.setTextColor(Color.parseColor("#ff1e1e1e"))
            mViewBind.tv1.textSize = 15F
            mViewBind.view1.visibility = View.VISIBLE
            mViewBind.tv2.setTextColor(Color.parseColor("#999999"))
            mViewBind.tv2.textSize = 13F
            mViewBind.view2.visibility = View.INVISIBLE
        } else if (v === mViewBind.ivSearch) {
            startActivity(
                Intent(this, SearchAllActivity::class.java).putExtra(
                    "type",
                    "个人主页"
                ).putExtra("account", account)
            )
        } else if (v === mViewBind.linear2) {
            switch_()
        } else if (v === mViewBind.ivMore) {
            moreDialog.show()
        } else if (v === mViewBind.shapeFollow) {

            // The loading dialog is hidden on every response, including a null one.
            showDialog()

            // The request is chosen from the cached state; only a non-null result flips isFollow
            // and restyles the button.
            if (isFollow) {
                viewModel.unfollow(account)
                    .observe(this) {


                        hideDialog()

                        if (it != null) {
                            isFollow = false
                            mViewBind.shapeFollow.shapeDrawableBuilder
                                .setSolidColor(Color.parseColor("#FF414C"))
                                .intoBackground()
                            mViewBind.ivAdd.visibility = View.VISIBLE
                            mViewBind.tvFollow2.setTextColor(Color.parseColor("#FFFFFF"))
                            mViewBind.tvFollow2.text = "关注"
                        }
                    }
            } else {

                viewModel.follow(account)
                    .observe(this) {

                        hideDialog()
                        if (it != null) {
                            isFollow = true
                            mViewBind.shapeFollow.shapeDrawableBuilder
                                .setSolidColor(Color.parseColor("#F1F1F1"))
                                .intoBackground()
                            mViewBind.ivAdd.visibility = View.GONE
                            mViewBind.tvFollow2.setTextColor(Color.parseColor("#C1C1C1"))
                            mViewBind.tvFollow2.text = "已关注"
                        }
                    }
            }
        } else if (v === mViewBind.ivShare) {
            // Picture saving is turned off, and the fixed title, description, logo and URL are
            // applied before showing.
            shareBuilder = ShareDialog.Builder(this)
            shareBuilder!!.setSavePicShow(false)
            shareBuilder!!.setShareTitle("示例应用")
            shareBuilder!!.setShareDescription("让价值回归音乐人本身")
            shareBuilder!!.setShareLogo(R.mipmap.logo)
            shareBuilder!!.setShareUrl("https://www.sample-share.example/share")
            shareBuilder!!.show()
        } else if (v === mViewBind.editData) { //编辑资料
            startActivity(Intent(BaseActivity.context, MyProfileActivity::class.java))
        } else if (v === mViewBind.ivTopCover) {
            startActivity(Intent(BaseActivity.context, MyProfileActivity::class.java))
        } else if (v === mViewBind.shapeRz) {
            //认证
            if (authenticationStatus == 1) {
                // When the adapter holds exactly one entry, its url opens through a VIEW intent.
                // Any exception, such as a bad URL or no app to handle it, ends in a toast instead
                // of a crash.
                if (particularsAdapter.data.size == 1) {
                    try {
                        val intent = Intent()
                        intent.action = "android.intent.action.VIEW"
                        intent.data =
                            Uri.parse(particularsAdapter.data[0].url)
                        startActivity(intent)
                    } catch (e: Exception) {
                        ToastUtils.showShort("跳转地址异常")
                    }
                } else {
                    // With zero or two or more adapter entries, the dialog receives the full
                    // untrimmed list with type 2.
                    socialPlatformDialog.setData(listMediumUrl)
                    socialPlatformDialog.setType(2)
                    socialPlatformDialog.show()
                }

            } else {
                // Before the status arrives, authenticationStatus is still 0, so a tap opens the
                // authentication screen.
                startActivity(Intent(BaseActivity.context, MusicianAuthenticationActivity::class.java))
            }
        }

    }

    /**
     * Switches the helper to the review fragment and swaps the tab styling, giving tv2 15sp dark
     * text and a visible indicator, and tv1 13sp grey text.
     */
    private fun switch_() {
        fragmentHelper?.switchFragment(himHomePageFragment2!!)
        mViewBind.tv1.setTextColor(Color.parseColor("#999999"))
        mViewBind.tv1.textSize = 13F
        mViewBind.view1.visibility = View.INVISIBLE
        mViewBind.tv2.setTextColor(Color.parseColor("#ff1e1e1e"))
        mViewBind.tv2.textSize = 15F
        mViewBind.view2.visibility = View.VISIBLE
    }

}

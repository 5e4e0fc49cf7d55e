/*
 * Shows one music goods item, chosen by an id read from a view-intent URI or an int extra, and
 * runs the actions a visitor or the owner can take on it. initData wires every click to onClick
 * and the dialog callbacks, then fires the detail, collect-state, browse and path requests.
 * musicGoodsDetails fills the shared homePage field, which the dialogs, sharing, playback and
 * follow calls read afterwards. isFollow, isCollect and collectId mirror server state and are
 * refreshed after each change. Buying is a chain: tvWant runs withdrawStatus, then
 * trusteeshipDialog, then defaultSigner, then a confirm dialog, then laceOrder, which opens
 * OrderPayActivity.
 */
package com.brimetro.musicbee.activity

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brimetro.musicbee.R
import com.brimetro.musicbee.adapter.TagsAdapter
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.bean.CollectJudgmentBean
import com.brimetro.musicbee.bean.HomePageBean
import com.brimetro.musicbee.bean.MallCfcaListBean
import com.brimetro.musicbee.bean.MusicListBean
import com.brimetro.musicbee.databinding.ActivityGoodsDetailBinding
import com.brimetro.musicbee.dialog.BargainPriceDialogUtils
import com.brimetro.musicbee.dialog.CommonDialog
import com.brimetro.musicbee.dialog.ContactServiceDialog1
import com.brimetro.musicbee.dialog.ManageDialog
import com.brimetro.musicbee.dialog.MoreDialog
import com.brimetro.musicbee.dialog.ShareDialog
import com.brimetro.musicbee.dialog.TrusteeshipDialog
import com.brimetro.musicbee.util.MathUtils
import com.brimetro.musicbee.util.copy
import com.brimetro.musicbee.viewmodel.HomeViewModel
import com.brimetro.musicbee.viewmodel.OrderPayViewModel
import com.brimetro.musicbee.viewmodel.UserViewModel

/**
 * Each server call goes through a LiveData observed with this activity as owner. Most callbacks
 * act only on a non-null value.
 */
class GoodsDetailActivity : BaseActivity<OrderPayViewModel, ActivityGoodsDetailBinding>() {
    /**
     * Confirm dialog for the plain "place order" case. commonDialog2 below is the one that names
     * the default signer. Both builders are created lazily on first use.
     */
    private val commonDialog: CommonDialog.Builder by lazy {
        CommonDialog.Builder(this)
    }
    private val commonDialog2: CommonDialog.Builder by lazy {
        CommonDialog.Builder(this)
    }
    private val moreDialog: MoreDialog.Builder by lazy {
        MoreDialog.Builder(this)
    }
    private val trusteeshipDialog: TrusteeshipDialog.Builder by lazy {
        TrusteeshipDialog.Builder(this)
    }
    private val contactServiceDialog1: ContactServiceDialog1.Builder by lazy {
        ContactServiceDialog1.Builder(this)
    }
    private val manageDialog: ManageDialog.Builder by lazy {
        ManageDialog.Builder(this)
    }
    /**
     * Set once in initData and used for every goods-level request except submit and collectAdd,
     * which read homePage.goodsId.
     */
    private var goodsId = 0
    private var isFollow = false
    private var isCollect = false
    /**
     * Comes from collectJudgment and is the only id collectCancel sends. It stays null until that
     * response arrives.
     */
    private var collectId: Int? = null
    /**
     * Copied from the detail response. It toggles linear1 and linear2 and is passed to
     * trusteeshipDialog before it is shown.
     */
    private var trusteeship = 0
    /**
     * Rebuilt on every share click, so each dialog carries the current homePage values.
     */
    private var shareBuilder: ShareDialog.Builder? = null
    /**
     * Created on the first bargain click and reused after that.
     */
    private var commentDialogUtils: BargainPriceDialogUtils? = null
    override fun initData() {
        val action = intent.action
        if (Intent.ACTION_VIEW == action) {
            val data: Uri? = intent.data
            if (data != null) {
                val id = data.getQueryParameter("goodsId")
                // A view intent carries a numeric goodsId query parameter. When it is missing or
                // not numeric, or there is no data at all, goodsId stays 0.
                goodsId = id?.toIntOrNull() ?: 0
            }
        } else {
            // With no "goodsId" extra, goodsId is 0 and the requests below are sent with 0.
            goodsId = intent.getIntExtra("goodsId", 0)
        }

        // All these views share one listener, and onClick tells them apart by comparing view
        // identity.
        mViewBind.tvBargain.setOnClickListener(this)
        mViewBind.relative.setOnClickListener(this)
        mViewBind.ivBack.setOnClickListener(this)
        mViewBind.tvWant.setOnClickListener(this)
        mViewBind.shapeFollow.setOnClickListener(this)
        mViewBind.linearCollect.setOnClickListener(this)
        mViewBind.relativePlay.setOnClickListener(this)
        mViewBind.ivMore.setOnClickListener(this)
        mViewBind.ivShare.setOnClickListener(this)
        mViewBind.tvSearch.setOnClickListener(this)
        mViewBind.tvManage.setOnClickListener(this)
        // Position 1 copies a fixed share link. Positions 2 and 3 act on homePage.account, so they
        // need the detail response. The dialog closes after any position.
        moreDialog.setOnClickListener { pos: Int ->
            when (pos) {
                1 -> {
                    copy(this@GoodsDetailActivity, "https://www.share-site.example/musicShare")
                    ToastUtils.showShort("已复制链接")
                }
                2 -> {
                    //拉黑
                    viewModel.blacklistAdd(homePage.account.toString()).observe(this@GoodsDetailActivity, Observer<Any?> {
                        if (it != null) {
                            ToastUtils.showShort("操作成功")
                        }
                    })
                }
                3 -> {
                    //投诉
                    startActivity(
                        Intent(this@GoodsDetailActivity, ReportingCenterActivity::class.java)
                            .putExtra("account", homePage.account.toString()))
                }
            }
            moreDialog.dismiss()
        }
        // Position 1 starts the signer check that leads to the order confirm. Position 2 asks the
        // seller for an offline deal. Position 3 shows the service QR code.
        trusteeshipDialog.setOnClickListener { pos: Int ->
            when (pos) {
                1 -> {
                    trusteeshipDialog.dismiss()
                    defaultSigner()
                }
                2 -> {
                    //申请线下交易
                    trusteeshipDialog.dismiss()
                    addTrusteeshipApply()
                }
                3 -> {
                    //联系客服
                    trusteeshipDialog.dismiss()
                    selectQrCode()
                }
            }
            moreDialog.dismiss()
        }
        // Confirming either dialog places the order. commonDialog2's second button opens
        // SignedByManageActivity so another signer can be picked, and it leaves the dialog open.
        commonDialog.setOnClickListener {
            laceOrder()
            commonDialog.dismiss()
        }
        commonDialog2.setOnClickListener {
            laceOrder()
            commonDialog2.dismiss()
        }
        commonDialog2.setOnClickListener2 {
            startActivity(Intent(context, SignedByManageActivity::class.java))
        }
        // Only the owner reaches this dialog, because tvManage is visible only when the goods
        // account matches the saved account.
        manageDialog.setOnClickListener { pos: Int ->
            when (pos) {
                1 -> {
                    manageDialog.dismiss()
                    // 编辑
                    val titleBean = MusicListBean.RecordsBean()
                    titleBean.id = homePage.goodsId
                    titleBean.account = homePage.account
                    titleBean.cover = homePage.cover
                    titleBean.lyricText = homePage.lyric
                    titleBean.musicEncodeUrl = homePage.musicEncodeUrl
                    titleBean.musicLabelString = homePage.musicLabelString
                    titleBean.musicUrl = homePage.musicUrl
                    titleBean.musicVodId = homePage.musicVodId
                    titleBean.price = homePage.price
                    titleBean.title = homePage.musicName
                    titleBean.goodsDetails = homePage.goodsDetails
                    titleBean.offer = homePage.offer
                    titleBean.trusteeship = homePage.trusteeship
                    startActivity(Intent(context, SellWorksActivity::class.java)
                        .putExtra("record", titleBean)
                        .putExtra("isEdit", true))
                }
                2 -> {
                    manageDialog.dismiss()
                }
                3 -> {
                    //下架
                    manageDialog.dismiss()
                    musicGoodsDel()
                }
            }
            manageDialog.dismiss()
        }
        // These four requests run independently, and their responses may arrive in any order.
        // Until the detail response lands, homePage holds a default HomePageBean.
        musicGoodsDetails()
        collectJudgment()
        browseAdd()
        userPathAdd()
    }

    /**
     * Replaced as a whole on each non-null detail response.
     */
    private var homePage = HomePageBean()
    /**
     * homePage is assigned before isFollow() runs, because isFollow reads homePage.account.
     */
    private fun musicGoodsDetails() {
        viewModel.musicGoodsDetails(goodsId).observe(this, Observer<HomePageBean?> {
            if (it != null) {
                homePage = it
                isFollow()
                Glide.with(this)
                    .load(it.header)
                    .into(mViewBind.head)

                // The header URL is loaded as given, while cover is a key appended to the image
                // host.
                Glide.with(this)
                    .load("https://image-bucket.example/" + it.cover)
                    .into(mViewBind.img)
                trusteeship = it.trusteeship
                if (trusteeship == 1) {
                    mViewBind.linear1.visibility = View.VISIBLE
                    mViewBind.linear2.visibility = View.VISIBLE
                } else {
                    mViewBind.linear1.visibility = View.GONE
                    mViewBind.linear2.visibility = View.GONE
                }
                mViewBind.tvName.text = it.nickname
                mViewBind.tvTitle.text = it.musicName
                // The stored price is divided by 100 for display, and bargain offers are
                // multiplied by 100 before sending. For example, an offer of 25 is sent as the
                // product of 25 and 100.
                mViewBind.tvPrice.text = MathUtils.divide(it.price.toString(), "100")
                mViewBind.tvDes.text = it.goodsDetails
                // Any confTypeId other than 1 or 8 leaves the layout's default image.
                if (it.confTypeId == 1) {
                    mViewBind.ivConfTypeId.setImageResource(R.mipmap.iv_upload_bg8)
                } else if (it.confTypeId == 8) {
                    mViewBind.ivConfTypeId.setImageResource(R.mipmap.iv_upload_bg1)
                }
                // Compares the seller account with the "account" string saved in SPUtils
                // preferences. A match switches the page to owner mode, with only tvManage shown.
                if (it.account == SPUtils.getInstance().getString("account")) {
                    mViewBind.linearCollect.visibility = View.GONE
                    mViewBind.shapeFollow.visibility = View.GONE
                    mViewBind.ivMore.visibility = View.GONE
                    mViewBind.tvBargain.visibility = View.GONE
                    mViewBind.tvWant.visibility = View.GONE
                    mViewBind.tvManage.visibility = View.VISIBLE
                } else {
                    mViewBind.linearCollect.visibility = View.VISIBLE
                    mViewBind.shapeFollow.visibility = View.VISIBLE
                    mViewBind.ivMore.visibility = View.VISIBLE
                    mViewBind.tvManage.visibility = View.GONE
                    mViewBind.tvBargain.visibility = View.VISIBLE
                    mViewBind.tvWant.visibility = View.VISIBLE
                }

                // When offer is not 1, tvBargain is hidden here even for visitors, overriding the
                // VISIBLE set just above. When offer is null, the same else branch runs.
                if (it.offer != null && it.offer!!.toInt() == 1) {
                    mViewBind.tvFlag1.text = "卖家支持报价"
                    mViewBind.tvFlag2.text = "价格还有得商量，快去报价试试吧～"
                    mViewBind.tvBargain.isEnabled = true
                    mViewBind.tvBargain.shapeDrawableBuilder.setSolidColor(Color.parseColor("#FFE611")).intoBackground()
                } else {
                    mViewBind.tvFlag1.text = "卖家不支持砍价"
                    mViewBind.tvFlag2.text = "价格已到低点，快快下手吧～"
                    mViewBind.tvBargain.visibility = View.GONE
                }
                // An lv outside 0 to 5 leaves the icon unchanged.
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
                // musicLabelString is a JSON array of strings. For example, ["pop","rock"] yields
                // two horizontal tags. When it is null, the tag list is left as it was.
                if (it.musicLabelString != null) {
                    tagListBean = Gson().fromJson(
                        it.musicLabelString,
                        object : TypeToken<List<String?>?>() {}.type
                    )
                    mViewBind.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
                    mViewBind.recyclerView.adapter = tagsAdapter
                    tagsAdapter.setList(tagListBean)
                }
            }
        })
    }

    private val tagsAdapter = TagsAdapter()
    private var tagListBean: List<String> = ArrayList()
    /**
     * showDialog and hideDialog bracket the call. Only a non-null result moves on: the string
     * "6011" opens MyBuyActivity with refresh, and any other value is passed on as the orderId.
     */
    private fun laceOrder() {
        showDialog()
        viewModel.laceOrder(goodsId).observe(this, Observer<Any?> {
            hideDialog()
            if (it != null) {
                if (it == "6011") {
                    startActivity(Intent(context, MyBuyActivity::class.java).putExtra("refresh", true))
                } else {
                    ToastUtils.showShort("已下单")
                    startActivity(
                        Intent(this@GoodsDetailActivity, OrderPayActivity::class.java)
                            .putExtra("price", homePage.price.toString())
                            .putExtra("musicName", homePage.musicName)
                            .putExtra("orderId", it.toString())
                            .putExtra("createTime", System.currentTimeMillis())
                    )
                }
            }
        })
    }

    /**
     * A true result opens the trusteeship choices, and a false one opens BindCardActivity. A null
     * result only hides the spinner. A new UserViewModel is built for each call.
     */
    private fun withdrawStatus() {
        val userViewModel = UserViewModel(application)
        showDialog()
        userViewModel.withdrawStatus().observe(this, Observer<Boolean?> {
            hideDialog()
            if (it != null) {
                if (it) {
                    trusteeshipDialog.setTrusteeship(trusteeship)
                    trusteeshipDialog.show()
                } else {
                    startActivity(Intent(context, BindCardActivity::class.java))
                }
            }
        })
    }

    /**
     * Sets isFollow and styles the button to match. shapeFollow's click handler then flips the
     * state from this flag.
     */
    private fun isFollow() {
        viewModel.isFollow(homePage.account.toString()).observe(this, Observer<Boolean?> {
            if (it != null) {
                isFollow = it
                if (isFollow) {
                    mViewBind.shapeFollow.shapeDrawableBuilder.setSolidColor(Color.parseColor("#F1F1F1")).intoBackground()
                    mViewBind.ivAdd.visibility = View.GONE
                    mViewBind.tvFollow2.setTextColor(Color.parseColor("#C1C1C1"))
                    mViewBind.tvFollow2.text = "已关注"
                } else {
                    mViewBind.shapeFollow.shapeDrawableBuilder.setSolidColor(Color.parseColor("#FF414C")).intoBackground()
                    mViewBind.ivAdd.visibility = View.VISIBLE
                    mViewBind.tvFollow2.setTextColor(Color.parseColor("#FFFFFF"))
                    mViewBind.tvFollow2.text = "关注"
                }
            }
        })
    }

    /**
     * price arrives already multiplied by 100 from the bargain dialog.
     */
    private fun submit(content: String, price: String) {
        viewModel.submit(homePage.goodsId, content, price).observe(this, Observer<Any?> {
            if (it != null) {
                ToastUtils.showShort("报价申请提交成功，等待卖家同意")
            }
        })
    }

    /**
     * The icon switches right away, then collectJudgment reloads the counts and the collectId that
     * a later cancel needs.
     */
    private fun collectAdd() {
        viewModel.collectAdd(homePage.goodsId).observe(this, Observer<Any?> {
            if (it != null) {
                mViewBind.ivCollect.setImageResource(R.mipmap.iv_goods_bg7)
                collectJudgment()
            }
        })
    }

    /**
     * This call sends the collectId from the last collectJudgment. On success it re-queries, so
     * collectId and isCollect are refreshed.
     */
    private fun collectCancel() {
        showDialog()
        viewModel.collectCancel(collectId).observe(this, Observer<Any?> {
            hideDialog()
            if (it != null) {
                mViewBind.ivCollect.setImageResource(R.mipmap.iv_goods_bg5)
                collectJudgment()
            }
        })
    }

    /**
     * Only records the view; the observer ignores the result.
     */
    private fun browseAdd() {
        viewModel.browseAdd(goodsId).observe(this, Observer<Any?> { })
    }

    private fun selectQrCode() {
        // The returned string is handed to the service dialog as its image. A null result shows
        // nothing.
        viewModel.selectQrCode(2).observe(this, Observer<String?> {
            if (it != null) {
                contactServiceDialog1.setImage(it)
                contactServiceDialog1.show()
            }
        })
    }


    /**
     * Sends the goods id only; success just shows a toast.
     */
    private fun addTrusteeshipApply() {
        showDialog()
        viewModel.addTrusteeshipApply(goodsId).observe(this, Observer<Any?> {
            hideDialog()
            if (it != null) {
                ToastUtils.showShort("已通知卖家开通线下交易")
            }
        })
    }

    /**
     * Fires without observing, so the result is never read here.
     */
    private fun userPathAdd() {
        val userViewModel = HomeViewModel(application)
        userViewModel.userPathAdd(1, goodsId.toString())
    }

    /**
     * On success the page closes, since the goods has been delisted.
     */
    private fun musicGoodsDel() {
        showDialog()
        viewModel.musicGoodsDel(goodsId).observe(this, Observer<Any?> {
            hideDialog()
            if (it != null) {
                ToastUtils.showShort("商品已下架")
                finish()
            }
        })
    }

    /**
     * A signer of type 2 gets commonDialog2, which names userName and offers re-selection. Any
     * other type gets the plain confirm. A null result shows neither dialog.
     */
    private fun defaultSigner() {
        val userViewModel = UserViewModel(application)
        userViewModel.defaultSigner().observe(this, Observer<MallCfcaListBean?> {
            if (it != null) {
                if (it.type == 2) {
                    commonDialog2.setText("您正在使用的默认签署人信息是：\n${it.userName}")
                    commonDialog2.setTitle("提示")
                    commonDialog2.setCancelText("重新选择")
                    commonDialog2.setSureText("确认使用")
                    commonDialog2.show()
                } else {
                    commonDialog.setText("确认下单？")
                    commonDialog.show()
                }

            }
        })
    }

    /**
     * Updates the counts, collectId and isCollect together. Both collect toggles rely on this call
     * to keep linearCollect's branch in sync.
     */
    private fun collectJudgment() {
        viewModel.collectJudgment(goodsId).observe(this, Observer<CollectJudgmentBean?> {
            if (it != null) {
                mViewBind.tvCollectNum.text = it.collect.toString() + "人收藏"
                mViewBind.tvCollect.text = it.collect.toString()
                mViewBind.tvUnfold.text = it.pageView.toString() + "人浏览"
                collectId = it.collectId
                isCollect = it.judgment
                if (isCollect) {
                    mViewBind.ivCollect.setImageResource(R.mipmap.iv_goods_bg7)
                } else {
                    mViewBind.ivCollect.setImageResource(R.mipmap.iv_goods_bg5)
                }
            }
        })
    }

    override fun onClick(v: View) {
        when (v) {
            mViewBind.tvBargain -> {
                // The listener is set again on each click, and the latest one handles the input.
                if (commentDialogUtils == null) {
                    commentDialogUtils = BargainPriceDialogUtils(this, R.style.BaseDialogTheme)
                }
                commentDialogUtils!!.show()
                commentDialogUtils!!.setListener1(object : BargainPriceDialogUtils.InputDialogListener {
                    override fun getInputTxt(
                        editText: String,
                        price: String
                    ) {
                        submit(editText, MathUtils.multiply(price, "100"))
                    }
                })
            }
            mViewBind.relative -> {
                startActivity(Intent(this, HimHomePageActivity::class.java).putExtra("account", homePage.account))
            }
            mViewBind.ivBack -> {
                finish()
            }
            mViewBind.tvWant -> {
                withdrawStatus()
            }
            // The spinner is hidden only in the callback, and isFollow changes only on a non-null
            // result. A failed call leaves the button as it was.
            mViewBind.shapeFollow -> {
                showDialog()
                if (isFollow) {
                    viewModel.unfollow(homePage.account.toString()).observe(this, Observer<Any?> {
                        hideDialog()
                        if (it != null) {
                            isFollow = false
                            mViewBind.shapeFollow.shapeDrawableBuilder.setSolidColor(Color.parseColor("#FF414C")).intoBackground()
                            mViewBind.ivAdd.visibility = View.VISIBLE
                            mViewBind.tvFollow2.setTextColor(Color.parseColor("#FFFFFF"))
                            mViewBind.tvFollow2.text = "关注"
                        }
                    })
                } else {
                    viewModel.follow(homePage.account.toString()).observe(this, Observer<Any?> {
                        hideDialog()
                        if (it != null) {
                            isFollow = true
                            mViewBind.shapeFollow.shapeDrawableBuilder.setSolidColor(Color.parseColor("#F1F1F1")).intoBackground()
                            mViewBind.ivAdd.visibility = View.GONE
                            mViewBind.tvFollow2.setTextColor(Color.parseColor("#C1C1C1"))
                            mViewBind.tvFollow2.text = "已关注"
                        }
                    })
                }
            }
            // The choice between add and cancel comes from isCollect, which collectJudgment last
            // set.
            mViewBind.linearCollect -> {
                if (!isCollect) {
                    collectAdd()
                } else {
                    collectCancel()
                }
            }
            // Passes the whole homePage to the player, with firstPlay true.
            mViewBind.relativePlay -> {
                startActivity(
                    Intent(context, PlayerActivity::class.java)
                        .putExtra("homePage", homePage)
                        .putExtra("firstPlay", true))
            }
            mViewBind.ivMore -> {
                moreDialog.show()
            }
            mViewBind.ivShare -> {
                shareBuilder = ShareDialog.Builder(this)
                shareBuilder!!.setSavePicShow(false)
                shareBuilder!!.setShareTitle(homePage.musicName)
                shareBuilder!!.setShareDescription(homePage.nickname)
                shareBuilder!!.setShareLogo("https://image-bucket.example/" + homePage.cover)
                // The share URL uses the goodsId field as the musicId parameter, and the logo uses
                // the same image host as the cover.
                shareBuilder!!.setShareUrl("https://www.share-site.example/mobilePlayer?musicId=" + goodsId)
                shareBuilder!!.show()
            }
            mViewBind.tvSearch -> {
                startActivity(Intent(this, SearchActivity::class.java))
            }
            mViewBind.tvManage -> {
                manageDialog.show()
            }
        }
    }
}

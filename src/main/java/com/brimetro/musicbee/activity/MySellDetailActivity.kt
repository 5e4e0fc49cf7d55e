/*
 * Shows the details of one music order. initData reads the order record and its flags from the
 * launching Intent, fills the header (cover, name, tags, price), reveals the bottom buttons that
 * match the title, and puts one of two fragments into the frame layout. onClick handles every
 * button: the tabs swap fragments, dialogs confirm cancelling or signing through the view model,
 * other buttons open further screens, and one downloads a file and then shares it. Both fragment
 * fields are created in initData, so switch_, onClick and onActivityResult need initData to have
 * run first.
 */
package com.brimetro.musicbee.activity

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.view.View

import androidx.core.content.FileProvider

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brimetro.musicbee.R
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.bean.HomePageBean
import com.brimetro.musicbee.bean.MusicOrderListBean
import com.brimetro.musicbee.databinding.ActivityMySellDetailBinding
import com.brimetro.musicbee.dialog.CommonDialog
import com.brimetro.musicbee.fragment.MySellDetailFragment1
import com.brimetro.musicbee.fragment.MySellDetailFragment2
import com.brimetro.musicbee.util.FragmentHelper
import com.brimetro.musicbee.util.HDonwloadUtility
import com.brimetro.musicbee.util.HandlerUtils
import com.brimetro.musicbee.util.MathUtils
import com.brimetro.musicbee.util.ToolsEdit
import com.brimetro.musicbee.viewmodel.OrderListViewModel
import com.zhihu.matisse.Matisse

import java.io.File

class MySellDetailActivity : BaseActivity<OrderListViewModel, ActivityMySellDetailBinding>() {

    /**
     * Swaps fragments inside R.id.framelayout. It stays null until initData creates it, and the
     * safe calls then do nothing.
     */
    private var fragmentHelper: FragmentHelper? = null
    private var mySellDetailFragment1: MySellDetailFragment1? = null
    private var mySellDetailFragment2: MySellDetailFragment2? = null
    /**
     * When true, the screen opens on the second tab instead of the first.
     */
    private var contact: Boolean = false

    /**
     * This default record is replaced in initData. Every order id sent to the view model or the
     * fragments comes from it.
     */
    private var musicOrderListBean: MusicOrderListBean.RecordsBean =
        MusicOrderListBean.RecordsBean()
    /**
     * Chooses the visible bottom buttons and is passed to the first fragment. If the extra is
     * missing, toString turns null into the text "null", which matches no branch.
     */
    private var title = ""
    /**
     * Decides whose profile tvBottom6 opens: the seller's when true, the buyer's otherwise.
     */
    private var isSellBuy: Boolean = false

    /**
     * Assigned only in initPdfView, right before a download starts.
     */
    private lateinit var hDonwloadUtility: HDonwloadUtility

    override fun initData() {
        contact = intent.getBooleanExtra("contact", false)
        // The cast requires this extra to be present and to be a RecordsBean; otherwise it throws
        // here.
        musicOrderListBean = intent.getSerializableExtra("musicOrderListBean")
                as MusicOrderListBean.RecordsBean
        title = intent.getStringExtra("title").toString()
        isSellBuy = intent.getBooleanExtra("isSellBuy", false)

        // Created before the contact check below, because switch_ dereferences this field with !!.
        mySellDetailFragment2 = MySellDetailFragment2(musicOrderListBean.id)

        fragmentHelper = FragmentHelper(supportFragmentManager, R.id.framelayout)

        // Every listener is this activity, so all taps arrive in onClick, which compares the
        // tapped view by identity.
        mViewBind.ivBack.setOnClickListener(this)
        mViewBind.linear1.setOnClickListener(this)
        mViewBind.linear2.setOnClickListener(this)
        mViewBind.tvBottom1.setOnClickListener(this)
        mViewBind.tvBottom2.setOnClickListener(this)
        mViewBind.tvBottom3.setOnClickListener(this)
        mViewBind.tvBottom4.setOnClickListener(this)
        mViewBind.tvBottom5.setOnClickListener(this)
        mViewBind.tvBottom6.setOnClickListener(this)
        mViewBind.tvBottom7.setOnClickListener(this)
        mViewBind.tvBottom8.setOnClickListener(this)
        mViewBind.tvBottom9.setOnClickListener(this)
        mViewBind.tvBottom10.setOnClickListener(this)
        mViewBind.tvBottom11.setOnClickListener(this)

        mViewBind.tvTitle.text = title

        Glide.with(this)
            .load("https://media-bucket.example/" + musicOrderListBean.cover)
            .into(mViewBind.img)
        mViewBind.tvName.text = musicOrderListBean.musicName
        if (musicOrderListBean.musicLabelString != null) {
            // The labels are a JSON string array. For example, ["pop","rock"] becomes "pop/" +
            // "rock/", and the trailing slash is then cut to give "pop/rock".
            var list: List<String> = Gson().fromJson(musicOrderListBean.musicLabelString,
                object : TypeToken<List<String>>() {}.type
            )
            // This size check keeps substring(0, -1) from running on an empty name.
            if (list.size != 0) {
                var name = ""
                for (i in list.indices)
                    name += "${list[i]}/"
                mViewBind.tvTag.text = name.substring(0, name.length - 1)
            } else
                mViewBind.tvTag.text = ""
        } else
            mViewBind.tvTag.text = ""


        // Any other confTypeId leaves the image as the layout defines it.
        if (musicOrderListBean.confTypeId == 1)
            mViewBind.ivConfTypeId.setImageResource(R.mipmap.iv_upload_bg1)
        else if (musicOrderListBean.confTypeId == 8)
            mViewBind.ivConfTypeId.setImageResource(R.mipmap.iv_upload_bg8)

        // The title must match one of these strings exactly. An unmatched title changes no
        // button's visibility.
        when (title) {
            "待付款" -> {
                mViewBind.tvBottom1.visibility = View.VISIBLE
                mViewBind.tvBottom2.visibility = View.VISIBLE
            }
            "待发货" -> {
                mViewBind.tvBottom3.visibility = View.VISIBLE
            }
            "待签合同" -> {
                mViewBind.tvBottom4.visibility = View.VISIBLE
            }
            "待签合同（卖家）" -> {
                mViewBind.tvBottom10.visibility = View.VISIBLE
            }
            "已完成" -> {
                mViewBind.tvBottom6.visibility = View.VISIBLE
                mViewBind.tvBottom7.visibility = View.VISIBLE
                mViewBind.tvBottom9.visibility = View.VISIBLE
            }
            "已售出" -> {
                mViewBind.tvBottom6.visibility = View.VISIBLE
                mViewBind.tvBottom11.visibility = View.VISIBLE
            }
        }

        // The stored price is divided by 100 for display, so a stored 1999 is passed to
        // MathUtils.divide as "1999" and "100".
        mViewBind.tvPrice.text = MathUtils.divide("${musicOrderListBean.price}", "100")

        // Built only after the title is known, because the fragment receives it.
        mySellDetailFragment1 = MySellDetailFragment1(musicOrderListBean, title)
        if (contact)
            switch_()
        else
            fragmentHelper?.switchFragment(mySellDetailFragment1!!)

        // The listener is set once on the lazy builder, so it stays in effect every time the
        // dialog is shown. The dialog is dismissed at once, and the activity finishes only if the
        // cancel result is non-null.
        commonDialog1.setOnClickListener {
            viewModel.cancelOrder(musicOrderListBean.id).observe(this, {
                if (it != null) {
                    finish()
                    ToastUtils.showShort("取消订单成功")
                }
            })
            commonDialog1.dismiss()
        }

        // The loading dialog is hidden on any result. A non-null result has its shortUrl opened
        // with a VIEW intent.
        commonDialog2.setOnClickListener {
            showDialog()

            viewModel.contractSign(musicOrderListBean.id).observe(this, {
                hideDialog()
                if (it != null) {//打开签合同链接
                    Intent().apply {
                        action = "android.intent.action.VIEW"
                        data = Uri.parse(it.shortUrl)
                        startActivity(this)
                    }
                }
            })

            commonDialog2.dismiss()
        }

        // Sets the initial state of the unread badge.
        unread()
    }

    override fun onClick(v: View?) {
        when (v) {
            mViewBind.ivBack -> {
                finish()
            }
            // Applies the reverse of switch_'s styling: the first tab becomes large and dark with
            // its underline shown.
            mViewBind.linear1 -> {
                fragmentHelper?.switchFragment(mySellDetailFragment1!!)
                mViewBind.tv1.setTextColor(Color.parseColor("#ff1e1e1e"))
                mViewBind.tv1.textSize = 15f
                mViewBind.view1.visibility = View.VISIBLE

                mViewBind.tv2.setTextColor(Color.parseColor("#999999"))
                mViewBind.tv2.textSize = 13f
                mViewBind.view2.visibility = View.INVISIBLE
            }
            mViewBind.linear2 -> {
                // clearAway's request is only started here; the badge is refreshed later, after
                // its result arrives.
                clearAway()
                switch_()
            }
            mViewBind.tvBottom1 -> {
                commonDialog1.setText("确认取消订单？")
                commonDialog1.show()
            }
            mViewBind.tvBottom2 -> {
                // The HomePageBean only carries the price and the name. The price is sent as a
                // string, in the same units as the stored value.
                val homePagesBean = HomePageBean()
                homePagesBean.price = musicOrderListBean.price
                homePagesBean.musicName = musicOrderListBean.musicName
                startActivity(
                    Intent(BaseActivity.context, OrderPayActivity::class.java)
                        .putExtra("price", "${homePagesBean.price}")
                        .putExtra("musicName", homePagesBean.musicName)
                        .putExtra("orderId", musicOrderListBean.id)
                        .putExtra("createTime", musicOrderListBean.createTime)
                )
            }
            mViewBind.tvBottom3 -> {//已经催发货了
                ToastUtils.showShort("已经催发货了")
            }
            mViewBind.tvBottom4 -> {
                // Two guards return early with a toast: status 2 when the logged-in account is the
                // seller, and status 3 when it is the buyer. Every other case reaches the confirm
                // dialog, whose listener in initData does the signing.
                if (musicOrderListBean.status == 2 &&
                    musicOrderListBean.accountSeller == SPUtils.getInstance().getString("account")
                ) {
                    ToastUtils.showShort("请等待买家验收签合同")
                    return
                }
                if (musicOrderListBean.status == 3 &&
                    musicOrderListBean.accountBuyer == SPUtils.getInstance().getString("account")
                ) {
                    ToastUtils.showShort("请等待卖家签合同")
                    return
                }

                commonDialog2.setText("是否签合同？")
                commonDialog2.show()
            }
            mViewBind.tvBottom5 -> {
                ToastUtils.showShort("验收资料")
            }
            // Opens the other party's profile with goComment set, passing the order id and its
            // review.
            mViewBind.tvBottom6 -> {
                if (isSellBuy)
                    startActivity(
                        Intent(BaseActivity.context, HimHomePageActivity::class.java)
                            .putExtra("account", musicOrderListBean.accountSeller)
                            .putExtra("accountReceive", musicOrderListBean.accountSeller)
                            .putExtra("id", musicOrderListBean.id)
                            .putExtra("review", musicOrderListBean.review)
                            .putExtra("goComment", true)
                    )
                else
                    startActivity(
                        Intent(BaseActivity.context, HimHomePageActivity::class.java)
                            .putExtra("account", musicOrderListBean.accountBuyer)
                            .putExtra("accountReceive", musicOrderListBean.accountBuyer)
                            .putExtra("id", musicOrderListBean.id)
                            .putExtra("review", musicOrderListBean.review)
                            .putExtra("goComment", true)
                    )
            }
            mViewBind.tvBottom7 -> {
                startActivity(
                    Intent(BaseActivity.context, PDFShowActivity::class.java)
                        .putExtra("url", "${musicOrderListBean.pdfUrl}")
                        .putExtra("title", musicOrderListBean.musicName)
                )
            }
            mViewBind.tvBottom8 -> {
            }
            mViewBind.tvBottom9 -> {
                // A null address stops here, so initPdfView always receives a value.
                if (musicOrderListBean.downloadAddress == null) {
                    ToastUtils.showShort("暂无下载地址")
                    return
                }
                initPdfView(musicOrderListBean.downloadAddress)
            }
            // Unlike tvBottom4, this shows the signing dialog without any status or account check.
            mViewBind.tvBottom10 -> {//待签合同（卖家）
                commonDialog2.setText("是否签合同？")
                commonDialog2.show()
            }
            mViewBind.tvBottom11 -> {
                ToastUtils.showShort("去分享")
            }
        }
    }

    /**
     * Both builders are created on first use, which is in initData when their listeners are set.
     * Later show calls reuse the same instances.
     */
    private val commonDialog1: CommonDialog.Builder by lazy {
        CommonDialog.Builder(this)
    }

    private val commonDialog2: CommonDialog.Builder by lazy {
        CommonDialog.Builder(this)
    }

    /**
     * Shows the second fragment and gives the second tab the emphasised style. Because of the !!,
     * initData must have run first.
     */
    private fun switch_() {
        fragmentHelper?.switchFragment(mySellDetailFragment2!!)

        mViewBind.tv1.setTextColor(Color.parseColor("#999999"))
        mViewBind.tv1.textSize = 13f
        mViewBind.view1.visibility = View.INVISIBLE

        mViewBind.tv2.setTextColor(Color.parseColor("#ff1e1e1e"))
        mViewBind.tv2.textSize = 15f
        mViewBind.view2.visibility = View.VISIBLE
    }

    /**
     * Shows the badge when the result is true, hides it when false, and leaves it unchanged on
     * null.
     */
    private fun unread() {
        viewModel.unread(musicOrderListBean.id).observe(this, {
            if (it != null) {
                if (it)
                    mViewBind.tvNum3.visibility = View.VISIBLE
                else
                    mViewBind.tvNum3.visibility = View.GONE
            }
        })
    }

    /**
     * The badge is queried again only after a non-null clear result, so the two requests never
     * overlap.
     */
    private fun clearAway() {
        viewModel.clearAway(musicOrderListBean.id).observe(this, {
            if (it != null)
                unread()
        })
    }

    /**
     * The file name is the text after the last slash: "x/y/b.zip" gives "b.zip". A file already
     * saved under that name is shared without downloading again.
     */
    private fun initPdfView(url: String?) {
        val name = url?.substring(url.lastIndexOf("/") + 1)
        val temp = File(ToolsEdit.getSaveDir(BaseActivity.context), name)

        if (temp.exists()) {
            share(temp)
            return
        }
        showDialog()
        hDonwloadUtility = HDonwloadUtility(object : HDonwloadUtility.DownloadStatusCallback {
            override fun OnDownloadComplete(suc: Boolean, file: File?) {
                // The download callback is moved to the main thread before hiding the dialog and
                // starting the share chooser; a failure is reported, and the screen stays.
                HandlerUtils.getInstance().postMain {
                    hideDialog()
                    if (suc) {
                        share(temp)
                    } else {
                        ToastUtils.showShort("下载失败")
                    }
                }
            }
        })
        // The utility is configured before download registers the URL and target path; start then
        // runs the transfer.
        hDonwloadUtility.setFamily("contract")
        hDonwloadUtility.download(url, temp.absolutePath)
        hDonwloadUtility.start()
    }

    /**
     * From Android N on, the file is exposed through a FileProvider content URI; earlier versions
     * use a plain file URI. The MIME type is zip whatever the file is.
     */
    fun share(temp: File) {
        val uri: Uri
        //解决Android 7.0 FileUriExposedException异常的问题。
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //参数一：上下文, 参数二：Provider主机地址 和配置文件中保持一致, 参数三：共享的文件
            uri = FileProvider.getUriForFile(this, "com.brimetro.musicbee.fileprovider", temp)
        } else {
            uri = Uri.fromFile(temp)
        }

        val shareIntent = Intent(Intent.ACTION_SEND)

        shareIntent.type = "application/zip"

        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
        startActivity(Intent.createChooser(shareIntent, "Share"))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The intent data is needed for Matisse to read the picked paths, so a null intent ends
        // here.
        if (data == null)
            return

        // Only request 103 with RESULT_OK is handled. The first picked path is passed to the
        // second fragment, and [0] requires at least one result.
        if (requestCode == 103 && resultCode == RESULT_OK) {
            val videoPath: String? = Matisse.obtainPathResult(data)[0]
            mySellDetailFragment2!!.sendImg(videoPath!!)
        }
    }
}

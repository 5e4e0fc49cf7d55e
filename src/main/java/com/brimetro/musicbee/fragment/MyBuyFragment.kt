/*
 * Shows one tab of the user's purchase orders, filtered by status, as a paged list with
 * pull-to-refresh and load-more. Each page comes from OrderListViewModel.musicOrder and is
 * observed on the activity's lifecycle. Row buttons open detail, payment, comment, invoicing and
 * contract screens, or show confirm dialogs. These dialogs and the invoice popup act on the row
 * saved in mPosition at the last button tap. Download first checks the local save folder, then
 * fetches the file if needed, and shares it through a chooser.
 */
package com.brimetro.musicbee.fragment

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.brimetro.musicbee.R
import com.brimetro.musicbee.activity.HimHomePageActivity
import com.brimetro.musicbee.activity.InvoicingActivity
import com.brimetro.musicbee.activity.MySellDetailActivity
import com.brimetro.musicbee.activity.OrderPayActivity
import com.brimetro.musicbee.activity.PDFShowActivity
import com.brimetro.musicbee.adapter.MyBuyAdapter
import com.brimetro.musicbee.base.BaseFragment
import com.brimetro.musicbee.bean.HomePageBean
import com.brimetro.musicbee.databinding.FragmentMyPush1Binding
import com.brimetro.musicbee.dialog.CommonDialog
import com.brimetro.musicbee.util.HDonwloadUtility
import com.brimetro.musicbee.util.HandlerUtils
import com.brimetro.musicbee.util.ToolsEdit
import com.brimetro.musicbee.util.adapterApiV24ForShowAsDropDown
import com.brimetro.musicbee.viewmodel.OrderListViewModel
import java.io.File

/**
 * status picks both the title and the order filter sent to musicOrder. Values outside 1..4 leave
 * the title empty. It is kept in the arguments, which the system hands back when it re-creates the
 * fragment.
 */
class MyBuyFragment() :
    BaseFragment<OrderListViewModel, FragmentMyPush1Binding>() {

    /**
     * Fragments created by the system use the empty constructor, so code that builds this tab
     * should use this one, or status will have no arguments to read.
     */
    constructor(status: Int) : this() {
        arguments = Bundle().apply { putInt("status", status) }
    }

    /**
     * Read fresh from the arguments on each use; requireArguments throws if the fragment was built
     * with no arguments.
     */
    private val status: Int get() = requireArguments().getInt("status")

    /**
     * Holds the loaded orders; every click handler indexes its data list by adapter position.
     */
    private var myBuyAdapter = MyBuyAdapter()

    /**
     * Page number sent to musicOrder, starting at 1. Refresh resets it, load-more adds one, and a
     * failed load-more takes it back.
     */
    private var page = 1

    private var mPopWindow: PopupWindow? = null

    //当前状态对应的标题
    private var title: String = ""

    /**
     * Both dialogs are built once, on first use, because requireActivity needs the fragment to be
     * attached.
     */
    private val signContractDialog: CommonDialog.Builder by lazy { CommonDialog.Builder(requireActivity()) }
    private val cancelOrderDialog: CommonDialog.Builder by lazy { CommonDialog.Builder(requireActivity()) }
    /**
     * Set by each row button tap before any dialog or popup opens. Confirm handlers read
     * data[mPosition] when the user confirms, so a reload in between points them at whatever row
     * now sits at that index.
     */
    private var mPosition = 0

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mViewBind.recyclerView.layoutManager = LinearLayoutManager(context)
        mViewBind.recyclerView.adapter = myBuyAdapter
        // Any other status leaves the title at its default empty string.
        when (status) {
            1 -> {
                title = "待付款"
            }
            2 -> {
                title = "待发货"
            }
            3 -> {
                title = "待签合同"
            }
            4 -> {
                title = "已完成"
            }
        }
        // A plain row tap opens the detail screen with contact false; the contact button below
        // opens the same screen with contact true.
        myBuyAdapter.setOnItemClickListener { adapter, view, position ->
            startActivity(
                Intent(context, MySellDetailActivity::class.java)
                    .putExtra("musicOrderListBean", myBuyAdapter.data[position])
                    .putExtra("contact", false)
                    .putExtra("title", title)
                    .putExtra("isSellBuy", true)
            )
        }
        // Each row button records its position before acting, for the dialogs and popup set up
        // further down.
        myBuyAdapter.setOnItemChildClickListener { adapter, view, position ->
            mPosition = position
            when (view.id) {
                //联系卖家
                R.id.tvContactBuyer -> {
                    startActivity(
                        Intent(context, MySellDetailActivity::class.java)
                            .putExtra("musicOrderListBean", myBuyAdapter.data[position])
                            .putExtra("contact", true)
                            .putExtra("title", title)
                            .putExtra("isSellBuy", true)
                    )
                }
                //取消订单(待付款)
                R.id.tvCancel -> {
                    cancelOrderDialog.setText("确认取消订单？")
                    cancelOrderDialog.show()
                }
                //对卖家评论
                R.id.tvComment -> {
                    startActivity(
                        Intent(context, HimHomePageActivity::class.java)
                            .putExtra(
                                "account",
                                myBuyAdapter.data[position].accountSeller
                            )
                            .putExtra(
                                "accountReceive",
                                myBuyAdapter.data[position].accountSeller
                            )
                            .putExtra("id", myBuyAdapter.data[position].id)
                            .putExtra("review", myBuyAdapter.data[position].review)
                            .putExtra("goComment", true)
                    )
                }
                //付款(待付款)
                R.id.tvPay -> {
                    // Only price and musicName are copied into the bean, and price is sent as a
                    // string.
                    var bean = HomePageBean()
                    bean.price = myBuyAdapter.data[position].price
                    bean.musicName = myBuyAdapter.data[position].musicName
                    startActivity(
                        Intent(context, OrderPayActivity::class.java)
                            .putExtra("price", bean.price.toString())
                            .putExtra("musicName", bean.musicName)
                            .putExtra("orderId", myBuyAdapter.data[position].id)
                            .putExtra("createTime", myBuyAdapter.data[position].createTime)
                    )
                }
                //签合同
                R.id.tvCheckContract -> {
                    // This check only shows a message and still goes on to the sign dialog. Only
                    // the status 3 check below returns early. It applies when the logged-in
                    // account, read from SPUtils, is the buyer.
                    if (myBuyAdapter.data[position].status == 2 && myBuyAdapter.data[position].accountSeller == SPUtils.getInstance()
                            .getString("account")
                    ) {
                        ToastUtils.showShort("请等待买家验收签合同")
                    }
                    if (myBuyAdapter.data[position].status == 3 && myBuyAdapter.data[position].accountBuyer == SPUtils.getInstance()
                            .getString("account")
                    ) {
                        ToastUtils.showShort("请等待卖家签合同")
                        return@setOnItemChildClickListener
                    }
                    signContractDialog.setText("是否签合同？")
                    signContractDialog.show()
                }
                //开票
                R.id.tvMore -> {
                    showMorePopupWindow(view)
                }
                //查看合同
                R.id.tvLookContract -> {
                    startActivity(
                        Intent(context, PDFShowActivity::class.java)
                            .putExtra("url", "${myBuyAdapter.data[position].pdfUrl}")
                            .putExtra(
                                "title",
                                myBuyAdapter.data[position].musicName
                            )
                    )
                }
                //下载
                R.id.tvDownload -> {
                    // Only null is caught here. Any other address goes to initPdfView, which
                    // reuses or downloads the file.
                    if (myBuyAdapter.data[position].downloadAddress == null) {
                        ToastUtils.showShort("暂无下载地址")
                        return@setOnItemChildClickListener
                    }
                    initPdfView(myBuyAdapter.data[position].downloadAddress)
                }
            }
        }
        // Page 1 replaces the whole list in musicOrder.
        mViewBind.refreshLayout.setOnRefreshListener {
            page = 1
            musicOrder()
        }
        // The next page is appended to the current list.
        mViewBind.refreshLayout.setOnLoadMoreListener {
            page += 1
            musicOrder()
        }
        // First load for this tab, run once the listeners are in place.
        musicOrder()

        //取消订单回调
        cancelOrderDialog.setOnClickListener {
            // Observed with the activity's lifecycle, not the fragment's. The reload starts again
            // at page 1, so it replaces the list.
            viewModel.cancelOrder(myBuyAdapter.data[mPosition].id).observe(requireActivity()) {
                // A null result is treated as failure: no toast, no reload and no host callback.
                if (it != null) {
                    // Lets the host react to a cancelled order, such as updating other tabs.
                    onClickListener?.invoke()
                    page = 1
                    musicOrder()
                    ToastUtils.showShort("取消订单成功")
                }
            }
            cancelOrderDialog.dismiss()
        }
        //签合同
        signContractDialog.setOnClickListener {
            showDialog()
            // On success the returned shortUrl is opened with ACTION_VIEW, so signing happens
            // outside the app. The progress dialog is hidden on every result, null included.
            viewModel.contractSign(myBuyAdapter.data[mPosition].id)
                .observe(requireActivity()) {
                    hideDialog()
                    if (it != null) {
                        var intent = Intent()
                        intent.action = Intent.ACTION_VIEW
                        intent.data = Uri.parse(it.shortUrl);
                        startActivity(intent)
                    }
                }
            signContractDialog.dismiss()
        }
    }

    /**
     * 按当前状态加载订单列表
     */
    private fun musicOrder() {
        // Status doubles as the order filter, and the third argument is always an empty string.
        viewModel.musicOrder(page, status, "")
            .observe(requireActivity()) {
                if (it != null) {
                    myBuyAdapter.setGetTime(System.currentTimeMillis())
                    // Example: page 1 with no records shows the empty label. Page 2 with 7 records
                    // appends them, and because 7 < 10 load-more ends with no more data. Ten or
                    // more records keep load-more enabled.
                    if (page == 1) {
                        if (it.records.isEmpty()) {
                            mViewBind.tvEmpty.visibility = View.VISIBLE
                        } else {
                            mViewBind.tvEmpty.visibility = View.GONE
                        }
                        myBuyAdapter.setList(it.records)
                    } else {
                        myBuyAdapter.addData(it.records)
                    }
                    if (it.records.size < 10) {
                        mViewBind.refreshLayout.finishRefreshWithNoMoreData()
                    } else {
                        mViewBind.refreshLayout.finishLoadMore()
                    }
                } else if (page > 1) {
                    page--
                    mViewBind.refreshLayout.finishLoadMore()
                }
                // Runs on every result so the pull-to-refresh spinner never stays visible.
                mViewBind.refreshLayout.finishRefresh()
            }
    }


    /**
     * Builds a new full-size popup on each tap, anchored under the tapped button.
     */
    private fun showMorePopupWindow(parent: View) {
        //设置contentView
        val contentView = LayoutInflater.from(activity)
            .inflate(R.layout.popup_order_layout, null)
        mPopWindow = PopupWindow(
            contentView,
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        mPopWindow!!.contentView = contentView

        val layoutItem = contentView.findViewById<LinearLayout>(R.id.rtt_item)
        val tvKp = contentView.findViewById<TextView>(R.id.tvKp)
        // Opens invoicing for the order number of the row at mPosition, then closes the popup.
        tvKp.setOnClickListener {
            startActivity(
                Intent(requireActivity(), InvoicingActivity::class.java)
                    .putExtra("orderNo", myBuyAdapter.data[mPosition].orderNo)
            )
            mPopWindow!!.dismiss()
        }

        // 设置外部可点击
        mPopWindow!!.isOutsideTouchable = true
        // 以下拉的方式显示，并且可以设置显示的位置
        mPopWindow!!.setBackgroundDrawable(BitmapDrawable())
        context?.let { adapterApiV24ForShowAsDropDown(it, mPopWindow, parent, 0) }
        // A tap on the item layout also closes the popup.
        layoutItem.setOnClickListener {
            mPopWindow!!.dismiss()
        }
        mPopWindow!!.setOnDismissListener {

        }
    }

    private var hDonwloadUtility: HDonwloadUtility? = null
    private fun initPdfView(url: String?) {
        // The local name is the text after the last slash, e.g. "files/a/contract.zip" becomes
        // "contract.zip" in the save folder.
        val substring = if (url != null) {
            url.substring(url.lastIndexOf("/") + 1)
        } else null
        val file = File(ToolsEdit.getSaveDir(context), substring)

        // A file already downloaded is shared at once, with no network call or progress dialog.
        if (file.exists()) {
            share(file)
            return
        }
        showDialog()
        hDonwloadUtility = HDonwloadUtility(object : HDonwloadUtility.DownloadStatusCallback {
            override fun OnDownloadComplete(suc: Boolean, file1: File?) {
                // The download callback may arrive off the main thread. Dialog and intent work is
                // posted to the main thread, and dropped once the fragment has gone.
                HandlerUtils.getInstance().postMain {
                    if (!this@MyBuyFragment.isAdded) return@postMain
                    this@MyBuyFragment.hideDialog()
                    if (suc) {
                        this@MyBuyFragment.share(file)
                    } else {
                        // A failed download is reported, and the list stays.
                        ToastUtils.showShort("下载失败")
                    }
                }
            }

        }).apply { setFamily("contract") }
        // The target path is set with download before start begins the transfer; the instance is
        // kept so onDestroy can cancel it.
        hDonwloadUtility?.download(url, file.absolutePath)
        hDonwloadUtility?.start()
    }

    fun share(temp: File) {
        val uri: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(
                requireActivity(),
                "com.brimetro.musicbee.fileprovider",
                temp
            )
        } else {
            Uri.fromFile(temp)
        }
        val shareIntent = Intent(Intent.ACTION_SEND)
        // The MIME type is always zip, whatever the file holds.
        shareIntent.type = "application/zip"
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
        startActivity(Intent.createChooser(shareIntent, "Share"))
    }

    override fun onClick(v: View) {
    }

    override fun setContent(): Int = R.layout.fragment_my_push1

    private var onClickListener: (() -> Unit)? = null
    /**
     * Stores the callback that runs after a successful order cancel; passing null clears it.
     */
    fun setOnClickListener(onClickListener: (() -> Unit)?) {
        this.onClickListener = onClickListener
    }

    /**
     * Cancels any running download so its callback has nothing left to do after the fragment is
     * gone.
     */
    override fun onDestroy() {

        super.onDestroy()
        myBuyAdapter.removeAdapter()
        hDonwloadUtility?.cancel()
    }

}

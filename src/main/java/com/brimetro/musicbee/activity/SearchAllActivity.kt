/*
 * Runs one search screen that looks up a keyword across several list types, picked by the "type"
 * intent extra. initData sets up the search box and the search history. A keyword from the box, a
 * history chip or the body field goes through search or getData into getAllData. getAllData binds
 * recycler2 to the adapter for the chosen type, sets up its click and dialog handlers, and starts
 * the paged load. The history is a comma-joined string in SPUtils under HISTORY, mirrored in
 * searchBody. The page field and the single refresh layout are shared by every list loader.
 */
package com.brimetro.musicbee.activity

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.brimetro.musicbee.R
import com.brimetro.musicbee.adapter.HimHomePage1Adapter
import com.brimetro.musicbee.adapter.HistoryAdapter
import com.brimetro.musicbee.adapter.MyBuyAdapter
import com.brimetro.musicbee.adapter.MyPush1Adapter
import com.brimetro.musicbee.adapter.MySellAdapter
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.bean.HomePageBean
import com.brimetro.musicbee.databinding.ActivitySearchAllBinding
import com.brimetro.musicbee.dialog.CommonDialog
import com.brimetro.musicbee.dialog.PriceDialogUtils
import com.brimetro.musicbee.util.HDonwloadUtility
import com.brimetro.musicbee.util.HandlerUtils
import com.brimetro.musicbee.util.KeyboardUtils
import com.brimetro.musicbee.util.MathUtils
import com.brimetro.musicbee.util.ToolsEdit
import com.brimetro.musicbee.util.dp2px
import com.brimetro.musicbee.view.FlowLayoutManager
import com.brimetro.musicbee.view.SpaceItemDecoration
import com.brimetro.musicbee.viewmodel.HomeViewModel
import com.brimetro.musicbee.viewmodel.MyWorkViewModel
import com.brimetro.musicbee.viewmodel.OrderListViewModel
import com.brimetro.musicbee.viewmodel.OrderPayViewModel
import com.brimetro.musicbee.viewmodel.UserViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import java.io.File
import java.io.Serializable
import java.util.LinkedList

/**
 * Takes the search text from tvSearch on every request, so a reload or a load-more always uses
 * what the box currently shows.
 */
class SearchAllActivity: BaseActivity<HomeViewModel, ActivitySearchAllBinding>(), View.OnClickListener, TextWatcher {

    /**
     * Each view model stays null until its getAllData branch creates it. Before that, the ?. calls
     * on it do nothing.
     */
    private var orderPayViewModel: OrderPayViewModel? = null
    private var orderListViewModel: OrderListViewModel? = null
    private var myWorkViewModel: MyWorkViewModel? = null
    var trade1Adapter : MyPush1Adapter? =null
    private var historyAdapter = HistoryAdapter()
    private val HISTORY = "HISTORY"
    /**
     * Search history, most recent first. initSearchView fills it from SPUtils, sortSearchWord
     * reorders it and writes it back, and historyAdapter shows it.
     */
    private var searchBody = LinkedList<String>()
    private var cdNftName = ""
    private var account = ""
    /**
     * A missing extra becomes the text "null" through toString, which matches no branch in
     * getAllData, so no list loads.
     */
    private var type = ""
    /**
     * The 1-based page shared by all four loaders. Refresh and new searches reset it to 1,
     * load-more raises it, and a failed later page lowers it again.
     */
    private var page = 1
    /**
     * Only musicList sends pageSize. Every loader still treats fewer than 10 records as the last
     * page.
     */
    private var pageSize = 10
    var priceTxt = "0.00"
    private var myBuyAdapter = MyBuyAdapter()
    private var mySellAdapter = MySellAdapter()
    private var himHomePage1Adapter = HimHomePage1Adapter()
    private var hDonwloadUtility: HDonwloadUtility? = null
    private var priceDialogUtils: PriceDialogUtils? = null
    /**
     * Child-click handlers record the tapped row here. The dialog confirm listeners are set once
     * without a position, so they read this row when confirmed.
     */
    private var mPosition = 0
    /**
     * commonDialog2 confirms contract signing in the getData1 list. commonDialog1 confirms
     * cancellation and commonDialog3 confirms signing in the getData2 list.
     */
    private val commonDialog2: CommonDialog.Builder by lazy { CommonDialog.Builder(this) }
    private val commonDialog1: CommonDialog.Builder by lazy { CommonDialog.Builder(this) }
    private val commonDialog3: CommonDialog.Builder by lazy { CommonDialog.Builder(this) }
    /**
     * When non-empty, initData fills the box with it and searches at once, and search() uses it
     * instead of the typed text.
     */
    private var body: String? = null

    /**
     * Wires the buttons, the history chips and the text watcher, then shows the saved history. It
     * either runs the body search or opens the keyboard for typing.
     */
    override fun initData() {
        type = intent.getStringExtra("type").toString()
        account = intent.extras?.getString("account").toString()
        mViewBind.ivBack.setOnClickListener(this)
        mViewBind.etDel.setOnClickListener(this)
        mViewBind.ivDel.setOnClickListener(this)
        mViewBind.tvSure.setOnClickListener(this)
        mViewBind.rlv.addItemDecoration(SpaceItemDecoration(10f.dp2px()))
        mViewBind.rlv.layoutManager = FlowLayoutManager()
        mViewBind.rlv.adapter = historyAdapter
        // A chip tap does the same as a typed search: it fills the box, hides the history, moves
        // the word to the front of the history and reloads from page 1.
        historyAdapter.setOnItemClickListener { adapter, view, position ->
            val keyword = adapter.data[position] as String
            mViewBind.tvSearch.setText(keyword)
            com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(this)
            mViewBind.rlHistory.visibility = View.GONE
            mViewBind.tvSearch.isCursorVisible = false
            cdNftName = keyword
            //缓存搜索词
            sortSearchWord(keyword)
            getData()
        }

        // Tapping the box brings the history panel back while history exists.
        mViewBind.tvSearch.setOnClickListener { initSearchView() }

        // The watcher callbacks are empty, so typing alone never starts a search.
        mViewBind.tvSearch.addTextChangedListener(this)
        initSearchView()
        if (!TextUtils.isEmpty(body)) {
            mViewBind.tvSearch.setText(body)
            search()
        } else {
            KeyboardUtils.showSoftInput(this, mViewBind.tvSearch)
        }
    }

    /**
     * Shared by the confirm button and the body path. It saves the keyword to history, hides the
     * keyboard and the panel, then reloads.
     */
    private fun search() {
        // Trims every character up to and including space, which covers spaces and control
        // characters.
        var keyword = mViewBind.tvSearch.text.toString().trim { it <= ' ' }
        if (!TextUtils.isEmpty(body)) {
            keyword = body!!
        }
        //缓存搜索词
        sortSearchWord(keyword)
        KeyboardUtils.hideSoftInput(this)
        mViewBind.rlHistory.visibility = View.GONE
        cdNftName = keyword
        getData()
    }

    /**
     * Starts a fresh search from page 1 and makes the result list visible again after
     * initSearchView hid it.
     */
    private fun getData() {
        page = 1
        mViewBind.recycler2.visibility = View.VISIBLE
        KeyboardUtils.hideSoftInput(this)
        getAllData()
    }

    /**
     * Each order string maps to getData2 (buy list, status 3, 2, 1 or 4) or to getData1 (sell
     * list, status 3 or 2). Two more branches handle the personal goods list and the musicList
     * query with code 5. Any other type loads nothing.
     */
    private fun getAllData() {
        when (type) {
            "待签合同买家" -> {
                getData2(3)
            }
            "已售出" -> {
                getData1(3)
            }
            "待签合同" -> {
                getData1(2)
            }
            "待发货" -> {
                getData2(2)
            }
            "待付款" -> {
                getData2(1)
            }
            "已完成" -> {
                getData2(4)
            }
            "个人主页" -> {
                // Loads goods for the account extra. The tvGj child button first checks
                // withdrawStatus and then places an order for the tapped item.
                orderPayViewModel = (OrderPayViewModel(application))
                mViewBind.recycler2.layoutManager = LinearLayoutManager(context)
                mViewBind.recycler2.adapter = himHomePage1Adapter
                himHomePage1Adapter.setOnItemChildClickListener { adapter, view, position ->
                    if (view.id == R.id.tvGj) {
                        val userViewModel = UserViewModel(application)
                        showDialog()
                        // true places the order and opens OrderPayActivity with price, name, the
                        // returned order id and the current time. false opens BindCardActivity.
                        // null does nothing.
                        userViewModel.withdrawStatus().observe(this, Observer {
                            hideDialog()
                            if (it != null) {
                                if (it) {
                                    showDialog()
                                    orderPayViewModel?.laceOrder(himHomePage1Adapter.data[position].id)?.observe(this, Observer {
                                        hideDialog()
                                        if (it != null) {
                                            ToastUtils.showShort("已下单")
                                            startActivity(
                                                Intent(
                                                    this,
                                                    OrderPayActivity::class.java
                                                ).putExtra("price", himHomePage1Adapter.data[position].price.toString())
                                                    .putExtra(
                                                        "musicName",
                                                        himHomePage1Adapter.data[position].musicName
                                                    ).putExtra("orderId", it.toString()).putExtra(
                                                        "createTime",
                                                        System.currentTimeMillis()
                                                    )
                                            )
                                        }

                                    })
                                } else {
                                    startActivity(
                                        Intent(
                                            context,
                                            BindCardActivity::class.java
                                        )
                                    )
                                }
                            }
                        })
                    }
                }
                // Each branch sets the refresh and load-more listeners again, which replaces
                // whatever an earlier search installed on this one layout.
                mViewBind.refreshLayout.setOnRefreshListener {
                    page = 1
                    personalCenterListGoods()
                }
                mViewBind.refreshLayout.setOnLoadMoreListener {
                    page++
                    personalCenterListGoods()
                }
                personalCenterListGoods()
            }
            "在售"->{
                // Lists the items that musicList returns with code 5. The tvGj child button opens
                // a price dialog that changes the price of the tapped item.
                myWorkViewModel = (MyWorkViewModel(application))
                trade1Adapter =MyPush1Adapter()
                mViewBind.recycler2.layoutManager = LinearLayoutManager(context)
                mViewBind.recycler2.adapter = trade1Adapter
                trade1Adapter!!.setOnItemChildClickListener { adapter, view, position ->
                    if (view.id == R.id.tvGj) {
                        // The dialog is built once and reused. Its listener is set again on each
                        // click, so the callback uses the position of the current tap.
                        if(priceDialogUtils == null) {
                            priceDialogUtils = PriceDialogUtils(this,R.style.BaseDialogTheme)
                        }
                        priceDialogUtils!!.show()
                        priceDialogUtils!!.setListener1(object : PriceDialogUtils.InputDialogListener{
                            override fun getInputTxt(editText: String) {
                                priceTxt = editText
                                // The entered text goes to MathUtils.multiply with "100" before
                                // modifyPrice, and the result is sent as the new price.
                                modifyPrice(trade1Adapter!!.data[position].goodsId,MathUtils.multiply(priceTxt,"100"))
                            }
                        })
                    }
                }
                mViewBind.refreshLayout.setOnRefreshListener {
                    page = 1
                    musicList()
                }

                mViewBind.refreshLayout.setOnLoadMoreListener {
                    page++
                    musicList()
                }
                musicList()
            }
        }
    }

    /**
     * Loads one page of this list for the current page and box text, then settles the refresh
     * layout.
     */
    private fun musicList() {
        myWorkViewModel?.musicList(page, pageSize, 5,mViewBind.tvSearch.text.toString())?.observe(this, Observer {
            if (it != null) {
                // Page 1 replaces the list and later pages append to it, so a new search never
                // mixes with old rows.
                if (page==1){
                    trade1Adapter?.setList(it.records)
                }else{
                    trade1Adapter?.addData(it.records!!)
                }

                // A short page ends paging. If page 3 returns 4 records, no more data is shown.
                // Exactly 10 leaves load-more on, and an empty next page (0 < 10) then ends it.
                if (it.records!!.size<10){
                    mViewBind.refreshLayout.finishRefreshWithNoMoreData()
                }else{
                    mViewBind.refreshLayout.finishLoadMore()
                }
            } else if (page > 1) {
                page--
                mViewBind.refreshLayout.finishLoadMore()
            }
            // Runs in every case, so the pull-to-refresh spinner always stops.
            mViewBind.refreshLayout.finishRefresh()
        })
    }

    /**
     * Sets up the list for getData1 statuses and loads it through listOrder.
     */
    private fun getData1(status:Int) {
        orderListViewModel = (OrderListViewModel(application))
        mViewBind.recycler2.layoutManager = LinearLayoutManager(context)
        mViewBind.recycler2.adapter = mySellAdapter
        // A row opens MySellDetailActivity with the row as a Serializable, the activity title and
        // isSellBuy false.
        mySellAdapter.setOnItemClickListener { adapter, view, position ->
            startActivity(
                Intent(
                    context,
                    MySellDetailActivity::class.java
                ).putExtra("musicOrderListBean", mySellAdapter.data[position] as Serializable)
                    .putExtra("title", title).putExtra("isSellBuy",false))
        }
        // tvGj asks to sign a contract, tvComment opens the buyer's page on its comment tab, and
        // tvBuyer opens the detail screen with contact set to true.
        mySellAdapter.setOnItemChildClickListener { adapter, view, position ->
            mPosition = position
            if (view.id == R.id.tvGj){
                commonDialog2.setText("是否签合同？")
                commonDialog2.show()
            }
            if (view.id == R.id.tvComment){
                //去评价 跳转用户主页评价tab页
                startActivity(Intent(context,HimHomePageActivity::class.java).putExtra("account",mySellAdapter.data[position].accountBuyer)
                    .putExtra("accountReceive",mySellAdapter.data[position].accountBuyer)
                    .putExtra("id",mySellAdapter.data[position].id).putExtra("review",mySellAdapter.data[position].review).putExtra("goComment",true))
            }
            if (view.id == R.id.tvBuyer){
                //联系买家
                startActivity(
                    Intent(
                        context,
                        MySellDetailActivity::class.java
                    ).putExtra("musicOrderListBean", mySellAdapter.data[position] as Serializable).putExtra("contact",true)
                        .putExtra("title", title).putExtra("isSellBuy",false))
            }
        }
        mViewBind.refreshLayout.setOnRefreshListener {
            page = 1
            listOrder(status)
        }

        mViewBind.refreshLayout.setOnLoadMoreListener {
            page++
            listOrder(status)
        }
        listOrder(status)
        // On confirm, requests a contract-sign link for the remembered row and opens the returned
        // shortUrl in a viewer app. A null result only hides the progress dialog.
        commonDialog2.setOnClickListener {
            showDialog()
            orderListViewModel?.contractSign(mySellAdapter.data[mPosition].id)
                ?.observe(this, Observer {
                    hideDialog()
                    if (it != null) {
                        val intent = Intent()
                        intent.action = "android.intent.action.VIEW"
                        val contentUrl = Uri.parse(it.shortUrl)
                        intent.data = contentUrl
                        startActivity(intent)
                    }
                })
            commonDialog2.dismiss()
        }
    }

    /**
     * Sets up the list for getData2 statuses and loads it through musicOrder. Its handlers cover
     * paying, cancelling, contracts, comments, downloads and contacting the seller.
     */
    private fun getData2(status : Int) {
        orderListViewModel = (OrderListViewModel(application))
        mViewBind.recycler2.layoutManager = LinearLayoutManager(context)
        mViewBind.recycler2.adapter = myBuyAdapter
        myBuyAdapter.setOnItemClickListener { adapter, view, position ->
            startActivity(
                Intent(
                    context,
                    MySellDetailActivity::class.java
                ).putExtra("musicOrderListBean", myBuyAdapter.data[position] as Serializable).putExtra("contact",false)
                    .putExtra("title", title).putExtra("isSellBuy",true))
        }
        myBuyAdapter.setOnItemChildClickListener { adapter, view, position ->
            mPosition = position
            when (view.id) {
                R.id.tvPay -> {
                    //待支付
                    val homePageBean = HomePageBean()
                    homePageBean.price = myBuyAdapter.data[position].price
                    homePageBean.musicName = myBuyAdapter.data[position].musicName
                    startActivity(
                        Intent(
                            context,
                            OrderPayActivity::class.java
                        ).putExtra("price", homePageBean.price.toString())
                            .putExtra("musicName", homePageBean.musicName)
                            .putExtra("orderId", myBuyAdapter.data[position].id).putExtra("createTime",myBuyAdapter.data[position].createTime)
                    )
                }
                R.id.tvCancel -> {
                    //取消订单
                    commonDialog1.setText("确认取消订单？")
                    commonDialog1.show()
                }
                // Opens PDFShowActivity with the row's pdfUrl as text and the music name as the
                // title.
                R.id.tvLookContract -> {
                    //查看合同
                    startActivity(Intent(context,PDFShowActivity::class.java).putExtra("url",myBuyAdapter.data[position].pdfUrl.toString()).putExtra("title",myBuyAdapter.data[position].musicName))
                }
                R.id.tvCheckContract -> {
                    // A seller viewing status 2 or a buyer viewing status 3 gets a toast, and the
                    // handler returns before the dialog.
                    if (myBuyAdapter.data[position].status==2&&myBuyAdapter.data[position].accountSeller==SPUtils.getInstance().getString("account")){
                        ToastUtils.showShort("请等待买家验收签合同")
                        return@setOnItemChildClickListener
                    }
                    if (myBuyAdapter.data[position].status==3&&myBuyAdapter.data[position].accountBuyer== SPUtils.getInstance().getString("account")){
                        ToastUtils.showShort("请等待卖家签合同")
                        return@setOnItemChildClickListener
                    }
                    commonDialog3.setText("是否签合同？")
                    commonDialog3.show()
                }
                R.id.tvComment -> {
                    //去评价 跳转用户主页评价tab页
                    startActivity(Intent(context,HimHomePageActivity::class.java).putExtra("account",myBuyAdapter.data[position].accountSeller)
                        .putExtra("accountReceive",myBuyAdapter.data[position].accountSeller)
                        .putExtra("id",myBuyAdapter.data[position].id).putExtra("review",myBuyAdapter.data[position].review).putExtra("goComment",true))
                }
                R.id.tvDownload -> {
                    //下载文件
                    if (myBuyAdapter.data[position].downloadAddress==null){
                        ToastUtils.showShort("暂无下载地址")
                        return@setOnItemChildClickListener
                    }
                    initPdfView(myBuyAdapter.data[position].downloadAddress)
                }
                R.id.tvContactBuyer -> {
                    //联系卖家
                    startActivity(
                        Intent(
                            context,
                            MySellDetailActivity::class.java
                        ).putExtra("musicOrderListBean", myBuyAdapter.data[position] as Serializable).putExtra("contact",true)
                            .putExtra("title", title).putExtra("isSellBuy",true))
                }
            }
        }
        mViewBind.refreshLayout.setOnRefreshListener {
            page = 1
            musicOrder(status)
        }

        mViewBind.refreshLayout.setOnLoadMoreListener {
            page++
            musicOrder(status)
        }
        musicOrder(status)
        // After a successful cancel, the current status list is requested again from page 1.
        commonDialog1.setOnClickListener {
            // Sends the cancel with no progress dialog, and only a non-null result reloads the
            // list and shows the toast.
            orderListViewModel?.cancelOrder(myBuyAdapter.data[mPosition].id)
                ?.observe(this, Observer {
                    if (it != null) {
                        page = 1
                        musicOrder(status)
                        ToastUtils.showShort("取消订单成功")
                    }
                })
            commonDialog1.dismiss()
        }
        // Works like commonDialog2 in getData1, but on the myBuyAdapter row at mPosition.
        commonDialog3.setOnClickListener {
            showDialog()
            orderListViewModel?.contractSign(myBuyAdapter.data[mPosition].id)
                ?.observe(this, Observer {
                    hideDialog()
                    if (it != null) {
                        val intent = Intent()
                        intent.action = "android.intent.action.VIEW"
                        val contentUrl = Uri.parse(it.shortUrl)
                        intent.data = contentUrl
                        startActivity(intent)
                    }
                })
            commonDialog3.dismiss()
        }
    }

    /**
     * Follows the musicList paging rules but fills mySellAdapter from listOrder, filtered by
     * status and the box text.
     */
    private fun listOrder(status: Int) {
        orderListViewModel?.listOrder(page, status,mViewBind.tvSearch.text.toString())?.observe(this, Observer {
            if (it != null) {
                if (page==1){
                    mySellAdapter.setList(it.records)
                }else{
                    mySellAdapter.addData(it.records)
                }

                if (it.records.size<10){
                    mViewBind.refreshLayout.finishRefreshWithNoMoreData()
                }else{
                    mViewBind.refreshLayout.finishLoadMore()
                }
            } else if (page > 1) {
                page--
                mViewBind.refreshLayout.finishLoadMore()
            }
            mViewBind.refreshLayout.finishRefresh()
        })
    }

    /**
     * Follows the same paging rules for the account's goods, with the box text as the filter.
     */
    private fun personalCenterListGoods() {
        orderPayViewModel?.personalCenterListGoods(account, page, mViewBind.tvSearch.text.toString())?.observe(this, Observer {
            if (it != null) {
                if (page==1){
                    himHomePage1Adapter.setList(it.records)
                }else{
                    himHomePage1Adapter.addData(it.records!!)
                }

                if (it.records!!.size<10){
                    mViewBind.refreshLayout.finishRefreshWithNoMoreData()
                }else{
                    mViewBind.refreshLayout.finishLoadMore()
                }
            } else if (page > 1) {
                page--
                mViewBind.refreshLayout.finishLoadMore()
            }
            mViewBind.refreshLayout.finishRefresh()
        })
    }

    /**
     * Follows the same paging rules for myBuyAdapter. Each successful response first passes the
     * adapter the time of the response.
     */
    private fun musicOrder(status: Int) {
        orderListViewModel?.musicOrder(page, status,mViewBind.tvSearch.text.toString())?.observe(this, Observer {
            if (it != null) {
                myBuyAdapter.setGetTime(System.currentTimeMillis())
                if (page==1){
                    myBuyAdapter.setList(it.records)
                }else{
                    myBuyAdapter.addData(it.records)
                }

                if (it.records.size<10){
                    mViewBind.refreshLayout.finishRefreshWithNoMoreData()
                }else{
                    mViewBind.refreshLayout.finishLoadMore()
                }
            } else if (page > 1) {
                page--
                mViewBind.refreshLayout.finishLoadMore()
            }
            mViewBind.refreshLayout.finishRefresh()
        })
    }

    /**
     * Moves the keyword to the front without duplicates and saves at most 10 entries as "a,b,c,".
     * For [a,b,c] and the keyword b, the list becomes [b,a,c] and "b,a,c," is stored.
     */
    private fun sortSearchWord(keyword: String) {
        var body = StringBuilder()
        if (searchBody.contains(keyword)) {
            searchBody.remove(keyword)
        }
        searchBody.addFirst(keyword)
        // With 11 entries only the first 10 are written. The 11th stays in searchBody until the
        // next initSearchView reload drops it.
        if (searchBody.size > 10) {
            for (i in 0..9) {
                body.append(searchBody[i])
                body.append(",")
            }
        } else {
            for (history in searchBody) {
                body.append(history)
                body.append(",")
            }
        }
        SPUtils.getInstance().put(HISTORY,body.toString())
    }


    /**
     * Shows history only when the stored string is non-empty. It hides the result list and
     * rebuilds searchBody from storage.
     */
    private fun initSearchView() {
        val historySearch: String? = SPUtils.getInstance().getString(HISTORY)
        if (!TextUtils.isEmpty(historySearch)) {
            mViewBind.rlHistory.visibility = View.VISIBLE
            mViewBind.recycler2.visibility = View.GONE
            mViewBind.tvSearch.isCursorVisible = true
            val history: Array<String>? =
                historySearch?.substring(0, historySearch.length - 1)?.split(",")?.toTypedArray()
            searchBody.clear()
            if (history != null) {
                searchBody.addAll(history)
            }
            historyAdapter.setList(searchBody)
        }
    }

    /**
     * Saves the download in ToolsEdit.getSaveDir under the part of the URL after its last "/". A
     * file already there is shared without downloading it again.
     */
    private fun initPdfView(url : String?){
        val fileName = url?.substring(url.lastIndexOf("/")+1)
        val temp = File(ToolsEdit.getSaveDir(BaseActivity.context),fileName)
        if (temp.exists()){
            share(temp)//获取到了路径，分享出去
        }else{//没请求过pdf，先下载
            showDialog()
            // The completion callback goes through HandlerUtils postMain before it touches the
            // dialog or shows a toast.
            hDonwloadUtility = HDonwloadUtility(object : HDonwloadUtility.DownloadStatusCallback{
                override fun OnDownloadComplete(suc: Boolean, file: File?) {
                    HandlerUtils.getInstance().postMain(Runnable {
                        hideDialog()
                        if (suc){
                            // Shares temp, the target path, rather than the file the callback
                            // passes.
                            share(temp)
                        }else{
                            // A failed download is reported, and the screen stays.
                            ToastUtils.showShort("下载失败")
                        }
                    })
                }
            })
            // The family, the target and then start are set in that order before the download
            // begins.
            hDonwloadUtility!!.setFamily("contract")
            hDonwloadUtility!!.download(url,temp.absolutePath)
            hDonwloadUtility!!.start()
        }
    }
    /**
     * Offers the file to other apps through a chooser as an ACTION_SEND stream of type
     * application/zip.
     */
    fun share(temp: File){
        val uri: Uri
        // From N on, a file URI in an intent is rejected, so a content URI is built. The authority
        // must match a FileProvider declared in the manifest.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, "com.brimetro.musicbee.fileprovider", temp)
        } else {
            uri = Uri.fromFile(temp)
        }
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "application/zip"
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        startActivity(Intent.createChooser(intent, "Share"))
    }

    /**
     * Sends the new price, and on a non-null result reloads the list from page 1 to show it.
     */
    fun modifyPrice(id:Int,price:String){
        myWorkViewModel?.modifyPrice(id,price)?.observe(this, Observer {
            if (it!=null){
                page=1
                musicList()
                ToastUtils.showShort("操作成功")
            }
        })
    }

    /**
     * Back finishes the screen. etDel clears the box and shows history again. ivDel erases stored
     * and in-memory history. tvSure searches only when the trimmed text is non-empty.
     */
    override fun onClick(v: View) {
        if (v == mViewBind.ivBack) {
            finish()
        } else if (v == mViewBind.etDel) {
            mViewBind.tvSearch.setText("")
            initSearchView()
        } else if (v == mViewBind.ivDel) {
            SPUtils.getInstance().remove(HISTORY)
            mViewBind.rlHistory.visibility = View.GONE
            searchBody.clear()
        } else if (v == mViewBind.tvSure) {
            val keyword: String = mViewBind.tvSearch.text.toString().trim { it <= ' ' }
            if (TextUtils.isEmpty(keyword)) {
                ToastUtils.showShort("请输入内容")
                return
            }
            search()
        }
    }

    /**
     * These watcher methods do nothing, so text changes have no effect until a search is
     * confirmed.
     */
    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable) {}
}

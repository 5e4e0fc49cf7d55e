/*
 * Shows a paged list of service entries filtered by an integer type from the launching intent, and
 * offers a title-bar button that opens a notice dialog leading to the entry screen. loadData
 * passes the type, page and page size to the view model. The view model's LiveData, observed in
 * initData, hands each result to refreshData. The dialog is kept in a field so onDestroy can
 * cancel it.
 */
package com.brimetro.musicbee.ui.home_service.activity

import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View
import com.jess.arms.di.component.AppComponent
import com.brimetro.musicbee.R
import com.brimetro.musicbee.aop.CheckLogin
import com.brimetro.musicbee.ui.BaseListActivity
import com.brimetro.musicbee.ui.home_service.adapter.HomeServiceListAdapter
import com.brimetro.musicbee.ui.home_service.bean.HomeServiceListBean
import com.brimetro.musicbee.ui.home_service.viewmodel.HomeServiceListViewModel
import com.brimetro.musicbee.widget.dialog.CommonDialog

class HomeServiceListActivity : BaseListActivity<HomeServiceListBean>() {

    var commonDialog: CommonDialog? = null

    /**
     * Falls back to 1 when the intent has no "type" extra.
     */
    var type = 1
    private val homeServiceListViewModel by lazy {
        ViewModelProviders.of(this).get(HomeServiceListViewModel::class.java)
    }

    private var adapter: HomeServiceListAdapter? = null

    override fun setupActivityComponent(appComponent: AppComponent) {

    }

    override fun getPageDefault() = 0

    override fun getAdapter(): RecyclerView.Adapter<*> {
        // Wraps the base class's mList, and the field keeps a reference to the adapter.
        adapter = HomeServiceListAdapter(mList)
        return adapter!!
    }

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.activity_home_service_list

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        type = intent.getIntExtra("type", 1)
        findViewById<View>(R.id.iv_title_right).setOnClickListener(object : View.OnClickListener {
            @CheckLogin
            override fun onClick(p0: View?) {
                // A new dialog is built on every click from the title, subtitle and notice strings
                // declared at the end of the class.
                commonDialog = CommonDialog(this@HomeServiceListActivity, title_2, en, content, false)
                commonDialog?.setClickSureListener(object : CommonDialog.ClickSureListener {
                    // Confirming opens EnterServiceActivity, while the "no remind" callback is
                    // left empty.
                    override fun onSure() {
                        var intent = Intent(this@HomeServiceListActivity, EnterServiceActivity::class.java)
                        startActivity(intent)
                    }

                    override fun noRemind() {

                    }

                })
                commonDialog?.show()
            }
        })
        // The observer is tied to this activity's lifecycle, so list updates reach it only while
        // it is active.
        homeServiceListViewModel.getListData().observe(this, { listData: List<HomeServiceListBean>? ->
            refreshData(listData)
        })


    }

    override fun loadData(page: Int, pageSize: Int) {
        // Reads the type again on each load, so every page request uses the intent's current
        // value.
        type = intent.getIntExtra("type", 1)
        homeServiceListViewModel.loadData(type, page, pageSize)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the dialog and clears the field so no dialog stays tied to the destroyed
        // activity.
        if (commonDialog != null) {
            commonDialog?.cancel()
            commonDialog = null
        }
    }


    /**
     * The dialog's title, English subtitle and numbered notice text.
     */
    val title_2: String = "音乐服务入驻须知"
    val en: String = " / Notice for entry"
    val content: String = "1、当您提交入驻申请后，音乐蜜蜂平台将于48小时内对您的资质进行审核，确认为正常运营的企业或有稳定创作能力的优质个人音乐人可加入音乐服务；\n" +
            "\u00a02、除了遵守本协议条款外，您应同时遵守《音乐蜜蜂服务协议》\u00a0、《音乐蜜蜂用户个人信息处理协议》\u00a0以及我方平台已经发布或将来可能发布并采取合理途径通知的各类协议或规则；\n" +
            "3、当您入驻音乐人服务期间，音乐蜜蜂平台分配了相应的服务订单，您承诺并保证，您将严格履行服务内容，提供让需求方满意的服务；\n" +
            "4、您了解并同意，如需求方有签署合约等需求，需求方可根据您提供给音乐蜜蜂平台的联系方式与您联系，您可与对方自行进行协商；\n" +
            "5、您了解并同意，音乐蜜蜂平台只是为音乐人提供一个信息服务交易的平台，对于需求方所发布的需求的合法性、真实性及其品质，以及需求方履行交易的能力等，平台不承担任何担保责任；\n" +
            "6、您了解并同意，如有需求方对您的服务进行投诉，音乐蜜蜂平台可视情节严重程度，有权下架服务；\n" +
            "7、您了解并同意，入驻并不意味着音乐蜜蜂平台对您的身份、履约能力、服务发布、交易等行为或需求方自行上传的信息的真实性、准确性、合法性、有效性和完整性承担任何明示或暗示的保证或担保等责任，也不意味着平台成为您与需求方之间交易的参与方。因您的行为导致的投诉、纠纷、争议、赔偿等，您应以自己的名义独立承担所有法律责任。"

}

/*
 * Lists the user's AI-written lyric drafts page by page and opens a draft according to its status.
 * Each getData call fetches the current page and also rereads the daily quota, whose remaining
 * count gates the write button. The shared page field is reset to 1 by onResume and
 * pull-to-refresh and is advanced by load-more. Each list response checks that field against the
 * page it asked for, so stale results are dropped. A tip dialog appears unless it was already
 * marked today, and the share button opens a sharing dialog.
 */
package com.brimetro.musicbee.ui.ai.activity

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.view.ShapeTextView
import com.jess.arms.di.component.AppComponent
import com.jess.arms.mvp.IPresenter
import com.jess.arms.utils.RxLifecycleUtils
import com.brimetro.musicbee.R
import com.brimetro.musicbee.aop.SingleClick
import com.brimetro.musicbee.cnet.BuildAPI
import com.brimetro.musicbee.model.DayLimitBean
import com.brimetro.musicbee.model.api.ModelSubscriber
import com.brimetro.musicbee.model.api.service.AiService
import com.brimetro.musicbee.model.bean.AiLyricListBean
import com.brimetro.musicbee.ui.BaseActivity
import com.brimetro.musicbee.ui.ai.adapter.LyricAssistantAdapter
import com.brimetro.musicbee.ui.ai.dialog.TipDialog
import com.brimetro.musicbee.widget.dialog.WeChatShardDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LyricAssistantActivity : BaseActivity<IPresenter>() , OnRefreshLoadMoreListener , BaseQuickAdapter.OnItemClickListener
,View.OnClickListener{

    // One lazily built adapter serves the list, its click handler and both paging branches.
    private val lyricAssistantAdapter by lazy { LyricAssistantAdapter() }

    private var shardDialog: WeChatShardDialog? = null

    // Remaining creations for today. It starts at 5 and is replaced by totalTimes minus useTimes
    // once queryDayLimit answers, so writing is allowed before that reply arrives.
    private var limit=5
    override fun initData(savedInstanceState: Bundle?) {
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshLoadMoreListener(this)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        val rlv = findViewById<RecyclerView>(R.id.rlv)
        rlv.layoutManager = LinearLayoutManager(this)
        rlv.adapter = lyricAssistantAdapter
        lyricAssistantAdapter.setOnItemClickListener(this)
        findViewById<ShapeLinearLayout>(R.id.ll_write)
            .setOnClickListener {
                // A remaining count of zero or below blocks the create screen and only shows a
                // toast.
                if(limit>0) {
                    startActivity(Intent(this@LyricAssistantActivity, CreateLyricActivity::class.java))
                }else{
                    ToastUtils.showShort("当日次数已用完")
                }
            }
        // TIP_TIME holds a stored timestamp; the dialog opens unless that timestamp falls on
        // today.
        if (!TimeUtils.isToday(SPUtils.getInstance().getLong("TIP_TIME"))) {
            TipDialog.Builder(this).show()
        }
        findViewById<ShapeTextView>(R.id.tv_share).setOnClickListener(this)
    }

    // Page to request next, shared by the refresh, resume and load-more paths and by the callbacks
    // of requests still in flight.
    private var page: Int = 1
    override fun onResume() {
        super.onResume()
        // The list reloads from page 1 every time the screen comes back, so changes made on
        // screens opened from here show up.
        page = 1
        getData()
    }

    private fun getData() {
        // Captured so the callbacks can compare the page they asked for with page, which may have
        // moved on by the time they run.
        val requestPage = page
        BuildAPI.buildAPISevers6(AiService::class.java).queryAiWriteMusicDraftListPage(requestPage)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
            .subscribe(object : ModelSubscriber<AiLyricListBean>() {
                override fun onSuccess(data: AiLyricListBean) {
                    findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
                    // A later page that answers after a resume or refresh reset the paging is
                    // dropped; the page 1 reload replaces the list.
                    if (requestPage > 1 && page != requestPage) {
                        return
                    }
                    val records = data.records
                    if (records != null) {
                        // Page 1 replaces the adapter data and later pages append to it. An empty
                        // first page clears the list and shows the empty view.
                        if (requestPage == 1) {
                            if(records.isEmpty()){
                                lyricAssistantAdapter.setNewData(records)
                                findViewById<TextView>(R.id.ll_empty).visibility=View.VISIBLE
                            }else {
                                lyricAssistantAdapter.setNewData(records)
                                findViewById<TextView>(R.id.ll_empty).visibility=View.GONE
                            }
                        } else {
                            findViewById<TextView>(R.id.ll_empty).visibility=View.GONE
                            lyricAssistantAdapter.addData(records)

                        }
                        // A page with fewer than 20 records counts as the last one. For example, 7
                        // records turns load-more off, while 20 leaves it on.
                        if (records.size < 20) {
                            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
                                .finishLoadMoreWithNoMoreData()
                        } else {
                            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
                        }
                    }
                }

                override fun onFailure(errorCode: String) {
                    findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
                    findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore(false)
                    // A failed later page rolls page back, so the next load-more asks for it
                    // again. For example, if page 3 fails, page drops to 2 and the next load-more
                    // requests 3.
                    if (requestPage > 1 && page == requestPage) {
                        page--
                    }
                }
            })
        // The quota request is sent with every list request, including load-more, not only on
        // resume.
        BuildAPI.buildAPISevers6(AiService::class.java).queryDayLimit()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
            .subscribe(object : ModelSubscriber<DayLimitBean>() {
                override fun onSuccess(data: DayLimitBean) {
                    // For example, totalTimes 10 and useTimes 4 leave 6, which also gates the
                    // write button.
                    limit = data.totalTimes -  data.useTimes
                    findViewById<TextView>(R.id.tv_limit).text = "（剩余${limit}次）"

                }

                // A failed quota request leaves both limit and its label unchanged.
                override fun onFailure(errorCode: String) {

                }
            })

    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        getData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Advanced before the request is sent; onFailure undoes the step if page has not moved
        // since.
        page++
        getData()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val school=lyricAssistantAdapter.data[position]
        // Only statuses 0 and 1 open another screen; any other value is treated as a failed
        // creation and only shows a toast.
        when(school.status){
            0->{
                startActivity(Intent(this@LyricAssistantActivity,ExcessiveActivity::class.java))
            }
            1->{
                EditActivity.start(this, school)
            }
            else->{
                ToastUtils.showShort("创作失败")
            }
        }
    }

    private fun shareAreaS() {
        // Each share builds a new dialog and keeps only the latest one in shardDialog.
        shardDialog = WeChatShardDialog.shardAiDialogWebUrl(this, "AI词助手", "", "http://www.app.example/AIGeneratedLyrics")
    }

    @SingleClick
    override fun onClick(p0: View?) {
        // tv_share is the only view registered with this listener, so every click here opens the
        // share dialog.
        shareAreaS()
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        // Layout for the list, the empty view, the quota label and the write and share buttons
        // looked up in initData.
        return R.layout.activity_lryica_accistant
    }

    override fun setupActivityComponent(appComponent: AppComponent) {

    }
}

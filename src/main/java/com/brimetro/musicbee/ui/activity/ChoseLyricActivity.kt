/*
 * Lets the user pick one of their lyric records and returns its lyric text to the caller as an
 * activity result. startActivity launches the screen for a result. initData wires the list, back
 * and next buttons, then fetches the records. Selection state lives on the adapter's items.
 * onChose only restyles the next button. When next is tapped, the first item flagged isChosed
 * sends its lyric back under CONTENT with RESULT_OK and the screen closes. If no item is chosen,
 * the tap does nothing.
 */
package com.brimetro.musicbee.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.jess.arms.di.component.AppComponent
import com.jess.arms.mvp.IPresenter
import com.jess.arms.utils.RxLifecycleUtils
import com.brimetro.musicbee.R
import com.brimetro.musicbee.cnet.BuildAPI
import com.brimetro.musicbee.model.api.ModelSubscriber
import com.brimetro.musicbee.model.api.service.CommonService
import com.brimetro.musicbee.model.bean.MyProductsDataListView
import com.brimetro.musicbee.model.bean.token.Session
import com.brimetro.musicbee.ui.BaseActivity
import com.brimetro.musicbee.ui.account.recommend.Lyric_Chose_Adapter
import com.brimetro.musicbee.ui.fragment.post.PostListItemDecoration
import com.brimetro.musicbee.utils.PageableData
import com.trello.rxlifecycle2.android.ActivityEvent
import com.zhihu.matisse.internal.utils.SizeUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_choselyric.*

class ChoseLyricActivity : BaseActivity<IPresenter>(), Lyric_Chose_Adapter.ChoseListener {

    // Called by the adapter through ChoseListener once setmListener(this) has run. It switches the
    // button from its normal background to the active one.
    override fun onChose(position: Int) {
        next_btn.setBackgroundResource(R.drawable.btn_dialog_publish)
        next_btn.setTextColor(Color.WHITE)
    }

    var mCommonService: CommonService? = null
    override fun initData(savedInstanceState: Bundle?) {
        pid = intent.getIntExtra(PID, -1)
        // The button starts in the inactive look until the first onChose call.
        next_btn.setBackgroundResource(R.drawable.btn_dialog_publish_normal)
        mPageableData = PageableData()
        recyclerview.layoutManager = LinearLayoutManager(this)
        recyclerview.addItemDecoration(
            PostListItemDecoration(
                SizeUtils.dp2px(
                    this,
                    10f
                ).toInt()
            )
        )
        // The listener is set before the adapter is attached, so the first selection already
        // reaches onChose.
        myAdapter.setmListener(this)
        recyclerview.adapter = myAdapter
        back.setOnClickListener {
            onBackPressed()
        }

        next_btn.setOnClickListener {
            // The scan runs in list order and stops at the first chosen item. If several were
            // flagged, the earliest one wins.
            myAdapter.data.forEach {
                if (it.isChosed) {
                    val intent = Intent()
                    intent.putExtra(CONTENT, it.data.lyric)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                    // The labelled return leaves the click lambda, so no later item is examined
                    // after finish().
                    return@setOnClickListener
                }
            }

        }
        // Calls the Boolean overload below, which fetches the records.
        initData(true)
    }

    var pid = 0

    var mListData: MutableList<MyProductsDataListView> = mutableListOf()
    // Created when the activity is constructed, so it exists before initData attaches it.
    var myAdapter =
        Lyric_Chose_Adapter(this)


    override fun initView(savedInstanceState: Bundle?): Int {

        return R.layout.activity_choselyric
    }

    override fun setupActivityComponent(appComponent: AppComponent) {
        mCommonService = appComponent.repositoryManager().obtainRetrofitService(CommonService::class.java)

    }

    private var mPageableData: PageableData? = null

    // Fetches through BuildAPI.buildAPISevers5 for the current account. The work is subscribed on
    // the single scheduler and delivered on the main thread. It is bound to DESTROY, so callbacks
    // stop once the activity is destroyed.
    fun initData(isrefrsh: Boolean) {
        BuildAPI.buildAPISevers5(CommonService::class.java).getMusicRecordLists(
            Session.tryToGetAccount(),
            20,
            1,
            0,
            0
        )
            .subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
            .subscribe(object : ModelSubscriber<com.brimetro.musicbee.model.bean.MyProducts>() {
                override fun onSuccess(data: com.brimetro.musicbee.model.bean.MyProducts?) {
                    // The list is cleared before rebuilding, so a reload replaces the items
                    // instead of appending. Each record is wrapped with chosen set to false, which
                    // drops any earlier choice.
                    mListData.clear()
                    data?.data?.forEach {
                        val listView =
                            MyProductsDataListView(it, false)
                        mListData.add(listView)
                    }
                    myAdapter.replaceData(
                        mListData
                    )
                    // The empty-state view is hidden only when at least one record arrived. With
                    // zero records it keeps the visibility from the layout.
                    if (mListData.size > 0)
                        shuju.visibility = View.GONE
                }

                // A failure leaves the list and the empty-state view as they were.
                override fun onFailure(errorCode: String) {

                }


            })
    }

    companion object {
        const val CONTENT = "content"
        const val PID = "pid"
        const val POST_ID = "post_id"
        /**
         * Launching for a result requires an activity. The caller receives the lyric under CONTENT
         * in onActivityResult with the same requestCode.
         */
        fun startActivity(context: FragmentActivity, requestCode: Int, pid: Int) {
            val intent = Intent(context, ChoseLyricActivity::class.java)
            intent.putExtra(PID, pid)
            context.startActivityForResult(intent, requestCode)
        }
    }

}

/*
 * Lists locally saved drafts from Record_itemDao in a swipe-menu RecyclerView and lets the user
 * open or delete one. initData must obtain the DAO before refreshLocalData or delDraft run, since
 * both dereference it with !!. Loading subscribes to the DAO's all stream off the main thread and
 * delivers results to the adapter on the main thread. Every subscription goes into one
 * CompositeDisposable, which onDestroy disposes.
 */
package com.brimetro.musicbee.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.brimetro.musicbee.AppApplication
import com.brimetro.musicbee.adapter.DraftsAdapter
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.dao.Record_item
import com.brimetro.musicbee.dao.Record_itemDao
import com.brimetro.musicbee.dao.Record_itemDataBase
import com.brimetro.musicbee.databinding.ActivityDraftsBinding
import com.brimetro.musicbee.viewmodel.HomeViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class DraftsActivity : BaseActivity<HomeViewModel, ActivityDraftsBinding>() {
    private var itemDao: Record_itemDao? = null
    private var draftsAdapter = DraftsAdapter()
    private val mDisposable = CompositeDisposable()
    override fun initData() {
        itemDao =
            Record_itemDataBase.getDatabase(AppApplication.mInstance as Context).itemDao()
        mViewBind.ivBack.setOnClickListener(this)
        mViewBind.recyclerView.layoutManager = LinearLayoutManager(this)
        mViewBind.recyclerView.adapter = draftsAdapter
        draftsAdapter.setOnItemClickListener { _, _, position ->
            if (draftsAdapter.data[position].confTypeId == 1||draftsAdapter.data[position].confTypeId == 8) {
                startActivity(
                    Intent(
                        this@DraftsActivity,
                        UpLoadWorksActivity::class.java
                    ).putExtra("record_item", draftsAdapter.data[position])
                        .putExtra("isEdit", true)
                )
            } else {
                startActivity(
                    Intent(
                        this@DraftsActivity,
                        UpLoadLyricActivity::class.java
                    ).putExtra("record_item", draftsAdapter.data[position])
                        .putExtra("isEdit", true)
                )
            }
        }
        // Child clicks registered by DraftsAdapter delete the draft in that row.
        draftsAdapter.setOnItemChildClickListener { _, _, position ->
            delDraft(draftsAdapter.data[position])
        }
        refreshLocalData()
    }

    /**
     * 删除草稿
     */
    fun delDraft(item: Record_item) {
        // Closes any open swipe menu before the list contents change.
        mViewBind.recyclerView.smoothCloseMenu()
        // just(1) only triggers the work. observeOn(io) moves the delete and the reload call onto
        // an IO thread, which keeps the database write off the main thread.
        mDisposable.add(Observable.just(1)
            .observeOn(Schedulers.io())
            .subscribe {
                itemDao!!.delete(item)
                refreshLocalData()
            })
    }

    // 从本地加载并刷新数据
    private fun refreshLocalData() {
        mDisposable.add(
            itemDao!!.all.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { record_items ->
                    draftsAdapter.setList(record_items)
                })
    }

    override fun onClick(v: View?) {
        when (v) {
            mViewBind.ivBack -> {
                finish()
            }
        }
    }

    override fun onDestroy() {
        // Disposing before super stops pending deletes and the list subscription from reaching the
        // adapter after destroy.
        mDisposable.dispose()
        super.onDestroy()
    }

}

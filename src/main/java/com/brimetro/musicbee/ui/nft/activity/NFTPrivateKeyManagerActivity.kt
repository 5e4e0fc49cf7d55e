/*
 * Hides the private-key list behind a password dialog. The screen opens with one placeholder entry
 * and shows NFTPasswordDialog right away. Each password entered is sent to NFTViewModel to load
 * the key list. A result with more than one entry sets passwordYes, replaces the contents of mList
 * in place and cancels the dialog; any other result leaves the dialog open. When the dialog is
 * dismissed and passwordYes is still false, the activity finishes, so the list can be seen only
 * after a successful check.
 */
package com.brimetro.musicbee.ui.nft.activity

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.graphics.Rect
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import com.jess.arms.di.component.AppComponent
import com.jess.arms.mvp.IPresenter
import com.brimetro.musicbee.R
import com.brimetro.musicbee.ui.BaseActivity
import com.brimetro.musicbee.ui.nft.adapter.NFTPrivateKeyManagerAdapter
import com.brimetro.musicbee.ui.nft.bean.NFTPrivateKeyManagerBean
import com.brimetro.musicbee.ui.nft.viewmodel.NFTViewModel
import com.brimetro.musicbee.widget.dialog.nft.NFTPasswordDialog

/**
 * 私钥管理页面
 */
class NFTPrivateKeyManagerActivity : BaseActivity<IPresenter?>() {
    lateinit var adapter: NFTPrivateKeyManagerAdapter
    lateinit var mList: MutableList<NFTPrivateKeyManagerBean>
    lateinit var nftModel: NFTViewModel
    private lateinit var recyclerView: RecyclerView
    override fun setupActivityComponent(appComponent: AppComponent) {}
    lateinit var nftDialog: NFTPasswordDialog
    /**
     * Only the observer sets this flag, and the dismiss listener reads it to decide whether to
     * finish.
     */
    var passwordYes = false

    override fun initData(savedInstanceState: Bundle?) {
        nftModel = ViewModelProviders.of(this).get(NFTViewModel::class.java)
        initTitleBar(findViewById<Toolbar>(R.id.toolbar), "私钥管理")
        recyclerView = findViewById(R.id.recyclerView)
        mList = arrayListOf()
        // A single placeholder bean is shown behind the dialog until a real list arrives.
        mList.add(0, NFTPrivateKeyManagerBean(1))
        adapter = NFTPrivateKeyManagerAdapter(this, mList)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // Puts the same top gap above every row, the first row included.
                outRect?.top = resources.getDimensionPixelOffset(R.dimen.design_15dp)
            }
        })
        val listener: NFTPasswordDialog.ClickListener = object : NFTPasswordDialog.ClickListener {
            override fun verifyPassword(password: String) {
                adapter.setPassword(password)
                showProgress()
                // Each attempt observes a new LiveData tied to this activity's lifecycle, so
                // earlier attempts keep their observers.
                nftModel.loadNFTPrivateKey(password).observe(this@NFTPrivateKeyManagerActivity, Observer { nftPrivateKeyManagerBeans: List<NFTPrivateKeyManagerBean>? ->
                    hideProgress()
                    // A null, empty or one-entry result counts as a failure. For example, a list
                    // of 3 beans replaces the placeholder, but a list of 1 bean leaves the dialog
                    // open for another attempt.
                    if (nftPrivateKeyManagerBeans.isNullOrEmpty() || nftPrivateKeyManagerBeans.size == 1) {
                        passwordYes = false
                    } else {
                        passwordYes = true
                        // mList is cleared and refilled rather than reassigned, because the
                        // adapter holds this same list object.
                        mList.clear()
                        mList.addAll(nftPrivateKeyManagerBeans)
                        adapter.notifyDataSetChanged()
                        // Cancelling fires the dismiss listener, which sees passwordYes set to
                        // true and keeps the activity open.
                        nftDialog.cancel()
                    }
                })
            }
        }
        nftDialog = NFTPasswordDialog(this, listener)
        nftDialog.setOnDismissListener {
            // Closing the dialog any other way before a successful check also closes the screen.
            if (!passwordYes) {
                finish()
            }
        }
        nftDialog.show()
    }

    /**
     * 销毁窗口dialog
     */
    override fun onDestroy() {
        nftDialog.cancel()
        super.onDestroy()
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_home_nft_private_key_manager
    }

}

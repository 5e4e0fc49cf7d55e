/*
 * Shows one status tab of a paged NFT list and lets the user resubmit a failed item. The tab's
 * index comes from the arguments bundle, and each page request goes through NFTViewModel. Results
 * come back through an observed LiveData into refreshData, which fills the shared list, removes
 * repeated success headers and updates the refresh and state views. A resubmit first asks for
 * confirmation, then reuses a cached password or opens a blockchain dialog to collect one. It then
 * sends the password AES-encrypted under a random key, with that key encrypted by an embedded
 * public key.
 */
package com.brimetro.musicbee.ui.nft.fragment

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import com.blankj.utilcode.util.ToastUtils
import com.jess.arms.di.component.AppComponent
import com.brimetro.musicbee.R
import com.brimetro.musicbee.ui.fragment.LazyFragment
import com.brimetro.musicbee.ui.nft.adapter.NFTListStatusAdapter
import com.brimetro.musicbee.ui.nft.bean.NFTCunZhengProdtct
import com.brimetro.musicbee.ui.nft.bean.NFTListStatusBean
import com.brimetro.musicbee.ui.nft.bean.SuccesEvent
import com.brimetro.musicbee.ui.nft.viewmodel.NFTViewModel
import com.brimetro.musicbee.utils.AesEncryptionUtils
import com.brimetro.musicbee.utils.HandlerUtils
import com.brimetro.musicbee.utils.PixgramUtils
import com.brimetro.musicbee.widget.dialog.nft.NFTSelectBlockchainDialog
import com.kennyc.view.MultiStateView
import org.simple.eventbus.Subscriber

class NFTListStatusFragment : LazyFragment.BaseListFragment<NFTListStatusBean>() {
    private lateinit var adapter: NFTListStatusAdapter
    private lateinit var nftModel: NFTViewModel
    /**
     * Tab selector read from the "index" argument in initData; it is passed through to every list
     * request, and 0 switches loadData to a different branch for later pages.
     */
    private var index = 0
    private var alertDialog: AlertDialog? = null
    /**
     * Set only after a resubmission succeeds, so later resubmissions skip the blockchain dialog
     * and reuse it.
     */
    private var nftPassword: String? = null
    var blockchainDialog: NFTSelectBlockchainDialog? = null

    companion object {
        @JvmStatic
        fun newFragment(index: Int): NFTListStatusFragment {
            val fragment = NFTListStatusFragment()
            val bundle = Bundle()
            bundle.putInt("index", index)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun setupFragmentComponent(appComponent: AppComponent) {

    }

    override fun getPageDefault(): Int {
        return 0
    }

    override fun getAdapter(): RecyclerView.Adapter<*> {
        adapter = NFTListStatusAdapter(context!!, mList)
        adapter.setListeren(object : NFTListStatusAdapter.CreateAgainListener {

            override fun createAgain(data: NFTListStatusBean) {
                showConfirmDialog("是否重新铸造", data)

            }
        })
        return adapter
    }

    override fun loadData(page: Int, pageSize: Int) {
        // For tab 0, only the first page hits loadNFTList; any later page calls loadSuccessData
        // with an empty list instead, so paging past page 0 on that tab gets no fresh server data
        // from here.
        if (index == 0) {
            if (page != pageDefault) {
                nftModel.loadSuccessData(ArrayList(), page, pageSize)
            } else {
                nftModel.loadNFTList(index, page, pageSize)
            }
        } else {
            nftModel.loadNFTList(index, page, pageSize)
        }
    }

    override fun setData(data: Any?) {

    }

    override fun initData(savedInstanceState: Bundle?) {
        // nftModel and index must be set before the base call, because loadData reads both of
        // them.
        nftModel = ViewModelProviders.of(this).get(NFTViewModel::class.java)
        index = arguments!!.getInt("index")
        super.initData(savedInstanceState)
        // Every list emission for this tab goes through refreshData, whatever page was requested.
        nftModel.getNFTList(index).observeForever { t -> refreshData(t) }
    }

    override fun refreshData(data: List<NFTListStatusBean>?) {
        if (mRefreshView == null) return
        // The list update runs on the main thread because it touches mList and the views.
        HandlerUtils.getInstance().postMain {
            // Page 0 (pageDefault) replaces the list, and later pages append to it.
            if (page == pageDefault) {
                mList.clear()
            }
            // A null or empty page marks load-more as exhausted but still runs the header cleanup
            // and view updates below.
            if (data == null || data!!.isEmpty()) {
                mRefreshView.finishLoadMoreWithNoMoreData()
            } else {
                mList.addAll(data as Collection<NFTListStatusBean>)

            }
            // Keep only the first STATUS_SUCCESS_TITLE entry, drop the others
            var titleSeen: Boolean = false
            var extraTitles = ArrayList<NFTListStatusBean>()
            // For example, with headers at positions 0 and 5 after appending, the first is kept
            // and the one at 5 is collected, then removed by removeAll below.
            for (info in mList) {
                if (info.type == NFTListStatusBean.STATUS_SUCCESS_TITLE) {
                    if (!titleSeen) {
                        titleSeen = true
                        continue
                    }
                    extraTitles.add(info)
                }
            }
            mList.removeAll(extraTitles)
            // Load-more stays enabled only while the whole list holds at least pageSize items.
            // With a pageSize of 20 and 12 items in the list, it is switched off.
            mRefreshView.setEnableLoadMore(mList.size >= pageSize)
            mRefreshView.setEnableRefresh(true)
            mRefreshView.finishRefresh()
            mRefreshView.finishLoadMore()
            if (mList.size > 0) {
                mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT)
            } else
                mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY)

            mAdapter.notifyDataSetChanged()
        }
    }

    fun showConfirmDialog(title: String, data: NFTListStatusBean) {
        if (alertDialog != null) {
            alertDialog!!.cancel()
        }
        // The positive button, labelled with the cancel string, only closes the dialog. The
        // negative button continues with the resubmission.
        alertDialog = AlertDialog.Builder(activity!!)
            .setMessage(title).setPositiveButton(
                R.string.dialog_cancle
            ) { di, i ->
                alertDialog?.cancel()
                alertDialog = null
            }.setNegativeButton(
                R.string.user_banned_sure
            ) { di, i ->
                if (TextUtils.isEmpty(nftPassword))
                    showNFTSelectBlockchainDialog(data)
                else
                    toCreateAgain(data, nftPassword)
                alertDialog?.cancel()
                alertDialog = null
            }.create()
        alertDialog?.setCanceledOnTouchOutside(false)
        alertDialog?.show()
    }

    /**
     * 重新铸造
     * */
    fun toCreateAgain(data: NFTListStatusBean, password: String?) {
        // A fresh random key encrypts the password, and that key is then encrypted with the
        // embedded public key, so both ciphertexts travel together in retryPosts.
        var key = AesEncryptionUtils.randomKey()
        var encrypt = AesEncryptionUtils.encrypePrivateKeyByAesNoMd5(password, key)
        var decrypt = PixgramUtils.encryptByPublic(
            key,
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAyOgTrYP1bcKR/pBehsGu1xrGNi59e7J86WE6XABV4cIwwg7zvsa33BL+yZC0Y2/jjZqZG3pPnIav144wmy0PwGKML69IwwJOhPwGmQdbs/deI38g0E6ccTrGNCGstxXimrx7odVSdGzsdfvhkEHV9s2nbGTOFBFI47Q/oIfJW9mmp0ILCl17nF/vnev6/ZlYP98C/tUdyW0iH1vTA2NhZCVp256kOu21rYuNPvyum3LfI3kMY4tEQmA/89oPx737hJqDo9HSNqvoAr/OS5HkPQO3sUGY2LJLLpoj9OgTy0vyAZEYKHAQ60NfjEL8+Jy4AI3vNaOsu9r8w4oxNFb4HQIDAQAB"
        )
        // The fixed 1 and the item's permlink identify the retry. The observer is tied to this
        // fragment's lifecycle.
        nftModel.retryPosts(encrypt, data.permlink, 1, decrypt).observe(this, Observer { t: Boolean? ->
            if (t!!) {
                ToastUtils.showShort("提交成功")
                nftPassword = password
                // On success the list is reloaded through resume(), and the password is cached for
                // later retries.
                resume()
            } else {
                ToastUtils.showShort("服务拥挤！请稍后再试哦~")
            }
        })
    }

    private fun showNFTSelectBlockchainDialog(data: NFTListStatusBean) {
        var zheng = NFTCunZhengProdtct.NFTCunZheng()
        zheng.cover = data.value.cover
        zheng.title = data.value.nftName
        blockchainDialog = null
        // Mode 2 with only cover and title filled in. Of the listener's callbacks, only
        // getPassword acts here, passing the entered password to toCreateAgain and closing the
        // dialog.
        blockchainDialog = NFTSelectBlockchainDialog(
            activity, 2, zheng,
            object : NFTSelectBlockchainDialog.ClickListener {
                override fun getBlockChain() {

                }

                override fun getPassword(password: String?) {
                    toCreateAgain(data, password)
                    blockchainDialog!!.dismiss()
                }

                override fun submitOrder(
                    description: String,
                    title: String,
                    tags: String,
                    blockchainIdentify: String,
                    permlink: String,
                    password: String
                ) {

                }

                override fun submitPay(orderNo: String, pay: Int) {

                }
            })
        blockchainDialog!!.show()
    }


    /**
     * Both dialogs are cancelled and cleared so neither is left holding the destroyed view's
     * activity.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        alertDialog?.let {
            it.cancel()
            alertDialog = null
        }
        blockchainDialog?.let {
            it.cancel()
            blockchainDialog = null
        }
    }

    /**
     * A SuccesEvent posted on the event bus triggers a pull-to-refresh, which reloads page 0 for
     * this tab.
     */
    @Subscriber
    fun succesEvent(event: SuccesEvent) {
        mRefreshView.autoRefresh()
    }
}

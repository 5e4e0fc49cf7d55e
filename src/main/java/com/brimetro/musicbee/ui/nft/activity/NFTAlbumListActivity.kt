/*
 * Shows a paged list of NFT albums and blurs an image into the screen background. Pages are
 * requested through NFTViewModel, and the results come back through its LiveData observer, which
 * hands each page to refreshData. The background starts as the app logo and is replaced by the
 * first album's image when a first page arrives. Purchase events either refresh the whole list or
 * bump the order count of the matching entries in place.
 */
package com.brimetro.musicbee.ui.nft.activity

import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import com.blankj.utilcode.util.SizeUtils
import com.jess.arms.di.component.AppComponent
import com.brimetro.musicbee.R
import com.brimetro.musicbee.event.NFTAlbumBuySuccess
import com.brimetro.musicbee.ui.BaseListActivity
import com.brimetro.musicbee.ui.nft.adapter.NFTAlbumListAdapter
import com.brimetro.musicbee.ui.nft.bean.NFTAlbumListBean
import com.brimetro.musicbee.ui.nft.viewmodel.NFTViewModel
import com.brimetro.musicbee.utils.BlurUtil

import org.simple.eventbus.Subscriber

class NFTAlbumListActivity : BaseListActivity<NFTAlbumListBean.ListBean>() {

    companion object {

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, NFTAlbumListActivity::class.java))
        }
    }

    /**
     * Created lazily on first use, so the observer in initData and loadData share one
     * activity-scoped view model.
     */
    private val nftModel by lazy { ViewModelProviders.of(this).get(NFTViewModel::class.java) }

    private lateinit var adapter: NFTAlbumListAdapter

    override fun getAdapter(): RecyclerView.Adapter<*> {
        // The adapter field is only assigned here, so loadEvent depends on the base class having
        // called getAdapter first.
        adapter = NFTAlbumListAdapter(this, mList)
        return adapter
    }

    override fun initView(savedInstanceState: Bundle?) = R.layout.activity_nft_album_list
    override fun isAddBottom(): Boolean = true
    /**
     * The first-page check in initData compares the current page against this value, so page 0
     * counts as the first page.
     */
    override fun getPageDefault(): Int = 0
    override fun setupActivityComponent(appComponent: AppComponent) {}
    override fun initData(savedInstanceState: Bundle?) {
        // Registered before super.initData, so the observer is already attached before the base
        // class's own setup runs.
        nftModel.nftAlbumListLiveDataRight.observe(this) {
            // A null or empty result, or any page after the first, leaves the background unchanged
            // but is still passed to refreshData.
            if (it != null && it.isNotEmpty() && page == getPageDefault()) {
                val bgUrl = it[0].nftImageLink
                loadBgPic(bgUrl)
            }
            refreshData(it)
        }
        super.initData(savedInstanceState)
        mRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                val childPosition = parent?.getChildLayoutPosition(view)
                // The child at layout position 1 gets a 10dp top gap. The child at a position
                // equal to mList.size gets a 10dp bottom gap, so with 5 items that is the child at
                // position 5.
                if (childPosition != null && childPosition == 1) {
                    outRect?.top = SizeUtils.dp2px(10f)
                } else {
                    val itemCount = mList.size
                    if (childPosition != null && childPosition == itemCount) {
                        outRect?.bottom = SizeUtils.dp2px(10f)
                    }
                }
            }
        })
        // Sets the logo as the default background until the observer swaps in the first album's
        // image.
        loadBgPic(R.mipmap.logo)
    }


    /**
     * Accepts either a resource id or an image link, and passes it unchanged to BlurUtil.
     */
    fun loadBgPic(any: Any) {
            val ivBg = findViewById<View>(R.id.iv_bg_burl) as ImageView
            BlurUtil.blurImageViewOnly(this, any, ivBg, 0)

    }

    override fun loadData(page: Int, pageSize: Int) {
        // Nothing is returned here; the loaded page arrives later through the LiveData observer in
        // initData.
        nftModel.loadNFTAlbumList(page, pageSize)
    }

    /**
     * 订单生成，刷新列表
     */
    @Subscriber()
    fun loadEvent(event: NFTAlbumBuySuccess) {
        // 没有 id 时刷新整个列表，否则只更新对应条目的订单数
        if (event.id == null) {
            mRefreshView.autoRefresh()
        } else {
            // Every entry whose cdNftId matches is updated, not just the first one.
            // TextUtils.equals treats two null values as equal.
            mList.forEachIndexed { index, listBean ->
                if (TextUtils.equals(listBean.cdNftId, event.id)) {
                    listBean.orderNum += 1
                    // The index is the position in mList, and it is used directly as the adapter
                    // position.
                    adapter.notifyItemChanged(index)
                }
            }
        }
    }
}

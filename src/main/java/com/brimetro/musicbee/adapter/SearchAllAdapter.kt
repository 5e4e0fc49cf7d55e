/*
 * Renders the search-all results with two row kinds. Type 1 rows list an item's musicGoodsEs in a
 * nested list; tapping an entry opens GoodsDetailActivity with its goodsId. Type 2 rows list
 * accountDtos; tapping one opens HimHomePageActivity with its userId. Each bind puts a new inner
 * adapter and layout manager on the row's RecyclerView, so no state carries over between rows. An
 * empty section hides its list and its more link. The more links are child click views, so the
 * owning screen handles them through the base adapter's child click listener.
 */
package com.brimetro.musicbee.adapter

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brimetro.musicbee.R
import com.brimetro.musicbee.activity.GoodsDetailActivity
import com.brimetro.musicbee.activity.HimHomePageActivity
import com.brimetro.musicbee.bean.MultipleItemBean

/**
 * The row kind comes from each MultipleItemBean's item type, and only types 1 and 2 get a layout
 * here.
 */
class SearchAllAdapter(data: MutableList<MultipleItemBean>) :
    BaseMultiItemQuickAdapter<MultipleItemBean, BaseViewHolder>(data) {
    /**
     * Registers one layout per item type. Taps on the listed ids go to the child click listener
     * instead of the row click listener.
     */
    init {
        addItemType(1, R.layout.item_search_all_1)
        addItemType(2, R.layout.item_search_all_2)
        addChildClickViewIds(R.id.tvMoreMarket)
        addChildClickViewIds(R.id.tvMoreMarket)
        //用户
        addChildClickViewIds(R.id.tvMoreUser)

    }

    override fun convert(holder: BaseViewHolder, item: MultipleItemBean) {

        // itemViewType holds the bean's item type and is matched against the ids registered in
        // init.
        when (holder.itemViewType) {
            1 -> {
                //内容
                var recyclerView = holder.getView<RecyclerView>(R.id.recyclerView)
                val adapter1 = HomeSongAdapter()
                recyclerView.layoutManager = LinearLayoutManager(context)
                recyclerView.adapter = adapter1

                // adapter1.data is read at tap time, so position indexes the list passed to
                // setList below.
                adapter1.setOnItemClickListener { adapter, view, position ->

                    context.startActivity(
                        Intent(context, GoodsDetailActivity::class.java).putExtra(
                            "goodsId",
                            adapter1.data[position].goodsId
                        )
                    )
                }

                //显示内容
                if (item.musicGoodsEs.size == 0) {
                    // An empty goods list hides the list, the more link and the divider together.
                    // The else branch must show all three again because rows are recycled and may
                    // still be GONE from an earlier empty bind.
                    recyclerView.visibility = View.GONE
                    holder.setGone(R.id.tvMoreMarket, true)
                    holder.setGone(R.id.viewLine, true)
                } else {
                    recyclerView.visibility = View.VISIBLE
                    holder.setGone(R.id.tvMoreMarket, false)
                    holder.setGone(R.id.viewLine, false)

                    // The list is set only when it is non-empty; in the empty case the new adapter
                    // simply stays empty.
                    adapter1.setList(item.musicGoodsEs)
                }

            }
            2 -> {
                //用户
                var recyclerView2 = holder.getView<RecyclerView>(R.id.recyclerView)
                val adapter2 = UserAdapter()
                recyclerView2.layoutManager = LinearLayoutManager(context)
                recyclerView2.adapter = adapter2
                // The extra key is "account" but the value put under it is the tapped entry's
                // userId.
                adapter2.setOnItemClickListener { adapter, view, position ->
                    context.startActivity(
                        Intent(context, HimHomePageActivity::class.java).putExtra(
                            "account",
                            adapter2.data[position].userId
                        )
                    )
                }
                //展示用户
                if (item.accountDtos.size == 0) {
                    // Same recycle-safe toggle as the goods row, but there is no divider here, so
                    // only tvMoreUser is hidden or shown.
                    recyclerView2.visibility = View.GONE
                    holder.setGone(R.id.tvMoreUser, true)
                } else {
                    recyclerView2.visibility = View.VISIBLE
                    holder.setGone(R.id.tvMoreUser, false)
                    adapter2.setList(item.accountDtos)
                }

            }
        }
    }

}

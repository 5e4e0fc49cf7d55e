/*
 * Builds the search landing page from three row kinds: hot keywords and genres, each shown with
 * FlowLayoutManager, and a hot music list shown with SearchSongAdapter. Tapping a hot keyword or a
 * genre passes its musicName or name to the single callback set through setOnClickListener.
 * Tapping a hot song opens GoodsDetailActivity with its goodsId. Every bind makes a new inner
 * adapter and layout manager for the row's nested RecyclerView. The hot-keyword row and the
 * hot-music row both read item.hotList.
 */
package com.brimetro.musicbee.adapter

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brimetro.musicbee.R
import com.brimetro.musicbee.activity.GoodsDetailActivity
import com.brimetro.musicbee.bean.MultipleItemBean
import com.brimetro.musicbee.util.dp2px
import com.brimetro.musicbee.view.FlowLayoutManager
import com.brimetro.musicbee.view.SpaceItemDecoration

class SearchTabAdapter(data: MutableList<MultipleItemBean>) :
    BaseMultiItemQuickAdapter<MultipleItemBean, BaseViewHolder>(data) {
    init {
        //热门
        addItemType(MultipleItemBean.Hot, R.layout.item_search_tab_1)
        //曲风
        addItemType(MultipleItemBean.GENRE, R.layout.item_search_tab_2)
        //热播
        addItemType(MultipleItemBean.HotMUSIC, R.layout.item_search_tab_3)
    }

    /**
     * Null until set. While it is null, keyword and genre taps do nothing; song taps never use it.
     */
    private var onClickListener: ((name: String) -> Unit)? = null
    fun setOnClickListener(onClickListener: ((name: String) -> Unit)?) {
        this.onClickListener = onClickListener
    }
    override fun convert(holder: BaseViewHolder, item: MultipleItemBean) {
        when (holder.itemViewType) {
            MultipleItemBean.Hot -> {
                var recyclerView = holder.getView<RecyclerView>(R.id.recyclerView)

                val adapter1 = HotAdapter()

                // Item decorations pile up across binds, unlike the adapter and layout manager,
                // which are replaced. The count check keeps exactly one 12dp SpaceItemDecoration
                // on a recycled view.
                if (recyclerView.itemDecorationCount == 0) recyclerView.addItemDecoration(SpaceItemDecoration(12f.dp2px()))

                recyclerView.layoutManager = FlowLayoutManager()

                recyclerView.adapter = adapter1

                adapter1.setOnItemClickListener { adapter, view, position ->

                    if (onClickListener != null) {
                        // Passes the tapped entry's musicName, read from adapter1.data at tap
                        // time.
                        onClickListener!!.invoke(adapter1.data[position].musicName)
                    }

                }

                adapter1.setList(item.hotList)

            }
            MultipleItemBean.GENRE -> {
                var recyclerView2 = holder.getView<RecyclerView>(R.id.recyclerView)

                val adapter2 = GenreAdapter()

                // Same single-decoration guard as the hot row, for the same recycling reason.
                if (recyclerView2.itemDecorationCount == 0) recyclerView2.addItemDecoration(SpaceItemDecoration(12f.dp2px()))

                recyclerView2.layoutManager = FlowLayoutManager()

                recyclerView2.adapter = adapter2

                adapter2.setOnItemClickListener { adapter, view, position ->
                    if (onClickListener != null) {
                        // Genre taps pass the entry's name through the same callback, so the
                        // receiver cannot tell a genre from a hot keyword.
                        onClickListener!!.invoke(adapter2.data[position].name)
                    }

                }

                adapter2.setList(item.genreListBean)


            }
            MultipleItemBean.HotMUSIC -> {
                var recyclerView3 = holder.getView<RecyclerView>(R.id.recyclerView)
                val adapter3 = SearchSongAdapter()
                // This row uses a linear layout and adds no item decoration.
                recyclerView3.layoutManager = LinearLayoutManager(context)
                recyclerView3.adapter = adapter3

                adapter3.setOnItemClickListener { adapter, view, position ->
                    context.startActivity(
                        Intent(context, GoodsDetailActivity::class.java).putExtra(
                            "goodsId",
                            adapter3.data[position].goodsId
                        )
                    )
                }

                // The same hotList the hot-keyword row uses, shown here as song rows.
                adapter3.setList(item.hotList)

            }
        }
    }

}

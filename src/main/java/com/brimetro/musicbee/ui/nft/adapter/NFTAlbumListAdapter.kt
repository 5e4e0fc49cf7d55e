/*
 * Binds a ranked list of album entries to rows. Each row shows the cover, title, author, a
 * sold/total progress bar, a price and a 1-based rank. Tapping a row opens NFTAlbumPlayerActivity
 * for that entry's cdNftId. The adapter only reads data, so a caller that changes or replaces the
 * list must notify the adapter itself.
 */
package com.brimetro.musicbee.ui.nft.adapter

import android.content.Context
import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import com.brimetro.musicbee.R
import com.brimetro.musicbee.ui.nft.activity.NFTAlbumPlayerActivity
import com.brimetro.musicbee.ui.nft.bean.NFTAlbumListBean
import com.brimetro.musicbee.ui.nft.weight.NFTAlbumListIconView
import com.brimetro.musicbee.utils.MathUtils

class NFTAlbumListAdapter(
    var context: Context,
    var data: List<NFTAlbumListBean.ListBean>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_nft_album_list_view, parent, false)
        // Every position uses the same layout, so viewType is ignored here.
        return VHContent(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is VHContent) {
            val itemData = data.get(position)

            holder.nftAlbumIcon.loadPic(itemData.nftImageLink)
            holder.tvItemTitle.text = itemData.nftCdName

            holder.tvItemAuthor.text = itemData.showName
            // Max is set before progress because ProgressBar clamps progress to the current max,
            // which on a recycled row may still be the previous entry's total.
            holder.pbProgressBar.max = itemData.totalNum
            holder.pbProgressBar.progress = itemData.orderNum
            // The label shows orderNum over totalNum; for example, 12 sold of 100 reads 已售12/100.
            holder.tvProgressBar.text = "已售${itemData.orderNum}/${itemData.totalNum}"
            holder.tvPrice.text = "￥${MathUtils.setScaleStr(itemData.price)}"

            holder.tvRank.text = "${position + 1}"
            // Positions 0 to 2 (ranks 1 to 3) get #ED4D2F. Both branches set a colour because a
            // recycled holder keeps the colour from its last bind.
            if (position + 1 > 3) {
                holder.tvRank.setTextColor(Color.parseColor("#999999"))
            } else {
                holder.tvRank.setTextColor(Color.parseColor("#ED4D2F"))
            }

            // The click listener captures this bind's itemData, and each rebind replaces the
            // listener.
            holder.itemView.setOnClickListener {
                NFTAlbumPlayerActivity.start(context,itemData.cdNftId)
            }
        }
    }

    /**
     * All child views are looked up once, when the holder is created, and reused on every bind.
     */
    class VHContent(var view: View) : RecyclerView.ViewHolder(view) {
        val nftAlbumIcon: NFTAlbumListIconView = view.findViewById(R.id.nft_album_icon)
        val tvItemTitle: TextView = view.findViewById(R.id.tv_title_name)
        val tvItemAuthor: TextView = view.findViewById(R.id.tv_title_author)
        val pbProgressBar: ProgressBar = view.findViewById(R.id.pb_progressBar)
        val tvProgressBar: TextView = view.findViewById(R.id.tv_progressBar)
        val tvPrice: TextView = view.findViewById(R.id.tv_price)
        val tvRank: TextView = view.findViewById(R.id.tv_rank)
    }
}

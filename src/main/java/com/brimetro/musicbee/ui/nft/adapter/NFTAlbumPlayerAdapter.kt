/*
 * Shows an album's tracks, choosing for each row between a playable layout and a locked layout,
 * and redraws every row when a PlayStateChangeEvent arrives. The row kind comes from buyFlag and
 * each track's auditionFlag. The play icon is decided first by albumListener.isPlay and then, for
 * bought albums, by MediaInfoPresenter's current post id and playing state. The bus subscription
 * follows the RecyclerView: attaching hooks busRegistration to the list's window state and
 * registers at once if the list is already shown, and detaching undoes both.
 */
package com.brimetro.musicbee.ui.nft.adapter

import android.content.Context
import android.support.v4.view.ViewCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.SizeUtils
import com.brimetro.musicbee.R
import com.brimetro.musicbee.event.PlayStateChangeEvent
import com.brimetro.musicbee.presenter.MediaInfoPresenter
import com.brimetro.musicbee.ui.nft.bean.NFTAlbumBean
import com.brimetro.musicbee.utils.BlurUtil
import com.brimetro.musicbee.utils.EventBusUtils

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

class NFTAlbumPlayerAdapter(
    var context: Context,
    var buyFlag: Boolean, // true     是 否 已购 true 已购
    var data: List<NFTAlbumBean>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * These view type values are returned by getItemViewType and matched again in
     * onCreateViewHolder.
     */
    companion object {
        const val TYPE_SONG = 1
        const val TYPE_LOCK = 2
    }


    /**
     * This is handed to BlurUtil as the background source for every row, and a new value shows
     * only after the rows rebind.
     */
    var icon: Any? = null
    var albumListener: AlbumListener? = null

    /**
     * itemClick receives the bound adapter position. When isPlay returns true, the row shows the
     * pause icon regardless of buyFlag.
     */
    interface AlbumListener {
        fun itemClick(index: Int)
        fun isPlay(path: NFTAlbumBean, index: Int): Boolean
    }


    /**
     * Subscribes the adapter while its list is attached to a window, so playStateChangeResult
     * receives PlayStateChangeEvent and the bus lets go of the adapter and its context once the
     * list is gone; a list attached again is redrawn for the play state it missed. With a sticky
     * registration an already-posted sticky event is delivered at once.
     */
    private val busRegistration = EventBusUtils.whileAttached(this) { playStateChangeResult(null) }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.addOnAttachStateChangeListener(busRegistration)
        // Registration happens here when the list is already on a window, because the attach
        // listener only reacts to later attach changes.
        if (ViewCompat.isAttachedToWindow(recyclerView)) EventBus.getDefault().registerSticky(this)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recyclerView.removeOnAttachStateChangeListener(busRegistration)
        EventBus.getDefault().unregister(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_SONG) {
            val view =
                LayoutInflater.from(context)
                    .inflate(R.layout.item_nft_album_detail_view1, parent, false)
            return VHContent(view)
        }
        if (viewType == TYPE_LOCK) {
            val view =
                LayoutInflater.from(context)
                    .inflate(R.layout.item_nft_album_detail_view2, parent, false)
            return VHContentLock(view)
        }
        // Only reachable if a view type other than TYPE_SONG or TYPE_LOCK arrives, which
        // getItemViewType never returns.
        throw Exception("getItemViewType 获取的 类型不一致")
    }

    /**
     * A bought album makes every row playable. Otherwise only audition tracks are playable; for
     * example, buyFlag false with auditionFlag true gives TYPE_SONG, and with auditionFlag false
     * gives TYPE_LOCK.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            buyFlag -> // true     是 否 已购 true 已购
                TYPE_SONG

            data[position].auditionFlag //true        是否可播
                ->
                TYPE_SONG
            else -> {
                TYPE_LOCK
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean = data[position]
        // VHContent and VHContentLock both extend VHBackground, so every row blurs icon into
        // iv_bg.
        if (holder is VHBackground) {
            BlurUtil.blurImageViewOnly(context, icon, holder.iv_bg, SizeUtils.dp2px(4f))
        }

        if (holder is VHContent) {
            holder.tv_song_name.text = bean.nftMusicName // 歌曲名
            if (null != albumListener && albumListener?.isPlay(data[position], position)!!) {
                holder.tv_song_btn.setImageResource(R.drawable.nft_album_btn_stzt)
            } else if (buyFlag) {
                // The pause icon needs a nonzero post id equal to nftMusicId parsed as an int,
                // plus active playback; for example, post id 42 with nftMusicId "42" while
                // playing. nftMusicId must be a decimal integer string here, or parseInt throws
                // NumberFormatException.
                if (MediaInfoPresenter.getInstance().getPost_id() != 0
                    && Integer.parseInt(bean.nftMusicId) == MediaInfoPresenter.getInstance().getPost_id()
                    && MediaInfoPresenter.getInstance().getIsPlaying()) {
                    // true     是 否 已购 true 已购
                    holder.tv_song_btn.setImageResource(R.drawable.nft_album_btn_stzt)
                } else {
                    holder.tv_song_btn.setImageResource(R.drawable.nft_album_btn_bf)
                }
            } else {
                // The album is not bought but the track is an audition track, so the row shows the
                // audition button.
                holder.tv_song_btn.setImageResource(R.drawable.nft_album_btn_st)
            }

            // The position is captured at bind time, and notifyDataSetChanged rebinds every row,
            // so the captured value stays current.
            holder.itemView.setOnClickListener {
                if (null != albumListener) {
                    albumListener?.itemClick(position)
                }
            }
        }
        // Locked rows show only the blurred background set above.
        if (holder is VHContentLock) {

        }
    }

    open class VHBackground(var view: View) : RecyclerView.ViewHolder(view) {
        val iv_bg: ImageView = view.findViewById(R.id.iv_bg)
    }

    class VHContent(view: View) : VHBackground(view) {

        val tv_song_name: TextView = view.findViewById(R.id.tv_song_name)
        val tv_song_btn: ImageView = view.findViewById(R.id.tv_song_btn)
    }

    class VHContentLock(view: View) : VHBackground(view) {

    }

    /**
     * The event's contents are never read. Any event, or the null call from busRegistration,
     * rebinds all rows so the icons are recomputed from isPlay and MediaInfoPresenter.
     */
    @Subscriber
    fun playStateChangeResult(event: PlayStateChangeEvent?) {
        notifyDataSetChanged()
    }
}

/*
 * Binds picture keys to tiles that reuse the editable score layout with the remove button hidden.
 * setData replaces the whole list and redraws it, and each bind turns the key into an address for
 * Glide.
 */
package com.brimetro.musicbee.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.brimetro.musicbee.bean.ObsConfigDto
import com.brimetro.musicbee.databinding.AdapterMusicScoreBinding

/**
 * The music-score pictures of a submitted lyric work, read-only, three to a row. The pictures are
 * object keys; a key without "http" is loaded from the image host of the stored object-store
 * settings.
 */
class MusicScoreDetailAdapter(private val context: Context) :
    RecyclerView.Adapter<MusicScoreDetailAdapter.ViewHolder>() {

    private var list: List<String> = ArrayList()

    fun setData(list: List<String>) {
        this.list = list
        notifyDataSetChanged()
    }

    class ViewHolder(val binding: AdapterMusicScoreBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(AdapterMusicScoreBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.ivCancle.visibility = View.GONE
        Glide.with(context).load(pictureUrl(list[position])).into(holder.binding.ivUpLoadImg)
    }

    /**
     * Example: host "img" and key "a.png" give "img/a.png", and host "img/" gives the same; with
     * no stored settings or no imageUrl the bare key comes back.
     */
    private fun pictureUrl(key: String): String {
        if (key.contains("http")) {
            return key
        }
        // The stored settings are parsed again on every bind, so a changed value shows on the next
        // bind.
        val config = Gson().fromJson(SPUtils.getInstance().getString("obsConfigDto"), ObsConfigDto::class.java)
        val host = config?.imageUrl ?: ""
        return if (host.isEmpty() || host.endsWith("/")) host + key else "$host/$key"
    }
}

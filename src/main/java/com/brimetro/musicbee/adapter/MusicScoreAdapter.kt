package com.brimetro.musicbee.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.brimetro.musicbee.R
import com.brimetro.musicbee.bean.UploadCoverBean
import com.brimetro.musicbee.databinding.AdapterMusicScoreBinding

/**
 * The music-score pictures of a lyric work, three to a row. The tile titled "默认" is the "add a
 * picture" tile; every other tile shows its uploaded picture with a remove button.
 */
class MusicScoreAdapter(private val context: Context, private var list: MutableList<UploadCoverBean>) :
    RecyclerView.Adapter<MusicScoreAdapter.ViewHolder>() {

    interface LoadOnclic {
        /** The "add" tile was tapped. */
        fun onclic(position: Int)

        /** The remove button of the picture at position was tapped. */
        fun onclicCancle(position: Int)
    }

    private var loadOnclic: LoadOnclic? = null

    fun setLoadOnclic(loadOnclic: LoadOnclic) {
        this.loadOnclic = loadOnclic
    }

    fun setData(list: MutableList<UploadCoverBean>) {
        this.list = list
        notifyDataSetChanged()
    }

    class ViewHolder(val binding: AdapterMusicScoreBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(AdapterMusicScoreBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        val binding = holder.binding
        if (item.title == "默认") {
            binding.ivCancle.visibility = View.GONE
            Glide.with(context).clear(binding.ivUpLoadImg)
            binding.ivUpLoadImg.setImageResource(R.mipmap.iv_upload_bg2)
            binding.ivUpLoadImg.setOnClickListener { loadOnclic?.onclic(holder.adapterPosition) }
        } else {
            binding.ivCancle.visibility = View.VISIBLE
            Glide.with(context).load(item.fileUrl).into(binding.ivUpLoadImg)
            binding.ivUpLoadImg.setOnClickListener(null)
            binding.ivCancle.setOnClickListener { loadOnclic?.onclicCancle(holder.adapterPosition) }
        }
    }
}

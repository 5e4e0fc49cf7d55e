package com.brimetro.musicbee.adapter

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brimetro.musicbee.R
import com.brimetro.musicbee.bean.SocialPlatformBean

/**
 * The certified musician's social platforms, to edit: each row shows the platform (by type:
 * 1 NetEase Cloud Music, 2 QQ Music, 3 Kugou, 4 Douyin, 5 Xiaohongshu), the link (url) in a
 * field and a delete button (ivDel). The last row, type 0, is the "add a platform" entry, whose
 * ivChoose opens the picker.
 */
class SocialPlatformManageAdapter :
    BaseQuickAdapter<SocialPlatformBean, BaseViewHolder>(R.layout.item_social_platform_manage) {

    init {
        addChildClickViewIds(R.id.ivDel, R.id.ivChoose)
    }

    override fun convert(holder: BaseViewHolder, item: SocialPlatformBean) {
        val isAddEntry = item.type == 0
        holder.setGone(R.id.ivChoose, !isAddEntry)
        holder.setGone(R.id.ivDel, isAddEntry)
        holder.setGone(R.id.editUrl, isAddEntry)
        holder.setGone(R.id.ivGoAuthentication, isAddEntry)
        if (isAddEntry) {
            holder.setText(R.id.tvName, "添加社交平台")
        } else {
            holder.setText(R.id.tvName, NAMES.getOrElse(item.type - 1) { "" })
            holder.setImageResource(R.id.ivGoAuthentication, ICONS.getOrElse(item.type - 1) { item.icon })
        }
        bindUrl(holder.getView(R.id.editUrl), item)
    }

    /** Keeps url in step with the row's field; a recycled field drops its old watcher. */
    private fun bindUrl(edit: EditText, item: SocialPlatformBean) {
        (edit.tag as? TextWatcher)?.let { edit.removeTextChangedListener(it) }
        edit.setText(item.url)
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                item.url = s?.toString() ?: ""
            }
        }
        edit.addTextChangedListener(watcher)
        edit.tag = watcher
    }

    private companion object {
        val NAMES = listOf("网易云音乐", "QQ音乐", "酷狗音乐", "抖音", "小红书")
        val ICONS = listOf(
            R.mipmap.iv_authentication_bg5, R.mipmap.iv_authentication_bg6, R.mipmap.iv_authentication_bg7,
            R.mipmap.iv_authentication_bg8, R.mipmap.iv_authentication_bg9
        )
    }
}

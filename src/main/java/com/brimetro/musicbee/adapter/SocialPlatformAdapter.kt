package com.brimetro.musicbee.adapter

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brimetro.musicbee.R
import com.brimetro.musicbee.bean.SocialPlatformBean

/**
 * The social platforms of a musician certification. A row with a name (url) shows the platform's
 * icon and name and takes the link to the user's page there (platformUrl); the row without one
 * is the "add a platform" entry, whose ivChoose opens the platform picker.
 */
class SocialPlatformAdapter :
    BaseQuickAdapter<SocialPlatformBean, BaseViewHolder>(R.layout.item_social_platform) {

    init {
        addChildClickViewIds(R.id.ivChoose)
    }

    override fun convert(holder: BaseViewHolder, item: SocialPlatformBean) {
        val isAddEntry = item.url.isEmpty()
        holder.setText(R.id.tvName, if (isAddEntry) "添加社交平台" else item.url)
        holder.setGone(R.id.ivGoAuthentication, isAddEntry)
        if (!isAddEntry) {
            holder.setImageResource(R.id.ivGoAuthentication, item.icon)
        }
        holder.setGone(R.id.editUrl, isAddEntry)
        holder.setGone(R.id.ivChoose, !isAddEntry)
        bindLink(holder.getView(R.id.editUrl), item)
    }

    /** Keeps platformUrl in step with the row's field; a recycled field drops its old watcher. */
    private fun bindLink(edit: EditText, item: SocialPlatformBean) {
        (edit.tag as? TextWatcher)?.let { edit.removeTextChangedListener(it) }
        edit.setText(item.platformUrl)
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                item.platformUrl = s?.toString() ?: ""
            }
        }
        edit.addTextChangedListener(watcher)
        edit.tag = watcher
    }
}

/*
 * Binds each lyric-section label string to a draggable list row. Each row shows the label text,
 * exposes its delete icon as a child click, and picks an icon by exact label match.
 */
package com.brimetro.musicbee.ui.ai.adapter

import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brimetro.musicbee.R

class CreateLyricAdapter(list: MutableList<String>) : BaseItemDraggableAdapter<String, BaseViewHolder>(R.layout.item_create_lyric, list) {

    override fun convert(helper: BaseViewHolder, item: String) {
        // Registering the child click lets the owner's item-child click listener receive delete
        // taps along with this row's position.
        helper.addOnClickListener(R.id.iv_delete)
        helper.setText(R.id.tv_body, item)
        helper.setImageResource(R.id.icon, when (item) {
            "Verse/主歌" -> {
                R.drawable.ic_verse
            }
            "Pre-Chorus/预副歌" -> {
                R.drawable.ic_pre
            }
            "Chorus/副歌" -> {
                R.drawable.ic_chorus
            }
            "Bridge/桥段" -> {
                R.drawable.ic_bridge
            }
            else -> {
                R.drawable.ic_verse
            }
        })
    }
}

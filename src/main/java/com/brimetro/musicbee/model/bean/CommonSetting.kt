/*
 * Describes one settings row for a multi-type list, with display defaults.
 */
package com.brimetro.musicbee.model.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class CommonSetting(
    var id: Int,
    var title: String = "",
    var desc: CharSequence = "",
    var rightIconUrl: String = "",
    var showArrow: Boolean = true,
    var titleColor: Int = 0,
    var isClickable: Boolean = true
) : MultiItemEntity {
    /**
     * Returns the same constant for every instance, so all settings rows share one view type.
     */
    override fun getItemType(): Int {
        return ITEM_TYPE
    }

    companion object {
        const val ITEM_TYPE = 1025
    }
}

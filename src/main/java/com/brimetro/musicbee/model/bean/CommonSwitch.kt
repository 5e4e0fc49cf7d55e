/*
 * Switch row with a string-resource title and an on/off flag, typed for a multi-item adapter list.
 */
package com.brimetro.musicbee.model.bean

import android.support.annotation.StringRes
import com.chad.library.adapter.base.entity.MultiItemEntity

data class CommonSwitch(var id: Int, @StringRes var title: Int = 0, var isOpen: Boolean = true) : MultiItemEntity {

    companion object {
        const val ITEM_TYPE = 0x402
    }

    override fun getItemType(): Int {
        return ITEM_TYPE
    }
}

/*
 * Binds a CommonSwitch item to a switch row in a multi-type list: it claims view type 1026,
 * inflates the switch layout, and fills in the title and on/off state.
 */
package com.brimetro.musicbee.ui.adapter.provider

import android.support.v7.widget.SwitchCompat

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.brimetro.musicbee.R
import com.brimetro.musicbee.model.bean.CommonSwitch
import com.brimetro.musicbee.ui.adapter.CommonSettingViewHolder

class CommonSwitchProvider : BaseItemProvider<CommonSwitch, CommonSettingViewHolder>() {
    override fun viewType() = 1026

    override fun layout() = R.layout.item_setting_switch
    override fun convert(
        helper: CommonSettingViewHolder,
        item: CommonSwitch,
        position: Int
    ) {
        val switch = helper.getView<SwitchCompat>(R.id.item_setting_switch)
        switch.setText(item.title)
        switch.isChecked = item.isOpen
        // The view holder takes the switch and registers the change listener on it.
        helper.addOnCheckedChangeListener(switch)
    }
}

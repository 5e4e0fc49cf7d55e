/*
 * Declares the list adapter for POI address results using item_poi_address. Its convert binds
 * nothing, so each row shows only the layout's static content.
 */
package com.brimetro.musicbee.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brimetro.musicbee.R
import com.brimetro.musicbee.model.bean.PoiAddressBean

class PoiSearchAdapter : BaseQuickAdapter<PoiAddressBean, BaseViewHolder>(R.layout.item_poi_address) {
    override fun convert(helper: BaseViewHolder?, item: PoiAddressBean) {
        // Nothing is bound to the item view here.
    }

}

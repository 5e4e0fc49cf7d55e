/*
 * Shows a settings list that mixes item kinds. Each item's itemType chooses one of three
 * registered providers to lay out and bind its row. Rows get a CommonSettingViewHolder that keeps
 * a reference back to this adapter. Through that reference, a switch toggle in any row reaches the
 * one callback stored by setSwitchListener. findSettingById and findSwitchById scan the current
 * data to locate items by id.
 */
package com.brimetro.musicbee.ui.adapter

import android.view.ViewGroup
import android.widget.CompoundButton
import com.chad.library.adapter.base.MultipleItemRvAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.brimetro.musicbee.model.bean.CommonSetting
import com.brimetro.musicbee.model.bean.CommonSwitch
import com.brimetro.musicbee.ui.adapter.provider.CommonSettingProvider
import com.brimetro.musicbee.ui.adapter.provider.CommonSwitchProvider
import com.brimetro.musicbee.ui.adapter.provider.SelectionProvider

class CommonSettingAdapter(data: List<MultiItemEntity>) :
    MultipleItemRvAdapter<MultiItemEntity, CommonSettingViewHolder>(data) {

    /**
     * This is the only switch callback. While it is null, switch toggles are ignored.
     */
    private var mCheckListener: ((buttonView: CompoundButton, isChecked: Boolean, position: Int) -> Unit)? =
        null

    init {
        // This registers the providers. Running it in init means they exist before any rows are
        // bound.
        finishInitialize()
    }

    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(CommonSettingProvider())
        mProviderDelegate.registerProvider(SelectionProvider())
        mProviderDelegate.registerProvider(CommonSwitchProvider())
    }

    override fun getViewType(t: MultiItemEntity): Int {
        // The view type is the entity's own itemType, so every item needs an itemType that one of
        // the registered providers handles.
        return t.itemType
    }

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): CommonSettingViewHolder {
        multiTypeDelegate?.apply {
            // The holder is given this adapter so its switch changes can reach mCheckListener. A
            // holder built by the fallback below has no adapter and forwards nothing.
            val holder = CommonSettingViewHolder(getItemView(getLayoutId(viewType), parent), this@CommonSettingAdapter)
            return holder
        }
        return super.onCreateDefViewHolder(parent, viewType) as CommonSettingViewHolder
    }

    fun findSettingById(id: Int): CommonSetting? {
        // This is a linear scan that returns the first matching CommonSetting. It returns null
        // when nothing matches or the data is null.
        mData?.forEachIndexed { index, multiItemEntity ->
            if (multiItemEntity is CommonSetting && multiItemEntity.id == id) {
                return multiItemEntity
            }
        }
        return null
    }

    fun findSwitchById(id: Int): CommonSwitch? {
        // This works like findSettingById but only matches CommonSwitch items. With duplicate ids,
        // the earliest one wins.
        mData?.forEachIndexed { index, multiItemEntity ->
            if (multiItemEntity is CommonSwitch && multiItemEntity.id == id) {
                return multiItemEntity
            }
        }
        return null
    }

    fun setSwitchListener(listener: (buttonView: CompoundButton, isChecked: Boolean, position: Int) -> Unit) {
        mCheckListener = listener
    }

    fun getSwitchListener(): ((buttonView: CompoundButton, isChecked: Boolean, position: Int) -> Unit)? {
        return mCheckListener
    }
}

/*
 * Holds a row view and, when built with the two-argument constructor, a reference to its adapter.
 * With that reference, each checked change on a registered button is passed to the adapter's
 * switch listener, along with the row's position in the data.
 */
package com.brimetro.musicbee.ui.adapter

import android.view.View
import android.widget.CompoundButton
import com.chad.library.adapter.base.BaseViewHolder

class CommonSettingViewHolder(view: View) : BaseViewHolder(view) {

    /**
     * This stays null when the one-argument constructor is used. In that case checked changes are
     * dropped.
     */
    private var mAdapter: CommonSettingAdapter? = null

    constructor(view: View, adapter: CommonSettingAdapter) : this(view) {
        mAdapter = adapter
    }

    fun addOnCheckedChangeListener(button: CompoundButton) {
        button.setOnCheckedChangeListener(object :
            CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(
                buttonView: CompoundButton,
                isChecked: Boolean
            ) {
                mAdapter?.run {
                    // Header rows are subtracted so the position indexes the data list. For
                    // example, layoutPosition 3 with one header gives 2.
                    getSwitchListener()?.invoke(
                        buttonView,
                        isChecked,
                        layoutPosition - headerLayoutCount
                    )
                }
            }

        })
    }
}

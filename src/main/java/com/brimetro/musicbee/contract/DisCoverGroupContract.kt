/*
 * Declares an empty model and a view whose two callbacks report the loading of group tags as
 * either a failure or a tag list.
 */
package com.brimetro.musicbee.contract

import com.weldera.ccomponent.BaseView
import com.jess.arms.mvp.IModel
import com.brimetro.musicbee.model.bean.DiscoverGroupTag

interface DisCoverGroupContract {

    interface Model : IModel {

    }

    interface View : BaseView {

        fun loadTagsFailed()

        fun loadFragments(fragmentList: ArrayList<DiscoverGroupTag>)
    }
}

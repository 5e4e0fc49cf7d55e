/*
 * Declares an empty model and a view for a paged interest-group list, where onRefreshSuccess
 * replaces the contents, addData appends a later page and loadFailed reports errors.
 */
package com.brimetro.musicbee.contract

import com.weldera.ccomponent.BaseView
import com.jess.arms.mvp.IModel
import com.brimetro.musicbee.model.bean.InterestGroups

interface DisCoverGroupFragmentContract {

    interface Model : IModel {

    }

    interface View : BaseView {

        fun onRefreshSuccess(list: List<InterestGroups>)

        fun addData(list: List<InterestGroups>)

        fun loadFailed()
    }

}

/*
 * Builds on IModel and IView directly, unlike the other contracts here. The model returns RxJava
 * Observables for a page of group rankings and for joining a group. The view shows the content, an
 * error state or the join result.
 */
package com.brimetro.musicbee.contract

import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView
import com.brimetro.musicbee.model.bean.AccountInfo
import com.brimetro.musicbee.model.bean.BaseResponseBean
import com.brimetro.musicbee.model.bean.BaseResponseListBean
import com.brimetro.musicbee.model.bean.GroupRank
import io.reactivex.Observable

interface GroupRankContract {

    interface Model : IModel {

        fun getGroupRank(start: String): Observable<BaseResponseListBean<GroupRank>>

        fun addGroup(groupName: String): Observable<BaseResponseBean<AccountInfo>>
    }

    interface View : IView {

        fun showErrorView()

        fun showContent(data: List<GroupRank>)

        fun joinSuccess()

        /**
         * The error arrives as a string code rather than a message.
         */
        fun joinFailed(errorCode: String)
    }
}

/*
 * Pairs a competition-detail view with its presenter; loadCompetitionInfo takes no arguments, so
 * the id must first reach the presenter through initPage.
 */
package com.brimetro.musicbee.contract

import com.weldera.ccomponent.BasePresenter
import com.weldera.ccomponent.BaseView
import com.brimetro.musicbee.model.bean.CompetitionInfo

interface CompetitionDeailContract {

    interface View : BaseView {

        fun initCompetitionInfo(data: CompetitionInfo)
    }

    interface Presenter : BasePresenter {

        fun initPage(id: String)

        fun loadCompetitionInfo()
    }
}

/*
 * Loads a competition's detail for the view. initPage stores the id and starts the load. Loading
 * is shown on subscribe and hidden when the stream ends either way, and the result goes to
 * initCompetitionInfo.
 */
package com.brimetro.musicbee.presenter

import com.weldera.ccomponent.BasePresenterImp
import com.brimetro.musicbee.contract.CompetitionDeailContract
import com.brimetro.musicbee.model.CompetitionModel
import io.reactivex.functions.Consumer

class CompetitionActivityPresenter(view: CompetitionDeailContract.View) : BasePresenterImp<CompetitionDeailContract.View>(view),
    CompetitionDeailContract.Presenter {

    private val model = CompetitionModel()

    private var mCompetitionId = ""

    override fun initPage(id: String) {
        mCompetitionId = id
        // loadCompetitionInfo reads mCompetitionId, so the id must be stored before this call.
        loadCompetitionInfo()
    }

    override fun loadCompetitionInfo() {
        val disposable = model.getCompetitionDetail(mCompetitionId).doOnSubscribe {
            view?.showLoading()
        }.doFinally {
            view?.dismissLoading()
        }.subscribe(Consumer {
            view?.initCompetitionInfo(it)
        }, errorHandler)
        addToLife(disposable)
    }

}

/*
 * Pages two lists for a competition screen and hands each result back to the fragment. Awards use
 * page numbers, while posts use a cursor made of the last received post's author and permlink.
 * Both loaders share one PageableData, so calling either one moves currentPage for the other.
 * Every request is bound to the fragment's DESTROY event.
 */
package com.brimetro.musicbee.presenter

import android.os.Bundle
import com.weldera.ccomponent.BasePresenter
import com.jess.arms.utils.RxLifecycleUtils
import com.brimetro.musicbee.model.CompetitionModel
import com.brimetro.musicbee.model.api.ModelSubscriber
import com.brimetro.musicbee.model.bean.AwardResult
import com.brimetro.musicbee.model.bean.SearchPost
import com.brimetro.musicbee.ui.fragment.competition.BaseCompetitionFragment
import com.brimetro.musicbee.utils.PageableData
import com.trello.rxlifecycle2.android.FragmentEvent

/**
 * A null id is sent as 0 in both requests.
 */
class CompetitionPresenter(var view: BaseCompetitionFragment, var id: Int?) : BasePresenter {
    var model: CompetitionModel = CompetitionModel()
    var pageableData: PageableData = PageableData()

    /**
     * The page moves before the request: a refresh restarts at 1, and any other call goes up by
     * one.
     */
    fun loadAward(refresh: Boolean) {

        if (refresh) {
            pageableData.currentPage = 1
        } else {
            pageableData.currentPage += 1
        }

        model.getAward(id ?: 0, pageableData.currentPage)
                .compose(RxLifecycleUtils.bindUntilEvent(view, FragmentEvent.DESTROY))
                .subscribe(object : ModelSubscriber<AwardResult>() {
                    override fun onSuccess(data: AwardResult) {
                        view.loadAwardSuccess(refresh, data.list)
                    }

                    override fun onFailure(errorCode: String) {
                        // Only a failed load-more rolls back. Page 3 moved to 4 returns to 3, so a
                        // retry asks for 4 again.
                        if (!refresh) {
                            pageableData.currentPage -= 1
                        }
                        view.loadAwardFailed(errorCode)
                    }
                })
    }

    fun loadPost(refresh: Boolean, type: Int) {
        if (refresh) {
            pageableData.currentPage = 1
            // Clearing the cursor makes the next request start from the first post.
            pageableData.author = ""
            pageableData.permLink = ""
        } else {
            pageableData.currentPage += 1
        }

        model.getPost(id ?: 0, pageableData.author, pageableData.permLink, type)
                .compose(RxLifecycleUtils.bindUntilEvent(view, FragmentEvent.DESTROY))
                .subscribe(object : ModelSubscriber<SearchPost>() {

                    override fun onFailure(errorCode: String) {
                        view.loadDataFailed(errorCode)
                    }

                    override fun onSuccess(data: SearchPost) {
                        view.loadDataSuccess(refresh, data.list)
                        val list = data.list
                        // The cursor moves only on a non-empty page. After a failure or an empty
                        // page, the next load reuses the old cursor.
                        if (!list.isNullOrEmpty()) {
                            pageableData.author = list.last()?.author
                            pageableData.permLink = list.last()?.permlink
                        }
                    }
                })


    }


    override fun onAttach(bundle: Bundle?) {
    }

    override fun onDestroy() {
    }

}

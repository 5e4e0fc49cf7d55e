/*
 * Builds the list of users that can be mentioned. Recent contacts load first and go to the view,
 * then the account's following list is fetched in the same chain, filled, cached and shown.
 * Searching reads from the model, and an empty key shows the cached full list again. The
 * subscription is registered under the view's netKey. onDestroy clears the cache and drops the
 * model, so later calls do nothing.
 */
package com.brimetro.musicbee.presenter

import android.text.TextUtils
import com.weldera.ccomponent.BasePresenterImp
import com.weldera.ccomponent.RxNetLife
import com.jess.arms.utils.LogUtils
import com.brimetro.musicbee.contract.MentionUserContract
import com.brimetro.musicbee.model.MentionUserModel
import com.brimetro.musicbee.model.bean.MentionBean
import com.brimetro.musicbee.model.bean.token.Session
import io.reactivex.functions.Consumer

class MentionUserPresenter(view: MentionUserContract.View) : BasePresenterImp<MentionUserContract.View>(view), MentionUserContract.Presenter {


    private var model: MentionUserModel? = MentionUserModel()

    override fun loadList() {
        view?.showLoading()
        val list = model?.recentContractsList(view?.viewContext)
        val observable = list?.flatMap { recentList ->
            LogUtils.debugInfo("flatMap thread = " + Thread.currentThread().name)
            // Recent contacts reach the view before the following request starts.
            this@MentionUserPresenter.view?.addRecentContracts(recentList)
            return@flatMap model?.obtainUserFollowing(Session.tryToGetAccount(), "", -1)
        }
        val disposable = observable?.subscribe(
                Consumer {
                    val dataList = model?.filledData(it)
                    model?.saveCacheData(dataList ?: arrayListOf())
                    // The view gets a copy, so it does not share the cached list.
                    this@MentionUserPresenter.view?.addUserFollowData(ArrayList(dataList ?: arrayListOf()), false)
                    this@MentionUserPresenter.view?.dismissLoading()
                    LogUtils.debugInfo("subscribe thread = " + Thread.currentThread().name)
                },
                errorHandler)
        RxNetLife.add(view?.netKey, disposable)
    }

    override fun findUserByKey(key: String) {
        if (TextUtils.isEmpty(key)) {
            // The boolean is false for the full list and true for search results.
            view?.addUserFollowData(model?.getCacheData() ?: arrayListOf(), false)
            return
        }

        view?.addUserFollowData(model?.find(key) ?: arrayListOf(), true)
    }

    override fun handRecentContract(recentList: MutableList<MentionBean>) {
        if (recentList.isEmpty()) {
            return
        }
        // Without a view context the update is skipped.
        val viewContext = this@MentionUserPresenter.view?.viewContext ?: return
        model?.updateRecentContracts(viewContext, recentList)
    }

    override fun onDestroy() {
        super.onDestroy()
        model?.clearCacheData()
        model = null
    }
}

/*
 * Pages through interest groups for the fragment and lets the user join one. loadData uses
 * lastGroupName as a cursor: a refresh clears it and replaces the list, while other loads append.
 * Each non-empty page moves the cursor to its last group's name. Requests end on the fragment's
 * DESTROY event. joinGroup updates the group in place and posts events on success, or shows an
 * error toast by code.
 */
package com.brimetro.musicbee.presenter

import android.content.Context
import android.os.Bundle
import com.weldera.ccomponent.BasePresenter
import com.weldera.ccomponent.BasePresenterImp
import com.jess.arms.integration.lifecycle.FragmentLifecycleable
import com.jess.arms.utils.RxLifecycleUtils
import com.brimetro.musicbee.contract.DisCoverGroupFragmentContract
import com.brimetro.musicbee.event.NoviceTaskEvent
import com.brimetro.musicbee.event.RefreshUserCircleEvent
import com.brimetro.musicbee.model.DisCoverGroupModel
import com.brimetro.musicbee.model.api.ModelSubscriber
import com.brimetro.musicbee.model.bean.AccountInfo
import com.brimetro.musicbee.model.bean.InterestGroups
import com.brimetro.musicbee.utils.PixbeToastUtils
import com.trello.rxlifecycle2.android.FragmentEvent
import org.simple.eventbus.EventBus

class DisCoverGroupFragmentPresenter(var mContext: Context?, view: DisCoverGroupFragmentContract.View) :
        BasePresenterImp<DisCoverGroupFragmentContract.View>(view), BasePresenter {


    val model = DisCoverGroupModel()
    /**
     * Sent with the cursor on every loadGroups call; stays 0 unless set from outside.
     */
    var id = 0
    var lastGroupName = ""

    /**
     * @param refresh 是否是下拉刷新
     */
    fun loadData(refresh: Boolean) {
        if (refresh) {
            // Clearing the cursor keeps a refresh from continuing after the previous last name.
            lastGroupName = ""
        }
        model.loadGroups(id, lastGroupName)
                .compose(RxLifecycleUtils.bindUntilEvent(view as FragmentLifecycleable, FragmentEvent.DESTROY))
                .subscribe(object : ModelSubscriber<List<InterestGroups>>() {
                    override fun onSuccess(data: List<InterestGroups>) {
                        if (refresh) {
                            view?.onRefreshSuccess(data)
                        } else {
                            view?.addData(data)
                        }
                        // An empty page leaves the cursor as it was, so the next load asks from
                        // the same name; a page ending in group "B" sets it to "B".
                        if (data.isNotEmpty()) {
                            lastGroupName = data.last().groupName
                        }
                    }

                    override fun onFailure(errorCode: String?) {
                        view?.loadFailed()
                    }
                })
    }

    fun joinGroup(group: InterestGroups) {
        view?.showLoading()
        model.joinGroup(group.groupName).subscribe(object : ModelSubscriber<AccountInfo>() {
            override fun onSuccess(data: AccountInfo?) {
                view?.dismissLoading()
                // The caller's group object changes in place, so any list holding it sees isMember
                // true and a count one higher, for example 12 becoming 13.
                group.isMember = true
                group.accountCount += 1
                EventBus.getDefault().post(RefreshUserCircleEvent(group))
                // 社区加入
                EventBus.getDefault().post(NoviceTaskEvent(5))
            }

            override fun onFailure(errorCode: String?) {
                view?.dismissLoading()
                PixbeToastUtils.showToastByCode(mContext, errorCode)
            }
        })
    }

    override fun onAttach(bundle: Bundle?) {

    }

    override fun onDestroy() {

    }


}

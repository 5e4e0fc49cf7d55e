/*
 * Wraps the discover-group calls of CircleService so that each request runs on the RxJava io
 * scheduler and delivers its result on the Android main thread. The service is fetched once from
 * the app's repository manager when the model is built, and all three methods share it.
 */
package com.brimetro.musicbee.model

import com.brimetro.musicbee.app.PhotonApplication
import com.brimetro.musicbee.model.api.service.CircleService
import com.brimetro.musicbee.model.bean.AccountInfo
import com.brimetro.musicbee.model.bean.BaseResponseBean
import com.brimetro.musicbee.model.bean.BaseResponseListBean
import com.brimetro.musicbee.model.bean.DiscoverGroupTag
import com.brimetro.musicbee.model.bean.InterestGroups

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DisCoverGroupModel {

    private val groupService: CircleService
    init {
        groupService = PhotonApplication.mInstance.appComponent.repositoryManager()
            .obtainRetrofitService(CircleService::class.java)
    }

    fun joinGroup(name: String) : Observable<BaseResponseBean<AccountInfo>> {
        return groupService.joinInterestGroups(name)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun loadTags(): Observable<BaseResponseListBean<DiscoverGroupTag>> {
        return groupService.disCoverGroupTags()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun loadGroups(id: Int, lastName: String): Observable<BaseResponseBean<List<InterestGroups>>> {
        // The third argument is always 12; only id and lastName change between calls.
        return groupService.disCoverGroupList(id, lastName, 12)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}

/*
 * Fetches one page of discover tag data through the HomeService obtained from the app-wide
 * repository manager. The network call runs on the io scheduler, results arrive on the Android
 * main thread, and each response is mapped through HandResultFunc.
 */
package com.brimetro.musicbee.model.api

import com.jess.arms.integration.IRepositoryManager
import com.brimetro.musicbee.app.PhotonApplication
import com.brimetro.musicbee.cnet.HandResultFunc
import com.brimetro.musicbee.model.api.service.HomeService
import com.brimetro.musicbee.model.bean.HomeDiscoverBean
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DiscoverLabsModel {
    private val repositoryManager: IRepositoryManager = PhotonApplication.mInstance.appComponent
            .repositoryManager()
    private val homeService = repositoryManager.obtainRetrofitService(HomeService::class.java)

    fun getLabsData(pageNumL: Int, id: Int?): Observable<HomeDiscoverBean> {
        // A null id is sent as -1, so the service always receives an Int.
        return homeService.getTagspotList(pageNumL, id ?: -1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(HandResultFunc<HomeDiscoverBean>())
    }

}

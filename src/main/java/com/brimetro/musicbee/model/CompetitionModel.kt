/*
 * Wraps the contest-related CommonService calls as RxJava Observables, each subscribed on the io
 * scheduler and observed on the main thread. The award and post queries return the raw
 * BaseResponseBean, leaving code checks to the caller. The detail query is unwrapped by
 * HandResultFunc, so a non-"000" code arrives as an ApiException in onError.
 */
package com.brimetro.musicbee.model

import com.brimetro.musicbee.app.PhotonApplication
import com.brimetro.musicbee.cnet.HandResultFunc
import com.brimetro.musicbee.model.api.service.CommonService
import com.brimetro.musicbee.model.bean.AwardResult
import com.brimetro.musicbee.model.bean.BaseResponseBean
import com.brimetro.musicbee.model.bean.CompetitionInfo
import com.brimetro.musicbee.model.bean.SearchPost
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CompetitionModel {
    /**
     * The Retrofit service is obtained once per model instance from the application singleton's
     * repository manager.
     */
    private val service: CommonService = PhotonApplication.mInstance.getAppComponent()
        .repositoryManager().obtainRetrofitService(CommonService::class.java)

    /**
     * 获取某个比赛的获奖情况
     */
    fun getAward(id: Int, page: Int): Observable<BaseResponseBean<AwardResult>> {
        // The page size is fixed at 12 awards per page.
        return service.getContestAward(id, page, 12).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取链上比赛帖子
     */
    fun getPost(
        id: Int,
        startAuthor: String,
        startPermlink: String,
        type: Int
    ): Observable<BaseResponseBean<SearchPost>> {
        // Paging is cursor-based: the author and permlink of the last post received mark where the
        // next page starts.
        return service.getContestTagsPost(id, startAuthor, startPermlink, type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取比赛详情
     */
    fun getCompetitionDetail(id: String): Observable<CompetitionInfo> {
        // map comes after observeOn here, so the unwrapping and any ApiException run on the main
        // thread.
        return service.getCompetitionDetail(id).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).map(HandResultFunc())
    }
}

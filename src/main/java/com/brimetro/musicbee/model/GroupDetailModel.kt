/*
 * Wraps the group network and local-database calls of a group detail screen as RxJava Observables.
 * Requests come from either the CircleService Retrofit interface or the AbstractPictureListModel
 * helper. Most are unwrapped by HandResultFunc, so only data reaches onNext and error codes become
 * ApiException. Requests run on the io scheduler and deliver on the main thread. Work-list
 * ordering is read from GroupOrder on each call. The bulletin methods keep a per-account,
 * per-group copy of the last seen announcement in CommonDatabase, so changes can be detected;
 * deleteBulletin removes that copy.
 */
package com.brimetro.musicbee.model

import android.app.Application
import android.content.Context
import android.text.TextUtils
import com.blankj.utilcode.util.LogUtils
import com.weldera.ccomponent.RxNetLife
import com.google.gson.Gson
import com.brimetro.musicbee.app.PhotonApplication
import com.brimetro.musicbee.cnet.HandResultFunc
import com.brimetro.musicbee.db.database.CommonDatabase
import com.brimetro.musicbee.db.entity.GroupBulletinEntity
import com.brimetro.musicbee.model.api.service.CircleService
import com.brimetro.musicbee.model.bean.AccountInfo
import com.brimetro.musicbee.model.bean.BasePageListBean
import com.brimetro.musicbee.model.bean.BaseResponseBean
import com.brimetro.musicbee.model.bean.DiscoverHotspot
import com.brimetro.musicbee.model.bean.GroupMarkSelectBean
import com.brimetro.musicbee.model.bean.GroupOrder
import com.brimetro.musicbee.model.bean.InterestGroups
import com.brimetro.musicbee.model.bean.token.Session
import com.brimetro.musicbee.ui.account.homepage.HomePageInfoShare
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class GroupDetailModel {
    private val armsModel: AbstractPictureListModel
    private val groupService: CircleService

    /**
     * Both dependencies come from PhotonApplication.mInstance, so the application must be
     * initialized before this model is constructed.
     */
    init {
        armsModel = AbstractPictureListModel(PhotonApplication.mInstance.getAppComponent().repositoryManager(), Gson(), PhotonApplication.mInstance as Application)
        groupService = PhotonApplication.mInstance.getAppComponent().repositoryManager().obtainRetrofitService(CircleService::class.java)
    }

    /**
     * description:  获得圈子的基础信息
     */
    fun getGroupDetailInfo(groupName: String): Observable<InterestGroups>? {
        // Safe calls make the return type nullable, so callers must handle a null Observable; map
        // after observeOn means unwrapping happens on the main thread.
        return groupService.getGroupInfoByName(groupName)
            .subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.map(HandResultFunc())
    }

    /**
     * 用户圈子作品
     *
     * @param startAuthor userName
     * @param startPermlink 帖子标识
     * @param limit  每页数量
     * @param type  0 按照时间， 1 按照热度
     */
    fun getUserWorks(
        startAuthor: String? = "", startPermlink: String = "",
        limit: Int = 12, type: Int
    ): Observable<HomePageInfoShare> {

        // map sits upstream of observeOn, so HandResultFunc runs on the io thread here, unlike in
        // getGroupDetailInfo.
        return groupService.getUserWorks(startAuthor, startPermlink, limit, type)
            .map(HandResultFunc())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * description:  获得圈子的以及分享的作品
     */
    fun getGroupWorkList(
        groupName: String,
        startAuthor: String = "", startPermlink: String = "",
        limit: Int = 12, version: Int = 2
    ): Observable<BasePageListBean<DiscoverHotspot>> {
        // Order is read at call time: "time" when GroupOrder says ordering is by time, otherwise
        // "hot", so a later page can differ from an earlier one if the setting changes in between.
        val orderType = if (GroupOrder.newInstance().isOrderTypeByTime) "time" else "hot"
        return groupService.obtainCircleDetails(
            groupName,
            startAuthor,
            startPermlink,
            limit,
            version,
            orderType
        )
            .map(HandResultFunc())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 根据圈子日期获取圈子的发的精选帖
     *
     * 用户圈子精选
     * @startAuthor 用户name
     * @startPermlink 帖子标识
     * @limit 每页数量
     * @type 0 按照时间， 1 按照热度
     * @return*/
    fun getGroupWorkSelectList2(
        mark:String?,
        startAuthor:String = "", startPermlink:String = "",
        type: Int, limit: Int = 12
    ): Observable<BasePageListBean<GroupMarkSelectBean>> {
       // The service takes limit first and mark second, an order that differs from this method's
       // parameters.
       return groupService.getSharePosts(limit,mark,startAuthor,startPermlink,type)
            .map(HandResultFunc())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    //获取圈子精选标签内容,已经逻辑老代码
    fun getGroupMarkList(
        groupName: String,
        startAuthor: String,
        startPermlink: String
    ): Observable<BasePageListBean<DiscoverHotspot>> {

        // This list uses a fixed page size of 10, while the other lists here default to 12.
        return groupService.getGroupMarkList(groupName, 10, startAuthor, startPermlink)
            .map(HandResultFunc())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 通过标签获取圈子作品
     */
    fun getGroupWorkByLabel(
        groupName: String,
        label: String,
        page: Int
    ): Observable<BasePageListBean<DiscoverHotspot>> {
        val orderType = if (GroupOrder.newInstance().isOrderTypeByTime) "time" else "hot"
        // Unlike the cursor-based lists, this one pages by page number, with 12 items per page and
        // the current GroupOrder setting.
        return groupService.getGroupWorkByLabel(label, groupName, page, 12, orderType)
            .map(HandResultFunc())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 加入圈子
     * @param groupName groupName
     */
    fun joinGroup(groupName: String): Observable<AccountInfo> {
        // The unwrapped AccountInfo is emitted on success; a failing code surfaces as
        // ApiException.
        return armsModel.joinInterestGroups(groupName)
            .map(HandResultFunc())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 退出圈子
     * @param groupName groupName
     */
    fun exitGroup(groupName: String): Observable<AccountInfo> {
        return armsModel.exitInterestGroups(groupName)
            .map(HandResultFunc())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 解散圈子
     * @param groupName groupName
     */
    fun exitCreator(groupName: String): Observable<AccountInfo> {
        return armsModel.exitCreaterGroups(groupName)
            .map(HandResultFunc())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 圈子标记以及删除标记精选, 返回的消息，错了就是错了，不用给提示
     *
     * @param isSetMark  true 设置标记， false 删除标记
     */
    fun setGroupMark(
        groupName: String,
        auhtor: String,
        permlink: String,
        isSetMark: Boolean
    ): Observable<BaseResponseBean<String>> {

        // No HandResultFunc here, so error codes arrive as ordinary onNext responses for the
        // caller to inspect or ignore.
        return if (isSetMark) armsModel.setGroupSelectedWork(groupName, auhtor, permlink)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()) else armsModel.cancelGroupSelectedWork(
            groupName,
            auhtor,
            permlink
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 屏蔽圈子 帖子
     *
     * author permlink groupName
     */
    fun shieldGroupPost(author: String, permlink: String, groupName: String): Observable<BaseResponseBean<Any>> {
        // The request body is a map with exactly three string keys: author, groupName and
        // permlink.
        val body = HashMap<String, String>()
        body["author"] = author
        body["groupName"] = groupName
        body["permlink"] = permlink

        return groupService.shieldPost(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 圈子公告是否有更新
     */
    fun bulletinHasChanged(context: Context?, info: InterestGroups): Observable<Boolean> {

        // Without a context no database is opened and the stream emits false at once, with no
        // scheduler switching.
        if (null == context) return Observable.just(false)

        // The database work runs inside create, so it happens on the io scheduler when subscribed.
        return Observable.create<Boolean> {
            val dao = CommonDatabase.getDatabase(context).groupBulletinDao()
            val groupName = info.groupName
            val userAccount = Session.tryToGetAccount()

            // Entries are keyed by the current account plus the group name, so each account tracks
            // its own last-seen announcement.
            val resultEntity = dao.queryBulletin(userAccount, groupName)
            var isChange = false

            // A missing entry counts as a change and stores the current announcement as the
            // baseline.
            if (null == resultEntity) {
                // 首次记录公告时也视为有更新
                isChange = true
                val insertEntity =
                    GroupBulletinEntity()
                insertEntity.groupName = groupName
                insertEntity.userAccount = userAccount
                insertEntity.lastBulletin = info.announcement ?: ""

                dao.insertBulletin(insertEntity)
            } else {
                // A null announcement is compared as "". For example, with "A" stored and a null
                // announcement, "" differs from "A", so the entry becomes "" and true is emitted;
                // with "A" stored and "A" received, nothing is written and false is emitted.
                if (!TextUtils.equals(info.announcement ?: "", resultEntity.lastBulletin)) {
                    isChange = true
                    resultEntity.lastBulletin = info.announcement ?: ""

                    dao.updateBulletin(resultEntity)
                }
            }

            // Exactly one value is emitted, then the stream completes.
            it.onNext(isChange)
            it.onComplete()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 退出（解散）圈子，我们清除对应的公告标识
     */
    fun deleteBulletin(context: Context?, groupName: String) {

        if (null == context) return

        // The emitted 1 only marks completion; the subscriber logs success or the error.
        val disposable = Observable.create<Int> {
            CommonDatabase.getDatabase(context).groupBulletinDao()
                .deleteBulletin(
                    Session.tryToGetAccount(),
                    groupName
                )
            it.onNext(1)
            it.onComplete()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ LogUtils.e("删除圈子公告成功。") }, {
                LogUtils.e("删除圈子公告异常。")
                it.printStackTrace()
            })

        // The disposable is registered with RxNetLife under the literal key "javaClass".
        RxNetLife.add("javaClass", disposable)
    }

    /**
     * 举报圈子创建者
     */
    fun reportCreator(groupName: String, creator: String, type: Int): Observable<String> {

        // The report type is passed through unchanged, and the unwrapped String data is emitted.
        return groupService.reportGroupCreator(groupName, creator, type)
            .map(HandResultFunc())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}

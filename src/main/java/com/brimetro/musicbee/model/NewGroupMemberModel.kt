/*
 * Gathers the group-member requests: paging members and join applications, following a user,
 * setting manage status, removing and approving members, and searching. Each method calls
 * HomeService or CircleService, and both are obtained once from the repository manager at
 * construction. It subscribes on the io scheduler, observes on the Android main thread and then
 * maps the response with HandResultFunc. Because map follows observeOn, that mapping runs on the
 * main thread.
 */
package com.brimetro.musicbee.model

import com.jess.arms.integration.IRepositoryManager
import com.brimetro.musicbee.app.PhotonApplication
import com.brimetro.musicbee.cnet.HandResultFunc
import com.brimetro.musicbee.model.api.PageInfo
import com.brimetro.musicbee.model.api.service.CircleService
import com.brimetro.musicbee.model.api.service.HomeService
import com.brimetro.musicbee.model.bean.AccountInfo
import com.brimetro.musicbee.model.bean.GroupMemberManageUser
import com.brimetro.musicbee.model.bean.GroupMemberWrapper
import com.brimetro.musicbee.model.bean.UserInfoDetail

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.HashMap

class NewGroupMemberModel {
    private val repositoryManager: IRepositoryManager = PhotonApplication.mInstance.appComponent.repositoryManager()
    private val homeService: HomeService = repositoryManager.obtainRetrofitService(HomeService::class.java)
    private val circleService: CircleService = repositoryManager.obtainRetrofitService(CircleService::class.java)

    fun loadMember(groupName: String, startAccount: String): Observable<GroupMemberWrapper<UserInfoDetail>> {
        // The third argument is fixed at 12 here and in getApplyMemberList and search.
        // startAccount is passed through unchanged.
        return circleService.getGroupMemberInfo(groupName, startAccount, 12)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(HandResultFunc())
    }

    fun followUser(following: String): Observable<AccountInfo> {
        return homeService.followUser(following)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(HandResultFunc())
    }

    fun setUserToManage(userName: String, groupName: String, setType: Int): Observable<Any> {
        // The request goes as a string map under the keys account, groupName and type, so setType
        // is sent as decimal text; for example, 1 becomes "1".
        val map = HashMap<String, String>()
        map["account"] = userName
        map["groupName"] = groupName
        map["type"] = setType.toString()
        return circleService.setUserToManage(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(HandResultFunc())
    }

    fun removeMember(userName: String, groupName: String): Observable<String> {
        return circleService.deleteGroupMember(userName,groupName)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(HandResultFunc())
    }

    fun getApplyMemberList(groupName: String, page: Int): Observable<PageInfo<GroupMemberManageUser>> {
        return circleService.getGroupApplyMemberList(groupName,page,12)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(HandResultFunc())
    }

    fun handleApply(account: String, groupName: String, type: Int): Observable<String> {
        // type is passed straight to agreeGroupMember, and this model gives it no meaning of its
        // own.
        return circleService.agreeGroupMember(account,groupName,type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(HandResultFunc())
    }

    fun search(key: String, groupName: String, page: Int):Observable<PageInfo<GroupMemberManageUser>> {
        // The service takes groupName before key, the reverse of this method's parameter order.
        return circleService.searchGroupMember(groupName,key,page,12)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(HandResultFunc())
    }
}

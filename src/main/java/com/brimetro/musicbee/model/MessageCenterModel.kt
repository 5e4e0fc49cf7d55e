/*
 * Builds Rx streams for message-center and follow requests. Each method gets a service either from
 * BuildAPI or from the app component's repository manager, then unwraps the response with
 * HandResultFunc. Every request is subscribed on a background scheduler and delivered on the main
 * thread.
 */
package com.brimetro.musicbee.model

import com.brimetro.musicbee.app.PhotonApplication
import com.brimetro.musicbee.cnet.BuildAPI
import com.brimetro.musicbee.cnet.HandResultFunc
import com.brimetro.musicbee.model.api.PageInfo
import com.brimetro.musicbee.model.api.service.HomeService
import com.brimetro.musicbee.model.api.service.MessageService
import com.brimetro.musicbee.model.bean.AccountInfo
import com.brimetro.musicbee.model.bean.MessageItem
import com.brimetro.musicbee.ui.account.message.pojo.AggsUserItem
import com.brimetro.musicbee.ui.account.message.pojo.ApiMessageItem
import com.brimetro.musicbee.ui.account.message.pojo.ApiMessageResult
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.ReplaceWith

class MessageCenterModel {
    /**
     * Always returns null, whatever arguments it gets.
     */
    @Deprecated("s30 消息改版，废弃此方法", ReplaceWith("getApiMessageList"))
    fun getMessageList(
            id: Long = -1,
            pageSize: Int = 20,
            sort: Int = 0,
            type: Int = 1,
            version: Int = 3
    ): Observable<PageInfo<MessageItem>>? {
        return null
    }


    /**
     * Two endpoints share this method, chosen by type.
     */
    fun getApiMessageList(
        id: Long = -1,
        pageSize: Int = 20,
        type: Int = 0,
        page: Int = 1
    ): Observable<ApiMessageResult> {
        val map = HashMap<String, Any>()
        // Type 1 goes to the official-message endpoint with page-number paging and a fixed page
        // size of 20.
        if (type == 1) {
            map["pagesize"] = 20
            map["page"] = page
            return BuildAPI.buildAPISevers(MessageService::class.java)
                .getOfficialMessageList(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(HandResultFunc())
        }

        // Every other type, including the default 0, goes to the general list with id, size and
        // type; page is not sent.
        map["id"] = id
        map["size"] = pageSize
        map["type"] = type

        return BuildAPI.buildAPISevers(MessageService::class.java)
            .getApiMessageList(map)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .map(HandResultFunc())
    }

    /**
     * 展开的聚合消息的用户列表 (留言，转发等)
     */
    @Deprecated("s31 改成消息列表而不是用户列表")
    fun getMessageExpandUserList(page: Int, messageId: String): Observable<List<AggsUserItem>> {
        val map = HashMap<String, Any>()
        map["aggsId"] = messageId
        map["page"] = page
        // Fixed page size of 20, with paging by page number under the key aggsId.
        map["pageSize"] = 20
        return PhotonApplication.mInstance.getAppComponent().repositoryManager()
                .obtainRetrofitService(MessageService::class.java)
                .getAggsUserList(map)
                .map(HandResultFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 展开的聚合消息列表 (留言，转发等)
     */
    fun getMessageExpandList(page: Int, messageId: String): Observable<List<ApiMessageItem>> {
        return PhotonApplication.mInstance.getAppComponent().repositoryManager()
                .obtainRetrofitService(MessageService::class.java)
                .getAggsMessageList(messageId, page)
                .map(HandResultFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 关注用户
     */
    fun followUser(targetUser: String): Observable<AccountInfo> {
        return BuildAPI.buildAPISevers(HomeService::class.java)
                .followUser(targetUser)
                .map(HandResultFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}

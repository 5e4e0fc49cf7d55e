package com.brimetro.musicbee.model.api.service;

import com.brimetro.musicbee.db.entity.LikeCommentEntity;
import com.brimetro.musicbee.db.entity.NewFansEntity;
import com.brimetro.musicbee.db.entity.RevenueEntity;
import com.brimetro.musicbee.model.api.PageInfo;
import com.brimetro.musicbee.model.bean.BasePageListBean;
import com.brimetro.musicbee.model.bean.BaseResponseBean;
import com.brimetro.musicbee.model.bean.MessageItem;
import com.brimetro.musicbee.model.bean.MessageSwitchBean;
import com.brimetro.musicbee.ui.account.message.pojo.AggsUserItem;
import com.brimetro.musicbee.ui.account.message.pojo.ApiMessageItem;
import com.brimetro.musicbee.ui.account.message.pojo.ApiMessageResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit interface. Each method returns an RxJava Observable, and the request is sent only when
 * that Observable is subscribed.
 */
public interface MessageService {

    /**
     * 获取消息列表
     *
     * @param id       要获取列表的消息id，从最新消息开始可以省略或使用0
     * @param pageSize 分页条数，如果不填则默认为20条
     * @param sort     是否降序排列，如果不填则默认为降序：降,默认：1；升：-1
     * @param type     消息类型：默认1 点赞 2 评论 3 发币 4 新粉丝 5赞评币
     * @param version  //更新的版本号
     * @return
     */
    @Deprecated
    @GET("api/message/by-id")
    Observable<BaseResponseBean<PageInfo<MessageItem>>> getMessageList(
            @Query("id") long id,
            @Query("pageSize") int pageSize,
            @Query("sort") int sort,
            @Query("type") int type,
            @Query("version") int version
    );


    /**
     * 获取到最新的消息开关
     *
     * @return
     */
    @GET("api/message/switch")
    Observable<BaseResponseBean<MessageSwitchBean>> obMessageSwitch();


    /**
     * 保存消息开关
     *
     * @param value
     * @return
     */
    @FormUrlEncoded
    @POST("api/message/switch")
    Observable<BaseResponseBean<Map<String, Integer>>> obMessageSwitch(@Field("value") Integer value);


    /**
     * 注册小米推送
     *
     * @param pushToken     小米返回的Token
     * @param gfid          从小米SDK获取的（由小米SDK生成的唯一ID不可改变）
     * @param idfa          广告标识符(Ios设备专用)
     * @param idfd          应用为当前供应商标识符（Ios设备专用）
     * @param uid
     * @param pushTokenType 0 平台默认 1 极光 2 融云 3 个推 4 腾讯 5 华为 6 小米 7 Apns 8 阿里 9 huawei 1欧珀 11Vivo 3 LTE 对接
     * @return
     */
    @FormUrlEncoded
    @POST("push/tokens/register")
    Observable<BaseResponseBean> obtainRegistMiPush(@Field("pushToken") String pushToken,
                                           @Field("gfid") String gfid, @Field("idfa") String idfa,
                                           @Field("idfd") String idfd, @Field("uid") String uid,
                                           @Field("pushTokenType") Integer pushTokenType);

    /**
     * 点赞、评论、点赞+评论+付币
     * type 1 点赞,2 评论,3 付币,4 新粉丝
     *
     * @param type     消息类型：默认1 点赞 2 评论 3 新粉丝 4 赞评币
     * @param pageSize 分页条数，如果不填则默认为20条
     * @param page     加载页码
     * @return Observable<BaseResponseBean < BasePageListBean < LikeCommentEntity>>>
     */
    @GET("api/message")
    Observable<BaseResponseBean<BasePageListBean<LikeCommentEntity>>> obtainMessageLists(@Query("type") Integer type,
                                                                                         @Query("pageSize") Integer pageSize, @Query("page") Integer page);

    /**
     * 新粉丝
     * type 1 点赞,2 评论,3 付币,4 新粉丝
     *
     * @param type     消息类型：默认1 点赞 2 评论 3 新粉丝 4 赞评币
     * @param pageSize 分页条数，如果不填则默认为20条
     * @param page     加载页码
     * @return Observable<BaseResponseBean < BasePageListBean < NewFansEntity>>>
     */
    @GET("api/message")
    Observable<BaseResponseBean<BasePageListBean<NewFansEntity>>> obtainNewFansLists(@Query("type") Integer type,
                                                                                     @Query("pageSize") Integer pageSize, @Query("page") Integer page);

    /**
     * 赞评币
     * type 1 点赞,2 评论,3 付币,4 新粉丝
     *
     * @param type     消息类型：默认1 点赞 2 评论 3 新粉丝 4 赞评币
     * @param pageSize 分页条数，如果不填则默认为20条
     * @param page     加载页码
     * @return Observable<BaseResponseBean < BasePageListBean < RevenueEntity>>>
     */
    @GET("api/message")
    Observable<BaseResponseBean<BasePageListBean<RevenueEntity>>> obtainRevenueLists(@Query("type") Integer type,
                                                                                     @Query("pageSize") Integer pageSize, @Query("page") Integer page);


    /**
     * 获取消息列表
     *
     * @param id       要获取列表的消息id，从最新消息开始可以省略或使用0
     * @param pageSize 分页条数，如果不填则默认为20条
     * @param sort     是否降序排列，如果不填则默认为降序：降,默认：1；升：-1
     * @param type     消息类型：默认1 点赞 2 评论 3 发币 4 新粉丝 5赞评币
     * @return
     */
    @Deprecated
    @GET("api/message/by-id")
    Observable<BaseResponseBean<BasePageListBean<LikeCommentEntity>>> obtainMessageListsByMessageId(@Query("id") Integer id,
                                                                                                                          @Query("pageSize") Integer pageSize, @Query("sort") Integer sort, @Query("type") Integer type);



    /** ---------------------循环消息--------------------------*/

    /**
     * 获取消息列表(新接口)
     * @param map
     * @return
     */
    @GET("user-server/api/InterfaceMigration/message")
    Observable<BaseResponseBean<ApiMessageResult>> getApiMessageList(@QueryMap Map<String, Object> map);

    /**
     * 获取官方消息列表
     * @param map
     * @return
     */
    @GET("user-server/api/InterfaceMigration/getOfficialMessageList")
    Observable<BaseResponseBean<ApiMessageResult>> getOfficialMessageList(@QueryMap Map<String, Object> map);


    /**
     * 聚合同一类型的消息列表
     * @param aggsId 消息类型：默认1 点赞 2 评论 3 发币 4 新粉丝 16 官方通知
     * @param page 页号：从1开始
     * @return 消息列表
     */
    @GET("api/message/aggs")
    Observable<BaseResponseBean<List<ApiMessageItem>>> getAggsMessageList(@Query("aggsId") String aggsId, @Query("page") Integer page);

    /**
     * 聚合同一类型的消息下的相关用户列表
     * @param map ：
     *     userId：默认0   uuid: 必填   aggsId ：必填类型：默认1 点赞 2 评论 3 发币 4 新粉丝 16 官方通知
     * @return 用户列表
     */
    @GET("api/message/aggs/accounts")
    Observable<BaseResponseBean<List<AggsUserItem>>> getAggsUserList(@QueryMap Map<String, Object> map);

}

/*
 * Declares the Retrofit service contract for every backend call in the app, spread across
 * user-server, music-server, cicc-server and ai-server path prefixes on one host. Each method only
 * describes a request: its HTTP verb, its relative path, and how its arguments travel. Arguments
 * go as Map bodies serialized by the configured converter, form fields, query strings or multipart
 * parts. Callers get an implementation through the nested Builder, and every method returns an
 * RxJava Observable wrapping BaseResultBean around its payload type. Kotlin default arguments such
 * as pageSize = 10 are filled in before the request is built, and nullable query arguments are
 * left out of the URL when null.
 */
package com.brimetro.musicbee.base

import com.brimetro.musicbee.bean.AIZoneBean
import com.brimetro.musicbee.bean.AddRegisterCopyrightBean
import com.brimetro.musicbee.bean.AiBgmTabBean
import com.brimetro.musicbee.bean.AmountInfoBean
import com.brimetro.musicbee.bean.BindingCardBean
import com.brimetro.musicbee.bean.BlacklistBean
import com.brimetro.musicbee.bean.ChatListBean
import com.brimetro.musicbee.bean.CollectJudgmentBean
import com.brimetro.musicbee.bean.CollectListBean
import com.brimetro.musicbee.bean.ContractSignBean
import com.brimetro.musicbee.bean.ConvertVoiceOriginalListBean
import com.brimetro.musicbee.bean.CopyrightOwnerListBean
import com.brimetro.musicbee.bean.EnterpriseBean
import com.brimetro.musicbee.bean.FollowListBean
import com.brimetro.musicbee.bean.ForceUpdateBean
import com.brimetro.musicbee.bean.GenreListBean
import com.brimetro.musicbee.bean.HomePageBean
import com.brimetro.musicbee.bean.InformationDisplayBean
import com.brimetro.musicbee.bean.IntegralLogBean
import com.brimetro.musicbee.bean.KeepRecordRedDotBean
import com.brimetro.musicbee.bean.LoginBean
import com.brimetro.musicbee.bean.MallCfcaListBean
import com.brimetro.musicbee.bean.MessageListBean
import com.brimetro.musicbee.bean.MusicBannerBean
import com.brimetro.musicbee.bean.MusicDemoListBean
import com.brimetro.musicbee.bean.MusicListBean
import com.brimetro.musicbee.bean.MusicOfferBean
import com.brimetro.musicbee.bean.MusicOfferListBean
import com.brimetro.musicbee.bean.MusicOrderListBean
import com.brimetro.musicbee.bean.Obsconfig
import com.brimetro.musicbee.bean.OrderPayBean
import com.brimetro.musicbee.bean.ParticularsBean
import com.brimetro.musicbee.bean.PayType
import com.brimetro.musicbee.bean.PendingContractBean
import com.brimetro.musicbee.bean.PersonalGoodsBean
import com.brimetro.musicbee.bean.QueryAllHandlingChargeBean
import com.brimetro.musicbee.bean.QueryBankNameBean
import com.brimetro.musicbee.bean.RegisterCopyrightDetailBean
import com.brimetro.musicbee.bean.ReputationPointsBean
import com.brimetro.musicbee.bean.ReviewListBean
import com.brimetro.musicbee.bean.SelectSunoFileBean
import com.brimetro.musicbee.bean.SellerRemindBean
import com.brimetro.musicbee.bean.SignatureListBean
import com.brimetro.musicbee.bean.SingerListBean
import com.brimetro.musicbee.bean.SynthesizeBean
import com.brimetro.musicbee.bean.UploadCoverBean
import com.brimetro.musicbee.bean.UploadVodBean
import com.brimetro.musicbee.bean.UserDetailBean
import com.brimetro.musicbee.bean.WithdrawListBean
import com.brimetro.musicbee.bean.ZhongJinOrderBean

import io.reactivex.Observable

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

@JvmSuppressWildcards
interface HttpClient {

    /**
     * Keeps the factory call inside the interface, so callers write
     * HttpClient.Builder.getBaseUrl() without a separate holder class. Being a Kotlin object, it
     * is a single instance that holds no client of its own.
     */
    object Builder {
        /**
         * Returns an HttpClient implementation, not a URL string, by handing this interface's
         * class and the host address to BuildFactory's shared instance. Whether repeated calls
         * reuse one client or build a new one is decided inside BuildFactory, not here.
         */
        fun getBaseUrl(): HttpClient {
            return BuildFactory.getInstance().create(HttpClient::class.java, "https://apiserver.example/")
        }
    }

    /**
     * 登陆
     */
    @POST("user-server/api/musicOauth/login")
    fun login(@Body body: Map<String, Any>): Observable<BaseResultBean<LoginBean>>

    /**
     * 发送验证码
     */
    @FormUrlEncoded
    @POST("user-server/api/musicOauth/send-sms")
    fun sendSms(
        @Field("phone") phone: String,
        @Field("type") type: String,
        @Field("ticket") ticket: String,
        @Field("randstr") randstr: String
    ): Observable<BaseResultBean<String>>

    /**
     * 取消
     */
    @POST("user-server/api/oauth/cancel")
    fun cancel(
        @Query("smsCode") smsCode: String,
        @Query("cancel") cancel: String
    ): Observable<BaseResultBean<String>>

    /**
     * 发送注销验证码
     */
    @POST("user-server/api/oauth/sendCancelCode")
    fun sendCancelCode(
        @Query("phone") phone: String,
        @Query("type") type: String
    ): Observable<BaseResultBean<String>>

    /**
     * 一键登录
     */
    @POST("user-server/api/musicOauth/onClickLogin")
    fun onClickLogin(@Body body: Map<String, Any>): Observable<BaseResultBean<LoginBean>>

    /**
     * Token刷新
     */
    @POST("user-server/api/musicOauth/refreshToken")
    fun refreshToken(): Observable<BaseResultBean<LoginBean>>

    /**
     * 强制更新
     */
    @POST("user-server/api/user/force-update")
    fun forceUpdate(
        @Query("appVersion") appVersion: String,
        @Query("platform") platform: String = "1"
    ): Observable<BaseResultBean<ForceUpdateBean>>

    /**
     * 首页搜索
     */
    @GET("music-server/api/homePage/synthesize")
    fun synthesize(@Query("search") search: String?): Observable<BaseResultBean<SynthesizeBean>>

    /**
     * 用户搜索
     */
    @GET("music-server/api/homePage/queryUser")
    fun queryUser(
        @Query("page") page: Int,
        @Query("search") search: String?
    ): Observable<BaseResultBean<MutableList<SynthesizeBean.AccountDtosBean>>>

    /**
     * 音乐搜索
     */
    @GET("music-server/api/homePage/queryGoods")
    fun homePage(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("queryType") queryType: Int,
        @Query("confTypeId") confTypeId: Int?,
        @Query("priceMin") priceMin: Long?,
        @Query("priceMax") priceMax: Long?,
        @Query("style") style: String,
        @Query("search") search: String?
    ): Observable<BaseResultBean<MutableList<HomePageBean>>>

    /**
     * Overload of homePage that calls the same queryGoods endpoint but sends only four parameters,
     * so confTypeId, priceMin, priceMax and style never appear in the URL. For example,
     * homePage(1, 20, 0, null) requests queryGoods?page=1&pageSize=20&queryType=0, because a null
     * search is omitted. The longer overload always sends style, since it is non-null there, while
     * its nullable filters drop out when null. The two differ in parameter count, so Kotlin and
     * Retrofit treat them as separate methods.
     */
    @GET("music-server/api/homePage/queryGoods")
    fun homePage(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("queryType") queryType: Int,
        @Query("search") search: String?
    ): Observable<BaseResultBean<MutableList<HomePageBean>>>

    /**
     * 首页轮播图
     */
    @GET("music-server/api/musicBanner/list")
    fun musicBanner(): Observable<BaseResultBean<MutableList<MusicBannerBean>>>

    /**
     * 首页新歌
     */
    @GET("music-server/api/musicDemo/list")
    fun musicDemoList(): Observable<BaseResultBean<MusicDemoListBean>>

    /**
     * 认证页
     */
    @GET("music-server/api/authentication/particulars")
    fun particulars(@Query("account") account: String): Observable<BaseResultBean<ParticularsBean>>

    /**
     * 认证状态
     */
    @GET("music-server/api/authentication/getStatus")
    fun getAuthenticationStatus(): Observable<BaseResultBean<Int>>

    /**
     * 添加认证
     */
    @GET("music-server/api/authentication/add")
    fun authenticationAdd(
        @Query("stageName") stageName: String,
        @Query("intro") intro: String,
        @Query("worksUrl") worksUrl: String,
        @Query("mediumUrl") mediumUrl: String,
        @Query("briefIntroduction") briefIntroduction: String,
    ): Observable<BaseResultBean<String>>

    /**
     * 认证信息修改
     */
    @GET("music-server/api/authentication/update")
    fun authenticationUpdate(@Query("mediumUrl") mediumUrl: String): Observable<BaseResultBean<String>>

    /**
     * 发布页首页
     */
    @GET("music-server/api/user/userDetails")
    fun userDetails(@Query("account") account: String): Observable<BaseResultBean<UserDetailBean>>

    /**
     * 发布页出售中
     */
    @GET("music-server/api/musicGoods/details")
    fun musicGoodsDetails(@Query("id") id: Int): Observable<BaseResultBean<HomePageBean>>

    /**
     * 客服查询
     */
    @GET("music-server/api/customer/inquire")
    fun customerInquire(): Observable<BaseResultBean<String>>

    /**
     * 发布页作品列表
     */
    @GET("music-server/api/keepRecord/musicList")
    fun musicList(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("status") status: Int,
        @Query("musicName") musicName: String
    ): Observable<BaseResultBean<MusicListBean>>

    //下架
    @GET("music-server/api/musicGoods/delist")
    fun musicGoodsDel(@Query("id") id: Int): Observable<BaseResultBean<String>>

    //立即放售
    @GET("music-server/api/musicOrder/laceOrder")
    fun laceOrder(@Query("id") id: Int): Observable<BaseResultBean<String>>

    //取消订单
    @GET("music-server/api/musicOrder/cancelOrder")
    fun cancelOrder(@Query("id") id: String): Observable<BaseResultBean<String>>

    /**
     * 作品发布
     */
    @POST("music-server/api/keepRecord/uploadMusic")
    fun uploadMusic(@Body body: Map<String, Any>): Observable<BaseResultBean<String>>

    /**
     * 保存发布
     */
    @POST("music-server/api/keepRecord/uploadListing")
    fun uploadListing(@Body body: Map<String, Any>): Observable<BaseResultBean<String>>

    /**
     * 删除作品
     */
    @POST("music-server/api/keepRecord/delete")
    fun keepRecordDelete(@Query("id") id: Int): Observable<BaseResultBean<String>>

    /**
     * 编辑作品
     */
    @POST("music-server/api/musicGoods/modifyMusicGoods")
    fun modifyMusicGoods(@Body body: Map<String, Any?>): Observable<BaseResultBean<String>>

    /**
     * 上架
     */
    @POST("music-server/api/musicGoods/musicListing")
    fun musicListing(@Body body: Map<String, Any>): Observable<BaseResultBean<String>>

    /**
     * 上传封面
     */
    @Multipart
    @POST("user-server/api/obs/uploadFile")
    fun uploadFile(
        @Part file: MultipartBody.Part,
        @Query("account") account: String,
        @Query("type") type: Int
    ): Observable<BaseResultBean<UploadCoverBean>>

    /**
     * 个人信息
     */
    @GET("music-server/api/user/updateUserDetails")
    fun updateUserDetails(
        @Query("brief") account: String,
        @Query("email") email: String,
        @Query("headerUrl") headerUrl: String,
        @Query("backgroundUrl") backgroundUrl: String?,
        @Query("location") location: String,
        @Query("nickname") nickname: String,
    ): Observable<BaseResultBean<String>>

    /**
     * 征集
     */

    @GET("music-server/api/signature/list")
    fun signatureList(@Query("signature") signature: Int): Observable<BaseResultBean<List<SignatureListBean>>>

    /**
     * 添加征集
     */

    @POST("music-server/api/signature/add")
    fun signatureAdd(@Body body: Map<String, Any>): Observable<BaseResultBean<String>>

    /**
     * 删除征集
     */

    @POST("music-server/api/signature/deleted")
    fun signatureDeleted(@Query("id") id: Int): Observable<BaseResultBean<List<SignatureListBean>>>

    /**
     * 首页公告栏
     */

    @GET("music-server/api/homePage/informationDisplay")
    fun informationDisplay(): Observable<BaseResultBean<MutableList<InformationDisplayBean>>>


    /**
     * 音乐类型
     */
    @GET("music-server/api/mallDictionary/list")
    fun genreList(): Observable<BaseResultBean<MutableList<GenreListBean>>>

    /**
     * 币种
     */
    @GET("music-server/api/payment/register")
    fun paymentRegister(
        @Query("id") id: String,
        @Query("payType") payType: Int
    ): Observable<BaseResultBean<OrderPayBean>>

    /**
     * 移动支付
     */

    @GET("music-server/api/payment/cicc")
    fun paymentCicc(
        @Query("id") id: String,
        @Query("payType") payType: Int
    ): Observable<BaseResultBean<OrderPayBean>>

    /**
     * 支付状态
     */
    @POST("cicc-server/api/payment/status")
    fun paymentStatus(
        @Query("orderId") orderId: String
    ): Observable<BaseResultBean<Boolean>>

    /**
     * 收藏添加
     */

    @GET("music-server/api/collect/add")
    fun collectAdd(@Query("id") id: Int): Observable<BaseResultBean<String>>

    /**
     * 收藏取消
     */

    @GET("music-server/api/collect/cancel")
    fun collectCancel(@Query("id") id: Int?): Observable<BaseResultBean<String>>

    /**
     * 收藏判断
     */
    @GET("music-server/api/collect/judgment")
    fun collectJudgment(@Query("goodsId") goodsId: Int): Observable<BaseResultBean<CollectJudgmentBean>>

    /**
     * 收藏列表
     */
    @GET("music-server/api/collect/list")
    fun collectList(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int = 10
    ): Observable<BaseResultBean<CollectListBean>>

    /**
     * 创作人视图
     */
    @GET("user-server/api/personalCenter/listGoods")
    fun personalCenterListGoods(
        @Query("account") account: String,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("musicName") musicName: String
    ): Observable<BaseResultBean<PersonalGoodsBean>>

    /**
     * 浏览记录添加
     */

    @GET("music-server/api/browse/add")
    fun browseAdd(@Query("id") id: Int): Observable<BaseResultBean<String>>

    /**
     * 浏览记录列表
     */
    @GET("music-server/api/browse/list")
    fun browseList(@Query("page") page: Int): Observable<BaseResultBean<CollectListBean>>

    /**
     * 黑名单
     */
    @GET("user-server/api/blacklist/list")
    fun blacklist(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int = 10
    ): Observable<BaseResultBean<List<BlacklistBean>>>

    /**
     * 浏览记录删除
     */
    @GET("music-server/api/browse/delete")
    fun browseDelete(@Query("id") id: Int): Observable<BaseResultBean<String>>

    /**
     * 黑名单拉入
     */
    @GET("user-server/api/blacklist/add")
    fun blacklistAdd(@Query("userId") userId: String): Observable<BaseResultBean<String>>


    /**
     * 黑名单拉出
     */
    @GET("user-server/api/blacklist/cancel")
    fun blacklistCancel(@Query("userId") userId: String): Observable<BaseResultBean<String>>

    /**
     * 粉丝列表
     */
    @POST("user-server/api/fans/fansList")
    fun fansList(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int = 10
    ): Observable<BaseResultBean<FollowListBean>>

    /**
     * 关注列表
     */
    @POST("user-server/api/fans/followList")
    fun followList(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int = 10
    ): Observable<BaseResultBean<FollowListBean>>

    /**
     * 关注判断
     */
    @POST("user-server/api/fans/inquire")
    fun isFollow(@Query("accountFollow") accountFollow: String): Observable<BaseResultBean<Boolean>>

    /**
     * 关注-增加
     */
    @POST("user-server/api/fans/follow")
    fun follow(@Query("accountFollow") accountFollow: String): Observable<BaseResultBean<String>>

    /**
     * 关注-取消
     */
    @POST("user-server/api/fans/unfollow")
    fun unfollow(@Query("accountFollow") accountFollow: String): Observable<BaseResultBean<String>>

    /**
     * 用户口碑值
     */
    @GET("user-server/api/personalCenter/reputationPoints")
    fun reputationPoints(): Observable<BaseResultBean<ReputationPointsBean>>

    /**
     * 订单列表
     */
    @GET("music-server/api/musicOrder/list")
    fun musicOrder(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("status") status: Int,
        @Query("musicName") musicName: String
    ): Observable<BaseResultBean<MusicOrderListBean>>

    /**
     * 订单列表
     */
    @GET("music-server/api/musicOrder/listOrder")
    fun listOrder(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("status") status: Int,
        @Query("musicName") musicName: String
    ): Observable<BaseResultBean<MusicOrderListBean>>

    /**
     * 订单提醒
     */
    @GET("music-server/api/musicOrder/sellerRemind")
    fun sellerRemind(): Observable<BaseResultBean<SellerRemindBean>>

    /**
     * 订单提醒
     */
    @GET("music-server/api/musicOrder/buyerRemind")
    fun buyerRemind(): Observable<BaseResultBean<SellerRemindBean>>

    /**
     * 作品红点提醒
     */
    @GET("music-server/api/keepRecord/redDot")
    fun keepRecordRedDot(): Observable<BaseResultBean<KeepRecordRedDotBean>>

    /**
     * 提交发票和地址
     */
    @POST("music-server/api/musicOrder/submitInvoiceOrder")
    fun submitInvoiceOrder(@Body body: Map<String, Any>): Observable<BaseResultBean<String>>

    /**
     * 消息
     */
    @POST("user-server/api/message/list")
    fun messageList(
        @Query("page") id: Int,
        @Query("type") type: Int?,
        @Query("pageSize") pageSize: Int = 10
    ): Observable<BaseResultBean<MessageListBean>>

    /**
     * 删除聊天记录
     */
    @POST("music-server/api/chat/clearAway")
    fun clearAway(@Query("id") id: String): Observable<BaseResultBean<Boolean>>

    /**
     * 拉黑删除
     */
    @GET("music-server/api/keepRecord/clearAway")
    fun clearAway(@Query("type") type: Int): Observable<BaseResultBean<String>>

    /**
     * 消息已读
     */
    @POST("user-server/api/message/read")
    fun messageRead(@Query("id") id: Int): Observable<BaseResultBean<String>>

    /**
     * 消息清除未读
     */
    @POST("user-server/api/message/all")
    fun messageAll(): Observable<BaseResultBean<String>>

    /**
     * 消息数量
     */
    @POST("user-server/api/message/count")
    fun messageCount(): Observable<BaseResultBean<String>>

    /**
     * 客服二维码
     */
    @POST("music-server/api/customer/selectQrCode")
    fun selectQrCode(@Query("type") type: Int): Observable<BaseResultBean<String>>

    /**
     * 举报
     */
    @GET("user-server/api/report/add")
    fun reportAdd(
        @Query("content") content: String,
        @Query("contentUrl") contentUrl: String,
        @Query("reportUser") reportUser: String
    ): Observable<BaseResultBean<String>>

    /**
     * 用户路径上报
     */
    @GET("user-server/api/userPath/add")
    fun userPathAdd(
        @Query("type") type: Int,
        @Query("message") message: String?
    ): Observable<BaseResultBean<String>>

    /**
     * 上报推送注册id
     */
    @GET("user-server/api/accountAuroraPush/addAccountAuroraPushByRegistrationId")
    fun addAccountAuroraPushByRegistrationId(
        @Query("platform") platform: String? = "1",
        @Query("registrationId") registrationId: String
    ): Observable<BaseResultBean<String>>

    /**
     * 推送消息
     */
    @GET("user-server/api/accountAuroraPush/test")
    fun accountAuroraPush(
        @Query("account") account: String,
        @Query("jumpType") jumpType: Int
    ): Observable<BaseResultBean<String>>

    /**
     * 评论-添加
     */
    @POST("user-server/api/review/add")
    fun reviewAdd(
        @Query("accountReceive") accountReceive: String,
        @Query("content") content: String?,
        @Query("id") id: String,
        @Query("type") type: Int
    ): Observable<BaseResultBean<String>>

    /**
     * 评论-列表
     */
    @POST("user-server/api/review/list")
    fun reviewList(
        @Query("account") account: String,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): Observable<BaseResultBean<ReviewListBean>>

    /**
     * AI延长创作免费次数
     */
    @POST("music-server/api/ai/music/free")
    fun musicFree(): Observable<BaseResultBean<String>>

    /**
     * AI随机字
     */
    @GET("music-server/api/ai/music/random")
    fun musicRandom(@Query("type") type: Int): Observable<BaseResultBean<String>>

    /**
     * AI获取ai积分
     */
    @GET("music-server/api/ai/music/integral")
    fun musicIntegral(): Observable<BaseResultBean<Int>>

    /**
     * AI获取ai乐谱列表
     */
    @GET("music-server/api/ai/music/list")
    fun musicList(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("type") type: Int,
    ): Observable<BaseResultBean<MusicListBean>>

    /**
     * AI获取ai积分获取日志
     */
    @GET("music-server/api/ai/music/integralLog")
    fun integralLog(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
    ): Observable<BaseResultBean<IntegralLogBean>>

    /**
     * AI查询ai增加比例
     */
    @GET("music-server/api/ai/music/inquireIntegralProportion")
    fun inquireIntegralProportion(): Observable<BaseResultBean<Int>>

    /**
     * AI生成音乐
     */
    @POST("music-server/api/ai/music/creation")
    fun musicCreation(@Body body: Map<String, Any>): Observable<BaseResultBean<String>>

    /**
     * 上架修改
     */
    @GET("music-server/api/musicGoods/modifyPrice")
    fun modifyPrice(
        @Query("id") id: Int,
        @Query("price") price: String?
    ): Observable<BaseResultBean<String>>

    /**
     * 议价添加
     */
    @GET("music-server/api/musicOffer/submit")
    fun submit(
        @Query("goodsId") goodsId: Int,
        @Query("content") content: String,
        @Query("price") price: String,
    ): Observable<BaseResultBean<String>>

    /**
     * 议价是否使用
     */
    @GET("music-server/api/musicOffer/goods")
    fun musicOffer(): Observable<BaseResultBean<MusicOfferBean>>

    /**
     * 议价列表
     */
    @GET("music-server/api/musicOffer/list")
    fun musicOfferList(
        @Query("goodsId") goodsId: Int,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int = 10,
    ): Observable<BaseResultBean<MusicOfferListBean>>

    /**
     * 是否需要提交研发文档
     */
    @POST("user-server/api/enterprise/query")
    fun enterprise(): Observable<BaseResultBean<EnterpriseBean>>

    /**
     * 列表
     */
    @GET("user-server/api/mallCfca/list")
    fun mallCfcaList(): Observable<BaseResultBean<List<MallCfcaListBean>>>

    /**
     * 默认
     */
    @GET("user-server/api/mallCfca/defaultSigner")
    fun defaultSigner(): Observable<BaseResultBean<MallCfcaListBean>>

    /**
     * 设置默认
     */
    @GET("user-server/api/mallCfca/setDefault")
    fun mallCfcaSetDefault(@Query("id") id: Int): Observable<BaseResultBean<String>>

    /**
     * 新增
     */
    @POST("user-server/api/mallCfca/add")
    fun mallCfcaAdd(@Body body: Map<String, Any>): Observable<BaseResultBean<String>>

    /**
     * 提交研发文档
     */
    @POST("user-server/api/enterprise/submitDocuments")
    fun submitDocuments(@Body body: Map<String, Any>): Observable<BaseResultBean<String>>

    /**
     * 查询
     */
    @POST("user-server/api/enterprise/openitStatus")
    fun openitStatus(): Observable<BaseResultBean<String>>

    /**
     * 提交验证码
     */
    @POST("user-server/api/enterprise/submitVerification")
    fun submitVerification(@Query("amount") amount: String): Observable<BaseResultBean<String>>

    /**
     * 删除
     */
    @POST("user-server/api/mallCfca/delete")
    fun mallCfcaDelete(
        @Query("id") id: Int
    ): Observable<BaseResultBean<String>>

    /**
     * 服务协议
     */
    @GET("music-server/api/contract/sign")
    fun contractSign(
        @Query("id") id: String
    ): Observable<BaseResultBean<ContractSignBean>>

    /**
     * 版权归属人列表
     */
    @GET("music-server/api/cultureCreation/listCopyrightOwner")
    fun listCopyrightOwner(
    ): Observable<BaseResultBean<List<CopyrightOwnerListBean>>>;

    /**
     * 注册著作权
     */
    @POST("music-server/api/cultureCreation/addRegisterCopyright")
    fun addRegisterCopyright(
        @Body body: Map<String, Any>
    ): Observable<BaseResultBean<AddRegisterCopyrightBean>>;

    /**
     * 添加版权归属人
     */
    @POST("music-server/api/cultureCreation/addCopyrightOwner")
    fun addCopyrightOwner(
        @Body body: Map<String, Any>
    ): Observable<BaseResultBean<String>>;

    /**
     * 著作权状态
     */
    @POST("cicc-server/api/payment/copyrightStatus")
    fun copyrightStatus(
        @Query("orderId") orderId: String
    ): Observable<BaseResultBean<Boolean>>;

    /**
     * 注册著作权列表
     */
    @GET("music-server/api/cultureCreation/listRegisterCopyright")
    fun listRegisterCopyright(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
    ): Observable<BaseResultBean<MusicListBean>>;

    /**
     * 著作权价格
     */
    @POST("music-server/api/cultureCreation/price")
    fun cultureCreationPrice(
    ): Observable<BaseResultBean<String>>;

    /**
     * 注册著作权详情
     */
    @GET("music-server/api/cultureCreation/registerCopyright")
    fun registerCopyright(
        @Query("copyrightId") copyrightId: String
    ): Observable<BaseResultBean<RegisterCopyrightDetailBean>>;

    /**
     * 保障标题
     */
    @GET("music-server/api/cultureCreation/guaranteeTitle")
    fun guaranteeTitle(
    ): Observable<BaseResultBean<String>>;

    /**
     * 获取中金支付方式
     */
    @GET("cicc-server/api/cicc/getPayTypeInfo")
    fun getPayTypeInfoCicc(
    ): Observable<BaseResultBean<PayType>>;

    /**
     * 查询充值订单
     */
    @POST("cicc-server/api/charge/queryChargeOrder")
    fun getCiccPayInfo(
        @Query("orderNo") orderNo: String
    ): Observable<BaseResultBean<Boolean>>;

    /**
     * 获取obs上传配置
     */
    @GET("user-server/api/InterfaceMigration/getObsConfig")
    fun getObsConfig(
    ): Observable<BaseResultBean<Obsconfig>>;

    /**
     * 中金入金
     */
    @POST("cicc-server/api/charge/charge")
    fun createOrder(@Query("point") point: String,
            @Query("payType") payType: Int,
    ): Observable<BaseResultBean<ZhongJinOrderBean>>;

    /**
     * 不感兴趣用户添加
     */
    @GET("music-server/api/noInterested/accountAdd")
    fun accountAdd(@Query("userId") userId: String): Observable<BaseResultBean<String>>

    /**
     * 不感兴趣用户取消
     */
    @GET("music-server/api/noInterested/accountCancel")
    fun accountCancel(@Query("userId") userId: String): Observable<BaseResultBean<String>>

    /**
     * 不感兴趣用户列表
     */
    @GET("music-server/api/noInterested/accountList")
    fun accountList(@Query("page") page: Int): Observable<BaseResultBean<MutableList<SynthesizeBean.AccountDtosBean>>>

    /**
     * 不感兴趣作品添加
     */
    @GET("music-server/api/noInterested/goodsAdd")
    fun goodsAdd(@Query("id") id: String): Observable<BaseResultBean<String>>

    /**
     * 不感兴趣作品取消
     */
    @GET("music-server/api/noInterested/goodsCancel")
    fun goodsCancel(@Query("id") id: String): Observable<BaseResultBean<String>>

    /**
     * 不感兴趣作品列表
     */
    @GET("music-server/api/noInterested/goodsList")
    fun goodsList(@Query("page") page: Int): Observable<BaseResultBean<MutableList<HomePageBean>>>

    /**
     * 修改手机号
     */
    @POST("music-server/api/user/changePhone")
    fun changePhone(@Query("code") code: String): Observable<BaseResultBean<String>>

    /**
     * 修改手机号
     */
    @POST("music-server/api/user/changePhone")
    fun changePhone(
        @Query("code") code: String,
        @Query("phone") phone: String
    ): Observable<BaseResultBean<String>>


    /**
     * 修改手机号发送验证码
     */
    @POST("music-server/api/user/changePhoneSmsCode")
    fun changePhoneSmsCode(@Query("phone") phone: String): Observable<BaseResultBean<String>>


    /**
     * 修改手机号发送验证码
     */
    @POST("music-server/api/user/changePhoneSmsCode")
    fun changePhoneSmsCode(): Observable<BaseResultBean<String>>

    /**
     * 作品参与议价
     */
    @GET("music-server/api/musicOffer/update")
    fun musicOfferUpdate(
        @Query("id") id: Int, @Query("status") status: Int
    ): Observable<BaseResultBean<String>>

    /**
     * 作品审批议价
     */
    @GET("music-server/api/musicOffer/sum")
    fun musicOfferSum(): Observable<BaseResultBean<String>>

    /**
     * 真名认证-银行编号查询
     */
    @GET("cicc-server/api/identification/queryBankName")
    fun queryBankName(
        @Query("bankCode") bankCode: String
    ): Observable<BaseResultBean<QueryBankNameBean>>

    /**
     * 真名认证-绑定银行开户行和真实姓名
     */
    @POST("cicc-server/api/identification/bindingBankOpenAccountAndRealName")
    fun bindingBankOpenAccountAndRealName(@Body body: Map<String, Any>): Observable<BaseResultBean<String>>

    /**
     * 真名认证-绑定银行预留电话和真实姓名
     */
    @POST("cicc-server/api/identification/bindingBankPhoneCodeAndRealName")
    fun bindingBankPhoneCodeAndRealName(@Body body: Map<String, Any>): Observable<BaseResultBean<String>>

    /**
     * 真名认证-解绑银行
     */
    @GET("cicc-server/api/identification/unBindingBankCard")
    fun unBindingBankCard(@Query("bankCode") bankCode: String): Observable<BaseResultBean<String>>

    /**
     * 提现-绑定银行卡
     */
    @POST("user-server/api/withdraw/bindingCard")
    fun bindingCard(
    ): Observable<BaseResultBean<BindingCardBean>>

    /**
     * 提现-获取可提现金额及已提现金额
     */
    @POST("user-server/api/withdraw/getAmountInfo")
    fun getAmountInfo(
    ): Observable<BaseResultBean<AmountInfoBean>>

    /**
     * 查询所有手续费
     */
    @POST("user-server/api/withdraw/queryAllHandlingCharge")
    fun queryAllHandlingCharge(
    ): Observable<BaseResultBean<QueryAllHandlingChargeBean>>

    /**
     * 提现-查询手续费
     */
    @POST("user-server/api/withdraw/queryHandlingCharge")
    fun queryHandlingCharge(
    ): Observable<BaseResultBean<String>>

    /**
     * 提现记录
     */
    @POST("user-server/api/withdraw/list")
    fun withdrawList(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int = 10,
    ): Observable<BaseResultBean<WithdrawListBean>>

    /**
     * 提现金额
     */
    @POST("user-server/api/withdraw/withdrawal")
    fun withdrawal(
        @Query("amount") amount: String
    ): Observable<BaseResultBean<Boolean>>

    /**
     * 提现状态
     */
    @POST("user-server/api/withdraw/status")
    fun withdrawStatus(
    ): Observable<BaseResultBean<Boolean>>

    /**
     * b端联系客服
     */
    @POST("music-server/api/chat/content")
    fun chatContent(@Query("id") id: String,
                    @Query("content") content: String,
                    @Query("type") type: Int,
    ): Observable<BaseResultBean<String>>


    /**
     * b端历史消息列表
     */
    @GET("music-server/api/chat/query")
    fun chatList(
        @Query("id") id: String,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int = 10,
    ): Observable<BaseResultBean<ChatListBean>>

    /**
     * b端是否未读消息
     */
    @POST("music-server/api/chat/unread")
    fun unread(@Query("id") id: String): Observable<BaseResultBean<Boolean>>

    /**
     * 修改著作权拥有者
     */
    @GET("music-server/api/cultureCreation/updateCopyrightOwner")
    fun updateCopyrightOwner(@Query("copyrightOwnerId") copyrightOwnerId: String): Observable<BaseResultBean<String>>


    /**
     * 修改注册著作权
     */
    @POST("music-server/api/cultureCreation/updateRegisterCopyright")
    fun updateRegisterCopyright(@Body body: Map<String, Any>): Observable<BaseResultBean<String>>


    /**
     * 上传视频片段
     */
    @Multipart
    @POST("music-server/api/ai/music/uploadVod")
    fun uploadVod(
        @Part file: MultipartBody.Part
    ): Observable<BaseResultBean<UploadVodBean>>

    /**
     * ai文件夹列表
     */
    @POST("music-server/api/ai/music/selectSunoFilePage")
    fun selectSunoFilePage(@Body body: Map<String, Any>): Observable<BaseResultBean<SelectSunoFileBean>>

    /**
     * ai曲库
     */
    @POST("music-server/api/ai/music/selectAiFeatureList")
    fun selectAiFeatureList(
    ): Observable<BaseResultBean<MutableList<AIZoneBean>>>;


    /**
     * ai背景乐 分类
     */
    @POST("music-server/api/ai/music/selectMusicTagsTreeList")
    fun selectMusicTagsTreeList(
    ): Observable<BaseResultBean<MutableList<AiBgmTabBean>>>;


    //==========================Musicfy===================================================================

    /**
     * Musicfy音频分离升级列表
     */
    @GET("ai-server/api/musicfy/separateVoiceList")
    fun separateVoiceList(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
    ): Observable<BaseResultBean<ConvertVoiceOriginalListBean>>


    /**
     * Musicfy变声列表
     */
    @GET("ai-server/api/musicfy/convertVoicePage")
    fun convertVoicePage(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("type") type: Int,
    ): Observable<BaseResultBean<ConvertVoiceOriginalListBean>>


    /**
     * Musicfy我的作品列表
     */
    @GET("ai-server/api/musicfy/convertVoiceOriginalList")
    fun convertVoiceOriginalList(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
    ): Observable<BaseResultBean<ConvertVoiceOriginalListBean>>

    /**
     * Musicfy作品分享列表
     */
    @GET("ai-server/api/musicfy/shareList")
    fun shareList(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("sort") sort: Int
    ): Observable<BaseResultBean<ConvertVoiceOriginalListBean>>

    /**
     * Musicfy变声类型
     */
    @POST("ai-server/api/config/list")
    fun configList(
        @Query("model") model: String?
    ): Observable<BaseResultBean<Boolean>>;


    /**
     * Musicfy变声
     */
    @GET("ai-server/api/musicfy/convertVoice")
    fun convertVoice(
        @Query("originalId") originalId: Int,
        @Query("singerId") singerId: Int,
        @Query("share") share: Int,
        @Query("free") free: Int,
    ): Observable<BaseResultBean<String>>

    /**
     * Musicfy音频分离升级
     */
    @GET("ai-server/api/musicfy/separateVoice")
    fun separateVoice(
        @Query("originalId") originalId: Int,
        @Query("type") type: Int,
        @Query("free") free: Int,
    ): Observable<BaseResultBean<String>>

    /**
     * Musicfy歌手列表
     */
    @GET("ai-server/api/musicfy/singerList")
    fun singerList(
    ): Observable<BaseResultBean<MutableList<SingerListBean>>>;


    /**
     * Musicfy上传原声
     */
    @POST("ai-server/api/musicfy/convertVoiceOriginal")
    fun convertVoiceOriginal(@Body body: Map<String, Any>): Observable<BaseResultBean<String>>

    /**
     * Musicfy作品收藏
     */
    @GET("ai-server/api/musicfy/collect")
    fun aiCollect(
        @Query("id") id: Int,
        @Query("status") status: Int,
    ): Observable<BaseResultBean<String>>

    /**
     * Musicfy作品收藏查询
     */
    @GET("ai-server/api/musicfy/collectQuery")
    fun collectQuery(
        @Query("id") id: Int,
    ): Observable<BaseResultBean<String>>

    /**
     * Musicfy作品点赞查询
     */
    @GET("ai-server/api/musicfy/upvoteQuery")
    fun upvoteQuery(
        @Query("id") id: Int,
    ): Observable<BaseResultBean<String>>

    /**
     * Musicfy分享
     */
    @GET("ai-server/api/musicfy/share")
    fun musicfyShare(
        @Query("convertVoiceId") convertVoiceId: Int,
        @Query("share") share: Int,
        @Query("type") type: Int,
    ): Observable<BaseResultBean<String>>

    /**
     * Musicfy点赞
     */
    @GET("ai-server/api/musicfy/upvote")
    fun musicfyUpvote(
        @Query("convertVoiceId") convertVoiceId: Int,
        @Query("status") status: Int,
    ): Observable<BaseResultBean<String>>

    /**
     * Musicfy重试
     */
    @GET("ai-server/api/musicfy/retry")
    fun musicfyRetry(
        @Query("convertVoiceId") convertVoiceId: Int,
    ): Observable<BaseResultBean<String>>

    /**
     * 免密协议
     */
    @POST("user-server/api/identity/trusteeshipSign")
    fun trusteeshipSign(

    ): Observable<BaseResultBean<ContractSignBean>>

    /**
     * 开启免密
     */
    @POST("music-server/api/musicGoods/addTrusteeshipApply")
    fun addTrusteeshipApply(
        @Query("id") id: Int
    ): Observable<BaseResultBean<String>>

    /**
     * 中金用户待签合同
     */
    @POST("cicc-server/api/customize/pendingContract")
    fun pendingContract(
    ): Observable<BaseResultBean<MutableList<PendingContractBean>>>;

    /**
     * 中金用户签署合同
     */
    @POST("cicc-server/api/customize/signature")
    fun signature(@Query("contractNo") contractNo: String,
                  @Query("userId") userId: String
    ): Observable<BaseResultBean<String>>
}

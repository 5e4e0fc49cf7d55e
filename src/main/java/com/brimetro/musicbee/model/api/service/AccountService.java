/*
 * Declares the HTTP endpoints the client uses for accounts. They cover logging in (password, SMS,
 * one-click, private key, WeChat or Weibo), registration, password changes, profile edits, phone
 * and social binding, withdrawals and earnings, follows and fans, recommendations, invitations,
 * identity checks and app config. Retrofit builds the implementation from the annotations, so each
 * method maps to one request and keeps no state of its own. Every method returns an RxJava
 * Observable, which needs an RxJava 2 call adapter on the Retrofit instance; the request goes out
 * when the Observable is subscribed. Relative paths resolve against that instance's base URL,
 * under either a user-server/api or a bare api prefix.
 */
package com.brimetro.musicbee.model.api.service;

import com.google.gson.JsonElement;
import com.brimetro.musicbee.model.api.PageInfo;
import com.brimetro.musicbee.model.api.PreferencePageInfo;
import com.brimetro.musicbee.model.bean.BaseResponseBean;
import com.brimetro.musicbee.model.bean.BaseResponseListBean;
import com.brimetro.musicbee.model.bean.ChangeDetail;
import com.brimetro.musicbee.model.bean.EarningsModel;
import com.brimetro.musicbee.model.bean.FollowDetail;
import com.brimetro.musicbee.model.bean.InterestGroups;
import com.brimetro.musicbee.model.bean.InvitationCode;
import com.brimetro.musicbee.model.bean.InviteIntroduceModel;
import com.brimetro.musicbee.model.bean.InviteRecordModel;
import com.brimetro.musicbee.model.bean.LeaderBoardPageInfo;
import com.brimetro.musicbee.model.bean.Money;
import com.brimetro.musicbee.model.bean.NavigationTitle;
import com.brimetro.musicbee.model.bean.OneQuickLoginResponseBean;
import com.brimetro.musicbee.model.bean.PowerConsumpe;
import com.brimetro.musicbee.model.bean.PreferenceUserModel;
import com.brimetro.musicbee.model.bean.RecommendInterests;
import com.brimetro.musicbee.model.bean.RecommendSimpleUser;
import com.brimetro.musicbee.model.bean.RecommendUser;
import com.brimetro.musicbee.model.bean.TransferDetail;
import com.brimetro.musicbee.model.bean.UserInfo;
import com.brimetro.musicbee.model.bean.UserInfoDetail;
import com.brimetro.musicbee.model.bean.UserPowerInfo;
import com.brimetro.musicbee.model.bean.WithdrawRule;
import com.brimetro.musicbee.model.bean.token.AccessToken;
import com.brimetro.musicbee.model.bean.token.LoginToken;
import com.brimetro.musicbee.model.bean.token.RegisterInfo;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.model.bean.token.WeiboInfo;
import com.brimetro.musicbee.ui.account.identity.IdentityInfo;
import com.brimetro.musicbee.ui.config.ConfigInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AccountService {

    /**
     * 获取首页导航条目
     */
    @GET("user-server/api/InterfaceMigration/home")
    Observable<BaseResponseBean<List<NavigationTitle>>> navigationbar();

    /**
     * 私钥登录
     */
    @FormUrlEncoded
    @POST("login/ajaxPrivateLogin")
    Observable<BaseResponseBean<BaseResponseBean<Session>>> privateLogin(@Field("isCommpost") String type, @Field("private") String privateKey,
                                                                         @Field("account") String account);

    /**
     * 刷新 token
     */
    @FormUrlEncoded
    @POST("api/refresh-token")
    Observable<BaseResponseBean<AccessToken>> refreshAccessToken(@Field("refreshToken") String refreshToken);

    /**
     * 退出登录
     *
     * @param platform 登录平台
     */
    @FormUrlEncoded
    @POST("api/account/logout")
    Observable<BaseResponseBean<String>> loginOut(@Field("platform") int platform, @Field("account") String account);

    /**
     * 登录
     */
    @POST("user-server/api/oauth/login")
    Observable<BaseResponseBean<Session>> login(@Body LoginToken loginToken);


    /**
     * 一键登录
     */
    @POST("user-server/api/oauth/onClickLogin")
    Observable<OneQuickLoginResponseBean> oneClickLogin(@Body LoginToken loginToken);

    /**
     * 发送验证码
     */
    @FormUrlEncoded
    @POST("user-server/api/oauth/send-sms")
    Observable<BaseResponseBean<String>> sendSmsCode(@Field("phone") String phone, @Field("type") String type);

    /**
     * 校验验证码（type 与发送验证码时一致，如 binding、check）
     */
    @FormUrlEncoded
    @POST("user-server/api/oauth/verify-sms")
    Observable<BaseResponseBean<String>> verifySmsCode(@Field("phone") String phone, @Field("type") String type,
                                                       @Field("smsCode") String smsCode);

    /**
     * 查询手机号状态
     */
    @GET("user-server/api/account/getPhoneStatus")
    Observable<BaseResponseBean<Object>> getPhoneStatus(@Query("phone") String phone);

    /**
     * 注册 V2
     */
    @Headers("api-version: 2")
    @POST("user-server/api/account/register")
    Observable<BaseResponseBean<Session>> registerAccount(@Body RegisterInfo registerInfo);

    /**
     * 重置密码
     */
    @FormUrlEncoded
    @POST("api/reset-pwd")
    Observable<BaseResponseBean<String>> resetPassword(
            @Field("newPassword") String newPassword, @Field("ownerKey") String ownerKey,
            @Field("privateKey") String privateKey
    );

    /**
     * 手机号找回密码
     */
    @POST("user-server/api/oauth/resetPwd")
    Observable<BaseResponseBean<String>> resetPwd(
            @Query("mobile") String mobile,
            @Query("newPassword") String newPassword,
            @Query("password") String repeatPassword
    );

    /**
     * 绑定手机号
     */
    @FormUrlEncoded
    @POST("user-server/api/bind-mobile")
    Observable<BaseResponseBean<UserInfoDetail>> bindMobile(@Field("mobile") String mobile, @Field("smsCode") String smsCode);

    /**
     * 判断手机号
     */
    @FormUrlEncoded
    @POST("user-server/api/InterfaceMigration/verify-phone")
    Observable<BaseResponseBean<JsonElement>> verifyPhone(@Field("phone") String phone);

    /**
     * 判断手机号
     */
    @FormUrlEncoded
    @POST("api/verify-phone")
    Observable<BaseResponseBean<JsonElement>> verify_Phone(@Field("phone") String phone);

    /**
     * 修改用户信息
     */
    @FormUrlEncoded
    @POST("user-server/api/account/details/user")
    Observable<BaseResponseBean<UserInfoDetail>> modifyUserInfo(
            @Field("avatar") String userHeadUrl,
            @Field("birthday") long age,
            @Field("brief") String userBrief,
            @Field("email") String email,
            @Field("gender") Integer gender,
            @Field("isEmail") Integer isEmail,
            @Field("isPhone") Integer isPhone,
            @Field("location") String location,
            @Field("musicLabelId") String musicLabelId,
            @Field("name") String fullName,
            @Field("phone") String phone,
            @Field("phonetow") String phonetow,
            @Field("userDetailed") String cozy,
            @Field("userLabelId") String userLabelId
    );

    /**
     * 检查密码
     */
    @GET("user-server/api/account/check-pwd")
    Observable<BaseResponseBean<UserInfo>> checkPassword(@Query("account") String account, @Query("password") String pass);

    /**
     * 更新密码
     */
    @FormUrlEncoded
    @PUT("user-server/api/account/pwd")
    Observable<BaseResponseBean<String>> updatePassword(@Field("newPassword") String newPassword, @Field("oldPassword") String oldPassword,
                                                        @Field("privateKey") String privateKey);

    /**
     * 绑定微信
     */
    @FormUrlEncoded
    @POST("user-server/api/account/wechat")
    Observable<BaseResponseBean<UserInfoDetail>> bindWeiXin(@Field("code") String code);

    /**
     * 解绑微信
     */
    @DELETE("user-server/api/account/unbind")
    Observable<BaseResponseBean<UserInfoDetail>> delWeiXin(@Query("identityType") String identityType);

    /**
     * 注销账户
     */
    @POST("user-server/api/cancel")
    Observable<BaseResponseBean<Object>> cancel(@Body Map<String, String> param);


    /**
     * 绑定微博
     *
     * @param uid 微博用户 id
     */
    @FormUrlEncoded
    @POST("api/account/weibo")
    Observable<BaseResponseBean<UserInfoDetail>> bindWeibo(@Field("uid") String uid, @Field("weiboNickName") String weiboNickName);

    /**
     * The absolute URL makes Retrofit ignore the base URL and call the Weibo API directly. Its
     * reply is that service's own JSON, parsed straight into WeiboInfo with no BaseResponseBean
     * wrapper. The access token and uid travel as query parameters in the URL, and both come from
     * the caller; nothing in this interface obtains or refreshes the token.
     */
    @GET("https://api.weibo.com/2/users/show.json")
    Observable<WeiboInfo> getWeiboUserShow(@Query("access_token") String access_token, @Query("uid") String uid);

    /**
     * 提币
     *
     * @param pixt     数量
     * @param toWallet 收款账户
     */
    @FormUrlEncoded
    @Headers({"api-version: 2"})
    @POST("api/withdraw")
    Observable<BaseResponseBean<ChangeDetail>> withDraw(
            @Field("pixt") int pixt,
            @Field("paymentAccount") String toWallet,
            @Field("paymentType") int currency,
            @Field("version") int version
    );

    /**
     * 切换开关
     *
     * @param isStart  是否打开
     * @param wakeType 开关类型
     */
    @FormUrlEncoded
    @POST("api/account/power-switch")
    Observable<BaseResponseBean<Object>> vibratorSwitch(@Field("type") int wakeType, @Field("value") int isStart);

    /**
     * 用户弹力模块
     */
    @GET("api/userinfo/power")
    Observable<BaseResponseBean<UserPowerInfo>> getUserPowerInfo();

    /**
     * 用户关注
     */
    @GET("api/follow")
    Observable<BaseResponseBean<PageInfo<FollowDetail>>> getUserFollows(
            @Query("follower") String userID,
            @Query("start") String endId,
            @Query("limit") int limit,
            @Query("version") int version
    );

    /**
     * 用户粉丝
     */
    @GET("api/fans")
    Observable<BaseResponseBean<PageInfo<FollowDetail>>> getUserFans(
            @Query("following") String userID,
            @Query("start") String endId,
            @Query("limit") int limit,
            @Query("version") int version
    );

    /**
     * 查询用户关注相似名字的账号
     */
    @GET("api/follow/search")
    Observable<BaseResponseBean<PageInfo<FollowDetail>>> searchUserFollows(@Query("terms") String userID, @Query("type") int type, @Query("page") int page, @Query("pageSize") int pageSize);


    /**
     * 用户账户所有收益
     */
    @GET("api/userinfo/money")
    Observable<BaseResponseBean<Money>> getUserAllEarnings();

    /**
     * 获取提现信息
     */
    @GET("api/withdraw")
    Observable<BaseResponseBean<ChangeDetail>> getWithdrawInfo(@Query("serialNumber") String serialNumber);

    /**
     * 消耗弹力列表
     */
    @GET("api/powerlogs")
    Observable<BaseResponseBean<PageInfo<PowerConsumpe>>> getPowerConsumeItem(@Query("from") int pageFrom, @Query("limit") int limit);

    /**
     * 排行榜
     */
    @GET("api/activity/account/top")
    Observable<BaseResponseBean<LeaderBoardPageInfo>> getLeaderBoardList(@Query("type") String ownDrbs, @Query("page") int from, @Query("pageSize") int limit);

    /**
     * 推荐一些用户
     */
    @GET("api/recommend/user")
    @Headers({"api-version: 4"})
    Observable<BaseResponseBean<List<RecommendUser>>> getRecommendUser(@Query("lastAccount") String lastAccount, @Query("num") Integer num, @Query("type") String type, @Query("interests") String interests);

    /**
     * 获取偏好用户推荐
     */
    @GET("api/recommend/preference-user")
    Observable<BaseResponseBean<PreferencePageInfo<PreferenceUserModel>>> getPreferenceUsersInfo(@Query("lastFlag") String lastFlag, @Query("pageSize") Integer num, @Query("snap") String snap, @Query("version") int version);

    /**
     * 推荐一些分组
     */
    @GET("api/recommend/group")
    Observable<BaseResponseBean<List<InterestGroups>>> getRecommendGroup(@Query("lastGroupName") String lastGroupName, @Query("num") Integer num, @Query("type") String type, @Query("interests") String interests);

    /**
     * 推荐用户（简要信息）
     */
    @GET("api/recommend/user-simple")
    Observable<BaseResponseListBean<RecommendSimpleUser>> getRecommendSimpleUser(@Query("num") Integer num);

    /**
     * 推荐兴趣
     */
    @GET("api/recommend/interest")
    Observable<BaseResponseBean<List<RecommendInterests>>> loadRecommendInterest();

    /**
     * 获取邀请记录列表
     */
    @GET("api/invite")
    Observable<InviteRecordModel> getInviteRecordList(@Query("pageNum") Integer pageNum, @Query("pageSize") Integer pageSize);

    /**
     * 获得收益记录列表
     */
    @GET("api/earnings")
    Observable<EarningsModel> getEarningRecordList(@Query("type") int pageNum, @Query("from") int startNum, @Query("limit") int pageSize);

    /**
     * 获取邀请说明
     */
    @GET("api/invite/introduce")
    Observable<InviteIntroduceModel> getInviteIntroduceInfo();

    /**
     * 验证邀请码
     */
    @FormUrlEncoded
    @POST("api/account/invitation-code-verify")
    Observable<BaseResponseBean<InvitationCode>> verifyInviteCode(@Field("invitation-code") String inviteCode);

    /**
     * 通过私钥登录
     */
    @FormUrlEncoded
    @POST("api/login-by-wif")
    Observable<BaseResponseBean<Session>> loginByPrivateKey(@Field("ownerKey") String ownerKey, @Field("password") String pwd);

    /**
     * 分享帖子奖励
     */
    @POST("api/activity/share-post-reward")
    Observable<BaseResponseBean<String>> sharePostReward();

    /**
     * Sends the owner key as a query parameter of a GET, so the value is part of the request URL
     * and no body is sent. The reply is a plain string inside BaseResponseBean. It uses the bare
     * api/account prefix, without the user-server segment that the newer account endpoints carry.
     */
    @GET("api/account/verify")
    Observable<BaseResponseBean<String>> verifyOwnerKey(@Query("ownerKey") String ownerKey);

    @FormUrlEncoded
    @POST("api/account/trusteeship")
    Observable<BaseResponseBean<String>> trusteeshipAccount(@Field("privateKey") String privateKey);

    /**
     * This DELETE carries no form body, so the password is sent as a query parameter in the URL.
     * The reply is a string wrapped in BaseResponseBean. It shares its path with
     * trusteeshipAccount and differs only in HTTP method and parameters.
     */
    @DELETE("api/account/trusteeship")
    Observable<BaseResponseBean<String>> cancelTrusteeship(@Query("password") String pwd);

    /**
     * 身份认证状态
     */
    @GET("user-server/api/identity/status")
    Observable<BaseResponseBean<IdentityInfo>> getIdentityVerifyStatus();

    /**
     * 身份认证完成提交
     */
    @POST("api/identity/complete")
    Observable<BaseResponseBean<IdentityInfo>> identityVerifyComplete();

    /**
     * 查询身份认证次数
     */
    @GET("api/identity/verify-count")
    Observable<BaseResponseBean<IdentityInfo>> identityVerifyCount();

    /**
     * 提交用户身份
     */
    @GET("api/identity/verify-token")
    Observable<BaseResponseBean<IdentityInfo>> submitIdentityInfo(@Query("identificationNumber") String idCardNumber, @Query("name") String name, @Query("platform") int platform);

    @GET("api/config")
    Observable<BaseResponseBean<ConfigInfo>> getConfigInfo(@Query("appVersion") String appVersion);

    /**
     * 获取提现规则
     */
    @GET("api/withdraw-rule")
    Observable<BaseResponseBean<WithdrawRule>> getWithdrawRule(@Query("version") int version);


    /**
     * 创建 fdd 身份认证
     */
    @GET("api/fddIdentity/createfddIdentity")
    Observable<BaseResponseBean<String>> createfddIdentity(@Query("type") String type, @Query("platform") String platform);

    /**
     * 获取转账信息
     */
    @GET("api/transaction/transfer/{transferId}")
    Observable<BaseResponseBean<TransferDetail>> getTransferInfo(@Path("transferId") String transferId);

    /**
     * 通过微信登录
     */
    @FormUrlEncoded
    @POST("user-server/api/account/login-by-wechat")
    Observable<BaseResponseBean<JsonElement>> loginByWeChat(@Field("code") String code);

    /**
     * 通过微博登录
     */
    @FormUrlEncoded
    @POST("api/login-by-weibo")
    Observable<BaseResponseBean<JsonElement>> loginByWeibo(@Field("uid") String uid);

    /**
     * 绑定微信并登录
     */
    @POST("user-server/api/bindWechatAndLogin")
    Observable<BaseResponseBean<Session>> bindWechatAndLogin(@Body Map<String, String> requestBody);


    /**
     * Retrofit names each form field from its annotation, not from the Java parameter, so
     * channelId goes out under the field name account and postKey as postKey. Both travel in a
     * form-encoded POST body. A null value for either is left out of the body rather than sent as
     * an empty field.
     */
    @FormUrlEncoded
    @POST("api/follow/pixbe")
    Observable<BaseResponseBean<String>> followPixbeAccount(@Field("account") String channelId, @Field("postKey") String postKey);
}

/*
 * Retrofit interface describing the HTTP endpoints for interest groups (circles), covering
 * discovery, creating and editing groups, membership and join requests, search, group posts and
 * featured works, custom labels, manager permissions, sharing and member ranking. Every method
 * returns an RxJava Observable; Retrofit builds each request from the method's annotations and
 * sends it only when a subscriber arrives. No state is kept between calls. Paging takes two forms:
 * page and pageSize numbers, or a cursor made from the last item's startAuthor and startPermlink
 * (or a last group or account name). Several methods share one path and differ only by their
 * api-version header, their extra parameters or the bean type the JSON is read into.
 */
package com.brimetro.musicbee.model.api.service;

import com.brimetro.musicbee.model.api.NullModel;
import com.brimetro.musicbee.model.api.PageInfo;
import com.brimetro.musicbee.model.api.PreferencePageInfo;
import com.brimetro.musicbee.model.bean.AccountInfo;
import com.brimetro.musicbee.model.bean.BasePageListBean;
import com.brimetro.musicbee.model.bean.BaseResponseBean;
import com.brimetro.musicbee.model.bean.BaseResponseListBean;
import com.brimetro.musicbee.model.bean.GroupRank;
import com.brimetro.musicbee.model.bean.DiscoverGroupTag;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.GroupInviteBean;
import com.brimetro.musicbee.model.bean.GroupLabelBean;
import com.brimetro.musicbee.model.bean.GroupManagerResult;
import com.brimetro.musicbee.model.bean.GroupMarkSelectBean;
import com.brimetro.musicbee.model.bean.GroupMemberManageUser;
import com.brimetro.musicbee.model.bean.GroupMemberWrapper;
import com.brimetro.musicbee.model.bean.GroupPageInfo;
import com.brimetro.musicbee.model.bean.GroupPostResp;
import com.brimetro.musicbee.model.bean.InterestGroups;
import com.brimetro.musicbee.model.bean.InterestGroupsContain;
import com.brimetro.musicbee.model.bean.PreferenceGroupModel;
import com.brimetro.musicbee.model.bean.UserInfo;
import com.brimetro.musicbee.model.bean.UserInfoDetail;
import com.brimetro.musicbee.model.bean.share.ShareRewardCallback;
import com.brimetro.musicbee.ui.account.homepage.HomePageInfoShare;
import com.brimetro.musicbee.ui.groups.GroupPermission;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface CircleService {
    /**
     * 发现页面 - 获取兴趣群组列表
     * @param id
     * @param lastGroup
     * @param num
     */
    @GET("api/group/classifications")
    Observable<BaseResponseBean<List<InterestGroups>>> disCoverGroupList(@Query("id") int id,
                                                                         @Query("lastGroupName") String lastGroup,
                                                                         @Query("num") int num);

    /**
     * 创建兴趣圈前检查权限：状态（0 可创建）、已创建的圈数和所需费用
     */
    @GET("api/group/create-permission")
    Observable<BaseResponseBean<GroupPermission>> checkGroupPermission();

    /**
     * 发现页面 - 获取兴趣群组tag
     */
    @GET("api/group/discovery-circle")
    Observable<BaseResponseListBean<DiscoverGroupTag>> disCoverGroupTags();

    /**
     * 创建兴趣群组
     * @param cover
     * @param description
     * @param groupName
     * @param account
     * @param version
     */
    @Headers("api-version: 3")
    @Multipart
    @POST("api/group")
    Observable<BaseResponseBean<InterestGroups>> createInterestGroups(@Part MultipartBody.Part cover,
                                                                      @Part("brief") RequestBody description,
                                                                      @Part("reason") RequestBody groupName,
                                                                      @Part("nickName") RequestBody account,
                                                                      @Part("version") RequestBody version
    );

    /**
     * 重新创建兴趣群组
     * @param cover
     * @param description
     * @param groupName
     * @param account
     * @param version
     * @param checkId
     */
    @Headers("api-version: 3")
    @Multipart
    @POST("api/group")
    Observable<BaseResponseBean<InterestGroups>> reCreateInterestGroups(
                                                                      @Part MultipartBody.Part cover,
                                                                      @Part("brief") RequestBody description,
                                                                      @Part("reason") RequestBody groupName,
                                                                      @Part("nickName") RequestBody account,
                                                                      @Part("version") RequestBody version,
                                                                      @Part("checkId") RequestBody checkId
    );

    /**
     * 编辑兴趣群组
     * @param cover
     * @param description
     * @param groupName
     * @param account
     * @param channel
     * @param notify
     */
    @Multipart
    @POST("api/group/edit")
    Observable<BaseResponseBean<InterestGroups>> editorInterestGroups(@Part MultipartBody.Part cover,
                                                                      @Part("brief") RequestBody description,
                                                                      @Part("name") RequestBody groupName,
                                                                      @Part("nickName") RequestBody account,
                                                                      @Part("announcement") RequestBody channel,
                                                                      @Part("sendMessage") RequestBody notify
    );

    /**
     * 编辑兴趣群组
     * @param cover
     * @param description
     * @param groupName
     * @param account
     */
    @Multipart
    @POST("api/group/edit")
    Observable<BaseResponseBean<InterestGroups>> editorInterestGroups(@Part MultipartBody.Part cover,
                                                                      @Part("brief") RequestBody description,
                                                                      @Part("name") RequestBody groupName,
                                                                      @Part("nickName") RequestBody account
    );

    /**
     * 加入兴趣群组
     * @param group
     */
    @FormUrlEncoded
    @POST("api/group/join")
    Observable<BaseResponseBean<AccountInfo>> joinInterestGroups(@Field("group_name") String group);

    /**
     * 退出兴趣群组
     * @param groupName
     */
    @DELETE("api/group/join")
    Observable<BaseResponseBean<AccountInfo>> obtainExitCircle(@Query("group_name") String groupName);

    /**
     * 退出兴趣群组
     * @param groupName
     */
    @DELETE("api/group/retreat")
    Observable<BaseResponseBean<AccountInfo>> outGoingCircle(@Query("groupName") String groupName);

    /**
     * 申请兴趣群组管理员
     * @param reason
     * @param groupName
     */
    @FormUrlEncoded
    @POST("api/group/claim")
    Observable<BaseResponseBean<InterestGroups>> applyInterestGroupManager(@Field("groupName") String groupName,
                                                                           @Field("reason") String reason);

    /**
     * 搜索兴趣群组列表页面
     * @param terms
     */
    @GET("api/group/comprehensive-search")
    Observable<BaseResponseBean<InterestGroupsContain>> searchAllInterestGroups(@Query("terms") String terms);

    /**
     * 兴趣列表页面-搜索和最新群组
     * @param terms
     * @param type
     */
    @GET("api/group/search")
    Observable<BaseResponseBean<BasePageListBean<InterestGroups>>> searchUserInterestGroups(@Query("terms") String terms,
                                                                                            @Query("type") int type,
                                                                                              @Query("page") int page,
                                                                                              @Query("pageSize") int pageSize);

    /**
     * 搜索群组
     * @param terms
     * @param page
     * @param pageSize
     * @param version
     */
    @GET("api/search/groups")
    @Headers("api-version: 2")
    Observable<BaseResponseBean<GroupPageInfo>> getGroupsByTerms(@Query("terms") String terms,
                                                                 @Query("page") int page,
                                                                 @Query("pageSize") int pageSize,
                                                                 @Query("version") int version);

    /**
     * 获取群组帖子列表
     * @param sort 排序规则
     */
    @Headers("api-version: 5")
    @GET("api/group/posts/{group_name}")
    Observable<BaseResponseBean<BasePageListBean<DiscoverHotspot>>> obtainCircleDetails(@Path("group_name") String groupName,
                                                                                        @Query("startAuthor") String startAuthor,
                                                                                        @Query("startPermlink") String startPermlink,
                                                                                        @Query("limit") Integer num,
                                                                                        @Query("version")int version,
                                                                                        @Query("sort")String sort);

    /**
     * 获取群组帖子列表
     */
    @Headers("api-version: 5")
    @GET("api/group/posts/{group_name}")
    Observable<BaseResponseBean<BasePageListBean<GroupMarkSelectBean>>> obtainCircleSelectDetails(@Path("group_name") String groupName,
                                                                                                  @Query("startAuthor") String startAuthor,
                                                                                                  @Query("startPermlink") String startPermlink,
                                                                                                  @Query("limit") Integer num
    );

    /**
     * 用户我的群组列表
     * @param startGroup
     * @param limit
     * @param account
     * @param type
     */
    @GET("api/group/{account}")
    @Headers("api-version: 1")
    Observable<BaseResponseBean<BasePageListBean<InterestGroups>>> obtainUserInterestGroups(@Path("account") String account,
                                                                                            @Query("startGroup") String startGroup,
                                                                                            @Query("limit") Integer limit,
                                                                                            @Query("type") int type
    );

    /**
     * 获取群组精选作品列表
     * @param id
     * @param count
     * @param startAuthor
     * @param startPermlink
     */
    @GET("api/group/selected-works")
    @Headers("api-version: 3")
    Observable<BaseResponseBean<BasePageListBean<DiscoverHotspot>>> getGroupMarkList(@Query("groupName") String id,
                                                                                                @Query("count") int count,
                                                                                                @Query("startAuthor") String startAuthor,
                                                                                                @Query("startPermlink") String startPermlink
                                                                                                );

    /**
     * 按标签获取群组作品
     * @param label
     * @param group
     * @param page
     * @param pageSize
     * @param sort
     */
    @GET("api/group/label")
    @Headers("api-version: 1")
    Observable<BaseResponseBean<BasePageListBean<DiscoverHotspot>>> getGroupWorkByLabel(@Query("label") String label,
                                                                                        @Query("group") String group,
                                                                                        @Query("page") int page,
                                                                                        @Query("pageSize") int pageSize,
                                                                                        @Query("sort") String sort);

    /**
     * 获取推荐用户
     * @param recommendUserAccount
     * @param num
     */
    @GET("user-server/api/InterfaceMigration/user")
    @Headers("api-version: 4")
    Observable<BaseResponseBean<List<UserInfo>>> loadRecommendSimpleUser(@Query("lastAccount") String recommendUserAccount,
                                                                         @Query("num") Integer num);

    /**
     * 获取推荐用户
     * @param lastAccount
     * @param num
     */
    @GET("api/recommend/user")
    @Headers("api-version: 4")
    Observable<BaseResponseListBean<UserInfo>> obtainRecommendUser(@Query("lastAccount") String lastAccount,
                                                                   @Query("num") Integer num);

    /**
     * 获取推荐标签
     * @param lastTag
     * @param num
     */
    @GET("api/recommend/tag")
    Observable<BaseResponseListBean<String>> obtainRecommendTag(@Query("lastTag") String lastTag,
                                                                @Query("num") Integer num);

    /**
     * 添加兴趣群组自定义标签
     * @param label
     * @param groupName
     */
    @POST("api/group/custom-label")
    @FormUrlEncoded
    Observable<BaseResponseBean<GroupLabelBean>> addLabel(@Field("groupName") String groupName,
                                                          @Field("tag") String label);

    /**
     * 更新兴趣群组自定义标签
     * @param ids
     * @param groupName
     */
    @PUT("api/group/custom-label")
    @FormUrlEncoded
    Observable<BaseResponseBean<List<GroupLabelBean>>> updateLabels(@Field("groupName") String groupName,
                                                          @Field("ids") String ids);

    /**
     * 根据群组名来查群组信息
     * @param group
     */
    @GET("api/group")
    Observable<BaseResponseBean<InterestGroups>> getGroupInfoByName(@Query("group_name") String group);

    /**
     * 根据checkId来查群组信息 审查
     * @param checkId
     */
    @GET("api/group/check-info")
    Observable<BaseResponseBean<InterestGroups>> getGroupStatusByCheckId(@Query("checkId") String checkId);

    /**
     * 群组成员批准
     * @param account
     * @param groupName
     * @param type
     */
    @POST("api/group/member")
    Observable<BaseResponseBean<String>> agreeGroupMember(@Query("account") String account,
                                                          @Query("groupName") String groupName,
                                                          @Query("type") int type);

    /**
     * 群组成员踢出
     * @param account
     * @param groupName
     */
    @POST("api/group/exclude/{account}")
    Observable<BaseResponseBean<String>> deleteGroupMember(@Path("account") String account,
                                                           @Query("groupName") String groupName);

    /**
     * 删除群组
     * @param groupName
     * @param checkId
     */
    @DELETE("api/group")
    @Headers("api-version: 1")
    Observable<BaseResponseBean<NullModel<String>>> deleteGroupByName(@Query("groupName") String groupName,
                                                                      @Query("checkId") int checkId);

    /**
     * 获取要出现的最近群组
     */
    @GET("api/group/latest-group")
    Observable<BaseResponseBean<List<InterestGroups>>> getLatestGroups(
            @Query("lastGroupName") String recommendUserAccount,
            @Query("num") int num);

    /**
     * 获取要推荐的群组
     */
    @GET("api/recommend/group")
    Observable<BaseResponseBean<List<InterestGroups>>> getRecommendGroupInfo(
            @Query("lastGroupName") String recommendUserAccount,
            @Query(value = "num") int num,
            @Query(value = "type") String type);

    /**
     * 获取优先推荐的群组
     */
    @GET("api/recommend/preference-group")
    Observable<BaseResponseBean<PreferencePageInfo<PreferenceGroupModel>>> getPreferenceGroupsInfo(
            @Query("lastFlag") String recommendUserAccount,
            @Query(value = "pageSize") Integer num,
            @Query(value = "snap") String snap,
            @Query(value = "version") int version);

    /**
     * 获取活跃群组
     */
    @GET("api/group/active")
    Observable<BaseResponseBean<PageInfo<InterestGroups>>> getGroupsPostInfo(@Query("page") Integer page,
                                                                                        @Query("pageSize") Integer pageSize,
                                                                                        @Query("version")int version);

    /**
     * 搜索
     * @param group
     * @param account
     * @param page
     * @param pageSize
     */
    @GET("api/group/search/member")
    Observable<BaseResponseBean<PageInfo<GroupMemberManageUser>>> searchGroupMember(@Query("groupName") String group,
                                                                                      @Query("terms") String account,
                                                                                      @Query("page") int page,
                                                                                      @Query("pageSize") int pageSize);


    /**
     * 搜索
     * @param group
     * @param account
     * @param page
     * @param pageSize
     * @param filterMaster
     */
    @GET("api/group/search/member")
    Observable<BaseResponseBean<BasePageListBean<GroupInviteBean>>> searchGroupMemberList(@Query("groupName") String group,
                                                                                @Query("terms") String account,
                                                                                @Query("page") int page,
                                                                                @Query("pageSize") int pageSize,
                                                                                 @Query("filterMaster") int filterMaster);
    /**
     * 获取申请添加的群组成员列表
     * @param group
     * @param page
     * @param pageSize
     */
    @GET("api/group/apply-member")
    Observable<BaseResponseBean<PageInfo<GroupMemberManageUser>>> getGroupApplyMemberList(@Query("groupName") String group,
                                                                       @Query("page") int page,
                                                                       @Query("pageSize") int pageSize);

    /**
     * 获取群组成员
     * @param group
     * @param page
     * @param pageSize
     */
    @GET("api/group/members")
    Observable<BaseResponseBean<PageInfo<GroupMemberManageUser>>> getGroupMemberManageInfo(@Query("groupName") String group,
                                                                                           @Query("page") int page,
                                                                                           @Query("pageSize") int pageSize);

    /**
     * 获取群组成员
     * @param group
     * @param page
     * @param pageSize
     */
    @GET("api/group/members")
    @Headers("api-version: 1")
    Observable<BaseResponseBean<BasePageListBean<GroupInviteBean>>> getGroupMemberList(@Query("groupName") String group,
                                                                                           @Query("page") int page,
                                                                                           @Query("pageSize") int pageSize);

    /**
     * 获取群组成员信息
     * @param group
     * @param startAccount
     * @param limit
     */
    @GET("api/group/account/{group}")
    @Headers("api-version: 2")
    Observable<BaseResponseBean<GroupMemberWrapper<UserInfoDetail>>> getGroupMemberInfo(@Path("group") String group,
                                                                                        @Query("startAccount") String startAccount,
                                                                                        @Query("limit") int limit);

    /**
     * 获取自己的用户权限详情
     * @param docId
     */
    @GET("api/group/manage-permissions")
    @Headers("api-version: 1")
    Observable<BaseResponseBean<GroupManagerResult>> getManagePermission(@Query("groupName") String docId);

    /**
     * 设置权限
     * @param account
     * @param targets
     */
    @PUT("api/group/manage-permissions")
    Observable<BaseResponseBean<Object>> setManagePermission(@Query("groupName") String account,
                                                                   @Query("permissions") int targets);

    /**
     * 获取分享帖子
     */
    @GET("api/share/posts")
    Observable<BaseResponseBean<BasePageListBean<GroupMarkSelectBean>>> getSharePosts(@Query("limit") int count,
                                                                                             @Query("mark") String mark,
                                                                                             @Query("startAuthor") String author,
                                                                                             @Query("startPermlink") String permlink,
                                                                                      @Query("type") int type);

    /**
     * 分享回调
     */
    @FormUrlEncoded
    @POST("api/share/posts")
    Observable<BaseResponseBean<ShareRewardCallback>> getShareCallback(@Field("account") String account);

    /**
     * 获取用户的作品
     * @param account
     * @param startPermlink
     * @param limit
     * @param type
     */
    @Headers("api-version: 3")
    @GET("api/posts/{account}")
    Observable<BaseResponseBean<HomePageInfoShare>> getUserWorks(@Path("account") String account,
                                                                         @Query("start_permlink") String startPermlink,
                                                                         @Query("limit") int limit, @Query("type") int type);

    /***
     * 设置帖子到精选圈子：
     * @param account                用户昵称
     * @param groupName             要设置的精选圈子
     * @param permlink              帖子permlink
     */
    @FormUrlEncoded
    @POST("api/group/selected-works")
    Observable<BaseResponseBean<String>> setGroupMark(@Field("author") String account,
                                                      @Field("groupName") String groupName,
                                                      @Field("permlink") String permlink);

    /***
     * 取消圈子精选：
     * @param account
     * @param groupName
     * @param permlink
     */
    @DELETE("api/group/selected-works")
    Observable<BaseResponseBean<String>> cancelGroupMark(@Query("author") String account,
                                                         @Query("groupName") String groupName,
                                                         @Query("permlink") String permlink);

    /***
     * 获取已发动态的群组列表
     * @param num
     * @param lastGroup
     * @param sort
     * @param startAuthor
     * @param startPermlink
     */
    @Headers("api-version: 5")
    @GET("api/group/dynamic")
    Observable<BaseResponseBean<GroupPostResp>> getFollowGroupPostList(@Query("count") int num,
                                                                             @Query("lastRecommendGroup") String lastGroup,
                                                                             @Query("sort") String sort,
                                                                             @Query("startAuthor") String startAuthor,
                                                                             @Query("startPermlink") String startPermlink);

    /***
     * 举报群主
     * @param groupName
     * @param accuser
     * @param type
     */
    @FormUrlEncoded
    @POST("api/group/report")
    Observable<BaseResponseBean<String>> reportGroupCreator(@Field("groupName") String groupName,
                                                            @Field("account") String accuser,
                                                            @Field("type") int type);

    /***
     * 邀请好友进群
     * @param account
     * @param group
     */
    @FormUrlEncoded
    @POST("api/invite/join-group")
    Observable<BaseResponseBean<Object>> inviteJoinGroup(@Field("accounts") String account,
                                                         @Field("group") String group);

    /***
     * 获取关注和粉丝
     */
    @GET("api/follows-fans")
    Observable<BaseResponseBean<BasePageListBean<GroupInviteBean>>> getFollowFans(@QueryMap Map<String, Object> requestBodyMap );


    /***
     * 管理用户
     */
    @FormUrlEncoded
    @POST("api/group/manage")
    Observable<BaseResponseBean<Object>> setUserToManage(@FieldMap Map<String, String> requestBodyMap );

    /***
     * 屏蔽作品
     */
    @FormUrlEncoded
    @POST("api/posts/shield_group")
    Observable<BaseResponseBean<Object>> shieldPost(@FieldMap Map<String, String> requestBodyMap );

    /**
     * 圈子排行榜（圈内成员贡献排名），limit 为返回条数
     */
    @GET("api/group/rank")
    Observable<BaseResponseListBean<GroupRank>> groupRank(@Query("groupName") String groupName, @Query("limit") int limit);
}

/*
 * Declares the HTTP endpoints behind the app's home, discover, ranking, search, social,
 * collection, play-record and configuration screens, one abstract method per request. Every method
 * returns an RxJava Observable, and all but getMusicLabel wrap the payload in BaseResponseBean, so
 * callers unwrap one common envelope. The methods share no state, so any ordering lives in the
 * callers. Paging comes in two styles: page-number calls take page, pageNum or pageSize, while
 * cursor calls take the author and permlink of the previous page's last item. Several actions come
 * in pairs on one path, told apart only by HTTP method, such as POST and DELETE on api/transmit
 * and api/transmit/schedule.
 */
package com.brimetro.musicbee.model.api.service;

import com.google.gson.JsonElement;
import com.brimetro.musicbee.model.api.PageInfo;
import com.brimetro.musicbee.model.association.Association;
import com.brimetro.musicbee.model.bean.AccountInfo;
import com.brimetro.musicbee.model.bean.Banner;
import com.brimetro.musicbee.model.bean.BasePageListBean;
import com.brimetro.musicbee.model.bean.BaseResponseBean;
import com.brimetro.musicbee.model.bean.Blockchain;
import com.brimetro.musicbee.model.bean.Comment;
import com.brimetro.musicbee.model.bean.DeleteMyRePostBean;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.DiscoverHotspotBean;
import com.brimetro.musicbee.model.bean.FollowDetail;
import com.brimetro.musicbee.model.bean.HomeDiscoverBean;
import com.brimetro.musicbee.model.bean.HomeFollowLikeBean;
import com.brimetro.musicbee.model.bean.Money;
import com.brimetro.musicbee.model.bean.MusicData;
import com.brimetro.musicbee.model.bean.MusicLabelResponseBean;
import com.brimetro.musicbee.model.bean.MusicListData;
import com.brimetro.musicbee.model.bean.MusicUnionBean;
import com.brimetro.musicbee.model.bean.Obsconfig;
import com.brimetro.musicbee.model.bean.ReportPicture;
import com.brimetro.musicbee.model.bean.SearchResult;
import com.brimetro.musicbee.model.bean.TagPageInfo;
import com.brimetro.musicbee.model.bean.Transmit;
import com.brimetro.musicbee.model.bean.UploadMusicHistoryList;
import com.brimetro.musicbee.model.bean.UserInfoDetail;
import com.brimetro.musicbee.model.bean.UserLabe;
import com.brimetro.musicbee.model.bean.UserRecommend;
import com.brimetro.musicbee.model.bean.WorksEarnPageInfo;
import com.brimetro.musicbee.model.bean.requestbean.AddCollection;
import com.brimetro.musicbee.model.bean.share.ShareContent;
import com.brimetro.musicbee.model.bean.share.SwitchLinkBean;
import com.brimetro.musicbee.ui.ad.AdvertisementBean;
import com.brimetro.musicbee.ui.ad.HotAdsEntity;
import com.brimetro.musicbee.ui.bangdan.BangDan;
import com.brimetro.musicbee.ui.bangdan.BangDanInfo;
import com.brimetro.musicbee.ui.bangdan.NewBangDan;
import com.brimetro.musicbee.ui.home.bean.HomeActivityHttpBean;
import com.brimetro.musicbee.ui.home.bean.HomeDynamicInfo;
import com.brimetro.musicbee.ui.home.bean.HomeMallMarketBannerBean;
import com.brimetro.musicbee.ui.home.bean.HomeMarketAreaBean;
import com.brimetro.musicbee.ui.home.bean.HomeMusicDataBean;
import com.brimetro.musicbee.ui.home.bean.HomeRollingBean;
import com.brimetro.musicbee.ui.home.bean.HomeSellMusicQABean;
import com.brimetro.musicbee.ui.home.bean.HomeSongBean;
import com.brimetro.musicbee.ui.search.BaseSearch;
import com.brimetro.musicbee.ui.search.MatchingSearchResult;
import com.brimetro.musicbee.ui.search.RecommendSearch;
import com.brimetro.musicbee.upload.entity.UpdataMusicRecord;
import com.brimetro.musicbee.upload.entity.UploadListennedInfo;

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
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface HomeService {

    /**
     * Interface fields are implicitly public static final, and this int is a compile-time
     * constant, so callers compile the value 1 into their own code rather than reading it here at
     * run time.
     */
    int HOME_BANNER_TYPE = 1;

    /**
     * 热度榜单
     *
     * @param pageNum
     * @param isRefresh
     * @return
     */
    @GET("api/posts/hot")
    @Headers({"api-version: 3"})
    Observable<BaseResponseBean<HomeDiscoverBean>> getHotspotList(@Query("pageNum") int pageNum, @Query("isRefresh") int isRefresh);

    /**
     * 标签热门列表
     *
     * @param pageNum
     * @param id
     * @return
     */
    @GET("api/posts/tag/hot")
    Observable<BaseResponseBean<HomeDiscoverBean>> getTagspotList(@Query("pageNum") int pageNum, @Query("id") int id);

    /**
     * 最新列表
     *
     * @param limit          分页大小
     * @param version        版本号
     * @param start_author   上一页最后一条用户名称
     * @param start_permlink 上一页最后一条permlink
     * @return
     */
    @GET("api/posts/new")
    @Headers({"api-version: 3"})
    Observable<BaseResponseBean<HomeDiscoverBean>> getLatestList(@Query("limit") int limit,
                                                                 @Query("start_author") String start_author,
                                                                 @Query("start_permlink") String start_permlink,
                                                                 @Query("version") int version);

    /**
     * 区域列表
     *
     * @param type
     */
    @GET("index-server/api/area/getAreaList")
    Observable<BaseResponseBean<List<HomeMarketAreaBean>>> getAreaList(@Query("type") int type);

    /**
     * 某用户的打赏列表
     *
     * @param account
     * @param permlink
     * @param limit
     * @param start_account
     * @param type
     * @return
     */
    @GET("api/earnings/post/reward")
    Observable<BaseResponseBean<WorksEarnPageInfo>> getEarnListInfo(@Query("author") String account,
                                                                    @Query("permlink") String permlink,
                                                                    @Query("limit") int limit,
                                                                    @Query("startAuthor") String start_account,
                                                                    @Query("type") int type);

    /**
     * 某用户-图片点赞列表
     *
     * @param account       哪个用户
     * @param permlink      哪个图片
     * @param limit         分页大小
     * @param start_account 上一页最后一条用户名称
     * @param version       版本号
     * @return
     */
    @GET("api/likes")
    Observable<BaseResponseBean<WorksEarnPageInfo>> getLikeListInfo(@Query("author") String account,
                                                                    @Query("permlink") String permlink,
                                                                    @Query("limit") int limit,
                                                                    @Query("startAuthor") String start_account,
                                                                    @Query("version") int version);

    /**
     * 点赞
     *
     * @param author
     * @param permlink
     * @param version
     * @param works_author
     * @param works_permlink
     * @return
     */
    @Headers("api-version: 2")
    @POST("api/likes")
    Observable<BaseResponseBean<HomeFollowLikeBean>> likePost(@Query("author") String author,
                                                              @Query("permlink") String permlink,
                                                              @Query("version") int version,
                                                              @Query("works_author") String works_author,
                                                              @Query("works_permlink") String works_permlink);


    /**
     * 作品收益
     *
     * @param account
     * @param permlink
     * @return
     */
    @GET("api/posts/earnings")
    Observable<BaseResponseBean<Money>> obtainProducteEarnings(@Query("author") String account,
                                                               @Query("permlink") String permlink);


    /**
     * 获取用户转发内容列表    分页查询
     *
     * @param author
     * @param entryId
     * @param limit
     * @return
     */
    @GET(value = "api/transmit/{account}")
    @Headers({"api-version: 3"})
    Observable<BaseResponseBean<BasePageListBean<DiscoverHotspot>>> obtainUserTransmit(@Path("account") String author,
                                                                                       @Query("entryId") Integer entryId,
                                                                                       @Query("limit") Integer limit);


    /**
     * 作品转发列表
     *
     * @param account   作者英文名称
     * @param permlink  作品permlink
     * @param start_account   与 after 参数作用相同
     * @param limit     分页大小（1-100）
     * @return
     */
    @GET(value = "api/transmit")
    Observable<BaseResponseBean<BasePageListBean<Transmit>>> obtainPictureTransmitList(@Query("author") String account,
                                                                                       @Query("permlink") String permlink,
                                                                                       @Query("start_account") String start_account,
                                                                                       @Query("limit") Integer limit);

    /**
     * 转发内容
     *
     * @param author
     * @param permlink
     * @return
     */
    @FormUrlEncoded
    @POST("api/transmit")
    Observable<BaseResponseBean<Object>> forwardPostNoResult(@Field("author") String author,
                                                             @Field("permlink") String permlink);
    /**
     * 转发内容
     *
     * @param author
     * @param permlink
     * @return
     */
    @FormUrlEncoded
    @POST("api/transmit")
    Observable<BaseResponseBean<HomeFollowLikeBean>> forwardPost(@Field("author") String author,
                                                                 @Field("permlink") String permlink);

    /**
     * 取消转发
     *
     * @param author
     * @param permlink
     * @return
     */
    @DELETE("api/transmit")
    Observable<BaseResponseBean<HomeFollowLikeBean>> reForwardPost(@Query("author") String author,
                                                                   @Query("permlink") String permlink);



    /**
     * 活动截图广告
     *
     * @param page
     * @param pageSize
     */
    @GET("api/activity/banner")
    @Headers({"api-version: 1"})
    Observable<BaseResponseBean<PageInfo<Banner>>> getActivityInfo(@Query("page") int page, @Query("pageSize") int pageSize);


    /**
     * 获取首页滚动方法作品
     *
     */
    @GET("index-server/api/data/getRollingHomePage")
    Observable<BaseResponseBean<List<HomeRollingBean>>> getRollingHomePage();


    /**
     * 获取首页滚动方法作品2  获取首页动态里面接口
     *
     * @return
     */
    @GET("index-server/api/data/getRollingHomePageDynamicInfo")
    Observable<BaseResponseBean<List<HomeDynamicInfo.ListBean>>> getRollingHomePageDynamicInfo();


    /**
     * 获取热门广告
     *
     */
    @GET("api/ad/hot")
    @Headers({"api-version: 1"})
    Observable<BaseResponseBean<List<HotAdsEntity>>> getHotspotAds(@Query("type") String type);

    /**
     * 按广告类型获取广告
     *
     * @param adTypePath
     * @param adType
     * @return
     */
    @FormUrlEncoded
    @POST("api/ad/{adType}")
    Observable<BaseResponseBean<AdvertisementBean>> getListByAdType(@Path("adType") String adTypePath,
                                                                    @Field("adType") String adType);


    /**
     * 获取分享内容
     *
     * @param map
     * @return
     */
    @GET("api/share")
    @Headers({"api-version: 5"})
    Observable<BaseResponseBean<ShareContent>> obtainShareContent(@QueryMap Map<String, Object> map);

    /**
     * 二维码短链接转换
     *
     * @param type
     * @param url
     * @return
     */
    @GET("/shortlink")
    Observable<BaseResponseBean<SwitchLinkBean>> switchQrLink(@Query("type") int type, @Query("url") String url);


    /**
     * 根据tag 获取到站内图片列表
     *
     * @param type
     * @param terms
     * @param sort
     * @param page
     * @param pageSize
     * @return
     */
    @GET("api/search/posts")
    @Headers({"api-version: 3"})
    Observable<BaseResponseBean<TagPageInfo<DiscoverHotspot>>> obtainTagGallery(@Query("type") int type,
                                                                                @Query("terms") String terms,
                                                                                @Query("sort") String sort,
                                                                                @Query("page") int page,
                                                                                @Query("pageSize") int pageSize);


    /**
     * The three rank calls below share the same shape: page and pageSize go out as query
     * parameters, and each decodes into BangDanInfo. Only the path differs between them.
     */
    @GET("api/data/getHyzsRank")
    Observable<BaseResponseBean<BangDanInfo>> getHyzsRank(@Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Has the same parameters and result type as getHyzsRank, so one caller-side parser can handle
     * both. Only the path segment differs.
     */
    @GET("api/data/getJyzsRank")
    Observable<BaseResponseBean<BangDanInfo>> getJyzsRank(@Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Also shares the page and pageSize query pair and the BangDanInfo result with the two rank
     * calls above it.
     */
    @GET("api/data/getRmzsRank")
    Observable<BaseResponseBean<BangDanInfo>> getRmzsRank(@Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * 首页榜单
     *
     * @return
     */
    @GET("index-server/api/data/getHomePageRank")
    Observable<BaseResponseBean<BangDan>> getHomePageRank();

    /**
     * 新的排行榜
     *
     * @return
     */
    @GET("index-server/api/rank/getRankDataList")
    Observable<BaseResponseBean<NewBangDan>> getRankDataList(@Query("type") int type);


    /**
     * 查询区块链详情
     *
     * @param transactionId id
     * @return
     */
    @GET("api/transaction/{transactionId}")
    Observable<BaseResponseBean<Blockchain>> getBlockChainInfo(@Path("transactionId") String transactionId);


    /**
     * The last Java parameter is named after, but the server receives it as the limit query
     * parameter. For example, commentReplies(a, p, oa, op, 20) sends limit=20. The two obj
     * parameters are Strings, so passing null leaves them out of the URL.
     */
    @GET("api/posts/replies")
    Observable<BaseResponseBean<Comment>> commentReplies(
            @Query("author") String account, @Query("permlink") String permlink,
            @Query("objAuthor") String objAuthor,
            @Query("objPermlink") String objPermlink,
            @Query("limit") int after);

    /**
     * 作品评论列表
     *
     * @param parent          作品作者
     * @param parent_permlink 作品permlink
     * @param start_permlink  上一页最后一条permlink
     * @param start_author    上一页最后一条用户名称
     * @param limit           分页大小
     * @return
     */
    @GET("api/posts/comment-replies")
    Observable<BaseResponseBean<BasePageListBean<Comment>>> pictureComments(@Query("parent") String parent,
                                                                             @Query("parent_permlink") String parent_permlink,
                                                                             @Query("start_permlink") String start_permlink,
                                                                             @Query("start_author") String start_author,
                                                                             @Query("limit") int limit);

    /**
     * 作品评论
     *
     * @param account            用户名称
     * @param parent_author      父评论的用户名称
     * @param parent_permlink    父评论的permlink
     * @param permlink           当前回复的permlink unix时间戳
     * @param body               回复主体
     * @param repliesAuthor      评论的作者
     * @param repliesUuid        回复评论的uuid，父评论不填
     * @param signature          签名
     * @param works_author       图片作者
     * @param works_uuid         图片的唯一标识
     * @return
     */
    @POST("api/posts/comment")
    Observable<BaseResponseBean<Comment>> commentPost(
            @Query("author") String account, @Query("parent_author") String parent_author,
            @Query("parent_permlink") String parent_permlink,
            @Query("permlink") String permlink,
            @Query("body") String body,
            @Query("replies_author") String repliesAuthor,
            @Query("replies_permlink") String repliesUuid,
            @Query("signs") String signature,
            @Query("works_author") String works_author,
            @Query("works_permlink") String works_uuid);

    /**
     * 关注某个用户
     *
     * @param name
     * @return
     */
    @FormUrlEncoded
    @POST("user-server/api/InterfaceMigration/follow")
    Observable<BaseResponseBean<AccountInfo>> followUser(@Field("following") String name);

    /**
     * 取消关注某个用户
     *
     * @param name
     * @return
     */
    @FormUrlEncoded
    @POST("api/unfollow")
    Observable<BaseResponseBean<AccountInfo>> unfollowUser(@Field("following") String name);

    /**
     * 修改关注用户的备注名
     *
     * @param following
     * @param followingRemark
     * @return
     */
    @FormUrlEncoded
    @POST("api/follow/following-remark")
    Observable<BaseResponseBean<UserInfoDetail>> modifyUserRemakeName(@Field("following") String following,
                                                                      @Field("followingRemark") String followingRemark);

    /**
     * 添加到热门
     *
     * @param account
     * @param state
     * @param permlink
     * @return
     */
    @FormUrlEncoded
    @POST(value = "api/posts/hot")
    Observable<BaseResponseBean<String>> addPostToHot(@Field("author") String account,
                                                      @Field("hotState") int state,
                                                      @Field("permlink") String permlink);

    /**
     * 屏蔽作品
     *
     * @param account
     * @param filtra
     * @param permlink
     * @return
     */
    @FormUrlEncoded
    @POST(value = "api/posts/filtration")
    Observable<BaseResponseBean<String>> bannedWork(@Field("author") String account,
                                                    @Field("filtration") int filtra,
                                                    @Field("permlink") String permlink);

    /**
     * 设置用户等级
     *
     * @param author
     * @param userGradeId
     * @return
     */
    @FormUrlEncoded
    @POST("/api/account/user-grade")
    Observable<BaseResponseBean<Object>> setUserLevel(@Field("account") String author,
                                                      @Field("userGradeId") int userGradeId);

    /**
     * 设置账号禁用状态
     *
     * @param account
     * @param status
     * @return
     */
    @FormUrlEncoded
    @POST("/api/account/prohibit")
    Observable<BaseResponseBean<String>> prohibit(@Field("account") String account,
                                                  @Field("status") int status);

    /**
     * 删除评论
     *
     * @param uuid
     * @param author
     * @return
     */
    @DELETE("api/posts/comment")
    @Headers({"api-version: 1"})
    Observable<BaseResponseBean<String>> deleteComment(@Query("permlink") String uuid,
                                                       @Query("author") String author);

    /**
     * 删除作品
     *
     * @param permlink
     * @return
     */
    @DELETE("api/posts/works")
    @Headers({"api-version: 1"})
    Observable<BaseResponseBean<String>> deletePost(@Query("permlink") String permlink);

    /**
     * 图片举报接口
     *
     * @param author 图片的作者
     * @param permlink 图片的permlink
     * @param type 举报的类型
     */
    @FormUrlEncoded
    @POST(value = "api/reporting")
    Observable<BaseResponseBean<ReportPicture>> reportPicture(@Field("author") String author,
                                                              @Field("permlink") String permlink,
                                                              @Field("type") Integer type);
    /**
     * 用户举报接口
     *
     * @param author 举报的用户
     * @param type 举报的类型
     */
    @FormUrlEncoded
    @POST(value = "api/reporting/account")
    Observable<BaseResponseBean<String>> reportAccount(@Field("account") String author,
                                                              @Field("type") int type);


    /**
     * Sends the search text as terms together with a version number, on the mall-server path
     * rather than under api/search. The response is a single BaseSearch that bundles the composite
     * results.
     */
    @GET("mall-server/api/goods/colligate")
    Observable<BaseResponseBean<BaseSearch>> compositeSearch(@Query("terms") String searchContent,
                                                             @Query("version") int version);

    /**
     * Takes no arguments, so the request is identical on every call and the server alone chooses
     * the recommended keywords.
     */
    @GET("api/search/keyword-recommend")
    Observable<BaseResponseBean<RecommendSearch>> recommendSearch();

    /**
     * Each typed term becomes one GET request carrying the api-version 1 header. It returns a list
     * of MatchingSearchResult, so an empty result arrives as an empty list inside the envelope.
     */
    @GET("api/search/associate-word")
    @Headers({"api-version: 1"})
    Observable<BaseResponseBean<List<MatchingSearchResult>>> associateSearch(@Query("terms") String term);

    /**
     * Pages by number, with terms, page and pageSize. It shares PageInfo<SearchResult> with
     * searchTag, so one adapter can show either. This one calls mall-server while searchTag calls
     * api/search.
     */
    @GET("mall-server/api/goods/users")
    Observable<BaseResponseBean<PageInfo<SearchResult>>> searchNickname(@Query("terms") String searchContent,
                                                                        @Query("page") int page,
                                                                        @Query("pageSize") int pageSize);

    /**
     * Has the same three parameters and the same result type as searchNickname and differs only in
     * path. Both page and pageSize are primitive ints and are always sent.
     */
    @GET("api/search/suggest-tag")
    Observable<BaseResponseBean<PageInfo<SearchResult>>> searchTag(@Query("terms") String searchContent,
                                                                   @Query("page") int page,
                                                                   @Query("pageSize") int pageSize);

    // 我的转发删除
    @DELETE("api/transmit")
    @Headers({"api-version: 1"})
    Observable<BaseResponseBean<DeleteMyRePostBean>> deleteMyForwardPost(@Query("author") String author,
                                                                         @Query("permlink") String permlink);


    /* ------------------------------------  歌曲打点上传 -------------------------------------*/
    /**
     * @param
     * @apiNote 歌曲播放开始记录接口
     */
    @POST("api/data/works/action")
    @Headers("Content-Type:application/json")
    Observable<BaseResponseBean<String>> startPlayMusic(@Body UploadListennedInfo info);


    /**
     * @param
     * @apiNote 歌曲播放结束记录接口
     */
    @POST("api/data/works/end")
    @Headers("Content-Type:application/json")
    Observable<BaseResponseBean<String>> endPlayMusic(@Body UploadListennedInfo info);

    /* ------------------------------------ 歌曲收藏 -------------------------------------*/

    @POST("api/collection/add")
    Observable<BaseResponseBean<String>> collectAddPost(@Body AddCollection addCollection);

    /**
     * This POST carries all of its data in the URL query and has no body. relationId is an int and
     * is always sent. type and worksType are boxed Integers, so passing null drops them from the
     * query. Adding a favourite goes through collectAddPost with a JSON body instead.
     */
    @POST("api/collection/del")
    Observable<BaseResponseBean<String>> collectDelPost(@Query("account") String account,
                                                        @Query("relationId") int relationId,
                                                        @Query("type") Integer type,
                                                        @Query("worksType") Integer worksType);

    @FormUrlEncoded
    @Headers({"api-version: 1"})
    @POST("api/collection")
    Observable<BaseResponseBean<String>> collectPost(@Field("author") String account,
                                                     @Field("permlink") String permlink,
                                                     @Field("type") Integer type);

    /**
     * page and pageSize are boxed, so either can be null and be left out of the query. version is
     * a primitive int and is always sent. The api-version 2 header is fixed for every call.
     */
    @GET("api/collection")
    @Headers({"api-version: 2"})
    Observable<BaseResponseBean<BasePageListBean<DiscoverHotspot>>> obtainUserCollection(@Query("page") Integer page,
                                                                                         @Query("pageSize") Integer pageSize,
                                                                                         @Query("version") int version);

    /**
     * Posts the target account as the form field following and returns the updated FollowDetail.
     * unFollowSpecial reverses it on a separate path.
     */
    @FormUrlEncoded
    @POST("api/follow-special")
    Observable<BaseResponseBean<FollowDetail>> followSpecial(@Field("following") String account);


    /**
     * Mirrors followSpecial with the same single field, so a toggle can call one or the other with
     * the same account string and read the same FollowDetail back.
     */
    @FormUrlEncoded
    @POST("api/unfollow-special")
    Observable<BaseResponseBean<FollowDetail>> unFollowSpecial(@Field("following") String account);

    /**
     * 设置用户版权
     *
     * @param copyright
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST("api/account/copyright")
    Observable<BaseResponseBean<String>> setUserCopyRight(@Field("copyright") int copyright, @Field("type") int type);


    /**
     * 设置作品显示状态
     */
    @FormUrlEncoded
    @POST("api/posts/show-status")
    Observable<BaseResponseBean<String>> setPostShow(@Field("author") String author,
                                                     @Field("show") int show,
                                                     @Field("permlink") String permlink);


    /**
     * 自己的转发
     *
     * @param account
     * @param permlink
     * @return
     */
    @FormUrlEncoded
    @POST("api/transmit/schedule")
    Observable<BaseResponseBean<AccountInfo>> addRepost(@Field("author") String account,
                                                        @Field("permlink") String permlink);

    /**
     * Uses the same path as addRepost with DELETE instead of POST. Because DELETE here has no form
     * body, author and permlink go as query parameters rather than as form fields.
     */
    @DELETE("api/transmit/schedule")
    Observable<BaseResponseBean<AccountInfo>> unRepost(@Query("author") String account,
                                                       @Query("permlink") String permlink);


    /**
     * 关注的动态   按创建时间分页查询
     *
     * @param createTime
     * @param pageSize
     * @param version
     * @param lastRecommendAccount
     * @return
     */
    @GET(value = "api/posts/follows-by-createTime")
    @Headers({"api-version: 5"})
    Observable<BaseResponseBean<BasePageListBean<JsonElement>>> obtainUserFollow(
            @Query("createTime") long createTime,
            @Query("pageSize") int pageSize,
            @Query("version") int version,
            @Query("lastRecommendAccount") String lastRecommendAccount);// 上一页最后一条推荐用户的账户名字

    /**
     * 以我作为关注者的关注列表
     *
     * @param account
     * @param lastAccount last following account of the previous list
     * @param limit
     * @return
     */
    @GET(value = "api/follow")
    Observable<BaseResponseBean<List<FollowDetail>>> obtainUserFollowing(
            @Query("follower") String account,
            @Query("start") String lastAccount,// 上一页最后一条following用户名字
            @Query("limit") Integer limit);


    /**
     * The Java parameter order differs from the query names: the first int becomes size and the
     * second becomes page. For example, musicRecordList(20, 1, t) sends size=20&page=1&type=t, so
     * swapping the first two arguments would ask for page 20 with 1 item each.
     */
    @GET(value = "user-server/api/musicRecord/list")
    Observable<BaseResponseBean<MusicListData>> musicRecordList(@Query("size") int pageSize,
                                                                @Query("page") int currentPage,
                                                                @Query("type") int type);


    /**
     * The UpdataMusicRecord object is sent as the request body through the Retrofit converter,
     * which also sets the content type. Unlike startPlayMusic, no Content-Type header is fixed
     * here.
     */
    @POST(value = "user-server/api/musicRecord/updataMusicRecord")
    Observable<BaseResponseBean<UploadMusicHistoryList>> updataMusicRecord(@Body UpdataMusicRecord updateMusicRecord);


    /**
     * Banner is written fully qualified because the import at the top brings in
     * com.brimetro.musicbee.model.bean.Banner. This method returns a list of the nested ListBean
     * from the ui.ad Banner, not the model Banner that getActivityInfo uses.
     */
    @GET("api/musicLive/getLiveBanner")
    Observable<BaseResponseBean<List<com.brimetro.musicbee.ui.ad.Banner.ListBean>>> musicSourceList(@Query("belongto") int belongto,
                                                                                                     @Query("limit") int limit,
                                                                                                     @Query("orderBy") int orderBy,
                                                                                                     @Query("page") int page);

    /**
     * Has no parameters, so the recommended-user list is decided entirely by the server. Each
     * entry decodes into UserRecommend.
     */
    @GET("api/musicLive/userRecommendList")
    Observable<BaseResponseBean<List<UserRecommend>>> userRecommendList();

    /**
     * page is a String while rows is an int. Both travel as query parameters on a POST with no
     * body, so a null page is left out of the URL.
     */
    @POST("api/musicLabel/musicLabelList")
    Observable<BaseResponseBean<List<UserLabe>>> userlabe(@Query("page") String page,
                                                          @Query("rows") int rows);

    /**
     * Takes the same page and rows as userlabe but calls a user-server path. It decodes straight
     * into MusicLabelResponseBean without the BaseResponseBean wrapper, so callers read this
     * response in a different way from the rest of the interface.
     */
    @POST("user-server/api/InterfaceMigration/musicLabelList")
    Observable<MusicLabelResponseBean> getMusicLabel(@Query("page") String page,
                                                     @Query("rows") int rows);


    /**
     * Returns the whole ui.ad Banner, not the list of its nested ListBean that musicSourceList
     * returns. It takes the same four query parameters, but sends them to api/ad/musicSourceList
     * rather than api/musicLive/getLiveBanner.
     */
    @GET("api/ad/musicSourceList")
    Observable<BaseResponseBean<com.brimetro.musicbee.ui.ad.Banner>> getZiXun(@Query("belongto") int belongto,
                                                                               @Query("limit") int limit,
                                                                               @Query("orderBy") int orderBy,
                                                                               @Query("page") int page);


    /**
     * Takes belongto, limit, orderBy, page and type, all primitive and always sent. The result is
     * a plain list of DiscoverHotspot with no page wrapper, so the end of the data shows as a
     * short or empty list.
     */
    @GET("api/musicLive/getPotentialDemo")
    Observable<BaseResponseBean<List<DiscoverHotspot>>> potentialDemo(@Query("belongto") int belongto,
                                                                      @Query("limit") int limit,
                                                                      @Query("orderBy") int orderBy,
                                                                      @Query("page") int page,
                                                                      @Query("type") int type);


    /**
     * Has the same five query parameters and the same List<DiscoverHotspot> result as
     * potentialDemo. Only the path differs, so callers can page both the same way.
     */
    @GET("api/musicLive/getHandpickWL")
    Observable<BaseResponseBean<List<DiscoverHotspot>>> handpickwl(@Query("belongto") int belongto,
                                                                   @Query("limit") int limit,
                                                                   @Query("orderBy") int orderBy,
                                                                   @Query("page") int page,
                                                                   @Query("type") int type);


    /**
     * 首页歌曲展示
     *
     * @return
     */
    @GET("api/songDisplay/showHomePage")
    Observable<BaseResponseBean<List<HomeSongBean>>> showHomePage();


    /**
     * 获取图片地址前缀
     *
     * @return
     */
    @GET("user-server/api/InterfaceMigration/getImageUrl")
    Observable<BaseResponseBean<String>> obtainImageUrlPrefix();

    /**
     * Uses the same path as showHomePage, but with POST instead of GET. The result decodes into
     * HomeMusicDataBean rather than a list of HomeSongBean, so choosing the wrong method would
     * decode into the wrong type.
     */
    @POST("api/songDisplay/showHomePage")
    Observable<BaseResponseBean<HomeMusicDataBean>> getShowHomePage();


    /**
     * 首页市场Banner图
     */
    @GET("index-server/api/marketBanner/getMallMarketBannerList")
    Observable<BaseResponseBean<List<HomeMallMarketBannerBean>>> getMallMarketBannerList();

    /**
     * 首页市场活动列表
     *
     * @param status
     * @param type
     * @param pageNum
     * @param pageSize
     * @return
     */
    @GET("index-server/api/activity/getActivityList")
    Observable<BaseResponseBean<PageInfo<HomeActivityHttpBean>>> getActivityList(@Query("status") int status,
                                                                                 @Query("type") int type,
                                                                                 @Query("page") int pageNum,
                                                                                 @Query("pageSize") int pageSize);

    /**
     * The Java parameter pageNum is sent as the query name page. The result is a PageInfo of
     * HomeSellMusicQABean, the same page wrapper that getActivityList uses.
     */
    @GET("index-server/api/musicQA/getSellMusicQAList")
    Observable<BaseResponseBean<PageInfo<HomeSellMusicQABean>>> getSellMusicQAList(@Query("page") int pageNum,
                                                                                   @Query("pageSize") int pageSize);


    /**
     * @param
     * @Description 音乐首页接口
     */
    @POST("index-server/api/data/getMusicData")
    Observable<BaseResponseBean<HomeMusicDataBean>> getMusicData();

    /**
     * 音乐首页数据
     */
    @POST("index-server/api/data/getMusicData")
    Observable<BaseResponseBean<MusicData>> musicData();


    /**
     * Returns the full HomeDynamicInfo page for page and pageSize. getRollingHomePageDynamicInfo
     * returns only a list of its nested ListBean with no paging.
     */
    @GET("index-server/api/data/getHomePageDynamicInfo")
    Observable<BaseResponseBean<HomeDynamicInfo>> getHomePageDynamicInfo(@Query("page") int page,
                                                                         @Query("pageSize") int pageSize);


    /**
     * The Java name communityId is sent as community_id. This is a GET that returns one
     * MusicUnionBean for that id.
     */
    @GET("api/community/getCommunityId")
    Observable<BaseResponseBean<MusicUnionBean>> getCommunityId(@Query("community_id") int communityId);

    /**
     * Sends community_id in the query of a POST with no body. It returns a list of Association, so
     * an id with no entries yields an empty list.
     */
    @POST("api/community/getByCommunityIdList")
    Observable<BaseResponseBean<List<Association>>> getByCommunityIdList(@Query("community_id") int community_id);

    /*
     * 发现页面接口
     * */
    @GET("api/posts/posts-hot")
    @Headers({"api-version: 3"})
    Observable<BaseResponseBean<HomeDiscoverBean>> getHotListenningList(@Query("limit") int limit,
                                                                        @Query("pageNum") int pageNum,
                                                                        @Query("platform") int platform,
                                                                        @Query("genre") int genre);

    /**
     * Pages by number, like getHotListenningList, with limit, pageNum and platform, but takes no
     * genre. The api-version 3 header is fixed.
     */
    @GET("api/posts/posts-recommend")
    @Headers({"api-version: 3"})
    Observable<BaseResponseBean<HomeDiscoverBean>> getHotRecommendList(@Query("limit") int limit,
                                                                       @Query("pageNum") int pageNum,
                                                                       @Query("platform") int platform);

    /**
     * Pages by cursor instead of page number: start_author and start_permlink come from the last
     * item of the previous page. Both are Strings, so passing null for the first page leaves them
     * out of the URL.
     */
    @GET("api/posts/posts-new")
    @Headers({"api-version: 3"})
    Observable<BaseResponseBean<HomeDiscoverBean>> getHotLatestList(@Query("limit") int limit,
                                                                    @Query("platform") int platform,
                                                                    @Query("start_author") String start_author,
                                                                    @Query("start_permlink") String start_permlink,
                                                                    @Query("version") int version);


    /**
     * Sends community_id, page and limit, all primitive ints. The result is a bare list of
     * DiscoverHotspot, so the caller finds the last page from a short or empty list.
     */
    @GET("api/community/getMusicRecommendList")
    Observable<BaseResponseBean<List<DiscoverHotspot>>> getMusicRecommendList(@Query("community_id") int communityId,
                                                                              @Query("page") int page,
                                                                              @Query("limit") int limit);


    /*作品标签*/


    @GET("user-server/api/InterfaceMigration/post-by-tile")
    Observable<BaseResponseBean<DiscoverHotspotBean>> postbytitle(@Query("colligate") boolean colligate,
                                                                  @Query("conf_type_id") int conf_type_id,
                                                                  @Query("genreList") String genreList,
                                                                  @Query("isShare") int isShare,
                                                                  @Query("orderType") int orderType,
                                                                  @Query("page") int page,
                                                                  @Query("pageSize") int pageSize);


    /**
     * Calls the api/search path instead of the user-server path that postbytitle uses, and sends
     * neither isShare nor orderType. A boolean query value is written as its string form, so
     * colligate goes out as true or false.
     */
    @GET("api/search/post-by-tile")
    Observable<BaseResponseBean<DiscoverHotspotBean>> postbytitleNoHasOrderType(@Query("colligate") boolean colligate,
                                                                                @Query("conf_type_id") int conf_type_id,
                                                                                @Query("genreList") String genreList,
                                                                                @Query("page") int page,
                                                                                @Query("pageSize") int pageSize);


    /**
     * 同步查询音乐作品状态
     */
    @POST("user-server/api/InterfaceMigration/worksAuthorizationUpdate")
    Observable<BaseResponseBean<Object>> worksAuthorizationUpdate(@Query("jsonStr") String jsonStr);


    /**
     * 获取OBS配置
     */
    @GET("user-server/api/InterfaceMigration/getObsConfig")
    Observable<BaseResponseBean<Obsconfig>> obtainObsConfig();


    /**
     * author and permlink fill two path segments, and Retrofit URL-encodes them by default, so a
     * slash inside either value is sent as %2F rather than starting a new segment. The four
     * optional Strings are dropped from the query when null. version is an int and is always sent.
     */
    @GET("user-server/api/InterfaceMigration/{author}/{permlink}")
    @Headers({"api-version: 0"})
    Observable<BaseResponseBean<DiscoverHotspot>> obtainDiscoverHotspot(@Path("author") String authorName,
                                                                          @Path("permlink") String permlink,
                                                                          @Query("objAuthor") String objAuthor,
                                                                          @Query("objPermlink") String objPermlink,
                                                                          @Query("myAccount") String myAccount,
                                                                        @Query("blog") String blog,
                                                                          @Query("version") int version);


}

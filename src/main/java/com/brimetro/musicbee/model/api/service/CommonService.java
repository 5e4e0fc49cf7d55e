/*
 * Declares the app's HTTP endpoints as a Retrofit interface, grouped by path prefix into
 * user-server, index-server, mall-server and plain api routes. Retrofit generates the
 * implementation, turning each call's arguments into path segments, query parameters or form
 * fields. Every method returns an RxJava Observable that sends its request only when subscribed,
 * and again on each new subscription. All methods except addServiceLog wrap the payload in
 * BaseResponseBean, whose type argument tells the converter how to read the reply. The interface
 * keeps no state, so its calls need no order among themselves.
 */
package com.brimetro.musicbee.model.api.service;

import com.brimetro.musicbee.model.api.PageInfo;
import com.brimetro.musicbee.model.bean.ActivationBean;
import com.brimetro.musicbee.model.bean.AwardResult;
import com.brimetro.musicbee.model.bean.BasePageListBean;
import com.brimetro.musicbee.model.bean.BaseResponseBean;
import com.brimetro.musicbee.model.bean.CompetitionInfo;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.JoinApplyRequest;
import com.brimetro.musicbee.model.bean.MusicUnionBean;
import com.brimetro.musicbee.model.bean.MyProducts;
import com.brimetro.musicbee.model.bean.NormalMusicListBean;
import com.brimetro.musicbee.model.bean.PoiSearchResult;
import com.brimetro.musicbee.model.bean.RandomBoxBean;
import com.brimetro.musicbee.model.bean.RecentVisitorList;
import com.brimetro.musicbee.model.bean.SearchPost;
import com.brimetro.musicbee.model.bean.SectionInfo;
import com.brimetro.musicbee.model.bean.SelectedWorksInfo;
import com.brimetro.musicbee.model.bean.Update;
import com.brimetro.musicbee.model.bean.UserCenterInfo;
import com.brimetro.musicbee.model.bean.UserInfoDetail;
import com.brimetro.musicbee.model.bean.WorksMusicListBean;
import com.brimetro.musicbee.model.bean.tips.TipsInfo;
import com.brimetro.musicbee.model.market.ShopList;
import com.brimetro.musicbee.ui.account.homepage.HomeAlbumPageInfo;
import com.brimetro.musicbee.ui.account.homepage.HomePageInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface CommonService {

    //获取个人资料
    @GET("user-server/api/account/{account}")
    Observable<BaseResponseBean<UserCenterInfo>> getUserInfo(@Path("account") String account, @Query("version") Integer version);

    //获取时间线
    @GET("user-server/api/musicRecord/getByid")
    Observable<BaseResponseBean<DiscoverHotspot>> getTimeline(@Query("account") String account, @Query("id") int id);

    //获取音乐作品记录列表
    @GET("user-server/api/musicRecord/list")
    Observable<BaseResponseBean<MyProducts>> getMusicRecordLists(@Query("account") String account, @Query("size") int size, @Query("page") int page, @Query("pid") int pid, @Query("type") int type);

    //查看用户动态(可支持查看转发动态)
    @GET("api/transmit/{account}")
    @Headers("api-version: 3")
    Observable<BaseResponseBean<HomePageInfo>> getUserForwardInfoList(@Path("account") String account, @Query("entryId") int permlink, @Query("limit") int limit, @Query("type") int type, @Query("version") int version);

    //版本更新
    @FormUrlEncoded
    @POST("user-server/api/user/force-update")
    Observable<BaseResponseBean<Update>> forceUpdate(@FieldMap Map<String, String> params);

    /**
     * Sends the whole profile as a form-encoded POST, one field per parameter, so the request
     * carries whatever the caller passes for every field, not just location. Retrofit skips a
     * field whose value is null, so a null String or Integer such as gender leaves that key out of
     * the body. birthday is a primitive long and is always sent; for example, 0 goes out as
     * birthday=0. The form key is phonetow while the Java parameter is phoneTow.
     */
    @FormUrlEncoded
    @POST("user-server/api/account/details/user")
    Observable<BaseResponseBean<UserInfoDetail>> modifyAccountLocation(@Field("avatar") String avatar,
                                                                       @Field("birthday") long birthday,
                                                                       @Field("brief") String brief,
                                                                       @Field("email") String email,
                                                                       @Field("gender") Integer gender,
                                                                       @Field("isEmail") Integer isEmail,
                                                                       @Field("isPhone") Integer isPhone,
                                                                       @Field("location") String location,
                                                                       @Field("musicLabelId") String musicLabelId,
                                                                       @Field("name") String name,
                                                                       @Field("phone") String phone,
                                                                       @Field("phonetow") String phoneTow,
                                                                       @Field("userDetailed") String userDetailed,
                                                                       @Field("userLabelId") String userLabelId,
                                                                       @Field("backgroundUrl") String backgroundUrl);


    /**
     * Builds the same form POST, to the same route, with an identical parameter list as
     * modifyAccountLocation, so equal arguments make both methods send the same request. Only the
     * method name tells which profile change the caller means. A field added to or removed from
     * one signature leaves the other still sending the old form.
     */
    @FormUrlEncoded
    @POST("user-server/api/account/details/user")
    Observable<BaseResponseBean<UserInfoDetail>> modifyAccountAvatar(@Field("avatar") String avatar,
                                                                       @Field("birthday") long birthday,
                                                                       @Field("brief") String brief,
                                                                       @Field("email") String email,
                                                                       @Field("gender") Integer gender,
                                                                       @Field("isEmail") Integer isEmail,
                                                                       @Field("isPhone") Integer isPhone,
                                                                       @Field("location") String location,
                                                                       @Field("musicLabelId") String musicLabelId,
                                                                       @Field("name") String name,
                                                                       @Field("phone") String phone,
                                                                       @Field("phonetow") String phoneTow,
                                                                       @Field("userDetailed") String userDetailed,
                                                                       @Field("userLabelId") String userLabelId,
                                                                       @Field("backgroundUrl") String backgroundUrl);




    //获取Tips列表
    @GET("api/tips")
    Observable<BaseResponseBean<TipsInfo>> getTipsInfo();

    //获取作品列表
    @Headers("api-version: 3")
    @POST("api/musicActivity/getWorksMusicList")
    Observable<BaseResponseBean<List<WorksMusicListBean>>> getWorksMusicList(@Query("activityId") String activityId,
                                                                             @Query("limit") int limit,
                                                                             @Query("page") int page);
    @Headers("api-version: 3")
    @POST("api/musicActivity/getWorksMusicList")
    Observable<BaseResponseBean<NormalMusicListBean>> getNormalMusicList(@Query("activityId") String activityId,
                                                                             @Query("page") int page,
                                                                             @Query("limit") int limit);

    //获取播放记录
    @GET("api/buyer/getPlayRecord")
    Observable<BaseResponseBean<ShopList>> getPlayRecord(@Query("account") String account, @Query("page") int page, @Query("pageSize") int pageSize);

    //获取动态音乐列表
    @POST("api/music/getPostsMusicList")
    Observable<BaseResponseBean<List<WorksMusicListBean>>> getPostsMusicList(@Query("limit") int limit, @Query("page") int page);

    //添加活动帖子
    @POST("api/upload/addActivityPost")
    Observable<BaseResponseBean<Object>> addActivityPost(@Query("activityId") String activityId, @Query("postIds") String postIds);

    //社区
    @GET("api/community")
    Observable<BaseResponseBean<List<MusicUnionBean>>> community(@Query("limit") int limit, @Query("page") int page);

    //加入机构
    @POST("api/community/joinApply")
    Observable<BaseResponseBean<Object>> joinApply(@Body JoinApplyRequest request);

    //音乐风格
    @POST("api/musicLabel/musicLabelList")
    Observable<BaseResponseBean<List<SectionInfo>>> getSectionListInfo();

    //精选作品：从某一期（id）起刷新（type 0）或加载更早的期（type 1）
    @GET("api/selected-works/sections")
    Observable<BaseResponseBean<PageInfo<SelectedWorksInfo>>> getSelectedWorksList(@Query("id") int id, @Query("type") int type);

    //发表留言
    @POST("user-server/api/account/addMessage")
    Observable<BaseResponseBean<Object>> addProtectRightsMsg(@Query("name") String name,
                                                             @Query("phone") String phone,
                                                             @Query("content") String content);

    //获取活动相关文档
    @GET("api/musicActivity/getActivityDoc")
    Observable<BaseResponseBean<String>> getActivityDoc();

    //获取账号的作品列表
    @GET("api/posts/{account}")
    @Headers("api-version: 3")
    Observable<BaseResponseBean<BasePageListBean<DiscoverHotspot>>> getAccountPicture(@Path("account") String account,
        @Query("start_permlink") String startPermlink, @Query("limit") int limit, @Query("version") int version);

    //比赛详情
    @GET("api/contest/tag")
    Observable<BaseResponseBean<CompetitionInfo>> getCompetitionDetail(@Query("id") String id);

    //通过标签查询标签关联的作品
    @GET("api/contest/tag/posts")
    Observable<BaseResponseBean<SearchPost>> getContestTagsPost(@Query("id") int id,
                                                                @Query("startAuthor") String startAuthor,
                                                                @Query("startPermlink") String startPermlink,
                                                                @Query("type") int type);

    //比赛获奖作品
    @GET("api/contest/tag/award-posts")
    Observable<BaseResponseBean<AwardResult>> getContestAward(@Query("id") int id, @Query("page") int page, @Query("pageSize") int pageSize);

    //上报播放
    @POST("api/jf/addPlay")
    Observable<BaseResponseBean<Object>> addPlay(@Query("id") int id,
                                                 @Query("permlink") String repermlink,
                                                 @Query("type") int type);

    /**
     * Posts each map entry as one form field, with keys and values form-encoded by Retrofit. A
     * null map, key or value makes the request fail with an IllegalArgumentException instead of
     * being sent, and an empty map sends an empty form body. The reply payload is read as a String
     * inside BaseResponseBean.
     */
    @FormUrlEncoded
    @POST("user-server/api/InterfaceMigration/activation")
    Observable<BaseResponseBean<String>> postActivation(@FieldMap Map<String, String> params);

    //上报服务日志
    @POST("user-server/api/InterfaceMigration/jfLog")
    Observable<Object> addServiceLog(@Query("type") String serviceHead,
                                     @Query("permlink") String permlink);


    //跟踪码接口
    @GET("user-server/api/InterfaceMigration/track-code")
    Observable<BaseResponseBean<ActivationBean>> getAnalyticsUserCode(@QueryMap Map<String, String> params);

    //搜索动态
    @GET("mall-server/api/goods/posts-by-desc")
    Observable<BaseResponseBean<SearchPost>> postSearchBtDesc(@Query("page") int page,
                                                              @Query("terms") String terms,
                                                              @Query("pageSize") int pageSize);


    // POI(point of interest)

    /**
     * 获取当前位置的周边位置列表接路由
     *
     * @param params 查询参数
     */
    @GET("user-server/api/InterfaceMigration/around")
    Observable<BaseResponseBean<List<PoiSearchResult.PoiInfo>>> searchPoi(@QueryMap Map<String, Object> params);


    /**
     * 地址搜索路由
     *
     * @param params 查询参数
     */
    @GET("user-server/api/InterfaceMigration/search")
    Observable<BaseResponseBean<List<PoiSearchResult.PoiInfo>>> searchPoiByText(@QueryMap Map<String, Object> params);

    //音乐作品投票接口
    @POST("user-server/api/InterfaceMigration/shareActivityVote")
    Observable<BaseResponseBean<Object>> shareActivityVote(@Query("activityId") String activityId);

    //获取盲盒信息
    @GET("index-server/api/activity/getBoxInfo")
    Observable<BaseResponseBean<RandomBoxBean>> getBoxInfo(@Query("account") String account);

    //盲盒日志上报接口
    @POST("/index-server/api/activity/addOperateBoxLog")
    Observable<BaseResponseBean<Object>> addOperateBoxLog(@Query("blindBoxId") int boxId,
                                                          @Query("goodsId") int goodsId,
                                                          @Query("operateType") int operateType);

    //清除redis中账号的盲盒信息
    @GET("/index-server/api/activity/clearRedisBoxAccount")
    Observable<BaseResponseBean<Object>> clearRedisBoxAccount(@Query("account") String account,@Query("clearType") int clearType);

    //搜索热词接口
    @POST("index-server/api/searchBefore/mallDictionaryList")
    Observable<BaseResponseBean<List<SectionInfo>>> mallDictionaryList();

    //获取最近访客
    @GET("api/buyer/getPlayAccountRecord")
    Observable<BaseResponseBean<RecentVisitorList>> getRecentVisitor(@Query("goodsId") int goodsId, @Query("page") int page, @Query("pageSize") int pageSize);

    //获取用户作品列表
    @Headers("api-version: 3")
    @GET("user-server/api/posts/list")
    Observable<BaseResponseBean<HomePageInfo>> getUserWorks(@Query("account")String account,
                                                            @Query("myAccount")String myAccount,
                                                            @Query("start_permlink")String startPermlink,
                                                            @Query("limit")int limit,
                                                            @Query("type")int type,
                                                            @Query("version")int version);



    /**
     * This five-argument overload of getUserWorks is picked by argument count. It puts the account
     * into the path of api/posts/{account} instead of sending account and myAccount as query
     * values to user-server's posts/list. Retrofit URL-encodes the path value and drops a null
     * query value. For example, getUserWorks("abc", null, 20, 0, 3) requests
     * api/posts/abc?limit=20&type=0&version=3 with the api-version: 3 header. A null account makes
     * the request fail, because a path value must not be null.
     */
    @GET("api/posts/{account}")
    @Headers("api-version: 3")
    Observable<BaseResponseBean<HomePageInfo>> getUserWorks(@Path("account") String account,
                                                            @Query("start_permlink") String startPermlink,
                                                            @Query("limit") int limit,
                                                            @Query("type") int type,
                                                            @Query("version") int version);



    /**
     * 获取用户的专辑
     * @param account account
     * @param genreList genreList
     * @param limit limit
     * @param orderBy orderBy
     * @param page page
     * @param terms terms
     * @param version version
     */
    @POST ("api/userAlbum/user-listAlbum")
    Observable<BaseResponseBean<HomeAlbumPageInfo>> getUserAlbum(@Query("account")String account,
                                                                 @Query("genreList")String genreList,
                                                                 @Query("limit")int limit,
                                                                 @Query("orderBy")int orderBy,
                                                                 @Query("page")int page,
                                                                 @Query("terms")String terms,
                                                                 @Query("version")int version);

    /**
     * 获得用户的收藏
     * @param account account
     * @param limit limit
     * @param orderBy orderBy
     * @param page page
     * @param type type
     * @param version version
     */
    @POST("api/collection/user-collectionList")
    Observable<BaseResponseBean<HomePageInfo>> obtainUserWorkCollections(@Query("account")String account,
                                                                         @Query("limit")Integer limit,
                                                                         @Query("orderBy")int orderBy,
                                                                         @Query("page")int page,
                                                                         @Query("type")int type,
                                                                         @Query("version")String version);

    /**
     * 获得用户的收藏
     * @param account account
     * @param limit limit
     * @param orderBy orderBy
     * @param page page
     * @param type type
     * @param version version
     */
    @POST("api/collection/user-collectionList")
    Observable<BaseResponseBean<HomeAlbumPageInfo>> obtainUserCollections(@Query("account")String account,
                                                                         @Query("limit")Integer limit,
                                                                         @Query("orderBy")int orderBy,
                                                                         @Query("page")int page,
                                                                         @Query("type")int type,
                                                                         @Query("version")String version);


    /**
     * 删除音乐作品
     * @param account account
     * @param post_id post_id
     */
    @GET("user-server/api/musicRecord/delByid")
    Observable<BaseResponseBean<String>> deleteMusicRecordById(@Query("account") String account,@Query("post_id") int post_id);

    /*
     * 获取相关时间线列表
     * @param postId 点击作品的ID
     * @param artId  输入的艺术品ID
     */
    @GET("user-server/api/musicRecord/getByIdDate")
    Observable<BaseResponseBean<Object>> getTimeline(@Query("limit") int limit, @Query("mu_id") int artId,@Query("post_id") int postId, @Query("start_permlink") String startPermlink);
}

/*
 * Declares Retrofit GETs for a user's Weibo follow list and for matching those accounts to this
 * app's users.
 */
package com.brimetro.musicbee.model.api.service;

import com.brimetro.musicbee.model.bean.BaseResponseBean;
import com.brimetro.musicbee.model.bean.WeiBoFollows;
import com.brimetro.musicbee.model.bean.WeiBoFriendsInfo;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * getWeiboFollows goes to the absolute Weibo URL with access_token, uid and an int cursor for
 * paging and is read unwrapped as WeiBoFollows; getWeiboFollowShip uses the base URL, sends all
 * ids in one wechatIds string and reads a BaseResponseBean list.
 */
public interface RecommendService {

    /**
     * 获取微博关注用户列表
     *
     * @param access_token
     * @param uid
     * @param cursor
     * @return
     */
    @GET("https://api.weibo.com/2/friendships/friends/ids.json")
    Observable<WeiBoFollows> getWeiboFollows(@Query("access_token") String access_token,
                                             @Query("uid") String uid, @Query("cursor") int cursor);

    /**
     * 根据微博关注列表，获取关注什么乐系统用户
     *
     * @return
     */
    @GET("weibo/follow-ships")
    Observable<BaseResponseBean<List<WeiBoFriendsInfo>>> getWeiboFollowShip(@Query("wechatIds") String wechatIds);
}

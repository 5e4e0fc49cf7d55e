package com.brimetro.musicbee.model.api.service;

import com.brimetro.musicbee.model.bean.BaseResponseBean;
import com.brimetro.musicbee.model.market.ShopList;
import com.brimetro.musicbee.ui.song_list.bean.GetSongGroupBean;
import com.brimetro.musicbee.ui.song_list.bean.SongListBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Every endpoint lives under mall-server. The calls that change data are POSTs that carry all
 * values as URL query parameters, so no form or JSON body is sent.
 */
public interface SongListService {

    /**
     * 创建新歌单
     * @param title
     * @return
     */
    @POST("mall-server/api/songList/addSongGroup")
    Observable<BaseResponseBean<Object>> addSongGroup(@Query("title") String title);

    /**
     * 删除已创建歌单
     * @param ids
     * @return
     */
    @POST("mall-server/api/songList/removeSongGroup")
    Observable<BaseResponseBean<Object>> removeSongGroup(@Query("ids") String ids);

    /**
     * 更新歌单名称
     * @param name
     * @param id
     * @return
     */
    @POST("mall-server/api/songList/updateSongGroup")
    Observable<BaseResponseBean<Object>> updateSongGroup(@Query("id") String id,@Query("title") String name);


    /**
     * 创建的歌单列表
     * @param page
     * @param pageSize
     * @return
     */
    @GET("mall-server/api/songList/getSongGroup")
    Observable<BaseResponseBean<GetSongGroupBean>> getSongGroup(@Query("page") int page,@Query("pageSize") int pageSize);

    /**
     * 用户创建的歌单内容列表
     * @param id
     * @return
     */
    @GET("mall-server/api/songList/getSongGroupById")
    Observable<BaseResponseBean<SongListBean>> getSongGroupById(@Query("groupId") String id);

    /**
     * 申请者用户收藏的歌曲列表
     * @param id
     * @param page
     * @param pageSize
     * @return
     */
    @GET("mall-server/api/songList/getCollectionsByGroupId")
    Observable<BaseResponseBean<ShopList>> getCollectionsByGroupId(@Query("groupId") String id,@Query("page") int page,@Query("pageSize") int pageSize);

    /**
     * 收藏音乐到歌单中
     * @param ids
     * @param id
     * @return
     */
    @POST("mall-server/api/songList/addCollection")
    Observable<BaseResponseBean<Object>> addSongCollection(@Query("goodsIds") String ids,@Query("groupId") String id);

    /**
     * 歌单删除音乐
     * @param ids
     * @param id
     * @return
     */
    @POST("mall-server/api/songList/removeCollection")
    Observable<BaseResponseBean<Object>> removeCollection(@Query("goodsIds") String ids,@Query("groupId") String id);

}

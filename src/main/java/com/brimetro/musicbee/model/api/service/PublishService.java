/*
 * Declares Retrofit calls for publishing works, getting an upload token, sharing to Weibo,
 * updating the listening record and checking lyrics for duplicates. getUploadMusicResult,
 * getUploadLyricResult and getUploadMultiResult all post the same UploadWorkInfo as a serialized
 * body with the static header api-version:2, but music reads a DiscoverHotspot while lyric and
 * multi read a PostBean.
 */
package com.brimetro.musicbee.model.api.service;

import com.brimetro.musicbee.model.bean.BaseResponseBean;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.PostBean;
import com.brimetro.musicbee.model.bean.UploadMusicHistoryList;
import com.brimetro.musicbee.upload.entity.QiNiuToken;
import com.brimetro.musicbee.upload.entity.UploadWorkInfo;
import com.brimetro.musicbee.upload.huawei2.UploadWorkInfo2;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * publishWeibo uses an absolute URL, so Retrofit sends it to that host and not to the base URL; it
 * is multipart, with the image as one part and each PartMap entry as a named part, and its untyped
 * Object response has no BaseResponseBean wrapper. isExistWord is a POST whose four values travel
 * as URL query parameters, the Java musicLabelIds being sent as music_label_id, and
 * updataMusicRecord alone takes an UploadWorkInfo2 body.
 */
public interface PublishService {

    /**
     * 获取音乐作品发布结果
     *
     * @param uploadWorkInfo
     * @return
     */
    @POST("api/upload/music")
    @Headers("api-version:2")
    Observable<BaseResponseBean<DiscoverHotspot>> getUploadMusicResult(@Body UploadWorkInfo uploadWorkInfo);

    /**
     * 获取歌词作品发布结果
     *
     * @param uploadWorkInfo
     * @return
     */
    @POST("api/upload/lyric")
    @Headers("api-version:2")
    Observable<BaseResponseBean<PostBean>> getUploadLyricResult(@Body UploadWorkInfo uploadWorkInfo);

    /**
     * 获取综合作品发布结果
     *
     * @param uploadWorkInfo
     * @return
     */
    @POST("api/posts/multi")
    @Headers("api-version:2")
    Observable<BaseResponseBean<PostBean>> getUploadMultiResult(@Body UploadWorkInfo uploadWorkInfo);


    /**
     * 获取七牛token
     *
     * @param key
     * @param start
     * @return
     */
    @GET("api/posts/video/up-token")
    Observable<BaseResponseBean<QiNiuToken>> getQiNiuUploadToken(@Query("key") String key, @Query("start") float start);

    /**
     * 微博分享
     *
     * @param image
     */
    @Multipart
    @POST("https://api.weibo.com/2/statuses/share.json")
    Observable<Object> publishWeibo(@Part MultipartBody.Part image, @PartMap Map<String, RequestBody> params);

    /**
     * 更新听歌记录
     *
     * @param uploadWorkInfo
     * @return
     */
    @POST("user-server/api/musicRecord/updataMusicRecord")
    Observable<BaseResponseBean<UploadMusicHistoryList>> updataMusicRecord(@Body UploadWorkInfo2 uploadWorkInfo);

    /**
     * 判断歌词是否有重复
     *
     * @param lyricText
     * @param lyricUrl
     * @param title
     * @return
     */
    @POST("user-server/api/InterfaceMigration/isExistWord")
    Observable<BaseResponseBean<Object>> isExistWord(@Query("lyric_text") String lyricText, @Query("lyric_url") String lyricUrl,
                                                     @Query("title") String title, @Query("music_label_id") String musicLabelIds);
}

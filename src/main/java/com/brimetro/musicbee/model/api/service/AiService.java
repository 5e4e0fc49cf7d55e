/*
 * Declares the AI lyric-writing endpoints: the daily usage limit and the share call that raises
 * it, creating and updating lyric drafts, scoring one, and paging through the list. Every method
 * hits a path under user-server/api/ai/write and returns an RxJava Observable of a
 * BaseResponseBean, built by Retrofit from the annotations.
 */
package com.brimetro.musicbee.model.api.service;

import com.brimetro.musicbee.model.DayLimitBean;
import com.brimetro.musicbee.model.bean.AiLyricListBean;
import com.brimetro.musicbee.model.bean.BaseResponseBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Drafts are sent as untyped maps through the Retrofit converter, so the map keys become the
 * body's field names with no compile-time check. scoreLyrics sends its id and score as query
 * parameters of a GET rather than in a body.
 */
public interface AiService {

    /**
     * ai 作词每日次数限制
     */
    @GET("user-server/api/ai/write/queryDayLimit")
    Observable<BaseResponseBean<DayLimitBean>> queryDayLimit();

    /**
     * ai 作词每日分享增加次数
     */
    @GET("user-server/api/ai/write/dayShareAddTimes")
    Observable<BaseResponseBean<Object>> dayShareAddTimes();


    /**
     * 创建词作品
     */
    @POST("user-server/api/ai/write/insertAiWriteMusicDraft")
    Observable<BaseResponseBean<Object>> insertAiWriteMusicDraft(@Body Map<String, Object> map);

    /**
     * 更新 AI 作词
     */
    @POST("user-server/api/ai/write/updateAiWriteMusicDraftById")
    Observable<BaseResponseBean<Object>> updateAiWriteMusicDraftById(@Body Map<String, Object> id);

    /**
     * AI 作词 歌词评分
     */
    @GET("user-server/api/ai/write/scoreLyrics")
    Observable<BaseResponseBean<Object>> scoreLyrics(@Query("id") int id, @Query("score") int score);

    /**
     * 查询作词列表
     */
    @GET("user-server/api/ai/write/queryAiWriteMusicDraftListPage")
    Observable<BaseResponseBean<AiLyricListBean>> queryAiWriteMusicDraftListPage(@Query("page") int page);
}

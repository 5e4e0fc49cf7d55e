/*
 * Declares Retrofit calls that read the novice task list and complete a task, either directly or
 * through a share.
 */
package com.brimetro.musicbee.model.api.service;

import com.brimetro.musicbee.model.api.NullModel;
import com.brimetro.musicbee.model.bean.NoviceTaskModel;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Responses here are not wrapped in BaseResponseBean, and doShareContest sends its taskId argument
 * as the contestId field.
 */
public interface NoviceTaskService {
    /**
     * 新手任务信息
     *
     * @return
     */
    @GET("api/novicetask")
    Observable<NoviceTaskModel> getNoviceTaskList();

    /**
     * 执行新手任务
     *
     * @return
     */
    @FormUrlEncoded
    @POST("api/earnings/novicetask")
    Observable<NullModel<String>> doNoviceTask(@Field("taskId") String taskId);

    /**
     * 通过分享执行新手任务
     *
     * @return
     */
    @FormUrlEncoded
    @POST("api/share/contest")
    Observable<NullModel<String>> doShareContest(@Field("contestId") int taskId);
}

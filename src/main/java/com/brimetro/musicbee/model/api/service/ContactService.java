/*
 * Retrofit interface for the contact-book endpoints; each method returns an RxJava Observable that
 * sends its request when subscribed. The two GET methods hit the same path and differ only in the
 * type the body is parsed into.
 */
package com.brimetro.musicbee.model.api.service;

import com.brimetro.musicbee.model.bean.BaseResponseBean;
import com.brimetro.musicbee.model.bean.RecommendTelBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ContactService {
    /**
     * 上传通讯录
     */
    @FormUrlEncoded
    @POST("tel-book/upload")
    Observable<BaseResponseBean> uploadTelBook(@Field("tels") String tels);


    /**
     * 获取推荐好友
     */
    @GET("tel-book/friends")
    Observable<BaseResponseBean<RecommendTelBean>> getTelBook();


    /**
     * 获取加密通讯录
     */
    @GET("tel-book/friends")
    Observable<BaseResponseBean<String>> getTelEncryBook();
}

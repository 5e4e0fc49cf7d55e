/*
 * Declares Retrofit form posts that register a device push token and unbind push for an account.
 */
package com.brimetro.musicbee.model.api.service;

import com.brimetro.musicbee.model.bean.BaseResponseBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * obtainRegistPush sends its Integer params argument as the pushTokenType field, and unbindPush
 * sends token as account; Retrofit leaves a null String or Integer field out of the form.
 * MessageService.obtainRegistMiPush posts to the same register path with the same fields.
 */
public interface PushService {

    /**
     * 注册推送
     *
     * @param pushToken
     * @param gfid
     * @param idfa
     * @param idfd
     * @param uid
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("push/tokens/register")
    Observable<BaseResponseBean<String>> obtainRegistPush(@Field("pushToken") String pushToken,
                                                          @Field("gfid") String gfid, @Field("idfa") String idfa,
                                                          @Field("idfd") String idfd, @Field("uid") String uid,
                                                          @Field("pushTokenType") Integer params);

    /**
     * 注销
     *
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("push/tokens/unbind")
    Observable<BaseResponseBean<Object>> unbindPush(@Field("account") String token);

}

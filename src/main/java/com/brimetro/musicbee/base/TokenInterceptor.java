package com.brimetro.musicbee.base;

import com.blankj.utilcode.util.SPUtils;

import java.io.IOException;

import me.jingbin.bymvvm.rxbus.RxBus;
import me.jingbin.bymvvm.rxbus.RxCodeConstants;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Signs requests with the stored access token ("Authorization: Bearer ..."); the token refresh
 * also carries the refresh token. When a signed request is answered 401 the session is over, and
 * RxCodeConstants.REFRESHTOKEN is posted so the app clears it and asks for a new login.
 */
final class TokenInterceptor implements Interceptor {

    private static final String REFRESH_PATH = "musicOauth/refreshToken";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String accessToken = SPUtils.getInstance().getString("accessToken");
        if (accessToken.isEmpty()) {
            return chain.proceed(request);
        }
        Request.Builder builder = request.newBuilder().header("Authorization", "Bearer " + accessToken);
        if (request.url().encodedPath().endsWith(REFRESH_PATH)) {
            builder.header("refreshToken", SPUtils.getInstance().getString("refreshToken"));
        }
        Response response = chain.proceed(builder.build());
        if (response.code() == 401) {
            RxBus.getDefault().post(RxCodeConstants.REFRESHTOKEN, "");
        }
        return response;
    }
}

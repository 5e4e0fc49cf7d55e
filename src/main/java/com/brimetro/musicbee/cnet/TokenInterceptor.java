/*
 * Turns an error code carried in the JSON body of a status-200 response from the service host into
 * a thrown exception. Off-host, non-200, bodiless and non-text responses pass through untouched.
 * Otherwise the body is read once into a string, its "code" field is checked through ResponseCode,
 * and a new body is built from that string.
 */
package com.brimetro.musicbee.cnet;

import com.weldera.ccomponent.ApiException;
import com.weldera.ccomponent.TokenException;
import com.brimetro.musicbee.model.api.ResponseCode;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Response originalResponse = chain.proceed(chain.request());
        if (!chain.request().url().host().contains("api.service.example")) {
            return originalResponse;
        }

        if (originalResponse.code() != 200) {
            return originalResponse;
        }

        // The copy shares the original's body object, so reading it below consumes the original
        // body as well.
        Response response = originalResponse.newBuilder().build();
        ResponseBody responseBody = response.body();
        if (responseBody == null) {
            return originalResponse;
        }

        MediaType mediaType = responseBody.contentType();
        if (mediaType == null || !isText(mediaType)) {
            return originalResponse;
        }

        // string() reads the whole body into memory, and a body can be read this way only once.
        String json = responseBody.string();

        try {
            JSONObject jsonObj = new JSONObject(json);
            // optString gives an empty string when "code" is absent, and ResponseCode then judges
            // that empty string.
            String code = jsonObj.optString("code");
            if (ResponseCode.isInValidToken(code)) {
                throw new TokenException(code);
            } else if (!ResponseCode.isRequestSuccess(code)) {
                throw new ApiException(code, jsonObj.optString("msg"));
            }

            ResponseBody body = ResponseBody.create(mediaType, json);
            return originalResponse.newBuilder().body(body).build();
        } catch (JSONException e) {
            // Text that does not parse is only logged, and the response still goes back with its
            // body rebuilt below.
            e.printStackTrace();
        }
        // The original body has been consumed, so hand back a fresh copy of it
        return originalResponse.newBuilder().body(ResponseBody.create(mediaType, json)).build();
    }

    private boolean isText(MediaType mediaType) {
        return mediaType.type() != null && mediaType.type().equals("text")
                || mediaType.subtype() != null && (
                mediaType.subtype().equals("json") ||
                        mediaType.subtype().equals("xml") ||
                        mediaType.subtype().equals("html") ||
                        mediaType.subtype().equals("webviewhtml") ||
                        mediaType.subtype().equals("x-www-form-urlencoded"));
    }
}

// Stand-in for MVPArms (com.jess.arms, not served): the OkHttp interceptor that lets the app's
// GlobalHttpHandler rewrite each request and read each response body, and logs calls at the chosen level.
package com.jess.arms.http.log;

import android.support.annotation.Nullable;
import android.util.Log;

import com.jess.arms.http.GlobalHttpHandler;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

public class RequestInterceptor implements Interceptor {
    private static final String TAG = "RequestInterceptor";

    public enum Level {
        /** No log. */
        NONE,
        /** Requests only. */
        REQUEST,
        /** Responses only. */
        RESPONSE,
        /** Requests and responses. */
        ALL
    }

    @Nullable
    private final GlobalHttpHandler mHandler;
    private final Level printLevel;

    public RequestInterceptor(@Nullable GlobalHttpHandler handler, Level level) {
        this.mHandler = handler;
        this.printLevel = level == null ? Level.ALL : level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (mHandler != null) {
            request = mHandler.onHttpRequestBefore(chain, request);
        }
        if (printLevel == Level.ALL || printLevel == Level.REQUEST) {
            Log.d(TAG, request.method() + " " + request.url() + "\n" + request.headers() + requestBodyText(request));
        }
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        long tookMs = (System.nanoTime() - start) / 1_000_000;

        boolean logResponse = printLevel == Level.ALL || printLevel == Level.RESPONSE;
        if (mHandler == null && !logResponse) {
            return response;
        }
        String bodyText = responseBodyText(response.body());
        if (logResponse) {
            Log.d(TAG, response.code() + " " + response.request().url() + " (" + tookMs + "ms)\n" + bodyText);
        }
        if (mHandler != null) {
            return mHandler.onHttpResultResponse(bodyText, chain, response);
        }
        return response;
    }

    private static String requestBodyText(Request request) {
        if (request.body() == null) {
            return "";
        }
        try {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            return buffer.readString(charsetOf(request.body().contentType()));
        } catch (IOException e) {
            return "";
        }
    }

    /** Reads the body text without consuming it, so the caller can still read the response. */
    private static String responseBodyText(@Nullable ResponseBody body) throws IOException {
        if (body == null) {
            return "";
        }
        BufferedSource source = body.source();
        source.request(Long.MAX_VALUE);
        // The buffered bytes are read as text just as they arrived. MVPArms first unzips gzip- or
        // zlib-encoded bodies, so here such bodies reach the handler and the log as unreadable
        // text.
        return source.getBuffer().clone().readString(charsetOf(body.contentType()));
    }

    private static Charset charsetOf(@Nullable MediaType type) {
        Charset utf8 = Charset.forName("UTF-8");
        return type == null ? utf8 : type.charset(utf8);
    }
}

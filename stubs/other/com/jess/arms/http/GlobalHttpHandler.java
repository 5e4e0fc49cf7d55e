// Stand-in for MVPArms (com.jess.arms, not served): hooks run by RequestInterceptor around every request.
package com.jess.arms.http;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public interface GlobalHttpHandler {
    /** Gets the response body text before the caller does; returns the response to pass on. */
    Response onHttpResultResponse(String httpResult, Interceptor.Chain chain, Response response);

    /** Returns the request to send in place of {@code request}. */
    Request onHttpRequestBefore(Interceptor.Chain chain, Request request);
}

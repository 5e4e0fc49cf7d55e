// Stand-in for OkGo (com.lzy.okgo, not served by any registry): the outcome of a request, with the
// converted body on success, or the HTTP code and/or exception on failure.
package com.lzy.okgo.model;

public final class Response<T> {
    private final T body;
    private final int code;
    private final Throwable exception;

    public Response(T body, int code, Throwable exception) {
        this.body = body;
        this.code = code;
        this.exception = exception;
    }

    public T body() {
        return body;
    }
}

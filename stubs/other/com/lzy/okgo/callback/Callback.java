// Stand-in for OkGo (com.lzy.okgo, not served by any registry): receives a request's result on the
// main thread; convertResponse runs on the network thread and turns the HTTP response into the body.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public interface Callback<T> {
    T convertResponse(okhttp3.Response response) throws Throwable;

    void onSuccess(Response<T> response);

    void onError(Response<T> response);
}

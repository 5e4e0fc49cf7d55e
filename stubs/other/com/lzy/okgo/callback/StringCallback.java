// Stand-in for OkGo (com.lzy.okgo, not served by any registry): a callback whose body is the response
// text.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

import okhttp3.ResponseBody;

public abstract class StringCallback implements Callback<String> {
    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        return body != null ? body.string() : null;
    }

    @Override
    public void onError(Response<String> response) {
    }
}

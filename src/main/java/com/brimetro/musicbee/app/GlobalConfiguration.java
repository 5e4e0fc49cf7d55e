/*
 * Supplies the app-wide network, JSON, cache and lifecycle settings that the framework reads at
 * startup. applyOptions installs a request hook that gives every request to the base URL common
 * parameters, a timestamp header and an MD5 signature header. The hook chooses where the
 * parameters go from the method and body type: the query string for GET, merged form fields, extra
 * multipart parts, merged JSON properties, or a replacement form. Each path signs a different set
 * of values through sign. bodyToString lets the hook read form and JSON bodies so it can rebuild
 * them. The lifecycle injectors add one application callback and one activity callback, and none
 * for fragments.
 */
package com.brimetro.musicbee.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.request.target.ViewTarget;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jess.arms.base.App;
import com.jess.arms.base.delegate.AppLifecycles;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.http.GlobalHttpHandler;
import com.jess.arms.http.log.RequestInterceptor;
import com.jess.arms.integration.ConfigModule;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.app.openId.OpenUDID_manager;
import com.brimetro.musicbee.configuration.HttpConstants;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.utils.PixgramUtils;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;
import okio.ByteString;

import retrofit2.HttpException;

import timber.log.Timber;

public class GlobalConfiguration implements ConfigModule {
    private final static String TAG = "GlobalConfiguration";

    /**
     * Builds the request signature: keys in natural String order, each written as key=value&, then
     * token= (only when non-empty), timestamp= and the secret entry, hashed with MD5 and
     * lower-cased. Example: {b=2, a=1}, no token, timestamp 5 gives
     * "a=1&b=2&timestamp=5&secret=..." before hashing. A null value is written as the text "null".
     */
    private String sign(String token, Map<String, String> map, String timestamp) {
        // Sorting a copy of the keys gives a fixed order, so the hashed text does not depend on
        // HashMap iteration order.
        List<String> keyset = new ArrayList<String>(map.keySet());
        //排序key值
        Collections.sort(keyset);
        String data = "";
        for (int i = 0; i < keyset.size(); i++) {
            String key = keyset.get(i);
            String value = map.get(key);
            data += key + "=" + value + "&";
        }
        if (!TextUtils.isEmpty(token)) {
            data += "token=" + token + "&";
        }
        // Callers also put a timestamp key in the map, so their text holds timestamp= twice: once
        // at its sorted place and once here, just before the secret.
        data += "timestamp=" + timestamp + "&";
        data += "secret=YOUR_API_SECRET";
        return EncryptUtils.encryptMD5ToString(data).toLowerCase();
    }

    /**
     * Do not perform time-consuming operations here, will affect the app startup
     *
     * @param context context
     * @param builder builder
     */
    @Override
    public void applyOptions(Context context, GlobalConfigModule.Builder builder) {
        // Both values are read once, when options are applied, and captured by the hook, so every
        // request reuses them instead of looking them up per call.
        final String shortVersionName = PixgramUtils.getShortAppVersionName();
        final String appName = AppUtils.getAppName();
        // Besides the hook, the chain makes Gson write null fields as JSON null and serialize maps
        // with complex keys as key/value arrays. It gives OkHttp 30-second connect, read and write
        // timeouts plus the Stetho network interceptor, and turns off the framework's own request
        // logging, so only the response handler below logs.
        builder
                .baseurl(Constant.BASE_URL)
                .globalHttpHandler(new GlobalHttpHandler() {
                    @Override
                    public Response onHttpResultResponse(String httpResult, Interceptor.Chain chain, Response response) {
                        try {
                            // Logging failures are caught so that the response is always passed on
                            // unchanged.
                            LogUtils.iTag("httpResponse", response.request().url(), httpResult);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return response;
                    }

                    @Override
                    public Request onHttpRequestBefore(Interceptor.Chain chain, Request request) {
                        // The built agent comes first and any existing User-Agent follows after a
                        // space; for example, built agent A and original B give "A B".
                        String userAgent = HttpConstants.buildUserAgent();
                        Request.Builder newBuilder = chain.request().newBuilder();
                        String origUserAgent = request.header("User-Agent");
                        // addHeader appends rather than replaces, so the old header is removed
                        // first to leave a single User-Agent.
                        newBuilder.removeHeader("User-Agent");
                        newBuilder.addHeader("User-Agent", TextUtils.isEmpty(origUserAgent) ? userAgent : userAgent + " " + origUserAgent);
                        newBuilder.addHeader("PBClientID", OpenUDID_manager.getOpenUDID());
                        // Requests to other hosts are returned as they arrived, without the
                        // User-Agent and client id set on newBuilder above and with no parameters
                        // or signature.
                        if (!request.url().toString().startsWith(Constant.BASE_URL)) {
                            return request;
                        }
                        Locale locale = Locale.getDefault();
                        String language = locale.getLanguage();
                        // Java's Locale reports Indonesian with the legacy code "in", so it is
                        // sent as "id".
                        if (!TextUtils.isEmpty(language) && language.equalsIgnoreCase("in")) {
                            language = "id";
                        }

                        // The token is empty when there is no session; it decides both the
                        // Authorization header and the token entry in the signature.
                        String token = Session.tryToGetAccessToken();
                        if (!TextUtils.isEmpty(token)) {
                            newBuilder.addHeader("Authorization", HttpConstants.buildHeader(Session.tryToGetAccessToken()));
                        }
                        // One millisecond value is shared by the timestamp parameter, the
                        // signature and the timestamp header, so all three agree.
                        String timeStamp = String.valueOf(System.currentTimeMillis());


                        // HashMap order is arbitrary, so the order in which these parameters are
                        // appended to URLs, forms and JSON varies; only sign sorts them.
                        Map<String, String> globalParam = new HashMap<>();
                        globalParam.put("country", locale.getCountry());
                        globalParam.put("language", language);
                        globalParam.put("platform", String.valueOf(1));
                        globalParam.put("appVersion", shortVersionName);
                        globalParam.put("osVersion", String.valueOf(android.os.Build.VERSION.SDK_INT));
                        globalParam.put("deviceName", Build.MODEL);
                        globalParam.put("timezone", TimeZone.getDefault().getID());
                        globalParam.put("appName", appName);
                        globalParam.put("timestamp", timeStamp);
                        globalParam.put("channel", "QQ");

                        // This one iterator is used up by whichever loop runs first, the GET query
                        // loop or the form loop, and cannot be used again afterwards.
                        Set<String> keys = globalParam.keySet();
                        Iterator<String> iterator = keys.iterator();

                        RequestBody requestBody = chain.request().body();

                        if (request.method().equalsIgnoreCase("GET")) {//GET，添加到url中
                            // The global parameters are appended after the request's existing
                            // query parameters.
                            HttpUrl.Builder urlBuilder = chain.request().url().newBuilder();
                            while (iterator.hasNext()) {
                                String key = iterator.next();
                                urlBuilder.addQueryParameter(key, globalParam.get(key));
                            }
                            HttpUrl httpUrl = urlBuilder.build();

                            // Each query name is signed once; for a repeated name queryParameter
                            // returns the first value, so a country already in the URL outranks
                            // the appended one.
                            Map<String, String> getParams = new HashMap<>();
                            Set<String> queryParameterNames = httpUrl.queryParameterNames();
                            for (String key : queryParameterNames) {
                                getParams.put(key, httpUrl.queryParameter(key));
                            }
                            String sign = sign(token, getParams, timeStamp);
                            newBuilder.addHeader("signature", sign);
                            newBuilder.addHeader("timestamp", timeStamp);
                            // GET returns here, so the method dispatch at the end applies only to
                            // other methods.
                            return newBuilder.url(urlBuilder.build()).build();
                        } else {//POST, 添加到requestBody 中
                            // 创建一个FormBody.Builder
                            FormBody.Builder formBodyBuilder = new FormBody.Builder();

                            // The map starts with the global parameters; the form and multipart
                            // branches sign on top of it, and the JSON branch clears it.
                            Map<String, String> getParams = new HashMap<>();
                            while (iterator.hasNext()) {
                                String key = iterator.next();
                                String value = globalParam.get(key);
                                formBodyBuilder.add(key, value);
                                getParams.put(key, value);

                            }

                            // Form fields are put after the globals, so a request field with the
                            // same name replaces the global value in the signature.
                            if (requestBody instanceof FormBody) {
                                FormBody formBody = (FormBody) requestBody;
                                for (int i = 0; i < formBody.size(); i++) { //签名
                                    getParams.put(formBody.name(i), formBody.value(i));
                                }

                                String sign = sign(token, getParams, timeStamp);
                                newBuilder.addHeader("signature", sign);
                                newBuilder.addHeader("timestamp", timeStamp);

                                // The new body is the old urlencoded text, a "&", then the encoded
                                // globals; for example "a=1" becomes "a=1&country=...". The "&" is
                                // left out when the old body is empty. A name that is duplicated
                                // stays twice in the body, though the signature holds one value
                                // for it.
                                String oldParamsStr = bodyToString(request.body());
                                String paramsStr = oldParamsStr
                                        + ((oldParamsStr.length() > 0) ? "&" : "")
                                        + bodyToString(formBodyBuilder.build());
                                // The content type is set explicitly because a body built from a
                                // raw string carries no form type.
                                requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8"), paramsStr);


                            } else if (requestBody instanceof MultipartBody) {
                                // Existing parts are copied in order under the original multipart
                                // type, and the global parameters are then appended as form-data
                                // parts.
                                MultipartBody multipartBody = (MultipartBody) requestBody;
                                List<MultipartBody.Part> partList = multipartBody.parts();

                                //新建一个MultipartBody.Builder
                                MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();
                                multipartBodyBuilder.setType(multipartBody.type());
                                for (int i = 0; i < partList.size(); i++) {
                                    multipartBodyBuilder.addPart(partList.get(i));
                                }
                                // Here the signature covers only the global parameters, not the
                                // contents of the parts.
                                String sign = sign(token, getParams, timeStamp);
                                for (Map.Entry<String, String> entry : globalParam.entrySet()) {
                                    multipartBodyBuilder.addFormDataPart(entry.getKey(), entry.getValue());
                                }
                                newBuilder.addHeader("signature", sign);
                                newBuilder.addHeader("timestamp", timeStamp);
                                requestBody = multipartBodyBuilder.build();

                            } else {
                                MediaType mediaType = requestBody == null ? null : requestBody.contentType();
                                // Only application/json bodies are merged; any other content type,
                                // or no body at all, goes to the replacement path below.
                                if (mediaType != null && mediaType.type().equals("application") && mediaType.subtype().equals("json")) {
                                    String oldJsonStr = bodyToString(requestBody);
                                    // The body must parse as a JSON object; malformed JSON or a
                                    // top-level array makes parse or getAsJsonObject throw.
                                    JsonObject paramsObject = new JsonParser().parse(oldJsonStr).getAsJsonObject();
                                    Iterator<String> jsonIterator = globalParam.keySet().iterator();
                                    while (jsonIterator.hasNext()) {
                                        String key = jsonIterator.next();
                                        // addProperty overwrites a property of the same name, so
                                        // here the global values beat the caller's JSON, the
                                        // reverse of the form case.
                                        paramsObject.addProperty(key, globalParam.get(key));
                                    }
                                    // Only an MD5 of the final JSON text is signed, as the single
                                    // entry body=<md5>, so the hash matches only the exact text
                                    // that is encoded and sent below.
                                    String bodyMd5 = EncryptUtils.encryptMD5ToString(paramsObject.toString()).toLowerCase();
                                    getParams.clear();
                                    getParams.put("body", bodyMd5);
                                    String sign = sign(token, getParams, timeStamp);
                                    newBuilder.addHeader("signature", sign);
                                    newBuilder.addHeader("timestamp", timeStamp);
                                    ByteString byteString = ByteString.encodeUtf8(paramsObject.toString());
                                    requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), byteString);
                                } else {
                                    requestBody = null;
                                }
                                // This path is taken for bodies that are not form, multipart or
                                // JSON, and for non-GET requests with no body.
                                if (requestBody == null) {
                                    // 其他类型的请求体: 用 url 参数签名, 请求体换成公共参数表单
                                    LogUtils.dTag(TAG, "########Custom request body,  you need support here########");

                                    // The signature covers the request's query parameters together
                                    // with the globals, while the outgoing body is replaced by a
                                    // form that holds only the global parameters.
                                    HttpUrl.Builder urlBuilder = chain.request().url().newBuilder();
                                    Set<String> key = globalParam.keySet();
                                    Iterator<String> keyIterator = key.iterator();
                                    while (keyIterator.hasNext()) {
                                        String paramsKey = keyIterator.next();
                                        urlBuilder.addQueryParameter(paramsKey, globalParam.get(paramsKey));
                                    }
                                    HttpUrl httpUrl = urlBuilder.build();

                                    Map<String, String> getParamsp = new HashMap<>();
                                    Set<String> queryParameterNames = httpUrl.queryParameterNames();
                                    for (String k : queryParameterNames) {
                                        getParamsp.put(k, httpUrl.queryParameter(k));

                                    }
                                    String sign = sign(token, getParamsp, timeStamp);
                                    newBuilder.addHeader("signature", sign);
                                    newBuilder.addHeader("timestamp", timeStamp);
                                    requestBody = formBodyBuilder.build();
                                }
                            }

                        }


                        // PUT, DELETE and PATCH keep their method with the rebuilt body; any other
                        // non-GET method, POST included, is sent as POST.
                        if (request.method().equalsIgnoreCase("PUT")) {
                            return newBuilder.put(requestBody).build();
                        } else if (request.method().equalsIgnoreCase("DELETE")) {
                            return newBuilder.delete(requestBody).build();
                        } else if (request.method().equalsIgnoreCase("PATCH")) {
                            return newBuilder.patch(requestBody).build();
                        } else {
                            return newBuilder.post(requestBody).build();
                        }
                    }
                })
                .responseErrorListener((errorContext, t) -> {
                    // Every error is logged with its message, and HTTP errors are also passed to
                    // convertStatusCode.
                    Timber.tag("Catch-Error").w(t.getMessage());

                    //这里不光只能打印错误, 还可以根据不同的错误做出不同的逻辑处理
                    if (t instanceof HttpException) {
                        HttpException httpException = (HttpException) t;
                        convertStatusCode(httpException);
                    }
                })
                .gsonConfiguration((gsonContext, gsonBuilder) -> gsonBuilder
                        .serializeNulls()
                        .enableComplexMapKeySerialization())
                .retrofitConfiguration((retrofitContext, retrofitBuilder) -> {
                })
                .okhttpConfiguration((okhttpContext, okhttpBuilder) -> okhttpBuilder.connectTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .writeTimeout(30, TimeUnit.SECONDS)
                        .addNetworkInterceptor(new StethoInterceptor()))
                .printHttpLogLevel(RequestInterceptor.Level.NONE)
                .rxCacheConfiguration((rxCacheContext, rxCacheBuilder) -> {
                    // When fresh data cannot be loaded, expired cache entries are served instead
                    // of failing.
                    rxCacheBuilder.useExpiredDataIfLoaderNotAvailable(true);
                    return null;
                });
    }

    /**
     * 给 {@code Application} 的生命周期中增加一个回调
     *
     * @param context context
     * @param lifecycles lifecycles
     */
    @Override
    public void injectAppLifecycle(Context context, List<AppLifecycles> lifecycles) {
        lifecycles.add(new AppLifecycles() {
            @Override
            public void onCreate(Application application) {
                AppComponent appComponent = ((App) application).getAppComponent();

                if (LeakCanary.isInAnalyzerProcess(application)) {
                    // This process is dedicated to LeakCanary for heap analysis.
                    // You should not init your app in this process.
                    return;
                }

                // A disabled watcher is stored under RefWatcher's class name, so code that looks
                // it up in the extras gets one that watches nothing.
                appComponent.extras().put(RefWatcher.class.getName(), RefWatcher.DISABLED);

                // 为 Glide 的 ViewTarget 指定 tag id
                ViewTarget.setTagId(R.id.glide_tag);
            }

            @Override
            public void attachBaseContext(Context base) {

            }

            @Override
            public void onTerminate(Application application) {

            }
        });
    }

    /**
     * 给 {@link Activity} 的生命周期中增加一个回调
     *
     * @param context    context
     * @param lifecycles lifecycles
     */
    @Override
    public void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles) {
        lifecycles.add(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Resume and pause are forwarded as a pair, so the analytics singleton sees the
                // start and end of each activity's visible span.
                AnalyticsUtils.getInstance().onResume(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                AnalyticsUtils.getInstance().onPause(activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * 不给 Fragment 的生命周期增加回调
     *
     * @param context   context
     * @param lifecycle lifecycle
     */
    @Override
    public void injectFragmentLifecycle(final Context context, final List<FragmentManager.FragmentLifecycleCallbacks> lifecycle) {

    }

    /**
     * Returns a fixed Chinese message for 500, 404, 403 and 307, and the response's status message
     * for any other code; for example, 401 returns httpException.message().
     */
    private String convertStatusCode(HttpException httpException) {
        String msg;
        if (httpException.code() == 500) {
            msg = "服务器发生错误";
        } else if (httpException.code() == 404) {
            msg = "请求地址不存在";
        } else if (httpException.code() == 403) {
            msg = "请求被服务器拒绝";
        } else if (httpException.code() == 307) {
            msg = "请求被重定向到其他页面";
        } else {
            msg = httpException.message();
        }
        return msg;
    }

    /**
     * Reads the whole body into memory as UTF-8. A null body gives an empty string, and an
     * IOException gives the text "did not work" instead of an exception.
     */
    public static String bodyToString(final RequestBody request) {
        try {
            final Buffer buffer = new Buffer();
            if (request != null)
                request.writeTo(buffer);
            else
                return "";
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }
}

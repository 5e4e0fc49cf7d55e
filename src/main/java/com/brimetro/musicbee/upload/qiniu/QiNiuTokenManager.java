/*
 * Fetches an upload token for QiNiu uploads and caches it, handing it to a listener either at once
 * from the cache or after an asynchronous PublishService request. getQiNiuToken first asks
 * isTokenExpired, which answers true while a cached token is still usable. If no usable token is
 * cached, it requires an open Session, registers the listener and sends the request on an io
 * thread, with results delivered on the main thread. The listener list, guarded by lock, decides
 * delivery: a listener removed through unRegistQiNiuTokenCallBack before the response arrives gets
 * no callback. The token and its fetch time are shared by every caller of the single instance.
 */
package com.brimetro.musicbee.upload.qiniu;

import android.text.TextUtils;

import com.brimetro.musicbee.app.PhotonApplication;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.PublishService;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.upload.entity.QiNiuToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class QiNiuTokenManager {

    public interface IQiNiuTokenListener{
        public void onTokenSuccess(String token, String filePath, String key);
        public void onTokenFailed(String msg);
    }

    private static QiNiuTokenManager mInstance;
    /**
     * Lifetime of a cached token: 1000 * 60 * 50 = 3,000,000 ms, that is 50 minutes.
     */
    private static final long TOKEN_EXPIRED_TIME = 1000 * 60 * 50;
    /**
     * Wall-clock time in ms at which mToken was last stored, measured against TOKEN_EXPIRED_TIME.
     */
    private long mCurrentTime;
    private String mToken;
    private String mKey;
    /**
     * Listeners with a request in flight; whether a listener is still in this list when the
     * response arrives decides whether it is called back.
     */
    private List<IQiNiuTokenListener> mTokenLists;
    private PublishService mPublishService;
    private PhotonApplication mApp;
    private final Object lock = new Object();

    public static QiNiuTokenManager getInstance(){
        if(mInstance == null){
            mInstance = new QiNiuTokenManager();
        }
        return mInstance;
    }

    /**
     * Needs PhotonApplication.mInstance to be set already, since the Retrofit service comes from
     * its app component.
     */
    private QiNiuTokenManager(){
        mApp = PhotonApplication.mInstance;
        mTokenLists = new ArrayList<IQiNiuTokenListener>();
        mPublishService =  mApp.getAppComponent()
                .repositoryManager()
                .obtainRetrofitService(PublishService.class);
    }

    public void registQiNiuTokenCallBack(IQiNiuTokenListener listener){
        synchronized (lock) {
            mTokenLists.add(listener);
        }
    }

    public void unRegistQiNiuTokenCallBack(IQiNiuTokenListener listener){
        synchronized (lock) {
            mTokenLists.remove(listener);
        }
    }

    /**
     * assertTag is sent as the request tag and handed back to the listener as the key argument,
     * together with filePath, so the caller can start the upload with it.
     */
    public void getQiNiuToken(final IQiNiuTokenListener listener, final String filePath, final String assertTag){
        // Cache hit: the listener is called synchronously on the caller's thread, with no network
        // request and no registration.
        if(isTokenExpired()){
            listener.onTokenSuccess(this.mToken, filePath, assertTag);
            return;
        }

        if(!Session.isSessionOpend()){
            listener.onTokenFailed("session not opened");
            return;
        }
        // Registered before subscribing so the response callbacks can find it in the list; a later
        // unregister silences those callbacks.
        registQiNiuTokenCallBack(listener);
        mPublishService.getQiNiuUploadToken(assertTag, 0.0F)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<QiNiuToken>() {
                    @Override
                    public void onSuccess(QiNiuToken qiNiuToken) {
                        synchronized (lock) {
                            // The fresh token and its timestamp are stored for all later callers,
                            // even if this listener has since unregistered.
                            mToken = qiNiuToken.getUpToken();
                            mCurrentTime = System.currentTimeMillis();
                            // remove returns false once the listener has unregistered, so a
                            // cancelled caller is not called back, and a registration yields at
                            // most one callback.
                            if (mTokenLists.remove(listener)) {
                                listener.onTokenSuccess(mToken, filePath, assertTag);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        synchronized (lock) {
                            if (mTokenLists.remove(listener)) {
                                listener.onTokenFailed(msg);
                            }
                        }
                    }
                });
    }

    private boolean isTokenExpired() {
        // With nothing cached, report the token as unusable so that a fresh request is made.
        if(TextUtils.isEmpty(mToken) || TextUtils.isEmpty(mKey)){
            return false;
        }
        // True while the token is at most 50 minutes old; for example, 40 minutes after the fetch
        // the difference is 2,400,000 ms, below 3,000,000, so the cached token is reused.
        return System.currentTimeMillis() - mCurrentTime <= TOKEN_EXPIRED_TIME;
    }
}

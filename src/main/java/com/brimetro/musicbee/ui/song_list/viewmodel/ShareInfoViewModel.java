/*
 * Fetches share information from a service and pairs it with a downloaded picture, exposing the
 * result as LiveData. Both public loaders build a request through BuildAPI and pass it to
 * shareInfoWithPicture. On success, that method starts loadPicBitmap for the picture URL and waits
 * for its bitmap before posting one combined bean; on failure it posts an error bean with no
 * picture. loadPicBitmap stores its subscription in a field so onCleared can dispose it.
 */
package com.brimetro.musicbee.ui.song_list.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.ShopService;
import com.brimetro.musicbee.model.bean.BaseResponseBean;
import com.brimetro.musicbee.model.bean.ShardBean;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ShareInfoViewModel extends AndroidViewModel {

    public ShareInfoViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<ShardBean.ShareInfoBitmapBean> loadShareData(int id, String address) {
        return shareInfoWithPicture(BuildAPI.INSTANCE.buildAPISevers2(ShopService.class).getShareInfo(id, address));
    }

    /**
     * Same as loadShareData, for the share info of the given type alone.
     */
    public MutableLiveData<ShardBean.ShareInfoBitmapBean> getShareInfo(int type) {
        return shareInfoWithPicture(BuildAPI.INSTANCE.buildAPISevers2(ShopService.class).getShareInfo(type));
    }

    /**
     * Returns the LiveData at once, while the value is posted later from an io thread, so callers
     * must observe it rather than read getValue right away.
     */
    private MutableLiveData<ShardBean.ShareInfoBitmapBean> shareInfoWithPicture(Observable<BaseResponseBean<ShardBean>> request) {
        final MutableLiveData<ShardBean.ShareInfoBitmapBean> mutableLiveData = new MutableLiveData<>();
        request
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new ModelSubscriber<ShardBean>() {

                    @Override
                    public void onSuccess(@NonNull ShardBean o) {
                        final MutableLiveData<Bitmap> picture = loadPicBitmap(o.getPicUrl());
                        // LiveData.observeForever must run on the main thread, so the registration
                        // is posted to the main looper. The observer removes itself on the first
                        // bitmap, so the combined bean is posted once.
                        new Handler(Looper.getMainLooper()).post(() -> picture.observeForever(new Observer<Bitmap>() {
                            @Override
                            public void onChanged(Bitmap bitmap) {
                                picture.removeObserver(this);
                                mutableLiveData.postValue(new ShardBean.ShareInfoBitmapBean(o, bitmap));
                            }
                        }));
                    }

                    @Override
                    public void onFailure(@NonNull String msg) {
                        // The error bean holds a fixed prefix joined to the service message.
                        mutableLiveData.postValue(new ShardBean.ShareInfoBitmapBean("获取分享失败" + msg));
                    }
                });
        return mutableLiveData;
    }

    /**
     * Assigned on each loadPicBitmap call and disposed in onCleared.
     */
    private Disposable subscribe;

    public MutableLiveData<Bitmap> loadPicBitmap(String shopPic) {
        final MutableLiveData<Bitmap> mutableLiveData = new MutableLiveData<>();
        subscribe = Observable.<Bitmap>create(emitter -> {
            try {
                // Blocks the io thread until Glide finishes; submit().get() throws on a failed
                // load, and the catch turns that into onError.
                Bitmap bitmap = Glide.with(getApplication()).asBitmap().load(shopPic).submit().get();
                emitter.onNext(bitmap);
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(mutableLiveData::postValue, throwable -> mutableLiveData.postValue(BitmapFactory.decodeResource(getApplication().getResources(), R.mipmap.logo)));
        return mutableLiveData;
    }

    @Override
    protected void onCleared() {
        // Skips a subscription that never started or is already disposed.
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
        }
        super.onCleared();
    }
}

/*
 * Fetches a "flash-screen" ad list from HomeService, caches it as JSON in shared preferences
 * together with a bottom copy string, and later reads that cache back to pick one unexpired ad.
 * requestSplashAd is the network side: it writes both preference keys and never calls the
 * listener. registSplashAd is the display side: it picks a cached ad through getAdvertisement,
 * loads its cover with Glide and reports the outcome to the listener from setOnAdLoadListener, so
 * the listener has to be set before that call. getBottomCopy turns the cached copy into styled
 * text with one highlighted braced part.
 */
package com.brimetro.musicbee.ui.ad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.utils.ArmsUtils;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.HomeService;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SplashAdHelper {

    private Context mContext;
    private Gson mGson;
    private HomeService mHomeService;
    private OnAdLoadListener mListener;

    public SplashAdHelper(Context context) {
        // Only the application context is kept, and both the Glide requests and the Retrofit
        // service lookup below use it.
        mContext = context.getApplicationContext();
        mGson = new GsonBuilder().create();
        // The service comes from the app component's repository manager, so the context must
        // belong to an application that provides that component.
        mHomeService=ArmsUtils.obtainAppComponentFromContext(mContext).repositoryManager().obtainRetrofitService(HomeService.class);
    }

    public void registSplashAd(){
        // Reads whatever an earlier requestSplashAd cached; with several cached ads the pick is
        // random, so repeated calls may return different ads.
        Advertisement cacheAdvertisement = getAdvertisement();
        if(cacheAdvertisement != null){
            // The cover is decoded only to learn whether it loads; the bitmap is not kept, and the
            // listener is told only success or failure.
            Glide.with(mContext)
                    .asBitmap()
                    .load(cacheAdvertisement.getCover())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            if(mListener != null){
                                mListener.onLoadSuccess();
                            }
                        }
                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            if(mListener != null){
                                mListener.onLoadFailed();
                            }
                        }
                    });
        } else {
            // An empty cache, or a cache where every ad has expired, is reported the same way as a
            // failed cover load.
            if(mListener != null){
                mListener.onLoadFailed();
            }
        }
    }

    public void requestSplashAd() {
        // Both subscription and observation are on the io scheduler, so onSuccess and its
        // preference writes run off the main thread.
        mHomeService.getListByAdType("flash-screen","flash-screen")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new ModelSubscriber<AdvertisementBean>() {
                    @Override
                    public void onSuccess(AdvertisementBean response) {
                        if(response!=null) {
                            List<Advertisement> list = response.getAdvertisements();
                            // An empty list clears the ad cache to "" in cacheSplashAd, just as a
                            // null response does below.
                            cacheSplashAd(list);

                            // A null copy is stored as "", so getBottomCopy later returns an empty
                            // string for it.
                            if (response.getCertificatesCopy() == null) {
                                response.setCertificatesCopy("");
                            }
                            SPUtils.getInstance().put("key_splash_bottom_copy", response.getCertificatesCopy());

                        }else{
                            // A null response clears the cached ads but leaves the previously
                            // stored bottom copy as it was.
                            cacheSplashAd(null);
                        }
                        LogUtils.w("request splash ad content success");
                    }

                    @Override
                    public void onFailure(String errorCode) {
                        // On failure only a log is written; the earlier cache stays, so
                        // registSplashAd keeps using the ads from the last success.
                        LogUtils.e("request splash ad error and errorCode : " + errorCode);
                    }
                });
    }

    /**
     * 缓存广告列表内容到本地
     */
    private void cacheSplashAd(List<Advertisement> list) {
        try {
            // The whole list is stored without checking expiry; expired entries are filtered out
            // only when reading in getAdvertisement.
            if(list != null && list.size() > 0){
                String content = mGson.toJson(list);
                SPUtils.getInstance().put("splash_ad", content);
            } else {
                SPUtils.getInstance().put("splash_ad", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取底部文案，花括号内的文字高亮显示
     */
    public CharSequence getBottomCopy() {
        String copyStr = SPUtils.getInstance().getString("key_splash_bottom_copy");
        if (TextUtils.isEmpty(copyStr)) {
            return "";
        }
        // Only the first brace pair is highlighted, but every brace is removed. Example: "ab{cd}e"
        // becomes "abcde", with "cd" at 2..4 in #FAC120 at 18dp. With no braces the target is "",
        // begin is 0, and the span is empty.
        final int beginIndex = copyStr.indexOf("{");
        int endIndex = copyStr.indexOf("}");
        String target = "";
        if (beginIndex != -1 && endIndex != -1) {
            target = copyStr.substring(beginIndex + 1, endIndex);
        }
        copyStr = copyStr.replaceAll("\\{", "");
        copyStr = copyStr.replaceAll("\\}", "");

        // 设置哪些需要特别处理
        int begin = (beginIndex != -1 && endIndex != -1) ? beginIndex : 0;
        int end = begin + target.length();
        SpannableStringBuilder ssb = new SpannableStringBuilder(copyStr);
        // Both spans share the same range; the second AbsoluteSizeSpan argument is true, so 18 is
        // in dip, not pixels.
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FAC120")), begin, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ssb.setSpan(new AbsoluteSizeSpan(18, true), begin, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return ssb;
    }

    /**
     * 获取缓存的Adver数据
     */
    public Advertisement getAdvertisement(){
        try {
            // An empty value means nothing is cached, which is also what cacheSplashAd writes for
            // a null or empty list.
            String content = SPUtils.getInstance().getString("splash_ad", "");
            if(TextUtils.isEmpty(content)){
                return null;
            }
            // A parse error or bad JSON lands in the catch below and the method returns null.
            List<Advertisement> list = mGson.fromJson(content, new TypeToken<List<Advertisement>>(){}.getType());
            return getAdvertisement(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取一条未过期的数据
     */
    private Advertisement getAdvertisement(List<Advertisement> list) {
        // Returning null here also ends the recursion below once every ad in the list has proved
        // expired.
        if(list == null || list.size() <= 0){
            return null;
        }
        if(list.size() == 1){
            Advertisement bean = list.get(0);
            if(bean.isExpire()){
                return null;
            } else {
                return bean;
            }
        } else {
            // 随机取出一条，过期则在剩余的列表中继续挑选
            double x = Math.random() * list.size();
            // The chosen ad is removed, so the recursive call cannot draw it again; when one ad is
            // left, the single-item branch above decides.
            Advertisement bean = list.remove((int) x);
            if(bean.isExpire()){
                return getAdvertisement(list);
            } else {
                return bean;
            }
        }
    }

    public void setOnAdLoadListener(OnAdLoadListener listener){
        mListener = listener;
    }

    /**
     * Callbacks from registSplashAd; they run on whatever thread Glide delivers its target
     * callbacks on.
     */
    public interface OnAdLoadListener{
        void onLoadSuccess();
        void onLoadFailed();
    }

}

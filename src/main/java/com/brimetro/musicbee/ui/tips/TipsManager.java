/*
 * Fetches the tip list from the server, keeps it in shared preferences under "tips_info", and
 * keeps the tips the user closed under "tips_close_info". A single instance serves the whole
 * process. It refetches whenever the language changes or the network comes back, merges each
 * response into storage, and then notifies registered listeners on the main thread. getTipsInfo
 * gives readers such as TipsController the stored list minus closed tips, and closeTips adds a tip
 * to the closed list.
 */
package com.brimetro.musicbee.ui.tips;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.base.App;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.CommonService;
import com.brimetro.musicbee.model.bean.tips.TipsContent;
import com.brimetro.musicbee.model.bean.tips.TipsInfo;
import com.brimetro.musicbee.receiver.LanguageReceiver;
import com.brimetro.musicbee.utils.connectivity.NetworkManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TipsManager implements NetworkManager.OnNetworkStatusChangedListener {

    /**
     * Created lazily by getInstance and never reset, so only the context passed on the first call
     * decides which application context is used.
     */
    private static TipsManager mInstance;

    /**
     * 监听语言切换处理相关数据
     */
    private List<TipsLanguageChangeListener> mListeners;
    /**
     * A language switch triggers a refetch, because the tip text comes from the server.
     */
    private LanguageReceiver mLanguageReceiver = new LanguageReceiver() {
        @Override
        public void onLanguageChanged() {
            getTipsInfoList();
        }
    };

    private Context mContext;

    /**
     * Holds the request in flight, so that a newer fetch can dispose it and only the latest
     * response is merged.
     */
    private ModelSubscriber<TipsInfo> modelSubscriber;

    private Gson mGson;

    private CommonService mCommonService;

    public interface TipsLanguageChangeListener{
        void notifyTipsChanged();
    }

    /**
     * Uses the application context, so the singleton holds no activity. That context must
     * implement App, because the Retrofit service is taken from its component. Registering the
     * receiver and the network listener here means fetches start without any caller asking for
     * them.
     */
    private TipsManager(Context context){
        mContext = context.getApplicationContext();
        if (!(mContext instanceof App)){
            throw new IllegalArgumentException("Photon Application must implements App interface.");
        }
        mGson = new GsonBuilder().create();
        mLanguageReceiver.register(mContext);
        NetworkManager.getInstance().registerStatusListener(this);
        mListeners = new ArrayList<>();
        mCommonService = ((App) mContext).getAppComponent().repositoryManager().obtainRetrofitService(CommonService.class);
    }

    public static synchronized TipsManager getInstance(Context context){
        if (mInstance == null){
            mInstance = new TipsManager(context);
        }
        return mInstance;
    }

    /**
     * Null is ignored. The same listener can be added twice and would then be notified twice.
     */
    public void registerListener(TipsLanguageChangeListener listener){
        if (listener != null){
            mListeners.add(listener);
        }
    }

    public void unRegisterListener(TipsLanguageChangeListener listener){
        if (listener != null){
            mListeners.remove(listener);
        }
    }

    private void notifyTipsChanged(){
        for (TipsLanguageChangeListener i : mListeners){
            i.notifyTipsChanged();
        }
    }

    @Override
    public void onNetworkStatusChanged(NetworkManager manager, NetworkManager.NetworkStatus status) {
        // Only a connected status starts a fetch; losing the network does nothing.
        if (manager.isConnected()){
            getTipsInfoList();
        }
    }

    public void getTipsInfoList(){
        // Disposing the earlier subscriber drops its callbacks, so two overlapping fetches cannot
        // be merged out of order.
        if (modelSubscriber != null && !modelSubscriber.isDisposed()){
            modelSubscriber.dispose();
        }
        modelSubscriber = new ModelSubscriber<TipsInfo>() {

            @Override
            public void onSuccess(TipsInfo data) {
                if (data == null){
                    LogUtils.e("TipsManager getTipsInfo error because data is null");
                    return;
                }
                mergeServiceTipsInfo(data);
                notifyTipsChanged();
            }

            @Override
            public void onFailure(String errorCode) {
                LogUtils.e("TipsManager getTipsInfo error and errorCode: " + errorCode);
            }
        };
        // The request runs on an io thread and its result comes back on the main thread, so
        // listeners may touch views.
        mCommonService.getTipsInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(modelSubscriber);
    }

    /**
     * 保存服务端获取的数据，并移除内容已变化的已关闭 Tips
     */
    private void mergeServiceTipsInfo(TipsInfo info){
        // The new list is stored in both branches, but closed tips are pruned only when an earlier
        // list was stored.
        String null_infos = SPUtils.getInstance().getString("tips_info", "");
        if (TextUtils.isEmpty(null_infos)){
            SPUtils.getInstance().put("tips_info", mGson.toJson(info));
        } else {
            SPUtils.getInstance().put("tips_info", mGson.toJson(info));
            List<TipsContent> tipsContent = getCloseTipsContent();
            Iterator<TipsContent> iteratorHistory = tipsContent.iterator();
            while (iteratorHistory.hasNext()){
                TipsContent nextHistory = iteratorHistory.next();
                // A closed tip is dropped from the closed list when the server now sends the same
                // code with different content. For example, closed code A with text "x" and a new
                // A with "y" makes A show again, while the same code with the same text stays
                // closed.
                for (TipsContent currentContent : info.getTips()){
                    if (TextUtils.equals(nextHistory.getCode(), currentContent.getCode())
                            && !TextUtils.equals(nextHistory.getContent(), currentContent.getContent())){
                        iteratorHistory.remove();
                        break;
                    }
                }
            }
            SPUtils.getInstance().put("tips_close_info", mGson.toJson(tipsContent));
        }
    }

    /**
     * 关闭 Tips
     */
    public void closeTips(TipsContent tipsContent){
        // Any earlier entry with the same code is replaced. The closed list therefore holds at
        // most one entry per code and keeps the latest content, which is what mergeServiceTipsInfo
        // compares against.
        List<TipsContent> strings = getCloseTipsContent();
        Iterator<TipsContent> iterator = strings.iterator();
        while (iterator.hasNext()){
            TipsContent next = iterator.next();
            if (next.getCode().equals(tipsContent.getCode())){
                iterator.remove();
                break;
            }

        }
        strings.add(tipsContent);
        SPUtils.getInstance().put("tips_close_info", mGson.toJson(strings));
    }

    private List<TipsContent> getCloseTipsContent(){
        String tipsInfo = SPUtils.getInstance().getString("tips_close_info", "");
        List<TipsContent> historyContents = new ArrayList<>();
        // Returns an empty list, not null, when nothing is stored or when the stored JSON cannot
        // be parsed.
        if (TextUtils.isEmpty(tipsInfo)){
            return historyContents;
        }
        try {
            historyContents = mGson.fromJson(tipsInfo, new TypeToken<List<TipsContent>>(){}.getType());
        } catch (Exception e){
            historyContents = new ArrayList<>();
        }
        return historyContents;
    }

    /**
     * 获取去除已关闭项后的 Tips 数据
     */
    public TipsInfo getTipsInfo(){
        String tipsInfo = SPUtils.getInstance().getString("tips_info", "");
        if (TextUtils.isEmpty(tipsInfo)){
            return null;
        }

        TipsInfo info;
        try {
            info = mGson.fromJson(tipsInfo, TipsInfo.class);

            List<TipsContent> closeTipsContent = getCloseTipsContent();
            // Closed tips are matched by code only here, whereas the merge also compares content.
            if (closeTipsContent != null && closeTipsContent.size() > 0){
                List<TipsContent> currentTipsContent = info.getTips();
                if (currentTipsContent != null && currentTipsContent.size() > 0){
                    Iterator<TipsContent> tipsContentIterator = currentTipsContent.iterator();
                    while (tipsContentIterator.hasNext()){
                        TipsContent nextContent = tipsContentIterator.next();
                        for (TipsContent historyContent : closeTipsContent){
                            if (TextUtils.equals(nextContent.getCode(), historyContent.getCode())){
                                tipsContentIterator.remove();
                                break;
                            }
                        }
                    }
                }
            }

        } catch (Exception e){
            // Any exception while parsing or filtering returns null, the same result as when
            // nothing is cached.
            info = null;
        }
        return info;
    }

}

/*
 * Keeps one process-wide record of the signed-in user's power: the current and maximum values, the
 * cost of each action type, and a countdown to the next one-point recovery. getUserPowerInfo
 * fetches these figures from the account service on an io thread and delivers them on the main
 * thread. Listeners are then notified and the recovery timer is restarted from the server's
 * remaining time. consumeUserPower and restoreUserPower change the local value between fetches,
 * and each change restarts the timer from the cached countdown. Opening, closing or expiring the
 * session resets the state, and a connected network status triggers a refetch.
 */
package com.brimetro.musicbee.ui.account.power;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.SparseIntArray;

import com.blankj.utilcode.util.LogUtils;
import com.jess.arms.base.App;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.app.session.SessionChangedReceiver;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.AccountService;
import com.brimetro.musicbee.model.bean.PostsLimit;
import com.brimetro.musicbee.model.bean.UserPowerConfig;
import com.brimetro.musicbee.model.bean.UserPowerInfo;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.utils.connectivity.NetworkManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class UserPowerManager implements NetworkManager.OnNetworkStatusChangedListener {

    /**
     * Sentinel meaning "not yet known"; it is used for the power values and also as the
     * missing-key default when reading the cost map.
     */
    public static final int UNKNOW_POWER = -1;
    private static UserPowerManager mUserPowerManager;
    private int mCurrentPower = UNKNOW_POWER;
    private int mMaxPower = UNKNOW_POWER;
    /**
     * Milliseconds left before the next +1, refreshed on every tick; 0 means no countdown is
     * pending.
     */
    private long mCountDownMillis = 0;
    //服务器端返回的能量配置信息
    private UserPowerInfo mPowerInfo;
    //本地缓存的能量消耗数值映射
    private SparseIntArray mPowerConsumeMap;
    /**
     * Fallback costs used only by getConsumeValueByType for display text; canConsumeUserPower
     * never reads them, so an action stays disallowed until the server config arrives.
     */
    private SparseIntArray mDefaultPowerConsumeMap;
    /**
     * At most one timer runs at a time, because every start cancels the previous one first.
     */
    private PowerCountDownTimer mTimer;
    private PostsLimit mPostsLimit;
    private Context mContext;
    private AccountService mAccountService;
    /**
     * Pending power-info request; both callbacks null it, so a non-null, undisposed value means a
     * fetch is still in flight.
     */
    private ModelSubscriber<UserPowerInfo> modelSubscriber;
    //所有添加了能量监听的地方都会保存到这里, 在能量变化的时候通知
    private List<UserPowerListener> mListeners;
    /**
     * On open, old figures are cleared and listeners see the unknown state before the fetch. On
     * close or expiry, any in-flight request is disposed so a late reply cannot refill the fields
     * after the reset.
     */
    private SessionChangedReceiver mSessionReceiver = new SessionChangedReceiver() {
        @Override
        public void onSessionChanged(Session session, int reason) {
            if (reason == TYPE_OPEN) {
                reset();
                notifyUserPowerChanged();
                getUserPowerInfo();
            } else if (reason == TYPE_CLOSE || reason == TYPE_EXPIRE) {
                if (modelSubscriber != null && !modelSubscriber.isDisposed()) {
                    modelSubscriber.dispose();
                    modelSubscriber = null;
                }
                reset();
                notifyUserPowerChanged();
            }
        }
    };

    /**
     * The application must implement App, otherwise this throws. The receiver and network
     * listener are registered before that check.
     */
    private UserPowerManager(Context context) {
        // The application context is kept, so the singleton holds no activity.
        mContext = context.getApplicationContext();
        initDefaultPowerConsumeValue();
        mPowerConsumeMap = new SparseIntArray();
        mListeners = new ArrayList<>();
        mSessionReceiver.registerReceiver(mContext);
        NetworkManager.getInstance().registerStatusListener(this);
        if (mContext instanceof App) {
            mAccountService = ((App) mContext).getAppComponent().repositoryManager().obtainRetrofitService(AccountService.class);
        } else {
            throw new IllegalArgumentException("Photon Application must implements App interface.");
        }
    }

    private void setPostsLimit(PostsLimit postsLimit) {
        mPostsLimit = postsLimit;
    }

    public PostsLimit getPostsLimit() {
        if (mPostsLimit != null) {
            return mPostsLimit;
        } else {
            return new PostsLimit();
        }
    }

    /**
     * Clears only the power values and the timer; the cost map, posts limit and mPowerInfo keep
     * their last values.
     */
    private void reset() {
        mCurrentPower = UNKNOW_POWER;
        mMaxPower = UNKNOW_POWER;
        mCountDownMillis = 0;
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    public void onNetworkStatusChanged(NetworkManager manager, NetworkManager.NetworkStatus status) {
        // Refetches on any connected status; getUserPowerInfo itself returns early when no session
        // is open.
        if (manager.isConnected()) {
            getUserPowerInfo();
        }
    }

    /**
     * The keys match the action types that setPowerConsumeValue writes: 0 post, 1 comment, 2 like,
     * 3 transmit, 4 like comment.
     */
    private void initDefaultPowerConsumeValue() {
        mDefaultPowerConsumeMap = new SparseIntArray();
        //发帖能量默认值
        mDefaultPowerConsumeMap.put(0, 5);
        //评论能量默认值
        mDefaultPowerConsumeMap.put(1, 0);
        //喜欢能量默认值
        mDefaultPowerConsumeMap.put(2, 3);
        //转发能量默认值
        mDefaultPowerConsumeMap.put(3, 3);
        //赞评论能量默认值
        mDefaultPowerConsumeMap.put(4, 0);
    }


    /**
     * Created lazily under the class lock; only the context passed on the first call is used, and
     * later arguments are ignored.
     */
    public static UserPowerManager getInstance(Context context) {
        synchronized (UserPowerManager.class) {
            if (mUserPowerManager == null) {
                mUserPowerManager = new UserPowerManager(context);
            }
            return mUserPowerManager;
        }
    }

    /**
     * Null is ignored; a listener added twice is notified twice, and each unregister removes one
     * entry.
     */
    public void registerPowerListener(UserPowerListener listener) {
        if (listener == null) {
            return;
        }
        mListeners.add(listener);
    }

    //Activity销毁时, 需要移除该Activity中注册的能量监听器
    public void unRegisterPowerListener(UserPowerListener listener) {
        mListeners.remove(listener);
    }

    private void notifyUserPowerChanged() {
        for (UserPowerListener listener : mListeners) {
            listener.notifyUserPowerChange();
        }
    }

    private void updatePowerCountDown() {
        for (UserPowerListener listener : mListeners) {
            listener.updatePowerCountDown();
        }
    }

    /**
     * Disposes any earlier request so that only the latest reply is applied to the shared fields.
     */
    public void getUserPowerInfo() {
        if (!Session.isSessionOpend()) {
            return;
        }
        if (modelSubscriber != null && !modelSubscriber.isDisposed()) {
            modelSubscriber.dispose();
            modelSubscriber = null;
        }
        modelSubscriber = new ModelSubscriber<UserPowerInfo>() {
            @Override
            public void onSuccess(UserPowerInfo data) {
                modelSubscriber = null;
                mPowerInfo = data;
                if (data != null) {
                    mCurrentPower = data.getPower();
                    mMaxPower = data.getMax_power();
                    // Without a config the previous costs remain, and startPowerCountDownTimer
                    // returns without starting a timer.
                    if (data.getPowerConfig() != null) {
                        setPowerConsumeValue(data.getPowerConfig());
                    }
                    setPostsLimit(data.getPostsLimit());
                }
                notifyUserPowerChanged();
                // true makes the countdown start from the server's remaining recovery time instead
                // of the cached one.
                startPowerCountDownTimer(true);
            }

            @Override
            public void onFailure(String message) {
                // On failure the previous values and timer are left untouched.
                modelSubscriber = null;
                LogUtils.e("PhotoLikeManager getUserPowerInfo error");
            }
        };
        mAccountService.getUserPowerInfo().
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(modelSubscriber);
    }

    private void setPowerConsumeValue(UserPowerConfig powerConfig) {
        mPowerConsumeMap.put(0, powerConfig.getPostConsume());
        mPowerConsumeMap.put(1, powerConfig.getCommentConsume());
        mPowerConsumeMap.put(2, powerConfig.getLikeConsume());
        mPowerConsumeMap.put(3, powerConfig.getTransmitConsume());
        mPowerConsumeMap.put(4, powerConfig.getLikeCommentConsume());
    }


    /**
     * Subtracts the type's cost, clamped at 0, and then restarts the timer from the cached
     * countdown. Example: power 4 and like cost 3 leave 1.
     */
    public void consumeUserPower(int type) {
        if (!canConsumeUserPower(type)) {
            return;
        }
        mCurrentPower -= mPowerConsumeMap.get(type);
        if (mCurrentPower < 0) {
            mCurrentPower = 0;
        }
        notifyUserPowerChanged();
        startPowerCountDownTimer(false);
    }


    public void restoreUserPower(int type) {
        // Unconfigured types are ignored. The cost is added back and capped at the maximum: power
        // 9, max 10 and cost 3 give 10, and the timer then clears the countdown because the power
        // is full.
        if (mPowerConsumeMap.get(type, UserPowerManager.UNKNOW_POWER) == UserPowerManager.UNKNOW_POWER) {
            return;
        }
        mCurrentPower += mPowerConsumeMap.get(type);
        if (mCurrentPower > mMaxPower) {
            mCurrentPower = mMaxPower;
        }
        notifyUserPowerChanged();
        startPowerCountDownTimer(false);
    }


    public boolean canConsumeUserPower(int type) {
        // Allowed only when the cost is at most the current power: a cost of 3 fails at power 2
        // and passes at 3. A cost of 0 still fails while power is unknown, since 0 > -1.
        int result = mPowerConsumeMap.get(type, UserPowerManager.UNKNOW_POWER);
        if (result == UserPowerManager.UNKNOW_POWER) {
            //没有服务器配置时不允许消耗
            return false;
        }
        if (result > mCurrentPower) {
            return false;

        } else {
            return true;
        }
    }


    /**
     * Falls back to the defaults when the server has not set the type; a type outside 0–4 then
     * yields 0, because SparseIntArray.get returns 0 for a missing key.
     */
    public int getConsumeValueByType(int type) {
        int result = mPowerConsumeMap.get(type, UserPowerManager.UNKNOW_POWER);
        if (result == UserPowerManager.UNKNOW_POWER) {
//            如果返回-1, 用默认值
            return mDefaultPowerConsumeMap.get(type);
        } else {
            return mPowerConsumeMap.get(type);
        }
    }


    public int getCurrentPower() {
        return mCurrentPower;
    }

    public int getMaxPower() {
        return mMaxPower;
    }

    /**
     * Buckets by current/max with inclusive upper bounds: 2/10 = 0.2 gives the 20 icon, 3/10 gives
     * 40, anything above 0.8 gives 100, and unknown power gives 0.
     */
    public int getUserPowerResId() {
        if (mCurrentPower == UNKNOW_POWER || mCurrentPower == -1) {
            return R.drawable.user_power_percent_0_icon;
        }
        float percent = mCurrentPower / (float) mMaxPower;
        if (percent <= 0) {
            return R.drawable.user_power_percent_0_icon;
        } else if (percent > 0 && percent <= 0.2f) {
            return R.drawable.user_power_percent_20_icon;
        } else if (percent > 0.2f && percent <= 0.4f) {
            return R.drawable.user_power_percent_40_icon;
        } else if (percent > 0.4f && percent <= 0.6f) {
            return R.drawable.user_power_percent_60_icon;
        } else if (percent > 0.6f && percent <= 0.8f) {
            return R.drawable.user_power_percent_80_icon;
        } else {
            return R.drawable.user_power_percent_100_icon;
        }
    }

    /**
     * Same buckets as getUserPowerResId, returning the hi variants.
     */
    public int getUserPowerHiResId() {
        if (mCurrentPower == UNKNOW_POWER || mCurrentPower == -1) {
            return R.drawable.user_power_percent_0_icon_hi;
        }
        float percent = mCurrentPower / (float) mMaxPower;
        if (percent <= 0) {
            return R.drawable.user_power_percent_0_icon_hi;
        } else if (percent > 0 && percent <= 0.2f) {
            return R.drawable.user_power_percent_20_icon_hi;
        } else if (percent > 0.2f && percent <= 0.4f) {
            return R.drawable.user_power_percent_40_icon_hi;
        } else if (percent > 0.4f && percent <= 0.6f) {
            return R.drawable.user_power_percent_60_icon_hi;
        } else if (percent > 0.6f && percent <= 0.8f) {
            return R.drawable.user_power_percent_80_icon_hi;
        } else {
            return R.drawable.user_power_percent_100_icon_hi;
        }
    }


    public long getCountDownMillis() {
        return mCountDownMillis;
    }

    /**
     * Requires the server's config: it cancels any old timer, stops when power is full, and
     * otherwise picks the starting delay.
     */
    private void startPowerCountDownTimer(boolean isServerReturn) {
        if (mPowerInfo == null || mPowerInfo.getPowerConfig() == null) {
            //没能获取到服务器返回的值, 默认不启动动定时器
            return;
        }
        //如果启动了定时器, 又消耗了一次+1 的情况, 则需要去掉老的定时器
        if (mTimer != null) {
            //存在旧的定时器, 将旧的定时器去掉
            mTimer.cancel();
            mTimer = null;
        }
        // Full power needs no countdown, so the pending time is cleared.
        if (mCurrentPower >= mMaxPower) {
            //恢复到最大值, 不需要执行倒计时
            mCountDownMillis = 0;
            return;
        }
        long restoreTime;
        // After a fetch the server's seconds are used. Locally, the remaining whole seconds are
        // reused (42 750 ms becomes 42 s, the fraction dropped); if nothing is pending, a full
        // recovery period is used.
        if (isServerReturn) {
            //使用服务器时间作为倒计时
            restoreTime = mPowerInfo.getPower_recover_time();
        } else {
            //遍缓存的是否有值
            if (mCountDownMillis <= 0) {
                restoreTime = mPowerInfo.getPowerConfig().getPowerRecoverMaxTime();
            } else {
                restoreTime = mCountDownMillis / 1000;
            }
        }
        // Seconds become milliseconds with one-second ticks; the full period is passed on so that
        // chained cycles each run a complete period.
        mTimer = new PowerCountDownTimer(restoreTime * 1000, 1000, mPowerInfo.getPowerConfig().getPowerRecoverMaxTime());
        mTimer.start();
    }

    private class PowerCountDownTimer extends CountDownTimer {
        private long powerRecoverMaxSecond;

        public PowerCountDownTimer(long millisInFuture, long countDownInterval, long powerRecoverMaxSecond) {
            super(millisInFuture, countDownInterval);
            this.powerRecoverMaxSecond = powerRecoverMaxSecond;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Listeners get a per-second update through updatePowerCountDown.
            mCountDownMillis = millisUntilFinished;
            updatePowerCountDown();
        }

        @Override
        public void onFinish() {
            //+1
            mCurrentPower = mCurrentPower + 1;
            mCountDownMillis = 0;
            notifyUserPowerChanged();
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
            //判断是否能量恢复完成
            if (mCurrentPower < mMaxPower) {
                mTimer = new PowerCountDownTimer(powerRecoverMaxSecond * 1000, 1000, powerRecoverMaxSecond);
                mTimer.start();
            }
        }
    }

    /**
     * notifyUserPowerChange fires when the values or the known/unknown state change, and
     * updatePowerCountDown fires on each one-second tick.
     */
    public interface UserPowerListener {
        void notifyUserPowerChange();

        void updatePowerCountDown();
    }
}

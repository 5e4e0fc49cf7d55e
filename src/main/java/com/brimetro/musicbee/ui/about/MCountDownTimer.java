/*
 * Counts down in one-second steps and writes each remaining time either to one TextView (isHome
 * false) or across day, hour, minute and second views (isHome true), then calls the optional
 * listener when it ends. Each constructor removes the given runnable and posts it again one second
 * later, so creating a timer restarts that shared ticker instead of stacking a second copy.
 */
package com.brimetro.musicbee.ui.about;

import android.os.CountDownTimer;
import android.os.Handler;
import android.widget.TextView;

import com.brimetro.musicbee.utils.CommonUtils;

public class MCountDownTimer extends CountDownTimer {

    private TextView tvTimer;
    //是否是首页的倒计时
    private boolean isHome;
    private TextView tv_day;
    private TextView tv_hour;
    private TextView tv_m;
    private TextView tv_s;

    /**
     * Single-view form: pass isHome false, because the four split views stay null here.
     */
    public MCountDownTimer(long millisInFuture, boolean isHome, Handler handler, Runnable runnable,
                           TextView tvTimer) {
        super(millisInFuture, 1000);
        this.isHome = isHome;
        this.tvTimer = tvTimer;
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 1000);

    }

    /**
     * Split-view form: pass isHome true, because tvTimer stays null here.
     */
    public MCountDownTimer(long millisInFuture, boolean isHome, Handler handler, Runnable runnable,
                           TextView tv_day, TextView tv_hour, TextView tv_m, TextView tv_s) {
        super(millisInFuture, 1000);
        this.isHome = isHome;
        this.tv_day = tv_day;
        this.tv_hour = tv_hour;
        this.tv_m = tv_m;
        this.tv_s = tv_s;
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 1000);

    }

    @Override
    public void onTick(long l) {
        if (isHome) {
            CommonUtils.getMinuteSecond(tv_day, tv_hour, tv_m, tv_s
                    , l );
        } else {
            tvTimer.setText(CommonUtils.formatCountDown(l));

        }
    }


    @Override
    public void onFinish() {
        if (onClickListener != null) {
            onClickListener.onFinish();
        }
    }

    /**
     * Drops the single-view reference; call it only after cancel, because a later non-home tick
     * would dereference the null view.
     */
    public void detach() {
        tvTimer = null;
    }

    public OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener listener) {
        this.onClickListener = listener;
    }

    public interface OnClickListener {
        void onFinish();
    }
}

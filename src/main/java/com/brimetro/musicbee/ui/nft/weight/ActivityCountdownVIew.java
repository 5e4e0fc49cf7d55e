/*
 * Counts down a number of seconds in a text view. It shows only days when a day or more remains,
 * and otherwise zero-padded hours, minutes and seconds. setCountDownTime stores the total and
 * renders it. startCountdown runs a one-second timer that rewrites the total and the text on each
 * tick. At zero the text clears, a fixed background is set, and the timer is cancelled, as it also
 * is when the view leaves the window.
 */
package com.brimetro.musicbee.ui.nft.weight;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.brimetro.musicbee.R;

/**
 * 倒计时界面
 */
public class ActivityCountdownVIew extends AppCompatTextView {

    private long day = 0;
    private long hour = 0;
    private long minute = 0;
    private long second = 0;
    private long totalSeconds = 0;
    private CountDownTimer countDownTimer;

    public ActivityCountdownVIew(Context context) {
        this(context, null);
    }

    public ActivityCountdownVIew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActivityCountdownVIew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Keeps ticks from updating a view that is no longer in a window.
        cancelCountdown();
    }

    //取消
    public void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 设置要倒计时的时间
     */
    public void setCountDownTime(long totalSeconds) {
        this.totalSeconds = totalSeconds;
        calculateCountDownTime();
        setCountdownValueTextView();
    }

    //开始倒计时
    public void startCountdown() {
        // Any running timer is cancelled first, so repeated calls never leave two timers writing
        // the text.
        cancelCountdown();

        countDownTimer = new CountDownTimer(totalSeconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division rounds down, so 4,980 ms left shows as 4 seconds.
                totalSeconds = millisUntilFinished / 1000;
                calculateCountDownTime();
                setCountdownValueTextView();
            }

            @Override
            public void onFinish() {
                reset();
                setText("");
                setBackgroundResource(R.drawable.hdjz);
                cancelCountdown();
            }
        }.start();
    }

    //更新计时时间
    public void setCountdownValueTextView() {
        // Reads the fields filled by calculateCountDownTime. When all of them are zero, the text
        // is cleared and the countdown ends.
        if (day > 0) {
            setText("距截止还剩:" + day + "天");
        } else if (hour > 0) {
            setText("距截止还剩:" + patchZero(hour) + "时" + patchZero(minute) + "分" + patchZero(second) + "秒");
        } else if (minute > 0) {
            setText("距截止还剩:" + patchZero(minute) + "分" + patchZero(second) + "秒");
        } else if (second > 0) {
            setText("距截止还剩:" + patchZero(second) + "秒");
        } else {
            setText("");
            setBackgroundResource(R.drawable.hdjz);
            cancelCountdown();
        }
    }


    /**
     * Pads single digits to two places: 7 becomes 07, while 12 stays 12.
     */
    private String patchZero(long number) {
        String str;
        if (number < 10) {
            str = "0" + number;
        } else {
            str = String.valueOf(number);
        }
        return str;
    }

    // 计算倒计时所需的天、时、分、秒
    private synchronized void calculateCountDownTime() {
        // Splits totalSeconds into parts and stops at the largest unit that applies. Example:
        // 90061 gives 1501 minutes and 1 second, then 25 hours and 1 minute, then 1 day and 1
        // hour. Zero or a negative total leaves every part at 0.
        reset();
        if (totalSeconds <= 0) {
            return;
        }

        second = totalSeconds;

        //小于一分钟不需要算分钟
        if (second < 60) {
            return;
        }
        minute = second / 60;
        second = second % 60;

        //小于一小时不需要算小时
        if (minute < 60) {
            return;
        }
        hour = minute / 60;
        minute = minute % 60;

        //不足一天不需要算天
        if (hour < 24) {
            return;
        }
        day = hour / 24;
        hour = hour % 24;
    }

    private void reset() {
        day = 0;
        hour = 0;
        minute = 0;
        second = 0;
    }
}

/*
 * Shows a remaining time as boxed day, hour, minute and second text views and counts it down once
 * per second. setCountDownTime splits the seconds into fields and rebuilds the child views,
 * tagging each number box so setCountdownValueTextView can find it. startCountdown then runs a
 * timer from that total whose ticks rewrite totalSeconds and refresh the text. The timer is
 * cancelled on cancel or detach, and the finish listener is dropped with it.
 */
package com.brimetro.musicbee.ui.nft.weight;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimetro.musicbee.R;

public class NFTCDBuyCountdownVIew extends LinearLayout {

    /**
     * The four unit fields are derived from totalSeconds; the timer overwrites totalSeconds on
     * each tick.
     */
    private long day = 0, hour = 0, minute = 0, second = 0, totalSeconds = 0;
    private CountDownTimer countDownTimer;

    public NFTCDBuyCountdownVIew(Context context) {
        this(context, null);
    }

    public NFTCDBuyCountdownVIew(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NFTCDBuyCountdownVIew(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelCountdown();
    }

    public void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // The finish listener is dropped here too. startCountdown keeps the listener across its
        // own cancel, so it may be set before or after startCountdown.
        countDownFinishListener = null;
    }

    public void startCountdown() {
        CountDownFinishListener listener = countDownFinishListener;
        cancelCountdown();
        countDownFinishListener = listener;
        // The duration is totalSeconds at call time, so a restart after ticks continues from the
        // last tick's whole seconds.
        countDownTimer = new CountDownTimer(totalSeconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the partial second, so 59999 ms shows as 59.
                totalSeconds = millisUntilFinished / 1000;
                calculateCountDownTime();
                setCountdownValueTextView();
            }

            @Override
            public void onFinish() {
                // The fields go to zero and the text views are refreshed to show it.
                reset();
                setCountdownValueTextView();
                if (countDownFinishListener != null) {
                    countDownFinishListener.onFinish();
                }
            }

        };
        countDownTimer.start();
    }

    public void setCountdownValueTextView() {
        // Boxes are found by tag and a missing one, such as the day box for a total under a day,
        // is skipped. A day box built for a total of a day or more stays and shows zero days once
        // the time drops below.
        TextView dayTextView = findViewWithTag("day");
        if (dayTextView != null) {
            dayTextView.setText(day + "天");
        }
        TextView hourTextView = findViewWithTag("hour");
        if (hourTextView != null) {
            hourTextView.setText(patchZero(hour));
        }
        TextView minuteTextView = findViewWithTag("minute");
        if (minuteTextView != null) {
            minuteTextView.setText(patchZero(minute));
        }
        TextView secondTextView = findViewWithTag("second");
        if (secondTextView != null) {
            secondTextView.setText(patchZero(second));
        }
    }

    private String patchZero(long value) {
        // Pads to two digits: 7 becomes "07", 12 stays "12".
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    /**
     * 计算剩余倒计时
     */
    private synchronized void calculateCountDownTime() {
        // Fields are cleared first, so a zero or negative total shows all zeros. A unit carries
        // only when the smaller one overflows: 90061 gives 1501 minutes and 1 second, then 25
        // hours and 1 minute, then 1 day and 1 hour.
        reset();
        if (totalSeconds > 0) {
            second = totalSeconds;
            if (second >= 60) {
                minute = second / 60;
                second = second % 60;

                if (minute >= 60) {
                    hour = minute / 60;
                    minute = minute % 60;

                    if (hour >= 24) {
                        day = hour / 24;
                        hour = hour % 24;
                    }
                }
            }
        }
    }

    private void reset() {
        day = 0;
        hour = 0;
        minute = 0;
        second = 0;
    }

    /**
     * 设置倒计时时间
     */
    public void setCountDownTime(long totalSecond) {
        this.totalSeconds = totalSecond;
        calculateCountDownTime();
        // Each call rebuilds the children; the day box and its separator appear only when the
        // total is at least one day.
        removeAllViews();
        if (day > 0) {
            addNumberView().setTag("day");
            addDividingLineView();
        }
        addNumberView().setTag("hour");
        addDividingLineView();
        addNumberView().setTag("minute");
        addDividingLineView();
        addNumberView().setTag("second");
        setCountdownValueTextView();
    }

    private TextView addNumberView() {
        // Each box starts at "00" on the shared background; the caller sets its tag.
        TextView textView = new TextView(getContext());
        int padding2 = getResources().getDimensionPixelSize(R.dimen.design_2dp);
        int padding1 = getResources().getDimensionPixelSize(R.dimen.design_1dp);
        textView.setPadding(padding2, padding1,
                padding2, padding1);
        textView.setTextSize(10);
        textView.setTextColor(Color.parseColor("#ffffffff"));
        textView.setText("00");
        textView.setBackgroundResource(R.drawable.nft_cd_countdown_bg);
        addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return textView;
    }

    private void addDividingLineView() {
        // Colon placed between boxes with small start and end margins.
        TextView dividingLineView = new TextView(getContext());
        dividingLineView.setTextSize(10);
        dividingLineView.setTextColor(Color.parseColor("#fff25167"));
        dividingLineView.setText(":"
        );

        ViewGroup.MarginLayoutParams marginLayoutParams = new LinearLayout.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = getResources().getDimensionPixelSize(R.dimen.design_2dp);
        marginLayoutParams.setMarginStart(margin);
        marginLayoutParams.setMarginEnd(margin);

        addView(dividingLineView, marginLayoutParams);
    }


    public interface CountDownFinishListener {
        void onFinish();
    }
    private CountDownFinishListener countDownFinishListener;
    public void setCountDownFinishListener(CountDownFinishListener countDownFinishListener) {
        this.countDownFinishListener = countDownFinishListener;
    }
}

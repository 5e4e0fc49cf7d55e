package com.brimetro.musicbee.ui.home.marquee;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.brimetro.musicbee.ui.home.bean.HomeDynamicInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The market page's news ticker: one dynamic (who bought or sold what) at a time, flipping up to
 * the next every few seconds.
 */
public class MarqueeViewMarket<T extends HomeDynamicInfo.ListBean> extends ViewFlipper {
    private static final int INTERVAL = 3000;
    private final List<T> mMessages = new ArrayList<>();

    public MarqueeViewMarket(Context context) {
        this(context, null);
    }

    public MarqueeViewMarket(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        setInAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
        setOutAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
    }

    /** Shows {@code messages} in turn, replacing what was shown. */
    public void startWithList(List<T> messages) {
        List<T> copy = messages == null ? new ArrayList<>() : new ArrayList<>(messages);
        reset();
        if (copy.isEmpty()) return;
        mMessages.addAll(copy);
        for (T message : mMessages) {
            HomeAnnouncementMarketView view = new HomeAnnouncementMarketView(getContext());
            view.setData(message);
            addView(view);
        }
        if (mMessages.size() > 1) {
            startFlipping();
        }
    }

    public List<T> getMessages() {
        return mMessages;
    }

    /** Stops and empties the ticker. */
    public void reset() {
        stopFlipping();
        removeAllViews();
        mMessages.clear();
    }
}

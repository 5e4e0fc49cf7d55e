package com.brimetro.musicbee.ui.about;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.market.CopyRightOrderBean;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.utils.MathUtils;
import com.brimetro.musicbee.widget.AvatarImageTagView;
import com.brimetro.musicbee.widget.SongListCoverView;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EmpowerAllBuyAdapter extends BaseQuickAdapter<CopyRightOrderBean.RecordsBean, BaseViewHolder> {
    private int type = 0;

    /**
     * Holds at most one timer per status TextView; the key is the view, not the order, because row
     * views are reused for different orders as the list scrolls.
     */
    private ConcurrentHashMap<TextView, MCountDownTimer> countDownTimers = new ConcurrentHashMap<>();

    public EmpowerAllBuyAdapter(List<CopyRightOrderBean.RecordsBean> data) {
        super(R.layout.item_empower_all_buy, data);
        mOptions = new RequestOptions().placeholder(R.drawable.iv_scfm).error(R.drawable.iv_scfm);
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, CopyRightOrderBean.RecordsBean copyRightOrderBean) {
        SongListCoverView item = helper.getView(R.id.songListCoverView);
        // Registering these four ids lets the owning screen's child-click listener receive taps on
        // the pay, certificate, contract and cancel buttons.
        helper.addOnClickListener(R.id.tv_pay);
        helper.addOnClickListener(R.id.tv_look_zs);
        helper.addOnClickListener(R.id.tv_qht);
        helper.addOnClickListener(R.id.tv_cancel_order);
        helper.setText(R.id.tv_nickname, copyRightOrderBean.getNickname());
        helper.setText(R.id.tv_title, copyRightOrderBean.getName());
        // The total is held in hundredths, so it is divided by 100, as strings, for display.
        helper.setText(R.id.tv_price, MathUtils.divide(String.valueOf(copyRightOrderBean.getTotal()), "100"));
        AvatarImageTagView userAvatar = helper.getView(R.id.user_avatar_tag);
        // getHeaderUrl must not be null, because contains is called on it; a value without "http"
        // is treated as a relative path and gets Constant.URLPREFIX.
        if (copyRightOrderBean.getHeaderUrl().contains("http")) {
            userAvatar.loadPic(copyRightOrderBean.getHeaderUrl());
        } else {
            userAvatar.loadPic(Constant.URLPREFIX + copyRightOrderBean.getHeaderUrl());
        }
        TextView tv_sc_status = helper.getView(R.id.tv_sc_status);
        item.isShowNum(false);
        item.setIv_icon(Constant.URLPREFIX + copyRightOrderBean.getCover());
        tv_sc_status.setVisibility(View.VISIBLE);
        // Status 6 sets no status colour, so it starts as the colour the view was inflated with.
        if (tv_sc_status.getTag(R.id.tv_sc_status) == null) {
            tv_sc_status.setTag(R.id.tv_sc_status, tv_sc_status.getTextColors());
        }
        tv_sc_status.setTextColor((ColorStateList) tv_sc_status.getTag(R.id.tv_sc_status));
        // Stops the countdown left over from whatever order this view showed before; otherwise
        // that timer would keep writing its time into this row and, on finishing, remove its own
        // order while this row shows another.
        MCountDownTimer oldTimer = countDownTimers != null ? countDownTimers.remove(tv_sc_status) : null;
        if (oldTimer != null) {
            oldTimer.cancel();
            oldTimer.detach();
        }
        if (copyRightOrderBean.getStatus() == 0) {
            // In BaseQuickAdapter setGone(id, true) makes the view visible and false hides it, so
            // an unpaid order shows only the cancel and pay buttons.
            helper.setGone(R.id.tv_cancel_order, true);
            helper.setGone(R.id.tv_pay, true);
            helper.setGone(R.id.tv_qht, false);
            helper.setGone(R.id.tv_look_zs, false);
            helper.setGone(R.id.liner_flag, true);
            helper.setText(R.id.tv_z, "待付款：");
            helper.setTextColor(R.id.tv_sc_status, Color.parseColor("#51AE85"));
            // unpaid orders expire 30 minutes after creation
            long remaining = copyRightOrderBean.getCreateTime() + 30 * 60 * 1000 - tempTime - (System.currentTimeMillis() - tempTime);
            if (remaining > 0) {
                tv_sc_status.setVisibility(View.VISIBLE);
                MCountDownTimer mCountDownTimer = countDownTimers.get(tv_sc_status);
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                    mCountDownTimer.detach();
                    countDownTimers.remove(tv_sc_status);
                }

                // The timer writes the formatted remaining time into tv_sc_status every second,
                // and its constructor restarts the adapter's one-second runnable.
                mCountDownTimer = new MCountDownTimer(remaining, false, handler, runnable, tv_sc_status);
                mCountDownTimer.setOnClickListener(new MCountDownTimer.OnClickListener() {
                    @Override
                    public void onFinish() {
                        // The index is looked up when the timer fires, not captured at bind time,
                        // because earlier removals shift positions; -1 means the order is already
                        // gone.
                        int index = getData().indexOf(copyRightOrderBean);
                        if (index >= 0) {
                            remove(index);
                        }
                    }
                });
                // start() returns the timer typed as CountDownTimer, hence the cast back before it
                // is stored.
                countDownTimers.put(tv_sc_status, (MCountDownTimer) mCountDownTimer.start());

            } else {
                // An unpaid order whose time has run out only has its status text hidden; it is
                // not removed here.
                tv_sc_status.setVisibility(View.GONE);
            }
        } else if (copyRightOrderBean.getStatus() == 1) {
            helper.setText(R.id.tv_z, "已付款：");
            helper.setGone(R.id.tv_cancel_order, true);
            helper.setGone(R.id.tv_pay, true);
            helper.setGone(R.id.tv_qht, false);
            helper.setGone(R.id.tv_look_zs, false);
            helper.setGone(R.id.liner_flag, false);
            helper.setText(R.id.tv_sc_status, "待版权方确认");
            helper.setTextColor(R.id.tv_sc_status, Color.parseColor("#4895FF"));
        } else if (copyRightOrderBean.getStatus() == 3) {
            helper.setText(R.id.tv_z, "已付款：");
            helper.setGone(R.id.tv_cancel_order, false);
            helper.setGone(R.id.tv_pay, false);
            helper.setGone(R.id.tv_qht, true);
            helper.setGone(R.id.tv_look_zs, false);
            helper.setGone(R.id.liner_flag, true);
            helper.setText(R.id.tv_sc_status, "待签合同");
            helper.setTextColor(R.id.tv_sc_status, Color.parseColor("#FF4F48"));
        } else if (copyRightOrderBean.getStatus() == 4) {
            helper.setText(R.id.tv_z, "已付款：");
            helper.setGone(R.id.tv_cancel_order, false);
            helper.setGone(R.id.tv_pay, false);
            helper.setGone(R.id.tv_qht, false);
            helper.setGone(R.id.tv_look_zs, true);
            helper.setGone(R.id.liner_flag, true);
            helper.setText(R.id.tv_sc_status, "已完成");
            helper.setTextColor(R.id.tv_sc_status, Color.parseColor("#C49746"));
        } else if (copyRightOrderBean.getStatus() == 6) {
            helper.setText(R.id.tv_z, "已取消：");
            helper.setGone(R.id.tv_cancel_order, false);
            helper.setGone(R.id.tv_pay, false);
            helper.setGone(R.id.tv_qht, false);
            helper.setGone(R.id.tv_look_zs, false);
            helper.setGone(R.id.liner_flag, false);
            helper.setText(R.id.tv_sc_status, "已取消");
        }
    }

    /**
     * Set through setGetTime and read only when an unpaid order's remaining time is computed.
     */
    private long tempTime;

    public void setGetTime(long time) {
        this.tempTime = time;
    }

    private Date systemDate = new Date();
    private Handler handler = new Handler();
    /**
     * Once a timer has posted it, this moves systemDate forward one second and re-posts itself
     * every 1000 ms until resetAdapter removes it.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            systemDate.setTime(systemDate.getTime() + 1000);
            handler.postDelayed(this, 1000);
        }
    };


    private void resetAdapter() {
        if (handler != null)
            handler.removeCallbacks(runnable);
    }

    /**
     * Call when the list is torn down. Afterwards countDownTimers and handler are null, so binding
     * another status-0 order would throw a NullPointerException.
     */
    public void removeAdapter() {
        resetAdapter();
        cancelAllTimer();
        handler = null;
        runnable = null;
        systemDate = null;

    }

    RequestOptions mOptions;

    /**
     * Cancels every stored timer, then clears and nulls the map; cancelled CountDownTimers stop
     * ticking, so no detach is done here.
     */
    private void cancelAllTimer() {
        if (countDownTimers != null && countDownTimers.size() > 0) {
            Iterator<Map.Entry<TextView, MCountDownTimer>> iterator = countDownTimers.entrySet().iterator();
            Map.Entry<TextView, MCountDownTimer> entry = null;
            MCountDownTimer timer = null;
            while (iterator.hasNext()) {
                entry = iterator.next();
                if (entry != null && entry.getValue() != null) {
                    timer = entry.getValue();
                    timer.cancel();
                }
            }
            countDownTimers.clear();
        }
        countDownTimers = null;
    }
}

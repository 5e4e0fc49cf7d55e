/*
 * Binds a buyer's order rows, using each order's status to choose which action buttons and status
 * text appear, and runs a payment countdown for unpaid orders. Countdown timers live in
 * countDownTimers, keyed by the status TextView, so rebinding a recycled row replaces the timer
 * that row already had. A finished countdown removes its order from the list. handler and runnable
 * keep a one-second clock in systemDate and are passed to each timer. removeAdapter stops the
 * clock, cancels every timer and nulls these fields.
 */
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
import com.brimetro.musicbee.model.market.BuyPendingBean;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.widget.AvatarImageTagView;
import com.brimetro.musicbee.widget.SongListCoverView;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AllBuyAdapter extends BaseQuickAdapter<BuyPendingBean.RecordsBean, BaseViewHolder> {

    RequestOptions mOptions = new RequestOptions().placeholder(R.drawable.iv_scfm).
            error(R.drawable.iv_scfm);

    private int type = 0;

    public AllBuyAdapter(List<BuyPendingBean.RecordsBean> data) {
        super(R.layout.item_all_buy, data);
    }

    public void setType(int type){
        this.type = type;
    }

    /**
     * Keyed by the status TextView rather than the order, so each view carries at most one
     * countdown at a time.
     */
    private ConcurrentHashMap<TextView, MCountDownTimer> countDownTimers = new ConcurrentHashMap<>();
    private Date systemDate = new Date();
    private Handler handler = new Handler();
    // advances the local clock by one second every second
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            systemDate.setTime(systemDate.getTime() + 1000);
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Set through setGetTime and used in the remaining-time calculation, where it cancels out.
     */
    private long tempTime;

    @Override
    protected void convert(BaseViewHolder helper, BuyPendingBean.RecordsBean item) {
        SongListCoverView songListCoverView = (SongListCoverView) helper.getView(R.id.songListCoverView);
        helper.addOnClickListener(R.id.tv_pay);
        helper.addOnClickListener(R.id.tv_down);
        helper.addOnClickListener(R.id.tv_look_zs);
        helper.addOnClickListener(R.id.tv_qht);
        helper.addOnClickListener(R.id.tv_cancel_order);
        helper.addOnClickListener(R.id.tv_order_zs);
        helper.addOnClickListener(R.id.tv_zl);
        helper.setText(R.id.tv_nickname, item.getNickname());
        helper.setText(R.id.tv_title, item.getMusicName());
        // The stored amount is divided by 100 for display.
        helper.setText(R.id.tv_price, item.getMoneys() / 100 + "");
        AvatarImageTagView avatarImageTagView = (AvatarImageTagView) helper.getView(R.id.user_avatar_tag);
        // Avatar paths that contain http are used as full URLs; all others get Constant.URLPREFIX,
        // which the cover path always receives.
        if (item.getHeaderUrl().contains("http")) {
            avatarImageTagView.loadPic(item.getHeaderUrl());
        } else {
            avatarImageTagView.loadPic(Constant.URLPREFIX + item.getHeaderUrl());
        }
        TextView tv_sc_status = (TextView) helper.getView(R.id.tv_sc_status);
        songListCoverView.isShowNum(false);
        songListCoverView.setIv_icon(Constant.URLPREFIX + item.getCover());

        // Made visible on every bind, because an expired countdown hides it below and the view may
        // be reused for another order.
        tv_sc_status.setVisibility(View.VISIBLE);
        // Statuses 8/9, 10, 5 and 11 set no payment label or status colour, so both start as the
        // layout gives them (no label, the colour the view was inflated with), as on a new row.
        helper.setText(R.id.tv_z, "");
        // The colour the view was inflated with is saved once, in a tag keyed by the view's own
        // id, and is restored at each bind before any branch recolours it.
        if (tv_sc_status.getTag(R.id.tv_sc_status) == null) {
            tv_sc_status.setTag(R.id.tv_sc_status, tv_sc_status.getTextColors());
        }
        tv_sc_status.setTextColor((ColorStateList) tv_sc_status.getTag(R.id.tv_sc_status));

        // setGone(id, true) shows a view and false hides it; tv_fg1 shows only when the order has
        // a data package type.
        if (item.getDataPackageType() == null) {
            helper.setGone(R.id.tv_fg1, false);
        } else {
            helper.setGone(R.id.tv_fg1, true);
        }

        // Drops the countdown that an earlier order left on this reused view before this order can
        // start its own.
        MCountDownTimer oldTimer = countDownTimers != null ? countDownTimers.remove(tv_sc_status) : null;
        if (oldTimer != null) {
            oldTimer.cancel();
            oldTimer.detach();
        }
        // Branches are tested in this order, and the fifth matches goods status 8 or status 9. A
        // status that matches no branch changes no button visibility and no status text.
        if (item.getStatus() == 0) {
            // Status 0 shows only cancel, pay, more and liner_flag, with the status view coloured
            // for the countdown.
            helper.setGone(R.id.tv_cancel_order, true);
            helper.setGone(R.id.tv_pay, true);
            helper.setGone(R.id.tv_qht, false);
            helper.setGone(R.id.tv_zl, false);
            helper.setGone(R.id.tv_look_zs, false);
            helper.setGone(R.id.tv_order_zs, false);
            helper.setGone(R.id.tv_down, false);
            helper.setGone(R.id.tv_more, true);
            helper.setGone(R.id.liner_flag, true);
            helper.setText(R.id.tv_z, "待付款");
            helper.setTextColor(R.id.tv_sc_status, Color.parseColor("#51AE85"));
            // The tempTime terms cancel, leaving createTime + 30 min − now. An order created 10
            // minutes ago gives 1,800,000 − 600,000 = 1,200,000 ms.
            long realRemaining = (item.getCreateTime() + 30 * 60 * 1000 - tempTime) - (System.currentTimeMillis() - tempTime);
            if (realRemaining > 0) {
                tv_sc_status.setVisibility(View.VISIBLE);
                MCountDownTimer mCountDownTimer = countDownTimers.get(tv_sc_status);
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                    mCountDownTimer.detach();
                    countDownTimers.remove(tv_sc_status);
                }
                // The timer gets the remaining milliseconds, the shared handler, the clock
                // runnable and this row's status view.
                mCountDownTimer = new MCountDownTimer(realRemaining, false, handler, runnable, tv_sc_status);
                mCountDownTimer.setOnClickListener(new MCountDownTimer.OnClickListener() {
                    @Override
                    public void onFinish() {
                        // Removes this order's row, wherever it now is, once the payment window
                        // runs out.
                        int index = getData().indexOf(item);
                        if (index >= 0) {
                            remove(index);
                        }
                    }
                });
                // Stored under the status view so that the next bind of this view, or
                // cancelAllTimer, can stop it.
                countDownTimers.put(tv_sc_status, (MCountDownTimer) mCountDownTimer.start());
            } else {
                tv_sc_status.setVisibility(View.GONE);
            }
        } else if (item.getStatus() == 2) {
            // Status 2 shows cancel and pay and hides every other action, including more and
            // liner_flag.
            helper.setText(R.id.tv_z, "已付款");
            helper.setGone(R.id.tv_cancel_order, true);
            helper.setGone(R.id.tv_pay, true);
            helper.setGone(R.id.tv_qht, false);
            helper.setGone(R.id.tv_zl, false);
            helper.setGone(R.id.tv_look_zs, false);
            helper.setGone(R.id.tv_order_zs, false);
            helper.setGone(R.id.tv_down, false);
            helper.setGone(R.id.tv_more, false);
            helper.setGone(R.id.liner_flag, false);

            helper.setText(R.id.tv_sc_status, "待出售方确认");
            helper.setTextColor(R.id.tv_sc_status, Color.parseColor("#4895FF"));
        } else if (item.getStatus() == 12) {
            // Status 12 hides every action except more and liner_flag.
            helper.setText(R.id.tv_z, "已付款");
            helper.setGone(R.id.tv_cancel_order, false);
            helper.setGone(R.id.tv_pay, false);
            helper.setGone(R.id.tv_qht, false);
            helper.setGone(R.id.tv_zl, false);
            helper.setGone(R.id.tv_look_zs, false);
            helper.setGone(R.id.tv_order_zs, false);
            helper.setGone(R.id.tv_down, false);
            helper.setGone(R.id.tv_more, true);
            helper.setGone(R.id.liner_flag, true);
            helper.setText(R.id.tv_sc_status, "待验收");
            helper.setTextColor(R.id.tv_sc_status, Color.parseColor("#FF4F48"));
        } else if (item.getStatus() == 4) {
            // Status 4 shows the tv_look_zs, tv_order_zs and tv_down actions, plus more and
            // liner_flag.
            helper.setText(R.id.tv_z, "已付款");
            helper.setGone(R.id.tv_cancel_order, false);
            helper.setGone(R.id.tv_pay, false);
            helper.setGone(R.id.tv_qht, false);
            helper.setGone(R.id.tv_zl, false);
            helper.setGone(R.id.tv_look_zs, true);
            helper.setGone(R.id.tv_order_zs, true);
            helper.setGone(R.id.tv_down, true);
            helper.setGone(R.id.tv_more, true);
            helper.setGone(R.id.liner_flag, true);
            helper.setText(R.id.tv_sc_status, "已完成");
            helper.setTextColor(R.id.tv_sc_status, Color.parseColor("#C49746"));

        }else if (item.getGoodsStatus()==8 || item.getStatus()==9){
            // Goods status 8 or status 9 shows only tv_qht among the actions and keeps the status
            // colour restored above.
            helper.setGone(R.id.tv_cancel_order, false);
            helper.setGone(R.id.tv_pay, false);
            helper.setGone(R.id.tv_qht, true);
            helper.setGone(R.id.tv_zl, false);
            helper.setGone(R.id.tv_look_zs, false);
            helper.setGone(R.id.tv_order_zs, false);
            helper.setGone(R.id.tv_down, false);
            helper.setGone(R.id.tv_more, true);
            helper.setGone(R.id.liner_flag, true);
            helper.setText(R.id.tv_sc_status, "待验收");
        }
        else if (item.getStatus()==10){
            // Status 10 shows only tv_zl among the actions.
            helper.setGone(R.id.tv_cancel_order, false);
            helper.setGone(R.id.tv_pay, false);
            helper.setGone(R.id.tv_qht, false);
            helper.setGone(R.id.tv_zl, true);
            helper.setGone(R.id.tv_look_zs, false);
            helper.setGone(R.id.tv_order_zs, false);
            helper.setGone(R.id.tv_down, false);
            helper.setGone(R.id.tv_more, true);
            helper.setGone(R.id.liner_flag, true);
            helper.setText(R.id.tv_sc_status, "待验收");
        }
        else if (item.getStatus() == 5) {
            // Status 5 hides every action, more and liner_flag included.
            helper.setGone(R.id.tv_cancel_order, false);
            helper.setGone(R.id.tv_pay, false);
            helper.setGone(R.id.tv_qht, false);
            helper.setGone(R.id.tv_zl, false);
            helper.setGone(R.id.tv_look_zs, false);
            helper.setGone(R.id.tv_order_zs, false);
            helper.setGone(R.id.tv_down, false);
            helper.setGone(R.id.tv_more, false);
            helper.setGone(R.id.liner_flag, false);
            helper.setText(R.id.tv_sc_status, "已退款");
        }
        else if (item.getStatus() == 11) {
            // Status 11 shows no action button, only more and liner_flag.
            helper.setGone(R.id.tv_cancel_order, false);
            helper.setGone(R.id.tv_pay, false);
            helper.setGone(R.id.tv_qht, false);
            helper.setGone(R.id.tv_zl, false);
            helper.setGone(R.id.tv_look_zs, false);
            helper.setGone(R.id.tv_order_zs, false);
            helper.setGone(R.id.tv_down, false);
            helper.setGone(R.id.tv_more, true);
            helper.setGone(R.id.liner_flag, true);
            helper.setText(R.id.tv_sc_status, "待验收");
        }
    }

    /**
     * Stored for the remaining-time formula in convert, where any value gives the same result
     * because it is both added and subtracted.
     */
    public void setGetTime(long tempTime) {
        this.tempTime = tempTime;
    }

    /**
     * Removes the pending clock runnable so the one-second loop stops re-posting itself.
     */
    private void resetAdapter() {
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }

    public void removeAdapter() {
        // Callbacks are removed before handler and runnable are nulled, since removeCallbacks
        // needs both.
        resetAdapter();
        cancelAllTimer();
        handler = null;
        runnable = null;
        systemDate = null;
    }

    private void cancelAllTimer() {
        // Each timer is cancelled, then the map is emptied and itself set to null; convert checks
        // countDownTimers for null before removing from it.
        if (countDownTimers != null && countDownTimers.size() > 0) {
            for (Map.Entry<TextView, MCountDownTimer> textViewCountDownTimerEntry : countDownTimers.entrySet()) {
                if (textViewCountDownTimerEntry != null && textViewCountDownTimerEntry.getValue() != null) {
                    textViewCountDownTimerEntry.getValue().cancel();
                }
            }
            countDownTimers.clear();
        }
        countDownTimers = null;
    }
}

/*
 * Shows a set of payment options, each a clickable row wrapped in a shadow container, and tracks
 * the selected one as an integer code (0, 1, 2, 3 or 7). Clicks and setSelectPay store the code
 * and call upStatus. upStatus first lets an optional listener take over; otherwise it repaints
 * every row as unselected and then highlights the row for the current code. The visible containers
 * come either from setShowZfbWxYhk or from a fetched PayType, whose comma-separated ids setPayType
 * maps to containers. getPayTypeInfo runs that fetch off the main thread and delivers the result
 * back on it.
 */
package com.brimetro.musicbee.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.ShopService;
import com.brimetro.musicbee.ui.activity.shop.bean.PayType;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PaySelectView extends FrameLayout implements View.OnClickListener {
    private RelativeLayout includeRlZfb;
    private ImageView includeIvZfb;
    private RelativeLayout includeRlWx;
    private ImageView includeIvWx;
    private RelativeLayout includeRlYinLian;
    private ImageView includeIvYinLian;
    private RelativeLayout includeRlLingQiang;
    private ImageView includeIvLingQiang;
    private RelativeLayout includeRlYhzz;
    private ImageView includeIvYhzz;
    private ImageView ivWxTuijian;
    private ImageView ivZfbTuijian;
    private ShadowContainer shadowContainer1;
    private ShadowContainer shadowContainer2;
    private ShadowContainer shadowContainer3;
    private ShadowContainer shadowContainer4;
    private ShadowContainer shadowContainer5;

    /**
     * Starts at 0, so the constructor's upStatus call highlights the first option; codes other
     * than 0, 1, 2, 3 and 7 leave every row unhighlighted.
     */
    private int selectPay = 0;
    private PaySelectMethodListener paySelectMethodListener;

    private TextView includeTvMoney;

    public PaySelectView(@NonNull Context context) {
        this(context, null);
    }

    public PaySelectView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PaySelectView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout must be inflated into this view before initView looks up the rows, and
        // initView must run before upStatus touches them; setShowRecommend(false) then shows
        // ivWxTuijian and hides ivZfbTuijian.
        LayoutInflater.from(context).inflate(R.layout.include_select_pay_new,this);
        initView();
        upStatus();
        setShowRecommend(false);
    }

    private void initView() {
        includeRlZfb = (RelativeLayout) findViewById(R.id.include_rl_zfb);
        includeIvZfb = (ImageView) findViewById(R.id.include_iv_zfb);
        ivZfbTuijian = (ImageView) findViewById(R.id.iv_zfb_tuijian);
        includeRlWx = (RelativeLayout) findViewById(R.id.include_rl_wx);
        includeIvWx = (ImageView) findViewById(R.id.include_iv_wx);
        ivWxTuijian = (ImageView) findViewById(R.id.iv_wx_tuijian);
        includeRlYhzz = (RelativeLayout) findViewById(R.id.include_rl_yhzz);
        includeIvYhzz = (ImageView) findViewById(R.id.include_iv_yhzz);
        includeRlLingQiang = (RelativeLayout) findViewById(R.id.include_rl_lingqian);
        includeIvLingQiang = (ImageView) findViewById(R.id.include_iv_lingqian);
        includeTvMoney = (TextView) findViewById(R.id.tv_money);
        includeRlYinLian = (RelativeLayout) findViewById(R.id.include_rl_yinlian);
        includeIvYinLian = (ImageView) findViewById(R.id.include_iv_yinlian);

        shadowContainer1 = (ShadowContainer) findViewById(R.id.shadow_1);
        shadowContainer2 = (ShadowContainer) findViewById(R.id.shadow_2);
        shadowContainer3 = (ShadowContainer) findViewById(R.id.shadow_3);
        shadowContainer4 = (ShadowContainer) findViewById(R.id.shadow_4);
        shadowContainer5 = (ShadowContainer) findViewById(R.id.shadow_5);

        includeRlZfb.setOnClickListener(this);
        includeRlWx.setOnClickListener(this);
        includeRlYhzz.setOnClickListener(this);
        includeRlLingQiang.setOnClickListener(this);
        includeRlYinLian.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each row maps to the code that upStatus later compares against; the codes do not follow
        // row order, for example the yinlian row gives 7.
        switch (v.getId()) {
            case R.id.include_rl_lingqian:
                setSelectPay(3);
                break;
            case R.id.include_rl_wx:
                setSelectPay(1);
                break;
            case R.id.include_rl_yhzz:
                setSelectPay(2);
                break;
            case R.id.include_rl_yinlian:
                setSelectPay(7);
                break;
            case R.id.include_rl_zfb:
                setSelectPay(0);
                break;
            default:
                break;
        }
    }

    public void upStatus() {

        // If a listener is set and onSelect returns true, repainting is skipped, but setSelectPay
        // has already stored selectPay, so getSelectPay still reports the new code.
        if (paySelectMethodListener != null && paySelectMethodListener.onSelect(selectPay)) {
            return;
        }
        // Resets every row to the unselected border, hides its marker and turns off its shadow, so
        // at most one row is highlighted after the chain below.
        includeRlZfb.setBackgroundResource(R.drawable.shape_bord_ffe9eaeb_4);
        includeIvZfb.setVisibility(View.GONE);

        includeRlWx.setBackgroundResource(R.drawable.shape_bord_ffe9eaeb_4);
        includeIvWx.setVisibility(View.GONE);

        includeRlYhzz.setBackgroundResource(R.drawable.shape_bord_ffe9eaeb_4);
        includeIvYhzz.setVisibility(View.GONE);

        includeRlLingQiang.setBackgroundResource(R.drawable.shape_bord_ffe9eaeb_4);
        includeIvLingQiang.setVisibility(View.GONE);

        includeRlYinLian.setBackgroundResource(R.drawable.shape_bord_ffe9eaeb_4);
        includeIvYinLian.setVisibility(View.GONE);

        shadowContainer1.setDrawShadow(false);
        shadowContainer2.setDrawShadow(false);
        shadowContainer3.setDrawShadow(false);
        shadowContainer4.setDrawShadow(false);
        shadowContainer5.setDrawShadow(false);
        
        // Code to row pairing: 0 zfb with shadowContainer1, 1 wx with 2, 2 yhzz with 3, 3 lingqian
        // with 4, 7 yinlian with 5.
        if (selectPay == 0) {
            includeRlZfb.setBackgroundResource(R.drawable.shape_bord_80ff4f48_4);
            includeIvZfb.setVisibility(View.VISIBLE);
            shadowContainer1.setDrawShadow(true);
        } else if (selectPay == 1) {
            includeRlWx.setBackgroundResource(R.drawable.shape_bord_80ff4f48_4);
            includeIvWx.setVisibility(View.VISIBLE);
            shadowContainer2.setDrawShadow(true);
        } else if (selectPay == 2) {
            includeRlYhzz.setBackgroundResource(R.drawable.shape_bord_80ff4f48_4);
            includeIvYhzz.setVisibility(View.VISIBLE);
            shadowContainer3.setDrawShadow(true);
        } else if (selectPay == 3) {
            includeRlLingQiang.setBackgroundResource(R.drawable.shape_bord_80ff4f48_4);
            includeIvLingQiang.setVisibility(View.VISIBLE);
            shadowContainer4.setDrawShadow(true);
        } else if (selectPay == 7) {
            includeRlYinLian.setBackgroundResource(R.drawable.shape_bord_80ff4f48_4);
            includeIvYinLian.setVisibility(View.VISIBLE); 
            shadowContainer5.setDrawShadow(true);
        }
    }

    /**
     * 是否显示支付宝推荐标签，非支付宝推荐则显示微信推荐标签
     *
     * @param isAliPayFirst
     */
    public void setShowRecommend(boolean isAliPayFirst) {
        // Exactly one of the two tags is visible after this call.
        ivZfbTuijian.setVisibility(isAliPayFirst ? VISIBLE : GONE);
        ivWxTuijian.setVisibility(isAliPayFirst ? GONE : VISIBLE);
    }

    /**
     * 是否显示支付宝、微信、银行卡、银联
     * 
     * @param showZfb
     * @param showWx
     * @param showYhk
     * @param isShowYinLian
     */
    public void setShowZfbWxYhk(boolean showZfb, boolean showWx, boolean showYhk, boolean isShowYinLian) {
        // shadowContainer4 is not affected, so its visibility stays as the layout or setPayType
        // left it.
        shadowContainer1.setVisibility(showZfb ? VISIBLE : GONE);
        shadowContainer2.setVisibility(showWx ? VISIBLE : GONE);
        shadowContainer3.setVisibility(showYhk ? VISIBLE : GONE);
        shadowContainer5.setVisibility(isShowYinLian ? VISIBLE : GONE);
    }

    public void setPayType(PayType payType) {
        // Ids only make containers visible and never hide one, so a container hidden earlier stays
        // hidden unless its id is listed; an empty or null id string changes nothing, not even the
        // selection.
        if (!TextUtils.isEmpty(payType.getPayIds())) {
            String[] split = payType.getPayIds().split(",");
            for (int i = 0; i < split.length; i++) {
                // Payment ids differ from selection codes: id "1" shows the container highlighted
                // for code 1, "2" the one for code 0, "3" for code 2, "4" for code 3 and "7" for
                // code 7, and other ids are ignored. For example, "2,4" shows containers 1 and 4
                // and fills the balance text, so an amount of 5 reads "5元".
                if (TextUtils.equals(split[i], "1")) {
                    shadowContainer2.setVisibility(VISIBLE);
                } else if (TextUtils.equals(split[i], "2")) {
                    shadowContainer1.setVisibility(VISIBLE);
                } else if (TextUtils.equals(split[i], "3")) {
                    shadowContainer3.setVisibility(VISIBLE);
                } else if (TextUtils.equals(split[i], "4")) {
                    shadowContainer4.setVisibility(VISIBLE);
                    includeTvMoney.setText(payType.getKtxAmount() + "元");
                } else if (TextUtils.equals(split[i], "7")) {
                    shadowContainer5.setVisibility(VISIBLE);
                }
            }
            // After a non-empty list, the selection is reset to code 0 and repainted, whichever
            // ids were present.
            setSelectPay(0);
        }
    }


    /**
     * 设置选择支付方式
     *
     * @param selectPay 0支付宝  1微信  2银行  3零钱  7银联
     */
    public void setSelectPay(int selectPay) {
        // Stores the code before repainting so that upStatus and the listener's onSelect see the
        // new value.
        this.selectPay = selectPay;
        upStatus();
    }

    public int getSelectPay() {
        return selectPay;
    }

    /**
     * 获取支付方式信息
     */
    public void getPayTypeInfo() {
        // The request runs on the IO scheduler and its callbacks run on the main thread, which the
        // view updates in onSuccess need.
        BuildAPI.INSTANCE.buildAPISevers2(ShopService.class)
                .getPayTypeInfoCicc()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<PayType>() {
                    @Override
                    public void onSuccess(PayType payType) {
                        // The listener receives the fetched PayType before setPayType changes
                        // visibility and resets the selection to 0, and onSelect is called again
                        // during that reset.
                        if (paySelectMethodListener != null) {
                            paySelectMethodListener.getPayType(payType);
                        }
                        setPayType(payType);
                    }

                    @Override
                    protected void resultMsg(String msg) {
                        // Messages from the response are shown as a short toast after the base
                        // handling.
                        super.resultMsg(msg);
                        ToastUtils.showShort(msg);
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
    }

    /**
     * Setting a listener does not repaint; it takes effect on the next upStatus call.
     */
    public void setPaySelectMethodListener(PaySelectMethodListener paySelectMethodListener) {
        this.paySelectMethodListener = paySelectMethodListener;
    }

    public interface PaySelectMethodListener {

        /**
         * Return true to take over the display for this code and skip the default highlighting.
         */
        boolean onSelect(int selectPay);

        void getPayType(PayType payType);
    }
}

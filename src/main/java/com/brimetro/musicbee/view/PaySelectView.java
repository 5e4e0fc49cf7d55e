/*
 * Shows a set of selectable payment rows from an inflated layout and keeps at most one of them
 * highlighted, according to the integer code in selectPay. Row clicks, setSelectPay and setPayType
 * all write selectPay and then run upStatus. upStatus first offers the code to an optional
 * listener and, unless the listener returns true, resets every row and then highlights the
 * matching one. Whether each row's ShadowContainer is visible is set separately by setShowZfbWxYhk
 * and setPayType, and selecting a row never changes visibility.
 */
package com.brimetro.musicbee.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.bean.PayType;

public class PaySelectView extends FrameLayout implements View.OnClickListener {
    /**
     * Selected option code: 0 is the Zfb row, 1 Wx, 2 Yhzz, 3 LingQiang and 7 YinLian. Any other
     * value leaves no row highlighted. It starts at 0, so the constructor's upStatus highlights
     * the Zfb row.
     */
    private int selectPay = 0;
    private ImageView includeIvZfb;
    private ImageView ivZfbTuijian;
    private RelativeLayout includeRlZfb;
    private ImageView includeIvWx;
    private ImageView ivWxTuijian;
    private RelativeLayout includeRlWx;
    private ImageView includeIvYhzz;
    private RelativeLayout includeRlYhzz;
    private ImageView includeIvLingQiang;
    private RelativeLayout includeRlLingQiang;
    private ImageView includeIvYinLian;
    private RelativeLayout includeRlYinLian;
    /**
     * Stays null until setPaySelectMethodListener is called, so the upStatus run from the
     * constructor never reaches a listener.
     */
    private PaySelectMethodListener paySelectMethodListener;
    /**
     * shadowContainer1 to shadowContainer5 belong to the Zfb, Wx, Yhzz, LingQiang and YinLian rows
     * in that order, both for highlighting and for visibility.
     */
    private ShadowContainer shadowContainer1;
    private ShadowContainer shadowContainer2;
    private ShadowContainer shadowContainer3;
    private ShadowContainer shadowContainer4;
    private ShadowContainer shadowContainer5;
    private TextView includeTvMoney;
    private Context mContext;

    public PaySelectView(Context context) {
        this(context, null);
    }

    public PaySelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public PaySelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Inflating with this as the root attaches the layout's children to this FrameLayout, so
        // this call must come before initView for its findViewById lookups to succeed.
        inflate(context, R.layout.include_select_pay_new, this);
        initView();
        // Applies the default code 0. The next call then hides both recommend images until a
        // caller turns them on.
        upStatus();
        setShowRecommend(false);
    }

    private void initView() {
        includeRlZfb = findViewById(R.id.include_rl_zfb);
        includeIvZfb = findViewById(R.id.include_iv_zfb);
        ivZfbTuijian = findViewById(R.id.iv_zfb_tuijian);
        includeRlWx = findViewById(R.id.include_rl_wx);
        includeIvWx = findViewById(R.id.include_iv_wx);
        ivWxTuijian = findViewById(R.id.iv_wx_tuijian);

        includeRlYhzz = findViewById(R.id.include_rl_yhzz);
        includeIvYhzz = findViewById(R.id.include_iv_yhzz);

        includeRlLingQiang = (findViewById(R.id.include_rl_lingqian));
        includeIvLingQiang = findViewById(R.id.include_iv_lingqian);
        includeTvMoney = findViewById(R.id.tv_money);

        includeRlYinLian = (findViewById(R.id.include_rl_yinlian));
        includeIvYinLian = findViewById(R.id.include_iv_yinlian);

        shadowContainer1 = findViewById(R.id.shadow_1);
        shadowContainer2 = findViewById(R.id.shadow_2);
        shadowContainer3 = findViewById(R.id.shadow_3);
        shadowContainer4 = findViewById(R.id.shadow_4);
        shadowContainer5 = findViewById(R.id.shadow_5);


        includeRlZfb.setOnClickListener(this);
        includeRlWx.setOnClickListener(this);
        includeRlYhzz.setOnClickListener(this);
        includeRlLingQiang.setOnClickListener(this);
        includeRlYinLian.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Views are matched by resource id. Each case stores its code and reruns upStatus, and
        // clicks from any other view are ignored. Example: tapping include_rl_yinlian sets 7, so
        // upStatus highlights the YinLian row and shadowContainer5.
        switch (v.getId()) {
            case R.id.include_rl_lingqian:
                selectPay = 3;
                upStatus();
                break;
            case R.id.include_rl_wx:
                selectPay = 1;
                upStatus();
                break;
            case R.id.include_rl_yhzz:
                selectPay = 2;
                upStatus();
                break;
            case R.id.include_rl_yinlian:
                selectPay = 7;
                upStatus();
                break;
            case R.id.include_rl_zfb:
                selectPay = 0;
                upStatus();
                break;
            default:
                break;
        }
    }

    public void upStatus() {
        // When the listener returns true, all restyling is skipped. selectPay already holds the
        // new code, though, so getSelectPay reports it while the previous highlight stays on
        // screen.
        if (paySelectMethodListener != null) {
            if (paySelectMethodListener.onSelect(selectPay)) {
                return;
            }
        }
        // Every row first gets the unselected background, its include_iv image is hidden and its
        // shadow is cleared. This way only the branch below decides which row ends up highlighted.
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

        // Only the five known codes have a branch. A code such as 4 leaves every row in the reset
        // state.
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
     *
     * @param showRecommend 是否显示推荐标识
     */
    public void setShowRecommend(boolean showRecommend) {
        ivZfbTuijian.setVisibility(showRecommend ? View.VISIBLE : View.GONE);
        ivWxTuijian.setVisibility(showRecommend ? View.VISIBLE : View.GONE);
    }

    /**
     * yhk drives the Yhzz row's container and yin drives the YinLian row's container. The
     * LingQiang container (shadowContainer4) is not touched here.
     */
    public void setShowZfbWxYhk(boolean zfb, boolean wx, boolean yhk, boolean yin) {
        shadowContainer1.setVisibility(zfb ? View.VISIBLE : View.GONE);
        shadowContainer2.setVisibility(wx ? View.VISIBLE : View.GONE);
        shadowContainer3.setVisibility(yhk ? View.VISIBLE : View.GONE);
        shadowContainer5.setVisibility(yin ? View.VISIBLE : View.GONE);
    }

    public void getPayTypeInfo() {
    }

    /**
     * payIds is a comma-separated list. "1" shows the Wx container, "2" Zfb, "3" Yhzz, and "4"
     * shows LingQiang and writes the amount plus "元" into tv_money. Rows are only ever made
     * visible here, so a row hidden earlier and not listed stays hidden. Example: "2,4" with an
     * amount of 10 shows the Zfb and LingQiang rows and the text "10元". An empty or null list
     * changes nothing, including the selection.
     */
    public void setPayType(PayType data) {
        if (!TextUtils.isEmpty(data.getPayIds())) {
            String[] payIds = data.getPayIds().split(",");
            for (int i = 0; i < payIds.length; i++) {
                if (TextUtils.equals(payIds[i], "1")) {
                    shadowContainer2.setVisibility(View.VISIBLE);
                } else if (TextUtils.equals(payIds[i], "2")) {
                    shadowContainer1.setVisibility(View.VISIBLE);
                } else if (TextUtils.equals(payIds[i], "3")) {
                    shadowContainer3.setVisibility(View.VISIBLE);
                } else if (TextUtils.equals(payIds[i], "4")) {
                    shadowContainer4.setVisibility(View.VISIBLE);
                    includeTvMoney.setText(data.getKtxAmount() + "元");
                } else if (TextUtils.equals(payIds[i], "7")) {

                }
            }
            // Resets the selection to code 0 (the Zfb row) whether or not "2" was in the list.
            setSelectPay(0);
        }

    }

    /**
     * onSelect receives the code before upStatus restyles the rows. Returning true keeps the
     * current look.
     */
    public interface PaySelectMethodListener {
        boolean onSelect(int payId);

        void getPayType(PayType data);

    }

    /**
     * Stores any int without a range check and reruns upStatus.
     */
    public void setSelectPay(int selectPay) {
        this.selectPay = selectPay;
        upStatus();
    }

    public int getSelectPay() {
        return selectPay;
    }

    public void setPaySelectMethodListener(PaySelectMethodListener paySelectMethodListener) {
        this.paySelectMethodListener = paySelectMethodListener;
    }
}

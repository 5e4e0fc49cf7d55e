/*
 * Shows a full-width dialog pinned to the bottom of the screen where the user picks a sale form
 * and confirms it. Tapping an option row calls updateUi, which records the choice in saleType and
 * restyles both rows. The confirm button then dismisses the dialog and reports the choice to the
 * listener, along with whether it matches the default given to setDefaultType. updateUi uses views
 * that init looks up, so it only works once the dialog has been created.
 */
package com.brimetro.musicbee.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.widget.ShadowContainer;

/**
 * 出售类型选择弹窗
 */
public class SaleTypeDialog extends Dialog {

    private Context context;
    ClickListenerInterface clickListenerInterface;
    LinearLayout ll_zhuanrang;
    LinearLayout ll_shouquan;
    ImageView iv_zhuanrang;
    ImageView iv_shouquan;
    /**
     * Stays 0 until updateUi(1) runs, and the confirm button will not close the dialog while it is
     * 0.
     */
    int saleType = 0;// 1 是转让；2 是授权
    /**
     * Default type from setDefaultType. While it is 0 no default exists, and toSale always
     * receives false.
     */
    int changeType = 0;// 1 是转让；2 是授权
    TextView tv_ok;

    ShadowContainer shadow_1;
    ShadowContainer shadow_2;
    TextView tv_bg_1;
    TextView tv_bg_2;

    View iv_select_1;
    View iv_select_2;

    public SaleTypeDialog(Context context, ClickListenerInterface clickListenerInterface) {
        super(context, R.style.Translucent_NoTitle);
        this.context = context;
        this.clickListenerInterface = clickListenerInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {

        // An exception during setup is printed, and the lookups and listeners after it are
        // skipped, so the dialog still shows without them.
        try {
            setContentView(R.layout.dialog_sale_type);
            setCanceledOnTouchOutside(true);
            Window window = getWindow();
            window.setWindowAnimations(R.style.style_lyric_input_animation);
            WindowManager.LayoutParams wl = window.getAttributes();
            DisplayMetrics m = context.getResources().getDisplayMetrics();
            // Width is the raw screen width in pixels and gravity is the bottom edge, so the
            // dialog spans the screen and sits at the bottom.
            wl.width = m.widthPixels;
            wl.gravity = Gravity.BOTTOM;
            window.setAttributes(wl);
            ll_zhuanrang = findViewById(R.id.dialog_sale_type_ll_zhuanrang);
            ll_shouquan = findViewById(R.id.dialog_sale_type_ll_shouquan);
            iv_zhuanrang = findViewById(R.id.dialog_sale_type_iv_zhuanrang);
            iv_shouquan = findViewById(R.id.dialog_sale_type_iv_shouquan);
            tv_ok = findViewById(R.id.dialog_sale_type_tv_ok);
            shadow_1 = findViewById(R.id.shadow_1);
            shadow_2 = findViewById(R.id.shadow_2);
            tv_bg_1 = findViewById(R.id.tv_bg_1);
            tv_bg_2 = findViewById(R.id.tv_bg_2);
            iv_select_1 = findViewById(R.id.iv_select_1);
            iv_select_2 = findViewById(R.id.iv_select_2);
            findViewById(R.id.dialog_sale_type_tv_explain).setOnClickListener(new View.OnClickListener() {
                @SingleClick
                @Override
                public void onClick(View v) {
                    clickListenerInterface.toShouQuanOrZhuanRang();
                }
            });
            tv_ok.setOnClickListener(v -> {
                if (saleType == 0) {
                    ToastUtils.showShort("请选择出售形式");
                    return;
                }
                dismiss();
                // The flag is true only when a default was set and the user confirmed that same
                // type. With setDefaultType(1) and the first row chosen, the call is toSale(1,
                // true). With no default, it is toSale(1, false).
                if (changeType == 0 || changeType != saleType) {
                    clickListenerInterface.toSale(saleType, false);
                } else if (changeType == saleType) {
                    clickListenerInterface.toSale(saleType, true);
                }

            });
            ll_zhuanrang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateUi(1);
                }
            });
            ll_shouquan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateUi(2);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callbacks to the dialog's owner. toSale receives the confirmed type and whether it equals
     * the default, and toShouQuanOrZhuanRang fires from the explain link.
     */
    public interface ClickListenerInterface {

        /**
         * saleType 1 是转让；2 是授权
         *
         * @param saleType
         * @param b
         */

        public void toSale(int saleType, boolean b);

        public void toShouQuanOrZhuanRang();
    }

    /**
     * Only stores the default for the comparison made on confirm. It does not preselect a row or
     * change the UI.
     */
    public void setDefaultType(int type) {
        changeType = type;
    }

    /**
     * Only type 1 changes state: it stores the choice and swaps check icons, shadows, backgrounds
     * and text colors to mark the first row and clear the second. Type 2 only shows a toast and
     * keeps the previous saleType, and any other value does nothing.
     */
    public void updateUi(int saleType) {
        if (saleType == 1) {
            this.saleType = saleType;
            iv_zhuanrang.setImageResource(R.drawable.check_yes);
            iv_shouquan.setImageResource(R.drawable.check_no);
            shadow_1.setShadowColor(Color.parseColor("#26FF7F48"));
            shadow_2.setShadowColor(Color.parseColor("#FFFFFFFF"));
            ll_zhuanrang.setBackgroundResource(R.drawable.shape_ff7f48_r_6_b_1);
            ll_shouquan.setBackgroundResource(R.drawable.shape_e2e2e2_r_6_b_1);
            tv_bg_1.setBackgroundResource(R.drawable.shape_top_r_6_1aff7f48);
            tv_bg_2.setBackgroundResource(R.drawable.shape_top_r_6_f5f6f9);
            tv_bg_1.setTextColor(Color.parseColor("#D3663D"));
            tv_bg_2.setTextColor(Color.parseColor("#1E1E1E"));

            iv_select_1.setVisibility(View.VISIBLE);
            iv_select_2.setVisibility(View.INVISIBLE);
        } else if (saleType == 2) {
            ToastUtils.showShort("暂未开放");
        }
    }
}

/*
 * Shows a yes/no toggle for whether an invoice is wanted. Each tap on either option sets isCheck
 * directly, and upStatus then swaps the selected and unselected icons and text colours; setCheck
 * lets the owner preset the choice the same way.
 */
package com.brimetro.musicbee.ui.activity.shop.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimetro.musicbee.R;

//选择是否需要发票
public class SaleInvoiceView extends LinearLayout implements View.OnClickListener {
    private LinearLayout llSelect1;
    private LinearLayout llSelect2;

    private ImageView ivInvoiceYes;
    private TextView tvInvoiceYes;

    private ImageView ivInvoiceNo;
    private TextView tvInvoiceNo;

    /**
     * False by default, so the no option shows as selected until it is changed.
     */
    private boolean isCheck = false;  //是否使用电子发票

    private LinearLayout saleLlInvoice;


    public SaleInvoiceView(Context context) {
        this(context, null);
    }

    public SaleInvoiceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SaleInvoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(VERTICAL);

        LayoutInflater.from(context).inflate(R.layout.invoice_sale_view, this);

        saleLlInvoice = findViewById(R.id.sale_ll_invoice);

        llSelect1 = findViewById(R.id.ll_select_1);
        ivInvoiceYes = findViewById(R.id.iv_invoice_yes);
        tvInvoiceYes = findViewById(R.id.tv_invoice_yes);
        llSelect2 = findViewById(R.id.ll_select_2);
        ivInvoiceNo = findViewById(R.id.iv_invoice_no);
        tvInvoiceNo = findViewById(R.id.tv_invoice_no);

        llSelect1.setOnClickListener(this);
        llSelect2.setOnClickListener(this);
        // Runs after the lookups so that the first frame already matches isCheck.
        upStatus();
    }


    /**
     * Both branches set all four views, so the result depends only on isCheck and repeated calls
     * are harmless.
     */
    private void upStatus() {
        if (isCheck) {
            ivInvoiceYes.setImageResource(R.drawable.sale_xz);
            ivInvoiceNo.setImageResource(R.drawable.sale_wxz);
            tvInvoiceYes.setTextColor(Color.parseColor("#1E1E1E"));
            tvInvoiceNo.setTextColor(Color.parseColor("#ff999999"));
            
        } else {
            ivInvoiceYes.setImageResource(R.drawable.sale_wxz);
            ivInvoiceNo.setImageResource(R.drawable.sale_xz);
            tvInvoiceYes.setTextColor(Color.parseColor("#ff999999"));
            tvInvoiceNo.setTextColor(Color.parseColor("#1E1E1E"));
        }
    }

    @Override
    public void onClick(View v) {
        if (v == llSelect1) { //选择需要发票
            isCheck = true;
        } else if (v == llSelect2) {//选择不需要发票
            isCheck = false;
        }
        // Runs for any click, including a repeat tap on the option already chosen, which simply
        // reapplies the same styling.
        upStatus();
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
        upStatus();
    }

}

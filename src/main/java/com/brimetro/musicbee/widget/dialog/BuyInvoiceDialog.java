/*
 * Presents a bottom-sheet invoice form and hands the filled-in values back to the caller through
 * SubmitListener. A SelectBean passed in before the dialog is created pre-fills the radio groups
 * and text fields. Every radio change in the invoice-title group and every text edit runs
 * upStatus, which enables Submit only when the required fields are non-empty. On Submit, onClick
 * copies the form into the bean, checks the email and then the title fields, notifies the listener
 * and closes the sheet.
 */
package com.brimetro.musicbee.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.utils.Utils;

public class BuyInvoiceDialog extends BottomSheetDialog implements
        RadioGroup.OnCheckedChangeListener,
        View.OnClickListener,
        TextWatcher {
    /**
     * The invoice group chooses between two title forms: the single field invoiceTypeBg or the
     * name/code pair in invoiceTypeBg2.
     */
    private RadioGroup type;
    private RadioButton typeRb1;
    private RadioButton typeRb2;
    private RadioGroup invoice;
    private RadioButton invoiceRb1;
    private RadioButton invoiceRb2;
    private RadioGroup content;
    private RadioButton contentRb1;
    private RadioButton contentRb2;
    private EditText invoiceTypeBg;
    private LinearLayout invoiceTypeBg2;
    private EditText invoiceTypeBg2Et1;
    private EditText invoiceTypeBg2Et2;
    private EditText mailTypeBg;
    private Context context;
    private TextView tvSubmit;

    private SubmitListener listener;
    /**
     * Filled from the form on Submit; if the caller supplied one through setSelectBean, that same
     * object is overwritten in place.
     */
    private SelectBean selectBean;

    public BuyInvoiceDialog(Context context) {
        super(context, R.style.Translucent_NoTitle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        this.setContentView(R.layout.dialog_buy_invoice);
        // The sheet is dismissed by tapping outside it, which does not call the listener.
        this.setCanceledOnTouchOutside(true);

        Window window = getWindow();
        if (window != null) {
            //设置进入退出动画效果
            window.setWindowAnimations(R.style.style_lyric_input_animation);

            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }

        type = findViewById(R.id.type);
        typeRb1 = findViewById(R.id.type_rb_1);
        typeRb2 = findViewById(R.id.type_rb_2);

        invoice = findViewById(R.id.invoice);
        invoiceRb1 = findViewById(R.id.invoice_rb_1);
        invoiceRb2 = findViewById(R.id.invoice_rb_2);

        invoiceTypeBg = findViewById(R.id.invoice_type_bg);
        invoiceTypeBg2 = findViewById(R.id.invoice_type_bg2);
        invoiceTypeBg2Et1 = findViewById(R.id.invoice_type_bg2_et1);
        invoiceTypeBg2Et2 = findViewById(R.id.invoice_type_bg2_et2);

        content = findViewById(R.id.content);
        contentRb1 = findViewById(R.id.content_rb_1);
        contentRb2 = findViewById(R.id.content_rb_2);
        mailTypeBg = findViewById(R.id.mail_type_bg);
        tvSubmit = findViewById(R.id.tv_submit);

        // The listeners are attached before initDataView runs, so restoring saved values also
        // updates field visibility and the Submit state.
        type.setOnCheckedChangeListener(this);
        invoice.setOnCheckedChangeListener(this);
        content.setOnCheckedChangeListener(this);
        tvSubmit.setOnClickListener(this);

        invoiceTypeBg.addTextChangedListener(this);
        invoiceTypeBg2Et1.addTextChangedListener(this);
        invoiceTypeBg2Et2.addTextChangedListener(this);
        mailTypeBg.addTextChangedListener(this);

        initDataView();
    }

    /**
     * Runs once, from onCreate, so setSelectBean has effect only if it is called before the dialog
     * is first shown. For example, invoiceTitle "2" leaves invoiceRb1 unchecked and invoiceRb2
     * checked, which shows the name/code pair and puts invoiceTitleName into invoiceTypeBg2Et1.
     */
    private void initDataView() {
        if (selectBean != null) {
            typeRb1.setChecked("1".equals(selectBean.invoiceType));
            // Any value other than "1" selects the second button, so "2", null or an unknown code
            // all end up there.
            typeRb2.setChecked(!typeRb1.isChecked());

            invoiceRb1.setChecked("1".equals(selectBean.invoiceTitle));
            invoiceRb2.setChecked(!invoiceRb1.isChecked());

            contentRb1.setChecked("1".equals(selectBean.invoiceContent));
            contentRb2.setChecked(!contentRb1.isChecked());

            invoiceTypeBg2Et2.setText(selectBean.invoiceTitleCode);
            mailTypeBg.setText(selectBean.invoiceEmail);

            if (invoiceRb2.isChecked()) {
                invoiceTypeBg2Et1.setText(selectBean.invoiceTitleName);
            } else {
                invoiceTypeBg.setText(selectBean.invoiceTitleName);
            }
        }

    }

    /**
     * With the second title option, Submit is enabled only if the name, code and email are all
     * non-empty after trimming; otherwise only the single name and the email are needed. The email
     * format is checked later, in onClick.
     */
    private void upStatus() {
        boolean semCheck;
        if (invoiceRb2.isChecked()) {
            String name = invoiceTypeBg2Et1.getText().toString().trim();
            String code = invoiceTypeBg2Et2.getText().toString().trim();
            semCheck = !TextUtils.isEmpty(name) && !TextUtils.isEmpty(code);
        } else {
            String name = invoiceTypeBg.getText().toString().trim();
            semCheck = !TextUtils.isEmpty(name);
        }

        String email = mailTypeBg.getText().toString().trim();

        tvSubmit.setEnabled(semCheck && !TextUtils.isEmpty(email));
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Changes in the type and content groups reach this method but have no effect here; their
        // values are read only on Submit.
        if (group == invoice) {
            if (checkedId == R.id.invoice_rb_1) {
                invoiceTypeBg.setVisibility(View.VISIBLE);
                invoiceTypeBg2.setVisibility(View.GONE);
            } else if (checkedId == R.id.invoice_rb_2) {
                invoiceTypeBg.setVisibility(View.GONE);
                invoiceTypeBg2.setVisibility(View.VISIBLE);
            }

            // Switching the title form changes which fields are required, so the Submit state is
            // recomputed.
            upStatus();
        }
    }

    @Override
    public void onClick(View view) {

        if (selectBean == null) {
            selectBean = new SelectBean();
        }

        // Every field is written to the bean before validation, so a submit that fails validation
        // still leaves the new values in the bean.
        selectBean.invoiceType = typeRb1.isChecked() ? "1" : "2";
        selectBean.invoiceTitle = invoiceRb1.isChecked() ? "1" : "2";
        selectBean.invoiceContent = contentRb1.isChecked() ? "1" : "2";
        selectBean.invoiceTitleCode = invoiceTypeBg2Et2.getText().toString().trim();
        selectBean.invoiceEmail = mailTypeBg.getText().toString().trim();

        // Checks run in this order: email first, then the title name, then the tax code. Each
        // failure shows a toast and keeps the dialog open.
        if (TextUtils.isEmpty(selectBean.invoiceEmail) || !Utils.isEmail(selectBean.invoiceEmail)) {
            ToastUtils.showShort("请填写正确邮箱");
            return;
        }

        if (invoiceRb2.isChecked()) {
            selectBean.invoiceTitleName = invoiceTypeBg2Et1.getText().toString().trim();
            if (TextUtils.isEmpty(selectBean.invoiceTitleName)) {
                ToastUtils.showShort("请填写单位名称");
                return;
            }

            if (TextUtils.isEmpty(selectBean.invoiceTitleCode)) {
                ToastUtils.showShort("请填写纳税人识别码");
                return;
            }
        } else {
            selectBean.invoiceTitleName = invoiceTypeBg.getText().toString().trim();
            if (TextUtils.isEmpty(selectBean.invoiceTitleName)) {
                ToastUtils.showShort("请填写姓名");
                return;
            }
        }

        // The listener is optional; the sheet closes after a successful submit even when no
        // listener is set.
        if (listener != null) {
            listener.onResult(selectBean);
        }

        cancel();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each edit to any of the four text fields recomputes whether Submit is enabled.
        upStatus();
    }

    public void setListener(SubmitListener listener) {
        this.listener = listener;
    }

    public void setSelectBean(SelectBean selectBean) {
        this.selectBean = selectBean;
    }

    /**
     * Choices are stored as the codes "1" and "2", where "1" is the first radio button of each
     * group. The defaults select the first option in every group.
     */
    public static class SelectBean {
        public String invoiceType = "1";//发票类型
        public String invoiceTitle = "1";//发票抬头
        public String invoiceContent = "1";//发票内容
        public String invoiceTitleName = "";//发票抬头名称
        public String invoiceTitleCode = "";//企业税号
        public String invoiceEmail = "";//邮箱

        public String toJsonString() {
            JSONObject json = new JSONObject();
            json.put("invoiceType", invoiceType);//发票类型
            json.put("invoiceTitle", invoiceTitle);//发票抬头
            json.put("invoiceContent", invoiceContent);//发票内容
            json.put("invoiceTitleName", invoiceTitleName);//发票抬头名称
            // The tax code is sent only for the second title option. For example, invoiceTitle "1"
            // produces JSON without an invoiceTitleCode key, even if a code was typed.
            if ("2".equals(invoiceTitle)) {
                json.put("invoiceTitleCode", invoiceTitleCode);//企业税号
            }
            json.put("invoiceEmail", invoiceEmail);//邮箱地址
            return json.toString();
        }
    }

    public interface SubmitListener {
        void onResult(SelectBean selectBean);
    }
}

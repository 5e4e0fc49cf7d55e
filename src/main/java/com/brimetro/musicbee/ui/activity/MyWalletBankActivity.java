/*
 * Lets the user bind a new bank card or edit a bound one. A single EditText serves three tabs
 * (card number, bank name, account holder), and the value of each tab lives in its own field.
 * start() packs the card data into extras, and initData reads them back; a non-empty id means edit
 * mode. afterTextChanged writes each keystroke into the field picked by step, refreshes the
 * preview text views and recomputes whether the submit button is enabled. Submitting sends the
 * three values and the id to ShopService.bindBankCard; on success it posts MyWealltAddBankEvent
 * and finishes.
 */
package com.brimetro.musicbee.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.event.MyWealltAddBankEvent;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.ShopService;
import com.brimetro.musicbee.model.bean.AddBankBean;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.utils.FastClickUtils;

import org.simple.eventbus.EventBus;

/**
 * Bank card form. One EditText is reused for three fields, chosen by step: card number, bank name
 * and account holder. Their values are kept in cardNumber, bankName and accountName so switching
 * steps does not lose input.
 */
public class MyWalletBankActivity extends BaseActivity implements TextWatcher, View.OnClickListener {
    private TextView tvBankName, tvBankNumber, tvBankAccount;
    private LinearLayout llStep1, llStep2, llStep3;
    private TextView tvStep1;
    private View tvStepLine1;
    private TextView tvStep2;
    private View tvStepLine2;
    private TextView tvStep3;
    private View tvStepLine3;
    private EditText etInputNumber;
    /**
     * Always 1, 2 or 3. It decides which of those fields afterTextChanged writes and which input
     * rules upStatusEdit applies.
     */
    public int step = 1;
    private TextView tvBtnStep;
    /**
     * Values for the three tabs. afterTextChanged updates them, tab clicks read them back into the
     * EditText, and the submit click sends them.
     */
    private String cardNumber = "";
    private String bankName = "";
    private String accountName = "";
    /**
     * A non-empty id marks edit mode. It picks the setup path in initData and the success toast,
     * and it is sent as the AddBankBean id; a new card sends it empty.
     */
    private String id = "";

    ShopService shopService;

    /**
     * Opens the form in bind mode: every extra is "", so the id check in initData fails.
     */
    public static void start(Context context) {
        start(context, "", "", "", "");
    }


    /**
     * The extra keys "number", "name", "account" and "id" must match the getStringExtra calls in
     * initData.
     */
    public static void start(Context context, String BankCode, String BankName, String BankOwnerName, String id) {
        Intent intent = new Intent(context, MyWalletBankActivity.class);
        intent.putExtra("number", BankCode);
        intent.putExtra("name", BankName);
        intent.putExtra("account", BankOwnerName);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // The service is built here and used only by the submit click in onClick.
        shopService = BuildAPI.INSTANCE.buildAPISevers2(ShopService.class);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        cardNumber = intent.getStringExtra("number");
        bankName = intent.getStringExtra("name");
        accountName = intent.getStringExtra("account");
        id = intent.getStringExtra("id");
        initTitleBar((Toolbar) findViewById(R.id.toolbar), "选择提现方式");
        initViewId();
        // The listener is registered before setInputNumber runs below. That way the prefilled card
        // number passes through afterTextChanged, which stores it, formats it into tvBankNumber
        // and sets the button state.
        etInputNumber.addTextChangedListener(this);
        if (!"".equals(id) && !TextUtils.isEmpty(id)) {
            upStatus();
            setInputNumber(cardNumber);
            tvBankName.setText(bankName);
            tvBankAccount.setText("账户名：" + accountName);
        } else {
            // In bind mode only the step-1 input rules are applied. The preview views and the
            // button state stay as the layout defines them until the user types.
            upStatusEdit();
        }
    }

    /**
     * The input rules for the current step are applied before setText, so the text being loaded
     * already goes through that step's filters. The cursor is then moved to the end of the loaded
     * text.
     */
    private void setInputNumber(String temp) {
        upStatusEdit();
        etInputNumber.setText(temp);
        etInputNumber.setSelection(etInputNumber.getText().toString().length());
    }

    /**
     * Step 1 gets a numeric keyboard with at most 21 characters. Steps 2 and 3 get plain text, and
     * the empty filter array removes the length limit left over from step 1.
     */
    private void upStatusEdit() {

        if (step == 1) {
            etInputNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
            InputFilter[] filters = {new InputFilter.LengthFilter(21)};
            etInputNumber.setFilters(filters);
        } else {
            etInputNumber.setInputType(InputType.TYPE_CLASS_TEXT);
            InputFilter[] filters = {};
            etInputNumber.setFilters(filters);
        }
    }

    @Override
    public void onClick(View view) {
        // step is set first because both upStatus and setInputNumber read it. Loading the stored
        // value triggers afterTextChanged, which writes the same trimmed value back into that
        // step's field.
        switch (view.getId()) {
            case R.id.ll_step_1:
                step = 1;
                upStatus();
                setInputNumber(cardNumber);
                break;
            case R.id.ll_step_2:
                step = 2;
                upStatus();
                setInputNumber(bankName);
                break;
            case R.id.ll_step_3:
                step = 3;
                upStatus();
                setInputNumber(accountName);
                break;

            // The request is built only when FastClickUtils.safeClick() returns true. bankName
            // goes into setAddress, and id is empty when binding a new card.
            case R.id.tv_btn_step:
                if (FastClickUtils.safeClick()) {
                    AddBankBean addBankBean = new AddBankBean();
                    addBankBean.setCardNo(cardNumber);
                    addBankBean.setAddress(bankName);
                    addBankBean.setName(accountName);
                    addBankBean.setId(id);
                    showProgress();
                    addSubscribe(shopService.bindBankCard(addBankBean))
                            .subscribe(new ModelSubscriber<Object>() {
                                @Override
                                public void onSuccess(Object object) {
                                    hideProgress();
                                    // The same id check as initData picks an "edited" or a "bound"
                                    // success message.
                                    if (!"".equals(id) && !TextUtils.isEmpty(id)) {
                                        ToastUtils.showShort("修改成功");
                                    } else {
                                        ToastUtils.showShort("绑定成功");
                                    }
                                    // The event is posted before finish() so other screens can
                                    // react to the new or changed card.
                                    EventBus.getDefault().post(new MyWealltAddBankEvent());
                                    finish();
                                }

                                @Override
                                public void onFailure(String code) {
                                    hideProgress();
                                }

                                @Override
                                protected void resultMsg(String message) {
                                    super.resultMsg(message);
                                    ToastUtils.showShort("" + message);
                                }

                            });
                }

                break;
        }
    }

    /**
     * All three indicators are first reset to grey and hidden, then the one matching step is
     * highlighted. A step value outside 1 to 3 would leave every tab grey.
     */
    private void upStatus() {
        tvStepLine1.setVisibility(View.INVISIBLE);
        tvStepLine2.setVisibility(View.INVISIBLE);
        tvStepLine3.setVisibility(View.INVISIBLE);
        tvStep1.setTextColor(Color.parseColor("#999999"));
        tvStep2.setTextColor(Color.parseColor("#999999"));
        tvStep3.setTextColor(Color.parseColor("#999999"));
        if (step == 1) {
            tvStepLine1.setVisibility(View.VISIBLE);
            tvStep1.setTextColor(Color.parseColor("#ff1e1e1e"));
        } else if (step == 2) {
            tvStepLine2.setVisibility(View.VISIBLE);
            tvStep2.setTextColor(Color.parseColor("#ff1e1e1e"));
        } else if (step == 3) {
            tvStepLine3.setVisibility(View.VISIBLE);
            tvStep3.setTextColor(Color.parseColor("#ff1e1e1e"));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable stuff) {

        // Trimming means a whitespace-only entry is stored as "" and counts as empty in the checks
        // below.
        String temp = stuff.toString().trim();
        if (step == 1) {
            cardNumber = temp;
            tvBankNumber.setText(getShowBankNumber(temp));
        } else if (step == 2) {
            bankName = temp;
            if (TextUtils.isEmpty(temp)) {
                tvBankName.setText("****");
            } else {
                tvBankName.setText(bankName);
            }
        } else if (step == 3) {
            accountName = temp;
            if (TextUtils.isEmpty(temp)) {
                tvBankAccount.setText("账户名：**");
            } else {
                tvBankAccount.setText("账户名：" + accountName);
            }
        }

        // The button is enabled only when all three values are non-empty. For example, card
        // "6222", bank "" and name "Li" make check2 false, so the button is disabled.
        boolean check1 = "".equals(cardNumber) || TextUtils.isEmpty(cardNumber) ? false : true;
        boolean check2 = "".equals(bankName) || TextUtils.isEmpty(bankName) ? false : true;
        boolean check3 = "".equals(accountName) || TextUtils.isEmpty(accountName) ? false : true;
        if (!check1 || !check2 || !check3) {
            tvBtnStep.setEnabled(false);
        } else {
            tvBtnStep.setEnabled(true);
        }
    }


    /**
     * A space is inserted after every fourth character. For example, "62220212345" becomes "6222
     * 0212 345", and "12345678" becomes "1234 5678 " with a trailing space. A null or empty input
     * returns the masked placeholder instead.
     */
    public static String getShowBankNumber(String bankNumber) {
        if (bankNumber != null && !TextUtils.isEmpty(bankNumber)) {
            try {
                int length = bankNumber.length();
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < length; i++) {
                    char b = bankNumber.charAt(i);
                    stringBuilder.append(b);
                    if (i > 0 && (i + 1) % 4 == 0) {
                        stringBuilder.append(" ");
                    }
                }
                return stringBuilder.toString();
            } catch (Exception e) {
                return "";
            }
        }
        return "**** **** **** ***";
    }


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_my_wallet_add_bank;
    }


    /**
     * This must run before initData registers the text watcher, because etInputNumber is looked up
     * here. It also makes this activity the click listener for the three tabs and the submit
     * button.
     */
    private void initViewId() {
        tvBankName = findViewById(R.id.tv_bank_name);
        tvBankNumber = findViewById(R.id.tv_bank_number);
        tvBankAccount = findViewById(R.id.tv_bank_account);

        llStep1 = findViewById(R.id.ll_step_1);
        tvStep1 = findViewById(R.id.tv_step_1);
        tvStepLine1 = findViewById(R.id.tv_step_line_1);
        llStep2 = findViewById(R.id.ll_step_2);
        tvStep2 = findViewById(R.id.tv_step_2);
        tvStepLine2 = findViewById(R.id.tv_step_line_2);
        llStep3 = findViewById(R.id.ll_step_3);
        tvStep3 = findViewById(R.id.tv_step_3);
        tvStepLine3 = findViewById(R.id.tv_step_line_3);
        etInputNumber = findViewById(R.id.et_input_number2);
        tvBtnStep = findViewById(R.id.tv_btn_step);

        tvBtnStep.setOnClickListener(this);
        llStep1.setOnClickListener(this);
        llStep2.setOnClickListener(this);
        llStep3.setOnClickListener(this);
    }
}

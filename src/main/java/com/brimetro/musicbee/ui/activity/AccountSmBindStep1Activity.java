/*
 * Collects a name, ID card number, bank card number and phone number, checks them, and sends them
 * in one request to bind the card, open the account and record the real name. Focus-loss listeners
 * write inline hints into tv_1, tv_2 and tv_3. When the card number loses focus, it also starts a
 * lookup that fills edit_bank_name. Submit goes through oncClick, which the view binding class
 * attaches, and needs every field filled and the agreement icon ticked. On success it opens
 * SendMessageActivity for a result, and a 110 result is passed back to this screen's caller before
 * it closes.
 */
package com.brimetro.musicbee.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.ShopService;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.activity.shop.bean.BindingBankBean;
import com.brimetro.musicbee.ui.activity.shop.bean.QueryBankNameBean;
import com.brimetro.musicbee.webview.WebViewActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AccountSmBindStep1Activity extends BaseActivity {

    /**
     * Typed inputs read on submit; edit_bank also starts the bank-name lookup when it loses focus.
     */
    private EditText edit_name,edit_bank,edit_phone,edit_id_card;
    private TextView edit_bank_name;
    private ImageView iv_o;
    /**
     * Agreement tick state, toggled by taps on iv_o and starting unticked; submit is refused while
     * it is false.
     */
    private boolean iv_ob = false;
    /**
     * Inline hint labels for the ID card, bank card and phone fields, set or cleared only by the
     * focus listeners.
     */
    private TextView tv_1,tv_2,tv_3;

    /**
     * Opens this screen with a plain intent and no extras; nothing is read from the intent.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, AccountSmBindStep1Activity.class));
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // The layout returned here must hold every id that initData looks up with findViewById.
        return R.layout.activity_account_sm_bind_step_1;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        edit_name = findViewById(R.id.edit_name);
        edit_bank = findViewById(R.id.edit_bank);
        edit_phone = findViewById(R.id.edit_phone);
        edit_id_card = findViewById(R.id.edit_id_card);
        edit_bank_name = findViewById(R.id.edit_bank_name);
        iv_o = findViewById(R.id.iv_o);
        tv_1 = findViewById(R.id.tv_1);
        tv_2 = findViewById(R.id.tv_2);
        tv_3 = findViewById(R.id.tv_3);

        // Hints change only when a field loses focus, so a field the user never enters keeps an
        // empty hint; submit repeats the empty checks with toasts.
        edit_id_card.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus){
                    if (edit_id_card.getText().toString().isEmpty()){
                        tv_1.setText("请输入身份证号");
                    }else {
                        tv_1.setText("");
                    }

                }
            }
        });

        edit_bank.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus){
                    if (edit_bank.getText().toString().isEmpty()){
                        tv_2.setText("请输入银行卡号");
                    }else {
                        // A non-empty card number starts a new bank-name lookup on every focus
                        // loss, even when the number has not changed.
                        queryBankName(edit_bank.getText().toString());
                        tv_2.setText("");
                    }

                }
            }
        });

        edit_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus){
                    if (edit_phone.getText().toString().isEmpty()){
                        tv_3.setText("请输入手机号码");
                    }else {
                        // Only length is checked here: a 10-character entry shows the hint asking
                        // for a correct number, and 11 or more clears it. Submit applies only the
                        // empty check, not this length rule.
                        if (edit_phone.getText().toString().length()< 11){
                            tv_3.setText("请输入正确的手机号码");
                        }else {
                            tv_3.setText("");
                        }
                    }

                }
            }
        });
    }

    /**
     * Fills edit_bank_name from the card number. The request runs on the shared single background
     * thread and the reply arrives on the main thread, where the view can be updated. On failure
     * the bank name is cleared.
     */
    private void queryBankName(String bankNumber) {
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class).queryBankName(bankNumber)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ModelSubscriber<QueryBankNameBean>() {
            @Override
            public void onSuccess(QueryBankNameBean result) {
                edit_bank_name.setText(result.getBankName());
            }

            // Toasts the message given to resultMsg after the base handling runs.
            @Override
            protected void resultMsg(String msg) {
                super.resultMsg(msg);
                ToastUtils.showShort(msg);
            }

            @Override
            public void onFailure(String msg) {
                edit_bank_name.setText("");
            }
        });
    }

    /**
     * Handles back_btn, bt_sure, tv_xy and iv_o by view id. It is package-private so that
     * AccountSmBindStep1Activity_ViewBinding, in the same package, can call it.
     */
    void oncClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;

            case R.id.bt_sure:
                // Checks run in on-screen order and return at the first failure, so a tap shows at
                // most one toast.
                if (edit_name.getText().toString().isEmpty()){
                    com.hjq.toast.ToastUtils.show("请输入姓名");
                    return;
                }
                if (edit_id_card.getText().toString().isEmpty()){
                    com.hjq.toast.ToastUtils.show("请输入身份证号");
                    return;
                }
                if (edit_bank.getText().toString().isEmpty()){
                    com.hjq.toast.ToastUtils.show("请输入银行卡号");
                    return;
                }
                if (edit_phone.getText().toString().isEmpty()){
                    com.hjq.toast.ToastUtils.show("请输入手机号码");
                    return;
                }
                if (!iv_ob){
                    com.hjq.toast.ToastUtils.show("请阅读用户协议");
                    return;
                }
                // Arguments follow the method's parameter order: card number, name, ID number,
                // phone.
                bindingBankOpenAccountAndRealName(edit_bank.getText().toString(),edit_name.getText().toString()
                ,edit_id_card.getText().toString(),
                        edit_phone.getText().toString());
                break;

            case R.id.tv_xy:
                // Opens the agreement page in WebViewActivity, passing the page address under the
                // extra key extra_link_url.
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("extra_link_url", "https://www.service.example/serve");
                startActivity(intent);
                break;

            case R.id.iv_o:
                // Flips iv_ob and swaps the icon to match: icon_z when ticked, icon_o when not.
                if (iv_ob){
                    iv_ob = false;
                    iv_o.setImageResource(R.drawable.icon_o);
                }else {
                    iv_ob = true;
                    iv_o.setImageResource(R.drawable.icon_z);
                }
                break;
        }
    }

    private void bindingBankOpenAccountAndRealName(String bankNumber, String userName, String identificationNumber, String mobile) {
        // Progress is shown before the request, and both onSuccess and onFailure hide it.
        showProgress();
        BindingBankBean bindingBankBean = new BindingBankBean( Session.tryToGetAccount(), bankNumber, userName, identificationNumber,mobile,1);
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class).bindingBankOpenAccountAndRealName(bindingBankBean)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ModelSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        hideProgress();
                        // The bean forwarded to SendMessageActivity is built again from the field
                        // text at the moment the reply arrives, not taken from the request.
                        BindingBankBean bindingBankBean = new BindingBankBean( Session.tryToGetAccount(),
                                edit_bank.getText().toString(),
                                edit_name.getText().toString(), edit_id_card.getText().toString(),edit_phone.getText().toString(),1);
                        // Passes the bean and isFirstBinding=true as extras and waits for a result
                        // under request code 110.
                        startActivityForResult(new Intent(AccountSmBindStep1Activity.this,SendMessageActivity.class).putExtra("BindingBankBean",bindingBankBean).putExtra("isFirstBinding",true),110);
                    }

                    @Override
                    public void onFailure(String msg) {
                        hideProgress();
                    }

                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                        ToastUtils.showShort(msg);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is compared, not the request code. A 110 result is passed on to
        // this screen's caller with setResult, and then the screen finishes, so the bind screens
        // close together.
        if (resultCode == 110){
            setResult(110);
            finish();
        }

    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }
}

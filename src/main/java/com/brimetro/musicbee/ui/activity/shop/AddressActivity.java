/*
 * Lets the user enter or edit a delivery address and save it through ShopService. An existing
 * BuyAddress passed in the intent pre-fills the form and supplies the id to update. Saving checks
 * each field in turn, then calls addShippingAddress on the IO scheduler and handles the reply on
 * the main thread. The view fields are filled by AddressActivity_ViewBinding, and initData reads
 * them, so binding has to happen before initData runs. A successful save returns the server's
 * BuyAddress to the caller as the activity result.
 */
package com.brimetro.musicbee.ui.activity.shop;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.brimetro.musicbee.model.market.BuyAddress;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.utils.FastClickUtils;
import com.brimetro.musicbee.widget.address.AddressDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 供应收货地址
 */
public class AddressActivity extends BaseActivity {
    ImageView iv_back;
    EditText et_name;
    EditText et_tel;
    TextView tv_address;
    EditText et_address_info;
    TextView tv_save;

    ShopService shopService;
    BuyAddress buyAddress;
    /**
     * Stays null when a new address is entered; holds the edited address's id as text, so the same
     * save call covers both adding and updating.
     */
    String id;
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        shopService = BuildAPI.INSTANCE.buildAPISevers2(ShopService.class);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_address;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        buyAddress = (BuyAddress) getIntent().getSerializableExtra("BuyAddress");
        if(buyAddress != null){
            et_name.setText(buyAddress.getConsignee());
            et_tel.setText(buyAddress.getPhone());
            tv_address.setText(buyAddress.getArea());
            et_address_info.setText(buyAddress.getDetailAddress());
            // Converts the numeric id to text for the request, so an id of 7 is sent as "7".
            id = buyAddress.getId()+"";
        }
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //保存地址信息
                String name = et_name.getText().toString().trim();
                // The checks run in form order and stop at the first failure, so only one toast is
                // shown per tap.
                if(TextUtils.isEmpty(name)){
                    ToastUtils.showShort("请填写姓名");
                    return;
                }
                String tel = et_tel.getText().toString().trim();
                if(TextUtils.isEmpty(tel)){
                    ToastUtils.showShort("请填写手机号");
                    return;
                }
                // Only the length is checked, after trimming: a 10- or 12-digit entry is rejected,
                // and any 11-character entry passes.
                if(tel.length() != 11){
                    ToastUtils.showShort("请填写正确手机号");
                    return;
                }
                // This text is only set by the region picker in citySelect or by a pre-filled
                // address, so an empty value means no region has been chosen yet.
                String address = tv_address.getText().toString().trim();
                if(TextUtils.isEmpty(address)){
                    ToastUtils.showShort("请选择地区");
                    return;
                }
                String info = et_address_info.getText().toString().trim();
                if(TextUtils.isEmpty(info)){
                    ToastUtils.showShort("请填写详细地址");
                    return;
                }

                showProgress();
                // id is null for a new address and the existing id when editing.
                shopService.addShippingAddress(Session.tryToGetAccount(), name, tel, address, info, id, 1)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ModelSubscriber<BuyAddress>() {
                            @Override
                            public void onSuccess(BuyAddress data) {
                                hideProgress();
                                ToastUtils.showShort("保存地址信息成功");
                                Intent intent = new Intent();
                                intent.putExtra("buyAddress", data);
                                // Returns result code 100 under the key "buyAddress", with a
                                // lowercase b unlike the "BuyAddress" key read on entry, so
                                // callers must read this exact key.
                                setResult(100, intent);
                                finish();
                            }

                            @Override
                            public void onFailure(String message) {
                                hideProgress();
                                // The progress indicator is hidden on both outcomes; on failure
                                // the screen stays open so the user can retry.
                                ToastUtils.showShort("保存地址信息失败："+message);
                            }
                        });
            }
        });
        tv_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores the tap when FastClickUtils.safeClick returns false, so rapid taps do
                // not open the picker more than once.
                if (!FastClickUtils.safeClick()){
                    return;
                }
                //选择地区
                citySelect();
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!FastClickUtils.safeClick()){
                    return;
                }
                finish();
            }
        });

    }

    private void citySelect() {
        AddressDialog.Builder builder = new AddressDialog.Builder(this);
        builder.setListener(new AddressDialog.OnListener() {
            @Override
            public void onSelected(Dialog dialog, String province, String city, String area, String area_id) {
                // Province, city and area are joined with no separator, e.g. "A", "B", "C" gives
                // "ABC". This joined string is what the save request sends, and area_id is
                // discarded.
                tv_address.setText(province + city + area);
            }

            @Override
            public void onCancel(Dialog dialog) {
            }
        });
        builder.show();
    }
}

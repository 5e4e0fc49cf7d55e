/*
 * Lets the user draw a signature, saves it as a PNG under external storage, and then either
 * returns the file path to the caller or opens SaleActivity with it. initData reads the sale
 * extras and wires the buttons. SignatureView reports through onClick whether anything has been
 * drawn, which switches between tv_submit_normal and tv_submit. Submitting first asks for storage
 * permissions and only writes the file and finishes when they are granted. permlink and misucIcon
 * survive recreation through onSaveInstanceState.
 */
package com.brimetro.musicbee.ui.activity.shop;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.utils.FastClickUtils;
import com.brimetro.musicbee.widget.SignatureView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;

public class SaleSignatureActivity extends BaseActivity implements SignatureView.onTouchSignatureClick {
    /**
     * Boolean extra; when true, the saved path is returned as the result instead of opening
     * SaleActivity.
     */
    public static final String KEY_ONLY_SIGN = "onlySign";
    /**
     * Result extra that holds the full path of the saved PNG.
     */
    public static final String KEY_RESULT_PATH = "result_path";
    ImageView iv_back;
    SignatureView signatureView;
    TextView tv_qianzi;
    TextView tv_submit;
    TextView tv_submit_normal;
    ImageView iv_clear_qianzi;

    private String permlink;
    private String misucIcon;
    /**
     * initData replaces this with the "saleType" extra, which defaults to 1, so after initData a
     * missing extra gives 1, not 0.
     */
    private int sellForm = 0;
    /**
     * 卖家是否有默认签名
     */
    boolean hasDefault = false;
    /**
     * Created in initData and used only by the submit button.
     */
    private RxPermissions rxPermissions;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_sale_signature;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    /**
     * Reads the extras first, then lets the saved bundle override permlink and misucIcon. sellForm
     * and hasDefault come only from the intent, which is kept when the activity is recreated.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        rxPermissions = new RxPermissions(this);
        permlink = getIntent().getStringExtra("permlink");
        misucIcon = getIntent().getStringExtra("misucIcon");
        sellForm = getIntent().getIntExtra("saleType", 1);
        hasDefault = getIntent().getBooleanExtra("hasDefault", false);
        if (savedInstanceState != null) {
            permlink = savedInstanceState.getString("permlink");
            misucIcon = savedInstanceState.getString("misucIcon");
        }
        // Makes this activity the SignatureView listener, so onClick below can switch the buttons.
        signatureView.setTouchSignatureClick(this);
        // Shows the drawing area in place of tv_qianzi.
        tv_qianzi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                signatureView.setVisibility(View.VISIBLE);
                tv_qianzi.setVisibility(View.GONE);

            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts only when FastClickUtils.safeClick() returns true; the clear and submit
                // buttons use the same check.
                if (FastClickUtils.safeClick()) {
                    SaleSignatureActivity.this.finish();
                }
            }
        });

        iv_clear_qianzi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtils.safeClick()) {
                    signatureView.clear();
                }
            }
        });


        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtils.safeClick()) {
                    // Requests both permissions together; the subscriber gets a single boolean
                    // that is true only if both were granted.
                    rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                            .subscribe(aBoolean -> {
                                if (aBoolean) {
                                    // Creates the directory before saving. The file name is the
                                    // current millisecond clock plus ".png", so each submit writes
                                    // a new file.
                                    String path = Environment.getExternalStorageDirectory() + "/Record/sign/";
                                    String name = System.currentTimeMillis() + ".png";
                                    File file = new File(path);
                                    file.mkdirs();
                                    signatureView.save(path + name);
                                    // With KEY_ONLY_SIGN set, the caller receives the path with
                                    // RESULT_OK. Otherwise SaleActivity starts with 1 as its
                                    // second argument and the stored sale extras.
                                    if (getIntent().getBooleanExtra(KEY_ONLY_SIGN, false)) {
                                        Intent intent = new Intent();
                                        intent.putExtra(KEY_RESULT_PATH, path + name);
                                        setResult(Activity.RESULT_OK, intent);
                                    } else {
                                        SaleActivity.startSale(SaleSignatureActivity.this, 1, permlink, misucIcon, path + name, sellForm, hasDefault);
                                    }
                                    // Runs in both branches, after the result is set or after
                                    // SaleActivity is started.
                                    finish();
                                } else {
                                    // If permission is refused, a short toast appears and the
                                    // activity stays open for another try.
                                    ToastUtils.showShort("\u8bf7\u6388\u4e88\u6587\u4ef6\u5b58\u50a8\u76f8\u5173\u6743\u9650");
                                }
                            }, throwable -> throwable.printStackTrace());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * SignatureView calls this. true shows tv_submit and the clear button and hides
     * tv_submit_normal, and false does the reverse, so only one submit view is visible at a time.
     */
    @Override
    public void onClick(boolean hasTouched) {
        if (hasTouched) {
            tv_submit_normal.setVisibility(View.GONE);
            tv_submit.setVisibility(View.VISIBLE);
            iv_clear_qianzi.setVisibility(View.VISIBLE);
        } else {
            tv_submit_normal.setVisibility(View.VISIBLE);
            tv_submit.setVisibility(View.GONE);
            iv_clear_qianzi.setVisibility(View.GONE);
        }
    }

    /**
     * Only permlink and misucIcon go into the bundle, under the same keys that initData reads
     * back.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("permlink", permlink);
        outState.putString("misucIcon", misucIcon);
    }
}

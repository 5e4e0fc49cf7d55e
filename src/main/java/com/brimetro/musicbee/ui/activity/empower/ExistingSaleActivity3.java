/*
 * Shows a price passed in the launching intent in tv_sale, and closes the screen when either the
 * back button or tv_kcs is tapped.
 */
package com.brimetro.musicbee.ui.activity.empower;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.BaseActivity;

/**
 * @ClassName: ExistingSaleActivity3
 */
public class ExistingSaleActivity3 extends BaseActivity {
    @BindView(R.id.tv_tag)
    TextView tv_tag;
    @BindView(R.id.tv_kcs)
    TextView tv_kcs;
    @BindView(R.id.tv_sale)
    TextView tv_sale;
    private String price;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_existing_sale3;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        price = getIntent().getStringExtra("price");
        // With no "price" extra this passes null, which a TextView shows as empty text.
        tv_sale.setText(price);

        // Keeps the soft keyboard hidden on entry.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @OnClick({R.id.back_btn, R.id.tv_kcs})
    void oncClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn: {
                finish();
            }
            break;
            // tv_kcs closes the screen exactly as the back button does.
            case R.id.tv_kcs: {
                finish();
            }
            break;

            default:
                break;
        }
    }

}

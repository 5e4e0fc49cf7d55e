/*
 * Lets the user pick a province within the country chosen on the previous screen, reading the
 * province list and the country name from the launching intent. Picking a province enables the
 * next-step button, which saves "country province" through the presenter. A province's secondary
 * action opens LocationCityActivity instead. A successful save here, or RESULT_OK from the city
 * screen, sets RESULT_OK and closes, and LocationCountryActivity passes that result on upward.
 */
package com.brimetro.musicbee.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.contract.LocationProvinceContract;
import com.brimetro.musicbee.di.component.DaggerLocationProvinceComponent;
import com.brimetro.musicbee.di.module.LocationProvinceModule;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.bean.LocationProvince;
import com.brimetro.musicbee.model.bean.UserInfoDetail;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.presenter.LocationProvincePresenter;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.adapter.LocationProvinceAdapter;
import com.brimetro.musicbee.utils.SearchLocalHelperListener;

import java.util.ArrayList;

/**
 * @Description: 选择省份
 */
public class LocationProvinceActivity extends BaseActivity<LocationProvincePresenter>
        implements LocationProvinceContract.View, SearchLocalHelperListener<LocationProvince> {
    ImageView back_icon;
    TextView tv_title;
    TextView nextStep;
    RecyclerView recyclerview;

    private MaterialDialog mDialog;
    private AppComponent appComponent;
    private LocationProvinceAdapter mAdapter;
    /**
     * Compared only against results returned to this activity, so sharing the value with the
     * country screen does not clash.
     */
    private final int REQUEST_MODIFY_LOCATION_CODE = 1002;
    /**
     * Taken from the "Provinces" extra and changed in place to track which province is selected.
     */
    private ArrayList<LocationProvince> provinces;
    private String countryName;
    private String provinceName;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
        DaggerLocationProvinceComponent.builder()
                .appComponent(appComponent)
                .locationProvinceModule(new LocationProvinceModule(this))
                .build()
                .inject(LocationProvinceActivity.this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_location;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // The "Provinces" and "Country" keys must match what LocationCountryActivity puts in its
        // intent; the list comes back as a serializable extra and is cast to ArrayList.
        provinces = (ArrayList<LocationProvince>) intent.getSerializableExtra("Provinces");
        countryName = intent.getStringExtra("Country");
        tv_title.setText(R.string.location_province_title);
        nextStep.setVisibility(View.VISIBLE);
        nextStep.setText(getResources().getText(R.string.general_next_step));
        // Stays disabled until a province is picked, so a click only arrives after provinceName is
        // set.
        nextStep.setEnabled(false);
        nextStep.setTextColor(getResources().getColor(R.color.color_7d7d7d));
        back_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mDialog = new MaterialDialog.Builder(this).progress(true, 0).build();
        mDialog.setCanceledOnTouchOutside(false);
        mAdapter = new LocationProvinceAdapter(this, provinces);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            provinceName = ((LocationProvince) adapter.getItem(position)).getProvincename();
            nextStep.setEnabled(true);
            nextStep.setTextColor(getResources().getColor(R.color.color_1e1e1e));
            // Provinces are matched by name, so every entry with the chosen name is marked and all
            // others are cleared.
            for (LocationProvince province : provinces) {
                if (TextUtils.equals(provinceName, province.getProvincename())) {
                    province.setSelect(true);
                } else {
                    province.setSelect(false);
                }
            }
            mAdapter.notifyDataSetChanged();
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(appComponent.application(), LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setAdapter(mAdapter);
    }


    @Override
    public void showLoading() {
        if (mDialog != null)
            mDialog.show();
    }

    @Override
    public void hideLoading() {
        if (mDialog != null)
            mDialog.dismiss();
    }

    @Override
    public void showMessage(String message) {
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void modifyAccountLocationSuccess(UserInfoDetail userInfoDetail) {
        Session.setUserInfoDetail(this, userInfoDetail);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void modifyAccountLocationFailed(String message) {
        if (ResponseCode.isInValidToken(message)) {
            SessionHelper.tokenExpired(this, null);
        } else {
            // Errors that are not token errors show the raw message, while the country screen
            // looks the message up by code.
            ToastUtils.showShort(message);
        }
    }


    void oncClick(View view) {
        switch (view.getId()) {
            case R.id.next_step:
                // The saved text is country and province joined by a space, e.g. "China Hubei".
                SessionHelper.isSessionOpened(this, () -> mPresenter.modifyAccountLocation(countryName + " " + provinceName));
            default:
                break;
        }
    }


    @Override
    public void onItemClearClick(LocationProvince province) {
        // The city screen receives the "Cities" list and the "Province" name as extras.
        Intent intent = new Intent(LocationProvinceActivity.this, LocationCityActivity.class);
        intent.putExtra("Cities", province.getCitys());
        intent.putExtra("Province", province.getProvincename());
        startActivityForResult(intent, REQUEST_MODIFY_LOCATION_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK from the city screen is passed up so that the country screen closes as well.
        if (requestCode == REQUEST_MODIFY_LOCATION_CODE && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

}

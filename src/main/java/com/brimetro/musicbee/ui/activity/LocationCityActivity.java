/*
 * Lets the user choose one city from a list supplied by the caller and saves "province city" as
 * the account location. Dagger injects the presenter in setupActivityComponent. initData reads the
 * cities and province from the intent and builds the list, keeping the confirm button disabled
 * until a row is tapped. Confirming checks the session and then asks the presenter to update the
 * location. The result arrives in modifyAccountLocationSuccess, which stores the profile and
 * returns RESULT_OK, or in modifyAccountLocationFailed.
 */
package com.brimetro.musicbee.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.contract.LocationCityContract;
import com.brimetro.musicbee.di.component.DaggerLocationCityComponent;
import com.brimetro.musicbee.di.module.LocationCityModule;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.bean.LocationCity;
import com.brimetro.musicbee.model.bean.UserInfoDetail;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.presenter.LocationCityPresenter;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.adapter.LocationCityAdapter;
import com.brimetro.musicbee.utils.PixbeToastUtils;

import java.util.ArrayList;

public class LocationCityActivity extends BaseActivity<LocationCityPresenter> implements LocationCityContract.View {

    ImageView back_icon;
    TextView tv_title;
    RecyclerView recyclerview;
    TextView nextStep;

    private ArrayList<LocationCity> cities;
    private LocationCityAdapter mAdapter;

    private MaterialDialog mDialog;
    private AppComponent appComponent;

    private String provinceName;
    private String cityName;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Kept so initData can give the layout manager the application context.
        this.appComponent = appComponent;
        DaggerLocationCityComponent.builder()
                .appComponent(appComponent)
                .locationCityModule(new LocationCityModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Unchecked cast: the caller must put an ArrayList of LocationCity under "Cities".
        cities = (ArrayList<LocationCity>) intent.getSerializableExtra("Cities");
        provinceName = intent.getStringExtra("Province");

        back_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_title.setText(R.string.location_city_title);
        nextStep.setVisibility(View.VISIBLE);
        nextStep.setText(getResources().getText(R.string.general_confirm));
        // Disabled and greyed out until a city is tapped, so confirm cannot send an empty city
        // name.
        nextStep.setEnabled(false);
        nextStep.setTextColor(getResources().getColor(R.color.color_7d7d7d));
        // Indeterminate progress dialog used by showLoading and hideLoading; touching outside it
        // does not close it.
        mDialog = new MaterialDialog.Builder(this).progress(true, 0).build();
        mDialog.setCanceledOnTouchOutside(false);

        mAdapter = new LocationCityAdapter();
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            LocationCity city = (LocationCity) adapter.getItem(position);
            cityName = city.getCitysname();
            nextStep.setEnabled(true);
            nextStep.setTextColor(getResources().getColor(R.color.color_1e1e1e));
            // Selection is matched by city name, so every entry with that name is marked and all
            // others are cleared; the whole list is then redrawn.
            for(LocationCity cityItem : cities) {
                if(TextUtils.equals(cityName, cityItem.getCitysname())) {
                    cityItem.setSelect(true);
                } else {
                    cityItem.setSelect(false);
                }
            }
            mAdapter.notifyDataSetChanged();
        });
        mAdapter.setNewData(cities);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(appComponent.application(), LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.setAdapter(mAdapter);
    }

    void oncClick(View view) {
        switch (view.getId()) {
            case R.id.next_step:
                // Sends the province, a space and the city, so province "Hubei" and city "Wuhan"
                // become "Hubei Wuhan"; the request runs only after the session check passes.
                SessionHelper.isSessionOpened(this, () ->
                        mPresenter.modifyAccountLocation(provinceName+ " " +cityName));
                break;
        }
    }

    @Override
    public void showLoading() {
        // Calls made before initData has built the dialog do nothing.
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
    public void modifyAccountLocationSuccess(UserInfoDetail details) {
        // The new details are stored in the session before finishing, so a caller that receives
        // RESULT_OK already sees the updated location.
        Session.setUserInfoDetail(this, details);
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void modifyAccountLocationFailed(String code) {
        // An invalid token goes to SessionHelper.tokenExpired; any other code is shown as a toast
        // chosen by that code.
        if (ResponseCode.isInValidToken(code)) {
            SessionHelper.tokenExpired(this, null);
        } else {
            PixbeToastUtils.showToastByCode(this, code);
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_location;
    }
}

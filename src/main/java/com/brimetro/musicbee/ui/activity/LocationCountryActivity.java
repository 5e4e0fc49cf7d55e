/*
 * Lets the user pick a country for their account, either from a list read from a bundled JSON file
 * or from a header row filled by a device location fix. initData builds the list and adds the
 * header row before it asks for coarse-location permission, because the permission and location
 * callbacks write into that header's views. Any choice enables the confirm button, and its click
 * sends the chosen name through the presenter; success stores the returned user details, sets
 * RESULT_OK and closes. A country's secondary action opens LocationProvinceActivity, and a
 * RESULT_OK from there is passed straight up.
 */
package com.brimetro.musicbee.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.contract.LocationCountryContract;
import com.brimetro.musicbee.di.component.DaggerLocationCountryComponent;
import com.brimetro.musicbee.di.module.LocationCountryModule;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.bean.Location;
import com.brimetro.musicbee.model.bean.LocationCountry;
import com.brimetro.musicbee.model.bean.UserInfoDetail;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.presenter.LocationCountryPresenter;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.adapter.LocationCountryAdapter;
import com.brimetro.musicbee.utils.PixbeToastUtils;
import com.brimetro.musicbee.utils.PixgramUtils;
import com.brimetro.musicbee.utils.SearchLocalHelperListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * @Description: 选择国家
 */
public class LocationCountryActivity extends BaseActivity<LocationCountryPresenter>
        implements LocationCountryContract.View, SearchLocalHelperListener<LocationCountry> {

    /**
     * Package-private so that LocationCountryActivity_ViewBinding can assign them from the layout.
     */
    ImageView back_icon;
    TextView nextStep;
    RecyclerView recyclerview;

    private MaterialDialog mDialog;
    private AppComponent appComponent;
    private LocationCountryAdapter mAdapter;
    private final int REQUEST_MODIFY_LOCATION_CODE = 1002;
    /**
     * Filled and changed in place after being handed to mAdapter, and each change is followed by
     * notifyDataSetChanged.
     */
    private List<LocationCountry> countries = new ArrayList<>();

    private RxPermissions rxPermissions;
    private AMapLocationClient mLocationClient;
    /**
     * Value sent on confirm: either the name of a list country or, after a tap on the header row,
     * the located province and city text.
     */
    private String countryName;
    private TextView locationText;
    /**
     * Province and city joined by a space; only a usable location fix sets it.
     */
    private String geolocation;
    /**
     * Check mark in the header row. It is shown when the located place is chosen and hidden when a
     * list country is picked, so only one kind of choice looks selected.
     */
    private ImageView locationSelected;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
        DaggerLocationCountryComponent.builder()
                .appComponent(appComponent)
                .locationCountryModule(new LocationCountryModule(this))
                .build()
                .inject(LocationCountryActivity.this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_location;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Confirm starts disabled and grey until a country or the located place is chosen, so a
        // click can only come after countryName has been set.
        nextStep.setVisibility(View.VISIBLE);
        nextStep.setText(getResources().getText(R.string.general_confirm));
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
        mAdapter = new LocationCountryAdapter(this, countries);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            countryName = ((LocationCountry) adapter.getItem(position)).getName();
            nextStep.setEnabled(true);
            nextStep.setTextColor(getResources().getColor(R.color.color_1e1e1e));
            locationSelected.setVisibility(View.GONE);
            // Countries are matched by name, so every entry with the chosen name is marked and all
            // others are cleared.
            for (LocationCountry country : countries) {
                if (TextUtils.equals(countryName, country.getName())) {
                    country.setSelect(true);
                } else {
                    country.setSelect(false);
                }
            }
            mAdapter.notifyDataSetChanged();
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(appComponent.application(), LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(layoutManager);

        recyclerview.setAdapter(mAdapter);

        String jsonName;
        // The data file follows the device locale: the Chinese file when isChinaLanguage is true
        // and the English one otherwise.
        if (isChinaLanguage()){
            jsonName = "wordCitys_Chinese.json";
        } else {
            jsonName = "wordCitys_English.json";
        }
        // A read or parse failure, or a file with no country list (addAll on null), ends in the
        // catch and closes the screen.
        try {
            String json = openJsonFile(jsonName, LocationCountryActivity.this);
            Gson gson = new Gson();
            Location location = gson.fromJson(json, new TypeToken<Location>() {
            }.getType());
            countries.addAll(location.getCountry());
            mAdapter.notifyDataSetChanged();
            // The header must exist before the permission request below, because both permission
            // callbacks write to locationText.
            addHeadView();

            rxPermissions = new RxPermissions(this);
            rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(new Observer<Boolean>() {


                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Boolean isGranted) {
                    // If permission is granted the location client starts. A refusal or an error
                    // leaves the header disabled with the failure text, so it cannot be chosen.
                    if (isGranted) {
                        initGDSdk();
                    } else {
                        locationText.setEnabled(false);
                        locationText.setText(getResources().getText(R.string.location_country_failed_location));
                        PixbeToastUtils.showShort(getString(R.string.string_not_open_location_premission));
                    }
                }

                @Override
                public void onError(Throwable e) {
                    locationText.setEnabled(false);
                    locationText.setText(getResources().getText(R.string.location_country_failed_location));
                }

                @Override
                public void onComplete() {

                }
            });
        } catch (Exception e) {
            killMyself();
        }
    }


    private void initGDSdk() {
        // The client is created only here, after permission is granted, which is why onDestroy
        // checks it for null.
        mLocationClient = new AMapLocationClient(appComponent.application());
        //设置定位监听
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (null != aMapLocation) {
                    // A fix counts as failed when it is null or has neither province nor city.
                    // Otherwise both are joined, e.g. province Hubei and city Wuhan give "Hubei
                    // Wuhan".
                    if (TextUtils.isEmpty(aMapLocation.getProvince()) && TextUtils.isEmpty(aMapLocation.getCity())) {
                        locationText.setEnabled(false);
                        locationText.setText(getResources().getText(R.string.location_country_failed_location));
                    } else {
                        geolocation = aMapLocation.getProvince() + " " + aMapLocation.getCity();
                        // Enabling the header lets its click listener fire, since a disabled view
                        // does not perform clicks.
                        locationText.setEnabled(true);
                        locationText.setText(geolocation);
                    }
                } else {
                    locationText.setEnabled(false);
                    locationText.setText(getResources().getText(R.string.location_country_failed_location));
                }

            }
        });
        //初始化定位参数
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Address text uses the same locale test as the choice of data file, so the header and the
        // list share one language.
        if (isChinaLanguage()){
            mLocationOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.ZH);
        } else {
            mLocationOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.EN);
        }
        mLocationOption.setOnceLocationLatest(true);

        // Address fields are requested because the listener reads the province and city.
        mLocationOption.setNeedAddress(true);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    private void addHeadView() {
        // Inflated with the RecyclerView's parent for layout parameters but not attached, because
        // addHeaderView adds it to the list.
        View inflate = getLayoutInflater().inflate(R.layout.footer_location, (ViewGroup) recyclerview.getParent(), false);
        locationText = (TextView) inflate.findViewById(R.id.city_name);
        // Starts disabled so that taps are ignored until a location fix enables it.
        locationText.setEnabled(false);
        locationSelected = (ImageView) inflate.findViewById(R.id.city_selected);
        locationText.setOnClickListener(view -> {
            // Choosing the located place clears every list selection and shows the header's own
            // check mark.
            countryName = geolocation;
            for (LocationCountry country : countries) {
                country.setSelect(false);
            }
            mAdapter.notifyDataSetChanged();
            locationSelected.setVisibility(View.VISIBLE);
            nextStep.setEnabled(true);
            nextStep.setTextColor(getResources().getColor(R.color.color_1e1e1e));
        });
        mAdapter.addHeaderView(inflate);
    }

    private boolean isChinaLanguage() {
        Locale locale;
        // From Android N the first entry of the user's locale list is used; older versions have
        // only the single default locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            locale = LocaleList.getDefault().get(0);
        } else {
            locale = Locale.getDefault();
        }
        // The test is a substring check on text such as "zh-CN" or "zh-TW", which both give true,
        // while "en-US" gives false.
        String lang = locale.getLanguage() + "-" + locale.getCountry();
        if (lang.contains("zh")) {
            return true;
        } else {
            return false;
        }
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
        // The returned user details replace the stored ones before RESULT_OK is set and the screen
        // closes.
        Session.setUserInfoDetail(this, userInfoDetail);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void modifyAccountLocationFailed(String message) {
        // An invalid-token message goes through the expired-session handling; any other message is
        // shown as a toast chosen by its code.
        if (ResponseCode.isInValidToken(message)) {
            SessionHelper.tokenExpired(this, null);
        } else {
            PixbeToastUtils.showToastByCode(this, message);
        }
    }

    /**
     * 读取json资源文件
     *
     * @param FileName json资源文件名
     * @param context  上下文
     */
    private String openJsonFile(String FileName, Context context) throws IOException {
        return PixgramUtils.openJsonFile(FileName, context);
    }


    void oncClick(View view) {
        switch (view.getId()) {
            case R.id.next_step:
                // The update runs as the callback of the session check, with countryName holding
                // either a list name or the located "province city" text.
                SessionHelper.isSessionOpened(this, () -> mPresenter.modifyAccountLocation(countryName));
            default:
                break;
        }
    }


    @Override
    public void onItemClearClick(LocationCountry country) {
        // The extra keys "Provinces" and "Country" must match the ones LocationProvinceActivity
        // reads in its initData.
        Intent intent = new Intent(LocationCountryActivity.this, LocationProvinceActivity.class);
        intent.putExtra("Provinces", country.getProvinces());
        intent.putExtra("Country", country.getName());
        startActivityForResult(intent, REQUEST_MODIFY_LOCATION_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK from the province screen means the location was saved further down, so this
        // screen sets RESULT_OK and closes too; other results leave it open.
        if (requestCode == REQUEST_MODIFY_LOCATION_CODE && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops updates and releases the client. The client is null when permission was never
        // granted.
        if (mLocationClient != null){
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }

}

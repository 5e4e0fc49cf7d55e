/*
 * Shows a place passed in the intent on an AMap map, with a marker and its name and address, then
 * locates the device and offers navigation through installed map apps. onCreate binds views, then
 * getAddressByLocationInfo starts the MapView and gets aMap, adding the place marker when a place
 * exists. initData asks for location permission and, once granted, initGDSdk runs a one-shot fix.
 * Its callback stores mAmapLocation and places or moves the current-location marker. The
 * navigation popup passes both the place and that fix to MapUtils. The MapView lifecycle calls are
 * forwarded from the activity's resume, pause and destroy.
 */
package com.brimetro.musicbee.ui.activity;

import android.Manifest;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.ServiceSettings;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.bean.LocationInfo;
import com.brimetro.musicbee.ui.adapter.MapItemAdapter;
import com.brimetro.musicbee.utils.MapUtils;
import com.brimetro.musicbee.utils.PixbeToastUtils;
import com.brimetro.musicbee.utils.PixgramUtils;
import com.brimetro.musicbee.widget.ChoosePictureView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class MapLocationActivity extends AppCompatActivity {

    @BindView(R.id.mv_map)
    MapView mapView;
    @BindView(R.id.btn_navigation)
    ImageView mBtnNavigation;
    @BindView(R.id.tv_detailAddress)
    TextView mTvDetailAddress;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.btn_location)
    ImageView mBtnLocation;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * Comes from the "addressCode" extra and is null when that extra is missing; the navigation
     * popup then only shows a failure toast.
     */
    private LocationInfo mLocationInfo;
    private AMap aMap;
    private RxPermissions rxPermissions;
    /**
     * The last successful location fix. It is null until the first fix succeeds, and is handed to
     * the map apps as the starting point.
     */
    private AMapLocation mAmapLocation;
    /**
     * Created on the first fix and moved on later fixes, so at most one current-location marker
     * exists.
     */
    private Marker locationMarker;
    /**
     * Kept so the previous client can be destroyed before a new one starts, and so onDestroy can
     * release it.
     */
    private AMapLocationClient mLocationClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_location);
        ButterKnife.bind(this);
        // Order matters. Views must be bound before use. initIntent sets up aMap (in makepoint
        // when a place is given), and the location callback started from initData adds its
        // marker to aMap.
        initView();
        initIntent(savedInstanceState);
        initData();
    }

    private void initView() {
        mToolbar.setNavigationIcon(R.drawable.back_icon);
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(v -> finish());
    }

    private void initIntent(Bundle savedInstanceState) {
        mLocationInfo = (LocationInfo) getIntent().getSerializableExtra("addressCode");
        getAddressByLocationInfo(savedInstanceState);
    }

    private void initData() {
        rxPermissions = new RxPermissions(this);
        // RxPermissions emits true only when both permissions are granted. The first fix passes
        // showCamera false, so the camera stays on the place rather than jumping to the user.
        rxPermissions.request(Manifest.permission
                .ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            initGDSdk(false);
                        } else {
                            PixbeToastUtils.showShort(getString(R.string.string_not_open_location_premission));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 添加点标记
     */
    public void makepoint(Bundle savedInstanceState, double latitude, double longitude) {
        LatLng latLng = new LatLng(latitude, longitude);
        // When a place is given, the MapView lifecycle starts here with the saved state. The map is fetched only after
        // this, and the onResume, onPause and onDestroy forwarding below depends on it.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        MarkerOptions markerOptions = new MarkerOptions();
        //设置图标的坐标
        markerOptions.position(latLng).title("地点:").snippet(mLocationInfo.getName());
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(getResources(), R.drawable.icon_location)));
        aMap.addMarker(markerOptions);
        // Centers the place at zoom 15.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(1);
        aMap.setMyLocationStyle(myLocationStyle);
        //隐藏UI按钮
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        // Stops the user from zooming out past level 5.
        aMap.setMinZoomLevel(5);
    }

    /*
       显示LocationInfo中的地址，并在其经纬度坐标处添加标记
    */
    public void getAddressByLocationInfo(Bundle savedInstanceState) {
        // With no place, the MapView is still created and aMap fetched, so the location callback
        // and lifecycle forwarding have a map; the address views keep their layout text.
        if (null == mLocationInfo) {
            mapView.onCreate(savedInstanceState);
            aMap = mapView.getMap();
            return;
        }
        // The location string is read as "latitude,longitude"; "31.23,121.47" gives latitude 31.23
        // and longitude 121.47. A string without a comma throws ArrayIndexOutOfBoundsException,
        // and a non-numeric part throws NumberFormatException.
        String[] laglongitudes = mLocationInfo.getLocation().split(",");
        double latitude = Double.valueOf(laglongitudes[0]);
        double longitude = Double.valueOf(laglongitudes[1]);
        mTvAddress.setText(mLocationInfo.getName());
        mTvDetailAddress.setText(mLocationInfo.getAddress());
        makepoint(savedInstanceState, latitude, longitude);
    }

    //点击导航按钮，弹出底部弹窗
    private void showMapDialog(List<String> list) {
        // Builds a bottom popup with a half-transparent background that can be closed by tapping
        // outside.
        ChoosePictureView.Builder builder = new ChoosePictureView.Builder();
        builder.setContentView(R.layout.dialog_choose_map)
                .setContext(this)
                .setBackGroudAlpha(this, 0.5f)
                .setOutSideCancel(true)
                .setFouse(true)
                .setAnimationStyle(R.style.choose_picture_anim)
                .builder();

        ChoosePictureView select = new ChoosePictureView(builder)
                .showAtLocation(R.layout.activity_map_location,
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        RecyclerView recyclerView = (RecyclerView) select.getItemView(R.id.rv_choose_map);
        MapItemAdapter mapItemAdapter = new MapItemAdapter();
        mapItemAdapter.setNewData(list);
        recyclerView.setAdapter(mapItemAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The tapped label is matched against the localized names of Baidu, Gaode, Tencent and
        // Google maps, and the matching MapUtils method launches that app. A label that matches
        // none still closes the popup. With no place, a toast is shown and the popup stays open.
        mapItemAdapter.setOnItemClickListener((adapter, view, position) -> {
            String str = (String) adapter.getItem(position);
            if (mLocationInfo != null) {
                if (!TextUtils.isEmpty(str)) {
                    if (getString(R.string.string_baidu_map).equals(str)) {
                        MapUtils.jumpToBaiduMap(MapLocationActivity.this, mLocationInfo, mAmapLocation);
                    } else if (getString(R.string.string_gaode_map).equals(str)) {
                        MapUtils.jumpToGaodeMap(MapLocationActivity.this, mLocationInfo, mAmapLocation);
                    } else if (getString(R.string.string_tencent_map).equals(str)) {
                        MapUtils.jumpToTengxunMap(MapLocationActivity.this, mLocationInfo, mAmapLocation);
                    } else if (getString(R.string.string_google_map).equals(str)) {
                        MapUtils.jumpToGoogleMap(MapLocationActivity.this, mLocationInfo, mAmapLocation);
                    }
                }
            } else {
                PixbeToastUtils.showShort(R.string.location_address_failed);
                return;
            }
            select.dismiss();
        });
        select.setOnClickListener(R.id.tv_cancel, v -> select.dismiss());
    }

    @OnClick({R.id.btn_navigation, R.id.btn_location})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_navigation:
                // A null or empty list means no supported map app is installed, so the user is
                // asked to install one and no popup opens.
                List<String> localInstallMap = MapUtils.getLocalInstallMap(this);
                if (null == localInstallMap || localInstallMap.size() <= 0) {
                    PixbeToastUtils.showToastLong(getString(R.string.string_sure_to_install_map));
                    return;
                }
                showMapDialog(localInstallMap);
                break;
            case R.id.btn_location:
                // A tap re-locates the device and, because showCamera is true, animates the camera
                // to the new fix.
                initGDSdk(true);
                break;
        }
    }

    private void initGDSdk(boolean showCamera) {
        // Sets the AMap services language to match the app language, as the geocode language
        // option does below.
        ServiceSettings.getInstance().setLanguage(PixgramUtils.isChinaLanguage() ? "zh-CN" : "en");
        // The old client is destroyed first so only the newest client runs and delivers callbacks.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        AMapLocationClient locationClient = new AMapLocationClient(this);
        mLocationClient = locationClient;
        locationClient.setLocationListener(aMapLocation -> {
            if (null != aMapLocation) {
                int errorCode = aMapLocation.getErrorCode();
                // Only error code 0 is used as a fix; any other code, or a null result, shows the
                // failure toast and leaves mAmapLocation unchanged.
                if (errorCode == 0) {
                    mAmapLocation = aMapLocation;
                    LatLng markerOption1 = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    if (locationMarker == null) {
                        // aMap is always set in onCreate before this callback can run, whether or
                        // not a place was given.
                        locationMarker = aMap.addMarker(new MarkerOptions().
                                position(markerOption1).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_current_location)));
                    } else {
                        locationMarker.setPosition(markerOption1);
                    }

                    if (showCamera) {
                        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(markerOption1, 15));
                    }
                } else {
                    PixbeToastUtils.showShort(R.string.string_location_fail);
                }
            } else {
                PixbeToastUtils.showShort(R.string.string_location_fail);
            }
        });
        AMapLocationClientOption locationClientOption = new AMapLocationClientOption();
        locationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationClientOption.setGeoLanguage(PixgramUtils.isChinaLanguage() ? AMapLocationClientOption.GeoLanguage.ZH : AMapLocationClientOption.GeoLanguage.EN);
        // One-shot mode delivers a single fix per start, so each location tap yields one update;
        // the address is requested along with it.
        locationClientOption.setOnceLocation(true);
        locationClientOption.setNeedAddress(true);
        locationClient.setLocationOption(locationClientOption);
        locationClient.startLocation();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The location client is released before the MapView so no callback reaches a destroyed
        // map.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        mapView.onDestroy();
    }

}

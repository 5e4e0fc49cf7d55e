/*
 * Lets the user pick a place from a list of points of interest and returns it to the caller. On
 * start it either searches near a "location" string from the intent, or takes a one-shot device
 * fix from the AMap location client and searches near that. Pressing the keyboard's search key
 * runs a keyword text search instead. Both searches go through CommonService on an IO thread and
 * end on the main thread, where results become PoiAddressBean rows and the one equal to the
 * incoming "addressCode" extra is pre-checked. Tapping a row sends that bean back with RESULT_OK.
 */
package com.brimetro.musicbee.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.services.core.ServiceSettings;
import com.blankj.utilcode.util.KeyboardUtils;
import com.weldera.ccomponent.RxNetLife;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.cnet.HandResultFunc;
import com.brimetro.musicbee.model.api.service.CommonService;
import com.brimetro.musicbee.model.bean.PoiAddressBean;
import com.brimetro.musicbee.model.bean.PoiSearchResult;
import com.brimetro.musicbee.ui.adapter.PoiAddressItemAdapter;
import com.brimetro.musicbee.utils.PixbeToastUtils;
import com.brimetro.musicbee.utils.PixgramUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PoiAddressActivity extends AppCompatActivity implements PoiAddressItemAdapter.OnItemCheckedListener, AMapLocationListener {


    /**
     * Filled by ButterKnife.bind in onCreate through PoiAddressActivity_ViewBinding; null before
     * that call and after unbinding.
     */
    RecyclerView mRecyclerView;
    EditText mEtKeyword;
    ProgressBar mPbSearch;
    TextView mTvNoContent;
    TextView mTvNextStep;
    TextView toolbarTitle;


    Toolbar mToolbar;
    private ProgressDialog mLoadingProgressdialog;

    private PoiAddressBean mAddressBean;
    private PoiAddressItemAdapter adapter;
    private CommonService commonService;
    /**
     * Sent with every search; stays empty until the user submits text, so the first nearby search
     * carries an empty "keywords" value.
     */
    private String keyWord = "";
    /**
     * Returned with the chosen address: a nearby search sets 1 and a keyword search sets 2, so 3
     * remains only if no search has been built yet.
     */
    private int analyticsCode = 3;
    /**
     * Created only when the intent has no "location" extra; released in onDestroy.
     */
    private AMapLocationClient mLocationClient;
    /**
     * City from the device fix, added to keyword searches when present; stays null when the
     * location came from the intent.
     */
    private String mLocationCity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poi_address);
        // Must run before initView and the others touch the view fields, which are null until
        // bound.
        ButterKnife.bind(this);
        initView();
        initListener();
        initData();
    }

    private void initView() {
        mToolbar.setNavigationIcon(R.drawable.back_icon);
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        // Hides the keyboard before closing so it does not stay open over the previous screen.
        mToolbar.setNavigationOnClickListener(v -> {
            KeyboardUtils.hideSoftInput(PoiAddressActivity.this);
            finish();
        });

        mLoadingProgressdialog = new ProgressDialog(this);
        mLoadingProgressdialog.setMessage(getString(R.string.string_searching));
    }

    private void initListener() {
        mEtKeyword.setOnEditorActionListener((v, actionId, event) -> {

            // Only the search key starts a query; returning false lets the EditText handle other
            // actions. Example: submitting "cafe" hides the list and no-content text, shows the
            // spinner, stores "cafe" in keyWord and the adapter, then runs a text search with an
            // empty location.
            if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                mPbSearch.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
                mTvNoContent.setVisibility(View.GONE);
                keyWord = v.getText().toString();
                adapter.setKeyWord(keyWord);
                doSearchQuery("", false);
                return true;
            }
            return false;
        });
    }


    private void initData() {
        // May be null; setAdapterData compares each result against it to pre-check the matching
        // row.
        mAddressBean = (PoiAddressBean) getIntent().getSerializableExtra("addressCode");
        adapter = new PoiAddressItemAdapter(this, new ArrayList<>());
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.setListener(this);
        // Stays up until the first search succeeds or fails.
        mLoadingProgressdialog.show();


        commonService = BuildAPI.INSTANCE.buildAPISevers(CommonService.class);
        String location = getIntent().getStringExtra("location");
        // A caller-supplied "longitude,latitude" string skips device location entirely.
        if (TextUtils.isEmpty(location)) {
            initGDSdk();
        } else {
            doSearchQuery(location, true);
        }
    }

    private void initGDSdk() {
        // Sets the result language for AMap services from the app language before the client is
        // created.
        ServiceSettings.getInstance().setLanguage(PixgramUtils.isChinaLanguage() ? "zh-CN" : "en");
        mLocationClient = new AMapLocationClient(this);
        mLocationClient.setLocationListener(this);
        //声明定位参数
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // One-shot fix using the latest result, with address data so getCity has a value.
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);
        mLocationOption.setNeedAddress(true);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Stops the client first so no further fixes start more searches; on a null location or
        // nonzero error code only a toast is shown.
        mLocationClient.stopLocation();
        if (amapLocation == null || amapLocation.getErrorCode() != 0) {
            PixbeToastUtils.showShort("定位失败");
            return;
        }
        // Builds "longitude,latitude", the order doSearchQuery splits on: index 0 longitude, index
        // 1 latitude.
        String location = amapLocation.getLongitude(
        ) + "," + amapLocation.getLatitude();
        mLocationCity = amapLocation.getCity();
        doSearchQuery(location, true);

    }

    /**
     * Builds one request map with keywords, page 1 and page size 20, then picks the endpoint:
     * isNearBy true calls searchPoi with a 30000 radius plus location and countryType when
     * location is non-empty; false calls searchPoiByText. Either result passes through
     * HandResultFunc before the subscription.
     */
    protected void doSearchQuery(String location, boolean isNearBy) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("keywords", keyWord);
        map.put("pageSize", 20);
        map.put("page", 1);
        Observable<List<PoiSearchResult.PoiInfo>> observable;
        if (isNearBy) {
            if (!TextUtils.isEmpty(location)) {
                map.put("location", location);
                String[] split = location.split(",");
                // isAMapDataAvailable takes latitude then longitude, so split[1] goes first.
                // Example: "116.39,39.9" checks (39.9, 116.39); inside AMap data coverage gives
                // countryType 0, outside gives 1. The string needs a comma and two numbers, or
                // split indexing or Double.valueOf throws.
                int countryType = CoordinateConverter.isAMapDataAvailable(Double.valueOf(split[1]), Double.valueOf(split[0])) ? 0 : 1;
                map.put("countryType", countryType);
            }
            map.put("radius", 30000);
            observable = commonService
                    .searchPoi(map)
                    .map(new HandResultFunc<>());
            // Set when the request is built, not when it succeeds, so a failed nearby search still
            // leaves 1.
            analyticsCode = 1;
        } else {
            observable = commonService.searchPoiByText(map).map(new HandResultFunc<>());
            if (!TextUtils.isEmpty(mLocationCity)) {
                map.put("city", mLocationCity);
            }
            analyticsCode = 2;
        }
        // Network work runs on the IO scheduler and both callbacks run on the main thread, since
        // they change views.
        Disposable disposable = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(poiResult -> {
                    mLoadingProgressdialog.dismiss();
                    setAdapterData(poiResult);
                }, throwable -> {
                    // On failure the no-content text replaces the spinner and the adapter data is
                    // left as it was.
                    mTvNoContent.setVisibility(View.VISIBLE);
                    mPbSearch.setVisibility(View.GONE);
                    mLoadingProgressdialog.dismiss();

                    throwable.printStackTrace();
                });
        // Registered under the activity's tag so onDestroy can dispose it before callbacks reach
        // destroyed views.
        RxNetLife.INSTANCE.add("PoiAddressActivity", disposable);
    }


    /**
     * Each PoiInfo location is split on its comma; the first part becomes the bean's first
     * constructor argument and the second part its next. Null or empty input shows the no-content
     * text instead of the list.
     */
    private void setAdapterData(List<PoiSearchResult.PoiInfo> poiItems) {
        mPbSearch.setVisibility(View.GONE);
        if (poiItems != null && poiItems.size() > 0) {
            List<PoiAddressBean> dataList = new ArrayList<>();
            for (PoiSearchResult.PoiInfo poiItem : poiItems) {
                String[] split = poiItem.location.split(",");
                String lat = split[0];
                String lon = split[1];

                PoiAddressBean addressBean = new PoiAddressBean(lat, lon,
                        poiItem.name, poiItem.address, "", poiItem.cityname, "", false);
                // By the equals contract a null mAddressBean matches nothing, so every row then
                // stays unchecked.
                if (addressBean.equals(mAddressBean)) {
                    addressBean.setChecked(true);
                }
                dataList.add(addressBean);
            }
            adapter.setNewData(dataList);
            mRecyclerView.setVisibility(View.VISIBLE);
            mTvNoContent.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mTvNoContent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemChecked(int position, PoiAddressBean address) {
        Intent intent = new Intent();
        intent.putExtra("addressCode", address);
        intent.putExtra("analyticsCode", analyticsCode);
        setResult(RESULT_OK, intent);
        KeyboardUtils.hideSoftInput(PoiAddressActivity.this);
        finish();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes pending searches, then unregisters the listener before destroying the client so
        // no late fix calls back into this activity.
        RxNetLife.INSTANCE.clear("PoiAddressActivity");
        if (null != mLocationClient) {
            mLocationClient.unRegisterLocationListener(this);
            mLocationClient.onDestroy();
            mLocationClient = null;

        }
    }

}

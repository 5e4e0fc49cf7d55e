/*
 * Runs a multi-step identity verification flow for an individual or an enterprise account inside
 * one activity, showing five inflated page layouts in a view pager whose positions match the page
 * constants. The Next and Back buttons change the shared currentpage index and the pager item
 * together, and each page selection calls switchPagerTitleState to set the title and button text.
 * The first page validates the form: an individual's ID number is checked and submitted once
 * camera permission is granted, while an enterprise moves on to a business licence photo picked
 * through an image picker and returned in onActivityResult. Province and city spinners are filled
 * from a bundled JSON location asset chosen by the device locale. Server calls go through
 * AccountService after an open-session check and are bound to the activity's destroy event; an
 * RPVerify result is reported through identityVerifyComplete and then returned to the caller or
 * shown on a result screen.
 */
package com.brimetro.musicbee.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.security.realidentity.RPEventListener;
import com.alibaba.security.realidentity.RPResult;
import com.alibaba.security.realidentity.RPVerify;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.helper.LoginHelper;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.api.service.AccountService;
import com.brimetro.musicbee.model.bean.Location;
import com.brimetro.musicbee.model.bean.LocationCity;
import com.brimetro.musicbee.model.bean.LocationCountry;
import com.brimetro.musicbee.model.bean.LocationProvince;
import com.brimetro.musicbee.model.bean.UserInfoDetail;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.account.identity.IdentityInfo;
import com.brimetro.musicbee.ui.account.identity.IdentityResultActivity;
import com.brimetro.musicbee.ui.adapter.AuthenticationViewPagerAdapter;
import com.brimetro.musicbee.utils.CheckIdCardUtils;
import com.brimetro.musicbee.utils.MatisseUtils;
import com.brimetro.musicbee.utils.PixbeToastUtils;
import com.brimetro.musicbee.utils.PixgramUtils;
import com.brimetro.musicbee.widget.CustomScrollViewPager;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class UserFamilyAuthenticationActivity extends BaseActivity {
    //身份信息页面
    private static final int IDINFORMATIONPAGE = 0;
    //授权声明页面
    private static final int AUTHENSTETEMENTPAGE = 1;
    //人脸认证页面
    private static final int FACEAUTHENPAGE = 2;
    //营业执照认证页面
    private static final int BUSINESSAUTHENPAGE = 3;
    //认证完成页面
    private static final int AUTHENFINISHPAGE = 4;

    /**
     * Index of the page on screen. Every navigation step in this class changes it together with
     * mViewPager.setCurrentItem, so the Next and Back handlers can switch on it.
     */
    private int currentpage = IDINFORMATIONPAGE;

    ImageButton mBack;//返回键
    TextView mTitle;//标题
    Button mNext;//下一步
    CustomScrollViewPager mViewPager;//上下文
    TextInputEditText mIdnumber;
    LinearLayout mBusinessview;
    LinearLayout mFaceview;
    ImageView mBusinesslicensepic;

    //跳转图片库
    public final static int REQUEST_CODE_FOR_SELECTBUSINESSPIC = 0X24;
    /**
     * Empty means no licence photo has been chosen yet. onActivityResult fills it, and Next on the
     * business page refuses to move on while it is empty.
     */
    String mBusinessLicensePhotoPath = "";


    RadioButton mMusicfan;
    RadioButton mEnterprice;
    TextInputEditText mTelephonenumber;

    View mCeoline;
    TextInputEditText mNameorinterpricename;
    TextInputEditText mCeoname;
    AuthenticationViewPagerAdapter mAdapter;
    /**
     * Page views in pager order; index 0 to 4 must line up with the page constants, because
     * currentpage is used directly as the pager item.
     */
    List<View> aList = new ArrayList<>();
    Spinner mProvince;
    Spinner mCity;
    /**
     * Display text of the selected province and city, taken from the selected row views; both stay
     * empty until the spinners report a selection.
     */
    String mProvinceName = "";
    String mCityName = "";

    private List mProvinceData;
    /**
     * Provinces of the country whose name equals the locale's China name in the loaded asset; it
     * stays null if loading fails or no country matches.
     */
    List<LocationProvince> mProvincelist;
    private List mCityData;
    List<LocationCity> mCitylist;


    private RxPermissions mRxPermissions;

    /**
     * Last real-person result: 0 for pass, 2 for fail, -1 for not verified and the initial value.
     */
    private int mCurrentStatusCode = -1;

    private MaterialDialog mDialog;

    private AccountService mAccountService;

    /**
     * Taken from the "re_verify" extra; identityResult uses it to choose between returning the
     * status to the caller and opening IdentityResultActivity.
     */
    private boolean mIsReVerify;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // The one Retrofit service behind the count, submit and complete requests.
        mAccountService = appComponent.repositoryManager().obtainRetrofitService(AccountService.class);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_user_family_authentication;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The hasExtra check keeps the false default when the extra is absent.
        if (this.getIntent().hasExtra("re_verify")) {
            mIsReVerify = getIntent().getBooleanExtra("re_verify", false);
        }

        initView();

        identityVerifyCount();

        mRxPermissions = new RxPermissions(this);
    }

    private void initView() {

        // Needed by the Next handler and the licence picker handler, which are both registered
        // inside this method.
        mRxPermissions = new RxPermissions(this);

        // Indeterminate progress dialog shown by showLoading and dismissed by hideLoading.
        mDialog = new MaterialDialog.Builder(this)
                .progress(true, 0)
                .build();

        mBack = findViewById(R.id.ib_back);
        mTitle = findViewById(R.id.tv_pagertitle);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first page and the finish page close the activity; any other page steps back
                // one position and restores the Next button, since the face page leaves it as it
                // was.
                if (currentpage == IDINFORMATIONPAGE || currentpage == AUTHENFINISHPAGE)
                    finish();
                else {
                    currentpage--;
                    mViewPager.setCurrentItem(currentpage);
                    mNext.setVisibility(View.VISIBLE);
                    mNext.setText(R.string.general_next_step);
                }
            }
        });
        mNext = findViewById(R.id.b_next);
        mNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                switch (currentpage) {
                    case IDINFORMATIONPAGE:
                        //从身份信息跳转到授权声明
                        if (mMusicfan.isChecked()) {
                            if (mNameorinterpricename.getText().toString().isEmpty()) {
                                PixbeToastUtils.showShort(getString(R.string.string_authinformation_nonamenote));
                                return;
                            }
                            if (mIdnumber.getText().toString().isEmpty()) {
                                PixbeToastUtils.showShort(getString(R.string.string_authinformation_noidnumbernote));
                                return;
                            }
                            if (mTelephonenumber.getText().toString().isEmpty()) {
                                PixbeToastUtils.showShort(getString(R.string.string_authinformation_notelephonenumbernote));
                                return;
                            }

                            // After camera permission, the ID number is uppercased and checked by
                            // CheckIdCardUtils; an empty name or an invalid number only shows a
                            // toast. Submission also needs user info in the session, and this path
                            // does not change the page.
                            mRxPermissions.request(Manifest.permission.CAMERA)
                                    .subscribe(granted -> {
                                        if (granted) {
                                            String name = mNameorinterpricename.getText().toString();
                                            String idnumber = mIdnumber.getText().toString().toUpperCase();
                                            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idnumber) || !CheckIdCardUtils.validate_effective(idnumber)) {
                                                PixbeToastUtils.showShort(getString(R.string.identity_verify_input));
                                                return;
                                            }
                                            if (Session.tryToGetUserInfo() != null) {
                                                submitIdentityInfo(idnumber, name);
                                            }
                                        } else
                                            PixbeToastUtils.showShort(getString(R.string.string_not_open_camera_premission));
                                    });
                        } else {
                            // Enterprise path: company name, CEO name, licence number and phone
                            // are required before moving from the information page to the
                            // statement page.
                            if (mNameorinterpricename.getText().toString().isEmpty()) {
                                PixbeToastUtils.showShort(getString(R.string.string_authinformation_nointerpricenamenote));
                                return;
                            }
                            if (mCeoname.getText().toString().isEmpty()) {
                                PixbeToastUtils.showShort(getString(R.string.string_authinformation_nointerpriceidnumbernote));
                                return;
                            }
                            if (mIdnumber.getText().toString().isEmpty()) {
                                PixbeToastUtils.showShort(getString(R.string.string_authinformation_nointerpriceidnumbernote));
                                return;
                            }
                            if (mTelephonenumber.getText().toString().isEmpty()) {
                                PixbeToastUtils.showShort(getString(R.string.string_authinformation_notelephonenumbernote));
                                return;
                            }
                            currentpage++;
                            mViewPager.setCurrentItem(currentpage);
                        }
                        break;
                    case AUTHENSTETEMENTPAGE:
                        //从授权声明跳转到人脸验证/营业执照验证
                        if (mMusicfan.isChecked()) {//爱好者跳转到人脸认证
                            // The individual or enterprise choice decides which of the two
                            // activity-level views is visible and which page follows.
                            mBusinessview.setVisibility(View.INVISIBLE);
                            mFaceview.setVisibility(View.VISIBLE);
                            currentpage++;
                            mViewPager.setCurrentItem(currentpage);
                        } else {//企业跳转到营业执照认证
                            mBusinessview.setVisibility(View.VISIBLE);
                            mFaceview.setVisibility(View.INVISIBLE);
                            // Adding 2 skips the face page, for example from page 1 straight to
                            // page 3.
                            currentpage += 2;
                            mViewPager.setCurrentItem(currentpage);
                        }

                        break;
                    case FACEAUTHENPAGE: {
                        //从人脸认证跳转到认证提交页面
                        currentpage += 2;
                        mViewPager.setCurrentItem(currentpage);
                        break;
                    }

                    case BUSINESSAUTHENPAGE: {
                        //从营业执照认证跳转到认证提交页面
                        if (mBusinessLicensePhotoPath.isEmpty()) {
                            PixbeToastUtils.showShort(getString(R.string.publish_noalbum_notice));
                            return;
                        } else {
                            currentpage++;
                            mViewPager.setCurrentItem(currentpage);
                        }
                        break;
                    }

                    case AUTHENFINISHPAGE:
                        //完成页面，关闭
                        finish();
                        break;
                }
            }
        });
        mViewPager = findViewById(R.id.vp_authcontextview);
        mViewPager.setScrollable(false);

        View idinfoview = View.inflate(this, R.layout.fragment_idinformationtypein, null);

        mMusicfan = idinfoview.findViewById(R.id.rb_amateur);
        mEnterprice = idinfoview.findViewById(R.id.rb_enterprise);
        // The two radio buttons are kept exclusive by hand: checking one unchecks the other and
        // swaps the form. Unchecked events are ignored, so the setChecked(false) call does not
        // bounce back into the other listener.
        mMusicfan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if (checked) {
                    setMusicfanInfoshow();
                    mEnterprice.setChecked(false);
                }
            }
        });
        mEnterprice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if (checked) {
                    setEnterpriceInfoshow();
                    mMusicfan.setChecked(false);
                }
            }
        });
        mCeoline = idinfoview.findViewById(R.id.v_ceoline);
        mNameorinterpricename = idinfoview.findViewById(R.id.ti_nameorinterpricename);
        mCeoname = idinfoview.findViewById(R.id.ti_ceoname);
        mIdnumber = idinfoview.findViewById(R.id.ti_idnumber);
        mTelephonenumber = idinfoview.findViewById(R.id.ti_telephonenumber);
        mProvince = idinfoview.findViewById(R.id.sp_province);
        mCity = idinfoview.findViewById(R.id.sp_city);

        // The asset is chosen by locale, and chinaName is spelled in that asset's language so that
        // the country name comparison can match.
        String word = isChinaLanguage() ? "wordCitys_Chinese.json" : "wordCitys_English.json";

        String chinaName = isChinaLanguage() ? "中国" : "China";

        // Any failure to read or parse the asset is only printed, leaving the province spinner
        // without an adapter.
        try {
            String s = openJsonFile(word, this);
            Location mLocation = new Gson().fromJson(s, new TypeToken<Location>() {
            }.getType());
            List list = new ArrayList<>();
            list.addAll(mLocation.getCountry());

            for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
                LocationCountry temp = (LocationCountry) iterator.next();

                // The first country whose name equals chinaName supplies the provinces, and the
                // break stops the search there.
                if (TextUtils.equals(chinaName, temp.getName())) {

                    mProvincelist = temp.getProvinces();
                    // Spinner entries keep the order of mProvincelist, so row i shows province i.
                    String[] spinnerData = new String[mProvincelist.size()];
                    for (int i = 0; i < mProvincelist.size(); i++) {
                        spinnerData[i] = mProvincelist.get(i).getProvincename();
                    }
                    ArrayAdapter adapter = new ArrayAdapter<String>(this, R.layout.location_spinner_item_view, spinnerData);
                    mProvince.setAdapter(adapter);
                    break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        mProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {


                // The province name is read from the selected row view, so a call without a view
                // is skipped.
                if (view == null) {
                    return;
                }
                TextView txtView = (TextView) view;
                mProvinceName = txtView.getText().toString();
                // The province is found by its displayed name rather than by position. Its cities
                // are then copied in order into a new adapter for the city spinner.
                for (int i = 0; i < mProvincelist.size(); i++) {
                    if (TextUtils.equals(mProvinceName, mProvincelist.get(i).getProvincename())) {

                        LocationProvince select = mProvincelist.get(i);
                        mCitylist = select.getCitys();
                        String[] cityData = new String[mCitylist.size()];

                        for (int j = 0; j < mCitylist.size(); j++) {
                            cityData[j] = mCitylist.get(j).getCitysname();
                        }

                        ArrayAdapter adapterCity = new ArrayAdapter<String>(
                                UserFamilyAuthenticationActivity.this,
                                R.layout.location_spinner_item_view, cityData);

                        mCity.setAdapter(adapterCity);

                        break;
                    }
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });


        mCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                if (view == null) {
                    return;
                }
                TextView txtView = (TextView) view;
                // The city name comes from the displayed row text, like the province name.
                mCityName = txtView.getText().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The page layouts are inflated unattached; they reach the screen only through the pager
        // adapter below.
        View statementview = View.inflate(this, R.layout.fragment_authorizationstatement, null);
        View faceauthview = View.inflate(this, R.layout.fragment_faceauthentication, null);
        View businessauthview = View.inflate(this, R.layout.fragment_businessauthentication, null);
        // These two views are looked up in the activity layout, not in one of the inflated page
        // views.
        mBusinessview = findViewById(R.id.ll_businessview);
        mFaceview = findViewById(R.id.ll_facesview);
        mBusinesslicensepic = businessauthview.findViewById(R.id.iv_businesslicensepic);
        mBusinesslicensepic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Storage permissions come first. On grant, the picker opens with
                // REQUEST_CODE_FOR_SELECTBUSINESSPIC and its result arrives in onActivityResult;
                // on denial a toast is shown.
                mRxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Boolean granted) {
                                if (granted)
                                    MatisseUtils.initAvatarMatisse(UserFamilyAuthenticationActivity.this,
                                            REQUEST_CODE_FOR_SELECTBUSINESSPIC, 0.625F);
                                else
                                    PixbeToastUtils.showShort(getString(R.string.string_not_open_write_read_premission));
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });

            }
        });

        View authfinishview = View.inflate(this, R.layout.fragment_uploadauthinformationfinish, null);


        // The order of these adds fixes the page positions used by the constants and by
        // currentpage.
        aList.add(idinfoview);
        aList.add(statementview);
        aList.add(faceauthview);
        aList.add(businessauthview);
        aList.add(authfinishview);
        mAdapter = new AuthenticationViewPagerAdapter(aList);
        mViewPager.setAdapter(mAdapter);

        // Title and Next button text are refreshed whenever a page becomes selected, including the
        // jumps made by the buttons.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switchPagerTitleState(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // For a logged-in user, an int is read from SPUtils under the user's name with -1 as the
        // default. Any value other than 0 opens the finish page and returns early, so the
        // first-page title and individual form setup below do not run.
        UserInfoDetail userInfo = Session.tryToGetUserInfo();
        if (userInfo != null) {
            String tempname = userInfo.getName();
            int statuscode = SPUtils.getInstance().getInt(tempname, -1);
            if (statuscode != 0) {
                currentpage = AUTHENFINISHPAGE;
                mViewPager.setCurrentItem(currentpage);
                return;
            }
        }
        // Default start: first page title and the individual form layout.
        switchPagerTitleState(IDINFORMATIONPAGE);
        setMusicfanInfoshow();
    }


    /**
     * 完成认证
     */
    private void identityVerifyComplete(final int statusCode) {

        // The request runs only once the session check passes; an empty cancel-callback array is
        // passed.
        SessionHelper.isSessionOpened(this, () -> {
                    // On success the status goes to identityResult before the dialog is hidden. An
                    // invalid token is handed to SessionHelper.tokenExpired, and any other error
                    // code is shown as a toast.
                    mAccountService.identityVerifyComplete()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(RxLifecycleUtils.bindUntilEvent(UserFamilyAuthenticationActivity.this, ActivityEvent.DESTROY))
                            .subscribe(new ModelSubscriber<IdentityInfo>() {
                                @Override
                                public void onSuccess(IdentityInfo identityInfo) {
                                    identityResult(statusCode);
                                    hideLoading();
                                }

                                @Override
                                public void onFailure(String errorCode) {
                                    hideLoading();
                                    if (ResponseCode.isInValidToken(errorCode)) {
                                        SessionHelper.tokenExpired(UserFamilyAuthenticationActivity.this, null);
                                    } else {
                                        PixbeToastUtils.showToastByCode(UserFamilyAuthenticationActivity.this, errorCode);
                                    }
                                }
                            });
                },
                new LoginHelper.CancelCallback[0]);
    }

    private void identityResult(final int statusCode) {
        // -1, meaning not verified, produces nothing; 0 or 2 is either returned to the caller or
        // shown on the result screen.
        if (-1 != statusCode) {
            if (mIsReVerify) {
                Intent data = new Intent();
                data.putExtra("status_result", statusCode);
                // In re-verify mode the status goes back to the caller under "status_result"
                // instead of opening the result screen.
                this.setResult(RESULT_OK, data);
                finish();
            } else {
                Intent intent = new Intent(this, IdentityResultActivity.class);
                intent.putExtra("code_result", statusCode);
                startActivityForResult(intent, 10002);
            }

        }
    }

    /**
     * 获取认证次数
     */
    private void identityVerifyCount() {

        // Asks the server for the verification count when the page opens, with the same
        // token-expiry and toast handling as the other requests.
        SessionHelper.isSessionOpened(this, () -> {
                    mAccountService.identityVerifyCount()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(RxLifecycleUtils.bindUntilEvent(UserFamilyAuthenticationActivity.this, ActivityEvent.DESTROY))
                            .subscribe(new ModelSubscriber<IdentityInfo>() {
                                @Override
                                public void onSuccess(IdentityInfo identityInfo) {
                                    identityInfo.getVerifyCount();
                                }

                                @Override
                                public void onFailure(String errorCode) {
                                    if (ResponseCode.isInValidToken(errorCode)) {
                                        SessionHelper.tokenExpired(UserFamilyAuthenticationActivity.this, null);
                                    } else {
                                        PixbeToastUtils.showToastByCode(UserFamilyAuthenticationActivity.this, errorCode);
                                    }
                                }
                            });
                },
                new LoginHelper.CancelCallback[0]);
    }

    private void showLoading() {
        // Shows the dialog only if it is not already showing, so repeated calls do not stack.
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    private void hideLoading() {
        // Dismissal is skipped once the activity is finishing.
        if (mDialog != null && !this.isFinishing()) {
            mDialog.dismiss();
        }
    }

    /**
     * 获取认证token
     */
    private void submitIdentityInfo(String idnumber, String name) {
        // The dialog is shown before the session check, and either server callback hides it again.
        showLoading();
        SessionHelper.isSessionOpened(this, () -> {
                    mAccountService.submitIdentityInfo(idnumber, name, 1)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(RxLifecycleUtils.bindUntilEvent(UserFamilyAuthenticationActivity.this, ActivityEvent.DESTROY))
                            .subscribe(new ModelSubscriber<IdentityInfo>() {
                                @Override
                                public void onSuccess(IdentityInfo identityInfo) {
                                    hideLoading();
                                }

                                @Override
                                public void onFailure(String errorCode) {
                                    hideLoading();
                                    if (ResponseCode.isInValidToken(errorCode)) {
                                        SessionHelper.tokenExpired(UserFamilyAuthenticationActivity.this, null);
                                    } else {
                                        PixbeToastUtils.showToastByCode(UserFamilyAuthenticationActivity.this, errorCode);
                                    }
                                }
                            });
                },
                new LoginHelper.CancelCallback[0]);
    }

    /**
     * 阿里云实人认证
     */
    private void identityVerify(final String token) {
        // Verification starts only when user info is present. The listener maps pass to 0 and fail
        // to 2, and each of these is reported to the server; a not-verified result sets -1 and
        // sends nothing.
        if (Session.tryToGetUserInfo() != null) {
            RPVerify.start(this, token, new RPEventListener() {
                @Override
                public void onFinish(RPResult auditResult, String code, String message) {
                    if (auditResult == RPResult.AUDIT_PASS) {
                        // 认证通过
                        mCurrentStatusCode = 0;
                        identityVerifyComplete(mCurrentStatusCode);
                    } else if (auditResult == RPResult.AUDIT_FAIL) {
                        // 认证不通过
                        mCurrentStatusCode = 2;
                        identityVerifyComplete(mCurrentStatusCode);
                    } else if (auditResult == RPResult.AUDIT_NOT) {
                        // 未认证，设备不支持或用户主动退出
                        mCurrentStatusCode = -1;
                    }

                    // The status is stored under "identity_verify" for every finished result. A
                    // result outside the three checked cases stores whatever status was set
                    // before.
                    SPUtils.getInstance().put("identity_verify", mCurrentStatusCode);
                }
            });
        }

    }

    /**
     * 判断是否是中国（针对中英文版本）
     */
    private boolean isChinaLanguage() {
        Locale locale;
        // On Android N and later the first entry of the default LocaleList is used; older versions
        // use Locale.getDefault().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = LocaleList.getDefault().get(0);
        } else {
            locale = Locale.getDefault();
        }
        // Builds "language-country", for example "zh-CN", which contains "zh" and returns true,
        // while "en-US" returns false.
        String country = locale.getLanguage() + "-" + locale.getCountry();
        if (country.contains("zh")) {
            return true;
        }
        return false;
    }

    private String openJsonFile(String fileName, Context context) throws IOException {
        // Reads the whole asset, decoded with the platform default charset.
        return PixgramUtils.openJsonFile(fileName, context);
    }

    /**
     * 设置音乐爱好者身份时，需要显示的信息
     */
    private void setMusicfanInfoshow() {
        // Individual form: the CEO row and CEO name field are hidden, and the name and ID hints
        // switch to personal wording.
        mCeoline.setVisibility(View.GONE);

        mNameorinterpricename.setHint(R.string.string_authinformation_musicfannamehint);
        mCeoname.setVisibility(View.GONE);
        mIdnumber.setHint(R.string.string_authinformation_idnumberhint);
    }

    /**
     * 设置音乐企业身份时，需要显示的信息
     */
    private void setEnterpriceInfoshow() {
        // Enterprise form: the CEO row and field are shown, and the ID field's hint switches to
        // the business licence number.
        mCeoline.setVisibility(View.VISIBLE);

        mNameorinterpricename.setHint(R.string.string_authinformation_enterprisenamehint);
        mCeoname.setVisibility(View.VISIBLE);
        mIdnumber.setHint(R.string.string_authinformation_businesslicensenumberhint);
    }

    /**
     * 切换pager标题的状态
     */
    private void switchPagerTitleState(int state) {
        // The face page case changes only the title and leaves the Next button in whatever state
        // the previous page set.
        switch (state) {
            case IDINFORMATIONPAGE: {
                mNext.setVisibility(View.VISIBLE);
                mNext.setText(R.string.general_next_step);
                mTitle.setText(R.string.string_authinformation_idinfotitle);
                break;
            }

            case AUTHENSTETEMENTPAGE: {
                mNext.setVisibility(View.VISIBLE);
                mNext.setText(R.string.general_next_step);
                mTitle.setText(R.string.string_authinformation_statementtitle);
                break;
            }

            case FACEAUTHENPAGE: {
                mTitle.setText(R.string.string_authinformation_facetitle);
                break;
            }
            case BUSINESSAUTHENPAGE: {
                mNext.setVisibility(View.VISIBLE);
                mNext.setText(R.string.general_next_step);
                mTitle.setText(R.string.string_authinformation_businesstitle);
                break;
            }
            case AUTHENFINISHPAGE: {
                mNext.setVisibility(View.VISIBLE);
                // On the finish page the Next button shows the review text, and clicking it
                // finishes the activity.
                mNext.setText(R.string.string_authinformation_examineandverify);
                mTitle.setText(R.string.string_authinformation_finishmotetitle);
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for the licence picker request is handled; a null data intent
        // is ignored.
        if ((resultCode == RESULT_OK) &&
                (requestCode == REQUEST_CODE_FOR_SELECTBUSINESSPIC)) {
            if (data == null)
                return;

            // The chosen path is decoded for preview and saved, which lets Next leave the business
            // page.
            String selectpath = data.getStringExtra("extra_result_selection_path");
            Bitmap bm = BitmapFactory.decodeFile(selectpath);
            mBusinesslicensepic.setImageBitmap(bm);
            mBusinessLicensePhotoPath = selectpath;

        }

    }
}

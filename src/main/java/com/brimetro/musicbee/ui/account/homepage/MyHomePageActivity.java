/*
 * Shows the signed-in user's own home page on top of IHomePageActivity: four fragment tabs, a
 * profile header, a share menu and a publish button. initData wires the listeners, registers the
 * session receiver and calls loadInfo, which paints the cached session profile and passes the
 * account name to fetchUserInfo. loadUserInfoSuccess stores a fetched UserCenterInfo in mUserInfo,
 * whose post and forward counts drive the tab titles and the no-work tips view; listenWorks and
 * publish events then adjust those counts locally. Changing the avatar or background runs
 * changeAvatar, then the picker, then onActivityResult, the upload and modifyAccountAvatar, which
 * saves the returned profile into the session and redraws the header. The session receiver is
 * registered in initData and unregistered in onDestroy.
 */
package com.brimetro.musicbee.ui.account.homepage;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.utils.LogUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.app.session.SessionChangedReceiver;
import com.brimetro.musicbee.event.PublishResultEvent;
import com.brimetro.musicbee.helper.ActivityHelper;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.bean.UserCenterInfo;
import com.brimetro.musicbee.model.bean.UserInfo;
import com.brimetro.musicbee.model.bean.UserInfoDetail;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.account.CardShareActivity;
import com.brimetro.musicbee.ui.account.identity.IdentityInfo;
import com.brimetro.musicbee.ui.account.power.VerifyPowerUtils;
import com.brimetro.musicbee.ui.account.relationship.RelationShipActivity;
import com.brimetro.musicbee.ui.activity.MusicUnionActivity;
import com.brimetro.musicbee.ui.activity.PreAvatarActivity;
import com.brimetro.musicbee.ui.activity.UserSettingActivity;
import com.brimetro.musicbee.ui.photo.IPhotoItem;
import com.brimetro.musicbee.upload.UploadManager1;
import com.brimetro.musicbee.upload.huawei.HUploadUtility;
import com.brimetro.musicbee.utils.FastClickUtils;
import com.brimetro.musicbee.utils.FormatUtils;
import com.brimetro.musicbee.utils.MatisseUtils;
import com.brimetro.musicbee.utils.PixbeToastUtils;
import com.brimetro.musicbee.utils.PixgramUtils;
import com.brimetro.musicbee.utils.TrackUtil;
import com.brimetro.musicbee.ui.groups.GroupMarkSelectAct;
import com.brimetro.musicbee.widget.ChoosePictureView;
import com.brimetro.musicbee.widget.PublishPopUpwindow;
import com.brimetro.musicbee.zhongjin.IdentityVerifyUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.zhihu.matisse.internal.entity.Item;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

/**
 * Implements the picker callback so a picked set of images can open the work editor, and the
 * works-tip listener so child fragments can report removed items back into the header counts.
 */
public class MyHomePageActivity extends IHomePageActivity implements MatisseUtils.OnMatisseCallback, IHomePageFragment.WorkTipsListener {

    /**
     * Last account info from loadUserInfoSuccess. It stays null until the first successful load,
     * and every method that reads it checks for null first.
     */
    private UserInfo mUserInfo;
    /**
     * Intent extra key for the tab to open first. It is read in initData and falls back to 0, the
     * works tab.
     */
    private static final String PARAMS_TAB_POSITION = "tab_position";
    /**
     * Request codes for the avatar and background pickers. They must differ so onActivityResult
     * can tell which image the upload replaces.
     */
    private final int REQUEST_CROP_CHOOSE_CODE = 11000;
    private final int REQUEST_PUBLIC_WORK_CODE = 11001;
    private final int REQUEST_BACKGROUND_CHOOSE_CODE = 11002;
    private static final int REQUEST_CODE_CHOOSE = 23;
    private RxPermissions mRxPermissions, rxPermissions;
    private MaterialDialog identityDialog;
    PopupWindow menuWindow = null;

    /**
     * Builds the launch intent. tabPosition is an index into the list from genFragment, so 0 to 3.
     */
    public static Intent genIntent(Context context, int tabPosition) {
        Intent intent = new Intent(context, MyHomePageActivity.class);
        intent.putExtra(PARAMS_TAB_POSITION, tabPosition);
        return intent;
    }

    private PublishPopUpwindow mPublishPopUpwindow;

    @Override
    List<Fragment> genFragment() {
        List<Fragment> fragments = new ArrayList<>();
        MyWorksFragment myWorksFragment = (MyWorksFragment) findFragmentFromManager(0);
        fragments.add(myWorksFragment == null ? new MyWorksFragment() : myWorksFragment);

        ListenFragment listenFragment = (ListenFragment) findFragmentFromManager(1);
        fragments.add(listenFragment == null ? ListenFragment.newInstance(Session.tryToGetAccount(), Session.tryToGetUserInfo().getNickname()) : listenFragment);

        MyWorkCollectionFragment myWorkCollectionFragment = (MyWorkCollectionFragment) findFragmentFromManager(2);
        fragments.add(myWorkCollectionFragment == null ? MyWorkCollectionFragment.newInstance(Session.tryToGetAccount()) : myWorkCollectionFragment);

        MyForwardFragment myForwardFragment = (MyForwardFragment) findFragmentFromManager(3);
        fragments.add(myForwardFragment == null ? new MyForwardFragment() : myForwardFragment);
        return fragments;
    }

    @Override
    protected void onDestroy() {
        hideProgress();
        if (identityDialog != null) {
            identityDialog.cancel();
            identityDialog = null;
        }
        super.onDestroy();
        mSessionReceiver.unRegisterReceiver(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The start tab is assigned before super.initData runs, and the tab indicator adjustment
        // is queued before the base setup as well.
        selectTab = getIntent().getIntExtra(PARAMS_TAB_POSITION, 0);
        setTabLayoutIndicator(mTabLayout);
        super.initData(savedInstanceState);
        showXieHui();
        rxPermissions = new RxPermissions(this);
        // The share button opens a two-item list. Item 0 sends the cached profile to group
        // selection, and does nothing when no profile is cached. Item 1 builds a personal card
        // link from the account, appends tracking and localization, and opens CardShareActivity.
        mBtnShare.setOnClickListener(v -> {
            new AlertDialog.Builder(MyHomePageActivity.this)
                    .setCancelable(true)
                    .setItems(R.array.my_share, (dialog, which) -> {
                        dialog.dismiss();

                        switch (which) {
                            case 0:
                                Intent intent = new Intent(this, GroupMarkSelectAct.class);
                                UserInfoDetail userInfoDetail = Session.tryToGetUserInfo();
                                if (userInfoDetail != null) {
                                    Bundle bundle = new Bundle();
                                    bundle.putParcelable("userInfoDetail", userInfoDetail);
                                    intent.putExtra("bundle", bundle);
                                    // Extras that tell the group selection screen which source and
                                    // analytics label this share comes from.
                                    intent.putExtra("flag", 0x03);
                                    intent.putExtra("analy_value", "PersonalPost");
                                    intent.putExtra("toolbarTitleId", R.string.stirng_group_select_title_my);
                                    startActivity(intent);
                                }
                                break;
                            case 1:
                                // Runs the share only when a session is open. The link ends with
                                // getUrlAccount, which is the session account.
                                SessionHelper.isSessionOpened(this, () -> {
                                    String newUrl = "https://www.sharehost.example/share-card-personal/" + getUrlAccount();
                                    newUrl = TrackUtil.getInstance().getAppendTrackCodeUrl(newUrl);
                                    LogUtils.debugInfo("homePage", "new Url = " + newUrl);
                                    CardShareActivity.startCardShareActivity(this, PixgramUtils.urlLocalizable(newUrl), getImageName(), getShareHomePageType(), Session.tryToGetUserInfo());
                                });
                                break;
                            default:
                                break;
                        }

                    })
                    .show();
        });
        // Only the works tab, page 0, may show the no-work tip. Selecting any other page hides it;
        // returning to page 0 checks the counts again.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    checkShowTipsView();
                } else {
                    mNoWorkTipsView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Hidden until user info arrives, because checkShowTipsView treats a null mUserInfo as
        // "hide".
        mNoWorkTipsView.setVisibility(View.GONE);
        // Receives profile changes from elsewhere in the app so the header stays current while
        // this page is open.
        mSessionReceiver.registerReceiver(this);
        mRxPermissions = new RxPermissions(this);
        initCreateDialog();
        // On this page the action button opens user settings, and onClick routes it by id.
        mActionBtn.setOnClickListener(this);
        mActionBtn.setText(R.string.user_setting_title);

        mPublicBtn.setVisibility(View.VISIBLE);
        mPublicBtn.setOnClickListener(this);

        // Fills the header from the session right away, then starts the remote refresh.
        loadInfo();
    }

    private void initCreateDialog() {
        // Built once here and rebuilt in onClick if onDestroy has cleared it. The positive button
        // opens identity verification, but only when a session is open; the negative button just
        // closes the dialog.
        identityDialog = new MaterialDialog.Builder(this)
                .title(R.string.general_tips)
                .content(R.string.string_identfy)
                .positiveText(R.string.identity_status_un_verify)
                .positiveColor(Color.parseColor("#007AFF"))
                .onPositive((dialog, which) -> {
                    dialog.dismiss();
                    SessionHelper.isSessionOpened(this, () -> {
                        IdentityVerifyUtils.start(this, false, null);
                    });
                })              //实名认证
                .negativeText(R.string.string_cancel)
                .negativeColor(Color.parseColor("#999999"))
                .onNegative((dialog, which) -> dialog.dismiss())
                .build();
    }

    /**
     * Redraws the header only for TYPE_USER_INFO changes. Any exception while reading the active
     * session is swallowed, so a closed session just leaves the header unchanged.
     */
    private SessionChangedReceiver mSessionReceiver = new SessionChangedReceiver() {

        @Override
        public void onSessionChanged(Session session, int what) {
            if (what == TYPE_USER_INFO) {
                try {
                    final Session activeSession = Session.getActiveSession();
                    updateUI(activeSession.getUserInfoDetail());
                } catch (Exception e) {

                }
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Sign-in results are handled first: a successful sign-in refreshes the whole page, and a
        // cancelled one closes it, because this page needs a signed-in user.
        SessionHelper.handleSignInRequiredSignIn(this, requestCode, resultCode, data, new SessionHelper.LoginResultCallback() {
            @Override
            public void onResultOk() {
                onRefresh();
            }

            @Override
            public void onResultCancel() {
                finish();
            }
        });
        if (resultCode == Activity.RESULT_OK) {   //头像上传
            // Both picker codes share one upload path. Which field changes is decided later by
            // comparing requestCode with REQUEST_CROP_CHOOSE_CODE.
            if (requestCode == REQUEST_CROP_CHOOSE_CODE || requestCode == REQUEST_BACKGROUND_CHOOSE_CODE) {
                // The picker returns the local file path in this extra. An empty or missing path
                // skips the upload.
                String fileName = data.getStringExtra("extra_result_selection_path");
                if (!TextUtils.isEmpty(fileName)) {
                    HUploadUtility hUploadUtility = new HUploadUtility(new HUploadUtility.UploadStatusCallback() {
                        @Override
                        public void OnUploadComplete(String url, int errorCode) {
                            // The upload callback may run off the main thread, so the profile
                            // update is posted to the UI thread.
                            MyHomePageActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    modifyAccountAvatar(url, requestCode == REQUEST_CROP_CHOOSE_CODE);
                                }
                            });
                        }
                    });
                    hUploadUtility.setFamily("avatar");
                    // The remote object name is the user's name, a slash, the current milliseconds
                    // and "_header.jpg", for example "alice/1700000000000_header.jpg", so repeated
                    // uploads get distinct names.
                    hUploadUtility.upload(Session.tryToGetUserInfo().getName() + "/" + System.currentTimeMillis() + "_header.jpg", fileName);
                    hUploadUtility.start();
                }
            }
        }

    }

    /**
     * Result handler for profile updates. It is created lazily on the first update and then reused
     * for later updates.
     */
    private ModelSubscriber modelSub;

    /**
     * Sends the full profile back to the server with one image field replaced. isAvater true puts
     * url into the first, header argument and keeps the current background. false keeps the
     * current header and puts url into the last, background argument. It returns at once when no
     * profile is cached or the activity is already destroyed.
     */
    private void modifyAccountAvatar(String url, boolean isAvater) {
        UserInfoDetail userInfoDetail = Session.tryToGetUserInfo();
        if (userInfoDetail == null || isDestroyed()) {
            return;
        }
        SessionHelper.isSessionOpened(this, () -> {

            showProgress();

            if (modelSub == null) {
                modelSub = new ModelSubscriber<UserInfoDetail>() {
                    @Override
                    public void onSuccess(UserInfoDetail userInfoDetail) {
                        // On success the returned profile replaces the cached session copy and
                        // redraws the header. A null body only hides the progress indicator.
                        hideProgress();
                        if (userInfoDetail != null) {
                            Session.setUserInfoDetail(MyHomePageActivity.this, userInfoDetail);
                            updateUI(userInfoDetail);
                        }
                    }

                    @Override
                    public void onFailure(final String code) {
                        hideProgress();
                        // An invalid token goes to the token-expired flow instead of a toast.
                        if (ResponseCode.isInValidToken(code)) {
                            SessionHelper.tokenExpired(MyHomePageActivity.this, null);
                            return;
                        }
                        PixbeToastUtils.showToastByCode(MyHomePageActivity.this, code);
                    }

                    @Override
                    protected void resultMsg(String msg) {
                        // Server messages are also shown as a short toast.
                        super.resultMsg(msg);
                        ToastUtils.showShort(msg);
                    }
                };
            }

            if (!isAvater) {
                // When there is no account extension, the birthday and the email and phone flags
                // are sent as 0 and the extension phone and details as empty strings, so a partial
                // profile can still be submitted.
                mCommonService.modifyAccountAvatar(userInfoDetail.getBase64HeaderUrl(), userInfoDetail.getAccountExtend() == null ? 0 : userInfoDetail.getAccountExtend().getBirthday(),
                        userInfoDetail.getBrief(),
                        userInfoDetail.getEmail(),
                        userInfoDetail.getGender(),
                        userInfoDetail.getAccountExtend() == null ? 0 : userInfoDetail.getAccountExtend().getIsEmail(),
                        userInfoDetail.getAccountExtend() == null ? 0 : userInfoDetail.getAccountExtend().getIsPhone(),
                        userInfoDetail.getLocation(),
                        userInfoDetail.getMusicLabelId(),
                        userInfoDetail.getNickname(), userInfoDetail.getPhone(),
                        userInfoDetail.getAccountExtend() == null ? "" : userInfoDetail.getAccountExtend().getPhone(),
                        userInfoDetail.getAccountExtend() == null ? "" : userInfoDetail.getAccountExtend().getUserDetailed(),
                        userInfoDetail.getUserLabelId(), url)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(RxLifecycleUtils.bindToLifecycle(this))
                        .subscribe(modelSub);
            } else {
                mCommonService.modifyAccountAvatar(url, userInfoDetail.getAccountExtend() == null ? 0 : userInfoDetail.getAccountExtend().getBirthday(),
                        userInfoDetail.getBrief(),
                        userInfoDetail.getEmail(),
                        userInfoDetail.getGender(),
                        userInfoDetail.getAccountExtend() == null ? 0 : userInfoDetail.getAccountExtend().getIsEmail(),
                        userInfoDetail.getAccountExtend() == null ? 0 : userInfoDetail.getAccountExtend().getIsPhone(),
                        userInfoDetail.getLocation(),
                        userInfoDetail.getMusicLabelId(),
                        userInfoDetail.getNickname(), userInfoDetail.getPhone(),
                        userInfoDetail.getAccountExtend() == null ? "" : userInfoDetail.getAccountExtend().getPhone(),
                        userInfoDetail.getAccountExtend() == null ? "" : userInfoDetail.getAccountExtend().getUserDetailed(),
                        userInfoDetail.getUserLabelId(),
                        userInfoDetail.getAccountExtend() == null ? "" : userInfoDetail.getAccountExtend().getBase64BackgroundUrl())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(RxLifecycleUtils.bindToLifecycle(this))
                        .subscribe(modelSub);
            }
        });


    }

    private void loadInfo() {
        // Only with an open session: paints the cached profile at once, shows the refresh spinner,
        // and passes the account name on for the fresh fetch.
        SessionHelper.isSessionOpened(this, () -> {
            Session activeSession = Session.getActiveSession();
            final UserInfoDetail userInfoDetail = activeSession.getUserInfoDetail();
            updateUI(userInfoDetail);
            mRefreshView.setRefreshing(true);
            fetchUserInfo(userInfoDetail.getName());
        });
    }

    @Override
    public void onRefresh() {
        // Reloads the header, then asks each of the four tab fragments that currently exist to
        // reload. The indexes match the order in genFragment, and a tab that has not been created
        // yet is skipped.
        loadInfo();
        MyWorksFragment myWorksFragment = (MyWorksFragment) findFragmentFromManager(0);
        if (myWorksFragment != null) {
            myWorksFragment.refresh();
        }

        ListenFragment listenFragment = (ListenFragment) findFragmentFromManager(1);
        if (listenFragment != null) {
            listenFragment.refresh();
        }
        MyWorkCollectionFragment collectionFragment = (MyWorkCollectionFragment) findFragmentFromManager(2);
        if (collectionFragment != null) {
            collectionFragment.refresh();
        }
        MyForwardFragment forwardFragment = (MyForwardFragment) findFragmentFromManager(3);
        if (forwardFragment != null) {
            forwardFragment.refresh();
        }
    }

    @Override
    void loadUserInfoSuccess(UserCenterInfo result) {
        // A null result or missing account info leaves the previous mUserInfo and the header
        // untouched.
        if (result == null || result.getAccountInfo() == null) {
            return;
        }
        mUserInfo = result.getAccountInfo();
        try {
            UserInfoDetail account = mUserInfo.getAccount();

            // Fills in WeChat details from the raw metadata only when the account lacks a WeChat
            // nickname and metadata exists. For example, metadata
            // {"account":{"wechatNickName":"Bee"}} sets the nickname to "Bee" and leaves the
            // header URL as it was. A parse error is printed and the account is saved unchanged.
            if (TextUtils.isEmpty(account.getWechatNickName()) && !TextUtils.isEmpty(mUserInfo.getJson_metadata())) {
                try {
                    JSONObject jsonObject = new JSONObject(mUserInfo.getJson_metadata());
                    jsonObject = jsonObject.getJSONObject("account");
                    if (jsonObject.has("wechatNickName")) {
                        account.setWechatNickName(jsonObject.getString("wechatNickName"));
                    }
                    if (jsonObject.has("wechatHeaderUrl")) {
                        jsonObject.getString("wechatHeaderUrl");
                        account.setWechatHeaderUrl(jsonObject.getString("wechatHeaderUrl"));
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            // Saves the account into the session and redraws. Any failure in this block is
            // swallowed, and the code after it still updates the tips, the coin total and the tab
            // titles.
            Session.setUserInfoDetail(this, account, false);
            updateUI(account);
            isOwnVisilibity();
        } catch (Exception e) {

        }

        checkShowTipsView();

        // mUserInfo is non-null here because it was assigned before the try.
        mCoinView.setText(FormatUtils.formatPIXT(this, mUserInfo.getTotal_asset()));

        mPagerAdapter.updateTitle(mUserInfo);
        setShareEnable();
    }

    @Override
    public void listenWorks(boolean isListen) {
        if (mUserInfo != null && !isListen) {
            mUserInfo.setPost_count(mUserInfo.getPost_count() - 1);
        }
        if (mUserInfo != null && isListen) {
            mUserInfo.setTransmit_count(mUserInfo.getTransmit_count() - 1);
        }

        if (mPagerAdapter != null) {
            mPagerAdapter.updateTitle(mUserInfo);
        }

        checkShowTipsView();
    }

    @Override
    String getUrlAccount() {
        return Session.tryToGetAccount();
    }

    @Override
    String getImageName() {
        // Prefers the nickname shown on screen, then the account name from the last load, then an
        // empty string.
        return mNickNameView != null ? mNickNameView.getText().toString() : mUserInfo != null ? mUserInfo.getName() : "";
    }

    @Override
    String getAnalyticsValue() {
        return "Personal";
    }

    @Override
    String getShareHomePageType() {
        return "PersonalCard";
    }

    private void checkShowTipsView() {
        // The tip shows only when user info is loaded, the post count is 0 or less, and the upload
        // manager has no local uploads, null or empty. A post count of 0 with one local upload
        // waiting keeps the tip hidden.
        if (mUserInfo != null) {
            boolean isShow = false;
            List<IPhotoItem> mInfos = UploadManager1.INSTANCE.getLocalUploadInfos();
            if (mUserInfo.getPost_count() <= 0) {
                if (mInfos == null || mInfos.size() <= 0) {
                    isShow = true;
                }
            }

            mNoWorkTipsView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        } else {
            mNoWorkTipsView.setVisibility(View.GONE);
        }
    }

    @Override
    void loadUserInfoFailure(String code) {
        // Only an invalid token is handled; other failure codes leave the page as it is.
        if (ResponseCode.isInValidToken(code)) {
            SessionHelper.tokenExpired(this, null);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Fans open the relationship list with type 0 and follows with type 2, both for the
            // signed-in account.
            case R.id.homepage_fans_text: {
                RelationShipActivity.startRelationShipActivity(this, 0, Session.tryToGetAccount());
            }
            break;
            case R.id.homepage_follow_text: {
                RelationShipActivity.startRelationShipActivity(this, 2, Session.tryToGetAccount());
            }
            break;
            case R.id.homepage_action_btn: {
                Intent intent = new Intent(this, UserSettingActivity.class);
                startActivity(intent);
            }
            break;
            // Tapping the avatar edits the avatar; tapping the header area edits the background.
            // FastClickUtils.safeClick filters rapid repeat taps.
            case R.id.avatar_view_tag:
                if (FastClickUtils.safeClick()) {
                    changeAvatar(true);
                }
                break;
            case R.id.header_content:
                if (FastClickUtils.safeClick()) {
                    changeAvatar(false);
                }
                break;
            case R.id.homepage_public_btn: {

                // Publishing requires verified identity. The status is fetched on IO and dropped
                // when the activity is destroyed. A missing name or missing ID number shows the
                // verification dialog, rebuilt if onDestroy cleared it; otherwise the publish flow
                // continues. A failed fetch shows a long toast.
                SessionHelper.isSessionOpened(this, () -> {
                    showProgress();
                    mAccountService.getIdentityVerifyStatus()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                            .subscribe(new ModelSubscriber<IdentityInfo>() {
                                @Override
                                public void onSuccess(IdentityInfo result) {
                                    hideProgress();
                                    if (result.getName() == null || result.getIdentificationNumber() == null) {
                                        if (identityDialog == null) {
                                            initCreateDialog();
                                        }
                                        identityDialog.show();

                                    } else {
                                        onPublishBtnClick();
                                    }
                                }

                                @Override
                                public void onFailure(String code) {
                                    hideProgress();
                                    ToastUtils.showLong("为获取到实人认证信息，请重试");
                                }
                            });
                });


            }
            break;

            case R.id.homepage_xiehui_text: {
                startActivity(new Intent(this, MusicUnionActivity.class));
            }
            break;
            default:
                break;
        }
    }

    private void onPublishBtnClick() {
        // Runs the power check with argument 0 for the signed-in user, but only when a session is
        // open.
        SessionHelper.isSessionOpened(this, () -> {
            VerifyPowerUtils.verifyUserPower(this, 0);
            UserInfoDetail userInfoDetail = Session.tryToGetUserInfo();
            if (userInfoDetail != null) {
                String name = userInfoDetail.getName();
                int i = SPUtils.getInstance().getInt(name, -1);
            }

        });

    }

    //打开图片选择，然后裁剪图片
    private void changeAvatar(final boolean isAvater) {
        // Without an active session no picker menu is shown. The menu is anchored to the header
        // view.
        if (Session.getActiveSession() == null)
            return;
        ChoosePictureView dialogView = ChoosePictureView.showPopListViewBottom(this, findViewById(R.id.header_content), R.layout.dialog_choose_picture,
                new ChoosePictureView.ItemClick(R.id.tv_larger_image, v -> {

                    // The larger-image item previews the avatar link or the background link,
                    // according to isAvater. On Lollipop and above the preview opens with a scene
                    // transition and a "slide" flag; older versions use a plain start.
                    String headerUrlLink = Session.getActiveSession().getUserInfoDetail().getHeaderUrlLink();
                    final String url = isAvater ? headerUrlLink : Session.getActiveSession().getUserInfoDetail().getBackgroundUrlLink();
                    Intent intent = new Intent(MyHomePageActivity.this, PreAvatarActivity.class);
                    intent.putExtra("EXTRA_EDITABLE", true);
                    intent.putExtra("EXTRA_AVATAR_URL", url);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        intent.putExtra("flag", "slide");
                        ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(MyHomePageActivity.this);
                        startActivity(intent, compat.toBundle());
                    } else {
                        startActivity(intent);
                    }
                }), new ChoosePictureView.ItemClick(R.id.tv_change_image, v -> {
            // The change-image item needs both storage permissions. Once they are granted, the
            // picker opens with the avatar or background request code, which onActivityResult
            // later reads back. A refusal shows a toast instead.
            mRxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Boolean aBoolean) {
                            if (aBoolean) {
                                MatisseUtils.initAvatarMatisse(
                                        MyHomePageActivity.this,
                                        isAvater ? REQUEST_CROP_CHOOSE_CODE : REQUEST_BACKGROUND_CHOOSE_CODE,
                                        1.0f);
                            } else {
                                PixbeToastUtils.showShort(getString(R.string.string_not_open_write_read_premission));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });

        }), new ChoosePictureView.ItemClick(R.id.tv_cancel, null));

        // The background menu reuses the avatar layout and only relabels the change-image item.
        if (!isAvater) {
            TextView view = (TextView) dialogView.getItemView(R.id.tv_change_image);
            view.setText("更换背景");
        }

    }


    /**
     * Handles publish events posted with the "PersonalCenter" tag. A pre-upload event scrolls the
     * works list to the top and switches to tab 0, so the new item is seen. An upload-success
     * event adds one to the post count and refreshes the tab titles.
     */
    @Subscriber(tag = "PersonalCenter")
    public void publishResult(PublishResultEvent publishResultEvent) {
        if (publishResultEvent.isPreUpload()) {
            MyWorksFragment myWorksFragment = (MyWorksFragment) findFragmentFromManager(0);
            if (myWorksFragment != null) {
                myWorksFragment.scrollTop();
            }
            if (mViewPager != null) {
                mViewPager.setCurrentItem(0);
            }
        } else if (publishResultEvent.isUploadSuccess()) {
            if (mUserInfo != null) {
                mUserInfo.setPost_count(mUserInfo.getPost_count() + 1);
            }
            if (mPagerAdapter != null) {
                mPagerAdapter.updateTitle(mUserInfo);
            }
        } else if (publishResultEvent.isPublishSuccess()) {
            HomePageAdapter mAdapter = mPagerAdapter;
        }
    }

    @Override
    public void onMatisseNextStep(ArrayList<Item> items, String imagePath, String text, String position, String activateId) {
        // A null or empty selection is ignored. Otherwise the work editor opens with the image
        // path and the picked items, and the other text fields are empty.
        if(items == null||items.size() == 0){
            return;
        }
        ActivityHelper.launchWorkEditorActivity(this, imagePath, "", "", "", items);
    }

    /**
     * Moves each tab's indicator inward by giving the tab view side margins. It works by
     * reflection on the support TabLayout's private fields "slidingTabIndicator" and "textView".
     * If either field is absent, the caught exception is printed and the tabs keep their default
     * layout.
     */
    public static void setTabLayoutIndicator(TabLayout tabLayout) {
        // Posted so it runs after the tab views are laid out and their widths can be read. A width
        // still at 0 is measured with spec 0, which is UNSPECIFIED, to get the natural size. Each
        // side margin is a quarter of the gap: a tab 200 wide with text 80 wide gets (200 - 80) /
        // 4 = 30 on each side.
        tabLayout.post(() -> {
            try {
                Field tabStrip = tabLayout.getClass().getDeclaredField("slidingTabIndicator");
                tabStrip.setAccessible(true);

                LinearLayout ll_tab = (LinearLayout) tabStrip.get(tabLayout);

                int count = ll_tab.getChildCount();
                for (int i = 0; i < count; i++) {
                    View child = ll_tab.getChildAt(i);

                    Field textViewField = child.getClass().getDeclaredField("textView");
                    textViewField.setAccessible(true);
                    TextView mTextView = (TextView) textViewField.get(child);

                    child.setPadding(0, 0, 0, 0);

                    int width = mTextView.getWidth();
                    if (width == 0) {
                        mTextView.measure(0, 0);
                        width = mTextView.getMeasuredWidth();
                    }

                    int childWidth = child.getWidth();
                    if (childWidth == 0) {
                        child.measure(0, 0);
                        childWidth = child.getMeasuredWidth();
                    }

                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
                    params.leftMargin = (childWidth - width) / 4;
                    params.rightMargin = (childWidth - width) / 4;
                    child.setLayoutParams(params);
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        });
    }

}

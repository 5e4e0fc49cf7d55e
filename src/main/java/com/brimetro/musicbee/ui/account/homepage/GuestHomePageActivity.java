/*
 * Shows another user's home page and lets the viewer follow, specially follow, remark, share,
 * report, ban or grade that user. The account, avatar URL and nickname come in as intent extras
 * built by genIntent. loadInfo first paints those extras as placeholders, then fetchUserInfo fills
 * mUserInfo and mUserInfoDetail through loadUserInfoSuccess. Every menu and button handler reads
 * those two fields, and after each HomeService call it updates them in place and redraws through
 * updateFollowStatus and checkFollowState. Follow changes are broadcast on EventBus, and the same
 * activity listens for follow and remark events to stay in sync.
 */
package com.brimetro.musicbee.ui.account.homepage;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.IntentUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.LogUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.event.RefreshUserFollowEvent;
import com.brimetro.musicbee.event.RemakeNameEvent;
import com.brimetro.musicbee.event.SpecFollowEvent;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.MentionUserModel;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.api.service.HomeService;
import com.brimetro.musicbee.model.bean.AccountInfo;
import com.brimetro.musicbee.model.bean.BaseResponseBean;
import com.brimetro.musicbee.model.bean.FollowDetail;
import com.brimetro.musicbee.model.bean.UserCenterInfo;
import com.brimetro.musicbee.model.bean.UserInfo;
import com.brimetro.musicbee.model.bean.UserInfoDetail;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.account.CardShareActivity;
import com.brimetro.musicbee.ui.account.relationship.RelationShipActivity;
import com.brimetro.musicbee.ui.activity.PreAvatarActivity;
import com.brimetro.musicbee.ui.adapter.BannedDialogAdapter;
import com.brimetro.musicbee.ui.adapter.HomeDialogAdapter;
import com.brimetro.musicbee.ui.adapter.SpecFollowDialogAdapter;
import com.brimetro.musicbee.ui.config.ConfigInfo;
import com.brimetro.musicbee.ui.config.ConfigManager;
import com.brimetro.musicbee.ui.settings.ModifyUserInfoActivity;
import com.brimetro.musicbee.utils.FormatUtils;
import com.brimetro.musicbee.utils.PixbeToastUtils;
import com.brimetro.musicbee.utils.PixgramUtils;
import com.brimetro.musicbee.utils.TrackUtil;
import com.brimetro.musicbee.utils.UserRoleLimitUtils;
import com.brimetro.musicbee.ui.groups.GroupMarkSelectAct;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Visitor version of the home page: the superclass supplies the views and the pager, and this
 * class adds the follow, special-follow, moderation and share actions for a user who is not
 * necessarily the signed-in one.
 */
public class GuestHomePageActivity extends IHomePageActivity implements View.OnClickListener {

    /**
     * Intent extra keys written by genIntent and read back in initData; the two must stay
     * identical.
     */
    private static final String PARAMS_UNIQUE_ACCOUNT = "uniqueAccount";
    private static final String PARAMS_HEADER_URL = "headerUrl";
    private static final String PARAMS_NICKNAME = "nickName";
    /**
     * Request code used when opening the remark-name editor from onClick.
     */
    private static final int REQUEST_CODE_REMAKE_NAME = 11;
    /**
     * Status value passed to HomeService.prohibit when the ban is confirmed.
     */
    private static final int STATUS_BANDED = 2;

    private String mAccount;
    private UserInfo mUserInfo;
    private String mHeaderUrl;
    private String mNickName;
    private HomeService mHomeService;
    /**
     * Progress dialog built once in initData and shared by the follow, special-follow and report
     * requests; it is cancelable by back press but not by touching outside.
     */
    private MaterialDialog mDialog;
    /**
     * Detail part of mUserInfo, taken from the last successful fetch; it stays null until then,
     * and several handlers return early while it is null.
     */
    private UserInfoDetail mUserInfoDetail;
    Dialog moreDialog;
    Dialog specialFollowDialog;
    Dialog levelDialog;
    /**
     * Grade id chosen in handLevelAction, kept as a field so the success callback can store the
     * same value into mUserInfoDetail; -1 means no grade.
     */
    int id = -1;
    /**
     * Second progress dialog, rebuilt each time handlerAction runs and used by the ban and
     * set-level requests.
     */
    MaterialDialog loadingdialog;

    /**
     * Builds the launch intent; any of the three values may be null, and initData then skips the
     * matching placeholder.
     */
    public static Intent genIntent(Context mContext, String pAccount, String pHeaderUrl, String nickName) {
        Intent intent = new Intent(mContext, GuestHomePageActivity.class);
        intent.putExtra(PARAMS_UNIQUE_ACCOUNT, pAccount);
        intent.putExtra(PARAMS_HEADER_URL, pHeaderUrl);
        intent.putExtra(PARAMS_NICKNAME, nickName);
        return intent;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        super.setupActivityComponent(appComponent);
        // Called after super so the base component is set up first; the Retrofit HomeService
        // obtained here backs every network call in this class.
        mHomeService = appComponent.repositoryManager().obtainRetrofitService(HomeService.class);
    }

    @Override
    List<Fragment> genFragment() {
        List<Fragment> fragments = new ArrayList<>();

        // Reuses a fragment the FragmentManager already holds, for example after the activity is
        // recreated, instead of adding a duplicate; a new one is made only when none is found.
        GuestWorksFragment myWorksFragment = (GuestWorksFragment) findFragmentFromManager(0);
        fragments.add(null != myWorksFragment ? myWorksFragment : GuestWorksFragment.newInstance(mAccount, mNickName));

        ListenFragment starsFragment = (ListenFragment) findFragmentFromManager(1);
        fragments.add(null != starsFragment ? starsFragment : ListenFragment.newInstance(mAccount, mNickName));

        MyWorkCollectionFragment mCollectionFragment = (MyWorkCollectionFragment) findFragmentFromManager(2);
        fragments.add(null != mCollectionFragment ? mCollectionFragment :
                MyWorkCollectionFragment.newInstance(mAccount));

        GuestForwardFragment mForwardFragment = (GuestForwardFragment) findFragmentFromManager(3);
        fragments.add(null != mForwardFragment ? mForwardFragment :
                GuestForwardFragment.newInstance(mAccount, mNickName));
        return fragments;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Sign-in result from SessionHelper: the page refreshes on both success and cancel, so
        // follow state is reloaded whichever way the login screen closed.
        SessionHelper.handleSignInOnActivityResult(this, requestCode, resultCode, data, new SessionHelper
                .LoginResultCallback() {
            @Override
            public void onResultOk() {
                GuestHomePageActivity.this.onRefresh();
            }

            @Override
            public void onResultCancel() {
                GuestHomePageActivity.this.onRefresh();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Extras are read before super.initData, so any fragment built during that call already
        // gets the account and nickname.
        mAccount = intent.getStringExtra(PARAMS_UNIQUE_ACCOUNT);
        mHeaderUrl = intent.getStringExtra(PARAMS_HEADER_URL);
        mNickName = intent.getStringExtra(PARAMS_NICKNAME);

        // Indeterminate progress dialog (progress true, max 0).
        mDialog = new MaterialDialog.Builder(this).progress(true, 0).build();
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(true);
        super.initData(savedInstanceState);
        // The no-work tip and publish button belong to the owner's page and are hidden for
        // visitors.
        mNoWorkTipsView.setVisibility(View.GONE);
        mPublicBtn.setVisibility(View.GONE);
        // loadInfo starts the user fetch; loadMore only wires the overflow button, whose dialog
        // does nothing until that fetch has filled mUserInfo.
        loadInfo();
        loadMore();
        mTvRemakeName.setOnClickListener(this);
        mBtnShare.setOnClickListener(vi -> {
            showDialog();
        });
    }

    private void showDialog() {
        // Share menu from R.array.user_share: index 0 opens group selection to share the user into
        // a group, index 1 opens a share card; any other index does nothing.
        new AlertDialog.Builder(GuestHomePageActivity.this).setCancelable(true)
                .setItems(R.array.user_share, (dialog, which) -> {
                    dialog.dismiss();
                    switch (which) {
                        case 0:
                            // Group share passes the account name, the parcelled detail, flag 4
                            // and analytics tags that GroupMarkSelectAct reads; shareHint builds
                            // the same intent with different tags.
                            Intent intents = new Intent(GuestHomePageActivity.this, GroupMarkSelectAct.class);
                            intents.putExtra("account", mUserInfo.getName());
                            Bundle bundles = new Bundle();
                            bundles.putParcelable("userInfoDetail", mUserInfoDetail);
                            intents.putExtra("bundle", bundles);
                            intents.putExtra("flag", 4);
                            intents.putExtra("toolbarTitleId", R.string.stirng_group_select_title_other);
                            intents.putExtra("AnalyticsConstants_from_tag", "OtherPost");
                            intents.putExtra("AnalyticsConstants_from_action", "GuestHomepage_Share");
                            intents.putExtra("analy_value", "OtherPost");
                            startActivity(intents);
                            AnalyticsUtils.getInstance().logEvent("OtherPost", "Click");
                            break;
                        case 1:
                            // The card share runs only once a session is open; the URL is the
                            // share base plus the account, then gets a tracking code appended and
                            // is localized before it is handed to CardShareActivity.
                            SessionHelper.isSessionOpened(this, () -> {
                                String mNewUrl = "https://www.share-site.example/share-card-personal/" + getUrlAccount();
                                //需要拼接信息
                                String newUrl = TrackUtil.getInstance().getAppendTrackCodeUrl(mNewUrl);
                                LogUtils.debugInfo("homePage", "new Url = " + newUrl);
                                CardShareActivity.startCardShareActivity(this, PixgramUtils.urlLocalizable(newUrl),
                                        mUserInfoDetail.getNickname(),getShareHomePageType(), mUserInfoDetail);
                                AnalyticsUtils.getInstance().logEvent("GuestHomepage_Share", "OtherCard", "Click");
                            });
                            break;
                        default:
                            break;
                    }
                }).show();
    }

    private void loadMore() {
        // Makes the overflow button visible and routes its clicks to showMoreDialog.
        moreImageView.setVisibility(View.VISIBLE);
        moreImageView.setOnClickListener(vi -> {
            showMoreDialog();
        });
    }

    private void showMoreDialog() {
        // The menu labels depend on follow state, so nothing is shown until the user fetch has
        // filled both fields.
        if (mUserInfoDetail == null || mUserInfo == null) {
            return;
        }

        List<String> list = new ArrayList<>();
        // Moderation items appear only when UserRoleLimitUtils grants the matching role type, so
        // the list can have three, four or five entries.
        if (UserRoleLimitUtils.hasRoleLimitWithType(4)) {
            list.add(getString(R.string.banned));
        }
        if (UserRoleLimitUtils.hasRoleLimitWithType(16)) {
            list.add(getString(R.string.user_set_level));
        }
        // Offers to remove special follow only when the viewer both follows and specially follows
        // this user; otherwise it offers to add it.
        list.add(getString(mUserInfo.isIs_follow() && mUserInfo.isSpecFollow() ? R.string.reomve_spec_follow :
                R.string.join_spec_follow));
        list.add(getString(R.string.report_user));
        list.add(getString(R.string.dialog_cancle));
        String[] items = new String[list.size()];
        list.toArray(items);

        // Passes the clicked label, not its index, to handlerAction, because the index of each
        // item shifts with the optional entries; for example, with no role items index 0 is the
        // special-follow entry.
        moreDialog = new AlertDialog.Builder(this).setSingleChoiceItems(new BannedDialogAdapter(this, 0, items), -1,
                (dialog, which) -> {
                    moreDialog.cancel();
                    handlerAction(items[which]);
                }).setCancelable(true).create();
        moreDialog.show();
    }

    /**
     * which is an index into the list built by showSetLevelDialog: 0 is "no level", 1..n map to
     * grades[0..n-1], and the last entry is cancel.
     */
    private void handLevelAction(int which) {
        // The loading dialog is shown before the config check, and only the request callbacks
        // dismiss it.
        loadingdialog.show();
        ConfigInfo configInfo = ConfigManager.getInstance(this).getConfigInfo();
        if (configInfo != null) {
            List<ConfigInfo.UserGrade> grades = configInfo.getUserGrades();

            // 因为点击取消的时候 包含了 取消
            if (which > grades.size()) {
                return;
            }
            id = -1;
            // -1 表示去除等级
            if (which > 0) {
                id = grades.get(which - 1).getId();
            }

            // The request is tied to the activity's DESTROY event, so the callbacks are dropped
            // once the page is destroyed.
            mHomeService.setUserLevel(mUserInfo.getName(), id).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY)).subscribe(new ModelSubscriber<Object>() {
                @Override
                public void onSuccess(Object pT) {
                    loadingdialog.dismiss();
                    // On success only the local detail is updated, so showSetLevelDialog
                    // preselects the new grade the next time it opens.
                    mUserInfoDetail.setUserGradeId(id);
                    ToastUtils.showShort(R.string.user_level_set_successfully);
                }

                @Override
                public void onFailure(String pCode) {
                    loadingdialog.dismiss();
                    PixbeToastUtils.showToastByCode(GuestHomePageActivity.this, pCode);
                }
            });
        }
    }

    /**
     * Dispatches a more-menu label by string equality against the same resources showMoreDialog
     * used; the cancel label matches no branch and does nothing.
     */
    private void handlerAction(String item) {
        loadingdialog = new MaterialDialog.Builder(this).progress(true, 0).build();

        if (item.equals(getString(R.string.banned))) {
            // Ban asks for confirmation first; only the positive button sends the prohibit
            // request.
            final MaterialDialog dialog = new MaterialDialog.Builder(GuestHomePageActivity.this)
                    .title(R.string.general_tips)
                    .content(getString(R.string.string_dialog_banned))
                    .positiveText(R.string.user_banned_sure)
                    .positiveColor(getResources().getColor(R.color.colormusicbee))
                    .onPositive((dialog1, which) -> {
                        dialog1.cancel();
                        loadingdialog.show();
                        mHomeService.prohibit(mAccount, STATUS_BANDED).subscribeOn(Schedulers.io()).observeOn
                                (AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindUntilEvent(this,
                                ActivityEvent.DESTROY)).subscribe(new ModelSubscriber<String>() {
                            @Override
                            public void onSuccess(String pT) {
                                ToastUtils.showShort(getString(R.string.user_banned_success));
                                loadingdialog.dismiss();

                            }

                            @Override
                            public void onFailure(String pCode) {
                                // An invalid token sends the user through SessionHelper's
                                // expired-token flow; any other code is shown as a toast. The
                                // loading dialog is dismissed in both cases.
                                if (ResponseCode.isInValidToken(pCode)) {
                                    SessionHelper.tokenExpired(GuestHomePageActivity.this, null);
                                } else {
                                    PixbeToastUtils.showToastByCode(GuestHomePageActivity.this, pCode);
                                }
                                loadingdialog.dismiss();
                            }
                        });
                    })
                    .negativeText(R.string.user_change_withdraw_cancel)
                    .negativeColor(getResources().getColor(R.color.colormusicbee))
                    .onNegative((dialog12, which1) -> {
                        dialog12.cancel();
                    })
                    .build();
            // Touching outside does not dismiss the confirmation; it needs an explicit button.
            dialog.setCanceledOnTouchOutside(false);
            PixgramUtils.setDialogAllCaps(dialog);
            dialog.show();
        } else if (item.equals(getString(R.string.user_set_level))) {
            showSetLevelDialog();
        } else if (item.equals(getString(R.string.reomve_spec_follow)) || item.equals(getString(R.string
                .join_spec_follow))) {
            SessionHelper.isSessionOpened(this, () -> {
                specialFollow();
            });
        } else if (item.equals(getString(R.string.report_user))) {
            // Report reasons come from R.array.home_report_more, and its last entry acts as
            // cancel.
            String[] stringArray = getResources().getStringArray(R.array.home_report_more);
            View footer = LayoutInflater.from(this).inflate(R.layout.footer_report_picture_tilte, null, false);
            TextView titleTv = footer.findViewById(R.id.title);
            // The custom title inserts the reported user's nickname.
            titleTv.setText(getString(R.string.user_detail_report_title, mUserInfoDetail.getNickname()));
            new AlertDialog.Builder(GuestHomePageActivity.this)
                    .setCancelable(true)
                    .setCustomTitle(footer)
                    .setSingleChoiceItems(new HomeDialogAdapter(GuestHomePageActivity.this, stringArray, true), -1,
                            (dialog, which) -> {
                                dialog.dismiss();
                                // Any item except the last sends a report; the reason code sent is
                                // the index plus one, so the first reason is 1.
                                if (which != stringArray.length - 1) {
                                    SessionHelper.isSessionOpened(GuestHomePageActivity.this, () -> {
                                        // This request uses the shared mDialog and is not bound to
                                        // the activity lifecycle.
                                        mHomeService.reportAccount(mUserInfo.getName(), which + 1)
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new ModelSubscriber<String>() {
                                                    @Override
                                                    public void onSuccess(String pT) {
                                                        ToastUtils.showShort("举报成功");
                                                        mDialog.dismiss();
                                                    }

                                                    @Override
                                                    public void onFailure(String pCode) {
                                                        PixbeToastUtils.showToastByCode(GuestHomePageActivity.this,
                                                                pCode);
                                                        mDialog.dismiss();
                                                    }
                                                });
                                        // mDialog is shown after subscribing; the callbacks run on
                                        // the main thread, after this line, and dismiss it.
                                        mDialog.show();
                                    });
                                }
                            }).show();
        }
    }

    private void showSetLevelDialog() {
        // Without any configured grades the dialog cannot be built, so the method shows a failure
        // toast instead.
        ConfigInfo configInfo = ConfigManager.getInstance(this).getConfigInfo();

        if (configInfo != null && configInfo.getUserGrades() != null && !configInfo.getUserGrades().isEmpty()) {
            int checkedItem = -1;

            List<ConfigInfo.UserGrade> grades = configInfo.getUserGrades();

            // Labels are joined with commas and split again, which gives "no level", each grade
            // title in config order, then cancel; handLevelAction relies on this layout.
            StringBuilder builder = new StringBuilder(getString(R.string.user_no_level) + ",");
            for (int i = 0; i < grades.size(); i++) {
                builder.append(grades.get(i).getTitle());
                builder.append(",");
            }
            builder.append(getString(R.string.action_cancel));

            String[] items = builder.toString().split(",");

            // Preselects the user's current grade, shifted by one for the leading "no level"
            // entry; if no grade id matches, nothing is preselected (-1).
            for (int i = 0; i < grades.size(); i++) {
                if (grades.get(i).getId() == mUserInfoDetail.getUserGradeId()) {
                    checkedItem = i + 1;
                    break;
                }
            }

            levelDialog = new AlertDialog.Builder(this)
                    .setSingleChoiceItems(items, checkedItem, (dialog, which) -> {
                        levelDialog.cancel();

                        // Picking the last item (cancel) only closes the dialog.
                        if (which != items.length - 1) {
                            handLevelAction(which);
                        }
                    })
                    .setCancelable(true).create();
            levelDialog.show();
        } else {
            ToastUtils.showShort(R.string.user_config_level_failed);
        }
    }

    /**
     * Redraws the name area: when the viewer follows someone else's account, the main name shows
     * the remark if one is set and the nickname moves into mTvRemakeName; with no remark,
     * mTvRemakeName shows a "set remark" prompt. In all other cases the remark controls are
     * hidden.
     */
    private void updateFollowStatus() {
        if (mUserInfoDetail == null) {
            return;
        }

        // Session.isOwnerUser keeps the remark controls off the viewer's own page even if the
        // follow flag is set.
        if (mUserInfo.isIs_follow() && !Session.isOwnerUser(mUserInfo.getName())) {
            if (!TextUtils.isEmpty(mUserInfo.getFollowingRemark())) {
                mTvRemakeName.setText(mUserInfoDetail.getNickname());
                mNickNameView.setText(mUserInfo.getFollowingRemark());
                mBtnRemakeName1.setVisibility(View.VISIBLE);
            } else {
                mTvRemakeName.setVisibility(View.VISIBLE);
                mTvRemakeName.setText(getString(R.string.home_page_setting_remake_name));
                mNickNameView.setText(mUserInfoDetail.getNickname());
                mBtnRemakeName1.setVisibility(View.VISIBLE);
            }
            mTvRemakeName.setVisibility(View.VISIBLE);
        } else {
            mNickNameView.setText(mUserInfoDetail.getNickname());
            mTvRemakeName.setVisibility(View.GONE);
            mBtnRemakeName1.setVisibility(View.GONE);
            mBtnRemakeName.setVisibility(View.GONE);
        }
        // The button area follows the same follow flag, whichever branch ran.
        checkFollowState(mUserInfo.isIs_follow());
    }

    @SuppressLint("SetTextI18n")
    private void loadInfo() {
        // updateUI(null) clears the header before real data arrives.
        updateUI(null);
        // The action button gets no listener and shows "..." until loadUserInfoSuccess reattaches
        // this as its listener, so follow can't be tapped before the state is known.
        mActionBtn.setOnClickListener(null);
        mActionBtn.setText("...");

        if (!TextUtils.isEmpty(mNickName)) {
            mNickNameView.setText(mNickName);
        }

        // The avatar URL from the intent is drawn at once into both the avatar and the masked
        // background, using the superclass's mBgOptions.
        if (!TextUtils.isEmpty(mHeaderUrl)) {
            mAvatarView.loadPic(mHeaderUrl);
            Glide.with(this)
                    .load(mHeaderUrl)
                    .apply(mBgOptions)
                    .into(mMaskBgView);
        }
        // The fetch result comes back through loadUserInfoSuccess or loadUserInfoFailure.
        fetchUserInfo(mAccount);
    }

    @Override
    public void onRefresh() {
        // Refetches the user and refreshes each pager fragment that already exists, found by the
        // same indices genFragment uses.
        mRefreshView.setRefreshing(true);
        // fetch new data
        fetchUserInfo(mAccount);
        GuestWorksFragment fragment = (GuestWorksFragment) findFragmentFromManager(0);
        if (fragment != null) {
            fragment.refresh();
        }
        ListenFragment starsFragment = (ListenFragment) findFragmentFromManager(1);
        if (starsFragment != null) {
            starsFragment.refresh();
        }
        MyWorkCollectionFragment collectionFragment = (MyWorkCollectionFragment) findFragmentFromManager(2);
        if (collectionFragment != null) {
            collectionFragment.refresh();
        }
        GuestForwardFragment forwardFragment = (GuestForwardFragment) findFragmentFromManager(3);
        if (forwardFragment != null) {
            forwardFragment.refresh();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    void loadUserInfoSuccess(UserCenterInfo pCenterInfo) {

        // A null response or a response without account info leaves the placeholder state
        // unchanged.
        if (null == pCenterInfo || pCenterInfo.getAccountInfo() == null) {
            return;
        }
        UserInfo userInfo = pCenterInfo.getAccountInfo();
        // mUserInfo must be set before the follow helpers below, because each of them reads it.
        mUserInfo = userInfo;
        // Any exception from extracting the detail or drawing the header is swallowed, so the
        // follow state, coin text and tab titles are still filled in.
        try {
            mUserInfoDetail = userInfo.getAccount();
            updateUI(mUserInfoDetail);
        } catch (Exception ignored) {
        }
        updateFollowText(mUserInfo.isIs_follow());
        updateFollowStatus();
        mActionBtn.setOnClickListener(this);
        // Total assets are formatted by FormatUtils.formatPIXT before display.
        mCoinView.setText(FormatUtils.formatPIXT(this, userInfo.getTotal_asset()));
        mPagerAdapter.updateTitle(userInfo);

        // setShareEnable runs last, after mUserInfo and mUserInfoDetail are set, which the share
        // actions read.
        setShareEnable();
    }

    private void updateFollowText(boolean pIs_follow) {
        // The button label is "unfollow" when already following and "follow" otherwise.
        mActionBtn.setText(getText(pIs_follow ? R.string.home_title_unfollow : R.string.home_title_follow));
    }

    @Override
    void loadUserInfoFailure(String pCode) {
        // An invalid token starts the expired-token flow and passes onRefresh to run afterwards;
        // other codes except "230" are ignored here.
        if (ResponseCode.isInValidToken(pCode)) {
            SessionHelper.tokenExpired(GuestHomePageActivity.this, GuestHomePageActivity.this::onRefresh);
        } else if (TextUtils.equals("230", pCode)) {
            PixbeToastUtils.showToastByCode(GuestHomePageActivity.this, pCode);
            View headLayout = findViewById(R.id.home_page_layer_head);
            View barLayout = findViewById(R.id.home_page_layer_bar);
            headLayout.setVisibility(View.VISIBLE);
            barLayout.setVisibility(View.VISIBLE);
            if (mViewPager != null) {
                mViewPager.setVisibility(View.INVISIBLE);
            }
           if (mTabLayout != null) {
                   mTabLayout.setupWithViewPager(null);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // This local id hides the field of the same name used by the grade logic.
        int id = v.getId();
        switch (id) {
            case R.id.homepage_action_btn:
                // Closes an open special-follow dialog before the follow request so it doesn't
                // show stale choices.
                if (specialFollowDialog != null && specialFollowDialog.isShowing()) {
                    specialFollowDialog.cancel();
                }
                if (mUserInfo != null) {
                    followOrUnFollowUser(mUserInfo.isIs_follow(), mUserInfo.getName());
                }
                break;
            case R.id.special_followed:
                showSpecialFollowDialog();
                break;
            case R.id.avatar_view_tag:
                // The avatar preview needs the loaded detail for its URL, so taps before the fetch
                // completes are ignored.
                if (mUserInfoDetail == null) {
                    return;
                }
                Intent preAvatar = new Intent(this, PreAvatarActivity.class);
                preAvatar.putExtra("EXTRA_AVATAR_URL", mUserInfoDetail.getHeaderUrlLink());
                preAvatar.putExtra("EXTRA_EDITABLE", false);
                // From Lollipop on, the preview opens with a scene transition and a "slide" flag;
                // older versions start it plainly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    preAvatar.putExtra("flag", "slide");
                    startActivity(preAvatar, ActivityOptionsCompat.makeSceneTransitionAnimation(this).toBundle());
                } else {
                    startActivity(preAvatar);
                }
                break;
            // All three remark controls open the same editor, seeded with the name currently
            // shown, which may already be the remark.
            case R.id.btn_remake_name:
            case R.id.btn_remake_name1:
            case R.id.tv_remake_name:
                startActivityForResult(ModifyUserInfoActivity.genRemakeNameIntent(this, mAccount, mNickNameView.getText().toString()), REQUEST_CODE_REMAKE_NAME);
                break;
            case R.id.homepage_fans_text:
                // The list type passed depends on whether this page's account is the signed-in
                // user: 0 or 1 for fans, 2 or 3 for follows.
                RelationShipActivity.startRelationShipActivity(this, Session.isOwnerUser(mAccount) ? 0 : 1, mAccount);
                break;
            case R.id.homepage_follow_text:
                RelationShipActivity.startRelationShipActivity(this, Session.isOwnerUser(mAccount) ? 2 : 3, mAccount);
                break;
            default:
                break;
        }
    }

    /**
     * Toggles special follow; getSpecObServerable picks add or remove from the state before the
     * call.
     */
    private void specialFollow() {
        mDialog.show();
        getSpecObServerable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(GuestHomePageActivity.this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<FollowDetail>() {
                    @Override
                    public void onSuccess(FollowDetail pT) {
                        // Flips followLevel locally between 1 and 0; the branches below read
                        // isSpecFollow after this write.
                        mUserInfo.setFollowLevel(mUserInfo.isSpecFollow() ? 0 : 1);
                        // Adding a special follow also marks the user as followed, then shows a
                        // tip if notifications are on, or a prompt to enable them otherwise.
                        if (mUserInfo.isSpecFollow()) {
                            mUserInfo.setIs_follow(true);
                            if (PixgramUtils.isOpenNotify(GuestHomePageActivity.this)) {
                                showtipDialog();
                            } else {
                                // 如果没有打开
                                showOpenNotifyDialog();
                            }
                        }
                        checkFollowState(mUserInfo.isIs_follow());
                        if (!mUserInfo.isSpecFollow()) {
                            ToastUtils.showShort(R.string.string_remove_spec_follow_success);
                        }
                        // Listeners get the full FollowDetail when a special follow was added and
                        // the server returned one; otherwise they get only the account name and
                        // the flag.
                        if (pT != null && mUserInfo.isSpecFollow()) {
                            EventBus.getDefault().post(new SpecFollowEvent(pT, mUserInfo.isSpecFollow()));
                        } else {
                            EventBus.getDefault().post(new SpecFollowEvent(mUserInfo.getName(), mUserInfo.isSpecFollow()));
                        }
                        updateFollowStatus();
                        mDialog.dismiss();
                    }

                    @Override
                    public void onFailure(String pCode) {
                        mDialog.dismiss();
                        // Token expiry goes to the session flow with no retry; other codes are
                        // shown as a toast.
                        if (ResponseCode.isInValidToken(pCode)) {
                            SessionHelper.tokenExpired(GuestHomePageActivity.this, null);
                        } else {
                            PixbeToastUtils.showToastByCode(GuestHomePageActivity.this, pCode);
                        }
                    }
                });
    }

    /**
     * Centered one-button tip shown after a successful special follow when notifications are
     * enabled.
     */
    private void showtipDialog() {
        final MaterialDialog dialog = new MaterialDialog.Builder(GuestHomePageActivity.this)
                .titleGravity(GravityEnum.CENTER)
                .content(R.string.spec_follow_tip)
                .contentGravity(GravityEnum.CENTER)
                .positiveText(R.string.general_OK)
                .positiveColor(getResources().getColor(R.color.colormusicbee))
                .onPositive((dialog1, which) -> dialog1.cancel())
                .build();
        PixgramUtils.setDialogAllCaps(dialog);
        dialog.show();
    }

    private void showOpenNotifyDialog() {
        // Positive button opens this app's system settings page so notifications can be turned on,
        // and logs an analytics event.
        new AlertDialog.Builder(GuestHomePageActivity.this)
                .setMessage(R.string.string_follow_notify_title)
                .setNegativeButton(R.string.action_cancel, (dialog, which) -> dialog.dismiss())
                .setPositiveButton(R.string.string_go_open, (dialog, which) -> {
                    dialog.dismiss();
                    startActivity(IntentUtils.getLaunchAppDetailsSettingsIntent(AppUtils.getAppPackageName(), true));

                    AnalyticsUtils.getInstance().logEvent("OpenSwitch_Message", "Type", "SpecialFocus");
                }).show();
    }

    /**
     * Logs the action ("3" to remove, "2" to add) and returns the request without subscribing; the
     * caller sets the schedulers.
     */
    private Observable<BaseResponseBean<FollowDetail>> getSpecObServerable() {
        AnalyticsUtils.getInstance().logEvent("FocusAdd_User", "Action", mUserInfo.isSpecFollow() ? "3" : "2");
        if (mUserInfo.isSpecFollow()) {
            return mHomeService.unFollowSpecial(mUserInfo.getName());

        } else {
            return mHomeService.followSpecial(mUserInfo.getName());

        }
    }

    private void showSpecialFollowDialog() {
        // Item order is fixed: special-follow toggle, unfollow, cancel. handlerSpecFollowAction
        // relies on these indices.
        String[] items = new String[]{mUserInfo.isSpecFollow() ? getString(R.string.reomve_spec_follow) : getString
                (R.string.join_spec_follow),
                getString(R.string.home_title_unfollow), getString(R.string.dialog_cancle)};
        specialFollowDialog = new AlertDialog.Builder(this).setSingleChoiceItems(new SpecFollowDialogAdapter(this, 0,
                items), -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                handlerSpecFollowAction(which);
            }
        }).setCancelable(true).create();
        specialFollowDialog.show();
    }

    /**
     * Index 0 toggles special follow and index 1 runs follow/unfollow with the current flag, which
     * unfollows because this dialog is reached from the followed state; cancel (2) does nothing.
     */
    private void handlerSpecFollowAction(int which) {
        switch (which) {
            case 0:
                specialFollow();
                break;
            case 1:
                if (mUserInfo != null) {
                    followOrUnFollowUser(mUserInfo.isIs_follow(), mUserInfo.getName());
                }
                break;
            default:
                break;
        }
    }

    /**
     * pIs_follow is the state before the request: true sends unfollow, false sends follow. The
     * whole request waits for an open session.
     */
    private void followOrUnFollowUser(final boolean pIs_follow, final String targetUser) {
        SessionHelper.isSessionOpened(this, () -> {
            mDialog.show();
            getObservable(pIs_follow, targetUser)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindUntilEvent(GuestHomePageActivity.this, ActivityEvent.DESTROY))
                    .subscribe(new ModelSubscriber<AccountInfo>() {
                        @Override
                        public void onSuccess(AccountInfo pT) {
                            mDialog.dismiss();
                            ToastUtils.showShort(pIs_follow ? getString(R.string.string_follow_cancel) :
                                    getString(R.string.string_follow_success));
                            if (pIs_follow) {
                                new MentionUserModel().handleUnFollow(pT);
                            }
                            com.blankj.utilcode.util.LogUtils.e("targetUser = " + targetUser + "  UserInfo  name = "
                                    + mUserInfo.getName() + "------DetailInfo name = "
                                    + (mUserInfoDetail == null ? null : mUserInfoDetail.getNickname()));
                            // After success the local model is flipped to the new state instead of
                            // being refetched.
                            mUserInfo.setIs_follow(!pIs_follow);
                            // 头部点击关注的时候，清楚备注名称
                            mUserInfo.setFollowLevel(0);
                            // Following anew clears the remark; unfollowing keeps it.
                            mUserInfo.setFollowingRemark(pIs_follow ? mUserInfo.getFollowingRemark() : "");
                            checkFollowState(pIs_follow);
                            int followCount = mUserInfo.getFollower_count();
                            // Follower count is adjusted locally by one; for example, 10 followers
                            // become 11 after a follow and 9 after an unfollow.
                            mUserInfo.setFollower_count(pIs_follow ? followCount - 1 : followCount + 1);
                            updateFansAndFollowCount(mUserInfo.getFollowing_count(), mUserInfo
                                    .getFollower_count(), mUserInfo.getGroup_count());
                            updateFollowText(!pIs_follow);
                            updateFollowStatus();
                            // Broadcasts the new follow state, plus a special-follow event built
                            // after the reset, so other screens and this activity's own
                            // refreshUserFollow stay in sync.
                            EventBus.getDefault().post(new RefreshUserFollowEvent(mUserInfo.getName(),
                                    mHeaderUrl, mNickName, !pIs_follow));
                            EventBus.getDefault().post(new SpecFollowEvent(mUserInfo.getName(),
                                    mUserInfo.isSpecFollow()));
                        }

                        @Override
                        public void onFailure(String pCode) {
                            mDialog.dismiss();
                            if (ResponseCode.isInValidToken(pCode)) {
                                SessionHelper.tokenExpired(GuestHomePageActivity.this, null);
                            } else if (ResponseCode.isUnknownError(pCode)) {
                                ToastUtils.showShort(pIs_follow ? getString(R.string.string_failed_unfollow_user) :
                                        getString(R
                                                .string.string_failed_follow_user));
                            } else {
                                PixbeToastUtils.showToastByCode(GuestHomePageActivity.this, pCode);

                            }
                        }
                    });
        });
    }

    /**
     * When following, the action button gives way to the special-follow control, whose label tells
     * a special follow from a plain one; when not following, only the action button shows.
     */
    private void checkFollowState(boolean pIs_follow) {
        if (pIs_follow) {
            mActionBtn.setVisibility(View.GONE);
            mSpecialFollowed.setVisibility(View.VISIBLE);
            mTextViewFollowStatus.setText(getString(mUserInfo.isSpecFollow() ? R.string.special_followed :
                    R.string.home_title_followed));
        } else {
            mActionBtn.setVisibility(View.VISIBLE);
            mSpecialFollowed.setVisibility(View.GONE);
        }
    }

    private Observable<BaseResponseBean<AccountInfo>> getObservable(final boolean pIs_follow, final String
            targetUser) {
        // Logs the click with the action label, then returns the unfollow or follow request for
        // targetUser without subscribing.
        AnalyticsUtils.getInstance().logEvent("Personal", "Click", pIs_follow ? "取消关注" : "关注");
        if (pIs_follow) {
            return mHomeService.unfollowUser(targetUser);
        } else {
            return mHomeService.followUser(targetUser);
        }
    }

    @Subscriber //关注状态改变时刷新数据
    public void refreshUserFollow(RefreshUserFollowEvent event) {
        if (mUserInfo == null) {
            return;
        }
        if (TextUtils.equals(event.getAccount(), mUserInfo.getName())) {
            mUserInfo.setIs_follow(event.isStatus());
            updateFollowText(event.isStatus());
        }
    }

    @Subscriber //备注名称改变刷新数据
    public void updateRemakeName(RemakeNameEvent event) {
        if (mUserInfoDetail == null) {
            return;
        }
        String remakeName = event.getRemakeName();
        if (TextUtils.isEmpty(remakeName)) {
            mNickNameView.setText(mUserInfoDetail.getNickname());
            mTvRemakeName.setText(getString(R.string.home_page_setting_remake_name));
        } else {
            mNickNameView.setText(remakeName);
            mTvRemakeName.setText(mUserInfoDetail.getNickname());
        }
        // remakeNameVisibility gets true only when a remark exists.
        remakeNameVisibility(!TextUtils.isEmpty(remakeName));
    }

    @Override
    String getUrlAccount() {
        return mAccount;
    }

    @Override
    String getImageName() {
        if (mNickNameView != null) {
            return mNickNameView.getText().toString();
        } else if (mUserInfo != null) {
            return mUserInfo.getName();
        }
        return "";
    }

    /**
     * Same group-share intent as the first share menu entry, but with message-sourced analytics
     * tags; it needs mUserInfo loaded.
     */
    public void shareHint() {
        Intent intent = new Intent(GuestHomePageActivity.this, GroupMarkSelectAct.class);
        intent.putExtra("account", mUserInfo.getName());
        Bundle bundle = new Bundle();
        bundle.putParcelable("userInfoDetail", mUserInfoDetail);
        intent.putExtra("bundle", bundle);
        intent.putExtra("flag", 4);
        intent.putExtra("AnalyticsConstants_from_tag", "Share_FromMessage");
        intent.putExtra("AnalyticsConstants_from_action", "GuestHomepage_Share");
        intent.putExtra("analy_value", "Otherpage");
        intent.putExtra("toolbarTitleId", R.string.stirng_group_select_title_other);
        startActivity(intent);
        AnalyticsUtils.getInstance().logEvent("GuestHomepage_Share", "OtherPage", "Click");
    }

    @Override
    String getAnalyticsValue() {
        return "Others";
    }

    @Override
    String getShareHomePageType() {
        return "OtherCard";
    }
}

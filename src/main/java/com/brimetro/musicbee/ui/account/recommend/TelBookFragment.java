/*
 * Shows the user's phone contacts as a sectioned list of accounts to follow, contacts to invite
 * and accounts already followed, and sets itself up the first time the page becomes visible.
 * setUserVisibleHint builds the dialog, adapter and click handlers once, then either calls
 * loadNetData or shows the permission prompt. loadNetData fetches an encrypted contact list from
 * ContactService, decrypts and parses it with Gson, and getTelBookSuccess flattens it into titled
 * sections for the adapter. Tapping the permission prompt requests READ_CONTACTS, uploads the
 * encrypted local contacts and then reloads. A successful follow posts a RefreshUserFollowEvent,
 * which refreshUserFollow receives to update the matching row.
 */
package com.brimetro.musicbee.ui.account.recommend;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.db.entity.PhoneBean;
import com.brimetro.musicbee.event.RefreshUserFollowEvent;
import com.brimetro.musicbee.helper.ActivityHelper;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.api.service.ContactService;
import com.brimetro.musicbee.model.api.service.HomeService;
import com.brimetro.musicbee.model.bean.AccountInfo;
import com.brimetro.musicbee.model.bean.RecommendTelBean;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.account.recommend.provider.RecommendTelBookProvider;
import com.brimetro.musicbee.ui.adapter.provider.LevelTitleBean;
import com.brimetro.musicbee.utils.CheckPermission;
import com.brimetro.musicbee.utils.PhoneUtil;
import com.brimetro.musicbee.utils.PixbeToastUtils;
import com.brimetro.musicbee.utils.PixgramUtils;
import com.brimetro.musicbee.utils.SharePreferenceUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Also implements the provider's listener interface, but its callbacks are empty; all row
 * interaction goes through the adapter's child-click listener.
 */
public class TelBookFragment extends BaseFragment implements View.OnClickListener, RecommendTelBookProvider.RecommendTelBookListener {

    /**
     * Request code checked in onRequestPermissionsResult.
     */
    private final int REQUEST_CONTACTS_PERMISSION = 100;
    /**
     * Request code for the SMS invite activity; 0x65 is 101, so it differs from the contacts code
     * 100.
     */
    private final int REQUEST_SMS = 0x65;
    /**
     * Set to true only on the call that performs the first load, and set to false on every other
     * visibility change.
     */
    protected boolean isVisible;
    /**
     * Set once on the first visible hint so that setup and the first load run only once per
     * fragment instance.
     */
    protected boolean hasLoadData;
    /**
     * Views filled in by TelBookFragment_ViewBinding; they are null again after unbind.
     */
    @BindView(R.id.rv_recommend)
    RecyclerView mRecyclerView;
    @BindView(R.id.recommend_state_view)
    MultiStateView mStatusView;
    @BindView(R.id.empty_layout)
    LinearLayout mEmptyViewPermission;
    @BindView(R.id.permission_open)
    TextView mTvPermissionOpen;
    @BindView(R.id.server_data_local_empty_layout)
    LinearLayout mServerDataLocalEmpty;
    /**
     * Created in setUserVisibleHint, so it stays null until the page is first shown, which is why
     * refreshUserFollow checks it.
     */
    private RecommendTelBookAdapter mAdapter;
    private TextView mTvReload;
    private HomeService mHomeService;
    ContactService mContactService;
    /**
     * Non-cancelable progress dialog shown while a follow request runs; followUserSuccess and
     * followUserFailed dismiss it.
     */
    private MaterialDialog mDialog;
    /**
     * Created with the host activity in setUserVisibleHint; onClick uses it when the permission
     * button is tapped.
     */
    private RxPermissions rxPermissions;

    /**
     * Obtains both Retrofit services from the app component; loadNetData, followUser and the
     * upload in onClick depend on them.
     */
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        mContactService = appComponent.repositoryManager().obtainRetrofitService(ContactService.class);
        mHomeService = appComponent.repositoryManager().obtainRetrofitService(HomeService.class);
    }

    /**
     * Inflates without attaching, because the fragment framework attaches the returned view
     * itself.
     */
    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tel_book, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void setData(@Nullable Object data) {

    }

    /**
     * Runs on every visibility change, but the setup block runs only the first time the hint is
     * true. It dereferences bound views, so it expects the view to exist by then.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint() && !hasLoadData) {
            isVisible = true;
            hasLoadData = true;
            // Indeterminate progress with cancel disabled, so the user cannot dismiss it while a
            // follow request is pending.
            mDialog = new MaterialDialog.Builder(getContext())
                    .progress(true, 0)
                    .build();
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.setCancelable(false);
            rxPermissions = new RxPermissions(getActivity());
            // The reload button lives inside the error-state layout of the MultiStateView, so it
            // is looked up there instead of being bound.
            mTvReload = mStatusView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.tv_reload);
            mTvPermissionOpen.setOnClickListener(this);
            mTvReload.setOnClickListener(this);
            mAdapter = new RecommendTelBookAdapter(new ArrayList<>());
            mAdapter.setListener(this);
            mRecyclerView.setAdapter(mAdapter);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // Dispatches on the clicked child's id. The view tag is parsed from a String with
            // Integer.valueOf, so a non-numeric tag throws.
            mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                switch (view.getId()) {
                    case R.id.follow_button:
                        int tag = Integer.valueOf((String) view.getTag());
                        // Tag 0 follows and tag 1 sends an SMS invite, matching the status numbers
                        // getTelBookSuccess stores for followable and not-joined contacts.
                        switch (tag) {
                            case 0://关注
                                RecommendTelBean.FollowListBean userInfo;
                                MultiItemEntity data = (MultiItemEntity) adapter.getItem(position);
                                if (data instanceof RecommendTelBean.FollowListBean) {
                                    userInfo = (RecommendTelBean.FollowListBean) data;
                                    // The follow is passed as a callback to
                                    // SessionHelper.isSessionOpened instead of being called
                                    // directly.
                                    SessionHelper.isSessionOpened(getActivity(), () -> followUser(userInfo, position));
                                }
                                break;
                            case 1://邀请联系人加入
                                MultiItemEntity data1 = (MultiItemEntity) adapter.getItem(position);
                                if (data1 instanceof RecommendTelBean.FollowListBean) {
                                    RecommendTelBean.FollowListBean userInfo1 = (RecommendTelBean.FollowListBean) data1;
                                    // Opens the SMS app with a prefilled invite and redraws only
                                    // this row.
                                    startActivityForResult(getSMSIntent(userInfo1), REQUEST_SMS);
                                    mAdapter.notifyItemChanged(position);
                                }
                                break;
                        }
                        break;
                    case R.id.ll_container:
                        int tagContainer = Integer.valueOf((String) view.getTag());
                        // Only tags 0 and 2 (followable and followed, in getTelBookSuccess
                        // numbering) open a profile; tag 1, a contact who has not joined, returns
                        // early.
                        if (tagContainer != 0 && tagContainer != 2) return;//未加入的联系人没有主页
                        MultiItemEntity item = (MultiItemEntity) adapter.getItem(position);
                        if (item instanceof RecommendTelBean.FollowListBean) {
                            RecommendTelBean.FollowListBean followListBean = (RecommendTelBean.FollowListBean) item;
                            // A row for the user's own account opens the owner's home page; any
                            // other row opens a guest page by account name.
                            if (Session.isOwnerUser(followListBean.getName())) {
                                ActivityHelper.launchHomePage(getActivity());
                            } else {
                                ActivityHelper.launchGuestHomePage(getActivity(),
                                        followListBean.getName(), null, null);
                            }
                        }
                        break;
                }
            });
            // Row clicks do nothing; profile navigation goes through the ll_container child click
            // above.
            mAdapter.setOnItemClickListener((adapter, view, position) -> {
            });
            // If the contacts permission is already granted, server data is loaded at once;
            // otherwise the prompt is shown, and its button starts the request in onClick.
            if (CheckPermission.checkContactPermission(getActivity(), new String[]{Manifest.permission.READ_CONTACTS})) {
                loadNetData();
            } else {
                mEmptyViewPermission.setVisibility(View.VISIBLE);
            }
        } else {
            isVisible = false;
        }
    }


    /**
     * EventBus handler that also receives the events followUserSuccess posts. It ignores events
     * while the adapter is null or the account is empty, updates only the first row whose name
     * equals the account, and then stops.
     */
    @Subscriber
    public void refreshUserFollow(RefreshUserFollowEvent event) {
        if (mAdapter != null && !TextUtils.isEmpty(event.getAccount())) {
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                MultiItemEntity multiItemEntity = mAdapter.getData().get(i);
                if (multiItemEntity instanceof RecommendTelBean.FollowListBean) {
                    RecommendTelBean.FollowListBean recommendTelBean = (RecommendTelBean.FollowListBean) multiItemEntity;
                    String name = recommendTelBean.getName();
                    if (TextUtils.equals(name, event.getAccount())) {
                        recommendTelBean.setFollow(event.isStatus());
                        //刷新数据
                        mAdapter.notifyDataSetChanged();
                        return;
                    }
                }
            }
        }
    }


    /**
     * 关注用户
     */
    private void followUser(RecommendTelBean.FollowListBean userInfo, int position) {
        mDialog.show();
        mHomeService.followUser(userInfo.getName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY))
                .subscribe(new ModelSubscriber<AccountInfo>() {
                    @Override
                    public void onSuccess(AccountInfo accountBean) {
                        followUserSuccess(userInfo, position);
                    }

                    @Override
                    public void onFailure(String errorCode) {
                        followUserFailed(errorCode);
                    }
                });
        AnalyticsUtils.getInstance().logEvent("FocusAdd_User", "From", "Phone");
    }

    /**
     * 关注用户成功
     */
    private void followUserSuccess(RecommendTelBean.FollowListBean userInfo, int position) {
        mDialog.dismiss();
        //将相同门牌号加入关注
        EventBus.getDefault().post(new RefreshUserFollowEvent(userInfo.getName(), userInfo.getHeaderUrl(),
                userInfo.getNickname(), true));
    }

    /**
     * 关注用户失败
     */
    private void followUserFailed(String errorCode) {
        mDialog.dismiss();
        if (ResponseCode.isInValidToken(errorCode)) {
            SessionHelper.tokenExpired(getActivity(), null);
            return;
        } else {
            PixbeToastUtils.showToastByCode(getActivity(), errorCode);
        }
    }

    /**
     * Called from setUserVisibleHint, the reload button, a successful upload and a granted
     * permission result. It hides the permission prompt first so the loading state is visible.
     */
    private void loadNetData() {
        mEmptyViewPermission.setVisibility(View.GONE);
        mStatusView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        mContactService.getTelEncryBook()
                .compose(RxLifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())//在i/o线程获取
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<String>() {
                    @Override
                    public void onSuccess(String encryTelBook) {
                        try {
                            //解密数据
                            String telBookJsonStr = new String(PixgramUtils.decryptByPublicKey(encryTelBook, "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAyOgTrYP1bcKR/pBehsGu1xrGNi59e7J86WE6XABV4cIwwg7zvsa33BL+yZC0Y2/jjZqZG3pPnIav144wmy0PwGKML69IwwJOhPwGmQdbs/deI38g0E6ccTrGNCGstxXimrx7odVSdGzsdfvhkEHV9s2nbGTOFBFI47Q/oIfJW9mmp0ILCl17nF/vnev6/ZlYP98C/tUdyW0iH1vTA2NhZCVp256kOu21rYuNPvyum3LfI3kMY4tEQmA/89oPx737hJqDo9HSNqvoAr/OS5HkPQO3sUGY2LJLLpoj9OgTy0vyAZEYKHAQ60NfjEL8+Jy4AI3vNaOsu9r8w4oxNFb4HQIDAQAB"), "UTF-8");
                            RecommendTelBean recommendTelBean = new Gson().fromJson(telBookJsonStr, RecommendTelBean.class);
                            // Content state is set before getTelBookSuccess runs, so an empty
                            // result can still switch the view to the empty state afterwards.
                            mStatusView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                            getTelBookSuccess(recommendTelBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                            mEmptyViewPermission.setVisibility(View.GONE);
                            mStatusView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                        }
                    }

                    @Override
                    public void onFailure(String errorCode) {
                        // An expired token triggers tokenExpired with a no-op callback; the error
                        // state is shown in both cases.
                        if (ResponseCode.isInValidToken(errorCode)) {
                            SessionHelper.tokenExpired(getActivity(), () -> {
                            });
                        }
                        mEmptyViewPermission.setVisibility(View.GONE);
                        mStatusView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                    }
                });
    }


    /**
     * The lint warning is suppressed because the Disposable returned by subscribe is discarded.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reload://接口报错重新刷新页面
                loadNetData();
                break;
            case R.id.permission_open://打开查找联系人权限
                // requestEach emits one Permission result for each requested name; here there is
                // exactly one.
                rxPermissions.requestEach(Manifest.permission.READ_CONTACTS).subscribe(permission -> {
                    if (permission.granted) {
                        mEmptyViewPermission.setVisibility(View.GONE);
                        ConnectivityManager connectivityManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                        // With no active or available network, the error state is shown and
                        // nothing is uploaded. Reload then calls loadNetData, which fetches
                        // without uploading.
                        if (networkInfo == null || !networkInfo.isAvailable()) {
                            mStatusView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                        } else {
                            mStatusView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                            //请求服务器数据
                            PhoneUtil phoneUtil = new PhoneUtil(getActivity());
                            //获取到通讯录
                            List<PhoneBean> phone = phoneUtil.getPhone();
                            Gson gson = new Gson();
                            String json = gson.toJson(phone);
                            String encryTelBook = PixgramUtils.encryptByPublicKey(json, "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAyOgTrYP1bcKR/pBehsGu1xrGNi59e7J86WE6XABV4cIwwg7zvsa33BL+yZC0Y2/jjZqZG3pPnIav144wmy0PwGKML69IwwJOhPwGmQdbs/deI38g0E6ccTrGNCGstxXimrx7odVSdGzsdfvhkEHV9s2nbGTOFBFI47Q/oIfJW9mmp0ILCl17nF/vnev6/ZlYP98C/tUdyW0iH1vTA2NhZCVp256kOu21rYuNPvyum3LfI3kMY4tEQmA/89oPx737hJqDo9HSNqvoAr/OS5HkPQO3sUGY2LJLLpoj9OgTy0vyAZEYKHAQ60NfjEL8+Jy4AI3vNaOsu9r8w4oxNFb4HQIDAQAB");
                            mContactService.uploadTelBook(encryTelBook)
                                    .subscribeOn(Schedulers.io())//在i/o线程获取
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .compose(RxLifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY))
                                    .subscribe(baseResponseBean -> {
                                        // Code "000" marks the upload as done in preferences and
                                        // reloads the list. Any other code hides both the state
                                        // view and the prompt and shows the
                                        // server-data-local-empty layout.
                                        if ((baseResponseBean.getCode()).equals("000")) {
                                            SharePreferenceUtils.setPhoneHasUpload(getActivity(), true);
                                            loadNetData();
                                        } else {
                                            mEmptyViewPermission.setVisibility(View.GONE);
                                            mStatusView.setVisibility(View.GONE);
                                            mServerDataLocalEmpty.setVisibility(View.VISIBLE);
                                        }
                                    }, throwable -> mStatusView.setViewState(MultiStateView.VIEW_STATE_ERROR));
                        }
                    } else {
                        // shouldShowRequestPermissionRationale is false after a "don't ask again"
                        // denial, so only that case shows the toast; an ordinary denial is silent.
                        if (!permission.shouldShowRequestPermissionRationale) {
                            ToastUtils.showShort(getResources().getString(R.string.contact_tel_never_permission));
                        }
                    }
                });
                break;
        }
    }

    /**
     * 数据返回成功
     */
    private void getTelBookSuccess(RecommendTelBean data) {
        List<MultiItemEntity> multiItemEntitys = new ArrayList<>();
        LogUtils.d("返回数据通讯录：", data);
        //有数据添加数据
        if ((data.getFollowList() != null && data.getFollowList().size() > 0)
                || (data.getUnfollowList() != null && data.getUnfollowList().size() > 0)
                || (data.getUnjoinList() != null && data.getUnjoinList().size() > 0)) {
            List<RecommendTelBean.FollowListBean> followListBeans = data.getFollowList();
            List<RecommendTelBean.FollowListBean> unfollowListBeans = data.getUnfollowList();
            List<RecommendTelBean.FollowListBean> unjoinListBeans = data.getUnjoinList();
            //可以关注的门牌号
            if (unfollowListBeans != null && unfollowListBeans.size() > 0) {
                LevelTitleBean levelTitleBean = new LevelTitleBean();
                // Levels 110, 111 and 112 tag the three section titles in this order.
                levelTitleBean.setLevel(110);
                multiItemEntitys.add(levelTitleBean);
                for (RecommendTelBean.FollowListBean unfollowListBean : unfollowListBeans) {
                    // Status 0 is the value the follow button and ll_container tags are compared
                    // against for followable contacts; follow is reset to false.
                    unfollowListBean.setStatus(0);
                    unfollowListBean.setFollow(false);
                    multiItemEntitys.add(unfollowListBean);
                }
            }
            //没有加入音符的联系人
            if (unjoinListBeans != null && unjoinListBeans.size() > 0) {
                LevelTitleBean levelTitleBean = new LevelTitleBean();
                levelTitleBean.setLevel(111);
                multiItemEntitys.add(levelTitleBean);
                for (RecommendTelBean.FollowListBean unjoinListBean : unjoinListBeans) {
                    // Status 1 marks contacts who have not joined; their follow flag keeps the
                    // server value.
                    unjoinListBean.setStatus(1);
                    multiItemEntitys.add(unjoinListBean);
                }
            }
            //已经关注的门牌号
            if (followListBeans != null && followListBeans.size() > 0) {
                LevelTitleBean levelTitleBean = new LevelTitleBean();
                levelTitleBean.setLevel(112);
                multiItemEntitys.add(levelTitleBean);
                for (RecommendTelBean.FollowListBean followListBean : followListBeans) {
                    // Status 2 with follow forced to true marks accounts already followed.
                    followListBean.setStatus(2);
                    followListBean.setFollow(true);
                    multiItemEntitys.add(followListBean);
                }
            }
            mAdapter.setNewData(multiItemEntitys);
        } else {
            mEmptyViewPermission.setVisibility(View.GONE);
            // If the stored preference says the user database has data, the
            // server-data-local-empty layout is shown; otherwise the empty state is shown.
            if (SharePreferenceUtils.getUserDatabaseHasData(getContext())) {
                mServerDataLocalEmpty.setVisibility(View.VISIBLE);
            } else {
                mStatusView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            }
        }
    }


    /**
     * Handles only REQUEST_CONTACTS_PERMISSION and reads only grantResults[0], so a single
     * requested permission is assumed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull final String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CONTACTS_PERMISSION:
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    mEmptyViewPermission.setVisibility(View.VISIBLE);
                } else {
                    loadNetData();
                    mEmptyViewPermission.setVisibility(View.GONE);
                }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 通用跳转设置界面Intent
     */
    private Intent getAppSettingIntent() {
        Intent appIntent = new Intent();
        appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            appIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            appIntent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            appIntent.setAction(Intent.ACTION_VIEW);
            appIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            appIntent.putExtra("com.android.settings.ApplicationPkgName", getActivity().getPackageName());
        }
        return appIntent;
    }


    /**
     * The three provider callbacks are empty; follow, invite and profile taps are handled by the
     * child-click listener set in setUserVisibleHint.
     */
    @Override
    public void onItemClick(RecommendTelBean.FollowListBean data, int position) {

    }

    @Override
    public void onBtnAttentionClick(RecommendTelBean.FollowListBean data, int position) {

    }

    @Override
    public void onBtnInviteClick(RecommendTelBean.FollowListBean data, int position) {

    }

    /**
     * Addresses an SMS to the contact's phone through an smsto URI. The body is a string resource
     * formatted with the sender's nickname, or their account name when the nickname is empty, and
     * a share link that carries their own account name as the code and is passed through
     * urlLocalizable.
     */
    private Intent getSMSIntent(RecommendTelBean.FollowListBean data) {
        Intent smsIntent = new Intent(Intent.ACTION_SENDTO);
        smsIntent.setData(Uri.parse("smsto:" + data.getPhone()));

        String nickname = TextUtils.isEmpty(Session.tryToGetUserInfo().getNickname()) ? Session.tryToGetUserInfo().getName() : Session.tryToGetUserInfo().getNickname();
        String url = PixgramUtils.urlLocalizable("http://www.app-site.example/share-news?code=" + Session.tryToGetUserInfo().getName() + "&from=singlemessage");
        smsIntent.putExtra("sms_body", String.format(getResources().getString(R.string.contact_tel_sms_hint), nickname, url));
        return smsIntent;
    }

}

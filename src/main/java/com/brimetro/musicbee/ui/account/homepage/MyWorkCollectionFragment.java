/*
 * Shows the favorites of the account given to newInstance and keeps the grid in step with uploads
 * reported by UploadManager and UploadManager1. mServerDatas holds only the server-loaded
 * hotspots. The completion and upload-list callbacks rebuild the adapter as pending upload items
 * followed by that list. Each upload callback moves its work onto the main thread through a
 * one-item Observable kept in mDisposable. onDestroyView disposes mDisposable after unregistering
 * from both managers.
 */
package com.brimetro.musicbee.ui.account.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.event.DiscoverEvent;
import com.brimetro.musicbee.event.HotspotDetailEvent;
import com.brimetro.musicbee.helper.ActivityHelper;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.activity.HomeActivity;
import com.brimetro.musicbee.ui.activity.HomeUserDetailActivity;
import com.brimetro.musicbee.ui.photo.IPhotoItem;
import com.brimetro.musicbee.ui.photo.StaggeredPhotoHolder;
import com.brimetro.musicbee.upload.ReUploadListener;
import com.brimetro.musicbee.upload.UploadLocationType;
import com.brimetro.musicbee.upload.UploadManager;
import com.brimetro.musicbee.upload.UploadManager1;
import com.brimetro.musicbee.upload.entity.UploadWorkInfo;
import com.brimetro.musicbee.utils.PixgramUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import org.simple.eventbus.EventBus;

/**
 * 自己的收藏
 */
public class MyWorkCollectionFragment extends IWorkCollectionFragment implements UploadManager.UploadCallBack,
        ReUploadListener {
    private static final String PARAMS_ACCOUNT = "guest_account";
    private static final String PARAMS_NICK_NAME = "guest_nick_name";
    /**
     * This is the account whose favorites are shown. getAccount returns it, so loads use it
     * instead of the session user.
     */
    private String mGuestAccount;
    /**
     * Holds only server-loaded items, in adapter order, and never in-progress uploads. The upload
     * callbacks use it to rebuild the list without the stale upload entries.
     */
    private List<IPhotoItem> mServerDatas;
    /**
     * Holds the main-thread subscriptions made by the upload callbacks. It is disposed and set to
     * null in onDestroyView.
     */
    private CompositeDisposable mDisposable = new CompositeDisposable();

    /**
     * The account is stored in the arguments, and initData reads it back through getArguments().
     * The fragment therefore needs arguments, as this factory provides.
     */
    public static MyWorkCollectionFragment newInstance(String account) {
        Bundle args = new Bundle();
        args.putString(PARAMS_ACCOUNT, account);
        MyWorkCollectionFragment fragment = new MyWorkCollectionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mGuestAccount = getArguments().getString(PARAMS_ACCOUNT);
        mEmptyImageView.setImageResource(R.drawable.default_empty_sc);
        mEmptyTextView.setText("暂无收藏");
        mEmptyBtn.setVisibility(View.GONE);
        mEmptyBtn.setOnClickListener(v -> {
            DiscoverEvent event = new DiscoverEvent();
            EventBus.getDefault().post(event);
            Intent intent = new Intent(getContext(), HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        });
        beforeLoadData(true);
        // Registers with both upload managers. onDestroyView unregisters from both.
        UploadManager.getInstance(getContext()).registerUploadCallBack(this);
        UploadManager1.INSTANCE.registerUploadCallBack(this);
        mServerDatas = new ArrayList<>();
    }

    @Override
    void beforeLoadData(boolean isRefresh) {
        // Loads directly, without the session check used by the own-account pages. The second
        // argument is 1 for both refresh and append.
        loadData(isRefresh, 1);
    }

    @Override
    String getAccessToken() {
        // The signed-in user's token is sent even when viewing another account's favorites. It is
        // empty without a session.
        return Session.isSessionOpend() ? PixgramUtils.generateBearerAuthorization(Session.getActiveSession().getAccessToken().accessToken) : "";
    }

    @Override
    String getAccount() {
        return mGuestAccount;
    }

    @Override
    void afterLoadData(List<DiscoverHotspot> dataList, boolean isRefresh, HomePageInfo pageInfo) {
        // On refresh the server cache is replaced, and the adapter shows that page merged by
        // UploadManager1.mergeData with the upload items for UPLOAD_USER_PAGE.
        if (isRefresh) {
            mServerDatas.clear();
            mServerDatas.addAll(dataList);
            List<IPhotoItem> datas = UploadManager1.INSTANCE.mergeData(dataList,
                    UploadLocationType.UPLOAD_USER_PAGE, "");
            mUserDataAdapter.replaceData(datas);
        } else {
            // When appending, any running scroll is stopped first. The new page is added to both
            // the cache and the adapter without merging upload items.
            if (mRecyclerView != null) {
                mRecyclerView.stopScroll();
            }
            mServerDatas.addAll(dataList);
            mUserDataAdapter.addData(dataList);
        }
    }

    @Override
    void onUserClick(String account, String nickName, String headImg) {
        // Tapping the viewed account's avatar does nothing. The signed-in user's avatar opens
        // their own home page, and anyone else's opens a guest page.
        if (TextUtils.equals(mGuestAccount, account)){
            return;
        }
        if (Session.isOwnerUser(account)) {
            ActivityHelper.launchHomePage(getActivity());
        } else {
            ActivityHelper.launchGuestHomePage(getActivity(), account, nickName, headImg);
        }
    }

    @Override
    void onItemClick(DiscoverHotspot data) {
        // The position is the item's index among DiscoverHotspot entries only. Upload items are
        // skipped, so [U1, A, B] gives B position 1.
        List<IPhotoItem> hotPotDataList = new ArrayList<>();
        for (IPhotoItem model : mUserDataAdapter.getData()) {
            if (model instanceof DiscoverHotspot) {
                hotPotDataList.add(model);
            }
        }
        int position = hotPotDataList.indexOf(data);
        startActivity(HomeUserDetailActivity.genIntent(getContext(),
                getAccount(),
                true,
                !pageableData.isLastPage(),
                position,
                "PersonalMine",
                getNickName()));
        // A sticky post lets the detail screen pick up the list after it starts.
        EventBus.getDefault().postSticky(new HotspotDetailEvent(hotPotDataList));
    }

    public String getNickName() {
        String nickName = "";
        if (Session.tryToGetUserInfo() != null) {
            nickName = Session.tryToGetUserInfo().getNickname();
        }
        return nickName;
    }

    @Override
    public void cancel(UploadWorkInfo uploadInfo) {

    }

    @Override
    public void onComplete(UploadWorkInfo uploadInfo, @Nullable IPhotoItem data) {

    }

    //上传完成
    @Override
    public void onComplete(final String uploadId, final IPhotoItem data) {
        // Observable.just(1) only carries the block onto the main thread, and the value 1 is
        // ignored. The subscription is kept so onDestroyView can cancel it.
        mDisposable.add(Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(i -> {
                    StaggeredPhotoHolder holder = mUserDataAdapter.findWaterFallViewHolderByUploadId(uploadId);
                    if (holder != null) {
                        holder.onComplete();
                    }
                    if (data != null) {
                        // A non-null data must be a DiscoverHotspot; any other type makes this
                        // cast throw.
                        DiscoverHotspot discoverHotspot = ((DiscoverHotspot) data);
                        List<IPhotoItem> dataList = new ArrayList<>();
                        // Only upload items other than the finished one are kept from the adapter,
                        // and server items come from mServerDatas, so nothing is duplicated.
                        // Example: adapter [U1, U2, S1, S2] with U1 finishing as H gives uploads
                        // [U2], cache [H, S1, S2] and adapter [U2, H, S1, S2].
                        for (IPhotoItem item : mUserDataAdapter.getData()) {
                            if (item instanceof UploadWorkInfo
                                    && !TextUtils.equals(((UploadWorkInfo) item).getUploadId(), uploadId)) {
                                dataList.add(item);
                            }
                        }
                        mServerDatas.add(0, discoverHotspot);
                        dataList.addAll(mServerDatas);
                        mUserDataAdapter.replaceData(dataList);
                    }
                    LogUtils.e("upload", "个人主页，收到完成回调");
                }));
    }

    @Override
    public void onFailed(final IPhotoItem uploadInfo, final String message) {
        LogUtils.e("upload", "MyWorksFragment 失败");

        mDisposable.add(Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(i -> {
                    // The failed item must be an UploadWorkInfo, or this cast throws on the main
                    // thread.
                    UploadWorkInfo uploadWorkInfo = (UploadWorkInfo) uploadInfo;
                    //重复上传,刷新数据
                    if (ResponseCode.isUploadRepet(message)) {
                        loadData(true, 1);
                    } else {
                        // An invalid token triggers SessionHelper.tokenExpired, and the item's
                        // holder is still marked with the error afterwards.
                        if (ResponseCode.isInValidToken(message)) {
                            SessionHelper.tokenExpired(getActivity(), null);
                        }
                        StaggeredPhotoHolder holder = mUserDataAdapter.findWaterFallViewHolderByUploadId(uploadWorkInfo.getUploadId());
                        if (holder != null) {
                            holder.onError(uploadWorkInfo, message);
                        }
                    }
                }));
    }

    @Override
    public void onProgressChanged(final IPhotoItem uploadInfo, final int progress) {
        // The cast runs on the caller's thread before the hop, so only the upload id lookup and
        // holder update run on the main thread.
        final UploadWorkInfo uploadWorkInfo = (UploadWorkInfo) uploadInfo;
        mDisposable.add(Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(i -> {
                    // When no holder is found for the upload id, the progress tick is only logged
                    // and dropped.
                    StaggeredPhotoHolder holder = mUserDataAdapter.findWaterFallViewHolderByUploadId(uploadWorkInfo.getUploadId());
                    LogUtils.e("upload", "个人主页，收到进度回调， uploadId = " + uploadWorkInfo.getUploadId());
                    if (holder != null) {
                        holder.onUpload(progress);
                        LogUtils.e("upload", "找到了对应的itemView position = ，" + holder.getAdapterPosition() + "更新进度 = " + progress);
                    }
                }));
    }


    @Override
    public void onUploadDataChanged(List<IPhotoItem> dataList) {
        // Pending uploads come first, followed by server items. Uploads [U1] with cache [S1, S2]
        // give [U1, S1, S2], and the page then switches to state 3.
        List<IPhotoItem> datas = new ArrayList<>();
        datas.addAll(dataList);
        datas.addAll(mServerDatas);
        mUserDataAdapter.replaceData(datas);
        switchState(3);
    }

    @Override
    public void onCancel(IPhotoItem data) {
        // Casts to UploadWorkInfo and hands off to cancel(UploadWorkInfo).
        cancel((UploadWorkInfo) data);
    }

    @Override
    public void onStart(UploadWorkInfo data) {

    }

    @Override
    public void reUpload(UploadWorkInfo data) {

    }

    @Override
    public void onDestroyView() {
        // Unregisters first so no new callbacks queue work. It then disposes pending main-thread
        // blocks so none touch the adapter once the view is gone, and the null makes a repeated
        // call skip the dispose.
        UploadManager1.INSTANCE.unRegisterUploadCallBack(this);
        UploadManager.getInstance(getContext()).unRegisterUploadCallBack(this);
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public String getAnalyticsKey() {
        return "PersonalMine_Reposts";
    }
}

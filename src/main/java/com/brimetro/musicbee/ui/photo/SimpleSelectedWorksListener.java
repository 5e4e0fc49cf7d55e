/*
 * Handles the avatar, follow-button and item taps for discover posts on behalf of a host activity.
 * The constructor builds a blocking progress dialog and gets the HomeService Retrofit service
 * once. A follow tap passes through a session check, then calls followUser on the IO scheduler and
 * delivers the result on the main thread. The result goes to onFollowDone, which updates the
 * post's follow flags and broadcasts a RefreshUserFollowEvent. In each handler, a non-empty blog
 * field marks a reblog, so the reblogger is used in place of the author.
 */
package com.brimetro.musicbee.ui.photo;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.integration.lifecycle.Lifecycleable;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.event.RefreshUserFollowEvent;
import com.brimetro.musicbee.helper.ActivityHelper;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.api.service.HomeService;
import com.brimetro.musicbee.model.bean.AccountInfo;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.activity.RecordDetailActivity;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.simple.eventbus.EventBus;

public class SimpleSelectedWorksListener implements ISelectedWorksListener {


    private FragmentActivity mActivity;
    private Lifecycleable mLifecycle;
    private MaterialDialog mDialog;
    private HomeService mHomeService;

    public SimpleSelectedWorksListener(FragmentActivity activity, Lifecycleable lifecycle) {
        this.mActivity = activity;
        this.mLifecycle = lifecycle;
        // An indeterminate progress dialog that can be dismissed neither by touching outside nor
        // with back, so it stays up until the follow request ends.
        mDialog = new MaterialDialog.Builder(mActivity).progress(true, 0).build();
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        // The service is looked up once through the app component's repository manager and reused
        // for every follow request.
        mHomeService = ArmsUtils.obtainAppComponentFromContext(mActivity)
                .repositoryManager().obtainRetrofitService(HomeService.class);
    }

    @Override
    public void onAvatarClick(DiscoverHotspot post) {
        // The owner check uses the same user the guest page would show, the reblogger when blog is
        // non-empty and otherwise the author, so tapping your own reblog opens your own home page.
        if (Session.isOwnerUser(TextUtils.isEmpty(post.getBlog()) ? post.getAuthor() : post.getBlog())) {
            ActivityHelper.launchHomePage(mActivity);
        } else {
            // Name, header image and nickname all come from one side, so the guest page never
            // mixes the reblogger's name with the author's avatar.
            boolean isReBlog = !TextUtils.isEmpty(post.getBlog());
            ActivityHelper.launchGuestHomePage(mActivity,
                    isReBlog ? post.getBlog() : post.getAuthor(),
                    isReBlog ? post.getBlog_headerUrl() : post.getHeaderUrlLink(),
                    isReBlog ? post.getBlog_nickname() : post.getNickName());
        }
    }

    @Override
    public void onFollowBtnClick(DiscoverHotspot post, boolean isFollow) {
        // The request is built inside the callback given to SessionHelper.isSessionOpened, so
        // nothing is sent unless that helper runs it.
        SessionHelper.isSessionOpened(mActivity, () -> {
            String userName = TextUtils.isEmpty(post.getBlog()) ? post.getAuthor() : post.getBlog();
            // RxLifecycle needs the destroy event type that matches the owner, fragment or
            // activity, so the subscription is dropped when the owner is destroyed and the
            // callbacks don't touch a dead screen.
            LifecycleTransformer transformer = mLifecycle instanceof Fragment ?
                    RxLifecycleUtils.bindUntilEvent(mLifecycle, FragmentEvent.DESTROY) :
                    RxLifecycleUtils.bindUntilEvent(mLifecycle, ActivityEvent.DESTROY);
            onShowDialogLoading();
            // isFollow is not part of the request; onFollowDone uses it to set the local state and
            // choose the toast text.
            mHomeService.followUser(userName)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(transformer)
                    .subscribe(new ModelSubscriber<AccountInfo>() {
                        @Override
                        public void onSuccess(AccountInfo accountInfo) {
                            // The dialog is dismissed before onFollowDone on both paths, so a
                            // token-expiry screen or toast never appears under the spinner.
                            onHideDialogLoading();
                            onFollowDone(post, isFollow, null);
                        }

                        @Override
                        public void onFailure(String errorMessage) {
                            onHideDialogLoading();
                            onFollowDone(post, isFollow, errorMessage);
                        }
                    });

        });
    }

    @Override
    public void onItemClick(DiscoverHotspot post) {
        Intent intent = new Intent(mActivity, RecordDetailActivity.class);
        // RecordDetailActivity receives the post itself, showType 0 and continue false.
        intent.putExtra("posts", post);
        intent.putExtra("showType", 0);
        intent.putExtra("continue", false);
        mActivity.startActivity(intent);
    }

    private void onShowDialogLoading() {
        mDialog.show();
    }

    private void onHideDialogLoading() {
        mDialog.dismiss();
    }

    /**
     * A null or empty errorMessage counts as success. Success sets followed plus either
     * blog_follow (reblog) or follow (original), then posts an event with that user's name, header
     * and nickname so other screens can update. On failure, an invalid-token message goes to
     * SessionHelper.tokenExpired, and any other message is shown as a toast.
     */
    private void onFollowDone(DiscoverHotspot post, boolean isFollow, String errorMessage) {
        if (TextUtils.isEmpty(errorMessage)) {
            post.setFollowed(isFollow);
            ToastUtils.showShort(isFollow ? mActivity.getString(R.string.string_follow_success) : mActivity.getString(R.string.string_follow_cancel));
            if (!TextUtils.isEmpty(post.getBlog())) {
                post.setBlog_follow(isFollow);
                EventBus.getDefault().post(new RefreshUserFollowEvent(post.getBlog(), post.getBlog_headerUrl(), post.getBlog_nickname(), isFollow));
            } else {
                post.setFollow(isFollow);
                EventBus.getDefault().post(new RefreshUserFollowEvent(post.getAuthor(), post.getHeaderUrl(), post.getNickName(), isFollow));
            }
        } else {
            if (ResponseCode.isInValidToken(errorMessage)) {
                SessionHelper.tokenExpired(mActivity, () -> {
                });
            } else {
                ToastUtils.showShort(errorMessage);
            }
        }
    }
}

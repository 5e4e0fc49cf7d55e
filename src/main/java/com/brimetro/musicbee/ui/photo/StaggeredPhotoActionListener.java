/*
 * Handles the taps a staggered photo row reports and sends like-task progress back to the rows.
 * The constructor registers this object with PhotoLikeManager as a like listener, and dispose
 * removes it, so each instance needs a matching dispose call. A like is started only after the
 * session check and the author, settlement and power checks pass. Its permlink is then recorded in
 * mCurrentLikeList, so a failure toast appears only for likes started here. The manager's
 * callbacks are posted to the main looper, and each one finds its row through the adapter by
 * permlink.
 */
package com.brimetro.musicbee.ui.photo;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.helper.ActivityHelper;
import com.brimetro.musicbee.helper.LoginHelper;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.HomeFollowLikeBean;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.account.earning.reward.WorkRewardActivity;
import com.brimetro.musicbee.ui.account.power.VerifyPowerUtils;
import com.brimetro.musicbee.ui.activity.ProductionLikesActivity;
import com.brimetro.musicbee.ui.photo.like.PhotoLikeListener;
import com.brimetro.musicbee.ui.photo.like.PhotoLikeManager;

import java.util.HashMap;
import java.util.Map;

public abstract class StaggeredPhotoActionListener implements StaggeredPhotoListener, PhotoLikeListener {

    protected FragmentActivity mActivity;
    private Handler mHandler;
    protected IPhotoAdapter mAdapter;
    /**
     * Permlinks of likes this listener started, with the permlink as both key and value;
     * likePhotoFailure reads an entry to decide on the toast and then removes it.
     */
    private Map<String, String> mCurrentLikeList = new HashMap<>();

    public StaggeredPhotoActionListener(FragmentActivity activity, IPhotoAdapter adapter) {
        this.mActivity = activity;
        this.mAdapter = adapter;
        // Bound to the main looper so holder updates run on the UI thread, whatever thread the
        // like manager calls back on.
        mHandler = new Handler(Looper.getMainLooper());
        PhotoLikeManager.getInstance(mActivity).registerLikeListener(this);
    }

    /**
     * Undoes the registration made in the constructor; without this call the manager keeps this
     * listener, and through it the activity and adapter.
     */
    public void dispose() {
        PhotoLikeManager.getInstance(mActivity).unRegisterLikeListener(this);
    }

    @Override
    public void onUserInfoClick(String nikeName, String des, String headUrl) {
        // The current user's own name opens their own home page; any other name opens the guest
        // page with the passed description and avatar URL.
        if(Session.isOwnerUser(nikeName)){
            ActivityHelper.launchHomePage(mActivity);
        }else{
            ActivityHelper.launchGuestHomePage(mActivity, nikeName, des, headUrl);
        }
    }

    @Override
    public void onLikeBtnClick(DiscoverHotspot hotspot) {
        // The body runs only once a session is open; an empty cancel-callback array is passed.
        SessionHelper.isSessionOpened(mActivity, () -> {
            HomeFollowLikeBean like = PhotoLikeManager.getInstance(mActivity).getLikeInfo(hotspot.getPermlink());
            // A work counts as liked if either the hotspot flag or a manager record says so. That
            // case goes to the else branch, which only shows a toast and does not unlike.
            if(!hotspot.isLike() && like == null){
                if(Session.isOwnerUser(hotspot.getAuthor())){
                    ToastUtils.showShort(mActivity.getString(R.string.general_error_favorite));
                }else if(hotspot.workStatusIsSettled()){
                    // Recorded before likePhoto so that a failure reported back for this permlink
                    // shows the error toast.
                    mCurrentLikeList.put(hotspot.getPermlink(), hotspot.getPermlink());
                    PhotoLikeManager.getInstance(mActivity).likePhoto(hotspot.getAuthor(), hotspot.getPermlink(), hotspot);
                }else{
                    if((VerifyPowerUtils.verifyUserPower(mActivity, 2)).isValid(mActivity)){
                        mCurrentLikeList.put(hotspot.getPermlink(), hotspot.getPermlink());
                        PhotoLikeManager.getInstance(mActivity).likePhoto(hotspot.getAuthor(), hotspot.getPermlink(), hotspot);
                    }
                }
            }else{
                ToastUtils.showShort(R.string.general_cancel_liked_photo);
            }
        }, new LoginHelper.CancelCallback[0]);
    }

    @Override
    public void onLikeNumClick(DiscoverHotspot hotspot) {
        // The server count already includes a like when isLike is true; otherwise a manager record
        // means a local like the count lacks, so one is added (likeNum 5, isLike false, record
        // present gives 6).
        int mLikeNum = hotspot.isLike()?hotspot.getLikeNum():(PhotoLikeManager.getInstance(mActivity).getLikeInfo(hotspot.getPermlink()) != null?
                (hotspot.getLikeNum() + 1):hotspot.getLikeNum());
        Intent intent = new Intent(mActivity, ProductionLikesActivity.class);
        intent.putExtra("photon", hotspot.getPermlink());
        intent.putExtra("account", hotspot.getAuthor());
        intent.putExtra("likeNumber", mLikeNum);
        mActivity.startActivity(intent);
    }

    @Override
    public void onCoinItemClick(DiscoverHotspot data) {
        WorkRewardActivity.startWorkEarningsActivity(mActivity, data.getAuthor(), data.getPermlink(), data.workStatusIsSettled());
    }

    @Override
    public void preLikePhoto(String permLink) {
        // The holder lookup can return null when no bound row shows this permlink, for example
        // after it scrolled away; then nothing is updated.
        mHandler.post(() -> {
            StaggeredPhotoHolder holder = mAdapter.findPhotoHolderByPermLink(permLink);
            if(holder != null){
                holder.updateProgressUI();
            }
        });
    }

    @Override
    public void likePhotoSuccess(String permLink) {
        mHandler.post(() -> {
            StaggeredPhotoHolder holder = mAdapter.findPhotoHolderByPermLink(permLink);
            if(holder != null){
                holder.updateLikeSuccess();
            }
        });
    }

    @Override
    public void likePhotoFailure(String permLink, String m) {
        mHandler.post(() -> {
            // Only likes started by this listener raise the toast, and removing the entry
            // afterwards keeps a repeated failure for the same permlink silent.
            if(!TextUtils.isEmpty(mCurrentLikeList.get(permLink))){
                showLikePhotoErrorToast(m);
            }
            mCurrentLikeList.remove(permLink);
            StaggeredPhotoHolder holder = mAdapter.findPhotoHolderByPermLink(permLink);
            if(holder != null){
                holder.updateLikeFailure();
                // The failure message m is passed on as a response code, so the row can mark the
                // work illegal when the code says so.
                holder.setPhotoIllegal(m);
            }
        });
    }

    /**
     * Subclasses decide how a like error is shown; the failure message is passed in.
     */
    public abstract void showLikePhotoErrorToast(String msg);
}

/*
 * Renders one row for a post that the signed-in user is uploading or whose upload failed. bindData
 * loads the avatar and the first media preview and hides the error and video overlays. It then
 * calls updateUploadState, which sends upload status 3 to onError and status 2 to
 * updateProgressBar. updateProgressBar, onComplete and onError can also be called directly as
 * upload events arrive. Each one rewrites the visibility of the shared overlay views, so the last
 * call decides what is shown. Retry and cancel clicks go to the ReUploadListener, and a click does
 * nothing while no listener is set.
 */
package com.brimetro.musicbee.ui.adapter.posts;

import android.app.Activity;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.bean.MediaInfo;
import com.brimetro.musicbee.model.bean.UserInfoDetail;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.photo.IPhotoItem;
import com.brimetro.musicbee.upload.ReUploadListener;
import com.brimetro.musicbee.upload.entity.UploadWorkInfo;
import com.brimetro.musicbee.widget.AspectRatioImageView;
import com.brimetro.musicbee.widget.UploadProgressBar;

import java.util.List;

public class ListUploadPostsViewHolder extends ListBaseViewHolder {

    private FrameLayout mFlUpload;
    private UploadProgressBar mProgressBar;
    private TextView mTv244;
    private ImageView mIvReUpload;
    private Button mBtnDelete;
    private TextView mTvAccountName;
    private TextView mTvReUpload;
    /**
     * Set on every bindData to the item being bound, so code holding this holder can tell which
     * upload it currently shows.
     */
    public UploadWorkInfo mImgInfo;
    private ConstraintLayout mNomalPictureLayout;
    private ImageView mIvVideoIcon;
    /**
     * May stay null; every click handler in onError checks it before calling.
     */
    private ReUploadListener mReUploadListener;
    private TextView mPublishState;

    public void setReUploadListener(ReUploadListener reUploadListener) {
        this.mReUploadListener = reUploadListener;
    }

    /**
     * Each view is looked up once here and used later without null checks, so every id must exist
     * in the layout that itemView was inflated from.
     */
    public ListUploadPostsViewHolder(Activity activity, int sourceType, View itemView, int headerViewCount) {
        super(activity, sourceType, itemView, headerViewCount);
        mProgressBar = (UploadProgressBar) itemView.findViewById(R.id.pb_upload_mask);
        mFlUpload = (FrameLayout) itemView.findViewById(R.id.fl_uploading);
        mPublishState = (TextView) itemView.findViewById(R.id.follow_publish_time);
        mIvReUpload = (ImageView) itemView.findViewById(R.id.iv_reupload);
        mTvAccountName = (TextView) itemView.findViewById(R.id.follow_account_name);
        mNomalPictureLayout = (ConstraintLayout) itemView.findViewById(R.id.normal_picture_layout);
        mTv244 = (TextView) itemView.findViewById(R.id.tv_244);
        mTvReUpload = (TextView) itemView.findViewById(R.id.text_re_upload_1);
        mBtnDelete = (Button) itemView.findViewById(R.id.follow_detail_delete);
        mIvVideoIcon = (ImageView) itemView.findViewById(R.id.iv_video);
    }

    private void updateUploadState(IPhotoItem item) {
        // Only items reporting view type 3 are cast to UploadWorkInfo. Other types keep the views
        // exactly as bindData left them.
        if (3 == item.getViewType()) {
            UploadWorkInfo info = (UploadWorkInfo) item;
            int state = info.getUploadStatus();
            // Status 3 shows the failure UI using the error code stored on the item, and status 2
            // shows progress. Any other status changes nothing beyond what bindData already did.
            if (3 == state) {
                onError(info, info.getErrorCode());
            } else if (2 == state) {
                updateProgressBar(info.getProgress());
                // Posts type 1 gets the video icon, which is the same test setUploadBackGround
                // uses to choose the video cover path.
                if (1 == info.getPostsType()) {
                    mIvVideoIcon.setVisibility(View.VISIBLE);
                } else {
                    mIvVideoIcon.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Shows the overlay in its uploading form: the progress bar is animated to the given value,
     * the delete and retry controls are hidden, and the status text is set to the string_upload
     * resource.
     */
    public void updateProgressBar(int progress) {
        mFlUpload.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.VISIBLE);
        mProgressBar.setAnimationProgress(progress);
        mBtnDelete.setVisibility(View.GONE);
        mIvReUpload.setVisibility(View.GONE);
        mPublishState.setVisibility(View.VISIBLE);
        mPublishState.setText(mContext.getString(R.string.string_upload));

        mTvAccountName.setVisibility(View.VISIBLE);
        // The nickname is written only when a session user is available. Otherwise the label keeps
        // whatever text it already had.
        UserInfoDetail userInfoDetail = Session.tryToGetUserInfo();
        if (userInfoDetail != null) {
            mTvAccountName.setText(userInfoDetail.getNickname());
        }
        mNomalPictureLayout.setVisibility(View.GONE);
    }

    /**
     * Hides the overlay and resets the bar to zero without animation, leaving the row in its
     * normal, non-uploading look.
     */
    public void onComplete() {
        mFlUpload.setVisibility(View.GONE);
        mNomalPictureLayout.setVisibility(View.GONE);
        mProgressBar.setCurrentProgress(0);
    }


    //上传失败的UI
    public void onError(final UploadWorkInfo info, String eventCode) {
        // Resets every overlay view to the failure layout first. The branch below then sets the
        // message, icon, delete style and click handlers for the given code. Retry handlers are
        // replaced or cleared on every call, so a holder reused for a different code never keeps
        // the previous code's listeners.
        mFlUpload.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        mBtnDelete.setVisibility(View.GONE);
        mIvReUpload.setVisibility(View.VISIBLE);
        mPublishState.setVisibility(View.VISIBLE);
        mPublishState.setText(mContext.getString(R.string.string_publish_error_please_republish));
        mTv244.setVisibility(View.VISIBLE);
        mIvVideoIcon.setVisibility(View.GONE);
        mTvAccountName.setVisibility(View.VISIBLE);
        UserInfoDetail userInfoDetail = Session.tryToGetUserInfo();
        if (userInfoDetail != null) {
            mTvAccountName.setText(userInfoDetail.getNickname());
        }
        mNomalPictureLayout.setVisibility(View.GONE);
        // The delete button was hidden a few lines above and is shown again here. In every branch
        // its click asks the listener to cancel this upload.
        mBtnDelete.setVisibility(View.VISIBLE);
        mBtnDelete.setOnClickListener(v -> {
            if (null != mReUploadListener) {
                mReUploadListener.cancel(info);
            }
        });
        // Codes "254" and "244" cannot be retried: the retry label is hidden, the icon is swapped
        // and both retry click handlers are cleared. The two cases differ only in the message
        // text. Any other code, including null, takes the retryable branch, because
        // TextUtils.equals returns false when one side is null.
        if (TextUtils.equals("254", eventCode)) {
            mTvReUpload.setVisibility(View.GONE);
            mTv244.setText(R.string.contest_is_over);
            mIvReUpload.setImageResource(R.drawable.icon_report_violation_work);
            mIvReUpload.setOnClickListener(null);
            mTvReUpload.setOnClickListener(null);
            mBtnDelete.setBackgroundResource(R.drawable.raised_btn_ripple_red_bg);
            mBtnDelete.setTextColor(Color.parseColor("#ffffff"));
        } else if (TextUtils.equals("244", eventCode)) {
            mTvReUpload.setVisibility(View.GONE);
            mTv244.setText(R.string.string_publis_244);
            mIvReUpload.setImageResource(R.drawable.icon_report_violation_work);
            mIvReUpload.setOnClickListener(null);
            mTvReUpload.setOnClickListener(null);
            mBtnDelete.setBackgroundResource(R.drawable.raised_btn_ripple_red_bg);
            mBtnDelete.setTextColor(Color.parseColor("#ffffff"));
        } else {
            // In the retryable branch, the retry icon and the retry label both call reUpload with
            // the same info.
            mTvReUpload.setVisibility(View.VISIBLE);
            mBtnDelete.setBackgroundResource(R.drawable.raised_btn_ripple_gray_bg);
            mBtnDelete.setTextColor(Color.parseColor("#1e1e1e"));
            mTv244.setText(R.string.string_publish_fail_click_retry);
            mIvReUpload.setImageResource(R.drawable.re_upload_icon);
            mIvReUpload.setOnClickListener(v -> {
                if (null != mReUploadListener) {
                    mReUploadListener.reUpload(info);
                }
            });
            mTvReUpload.setOnClickListener(v -> {
                if (null != mReUploadListener) {
                    mReUploadListener.reUpload(info);
                }
            });

        }
        // The code is stored on the item so that a later bindData, through updateUploadState,
        // calls onError again with the same code and rebuilds the same branch.
        info.setErrorCode(eventCode);
    }

    private void setUploadBackGround(UploadWorkInfo item) {
        // For posts type 1 the cover bitmap is used when present. Without one, the first media
        // path is loaded, so that list must have at least one entry. Every other posts type goes
        // to showPicture.
        FrameLayout flImageContainer = getView(R.id.follow_picture_container);
        //视频只显示
        if (item.getPostsType() == 1) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_picture_detail_one, flImageContainer, false);
            // Removing the old children first keeps a recycled row from stacking a new preview on
            // top of the previous one.
            flImageContainer.removeAllViews();
            flImageContainer.addView(view);
            AspectRatioImageView iv = view.findViewById(R.id.picture_detail_one);
            if (item.getVideoCover() != null) {
                iv.setImageBitmap(item.getVideoCover());
            } else {
                Glide.with(mContext).load(item.getImageInfos().get(0).getUploadFilePath()).apply(RequestOptions.bitmapTransform(new CenterCrop()).dontAnimate().fitCenter().placeholder(R.color.color_f8f8f8)).into(iv);
            }
        } else {
            showPicture(item, flImageContainer);
        }
    }

    private void showPicture(UploadWorkInfo info, FrameLayout flImageContainer) {
        // With no media the method returns early and leaves the container untouched, so it keeps
        // whatever preview it held before.
        if (info == null || info.getImageInfos() == null || info.getImageInfos().size() <= 0) {
            return;
        }

        List<MediaInfo> imagePathList = info.getImageInfos();
        View viewPicture;
        viewPicture = LayoutInflater.from(mContext).inflate(R.layout.item_picture_detail_one, null);
        flImageContainer.removeAllViews();
        flImageContainer.addView(viewPicture);
        AspectRatioImageView ivPicture;
        ivPicture = viewPicture.findViewById(R.id.picture_detail_one);
        // Only the first media entry is shown, however many there are. The section label and
        // playable bar in the inflated layout are always hidden here.
        MediaInfo pathInfo = imagePathList.get(0);
        Glide.with(mContext).load(pathInfo.getUploadFilePath()).apply(RequestOptions.bitmapTransform(new CenterCrop()).dontAnimate().fitCenter().placeholder(R.color.color_f8f8f8)).into(ivPicture);
        TextView tv = viewPicture.findViewById(R.id.tv_section);
        LinearLayout ll = viewPicture.findViewById(R.id.ll_playablebar);
        tv.setVisibility(View.GONE);
        ll.setVisibility(View.GONE);
    }

    @Override
    public void bindData(IPhotoItem item) {
        // The error label, retry label and video icon are hidden before updateUploadState runs, so
        // only a failing or uploading state turns them back on. Example: a status 2 item of posts
        // type 1 ends with the video icon visible and the error label hidden.
        UploadWorkInfo info = (UploadWorkInfo) item;
        mImgInfo = info;
        ImageView header = getView(R.id.follow_avatar);
        Glide.with(mContext).load(info.getHeaderUrlLink()).apply(RequestOptions.bitmapTransform(new CircleCrop()).placeholder(R.drawable.default_avatar).error(R.drawable.default_avatar)).into(header);
        // The stored progress is set without animation before the state check. If the status is 2,
        // updateProgressBar then animates it from this value.
        mProgressBar.setCurrentProgress(info.getProgress());
        this.setUploadBackGround(info);
        mTv244.setVisibility(View.GONE);
        mTvReUpload.setVisibility(View.GONE);
        mIvVideoIcon.setVisibility(View.GONE);
        updateUploadState(item);
    }
}

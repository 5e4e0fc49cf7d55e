/*
 * Binds one upload item in a waterfall grid. It sizes the cover by the photo's height-to-width
 * ratio, loads the first local image file with Glide, and switches overlays according to the
 * item's upload status. bindView stores the item, hides the error texts, then calls
 * uploadStateChange, which picks onError, onUpload or onComplete. onUpload and onError read the
 * stored item, so bindView must run before them. Delete and retry taps go to the ReUploadListener
 * and are ignored while none is set.
 */
package com.brimetro.musicbee.ui.photo.upload;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.bean.MediaInfo;
import com.brimetro.musicbee.ui.photo.IPhotoItem;
import com.brimetro.musicbee.upload.ReUploadListener;
import com.brimetro.musicbee.upload.entity.UploadWorkInfo;
import com.brimetro.musicbee.widget.DynamicHeightImageView;
import com.brimetro.musicbee.widget.UploadProgressBar;

import java.io.File;
import java.util.List;

public class WaterFallsViewHolder extends INomalBaseViewHolder {

    /**
     * Set in bindView and read by onUpload and onError to count the item's images.
     */
    public UploadWorkInfo mUploadWorkInfo;
    private final double MIN_RATIO;
    private final double MAX_RATIO;
    private ImageView mPhotoGroupView;  //组图的标志
    private DynamicHeightImageView mHeightImageView;
    private UploadProgressBar mProgressBar;//图片上传的蒙板进度
    private FrameLayout mFlUpload;//展示上传进度
    private ImageView mIvDelete;//上传失败的项 展示删除按钮
    private ImageView mIvReUpload;//上传失败的按钮
    private Context mContext;
    private RequestOptions mRequestOptions;//瀑布流显示的图片的配置文件
    private ReUploadListener mReUploadListener;//重新上传的接口

    private TextView mTv244;//展示244的原因
    private TextView mTvReUpload;//点击重新上传

    public WaterFallsViewHolder(Context context, View itemView) {
        super(itemView);

        MIN_RATIO = 0.5;
        MAX_RATIO = 4.0 / 3.0;

        mContext = context;
        mProgressBar = (UploadProgressBar) itemView.findViewById(R.id.pb_upload_mask);
        mFlUpload = (FrameLayout) itemView.findViewById(R.id.fl_uploading);
        mIvDelete = (ImageView) itemView.findViewById(R.id.iv_close);
        mIvReUpload = (ImageView) itemView.findViewById(R.id.iv_reupload);

        //赋值原有控件
        mHeightImageView = (DynamicHeightImageView) itemView.findViewById(R.id.photo_image_view);
        mPhotoGroupView = (ImageView) itemView.findViewById(R.id.photo_group_view);
        mTv244 = (TextView) itemView.findViewById(R.id.tv_244);
        mTvReUpload = (TextView) itemView.findViewById(R.id.text_re_upload_2);

        // Built once per holder and reused on every bind. It decodes as RGB_565, loads at high
        // priority and shows a solid colour placeholder.
        mRequestOptions = new RequestOptions()
                .dontAnimate()
                .dontTransform()
                .format(DecodeFormat.PREFER_RGB_565)
                .priority(Priority.HIGH)
                .centerCrop()
                .fitCenter()
                .placeholder(R.color.color_f8f8f8);
    }


    public void setReUploadListener(ReUploadListener reUploadListener){
        mReUploadListener = reUploadListener;
    }

    @Override
    public void bindView(BaseViewHolder holder, IPhotoItem photoItem) {
        // The item must be an UploadWorkInfo, or this cast throws a ClassCastException.
        UploadWorkInfo uploadWorkInfo = (UploadWorkInfo)photoItem;
        mUploadWorkInfo = uploadWorkInfo;

        // Sizing and loading happen only when there is at least one image. Otherwise the view
        // keeps whatever it showed for the previous item.
        if(uploadWorkInfo.getImageInfos().size() > 0) {
            double percent = 1;
            double height ;
            try {
                height = uploadWorkInfo.getPhotoHeight();
                // Examples: height 3000 over width 2000 gives 1.5, which is clamped to 4/3. 600
                // over 2000 gives 0.3, which becomes 0.5. 0 over 0 gives NaN, which falls back to
                // 1. A positive height over a zero width gives Infinity, which is clamped to 4/3.
                percent = height / uploadWorkInfo.getPhotoWidth();//原始高度比上原始宽度
                if (Double.isNaN(percent)) {
                    percent = 1;
                } else if (percent < 0.5) {
                    percent = 0.5;
                } else if (percent > 4.0 / 3.0) {
                    percent = 4.0 / 3.0;
                }
            } catch (Exception e) {
                // 取不到宽高时使用默认比例
            }
            //重新根据高度来算出宽度；规定高度
            mHeightImageView.setLimitHeight(true);
            // The cover is never shorter than 142dp, whatever the ratio.
            mHeightImageView.setMinHeight(SizeUtils.dp2px(142));
            mHeightImageView.setHeightRatio(percent);
            // Only the first image's local upload file is shown, even for a group of images.
            Glide.with(mContext)
                    .asBitmap()
                    .load(new File(uploadWorkInfo.getImageInfos().get(0).getUploadFilePath()))
                    .apply(mRequestOptions)
                    .into(mHeightImageView);
        }

        // Holders are reused across items, so the error texts are hidden first and only onError
        // shows them again.
        mTvReUpload.setVisibility(View.GONE); //默认值，没发生错误时
        mTv244.setVisibility(View.GONE);
        //上传进度的枚举
        uploadStateChange(uploadWorkInfo);

    }

    /**
     *
     * 根据上传状态刷新视图
     *
     */
    private void uploadStateChange(UploadWorkInfo uploadWorkInfo){
        // 3 goes to onError, 2 goes to onUpload and 1 goes to onComplete. Any other value leaves
        // the overlay as the previous item left it.
        int uploadStatus = uploadWorkInfo.getUploadStatus();

        switch (uploadStatus){
            case 3: //上传失败
                onError(uploadWorkInfo, uploadWorkInfo.getErrorCode());
                break;
            case 2://正在上传
                onUpload(uploadWorkInfo.getProgress());
                break;
            case 1://上传完成
                onComplete();
                break;
        }
    }

    /**
     *
     * 这个condition状态是上传完成-code
     *
     */
    public void onComplete() {
        mFlUpload.setVisibility(View.GONE);
        // Resetting to 0 means a reused holder starts its next upload from an empty bar.
        mProgressBar.setCurrentProgress(0);

    }


    /**
     *
     * 这个condition是正在上传过程中-code
     *
     */
    public void onUpload(int progress) {
        mFlUpload.setVisibility(View.VISIBLE);

        // While uploading, the delete and retry controls are hidden and only the progress mask
        // shows.
        mIvDelete.setVisibility(View.GONE);
        mIvReUpload.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
        mProgressBar.setAnimationProgress(progress);

        List<MediaInfo> photoInfos = mUploadWorkInfo.getImageInfos();
        //组图的弹出
        if (photoInfos != null && photoInfos.size() > 1) {
            // The group marker appears only when the item has more than one image.
            mPhotoGroupView.setVisibility(View.VISIBLE);
        } else {
            mPhotoGroupView.setVisibility(View.GONE);
        }
    }

    /**
     *
     * 这个condition状态是上传异常-code
     *
     */
    public void onError(UploadWorkInfo uploadWorkInfo, String errorCode)  {
        mFlUpload.setVisibility(View.VISIBLE);
        mIvDelete.setVisibility(View.VISIBLE);
        mIvReUpload.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        mTv244.setVisibility(View.VISIBLE);
        //成功的组图展示
        List<MediaInfo> photoInfos = mUploadWorkInfo.getImageInfos();
        if (photoInfos != null && photoInfos.size() > 1) {
            mPhotoGroupView.setVisibility(View.VISIBLE);
        } else {
            mPhotoGroupView.setVisibility(View.GONE);
        }

        // 删除按钮的
        mIvDelete.setOnClickListener(v -> {
            if(mReUploadListener != null)
                mReUploadListener.cancel(uploadWorkInfo);
        });

        //显示不同的错误类型
        if(TextUtils.equals("254",errorCode)){//比赛已结束
            mTvReUpload.setVisibility(View.GONE);
            mTv244.setText(R.string.contest_is_over);
            mIvReUpload.setImageResource(R.drawable.icon_report_violation_work);
            mIvReUpload.setOnClickListener(null);
            mTvReUpload.setOnClickListener(null);
        } else if(TextUtils.equals("244",errorCode)){//错误码244
            mTvReUpload.setVisibility(View.GONE);
            mTv244.setText(R.string.string_publis_244);
            mIvReUpload.setImageResource(R.drawable.icon_report_violation_work);
            mIvReUpload.setOnClickListener(null);
            mTvReUpload.setOnClickListener(null);
        } else{
            mTvReUpload.setVisibility(View.VISIBLE);
            mTv244.setText(R.string.string_publish_fail_click_retry);
            mIvReUpload.setImageResource(R.drawable.re_upload_icon);
            // 重新上传按钮
            mIvReUpload.setOnClickListener(view -> {
                if(mReUploadListener != null) mReUploadListener.reUpload(uploadWorkInfo);
            });
            mTvReUpload.setOnClickListener(view -> {
                if(mReUploadListener != null) mReUploadListener.reUpload(uploadWorkInfo);
            });
        }
        // The code is written back to the item, so the next bind reads the same code.
        uploadWorkInfo.setErrorCode(errorCode);
    }
}

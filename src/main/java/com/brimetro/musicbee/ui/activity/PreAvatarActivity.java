/*
 * Shows a full-screen avatar preview and, when the caller allows editing, lets the user pick and
 * upload a new one. initData shows the EXTRA_AVATAR_URL image through Glide, a default picture, or
 * iv_sqs1 for "-1", and single taps slide the toolbar out and back. The complete button opens a
 * picker sheet that starts image selection. The chosen path returns to onActivityResult, is
 * uploaded by HUploadUtility, and the returned URL goes to the presenter's modifyAccountAvatar; on
 * success the new user info is stored in Session and the activity finishes.
 */
package com.brimetro.musicbee.ui.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.transition.Slide;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.contract.PreAvatarContract;
import com.brimetro.musicbee.di.component.DaggerPreAvatarComponent;
import com.brimetro.musicbee.di.module.PreAvatarModule;
import com.brimetro.musicbee.model.bean.UserInfoDetail;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.presenter.PreAvatarPresenter;
import com.brimetro.musicbee.upload.huawei.HUploadUtility;
import com.brimetro.musicbee.utils.MatisseUtils;
import com.brimetro.musicbee.widget.AutoFitImageView;
import com.brimetro.musicbee.widget.ChoosePictureView;
import com.brimetro.musicbee.widget.PixbeProgressBar;
import com.zhihu.matisse.internal.utils.Platform;

public class PreAvatarActivity extends BaseActivity<PreAvatarPresenter> implements PreAvatarContract.View,
        AutoFitImageView.EventListener {

    /**
     * Passed to the image picker and matched again in onActivityResult.
     */
    private static final int REQUEST_CROP_CODE = 1100;//完成后的请求

    /**
     * Intent keys: the avatar URL to show, and whether the complete button is visible (false when
     * absent).
     */
    public static final String EXTRA_AVATAR_URL = "EXTRA_AVATAR_URL";
    public static final String EXTRA_EDITABLE = "EXTRA_EDITABLE";

    AutoFitImageView mAutoFitImageView;
    PixbeProgressBar mProgressBar;
    Toolbar mToolbar;
    ImageView mBtnComplete;
    ImageView iv_sqs1;

    /**
     * Read by onSingleClick; set by onToolbarShow and onToolbarHide when the animation starts, not
     * when it ends.
     */
    private boolean isToolBarShow = false;
    private RequestOptions mOptions;
    private MaterialDialog mDialog;

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Intent intent) {
    }

    @Override
    public void killMyself() {

    }

    /**
     * Builds the Dagger component from the app component and a module holding this view, then
     * injects mPresenter through PreAvatarActivity_MembersInjector.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerPreAvatarComponent
                .builder()
                .appComponent(appComponent)
                .preAvatarModule(new PreAvatarModule(this))
                .build()
                .inject(this);
    }


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_avatar_preview;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A no-argument ColorDrawable is fully transparent, so the window background shows nothing
        // behind the preview.
        if (Platform.hasKitKat()) {
            getWindow().getDecorView().setBackground(new ColorDrawable());
        }
        // Indeterminate progress dialog that touches and back presses cannot dismiss, used by
        // showLoading and hideLoading.
        mDialog = new MaterialDialog.Builder(this).progress(true, 0).build();
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        // The same default_head drawable serves as placeholder and error image; these options are
        // reused for every load.
        mOptions = new RequestOptions()
                .fitCenter()
                .dontTransform()
                .centerCrop()
                .placeholder(R.drawable.default_head)
                .error(R.drawable.default_head);

        mToolbar.setNavigationIcon(R.drawable.back_white_icon);
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());
        String avatarUrl = getIntent().getStringExtra(EXTRA_AVATAR_URL);
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        // Three cases: an empty or missing URL shows default_head; the literal "-1" shows iv_sqs1
        // and hides the image view and spinner; any other string goes to Glide, which hides the
        // spinner when it finishes.
        if (!TextUtils.isEmpty(avatarUrl)) {
            if (avatarUrl.equals("-1")) {
                iv_sqs1.setVisibility(View.VISIBLE);
                mAutoFitImageView.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.GONE);
            } else {
                loadImageByGlide(avatarUrl);
            }
        } else {
            mAutoFitImageView.setImageResource(R.drawable.default_head);
            mProgressBar.setVisibility(View.GONE);
        }

        // The toolbar starts as shown, so the first single tap hides it.
        onToolbarShow();
        Intent intent = getIntent();
        boolean editable = intent.getBooleanExtra(EXTRA_EDITABLE, false);
        mBtnComplete.setVisibility(editable ? View.VISIBLE : View.GONE);
        // From Lollipop the status bar is transparent; slide transitions are set only when the
        // intent has a "flag" extra, whatever its value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            if (intent.hasExtra("flag")) {
                getWindow().setEnterTransition(new Slide());
                getWindow().setExitTransition(new Slide());
            }
        }

    }

    /**
     * Loads into a custom target instead of the view so the spinner is hidden on both success and
     * failure; on failure the drawable is the default_head error image from mOptions.
     */
    private void loadImageByGlide(String imageUrl) {
        Glide.with(this)
                .asDrawable()
                .load(imageUrl)
                .apply(mOptions)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // The spinner is hidden once a drawable arrives, or in onLoadFailed below.
                        if (mProgressBar != null) {
                            mProgressBar.setVisibility(View.GONE);
                        }
                        mAutoFitImageView.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        if (mProgressBar != null) {
                            mProgressBar.setVisibility(View.GONE);
                        }
                        mAutoFitImageView.setImageDrawable(errorDrawable);
                    }

                });
    }

    @Override
    public void onSingleClick(AutoFitImageView view) {
        if (isToolBarShow) {
            onToolbarHide();
        } else {
            onToolbarShow();
        }
    }

    @Override
    public void onSinglePointerScroll(AutoFitImageView view, float offsetX, float offsetY) {

    }

    @Override
    public void onLongPressDown(AutoFitImageView view) {

    }

    @Override
    public void onLongPressUp(AutoFitImageView view) {

    }

    private void onToolbarHide() {
        // Slides the toolbar up by its own height over 200 ms; onToolbarShow runs the reverse. The
        // height is read from the current layout, so before layout it is 0 and nothing moves.
        ObjectAnimator.ofFloat(mToolbar, "translationY", 0.0f, -mToolbar.getHeight())
                .setDuration(200)
                .start();
        isToolBarShow = false;
    }


    private void onToolbarShow() {
        ObjectAnimator.ofFloat(mToolbar, "translationY", -mToolbar.getHeight(), 0.0f)
                .setDuration(200)
                .start();
        isToolBarShow = true;

    }

    /**
     * Click handler for the complete button, set in PreAvatarActivity_ViewBinding. Opens a bottom
     * sheet with the larger-image entry hidden; change-image starts the picker with
     * REQUEST_CROP_CODE, and both entries dismiss the sheet.
     */
    public void oncClick(View view) {
        ChoosePictureView.Builder builder = new ChoosePictureView.Builder();
        builder.setContentView(R.layout.dialog_choose_picture).setContext(this)
                .setBackGroudAlpha(this, 1)
                .setOutSideCancel(true).setFouse(true).setAnimationStyle(R.style.choose_picture_anim).builder();
        ChoosePictureView picker = new ChoosePictureView(builder)
                .showAtLocation(R.layout.activity_avatar_preview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        picker.getItemView(R.id.tv_larger_image).setVisibility(View.GONE);
        picker.setOnClickListener(R.id.tv_change_image, v -> {
            MatisseUtils.initAvatarMatisse(this, REQUEST_CROP_CODE, 1);
            picker.dismiss();
        });
        picker.setOnClickListener(R.id.tv_cancel, v -> picker.dismiss());
    }

    @Override
    public void showLoading() {
        // mDialog is null until initData runs, hence the checks here and in hideLoading.
        if (null != mDialog) {
            mDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (null != mDialog) {
            mDialog.dismiss();
        }
    }

    @Override
    public void modifyAvatarSuccess(UserInfoDetail userInfoDetail) {
        // Stores the updated user info before closing so screens that read Session see the new
        // avatar.
        Session.setUserInfoDetail(this, userInfoDetail);
        finish();
    }

    @Override
    public void modifyAvatarFailed(String msg) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for REQUEST_CROP_CODE with a non-empty
        // "extra_result_selection_path" starts an upload.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CROP_CODE) {
                String path = data.getStringExtra("extra_result_selection_path");
                if (!TextUtils.isEmpty(path)) {
                    HUploadUtility hUploadUtility = new HUploadUtility(new HUploadUtility.UploadStatusCallback() {
                        @Override
                        public void OnUploadComplete(String resulturl, int statusCode) {
                            // The presenter call is posted to the main thread because the upload
                            // callback's thread is not fixed here.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mPresenter.modifyAccountAvatar(resulturl);

                                }
                            });
                        }
                    });
                    hUploadUtility.setFamily("avatar");
                    // Remote name is the user name, a slash, the current time in milliseconds and
                    // "_header.jpg", as in "<name>/<millis>_header.jpg"; the timestamp keeps
                    // repeat uploads from sharing a name.
                    String filePath = Session.tryToGetUserInfo().getName() + "/" + System.currentTimeMillis() + "_header" + ".jpg";

                    hUploadUtility.upload(filePath, path);
                    hUploadUtility.start();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears Glide's memory cache when this screen goes away.
        Glide.get(this).clearMemory();
        System.gc();
    }

}

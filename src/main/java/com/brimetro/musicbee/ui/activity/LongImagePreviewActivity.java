/*
 * Shows one image full-screen in a zoomable view and closes on a single tap once the image is
 * ready. The Intent's "from" code picks the source: 0 uses the "preview_image" extra directly as a
 * URI, 1 to 3 read fixed values from Constant.LONGPIC, 4 reads a JSON bean saved in shared
 * preferences, 5 keeps the extra, and any other code clears it. Every non-zero code first decodes
 * the image into a Bitmap with Glide and only then hands it to the view, showing a toast if
 * loading fails.
 */
package com.brimetro.musicbee.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.transition.Fade;
import android.view.GestureDetector;
import android.view.MotionEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.home.bean.NFTPicBean;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.utils.SharePreferenceUtils;
import com.brimetro.musicbee.widget.MyImageSource;
import com.brimetro.musicbee.widget.TestImage;

/**
 * 长图预览
 */
public class LongImagePreviewActivity extends AppCompatActivity {

    @BindView(R.id.photo_view)
    TestImage photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fade transitions need API 21, so older devices open and close without the 500 ms fade.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.getWindow().setEnterTransition(new Fade().setDuration(500));
            getWindow().setExitTransition(new Fade().setDuration(500));
        }
        setContentView(R.layout.activity_long_image_preview);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        String previewImage = intent.getStringExtra("preview_image");
        // A missing extra defaults to 0, which selects the direct-URI path below.
        int from = intent.getIntExtra("from", 0);
        loadLongImageView(previewImage, from);

    }

    private void loadLongImageView(String previewImage, int from) {

        // 单击关闭预览
        GestureDetector detector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {

            // Fires only after the detector has ruled out a double tap, so a double tap does not
            // close the screen.
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {//一次单击事件
                // Taps before the image has loaded are ignored, so the screen stays open until
                // something is shown.
                if (photo.isReady()) {

                    photo.viewToSourceCoord(e.getX(), e.getY());

                    finish();
                }
                return false;
            }
        });
        // Every touch event goes to the gesture detector, and the view runs its own touch handling
        // for an event only when the detector returns false.
        photo.setOnTouchListener((v, event) -> {
            v.performClick();
            return detector.onTouchEvent(event);
        });

        if (from != 0) {

            photo.setMinimumScaleType(2);

            if (from == 1) {

                previewImage = Constant.LONGPIC.getZrvssq();

            } else if (from == 2) {

                previewImage = Constant.LONGPIC.getBdje();

            } else if (from == 3) {

                previewImage = Constant.LONGPIC.getBlsyq();

            } else if (from == 4) {

                // Code 4 takes its URL from a JSON bean saved in preferences; an empty saved value
                // gives an empty string.
                String nftPic = SharePreferenceUtils.getNFTPic(this);

                if (!TextUtils.isEmpty(nftPic)) {
                    try {
                        // A parse failure is caught, so a malformed saved value ends up as an
                        // empty string instead of crashing the screen.
                        NFTPicBean bean = JSONObject.parseObject(nftPic, NFTPicBean.class);

                        previewImage = bean.getNftinfo();
                    } catch (Exception e) {
                        e.printStackTrace();
                        previewImage = "";
                    }
                } else {
                    previewImage = "";
                }

            } else if (from != 5) {

                // Code 5 skips every branch and keeps the "preview_image" extra; any code other
                // than 1 to 5 lands here and gets an empty string.
                previewImage = "";
            }

            Glide.with(this)
                    .asBitmap()
                    .load(previewImage)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                            // ImageViewState takes scale, center and orientation: code 4 opens at
                            // scale 0.7, all others at 0.8, both centered on source point (0,0)
                            // with orientation 0.
                            if (from == 4) {
                                photo.setImage(MyImageSource.bitmap(resource), new ImageViewState(0.7F, new PointF(0, 0), 0));
                            } else {
                                photo.setImage(MyImageSource.bitmap(resource), new ImageViewState(0.8F, new PointF(0, 0), 0));
                            }

                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // Glide's own failure handling runs first, then a short "加载图片失败"
                            // toast.
                            super.onLoadFailed(errorDrawable);

                            ToastUtils.showShort("加载图片失败");
                        }
                    });

        } else {

            // For code 0 a missing or empty extra leaves the view blank; otherwise the string is
            // parsed as a URI and shown at scale 1.
            if (!TextUtils.isEmpty(previewImage)) {

                photo.setMinimumScaleType(2);
                photo.setImage(MyImageSource.uri(Uri.parse(previewImage)), new ImageViewState(1F, new PointF(0, 0), 0));
            }
        }

    }
}

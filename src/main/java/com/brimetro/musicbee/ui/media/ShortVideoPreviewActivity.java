/*
 * Previews a video by placing a ShortVideoEditorFragment, built from the "video_path" extra, into
 * fl_video_preview, with a back button that closes the screen.
 */
package com.brimetro.musicbee.ui.media;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.media.video.ShortVideoEditorFragment;

public class ShortVideoPreviewActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageView mBtnBack;
    /**
     * Extra key that callers must set to the video's path; without it no preview fragment is added
     * and the container stays empty.
     */
    public static final String VIDEO_PREVIEW_PATH = "video_path";

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (savedInstanceState == null && intent.hasExtra(VIDEO_PREVIEW_PATH)) {
            ShortVideoEditorFragment fragment = ShortVideoEditorFragment.newInstance(intent.getStringExtra(VIDEO_PREVIEW_PATH));
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Adds a fragment only on a fresh start; after recreation the restored editor stays in the
            // container.
            transaction.add(R.id.fl_video_preview, fragment);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Only the back button is bound here, so finishing the activity is its sole action.
     */
    @OnClick({R.id.back_btn})
    void onClick(View view) {
        if (view.getId() == R.id.back_btn) {
            finish();
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_short_video_preview;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }
}

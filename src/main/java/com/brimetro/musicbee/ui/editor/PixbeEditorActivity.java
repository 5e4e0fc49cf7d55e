/*
 * Receives picked images, their edit parameters and a start position in the extras getIntent
 * builds, pages the images with one EditItemFragment each, and on the next-step button returns
 * both lists under the same two keys with RESULT_OK. Missing lists become empty ones, so an intent
 * without them gives an empty pager rather than a crash. Every page fragment, new or restored,
 * gets this activity as its callback when attached.
 */
package com.brimetro.musicbee.ui.editor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.AutoFitImageView;
import com.brimetro.musicbee.widget.CirclePageIndicator;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.zhouwei.mzbanner.CustomViewPager;

import java.util.ArrayList;

/**
 * 图片编辑界面: shows the picked images page by page and hands them, with their filter params,
 * back to the publishing screen.
 */
public class PixbeEditorActivity extends BaseActivity implements EditItemFragment.CallbackListener {

    /**
     * The two list keys are used both for the launch intent and for the result intent.
     */
    private static final String EXTRA_IMAGES = "EXTRA_IMAGES";
    private static final String EXTRA_EDIT_PARAMS = "EXTRA_EDIT_PARAMS";
    private static final String EXTRA_POSITION = "EXTRA_POSITION";

    @BindView(R.id.vp_edit_images)
    CustomViewPager mViewPagerImages;
    @BindView(R.id.cpi_view_indicator)
    CirclePageIndicator mPageIndicator;
    @BindView(R.id.fx_effect_recycler)
    RecyclerView mFxEffectRecycler;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.fl_effects)
    FrameLayout flEffects;
    @BindView(R.id.tv_title)
    TextView mToolbarTitle;
    @BindView(R.id.btn_next_step)
    TextView mBtnNextStep;
    @BindView(R.id.v_edit_seekbar_container)
    View mFxFloatView;

    private ArrayList<ImageItem> mImageItems;
    private ArrayList<EditParams> mEditParams;

    /**
     * Both lists go in as parcelable extras, so ImageItem and EditParams must stay Parcelable.
     */
    public static Intent getIntent(Context context, ArrayList<ImageItem> imageItems, ArrayList<EditParams> editParams, int position) {
        Intent intent = new Intent(context, PixbeEditorActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_IMAGES, imageItems);
        intent.putParcelableArrayListExtra(EXTRA_EDIT_PARAMS, editParams);
        intent.putExtra(EXTRA_POSITION, position);
        return intent;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_pixbe_editor;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        // getParcelableArrayListExtra returns null when the key is absent, hence the empty
        // defaults.
        mImageItems = intent.getParcelableArrayListExtra(EXTRA_IMAGES);
        if (mImageItems == null) {
            mImageItems = new ArrayList<>();
        }
        mEditParams = intent.getParcelableArrayListExtra(EXTRA_EDIT_PARAMS);
        if (mEditParams == null) {
            mEditParams = new ArrayList<>();
        }
        // Page 0 when no position was passed.
        int position = intent.getIntExtra(EXTRA_POSITION, 0);

        // Leaving by the toolbar sets no result, so the caller gets RESULT_CANCELED.
        mToolbar.setNavigationOnClickListener(v -> finish());
        mToolbarTitle.setText(R.string.string_edit);
        // Effect choices scroll in one horizontal row.
        mFxEffectRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // FragmentStatePagerAdapter drops fragments of pages far from view and saves their state,
        // so pages are recreated as the user swipes and reach onAttachFragment again.
        mViewPagerImages.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                // Each page gets its item and index, read from mImageItems when the page is
                // created.
                return EditItemFragment.newInstance(mImageItems.get(i), i);
            }

            @Override
            public int getCount() {
                return mImageItems.size();
            }
        });
        mPageIndicator.setViewPager(mViewPagerImages);
        // -1 from the caller means no item is open; the first page is shown then.
        if (position >= 0 && position < mImageItems.size()) {
            mPageIndicator.setCurrentItem(position);
        }
        // With zero or one image the dots are hidden.
        mPageIndicator.setVisibility(mImageItems.size() > 1 ? View.VISIBLE : View.GONE);

        mBtnNextStep.setOnClickListener(v -> {
            Intent data = new Intent();
            data.putParcelableArrayListExtra(EXTRA_IMAGES, mImageItems);
            data.putParcelableArrayListExtra(EXTRA_EDIT_PARAMS, mEditParams);
            // setResult comes before finish so the caller receives RESULT_OK with the data.
            setResult(Activity.RESULT_OK, data);
            finish();
        });
    }

    /** Pages made by the pager and pages restored after the screen is recreated both report here. */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof EditItemFragment) {
            ((EditItemFragment) fragment).setCallbackListener(this);
        }
    }

    @Override
    public void onLoadCompletion(int position, Bitmap sourceBitmap, Bitmap displayBitmap) {

    }

    @Override
    public void onImageClick(AutoFitImageView view) {

    }
}

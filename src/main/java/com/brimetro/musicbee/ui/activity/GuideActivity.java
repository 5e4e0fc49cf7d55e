/*
 * Shows a full-screen ViewPager built in code, with one GuideItemFragment per picture. The last
 * page gets TYPE_LAST, and earlier pages get their position plus one. The pager's id is generated
 * once and kept in the saved state. FragmentPagerAdapter tags its fragments with the container id,
 * so reusing that id after recreation lets the restored fragments be found again.
 */
package com.brimetro.musicbee.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.IPresenter;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.fragment.GuideItemFragment;

/**
 * The introduction shown after installing: pages of pictures to swipe through; the last page's
 * start button marks the guide as seen and opens the main screen.
 */
public class GuideActivity extends BaseActivity<IPresenter> {
    /** The page type GuideItemFragment shows the start button on. */
    private static final int TYPE_LAST = 4;
    /**
     * Three pictures: positions 0, 1 and 2 get types 1, 2 and TYPE_LAST.
     */
    private static final int[] PICTURES = {R.drawable.guide_home_1, R.drawable.guide_home_2, R.drawable.guide_home_3};
    private static final String KEY_PAGER_ID = "guide_pager_id";
    private int mPagerId = View.NO_ID;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so a recreated pager gets the same id.
        outState.putInt(KEY_PAGER_ID, mPagerId);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // No layout resource; the content view is set in initData instead.
        return 0;
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ViewPager pager = new ViewPager(this);
        // A missing key falls back to NO_ID, which triggers a fresh id below.
        mPagerId = savedInstanceState != null ? savedInstanceState.getInt(KEY_PAGER_ID, View.NO_ID) : View.NO_ID;
        if (mPagerId == View.NO_ID) {
            mPagerId = View.generateViewId();
        }
        pager.setId(mPagerId);
        setContentView(pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 2 of 3 is last and gets TYPE_LAST, 4; position 1 gets type 2.
                int type = position == PICTURES.length - 1 ? TYPE_LAST : position + 1;
                return GuideItemFragment.newInstance(type, PICTURES[position], Color.WHITE);
            }

            @Override
            public int getCount() {
                return PICTURES.length;
            }
        });
    }
}

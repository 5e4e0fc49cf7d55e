/*
 * Screen that shows a title bar and hosts one SectionSongsFragment. initData reads the title from
 * the launching intent, wires the back button to finish, and adds the fragment into fl_fragments
 * unless one with its tag already exists.
 */
package com.brimetro.musicbee.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.fragment.SectionSongsFragment;

public class SectionSongsActivity extends BaseActivity {

    private ImageView mBack;
    private TextView mTitle;
    private String title = "";

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Expects the intent extras to hold a "title" string. The views are looked up right after,
        // so the layout returned by initView must already be set.
        title = getIntent().getExtras().getString("title");
        mBack = (ImageView) findViewById(R.id.iv_back);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitle = (TextView) findViewById(R.id.tv_title);
        mTitle.setText(title);
        // After recreation, the fragment manager restores the earlier fragment under this tag.
        // This check keeps a second copy from being stacked in the container.
        if (getSupportFragmentManager().findFragmentByTag("sectionsongsfragment") == null) {
            SectionSongsFragment emptySongsFragment = SectionSongsFragment.newInstance();

            FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
            tx.add(R.id.fl_fragments, emptySongsFragment, "sectionsongsfragment");
            // Commits synchronously, and does not fail if the activity state was already saved.
            tx.commitNowAllowingStateLoss();
        }
    }

    private String getFragmentTag(int position) {
        return "home_fragment:" + position;
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_section_songs;
    }

}

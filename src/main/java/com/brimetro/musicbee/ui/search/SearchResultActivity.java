/*
 * Search result screen that inflates activity_search_result and gets its pager, tab bar, search
 * input and cancel text through @BindView fields. initData and setupActivityComponent are empty,
 * so nothing here fills the pager or attaches listeners.
 */
package com.brimetro.musicbee.ui.search;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.XEditText;

public class SearchResultActivity extends BaseActivity {
    @BindView(R.id.search_content)
     ViewPager mViewPager;
    @BindView(R.id.tab_layout)
     TabLayout mTabLayout;
    @BindView(R.id.search_input)
     XEditText mSearchInput;
    @BindView(R.id.search_cancel)
     TextView mTvSearchCancel;

    @Override
    public int initView(Bundle bundle) {
        return R.layout.activity_search_result;
    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

}

/*
 * Shows two InvoiceFragment pages in a ViewPager under a two-tab header. currIndex holds the
 * selected page. Tab clicks set it and move the pager, swipes update it through onPageSelected,
 * and both paths call upStatus to restyle the tabs. The toolbar error view closes the screen.
 */
package com.brimetro.musicbee.ui.activity.shop;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.fragment.InvoiceFragment;

import java.util.ArrayList;
import java.util.List;

public class InvoiceListActivity extends BaseActivity {

    TextView tvVoiceListLeft;
    TextView tvVoiceListRight;
    ViewPager viewPager;

    /**
     * 0 for the left page, 1 for the right; upStatus changes nothing for any other value.
     */
    private int currIndex = 0;
    private List<Fragment> mFragmentList;

    public void onErrorClick(View view) {
        finish();
    }

    /**
     * Styles the tabs before moving the pager. setCurrentItem then fires onPageSelected only if
     * the page changes, which repeats upStatus with the same index.
     */
    public void onLeftCilck(View view) {
        currIndex = 0;
        upStatus();
        viewPager.setCurrentItem(currIndex);
    }

    public void onRightCilck(View view) {
        currIndex = 1;
        upStatus();
        viewPager.setCurrentItem(currIndex);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_invoice_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // List order sets page order: position 0 holds newInstance(0) and position 1 holds
        // newInstance(1).
        mFragmentList = new ArrayList<>();
        mFragmentList.add(InvoiceFragment.newInstance(0));
        mFragmentList.add(InvoiceFragment.newInstance(1));
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The null guards matter only before the list is created; after initData, getCount
                // returns 2.
                return mFragmentList == null ? null : mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return mFragmentList == null ? 0 : mFragmentList.size();
            }
        });
        // Runs before the listener is added and without an upStatus call, so this code applies no
        // tab styling at start.
        viewPager.setCurrentItem(currIndex);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currIndex = position;
                upStatus();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    private void upStatus() {
        if (currIndex == 0) {
            tvVoiceListLeft.setBackgroundResource(R.drawable.invoice_list_bar_bg_select);
            tvVoiceListLeft.setTextColor(Color.parseColor("#ffa47e4f"));
            // Passing null removes the background so that only the selected tab shows the select
            // drawable; both color strings are parsed on every call.
            tvVoiceListRight.setBackground(null);
            tvVoiceListRight.setTextColor(Color.parseColor("#ffffff"));
        } else if (currIndex == 1) {
            tvVoiceListLeft.setBackground(null);
            tvVoiceListLeft.setTextColor(Color.parseColor("#ffffff"));
            tvVoiceListRight.setBackgroundResource(R.drawable.invoice_list_bar_bg_select);
            tvVoiceListRight.setTextColor(Color.parseColor("#ffa47e4f"));
        }
    }
}

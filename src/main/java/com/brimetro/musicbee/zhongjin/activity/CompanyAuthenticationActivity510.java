/*
 * Runs a three-step authentication flow as pages of a pager, with a row of label and icon pairs
 * marking the current step. initData reads the step and an origin code from the launching intent,
 * or from saved state after recreation. The origin code chooses an analytics event and a header
 * image, and updateUI enables one label pair and shows the matching page. Pages can call back
 * through getFrom, updateUI and the company bean accessors, so state they share lives on this
 * activity.
 */
package com.brimetro.musicbee.zhongjin.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.widget.NoScrollViewPager;
import com.brimetro.musicbee.zhongjin.bean.CompanyBean510;
import com.brimetro.musicbee.zhongjin.fragment.OneFragment2;
import com.brimetro.musicbee.zhongjin.fragment.ThreeFragment2;
import com.brimetro.musicbee.zhongjin.fragment.TwoFragment2;

import java.util.ArrayList;
import java.util.List;

/**
 * Three-step authentication flow; from 2 = company, 3 = individual business.
 */
public class CompanyAuthenticationActivity510 extends BaseActivity {
    /**
     * step is the page index, 0 to 2; from is the origin code. Both survive recreation through
     * onSaveInstanceState.
     */
    int step, from;
    public static final String STEP = "step";
    public static final String FROM = "from";

    /**
     * Puts both values in as intent extras. initData reads each with a default of 0 when the extra
     * is missing.
     */
    public static void start(Context context, int step, int from) {
        Intent intent = new Intent(context, CompanyAuthenticationActivity510.class);
        intent.putExtra(STEP, step);
        intent.putExtra(FROM, from);
        context.startActivity(intent);
    }

    ImageView iv_back, iv_from;
    TextView tv_info, iv_info, tv_verifyinfo, iv_verifyinfo, tv_authentication_ok, iv_authentication_ok;
    NoScrollViewPager viewPager;

    public List<Fragment> fragments = new ArrayList<>();

    @Override
    public void initData(Bundle savedInstanceState) {
        step = getIntent().getIntExtra(STEP, 0);
        from = getIntent().getIntExtra(FROM, 0);
        // Saved state overrides the intent, so after recreation the last saved values win over the
        // launch values.
        if (savedInstanceState != null) {
            step = savedInstanceState.getInt(STEP, 0);
            from = savedInstanceState.getInt(FROM, 0);
        }
        // Any other origin code logs no event here and leaves the header image as the layout sets
        // it.
        if (from == 2) {
            AnalyticsUtils.getInstance().logEvent("Certification", "Visit", "企业认证页_进入认证页");
        } else if (from == 3) {
            AnalyticsUtils.getInstance().logEvent("Certification", "Visit", "个体工商认证页_进入认证页");
        }


        iv_back = findViewById(R.id.iv_back);
        iv_from = findViewById(R.id.iv_from);
        tv_info = findViewById(R.id.tv_info);
        iv_info = findViewById(R.id.iv_info);
        tv_verifyinfo = findViewById(R.id.tv_verifyinfo);
        iv_verifyinfo = findViewById(R.id.iv_verifyinfo);
        tv_authentication_ok = findViewById(R.id.tv_authentication_ok);
        iv_authentication_ok = findViewById(R.id.iv_authentication_ok);
        viewPager = findViewById(R.id.viewPager);
        // List order must match the step numbers, because updateUI casts index 1 to TwoFragment2
        // and index 2 to ThreeFragment2.
        fragments.add(OneFragment2.getInstance());
        fragments.add(TwoFragment2.getInstance());
        fragments.add(ThreeFragment2.getInstance());

        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(myPagerAdapter);
        // A limit equal to the page count (3) keeps every page alive, so the list entries stay
        // attached while the user moves between steps.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setNoScroll(false);


        iv_back.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (from == 2) {
            iv_from.setImageResource(R.drawable.qyrz);
        } else if (from == 3) {
            iv_from.setImageResource(R.drawable.bt_gtgsh);
        }

        // Runs last because it needs the bound views and the filled fragment list.
        updateUI(step);
    }

    public int getFrom() {
        return from;
    }

    /**
     * Disables all six indicators first, then enables only the pair for the given step; a value
     * outside 0 to 2 leaves all of them disabled. The parameter shadows the field, so a call here
     * does not change the step that onSaveInstanceState stores. For example, step 1 enables the
     * verify-info pair, refreshes the TwoFragment2 page and moves the pager to index 1.
     */
    public void updateUI(int step) {

        tv_info.setEnabled(false);
        iv_info.setEnabled(false);
        tv_verifyinfo.setEnabled(false);
        iv_verifyinfo.setEnabled(false);
        tv_authentication_ok.setEnabled(false);
        iv_authentication_ok.setEnabled(false);

        if (step == 0) {
            tv_info.setEnabled(true);
            iv_info.setEnabled(true);
        } else if (step == 1) {
            tv_verifyinfo.setEnabled(true);
            iv_verifyinfo.setEnabled(true);
            // The cast relies on index 1 holding a TwoFragment2; instantiateItem keeps this entry
            // pointing at the instance the pager actually shows.
            TwoFragment2 fragment = (TwoFragment2) fragments.get(step);
            fragment.updateUI();
        } else if (step == 2) {
            tv_authentication_ok.setEnabled(true);
            iv_authentication_ok.setEnabled(true);
            getCompanyState(null);

            ThreeFragment2 fragment = (ThreeFragment2) fragments.get(step);
            fragment.updateUI();
        }
        viewPager.setCurrentItem(step);
    }


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_company_authentication_510;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Serves pages straight from the activity's fragment list, so the page count always equals the
     * list size.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public Fragment getItem(int position) {
            return ((Fragment) fragments.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After recreation FragmentPagerAdapter can hand back a fragment restored by the
            // FragmentManager instead of calling getItem. Writing it back into the list makes
            // later updateUI calls reach the page that is really on screen.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments.set(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }


    MyPagerAdapter myPagerAdapter;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STEP, step);
        outState.putInt(FROM, from);
    }


    /**
     * Stays null until setCompanyBean510 is called; this class never assigns it any other way.
     */
    CompanyBean510 companyBean510;

    public CompanyBean510 getCompanyBean510() {
        return companyBean510;
    }




    public void setCompanyBean510(CompanyBean510 companyBean510) {
        this.companyBean510 = companyBean510;
    }


    private void showDialog(String msg) {
        // Choosing this action only cancels the dialog; the message and listener go to
        // showConfirmDialog from BaseActivity.
        DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        };
        showConfirmDialog(msg, negativeListener);
    }
}

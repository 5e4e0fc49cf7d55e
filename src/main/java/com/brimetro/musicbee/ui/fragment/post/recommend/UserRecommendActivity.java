/*
 * Screen that hosts recommendation pages in a ViewPager under a TabLayout, here a single
 * platform-recommend fragment. initData wires the back button and builds matching title and
 * fragment lists for the inner adapter. It then posts a pass that uses reflection to shrink each
 * tab to its text width and centre it. The launch tag from startToRecommend is logged for
 * analytics, and activity results are handed to the Weibo SSO handler when one exists.
 */
package com.brimetro.musicbee.ui.fragment.post.recommend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.account.recommend.PlatFormRecommendFragment;
import com.brimetro.musicbee.ui.account.share.WeiboManager;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class UserRecommendActivity extends BaseActivity {
    ViewPager mViewPager;
    TabLayout mTabLayout;
    ImageView back_icon;

    /**
     * The tag is stored under the "_from" extra, which initData reads back for analytics.
     */
    public static void startToRecommend(Context context, String tag){
        Intent intent =new Intent(context,UserRecommendActivity.class);
        intent.putExtra("_from",tag);
        context.startActivity(intent);
    }


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_recommend_user;
    }

    @Override
    public boolean isAddBottom() {
        return true;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Uses back_icon, mViewPager and mTabLayout, which UserRecommendActivity_ViewBinding
        // assigns; they are null until that binding has run.
        back_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserRecommendActivity.this.finish();
            }
        });
        // Titles and fragments are matched by index, so both lists must grow together; the adapter
        // reads title i for page i.
        List<String> titles = new ArrayList<>();
        titles.add(getResources().getString(R.string.contact_tel_platform_recommend));

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new PlatFormRecommendFragment());

        mViewPager.setAdapter(new RecommendAdapter(getSupportFragmentManager(),fragments,titles));
        mViewPager.setOffscreenPageLimit(2);
        mTabLayout.setupWithViewPager(mViewPager);
        // Posted so that it runs after layout, when the TabLayout and its tab views have widths to
        // read.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                /**
                 * 直接通过反射修改tablayout的文字长短
                 */
                /**
                 * 拿到tabLayout的mTabStrip属性
                 */
                LinearLayout mTabStrip = (LinearLayout) mTabLayout.getChildAt(0);

                try {
                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的mTextView属性
                        Field mTextViewField = tabView.getClass().getDeclaredField("textView");
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        // Padding is cleared so the tab is exactly as wide as its text.
                        tabView.setPadding(0, 0, 0, 0);

                        //因为我想要的效果是   字多宽線就多宽，所以測量mTextView的寬度
                        int width = mTextView.getWidth();
                        // A width of 0 means the text has not been laid out yet; measure(0, 0)
                        // uses unspecified specs to get its natural width.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //设置tab的布局参数
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.width = width;
                        // Each side margin centres the text in half the bar; for a 1080 px bar and
                        // 200 px of text, (540 - 200) / 2 = 170 px per side.
                        params.leftMargin = (mTabLayout.getWidth()/2 - width)/2;
                        params.rightMargin = (mTabLayout.getWidth()/2 - width)/2;
                        tabView.setLayoutParams(params);


                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
        // The launch source is logged under Recommend_UserPage only when the "_from" extra exists.
        if(getIntent()!=null&&getIntent().hasExtra("_from")){
            String form=getIntent().getStringExtra("_from");
            AnalyticsUtils.getInstance().logEvent("Recommend_UserPage", "From", form);
        }

    }

    /**
     * Serves fragments and titles by position; getPageTitle indexes the titles, so there must be
     * at least as many titles as fragments.
     */
    private class RecommendAdapter extends FragmentPagerAdapter {
        private List<String> mFragmentTitles;
        private List<Fragment> mFragments;

        RecommendAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
            super(fm);
            mFragmentTitles = titles;
            mFragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitles.get(position);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go first to the Weibo SSO handler, when one exists, and then to the base class.
        SsoHandler ssoHandler = WeiboManager.getInstance(this).getSsoHandler();
        if (ssoHandler != null){
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}

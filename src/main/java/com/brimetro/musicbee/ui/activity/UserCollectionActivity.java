/*
 * Shows the signed-in user's collection in a ViewPager with a single tab, which holds a
 * MyWorkCollectionFragment for that account's name. initData sets up the toolbar, pager and tabs,
 * then posts a runnable that uses reflection to size each tab around its text and center it. A
 * session receiver calls onRefresh when a session opens or closes, and onActivityResult also calls
 * it after a login; here onRefresh has an empty body. The dialog for removed works is built in
 * initDialog, and onDestroy cancels it and unregisters the receiver.
 */
package com.brimetro.musicbee.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.app.session.SessionChangedReceiver;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.account.homepage.MyWorkCollectionFragment;
import com.brimetro.musicbee.utils.PageableData;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的作品收藏
 */
public class UserCollectionActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.vp_collection_user)
    ViewPager mViewPager;
    @BindView(R.id.tl_collection_user)
    TabLayout mTabLayout;
    private PageableData mPageableData;
    private MaterialDialog mViolationDialog; //作品被删除弹窗
    private View mEmptyView;    //空页面
    private View mNetworkErrorView;   //网络错误页面

    /**
     * Pager adapter backed by two parallel lists: a position indexes both, so the title list must
     * be at least as long as the fragment list, which sets the count.
     */
    private class UserCollectionAdapter extends FragmentPagerAdapter {

        private List<Fragment> mFragments;
        private List<String> mFragmentTitles;

        public UserCollectionAdapter(FragmentManager fm, List<Fragment>
                fragments, List<String> fragmentTitles) {
            super(fm);
            mFragments = fragments;
            mFragmentTitles = fragmentTitles;
        }

        //Fragment
        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        //页面标题
        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitles.get(position);
        }
    }


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_user_collection;
    }

    @Override
    public boolean isAddBottom() {
        return true;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        mToolbar.setNavigationIcon(R.drawable.back_icon);
        mToolbar.setTitle("");
        toolbarTitle.setText(getString(R.string.user_collection_title));
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(v -> {
            finish();
        });
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        titles.add("作品");
        // Needs an active session here, because its user name is read without a check.
        fragments.add(MyWorkCollectionFragment.newInstance(Session.getActiveSession().getUserInfoDetail().getName()));
        mViewPager.setAdapter(new UserCollectionAdapter(getSupportFragmentManager(), fragments, titles));
        mViewPager.setOffscreenPageLimit(1);
        mTabLayout.setupWithViewPager(mViewPager);
        /**
         * 由于底部的小view默认为wrap_content，效果上很丑，且没有设置TextView
         * 利用反射拿到该对象，获取宽度后，给该对象设置一个padding，使其生效
         */
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout tabChild = (LinearLayout) mTabLayout.getChildAt(0);
                try {
                    for (int i = 0; i < tabChild.getChildCount(); i++) {
                        View tabView = tabChild.getChildAt(i);

                        Field field = tabView.getClass().getDeclaredField("textView");
                        field.setAccessible(true);
                        TextView textView = (TextView) field.get(tabView);

                        tabView.setPadding(0, 0, 0, 0);
                        // because text width is change by selected font;
                        int textWidth = textView.getWidth();
                        if (textWidth == 0) {
                            // Measuring with zero specs (UNSPECIFIED) gives the text's natural
                            // width when it has not been laid out yet.
                            textView.measure(0, 0);
                            textWidth = textView.getMeasuredWidth();
                        }

                        // Each side margin is half the space left beside the text; for example, a
                        // 1080px strip with 120px of text gives 480px margins, so the single tab
                        // is text-wide and centered.
                        int paddingWidth = (mTabLayout.getWidth() / 1 - textWidth) / 2;
                        // The cast holds because each tab view sits inside the LinearLayout strip
                        // taken from child 0.
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabView
                                .getLayoutParams();
                        layoutParams.width = textWidth;
                        layoutParams.leftMargin = paddingWidth;
                        layoutParams.rightMargin = paddingWidth;
                        tabView.setLayoutParams(layoutParams);
                        tabView.invalidate();

                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });

        //加载/切换 账号成功，刷新页面
        mSessionReceiver.registerReceiver(this);
        mPageableData = new PageableData(1);

        initDialog();
    }

    /**
     * Listens for session changes for as long as the activity is registered, from initData to
     * onDestroy.
     */
    private SessionChangedReceiver mSessionReceiver = new SessionChangedReceiver() {
        @Override
        public void onSessionChanged(Session session, int reason) {
            // Only TYPE_OPEN and TYPE_CLOSE trigger a refresh; other reasons are ignored.
            if (reason == TYPE_OPEN
                    || reason == TYPE_CLOSE) {
                onRefresh();
            }
        }
    };

    private void initDialog() {
        //作品被删除弹窗
        View violationView = LayoutInflater.from(this).inflate(R.layout.fragment_violation_picture, null);
        // The close button reads the mViolationDialog field only when clicked, and by then the
        // builder below has set it.
        violationView.findViewById(R.id.close).setOnClickListener(v -> mViolationDialog.dismiss());
        //作品被下架
        TextView planetTitle = violationView.findViewById(com.hjq.shape.R.id.title);
        planetTitle.setText(R.string.picture_detail_violation_not_work);
        mViolationDialog = new MaterialDialog.Builder(this)
                .customView(violationView, false)
                .dismissListener(dialog -> {

                })
                .build();
    }


    @Override
    public void onRefresh() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Same handling as the list screens: success calls onRefresh, and cancelling closes the
        // activity.
        SessionHelper.checkIsOtherAccountOnActivityResult(this, requestCode, resultCode, data, new SessionHelper.LoginResultCallback() {
            @Override
            public void onResultOk() {
                onRefresh();
            }

            @Override//不登录乐账号或没有完成乐账号注册
            public void onResultCancel() {
                finish();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the registration in initData. The dialog is then cancelled and
        // its reference dropped.
        mSessionReceiver.unRegisterReceiver(this);
        if (null != mViolationDialog) {
            mViolationDialog.cancel();
            mViolationDialog = null;
        }
    }
}

/*
 * Abstract base activity for a user's home page. It shows a header (avatar, blurred background,
 * name, gender, location, follow and fan counts) above a tabbed pager whose fragments subclasses
 * supply. setupActivityComponent obtains the Retrofit services. initData wires the listeners,
 * builds the pager and resizes the tabs. fetchUserInfo loads account data off the main thread and
 * hands it to the subclass, and updateUI fills the header from a UserInfoDetail. mCurrentPosition
 * and mEnterIntoTime track how long each tab is viewed; that time is logged on tab change and in
 * onStop. HomePageAdapter registers with EventBus when built and is unregistered in onDestroy.
 */
package com.brimetro.musicbee.ui.account.homepage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.glide.BlurTransformation;
import com.jess.arms.utils.RxLifecycleUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsTime;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.AccountService;
import com.brimetro.musicbee.model.api.service.CommonService;
import com.brimetro.musicbee.model.bean.Sign;
import com.brimetro.musicbee.model.bean.UserCenterInfo;
import com.brimetro.musicbee.model.bean.UserInfo;
import com.brimetro.musicbee.model.bean.UserInfoDetail;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.account.GenderEnum;
import com.brimetro.musicbee.ui.mini_helper.MiniMusicViewBottomListener;
import com.brimetro.musicbee.utils.HandlerUtils;
import com.brimetro.musicbee.utils.NumberFormatUtil;
import com.brimetro.musicbee.utils.PixgramUtils;
import com.brimetro.musicbee.widget.AvatarImageTagView;
import com.brimetro.musicbee.widget.VerticalSwipeRefreshLayout;
import com.brimetro.musicbee.zhongjin.IndentityVerifyStateCallBack;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Subclasses supply the fragments, the viewed account and the success and failure handlers.
 * initData dereferences most view fields without null checks, so they must be bound before it
 * runs; only toolBack and mToolBar are checked.
 */
abstract class IHomePageActivity extends BaseActivity
        implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener , MiniMusicViewBottomListener {
    CommonService mCommonService;
    AccountService mAccountService;
    TextView mNickNameView;
    ImageView mGenderView;
    TextView mLocationView;
    ImageView mMaskBgView;
    AvatarImageTagView mAvatarView;
    TextView mFollowInfoView;
    TextView mFansInfoView;
    TextView mXieHuiInfoView;
    ImageView mBtnRemakeName1;
    ImageView mBtnRemakeName;
    TextView mTvRemakeName;
    TextView mTextViewFollowStatus;

    TextView mDesView;
    LinearLayout mHeaderContent;
    Button mActionBtn;
    AppBarLayout mAppBarLayout;
    FloatingActionButton mPublicBtn;
    VerticalSwipeRefreshLayout mRefreshView;
   TextView mCoinView;
    View mNoWorkTipsView;

    Toolbar mToolBar;
    ImageView toolBack;
    TextView mToolNickName;
    ImageView moreImageView;
    ImageView mBtnShare;
    ViewPager mViewPager;
    TabLayout mTabLayout;
    View mMaskBg;
    RelativeLayout mSpecialFollowed;
    TextView mUserJoinTime;
    /**
     * Hides both remark-name buttons and the remark-name label together.
     */
    public void isOwnVisilibity() {
        mBtnRemakeName.setVisibility(View.GONE);
        mBtnRemakeName1.setVisibility(View.GONE);
        mTvRemakeName.setVisibility(View.GONE);
    }


    /**
     * Built in initData and used by updateUI and setDefaultMaskBgIcon, so those must not run
     * before initData.
     */
    RequestOptions mBgOptions;
    Gson mGson;

    /**
     * Tab indices. genTabTitles keeps the works count at title index 0 and the transmit count at
     * index 3, matching POSITION_WORKS and POSITION_FORWARD.
     */
    final int POSITION_WORKS = 0;
    final int POSITION_LISTEN = 1;
    final int POSITION_COLLECT = 2;
    final int POSITION_FORWARD = 3;
    HomePageAdapter mPagerAdapter;
    /**
     * Page the pager opens on, passed to setCurrentItem in initData; 0 opens the first tab.
     */
    int selectTab = 0;


    /**
     * Tab currently shown and the second-based time it was entered. A zero time makes
     * analyticsStayTime measure from now, so it logs a stay of 0.
     */
    int mCurrentPosition = 0;
    private long mEnterIntoTime;
    /**
     * Last header height copied onto the mask views. The layout listener compares against it so it
     * only resizes when the height really changes.
     */
    private int mCurrentHeaderHeight = 0;


    /**
     * Removes the layout listener added in initData. removeOnGlobalLayoutListener only exists from
     * API 16, so older devices use the deprecated removeGlobalOnLayoutListener.
     */
    private void dispose() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mHeaderContent.getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
        } else {
            mHeaderContent.getViewTreeObserver().removeGlobalOnLayoutListener(mOnGlobalLayoutListener);
        }
    }

    @Override
    protected void onDestroy() {
        dispose();
        // The adapter registered itself with EventBus in its constructor. The null check covers a
        // destroy that happens before initData built the adapter.
        if (mPagerAdapter != null) {
            EventBus.getDefault().unregister(mPagerAdapter);
        }
        super.onDestroy();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Both services come from the shared repository manager and are needed before
        // fetchUserInfo or any subclass request runs.
        mCommonService = appComponent.repositoryManager().obtainRetrofitService(CommonService.class);
        mAccountService = appComponent.repositoryManager().obtainRetrofitService(AccountService.class);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_homepage_layout;
    }
public void showXieHui(){
        if (mXieHuiInfoView!=null){
            mXieHuiInfoView.setVisibility(View.VISIBLE);
        }
}
    @Override
    public void initData(Bundle savedInstanceState) {
        // The second event records whether the visitor is viewing their own page, by comparing the
        // page account with the session account.
        AnalyticsUtils.getInstance().logEvent("Personal", "Visit", "Account: " + getUrlAccount());

        AnalyticsUtils.getInstance().logEvent("Personal", "VisitAll",
                "isSelf: " + TextUtils.equals(getUrlAccount(), Session.tryToGetAccount()));

        mGson = new GsonBuilder().create();

        // Added here and removed in dispose; the listener keeps the mask backgrounds sized to the
        // header.
        mHeaderContent.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);

        // Blurs with radius 50 and shows the default colour while loading or on error. It is used
        // for the avatar-based background.
        mBgOptions = RequestOptions.bitmapTransform(new BlurTransformation(50))
                .placeholder(R.color.design_load_image_default_color)
                .error(R.color.design_load_image_default_color);
        if (toolBack != null)
            toolBack.setOnClickListener(v -> finish());
        mToolBar.setTitle("");
        // Share stays disabled until a subclass calls setShareEnable.
        mBtnShare.setEnabled(false);
        // Starts the association label at a count of 1; stringBuilder enlarges the "1" inside the
        // plural text.
        mXieHuiInfoView.setText(stringBuilder(String.valueOf(1), getResources().getQuantityString(R.plurals.home_user_xiehui, 1, 1)));
        //监听AppBarLayout的偏移
        mAppBarLayout.addOnOffsetChangedListener((appBarLayout, i) -> {
            // i is 0 when fully expanded and falls to minus the scroll range when collapsed. With
            // a range of 400 and i = -200, offset is 0.5, so the toolbar title replaces the header
            // name and the toolbar white gets alpha 127.
            float offset = Math.abs(i * 1.0f) / appBarLayout.getTotalScrollRange();
            if (mToolBar != null) {
                if (offset >= 0.5f) {
                    mToolNickName.setVisibility(View.VISIBLE);
                    mNickNameView.setVisibility(View.INVISIBLE);
                } else {
                    mToolNickName.setVisibility(View.INVISIBLE);
                    mNickNameView.setVisibility(View.VISIBLE);
                }
                mToolBar.setBackgroundColor(changeAlpha(getResources().getColor(android.R.color.white), offset));
                // Only the fully expanded state (i >= 0) uses white icons over the header image;
                // any upward scroll switches to black icons on the lightening toolbar.
                if (i >= 0) {
                    if (toolBack != null)
                        toolBack.setImageResource(R.drawable.back_white_icon);
                    mBtnShare.setImageResource(R.drawable.share_white_icon);
                    moreImageView.setImageResource(R.drawable.action_bar_white_more_icon);
                } else {
                    if (toolBack != null)
                        toolBack.setImageResource(R.drawable.back_icon);
                    mBtnShare.setImageResource(R.drawable.share_black_icon);
                    moreImageView.setImageResource(R.drawable.action_bar_black_more_icon);
                }

                // Pull-to-refresh is allowed only when the bar is fully expanded. A running
                // refresh keeps it enabled, and endRefresh re-evaluates this when the refresh
                // ends.
                if (i >= 0) {
                    mRefreshView.setEnabled(true);
                } else if (!mRefreshView.isRefreshing()) {
                    mRefreshView.setEnabled(false);
                }
            }

        });

        setAppBarElevation(true);

        mRefreshView.setOnRefreshListener(this);
        mHeaderContent.setOnClickListener(this);
        mAvatarView.setOnClickListener(this);
        mFansInfoView.setOnClickListener(this);
        mXieHuiInfoView.setOnClickListener(this);
        mFollowInfoView.setOnClickListener(this);
        mBtnRemakeName.setOnClickListener(this);
        mBtnRemakeName1.setOnClickListener(this);
        mSpecialFollowed.setOnClickListener(this);

        // Every fragment is created up front. The offscreen limit equal to their count keeps all
        // pages attached, so findFragmentFromManager can find any of them.
        List<Fragment> fragments = genFragment();
        mPagerAdapter = new HomePageAdapter(this, getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setCurrentItem(selectTab);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Logs the time spent on the tab being left before switching the timer to the new
                // tab.
                analyticsStayTime(mCurrentPosition, mEnterIntoTime);
                mCurrentPosition = position;
                mEnterIntoTime = PixgramUtils.formatLongToSeconds(System.currentTimeMillis());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.setOffscreenPageLimit(fragments.size());

        // Posted so it runs after layout, when the TabLayout has a width. Each tab is narrowed to
        // its text, and the leftover half-width is split into side margins. With a 1080px
        // TabLayout and 120px text, each margin is (540 - 120) / 2 = 210, so each tab spans 540px.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout llTabs = (LinearLayout) mTabLayout.getChildAt(0);
                try {
                    for (int i = 0; i < llTabs.getChildCount(); i++) {
                        View child = llTabs.getChildAt(i);
                        // Reads the tab view's private "textView" field by reflection. If the
                        // field is not there, the exceptions are logged and the tabs keep their
                        // default sizing.
                        Field textViewField = child.getClass().getDeclaredField("textView");
                        textViewField.setAccessible(true);
                        TextView mTextView = (TextView) textViewField.get(child);
                        child.setPadding(0, 0, 0, 0);
                        int width = mTextView.getWidth();
                        int measuredWidth = 0;
                        // An unlaid-out label reports width 0. measure(0, 0) passes UNSPECIFIED
                        // specs and yields the text's natural width instead.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            measuredWidth = mTextView.getMeasuredWidth();
                            width = measuredWidth;
                        }
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
                        params.width = width;
                        params.leftMargin = (mTabLayout.getWidth() / 2 - width) / 2;
                        params.rightMargin = (mTabLayout.getWidth() / 2 - width) / 2;
                        child.setLayoutParams(params);
                        child.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Called by subclasses once there is data to share.
     */
    void setShareEnable(){
        mBtnShare.setEnabled(true);
    }
    /**
     * Shows a 2dp shadow under the app bar or removes it.
     */
    void setAppBarElevation(boolean isShow) {
        float elevation;
        if (isShow) {
            elevation = getResources().getDimension(R.dimen.design_2dp);
        } else {
            elevation = 0.0f;
        }
        ViewCompat.setElevation(mAppBarLayout, elevation);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void remakeNameVisibility(boolean b) {

    }

    /**
     * Finds the current tab's fragment by its pager tag. Nothing changes while the fragment is not
     * yet attached or has no filter helper.
     */
    void notifyAppBarElevationChanged() {
        IHomePageFragment fragment = (IHomePageFragment) findFragmentFromManager(mCurrentPosition);
        if (fragment == null || fragment.mFilterUtils == null) {
            return;
        }
        boolean isShow = fragment.mFilterUtils.showAppBarElevation();
        setAppBarElevation(isShow);
    }

    /**
     * Keeps the colour's RGB and scales only its alpha by fraction, which ranges 0..1 from the
     * scroll listener. Opaque white at 0.3 gives alpha (int) 76.5 = 76.
     */
    private int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }

    @SuppressWarnings("unchecked")
    void fetchUserInfo(String account) {
        mCommonService.getUserInfo(account, 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<UserCenterInfo>() {
                    @Override
                    public void onSuccess(UserCenterInfo userCenterInfo) {
                        // The spinner is stopped before any data handling, so it ends even if
                        // later steps fail.
                        endRefresh();
                        if (userCenterInfo != null){
                            int follow_count = userCenterInfo.getAccountInfo().getGroup_count();
                            String follow_count_str = "";
                            follow_count_str = MessageFormat.format(getString(R.string.string_group_number), follow_count);
                            // The biography sits behind a chain of getters. Any exception along it
                            // is swallowed and mDesView keeps its previous state.
                            try {
                                String s = userCenterInfo.getAccountInfo().getAccount().getAccountExtend().getUserDetailed();
                                if (s != null && s.length() > 0) {
                                    mDesView.setVisibility(View.VISIBLE);
                                    mDesView.setText("个人简介：" + userCenterInfo.getAccountInfo().getAccount().getAccountExtend().getUserDetailed());

                                } else {
                                    mDesView.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {

                            }
                        }
                        // The subclass is called even when the response body is null, so
                        // loadUserInfoSuccess must handle null.
                        loadUserInfoSuccess(userCenterInfo);
                    }

                    @Override
                    public void onFailure(String message) {
                        endRefresh();
                        loadUserInfoFailure(message);
                    }
                });
    }

    /**
     * Restores the same enable rule as the offset listener, using the behaviour's current offset,
     * then stops the spinner.
     */
    private void endRefresh() {
        if (getAppBarLayoutOffset() >= 0) {
            mRefreshView.setEnabled(true);
        } else {
            mRefreshView.setEnabled(false);
        }
        mRefreshView.setRefreshing(false);
    }

    /**
     * Returns 0 when expanded and a negative value when scrolled up. It also returns 0 when the
     * app bar has no AppBarLayout.Behavior, which endRefresh then treats as expanded.
     */
    private int getAppBarLayoutOffset() {
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {

            return ((AppBarLayout.Behavior) behavior).getTopAndBottomOffset();
        }
        return 0;
    }

    void updateUI(UserInfoDetail userInfo) {
        if (userInfo != null) {
            String headerUrl = userInfo.getHeaderUrl();
            // On one's own page the avatar tag comes from the session user info after the
            // verification-state callback. The callback's flag is ignored, and the update is
            // posted to the main thread.
            if (TextUtils.equals(userInfo.getName(), Session.tryToGetAccount())) {
                getCompanyState(new IndentityVerifyStateCallBack() {
                    @Override
                    public void callBack(boolean have_card) {
                        HandlerUtils.getInstance().postMain(new Runnable() {
                            @Override
                            public void run() {
                                if (mAvatarView != null) {
                                    mAvatarView.setCurrTag(Session.tryToGetUserInfo());
                                }
                            }
                        });
                    }
                });

            } else {
                mAvatarView.setCurrTag(userInfo);
            }

            // Without an avatar URL the default head is blurred as the background. Otherwise the
            // avatar itself, blurred, fills mMaskBgView.
            if (TextUtils.isEmpty(headerUrl)) {
                setDefaultMaskBgIcon();
            } else {
                mAvatarView.loadPic(userInfo.getHeaderUrlLink());
                Glide.with(this).load(userInfo.getHeaderUrlLink()).apply(mBgOptions).into(mMaskBgView);
            }
            // A custom background is loaded into the same mMaskBgView after the blurred avatar, so
            // it replaces that request without blur.
            if (userInfo.getAccountExtend() != null && !TextUtils.isEmpty(userInfo.getAccountExtend().getBackgroundUrl())){
                Glide.with(this).load(userInfo.getBackgroundUrlLink()).apply(
                        new RequestOptions().placeholder(R.color.design_load_image_default_color)
                    .error(R.color.design_load_image_default_color)).into(mMaskBgView);
            }
            // Join time in days. A count of 0 is shown as 1 day through a separate string, and 5
            // uses the plural form with 5.
            int days = PixgramUtils.getDays(userInfo.getCreateTime());
            if (days == 0){
                mUserJoinTime.setText(String.format(getString(R.string.join_pxbee_time),1));
            }else {
                mUserJoinTime.setText(getResources().getQuantityString(R.plurals.homepage_user_join_time,days,days));
            }


            mNickNameView.setText(userInfo.getNickname());
            mToolNickName.setText(userInfo.getNickname());
            mNickNameView.requestLayout();
            //性别
            int genderResId = GenderEnum.getGenderDrawableResId(userInfo.getGender());
            mGenderView.setVisibility(genderResId != -1 ? View.VISIBLE : View.GONE);
            if (genderResId != -1) {
                mGenderView.setImageResource(genderResId);
            }

            if (!TextUtils.isEmpty(userInfo.getLocation())) {
                mLocationView.setVisibility(View.VISIBLE);
                mLocationView.setText(userInfo.getLocation());
            } else {
                mLocationView.setVisibility(View.GONE);
                mLocationView.setText("");
            }

            updateFansAndFollowCount(userInfo.getFollowCount(), userInfo.getFansCount(), userInfo.getGroupCount());
        } else {
            // With no user, the header is reset: an empty avatar, the default background, 0 days,
            // cleared names, and "..." placeholders for the counts.
            mAvatarView.loadPic("");
            setDefaultMaskBgIcon();

            mUserJoinTime.setText(getResources().getQuantityString(R.plurals.homepage_user_join_time,0,0));
            mNickNameView.setText("");
            mToolNickName.setText("");
            mGenderView.setVisibility(View.GONE);
            mLocationView.setVisibility(View.GONE);
            String follow_text = getResources().getQuantityString(R.plurals.home_user_following_text, 0, "...");
            mFollowInfoView.setText(follow_text);
            mFansInfoView.setText(R.string.home_user_fans_default);
        }

        //重新调整标签栏的文字宽度
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout llTabs = (LinearLayout) mTabLayout.getChildAt(0);
                try {
                    for (int i = 0; i < llTabs.getChildCount(); i++) {
                        View child = llTabs.getChildAt(i);
                        Field textViewField = child.getClass().getDeclaredField("textView");
                        textViewField.setAccessible(true);
                        TextView mTextView = (TextView) textViewField.get(child);
                        child.setPadding(0, 0, 0, 0);
                        // 修改DefaultTab的宽度
                        int width = mTextView.getWidth();
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            int measuredWidth = mTextView.getMeasuredWidth();
                            width = measuredWidth;
                        }
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
                        params.width = width;
                        params.leftMargin = (mTabLayout.getWidth() / 4 - width) / 4;
                        params.rightMargin = (mTabLayout.getWidth() / 4 - width) / 4;

                        child.setLayoutParams(params);
                        child.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * text must be a plain integer, optionally with commas, or Integer.valueOf throws. Both the
     * number and the full label go through formatQuantity with that value. The formatted number is
     * then found inside the label and set to 20sp; if it is not found, the label is returned
     * unstyled.
     */
    private SpannableStringBuilder stringBuilder(String text, String dis) {

        dis = NumberFormatUtil.INSTANCE.formatQuantity(this, dis, Integer.valueOf(text.replace(",", "")));
        text = NumberFormatUtil.INSTANCE.formatQuantity(this, text, Integer.valueOf(text.replace(",", "")));
        SpannableStringBuilder builder = new SpannableStringBuilder(dis);
        AbsoluteSizeSpan textSize = new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.design_text_20sp));
        int start = dis.indexOf(text);
        if (start < 0)
            return builder;
        int end = text.length() + start;

        builder.setSpan(textSize, start, end, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Fills the follow and fan labels with plural text whose number is enlarged by stringBuilder.
     */
    void updateFansAndFollowCount(int followCount, int fansCount, int groupCount) {
        String follow_text = getResources().getQuantityString(R.plurals.home_user_following_text, followCount, followCount);
        mFollowInfoView.setText(stringBuilder(String.valueOf(followCount), follow_text));

        String fans_text = getResources().getQuantityString(R.plurals.home_user_fans, fansCount, fansCount);
        mFansInfoView.setText(stringBuilder(String.valueOf(fansCount), fans_text));
        String group_num = MessageFormat.format(getString(R.string.string_group_number), groupCount);
    }

    /**
     * Blurred default head used as the header background when there is no avatar or no user.
     */
    private void setDefaultMaskBgIcon() {
        Glide.with(this)
                .load(R.drawable.default_head)
                .apply(mBgOptions)
                .into(mMaskBgView);
    }

    /**
     * Fragments for the pager in tab order; their count sets getCount and the offscreen limit.
     */
    abstract List<Fragment> genFragment();

    abstract String getUrlAccount();

    abstract String getAnalyticsValue();

    abstract String getShareHomePageType();

    abstract String getImageName();

    /**
     * Receives the fetchUserInfo result after the refresh has ended; the value may be null.
     */
    abstract void loadUserInfoSuccess(UserCenterInfo userCenterInfo);

    abstract void loadUserInfoFailure(String message);

    @Override
    public boolean isAddBottom() {
        return true;
    }


    /**
     * Returns null until the pager has attached the fragment at that position.
     */
    Fragment findFragmentFromManager(int position) {
        return getSupportFragmentManager().findFragmentByTag(getFragmentTag(position));
    }

    String getFragmentTag(int position) {
        // Matches FragmentPagerAdapter's default tag, "android:switcher:" plus container id plus
        // item id, where the item id is the position. It only holds while the pager's id is
        // R.id.view_pager and getItemId is not overridden.
        return "android:switcher:" + R.id.view_pager + ":" + position;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restarts the tab timer whenever the page becomes visible, so time spent stopped is not
        // counted.
        mEnterIntoTime = PixgramUtils.formatLongToSeconds(System.currentTimeMillis());
        AnalyticsUtils.getInstance().pageViewStart("Personal", "VisitTime");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Logs the time on the current tab before the page-view end event.
        analyticsStayTime(mCurrentPosition, mEnterIntoTime);
        AnalyticsUtils.getInstance().pageViewEnd("Personal", "VisitTime");
    }

    /**
     * Times are in seconds from formatLongToSeconds. Any exception, such as a missing adapter or a
     * fragment that is not an IHomePageFragment, is swallowed and nothing is logged.
     */
    private void analyticsStayTime(int position, long enterIntoTime) {
        if (enterIntoTime == 0) {
            enterIntoTime = PixgramUtils.formatLongToSeconds(System.currentTimeMillis());
        }
        long currentTime = PixgramUtils.formatLongToSeconds(System.currentTimeMillis());
        long stayTime = currentTime - enterIntoTime;

        try {
            IHomePageFragment homePageFragment = (IHomePageFragment) mPagerAdapter.getItem(position);
            String analyticsKey = homePageFragment.getAnalyticsKey();

            AnalyticsUtils.getInstance().logEvent("WorkWaterFallView_Time", analyticsKey, AnalyticsTime.convertViewTime(stayTime));
        } catch (Exception e) {
        }
    }


    /**
     * After construction mTabTitles always holds four titles: works, listen, collect and transmit.
     * Later updates replace entries in place.
     */
    class HomePageAdapter extends FragmentPagerAdapter {
        private List<Fragment> mFragments;
        private Context mContext;
        private List<String> mTabTitles = new ArrayList<>();
        int guestNum;

        HomePageAdapter(Context context, FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            mContext = context;
            mFragments = fragments;
            genTabTitles(null);
            EventBus.getDefault().register(this);
        }

        /**
         * Rebuilds the works and transmit titles from the account and refreshes the tab strip.
         */
        protected void updateTitle(UserInfo userInfo) {
            genTabTitles(userInfo);
            notifyDataSetChanged();
        }

        /**
         * Stores the works count in guestNum, so later genTabTitles calls on a guest page reuse
         * it, and writes it straight to title 0.
         */
        protected void updateTitle(int userInfo) {
            guestNum = userInfo;
            String works_text = MessageFormat.format(mContext.getString(R.string.string_work_number), userInfo);
            works_text = NumberFormatUtil.INSTANCE.formatQuantity(IHomePageActivity.this, works_text, userInfo);
            mTabTitles.set(0, works_text);
            notifyDataSetChanged();
        }

        /**
         * On the first call the list is empty, so titles are appended in order. Later calls
         * replace only index 0 (works) and index 3 (transmit). Because the constructor already
         * fills four entries, later calls always take the set branches.
         */
        private void genTabTitles(UserInfo userInfo) {
            if (userInfo != null) {
                // Guest pages use the stored guestNum, or 0 if none, instead of the account's post
                // count.
                if (IHomePageActivity.this instanceof GuestHomePageActivity){
                    if (guestNum > 0){
                        String works_text = MessageFormat.format(mContext.getString(R.string.string_work_number), guestNum);
                        works_text = NumberFormatUtil.INSTANCE.formatQuantity(IHomePageActivity.this, works_text, guestNum);
                        if (mTabTitles.size() < 4) {
                            mTabTitles.add(works_text);
                        } else {
                            mTabTitles.set(0, works_text);
                        }
                    }else {
                        String works_text = MessageFormat.format(mContext.getString(R.string.string_work_number), 0);
                        works_text = NumberFormatUtil.INSTANCE.formatQuantity(IHomePageActivity.this, works_text, 0);
                        if (mTabTitles.size() < 4) {
                            mTabTitles.add(works_text);
                        } else {
                            mTabTitles.set(0, works_text);
                        }
                    }
                }else {
                    int works_number = userInfo.getAccount().getPostCount();
                    String works_text = MessageFormat.format(mContext.getString(R.string.string_work_number), works_number);
                    works_text = NumberFormatUtil.INSTANCE.formatQuantity(IHomePageActivity.this, works_text, works_number);
                    if (mTabTitles.size() < 4) {
                        mTabTitles.add(works_text);
                    } else {
                        mTabTitles.set(0, works_text);
                    }
                }

                if (mTabTitles.size() < 4) {
                    mTabTitles.add("收听");
                    mTabTitles.add("收藏");
                }
                int share_number = userInfo.getTransmit_count();
                String share_text = MessageFormat.format(mContext.getString(R.string.string_transmit_number), share_number);
                share_text = NumberFormatUtil.INSTANCE.formatQuantity(IHomePageActivity.this, share_text, share_number);
                if (mTabTitles.size() < 4) {
                    mTabTitles.add(share_text);
                } else {
                    mTabTitles.set(3, share_text);
                }
            } else {
                if (mTabTitles.size() < 4) {
                    mTabTitles.add(mContext.getResources().getQuantityString(R.plurals.user_tab_picture_detail, 0, "..."));
                    mTabTitles.add("收听");//TODO 需修改国际化
                    mTabTitles.add("收藏");//TODO 需修改国际化
                    mTabTitles.add(mContext.getResources().getQuantityString(R.plurals.user_tab_transmit_detail, 0, "..."));
                } else {
                    mTabTitles.set(0, mContext.getResources().getQuantityString(R.plurals.user_tab_picture_detail, 0, "..."));
                    mTabTitles.set(3, mContext.getResources().getQuantityString(R.plurals.user_tab_transmit_detail, 0, "..."));
                }
            }
        }

        @Override
        public Fragment getItem(int i) {
            return mFragments.get(i);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTabTitles.get(position);
        }

        /**
         * EventBus handler that replaces one title by the index and name carried in the Sign. It
         * runs only once all four titles exist.
         */
        @Subscriber(tag = "updateListenNum")
        public void updateListenNum(Sign sign) {
            if (mTabTitles.size() == 4) {
                mTabTitles.set(sign.getIndex(), sign.getName());
                notifyDataSetChanged();

            }
        }
    }

    private final ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            int width = mHeaderContent.getWidth();
            int height = mHeaderContent.getHeight();
            if (mCurrentHeaderHeight == height) {
                return;
            }
            mCurrentHeaderHeight = height;
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mMaskBgView.getLayoutParams();
            params.width = width;
            params.height = mCurrentHeaderHeight;
            mMaskBgView.setLayoutParams(params);
            FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) mMaskBg.getLayoutParams();
            params2.width = width;
            params2.height = mCurrentHeaderHeight;
            mMaskBg.setLayoutParams(params2);
        }
    };

}

package com.brimetro.musicbee.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.IPresenter;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.contract.HomeBaseContract;
import com.brimetro.musicbee.event.DiscoverEvent;
import com.brimetro.musicbee.jump.JumpUtils;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.ad.FullAdHelper;
import com.brimetro.musicbee.ui.fragment.LazyFragment;
import com.brimetro.musicbee.ui.fragment.UserCenterContainerFragment;
import com.brimetro.musicbee.ui.fragment.empower.HomeFragment2;
import com.brimetro.musicbee.ui.home.fragment.ExcessiveFragment;
import com.brimetro.musicbee.ui.home.fragment.HomeFragment;
import com.brimetro.musicbee.ui.home.fragment.HomeSalerMisucFragment;
import com.brimetro.musicbee.ui.nft.activity.NFTHomeActivity;
import com.brimetro.musicbee.ui.novicetask.FollowWechatActivity;
import com.brimetro.musicbee.utils.Utils;

import org.simple.eventbus.Subscriber;

import java.util.ArrayList;
import java.util.List;


/**
 * The main screen of this version: five tabs along the bottom, each a home fragment that gives its
 * own nav icon and title — home, buy songs, the NFT record slot (which opens the NFT home screen
 * instead of a page), sell songs and the user centre. Tabs are shown and hidden, not recreated; the
 * tab left hears onFragmentClosed and the tab shown onFragmentOpened, and tapping the current tab
 * again refreshes it. The mini player sits below, and a floating WeChat button leads to following
 * the official account until it is closed.
 * <p>
 * Intent extras: "login_state_changed" (the account changed: back to the home tab, playback of the
 * old account stopped), "from_new_recommend" (after the recommendations: home tab), "isRecord"
 * (after a certificate: the sell tab, where works are recorded); a VIEW intent's data is a link
 * to jump to.
 */
public class HomeActivity extends BaseActivity<IPresenter> {
    public static final int TAB_HOME = 0;
    public static final int TAB_BUY = 1;
    public static final int TAB_NFT = 2;
    public static final int TAB_SALE = 3;
    public static final int TAB_USER = 4;

    static final String EXTRA_LOGIN_STATE_CHANGED = "login_state_changed";
    static final String EXTRA_FROM_NEW_RECOMMEND = "from_new_recommend";
    static final String EXTRA_IS_RECORD = "isRecord";
    static final String EXTRA_CLEAR_TOP = "clear_top";
    private static final String KEY_HIDE_WX = "home_hide_wx";
    private static final String STATE_CURRENT_TAB = "current_tab";

    LinearLayout mNavBtnContainer;
    RelativeLayout home_ll_container;
    ImageView iv_wx;
    ImageView iv_hide_wx;
    RelativeLayout relativeLayout;

    /** The tabs' fragments, in nav order; the home fragment is first. */
    public List<Fragment> mFragments = new ArrayList<>();
    private int mCurrentTab = -1;
    /** Where the mini player goes, between the pages and the tab bar. */
    private FrameLayout mMiniContainer;

    /**
     * The main screen, brought back to the front (closing the screens above it when
     * {@code clearTop}).
     */
    public static Intent genIntent(Context context, boolean clearTop) {
        Intent intent = new Intent(context, HomeActivity.class);
        if (clearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        intent.putExtra(EXTRA_CLEAR_TOP, clearTop);
        return intent;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return 0;
    }

    @Override
    public boolean isAddBottom() {
        return true;
    }

    @Override
    public ViewGroup getBottomContainView() {
        return mMiniContainer;
    }

    /**
     * The screen: the pages (home_ll_container) in a frame (home_relativeLayout) that also holds
     * the flying "added to cart" pictures and the floating WeChat button with its close mark
     * (iv_wx, iv_hide_wx); below them the mini player and the tab bar (home_nav_layout).
     */
    private void buildContent() {
        float density = getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        relativeLayout = new RelativeLayout(this);
        relativeLayout.setId(R.id.home_relativeLayout);
        home_ll_container = new RelativeLayout(this);
        home_ll_container.setId(R.id.home_ll_container);
        relativeLayout.addView(home_ll_container, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        int wxSize = (int) (56 * density);
        iv_wx = new ImageView(this);
        iv_wx.setId(R.id.iv_wx);
        iv_wx.setImageResource(R.drawable.novice_task_wechat_icon);
        RelativeLayout.LayoutParams wxParams = new RelativeLayout.LayoutParams(wxSize, wxSize);
        wxParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        wxParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        wxParams.rightMargin = (int) (12 * density);
        wxParams.bottomMargin = (int) (24 * density);
        relativeLayout.addView(iv_wx, wxParams);

        int closeSize = (int) (18 * density);
        iv_hide_wx = new ImageView(this);
        iv_hide_wx.setId(R.id.iv_hide_wx);
        iv_hide_wx.setImageResource(R.drawable.icon_white_close);
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(closeSize, closeSize);
        closeParams.addRule(RelativeLayout.ALIGN_TOP, R.id.iv_wx);
        closeParams.addRule(RelativeLayout.ALIGN_END, R.id.iv_wx);
        relativeLayout.addView(iv_hide_wx, closeParams);
        root.addView(relativeLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        mMiniContainer = new FrameLayout(this);
        root.addView(mMiniContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mNavBtnContainer = new LinearLayout(this);
        mNavBtnContainer.setId(R.id.home_nav_layout);
        mNavBtnContainer.setBackgroundColor(Color.WHITE);
        root.addView(mNavBtnContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (56 * density)));
        setContentView(root);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        buildContent();
        Utils.setRelativeLayout(relativeLayout);
        initFragments(savedInstanceState);
        initNavButtons();
        initWeChatButton();
        int tab = savedInstanceState != null ? savedInstanceState.getInt(STATE_CURRENT_TAB, TAB_HOME) : TAB_HOME;
        switchTab(tab);
        if (savedInstanceState == null) {
            handleIntent(getIntent());
        }
    }

    private void initFragments(@Nullable Bundle savedInstanceState) {
        FragmentManager fm = getSupportFragmentManager();
        Class<?>[] tabs = {HomeFragment.class, HomeFragment2.class, ExcessiveFragment.class,
                HomeSalerMisucFragment.class, UserCenterContainerFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            Fragment restored = savedInstanceState == null ? null : fm.findFragmentByTag(tagOf(i));
            mFragments.add(restored != null ? restored : newTab(i));
        }
    }

    private static Fragment newTab(int index) {
        switch (index) {
            case TAB_HOME:
                return new HomeFragment();
            case TAB_BUY:
                return new HomeFragment2();
            case TAB_NFT:
                return new ExcessiveFragment();
            case TAB_SALE:
                return new HomeSalerMisucFragment();
            default:
                return UserCenterContainerFragment.newInstance();
        }
    }

    private static String tagOf(int index) {
        return "home_tab_" + index;
    }

    private void initNavButtons() {
        mNavBtnContainer.removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < mFragments.size(); i++) {
            HomeBaseContract tab = (HomeBaseContract) mFragments.get(i);
            TextView button = new TextView(this);
            button.setGravity(Gravity.CENTER);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            if (tab.getNavTextResId() > 0) {
                button.setText(tab.getNavTextResId());
            }
            if (tab.getNavIconResId() > 0) {
                Drawable icon = ContextCompat.getDrawable(this, tab.getNavIconResId());
                button.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
                button.setCompoundDrawablePadding((int) (2 * density));
            }
            button.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                    new int[]{Color.parseColor("#FF7F48"), Color.parseColor("#999999")}));
            final int index = i;
            button.setOnClickListener(v -> onNavClick(index));
            mNavBtnContainer.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        }
    }

    private void initWeChatButton() {
        boolean hidden = SPUtils.getInstance().getBoolean(KEY_HIDE_WX, false);
        iv_wx.setVisibility(hidden ? View.GONE : View.VISIBLE);
        iv_hide_wx.setVisibility(hidden ? View.GONE : View.VISIBLE);
        iv_wx.setOnClickListener(v -> startActivity(new Intent(this, FollowWechatActivity.class)));
        iv_hide_wx.setOnClickListener(v -> {
            SPUtils.getInstance().put(KEY_HIDE_WX, true);
            iv_wx.setVisibility(View.GONE);
            iv_hide_wx.setVisibility(View.GONE);
        });
    }

    private void onNavClick(int index) {
        if (index == TAB_NFT) {
            // The NFT slot keeps its place in the bar but opens its own screen.
            NFTHomeActivity.start(this);
            return;
        }
        if (index == mCurrentTab) {
            ((HomeBaseContract) mFragments.get(index)).triggerAutoRefresh();
            return;
        }
        switchTab(index);
    }

    /** Shows tab {@code index} (the NFT slot is never shown as a page). */
    public void switchTab(int index) {
        if (index < 0 || index >= mFragments.size() || index == TAB_NFT || index == mCurrentTab) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment old = mCurrentTab >= 0 ? mFragments.get(mCurrentTab) : null;
        if (old != null) {
            transaction.hide(old);
        }
        Fragment target = mFragments.get(index);
        if (target.isAdded()) {
            transaction.show(target);
        } else {
            transaction.add(R.id.home_ll_container, target, tagOf(index));
        }
        transaction.commitNowAllowingStateLoss();
        if (old instanceof HomeBaseContract) {
            ((HomeBaseContract) old).onFragmentClosed();
        }
        mCurrentTab = index;
        if (target instanceof LazyFragment) {
            ((LazyFragment) target).setFragmentVisibleHint(true);
        }
        ((HomeBaseContract) target).onFragmentOpened();
        for (int i = 0; i < mNavBtnContainer.getChildCount(); i++) {
            mNavBtnContainer.getChildAt(i).setSelected(i == index);
        }
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        if (intent == null) return;
        if (intent.getBooleanExtra(EXTRA_LOGIN_STATE_CHANGED, false)) {
            // Playback of the account that left stops.
            if (MediaService.mHandler != null) {
                Message message = Message.obtain();
                message.what = MediaService.ONLOGINSTATECHANGED;
                MediaService.mHandler.sendMessage(message);
            }
            switchTab(TAB_HOME);
        }
        if (intent.getBooleanExtra(EXTRA_FROM_NEW_RECOMMEND, false)) {
            switchTab(TAB_HOME);
        }
        if (intent.getBooleanExtra(EXTRA_IS_RECORD, false)) {
            switchTab(TAB_SALE);
        }
        if (Intent.ACTION_VIEW.equals(intent.getAction()) && !TextUtils.isEmpty(intent.getDataString())) {
            String link = intent.getDataString();
            // Handled once; a recreated screen must not jump again.
            intent.setData(null);
            JumpUtils.jumpToTarget(this, link);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mCurrentTab >= 0) {
            ((HomeBaseContract) mFragments.get(mCurrentTab)).checkNeedAutoRefresh();
        }
        FullAdHelper.INSTANCE.resumeToUser(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_CURRENT_TAB, mCurrentTab);
    }

    /** Someone asked for the discover (home) page, for example after signing out. */
    @Subscriber
    public void onDiscoverEvent(DiscoverEvent event) {
        switchTab(TAB_HOME);
    }
}

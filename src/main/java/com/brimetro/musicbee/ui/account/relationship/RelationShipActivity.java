/*
 * Hosts one relationship list fragment, picked by the integer type in the launching intent, and
 * sets up the matching header. genIntent packs the type and account, and initData builds the
 * fragment with genFragment, reuses any fragment already registered under TAG_RELATION_SHIP, sets
 * the header and commits the fragment into the container. Key presses, back presses and activity
 * results are passed on to the hosted fragment.
 */
package com.brimetro.musicbee.ui.account.relationship;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.fragment.post.recommend.UserRecommendActivity;

/**
 * 关系链 列表界面
 */
public class RelationShipActivity extends BaseActivity {
    /**
     * Package-visible because the same key names the account in the guest fragments' arguments.
     */
    static final String PARAMS_ACCOUNT = "account";
    private static final String PARAMS_RELATION_SHIP_TYPE = "relation_ship_type";
    private static final String TAG_RELATION_SHIP = "tag_relation_ship";
    AppBarLayout appBarLayout;
    TextView toolbarTitle;
    Toolbar mToolbar;
    LinearLayout linearLayout;
    ImageView backButton;
    TextView titleView;
    TextView mInviteBtn;


    /**
     * Set by genFragment, then to the fragment that initData shows. Key presses are forwarded to it.
     */
    BaseRelationShipFragment currentFragment;

    /**
     * @param context
     * @param relationShipType 关系链 类型
     * @param account          账号，我的关系链 时可为空。{@link RelationShipActivity#genFragment()}
     */
    public static Intent genIntent(Context context, int relationShipType, String account) {
        Intent intent = new Intent(context, RelationShipActivity.class);
        intent.putExtra(PARAMS_RELATION_SHIP_TYPE, relationShipType);
        intent.putExtra(PARAMS_ACCOUNT, account);
        return intent;
    }

    public static void startRelationShipActivity(@NonNull Context context, int relationShipType, String account) {
        Intent intent = genIntent(context, relationShipType, account);
        context.startActivity(intent);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_relation_ship;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // genFragment runs even when a fragment will be reused, and it also sets up the invite
        // button; an unknown type closes the activity.
        BaseRelationShipFragment baseFragment = genFragment();
        if (null == baseFragment) {
            finish();
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After the activity is recreated, the fragment manager may still hold the fragment under
        // this tag; it is kept and the new instance is dropped.
        BaseRelationShipFragment fragment = (BaseRelationShipFragment) fragmentManager.findFragmentByTag(TAG_RELATION_SHIP);
        if (fragment == null) {
            fragment = baseFragment;
        }
        currentFragment = fragment;
        // The user's own lists use the flat header with a back button; guest lists use the
        // toolbar.
        if (fragment instanceof MyFollowFragment || fragment instanceof MyFansFragment) {
            linearLayout.setVisibility(View.VISIBLE);
            appBarLayout.setVisibility(View.GONE);
            backButton.setOnClickListener(v -> onBackPressed());
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(fragment.getTitleResId());
        } else {
            linearLayout.setVisibility(View.GONE);
            appBarLayout.setVisibility(View.VISIBLE);
            mToolbar.setNavigationIcon(R.drawable.back_icon);
            mToolbar.setTitle("");
            setSupportActionBar(mToolbar);
            mToolbar.setNavigationOnClickListener(v -> onBackPressed());
            toolbarTitle.setText(fragment.getTitleResId());
        }

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.relation_ship_container, fragment, TAG_RELATION_SHIP);
        // Runs at once, so the fragment is attached before initData returns, and is allowed even
        // after state is saved.
        fragmentTransaction.commitNowAllowingStateLoss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Passed on before super so the search fragments see delete presses; the event is not
        // consumed here.
        if (currentFragment instanceof MyFollowFragment) {
            ((MyFollowFragment) currentFragment).onKeyDown(keyCode);
        } else if (currentFragment instanceof MyFansFragment) {
            ((MyFansFragment) currentFragment).onKeyDown(keyCode);
        }
        return super.onKeyDown(keyCode, event);
    }

    private BaseRelationShipFragment genFragment() {

        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        String account = intent.getStringExtra(PARAMS_ACCOUNT);
        bundle.putString(PARAMS_ACCOUNT, account);
        // Types 0 to 3 map to my fans, their fans, my following and their following; a missing
        // extra reads as 0. Only the guest fragments get the account in their arguments.
        int type = intent.getIntExtra(PARAMS_RELATION_SHIP_TYPE, 0);

        if (type == 0) {
            //我的粉丝
            currentFragment = new MyFansFragment();
        } else if (type == 1) {
            //ta的粉丝
            currentFragment = new GuestFansFragment();
            currentFragment.setArguments(bundle);
        } else if (type == 2) {
            //我的关注
            currentFragment = new MyFollowFragment();
            // Only for my following: a 44dp square at the right of the bar that opens the
            // recommended-users screen.
            mInviteBtn.setVisibility(View.VISIBLE);
            mInviteBtn.setBackgroundResource(R.drawable.icon_group_creator_invt);
            int size = SizeUtils.dp2px(44);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
            mInviteBtn.setLayoutParams(lp);
            mInviteBtn.setOnClickListener(v -> UserRecommendActivity.startToRecommend(this, "MyFocus"));
        } else if (type == 3) {
            //ta的关注
            currentFragment = new GuestFollowFragment();
            currentFragment.setArguments(bundle);
        } else {
            currentFragment = null;
        }

        return currentFragment;
    }

    @Override
    public boolean isAddBottom() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // MyFansFragment is told first, then the default back handling still runs.
        BaseRelationShipFragment fragment = (BaseRelationShipFragment) getSupportFragmentManager().findFragmentByTag(TAG_RELATION_SHIP);
        if (fragment != null && fragment instanceof MyFansFragment) {
            ((MyFansFragment) fragment).onBackPressed();
        }
        super.onBackPressed();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reach the hosted fragment this way; MyFollowFragment uses them to reload after
        // sign-in.
        BaseRelationShipFragment fragment = (BaseRelationShipFragment) getSupportFragmentManager().findFragmentByTag(TAG_RELATION_SHIP);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }


}

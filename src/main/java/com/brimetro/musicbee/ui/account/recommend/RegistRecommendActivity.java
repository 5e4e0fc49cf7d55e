/*
 * Runs a two-step recommendation flow. Step 1 shows UserRecommendFragment with users from the
 * intent; step 2 adds GroupRecommendFragment with groups from the intent. mCurrentPosition tracks
 * the step, survives recreation through the saved state, and sets both the back button's
 * visibility and what back does. The fragments report progress through OnNextStepListener and
 * OnGroupRecommendListener, and finishing opens HomeActivity.
 */
package com.brimetro.musicbee.ui.account.recommend;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.bean.InterestGroups;
import com.brimetro.musicbee.model.bean.UserInfo;
import com.brimetro.musicbee.ui.activity.HomeActivity;

import java.util.ArrayList;

public class RegistRecommendActivity extends BaseActivity implements UserRecommendFragment.OnNextStepListener,
        GroupRecommendFragment.OnGroupRecommendListener {

    private final String PARAMS_POSITION = "position";
    public static final String PARAMS_FROM_NEW_RECOMMEND = "from_new_recommend";
    public static final String PARAMS_LOGINSTATECHANGED = "login_state_changed";

    public static final String RECOMMEND_USER_KEY = "recommend_user";
    public static final String RECOMMEND_GROUP_KEY = "recommend_group";

    private ArrayList<UserInfo> mUserInfos;
    private ArrayList<InterestGroups> mInterestGroups;

    // 1: user recommendation page, 2: group recommendation page
    private int mCurrentPosition;
    /**
     * Fragments are tagged with this prefix plus the step number; for example, step 2 gives
     * "recommend_fragment2".
     */
    private String FRAGMENT_TAG = "recommend_fragment";

    /**
     * Package-visible so RegistRecommendActivity_ViewBinding can assign these fields and route
     * their clicks to onClick.
     */
    ImageView mBtnBack;
    TextView mBtnChange;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_container_recommend;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(PARAMS_POSITION, mCurrentPosition);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // After recreation the saved step is restored, and it defaults to 1 if the key is
            // absent.
            mCurrentPosition = savedInstanceState.getInt(PARAMS_POSITION, 1);
        } else {
            mCurrentPosition = 1;
        }
        mUserInfos = getIntent().getParcelableArrayListExtra(RECOMMEND_USER_KEY);
        mInterestGroups = getIntent().getParcelableArrayListExtra(RECOMMEND_GROUP_KEY);
        // After recreation the FragmentManager already holds the earlier fragment under its tag,
        // so it is reused and addFragment skips it. A new UserRecommendFragment is made only when
        // no fragment has that tag.
        Fragment containerFragment = findFragmentByTag(mCurrentPosition);
        if (containerFragment == null) {
            containerFragment = UserRecommendFragment.newInstance(mUserInfos);
        }
        // The back button is hidden on step 1 and shown on any other step.
        mBtnBack.setVisibility(mCurrentPosition == 1 ? View.GONE : View.VISIBLE);
        addFragment(containerFragment, false, getFragmentTag(mCurrentPosition));
    }

    private void addFragment(Fragment showFragment, boolean needAddBackStack, String tag) {
        if (showFragment == null) {
            return;
        }

        // Adding a fragment that is already added throws, so such fragments are left alone. The
        // state-loss-tolerant commit lets this run even after the state has been saved.
        if (!showFragment.isAdded()) {
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(R.id.fl_container_recommend, showFragment, tag);
            if (needAddBackStack) {
                // Only step 2 goes on the back stack, so super.onBackPressed can pop it and reveal
                // step 1.
                transaction.addToBackStack(null);
            }
            transaction.commitAllowingStateLoss();
        }
    }

    private String getFragmentTag(int pos) {
        return FRAGMENT_TAG + pos;
    }

    private Fragment findFragmentByTag(int currentPos) {
        return getSupportFragmentManager().findFragmentByTag(getFragmentTag(currentPos));
    }

    @Override
    public void onNextStepClick() {
        mBtnBack.setVisibility(View.VISIBLE);
        // The step changes before the lookup, so the group fragment is found or created under the
        // step 2 tag.
        mCurrentPosition = 2;
        Fragment containerFragment = findFragmentByTag(mCurrentPosition);
        if (containerFragment == null) {
            containerFragment = GroupRecommendFragment.newInstance(mInterestGroups);
        }
        addFragment(containerFragment, true, getFragmentTag(mCurrentPosition));
    }

    void onClick(View view) {
        if (view.getId() == R.id.btn_back) {
            onBackPressed();
        }
    }

    @Override
    public void onJumpHomePage() {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra(PARAMS_FROM_NEW_RECOMMEND, true);
        intent.putExtra(PARAMS_LOGINSTATECHANGED, true);
        startActivity(intent);
        NewRecommendUtils.reset();
        // RESULT_OK tells whichever activity started this flow that it completed, just before this
        // one finishes.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        // On step 1 the activity finishes without popping anything. On step 2 the step and the
        // back button are reset first, then super pops the group fragment off the back stack.
        if (mCurrentPosition == 1) {
            finish();
            return;
        } else if (mCurrentPosition == 2) {
            mCurrentPosition = 1;
            mBtnBack.setVisibility(View.GONE);
        }
        super.onBackPressed();
    }
}

/*
 * Interest-picking screen for a new user. It lists the interests passed in its intent as a
 * two-column staggered grid, keeps the ones the user checks, and on a button press asks for
 * recommendations based on their tags. If the reply holds both users and groups, it starts the
 * recommendation screen for a result and closes once that screen returns OK. In every other case,
 * including a failed request, it opens the home screen and finishes. A non-cancelable progress
 * dialog covers the request, and the back key is consumed.
 */
package com.brimetro.musicbee.ui.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.bean.NewRecommend;
import com.brimetro.musicbee.model.bean.RecommendInterests;
import com.brimetro.musicbee.ui.account.recommend.NewRecommendUtils;
import com.brimetro.musicbee.ui.account.recommend.RegistRecommendActivity;
import com.brimetro.musicbee.ui.activity.HomeActivity;
import com.brimetro.musicbee.ui.adapter.RecommendInterestsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 新人推荐页面
 * 选择感兴趣的type
 *
 */

public class RecommendInterestsActivity extends BaseActivity implements RecommendInterestsAdapter.OnInterestItemClickListener {

    /**
     * Intent key for the list of interests to show; genIntent fills it and initData reads it.
     */
    public static final String EXTRA_DATA = "extra_data";

    @BindView(R.id.rv_recommend_interests)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_choose_interests)
    Button mBtnInsterests;
    @BindView(R.id.next_step)
    TextView mBtnNextStep;
    private List<RecommendInterests> mRecommendInterests;
    private RecommendInterestsAdapter mAdapter;

    private MaterialDialog mDialog;
    /**
     * Comma-joined tag string for the current request. It is kept in a field because the success
     * callback reads it again after the request returns.
     */
    private StringBuffer interestIds;

    public static Intent genIntent(Context context, ArrayList<RecommendInterests> data) {
        Intent intent = new Intent(context, RecommendInterestsActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_DATA, data);
        return intent;
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_recommend_interests;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mAdapter = new RecommendInterestsAdapter();
        mAdapter.setOnInterestItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        ArrayList<RecommendInterests> list = getIntent().getParcelableArrayListExtra(EXTRA_DATA);
        mAdapter.setNewData(list);
        // Holds only the items the user has checked, kept in step by onItemClick. It starts empty
        // even though the adapter already shows data.
        mRecommendInterests = new ArrayList<>();


        mDialog = new MaterialDialog.Builder(this)
                .progress(true, 0)
                .build();
        // Neither a touch outside nor the back key closes the dialog, so it stays until a callback
        // dismisses it.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
    }

    @OnClick({R.id.btn_choose_interests})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_choose_interests:
                chooseRecommendByInterests();
                break;
            default:

        }
    }


    /**
     * 获取兴趣标签
     */
    private void chooseRecommendByInterests() {
        mDialog.show();
        // A new buffer for each press, so a repeated press does not carry tags over from an
        // earlier one.
        interestIds = new StringBuffer();
        if (mRecommendInterests != null && mRecommendInterests.size() > 0) {
            for (RecommendInterests recommendInterests : mRecommendInterests) {
                // Each tag is followed by a comma, so tags "a" and "b" give "a,b," with a trailing
                // comma. With nothing selected, the string is empty and is still sent.
                interestIds.append(recommendInterests.getTag()).append(",");
            }
        }
        NewRecommendUtils.getRecommendInfo(this, interestIds.toString(), new NewRecommendUtils.OnLoadRecommendListener() {
            @Override
            public void loadSuccess(NewRecommend newRecommend) {
                mDialog.dismiss();
                // Both users and groups must be non-empty to go on. A reply with only one kind
                // falls through to the home screen.
                if (newRecommend != null && newRecommend.getUsers() != null && newRecommend.getUsers().size() > 0
                        && newRecommend.getGroups() != null && newRecommend.getGroups().size() > 0) {
                    // The lists are copied into ArrayLists because putParcelableArrayListExtra
                    // takes an ArrayList, not any List.
                    ArrayList userList = new ArrayList<>();
                    userList.addAll(newRecommend.getUsers());
                    ArrayList groupList = new ArrayList<>();
                    groupList.addAll(newRecommend.getGroups());
                    // The selected tags are stored in a static field of NewRecommendUtils, where
                    // other code can read them after this screen is gone.
                    NewRecommendUtils.userInterests = interestIds.toString();
                    Intent intent = new Intent(RecommendInterestsActivity.this, RegistRecommendActivity.class);
                    intent.putParcelableArrayListExtra("recommend_user", userList);
                    intent.putParcelableArrayListExtra("recommend_group", groupList);
                    // When that screen returns RESULT_OK, this activity finishes as well.
                    startActivityForResult(intent, REQUEST_CODE);
                } else {
                    jumpToHomeUI();
                }
            }

            @Override
            public void loadFailed(String message) {
                // A failed request is not shown to the user; the flow goes straight on to the home
                // screen.
                mDialog.dismiss();
                jumpToHomeUI();
            }
        });
    }

    /**
     * Starts the home screen with from_new_recommend set to true and finishes this one, so going
     * back from home does not return here.
     */
    private void jumpToHomeUI() {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("from_new_recommend", true);
        startActivity(intent);
        finish();
    }


    @Override
    public void onItemClick(int position, RecommendInterests interests) {
        if (interests.isCheck()) {
            mRecommendInterests.add(interests);
        } else {
            mRecommendInterests.remove(interests);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the recommendation screen closes this activity. Any other result
        // leaves the user here to choose again.
        if (REQUEST_CODE == requestCode && Activity.RESULT_OK == resultCode) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Returning true consumes the back press, so this screen cannot be left that way.
            // Other keys get the default handling.
            case KeyEvent.KEYCODE_BACK: //监控/拦截/屏蔽返回键
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Request code matched in onActivityResult to recognise the reply from the recommendation
     * screen.
     */
    public static final int REQUEST_CODE = 11;
}

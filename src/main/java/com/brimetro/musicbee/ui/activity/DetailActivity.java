/*
 * Shows one detail screen, a withdrawal record, a group or a transfer, chosen by an int type
 * passed in the launching Intent along with a string id. genIntent packs the two extras and
 * initData reads them back, sets the toolbar title for the type, and puts the matching fragment
 * into the detail container. Activity results go to SessionHelper, and a cancelled login closes
 * the screen.
 */
package com.brimetro.musicbee.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.ui.account.earning.WithdrawDetailFragment;
import com.brimetro.musicbee.ui.fragment.TransferDetailFragment;
import com.brimetro.musicbee.ui.groups.GroupDetailFragment;

/**
 * 详情页（共用）
 * 包括：提现记录详情、圈子详情、转账详情
 */
public class DetailActivity extends BaseActivity {

    /**
     * One tag is shared by all three types, so after recreation the restored fragment is found
     * whatever the type.
     */
    private final String TAG_DETAIL = "tag_detail";
    private static final String PARAMS_DETAIL_TYPE = "detail_type";
    public static final String PARAMS_DETAIL_ID = "detail_id";

    /**
     * These values are the detailType accepted by genIntent; -1 is reserved as the missing-extra
     * marker.
     */
    public static final int WITHDRAW_DETAIL = 0;
    public static final int GROUP_DETAIL = 1;
    public static final int TRANSFER_DETAIL = 2;

    private String detailId;
    private int detailType;

    /**
     * toolbarTitle and mToolbar are filled by DetailActivity_ViewBinding and must be bound before
     * initData reads them.
     */
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    public static Intent genIntent(Context context, String detailId, int detailType) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra(PARAMS_DETAIL_ID, detailId);
        intent.putExtra(PARAMS_DETAIL_TYPE, detailType);
        return intent;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        this.detailId = intent.getStringExtra(PARAMS_DETAIL_ID);
        // A missing type extra yields -1, which closes the activity before any view is touched.
        this.detailType = intent.getIntExtra(PARAMS_DETAIL_TYPE, -1);
        if (detailType == -1) {
            finish();
            return;
        }
        // The title goes into the custom toolbarTitle view, not the toolbar's own title.
        if (detailType == WITHDRAW_DETAIL) {
            toolbarTitle.setText(R.string.photon_withdraw_detail_title);
        } else if (detailType == GROUP_DETAIL) {
            toolbarTitle.setText(R.string.group_detail_title);
        } else if (detailType == TRANSFER_DETAIL) {
            toolbarTitle.setText(R.string.transfer_detail_navi_title);
        }

        mToolbar.setNavigationIcon(R.drawable.back_icon);
        // The toolbar title is emptied before setSupportActionBar so only toolbarTitle shows text.
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        // The navigation icon closes the activity rather than navigating up.
        mToolbar.setNavigationOnClickListener(view -> finish());

        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = null;
        if (detailType == WITHDRAW_DETAIL) {
            // Reusing a fragment already held by the FragmentManager, for example after a
            // configuration change, avoids creating a second copy; only when none exists is a new
            // one built from detailId.
            fragment = fragmentManager.findFragmentByTag(TAG_DETAIL);
            if (fragment == null) {
                fragment = WithdrawDetailFragment.newInstance(detailId);
            }
        } else if (detailType == GROUP_DETAIL) {
            fragment = fragmentManager.findFragmentByTag(TAG_DETAIL);
            if (fragment == null) {
                fragment = GroupDetailFragment.newInstance(detailId);
            }
        } else if (detailType == TRANSFER_DETAIL) {
            fragment = fragmentManager.findFragmentByTag(TAG_DETAIL);
            if (fragment == null) {
                fragment = TransferDetailFragment.newInstance(detailId);
            }
        }
        // A reused fragment that is already attached is left in place; only a new or detached one
        // is swapped in.
        if (!fragment.isAdded()) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.detail_container, fragment, TAG_DETAIL);
            // The commit runs at once and does not throw if the activity's state has already been
            // saved.
            fragmentTransaction.commitNowAllowingStateLoss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to SessionHelper; an OK result needs no action here, while a
        // cancel finishes the activity.
        SessionHelper.checkIsOtherAccountOnActivityResult(this, requestCode, resultCode, data,
                new SessionHelper.LoginResultCallback() {
                    @Override
                    public void onResultOk() {

                    }

                    @Override
                    public void onResultCancel() {
                        DetailActivity.this.finish();
                    }
                });
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // The returned id is the layout for this screen, which holds the toolbar and
        // detail_container.
        return R.layout.activity_detail_layout;
    }

    /**
     * Nothing is injected for this activity.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }
}

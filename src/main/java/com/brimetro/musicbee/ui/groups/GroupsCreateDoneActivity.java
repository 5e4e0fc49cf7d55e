/*
 * Shows the result screen after an interest group is created or an application to join one is
 * sent. A caller starts it through startGroupsCreateDownActivity, which puts the group and a
 * from-type into the intent, posts a GroupDetailRefreshEvent and launches the screen for a result.
 * initData reads both extras back and switches the step and date labels to the apply wording when
 * the from-type is FROM_TYPE_APPLY. It then fills in the group's nickname, fee and creation time,
 * and both the back and done buttons simply finish the screen.
 */
package com.brimetro.musicbee.ui.groups;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.event.GroupDetailRefreshEvent;
import com.brimetro.musicbee.model.bean.InterestGroups;
import com.brimetro.musicbee.utils.FormatUtils;

import java.text.SimpleDateFormat;

import org.simple.eventbus.EventBus;

public class GroupsCreateDoneActivity extends BaseActivity {
    /**
     * Any other value keeps the layout's creation wording, including the 0 passed by the
     * three-argument starter and the -1 default read in initData.
     */
    public static final int FROM_TYPE_APPLY = 1;//申请进入群聊
    /**
     * Intent extra keys shared by the starter and initData; both sides must use the same key.
     */
    private static final String PARAMS_GROUPS = "groups";
    private static final String PARAMS_FROM_TYPE = "from_type";

    @BindView(R.id.groups_toolbar_back_button)
    ImageView backButton;
    @BindView(R.id.initiate_withdraw_title)
    TextView flowTextView1;
    @BindView(R.id.review_withdraw_title)
    TextView flowTextView2;
    @BindView(R.id.complete_withdraw_title)
    TextView flowTextView3;
    @BindView(R.id.date_title)
    TextView dateTitle;
    @BindView(R.id.group_name)
    TextView mGroupNameView;
    @BindView(R.id.consume_pixt_number)
    TextView mConsumePixtView;
    @BindView(R.id.create_group_time)
    TextView mGroupCreateTimeView;
    @BindView(R.id.done_btn)
    Button mDownBtn;

    private InterestGroups mGroups;

    /**
     * Left empty: nothing is injected into this screen.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }


    /**
     * Defaults fromType to 0, which matches no apply branch, so the creation wording is shown.
     */
    static void startGroupsCreateDownActivity(FragmentActivity fragmentActivity, InterestGroups interestGroups, int requestCode) {
        startGroupsCreateDownActivity(fragmentActivity, interestGroups, requestCode, 0);
    }

    static void startGroupsCreateDownActivity(FragmentActivity fragmentActivity, InterestGroups interestGroups, int requestCode, int fromType) {
        Intent intent = new Intent(fragmentActivity, GroupsCreateDoneActivity.class);
        // initData reads this back with getParcelableExtra, so the group travels as a Parcelable.
        intent.putExtra(PARAMS_GROUPS, interestGroups);
        intent.putExtra(PARAMS_FROM_TYPE, fromType);
        //刷新兴趣组列表信息
        EventBus.getDefault().post(new GroupDetailRefreshEvent());
        fragmentActivity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Returns the layout resource id for this screen rather than inflating it here.
        return R.layout.activity_group_create_done_layout;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mGroups = getIntent().getParcelableExtra(PARAMS_GROUPS);
        // Gives -1 when the extra is absent; only FROM_TYPE_APPLY (1) switches the four labels.
        int fromType = getIntent().getIntExtra(PARAMS_FROM_TYPE, -1);
        if (fromType == FROM_TYPE_APPLY) {//申请加入群聊
            flowTextView1.setText(R.string.group_apply_done_initing);
            flowTextView2.setText(R.string.group_apply_done_review);
            flowTextView3.setText(R.string.group_apply_done_success);
            dateTitle.setText(R.string.group_apply_done_date);
        }
        backButton.setOnClickListener(v -> finish());
        mGroupNameView.setText(mGroups.getGroupNickname());
        // The fee reaches formatPIXT as its String.valueOf text, not as a number.
        mConsumePixtView.setText(FormatUtils.formatPIXT(this, String.valueOf(mGroups.getFee())));
        // SimpleDateFormat.format accepts a Date or a Number of epoch milliseconds, so
        // getCreateTime must return one of these or an IllegalArgumentException is thrown; the
        // pattern gives a 24-hour clock with zero-padded fields.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        mGroupCreateTimeView.setText(simpleDateFormat.format(mGroups.getCreateTime()));
        mDownBtn.setOnClickListener(v -> finish());
    }
}

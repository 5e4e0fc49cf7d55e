/*
 * Shows the review state of one group record, identified by a check id passed in the fragment
 * arguments. On each resume, on retry, and after a successful sign-in result, getGroupInfo fetches
 * the record through CircleService off the main thread and switches the MultiStateView between
 * loading, content and error. A non-null result is rendered by getGroupInfoSuccess. The checkId
 * field is shared state: initData reads it from the arguments, and a RefreshUserCircleEvent can
 * replace it, so the next fetch uses the new id. For failed reviews, the similar groups are joined
 * into one clickable text, with SimilarGroupInfo recording each name's character range.
 */
package com.brimetro.musicbee.ui.groups;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.event.RefreshUserCircleEvent;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.api.service.CircleService;
import com.brimetro.musicbee.model.bean.InterestGroups;
import com.brimetro.musicbee.ui.activity.CircleDetailActivity;
import com.brimetro.musicbee.utils.FormatUtils;
import com.brimetro.musicbee.widget.RoundCornerImageView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class GroupDetailFragment extends BaseFragment {
    /**
     * Id of the review record to fetch; set in initData from the arguments and overwritten by
     * refreshUserCircleEvent.
     */
    private String checkId;
    /**
     * Retrofit service obtained in setupFragmentComponent; it must be set before getGroupInfo
     * runs.
     */
    private CircleService mCircleService;

    @BindView(R.id.detail_state_view)
    MultiStateView mStateView;
    @BindView(R.id.tbn_retry)
    Button mRetryBtn;

    @BindView(R.id.group_cover_view)
    RoundCornerImageView mGroupCoverView;
    @BindView(R.id.group_name)
    TextView mGroupNameView;

    @BindView(R.id.group_type)
    TextView mGroupTypeView;
    @BindView(R.id.group_status)
    TextView mGroupStatusView;

    @BindView(R.id.group_cause_layout)
    View mGroupCauseLayout;
    @BindView(R.id.group_error_cause)
    TextView mGroupCauseView;

    @BindView(R.id.similar_group_layout)
    View mGroupSimilarLayout;
    @BindView(R.id.similar_group)
    TextView mGroupSimilarView;

    @BindView(R.id.consume_pixt_number)
    TextView mConsumePixtView;
    @BindView(R.id.create_group_time)
    TextView mGroupCreateTimeView;

    @BindView(R.id.tbn_resubmit)
    Button mGroupReSubmit;

    /**
     * Status copied from the last rendered record in getGroupInfoSuccess.
     */
    private int status;

    /**
     * Stores the id under "detail_id", the key initData reads back; keeping it in the arguments
     * bundle lets it survive fragment recreation.
     */
    public static GroupDetailFragment newInstance(String checkId){
        Bundle args = new Bundle();
        args.putString("detail_id", checkId);
        GroupDetailFragment fragment = new GroupDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        mCircleService = appComponent.repositoryManager().obtainRetrofitService(CircleService.class);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_group_detail_layout, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // getArguments() is dereferenced directly, so the fragment must be created through
        // newInstance; the first fetch happens in onResume, not here.
        checkId = getArguments().getString("detail_id");
        // Retry repeats the whole fetch, including the session check.
        mRetryBtn.setOnClickListener(v -> getGroupInfo());
    }

    private void getGroupInfo() {
        // All work runs inside the callback passed to SessionHelper.isSessionOpened, so nothing is
        // requested unless that helper invokes it.
        SessionHelper.isSessionOpened(getActivity(), () -> {
            mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
            // The request runs on the io scheduler and delivers on the main thread because the
            // handlers touch views; it is disposed at DESTROY_VIEW, so a late response never
            // reaches view fields that unbind has nulled.
            mCircleService.getGroupStatusByCheckId(checkId).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY_VIEW))
                    .subscribe(new ModelSubscriber<InterestGroups>() {
                        @Override
                        public void onSuccess(InterestGroups group) {
                            // A successful call with a null body is logged and treated as an
                            // error.
                            if (group != null) {
                                mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                                GroupDetailFragment.this.getGroupInfoSuccess(group);
                            } else {
                                LogUtils.e("get withdraw detail info null.");
                                mStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                            }
                        }

                        @Override
                        public void onFailure(String message) {
                            // An invalid-token message also hands off to
                            // SessionHelper.tokenExpired; both branches end in the error state.
                            if (ResponseCode.isInValidToken(message)) {
                                SessionHelper.tokenExpired(getActivity(), null);
                                mStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                            } else {
                                mStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                            }
                        }
                    });
        });
    }

    @Subscriber
    public void refreshUserCircleEvent(RefreshUserCircleEvent event) {
        // Only the id changes and no fetch starts here; the new record appears on the next
        // getGroupInfo call, for example at the next onResume.
        checkId = String.valueOf(event.getDetail().getCheckId());
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The fragment refetches on every resume, so returning from a screen started here
        // (resubmit, circle detail) shows the current state.
        getGroupInfo();
    }

    /**
     * Fills every detail view from one record; it must run on the main thread, which the observeOn
     * in getGroupInfo provides.
     */
    private void getGroupInfoSuccess(InterestGroups groups) {
        // The same color serves as placeholder and error image, so a missing or failed URL leaves
        // a plain color block.
        RequestOptions options = new RequestOptions()
                .error(R.color.design_load_image_default_color)
                .placeholder(R.color.design_load_image_default_color);
        Glide.with(this)
                .asBitmap()
                .apply(options)
                .load(groups.getGroupHeaderUrl())
                .into(mGroupCoverView);
        // A tap on the cover opens the circle detail only for status 1; for any other status the
        // tap does nothing.
        mGroupCoverView.setOnClickListener(v -> {
            if (groups.getStatus()==1){
                startActivity(CircleDetailActivity.generateIntent(getContext(), groups, "CircleHandle"));
            }
        });
        mGroupNameView.setText(groups.getGroupNickname());

        // Both optional blocks are hidden first; otherwise a reload that turns a failed record
        // into another status would leave them visible.
        mGroupCauseLayout.setVisibility(View.GONE);
        mGroupSimilarLayout.setVisibility(View.GONE);

        // Type 0 shows the "create" text; any other value shows the "apply" text.
        if (groups.getType() == 0) {
            mGroupTypeView.setText(R.string.group_detail_group_type_create);
        } else {
            mGroupTypeView.setText(R.string.group_detail_group_type_apply);
        }
        status = groups.getStatus();
        mGroupReSubmit.setOnClickListener(v -> getActivity().startActivity(GroupExplainActivity.getIntentFromReApply
                (getActivity(),groups)));
        //根据resubmit决定是否显示重新提交按钮
        if(groups.getResubmit()==0){
            // A resubmit value other than 0 or 1 leaves the button's previous visibility
            // unchanged.
            mGroupReSubmit.setVisibility(View.GONE);
        }else if(groups.getResubmit()==1){
            mGroupReSubmit.setVisibility(View.VISIBLE);
        }
        // Statuses 0 and 1 share a color and differ only in text, 2 is failure, and any other
        // value is shown as deleted.
        if (status == 0) {
            int color = getResources().getColor(R.color.color_ffc627);
            mGroupStatusView.setText(R.string.group_status_processing);
            mGroupStatusView.setTextColor(color);
        } else if (status == 1) {
            int color = getResources().getColor(R.color.color_ffc627);
            mGroupStatusView.setText(R.string.group_status_completed);
            mGroupStatusView.setTextColor(color);
        } else if (status == 2) {
            int color = getResources().getColor(R.color.color_ff4343);
            mGroupStatusView.setText(R.string.group_status_failure);
            mGroupStatusView.setTextColor(color);
            // Only the failure status shows the cause block, filled with the check-failed reason.
            mGroupCauseLayout.setVisibility(View.VISIBLE);
            mGroupCauseView.setText(groups.getCheckFailedReason());
            List<InterestGroups> similarGroups = groups.getSimilarGroups();
            // A null or empty list leaves the similar-groups block hidden by the reset above.
            if (similarGroups != null && similarGroups.size() > 0) {
                mGroupSimilarLayout.setVisibility(View.VISIBLE);

                List<SimilarGroupInfo> temp = new ArrayList<>();
                // The separator is one full-width comma character, so each separator shifts the
                // next range start by 1.
                String split = "，";
                int startIndex = 0;
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                // Builds the text and the ranges together. For nicknames "Ab" and "Cde": entry 0
                // gets [0,2), then "，" is appended and start becomes 3; entry 1 gets [3,6). The
                // result is "Ab，Cde".
                for (int i = 0; i < similarGroups.size(); i++) {
                    InterestGroups info = similarGroups.get(i);
                    String groupName = info.getGroupName();
                    // A null or empty nickname becomes "", which gives a zero-length range and no
                    // visible text for that group.
                    String groupNickname = TextUtils.isEmpty(info.getGroupNickname()) ? "" : info.getGroupNickname();
                    // End is exclusive, matching the span range convention used by setSpan below.
                    int endIndex = startIndex + groupNickname.length();
                    temp.add(new SimilarGroupInfo(groupName, groupNickname, startIndex, endIndex));
                    startIndex = endIndex;
                    // The separator goes only between entries, never after the last one, so the
                    // final range ends at the text length.
                    if (i != similarGroups.size() - 1) {
                        spannableStringBuilder.append(groupNickname);
                        spannableStringBuilder.append(split);
                        startIndex += split.length();
                    } else {
                        spannableStringBuilder.append(groupNickname);
                    }
                }

                // Spans are applied after the text is complete, so every stored index lies inside
                // the builder.
                for (SimilarGroupInfo similarGroupInfo : temp) {

                    spannableStringBuilder.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_459cfc)),
                            similarGroupInfo.getStartIndex(),
                            similarGroupInfo.getEndIndex(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    ClickableSpan span = new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            // Opens the detail by the similar group's name, not its nickname; each
                            // span captures its own loop element, so each span opens its own
                            // group.
                            Intent intent = CircleDetailActivity.generateIntent(getContext(), similarGroupInfo.getGroupName(), "CircleHandle");
                            startActivity(intent);
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            // Overrides ClickableSpan's default drawing so the link keeps the blue
                            // color and has no underline.
                            ds.setColor(ContextCompat.getColor(getContext(), R.color.color_459cfc));
                            ds.setUnderlineText(false);
                        }
                    };

                    spannableStringBuilder.setSpan(span,
                            similarGroupInfo.getStartIndex(),
                            similarGroupInfo.getEndIndex(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // Without LinkMovementMethod the TextView would not pass taps to the
                // ClickableSpans.
                mGroupSimilarView.setMovementMethod(LinkMovementMethod.getInstance());
                mGroupSimilarView.setText(spannableStringBuilder);
            }
        } else {
            int color = getResources().getColor(R.color.color_323232);
            mGroupStatusView.setText(R.string.group_status_deleted);
            mGroupStatusView.setTextColor(color);
        }

        // The fee is converted to a string before FormatUtils formats it for display.
        mConsumePixtView.setText(FormatUtils.formatPIXT(getContext(), String.valueOf(groups.getFee())));
        String pattern = "yyyy-MM-dd HH:mm:ss";
        // The pattern uses 24-hour time, and the formatter uses the default locale.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        mGroupCreateTimeView.setText(format.format(groups.getCreateTime()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SessionHelper interprets the result: on success the record is fetched again; on cancel
        // the host activity is closed instead of showing the error state.
        SessionHelper.checkIsOtherAccountRequiredSignIn(getActivity(), requestCode, resultCode, data, new SessionHelper.LoginResultCallback() {
            @Override
            public void onResultOk() {
                getGroupInfo();
            }

            @Override
            public void onResultCancel() {
                getActivity().finish();
            }
        });
    }

    /**
     * Holds a similar group's name and nickname and the [start, end) character range the nickname
     * occupies in the joined text.
     */
    private static class SimilarGroupInfo {
        private String groupName;
        private String groupNickname;
        private int startIndex;
        private int endIndex;

        public SimilarGroupInfo(String groupName, String groupNickname, int startIndex, int endIndex) {
            this.groupName = groupName;
            this.groupNickname = groupNickname;
            this.startIndex = startIndex;
            this.endIndex = endIndex;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getGroupNickname() {
            return groupNickname;
        }

        public void setGroupNickname(String groupNickname) {
            this.groupNickname = groupNickname;
        }

        public int getStartIndex() {
            return startIndex;
        }

        public void setStartIndex(int startIndex) {
            this.startIndex = startIndex;
        }

        public int getEndIndex() {
            return endIndex;
        }

        public void setEndIndex(int endIndex) {
            this.endIndex = endIndex;
        }

    }
}

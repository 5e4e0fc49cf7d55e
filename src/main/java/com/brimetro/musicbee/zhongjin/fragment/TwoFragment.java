/*
 * Collects one choice on a step of a multi-step company flow, plus three text fields when the
 * second option is picked, and hands the result to the host activity. The int field yizhi holds
 * the choice and is set only by the two option rows' click listeners. Those listeners call
 * updateUI, which restyles the option rows and shows or hides the extra form. The next button
 * calls isNext, which validates the input and writes it into the CompanyStepBean the activity
 * owns, then calls the activity's next with that bean and step number 2. initView must run before
 * initData, because initData attaches listeners to the views initView binds.
 */
package com.brimetro.musicbee.zhongjin.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.ui.fragment.LazyFragment;
import com.brimetro.musicbee.zhongjin.activity.CompanyAuthenticationActivity500;
import com.brimetro.musicbee.zhongjin.bean.CompanyStepBean;

public class TwoFragment extends LazyFragment {

    LinearLayout ll_yizhi;
    TextView tv_yizhi;
    TextView tv_yizhi_state;
    LinearLayout ll_buyizhi;
    View view_line;
    TextView tv_buyizhi;
    TextView tv_buyizhi_name;
    TextView tv_buyizhi_state;
    ImageView iv_fangxiang;
    LinearLayout ll_buyizhi_info;
    EditText et_name;
    EditText et_number;
    EditText et_phone;
    ImageView iv_next;
    TextView tv_yizhi_name;

    //0:未选择,1:一致,2:不一致(需填写经办人信息)
    int yizhi;


    /**
     * Refreshed from the host activity on every isNext call, so this fragment and the activity
     * work on the same bean object.
     */
    public CompanyStepBean companyStepBean;

    public TwoFragment() {

    }

    /**
     * Attaches an empty Bundle, so the fragment carries no arguments; all state starts from
     * defaults, with yizhi at 0.
     */
    public static TwoFragment getInstance() {
        TwoFragment fragment = new TwoFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Inflates the layout and binds every view field; any field used before this runs is null.
     */
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_two, container, false);
        ll_yizhi = view.findViewById(R.id.ll_yizhi);
        tv_yizhi = view.findViewById(R.id.tv_yizhi);
        tv_yizhi_name = view.findViewById(R.id.tv_yizhi_name);
        tv_yizhi_state = view.findViewById(R.id.tv_yizhi_state);
        ll_buyizhi = view.findViewById(R.id.ll_buyizhi);
        view_line = view.findViewById(R.id.view_line);
        tv_buyizhi = view.findViewById(R.id.tv_buyizhi);
        tv_buyizhi_name = view.findViewById(R.id.tv_buyizhi_name);
        tv_buyizhi_state = view.findViewById(R.id.tv_buyizhi_state);
        iv_fangxiang = view.findViewById(R.id.iv_fangxiang);
        ll_buyizhi_info = view.findViewById(R.id.ll_buyizhi_info);
        et_name = view.findViewById(R.id.et_name);
        et_number = view.findViewById(R.id.et_number);
        et_phone = view.findViewById(R.id.et_phone);
        iv_next = view.findViewById(R.id.iv_next);
        return view;
    }

    /**
     * No injected dependencies are set up for this fragment.
     */
    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }

    public void initData(Bundle savedInstanceState) {
        // The next button only moves on when isNext returns true; on false, isNext has already
        // shown a toast and the user stays here.
        iv_next.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                if (isNext()) {
                    // Assumes the host is CompanyAuthenticationActivity500; any other host throws
                    // ClassCastException here and in isNext.
                    CompanyAuthenticationActivity500 activity = (CompanyAuthenticationActivity500) getActivity();
                    activity.next(companyStepBean, 2);
                }
            }
        });
        ll_yizhi.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                // Tapping the option that is already selected does nothing, so the fade animation
                // is not restarted.
                if (yizhi != 1) {
                    yizhi = 1;
                    updateUI();
                }
            }
        });
        ll_buyizhi.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                if (yizhi != 2) {
                    yizhi = 2;
                    updateUI();
                }
            }
        });
    }

    @Override
    public void lazyLoadData() {

    }

    @Override
    public void setData(Object data) {

    }

    /**
     * With yizhi at 0, neither branch runs and the views keep their layout defaults. Each branch
     * enables one option's texts, disables the other's, swaps the arrow image, and bolds only the
     * selected option's name and state.
     */
    final void updateUI() {
        if (yizhi == 1) {
            tv_yizhi.setEnabled(true);
            tv_yizhi_name.setEnabled(true);
            tv_yizhi_state.setEnabled(true);
            tv_buyizhi.setEnabled(false);
            tv_buyizhi_name.setEnabled(false);
            tv_buyizhi_state.setEnabled(false);

            iv_fangxiang.setImageResource(R.drawable.jingbanren_up);

            tv_yizhi_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tv_yizhi_state.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tv_buyizhi_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tv_buyizhi_state.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            // A 1 ms fade to transparent, then the end listener removes the form and the divider
            // from layout.
            ll_buyizhi_info.animate()
                    .alpha(0)
                    .setDuration(1)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            ll_buyizhi_info.setVisibility(View.GONE);
                            view_line.setVisibility(View.GONE);
                        }
                    });
        } else if (yizhi == 2) {
            tv_yizhi.setEnabled(false);
            tv_yizhi_name.setEnabled(false);
            tv_yizhi_state.setEnabled(false);
            tv_buyizhi.setEnabled(true);
            tv_buyizhi_name.setEnabled(true);
            tv_buyizhi_state.setEnabled(true);

            iv_fangxiang.setImageResource(R.drawable.jingbanren_down);

            tv_yizhi_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tv_yizhi_state.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tv_buyizhi_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tv_buyizhi_state.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            // Alpha is reset to 0 before the form is made visible, so the 500 ms animation always
            // fades from 0 to 1. Passing a null listener removes the hide listener set by the
            // other branch, so ending this fade cannot set the form back to GONE.
            ll_buyizhi_info.setAlpha(0f);
            ll_buyizhi_info.setVisibility(View.VISIBLE);
            view_line.setVisibility(View.VISIBLE);
            ll_buyizhi_info.animate()
                    .alpha(1)
                    .setDuration(500)
                    .setListener(null);
        }

    }

    /**
     * Checks run in order: name, then ID number, then phone. The first failure shows its toast and
     * returns false before any agent field is written. With yizhi at 1, only the agent type is
     * set, to 1.
     */
    final boolean isNext() {
        companyStepBean = ((CompanyAuthenticationActivity500) getActivity()).companyStepBean;
        if (yizhi == 1) {
            companyStepBean.setAgentType(1);
            return true;
        } else if (yizhi == 2) {
            // Each field is trimmed, so input made only of spaces counts as empty.
            String name = et_name.getText().toString().trim();
            String idNumber = et_number.getText().toString().trim();
            String phone = et_phone.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showShort("请输入经办人姓名");
                return false;
            } else if (TextUtils.isEmpty(idNumber)) {
                ToastUtils.showShort("请输入经办人身份证");
                return false;
            } else if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                ToastUtils.showShort("请输入正确的经办人手机号");
                return false;
            } else {
                companyStepBean.setAgentType(2);
                companyStepBean.setAgentName(name);
                companyStepBean.setAgentIdNumber(idNumber);
                companyStepBean.setAgentPhoneNumber(phone);
                return true;
            }
        } else {
            // Reached when yizhi is still 0, so the user cannot move on without choosing an
            // option.
            ToastUtils.showShort("请选择权限");
            return false;
        }

    }

    /**
     * Adds nothing beyond the superclass behavior.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}

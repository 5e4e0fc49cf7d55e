/*
 * Shows the closing screen of an authentication flow hosted by CompanyAuthenticationActivity510.
 * initView inflates the layout and keeps four text views, initData attaches the submit listener,
 * and updateUI rewrites the title, hint and button text from the activity's getFrom() value. Each
 * read of that value casts getActivity() to CompanyAuthenticationActivity510, so the fragment must
 * only be attached to that activity, and updateUI must run after initView has set the fields.
 */
package com.brimetro.musicbee.zhongjin.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.fragment.LazyFragment;
import com.brimetro.musicbee.utils.Utils;
import com.brimetro.musicbee.zhongjin.activity.CompanyAuthenticationActivity510;

public class ThreeFragment2 extends LazyFragment  {

    TextView tv_submit, tv_title, tv_company_tishi, tv_geti_tishi;

    /**
     * Attaches an empty arguments Bundle, so getArguments() returns non-null for this instance.
     */
    public static ThreeFragment2 getInstance() {
        ThreeFragment2 fragment = new ThreeFragment2();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_three2, container, false);
        tv_submit = v.findViewById(R.id.tv_submit);
        tv_title = v.findViewById(R.id.tv_title);
        tv_company_tishi = v.findViewById(R.id.tv_company_tishi);
        tv_geti_tishi = v.findViewById(R.id.tv_geti_tishi);
        return v;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setListener();
    }

    /**
     * The listener keeps a reference to this fragment and reads the host activity again on every
     * click.
     */
    private void setListener() {
        tv_submit.setOnClickListener(new ThreeFragment2SubmitClickListener(this));
    }

    /**
     * Only from values 2 and 3 change the view; any other value leaves the layout's default title
     * and hidden hints. For 2 the company hint is shown; for 3 the personal hint shows the user's
     * name and ID number, and the submit label changes.
     */
    public void updateUI() {
        if (((CompanyAuthenticationActivity510) getActivity()).getFrom() == 2) {
            tv_title.setText("恭喜，资料提交成功！");
            tv_company_tishi.setVisibility(View.VISIBLE);
        } else if (((CompanyAuthenticationActivity510) getActivity()).getFrom() == 3) {
            tv_title.setText("恭喜，实名认证成功！");
            tv_geti_tishi.setVisibility(View.VISIBLE);
            // The chained getters assume getCompanyBean510() and getCompanyUser() are non-null
            // here; the ID number passes through Utils.hideBankCard before it is shown.
            tv_geti_tishi.setText("姓名:" + ((CompanyAuthenticationActivity510) getActivity()).getCompanyBean510().getCompanyUser().getName() + "\n身份证号：" + Utils.hideBankCard(((CompanyAuthenticationActivity510) getActivity()).getCompanyBean510().getCompanyUser().getNumber()));
            tv_geti_tishi.setTextColor(Color.parseColor("#FF048452"));
            tv_submit.setText("去绑卡");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void lazyLoadData() {

    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }

}

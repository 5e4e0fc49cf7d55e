/*
 * Collects, validates and submits the second page of a company or individual-business
 * certification form. initView binds the widgets, initData wires the click and text listeners, and
 * updateUI fills the fields from the CompanyBean510 held by the host
 * CompanyAuthenticationActivity510. That bean must be loaded before any submit. The submit button
 * runs authenticationData, which checks the fields in order, shows the first error and on success
 * writes the values back into the shared bean; submit then posts it, choosing the endpoint by the
 * activity's getFrom value. A failure carrying "1990" reveals the agent section, so the next
 * validation also requires agent name, ID and phone.
 */
package com.brimetro.musicbee.zhongjin.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.audiorecord.TimeUtils;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.ZhongJinService;
import com.brimetro.musicbee.ui.fragment.LazyFragment;
import com.brimetro.musicbee.zhongjin.activity.CompanyAuthenticationActivity510;
import com.brimetro.musicbee.zhongjin.bean.CompanyBean510;
import com.brimetro.musicbee.zhongjin.dialog.DateTimeDialog;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TwoFragment2 extends LazyFragment {


    NestedScrollView nestedScrollView;
    EditText et_company_name;
    TextView tv_company_name_error;
    EditText et_company_number;
    TextView tv_company_number_error;
    TextView tv_yyzz_starttime;
    TextView tv_yyzz_starttime_error;
    TextView tv_name_title;
    EditText et_name;
    TextView tv_name_error;
    EditText et_id_card;
    TextView tv_idcard_error;
    TextView tv_idcard_starttime;
    TextView tv_idcard_starttime_error;
    TextView tv_idcard_endtime;
    TextView tv_idcard_endtime_error;
    View view_pre;
    View view_submit;
    /**
     * Container of the agent inputs; its visibility is switched together with isInputJbrInfo in
     * updateUI and in the submit failure handler.
     */
    View ll_jingbanren;
    EditText et_jbr_name;
    TextView tv_jbr_name_error;
    EditText et_jbr_id_card;
    TextView tv_jbr_idcard_error;
    EditText et_jbr_tel;
    TextView tv_jbr_tel_error;

    /**
     * Shared with the host activity: assigned only in updateUI, overwritten field by field in
     * authenticationData and sent by submit, so updateUI must run before either of those.
     */
    CompanyBean510 companyBean510;
    /**
     * Subscriber of the latest submit request; submit disposes a still-active one before replacing
     * it, so only the newest response reaches the callbacks.
     */
    ModelSubscriber<Object> objectModelSubscriber;
    /**
     * True while the agent fields must be filled; set by updateUI and by a "1990" failure, read by
     * authenticationData and getScroll.
     */
    boolean isInputJbrInfo = false;
    /**
     * At most one date picker is kept; showDateTimeDialog and onDestroyView cancel it before
     * dropping the reference.
     */
    DateTimeDialog dateTimeDialog;

    /**
     * Trimmed copies of the inputs, refreshed at the start of every authenticationData call.
     */
    String company_name;
    String company_number;
    String yyzz_starttime;
    String name;
    String id_card;
    String idcard_starttime;
    String idcard_endtime;
    String jbr_name;
    String jbr_idCard;
    String jbr_tel;

    /**
     * The arguments bundle stays empty; the fragment gets its data from the host activity instead.
     */
    public static TwoFragment2 getInstance() {
        TwoFragment2 twoFragment2 = new TwoFragment2();
        Bundle bundle = new Bundle();
        twoFragment2.setArguments(bundle);
        return twoFragment2;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment framework adds the returned view to
        // container itself.
        View view = inflater.inflate(R.layout.fragment_two2, container, false);

        nestedScrollView = view.findViewById(R.id.nestedScrollView);
        et_company_name = view.findViewById(R.id.et_company_name);
        tv_company_name_error = view.findViewById(R.id.tv_company_name_error);
        et_company_number = view.findViewById(R.id.et_company_number);
        tv_company_number_error = view.findViewById(R.id.tv_company_number_error);
        tv_yyzz_starttime = view.findViewById(R.id.tv_yyzz_starttime);
        tv_yyzz_starttime_error = view.findViewById(R.id.tv_yyzz_starttime_error);
        tv_name_title = view.findViewById(R.id.tv_name_title);
        et_name = view.findViewById(R.id.et_name);
        tv_name_error = view.findViewById(R.id.tv_name_error);
        et_id_card = view.findViewById(R.id.et_id_card);
        tv_idcard_error = view.findViewById(R.id.tv_idcard_error);
        tv_idcard_starttime = view.findViewById(R.id.tv_idcard_starttime);
        tv_idcard_starttime_error = view.findViewById(R.id.tv_idcard_starttime_error);
        tv_idcard_endtime = view.findViewById(R.id.tv_idcard_endtime);
        tv_idcard_endtime_error = view.findViewById(R.id.tv_idcard_endtime_error);
        view_pre = view.findViewById(R.id.view_pre);
        view_submit = view.findViewById(R.id.view_submit);
        ll_jingbanren = view.findViewById(R.id.ll_jingbanren);
        et_jbr_name = view.findViewById(R.id.et_jbr_name);
        tv_jbr_name_error = view.findViewById(R.id.tv_jbr_name_error);
        et_jbr_id_card = view.findViewById(R.id.et_jbr_id_card);
        tv_jbr_idcard_error = view.findViewById(R.id.tv_jbr_idcard_error);
        et_jbr_tel = view.findViewById(R.id.et_jbr_tel);
        tv_jbr_tel_error = view.findViewById(R.id.tv_jbr_tel_error);

        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // setListener dereferences the views bound in initView, so those must already be set when
        // this runs.
        setListener();
    }

    /**
     * Copies the shared bean into the form, turning null or empty values into "". For any getFrom
     * other than 3, the agent section follows isExistEnterprise. Hiding the section also blanks
     * its inputs and clears the bean's agent data. For 3, only the name label text changes and
     * isInputJbrInfo keeps its current value. The view ends scrolled to the top.
     */
    public void updateUI() {
        companyBean510 = ((CompanyAuthenticationActivity510) getActivity()).getCompanyBean510();
        et_company_name.setText(getString(companyBean510.getCompanyBaseinfo().getName()));
        et_company_number.setText(getString(companyBean510.getCompanyBaseinfo().getRegistrationNumber()));
        tv_yyzz_starttime.setText(getString(companyBean510.getCompanyBaseinfo().getFoundDate()));
        et_name.setText(getString(companyBean510.getCompanyUser().getName()));
        et_id_card.setText(getString(companyBean510.getCompanyUser().getNumber()));
        tv_idcard_starttime.setText(getString(companyBean510.getCompanyUser().getValidFrom()));
        tv_idcard_endtime.setText(getString(companyBean510.getCompanyUser().getValidTo()));
        if (((CompanyAuthenticationActivity510) getActivity()).getFrom() != 3) {
            if (companyBean510.getCompanyBaseinfo().isExistEnterprise()) {
                ll_jingbanren.setVisibility(View.VISIBLE);
                isInputJbrInfo = true;
            } else {
                ll_jingbanren.setVisibility(View.GONE);
                isInputJbrInfo = false;
                et_jbr_name.setText("");
                et_jbr_id_card.setText("");
                et_jbr_tel.setText("");
                // Clearing here keeps old agent data out of a later submit while the section is
                // hidden.
                companyBean510.getEnterpriseOtherData().clear();
            }
        } else {
            tv_name_title.setText("经营者姓名");
        }
        nestedScrollView.scrollTo(0, 0);
    }

    /**
     * Overload of Fragment.getString(int) for bean values: null and "" both become "".
     */
    private String getString(String str) {
        return TextUtils.isEmpty(str) ? "" : str;
    }

    private void setListener() {
        // Each date field gets its own listener class that passes a fixed type code to
        // showDateTimeDialog: 1 for tv_yyzz_starttime, 3 for tv_idcard_starttime, 4 for
        // tv_idcard_endtime.
        view_submit.setOnClickListener(new SubmitOnClickListener(this));
        view_pre.setOnClickListener(new PreOnClickListener(this));
        tv_yyzz_starttime.setOnClickListener(new YyzzStartTimeOnClickListener(this));
        tv_idcard_starttime.setOnClickListener(new IdcardStartTimeOnClickListener(this));
        tv_idcard_endtime.setOnClickListener(new IdcardEndTimeOnClickListener(this));

        // Every edit hides the matching error label. Scroll 0 makes setError keep the current
        // position, and the empty message leaves the label text and toast untouched.
        et_company_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setError(tv_company_name_error, View.GONE, "", 0);
            }
        });
        et_company_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setError(tv_company_number_error, View.GONE, "", 0);
            }
        });
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setError(tv_name_error, View.GONE, "", 0);
            }
        });
        et_id_card.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setError(tv_idcard_error, View.GONE, "", 0);
            }
        });
        et_jbr_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setError(tv_jbr_name_error, View.GONE, "", 0);
            }
        });
        et_jbr_id_card.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setError(tv_jbr_idcard_error, View.GONE, "", 0);
            }
        });
        et_jbr_tel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setError(tv_jbr_tel_error, View.GONE, "", 0);
            }
        });
    }

    /**
     * Cancels any open picker first so only one is shown. The chosen string goes to the field
     * matching type; a type other than 1, 3 or 4 opens the picker but discards the selection.
     */
    final void showDateTimeDialog(int type) {
        if (dateTimeDialog != null) {
            dateTimeDialog.cancel();
            dateTimeDialog = null;
        }

        dateTimeDialog = new DateTimeDialog(getActivity(), new DateTimeDialog.ClickListener() {
            @Override
            public void click(String str) {
                if (type == 1) {
                    tv_yyzz_starttime.setText(str);
                } else if (type == 3) {
                    tv_idcard_starttime.setText(str);
                } else if (type == 4) {
                    tv_idcard_endtime.setText(str);
                }
            }
        });
        dateTimeDialog.show();
    }

    /**
     * Shows progress, replaces any running request, and posts companyBean510 as filled by
     * authenticationData. getFrom 3 uses submitIndividualBusinessInfo, 2 uses enterpriseIdentity,
     * and other values send nothing. The chain runs the call on the IO scheduler, delivers results
     * on the main thread, and ends the subscription when the fragment's view is destroyed.
     */
    final void submit() {

        showProgressLazy();
        if (objectModelSubscriber != null && !objectModelSubscriber.isDisposed()) {
            objectModelSubscriber.dispose();
        }
        objectModelSubscriber = new ModelSubscriber<Object>() {
            @Override
            public void onSuccess(Object o) {
                // Logs a certification-success event whose label depends on getFrom, hands the
                // bean back to the activity and calls its updateUI(2).
                hideProgressLazy();
                if (((CompanyAuthenticationActivity510) getActivity()).getFrom() == 3) {
                    AnalyticsUtils.getInstance().logEvent("Certification", "Visit", "个体工商认证页_企业认证成功");
                } else {
                    AnalyticsUtils.getInstance().logEvent("Certification", "Visit", "企业认证页_企业认证成功");
                }

                ((CompanyAuthenticationActivity510) getActivity()).setCompanyBean510(companyBean510);
                ((CompanyAuthenticationActivity510) getActivity()).updateUI(2);
            }

            @Override
            public void onFailure(String errorMessage) {
                hideProgressLazy();
                // Only flows other than 3 react to "1990". The agent section is shown,
                // isInputJbrInfo makes the next authenticationData require its fields, and the
                // view scrolls to the bottom.
                if (((CompanyAuthenticationActivity510) getActivity()).getFrom() != 3) {
                    if (TextUtils.equals(errorMessage, "1990")) {
                        ll_jingbanren.setVisibility(View.VISIBLE);
                        isInputJbrInfo = true;
                        nestedScrollView.fullScroll(NestedScrollView.FOCUS_DOWN);
                    }
                }

            }

            @Override
            protected void resultMsg(String val) {
                // Any result message is shown in a confirm dialog whose button only closes it.
                super.resultMsg(val);
                showConfirmDialog(val, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                });

            }
        };
        if (((CompanyAuthenticationActivity510) getActivity()).getFrom() == 3) {
            BuildAPI.INSTANCE.buildAPISevers5(ZhongJinService.class).submitIndividualBusinessInfo(companyBean510)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY_VIEW))
                    .subscribe(objectModelSubscriber);
        } else if (((CompanyAuthenticationActivity510) getActivity()).getFrom() == 2) {
            BuildAPI.INSTANCE.buildAPISevers5(ZhongJinService.class).enterpriseIdentity(companyBean510)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY_VIEW))
                    .subscribe(objectModelSubscriber);
        }
    }

    /**
     * Sets the label's visibility and, for a non-empty err, its text plus a short toast. A scroll
     * of -1 jumps to the top, 1 jumps to y 800, and any other value (0 here) keeps the current
     * position. For example, a missing name while the agent section is required calls setError
     * with 1 and lands at 800.
     */
    final void setError(TextView tv, int visit, String err, int scroll) {
        tv.setVisibility(visit);
        if (!TextUtils.isEmpty(err)) {
            tv.setText(err);
            ToastUtils.showShort(err);
        }

        if (scroll != -1) {
            if (scroll == 1) {
                nestedScrollView.scrollTo(0, 800);
            }
        } else {
            nestedScrollView.scrollTo(0, 0);
        }
    }

    /**
     * Validates in display order and stops at the first problem, so only one error shows at a
     * time; returns true only after every check passes. Company fields scroll to the top on error,
     * personal fields use getScroll, and agent fields use 0 and stay in place. The trimmed values
     * are written into companyBean510 only at the end, so the bean changes only when the whole
     * form is valid.
     */
    final boolean authenticationData() {

        company_name = et_company_name.getText().toString().trim();
        company_number = et_company_number.getText().toString().trim();
        yyzz_starttime = tv_yyzz_starttime.getText().toString().trim();
        name = et_name.getText().toString().trim();
        id_card = et_id_card.getText().toString().trim();
        idcard_starttime = tv_idcard_starttime.getText().toString().trim();
        idcard_endtime = tv_idcard_endtime.getText().toString().trim();
        jbr_name = et_jbr_name.getText().toString().trim();
        jbr_idCard = et_jbr_id_card.getText().toString().trim();
        jbr_tel = et_jbr_tel.getText().toString().trim();

        if (TextUtils.isEmpty(company_name)) {
            setError(tv_company_name_error, View.VISIBLE, "请输入企业名称", -1);
            return false;
        }

        if (TextUtils.isEmpty(company_number)) {
            setError(tv_company_number_error, View.VISIBLE, "请输入统一社会信用代码", -1);
            return false;
        }

        if (TextUtils.isEmpty(yyzz_starttime)) {
            setError(tv_yyzz_starttime_error, View.VISIBLE, "请选择执照有效起始日期", -1);
            return false;
        }

        if (TextUtils.isEmpty(name)) {
            setError(tv_name_error, View.VISIBLE, "请输入姓名", getScroll());
            return false;
        }

        if (TextUtils.isEmpty(id_card)) {
            setError(tv_idcard_error, View.VISIBLE, "请输入身份证号码", getScroll());
            return false;
        }

        // Only the trimmed length is checked; any 18 characters pass, with no digit or checksum
        // test.
        if (id_card.length() != 18) {
            setError(tv_idcard_error, View.VISIBLE, "请确认身份证号码位数", getScroll());
            return false;
        }

        if (TextUtils.isEmpty(idcard_starttime)) {
            setError(tv_idcard_starttime_error, View.VISIBLE, "请选择证件有效起始日期", getScroll());
            return false;
        }

        if (TextUtils.isEmpty(idcard_endtime)) {
            setError(tv_idcard_endtime_error, View.VISIBLE, "请选择证件有效截止日期", getScroll());
            return false;
        }
        // judgeDateSize is called once per result code: 1 flags the start date, 2 and 3 flag the
        // end date, and any other result lets validation continue.
        if (TimeUtils.judgeDateSize(idcard_starttime, idcard_endtime) == 1) {
            setError(tv_idcard_starttime_error, View.VISIBLE, "日期格式有误，请重新选择", getScroll());
            return false;
        }
        if (TimeUtils.judgeDateSize(idcard_starttime, idcard_endtime) == 2) {
            setError(tv_idcard_endtime_error, View.VISIBLE, "日期格式有误，请重新选择", getScroll());
            return false;
        }
        if (TimeUtils.judgeDateSize(idcard_starttime, idcard_endtime) == 3) {
            setError(tv_idcard_endtime_error, View.VISIBLE, "截止日期不能小于起始日期", getScroll());
            return false;
        }

        // Agent fields are checked only while the section is required; otherwise any leftover
        // agent data in the bean is cleared.
        if (isInputJbrInfo) {
            if (TextUtils.isEmpty(jbr_name)) {
                setError(tv_jbr_name_error, View.VISIBLE, "请输入经办人姓名", 0);
                return false;
            }

            if (TextUtils.isEmpty(jbr_idCard)) {
                setError(tv_jbr_idcard_error, View.VISIBLE, "请输入经办人身份证号码", 0);
                return false;
            }

            if (jbr_idCard.length() != 18) {
                setError(tv_jbr_idcard_error, View.VISIBLE, "请确认经办人身份证号码位数", 0);
                return false;
            }

            if (TextUtils.isEmpty(jbr_tel)) {
                setError(tv_jbr_tel_error, View.VISIBLE, "请输入经办人手机号", 0);
                return false;
            }

            // The phone must be exactly 11 characters after trimming; its content is not checked.
            if (jbr_tel.length() != 11) {
                setError(tv_jbr_tel_error, View.VISIBLE, "请确认经办人手机号位数", 0);
                return false;
            }

            companyBean510.getEnterpriseOtherData().setAgentIdenName(jbr_name);
            companyBean510.getEnterpriseOtherData().setAgentIdenNumber(jbr_idCard);
            companyBean510.getEnterpriseOtherData().setAgentIdenPhone(jbr_tel);
        } else {
            companyBean510.getEnterpriseOtherData().clear();
        }

        // Reached only when every check above passed; these setters overwrite the shared bean that
        // submit sends.
        companyBean510.getCompanyBaseinfo().setName(company_name);
        companyBean510.getCompanyBaseinfo().setRegistrationNumber(company_number);
        companyBean510.getCompanyBaseinfo().setFoundDate(yyzz_starttime);
        companyBean510.getCompanyUser().setName(name);
        companyBean510.getCompanyUser().setNumber(id_card);
        companyBean510.getCompanyUser().setValidFrom(idcard_starttime);
        companyBean510.getCompanyUser().setValidTo(idcard_endtime);

        return true;
    }

    /**
     * Maps isInputJbrInfo to a setError scroll code: 1 (jump to y 800) when the agent section is
     * required, else 0 (no scroll).
     */
    private int getScroll() {
        if (isInputJbrInfo) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Nothing is loaded lazily; the form is filled through updateUI instead.
     */
    @Override
    public void lazyLoadData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the picker together with the view so it does not outlive the fragment's UI; a
        // later showDateTimeDialog creates a new one.
        if (dateTimeDialog != null) {
            dateTimeDialog.cancel();
            dateTimeDialog = null;
        }
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }

    /**
     * Only defers to the base class; the form's contents are not saved here.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}

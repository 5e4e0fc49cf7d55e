/*
 * Runs a five-page company authentication flow in a view pager, with a row of step labels where
 * only the current step's pair is enabled. The starting step comes from the intent extra or from
 * saved state. Step 0 asks the server for the submitted data, and its submit status picks the
 * page. getInfoData separately fetches the user info and the identity verification status and
 * stores them. Pages call next to submit the shared CompanyStepBean with a step number, and a
 * successful reply moves the pager to that step, except for step 3.
 */
package com.brimetro.musicbee.zhongjin.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.AccountService;
import com.brimetro.musicbee.model.api.service.CommonService;
import com.brimetro.musicbee.model.api.service.ZhongJinService;
import com.brimetro.musicbee.model.bean.UserCenterInfo;
import com.brimetro.musicbee.model.bean.UserInfo;
import com.brimetro.musicbee.model.bean.UserInfoDetail;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.account.identity.IdentityInfo;
import com.brimetro.musicbee.widget.NoScrollViewPager;
import com.brimetro.musicbee.zhongjin.bean.CompanyStepBean;
import com.brimetro.musicbee.zhongjin.fragment.FiveFragment;
import com.brimetro.musicbee.zhongjin.fragment.FourFragment;
import com.brimetro.musicbee.zhongjin.fragment.OneFragment;
import com.brimetro.musicbee.zhongjin.fragment.ThreeFragment;
import com.brimetro.musicbee.zhongjin.fragment.TwoFragment;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: CompanyAuthenticationActivity500
 * @Description: 企业认证
 */
public class CompanyAuthenticationActivity500 extends BaseActivity {

    /**
     * Key used both for the start intent extra and for the saved instance state.
     */
    public static final String STEP = "step";
    /**
     * Current page index, 0 to 4 for the five fragments; updateUI rewrites it on every step
     * change.
     */
    int step;

    /**
     * Passing step 0 makes the screen load its step from the server instead of opening a fixed
     * page.
     */
    public static void start(Context context, int step) {
        Intent starter = new Intent(context, CompanyAuthenticationActivity500.class);
        starter.putExtra(STEP, step);
        context.startActivity(starter);
    }

    NoScrollViewPager viewPager;
    TextView tv_faren;
    ImageView iv_back;
    TextView iv_faren;
    TextView tv_jingbanren;
    TextView iv_jingbanren;
    TextView tv_company_info;
    TextView iv_company_info;
    TextView tv_dakuan;
    TextView iv_dakuan;
    TextView tv_qianyue;
    TextView iv_qianyue;
    MyPagerAdapter myPagerAdapter;
    /**
     * List position is the page index, so the add order in initData must match the step numbers
     * used by updateUI and next.
     */
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Null until getStepInfo or a successful next stores a bean.
     */
    public CompanyStepBean companyStepBean;
    /**
     * Null until the identity status request succeeds, so getIdentityInfo can return null early
     * on.
     */
    public IdentityInfo identityInfo;

    @Override
    public void initData(Bundle savedInstanceState) {
        AnalyticsUtils.getInstance().logEvent(
                "Certification",
                "Visit",
                "\u4f01\u4e1a\u8ba4\u8bc1\u9875_\u8fdb\u5165\u8ba4\u8bc1\u9875"
        );
        step = getIntent().getIntExtra(STEP, 0);
        // Saved state wins over the intent: a screen started at step 4 but left on page 1 saves 0,
        // so on restore it goes back to getStepInfo.
        if (savedInstanceState != null)
            step = savedInstanceState.getInt(STEP, 0);
        iv_back = findViewById(R.id.iv_back);
        tv_faren = findViewById(R.id.tv_faren);
        iv_faren = findViewById(R.id.iv_faren);
        tv_jingbanren = findViewById(R.id.tv_jingbanren);
        iv_jingbanren = findViewById(R.id.iv_jingbanren);
        tv_company_info = findViewById(R.id.tv_company_info);
        iv_company_info = findViewById(R.id.iv_company_info);
        tv_dakuan = findViewById(R.id.tv_dakuan);
        iv_dakuan = findViewById(R.id.iv_dakuan);
        tv_qianyue = findViewById(R.id.tv_qianyue);
        iv_qianyue = findViewById(R.id.iv_qianyue);
        viewPager = findViewById(R.id.viewPager);
        fragments.add(OneFragment.getInstance());
        fragments.add(TwoFragment.getInstance());
        fragments.add(ThreeFragment.getInstance());
        fragments.add(FourFragment.getInstance());
        fragments.add(FiveFragment.getInstance());
        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(myPagerAdapter);
        // With a limit equal to the page count, every page stays alive while the user moves
        // between steps.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setNoScroll(false);
        iv_back.setOnClickListener(new CompanyAuthBackClickListener(this));
        // Runs for every start step, alongside getStepInfo when step is 0; the two do not wait for
        // each other.
        getInfoData();
        if (step == 0) {
            getStepInfo();
        } else {
            updateUI(step);
        }
    }

    public void setCompanyStepBean(CompanyStepBean companyStepBean) {
        this.companyStepBean = companyStepBean;
    }

    /**
     * Fetches the last submitted data, keeps it as companyStepBean and shows the page its submit
     * status names. Failures are silent here, while server messages are toasted. Binding to
     * DESTROY stops callbacks from touching views after the activity is destroyed.
     */
    private void getStepInfo() {
        BuildAPI.INSTANCE.buildAPISevers(ZhongJinService.class)
                .getSubmitData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<CompanyStepBean>() {
                    @Override
                    public void onSuccess(CompanyStepBean data) {
                        setCompanyStepBean(data);
                        // A status outside 0 to 4 leaves every label disabled.
                        updateUI(companyStepBean.getSubmitStatus());
                    }

                    @Override
                    public void onFailure(String message) {
                    }

                    @Override
                    protected void resultMsg(String message) {
                        super.resultMsg(message);
                        ToastUtils.showShort(message);
                    }
                });
    }

    /**
     * Disables all ten labels first so only the pair for the given step ends up enabled; for
     * example, step 3 enables tv_dakuan and iv_dakuan and shows page 3.
     */
    public void updateUI(int step) {
        this.step = step;
        tv_faren.setEnabled(false);
        iv_faren.setEnabled(false);
        tv_jingbanren.setEnabled(false);
        iv_jingbanren.setEnabled(false);
        tv_company_info.setEnabled(false);
        iv_company_info.setEnabled(false);
        tv_dakuan.setEnabled(false);
        iv_dakuan.setEnabled(false);
        tv_qianyue.setEnabled(false);
        iv_qianyue.setEnabled(false);
        if (step == 0) {
            tv_faren.setEnabled(true);
            iv_faren.setEnabled(true);
        } else if (step == 1) {
            tv_jingbanren.setEnabled(true);
            iv_jingbanren.setEnabled(true);
        } else if (step == 2) {
            tv_company_info.setEnabled(true);
            iv_company_info.setEnabled(true);
        } else if (step == 3) {
            tv_dakuan.setEnabled(true);
            iv_dakuan.setEnabled(true);
        } else if (step == 4) {
            tv_qianyue.setEnabled(true);
            iv_qianyue.setEnabled(true);
        }
        viewPager.setCurrentItem(step);
    }

    public IdentityInfo getIdentityInfo() {
        return identityInfo;
    }

    /**
     * Sends two independent requests whose replies can arrive in either order; neither failure is
     * reported to the user.
     */
    public void getInfoData() {
        BuildAPI.INSTANCE
                .buildAPISevers(CommonService.class)
                .getUserInfo(Session.tryToGetUserInfo().getName(), 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<UserCenterInfo>() {

                    @Override
                    public void onSuccess(UserCenterInfo userCenter) {
                        // A null result or a missing account leaves the stored session details
                        // unchanged.
                        if (userCenter == null) {
                            return;
                        }
                        UserInfo accountInfo = userCenter.getAccountInfo();
                        if (accountInfo != null) {
                            UserInfoDetail userInfo = accountInfo.getAccount();
                            Session.setUserInfoDetail(CompanyAuthenticationActivity500.this, userInfo);
                        }
                    }

                    @Override
                    public void onFailure(String message) {

                    }
                });
        BuildAPI.INSTANCE
                .buildAPISevers(AccountService.class)
                .getIdentityVerifyStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<IdentityInfo>() {

                    @Override
                    public void onSuccess(IdentityInfo data) {
                        // Keeps the identity status code in shared preferences under
                        // "identity_verify" and the full reply for getIdentityInfo.
                        SPUtils.getInstance().put("identity_verify", data.getStatusCode());
                        CompanyAuthenticationActivity500.this.identityInfo = data;
                    }

                    @Override
                    public void onFailure(String message) {

                    }
                });
    }

    /**
     * Submits thirteen bean fields plus the step number. For step 3, no progress is shown, the
     * bean and page are not updated on success, and no message dialog appears. hideProgress is
     * still called on success and failure. The callbacks read the step parameter, not the field,
     * so they act on the step that was submitted.
     */
    public void next(CompanyStepBean companyStepBean, int step) {
        if (step != 3) {
            showProgress();
        }
        BuildAPI.INSTANCE
                .buildAPISevers(ZhongJinService.class)
                .enterpriseSubmitData(companyStepBean.getType(), companyStepBean.getAgentIdNumber(),
                        companyStepBean.getAgentName(), companyStepBean.getAgentPhoneNumber(), companyStepBean.getAgentType()
                        , companyStepBean.getBankCode(), companyStepBean.getBankId(), companyStepBean.getBranchName(),
                        companyStepBean.getEnterpriseProve(), companyStepBean.getImage()
                        , companyStepBean.getImageFront(),
                        companyStepBean.getImageReverse(), companyStepBean.getPhone(), step)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<Object>() {

                    @Override
                    public void onSuccess(Object data) {
                        CompanyAuthenticationActivity500.this.hideProgress();
                        if (step != 3) {
                            // On success the submitted bean becomes the activity's bean and the
                            // pager moves to the submitted step, e.g. next(bean, 2) shows the
                            // company info page.
                            CompanyAuthenticationActivity500.this.setCompanyStepBean(companyStepBean);
                            CompanyAuthenticationActivity500.this.updateUI(step);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        CompanyAuthenticationActivity500.this.hideProgress();
                    }

                    @Override
                    protected void resultMsg(String message) {
                        super.resultMsg(message);
                        // Server messages appear in a confirm dialog for every step but 3.
                        if (step != 3) {
                            CompanyAuthenticationActivity500.this.showDialog(message);
                        }
                    }
                });
    }

    private void showDialog(String message) {
        // The dialog's button only cancels the dialog; the step shown stays the same.
        showConfirmDialog(message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // updateUI records each step it shows. Pages 1 and 2 read companyStepBean, which is not
        // saved, so they save 0 and the restored screen reloads the bean and step with getStepInfo.
        outState.putInt(STEP, step == 1 || step == 2 ? 0 : step);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_company_authentication_500;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    /**
     * Hands out the instances held in fragments rather than creating new ones, so the page count
     * is always that list's size, five here.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}

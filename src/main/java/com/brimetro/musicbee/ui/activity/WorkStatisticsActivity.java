/*
 * Shows a single screen of counts about the account's works. initView supplies the layout, and
 * initData starts one network request. When that request succeeds, its callback writes 24 values
 * into the TextViews tv_1 to tv_24. The values come in four groups: finished, demo, lyric and
 * manual works. A progress indicator is shown before the request and hidden on both success and
 * failure, and the back button closes the screen.
 */
package com.brimetro.musicbee.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.ShopService;
import com.brimetro.musicbee.model.market.WorkStatisticsBean;
import com.brimetro.musicbee.ui.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class WorkStatisticsActivity extends BaseActivity {

    /**
     * tv_1 to tv_9 hold the finished-work counts, and tv_10 to tv_18 hold the same nine demo
     * counts in the same order. tv_19 to tv_21 hold the lyric total, depository and draft counts,
     * and tv_22 to tv_24 hold the same three counts for manual works.
     */
    @BindView(R.id.tv_1)
    TextView tv_1;

    @BindView(R.id.tv_2)
    TextView tv_2;

    @BindView(R.id.tv_3)
    TextView tv_3;


    @BindView(R.id.tv_4)
    TextView tv_4;


    @BindView(R.id.tv_5)
    TextView tv_5;


    @BindView(R.id.tv_6)
    TextView tv_6;

    @BindView(R.id.tv_7)
    TextView tv_7;


    @BindView(R.id.tv_8)
    TextView tv_8;

    @BindView(R.id.tv_9)
    TextView tv_9;


    @BindView(R.id.tv_10)
    TextView tv_10;


    @BindView(R.id.tv_11)
    TextView tv_11;


    @BindView(R.id.tv_12)
    TextView tv_12;

    @BindView(R.id.tv_13)
    TextView tv_13;

    @BindView(R.id.tv_14)
    TextView tv_14;


    @BindView(R.id.tv_15)
    TextView tv_15;


    @BindView(R.id.tv_16)
    TextView tv_16;

    @BindView(R.id.tv_17)
    TextView tv_17;


    @BindView(R.id.tv_18)
    TextView tv_18;
    @BindView(R.id.tv_19)
    TextView tv_19;


    @BindView(R.id.tv_20)
    TextView tv_20;


    @BindView(R.id.tv_21)
    TextView tv_21;


    @BindView(R.id.tv_22)
    TextView tv_22;


    @BindView(R.id.tv_23)
    TextView tv_23;


    @BindView(R.id.tv_24)
    TextView tv_24;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Every @BindView id above must exist in this layout, or binding fails.
        return R.layout.activity_work_statistics;


    }

    /**
     * Left empty because this screen uses no injected dependencies.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The statistics are loaded only here, and nothing on the screen triggers a reload.
        queryAccountOpusStatistics();
    }


    /**
     * 作品统计
     */
    private void queryAccountOpusStatistics() {
        // Both onSuccess and onFailure call hideProgress, so the indicator is cleared whichever
        // way the request ends.
        showProgress();
        // The request is subscribed on the single scheduler and observed on the main thread, so
        // all the setText calls in the callbacks run on the UI thread.
        BuildAPI.INSTANCE
                .buildAPISevers5(ShopService.class)
                .queryAccountOpusStatistics()
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<WorkStatisticsBean>() {
                    @Override
                    public void onSuccess(WorkStatisticsBean workStatisticsBean) {
                        hideProgress();

                        // Appending "" turns each count into a String. An int passed straight to
                        // setText would be read as a string resource id.
                        tv_1.setText(workStatisticsBean.getFinished().getTotal() + "");
                        tv_2.setText(workStatisticsBean.getFinished().getSold() + "");
                        tv_3.setText(workStatisticsBean.getFinished().getOnSale() + "");
                        tv_4.setText(workStatisticsBean.getFinished().getOnShelfVerify() + "");
                        tv_5.setText(workStatisticsBean.getFinished().getSaleable() + "");
                        tv_6.setText(workStatisticsBean.getFinished().getDepositoryVerify() + "");
                        tv_7.setText(workStatisticsBean.getFinished().getToBeConfirmed() + "");
                        tv_8.setText(workStatisticsBean.getFinished().getDraft() + "");
                        tv_9.setText(workStatisticsBean.getFinished().getContractToBeSigned() + "");

                        tv_10.setText(workStatisticsBean.getDemo().getTotal() + "");
                        tv_11.setText(workStatisticsBean.getDemo().getSold() + "");
                        tv_12.setText(workStatisticsBean.getDemo().getOnSale() + "");
                        tv_13.setText(workStatisticsBean.getDemo().getOnShelfVerify() + "");
                        tv_14.setText(workStatisticsBean.getDemo().getSaleable() + "");
                        tv_15.setText(workStatisticsBean.getDemo().getDepositoryVerify() + "");
                        tv_16.setText(workStatisticsBean.getDemo().getToBeConfirmed() + "");
                        tv_17.setText(workStatisticsBean.getDemo().getDraft() + "");
                        tv_18.setText(workStatisticsBean.getDemo().getContractToBeSigned() + "");


                        // The lyric and manual groups expose only total, depository and draft
                        // counts, so they fill three views each instead of nine.
                        tv_19.setText(workStatisticsBean.getLyric().getTotal() + "");
                        tv_20.setText(workStatisticsBean.getLyric().getDepository() + "");
                        tv_21.setText(workStatisticsBean.getLyric().getDraft() + "");

                        tv_22.setText(workStatisticsBean.getManual().getTotal() + "");
                        tv_23.setText(workStatisticsBean.getManual().getDepository() + "");
                        tv_24.setText(workStatisticsBean.getManual().getDraft() + "");



                    }

                    @Override
                    protected void resultMsg(String msg) {
                        // Runs the parent's handling first, then shows the message text as a short
                        // toast.
                        super.resultMsg(msg);
                        ToastUtils.showShort(msg);
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Only the progress indicator is cleared here, so the TextViews keep
                        // whatever text the layout gave them.
                        hideProgress();
                    }


                });


    }

    @OnClick({R.id.back_btn})
    void oncClick(View view) {
        // Only back_btn has an action. Any other id falls through to default and does nothing.
        switch (view.getId()) {
            default:
                break;
            case R.id.back_btn:
                finish();
                break;
        }
    }
}

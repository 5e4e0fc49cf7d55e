/*
 * Shows the certificate status of one work. start() puts a type id, a related id and a title into
 * the Intent, and initData reads the two ids back into workType and musicId. It then asks
 * ShopService for the certificate data on a background scheduler and handles the result on the
 * main thread. initUi fills either the success panel or the examine panel, depending on whether
 * the data is verified. Both stored ids are used again when the view button builds its web
 * address.
 */
package com.brimetro.musicbee.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.ShopService;
import com.brimetro.musicbee.model.bean.CertificateBean;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;

public class CertificateActivity extends BaseActivity {
    @BindView(R.id.edit_music_name)
    TextView tvMusicName;
    @BindView(R.id.edit_ob1)
    TextView ob1;
    @BindView(R.id.edit_ob2)
    TextView ob2;
    @BindView(R.id.edit_1)
    TextView ob3;
    @BindView(R.id.edit_2)
    TextView ob4;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_hash)
    TextView tvHash;
    @BindView(R.id.toolbar)
    TextView toolbar;
    @BindView(R.id.ll_success)
    LinearLayout llSuccess;
    @BindView(R.id.ll_examine)
    LinearLayout llExamine;
    @BindView(R.id.liner_ob2)
    LinearLayout llob2;
    @BindView(R.id.liner_sm2)
    LinearLayout llSm;
    @BindView(R.id.tv_view)
    TextView tvView;
    @BindView(R.id.liner_sm3)
    LinearLayout liner_sm3;
    @BindView(R.id.liner_sm4)
    LinearLayout liner_sm4;
    @BindView(R.id.liner_ob3)
    LinearLayout liner_ob3;
    @BindView(R.id.liner_ob4)
    LinearLayout liner_ob4;
    @BindView(R.id.edit_3)
    TextView tv_name3;
    @BindView(R.id.edit_4)
    TextView tv_name4;
    @BindView(R.id.edit_ob3)
    TextView edit_ob3;
    @BindView(R.id.edit_ob4)
    TextView edit_ob4;
    private int musicId;
    private int workType;

    /**
     * Used only from initUi. That code runs on the main thread because of observeOn, so this
     * SimpleDateFormat, which is not thread-safe, is never shared across threads.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm");

    /**
     * typeId is read back as workType and relateId as musicId. title is read again only on the
     * verified path in initUi.
     */
    public static void start(Context context, int typeId, int relateId, String title) {
        Intent intent = new Intent(context, CertificateActivity.class);
        intent.putExtra("typeId", typeId);
        intent.putExtra("relateId", relateId);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing extra gives -1, and -1 is sent to the query unchanged.
        workType = getIntent().getIntExtra("typeId", -1);
        musicId = getIntent().getIntExtra("relateId", -1);
        queryDepositoryData();
    }

    public void queryDepositoryData() {
        showProgress();
        // The request runs on Schedulers.single() and the callbacks run on the main thread, so
        // onSuccess can touch views directly.
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class).queryDepositoryData(workType, musicId).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<CertificateBean>() {
                    @Override
                    public void onSuccess(CertificateBean t) {
                        // The progress indicator is hidden on both success and failure, so it
                        // never stays on screen after a response.
                        hideProgress();
                        initUi(t);
                    }

                    @Override
                    public void onFailure(String t) {
                        hideProgress();
                    }

                    // Shows any server message as a short toast, after the parent class has
                    // handled it.
                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                        ToastUtils.showShort(msg);
                    }
                });

    }

    /**
     * Takes one of two exclusive paths: the verified path fills llSuccess, and the other path only
     * retitles the screen and shows llExamine.
     */
    private void initUi(CertificateBean data) {
        if (data.depositoryVerify) {
            // The view-certificate button is shown only for work types 1 and 8. For example,
            // workType 3 leaves it in its layout visibility.
            if (workType == 1 || workType == 8) {
                tvView.setVisibility(View.VISIBLE);
            }
            llSuccess.setVisibility(View.VISIBLE);
            String title = getIntent().getStringExtra("title");
            tvMusicName.setText(title);
            ob1.setText(data.obliges.lyricist);
            // A null or empty songwriter hides the whole row instead of showing a blank value.
            // Lyricist has no such check and is set as-is.
            if (data.obliges.songwriter != null && !data.obliges.songwriter.isEmpty()) {
                ob2.setText(data.obliges.songwriter);
            } else {
                llob2.setVisibility(View.GONE);
            }
            ob3.setText(data.signature.lyricist);
            if (data.signature.songwriter != null && !data.signature.songwriter.isEmpty()) {
                ob4.setText(data.signature.songwriter);
            } else {
                llSm.setVisibility(View.GONE);
            }
            // Singer and transcriber rows are only ever made visible here, never hidden. Without a
            // value they keep whatever visibility the layout gives them.
            String s = data.obliges.singer;
            if (s != null && !s.isEmpty()) {
                liner_ob3.setVisibility(View.VISIBLE);
                edit_ob3.setText(s);
            }

            String s1 = data.obliges.transcribe;
            if (s1 != null && !s1.isEmpty()) {
                liner_ob4.setVisibility(View.VISIBLE);
                edit_ob4.setText(s1);
            }

            String s2 = data.signature.singer;

            if (s2 != null && !s2.isEmpty()) {
                liner_sm3.setVisibility(View.VISIBLE);
                tv_name3.setText(s2);
            }

            String s3 = data.signature.transcribe;

            if (s3 != null && !s3.isEmpty()) {
                liner_sm4.setVisibility(View.VISIBLE);
                tv_name4.setText(s3);
            }

            // depositoryTime is treated as epoch milliseconds and shown with the year.month.day
            // hour:minute pattern above.
            String time = TimeUtils.millis2String(data.depositoryTime, format);
            tvTime.setText(time);
            tvHash.setText(data.blockchainHash);
        } else {
            // Not yet verified, so the screen shows the examine panel with a different toolbar
            // title.
            toolbar.setText("版权存证");
            llExamine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One handler serves the four views that the binding class wires to it, and it switches on the
     * clicked view's id.
     */
    @OnClick({R.id.back_btn, R.id.tv_manage, R.id.tv_record, R.id.tv_view})
    void oncClick(View view) {
        switch (view.getId()) {
            case R.id.tv_view:
                String account = Session.tryToGetAccount();
                // Opens the web certificate page with the current musicId, workType and the
                // session account, with sellForm fixed to 0.
                CertificateWebActivity.start(this, "https://www.app-host.example/certificate_create?musicId=" + musicId + "&confTypeId=" + workType
                        + "&account=" + account + "&sellForm=0");
                break;
            case R.id.tv_record:
                // Goes back to HomeActivity with isRecord set, and finishes this screen so it
                // leaves the back stack.
                Intent intent = new Intent(this, HomeActivity.class);
                intent.putExtra("isRecord", true);
                startActivity(intent);
                finish();
                break;
            case R.id.back_btn:
                finish();
                break;
            case R.id.tv_manage:
                // Opens work management without finishing, so back returns to this screen.
                startActivity(new Intent(this, WorkManagementActivity.class));
                break;
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_certificate;
    }

    /**
     * Left empty, so this activity takes nothing from the AppComponent.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }
}

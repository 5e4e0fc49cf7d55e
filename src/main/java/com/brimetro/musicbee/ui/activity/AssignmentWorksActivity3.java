/*
 * Collects a lyric work's title, lyrics, cover, and lyricist name and ID number, with an optional
 * authorization certificate, and sends it through ShopService either as a submission (getUpLyric)
 * or as a draft (lyricDraft). initData sets up the form and loads the verified identity into name
 * and idCard, which prefill the lyricist fields. Picked images are uploaded with HUploadUtility,
 * and their returned paths are kept in imgUrl and imgSqUrl1. rightListBeanList and
 * signBeanArrayList are cleared and rebuilt from the form before each request. Submitting is
 * allowed only when updateWallet reports state 0; onResume re-runs that check so the verification
 * banner stays current.
 */
package com.brimetro.musicbee.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.event.MusicUploadEvent;
import com.brimetro.musicbee.helper.LoginHelper;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.AccountService;
import com.brimetro.musicbee.model.api.service.ShopService;
import com.brimetro.musicbee.model.bean.AssignmentWorksBean;
import com.brimetro.musicbee.model.bean.UserInfoDetail;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.model.market.ExistingBean;
import com.brimetro.musicbee.model.market.RightListBean;
import com.brimetro.musicbee.model.market.SaleInfo;
import com.brimetro.musicbee.model.market.SignBean;
import com.brimetro.musicbee.model.market.ZpInfo;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.account.identity.IdentityInfo;
import com.brimetro.musicbee.ui.activity.shop.dialog.ChooseWorksDialog;
import com.brimetro.musicbee.ui.activity.shop.dialog.PayKeyboardDialog;
import com.brimetro.musicbee.ui.adapter.MarketSaleAdapter;
import com.brimetro.musicbee.upload.huawei.HUploadUtility;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.utils.MatisseUtils;
import com.brimetro.musicbee.widget.dialog.ConfirmDialog;
import com.brimetro.musicbee.wxapi.WXManager;
import com.brimetro.musicbee.zhongjin.IdentityVerifyUtils;
import com.brimetro.musicbee.zhongjin.IndentityVerifyStateCallBack;
import com.qiniu.android.utils.UrlSafeBase64;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 版权转让
 */
public class AssignmentWorksActivity3 extends BaseActivity {


    @BindView(R.id.iv_xz)
    ImageView iv_xz;
    @BindView(R.id.iv_up_load_img)
    ImageView iv_up_load_img;
    @BindView(R.id.iv_up_sq1)
    ImageView iv_up_sq1;
    /**
     * Lyricist name field. Its watcher compares the text with the verified name to decide whether
     * the authorization certificate row liner_sq1 is shown.
     */
    @BindView(R.id.edit_ob1)
    TextView edit_ob1;
    @BindView(R.id.tv_add_ob)
    TextView tv_add_ob;
    @BindView(R.id.liner_ob1)
    LinearLayout liner_ob1;
    @BindView(R.id.liner_ob2)
    LinearLayout liner_ob2;
    @BindView(R.id.liner_ob3)
    LinearLayout liner_ob3;
    @BindView(R.id.liner_ob4)
    LinearLayout liner_ob4;
    @BindView(R.id.edit_ob2)
    TextView edit_ob2;
    @BindView(R.id.edit_ob3)
    TextView edit_ob3;
    @BindView(R.id.edit_ob4)
    TextView edit_ob4;
    @BindView(R.id.edit_1)
    EditText edit_1;
    @BindView(R.id.edit_2)
    EditText edit_2;
    @BindView(R.id.edit_3)
    EditText edit_3;
    @BindView(R.id.edit_4)
    EditText edit_4;
    /**
     * Certificate upload row. While it is visible, getUploadSell refuses to submit until imgSqUrl1
     * holds an uploaded certificate path.
     */
    @BindView(R.id.liner_sq1)
    LinearLayout liner_sq1;
    @BindView(R.id.liner_sm1)
    LinearLayout liner_sm1;
    @BindView(R.id.liner_sm2)
    LinearLayout liner_sm2;
    @BindView(R.id.liner_sm3)
    LinearLayout liner_sm3;
    @BindView(R.id.liner_sm4)
    LinearLayout liner_sm4;
    /**
     * Upload prompt row. MusicUploadEvent hides it and shows liner_file in its place once a music
     * file arrives.
     */
    @BindView(R.id.liner_up)
    LinearLayout liner_up;
    @BindView(R.id.edit_card1)
    EditText edit_card1;
    @BindView(R.id.iv_delete_ob3)
    ImageView iv_delete_ob3;
    @BindView(R.id.iv_delete_ob4)
    ImageView iv_delete_ob4;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.iv_no_share)
    ImageView iv_no_share;
    @BindView(R.id.edit_music_name)
    EditText edit_music_name;
    /**
     * Verification or account banner. updateWallet hides it only in state 0 and shows it for every
     * other state.
     */
    @BindView(R.id.relative_rz)
    RelativeLayout relative_rz;
    /**
     * Agreement line. initData makes its bracketed title clickable.
     */
    @BindView(R.id.tv_agree)
    TextView tv_agree;
    @BindView(R.id.edit_lyric)
    EditText edit_lyric;
    @BindView(R.id.tv_lyric_num)
    TextView tv_lyric_num;
    @BindView(R.id.iv_song_type1)
    ImageView iv_song_type1;
    @BindView(R.id.tv_song_type1)
    TextView tv_song_type1;

    @BindView(R.id.iv_song_type8)
    ImageView iv_song_type8;

    @BindView(R.id.tv_song_type8)
    TextView tv_song_type8;


    /**
     * Shows the uploaded music's name and size after MusicUploadEvent parses the event's JSON.
     */
    @BindView(R.id.liner_file)
    LinearLayout liner_file;

    @BindView(R.id.tv_song_name)
    TextView tv_song_name;

    @BindView(R.id.tv_file_size)
    TextView tv_file_size;

    @BindView(R.id.tv_price)
    TextView tv_price;


    @BindView(R.id.liner_price)
    LinearLayout liner_price;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    MarketSaleAdapter marketShaiXuanAdapter;
    private AssignmentAdapter adapter3;
    /**
     * Request code for the cover picker. onActivityResult uses it to send the picked image to the
     * cover upload branch.
     */
    private static final int REQUEST_CROP_CODE = 1100;
    /**
     * Request code for the certificate picker. It is kept distinct from 1100 so onActivityResult
     * can tell the two picker results apart.
     */
    private static final int START_VISUAL_SQ1 = 1101;
    /**
     * imgUrl holds the cover path relative to Constant.URLPREFIX; an empty value means no cover
     * was chosen yet. imgSqUrl1 holds the certificate upload result and stays empty until that
     * upload completes.
     */
    private String imgSqUrl1 = "", imgUrl = "";
    /**
     * Category id sent as existingBean.confTypeId. initData replaces it with the "confTypeId"
     * intent extra and falls back to 3 when the extra is absent.
     */
    int confTypeId = 3;
    List<ZpInfo> zpInfos = new ArrayList<>();


    RequestOptions mOptions;

    private AccountService mAccountService;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // The AccountService obtained here is what getIdentityVerifyStatus later calls. This
        // method therefore has to run before initData triggers that request.
        mAccountService = appComponent.repositoryManager().obtainRetrofitService(AccountService.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering from the EventBus default instance stops MusicUploadEvent from being
        // delivered to this activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // Keeps the soft keyboard hidden when the screen opens, even though the form starts with
        // editable fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        confTypeId = getIntent().getIntExtra("confTypeId", 3);
        String str = "存证且分享，我已同意《音乐蜜蜂作品授权分享协议》";

        SpannableStringBuilder style = new SpannableStringBuilder(str);
        // The string is 24 characters long, and indices 10 to 24 cover the bracketed agreement
        // title, 《 through 》. Tapping it opens SharexieyActivty, and updateDrawState removes the
        // default link underline.
        style.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);

            }

            @Override
            public void onClick(View view) {
                startActivity(new Intent(AssignmentWorksActivity3.this, SharexieyActivty.class));
            }
        }, 10, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The colour span ends at 23 rather than 24, so the closing 》 stays clickable but is not
        // recoloured.
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4F48")), 10, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_agree.setText(style);

        // Without LinkMovementMethod the ClickableSpan receives no taps, and the agreement title
        // would not open anything.
        tv_agree.setMovementMethod(LinkMovementMethod.getInstance());

        mOptions =
                new RequestOptions()
                        .placeholder(R.drawable.iv_scfm)
                        .error(R.drawable.iv_scfm);
        edit_lyric.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the running lyric length against 2000, e.g. 35 characters gives "35/2000".
                // The counter only displays the length; it limits nothing.
                tv_lyric_num.setText(s.toString().length() + "/2000");
            }
        });

        edit_ob1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Until the identity request returns, name is null, so equals(null) is false and
                // the certificate row shows. Once onSuccess calls setText(name), the texts match
                // and the row is hidden. Any later edit that changes the name brings the row back.
                if (!s.toString().equals(name)) {
                    liner_sq1.setVisibility(View.VISIBLE);

                } else {
                    liner_sq1.setVisibility(View.GONE);

                }

            }
        });
        getIdentityVerifyStatus();


    }

    /**
     * 实名认证状态
     */
    private void getIdentityVerifyStatus() {
        // The request runs inside SessionHelper.isSessionOpened with an empty cancel-callback
        // array. The RxLifecycle binding disposes it when the activity is destroyed, so onSuccess
        // never touches views after onDestroy.
        SessionHelper.isSessionOpened(this, () -> mAccountService.getIdentityVerifyStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<IdentityInfo>() {
                    @Override
                    public void onSuccess(IdentityInfo identityInfo) {
                        // name and idCard are shared with the edit_ob1 watcher, the linear_xz
                        // toggle and the form fields set just below.
                        name = identityInfo.getName();
                        idCard = identityInfo.getIdentificationNumber();
                        edit_ob1.setText(name);
                        edit_1.setText(name);
                        edit_card1.setText(idCard);
                        // This entry is what the delete handlers index into. getUploadSell and
                        // lyricDraft clear the list and rebuild it from the form before sending.
                        rightListBeanList.add(new RightListBean(imgSqUrl1, idCard, name, "词作者", "write_lyric"));
                    }

                    @Override
                    public void onFailure(String message) {
                    }

                }), new LoginHelper.CancelCallback[0]);
    }


    private void getSjInfo() {
        showProgress();
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class)
                .getSjInfo2("1", "1", "1")

                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<SaleInfo>() {
                    @Override
                    public void onSuccess(SaleInfo saleInfo) {

                        hideProgress();
                        zpInfos.add(saleInfo.getZpInfo().get(0));
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AssignmentWorksActivity3.this);
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerView.setLayoutManager(linearLayoutManager);
                        marketShaiXuanAdapter = new MarketSaleAdapter(AssignmentWorksActivity3.this, zpInfos);
                        recyclerView.setAdapter(marketShaiXuanAdapter);

                    }

                    @Override
                    public void onFailure(String message) {
                        hideProgress();

                    }


                    @Override
                    protected void resultMsg(String message) {
                        super.resultMsg(message);
                    }

                });


    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // Layout that BaseActivity inflates. The @BindView fields above refer to ids in this
        // layout.
        return R.layout.activity_assignment_works3;
    }


    /**
     * Tracks the linear_xz checkbox, which starts checked. When unchecked, edit_1 to edit_4 are
     * cleared; when checked again, each is filled with the verified name.
     */
    private boolean xz = true;

    /**
     * {@link BindView} OnClick注解
     *
     * @param view
     */
    @OnClick({R.id.tv_next, R.id.linear_xz, R.id.back_btn, R.id.tv_go_rz, R.id.tv_default,
            R.id.tv_add_ob, R.id.iv_up_load_img, R.id.iv_up_sq1, R.id.iv_default, R.id.iv_delete_ob3, R.id.iv_delete_ob4,
            R.id.liner_share, R.id.liner_no_share, R.id.liner_upload
    })
    void oncClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                // onDown saves the current form as a draft through lyricDraft, which finishes the
                // activity only when the save succeeds. onCancle leaves without saving.
                ConfirmDialog.show(AssignmentWorksActivity3.this, new ConfirmDialog.OnClickListener() {
                    @Override
                    public void onDown(ConfirmDialog dialog) {
                        lyricDraft();
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancle(ConfirmDialog dialog) {
                        finish();
                        dialog.dismiss();
                    }
                });

                break;
            case R.id.liner_upload:

                // The check uses the activity context and returns early with a toast when
                // WXManager reports the app is not installed. Otherwise toApplet is called with
                // the application context.
                if (!WXManager.getInstance(this).isWXAppInstalled()) {
                    ToastUtils.show("您的手机未安装微信");
                    return;
                }
                WXManager.getInstance(getApplicationContext()).toApplet();
                break;

            case R.id.tv_next:
                // updateWallet is evaluated again in the else-if, so the state is read up to
                // twice. State 0 submits, 1 asks for identity verification, and any other value
                // asks the user to open an account.
                if (updateWallet() == 0) {
                    getUploadSell();
                } else if (updateWallet() == 1) {
                    com.blankj.utilcode.util.ToastUtils.showShort("请先完成实名认证");
                } else {
                    com.blankj.utilcode.util.ToastUtils.showShort("请先完成开户");

                }
                break;
            case R.id.tv_go_rz://前去认证

                IdentityVerifyUtils.start(this, true, new IndentityVerifyStateCallBack() {
                    @Override
                    public void callBack(boolean success) {

                    }
                });

                break;
            case R.id.linear_xz://勾选

                if (xz) {
                    edit_1.setText("");
                    edit_2.setText("");
                    edit_3.setText("");
                    edit_4.setText("");
                    // Unchecking clears all four name fields. getUploadSell then stops at the
                    // empty edit_1 check until a name is typed.
                    iv_xz.setImageResource(R.mipmap.icon_wxz);
                    xz = false;

                } else {
                    edit_1.setText(name);
                    edit_2.setText(name);
                    edit_3.setText(name);
                    edit_4.setText(name);

                    iv_xz.setImageResource(R.mipmap.ivon_xz);
                    xz = true;
                }


                break;
            case R.id.liner_share:
                iv_share.setImageResource(R.drawable.iv_xz);
                iv_no_share.setImageResource(R.drawable.iv_wxz);
                break;

            case R.id.liner_no_share:
                iv_share.setImageResource(R.drawable.iv_wxz);
                iv_no_share.setImageResource(R.drawable.iv_xz);

                break;
            case R.id.iv_up_load_img://上传图片

                MatisseUtils.initAvatarMatisse(AssignmentWorksActivity3.this, REQUEST_CROP_CODE, 1);

                break;
            case R.id.iv_up_sq1://上传授权

                MatisseUtils.initAvatarMatisse(AssignmentWorksActivity3.this, START_VISUAL_SQ1, 1);

                break;
            case R.id.iv_default://随机默认封面
                // Math.random() is in [0,1). Multiplying by 221 and truncating gives 0 to 220, and
                // +1 makes 1 to 221. For example, 0.25 gives 55 + 1 = 56, so the cover is
                // "default-img/56.jpg".
                int index = (int) (Math.random() * (221)) + 1;
                // Only the relative path is stored, matching how uploaded covers are stored. The
                // full URL is built from Constant.URLPREFIX only for display.
                imgUrl = "default-img/" + index + ".jpg";
                Glide.with(this).load(Constant.URLPREFIX + "default-img/" + index + ".jpg").apply(mOptions).into(iv_up_load_img);

                break;

            case R.id.iv_delete_ob3:
                // Deleting either extra author row shows the add button again.
                tv_add_ob.setVisibility(View.VISIBLE);
                liner_ob3.setVisibility(View.GONE);
                // The entry is removed by position; the size check skips the removal when the
                // list is shorter.
                if (rightListBeanList.size() > 2) {
                    rightListBeanList.remove(2);
                }

                break;
            case R.id.iv_delete_ob4:
                tv_add_ob.setVisibility(View.VISIBLE);
                liner_ob4.setVisibility(View.GONE);
                // Removal by position, skipped when rightListBeanList has fewer than four entries.
                if (rightListBeanList.size() > 3) {
                    rightListBeanList.remove(3);
                }

                break;

            default:
                break;

        }
    }

    ExistingBean existingBean;

    private void getUploadSell() {


        // Checks run in form order, and the first missing item shows its toast and stops: title,
        // lyricist name, ID number, certificate when required, then edit_1 and the lyrics.
        if (edit_music_name.getText().toString().isEmpty()) {
            com.blankj.utilcode.util.ToastUtils.showShort("请填写作品名称");
            return;
        }
        if (edit_ob1.getText().toString().isEmpty()) {
            com.blankj.utilcode.util.ToastUtils.showShort("请填写词作者姓名");
            return;
        }

        if (edit_card1.getText().toString().isEmpty()) {
            com.blankj.utilcode.util.ToastUtils.showShort("请填写词作者身份证号");
            return;
        }
        if (liner_sq1.getVisibility() == View.VISIBLE) {
            if (imgSqUrl1.isEmpty()) {
                com.blankj.utilcode.util.ToastUtils.showShort("请上传词作者授权证书");
                return;
            }

        }
        // The list is rebuilt from the current form, so entries added by getIdentityVerifyStatus
        // or earlier attempts are not sent twice. It ends up with exactly one lyricist entry.
        rightListBeanList.clear();
        rightListBeanList.add(new RightListBean(imgSqUrl1, edit_card1.getText().toString(), edit_ob1.getText().toString(), "词作者", "write_lyric"));
        // The sign list is cleared before the edit_1 check. If that check fails, the list is left
        // empty until the next attempt.
        signBeanArrayList.clear();

        if (edit_1.getText().toString().isEmpty()) {
            com.blankj.utilcode.util.ToastUtils.showShort("请填写词作者姓名");
            return;
        }

        signBeanArrayList.add(new SignBean("write_lyric", "词作者", edit_1.getText().toString()));

        if (edit_lyric.getText().toString().isEmpty()) {
            com.blankj.utilcode.util.ToastUtils.showShort("请填写歌词");
            return;
        }

        showProgress();
        existingBean = new ExistingBean();
        existingBean.name = userInfo.getName();
        existingBean.confTypeId = confTypeId;
        existingBean.title = edit_music_name.getText().toString();
        existingBean.lyric = edit_lyric.getText().toString();

        // When no cover was chosen, imgUrl falls back to a random default path, 1 to 221, before
        // it is sent as the cover.
        if (imgUrl.isEmpty()) {
            imgUrl = "default-img/" + ((int) (Math.random() * (221)) + 1) + ".jpg";
        }

        existingBean.cover = imgUrl;
        // sign and rightList are sent as JSON strings nested inside existingBean rather than as
        // structured fields.
        existingBean.sign = new Gson().toJson(signBeanArrayList);
        existingBean.rightList = new Gson().toJson(rightListBeanList);
        new Gson().toJson(existingBean);

        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class)
                .getUpLyric(existingBean)

                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o) {

                        hideProgress();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On success the user is sent to ExistingShelvesActivity, and this
                                // screen closes. On failure only the progress indicator is hidden,
                                // and resultMsg shows the server's message.
                                startActivity(new Intent(AssignmentWorksActivity3.this, ExistingShelvesActivity.class));
                                finish();
                            }
                        });


                        finish();

                    }

                    @Override
                    public void onFailure(String message) {
                        hideProgress();

                    }


                    @Override
                    protected void resultMsg(String message) {
                        super.resultMsg(message);
                        com.blankj.utilcode.util.ToastUtils.showShort(message);
                    }

                });
    }


    private List<RightListBean> rightListBeanList = new ArrayList<>();

    /**
     * Builds the same payload as getUploadSell but skips every validation, so a draft can be saved
     * with empty fields. An empty cover gets the same 1 to 221 random default path before it is
     * sent.
     */
    private void lyricDraft() {


        rightListBeanList.clear();
        rightListBeanList.add(new RightListBean(imgSqUrl1, edit_card1.getText().toString(), edit_ob1.getText().toString(), "词作者", "write_lyric"));
        signBeanArrayList.clear();

        signBeanArrayList.add(new SignBean("write_lyric", "词作者", edit_1.getText().toString()));

        showProgress();
        existingBean = new ExistingBean();
        existingBean.name = userInfo.getName();
        existingBean.confTypeId = confTypeId;
        existingBean.title = edit_music_name.getText().toString();
        existingBean.lyric = edit_lyric.getText().toString();

        if (imgUrl.isEmpty()) {
            imgUrl = "default-img/" + ((int) (Math.random() * (221)) + 1) + ".jpg";
        }

        existingBean.cover = imgUrl;
        existingBean.sign = new Gson().toJson(signBeanArrayList);
        existingBean.rightList = new Gson().toJson(rightListBeanList);
        new Gson().toJson(existingBean);

        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class)
                .lyricDraft(existingBean)

                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o) {

                        hideProgress();
                        // A successful save shows a toast and closes the screen. On failure the
                        // screen stays open so the user can retry or cancel.
                        com.blankj.utilcode.util.ToastUtils.showShort("保存成功");


                        finish();

                    }

                    @Override
                    public void onFailure(String message) {
                        hideProgress();

                    }


                    @Override
                    protected void resultMsg(String message) {
                        super.resultMsg(message);
                        com.blankj.utilcode.util.ToastUtils.showShort(message);
                    }

                });
    }


    @Subscriber
    public void MusicUploadEvent(MusicUploadEvent event) {
        liner_file.setVisibility(View.VISIBLE);
        liner_up.setVisibility(View.GONE);
        // The event carries the music file as a JSON string, which is parsed into
        // AssignmentWorksBean. Its name and size fill the file row.
        assignmentWorksBean = new Gson().fromJson(event.getMusicStr(), AssignmentWorksBean.class);
        tv_song_name.setText(assignmentWorksBean.getName());
        tv_file_size.setText(assignmentWorksBean.getSize());
    }


    private List<SignBean> signBeanArrayList = new ArrayList<>();

    /**
     * Read once when the activity object is created. Both requests take existingBean.name from it,
     * and onActivityResult reads the session again to build upload paths.
     */
    private UserInfoDetail userInfo = Session.tryToGetUserInfo();
    private String name;
    private String idCard;


    /**
     * 是否开通钱包
     */
    private int updateWallet() {

        // isOpenAccountNoCompany is called a second time in the else-if. Its result maps to 0
        // (ready), 1 (identity verification needed) or any other value (account not opened), and
        // only state 0 hides the banner.
        if (isOpenAccountNoCompany() == 0) {
            relative_rz.setVisibility(View.GONE);
            return 0;
        } else if (isOpenAccountNoCompany() == 1) {

            relative_rz.setVisibility(View.VISIBLE);
            return 1;
        } else {

            relative_rz.setVisibility(View.VISIBLE);
            return 2;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();


        // Re-checking on every resume updates the banner after the user returns, for example from
        // the verification flow started by tv_go_rz.
        updateWallet();


    }

    AssignmentWorksBean assignmentWorksBean = null;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CROP_CODE) {

            // The picker returns the selected file path in the "extra_result_selection_path"
            // extra. Nothing is uploaded when that path is empty.
            String path = data.getStringExtra("extra_result_selection_path");
            if (!TextUtils.isEmpty(path)) {
                HUploadUtility uploadUtility = new HUploadUtility(new HUploadUtility.UploadStatusCallback() {

                    @Override
                    public void OnUploadComplete(String resulturl, int statuscode) {
                        // runOnUiThread makes the field update and the Glide load run on the main
                        // thread, whichever thread the upload callback uses.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The cover result is URL-safe Base64 and is stored decoded as a
                                // relative path. The certificate branch below instead keeps
                                // resulturl exactly as returned.
                                imgUrl = new String(UrlSafeBase64.decode(resulturl));

                                Glide.with(AssignmentWorksActivity3.this).load(Constant.URLPREFIX + new String(UrlSafeBase64.decode(resulturl))).into(iv_up_load_img);

                            }
                        });

                    }
                });

                uploadUtility.setFamily("albumpic");
                // The remote name is "<user name>/<current millis>_albumpic.jpg". The millisecond
                // timestamp keeps repeated uploads by one user from sharing a name.
                String filePath = Session.tryToGetUserInfo().getName() + "/" + System.currentTimeMillis() + "_albumpic.jpg";
                uploadUtility.upload(filePath, path);
                uploadUtility.start();

            }
        } else if (resultCode == RESULT_OK && requestCode == START_VISUAL_SQ1) {

            String path = data.getStringExtra("extra_result_selection_path");
            if (!TextUtils.isEmpty(path)) {
                HUploadUtility uploadUtility = new HUploadUtility(new HUploadUtility.UploadStatusCallback() {

                    @Override
                    public void OnUploadComplete(String resulturl, int statuscode) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // imgSqUrl1 becomes non-empty only here. That is what lets
                                // getUploadSell pass the certificate check while liner_sq1 is
                                // visible.
                                imgSqUrl1 = resulturl;
                                Glide.with(AssignmentWorksActivity3.this).load(Constant.URLPREFIX + new String(UrlSafeBase64.decode(resulturl))).into(iv_up_sq1);

                            }
                        });

                    }
                });

                uploadUtility.setFamily("sqbumpic");
                // Same naming scheme as the cover, using the "sqbumpic" family and suffix, so the
                // two kinds of image are stored apart.
                String filePath = Session.tryToGetUserInfo().getName() + "/" + System.currentTimeMillis() + "_sqbumpic.jpg";
                uploadUtility.upload(filePath, path);
                uploadUtility.start();

            }
        }
    }


    private void showDialog() {
        PayKeyboardDialog.Builder builder = new PayKeyboardDialog.Builder(AssignmentWorksActivity3.this);


        builder.setClickListener(new PayKeyboardDialog.ClickListener() {
            @Override
            public void onClick() {

            }
        });
        builder.show();


    }

    private void showDialog2() {
        ChooseWorksDialog.Builder builder = new ChooseWorksDialog.Builder(AssignmentWorksActivity3.this);


        builder.setClickListener(new ChooseWorksDialog.ClickListener() {
            @Override
            public void onClick(int position) {

            }


        });
        builder.show();


    }
}

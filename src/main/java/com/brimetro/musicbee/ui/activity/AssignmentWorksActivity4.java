/*
 * Collects a music work submission (title, cover, lyric, score images, rights holders, signature
 * names and authorization proof images), then either validates it and posts it to ShopService or
 * saves it as a draft. On start the identity verification result fills in the verified name and ID
 * number. Images picked through MatisseUtils come back in onActivityResult, are uploaded with
 * HUploadUtility, and the returned keys are stored in imgUrl, listStr, imgSqUrl1 and imgSqUrl2.
 * getUploadSell and lyricDraft read those fields when they build the request. An audio file chosen
 * elsewhere arrives through the MusicUploadEvent subscriber and replaces the upload prompt with
 * the file's name and size.
 */
package com.brimetro.musicbee.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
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

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.event.MusicUploadEvent;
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
import com.brimetro.musicbee.ui.adapter.MusicScoreAdapter;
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
 * Form state lives partly in view visibility, not only in fields. For example, whether liner_sq1,
 * liner_sq2 and liner_sm2 are visible decides which checks getUploadSell applies, so changing a
 * visibility rule also changes what is required on submit.
 */
public class AssignmentWorksActivity4 extends BaseActivity {

    @BindView(R.id.edit_music_name)
    EditText edit_music_name;
    @BindView(R.id.iv_up_load_img)
    ImageView iv_up_load_img;
    @BindView(R.id.edit_lyric)
    EditText edit_lyric;
    @BindView(R.id.tv_lyric_num)
    TextView tv_lyric_num;
    @BindView(R.id.edit_ob1)
    TextView edit_ob1;
    @BindView(R.id.edit_ob2)
    TextView edit_ob2;
    @BindView(R.id.edit_ob3)
    TextView edit_ob3;
    @BindView(R.id.edit_ob4)
    TextView edit_ob4;
    @BindView(R.id.edit_card1)
    EditText edit_card1;
    @BindView(R.id.edit_card2)
    EditText edit_card2;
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
    @BindView(R.id.iv_delete_ob3)
    ImageView iv_delete_ob3;
    @BindView(R.id.iv_delete_ob4)
    ImageView iv_delete_ob4;
    @BindView(R.id.edit_1)
    EditText edit_1;
    @BindView(R.id.edit_2)
    EditText edit_2;
    @BindView(R.id.edit_3)
    EditText edit_3;
    @BindView(R.id.edit_4)
    EditText edit_4;
    @BindView(R.id.liner_sm1)
    LinearLayout liner_sm1;
    @BindView(R.id.liner_sm2)
    LinearLayout liner_sm2;
    @BindView(R.id.liner_sm3)
    LinearLayout liner_sm3;
    @BindView(R.id.liner_sm4)
    LinearLayout liner_sm4;
    @BindView(R.id.liner_sq1)
    LinearLayout liner_sq1;
    @BindView(R.id.liner_sq2)
    LinearLayout liner_sq2;
    @BindView(R.id.iv_up_sq1)
    ImageView iv_up_sq1;
    @BindView(R.id.iv_up_sq2)
    ImageView iv_up_sq2;
    @BindView(R.id.iv_no_share)
    ImageView iv_no_share;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.iv_xz)
    ImageView iv_xz;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_agree)
    TextView tv_agree;
    @BindView(R.id.recyclerview2)
    RecyclerView recyclerview2;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.liner_price)
    LinearLayout liner_price;
    @BindView(R.id.relative_rz)
    RelativeLayout relative_rz;
    @BindView(R.id.liner_up)
    LinearLayout liner_up;
    @BindView(R.id.liner_file)
    LinearLayout liner_file;
    @BindView(R.id.tv_song_name)
    TextView tv_song_name;
    @BindView(R.id.tv_file_size)
    TextView tv_file_size;
    @BindView(R.id.iv_song_type1)
    ImageView iv_song_type1;
    @BindView(R.id.tv_song_type1)
    TextView tv_song_type1;
    @BindView(R.id.iv_song_type8)
    ImageView iv_song_type8;
    @BindView(R.id.tv_song_type8)
    TextView tv_song_type8;
    /**
     * Each request code sends a picker result to its own upload branch in onActivityResult, so the
     * four values must stay distinct.
     */
    private static final int REQUEST_CROP_CODE = 1100;//上传用户封面
    private static final int REQUEST_SCORE_CODE = 1200;//上传曲谱封面
    private static final int START_VISUAL_SQ1 = 1101;//上传第一个授权图片
    private static final int START_VISUAL_SQ2 = 1102;//上传第2个授权图片

    /**
     * Renders listStr in the three-column grid; its delete callback edits listStr in place before
     * refreshing.
     */
    MusicScoreAdapter musicScoreAdapter;
    /**
     * Relative cover key without the host prefix; empty means no cover chosen yet. It is set by
     * the default button or a cover upload, and filled with a random default on submit or draft.
     */
    private String imgUrl = "";
    /**
     * Replaced in initData by the "confTypeId" intent extra, with 13 kept when the extra is
     * absent; it is copied into ExistingBean.confTypeId.
     */
    int confTypeId = 13;
    /**
     * Read once when the activity is constructed; its name becomes ExistingBean.name on submit and
     * draft.
     */
    private UserInfoDetail userInfo = Session.tryToGetUserInfo();
    /**
     * Verified ID number from getIdentityVerifyStatus; null until that request succeeds.
     */
    private String idCard;
    /**
     * Verified name; the two text watchers compare the author fields against it, so until it loads
     * every non-empty author field counts as different.
     */
    private String name;
    /**
     * Holds the upload result string exactly as HUploadUtility returned it, not Base64-decoded,
     * unlike imgUrl; empty means no proof image uploaded yet.
     */
    private String imgSqUrl1 = "";
    private String imgSqUrl2 = "";
    /**
     * Switched to true by the share row and to false by the no-share row, together with the two
     * radio icons.
     */
    private boolean authorizationStatus = true;
    private AssignmentAdapter adapter3;
    /**
     * Score image URLs, newest first, holding at most five real entries plus a trailing "默认" entry
     * whenever fewer than five are present.
     */
    List<String> listStr = new ArrayList<>();
    /**
     * Rebuilt from listStr on every submit or draft, so it never carries entries from an earlier
     * attempt.
     */
    List<String> listImg = new ArrayList<>();
    /**
     * True while the four signature fields hold the verified name; linear_xz flips it.
     */
    private boolean xz = true;
    ExistingBean existingBean;
    /**
     * Filled only by getSjInfo, one entry per successful call.
     */
    List<ZpInfo> zpInfos = new ArrayList<>();
    MarketSaleAdapter marketShaiXuanAdapter;
    RequestOptions mOptions;
    /**
     * Null until a MusicUploadEvent is received.
     */
    AssignmentWorksBean assignmentWorksBean = null;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_assignment_works4;
    }

    private AccountService mAccountService;


    @Override
    public void setupActivityComponent(AppComponent appComponent) {

        // Creates the Retrofit service used by getIdentityVerifyStatus; it must exist before
        // initData calls that method.
        mAccountService = appComponent.repositoryManager().obtainRetrofitService(AccountService.class);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Keeps the soft keyboard hidden when the form opens, even though several EditTexts can
        // take focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // A caller that omits the extra gets 13, the same value as the field initializer.
        confTypeId = getIntent().getIntExtra("confTypeId", 13);


        //协议
        String text = "存证且分享，我已同意《音乐蜜蜂作品授权分享协议》";
        // The link range runs from the opening 《 to just past the closing 》, so both brackets are
        // clickable. The colour range ends at the index of 》, so the closing bracket keeps the
        // default text colour.
        SpannableStringBuilder spannable = new SpannableStringBuilder(text);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View view) {
                ToastUtils.showShort("点击1");

            }
        };
        spannable.setSpan(clickableSpan, text.indexOf("《"), text.indexOf("》") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4F48")), text.indexOf("《"), text.indexOf("》"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_agree.setText(spannable);
        // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpan, and
        // onClick would never fire.
        tv_agree.setMovementMethod(LinkMovementMethod.getInstance());


        // Shared by the random default cover loads; a missing default image falls back to the
        // iv_scfm drawable.
        mOptions = new RequestOptions()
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
                // Shows the current length against 2000; for example, 150 characters display
                // "150/2000". Nothing here cuts off longer text.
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
                // Shows the lyricist authorization proof row whenever the typed name differs from
                // the verified name; getUploadSell then requires imgSqUrl1. When
                // getIdentityVerifyStatus writes the verified name into this field, the watcher
                // hides the row again.
                if (!s.toString().equals(name)) {
                    liner_sq1.setVisibility(View.VISIBLE);
                } else {
                    liner_sq1.setVisibility(View.GONE);
                }
            }
        });
        edit_ob2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule for the composer row: a name other than the verified one requires the
                // second proof image on submit.
                if (!s.toString().equals(name)) {
                    liner_sq2.setVisibility(View.VISIBLE);
                } else {
                    liner_sq2.setVisibility(View.GONE);
                }
            }
        });


        // Three columns; for example, five score thumbnails fill one full row and two cells of the
        // next.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerview2.setLayoutManager(gridLayoutManager);//并排

        // Seeds the placeholder entry so that an empty score list still has one grid cell to tap.
        listStr.add("默认");

        musicScoreAdapter = new MusicScoreAdapter(this, listStr);
        recyclerview2.setAdapter(musicScoreAdapter);

        musicScoreAdapter.setLoadOnclic(new MusicScoreAdapter.LoadOnclic() {
            @Override
            public void onclic(int position) {
                // The chosen image returns in onActivityResult under REQUEST_SCORE_CODE, which
                // uploads it and inserts it at the head of listStr.
                MatisseUtils.initAvatarMatisse(AssignmentWorksActivity4.this, REQUEST_SCORE_CODE, 1f);

            }

            @Override
            public void onclicCancle(int position) {
                // Checked before removal: a list of five real images has no placeholder, so one is
                // appended before deleting to restore the tap cell. For example, [e,a,b,c,d] with
                // position 2 removed becomes [e,a,c,d,默认]. Appending at the end leaves the index
                // of position unchanged.
                boolean contains = listStr.get(listStr.size() - 1).equals("默认");
                if (listStr.size() == 5) {
                    if (!contains) {
                        listStr.add(listStr.size(), "默认");
                    }
                }
                listStr.remove(position);
                musicScoreAdapter.notifyDataSetChanged();

            }
        });
        // Starts the prefill only after the watchers are attached, so filling edit_ob1 and
        // edit_ob2 runs the proof-row rule.
        getIdentityVerifyStatus();


    }

    private void getIdentityVerifyStatus() {
        // Runs through SessionHelper.isSessionOpened, fetches on the io scheduler, delivers on the
        // main thread, and is disposed when the activity reaches DESTROY.
        SessionHelper.isSessionOpened(this, () -> mAccountService.getIdentityVerifyStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<IdentityInfo>() {
                    @Override
                    public void onSuccess(IdentityInfo t) {
                        // Writes the verified name into both signature fields and both author
                        // fields, and the ID number into both ID fields. Setting the author fields
                        // makes their watchers hide both proof rows.
                        name = t.getName();
                        idCard = t.getIdentificationNumber();
                        edit_1.setText(name);
                        edit_2.setText(name);
                        edit_ob1.setText(name);
                        edit_ob2.setText(name);
                        edit_card1.setText(idCard);
                        edit_card2.setText(idCard);
                        // These two entries use the proof URLs as they are at this moment, usually
                        // empty. getUploadSell and lyricDraft clear the list and rebuild it from
                        // the current fields.
                        rightListBeanList.add(new RightListBean(imgSqUrl1, idCard, name, "词作者", "write_lyric"));
                        rightListBeanList.add(new RightListBean(imgSqUrl2, idCard, name, "曲作者", "write_music"));
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                    }
                }));
    }

    //请求数据
    private void getSjInfo() {
        showProgress();
        // Calls the sale info endpoint with the fixed arguments "1", "1", "1" on a single-thread
        // scheduler.
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class).getSjInfo2("1", "1", "1")
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<SaleInfo>() {

                    @Override
                    public void onSuccess(SaleInfo t) {
                        hideProgress();
                        // Only the first ZpInfo of the response is used; each successful call adds
                        // one more row and rebuilds the adapter.
                        zpInfos.add(t.getZpInfo().get(0));
                        LinearLayoutManager manager = new LinearLayoutManager(AssignmentWorksActivity4.this);
                        manager.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerView.setLayoutManager(manager);
                        marketShaiXuanAdapter = new MarketSaleAdapter(AssignmentWorksActivity4.this, zpInfos);
                        recyclerView.setAdapter(marketShaiXuanAdapter);

                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        hideProgress();
                    }

                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);

                    }
                });
    }


    @OnClick({R.id.back_btn, R.id.tv_add_ob, R.id.liner_share, R.id.iv_up_load_img, R.id.liner_upload, R.id.liner_no_share
            , R.id.iv_up_sq1, R.id.iv_up_sq2, R.id.tv_go_rz, R.id.linear_xz, R.id.iv_delete_ob3, R.id.iv_delete_ob4,
            R.id.iv_default, R.id.tv_next})
    void oncClick(View view) {
        // One handler serves every click target listed in @OnClick; a new clickable view needs its
        // id added to both the annotation and this switch.
        switch (view.getId()) {
            case R.id.back_btn://暂存
                // Back asks first. Confirming saves a draft, and lyricDraft finishes the screen
                // only when the save succeeds; cancelling leaves without saving.
                ConfirmDialog.show(this, new ConfirmDialog.OnClickListener() {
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
            case R.id.tv_next://下一步
                // updateWallet may run twice here, and each call also updates relative_rz. 0
                // submits, 1 asks for real-name verification, and any other code asks the user to
                // open an account.
                if (updateWallet() == 0) {
                    getUploadSell();
                } else if (updateWallet() == 1) {
                    ToastUtils.showShort("请先完成实名认证");
                } else {
                    ToastUtils.showShort("请先完成开户");

                }
                break;
            case R.id.iv_up_load_img:
                // The cropped cover returns under REQUEST_CROP_CODE, where it is uploaded and
                // written to imgUrl.
                MatisseUtils.initAvatarMatisse(this, REQUEST_CROP_CODE, 1f);
                break;
            case R.id.iv_up_sq1:
                MatisseUtils.initAvatarMatisse(this, START_VISUAL_SQ1, 1f);
                break;
            case R.id.iv_up_sq2:
                MatisseUtils.initAvatarMatisse(this, START_VISUAL_SQ2, 1f);
                break;
            case R.id.tv_go_rz:
                // The callback does nothing; the verification state is checked again by onResume
                // calling updateWallet when the user comes back.
                IdentityVerifyUtils.start(this, true, new IndentityVerifyStateCallBack() {
                    @Override
                    public void callBack(boolean success) {
                    }
                });
                break;

            case R.id.tv_add_ob:
                // Reveals hidden rows in the fixed order 2, 3, 4, each time appending a rights
                // entry built from the verified identity. After row 4 appears the add button is
                // hidden. ob3Bean and ob4Bean keep the exact instances so the delete buttons can
                // remove them.
                if (liner_ob2.getVisibility() == View.GONE) {
                    liner_ob2.setVisibility(View.VISIBLE);
                    rightListBeanList.add(new RightListBean(idCard, name, "曲作者", "write_music"));
                } else if (liner_ob3.getVisibility() == View.GONE) {
                    liner_ob3.setVisibility(View.VISIBLE);
                    ob3Bean = new RightListBean(idCard, name, "表演者", "singer");
                    rightListBeanList.add(ob3Bean);
                } else if (liner_ob4.getVisibility() == View.GONE) {
                    liner_ob4.setVisibility(View.VISIBLE);
                    tv_add_ob.setVisibility(View.GONE);
                    ob4Bean = new RightListBean(idCard, name, "录音制作者", "transcribe");
                    rightListBeanList.add(ob4Bean);

                }
                break;
            case R.id.iv_delete_ob3:
                // Deleting row 3 or 4 brings the add button back. The next tap fills the first
                // hidden row in order, so a deleted row 3 is shown again before anything else.
                tv_add_ob.setVisibility(View.VISIBLE);
                liner_ob3.setVisibility(View.GONE);
                // Removes the entry that was added for row 3.
                rightListBeanList.remove(ob3Bean);

                break;
            case R.id.iv_delete_ob4:

                tv_add_ob.setVisibility(View.VISIBLE);
                liner_ob4.setVisibility(View.GONE);
                // Removes the entry that was added for row 4.
                rightListBeanList.remove(ob4Bean);

                break;
            case R.id.linear_xz:
                // Toggles all four signature fields together: they are cleared when currently
                // filled, or refilled with the verified name, which may still be null before
                // identity loads.
                if (xz) {
                    edit_1.setText("");
                    edit_2.setText("");
                    edit_3.setText("");
                    edit_4.setText("");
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
            case R.id.liner_share://分享授权
                // Only one of the two share options is marked at a time; the other icon is reset.
                authorizationStatus = true;
                iv_share.setImageResource(R.drawable.iv_xz);
                iv_no_share.setImageResource(R.drawable.iv_wxz);
                break;
            case R.id.liner_no_share://不分享授权
                authorizationStatus = false;
                iv_share.setImageResource(R.drawable.iv_wxz);
                iv_no_share.setImageResource(R.drawable.iv_xz);
                break;
            case R.id.liner_upload:
                //判断手机有没有安装微信
                if (!WXManager.getInstance(this).isWXAppInstalled()) {
                    com.hjq.toast.ToastUtils.show("您的手机未安装微信");
                } else {
                    WXManager.getInstance(getApplicationContext()).toApplet();
                }
                break;
            case R.id.iv_default:
                // Math.random() is in [0,1), so the result is 1 to 221 inclusive; for example, 0.5
                // gives 110 + 1 = 111. imgUrl keeps only the relative key, and the displayed URL
                // adds Constant.URLPREFIX.
                int i = (int) (Math.random() * 221) + 1;
                imgUrl = "default-img/" + i + ".jpg";
                Glide.with(this).load(Constant.URLPREFIX + "default-img/" + i + ".jpg").apply(mOptions).into(iv_up_load_img);
                break;
        }
    }

    //提交到上架大厅
    private List<SignBean> signBeanArrayList = new ArrayList<>();
    /**
     * Replaced by getUploadSell and lyricDraft with exactly two entries, lyricist and composer.
     * The row 3 and row 4 entries added by tv_add_ob do not reach the request.
     */
    private List<RightListBean> rightListBeanList = new ArrayList<>();
    private RightListBean ob3Bean;
    private RightListBean ob4Bean;

    /**
     * Checks the fields in a fixed order and stops at the first failure with its toast. Only after
     * every check passes does it build ExistingBean and post it.
     */
    private void getUploadSell() {
        //名称
        if (edit_music_name.getText().toString().isEmpty()) {
            ToastUtils.showShort("请填写作品名称");
            return;
        }
        //词作者
        if (edit_ob1.getText().toString().isEmpty()) {
            ToastUtils.showShort("请填写词作者姓名");
            return;
        }
        if (edit_card1.getText().toString().isEmpty()) {
            ToastUtils.showShort("请填写词作者身份证号");
            return;
        }
        // The proof image is required only while the row is visible, which means the lyricist name
        // differs from the verified name.
        if (liner_sq1.getVisibility() == View.VISIBLE) {
            if (imgSqUrl1.isEmpty()) {
                ToastUtils.showShort("请上传词作者授权证书");
                return;
            }
        }
        //曲作者
        if (edit_ob2.getText().toString().isEmpty()) {
            ToastUtils.showShort("请填写曲作者姓名");
            return;
        }
        if (edit_card2.getText().toString().isEmpty()) {
            ToastUtils.showShort("请填写曲作者身份证号");
            return;
        }
        if (liner_sq2.getVisibility() == View.VISIBLE) {
            if (imgSqUrl2.isEmpty()) {
                ToastUtils.showShort("请上传曲作者授权证书");
                return;
            }
        }
        // Each real entry is cut to start at its first "music_score_img"; for example,
        // "prefix/music_score_img/a.jpg" becomes "music_score_img/a.jpg". An entry without that
        // marker makes substring(0, -1) throw.
        listImg.clear();
        for (int i = 0; i < listStr.size(); i++) {
            if (!listStr.get(i).equals("默认")) {
                String mm = "music_score_img";
                String str1 = listStr.get(i).substring(0, listStr.get(i).indexOf(mm));
                String str2 = listStr.get(i).substring(str1.length());
                listImg.add(str2);
            }
        }
        // At least one real score image must remain after the placeholder is skipped.
        if (listImg.size() == 0) {
            ToastUtils.showShort("请上传曲谱");
            return;
        }
        signBeanArrayList.clear();
        // edit_1 is always required and edit_2 only while liner_sm2 is visible; edit_3 and edit_4
        // are not read.
        if (edit_1.getText().toString().isEmpty()) {
            ToastUtils.showShort("请填写词作者姓名");
            return;
        }
        signBeanArrayList.add(new SignBean("write_lyric", "词作者", edit_1.getText().toString()));
        if (liner_sm2.getVisibility() == View.VISIBLE) {
            if (edit_2.getText().toString().isEmpty()) {
                ToastUtils.showShort("请填写曲作者姓名");
                return;
            }
            signBeanArrayList.add(new SignBean("write_music", "曲作者", edit_2.getText().toString()));
        }
        // The progress indicator starts only after every early return, so a failed check never
        // leaves it showing.
        showProgress();
        rightListBeanList.clear();
        rightListBeanList.add(new RightListBean(imgSqUrl1, edit_card1.getText().toString(), edit_ob1.getText().toString(), "词作者", "write_lyric"));
        rightListBeanList.add(new RightListBean(imgSqUrl2, edit_card2.getText().toString(), edit_ob2.getText().toString(), "曲作者", "write_music"));
        // List-valued parts are sent as JSON strings inside ExistingBean, not as nested objects.
        existingBean = new ExistingBean();
        existingBean.name = userInfo.getName();
        existingBean.confTypeId = confTypeId;
        existingBean.title = edit_music_name.getText().toString();
        existingBean.lyric = edit_lyric.getText().toString();
        // A random default image is used only when no cover was set by an upload or the default
        // button.
        if (imgUrl.isEmpty()) {
            // The picked default is written back to imgUrl, so a retry after a failed request
            // sends the same cover.
            int i = (int) (Math.random() * 221) + 1;
            imgUrl = "default-img/" + i + ".jpg";
        }
        existingBean.cover = imgUrl;
        existingBean.musicScoreImg = new Gson().toJson(listImg);
        existingBean.sign = new Gson().toJson(signBeanArrayList);
        existingBean.rightList = new Gson().toJson(rightListBeanList);
        new Gson().toJson(existingBean);
        // Success hides progress, opens ExistingShelvesActivity and closes this screen; resultMsg
        // shows the server message as a toast.
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class).getUpLyric(existingBean)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<Object>() {

                    @Override
                    public void onSuccess(Object t) {
                        hideProgress();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                startActivity(new Intent(AssignmentWorksActivity4.this, ExistingShelvesActivity.class));
                                finish();
                            }
                        });
                        finish();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        hideProgress();
                    }

                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                        ToastUtils.showShort(msg);

                    }
                });
    }

    //暂存草稿
    private void lyricDraft() {
        // Builds the same payload as getUploadSell but with no validation, so empty names, no
        // scores or missing proof images are saved as they are.
        listImg.clear();
        for (int i = 0; i < listStr.size(); i++) {
            if (!listStr.get(i).equals("默认")) {
                String mm = "music_score_img";
                String str1 = listStr.get(i).substring(0, listStr.get(i).indexOf(mm));
                String str2 = listStr.get(i).substring(str1.length());
                listImg.add(str2);
            }
        }
        // The composer signature is included only while liner_sm2 is visible, matching the submit
        // path.
        signBeanArrayList.clear();
        signBeanArrayList.add(new SignBean("write_lyric", "词作者", edit_1.getText().toString()));
        if (liner_sm2.getVisibility() == View.VISIBLE) {
            signBeanArrayList.add(new SignBean("write_music", "曲作者", edit_2.getText().toString()));
        }
        showProgress();
        rightListBeanList.clear();
        rightListBeanList.add(new RightListBean(imgSqUrl1, edit_card1.getText().toString(), edit_ob1.getText().toString(), "词作者", "write_lyric"));
        rightListBeanList.add(new RightListBean(imgSqUrl2, edit_card2.getText().toString(), edit_ob2.getText().toString(), "曲作者", "write_music"));
        existingBean = new ExistingBean();
        existingBean.name = userInfo.getName();
        existingBean.confTypeId = confTypeId;
        existingBean.title = edit_music_name.getText().toString();
        existingBean.lyric = edit_lyric.getText().toString();
        // As on submit, a draft with no cover gets a random default key that stays in imgUrl.
        if (imgUrl.isEmpty()) {
            int i = (int) (Math.random() * 221) + 1;
            imgUrl = "default-img/" + i + ".jpg";
        }
        existingBean.cover = imgUrl;
        existingBean.musicScoreImg = new Gson().toJson(listImg);
        existingBean.sign = new Gson().toJson(signBeanArrayList);
        existingBean.rightList = new Gson().toJson(rightListBeanList);
        new Gson().toJson(existingBean);
        // Posts to the draft endpoint; success shows the "保存成功" toast and closes the screen, while
        // failure only hides progress and leaves the form open.
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class).lyricDraft(existingBean)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<Object>() {

                    @Override
                    public void onSuccess(Object t) {
                        hideProgress();
                        ToastUtils.showShort("保存成功");
                        finish();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        hideProgress();
                    }

                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                        ToastUtils.showShort(msg);

                    }
                });
    }

    @Subscriber
    public void MusicUploadEvent(MusicUploadEvent event) {
        liner_file.setVisibility(View.VISIBLE);
        liner_up.setVisibility(View.GONE);
        assignmentWorksBean = new Gson().fromJson(event.getMusicStr(), AssignmentWorksBean.class);
        tv_song_name.setText(assignmentWorksBean.getName());
        tv_file_size.setText(assignmentWorksBean.getSize());
    }

    /**
     * Maps isOpenAccountNoCompany to 0, 1 or 2 and updates the relative_rz banner to match: 0
     * hides it, and every other result shows it. The tv_next handler branches on the returned
     * code.
     */
    private int updateWallet() {
        if (isOpenAccountNoCompany() == 0) {//不显示
            relative_rz.setVisibility(View.GONE);
            return 0;
        } else if (isOpenAccountNoCompany() == 1) {//去认证
            relative_rz.setVisibility(View.VISIBLE);
            return 1;

        } else {//去开户
            relative_rz.setVisibility(View.VISIBLE);
            return 2;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the banner whenever the screen returns to the foreground, for example after
        // verification started from tv_go_rz.
        updateWallet();
    }

    private void showDialog() {

        // Shows PayKeyboardDialog with a listener whose onClick does nothing.
        PayKeyboardDialog.Builder builder2 = new PayKeyboardDialog.Builder(this);
        builder2.setClickListener(new PayKeyboardDialog.ClickListener() {
            @Override
            public void onClick() {

            }
        });
        builder2.show();
    }

    private void showDialog2() {

        // Shows ChooseWorksDialog with a listener that ignores the chosen type.
        ChooseWorksDialog.Builder builder2 = new ChooseWorksDialog.Builder(this);
        builder2.setClickListener(new ChooseWorksDialog.ClickListener() {
            @Override
            public void onClick(int type) {

            }
        });
        builder2.show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch acts only on RESULT_OK with its own request code and reads the picked path
        // from the "extra_result_selection_path" extra; an empty path skips the upload. Upload
        // callbacks move to the UI thread before touching views or fields.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CROP_CODE) {
            String resourcePath = data.getStringExtra("extra_result_selection_path");
            if (!TextUtils.isEmpty(resourcePath)) {

                HUploadUtility mHUploadUtility = new HUploadUtility(new HUploadUtility.UploadStatusCallback() {
                    @Override
                    public void OnUploadComplete(final String resulturl, int isSuccess) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The upload result is URL-safe Base64; the decoded key is stored
                                // in imgUrl and shown with Constant.URLPREFIX in front.
                                imgUrl = new String(UrlSafeBase64.decode(resulturl));
                                //这里是加载的了
                                Glide.with(AssignmentWorksActivity4.this).load(Constant.URLPREFIX + new String(UrlSafeBase64.decode(resulturl))).into(iv_up_load_img);
                            }
                        });
                    }
                });
                //设置上传空间
                mHUploadUtility.setFamily("albumpic");
                // Object key is the user's name, a millisecond timestamp and "_albumpic.jpg", in
                // the "albumpic" family; start() must follow setFamily and upload.
                mHUploadUtility.upload(Session.tryToGetUserInfo().getName() + "/" + System.currentTimeMillis() + "_albumpic.jpg", resourcePath);
                //启动上传线程进行处理
                mHUploadUtility.start();

            }

        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_SCORE_CODE) {//上传乐谱
            String resourcePath = data.getStringExtra("extra_result_selection_path");
            if (!TextUtils.isEmpty(resourcePath)) {

                HUploadUtility mHUploadUtility = new HUploadUtility(new HUploadUtility.UploadStatusCallback() {
                    @Override
                    public void OnUploadComplete(final String resulturl, int isSuccess) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Score images use a different host, made by replacing
                                // "musicbee-image" in the prefix with "obs-musicbee". listStr
                                // stores this full URL, unlike the relative cover key.
                                String url = Constant.URLPREFIX.replace("musicbee-image", "obs-musicbee");

                                // New scores go to the front; when the list reaches six, the last
                                // entry is dropped. That is the placeholder while it exists,
                                // otherwise the oldest image, so at most five remain.
                                listStr.add(0, (url + new String(UrlSafeBase64.decode(resulturl))));
                                if (listStr.size() == 6) {
                                    listStr.remove(listStr.size() - 1);
                                }
                                musicScoreAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                });
                //设置上传空间
                mHUploadUtility.setFamily("score");
                // The score key has no underscore before "score.jpg", unlike the other two key
                // patterns.
                mHUploadUtility.upload(Session.tryToGetUserInfo().getName() + "/" + System.currentTimeMillis() + "score.jpg", resourcePath);
                //启动上传线程进行处理
                mHUploadUtility.start();
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == START_VISUAL_SQ1) {//上传授权图片
            String resourcePath = data.getStringExtra("extra_result_selection_path");
            if (!TextUtils.isEmpty(resourcePath)) {

                HUploadUtility mHUploadUtility = new HUploadUtility(new HUploadUtility.UploadStatusCallback() {
                    @Override
                    public void OnUploadComplete(final String resulturl, int isSuccess) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Stores the encoded result while the preview loads the decoded
                                // key; getUploadSell only checks that this field is non-empty.
                                imgSqUrl1 = resulturl;
                                //这里是加载的了
                                Glide.with(AssignmentWorksActivity4.this).load(Constant.URLPREFIX + new String(UrlSafeBase64.decode(resulturl))).into(iv_up_sq1);
                            }
                        });
                    }
                });
                //设置上传空间
                mHUploadUtility.setFamily("sqbumpic");
                // Both proof uploads share the "sqbumpic" family and suffix; only the timestamp
                // keeps their keys apart.
                mHUploadUtility.upload(Session.tryToGetUserInfo().getName() + "/" + System.currentTimeMillis() + "_sqbumpic.jpg", resourcePath);
                //启动上传线程进行处理
                mHUploadUtility.start();
            }

        } else if (resultCode == Activity.RESULT_OK && requestCode == START_VISUAL_SQ2) {//上传授权图片
            String resourcePath = data.getStringExtra("extra_result_selection_path");
            if (!TextUtils.isEmpty(resourcePath)) {

                HUploadUtility mHUploadUtility = new HUploadUtility(new HUploadUtility.UploadStatusCallback() {
                    @Override
                    public void OnUploadComplete(final String resulturl, int isSuccess) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Same handling as the first proof image, writing imgSqUrl2 and
                                // previewing into iv_up_sq2.
                                imgSqUrl2 = resulturl;
                                //这里是加载的了
                                Glide.with(AssignmentWorksActivity4.this).load(Constant.URLPREFIX + new String(UrlSafeBase64.decode(resulturl))).into(iv_up_sq2);
                            }
                        });
                    }
                });
                //设置上传空间
                mHUploadUtility.setFamily("sqbumpic");
                mHUploadUtility.upload(Session.tryToGetUserInfo().getName() + "/" + System.currentTimeMillis() + "_sqbumpic.jpg", resourcePath);
                //启动上传线程进行处理
                mHUploadUtility.start();
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy so that the MusicUploadEvent subscriber stops receiving
        // events once the activity is gone.
        EventBus.getDefault().unregister(this);
    }
}

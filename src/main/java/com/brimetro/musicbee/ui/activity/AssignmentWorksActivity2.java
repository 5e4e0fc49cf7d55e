/*
 * Collects a music work for listing and submits it. The form holds a cover image, rights holders
 * for four roles (lyricist, composer, performer and recording producer) with ID numbers and
 * optional authorization certificate images, signature names, lyrics and tag choices. initData
 * reads confTypeId from the intent, wires the text watchers, and then starts two requests:
 * getSjInfo loads the tag categories into a MarketSaleAdapter, and getIdentityVerifyStatus
 * prefills names and ID numbers. Picked images go through onActivityResult to an upload utility
 * whose callback stores the returned path, while the audio file arrives through the
 * MusicUploadEvent subscriber. The next button gates on updateWallet, after which getUploadSell
 * validates the fields in order and posts an ExistingBean; the back dialog can save the same data
 * as a draft through musicDraft instead.
 */
package com.brimetro.musicbee.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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

/**
 * Form state lives in the views below, in the imgSq and imgUrl strings, and in two lists that are
 * rebuilt from the form right before each request.
 */
public class AssignmentWorksActivity2 extends BaseActivity {
    EditText edit_music_name;
    ImageView iv_up_load_img;
    TextView tv_song_name;
    RecyclerView recyclerView;
    RelativeLayout relative_rz;

    EditText edit_1;
    EditText edit_2;
    EditText edit_3;
    EditText edit_4;
    LinearLayout liner_sm1;
    LinearLayout liner_sm2;
    LinearLayout liner_sm3;
    LinearLayout liner_sm4;
    TextView tv_add_sm;
    ImageView iv_xz;
    LinearLayout liner_ob1;
    LinearLayout liner_ob2;
    LinearLayout liner_ob3;
    LinearLayout liner_ob4;
    TextView tv_add_ob;
    ImageView iv_delete_ob3;
    ImageView iv_delete_ob4;

    LinearLayout liner_sq1;
    LinearLayout liner_sq2;
    LinearLayout liner_sq3;
    LinearLayout liner_sq4;

    EditText edit_ob1;
    EditText edit_ob2;
    EditText edit_ob3;
    EditText edit_ob4;

    ImageView iv_up_sq1;
    ImageView iv_up_sq2;
    ImageView iv_up_sq3;
    ImageView iv_up_sq4;

    EditText edit_card1;
    EditText edit_card2;
    EditText edit_card3;
    EditText edit_card4;

    EditText edit_lyric;
    TextView tv_lyric_num;
    LinearLayout liner_price;
    TextView tv_price;
    TextView tv_song_type1;
    TextView tv_song_type8;
    TextView tv_agree;
    ImageView iv_song_type1;
    ImageView iv_song_type8;
    ImageView iv_share;
    ImageView iv_no_share;

    /**
     * Request codes passed to MatisseUtils and matched in onActivityResult: 1100 is for the cover,
     * and 1101 to 1104 are for the certificate image of owner rows 1 to 4.
     */
    private static final int REQUEST_CROP_CODE = 1100;
    private static final int START_VISUAL_SQ1 = 1101;
    private static final int START_VISUAL_SQ2 = 1102;
    private static final int START_VISUAL_SQ3 = 1103;
    private static final int START_VISUAL_SQ4 = 1104;
    private AssignmentAdapter adapter3;

    /**
     * True while the signature names mirror the verified name; the linear_xz case flips it and
     * either clears or refills edit_1 to edit_4.
     */
    private boolean xz = true;
    /**
     * Upload results for the four certificate images, kept as the uploader returned them. An empty
     * value means nothing was uploaded, which getUploadSell rejects while the matching liner_sq
     * row is visible.
     */
    private String imgSqUrl1 = "";
    private String imgSqUrl2 = "";
    private String imgSqUrl3 = "";
    private String imgSqUrl4 = "";
    /**
     * Relative cover path, either decoded from an upload result or a default-img path; empty means
     * no cover has been chosen yet.
     */
    private String imgUrl = "";
    /**
     * Listing type, taken from the intent and defaulting to 1. Values 1 and 8 select different
     * owner rows in getIdentityVerifyStatus, and the value is sent with uploads and drafts and
     * passed on to the next activity.
     */
    int confTypeId = 1;
    /**
     * Rights entries sent as JSON in ExistingBean.rightList; getUploadSell and musicDraft clear
     * and rebuild this list from the form before sending.
     */
    private List<RightListBean> rightListBeanList = new ArrayList<>();
    /**
     * Signature entries sent as JSON in ExistingBean.sign; the list is cleared and refilled on
     * each submit or draft.
     */
    private List<SignBean> signBeanArrayList = new ArrayList<>();
    /**
     * Read once when the activity object is created; its name becomes ExistingBean.name on both
     * the submit and draft paths.
     */
    private UserInfoDetail userInfo = Session.tryToGetUserInfo();
    private String tags = "";
    ExistingBean existingBean;
    /**
     * Set only by the MusicUploadEvent subscriber. It stays null until an audio upload event
     * arrives, and getUploadSell refuses to continue while it is null.
     */
    AssignmentWorksBean assignmentWorksBean = null;
    private AccountService mAccountService;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // getIdentityVerifyStatus uses this service, so it must be set before initData calls that
        // method.
        mAccountService = appComponent.repositoryManager().obtainRetrofitService(AccountService.class);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // Keeps the soft keyboard closed when the form opens, even though the form has many
        // EditText fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);


        Intent intent = getIntent();
        confTypeId = intent.getIntExtra("confTypeId", 1);

        String str = "存证且分享，我已同意《音乐蜜蜂作品授权分享协议》";
        SpannableStringBuilder style = new SpannableStringBuilder(str);
        // The span indices count characters of str: index 10 is the opening title bracket and 23
        // is the closing one. The clickable span [10,24) therefore covers the whole bracketed
        // title including both brackets, while the colour span [10,23) stops before the closing
        // bracket. updateDrawState removes the default link underline, and a tap opens
        // SharexieyActivty.
        style.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View view) {
                startActivity(new Intent(AssignmentWorksActivity2.this, SharexieyActivty.class));
            }
        }, 10, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4F48")), 10, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_agree.setText(style);
        // LinkMovementMethod is what delivers taps to the ClickableSpan; without it the title text
        // would not react to taps.
        tv_agree.setMovementMethod(LinkMovementMethod.getInstance());

        // Used only by the default-cover load in the iv_default case; the uploaded-cover load in
        // onActivityResult does not apply these options.
        mOptions = new RequestOptions()
                .placeholder(R.drawable.iv_scfm)
                .error(R.drawable.iv_scfm);
        edit_lyric.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Shows the current length against 2000; for example, 15 typed characters display
                // as 15/2000.
                tv_lyric_num.setText(s.toString().length() + "/2000");
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        // Shows the lyricist certificate row only when the entered name differs from the verified
        // name. Until getIdentityVerifyStatus succeeds, name is null, and String.equals(null) is
        // false, so the row stays visible for any text.
        edit_ob1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().equals(name)) {
                    liner_sq1.setVisibility(View.VISIBLE);
                } else {
                    liner_sq1.setVisibility(View.GONE);
                }
            }
        });

        // Same rule as edit_ob1, applied to the composer name and the liner_sq2 certificate row.
        edit_ob2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().equals(name)) {
                    liner_sq2.setVisibility(View.VISIBLE);
                } else {
                    liner_sq2.setVisibility(View.GONE);
                }
            }
        });

        // Same rule, applied to the performer name and the liner_sq3 certificate row.
        edit_ob3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().equals(name)) {
                    liner_sq3.setVisibility(View.VISIBLE);
                } else {
                    liner_sq3.setVisibility(View.GONE);
                }
            }
        });

        // Same rule, applied to the recording producer name and the liner_sq4 certificate row.
        edit_ob4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().equals(name)) {
                    liner_sq4.setVisibility(View.VISIBLE);
                } else {
                    liner_sq4.setVisibility(View.GONE);
                }
            }
        });

        // The tag request and the identity request run independently of each other, so their
        // callbacks may arrive in either order.
        getSjInfo();
        getIdentityVerifyStatus();
    }

    /**
     * Fetches the verified identity once the session check passes, then prefills the owner and
     * signature fields and arranges the owner rows by confTypeId. The subscription is disposed
     * when the activity is destroyed, so a late reply does not touch released views.
     */
    private void getIdentityVerifyStatus() {
        SessionHelper.isSessionOpened(this, () -> mAccountService.getIdentityVerifyStatus()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(RxLifecycleUtils.bindUntilEvent(AssignmentWorksActivity2.this, ActivityEvent.DESTROY))
                        .subscribe(new ModelSubscriber<IdentityInfo>() {
                            @Override
                            public void onSuccess(IdentityInfo info) {
                                // name is assigned before the setText calls below. This means the
                                // edit_ob watchers compare against the new name, find a match, and
                                // hide liner_sq1 to liner_sq4, so no certificate is asked for when
                                // the verified person holds the rights.
                                name = info.getName();
                                idCard = info.getIdentificationNumber();
                                edit_1.setText(name);
                                edit_2.setText(name);
                                edit_ob1.setText(name);
                                edit_ob2.setText(name);
                                edit_ob3.setText(name);
                                edit_ob4.setText(name);

                                edit_card1.setText(idCard);
                                edit_card2.setText(idCard);
                                edit_card3.setText(idCard);
                                edit_card4.setText(idCard);

                                // Seeds the rights list with two roles, plus two more for type 1.
                                // The submit and draft paths replace these entries with values
                                // read from the form.
                                rightListBeanList.add(new RightListBean(imgSqUrl1, idCard, name, "词作者", "write_lyric"));
                                rightListBeanList.add(new RightListBean(imgSqUrl2, idCard, name, "曲作者", "write_music"));
                                // Type 1 keeps all four owner rows visible and hides the add and
                                // delete controls. Type 8 starts with rows 3 and 4 hidden, and the
                                // user reveals them with tv_add_ob.
                                if (confTypeId == 1) {
                                    liner_ob3.setVisibility(View.VISIBLE);
                                    liner_ob4.setVisibility(View.VISIBLE);
                                    tv_add_ob.setVisibility(View.GONE);
                                    iv_delete_ob3.setVisibility(View.GONE);
                                    iv_delete_ob4.setVisibility(View.GONE);

                                    rightListBeanList.add(new RightListBean(imgSqUrl3, idCard, name, "表演者", "singer"));
                                    rightListBeanList.add(new RightListBean(imgSqUrl4, idCard, name, "录音制作者", "transcribe"));
                                } else if (confTypeId == 8) {
                                    liner_ob3.setVisibility(View.GONE);
                                    liner_ob4.setVisibility(View.GONE);
                                    tv_add_ob.setVisibility(View.VISIBLE);
                                    iv_delete_ob3.setVisibility(View.VISIBLE);
                                    iv_delete_ob4.setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public void onFailure(String error) {

                            }
                        }), new LoginHelper.CancelCallback[0]);
    }

    /**
     * Loads the tag categories and builds the list adapter from them. saleInfo and the adapter
     * stay null until this succeeds; on failure only the progress indicator is hidden.
     */
    private void getSjInfo() {
        showProgress();
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class)
                .getSjInfo2("1", "1", "1")
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<SaleInfo>() {
                    @Override
                    public void onSuccess(SaleInfo saleInfo) {
                        // getUploadSell reads both this field and the adapter. If either is still
                        // null, it re-sends this request and asks the user to try again.
                        AssignmentWorksActivity2.this.saleInfo = saleInfo;
                        hideProgress();
                        LinearLayoutManager layoutManager = new LinearLayoutManager(AssignmentWorksActivity2.this);
                        layoutManager.setOrientation(OrientationHelper.VERTICAL);
                        recyclerView.setLayoutManager(layoutManager);
                        // The adapter keeps the user's picks in its getClassInts and getTagInts
                        // arrays, which the submit and draft paths read back.
                        marketShaiXuanAdapter = new MarketSaleAdapter(AssignmentWorksActivity2.this, saleInfo.getZpInfo());
                        recyclerView.setAdapter(marketShaiXuanAdapter);
                    }

                    @Override
                    public void onFailure(String error) {
                        hideProgress();
                    }

                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                    }
                });
    }


    RequestOptions mOptions;
    MarketSaleAdapter marketShaiXuanAdapter;
    SaleInfo saleInfo;

    /**
     * 监听
     *
     * @param view
     */
    void oncClick(View view) {
        // Dispatches on view id. Most cases only change visibility or images; only tv_next and the
        // back dialog send data to the server.
        switch (view.getId()) {
            case R.id.liner_share:
                // The two share options swap the selected and unselected images between iv_share
                // and iv_no_share.
                iv_share.setImageResource(R.drawable.iv_xz);
                iv_no_share.setImageResource(R.drawable.iv_wxz);
                break;
            case R.id.liner_no_share:
                iv_share.setImageResource(R.drawable.iv_wxz);
                iv_no_share.setImageResource(R.drawable.iv_xz);
                break;
            case R.id.tv_next:
                // updateWallet runs again in the else-if, so a second lookup decides between the
                // two warnings. A result of 0 submits, 1 asks the user to finish real-name
                // verification first, and anything else asks the user to open an account first.
                if (updateWallet() == 0) {
                    getUploadSell();
                } else if (updateWallet() == 1) {
                    com.blankj.utilcode.util.ToastUtils.showShort("请先完成实名认证");
                } else {
                    com.blankj.utilcode.util.ToastUtils.showShort("请先完成开户");
                }

                break;
            case R.id.iv_up_load_img:
                // The picked cover comes back to onActivityResult under REQUEST_CROP_CODE.
                MatisseUtils.initAvatarMatisse(this,
                        REQUEST_CROP_CODE, 1);
                break;
            case R.id.linear_xz:

                // Toggles xz. Clearing empties all four signature names; re-selecting refills them
                // with the verified name, which is null before the identity request succeeds.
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
            // Each certificate button uses its own request code, so onActivityResult knows which
            // row the uploaded image belongs to.
            case R.id.iv_up_sq1:
                MatisseUtils.initAvatarMatisse(this,
                        START_VISUAL_SQ1, 1);
                break;
            case R.id.iv_up_sq2:
                MatisseUtils.initAvatarMatisse(this,
                        START_VISUAL_SQ2, 1);
                break;

            case R.id.iv_up_sq3:
                MatisseUtils.initAvatarMatisse(this,
                        START_VISUAL_SQ3, 1);
                break;
            case R.id.iv_up_sq4:
                MatisseUtils.initAvatarMatisse(this,
                        START_VISUAL_SQ4, 1);
                break;

            case R.id.tv_go_rz:
                // Starts identity verification. Its callback takes no action, but onResume re-runs
                // updateWallet when the user comes back, which refreshes the prompt.
                IdentityVerifyUtils.start(this, true, new IndentityVerifyStateCallBack() {
                    @Override
                    public void callBack(boolean isSuccessful) {
                    }
                });
                break;
            case R.id.liner_upload:
                // Stops with a toast when WXManager reports its app is not installed; otherwise it
                // calls toApplet through the application context.
                if (!WXManager.getInstance(this).isWXAppInstalled()) {
                    ToastUtils.show("您的手机未安装微信");
                    return;
                }
                WXManager.getInstance(getApplicationContext()).toApplet();
                break;

            case R.id.tv_add_sm:
                // Reveals the first hidden row among 2, 3 and 4, in that order, and hides the add
                // button once row 4 is shown. For example, with rows 2 and 3 already visible, one
                // tap shows row 4 and removes the button.
                if (liner_sm2.getVisibility() == View.GONE) {
                    liner_sm2.setVisibility(View.VISIBLE);
                } else if (liner_sm3.getVisibility() == View.GONE) {
                    liner_sm3.setVisibility(View.VISIBLE);
                } else if (liner_sm4.getVisibility() == View.GONE) {
                    liner_sm4.setVisibility(View.VISIBLE);
                    tv_add_sm.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_delete3:
                // Hiding a signature row brings the add button back, and that row is then left out
                // of the signature list on submit.
                tv_add_sm.setVisibility(View.VISIBLE);
                liner_sm3.setVisibility(View.GONE);
                break;
            case R.id.iv_delete4:
                tv_add_sm.setVisibility(View.VISIBLE);
                liner_sm4.setVisibility(View.GONE);
                break;
            case R.id.tv_add_ob:
                // Same reveal order as tv_add_sm, applied to the owner rows.
                if (liner_ob2.getVisibility() == View.GONE) {
                    liner_ob2.setVisibility(View.VISIBLE);
                } else if (liner_ob3.getVisibility() == View.GONE) {
                    liner_ob3.setVisibility(View.VISIBLE);
                } else if (liner_ob4.getVisibility() == View.GONE) {
                    liner_ob4.setVisibility(View.VISIBLE);
                    tv_add_ob.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_delete_ob3:
                tv_add_ob.setVisibility(View.VISIBLE);
                liner_ob3.setVisibility(View.GONE);
                // Removal is by position. With four entries, deleting row 3 removes index 2, and
                // the recording entry shifts down to index 2; a later delete of row 4 then sees
                // size 3 and removes nothing. Submit and draft rebuild the list from the visible
                // rows in any case.
                if (rightListBeanList.size() > 2) {
                    rightListBeanList.remove(2);
                }
                break;
            case R.id.iv_delete_ob4:
                tv_add_ob.setVisibility(View.VISIBLE);
                liner_ob4.setVisibility(View.GONE);
                if (rightListBeanList.size() > 3) {
                    rightListBeanList.remove(3);
                }
                break;
            case R.id.back_btn:
                // Confirming saves a draft, and musicDraft finishes the activity only when the
                // save succeeds. Cancelling leaves without saving.
                com.brimetro.musicbee.widget.dialog.ConfirmDialog.show(this, new ConfirmDialog.OnClickListener() {
                    @Override
                    public void onDown(ConfirmDialog dialog) {
                        musicDraft();
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancle(ConfirmDialog dialog) {
                        finish();
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.iv_default:
                // Math.random() returns a value in [0,1), so the cast yields 1 to 221. For
                // example, 0.5 gives 111.5 and then 111, which is stored as default-img/111.jpg
                // and loaded with the URL prefix.
                int ints = (int) (Math.random() * 221 + 1);
                imgUrl = "default-img/" + ints + ".jpg";

                Glide.with(this).load(Constant.URLPREFIX + "default-img/" + ints + ".jpg")
                        .apply(mOptions)
                        .into(iv_up_load_img);
                break;
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure with a toast, so the user
     * sees one message at a time. Only after every check passes does it rebuild both lists, build
     * the ExistingBean and post it.
     */
    private void getUploadSell() {
        if (assignmentWorksBean == null) {
            com.blankj.utilcode.util.ToastUtils.showShort("请上传作品");
            return;
        }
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
        // A certificate is required only while liner_sq1 is visible, which is when the lyricist
        // name differs from the verified name.
        if (liner_sq1.getVisibility() == View.VISIBLE) {
            if (imgSqUrl1.isEmpty()) {
                com.blankj.utilcode.util.ToastUtils.showShort("请上传词作者授权证书");
                return;
            }
        }
        if (edit_ob2.getText().toString().isEmpty()) {
            com.blankj.utilcode.util.ToastUtils.showShort("请填写曲作者姓名");
            return;
        }
        if (edit_card2.getText().toString().isEmpty()) {
            com.blankj.utilcode.util.ToastUtils.showShort("请填写曲作者身份证号");
            return;
        }
        if (liner_sq2.getVisibility() == View.VISIBLE) {
            if (imgSqUrl2.isEmpty()) {
                com.blankj.utilcode.util.ToastUtils.showShort("请上传曲作者授权证书");
                return;
            }
        }
        // The performer and recording producer fields are checked whether or not liner_ob3 and
        // liner_ob4 are shown.
        if (edit_ob3.getText().toString().isEmpty()) {
            com.blankj.utilcode.util.ToastUtils.showShort("请填写表演者姓名");
            return;
        }

        if (edit_card3.getText().toString().isEmpty()) {
            com.blankj.utilcode.util.ToastUtils.showShort("请填写表演者身份证号");
            return;
        }
        if (liner_sq3.getVisibility() == View.VISIBLE) {
            if (imgSqUrl3.isEmpty()) {
                com.blankj.utilcode.util.ToastUtils.showShort("请上传表演者授权证书");
                return;
            }
        }
        if (edit_ob4.getText().toString().isEmpty()) {
            com.blankj.utilcode.util.ToastUtils.showShort("请填写表演者姓名");
            return;
        }
        if (edit_card4.getText().toString().isEmpty()) {
            com.blankj.utilcode.util.ToastUtils.showShort("请填写表演者身份证号");
            return;
        }
        if (liner_sq4.getVisibility() == View.VISIBLE) {
            if (imgSqUrl4.isEmpty()) {
                com.blankj.utilcode.util.ToastUtils.showShort("请上传录音制作者授权证书");
                return;
            }
        }

        // The tag data may still be loading or may have failed. The request is re-sent here, and
        // the user has to tap next again.
        if (saleInfo == null || marketShaiXuanAdapter == null) {
            com.blankj.utilcode.util.ToastUtils.showShort("请稍后重试");
            getSjInfo();
            return;
        }
        // Every category in getZpInfo needs a choice. The adapter keeps -1 in getClassInts at an
        // unselected index i, and the toast names that category.
        for (int i = 0; i < saleInfo.getZpInfo().size(); i++) {
            if (marketShaiXuanAdapter.getClassInts()[i] == -1) {
                com.blankj.utilcode.util.ToastUtils.showShort("请选择作品" + saleInfo.getZpInfo().get(i).getName());
                return;
            }
        }

        // Cleared before the checks so that a retried submit does not keep entries from an earlier
        // attempt.
        signBeanArrayList.clear();
        if (edit_1.getText().toString().isEmpty()) {
            com.blankj.utilcode.util.ToastUtils.showShort("请填写词作者姓名");
            return;
        }
        // The lyricist signature is always included; the other three are added only when their row
        // is visible and filled in.
        signBeanArrayList.add(new SignBean("write_lyric", "词作者", edit_1.getText().toString()));
        if (liner_sm2.getVisibility() == View.VISIBLE) {
            if (edit_2.getText().toString().isEmpty()) {
                com.blankj.utilcode.util.ToastUtils.showShort("请填写曲作者姓名");
                return;
            }
            signBeanArrayList.add(new SignBean("write_music", "曲作者", edit_2.getText().toString()));
        }

        if (liner_sm3.getVisibility() == View.VISIBLE) {
            if (edit_3.getText().toString().isEmpty()) {
                com.blankj.utilcode.util.ToastUtils.showShort("请填写表演者姓名");
                return;
            }
            signBeanArrayList.add(new SignBean("singer", "表演者", edit_3.getText().toString()));
        }
        if (liner_sm4.getVisibility() == View.VISIBLE) {
            if (edit_4.getText().toString().isEmpty()) {
                com.blankj.utilcode.util.ToastUtils.showShort("请填写录音制作者姓名");
                return;
            }
            signBeanArrayList.add(new SignBean("transcribe", "录音制作者", edit_4.getText().toString()));
        }

        if (edit_lyric.getText().toString().isEmpty()) {
            com.blankj.utilcode.util.ToastUtils.showShort("请填写歌词");
            return;
        }

        // Rebuilt from the fields so the rights match what is on screen: lyricist and composer
        // always, performer and recording producer only for visible rows.
        rightListBeanList.clear();
        rightListBeanList.add(new RightListBean(imgSqUrl1, edit_card1.getText().toString(), edit_ob1.getText().toString(), "词作者", "write_lyric"));
        rightListBeanList.add(new RightListBean(imgSqUrl2, edit_card2.getText().toString(), edit_ob2.getText().toString(), "曲作者", "write_music"));
        if (liner_ob3.getVisibility() == View.VISIBLE) {
            rightListBeanList.add(new RightListBean(imgSqUrl3, edit_card3.getText().toString(), edit_ob3.getText().toString(), "表演者", "singer"));
        }
        if (liner_ob4.getVisibility() == View.VISIBLE) {
            rightListBeanList.add(new RightListBean(imgSqUrl4, edit_card4.getText().toString(), edit_ob4.getText().toString(), "录音制作者", "transcribe"));
        }
        // From here the progress indicator stays up until the upload callback hides it.
        showProgress();
        tags = "";

        // Each tag gets a leading comma and the first one is cut off afterwards; for example, tag
        // values 3 and 7 give ",3,7", which becomes "3,7".
        for (int i = 0; i < marketShaiXuanAdapter.getTagInts().length; i++) {
            tags += "," + marketShaiXuanAdapter.getTagInts()[i];
        }
        tags = tags.substring(1, tags.length());

        existingBean = new ExistingBean();
        existingBean.name = userInfo.getName();
        existingBean.title = edit_music_name.getText().toString();
        existingBean.confTypeId = confTypeId;   // 设置上架类型
        // When no cover was chosen, the cover is set to a random default image path, numbered 1 to
        // 221 as in the iv_default case.
        if (imgUrl.isEmpty()) {
            int ints = (int) (Math.random() * 221 + 1);
            imgUrl = "default-img/" + ints + ".jpg";
        }
        existingBean.cover = imgUrl;//封面
        // rightList and sign are JSON strings nested inside the bean rather than object lists.
        existingBean.rightList = new Gson().toJson(rightListBeanList);//存证信息
        existingBean.lyricText = edit_lyric.getText().toString();//歌词
        existingBean.musicGenre = tags;//音乐类型
        existingBean.musicUrl = assignmentWorksBean.getFileUrl();//music路径
        existingBean.sign = new Gson().toJson(signBeanArrayList);//签名
        String s = new Gson().toJson(existingBean);

        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class)
                .uploadMusic(existingBean)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object object) {
                        hideProgress();
                        // The subscriber observes on the main thread, so runOnUiThread runs the
                        // Runnable immediately. It opens ExistingShelvesActivity with the same
                        // confTypeId and then finishes this activity.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                startActivity(new Intent(AssignmentWorksActivity2.this, ExistingShelvesActivity.class)
                                        .putExtra("confTypeId", confTypeId));
                                finish();
                            }
                        });

                        finish();
                    }

                    @Override
                    public void onFailure(String error) {
                        // Leaves the form open and filled in so the user can retry.
                        hideProgress();
                    }

                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                        // Shows any message the server sends back, on success or failure alike.
                        com.blankj.utilcode.util.ToastUtils.showShort(msg);
                    }
                });

    }

    // 草稿
    private void musicDraft() {
        // Saves the form as a draft without field validation. It builds the same ExistingBean as
        // getUploadSell but accepts empty fields, a missing adapter and missing audio.
        signBeanArrayList.clear();
        signBeanArrayList.add(new SignBean("write_lyric", "词作者", edit_1.getText().toString()));
        // The composer signature is added whether or not liner_sm2 is visible, unlike on the
        // submit path.
        signBeanArrayList.add(new SignBean("write_music", "曲作者", edit_2.getText().toString()));

        if (liner_sm3.getVisibility() == View.VISIBLE) {
            signBeanArrayList.add(new SignBean("singer", "表演者", edit_3.getText().toString()));
        }
        if (liner_sm4.getVisibility() == View.VISIBLE) {
            signBeanArrayList.add(new SignBean("transcribe", "录音制作者", edit_4.getText().toString()));
        }

        rightListBeanList.clear();
        rightListBeanList.add(new RightListBean(imgSqUrl1, edit_card1.getText().toString(), edit_ob1.getText().toString(), "词作者", "write_lyric"));
        rightListBeanList.add(new RightListBean(imgSqUrl2, edit_card2.getText().toString(), edit_ob2.getText().toString(), "曲作者", "write_music"));
        if (liner_ob3.getVisibility() == View.VISIBLE) {
            rightListBeanList.add(new RightListBean(imgSqUrl3, edit_card3.getText().toString(), edit_ob3.getText().toString(), "表演者", "singer"));
        }
        if (liner_ob4.getVisibility() == View.VISIBLE) {
            rightListBeanList.add(new RightListBean(imgSqUrl4, edit_card4.getText().toString(), edit_ob4.getText().toString(), "录音制作者", "transcribe"));
        }
        showProgress();
        tags = "";

        // The null check in the loop condition lets a draft be saved before getSjInfo succeeds.
        // With no tags, tags stays empty and the ternary below skips the substring.
        for (int i = 0; marketShaiXuanAdapter != null && i < marketShaiXuanAdapter.getTagInts().length; i++) {
            tags += "," + marketShaiXuanAdapter.getTagInts()[i];
        }
        tags = tags.isEmpty() ? tags : tags.substring(1, tags.length());


        existingBean = new ExistingBean();
        existingBean.name = userInfo.getName();
        existingBean.title = edit_music_name.getText().toString();
        existingBean.confTypeId = confTypeId;   // 设置上架类型
        // A draft also receives a random default cover when none was chosen, and imgUrl keeps it
        // for a later submit.
        if (imgUrl.isEmpty()) {
            int ints = (int) (Math.random() * 221 + 1);
            imgUrl = "default-img/" + ints + ".jpg";
        }
        existingBean.cover = imgUrl;//封面
        existingBean.rightList = new Gson().toJson(rightListBeanList);//存证信息
        existingBean.lyricText = edit_lyric.getText().toString();//歌词
        existingBean.musicGenre = tags;//音乐类型
        // Without an audio event the draft is sent with an empty music path.
        if (assignmentWorksBean == null) {
            existingBean.musicUrl = "";//music路径
        } else {
            existingBean.musicUrl = assignmentWorksBean.getFileUrl();//music路径
        }

        existingBean.sign = new Gson().toJson(signBeanArrayList);//签名
        String s = new Gson().toJson(existingBean);
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class)
                .musicDraft(existingBean)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object object) {
                        // On success it confirms the save and closes the form; on failure the form
                        // stays open.
                        hideProgress();
                        com.blankj.utilcode.util.ToastUtils.showShort("保存成功");
                        finish();
                    }

                    @Override
                    public void onFailure(String error) {
                        hideProgress();
                    }

                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                        com.blankj.utilcode.util.ToastUtils.showShort(msg);
                    }
                });

    }


    /**
     * Verified name and ID number from getIdentityVerifyStatus, both null until that request
     * succeeds. name is what the edit_ob watchers compare against and what linear_xz restores into
     * the signature fields.
     */
    private String name;
    private String idCard;

    /**
     * Receives the uploaded audio as JSON and parses it into assignmentWorksBean. The song label
     * shows name.type, so a name of demo and a type of mp3 show as demo.mp3, while the title field
     * gets the bare name. Delivery stops once onDestroy unregisters this activity.
     */
    @Subscriber
    public void MusicUploadEvent(MusicUploadEvent musicUploadEvent) {
        Gson gson = new Gson();
        assignmentWorksBean = gson.fromJson(musicUploadEvent.getMusicStr(), AssignmentWorksBean.class);

        tv_song_name.setText(assignmentWorksBean.getName() + "." + assignmentWorksBean.getType());
        edit_music_name.setText(assignmentWorksBean.getName());
    }

    private int updateWallet() {
        // Maps the account state to 0, 1 or 2 and shows relative_rz for anything other than 0.
        // onResume calls it for this side effect, and the next button calls it for its value.
        if (isOpenAccountNoCompany() == 0) {
            // 已开户和已实名认证
            relative_rz.setVisibility(View.GONE);
            return 0;
        } else if (isOpenAccountNoCompany() == 1) {
            //已开户
            relative_rz.setVisibility(View.VISIBLE);
            return 1;
        } else {
            // 未开户
            relative_rz.setVisibility(View.VISIBLE);
            return 2;
        }
    }


    @Override
    protected void onResume() {
        // Refreshes the account prompt each time the activity comes back to the front, for example
        // after identity verification.
        super.onResume();
        updateWallet();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with one of the five request codes is handled. The chosen file path is
        // read from extra_result_selection_path, and an empty path does nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CROP_CODE) {
            String fileUrl = data.getStringExtra("extra_result_selection_path");
            if (!TextUtils.isEmpty(fileUrl)) {
                // The completion callback may run off the main thread, so field and view updates
                // are posted with runOnUiThread.
                HUploadUtility mHUploadUtility = new HUploadUtility(new HUploadUtility.UploadStatusCallback() {
                    @Override
                    public void OnUploadComplete(final String resulturl, int nErrorCode) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The cover keeps the decoded path, so imgUrl has the same
                                // relative form as the default-img paths that getUploadSell sends.
                                imgUrl = new String(UrlSafeBase64.decode(resulturl));
                                Glide.with(AssignmentWorksActivity2.this).load(Constant.URLPREFIX + new String(UrlSafeBase64.decode(resulturl)))
                                        .into(iv_up_load_img);
                            }
                        });
                    }
                });
                mHUploadUtility.setFamily("albumpic");
                // The object key is the user name, a slash, the current milliseconds and the
                // family; for example, user u1 at 12345 gives u1/12345_albumpic.jpg.
                mHUploadUtility.upload(Session.tryToGetUserInfo().getName() + "/" + System.currentTimeMillis() + "_" + "albumpic" + ".jpg", fileUrl);
                mHUploadUtility.start();
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == START_VISUAL_SQ1) {
            String fileUrl = data.getStringExtra("extra_result_selection_path");
            if (!TextUtils.isEmpty(fileUrl)) {
                HUploadUtility mHUploadUtility = new HUploadUtility(new HUploadUtility.UploadStatusCallback() {
                    @Override
                    public void OnUploadComplete(final String resulturl, int nErrorCode) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Certificate fields keep the result string exactly as returned;
                                // only the Glide URL uses the decoded form.
                                imgSqUrl1 = resulturl;
                                Glide.with(AssignmentWorksActivity2.this).load(Constant.URLPREFIX + new String(UrlSafeBase64.decode(resulturl)))
                                        .into(iv_up_sq1);
                            }
                        });
                    }
                });
                // All four certificate uploads share the sqbumpic family, and their keys differ by
                // the millisecond timestamp.
                mHUploadUtility.setFamily("sqbumpic");
                mHUploadUtility.upload(Session.tryToGetUserInfo().getName() + "/" + System.currentTimeMillis() + "_" + "sqbumpic" + ".jpg", fileUrl);
                mHUploadUtility.start();
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == START_VISUAL_SQ2) {
            String fileUrl = data.getStringExtra("extra_result_selection_path");
            if (!TextUtils.isEmpty(fileUrl)) {
                HUploadUtility mHUploadUtility = new HUploadUtility(new HUploadUtility.UploadStatusCallback() {
                    @Override
                    public void OnUploadComplete(final String resulturl, int nErrorCode) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                imgSqUrl2 = resulturl;
                                Glide.with(AssignmentWorksActivity2.this).load(Constant.URLPREFIX + new String(UrlSafeBase64.decode(resulturl)))
                                        .into(iv_up_sq2);
                            }
                        });
                    }
                });
                mHUploadUtility.setFamily("sqbumpic");
                // Same upload flow as row 1, storing the result in imgSqUrl2 for the composer
                // certificate.
                mHUploadUtility.upload(Session.tryToGetUserInfo().getName() + "/" + System.currentTimeMillis() + "_" + "sqbumpic" + ".jpg", fileUrl);
                mHUploadUtility.start();
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == START_VISUAL_SQ3) {
            String fileUrl = data.getStringExtra("extra_result_selection_path");
            if (!TextUtils.isEmpty(fileUrl)) {
                HUploadUtility mHUploadUtility = new HUploadUtility(new HUploadUtility.UploadStatusCallback() {
                    @Override
                    public void OnUploadComplete(final String resulturl, int nErrorCode) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                imgSqUrl3 = resulturl;
                                Glide.with(AssignmentWorksActivity2.this).load(Constant.URLPREFIX + new String(UrlSafeBase64.decode(resulturl)))
                                        .into(iv_up_sq3);
                            }
                        });
                    }
                });
                mHUploadUtility.setFamily("sqbumpic");
                // Same upload flow, storing the result in imgSqUrl3 for the performer certificate.
                mHUploadUtility.upload(Session.tryToGetUserInfo().getName() + "/" + System.currentTimeMillis() + "_" + "sqbumpic" + ".jpg", fileUrl);
                mHUploadUtility.start();
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == START_VISUAL_SQ4) {
            String fileUrl = data.getStringExtra("extra_result_selection_path");
            if (!TextUtils.isEmpty(fileUrl)) {
                HUploadUtility mHUploadUtility = new HUploadUtility(new HUploadUtility.UploadStatusCallback() {
                    @Override
                    public void OnUploadComplete(final String resulturl, int nErrorCode) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                imgSqUrl4 = resulturl;
                                Glide.with(AssignmentWorksActivity2.this).load(Constant.URLPREFIX + new String(UrlSafeBase64.decode(resulturl)))
                                        .into(iv_up_sq4);
                            }
                        });
                    }
                });
                mHUploadUtility.setFamily("sqbumpic");
                // Same upload flow, storing the result in imgSqUrl4 for the recording producer
                // certificate.
                mHUploadUtility.upload(Session.tryToGetUserInfo().getName() + "/" + System.currentTimeMillis() + "_" + "sqbumpic" + ".jpg", fileUrl);
                mHUploadUtility.start();
            }
        }
    }

    private void showDialog() {
        // Builds a PayKeyboardDialog through its Builder and shows it.
        PayKeyboardDialog.Builder builder = new PayKeyboardDialog.Builder(this);
        builder.setClickListener(new PayKeyboardDialog.ClickListener() {
            @Override
            public void onClick() {
            }
        });
        builder.show();
    }

    private void showDialog2() {
        // Builds a ChooseWorksDialog through its Builder and shows it.
        ChooseWorksDialog.Builder builder = new ChooseWorksDialog.Builder(this);
        builder.setClickListener(new ChooseWorksDialog.ClickListener() {
            @Override
            public void onClick(int value) {
            }
        });
        builder.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops MusicUploadEvent delivery to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Layout resource that BaseActivity inflates for this screen.
        return R.layout.activity_assignment_works2;
    }
}

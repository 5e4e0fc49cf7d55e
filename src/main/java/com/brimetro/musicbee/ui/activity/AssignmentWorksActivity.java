/*
 * Collects everything needed to put a music work up for sale and posts it as an UploadSellBean.
 * The work can be a newly uploaded file, passed in as JSON, or an existing deposited record picked
 * by position from a SaleBuyState; the record opens the form read-only. While the form is open,
 * two requests load the sale/contract info (SaleInfo) and the user's verified name and ID number,
 * and submission waits for both. Taps in oncClick toggle rows and set confTypeId, saleType, score
 * and visibleType, and onActivityResult uploads picked images into imgUrl and imgSqUrl1-4. The
 * next button runs updateWallet and then getUploadSell, which validates, rebuilds the holder,
 * credit and price lists from the visible rows, fills SaleInfo, posts the request and opens a
 * result screen.
 */
package com.brimetro.musicbee.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.AccountService;
import com.brimetro.musicbee.model.api.service.ShopService;
import com.brimetro.musicbee.model.bean.AssignmentWorksBean;
import com.brimetro.musicbee.model.bean.UserInfoDetail;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.model.market.ContractTemplateBean;
import com.brimetro.musicbee.model.market.RightListBean;
import com.brimetro.musicbee.model.market.SaleBuyState;
import com.brimetro.musicbee.model.market.SaleInfo;
import com.brimetro.musicbee.model.market.SignBean;
import com.brimetro.musicbee.model.market.SpecsPrice;
import com.brimetro.musicbee.model.market.UploadSellBean;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.account.identity.IdentityInfo;
import com.brimetro.musicbee.ui.activity.empower.ExistingSaleActivity2;
import com.brimetro.musicbee.ui.activity.shop.ProtocolUtils;
import com.brimetro.musicbee.ui.activity.shop.UserSelectActivity;
import com.brimetro.musicbee.ui.activity.shop.dialog.PayKeyboardDialog;
import com.brimetro.musicbee.ui.adapter.MarketSaleAdapter;
import com.brimetro.musicbee.ui.home.marquee.Utils;
import com.brimetro.musicbee.upload.huawei.HUploadUtility;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.utils.FastClickUtils;
import com.brimetro.musicbee.utils.MatisseUtils;
import com.brimetro.musicbee.utils.SharePreferenceUtils;
import com.brimetro.musicbee.widget.dialog.CommonDialog;
import com.brimetro.musicbee.widget.dialog.SaleXieYiDialog;
import com.brimetro.musicbee.wxapi.WXManager;
import com.brimetro.musicbee.zhongjin.IdentityVerifyUtils;
import com.brimetro.musicbee.zhongjin.IndentityVerifyStateCallBack;
import com.qiniu.android.utils.UrlSafeBase64;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.zyyoona7.popup.EasyPopup;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The Rx subscribe calls below return Disposables that are never stored, and this annotation
 * silences the lint warning about ignoring them.
 */
@SuppressLint("CheckResult")
public class AssignmentWorksActivity extends BaseActivity {
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.edit_music_name)
    EditText edit_music_name;
    @BindView(R.id.tv_lyric_num)
    TextView tv_lyric_num;
    @BindView(R.id.edit_lyric)
    EditText edit_lyric;
    @BindView(R.id.tv_gs)
    TextView tv_gs;
    @BindView(R.id.tv_song_name)
    TextView tv_song_name;
    @BindView(R.id.tv_file_size)
    TextView tv_file_size;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.edit_1)
    EditText edit_1;
    @BindView(R.id.liner_sm1)
    LinearLayout liner_sm1;
    @BindView(R.id.liner_sm2)
    LinearLayout liner_sm2;
    @BindView(R.id.tv_add_sm)
    TextView tv_add_sm;
    @BindView(R.id.iv_default)
    ImageView iv_default;
    @BindView(R.id.iv_up_load_img)
    ImageView iv_up_load_img;
    @BindView(R.id.tv_em_2)
    TextView tv_em_2;
    @BindView(R.id.liner_em_3)
    LinearLayout liner_em_3;
    @BindView(R.id.relative_edit1)
    RelativeLayout relative_edit1;
    @BindView(R.id.tv_agree)
    TextView tv_agree;
    @BindView(R.id.linear_ql2)
    LinearLayout linear_ql2;
    @BindView(R.id.tv_ql1)
    TextView tv_ql1;
    @BindView(R.id.tv_song_tg)
    TextView tv_song_tg;
    @BindView(R.id.liner_song_tg)
    LinearLayout liner_song_tg;
    @BindView(R.id.relative_edit2)
    RelativeLayout relative_edit2;
    @BindView(R.id.relative_edit3)
    RelativeLayout relative_edit3;
    @BindView(R.id.relative_edit4)
    RelativeLayout relative_edit4;
    @BindView(R.id.tv_name1)
    TextView tv_name1;
    @BindView(R.id.tv_name2)
    TextView tv_name2;
    @BindView(R.id.tv_name3)
    TextView tv_name3;
    @BindView(R.id.tv_name4)
    TextView tv_name4;
    @BindView(R.id.liner_song_type1)
    LinearLayout liner_song_type1;
    @BindView(R.id.liner_song_type8)
    LinearLayout liner_song_type8;


    @BindView(R.id.edit_ob1)
    EditText edit_ob1;
    @BindView(R.id.liner_ob1)
    LinearLayout liner_ob1;
    @BindView(R.id.edit_ob2)
    EditText edit_ob2;
    @BindView(R.id.iv_delete2)
    ImageView iv_delete2;
    @BindView(R.id.iv_down)
    ImageView iv_down;
    @BindView(R.id.liner_ob2)
    LinearLayout liner_ob2;
    @BindView(R.id.edit_ob3)
    EditText edit_ob3;
    @BindView(R.id.iv_delete3)
    ImageView iv_delete3;
    @BindView(R.id.liner_ob3)
    LinearLayout liner_ob3;
    @BindView(R.id.edit_ob4)
    EditText edit_ob4;
    @BindView(R.id.iv_delete4)
    ImageView iv_delete4;
    @BindView(R.id.liner_ob4)
    LinearLayout liner_ob4;
    @BindView(R.id.tv_add_ob)
    TextView tv_add_ob;
    @BindView(R.id.iv_delete_ob3)
    ImageView iv_delete_ob3;
    @BindView(R.id.iv_delete_ob4)
    ImageView iv_delete_ob4;
    @BindView(R.id.tv_xz1)
    TextView tv_xz1;
    @BindView(R.id.relative_1)
    RelativeLayout relative_1;
    @BindView(R.id.tv_xz2)
    TextView tv_xz2;
    @BindView(R.id.relative_2)
    RelativeLayout relative_2;
    @BindView(R.id.relative_x2)
    RelativeLayout relative_x2;
    @BindView(R.id.relative_x3)
    RelativeLayout relative_x3;
    @BindView(R.id.relative_x4)
    RelativeLayout relative_x4;
    @BindView(R.id.iv_song_tg1)
    ImageView iv_song_tg1;
    @BindView(R.id.iv_song_tg8)
    ImageView iv_song_tg8;
    @BindView(R.id.tv_song_tg1)
    TextView tv_song_tg1;
    @BindView(R.id.tv_song_tg8)
    TextView tv_song_tg8;
    @BindView(R.id.edit_2)
    EditText edit_2;
    @BindView(R.id.edit_3)
    EditText edit_3;
    @BindView(R.id.edit_4)
    EditText edit_4;
    @BindView(R.id.liner_sm3)
    LinearLayout liner_sm3;
    @BindView(R.id.liner_sm4)
    LinearLayout liner_sm4;

    @BindView(R.id.iv_song_type1)
    ImageView iv_song_type1;
    @BindView(R.id.iv_song_type8)
    ImageView iv_song_type8;
    @BindView(R.id.tv_song_type1)
    TextView tv_song_type1;
    @BindView(R.id.tv_song_type8)
    TextView tv_song_type8;
    @BindView(R.id.tv_file_str)
    TextView tv_file_str;
    @BindView(R.id.liner_up)
    LinearLayout liner_up;
    @BindView(R.id.liner_file)
    LinearLayout liner_file;
    @BindView(R.id.iv_all)
    ImageView iv_all;
    @BindView(R.id.iv_kj)
    ImageView iv_kj;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.tv_kj)
    TextView tv_kj;
    @BindView(R.id.iv_xz)
    ImageView iv_xz;
    @BindView(R.id.icon_daxz1)
    ImageView icon_daxz1;
    @BindView(R.id.icon_daxz2)
    ImageView icon_daxz2;
    @BindView(R.id.sale_tv_visual_range)
    TextView sale_tv_visual_range;


    @BindView(R.id.liner_sq1)
    LinearLayout liner_sq1;
    @BindView(R.id.iv_up_sq1)
    ImageView iv_up_sq1;
    @BindView(R.id.edit_card1)
    EditText edit_card1;
    @BindView(R.id.iv_delete1)
    ImageView iv_delete1;


    @BindView(R.id.liner_sq2)
    LinearLayout liner_sq2;
    @BindView(R.id.iv_up_sq2)
    ImageView iv_up_sq2;
    @BindView(R.id.edit_card2)
    EditText edit_card2;

    @BindView(R.id.liner_sq3)
    LinearLayout liner_sq3;
    @BindView(R.id.iv_up_sq3)
    ImageView iv_up_sq3;
    @BindView(R.id.edit_card3)
    EditText edit_card3;

    @BindView(R.id.liner_sq4)
    LinearLayout liner_sq4;
    @BindView(R.id.iv_up_sq4)
    ImageView iv_up_sq4;
    @BindView(R.id.edit_card4)
    EditText edit_card4;

    @BindView(R.id.liner_cz_status)
    LinearLayout liner_cz_status;
    @BindView(R.id.liner_cz_status2)
    LinearLayout liner_cz_status2;
    @BindView(R.id.relative_rz)
    RelativeLayout relative_rz;
    @BindView(R.id.edit_price)
    EditText edit_price;
    @BindView(R.id.liner_sc_1)
    LinearLayout liner_sc_1;
    @BindView(R.id.relative_xl)
    RelativeLayout relative_xl;
    @BindView(R.id.liner_type)
    LinearLayout liner_type;
    LinearLayout liner_xx_msg;
    private boolean isXx;
    /**
     * Tracks the credit-name toggle on linear_ql2: true means edit_1 to edit_4 hold the verified
     * name, false means they were cleared.
     */
    private boolean selectAll = true;
    private EasyPopup mMenuPop;
    /**
     * Inclusive price bounds read by checkPrice, which parses them as doubles on each call and
     * also puts them in its range message.
     */
    String min = "1";
    String max = "100000";
    /**
     * Work type sent as uploadSellBean.confTypeId; 8 matches the row that starts selected, and
     * tapping liner_song_type1 sets 1.
     */
    int confTypeId = 8;
    String cover = "";
    /**
     * Cover path relative to Constant.URLPREFIX, stored already decoded; an empty value makes
     * getUploadSell pick a random default image at submit.
     */
    private String imgUrl = "";
    /**
     * Certificate image paths for holders 1 to 4, stored exactly as the upload callback returns
     * them, without the UrlSafeBase64 decoding applied to imgUrl; switching work type resets all
     * four to empty.
     */
    private String imgSqUrl1 = "";
    private String imgSqUrl2 = "";
    private String imgSqUrl3 = "";
    private String imgSqUrl4 = "";
    private String tags = "";
    /**
     * Verified name and ID number; they stay null until getIdentityVerifyStatus succeeds, and
     * getUploadSell refuses to submit while either is null.
     */
    private String name;
    /**
     * Filled together with name and copied into the four edit_card fields and into SaleInfo as the
     * seller identity.
     */
    private String idCard;
    private String musicGenre = "";
    /**
     * Comma-free handling is left to UserSelectActivity; this holds its "accounts" result verbatim
     * and is sent as sellto only while visibleType is 1.
     */
    private String selectAccount = "";//	可见的指定用户
    /**
     * Set to 0 by liner_all and to 1 by liner_kj or sale_tv_visual_range; getUploadSell sends
     * selectAccount only when this is 1.
     */
    private int visibleType = 0;//0全部用户，1指定用户
    /**
     * Read once when the activity object is built; getUploadSell sends its name as
     * uploadSellBean.name.
     */
    private UserInfoDetail userInfo = Session.tryToGetUserInfo();
    /**
     * Rights-holder entries, serialized with Gson into uploadSellBean.rightList after
     * getUploadSell rebuilds them.
     */
    private List<RightListBean> rightListBeanList = new ArrayList<>();
    /**
     * Credited names built from the visible credit rows, serialized into uploadSellBean.sign; for
     * an existing record it is never filled, so it serializes as an empty array.
     */
    private List<SignBean> signBeanArrayList = new ArrayList<>();
    /**
     * Holds the single price spec built in getUploadSell and serialized into
     * uploadSellBean.specsPrice.
     */
    private List<SpecsPrice> specsPriceList = new ArrayList<>();
    RequestOptions mOptions;
    private AccountService mAccountService;
    private ShopService shopService;
    /**
     * Request codes matched in onActivityResult: 1003 for the user picker, 1100 for the cover
     * picker, and 1101 to 1104 for the four certificate pickers.
     */
    private static final int START_VISUAL_RANGE_ACTIVITY = 1003;
    CommonDialog commonDialog;
    CommonDialog commonDialog2;
    private static final int REQUEST_CROP_CODE = 1100;
    private static final int START_VISUAL_SQ1 = 1101;
    private static final int START_VISUAL_SQ2 = 1102;
    private static final int START_VISUAL_SQ3 = 1103;
    private static final int START_VISUAL_SQ4 = 1104;
    /**
     * Read from the intent in initData; true means an existing record, which skips the upload,
     * title, holder and credit checks in getUploadSell and changes the button label and visible
     * sections.
     */
    private boolean isExisting = false;
    /**
     * Empty for a new upload; chooseSaleBuy sets it from the record, and getUploadSell only sends
     * it when it is non-empty.
     */
    private String musicId = "";
    /**
     * 作品信息
     */
    private AssignmentWorksBean assignmentWorksBean = null;
    MarketSaleAdapter marketShaiXuanAdapter;
    /**
     * 歌曲评分
     */
    private int score = 0;
    /**
     * 销售类型，默认为0
     */
    private int saleType = 0;
    /**
     * Rebuilt from scratch on each submit in getUploadSell.
     */
    UploadSellBean uploadSellBean;
    /**
     * Loaded by getSjInfo; while it is null, getUploadSell triggers a reload and asks the user to
     * try again.
     */
    SaleInfo saleInfo;
    SaleXieYiDialog saleXieYiDialog;
    /**
     * Set by contractTemplate and read by setBuyerEmail, so setBuyerEmail must only run after a
     * successful fetch.
     */
    ContractTemplateBean contractTemplateBean;
    /**
     * Title, English subtitle and body shown by CommonDialog when sale type 2 is chosen; style
     * wraps the body without adding any spans.
     */
    String title = "温馨提示";
    String titleEn = "/ Tips";
    String content = "授权销售是为了不愿一次性出售全版权的用户，提供新的选择。您可以保留自己作品的版权，将作品授权给平台合作的音乐工作室，由音乐工作室来销售管理您的作品。买家向音乐工作室获取您作品的授权后，产生的版税收益（音乐发行、点播分成、广告），将按照比例分成，由音乐工作室负责维护您版税收益的合法权益。\n" +
            "有别与其他音乐版权代理平台，音乐蜜蜂致力于打造透明、公开、收益结算更高效的音乐生态，让优秀的音乐人创作更多好的作品，让价值回归音乐人本身。";
    SpannableStringBuilder style = new SpannableStringBuilder(content);

    /**
     * Texts for CommonDialog2, which appears each time work type 1 is chosen.
     */
    String title2 = "温馨提示";
    String titleEn2 = "";
    String content2 = "成品暂不支持线上申请授权销售。如需授权销售成品作品，请添加客服微信wxid_exampleservice";
    SpannableStringBuilder style2 = new SpannableStringBuilder(content2);

    /**
     * Account calls go through the framework's repository manager, while the shop requests in this
     * class build their own service through BuildAPI.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        mAccountService = appComponent.repositoryManager().obtainRetrofitService(AccountService.class);
        shopService = BuildAPI.INSTANCE.buildAPISevers2(ShopService.class);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_assignment_works;
    }

    /**
     * Sets up the screen in a fixed order: the agreement text, the text watchers, the image
     * options, the two background loads and the popup, and then the mode chosen from the intent
     * extras. The watchers are attached before the identity lookup writes into edit_ob1-4, so that
     * write already updates the certificate rows.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // A shared-preference flag marks this screen as open; onDestroy clears it back to an empty
        // string.
        SharePreferenceUtils.saveFlag(this, "flag");
        //设置默认为不弹出软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // The span offsets are character indexes into this exact literal, so 4 to 18 and 41 to 47
        // cover the two bracketed agreement titles. Any change to the text needs new offsets, or
        // the colour and click areas will land on the wrong characters.
        SpannableStringBuilder style = new SpannableStringBuilder("我已同意《音乐蜜蜂作品授权分享协议》，并知晓所有细节作品上架后会自动生成转让协议 《查看协议》");
        style.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // Removes the default underline that ClickableSpan draws, so the links show only
                // through their colour span.
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                ToastUtils.showShort("点击1");
            }
        }, 4, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                ToastUtils.showShort("点击2");
            }
        }, 41, 47, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4F48")), 4, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4F48")), 41, 47, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_agree.setText(style);
        // Without LinkMovementMethod the TextView does not pass taps to its ClickableSpans, and
        // neither click handler would run.
        tv_agree.setMovementMethod(LinkMovementMethod.getInstance());

        // Shows the lyric length as "n/2000", counting UTF-16 chars of the current text; this
        // watcher only displays the count and enforces no limit.
        edit_lyric.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tv_lyric_num.setText(s.toString().length() + "/2000");
            }
        });
        // Shows holder 1's certificate upload row whenever the typed name differs from the
        // verified name. For example, with name "A", typing "B" shows the row and typing "A" again
        // hides it. While name is still null, every text, even an empty one, counts as different,
        // so the row is shown.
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
                                        }
        );

        // Same rule as holder 1, applied to the composer row and its certificate row liner_sq2.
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
                                        }
        );

        // Same rule, applied to the performer row and liner_sq3.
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
                                        }
        );

        // Same rule, applied to the recording-producer row and liner_sq4.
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
                                        }
        );

        // Placeholder and error image are used for the random default cover chosen with
        // iv_default.
        mOptions = new RequestOptions().placeholder(R.drawable.iv_scfm).error(R.drawable.iv_scfm);

        // Both loads run in the background while the rest of initData continues; the submit checks
        // later wait for their results.
        getSjInfo();
        getIdentityVerifyStatus();
        initPopup();

        // A position of -1 means no existing record was passed, so the screen handles a new upload
        // described by the "assignmentWorksBean" JSON extra.
        int position = getIntent().getIntExtra("position", -1);
        isExisting = getIntent().getBooleanExtra("isExisting", false);

        if (position == -1) {
            String assignmentWorksBeanString = getIntent().getStringExtra("assignmentWorksBean");
            assignmentWorks(assignmentWorksBeanString);
        } else {
            // The whole record list arrives as a Serializable extra, and chooseSaleBuy indexes it
            // with position.
            SaleBuyState saleBuyState = (SaleBuyState) getIntent().getSerializableExtra("saleBuyState");
            chooseSaleBuy(saleBuyState, position);
        }

        // Existing records get the listing label and the score and status sections, while new
        // uploads get the review label and the credit-name toggle.
        if (isExisting) {
            tv_next.setText("上架");
            linear_ql2.setVisibility(View.GONE);
            tv_ql1.setVisibility(View.GONE);
            tv_song_tg.setVisibility(View.VISIBLE);
            liner_song_tg.setVisibility(View.VISIBLE);
            liner_cz_status.setVisibility(View.VISIBLE);
        } else {
            tv_next.setText("提交审核");
            linear_ql2.setVisibility(View.VISIBLE);
            tv_ql1.setVisibility(View.VISIBLE);
            tv_song_tg.setVisibility(View.GONE);
            liner_song_tg.setVisibility(View.GONE);
            liner_cz_status2.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Loads the verified identity only when SessionHelper reports an open session. On success it
     * writes the name and ID number into all four holder rows and the first two credit fields.
     * Because the holder text then equals name, the watchers hide each certificate row.
     */
    private void getIdentityVerifyStatus() {
        SessionHelper.isSessionOpened(this, () -> {
            // The request is bound to DESTROY. Failures show the message and leave name and idCard null.
            mAccountService.getIdentityVerifyStatus()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                    .subscribe(new ModelSubscriber<IdentityInfo>() {
                        @Override
                        public void onSuccess(IdentityInfo identityInfo) {
                            // Storing name before the setText calls below matters, because the
                            // watchers compare each new text with this field.
                            name = identityInfo.getName();
                            idCard = identityInfo.getIdentificationNumber();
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

                            // Each entry copies the current certificate path, which is usually
                            // still empty at this point.
                            rightListBeanList.add(new RightListBean(imgSqUrl1, idCard, name, "词作者", "write_lyric"));
                            rightListBeanList.add(new RightListBean(imgSqUrl2, idCard, name, "曲作者", "write_music"));
                            rightListBeanList.add(new RightListBean(imgSqUrl3, idCard, name, "表演者", "singer"));
                            rightListBeanList.add(new RightListBean(imgSqUrl4, idCard, name, "录音制作者", "transcribe"));
                        }


                        @Override
                        public void onFailure(String message) {

                        }

                        @Override
                        protected void resultMsg(String message) {
                            // Server messages from the shared subscriber are shown as a toast; a
                            // failure leaves name and idCard null.
                            ToastUtils.showShort(message);
                        }


                    });
        });
    }


    /**
     * Fetches the sale and contract info into saleInfo with a progress indicator, which is hidden
     * on success or failure. The request runs on the single scheduler and is not tied to the
     * activity lifecycle, and getUploadSell calls it again whenever saleInfo is still null.
     */
    private void getSjInfo() {
        showProgress();
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class).getSjInfo2("1", "1", "1")
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<SaleInfo>() {

                    @Override
                    public void onSuccess(SaleInfo data) {
                        // getUploadSell reads getContractModelVO().get(0) from this object, so the
                        // response must carry at least one contract model.
                        saleInfo = data;
                        hideProgress();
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


    /**
     * Submits the sale. Each check below shows one toast and returns, so the first failing check
     * stops the submit and later checks do not run. Once all checks pass it fills saleInfo, builds
     * uploadSellBean with JSON-encoded lists, posts it, and on success opens the result screen for
     * the chosen sale type.
     */
    private void getUploadSell() {


        // Only a new upload needs a parsed work and a title; an existing record has both filled
        // and locked by chooseSaleBuy.
        if (!isExisting) {
            if (assignmentWorksBean == null) {
                ToastUtils.showShort("请上传作品");
                return;
            }
            if (edit_music_name.getText().toString().isEmpty()) {
                ToastUtils.showShort("请填写作品名称");
                return;
            }
        }
        // For a new work, holder 1 and every holder row still shown are checked; a row hidden by
        // its delete button is skipped, though its fields keep whatever text they were last given.
        if (!isExisting) {
            if (edit_ob1.getText().toString().isEmpty()) {
                ToastUtils.showShort("请填写词作者姓名");
                return;
            }
            if (edit_card1.getText().toString().isEmpty()) {
                ToastUtils.showShort("请填写词作者身份证号");
                return;
            }
            // A certificate is required only while the row is visible, which the watcher arranges
            // when the holder name differs from the verified name.
            if (liner_sq1.getVisibility() == View.VISIBLE) {
                if (imgSqUrl1.isEmpty()) {
                    ToastUtils.showShort("请上传词作者授权证书");
                    return;
                }
            }

            if (liner_ob2.getVisibility() == View.VISIBLE && edit_ob2.getText().toString().isEmpty()) {
                ToastUtils.showShort("请填写曲作者姓名");
                return;
            }
            if (liner_ob2.getVisibility() == View.VISIBLE && edit_card2.getText().toString().isEmpty()) {
                ToastUtils.showShort("请填写曲作者身份证号");
                return;
            }
            if (liner_ob2.getVisibility() == View.VISIBLE && liner_sq2.getVisibility() == View.VISIBLE) {
                if (imgSqUrl2.isEmpty()) {
                    ToastUtils.showShort("请上传曲作者授权证书");
                    return;
                }
            }
            if (liner_ob3.getVisibility() == View.VISIBLE && edit_ob3.getText().toString().isEmpty()) {
                ToastUtils.showShort("请填写表演者姓名");
                return;
            }
            if (liner_ob3.getVisibility() == View.VISIBLE && edit_card3.getText().toString().isEmpty()) {
                ToastUtils.showShort("请填写表演者身份证号");
                return;
            }
            if (liner_ob3.getVisibility() == View.VISIBLE && liner_sq3.getVisibility() == View.VISIBLE) {
                if (imgSqUrl3.isEmpty()) {
                    ToastUtils.showShort("请上传表演者授权证书");
                    return;
                }
            }
            if (liner_ob4.getVisibility() == View.VISIBLE && edit_ob4.getText().toString().isEmpty()) {
                ToastUtils.showShort("请填写录音制作者姓名");
                return;
            }
            if (liner_ob4.getVisibility() == View.VISIBLE && edit_card4.getText().toString().isEmpty()) {
                ToastUtils.showShort("请填写录音制作者身份证号");
                return;
            }
            if (liner_ob4.getVisibility() == View.VISIBLE && liner_sq4.getVisibility() == View.VISIBLE) {
                if (imgSqUrl4.isEmpty()) {
                    ToastUtils.showShort("请上传录音制作者授权证书");
                    return;
                }
            }
        }

        // The credit list is rebuilt on each attempt, so an earlier failed submit leaves no stale
        // entries. Row 1 is always required, and rows 2 to 4 count only when visible. For example,
        // with rows 2 and 4 visible and row 3 hidden, the list holds lyricist, composer and
        // recording producer, in that order.
        if (!isExisting) {
            signBeanArrayList.clear();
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
            if (liner_sm3.getVisibility() == View.VISIBLE) {
                if (edit_3.getText().toString().isEmpty()) {
                    ToastUtils.showShort("请填写表演者姓名");
                    return;
                }
                signBeanArrayList.add(new SignBean("singer", "表演者", edit_3.getText().toString()));
            }
            if (liner_sm4.getVisibility() == View.VISIBLE) {
                if (edit_4.getText().toString().isEmpty()) {
                    ToastUtils.showShort("请填写录音制作者姓名");
                    return;
                }
                signBeanArrayList.add(new SignBean("transcribe", "录音制作者", edit_4.getText().toString()));
            }
        }

        // Lyrics are required in both modes; for an existing record they come from the record and
        // the field is disabled.
        if (edit_lyric.getText().toString().isEmpty()) {
            ToastUtils.showShort("请填写歌词");
            return;
        }

        // checkPrice shows its own toast, so this check only returns.
        if (!checkPrice(edit_price.getText().toString())) {
            return;
        }
        // Checked after the form fields, so the user first sees missing-input messages and only
        // then the identity-load message.
        if (name == null || idCard == null) {
            ToastUtils.showShort("实名信息获取失败，请稍后重试");
            return;
        }
        // Starts a reload and aborts this attempt, so the user has to tap again after the reload
        // finishes.
        if (saleInfo == null) {
            ToastUtils.showShort("数据加载中，请稍后重试");
            getSjInfo();
            return;
        }
        // The progress indicator stays up until the upload subscriber's onSuccess or onFailure
        // hides it.
        showProgress();

        // Rebuilt from scratch on every submit. The index removals done by the delete buttons and
        // the entries added by the identity lookup never reach the request; only row visibility
        // counts. The first holder is always included.
        rightListBeanList.clear();
        rightListBeanList.add(new RightListBean(imgSqUrl1, edit_card1.getText().toString(), edit_ob1.getText().toString(), "词作者", "write_lyric"));
        if (liner_ob2.getVisibility() == View.VISIBLE) {
            rightListBeanList.add(new RightListBean(imgSqUrl2, edit_card2.getText().toString(), edit_ob2.getText().toString(), "曲作者", "write_music"));
        }
        if (liner_ob3.getVisibility() == View.VISIBLE) {
            rightListBeanList.add(new RightListBean(imgSqUrl3, edit_card3.getText().toString(), edit_ob3.getText().toString(), "表演者", "singer"));
        }
        if (liner_ob4.getVisibility() == View.VISIBLE) {

            rightListBeanList.add(new RightListBean(imgSqUrl4, edit_card4.getText().toString(), edit_ob4.getText().toString(), "录音制作者", "transcribe"));
        }


        // The seller comes from the verified identity and not from the holder rows, which the user
        // may have edited.
        saleInfo.setSellerName(name);
        saleInfo.setSellerIdentity(idCard);
        // For a new upload the music name comes from the uploaded file, not from the editable
        // title; an existing record leaves it as loaded.
        if (!isExisting) {
            saleInfo.setMusicName(assignmentWorksBean.getName());
        }
        saleInfo.setTransactionId("");
        // The lyricist is read from list position 0. Composer, performer and recording producer
        // are read from their own rows, since positions shift when row 2 or 3 is hidden.
        saleInfo.setWriteLyric(rightListBeanList.get(0).getName());
        if (liner_ob2.getVisibility() == View.VISIBLE) {
            saleInfo.setWriteMusic(edit_ob2.getText().toString());
        }
        if (liner_ob3.getVisibility() == View.VISIBLE) {
            saleInfo.setSinger(edit_ob3.getText().toString());
        }
        if (liner_ob4.getVisibility() == View.VISIBLE) {
            saleInfo.setTranscribe(edit_ob4.getText().toString());
        }
        // ProtocolUtils first updates saleInfo with the price, and the contract fill data is then
        // built from that same object, so this call must stay before setFillData.
        ProtocolUtils.updateProtocol(saleInfo, edit_price.getText().toString(), "", "");

        uploadSellBean = new UploadSellBean();
        uploadSellBean.confTypeId = confTypeId;
        uploadSellBean.score = score;
        uploadSellBean.saleType = saleType;
        uploadSellBean.contractFillData = ProtocolUtils.setFillData(saleInfo, edit_price.getText().toString(), "");
        // Uses the first contract model, the same one whose permlink goes into the price spec
        // below.
        uploadSellBean.contractId = saleInfo.getContractModelVO().get(0).getId();
        // When no cover has been set, a random default image numbered 1 to 221 is used. For
        // example, Math.random() returning 0.5 gives 111. A cover picked with iv_default, uploaded
        // in onActivityResult or taken from an existing record is kept.
        if (TextUtils.isEmpty(this.imgUrl)) {
            this.imgUrl = "default-img/" + (int) ((Math.random() * 221) + 1) + ".jpg";
        }
        uploadSellBean.cover = this.imgUrl;
        uploadSellBean.lyricText = edit_lyric.getText().toString();//歌词
        // An existing record sends the literal "1" as its music URL, while a new upload sends the
        // uploaded file's URL.
        if (!isExisting) {
            uploadSellBean.musicUrl = assignmentWorksBean.getFileUrl();//下载路径
        } else {
            uploadSellBean.musicUrl = "1";//下载路径
        }
        uploadSellBean.name = userInfo.getName();
        if (!musicId.isEmpty()) {
            uploadSellBean.musicId = musicId;
        }
        uploadSellBean.rightList = new Gson().toJson(rightListBeanList);//权利人信息
        // When visibleType is 0, sellto is not assigned, so the bean keeps whatever value it
        // starts with.
        if (visibleType == 1) {
            uploadSellBean.sellto = selectAccount;//可见的指定用户
        }
        uploadSellBean.sign = new Gson().toJson(signBeanArrayList);//署名信息
        uploadSellBean.title = edit_music_name.getText().toString();//标题

        // A single price spec is sent, with sell form "1", term "0", ratio "100", the typed price
        // and the first contract's permlink.
        specsPriceList.clear();
        SpecsPrice specsPrice = new SpecsPrice();
        specsPrice.setSellForm("1");
        specsPrice.setTerm("0");
        specsPrice.setRatio("100");
        specsPrice.setPrice(edit_price.getText().toString());
        specsPrice.setContract_permlink(saleInfo.getContractModelVO().get(0).getContractPermlink());
        specsPriceList.add(specsPrice);
        uploadSellBean.specsPrice = new Gson().toJson(specsPriceList);

        String post = new Gson().toJson(uploadSellBean);
        // The request is not bound to the activity lifecycle, so its callbacks can still run after
        // the screen closes.
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class).uploadSell(uploadSellBean)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<String>() {

                    @Override
                    public void onSuccess(String data) {
                        hideProgress();
                        // observeOn already delivers this callback on the main thread, so
                        // runOnUiThread runs the block right away.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (saleType == 0) {
                                    startActivity(new Intent(AssignmentWorksActivity.this, ExistingSaleActivity.class).putExtra("isExisting", isExisting).putExtra("name", edit_music_name.getText().toString()).putExtra("musicId", data));
                                    finish();
                                } else {

                                    startActivity(new Intent(AssignmentWorksActivity.this, ExistingSaleActivity2.class).putExtra("name", edit_music_name.getText().toString()).putExtra("musicId", data));
                                    finish();

                                }


                            }
                        });
                    }

                    @Override
                    public void onFailure(String message) {
                        hideProgress();
                    }

                    @Override
                    protected void resultMsg(String message) {
                        // Shows the server message as a toast before the shared handling in the
                        // superclass.
                        ToastUtils.showShort(message);
                        super.resultMsg(message);
                    }
                });
    }

    /**
     * One ButterKnife click handler for every listed view id, switching on the id. Each branch
     * either navigates, starts a request, or changes the selection fields and row visibility that
     * getUploadSell reads later.
     */
    @OnClick({R.id.tv_yl, R.id.back_btn, R.id.tv_add_sm, R.id.tv_add_ob, R.id.iv_delete2, R.id.iv_delete3, R.id.iv_delete4, R.id.tv_next, R.id.iv_up_load_img, R.id.liner_upload, R.id.iv_default, R.id.linear_ql2, R.id.liner_song_type1, R.id.liner_song_type8, R.id.relative_1, R.id.relative_2, R.id.liner_song_tg1, R.id.liner_song_tg8, R.id.liner_all, R.id.liner_kj, R.id.iv_up_sq1, R.id.iv_up_sq2, R.id.iv_up_sq3, R.id.iv_up_sq4, R.id.tv_lxkf, R.id.tv_go_rz, R.id.iv_delete_ob2, R.id.iv_delete_ob3, R.id.iv_delete_ob4, R.id.sale_tv_visual_range})
    void oncClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.iv_default:
                // Picks one image number from 1 to 221 and uses it for both the stored path and
                // the preview, so the preview matches what is sent. For example, 0.004 gives 1 and
                // 0.999 gives 221.
                int ran2 = (int) (Math.random() * 221) + 1;
                this.imgUrl = "default-img/" + ran2 + ".jpg";
                Glide.with(this).load(Constant.URLPREFIX + "default-img/" + ran2 + ".jpg").apply(mOptions).into(iv_up_load_img);
                break;

            // Fetches the contract template and shows it in a dialog.
            case R.id.tv_yl:
                contractTemplate();
                break;

            case R.id.tv_go_rz://去认证
                // The callback is empty; the verification banner is refreshed instead by
                // updateWallet in onResume when the user returns.
                IdentityVerifyUtils.start(this, true, new IndentityVerifyStateCallBack() {
                    @Override
                    public void callBack(boolean state) {

                    }
                });
                break;

            case R.id.tv_lxkf:
                startActivity(new Intent(this, QuestionsBrowserActivity.class));
                break;

            // Hiding the row drops this holder from the next submit, and showing tv_add_ob lets
            // the row be added again.
            case R.id.iv_delete_ob2:
                tv_add_ob.setVisibility(View.VISIBLE);
                liner_ob2.setVisibility(View.GONE);
                if (rightListBeanList.size() > 1) {
                    rightListBeanList.remove(1);
                }
                break;
            case R.id.iv_delete_ob3:
                tv_add_ob.setVisibility(View.VISIBLE);
                liner_ob3.setVisibility(View.GONE);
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
            case R.id.tv_next:
                // updateWallet runs a second time when the first result is not 0. Result 0
                // submits, 1 asks for identity verification, and any other value asks the user to
                // open an account; each call also updates the relative_rz banner.
                if (updateWallet() == 0) {
                    getUploadSell();
                } else if (updateWallet() == 1) {
                    ToastUtils.showShort("请先完成实名认证");
                } else {
                    ToastUtils.showShort("请先完成开户");
                }
                break;
            case R.id.iv_up_load_img:
                // The picked file comes back in onActivityResult under REQUEST_CROP_CODE and is
                // uploaded as the cover.
                MatisseUtils.initAvatarMatisse(this, REQUEST_CROP_CODE, 1);
                break;
            case R.id.liner_upload:
                // Opens the mini program through WXManager only when the app it checks for is
                // installed; otherwise only a toast is shown.
                if (!WXManager.getInstance(this).isWXAppInstalled()) {
                    com.hjq.toast.ToastUtils.show("您的手机未安装微信");
                } else {
                    WXManager.getInstance(getApplicationContext()).toApplet();
                }
                break;
            case R.id.tv_add_ob:

                // Reveals the first hidden holder row in the order 2, 3, 4. The add button is
                // hidden only when row 4 is revealed; for example, with row 2 visible and row 3
                // hidden, a tap reveals row 3 and keeps the button.
                if (liner_ob2.getVisibility() == View.GONE) {
                    liner_ob2.setVisibility(View.VISIBLE);
                } else if (liner_ob3.getVisibility() == View.GONE) {
                    liner_ob3.setVisibility(View.VISIBLE);
                } else if (liner_ob4.getVisibility() == View.GONE) {
                    liner_ob4.setVisibility(View.VISIBLE);
                    tv_add_ob.setVisibility(View.GONE);

                }


                break;
            case R.id.tv_add_sm:
                // Same reveal order for the credit rows, with tv_add_sm hidden once row 4 appears.
                if (liner_sm2.getVisibility() == View.GONE) {
                    liner_sm2.setVisibility(View.VISIBLE);
                } else if (liner_sm3.getVisibility() == View.GONE) {
                    liner_sm3.setVisibility(View.VISIBLE);
                } else if (liner_sm4.getVisibility() == View.GONE) {
                    liner_sm4.setVisibility(View.VISIBLE);
                    tv_add_sm.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_delete2:
                // Hiding a credit row drops it from signBeanArrayList on the next submit; its text
                // is kept.
                tv_add_sm.setVisibility(View.VISIBLE);
                liner_sm2.setVisibility(View.GONE);
                break;
            case R.id.iv_delete3:
                tv_add_sm.setVisibility(View.VISIBLE);
                liner_sm3.setVisibility(View.GONE);
                break;
            case R.id.iv_delete4:
                tv_add_sm.setVisibility(View.VISIBLE);

                liner_sm4.setVisibility(View.GONE);
                break;
            case R.id.liner_song_type1:

                //判断选择的作品类型
                confTypeId = 1;
                // Work type 1 resets all four certificates and refills every holder row with the
                // verified identity, so any earlier uploads must be repeated. Rows 3 and 4 are
                // shown without delete buttons, and the add button is hidden because all four rows
                // are already visible.
                iv_song_type1.setImageResource(R.drawable.iv_xz);
                iv_song_type8.setImageResource(R.drawable.iv_wxz);
                tv_song_type1.setTextColor(Color.parseColor("#ff4f48"));
                tv_song_type8.setTextColor(Color.parseColor("#1E1E1E"));
                imgSqUrl1 = "";
                imgSqUrl2 = "";
                imgSqUrl3 = "";
                imgSqUrl4 = "";
                edit_ob1.setText(name);
                edit_ob2.setText(name);
                edit_ob3.setText(name);
                edit_ob4.setText(name);
                edit_card1.setText(idCard);
                edit_card2.setText(idCard);
                edit_card3.setText(idCard);
                edit_card4.setText(idCard);
                liner_ob1.setVisibility(View.VISIBLE);
                liner_ob2.setVisibility(View.VISIBLE);
                liner_ob3.setVisibility(View.VISIBLE);
                liner_ob4.setVisibility(View.VISIBLE);
                iv_delete_ob3.setVisibility(View.GONE);
                iv_delete_ob4.setVisibility(View.GONE);
                tv_add_ob.setVisibility(View.GONE);
                // INVISIBLE hides sale-type option 2 but keeps its layout space, so the row does
                // not shift.
                relative_2.setVisibility(View.INVISIBLE);
                // Work type 1 cannot keep sale type 1, so this repeats the relative_1 branch and
                // returns to sale type 0.
                if (saleType == 1) {

                    //为成品音乐
                    relative_1.setBackgroundResource(R.drawable.shape_bg53);
                    relative_2.setBackgroundResource(R.drawable.shape_bg54);
                    tv_xz1.setTextColor(Color.parseColor("#FF4F48"));
                    tv_xz2.setTextColor(Color.parseColor("#5e5e5e"));
                    icon_daxz1.setVisibility(View.VISIBLE);
                    icon_daxz2.setVisibility(View.GONE);
                    saleType = 0;
                    tv_em_2.setVisibility(View.GONE);
                    liner_em_3.setVisibility(View.GONE);
                    liner_sc_1.setVisibility(View.VISIBLE);
                }
                // The notice dialog appears on every selection of this type, since CommonDialog2
                // has no "no remind" storage.
                CommonDialog2();
                break;
            case R.id.liner_song_type8:
                // Goes back to two holder rows with deletable rows 3 and 4 and shows sale-type
                // option 2 again; saleType itself is left unchanged.
                confTypeId = 8;
                iv_song_type1.setImageResource(R.drawable.iv_wxz);
                iv_song_type8.setImageResource(R.drawable.iv_xz);
                tv_song_type1.setTextColor(Color.parseColor("#1E1E1E"));
                tv_song_type8.setTextColor(Color.parseColor("#ff4f48"));
                imgSqUrl1 = "";
                imgSqUrl2 = "";
                imgSqUrl3 = "";
                imgSqUrl4 = "";
                edit_ob1.setText(name);
                edit_ob2.setText(name);
                edit_ob3.setText(name);
                edit_ob4.setText(name);
                edit_card1.setText(idCard);
                edit_card2.setText(idCard);
                edit_card3.setText(idCard);
                edit_card4.setText(idCard);
                liner_ob1.setVisibility(View.VISIBLE);
                liner_ob2.setVisibility(View.VISIBLE);
                liner_ob3.setVisibility(View.GONE);
                liner_ob4.setVisibility(View.GONE);
                iv_delete_ob3.setVisibility(View.VISIBLE);
                iv_delete_ob4.setVisibility(View.VISIBLE);
                tv_add_ob.setVisibility(View.VISIBLE);
                relative_2.setVisibility(View.VISIBLE);
                break;
            case R.id.linear_ql2:

                // Toggles the credit fields between empty and the verified name. While name is
                // null, the "filled" state also writes empty text.
                if (selectAll) {
                    edit_1.setText("");
                    edit_2.setText("");
                    edit_3.setText("");
                    edit_4.setText("");
                    iv_xz.setImageResource(R.mipmap.icon_wxz);

                    selectAll = false;
                } else {

                    edit_1.setText(name);
                    edit_2.setText(name);
                    edit_3.setText(name);
                    edit_4.setText(name);
                    iv_xz.setImageResource(R.mipmap.ivon_xz);
                    selectAll = true;
                }

                break;
            case R.id.relative_1:
                //判断选择的授权类型
                relative_1.setBackgroundResource(R.drawable.shape_bg53);
                relative_2.setBackgroundResource(R.drawable.shape_bg54);
                tv_xz1.setTextColor(Color.parseColor("#FF4F48"));
                tv_xz2.setTextColor(Color.parseColor("#5e5e5e"));
                icon_daxz1.setVisibility(View.VISIBLE);
                icon_daxz2.setVisibility(View.GONE);
                saleType = 0;
                tv_em_2.setVisibility(View.GONE);
                liner_em_3.setVisibility(View.GONE);
                liner_sc_1.setVisibility(View.VISIBLE);
                break;
            case R.id.relative_2:
                relative_1.setBackgroundResource(R.drawable.shape_bg54);
                relative_2.setBackgroundResource(R.drawable.shape_bg53);
                tv_xz1.setTextColor(Color.parseColor("#5e5e5e"));
                tv_xz2.setTextColor(Color.parseColor("#FF4F48"));
                icon_daxz1.setVisibility(View.GONE);
                icon_daxz2.setVisibility(View.VISIBLE);
                saleType = 1;
                tv_em_2.setVisibility(View.VISIBLE);
                liner_em_3.setVisibility(View.VISIBLE);
                liner_sc_1.setVisibility(View.GONE);

                // Builds today's key as year, month counted from 1, and day, joined by dots
                // without zero padding; this must match the key that noRemind stores.
                Calendar c = Calendar.getInstance();
                int year = c.get(Calendar.YEAR); // 获取当前年份
                int month = c.get(Calendar.MONTH) + 1;// 获取当前月份
                int day = c.get(Calendar.DAY_OF_MONTH);// 获取当日期

                // The notice shows unless "no remind" was pressed earlier today. When nothing has
                // been stored yet, the stored text cannot match and the dialog shows.
                if (!SPUtils.getInstance().getString("bzTx").equals(year + "." + month + "." + day)) {
                    CommonDialog();
                }

                break;
            case R.id.liner_song_tg1:
                // Score 0 or 1 is sent as uploadSellBean.score and only affects the request, not
                // the form.
                score = 0;
                iv_song_tg1.setImageResource(R.drawable.iv_xz);
                iv_song_tg8.setImageResource(R.drawable.iv_wxz);
                tv_song_tg1.setTextColor(Color.parseColor("#ff4f48"));
                tv_song_tg8.setTextColor(Color.parseColor("#1E1E1E"));
                break;
            case R.id.liner_song_tg8:
                score = 1;
                iv_song_tg1.setImageResource(R.drawable.iv_wxz);
                iv_song_tg8.setImageResource(R.drawable.iv_xz);
                tv_song_tg1.setTextColor(Color.parseColor("#1E1E1E"));
                tv_song_tg8.setTextColor(Color.parseColor("#ff4f48"));
                break;

            case R.id.liner_all:
                // Going back to all users keeps selectAccount, but getUploadSell does not send it
                // while visibleType is 0.
                visibleType = 0;
                iv_all.setImageResource(R.drawable.iv_xz);
                iv_kj.setImageResource(R.drawable.iv_wxz);
                tv_all.setTextColor(Color.parseColor("#ff4f48"));
                tv_kj.setTextColor(Color.parseColor("#1E1E1E"));

                break;
            case R.id.sale_tv_visual_range:
            case R.id.liner_kj://可见范围
                // visibleType becomes 1 before the picker returns, so cancelling the picker keeps
                // type 1 with the previous selectAccount, which may be empty.
                visibleType = 1;
                iv_all.setImageResource(R.drawable.iv_wxz);
                iv_kj.setImageResource(R.drawable.iv_xz);
                tv_all.setTextColor(Color.parseColor("#1E1E1E"));
                tv_kj.setTextColor(Color.parseColor("#ff4f48"));
                startActivityForResult(UserSelectActivity.startIntent(this, null, null, true), START_VISUAL_RANGE_ACTIVITY);

                break;
            case R.id.iv_up_sq1:
                // Each certificate picker uses its own request code, so onActivityResult can tell
                // which holder the image belongs to.
                MatisseUtils.initAvatarMatisse(this, START_VISUAL_SQ1, 1);
                break;
            case R.id.iv_up_sq2:
                MatisseUtils.initAvatarMatisse(this, START_VISUAL_SQ2, 1);
                break;
            case R.id.iv_up_sq3:
                MatisseUtils.initAvatarMatisse(this, START_VISUAL_SQ3, 1);
                break;
            case R.id.iv_up_sq4:

                MatisseUtils.initAvatarMatisse(this, START_VISUAL_SQ4, 1);

                break;
        }
    }


    /**
     * Fetches contract template 7 with a progress indicator and keeps the result in
     * contractTemplateBean. The dialog is built only on the first successful fetch, so later
     * fetches update the field but show the text from the first one. FastClickUtils.safeClick
     * decides whether the dialog is shown at all.
     */
    public void contractTemplate() {
        showProgress();
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class).contractTemplate(7)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<ContractTemplateBean>() {

                    @Override
                    public void onSuccess(ContractTemplateBean data) {
                        hideProgress();

                        contractTemplateBean = data;
                        if (FastClickUtils.safeClick()) {
                            if (saleXieYiDialog == null) {
                                //协议数据填充
                                saleXieYiDialog = new SaleXieYiDialog(AssignmentWorksActivity.this, contractTemplateBean.getTitle(), setBuyerEmail(""));
                            }
                            saleXieYiDialog.show();
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        hideProgress();
                    }

                    @Override
                    protected void resultMsg(String message) {
                        super.resultMsg(message);
                        ToastUtils.showShort(message);

                    }
                });
    }

    /**
     * Removes the #{buyerEmail} placeholder by replacing it with the given text; the braces are
     * escaped because replaceAll takes a regex. For example, "Buyer: #{buyerEmail}." with ""
     * becomes "Buyer: .".
     */
    private String setBuyerEmail(String email) {
        String contractText = contractTemplateBean.getContentText();
        contractText = contractText.replaceAll("#\\{buyerEmail\\}", email);
        return contractText;
    }


    /**
     * Dispatches on the request code. The cover and certificate branches read the picked path and
     * upload it with HUploadUtility, and the completion callback moves back to the UI thread to
     * store and preview the result. The cover keeps the decoded path, while certificates keep the
     * raw callback value and decode it only for display.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without RESULT_OK, for example when the picker is cancelled, no branch runs and the
        // current cover is kept.
        if (resultCode == RESULT_OK && REQUEST_CROP_CODE == requestCode) {
            String filePath = data.getStringExtra("extra_result_selection_path");
            if (!TextUtils.isEmpty(filePath)) {
                // The upload finishes asynchronously, so a submit made before it completes still
                // sends the previous imgUrl.
                HUploadUtility huu = new HUploadUtility(new HUploadUtility.UploadStatusCallback() {
                    @Override
                    public void OnUploadComplete(final String resulturl, int sessionId) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                imgUrl = new String(UrlSafeBase64.decode(resulturl));
                                Glide.with(AssignmentWorksActivity.this).load(Constant.URLPREFIX + new String(UrlSafeBase64.decode(resulturl))).into(iv_up_load_img);
                            }
                        });

                    }

                });
                huu.setFamily("albumpic");
                // The remote name is built from the user name, the current milliseconds and a
                // suffix; for example, user "u1" at 1000 ms gives "u1/1000_albumpic.jpg".
                huu.upload(Session.tryToGetUserInfo().getName() + "/" + System.currentTimeMillis() + "_albumpic.jpg", filePath);
                huu.start();
            }
        } else if (requestCode == START_VISUAL_RANGE_ACTIVITY && resultCode == RESULT_OK) {
            // Only a non-empty names result updates the selection, and the names are then shown on
            // sale_tv_visual_range.
            if (data != null && !TextUtils.isEmpty(data.getStringExtra("names"))) {
                selectAccount = data.getStringExtra("accounts");
                sale_tv_visual_range.setVisibility(View.VISIBLE);
                sale_tv_visual_range.setText(data.getStringExtra("names"));

            }
        } else if (resultCode == RESULT_OK && START_VISUAL_SQ1 == requestCode) {
            String filePath = data.getStringExtra("extra_result_selection_path");
            if (!TextUtils.isEmpty(filePath)) {
                HUploadUtility huu = new HUploadUtility(new HUploadUtility.UploadStatusCallback() {
                    @Override
                    public void OnUploadComplete(final String resulturl, int sessionId) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Stores the raw callback value that getUploadSell sends in holder
                                // 1's rights entry.
                                imgSqUrl1 = resulturl;
                                Glide.with(AssignmentWorksActivity.this).load(Constant.URLPREFIX + new String(UrlSafeBase64.decode(resulturl))).into(iv_up_sq1);
                            }
                        });

                    }

                });
                // Certificate uploads use the "sqbumpic" family and name suffix; the same setup
                // repeats for holders 2 to 4.
                huu.setFamily("sqbumpic");
                huu.upload(Session.tryToGetUserInfo().getName() + "/" + System.currentTimeMillis() + "_sqbumpic.jpg", filePath);
                huu.start();

            }


        } else if (resultCode == RESULT_OK && START_VISUAL_SQ2 == requestCode) {
            String filePath = data.getStringExtra("extra_result_selection_path");
            if (!TextUtils.isEmpty(filePath)) {
                HUploadUtility huu = new HUploadUtility(new HUploadUtility.UploadStatusCallback() {
                    @Override
                    public void OnUploadComplete(final String resulturl, int sessionId) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Stores holder 2's certificate, sent only while liner_ob2 is
                                // visible.
                                imgSqUrl2 = resulturl;
                                Glide.with(AssignmentWorksActivity.this).load(Constant.URLPREFIX + new String(UrlSafeBase64.decode(resulturl))).into(iv_up_sq2);
                            }
                        });
                    }

                });
                huu.setFamily("sqbumpic");
                huu.upload(Session.tryToGetUserInfo().getName() + "/" + System.currentTimeMillis() + "_sqbumpic.jpg", filePath);
                huu.start();
            }


        } else if (resultCode == RESULT_OK && START_VISUAL_SQ3 == requestCode) {
            String filePath = data.getStringExtra("extra_result_selection_path");
            if (!TextUtils.isEmpty(filePath)) {
                HUploadUtility huu = new HUploadUtility(new HUploadUtility.UploadStatusCallback() {
                    @Override
                    public void OnUploadComplete(final String resulturl, int sessionId) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Stores holder 3's certificate, sent only while liner_ob3 is
                                // visible.
                                imgSqUrl3 = resulturl;
                                Glide.with(AssignmentWorksActivity.this).load(Constant.URLPREFIX + new String(UrlSafeBase64.decode(resulturl))).into(iv_up_sq3);
                            }
                        });
                    }

                });
                huu.setFamily("sqbumpic");
                huu.upload(Session.tryToGetUserInfo().getName() + "/" + System.currentTimeMillis() + "_sqbumpic.jpg", filePath);
                huu.start();
            }


        } else if (resultCode == RESULT_OK && START_VISUAL_SQ4 == requestCode) {
            String filePath = data.getStringExtra("extra_result_selection_path");
            if (!TextUtils.isEmpty(filePath)) {
                HUploadUtility huu = new HUploadUtility(new HUploadUtility.UploadStatusCallback() {
                    @Override
                    public void OnUploadComplete(final String resulturl, int sessionId) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Stores holder 4's certificate, sent only while liner_ob4 is
                                // visible.
                                imgSqUrl4 = resulturl;
                                Glide.with(AssignmentWorksActivity.this).load(Constant.URLPREFIX + new String(UrlSafeBase64.decode(resulturl))).into(iv_up_sq4);
                            }
                        });

                    }

                });
                huu.setFamily("sqbumpic");
                huu.upload(Session.tryToGetUserInfo().getName() + "/" + System.currentTimeMillis() + "_sqbumpic.jpg", filePath);
                huu.start();
            }


        }
    }

    /**
     * Builds and shows a PayKeyboardDialog whose click listener does nothing.
     */
    private void showDialog() {
        PayKeyboardDialog.Builder builder = new PayKeyboardDialog.Builder(this);
        builder.setClickListener(new PayKeyboardDialog.ClickListener() {
            @Override
            public void onClick() {

            }
        });
        builder.show();
    }

    /**
     * Fills the form from the record at position and locks the fields that describe the work.
     * Rights and credits are read by role-specific getters at fixed indexes. For example, a rights
     * list of size 3 fills rows 1 to 3 from entries 0, 1 and 2 and hides row 4; any size other
     * than 2, 3 or 4 leaves the rows as laid out.
     */
    public void chooseSaleBuy(SaleBuyState saleBuyState, int position) {

        tv_file_size.setText(saleBuyState.getList().get(position).getTimeOfDeposit());
        tv_file_str.setText("存证时间：");
        musicId = saleBuyState.getList().get(position).getMusicId();
        liner_up.setVisibility(View.GONE);
        tv_song_name.setText(saleBuyState.getList().get(position).getTitle());
        edit_music_name.setText(saleBuyState.getList().get(position).getTitle());
        // Disabled because the record's title is fixed; getUploadSell still sends this text as the
        // title.
        edit_music_name.setEnabled(false);

        tv_add_ob.setVisibility(View.GONE);
        liner_song_type1.setEnabled(false);
        liner_song_type8.setEnabled(false);
        liner_type.setVisibility(View.GONE);
        tv_type.setVisibility(View.VISIBLE);
        iv_up_load_img.setEnabled(false);
        iv_default.setEnabled(false);
        edit_ob1.setEnabled(false);
        edit_ob2.setEnabled(false);
        edit_ob3.setEnabled(false);
        edit_ob4.setEnabled(false);

        edit_card1.setEnabled(false);
        edit_card2.setEnabled(false);
        edit_card3.setEnabled(false);
        edit_card4.setEnabled(false);
        Glide.with(this).load(Constant.URLPREFIX + saleBuyState.getList().get(position).getCover()).into(iv_up_load_img);
        // Works type "1" is labelled as a finished work and hides sale-type option 2, the same as
        // choosing work type 1.
        if (saleBuyState.getList().get(position).getWorksType().equals("1")) {

            tv_type.setText("成品音乐");

            relative_2.setVisibility(View.INVISIBLE);
        } else {
            tv_type.setText("Demo");
        }

        if (saleBuyState.getList().get(position).getRightList().size() == 2) {
            edit_ob1.setText(saleBuyState.getList().get(position).getRightList().get(0).getWrite_lyric());
            edit_ob2.setText(saleBuyState.getList().get(position).getRightList().get(1).getWrite_music());
            liner_ob3.setVisibility(View.GONE);
            liner_ob4.setVisibility(View.GONE);
        } else if (saleBuyState.getList().get(position).getRightList().size() == 3) {
            edit_ob1.setText(saleBuyState.getList().get(position).getRightList().get(0).getWrite_lyric());
            edit_ob2.setText(saleBuyState.getList().get(position).getRightList().get(1).getWrite_music());
            edit_ob3.setText(saleBuyState.getList().get(position).getRightList().get(2).getSinger());
            liner_ob3.setVisibility(View.VISIBLE);
            liner_ob4.setVisibility(View.GONE);

        } else if (saleBuyState.getList().get(position).getRightList().size() == 4) {
            edit_ob1.setText(saleBuyState.getList().get(position).getRightList().get(0).getWrite_lyric());
            edit_ob2.setText(saleBuyState.getList().get(position).getRightList().get(1).getWrite_music());
            edit_ob3.setText(saleBuyState.getList().get(position).getRightList().get(2).getSinger());
            edit_ob4.setText(saleBuyState.getList().get(position).getRightList().get(3).getTranscribe());
            liner_ob3.setVisibility(View.VISIBLE);
            liner_ob4.setVisibility(View.VISIBLE);
        }

        edit_1.setEnabled(false);
        edit_2.setEnabled(false);
        edit_3.setEnabled(false);
        edit_4.setEnabled(false);
        // Credit rows follow the same size-based rule as the rights rows, using the record's sign
        // list.
        if (saleBuyState.getList().get(position).getSign().size() == 2) {
            edit_1.setText(saleBuyState.getList().get(position).getSign().get(0).getWrite_lyric());
            edit_2.setText(saleBuyState.getList().get(position).getSign().get(1).getWrite_music());


            liner_sm3.setVisibility(View.GONE);
            liner_sm4.setVisibility(View.GONE);
        } else if (saleBuyState.getList().get(position).getSign().size() == 3) {
            edit_1.setText(saleBuyState.getList().get(position).getSign().get(0).getWrite_lyric());
            edit_2.setText(saleBuyState.getList().get(position).getSign().get(1).getWrite_music());
            edit_3.setText(saleBuyState.getList().get(position).getSign().get(2).getSinger());

            liner_sm3.setVisibility(View.VISIBLE);
            liner_sm4.setVisibility(View.GONE);
        } else if (saleBuyState.getList().get(position).getSign().size() == 4) {
            edit_1.setText(saleBuyState.getList().get(position).getSign().get(0).getWrite_lyric());
            edit_2.setText(saleBuyState.getList().get(position).getSign().get(1).getWrite_music());
            edit_3.setText(saleBuyState.getList().get(position).getSign().get(2).getSinger());
            edit_4.setText(saleBuyState.getList().get(position).getSign().get(3).getTranscribe());
            liner_sm3.setVisibility(View.VISIBLE);
            liner_sm4.setVisibility(View.VISIBLE);
        }
        // Taken from the record and sent as the cover by getUploadSell.
        imgUrl = saleBuyState.getList().get(position).getCover();

        // No credit rows can be added for an existing record.
        tv_add_sm.setVisibility(View.GONE);

        // Lyrics are copied and locked, so the lyric check in getUploadSell passes whenever the
        // record has lyrics.
        edit_lyric.setText(saleBuyState.getList().get(position).getLyricText());
        edit_lyric.setEnabled(false);

    }

    /**
     * Parses the new-upload extra. It must hold JSON for an AssignmentWorksBean, because the lines
     * below and getUploadSell read the parsed object without checking it for null.
     */
    private void assignmentWorks(String assignmentWorksBeanString) {
        liner_up.setVisibility(View.GONE);
        /**
         * 上传作品信息
         */
        assignmentWorksBean = new Gson().fromJson(assignmentWorksBeanString, AssignmentWorksBean.class);
        // Shows the file as name.type; for example, name "demo" and type "mp3" give "demo.mp3".
        tv_gs.setText(assignmentWorksBean.getName() + "." + assignmentWorksBean.getType());
        tv_song_name.setText(assignmentWorksBean.getName());
        edit_music_name.setText(assignmentWorksBean.getName());
        tv_file_size.setText(assignmentWorksBean.getSize());
    }

    //弹出窗
    private void initPopup() {
        // Builds a 150dp-wide popup from layout_menu_assignment; each of its four entries reveals
        // one role row, sets that row's label and closes the popup.
        mMenuPop = EasyPopup.create()
                .setContentView(this, R.layout.layout_menu_assignment, Utils.dip2px(this, 150), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.TopPopAnim)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(false)
                .setDimValue(0.4f)

                .apply();
        mMenuPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {


            }
        });


        TextView tv_1 = mMenuPop.findViewById(R.id.tv_1);
        TextView tv_2 = mMenuPop.findViewById(R.id.tv_2);
        TextView tv_3 = mMenuPop.findViewById(R.id.tv_3);
        TextView tv_4 = mMenuPop.findViewById(R.id.tv_4);

        tv_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relative_edit1.setVisibility(View.VISIBLE);
                tv_name1.setText("词作者");
                mMenuPop.dismiss();
            }
        });
        tv_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relative_edit2.setVisibility(View.VISIBLE);
                tv_name2.setText("曲作者");
                mMenuPop.dismiss();
            }
        });
        tv_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relative_edit3.setVisibility(View.VISIBLE);
                tv_name3.setText("表演者");
                mMenuPop.dismiss();
            }
        });
        tv_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relative_edit4.setVisibility(View.VISIBLE);
                tv_name4.setText("录音制作者");
                mMenuPop.dismiss();
            }
        });

    }

    /**
     * Rejects an empty price, text that Double.parseDouble cannot read, and values outside
     * min..max, with both bounds inclusive. For example, "0.5" is out of range, "100000" passes,
     * "1e3" passes as 1000, and "abc" gets the format toast.
     */
    private boolean checkPrice(String price) {
        if (TextUtils.isEmpty(price)) {
            ToastUtils.showShort("请填写作品价格");
            return false;
        }
        try {
            double value = Double.parseDouble(price);
            if (value < Double.parseDouble(min) || value > Double.parseDouble(max)) {
                ToastUtils.showShort("请填写" + min + "-" + max + "的价格");
                return false;
            }
        } catch (Exception e) {
            ToastUtils.showShort("请填写正确的价格格式");
            return false;
        }
        return true;
    }

    /**
     * Maps isOpenAccountNoCompany to a result and sets the banner: 0 hides relative_rz and returns
     * 0, 1 shows it and returns 1, and any other value shows it and returns 2. The source method
     * may be called twice per call.
     */
    private int updateWallet() {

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

    /**
     * Refreshes the verification banner each time the screen returns to the foreground, for
     * example after the verification flow started from tv_go_rz.
     */
    @Override
    protected void onResume() {
        super.onResume();


        updateWallet();
    }

    /**
     * Creates the sale-type notice once and reuses it. "No remind" stores today's key under
     * "bzTx", which the relative_2 branch compares with before showing the dialog again.
     */
    private void CommonDialog() {
        if (commonDialog == null) {
            commonDialog = new CommonDialog(this, "了解", title, titleEn, style, true, "今日不再提醒");
            commonDialog.setClickSureListener(new CommonDialog.ClickSureListener() {
                @Override
                public void onSure() {


                }

                @Override
                public void noRemind() {
                    Calendar c = Calendar.getInstance();
                    int year = c.get(Calendar.YEAR); // 获取当前年份
                    int month = c.get(Calendar.MONTH) + 1;// 获取当前月份
                    int day = c.get(Calendar.DAY_OF_MONTH);// 获取当日期
                    SPUtils.getInstance().put("bzTx", year + "." + month + "." + day);

                }
            });

        }

        commonDialog.show();
    }

    /**
     * Creates the work-type notice once and reuses it; both of its listener callbacks do nothing,
     * so dismissing it stores nothing.
     */
    private void CommonDialog2() {
        if (commonDialog2 == null) {
            commonDialog2 = new CommonDialog(this, "了解", title2, titleEn2, style2, false);
            commonDialog2.setClickSureListener(new CommonDialog.ClickSureListener() {
                @Override
                public void onSure() {


                }

                @Override
                public void noRemind() {


                }
            });

        }

        commonDialog2.show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the flag that initData saved when the screen opened.
        SharePreferenceUtils.saveFlag(this, "");

    }
}

/*
 * Lets a seller list a work either as a transfer (sellForm 1) or as a time-limited authorization
 * (sellForm 2), chosen by the "saleType" extra. initData reads the extras and calls getSjInfo,
 * whose success callback stores SaleInfo and runs updateUI. updateUI fills seller details, the
 * category list, the price bounds and the widgets for the active mode, and for edit types it
 * prefills earlier values through setDefaultUi. Submit validates the input, builds a
 * SaleUploadInfo with JSON price specs and markdown rules, and hands it to SaleXieYiActivity with
 * the protocol text. The signature and visibility pickers report back through onActivityResult,
 * which updates fields that submit reads later.
 */
package com.brimetro.musicbee.ui.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.ShopService;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.model.market.DepreciationRules;
import com.brimetro.musicbee.model.market.SaleInfo;
import com.brimetro.musicbee.model.market.SaleUploadInfo;
import com.brimetro.musicbee.model.market.SpecsPrice;
import com.brimetro.musicbee.model.market.ZpInfo;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.activity.shop.view.SaleInvoiceView;
import com.brimetro.musicbee.ui.adapter.MarketSaleAdapter;
import com.brimetro.musicbee.ui.adapter.SaleDieJiaAdapter;
import com.brimetro.musicbee.utils.ActivityUtils;
import com.brimetro.musicbee.utils.CashierInputFilter;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.utils.FastClickUtils;
import com.brimetro.musicbee.utils.FormatUtils;
import com.brimetro.musicbee.widget.SaleBuyInfoView;
import com.brimetro.musicbee.widget.dialog.SaleXieYiDialog;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import butterknife.BindView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SaleActivity extends BaseActivity {

    /**
     * Assigned in setupActivityComponent. It must be set before initData calls getSjInfo, or the
     * request throws a NullPointerException.
     */
    ShopService shopService;
    /**
     * Created only in updateUI. The submit handler reads its getClassInts and getTagInts, and
     * setDefaultUi refreshes it, so every use depends on a successful fetch.
     */
    MarketSaleAdapter marketShaiXuanAdapter;

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView_diejia)
    RecyclerView recyclerView_diejia;
    @BindView(R.id.saleBuyInfo)
    SaleBuyInfoView saleBuyInfo;
    @BindView(R.id.sale_rb_visual_range_all)
    RadioButton rb_visual_range_all;
    @BindView(R.id.sale_rb_visual_range)
    RadioButton rb_visual_range;
    @BindView(R.id.tv_visual_range)
    TextView tv_visual_range;
    @BindView(R.id.rg_visual_range)
    RadioGroup rg_visual_range;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.checkbox_tv_tishi)
    TextView checkbox_tv_tishi;
    @BindView(R.id.tv_xieyi)
    TextView tv_xieyi;
    @BindView(R.id.iv_qianzi)
    ImageView iv_qianzi;
    @BindView(R.id.sale_iv_bg)
    ImageView sale_iv_bg;
    @BindView(R.id.et_price)
    EditText et_price;
    @BindView(R.id.tv_price_hint)
    TextView tv_price_hint;
    /**
     * Request codes that onActivityResult uses to tell the signature result (1002) from the
     * visibility picker result (1003).
     */
    private static final int START_ACTIVITY_SIGN_CODE = 1002;
    private static final int START_VISUAL_RANGE_ACTIVITY = 1003;
    SaleXieYiDialog saleXieYiDialog;
    @BindView(R.id.ll_qianzi)
    LinearLayout ll_qianzi;
    @BindView(R.id.ll_zhuanrang)
    LinearLayout ll_zhuanrang;
    @BindView(R.id.ll_shouquan)
    LinearLayout ll_shouquan;
    @BindView(R.id.tv_code_title)
    TextView tv_code_title;
    @BindView(R.id.view_sale_invoice)
    SaleInvoiceView view_sale_invoice;
    @BindView(R.id.et_email)
    EditText et_email;
    @BindView(R.id.tv_info)
    TextView tv_info;
    @BindView(R.id.tv_sxf)
    TextView tv_sxf;
    @BindView(R.id.tv_what_sxf)
    TextView tv_what_sxf;
    @BindView(R.id.et_bd_price)
    EditText et_bd_price;
    @BindView(R.id.buy_tv_bd_price)
    TextView buy_tv_bd_price;
    @BindView(R.id.tv_bd_price)
    TextView tv_bd_price;
    @BindView(R.id.tfl_nianxian)
    TagFlowLayout tfl_nianxian;
    /**
     * Labels for the authorization term tags. updateUI appends them once per successful fetch, and
     * the tag callbacks map positions 0, 1 and 2 to terms 3, 5 and 0.
     */
    List<String> objectList = new ArrayList<>();
    @BindView(R.id.tv_sale_sxf)
    TextView tv_sale_sxf;
    @BindView(R.id.tv_sale_what_sxf)
    TextView tv_sale_what_sxf;
    SaleDieJiaAdapter saleDieJiaAdapter;
    /**
     * Read from the intent in initData and replaced by the saved-state value after recreation. It
     * is sent to getSjInfo.
     */
    private String permlink;
    /**
     * Location of the signature image shown in iv_qianzi. It comes from the intent, from saved
     * state, or from the signature activity's "result_path", and it is passed on to
     * SaleXieYiActivity at submit.
     */
    private String qianzi;

    //标签
    String tags = "";
    /**
     * Set only by setDefaultUi from a sale being edited. Submit sends it only for users whose
     * getIdentityAdult() is 0.
     */
    String agentSignatureUrl = "";
    String email = "";
    /**
     * Launch type, which is also sent to getSjInfo as a string. Values 2 and 3 make isEdit true,
     * and in transfer mode only type 2 prefills the price.
     */
    private int type = 1;

    /**
     * When false, editing an authorization sale leaves the term tags unselected, so the user must
     * pick one again.
     */
    boolean hasDefault;

    /**
     * Chosen visibility users. They come from setDefaultUi or from the picker result. While
     * selectName is empty, checking the restricted radio opens the picker. selectAccount is sent
     * as sellto only when visibleType is 1.
     */
    private String selectName;
    private String selectAccount;
    //0公开，1 指定用户可见
    private int visibleType = 0;

    /**
     * Null until getSjInfo succeeds. The submit and agreement handlers return early while it is
     * null.
     */
    SaleInfo saleInfo;

    //降价规则
    List<DepreciationRules> mapList = new ArrayList<>();

    //价格
    List<SpecsPrice> specsPriceList = new ArrayList<>();
    /**
     * Stays true unless setDefaultUi loads a stored agent signature. Drawing a new signature sets
     * it back to true. It is passed to SaleXieYiActivity.
     */
    private boolean isUploadSign = true;

    /**
     * Builds the launch intent. qianzi is added only when it is non-null, so initData reads null
     * otherwise. saleType becomes sellForm, and misucIcon is later appended to Constant.URLPREFIX
     * for the cover image.
     */
    public static void startSale(Context context, int type, String permlink,
                                 String misucIcon, String qianzi, int saleType,boolean hasDefault) {
        Intent intent = new Intent(context, SaleActivity.class);
        intent.putExtra("permlink", permlink);
        intent.putExtra("type", type);
        intent.putExtra("misucIcon", misucIcon);
        if (qianzi != null) {
            intent.putExtra("qianzi", qianzi);
        }
        intent.putExtra("saleType", saleType);
        intent.putExtra("hasDefault",hasDefault);
        context.startActivity(intent);
    }


    @Override
    public boolean isAddBottom() {
        return false;
    }


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_sale;
    }

    //价格上下限
    String min = "1";


    /**
     * Upper price bound as a decimal string, paired with min above. Both keep their defaults until
     * updateUI replaces them from the priceLimit entries, and checkPrice parses them.
     */
    String max = "100000";

    //1 转让 2 授权
    private int sellForm = 1;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registers this screen with ActivityUtils; onDestroy removes it again.
        ActivityUtils.getInstance().addSaleActivity(this);

        type = getIntent().getIntExtra("type", 1);
        permlink = getIntent().getStringExtra("permlink");
        qianzi = getIntent().getStringExtra("qianzi");
        sellForm = getIntent().getIntExtra("saleType", 1);
        hasDefault=getIntent().getBooleanExtra("hasDefault",false);

        // After recreation the saved values replace the intent extras, so a signature drawn before
        // recreation is kept.
        if (savedInstanceState != null) {
            permlink = savedInstanceState.getString("permlink");
            qianzi = savedInstanceState.getString("qianzi");
        }
        // Called before the fetch so the section for the active mode is visible while the request
        // is in flight.
        showSaleType();

        //初始内容图
        Glide.with(this)
                .load(Constant.URLPREFIX + getIntent().getStringExtra("misucIcon"))
                .apply(new RequestOptions().centerCrop().placeholder(R.drawable.qianzi_bg).error(R.drawable.qianzi_bg))
                .into(sale_iv_bg);
        // Asynchronous. updateUI runs later on the main thread, so nothing below may read
        // saleInfo.
        getSjInfo();
        // Identity verify types 2 and 3 label the code as a unified social credit code. Every
        // other type labels it as an ID card number.
        if (Session.tryToGetUserInfo().getIdentityVerifyType() == 2 || Session.tryToGetUserInfo().getIdentityVerifyType() == 3) {
            tv_code_title.setText("统一社会信用代码：");
        } else {
            tv_code_title.setText("身份证号码：");
        }

        loadBitmapToSignature(qianzi);
        setListener();
        recyclerView.setNestedScrollingEnabled(false);
        // Only the price field of the active mode gets CashierInputFilter. Authorization mode also
        // shows buy_tv_bd_price.
        if (sellForm == 1) {
            recyclerView_diejia.setNestedScrollingEnabled(false);
            et_price.setFilters(new InputFilter[]{new CashierInputFilter()});
        } else if (sellForm == 2) {
            et_bd_price.setFilters(new InputFilter[]{new CashierInputFilter()});
            buy_tv_bd_price.setVisibility(View.VISIBLE);
        }
    }


    /**
     * A null or empty value leaves the row as it is; it is never hidden here. Glide loads whatever
     * is given, whether a local path or a URLPREFIX-based address from setDefaultUi.
     */
    private void loadBitmapToSignature(String qianzi) {
        if (!TextUtils.isEmpty(qianzi) && !"".equals(qianzi)) {
            ll_qianzi.setVisibility(View.VISIBLE);
            //设置电子签名
            Glide.with(this).load(qianzi).into(iv_qianzi);
        }
    }

    /**
     * Only ever makes views visible, so the second call from updateUI does no harm.
     */
    private void showSaleType() {
        if (sellForm == 1) {
            tv_info.setText("转让方信息");
            ll_zhuanrang.setVisibility(View.VISIBLE);
        } else if (sellForm == 2) {
            tv_info.setText("授权方信息");
            ll_shouquan.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs once per successful fetch. It creates both adapters before setDefaultUi, which depends
     * on them.
     */
    private void updateUI() {
        tv_name.setText(saleInfo.getSellerName());
        tv_code.setText(saleInfo.getSellerIdentity());
        if (saleInfo.getZpxx() != null) {
            saleBuyInfo.setListData(saleInfo.getZpxx());
        }
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        marketShaiXuanAdapter = new MarketSaleAdapter(this, saleInfo.getZpInfo());
        recyclerView.setAdapter(marketShaiXuanAdapter);

        // Scans every limit entry. A later entry with the same key overwrites an earlier one, and
        // a missing key keeps its default. For example, minPrice "10" and maxPrice "5000" give the
        // hint "(10-5000元)" and make checkPrice accept 10 through 5000.
        if (saleInfo.getPriceLimit() != null && saleInfo.getPriceLimit().size() > 0) {
            for (int i = 0; i < saleInfo.getPriceLimit().size(); i++) {
                if (saleInfo.getPriceLimit().get(i).getKey().equals("minPrice")) {
                    min = saleInfo.getPriceLimit().get(i).getValue();
                }
                if (saleInfo.getPriceLimit().get(i).getKey().equals("maxPrice")) {
                    max = saleInfo.getPriceLimit().get(i).getValue();
                }
            }
        }
        showSaleType();

        if (sellForm == 1) {
            //转让类型
            tv_price_hint.setText("(" + min + "-" + max + "元)");
            // Two-column grid of markdown options. The submit handler reads
            // SaleDieJiaAdapter.getInts() by the same index as saleInfo.getZddjSelect().
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
            recyclerView_diejia.setLayoutManager(gridLayoutManager);
            saleDieJiaAdapter = new SaleDieJiaAdapter(this, saleInfo.getZddjSelect());
            recyclerView_diejia.setAdapter(saleDieJiaAdapter);
        } else if (sellForm == 2) {
            objectList.add("3年");
            objectList.add("5年");
            objectList.add("终生");
            // Authorization terms as single tags. Each selection sets term, so the submit handler
            // only has to reject -1.
            tagAdapter = new TagAdapter<String>(objectList) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    //加载自己的布局
                    LayoutInflater mInflater = LayoutInflater.from(SaleActivity.this);
                    View layout = mInflater.inflate(R.layout.market_shaixuan_bq_sale, tfl_nianxian, false);
                    ((TextView) layout.findViewById(R.id.market_shaixuan_bq_tv)).setText(s);
                    return layout;
                }

                @Override
                public void onSelected(int position, View view) {
                    super.onSelected(position, view);

                    TextView textView = view.findViewById(R.id.market_shaixuan_bq_tv);
                    textView.setTextColor(Color.parseColor("#ff4f48"));
                    //选中的背景
                    textView.setBackgroundResource(R.drawable.shape_bord_ff4f48_21);
                    //0:终身 3:3年 5:5年
                    if (position == 0) {
                        // Position maps to term as 0→3, 1→5 and 2→0, where 0 means lifetime. These
                        // must follow the order in which objectList was filled above.
                        term = 3;
                    } else if (position == 1) {
                        term = 5;
                    } else if (position == 2) {
                        term = 0;
                    }
                }

                @Override
                public void unSelected(int position, View view) {
                    super.unSelected(position, view);
                    TextView textView = view.findViewById(R.id.market_shaixuan_bq_tv);
                    textView.setTextColor(Color.parseColor("#1e1e1e"));
                    textView.setBackgroundResource(R.drawable.shape_bord_e2e2e2_21);
                    // Deselecting clears term to -1, so the submit handler asks for a term again.
                    term = -1;
                }
            };
            tfl_nianxian.setAdapter(tagAdapter);
        }
        // A supportInvoice of 0 unchecks the invoice view. Any other value checks it.
        if (saleInfo.getSupportInvoice() == 0) {
            view_sale_invoice.setCheck(false);
        } else {
            view_sale_invoice.setCheck(true);
        }

        // Edit types prefill the previous listing. A new listing only restores the email that the
        // last submit saved to SPUtils.
        if (isEdit()) {
            setDefaultUi();
        } else {
            if (!TextUtils.isEmpty(SPUtils.getInstance().getString("email"))) {
                et_email.setText(SPUtils.getInstance().getString("email"));
            }
        }


    }

    /**
     * Prefills an edited listing. It needs marketShaiXuanAdapter and, in authorization mode,
     * tagAdapter, which updateUI creates before calling it.
     */
    private void setDefaultUi() {
        //是否开启可见性
        selectName = saleInfo.getSelltoName();
        selectAccount = saleInfo.getSellto();
        // An empty sellto means the listing is public. Otherwise selectName is already set before
        // setChecked fires the radio listener, so the listener sets visibleType to 1 and does not
        // open the picker when the stored name is non-empty.
        if (TextUtils.isEmpty(selectAccount)) {
            rb_visual_range_all.setChecked(true);
        } else {
            rb_visual_range.setChecked(true);
            tv_visual_range.setText(selectName);
            tv_visual_range.setVisibility(View.VISIBLE);
        }

        agentSignatureUrl = saleInfo.getAgentSignature();
        // A stored agent signature is shown from the server, and isUploadSign becomes false until
        // the user draws a new one.
        if (agentSignatureUrl != null && !TextUtils.isEmpty(agentSignatureUrl)) {
            isUploadSign = false;
            loadBitmapToSignature(Constant.URLPREFIX + agentSignatureUrl);
        }

        //设置类选择
        String tags = saleInfo.getTags();
        if (tags != null) {
            // Tags are comma-separated ids matched as strings. For example, "12,40" checks
            // dictionary entries 12 and 40, but "12, 40" would match only 12 because the second
            // part is " 40".
            List<String> m_tags = Arrays.asList(tags.split(","));
            for (ZpInfo zpInfo : saleInfo.getZpInfo()) {
                if (zpInfo.getMallDictionaryList() == null) {
                    continue;
                }
                for (ZpInfo info : zpInfo.getMallDictionaryList()) {
                    if (m_tags.contains("" + info.getId())) {
                        info.isCheck = true;
                    }
                }
            }
        }
        // Redraws the category list so the isCheck flags set above become visible.
        marketShaiXuanAdapter.notifyDataSetChanged();

        //设置价格

        if (sellForm == 1) {
            // Transfer price is prefilled only for type 2. Type 3 starts with an empty price.
            if (type == 2) {
                String format = saleInfo.getPrice() == null ? "" : saleInfo.getPrice();
                et_price.setText(format);
            }
        } else if (sellForm == 2) {
            String format = saleInfo.getPrice() == null ? "" : saleInfo.getPrice();
            et_bd_price.setText(format);
            // Stored term "0" selects tag 2, "3" selects tag 0 and "5" selects tag 1. Any other
            // value leaves no tag selected.
            if (hasDefault){
                //设置授权年限
                if (TextUtils.equals("0",saleInfo.getTerm())) {
                    tagAdapter.setSelectedList(2);
                    term = 0;
                } else if (TextUtils.equals("3",saleInfo.getTerm())) {
                    tagAdapter.setSelectedList(0);
                    term = 3;

                } else if (TextUtils.equals("5",saleInfo.getTerm())){
                    tagAdapter.setSelectedList(1);
                    term = 5;
                }
            }

        }


        // In edit mode the email comes from the sale info, not from the SPUtils preference.
        String format = saleInfo.getEmail() != null ? saleInfo.getEmail() : "";
        et_email.setText(format);
    }

    /**
     * Fetches on the io scheduler and delivers on the main thread. On failure only the progress is
     * hidden, so saleInfo stays null and submit does nothing.
     */
    private void getSjInfo() {
        showProgress();
        shopService.getSjInfo(permlink, String.valueOf(type), sellForm + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<SaleInfo>() {
                    @Override
                    public void onSuccess(SaleInfo model) {
                        hideProgress();
                        saleInfo = model;
                        updateUI();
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

    /**
     * Both bounds are inclusive. With "1" and "100000", the price "0.5" is rejected and "100000"
     * is accepted. A parse failure of the price or of either bound shows the format toast.
     */
    private boolean checkPrice(String price) {
        if (TextUtils.isEmpty(price)) {
            ToastUtils.showShort("请填写作品价格");
            return false;
        }

        try {
            double dPrice = Double.parseDouble(price);
            double dMin = Double.parseDouble(min);
            double dMax = Double.parseDouble(max);
            if (dPrice < dMin || dPrice > dMax) {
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
     * -1 means no term chosen. Transfer submit forces it to 0.
     */
    int term = -1;//0:终身 3:3年 5:5年

    private void setListener() {
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FastClickUtils.safeClick decides whether this click runs at all.
                if (!FastClickUtils.safeClick()){
                    return;
                }

                if (saleInfo == null) {
                    return;
                }

                // Each work needs a category. A getClassInts entry of -1 at index i means the work
                // at getZpInfo index i has none yet.
                for (int i = 0; i < saleInfo.getZpInfo().size(); i++) {
                    if (marketShaiXuanAdapter.getClassInts()[i] == -1) {
                        ToastUtils.showShort("请选择作品" + saleInfo.getZpInfo().get(i).getName());
                        return;
                    }
                }
                String price = et_price.getText().toString().trim();
                String bd_price = et_bd_price.getText().toString().trim();

                if (sellForm == 1) {
                    // Transfer listings always carry term 0.
                    term = 0;
                    //验证金额的合法性
                    if (!checkPrice(price)) {
                        return;
                    }

                    //降价ui检查
                    int temp = -1;
                    // Positive markdown ratios must strictly decrease in list order, and entries
                    // of 0 or less are skipped. For example, 30, 0, 20 passes, while 20, 20 or 10,
                    // 30 shows the toast.
                    for (int i = 0; i < saleDieJiaAdapter.getInts().length; i++) {
                        if (saleDieJiaAdapter.getInts()[i] > 0) {
                            if (temp == -1) {
                                temp = saleDieJiaAdapter.getInts()[i];
                            } else {
                                if (saleDieJiaAdapter.getInts()[i] >= temp) {
                                    ToastUtils.showShort("跌价只能依次递减");
                                    return;
                                } else {
                                    temp = saleDieJiaAdapter.getInts()[i];
                                }
                            }
                        }
                    }
                    // Cleared because submit can run again after a rejection or after returning
                    // from the next screen.
                    mapList.clear();
                    //降价规则
                    for (int i = 0; i < saleDieJiaAdapter.getInts().length; i++) {
                        // Each entry other than -1 becomes a rule that takes its days from the
                        // same index in getZddjSelect. A ratio of 0 or less, such as 0, stops the
                        // submit with a toast.
                        if (saleDieJiaAdapter.getInts()[i] != -1) {
                            DepreciationRules rules = new DepreciationRules();
                            rules.setDays(saleInfo.getZddjSelect().get(i).getDays());
                            rules.setRatio(saleDieJiaAdapter.getInts()[i] + "");
                            if (!TextUtils.isEmpty(rules.getRatio()) && Double.parseDouble(rules.getRatio()) <= 0) {
                                ToastUtils.showShort("请填写正确的自动跌价比例");
                                return;
                            }
                            mapList.add(rules);
                        }
                    }
                } else if (sellForm == 2) {
                    // Authorization price uses the same bounds as transfer, and a term must be
                    // selected.
                    if (!checkPrice(bd_price)) {
                        return;
                    }
                    if (term == -1) {
                        ToastUtils.showShort("请选择授权年限");
                        return;
                    }
                }
                email = et_email.getText().toString().trim();
                // Saved here so the next new listing can prefill the email in updateUI.
                SPUtils.getInstance().put("email", email);
                boolean supportInvoice = view_sale_invoice.isCheck();

                int i_supportInvoice = supportInvoice ? 1 : 0;

                // Builds ",a,b" and then drops the leading comma. For example, tag ids [12, 40]
                // become "12,40".
                tags = "";
                for (int i = 0; i < marketShaiXuanAdapter.getTagInts().length; i++) {
                    tags = tags + "," + marketShaiXuanAdapter.getTagInts()[i];
                }
                tags = tags.substring(1, tags.length());

                // Always holds exactly one entry, serialized below as a one-element JSON array.
                specsPriceList.clear();
                //价格参数
                SpecsPrice specsPrice = new SpecsPrice();
                specsPrice.setSellForm(sellForm + "");
                specsPrice.setTerm(term + "");

                String protocol = "";
                // Transfer sends ratio "100" and its protocol without a term label. Authorization
                // sends ratio "10" and passes the label for term 0, 3 or 5.
                if (sellForm == 1) {
                    //转让
                    specsPrice.setRatio("100");
                    //转让绑定合同id和价格
                    specsPrice.setPrice(price);
                    protocol = ProtocolUtils.updateProtocol(saleInfo, price, email, "");

                } else {
                    //授权
                    specsPrice.setRatio("10");
                    specsPrice.setPrice(bd_price);
                    String term_bd = "";
                    if (term == 0) {
                        term_bd = "终生";
                    } else if (term == 3) {
                        term_bd = "3年";
                    } else if (term == 5) {
                        term_bd = "5年";
                    }
                    protocol = ProtocolUtils.updateProtocol(saleInfo, bd_price, email, term_bd);

                }

                // Uses the first contract model both here and for the contract id below.
                specsPrice.setContract_permlink(saleInfo.getContractModelVO().get(0).getContractPermlink());

                specsPriceList.add(specsPrice);

                SaleUploadInfo uploadInfo = new SaleUploadInfo();
                //是否支持开发票
                uploadInfo.setSupportInvoice(i_supportInvoice);

                // Agent fields are set only when getIdentityAdult() is 0; otherwise they are left
                // unset.
                if (Session.tryToGetUserInfo().getIdentityAdult() == 0) {
                    uploadInfo.setAgentSignatureUrl(agentSignatureUrl);
                    uploadInfo.setAgentEmblemUrl("");
                    uploadInfo.setAgentPersonUrl("");
                    uploadInfo.setAgentPortraitUrl("");
                }
                //合同id
                uploadInfo.setContractId(saleInfo.getContractModelVO().get(0).getId());
                //降价规则
                if (mapList.size() > 0) {
                    String m = new Gson().toJson(mapList);
                    uploadInfo.setDepreciationRules(m);
                }

                // The chosen accounts go out only while the restricted radio is active.
                if (visibleType == 1) {
                    uploadInfo.setSellto(selectAccount);
                }
                uploadInfo.setAccount(Session.tryToGetUserInfo().getName());
                uploadInfo.setEmail("");
                uploadInfo.setPermlink(saleInfo.getPermlink());
                String sMap = new Gson().toJson(specsPriceList);
                uploadInfo.setSpecsPrice(sMap);
                uploadInfo.setTags(tags);
                uploadInfo.setGoodsId(saleInfo.getGoodsId());
                // Fill data takes the price field of the active mode.
                String fillData = ProtocolUtils.setFillData(saleInfo, sellForm == 1 ? price : bd_price, email);
                uploadInfo.setContractFillData(fillData);

                // Nothing is uploaded here. SaleXieYiActivity receives the prepared info, the
                // signature, the protocol and both flags.
                SaleXieYiActivity.start(SaleActivity.this, uploadInfo, qianzi, protocol, isEdit(),isUploadSign);
            }
        });


        // Checking the restricted radio opens the user picker only while no name has been chosen.
        // After that, tapping tv_visual_range reopens it.
        rg_visual_range.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.sale_rb_visual_range:
                        visibleType = 1;
                        if (TextUtils.isEmpty(selectName)) {
                            Intent intent = UserSelectActivity.startIntent(SaleActivity.this, selectAccount, selectName, true);
                            startActivityForResult(intent, START_VISUAL_RANGE_ACTIVITY);
                        }
                        break;

                    case R.id.sale_rb_visual_range_all:
                        visibleType = 0;
                        break;
                    default:
                        break;

                }
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FastClickUtils.safeClick()){
                    return;
                }
                finish();
            }
        });

        // Tapping the hint text flips the checkbox, just as tapping the box would.
        checkbox_tv_tishi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkbox.isChecked()) {
                    checkbox.setChecked(false);
                } else {
                    checkbox.setChecked(true);
                }


            }
        });
        // The dialog is built once from the first saleInfo and then reused on every tap.
        tv_xieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (saleInfo == null) {
                    return;
                }
                if (saleXieYiDialog == null) {
                    saleXieYiDialog = new SaleXieYiDialog(SaleActivity.this,
                            saleInfo.getContractModelVO().get(0).getTitle(),
                            ProtocolUtils.clearProtocol(saleInfo));

                }
                saleXieYiDialog.show();
            }
        });
        // "onlySign" is passed to SaleSignatureActivity. The drawn signature comes back under
        // START_ACTIVITY_SIGN_CODE.
        iv_qianzi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SaleActivity.this, SaleSignatureActivity.class);
                intent.putExtra("onlySign", true);
                startActivityForResult(intent, START_ACTIVITY_SIGN_CODE);
            }
        });
        tv_visual_range.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = UserSelectActivity.startIntent(SaleActivity.this, selectAccount, selectName, true);
                startActivityForResult(intent, START_VISUAL_RANGE_ACTIVITY);
            }
        });

        //以下监听带防重复点击
        tv_bd_price.setOnClickListener(new SaleActivityBdPriceClickListener(this));
        buy_tv_bd_price.setOnClickListener(new SaleActivityBuyBdPriceClickListener(this));
        // Both fee-help buttons open the same fee dialog, but each has its own listener and
        // therefore its own debounce key.
        tv_what_sxf.setOnClickListener(new SaleActivityWhatSxfClickListener(this));
        tv_sale_what_sxf.setOnClickListener(new SaleActivitySaleWhatSxfClickListener(this));
        // Each edit of a price field refreshes the preview next to that field.
        et_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setSXF(tv_sxf, s);
            }
        });

        et_bd_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setSXF(tv_sale_sxf, s);
            }
        });

    }

    /**
     * Shows the price multiplied by one minus saleInfo's price ratio, rounded down by
     * FormatUtils.formatMoney. For example, a price of 100 with ratio "0.1" gives 90. Empty input
     * or an empty ratio clears the text. A parse error, or a null saleInfo before the fetch
     * completes, is caught and also clears it.
     */
    private void setSXF(TextView tv_sxf, Editable s) {
        try {
            if (TextUtils.isEmpty(s.toString()) || TextUtils.isEmpty(saleInfo.getPriceRatio())) {
                tv_sxf.setText("");
            } else {
                double v = Double.parseDouble(s.toString());
                double v1 = v * (1 - Double.parseDouble(saleInfo.getPriceRatio()));
                tv_sxf.setText("￥" + FormatUtils.formatMoney(v1, RoundingMode.DOWN));
            }
        } catch (Exception e) {
            e.printStackTrace();
            tv_sxf.setText("");
        }
    }

    TagAdapter<String> tagAdapter;

    /**
     * Results that are not RESULT_OK are ignored, so the previous signature and selection stay.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == START_ACTIVITY_SIGN_CODE && resultCode == RESULT_OK && data != null) {
            //更新电子签名
            qianzi = data.getStringExtra("result_path");
            // A newly drawn signature replaces any stored agent signature, so the upload flag is
            // set back to true.
            isUploadSign = true;
            loadBitmapToSignature(qianzi);
        } else if (requestCode == START_VISUAL_RANGE_ACTIVITY && resultCode == RESULT_OK) {
            if (data != null && !TextUtils.isEmpty(data.getStringExtra("names"))) {
                selectName = data.getStringExtra("names");
                selectAccount = data.getStringExtra("accounts");
                tv_visual_range.setVisibility(View.VISIBLE);
                tv_visual_range.setText(selectName);
            } else {
                tv_visual_range.setVisibility(View.GONE);
                rb_visual_range_all.setChecked(true);
            }
        }


    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Runs before initData uses the service, since getSjInfo calls it directly.
        shopService = BuildAPI.INSTANCE.buildAPISevers2(ShopService.class);
    }

    @Override
    protected void onDestroy() {
        // Unregisters and cancels the agreement dialog. Then it deletes /Record/sign/ under
        // external storage on every destroy, including recreation.
        ActivityUtils.getInstance().removeSaleActivity(this);
        super.onDestroy();
        if (saleXieYiDialog != null) {
            saleXieYiDialog.cancel();
            saleXieYiDialog = null;
        }

        //清理签名临时目录
        String saveDir = Environment.getExternalStorageDirectory() + "/Record/sign/";
        File f = new File(saveDir);
        if (f.isDirectory()) {
            //删除文件夹下的所有文件
            FileUtils.delete(f);
        }
    }

    /**
     * Only permlink and qianzi survive recreation. Everything else is rebuilt by the fetch in
     * initData.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("permlink", permlink);
        outState.putString("qianzi", qianzi);
    }

    //重新编辑时候就改为编辑
    private boolean isEdit() {
        // Types 2 and 3 count as editing. This decides whether updateUI prefills through
        // setDefaultUi, and it is passed to SaleXieYiActivity.
        return type == 2 || type == 3;
    }
}
